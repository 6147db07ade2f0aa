/*
 * RecyclerView adapter that shows MyFileImage thumbnails loaded with Glide and reports taps on a
 * row's background or its delete icon to the OnImageChose listener. It keeps its own copy of the
 * list: callers pass each new list to submitList, which diffs it against that copy with
 * FileImageCallback, dispatches the changes and then replaces the copy.
 */
package com.norralix.pdfscannerfree.camscanner.ui.main.adapter

import android.content.Context
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.gallery.model.MyFileImage
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected

class MainAdapter(val context: Context, val mOnImageChose: OnImageChose) :
    RecyclerView.Adapter<MainAdapter.MainViewHolder>() {
    /**
     * Owned by the adapter and changed only inside submitList; entries are copied in, so later
     * edits to a caller's list are not seen.
     */
    private val lstImage: MutableList<MyFileImage> = ArrayList()

    interface OnImageChose {
        fun onClick(myFileImage: MyFileImage)
        fun onClickDelete(myFileImage: MyFileImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        return MainViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_main_image, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return lstImage.size
    }

    override fun onBindViewHolder(holder: MainViewHolder, pos: Int) {
        val myFileImage = lstImage[pos]
        Glide.with(context).load(myFileImage).centerCrop().into(holder.image)
        // Both listeners capture this row's item, so a click reports the entry bound here.
        holder.background.setOnClickListener {
            mOnImageChose.onClick(myFileImage)
        }
        holder.imageDelete.setOnClickListener {
            mOnImageChose.onClickDelete(myFileImage)
        }
    }

    fun submitList(newList: List<MyFileImage>) {
        val diffResult = DiffUtil.calculateDiff(FileImageCallback(newList, lstImage))
        diffResult.dispatchUpdatesTo(this)
        // The diff must be computed before this clear, because FileImageCallback holds lstImage
        // itself as its old list, not a copy.
        lstImage.clear()
        lstImage.addAll(newList)
    }

    class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image = itemView.findViewById<ImageView>(R.id.item_main_image)
        val background = itemView.findViewById<RelativeLayout>(R.id.rl_item_main_background)
        val imageDelete = itemView.findViewById<ImageSelected>(R.id.item_main_delete)
    }
}
