/*
 * Holds a unit id, price and currency, assigned only in the constructor and exposed through
 * read-only getters.
 */
package com.torreno.ad.bks3;

public class WaterfallSt {
    private String mUnitId;
    private double mPrice;
    private String mCur;

    public String getUnitId() {
        return mUnitId;
    }
    public double getPrice() {
        return mPrice;
    }
    public String getCur() {
        return mCur;
    }

    public WaterfallSt(String unitId, double price, String cur) {
        this.mUnitId = unitId;
        this.mPrice = price;
        this.mCur = cur;
    }
}
