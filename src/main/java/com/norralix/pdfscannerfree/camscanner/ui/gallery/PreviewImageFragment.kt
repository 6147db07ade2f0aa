/*
 * Shows a list of images as swipeable full-screen pages, opening at a chosen index, and toggles
 * between a light view with a toolbar and a dark view without one. newInstance stores only the
 * image paths and the start index in the arguments. onCreate rebuilds the image list from those
 * paths. setupView then hands that list to PreviewImageAdapter and makes this fragment the
 * adapter's tap listener. Taps on a page or on the toolbar both go to onItemFocusChange, which
 * flips darkMode and repaints the background and toolbar.
 */
package com.norralix.pdfscannerfree.camscanner.ui.gallery

import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.base.BaseFragment
import com.norralix.pdfscannerfree.camscanner.ui.gallery.adapter.PreviewImageAdapter
import com.norralix.pdfscannerfree.camscanner.ui.gallery.model.MyFileImage
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected

class PreviewImageFragment : BaseFragment(), PreviewImageAdapter.OnFocusChangeListener {

    /**
     * Only paths travel through the arguments, so each page here is a new MyFileImage built from
     * its path.
     */
    private val listImage: MutableList<MyFileImage> = mutableListOf()
    /**
     * False means a white background with the toolbar visible, and true means black with the
     * toolbar hidden; it starts false to match setupView.
     */
    private var darkMode = false
    /**
     * Index of the page shown first, read from the arguments.
     */
    private var position = 0
    private lateinit var previewAdapter: PreviewImageAdapter

    companion object {
        fun newInstance(
            images: List<MyFileImage>,
            pos: Int
        ): PreviewImageFragment {
            return PreviewImageFragment().apply {
                // In the arguments, so a preview that the system makes again shows the same pages.
                arguments = Bundle().apply {
                    putStringArrayList(KEY_IMAGES, ArrayList(images.map { it.path }))
                    putInt(KEY_POSITION, pos)
                }
            }
        }

        private const val KEY_IMAGES = "key_images"
        private const val KEY_POSITION = "key_position"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The non-null assertion throws if the arguments lack the path list, which newInstance
            // always adds; with no arguments at all, the list stays empty and position stays 0.
            listImage.addAll(it.getStringArrayList(KEY_IMAGES)!!.map { path -> MyFileImage(path) })
            position = it.getInt(KEY_POSITION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_preview_image,
            container,
            false
        )
    }

    override fun setupView() {
        // The adapter keeps this same list, so onCreate must have filled it before this runs.
        previewAdapter = PreviewImageAdapter(listImage)
        view!!.findViewById<ViewPager>(R.id.vpgPreviewImage).adapter =
            previewAdapter
        // Set after the adapter so the pager has pages to jump to; for example, pos 2 with five
        // images opens on the third.
        view!!.findViewById<ViewPager>(R.id.vpgPreviewImage).currentItem =
            position

        view!!.findViewById<LinearLayout>(R.id.rootPreviewFragment)
            .setBackgroundColor(Color.WHITE)
        // Any tap on a page calls onItemFocusChange below.
        previewAdapter.setOnFocusChangeListener(this)

        view!!.findViewById<ImageSelected>(R.id.ivClosePreviewFragment)
            .setOnClickListener {
                fragmentManager?.popBackStack()
            }

        view!!.findViewById<LinearLayout>(R.id.tbPreviewFragment)
            .setOnClickListener {
                // Once the toolbar is INVISIBLE it no longer receives touches, so in dark mode
                // only a tap on a page brings the light view back.
                onItemFocusChange()
            }
    }

    override fun onItemFocusChange() {
        darkMode = !darkMode
        if (darkMode) {
            view!!.findViewById<LinearLayout>(R.id.rootPreviewFragment)
                .setBackgroundColor(Color.BLACK)
            view!!.findViewById<LinearLayout>(R.id.tbPreviewFragment).visibility =
                View.INVISIBLE
        } else {
            view!!.findViewById<LinearLayout>(R.id.rootPreviewFragment)
                .setBackgroundColor(Color.WHITE)
            view!!.findViewById<LinearLayout>(R.id.tbPreviewFragment).visibility =
                View.VISIBLE
        }
    }
}
