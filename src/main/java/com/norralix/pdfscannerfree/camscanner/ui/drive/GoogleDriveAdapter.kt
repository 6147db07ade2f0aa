/*
 * Lists Drive files through a diffing ListAdapter, binding each DriveFile into a data-bound row
 * and loading its thumbnail with Glide. Each submitted list is also kept in fileList, so a click
 * listener, which gets only a position, can look the file up.
 */
package com.norralix.pdfscannerfree.camscanner.ui.drive

import android.databinding.DataBindingUtil
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.databinding.ItemGoogleDriveBinding
import com.norralix.pdfscannerfree.camscanner.interfaces.OnItemClickListener

class GoogleDriveAdapter : ListAdapter<DriveFile, GoogleDriveAdapter.DriveViewHolder>(DriveItemCallback()) {

    /**
     * While null, row clicks do nothing.
     */
    private var itemListener: OnItemClickListener? = null
    var fileList: List<DriveFile>? = null

    /**
     * Stores the list before handing it on, so fileList holds the newest submission even while the
     * diff is still running.
     */
    override fun submitList(list: List<DriveFile>?) {
        fileList = list
        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriveViewHolder {
        val binding = DataBindingUtil.inflate<ItemGoogleDriveBinding>(LayoutInflater.from(parent.context),
                R.layout.item_google_drive, parent, false)
        return DriveViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DriveViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.model = item
        holder.itemView.setOnClickListener {
            // The position is read at click time, so it follows later moves; it can be
            // RecyclerView.NO_POSITION while an update is pending.
            itemListener?.onItemClick(holder.adapterPosition)
        }
        Glide.with(holder.itemView)
                .load(item.file.thumbnailLink)
                .apply(RequestOptions()
                        .placeholder(R.drawable.ic_img))
                .centerCrop()
                .into(holder.binding.ivGoogleDrive)
    }

    class DriveViewHolder(val binding: ItemGoogleDriveBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItemClickListener(listener: OnItemClickListener) {
        this.itemListener = listener
    }
}
