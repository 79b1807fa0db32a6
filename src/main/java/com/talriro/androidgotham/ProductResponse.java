/*
 * Holds a Product array and a success flag, both set once in the constructor; the getter returns
 * the array reference itself.
 */
package com.talriro.androidgotham;

public class ProductResponse {

	private Product[] products;
	private boolean success;

	public ProductResponse(Product[] products, boolean success) {
		this.products = products;
		this.success = success;
	}

	public Product[] getProducts() {
		return products;
	}

	public boolean isSuccess() {
		return success;
	}
}
