/*
 * Mutable holder for one order the game passes in, with a plain getter and setter per field and no
 * checks, so unset strings stay null and unset numbers stay 0.
 */
package com.cyvalio.sdk.entity;

/**
 * 订单数据
 */
public class OrderInfo {
    private String goodsID;
    private String goodsName;
    /**
     * Kept as a double; nothing here rounds it or checks its sign.
     */
    private double amount;
    /**
     * Nothing here prevents a zero or negative count.
     */
    private int count;
    private String cpOrderID;
    private String callBackInfo;

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getCallBackInfo() {
        return callBackInfo;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }
}
