package com.norralix.pdfscannerfree.camscanner.ads.util;

/**
 * One purchase, named by the sku of the product that was bought.
 */
public class Purchase {
    String mSku;

    public Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() { return mSku; }
}
