/*
 * Shows the picked Drive files as a row of thumbnails with the delete control hidden. The count
 * and the items come straight from the listImage constructor list, not from the ListAdapter's
 * submitted list, so DriveItemCallback diffing does not decide what is shown. Whoever changes
 * listImage must notify the adapter.
 */
package com.norralix.pdfscannerfree.camscanner.ui.drive

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.views.ImageSelected

class PickedImageAdapter(val listImage: ArrayList<DriveFile>) :
        ListAdapter<DriveFile, PickedImageAdapter.ImageHolder>(DriveItemCallback()) {
    override fun getItemCount(): Int {
        return listImage.size
    }

    /**
     * Reads the constructor list, so position must be below listImage.size.
     */
    override fun getItem(position: Int): DriveFile {
        return listImage[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_image, parent, false)
        return ImageHolder(view)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = getItem(position)
        // Hidden on every bind, so these thumbnails offer no delete action.
        holder.imageDelete.visibility = View.GONE
        Glide.with(holder.itemView.context).load(item.file.thumbnailLink).into(holder.image)
    }

    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.item_main_image)
        val background: RelativeLayout = itemView.findViewById(R.id.rl_item_main_background)
        val imageDelete: ImageSelected = itemView.findViewById(R.id.item_main_delete)
    }
}
