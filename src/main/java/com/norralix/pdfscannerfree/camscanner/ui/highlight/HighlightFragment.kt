/*
 * Lets the user paint highlights over an image file and hands the result back through a callback.
 * setupView selects the green brush by default, then loads the bitmap named in the arguments on a
 * background coroutine and posts it into the HighlightModel that the layout binds to. HandleEvent
 * receives the bound clicks. Each colour button swaps which icon shows as selected and sets the
 * brush colour with type 0, while the eraser sets type 4. Save reads a stored payment flag, and
 * only a present value other than NO_PAYMENT exports the drawing, passes its file path and
 * position to OnHighlightDone, then pops the back stack. setupView relies on the binding and model
 * that onCreateView creates.
 */
package com.norralix.pdfscannerfree.camscanner.ui.highlight

import android.annotation.SuppressLint
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.screen.VipActivity
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentHighlightBinding
import com.norralix.pdfscannerfree.camscanner.helpers.BitmapUtils
import com.norralix.pdfscannerfree.camscanner.helpers.Utils
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.highlight.model.HighlightModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

/**
 * The callback comes in through the constructor rather than the arguments Bundle, which is why the
 * fragment-constructor lint check is suppressed.
 */
@SuppressLint("ValidFragment")
class HighlightFragment(var mOnHighlightDone: OnHighlightDone) : BaseFragment() {

    private lateinit var binding: FragmentHighlightBinding
    private val handle = HandleEvent()
    private lateinit var model: HighlightModel
    var width = 0
    var height = 0
    private val TAG = "HighlightFragment"
    /**
     * Starts at 0 and is overwritten from arguments; Bundle.getInt yields 0 for a missing key, so
     * pos is never null.
     */
    private var pos : Int? = 0
    /**
     * Kept so onDestroyView can cancel a load still in progress.
     */
    private var loadJob: Job? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_highlight, container, false)
        // Without a lifecycle owner, LiveData changes in the model would not reach the bound
        // views.
        binding.lifecycleOwner = this
        model = HighlightModel()
        binding.infoFgHighlight = model
        binding.handleEvent = handle

        return binding.root
    }

    override fun setupView() {

        // 0 is the normal brush type
        model.typeBrush.value = 0
        model.colorBrush.value = "#4D4dd965"
        model.colorGreen.value = R.drawable.ic_color_green_selected
        model.colorYellow.value = R.drawable.ic_color_yellow
        model.colorRed.value = R.drawable.ic_color_red
        model.erase.value = R.drawable.ic_earse
        // With no arguments, no bitmap is loaded and pos stays 0.
        arguments?.run {
            // The value is a file path, not a URI string, since it is wrapped in File and then
            // passed to Uri.fromFile.
            val str_uri = getString("key_uri_bitmap")
             pos = getInt("key_position_bitmap")

            view!!.findViewById<ProgressBar>(R.id.pgbHighlight).visibility = View.VISIBLE

            // A launch with no dispatcher runs on Dispatchers.Default, off the main thread.
            loadJob = GlobalScope.launch {
                var bitmap = BitmapUtils.getBitmapFixOrientation(Uri.fromFile(File(str_uri)), context!!)
                // Resizing happens if either side is under 1500. A 1200x2000 image goes through
                // resize, while a 1600x2000 one is kept as is.
                if (bitmap.width < 1500 || bitmap.height < 1500) {
                    bitmap = BitmapUtils.resize(bitmap, 1500, 1500)
                }

                // postValue is used because this runs off the main thread.
                model.mBitmap.postValue(bitmap)

                withContext(Dispatchers.Main) {
                    view!!.findViewById<ProgressBar>(R.id.pgbHighlight).visibility = View.GONE
                }
            }
        }


    }

    /**
     * Puts every button back to its unselected icon. postValue keeps only the latest pending
     * value, so a selected icon posted right after this call still wins.
     */
    private fun resetAllBrush() {
        if (model.colorGreen.value != R.drawable.ic_color_green) model.colorGreen.postValue(R.drawable.ic_color_green)
        if (model.colorYellow.value != R.drawable.ic_color_yellow) model.colorYellow.postValue(R.drawable.ic_color_yellow)
        if (model.colorRed.value != R.drawable.ic_color_red) model.colorRed.postValue(R.drawable.ic_color_red)
        if (model.erase.value != R.drawable.ic_earse) model.erase.postValue(R.drawable.ic_earse)
    }

    inner class HandleEvent {
        fun onClick(v: View) {
            Utils.removeDoubleClick(v)
            when (v.id) {
                binding.imgCancelFrHighlight.id -> {
                    onBackFragment()
                }

                binding.imgSaveFrHighlight.id -> {
                    // A null flag or NO_PAYMENT, compared case-insensitively, opens VipActivity
                    // instead of saving.
                    var checkPay = MyPreferenceHelperAds.getString(
                        MyPreferenceHelperAds.PAY, context)
                    if (checkPay != null) {
                        if (checkPay.equals(ConstantsAds.NO_PAYMENT, true)) {
                            startActivity(Intent(context, VipActivity::class.java))
                        } else {
                            onDoneHighlight()
                        }
                    } else {
                        startActivity(Intent(context, VipActivity::class.java))
                    }


                }

                binding.imgColorGreen.id -> {
                    // Tapping the colour that is already selected does nothing.
                    if (model.colorGreen.value != R.drawable.ic_color_green_selected) {

                        resetAllBrush()

                        model.colorBrush.value = "#4D4dd965"
                        model.typeBrush.value = 0

                        model.colorGreen.postValue(R.drawable.ic_color_green_selected)
                    }
                }

                binding.imgColorRed.id -> {

                    if (model.colorRed.value != R.drawable.ic_color_red_selected) {

                        resetAllBrush()

                        model.colorBrush.value = "#4Dff4c4c"
                        model.typeBrush.value = 0

                        model.colorRed.postValue(R.drawable.ic_color_red_selected)
                    }

                }

                binding.imgColorYellow.id -> {

                    if (model.colorYellow.value != R.drawable.ic_color_yellow_selected) {

                        resetAllBrush()

                        model.colorBrush.value = "#4Dffd402"
                        model.typeBrush.value = 0

                        model.colorYellow.postValue(R.drawable.ic_color_yellow_selected)
                    }
                }

                binding.imgEarse.id -> {

                    // The eraser has no guard and leaves colorBrush unchanged, so the last colour
                    // stays stored.
                    resetAllBrush()
                    // 4 is the eraser brush type
                    model.typeBrush.value = 4
                    model.erase.postValue(R.drawable.ic_earse_2)
                }

            }
        }

    }

    /**
     * A load still running when the view goes is cancelled, so it never reaches the dead view.
     */
    override fun onDestroyView() {
        loadJob?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears the reminder flag each time the fragment is destroyed.
        MyPreferenceHelperAds.putBooleanValue(MyPreferenceHelperAds.checkReminder, false, context)
        super.onDestroy()
    }

    private fun onDoneHighlight() {
        // Posting defers the export to a later pass of the main looper, after the current click
        // handling returns.
        Handler().post {
            val bitmap = binding.drawingView.exportDrawing()
            mOnHighlightDone.onDone(Utils.getFilePath(bitmap),pos!!)
            onBackFragment()
        }
    }

    private fun onBackFragment() {
        // When the fragment is detached, activity is null and nothing is popped.
        activity?.run {
            supportFragmentManager.popBackStack()
        }

    }

    /**
     * Implementers receive the saved file's path and the position that came with the arguments.
     */
    interface OnHighlightDone {
        fun onDone(filePath: String,pos:Int)
    }
}
