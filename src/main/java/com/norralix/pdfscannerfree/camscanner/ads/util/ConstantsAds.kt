/*
 * Records the user's subscription state and logs analytics events. initSubscription starts
 * IabHelper setup and, if setup succeeds, queries the inventory; buySubscription launches a
 * subscription purchase flow. Both listeners compare the owned or bought SKU against the
 * "key_free" and "key_paid" strings read from FbConfigs. They then store TRIAL_PAYMENT,
 * ALREADY_PAYMENT or NO_PAYMENT under MyPreferenceHelperAds.PAY, so that preference is written
 * only from inside those callbacks. putEvent is separate from the billing code.
 */
package com.norralix.pdfscannerfree.camscanner.ads.util

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object ConstantsAds {

    /**
     * These are the three values stored under MyPreferenceHelperAds.PAY: ALREADY_PAYMENT for a
     * purchase matching "key_paid", TRIAL_PAYMENT for one matching "key_free", and NO_PAYMENT for
     * neither.
     */
    val ALREADY_PAYMENT = "ALREADY_PAYMENT"
    val TRIAL_PAYMENT = "TRIAL_PAYMENT"
    val NO_PAYMENT = "NO_PAYMENT"

    val base64EncodedPublicKey =
        "YOUR_BASE64_ENCODED_PUBLIC_KEY"

    /**
     * Uses the same string as the event name, the parameter key and the parameter value; for
     * example putEvent("scan_done", ctx) logs event scan_done with the parameter scan_done =
     * "scan_done".
     */
    fun putEvent(string: String, context: Context) {
        val analytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString(string, string)
        analytics.logEvent(string, bundle)
    }

    /**
     * Chains two steps: setup first, then an inventory query that is issued from inside the setup
     * listener, and only when setup reports success.
     */
    fun initSubscription(context: Activity, mBillingHelper: IabHelper): Boolean {
        var isBuy = false
        try {
            mBillingHelper.startSetup(object : IabHelper.OnIabSetupFinishedListener {
                override fun onIabSetupFinished(result: IabResult?) {
                    if (result!!.isSuccess) {
                        mBillingHelper.queryInventoryAsync(object :
                            IabHelper.QueryInventoryFinishedListener {
                            override fun onQueryInventoryFinished(
                                result: IabResult?,
                                inventory: Inventory?
                            ) {
                                // key_free is tested first, so an inventory holding both
                                // configured SKUs is recorded as TRIAL_PAYMENT, not
                                // ALREADY_PAYMENT.
                                if (inventory!!.hasPurchase(
                                        FbConfigs.getInstance().config.getString(
                                            "key_free"
                                        )
                                    )
                                ) {
                                    MyPreferenceHelperAds.setString(
                                        context,
                                        MyPreferenceHelperAds.PAY,
                                        TRIAL_PAYMENT
                                    )
                                    isBuy = true
                                } else if (inventory.hasPurchase(
                                        FbConfigs.getInstance().config.getString(
                                            "key_paid"
                                        )
                                    )
                                ) {
                                    isBuy = true
                                    MyPreferenceHelperAds.setString(
                                        context,
                                        MyPreferenceHelperAds.PAY,
                                        ALREADY_PAYMENT
                                    )
                                } else {
                                    isBuy = false
                                    MyPreferenceHelperAds.setString(
                                        context,
                                        MyPreferenceHelperAds.PAY,
                                        NO_PAYMENT
                                    )
                                }

                            }

                        })
                    } else {
                        // A failed setup is treated as no purchase and overwrites any earlier
                        // stored state with NO_PAYMENT.
                        MyPreferenceHelperAds.setString(
                            context,
                            MyPreferenceHelperAds.PAY,
                            NO_PAYMENT
                        )
                        isBuy = false
                    }

                }

            })
        } catch (e: IabHelper.IabAsyncInProgressException) {
            // If another async operation is already in progress, the exception is only printed and
            // PAY is left unchanged.
            e.printStackTrace()

        }
        return isBuy
    }

    /**
     * Launches the purchase flow for key with request code 1111. The listener maps the bought SKU
     * onto a payment state the same way initSubscription does, storing NO_PAYMENT for a failed
     * result or an unmatched SKU.
     */
    @Throws(IabHelper.IabAsyncInProgressException::class)
    fun buySubscription(context: Activity, mBillingHelper: IabHelper, key: String): Boolean {

        var buy = false
        try {
            mBillingHelper.launchSubscriptionPurchaseFlow(context, key,
                1111, object : IabHelper.OnIabPurchaseFinishedListener {
                    override fun onIabPurchaseFinished(result: IabResult, info: Purchase?) {
                        if (!result.isFailure){
                            if (info!!.sku== FbConfigs.getInstance().config.getString("key_free")){
                                MyPreferenceHelperAds.setString(
                                    context,
                                    MyPreferenceHelperAds.PAY,
                                    TRIAL_PAYMENT
                                )
                                buy = true

                            }else  if (info.sku == FbConfigs.getInstance().config.getString("key_paid")){
                                buy = true
                                MyPreferenceHelperAds.setString(
                                    context,
                                    MyPreferenceHelperAds.PAY,
                                    ALREADY_PAYMENT
                                )
                            }else{
                                // A successful purchase whose SKU matches neither configured key
                                // still counts as no payment.
                                buy = false
                                MyPreferenceHelperAds.setString(
                                    context,
                                    MyPreferenceHelperAds.PAY,
                                    NO_PAYMENT
                                )
                            }
                        }else{
                            buy = false
                            MyPreferenceHelperAds.setString(
                                context,
                                MyPreferenceHelperAds.PAY,
                                NO_PAYMENT
                            )
                        }
                        // Runs after every branch of the listener; the catch below also calls
                        // flagEndAsync when launching throws IllegalStateException.
                        mBillingHelper.flagEndAsync()
                    }
                })

        } catch (ex: IllegalStateException) {
            mBillingHelper.flagEndAsync()
        }
        return buy
    }
}
