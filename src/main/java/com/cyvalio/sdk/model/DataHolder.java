/*
 * Plain holder for a string and a byte array, both null until set; the array is not copied.
 */
package com.cyvalio.sdk.model;

public class DataHolder {
	
	private String text;
	private byte[] data;
	
	public void setText(String text) {
		this.text = text;
	}
	
	public void setData(byte[] data) {
		this.data = data;
	}
	
	public String getText() {
		return text;
	}
	
	public byte[] getData() {
		return data;
	}
	
}
