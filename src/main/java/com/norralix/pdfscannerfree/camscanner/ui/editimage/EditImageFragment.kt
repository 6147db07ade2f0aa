/*
 * Lets the user edit one page image with filter, brightness, rotate and crop menus, then hands
 * back a saved file path and the page position through OnImageDone. setupView loads the image from
 * the URI argument into two mutable copies. originBitmap is the base that the filters and crops
 * work from. model.mFilterBitmap holds what is shown, and filterBitmap is the snapshot each menu
 * takes when it opens. EditHandler.onClick drives every change: leaving the crop state first
 * crops, then a setupUi method hides the other menus and takes a fresh snapshot. The binding and
 * padding come from onCreateView and must be set before setupView or any handler runs.
 */
package com.norralix.pdfscannerfree.camscanner.ui.editimage

import android.annotation.SuppressLint
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast

import com.bumptech.glide.Glide
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.asynctasks.SimpleTask
import com.norralix.pdfscannerfree.camscanner.databinding.FragmentEditImageBinding
import com.norralix.pdfscannerfree.camscanner.helpers.BitmapProcessing
import com.norralix.pdfscannerfree.camscanner.helpers.Filter
import com.norralix.pdfscannerfree.camscanner.helpers.FilterPack
import com.norralix.pdfscannerfree.camscanner.helpers.Utils
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.editimage.model.EditBitmapImageModel
import com.norralix.pdfscannerfree.camscanner.ui.views.MyImageItem
import com.scanlibrary.ScanActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The constructor takes the OnImageDone callback as an argument, and this annotation turns off the
 * lint check that flags such constructors on fragments.
 */
@SuppressLint("ValidFragment")
class EditImageFragment(val mImageDone: OnImageDone) : BaseFragment() {

    lateinit var model: EditBitmapImageModel
    /**
     * These values index the menu that is open; state holds one of them and starts on the filter
     * menu.
     */
    private var STATE_FILTER = 0
    private val STATE_BRIGHTNESS = 1
    private val STATE_ROTATE = 2
    private val STATE_CROP = 3
    private var state = STATE_FILTER
    private var isFilter = false
    lateinit var binding: FragmentEditImageBinding
    /**
     * The base image that filters and crops start from; filter buttons always work on a copy, so
     * choosing another filter replaces the last one rather than stacking on it.
     */
    var originBitmap: Bitmap? = null
    /**
     * The snapshot the open menu works from: brightness and rotation are recomputed from it each
     * time, so repeated edits do not compound.
     */
    var filterBitmap: Bitmap? = null
    private val handle = EditHandler()
    /**
     * Net quarter turns applied to filterBitmap, negative for left; for example two left taps give
     * -2, which is a -180 degree rotation.
     */
    private var clickRotate = 0
    val scanActivity = ScanActivity()
    /**
     * Replaced in onCreateView by the scanPadding dimension; getScannedBitmap subtracts it from
     * each side of the polygon view.
     */
    private var padding = 16
    private val TAG = EditImageFragment::class.java.simpleName
    /**
     * The page position from the arguments, passed back unchanged to OnImageDone.onDone.
     */
    var pos = 0

    override fun setupView() {
        model = EditBitmapImageModel().apply {
            // 50 is the midpoint of the brightness bar, meaning no change.
            mProgress.value = 50
        }
        binding.infoImageEdit = model
        binding.handleEvent = handle
        val arguments = arguments
        if (arguments != null) {
            val uri = arguments.getString("key_uri_bitmap")
            // The image is fetched with a blocking Glide get() inside the SimpleTask action, and
            // the result is copied twice as ARGB_8888 mutable bitmaps so edits to the shown copy
            // leave originBitmap untouched.
            pos = arguments.getInt("key_position_bitmap")
            SimpleTask<Bitmap>()
                    .setAction { Glide.with(context!!).asBitmap().load(uri).submit().get() }
                    .setTaskListener(object : SimpleTask.SimpleTaskListener<Bitmap>() {
                        override fun onComplete(result: Bitmap) {
                            originBitmap = result.copy(Bitmap.Config.ARGB_8888, true)
                            filterBitmap = result.copy(Bitmap.Config.ARGB_8888, true)
                            model.mOriginBitmap.value = filterBitmap
                            model.mFilterBitmap.value = filterBitmap
                            // Opening the filter menu here also sets up originBitmap through the
                            // rotate call, with clickRotate still 0.
                            setupUiFilter()
                        }

                    }).execute()

        } else {
            setupUiFilter()
        }
    }


