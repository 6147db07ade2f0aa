/*
 * Lists images for multi-selection, with each picked image showing a badge number that follows the
 * order it was picked. Each MyFileImage carries its own isPicked flag, and lstImagePicked records
 * the pick order. A tap flips the flag, adds the image to or removes it from that order, updates
 * the cell and reports the image through OnImagePick. Removing an image rebinds every cell so
 * later badges renumber. A long press reports the cell's adapter position to the listener set
 * through setOnItemLongClickListener.
 */
package com.norralix.pdfscannerfree.camscanner.ui.gallery.adapter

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
import com.norralix.pdfscannerfree.camscanner.interfaces.OnItemLongClickListener
import com.norralix.pdfscannerfree.camscanner.ui.gallery.model.MyFileImage

class MyGalleryAdapter(
    private val context: Context,
    lstFileImage: List<MyFileImage>,
    private val mOnImagePick: OnImagePick
) :
    RecyclerView.Adapter<MyGalleryAdapter.ImageViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this list, and assigning a new one leaves
     * lstImagePicked as it is.
     */
    var lstFileImage = lstFileImage
    private var itemLongClickListener: OnItemLongClickListener? = null
    /**
     * Pick order, in which an image's index plus one is its badge number.
     */
    private var lstImagePicked: MutableList<MyFileImage> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.item_my_gallery_image,
            parent,
            false
        )
        return ImageViewHolder(itemView)
    }

    override fun getItemCount() = lstFileImage.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val fileImage = lstFileImage[position]

        Glide.with(context)
            .load(fileImage)
            .into(holder.imgView)

        // Drawn from the isPicked flag, so a reused holder shows the state of the item now bound
        // to it.
        holder.background.setBackgroundResource(if (fileImage.isPicked) R.drawable.bg_image_selected else R.drawable.bg_image_no_selected)

        holder.tvNumber.visibility = if (fileImage.isPicked) View.VISIBLE else View.GONE

        // Finds the image by == in the pick order; for example, the third image picked is at index
        // 2 and shows "3".
        for (i in 0 until lstImagePicked.size) {
            if (lstImagePicked[i] == fileImage) {
                holder.tvNumber.text = (i + 1).toString()
                break
            }
        }

        // The listener captures this bind's fileImage, and binding the holder again replaces it.
        holder.background.setOnClickListener {
            if (!fileImage.isPicked) {
                holder.background.setBackgroundResource(R.drawable.bg_image_selected)
                holder.tvNumber.visibility = View.VISIBLE
                lstImagePicked.add(fileImage)
                for (i in 0 until lstImagePicked.size) {
                    if (lstImagePicked[i] == fileImage) {
                        holder.tvNumber.text = (i + 1).toString()
                        break
                    }
                }

                // Flipped only after the cell and pick order are updated, so onPick sees the new
                // state.
                fileImage.isPicked = !fileImage.isPicked

                mOnImagePick.onPick(fileImage)
            } else {
                holder.background.setBackgroundResource(R.drawable.bg_image_no_selected)
                holder.tvNumber.visibility = View.GONE
                // Removes the first equal entry, and every later pick moves down one index.
                lstImagePicked.remove(fileImage)

                fileImage.isPicked = !fileImage.isPicked

                mOnImagePick.onPick(fileImage)
                // Rebinds all cells so later badges renumber; for example, with picks A, B and C,
                // removing A makes B show 1 and C show 2. Adding needs no rebind because existing
                // numbers don't change.
                notifyDataSetChanged()
            }
        }

        holder.itemView.setOnLongClickListener {
            // Uses the position at tap time, which RecyclerView gives as NO_POSITION (-1) while
            // the item is being removed or the layout is pending.
            itemLongClickListener?.onLongClick(holder.adapterPosition)
            true
        }
    }

    /**
     * Wraps the Kotlin lambda in the OnItemLongClickListener interface that the long-click handler
     * calls.
     */
    fun setOnItemLongClickListener(listener: (position: Int) -> Unit) {
        this.itemLongClickListener = object : OnItemLongClickListener {
            override fun onLongClick(position: Int) {
                listener(position)
            }
        }
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgView: ImageView = itemView.findViewById(R.id.img_my_gallery)
        val tvNumber: TextView = itemView.findViewById(R.id.txt_number_my_gallery)
        val background: RelativeLayout = itemView.findViewById(R.id.rl_image)
    }

    /**
     * Called after every tap, with isPicked already set to the new state.
     */
    interface OnImagePick {
        fun onPick(image: MyFileImage)
    }
}
