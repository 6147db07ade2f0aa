/*
 * Supplies the pages for the preview pager, one ImageView per image, filled by Glide from the
 * list's MyFileImage at that position. Each page view is also the key the pager tracks it by. A
 * tap on any page is forwarded to the single OnFocusChangeListener, if one is set.
 */
package com.norralix.pdfscannerfree.camscanner.ui.gallery.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.norralix.pdfscannerfree.camscanner.ui.gallery.model.MyFileImage

class PreviewImageAdapter(private val listImage: List<MyFileImage>) : PagerAdapter() {

    private var onFocusChangeListener: OnFocusChangeListener? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the ImageView itself as the key, so a page matches only its own
        // view.
        return view == `object`
    }

    override fun getCount(): Int {
        return listImage.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val contextView = container.context
        val img = ImageView(contextView)
        Glide.with(contextView)
            .load(listImage[position])
            .into(img)

        img.setOnClickListener {
            // The listener is read at tap time, so one set after the pages are created still
            // receives taps.
            onFocusChangeListener?.onItemFocusChange()
        }

        container.addView(img)
        return img
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View)
            // Removes the view that instantiateItem added, which is the object the pager passes
            // back.
            container.removeView(`object`)
    }

    fun setOnFocusChangeListener(listener: OnFocusChangeListener) {
        this.onFocusChangeListener = listener
    }

    interface OnFocusChangeListener {
        fun onItemFocusChange()
    }
}