    private fun setupUiCrop() {
        hideAllMenuEdit()
        // Reads the bitmap currently shown, so the crop frame matches any rotation or filter
        // already applied.
        val bitmap = (binding.imgEditImage.drawable as BitmapDrawable).bitmap
        val edgePoints = getEdgePoints(bitmap)
        binding.mpolygonView.points = edgePoints
        binding.mpolygonView.visibility = View.VISIBLE
        val padding = resources.getDimensionPixelSize(R.dimen.scanPadding)
        // The polygon view is the bitmap size plus padding on every side, centered; a 600x800
        // bitmap with 16 px padding gives a 632x832 view.
        val layoutParams = FrameLayout.LayoutParams(bitmap.width + 2 * padding, bitmap.height + 2 * padding)
        layoutParams.gravity = Gravity.CENTER
        binding.mpolygonView.layoutParams = layoutParams
    }


    private fun setupUiBrightness() {
        hideAllMenuEdit()
        binding.llMenuBrightness.visibility = View.VISIBLE
        binding.pgbBrightness.progress = 50
        // Every brightness change starts from this copy of the shown image, so moving the bar sets
        // an absolute level instead of adding to the last one.
        filterBitmap = model.mFilterBitmap.value?.copy(Bitmap.Config.ARGB_8888, true)
        // The listener is attached after the bar is laid out, so setting progress to 50 above does
        // not trigger it.
        binding.pgbBrightness.post {
            binding.pgbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    with(model.mProgress) {
                        value = seekBar!!.progress
                    }
                    // At 50 or above the label is shifted 20 px right of the thumb's left edge;
                    // below 50 it sits at that edge.
                    val left = if (progress >= 50) binding.pgbBrightness.thumb.bounds.left + 20 else
                        binding.pgbBrightness.thumb.bounds.left
                    binding.txtProgressPgb.x = left.toFloat()
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    SimpleTask<Bitmap>()
                            .setAction {
                                // Maps the bar to an offset from -150 to 150: progress 50 gives 0,
                                // 100 gives 150, and 20 gives (20-50)*150/50 = -90.
                                BitmapProcessing.brightnessImage(filterBitmap, 1f, (seekBar!!.progress - 50f) * 150 / 50)

                            }
                            .setTaskListener(object : SimpleTask.SimpleTaskListener<Bitmap>() {
                                override fun onStart() {
                                    showLoading()
                                }

                                override fun onComplete(result: Bitmap) {
                                    model.mFilterBitmap.value = result
                                    hideLoading()
                                }

                            }).execute()
                }
            })
        }
    }

    private fun setUiEventClick(v: MyImageItem) {
        // Only one tool icon shows as chosen at a time; clearing all four and then setting the
        // tapped one keeps it that way.
        binding.myimgBrightness.isChose = false
        binding.myimgCrop.isChose = false
        binding.myimgFilter.isChose = false
        binding.myimgRotate.isChose = false
        v.isChose = true
    }


    fun setupUiFilter() {
        hideAllMenuEdit()
        if (!isFilter) {
            isFilter = !isFilter

        }

        // Bakes any pending turn from the rotate menu into the base, so filters chosen next apply
        // to the turned image.
        originBitmap = BitmapProcessing.rotate(originBitmap, clickRotate * 90f)
        // The turn is now part of originBitmap, so it is not applied again.
        clickRotate = 0
        // The filter menu snapshots whatever is shown, including brightness or crop results.
        filterBitmap = model.mFilterBitmap.value
        binding.llMenuFilter.visibility = View.VISIBLE
    }

    fun setupUiRotate() {
        hideAllMenuEdit()
        // Turns count from the image as it is shown now, which may already be rotated.
        clickRotate = 0
        filterBitmap = model.mFilterBitmap.value
        binding.llMenuRotate.visibility = View.VISIBLE
    }

    private fun hideAllMenuEdit() {
        binding.llMenuFilter.visibility = View.GONE
        binding.llMenuRotate.visibility = View.GONE
        binding.llMenuBrightness.visibility = View.GONE
        binding.mpolygonView.visibility = View.GONE
    }

    /**
     * With clickRotate set to 0, the rotate call returns filterBitmap at 0 degrees, showing the
     * image as it was when the rotate menu opened. The toast appears only if a turn was pending.
     */
    private fun defaultRotate() {
        if (clickRotate != 0) {
            clickRotate = 0
            model.mFilterBitmap.value = BitmapProcessing.rotate(filterBitmap, clickRotate * 90f)
            Toast.makeText(activity!!, "Revert !", Toast.LENGTH_SHORT).show()
        }
    }

    private fun rotateImage(toLeft: Boolean) {
        if (toLeft) {
            clickRotate--
        } else {
            clickRotate++
        }
        // Rotates the snapshot by the total count instead of the shown image, so each tap is one
        // more 90 degree step from the same source.
        model.mFilterBitmap.value = BitmapProcessing.rotate(filterBitmap, clickRotate * 90f)
    }

    internal fun onBackFragment() {
        fragmentManager?.popBackStack()
    }

    private fun getAprilFilter(bitmap: Bitmap): Bitmap {
        val ft: Filter = FilterPack.getAprilFilter(context)
        return ft.processFilter(bitmap)
    }

    private fun getMarsFilter(bitmap: Bitmap): Bitmap {
        val ft: Filter = FilterPack.getMarsFilter(context)
        return ft.processFilter(bitmap)
    }

    private fun getCruzFilter(bitmap: Bitmap): Bitmap {
        val ft: Filter = FilterPack.getCruzFilter(context)
        return ft.processFilter(bitmap)
    }

    private fun getEdgePoints(tempBitmap: Bitmap): MutableMap<Int, PointF> {
        // The bitmap's four corners go through the polygon view's ordering; if it rejects the
        // shape, the plain outline map is used instead.
        return orderedValidEdgePoints(tempBitmap, getContourEdgePoints(tempBitmap))
    }

    private fun getContourEdgePoints(tempBitmap: Bitmap): List<PointF> {
        val w = tempBitmap.width.toFloat()
        val h = tempBitmap.height.toFloat()
        val pointFS = ArrayList<PointF>()
        pointFS.add(PointF(0f, 0f))
        pointFS.add(PointF(w, 0f))
        pointFS.add(PointF(w, h))
        pointFS.add(PointF(0f, h))
        return pointFS
    }

    /**
     * Keys 0 to 3 here are top-left, top-right, bottom-left and bottom-right, the same layout
     * isChangePosition compares against.
     */
    private fun getOutlinePoints(tempBitmap: Bitmap): MutableMap<Int, PointF> {
        val outlinePoints = HashMap<Int, PointF>()
        outlinePoints[0] = PointF(0f, 0f)
        outlinePoints[1] = PointF(tempBitmap.width.toFloat(), 0f)
        outlinePoints[2] = PointF(0f, tempBitmap.height.toFloat())
        outlinePoints[3] = PointF(tempBitmap.width.toFloat(), tempBitmap.height.toFloat())
        return outlinePoints
    }

    private fun orderedValidEdgePoints(tempBitmap: Bitmap, pointFS: List<PointF>): MutableMap<Int, PointF> {
        var pointFMap = binding.mpolygonView.getOrderedPoints(pointFS)
        if (!binding.mpolygonView.isValidShape(pointFMap)) {
            pointFMap = getOutlinePoints(tempBitmap)
        }
        return pointFMap
    }

    internal suspend fun getScannedBitmap(original: Bitmap, points: Map<Int, PointF>): Bitmap {

        // Scale the polygon points from view coordinates to bitmap coordinates
        val ratio = if (original.width.toFloat() / (binding.mpolygonView.width - 2 * padding) < original.height.toFloat() / (binding.mpolygonView.height - 2 * padding))
            // Takes the smaller of the width and height ratios between the bitmap and the inner
            // polygon area. For example, a 1200x1600 bitmap in a 632x832 view with 16 px padding
            // has an inner area of 600x800, which gives 2.0 either way.
            original.width.toFloat() / (binding.mpolygonView.width - 2 * padding) else
            original.height.toFloat() / (binding.mpolygonView.height - 2 * padding)
        // The map keys 0 to 3 are passed as the four corners to ScanActivity.getScannedBitmap in
        // that order, and every point must be present or the !! throws.
        val topLeftX = points[0]!!.x * ratio
        val topRightX = points[1]!!.x * ratio
        val bottomRightX = points[2]!!.x * ratio
        val bottomLeftX = points[3]!!.x * ratio
        val topLeftY = points[0]!!.y * ratio
        val topRightY = points[1]!!.y * ratio
        val bottomRightY = points[2]!!.y * ratio
        val bottomLeftY = points[3]!!.y * ratio

        Log.e(TAG, "Points (" + topLeftX + "," + topLeftY + ")"
                + "(" + topRightX + "," + topRightY + ")"
                + "(" + bottomRightX + "," + bottomRightY + ")"
                + "(" + bottomLeftX + "," + bottomLeftY + ")")
        return scanActivity.getScannedBitmap(original, topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY)
    }

    private fun isScanPointsValid(points: Map<Int, PointF>): Boolean {
        // Only the count of points is checked, not their positions.
        return points.size == 4
    }

    internal fun isChangePosition(points: Map<Int, PointF>): Boolean {
        val bitmapDrawable = binding.imgEditImage.drawable as BitmapDrawable
        val bitmap = bitmapDrawable.bitmap
        val point0 = points[0]!!
        val point1 = points[1]!!
        val point2 = points[2]!!
        val point3 = points[3]!!
        // Returns false only when the points exactly match the outline from getOutlinePoints for
        // the shown bitmap. For a 600x800 image, {0:(0,0), 1:(600,0), 2:(0,800), 3:(600,800)}
        // means nothing moved. The comparison uses exact float equality.
        return !(point0.x == 0f && point0.y == 0f && point1.x == bitmap.width.toFloat() && point1.y == 0f
                && point2.x == 0f && point2.y == bitmap.height.toFloat() && point3.x == bitmap.width.toFloat()
                && point3.y == bitmap.height.toFloat())

    }

    private fun cropBitmap(points: Map<Int, PointF>) {
        // An untouched frame skips the crop entirely, so no loading indicator is shown.
        if (!isChangePosition(points)) return
        showLoading()
        // Immediate, so the crop is done before the menu that was tapped takes its copy.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val rs = async { getScannedBitmap(model.mFilterBitmap.value!!, points) }.await()
            // The crop becomes the new base, so later filters apply to the cropped image, and
            // any earlier turn is part of it.
            originBitmap = rs
            clickRotate = 0
            model.mFilterBitmap.value = rs
            model.mOriginBitmap.value = rs

            binding.mpolygonView.visibility = View.GONE
            hideLoading()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The padding is read before inflation so it is ready when getScannedBitmap runs.
        padding = resources.getDimensionPixelSize(R.dimen.scanPadding)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_image, container, false)
        // Gives the layout's bindings this fragment as lifecycle owner, so model value changes
        // reach the views.
        binding.lifecycleOwner = this
        return binding.root
    }


    inner class EditHandler {
        /**
         * Each tool tap while in the crop state first applies the crop from the current frame. A
         * tap on the tool that is already chosen then stops, so its menu and snapshot are not
         * rebuilt.
         */
        fun onClick(view: View) {
            Utils.removeDoubleClick(view)

            when (view.id) {
                binding.myimgFilter.id -> {
                    if (state == STATE_CROP) {
                        val points = binding.mpolygonView.points
                        if (isScanPointsValid(points)) cropBitmap(points)
                    }
                    if (binding.myimgFilter.isChose) return
                    setUiEventClick(binding.myimgFilter)
                    setupUiFilter()
                    state = STATE_FILTER
                }
                binding.myimgBrightness.id -> {
                    if (state == STATE_CROP) {
                        val points = binding.mpolygonView.points
                        if (isScanPointsValid(points)) cropBitmap(points)
                    }
                    if (binding.myimgBrightness.isChose) return
                    setUiEventClick(binding.myimgBrightness)
                    setupUiBrightness()
                    state = STATE_BRIGHTNESS
                }
                binding.myimgRotate.id -> {
                    if (state == STATE_CROP) {
                        val points = binding.mpolygonView.points
                        if (isScanPointsValid(points)) cropBitmap(points)
                    }
                    if (binding.myimgRotate.isChose) return
                    setUiEventClick(binding.myimgRotate)
                    setupUiRotate()
                    state = STATE_ROTATE
                }
                binding.myimgCrop.id -> {
                    // No crop-first step here, since this branch enters the crop state instead of
                    // leaving it.
                    if (binding.myimgCrop.isChose) return
                    setUiEventClick(binding.myimgCrop)
                    setupUiCrop()
                    state = STATE_CROP
                }
                binding.ivClose.id -> {
                    // Closes without calling OnImageDone, so no edits are reported.
                    activity!!.supportFragmentManager.popBackStack()

                }
                binding.ivConfirm.id -> {
                    // In the crop state the frame is applied first; if it was not moved, the shown
                    // image is used as is. If the frame does not have exactly four points, nothing
                    // happens. Outside the crop state the shown image is reported and the fragment
                    // closes at once.
                    if (state == STATE_CROP) {
                        val points = binding.mpolygonView.points
                        if (isScanPointsValid(points)) {
                            showLoading()
                            GlobalScope.launch(Dispatchers.Main) {
                                val rs = if (isChangePosition(points)) async { getScannedBitmap(model.mFilterBitmap.value!!, points) }.await() else model.mFilterBitmap.value!!
                                originBitmap = rs
                                model.mFilterBitmap.value = rs
                                model.mOriginBitmap.value = rs
                                binding.mpolygonView.visibility = View.GONE
                                hideLoading()
                                // The callback runs only after the crop result is stored, so the
                                // saved file contains the crop.
                                mImageDone.onDone(pos, Utils.getFilePath(model.mFilterBitmap.value!!))
                                onBackFragment()
                            }
                        }

                    } else {
                        mImageDone.onDone(pos, Utils.getFilePath(model.mFilterBitmap.value!!))
                        onBackFragment()
                    }
                }
                binding.imgRotate1.id -> {
                    rotateImage(true)
                }
                binding.imgRotate2.id -> {
                    rotateImage(false)
                }
                binding.imgResetRotate.id -> {
                    defaultRotate()
                }
                binding.roundimgEdit.id -> {
                    // Each filter button works on a mutable copy of originBitmap, so the base
                    // stays the same for the next choice.
                    model.mFilterBitmap.value = scanActivity.getMagicColorBitmap(originBitmap!!.copy(Bitmap.Config.ARGB_8888, true))
                }
                binding.roundimgGrey.id -> {
                    model.mFilterBitmap.value = scanActivity.getGrayBitmap(originBitmap!!.copy(Bitmap.Config.ARGB_8888, true))
                }
                binding.roundimgNormal.id -> {
                    // Shows a plain copy of the base, removing any filter; the copy keeps later
                    // edits off originBitmap.
                    model.mFilterBitmap.value = originBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                }
                binding.roundimgWillow.id -> {
                    model.mFilterBitmap.value = scanActivity.getBWBitmap(originBitmap!!.copy(Bitmap.Config.ARGB_8888, true))
                }
            }
        }
    }

    /**
     * Receives the page position together with the path of the saved edited image.
     */
    interface OnImageDone {
        fun onDone(pos: Int, filePath: String)
    }
}
