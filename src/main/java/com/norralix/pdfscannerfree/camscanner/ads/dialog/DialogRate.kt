/*
 * Shows a five-star rating prompt that closes only on a star tap, the "maybe" link or the back
 * key. Each star tap first resets all stars to the outline image, then fills that star and every
 * star to its left. One to three stars only close the dialog. Four or five stars also log a
 * "click_rate" event, open the app's store page and store RateSuccess as true in
 * MyPreferenceHelperAds before closing.
 */
package com.norralix.pdfscannerfree.camscanner.ads.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window

import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.interfaces.IClickDialog
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds
import kotlinx.android.synthetic.main.dialog_rate.*

class DialogRate(internal var context: Context) : Dialog(context, R.style.DialogCustomTheme) ,
    View.OnClickListener {
    private var iClickDialog: IClickDialog? = null

    override fun onClick(v: View?) {
        when {
            // Example: tapping the third star calls hideStar to set all five to ic_star2, then
            // sets stars 3, 2 and 1 to ic_star. A lower choice after a higher one therefore never
            // leaves extra stars filled.
            v?.id == R.id.imgStar1 -> {
                hideStar()
                imgStar1.setImageResource(R.drawable.ic_star)
                dismiss()
            }
            v?.id == R.id.imgStar2 -> {
                hideStar()
                imgStar2.setImageResource(R.drawable.ic_star)
                imgStar1.setImageResource(R.drawable.ic_star)
                dismiss()
            }
            v?.id == R.id.imgStar3 -> {
                hideStar()
                imgStar3.setImageResource(R.drawable.ic_star)
                imgStar2.setImageResource(R.drawable.ic_star)
                imgStar1.setImageResource(R.drawable.ic_star)
                dismiss()
            }
            v?.id == R.id.imgStar4 -> {
                hideStar()
                imgStar4.setImageResource(R.drawable.ic_star)
                imgStar3.setImageResource(R.drawable.ic_star)
                imgStar2.setImageResource(R.drawable.ic_star)
                imgStar1.setImageResource(R.drawable.ic_star)
                ConstantsAds.putEvent("click_rate", context)
                // The market scheme goes to an installed store app. The flags keep that screen out
                // of the history and open it as its own task instead of on top of this one.
                val uri = Uri.parse("market://details?id=" + context.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                        )
                    )
                }

                // Set only after a store page was launched, so a rating of one to three stars
                // never marks rating as done.
                MyPreferenceHelperAds.putBooleanValue(
                    MyPreferenceHelperAds.RateSuccess,
                    true, context
                )
                dismiss()

            }
            v?.id == R.id.imgStar5 -> {
                hideStar()
                imgStar5.setImageResource(R.drawable.ic_star)
                imgStar4.setImageResource(R.drawable.ic_star)
                imgStar3.setImageResource(R.drawable.ic_star)
                imgStar2.setImageResource(R.drawable.ic_star)
                imgStar1.setImageResource(R.drawable.ic_star)

                // Same store path as the four-star branch: log the event, open the store with a
                // web fallback, record success, close.
                ConstantsAds.putEvent("click_rate", context)
                val uri = Uri.parse("market://details?id=" + context.packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                        )
                    )
                }

                MyPreferenceHelperAds.putBooleanValue(
                    MyPreferenceHelperAds.RateSuccess,
                    true, context
                )
                dismiss()

            }
            v?.id == R.id.txtMaybe -> {
                dismiss()
            }
        }
    }

    // Puts every star back to the outline image. Each star branch calls it first so fills from an
    // earlier tap never stack.
    fun hideStar() {
        imgStar1.setImageResource(R.drawable.ic_star2)
        imgStar2.setImageResource(R.drawable.ic_star2)
        imgStar3.setImageResource(R.drawable.ic_star2)
        imgStar4.setImageResource(R.drawable.ic_star2)
        imgStar5.setImageResource(R.drawable.ic_star2)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = layoutInflater
        // Because the dialog is non-cancelable, outside taps do nothing and the back key is left
        // to onBackPressed below.
        setCancelable(false)
        setContentView(inflater.inflate(R.layout.dialog_rate, null))
        imgStar5.setOnClickListener(this)
        imgStar4.setOnClickListener(this)
        imgStar3.setOnClickListener(this)
        imgStar2.setOnClickListener(this)
        imgStar1.setOnClickListener(this)
        // ORs the underline flag into the existing paint flags so that any other text flags are
        // kept.
        txtMaybe.paintFlags = txtMaybe.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        txtMaybe.setOnClickListener(this)


    }

    fun setClick(iClickDialog: IClickDialog) {
        this.iClickDialog = iClickDialog
    }


    // The base handler does not close a non-cancelable dialog, so this dismiss is what closes it
    // on back.
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }
}
