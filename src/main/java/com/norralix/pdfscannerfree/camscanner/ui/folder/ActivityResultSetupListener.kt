/*
 * Reacts to the end of billing setup for a FolderFragment. On success it starts an asynchronous
 * inventory query whose result goes to InventoryQueryListener, and on failure it stores NO_PAYMENT
 * as the payment preference.
 */
package com.norralix.pdfscannerfree.camscanner.ui.folder

import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.IabHelper
import com.norralix.pdfscannerfree.camscanner.ads.util.IabResult
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds

class ActivityResultSetupListener(
    private val fragment: FolderFragment
): IabHelper.OnIabSetupFinishedListener {

    override fun onIabSetupFinished(result: IabResult) {
        if (result.isSuccess) {
            try {
                fragment.mBillingHelper!!.queryInventoryAsync(InventoryQueryListener(fragment))
            } catch (e: IabHelper.IabAsyncInProgressException) {
                // If a query is already running, the exception is only logged and no second query
                // starts.
                e.printStackTrace()
            }
        } else {
            MyPreferenceHelperAds.setString(
                fragment.context,
                MyPreferenceHelperAds.PAY,
                ConstantsAds.NO_PAYMENT
            )
        }
    }
}
