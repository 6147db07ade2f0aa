// Stand-in for the Play in-app billing client: no billing service is here, so it always answers unpaid.
package com.norralix.pdfscannerfree.camscanner.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Setup succeeds, every inventory query finds no purchase and every purchase flow fails, each
 * reported to its listener at once. No key, setting or date changes that.
 */
public class IabHelper {

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory());
    }

    /** Nothing can be bought: the listener gets a failure (3, billing unavailable) and no purchase. */
    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
                                               OnIabPurchaseFinishedListener listener) {
        listener.onIabPurchaseFinished(new IabResult(3, "Billing service unavailable: " + sku + " was not bought."), null);
    }

    /** No purchase activity is ever started here, so no result is this helper's own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Every operation ends before it returns, so none is left in progress. */
    public void flagEndAsync() {
    }

    /** No billing service is bound here, so there is no connection to release. */
    public void dispose() {
    }

    /** Thrown by the real client when an operation is still running; this one never has one running. */
    public static class IabAsyncInProgressException extends Exception {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }
}
