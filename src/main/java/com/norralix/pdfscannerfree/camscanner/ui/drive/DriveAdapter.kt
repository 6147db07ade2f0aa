/*
 * Shows Drive thumbnails in a grid and lets the user pick them in order, badging each picked tile
 * with its 1-based pick number. Selection is kept in two places: each DriveFile's isSelected flag
 * and the adapter's own listImagePicked, whose order gives the numbers. A click updates both and
 * then reports the file through OnImagePick.
 */
package com.norralix.pdfscannerfree.camscanner.ui.drive

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.norralix.pdfscannerfree.camscanner.R

class DriveAdapter(private val listFileImage: List<DriveFile>, private val onImagePick: OnImagePick) :
    RecyclerView.Adapter<DriveAdapter.ImageViewHolder>() {

    /**
     * Picked items in click order; an item's index plus one is its badge number. Lookups use
     * data-class equality, so file, isSelected and downloadProgress must all match.
     */
    private var listImagePicked: MutableList<DriveFile> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_gallery_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int = listFileImage.size


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val data = listFileImage[position]
        Glide.with(holder.itemView)
            .load(data.file.thumbnailLink)
            .into(holder.imgView)

        holder.background.setBackgroundResource(
            if (data.isSelected) R.drawable.bg_image_selected
            else R.drawable.bg_image_no_selected)

        holder.tvNumber.visibility =
            if (data.isSelected) View.VISIBLE else View.GONE

        // Show the 1-based order in which this item was picked
        for (i in listImagePicked.indices) {
            if (listImagePicked[i] == data) {
                holder.tvNumber.text = (i + 1).toString()
                break
            }
        }

        holder.background.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Selecting changes only this row's views, with no adapter notify, because earlier
                // numbers stay the same and the new item goes last.
                if (!data.isSelected) {
                    holder.background.setBackgroundResource(R.drawable.bg_image_selected)
                    holder.tvNumber.visibility = View.VISIBLE
                    listImagePicked.add(data)
                    for (i in listImagePicked.indices) {
                        if (listImagePicked[i] == data) {
                            holder.tvNumber.text = (i + 1).toString()
                            break
                        }
                    }
                    // The flag flips after the add, so onPick receives the file already marked
                    // selected.
                    data.isSelected = !data.isSelected
                    onImagePick.onPick(data)
                } else {
                    holder.background.setBackgroundResource(R.drawable.bg_image_no_selected)
                    holder.tvNumber.visibility = View.GONE
                    listImagePicked.remove(data)
                    data.isSelected = !data.isSelected
                    onImagePick.onPick(data)
                    // Removing shifts later picks down by one, so every row is rebound to
                    // renumber; e.g. with picks A=1, B=2, C=3, deselecting B makes C show 2.
                    notifyDataSetChanged()
                }
            }

        })
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgView: ImageView = itemView.findViewById(R.id.img_my_gallery)
        val tvNumber: TextView = itemView.findViewById(R.id.txt_number_my_gallery)
        val background: RelativeLayout = itemView.findViewById(R.id.rl_image)
    }

    /**
     * Called on each select and deselect with the toggled file; the receiver reads isSelected to
     * tell which.
     */
    interface OnImagePick {
        fun onPick(image: DriveFile)
    }
}
