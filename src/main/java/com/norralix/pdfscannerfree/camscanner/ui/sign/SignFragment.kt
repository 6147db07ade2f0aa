/*
 * Lets the user draw a signature and hands it on to a signature-picking screen. setupView adds a
 * MyDrawSignView to rllSignParent at runtime, so it depends on onCreateView having set binding and
 * both view models first. On save, a paid user's drawing is captured from the container's drawing
 * cache, PNG-encoded to Base64 and inserted through SignViewModel, then SelectSignFragment
 * replaces the container with the same file path and position. Results come back through the
 * activity-scoped SignedViewModel and are forwarded to mOnSignedDone.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ads.screen.VipActivity
import com.norralix.pdfscannerfree.camscanner.ads.util.ConstantsAds
import com.norralix.pdfscannerfree.camscanner.ads.util.MyPreferenceHelperAds
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentSignBinding
import com.norralix.pdfscannerfree.camscanner.helpers.InjectorUtils
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.editimage.EditFragment
import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.Sign
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignModel
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignViewModel
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignedViewModel
import com.norralix.pdfscannerfree.camscanner.ui.views.MyDrawSignView
import java.io.ByteArrayOutputStream
import java.util.Calendar
import yuku.ambilwarna.AmbilWarnaDialog

/**
 * Every parameter has a default, so a no-argument constructor exists. A fragment the system
 * recreates therefore gets a null mOnSignedDone, and callbacks are dropped.
 */
