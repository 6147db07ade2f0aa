package com.norralix.pdfscannerfree.camscanner.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.ads.screen.SaleActivity;
import com.norralix.pdfscannerfree.camscanner.ads.screen.VipActivity;
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds;
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingStandInTest {
    private static String pay() {
        return MyPreferenceHelperAds.getString(MyPreferenceHelperAds.PAY, RuntimeEnvironment.getApplication());
    }

    @Test
    public void vipScreenStoresNoPaymentAndItsPurchasesFail() {
        Activity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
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
}
