// Stand-in for the outside channel aggregation SDK: an order handed to billing.
package com.quicksdk.entity;

public class OrderInfo {

	private String mCpOrderID;
	private String mGoodsName;
	private int mCount;
	private double mAmount;
	private String mGoodsID;
	private String mGoodsDesc;
	private String mExtrasParams;

	public String getCpOrderID() { return mCpOrderID; }
	public void setCpOrderID(String cpOrderID) { mCpOrderID = cpOrderID; }
	public String getGoodsName() { return mGoodsName; }
	public void setGoodsName(String goodsName) { mGoodsName = goodsName; }
	public int getCount() { return mCount; }
	public void setCount(int count) { mCount = count; }
	/** In yuan. */
	public double getAmount() { return mAmount; }
	public void setAmount(double amount) { mAmount = amount; }
	public String getGoodsID() { return mGoodsID; }
	public void setGoodsID(String goodsID) { mGoodsID = goodsID; }
	public String getGoodsDesc() { return mGoodsDesc; }
	public void setGoodsDesc(String goodsDesc) { mGoodsDesc = goodsDesc; }
	public String getExtrasParams() { return mExtrasParams; }
	public void setExtrasParams(String extrasParams) { mExtrasParams = extrasParams; }
}
