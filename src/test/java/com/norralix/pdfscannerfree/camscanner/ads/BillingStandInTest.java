/*
 * Robolectric tests that the paid flows leave the PAY preference at ConstantsAds' NO_PAYMENT
 * value. Opening VipActivity or SaleActivity already leaves it there, and their purchase and trial
 * buttons do not change it. Opening the folder screen in MainActivity and tapping the drive entry
 * shows a DialogSave, and its buttons leave the value unchanged too.
 */
package com.norralix.pdfscannerfree.camscanner.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.norralix.pdfscannerfree.camscanner.MainActivity;
import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ads.dialog.DialogSave;
import com.norralix.pdfscannerfree.camscanner.ads.screen.SaleActivity;
import com.norralix.pdfscannerfree.camscanner.ads.screen.VipActivity;
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds;
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds;
import com.norralix.pdfscannerfree.camscanner.ui.folder.FolderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingStandInTest {
    /**
     * Reads PAY anew on each call, so every assertion sees the value as it stands after the
     * clicks.
     */
    private static String pay() {
        return MyPreferenceHelperAds.getString(MyPreferenceHelperAds.PAY, RuntimeEnvironment.getApplication());
    }

    @Test
    public void vipScreenStoresNoPaymentAndItsPurchasesFail() {
        Activity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // This first check comes before any click, so the value is already in place once the
        // screen is set up.
        assertEquals(ConstantsAds.INSTANCE.getNO_PAYMENT(), pay());
        vip.findViewById(R.id.txtPurchase).performClick();
        vip.findViewById(R.id.txtTry).performClick();
        assertEquals(ConstantsAds.INSTANCE.getNO_PAYMENT(), pay());
    }

    @Test
    public void saleScreenStoresNoPaymentAndItsTryFails() {
        Activity sale = Robolectric.buildActivity(SaleActivity.class).setup().get();
        assertEquals(ConstantsAds.INSTANCE.getNO_PAYMENT(), pay());
        sale.findViewById(R.id.btnTry).performClick();
        assertEquals(ConstantsAds.INSTANCE.getNO_PAYMENT(), pay());
    }

    @Test
    public void driveImportOffersDialogSaveWhosePurchaseFails() {
        // Both storage permissions are granted before the activity is built, so MainActivity
        // starts with storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, FolderFragment.Companion.newInstance()).addToBackStack(null).commit();
        // commit() is asynchronous. Idling runs the transaction, so FolderFragment's views,
        // lnl_drive among them, exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConstantsAds.INSTANCE.getNO_PAYMENT(), pay());
        activity.findViewById(R.id.lnl_drive).performClick();
        // The latest shown dialog must be the one that the drive tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogSave);
        dialog.findViewById(R.id.btnPurchase).performClick();
        dialog.findViewById(R.id.btnTry).performClick();
        assertEquals(ConstantsAds.INSTANCE.getNO_PAYMENT(), pay());
    }
}
