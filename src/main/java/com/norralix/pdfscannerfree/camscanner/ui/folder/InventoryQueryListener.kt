/*
 * Handles the inventory result that follows billing setup. It reads two product keys from
 * FbConfigs and stores ALREADY_PAYMENT or TRIAL_PAYMENT in the ads preferences for whichever one
 * is owned. In either case it closes the fragment's save dialog if that dialog is showing. When
 * neither key is owned, the stored value is left unchanged.
 */
package com.norralix.pdfscannerfree.camscanner.ui.folder

import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.FbConfigs
import com.norralix.pdfscannerfree.camscanner.ads.util.IabHelper
import com.norralix.pdfscannerfree.camscanner.ads.util.IabResult
import com.norralix.pdfscannerfree.camscanner.ads.util.Inventory
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds

class InventoryQueryListener(
    private val fragment: FolderFragment
): IabHelper.QueryInventoryFinishedListener{

    override fun onQueryInventoryFinished(result: IabResult?, inventory: Inventory) {
        //Kiểm tra có được mua key_paid hoặc key_free hay không.
        val key_paid = FbConfigs.getInstance().config.getString("key_paid")
        // The paid key is checked first, so owning both records ALREADY_PAYMENT and the free key
        // is never read.
        if (inventory.hasPurchase(key_paid)){
            MyPreferenceHelperAds.setString(
                fragment.context,
                MyPreferenceHelperAds.PAY,
                ConstantsAds.ALREADY_PAYMENT
            )
            // dialogSave must be non-null by this point, because the !! throws otherwise.
            if (fragment.dialogSave!!.isShowing){
                fragment.dialogSave!!.dismiss()
            }
        }else {
            val keyFree = FbConfigs.getInstance().config.getString("key_free")
            if (inventory.hasPurchase(keyFree)) {
                MyPreferenceHelperAds.setString(
                    fragment.context,
                    MyPreferenceHelperAds.PAY,
                    ConstantsAds.TRIAL_PAYMENT
                )
                if (fragment.dialogSave!!.isShowing){
                    fragment.dialogSave!!.dismiss()
                }
            }
        }
    }
}