@SuppressLint("ValidFragment")
class SignFragment(val mOnSignedDone: OnSignedDone? = null) : BaseFragment(),
    AmbilWarnaDialog.OnAmbilWarnaListener {
    companion object {
        val TAG: String = SignFragment::class.java.simpleName
    }

    lateinit var binding: FragmentSignBinding
    lateinit var signViewModel: SignViewModel
    lateinit var myDrawSignView: MyDrawSignView
    lateinit var dialog: AmbilWarnaDialog
    var filePath: String? = null
    /**
     * Starts at 0 and is only set from Bundle.getInt, which returns 0 for a missing key, so it is
     * never null.
     */
    var pos: Int? = 0
    lateinit var resultModel: SignedViewModel

    /**
     * Closing the picker without a choice leaves the current pen colour as it was.
     */
    override fun onCancel(dialog: AmbilWarnaDialog?) {
        dialog?.dialog?.dismiss()
    }

    /**
     * A custom colour clears the selected look of both preset swatches and shows the chosen colour
     * on the wheel indicator instead.
     */
    override fun onOk(dialog: AmbilWarnaDialog?, color: Int) {
        myDrawSignView.setPenColor(color)
        binding.imgColorBlue.setImageResource(R.drawable.ic_color_blue)
        binding.imgColorBlack.setImageResource(R.drawable.ic_color_black)
        binding.imgColorWheelSelected.setCircleColor(color)
        binding.imgColorWheelSelected.visibility = View.VISIBLE
    }

    interface OnSignedDone {
        fun onSignDone(filePath: String, pos: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        signViewModel = ViewModelProviders.of(
            this, InjectorUtils.providerSignViewModelFactory(
                requireActivity()
            )
        ).get(SignViewModel::class.java)
        // Scoped to the activity rather than this fragment, so other fragments in the same
        // activity can post a SignModel here; activity!! throws if the fragment is not attached.
        resultModel = ViewModelProviders.of(activity!!).get(SignedViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign, container, false)
        binding.viewModel = signViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupView() {
        myDrawSignView = MyDrawSignView(requireContext())
        binding.rllSignParent.addView(myDrawSignView)
        arguments?.let { bundle ->
            filePath = bundle.getString("key_uri_bitmap")
            // Absent arguments leave filePath null, and that null is passed on to
            // SelectSignFragment unchanged.
            pos = bundle.getInt("key_position_bitmap")
        }
        // Returning false leaves the event unconsumed, so MyDrawSignView still receives it and
        // drawing continues while the hint is hidden.
        myDrawSignView.setOnTouchListener { _, _ ->
            binding.txtSignHere.visibility = View.GONE
            false
        }

        binding.imgSaveFrSign.setOnClickListener {
            // A null flag or NO_PAYMENT (in any letter case) opens VipActivity; any other stored
            // value counts as paid.
            val payFlag = MyPreferenceHelperAds.getString(MyPreferenceHelperAds.PAY, context)
            if (payFlag != null) {
                if (payFlag.equals(ConstantsAds.NO_PAYMENT, ignoreCase = true)) {
                    startActivity(Intent(context, VipActivity::class.java))
                } else {
                    // The hint is hidden once the user has drawn something, so only then is a signature stored
                    if (binding.txtSignHere.visibility == View.GONE) {
                        // The cache is taken from the parent container, so the stored image is
                        // whatever that container renders, not the strokes alone.
                        myDrawSignView.invalidate()
                        binding.rllSignParent.isDrawingCacheEnabled = true
                        val b = binding.rllSignParent.drawingCache
                        val calendar = Calendar.getInstance()
                        // The current time in milliseconds, as a string, keys the record, so two
                        // saves in the same millisecond would share a key.
                        signViewModel.insertSign(Sign(calendar.timeInMillis.toString(), bitMapToString(b)))
                    }

                    // Navigation runs for any paid save, even when nothing was drawn and no
                    // signature was stored.
                    val fragment1 = SelectSignFragment()
                    val bundle1 = Bundle()
                    bundle1.putString("key_uri_bitmap", filePath)
                    bundle1.putInt("key_position_bitmap", pos!!)
                    fragment1.arguments = bundle1
                    activity!!.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, fragment1).addToBackStack(null)
                        .commit()

                }
            } else {
                startActivity(Intent(context, VipActivity::class.java))
            }
        }
        binding.imgCancelFrSign.setOnClickListener {
            // Flag 0 pops every back-stack entry above the one named EditFragment.TAG and keeps
            // that entry. If no entry has that name, nothing is popped.
            fragmentManager?.popBackStack(EditFragment.TAG, 0)
        }
        binding.imgRotateFrSign.setOnClickListener {
            // Once undo removes the last stroke the hint returns, and a later save then stores
            // nothing.
            myDrawSignView.undo()
            if (myDrawSignView.isEmptyLine) {
                binding.txtSignHere.visibility = View.VISIBLE
            }
        }
        binding.imgColorBlack.setOnClickListener {
            binding.imgColorBlack.setImageResource(R.drawable.ic_color_black_selected)
            binding.imgColorBlue.setImageResource(R.drawable.ic_color_blue)
            binding.imgColorWheel.setImageResource(R.drawable.ic_color_wheelcolor)
            // Each preset swatch marks itself selected, resets the other swatch and the wheel, and
            // hides the custom-colour indicator.
            myDrawSignView.setPenColorRes(R.color.color_black)
            binding.imgColorWheelSelected.visibility = View.GONE
        }
        binding.imgColorBlue.setOnClickListener {
            binding.imgColorBlack.setImageResource(R.drawable.ic_color_black)
            binding.imgColorBlue.setImageResource(R.drawable.ic_color_blue_selected)
            binding.imgColorWheel.setImageResource(R.drawable.ic_color_wheelcolor)
            myDrawSignView.setPenColorRes(R.color.blue)
            binding.imgColorWheelSelected.visibility = View.GONE
        }
        binding.imgColorWheel.setOnClickListener {
            // A new dialog is built on every tap, starting from colour 0 rather than the current
            // pen colour.
            dialog = AmbilWarnaDialog(requireContext(), 0, this)
            dialog.show()
        }
        // This is bound to this view's lifecycle, so it goes with the view. It does nothing while
        // mOnSignedDone is null.
        resultModel.signModel.observe(viewLifecycleOwner, Observer<SignModel> { signModel ->
            signModel?.let {
                if (mOnSignedDone != null)
                    mOnSignedDone.onSignDone(it.filePath, it.position)
            }
        })
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT adds line breaks to
     * the output, and any reader must decode with matching flags.
     */
    fun bitMapToString(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }
}
