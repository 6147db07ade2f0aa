package com.norralix.pdfscannerfree.camscanner.ads.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases a billing query found, keyed by their sku.
 */
public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public Inventory(Purchase... purchases) {
        for (Purchase p : purchases) mPurchaseMap.put(p.getSku(), p);
    }

    /** Returns whether a purchase of the given sku is held. */
    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }
}
