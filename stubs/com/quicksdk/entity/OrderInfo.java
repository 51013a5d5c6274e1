// Stand-in for the QuickSDK channel SDK, a sign-in and payment service that no registry serves.
package com.quicksdk.entity;

public class OrderInfo {
    private String cpOrderID;
    private double amount;
    private String goodsName;
    private String goodsID;
    private int count;
    private String extrasParams;

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setAmount(double amount) { this.amount = amount; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setCount(int count) { this.count = count; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }

    public String getCpOrderID() { return cpOrderID; }
    public String getExtrasParams() { return extrasParams; }
}
