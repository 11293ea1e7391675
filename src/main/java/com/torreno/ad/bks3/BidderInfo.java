/*
 * Holds one bidder's name, unit id, price, payload and currency, set only in the constructor and
 * read back through getters.
 */
package com.torreno.ad.bks3;

public class BidderInfo {
    private String mBidderName;
    private String mUnitId;
    private double mPrice;
    private String mPayload;
    private String mCur;

    /**
     * Values are stored as passed with no checks, so nulls or a negative price come back
     * unchanged.
     */
    public BidderInfo(String bidderName, String unitId, double price, String payload, String cur) {
        this.mBidderName = bidderName;
        this.mUnitId = unitId;
        this.mPrice = price;
        this.mPayload = payload;
        this.mCur = cur;
    }

    public String getUnitId() { return mUnitId; }
    public String getBidderName() { return mBidderName; }
    public double getPrice() {return mPrice;}
    public String getPayload() { return mPayload; }
    public String getCur() { return mCur; }
}
