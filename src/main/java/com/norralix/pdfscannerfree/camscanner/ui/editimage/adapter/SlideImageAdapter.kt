/*
 * Supplies ViewPager pages for a list of MyFileImage entries, inflating one slide layout per page
 * and letting Glide load each image into it.
 */
package com.norralix.pdfscannerfree.camscanner.ui.editimage.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.gallery.model.MyFileImage

class SlideImageAdapter (
        val listImage: List<MyFileImage>,
                        val context: Context)
    :PagerAdapter(){
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = listImage.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = LayoutInflater.from(context).inflate(R.layout.slidingimages_layout,container, false)
        val imageView = itemView.findViewById<View>(R.id.image_sliding) as ImageView
        Glide.with(context).load(listImage[position]).into(imageView)
        // destroyItem later removes this same View, and isViewFromObject matches it against the
        // returned object by equality.
        container.addView(itemView,0)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        if (any is View){
            container.removeView(any)
        }
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of keeping
     * the existing ones.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
