/*
 * Holds an outgoing HTTP request: the URL is fixed at construction, headers collect through
 * setHeaderField, and an optional body is set with setData.
 */
package com.talriro.androidgotham;

import java.util.Hashtable;

public class HTTPRequest {
	private DChocByteArray data;
	private Hashtable headers;
	private String url;

	public HTTPRequest(
			String _url)
	{
		url = _url;
		headers = new Hashtable();
	}
	
	public DChocByteArray getData()
	{
		return data;
	}
	
	public Hashtable getHeaders()
	{
		return headers;
	}
	
	public String getURL()
	{
		return url;
	}
	
	public void setData(
			DChocByteArray _data)
	{
		data = _data;
	}

	public void setHeaderField(
			String _name,
			String _value)
	{
		// Hashtable replaces any earlier value under the same name, and it throws
		// NullPointerException for a null name or value.
		headers.put(_name, _value);
	}
}
