/*
 * Each MyShare carries its own picked state, so every bind rebuilds the row's look from the model
 * and not from the recycled view. A tap flips the model first and redraws the row, so
 * mOnImageSelected already sees the new value.
 */
package com.norralix.pdfscannerfree.camscanner.ui.share.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.share.MyShare

/**
 * The pages to share. A tap flips the page's isPicked flag and then tells mOnImageSelected; a
 * picked page is framed and shows its page number.
 */
class ShareAdapter(
    private val lstShare: MutableList<MyShare>,
    private val context: Context?,
    private val mOnImageSelected: OnImageSelected
) : RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

    interface OnImageSelected {
        fun onSelectedImage(myShare: MyShare)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        return ShareViewHolder(
            LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_my_gallery_image, parent, false)
        )
    }

    override fun getItemCount() = lstShare.size

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        val myShare = lstShare[position]
        Glide.with(holder.itemView).load(myShare.file).into(holder.imgView)
        // The number is the page's place in lstShare (position 0 shows 1), not the order in which
        // pages were picked.
        holder.tvNumber.text = (position + 1).toString()
        showPicked(holder, myShare.isPicked)
        // The listener is set again on every bind, so it always holds the MyShare this row
        // currently shows.
        holder.background.setOnClickListener {
            myShare.isPicked = !myShare.isPicked
            showPicked(holder, myShare.isPicked)
            mOnImageSelected.onSelectedImage(myShare)
        }
    }

    /**
     * Only the frame and the number follow the picked state; the thumbnail stays as loaded.
     */
    private fun showPicked(holder: ShareViewHolder, picked: Boolean) {
        holder.background.setBackgroundResource(if (picked) R.drawable.bg_image_selected else R.drawable.bg_image_no_selected)
        holder.tvNumber.visibility = if (picked) View.VISIBLE else View.GONE
    }

    class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgView: ImageView = itemView.findViewById(R.id.img_my_gallery)
        val tvNumber: TextView = itemView.findViewById(R.id.txt_number_my_gallery)
        /**
         * These ids belong to item_my_gallery_image, and each lookup runs once per holder, not
         * once per bind.
         */
        val background: RelativeLayout = itemView.findViewById(R.id.rl_image)
    }
}
