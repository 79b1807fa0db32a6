/*
 * Carries an HTTP status code and body bytes, both fixed at construction. RESPONSE_CODE_ERROR (-1)
 * marks a request that produced no real status.
 */
package com.talriro.androidgotham;

public class HTTPResponse
{
	public static final int RESPONSE_CODE_ERROR = -1;
	public static final int RESPONSE_CODE_OK = 200;
	
	private DChocByteArray data;
	private int responseCode;

	public HTTPResponse(
			int _responseCode,
			DChocByteArray _data)
	{
		responseCode = _responseCode;
		data = _data;
	}
	
	public DChocByteArray getData()
	{
		return data;
	}
	
	public int getResponseCode()
	{
		return responseCode;
	}
}
