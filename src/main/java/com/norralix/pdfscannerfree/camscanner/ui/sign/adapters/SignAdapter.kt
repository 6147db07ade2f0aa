/*
 * Shows stored signatures as a list, decoding each row's Base64 image text into a bitmap and
 * wiring a delete button and a tap action to it. The rows live in a companion object, so every
 * adapter instance reads the same list, and updateData replaces it for all of them. Delete goes
 * through the view model. A tap opens SignatureFragment with the signature id, its encoded image,
 * and this adapter's file path and position. That fragment replaces the container and is added to
 * the back stack.
 */
package com.norralix.pdfscannerfree.camscanner.ui.sign.adapters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.databinding.ItemSignBinding
import com.norralix.pdfscannerfree.camscanner.ui.sign.SignatureFragment
import com.norralix.pdfscannerfree.camscanner.ui.sign.databases.Sign
import com.norralix.pdfscannerfree.camscanner.ui.sign.viewmodels.SignViewModel

class SignAdapter(
    private val signViewModel: SignViewModel,
    private val activity: FragmentActivity,
    val filePath: String?,
    val pos: Int?
) :
    RecyclerView.Adapter<SignAdapter.ViewHolder>() {

    companion object {
        /**
         * Because this list is shared, a second adapter calling updateData also replaces the rows
         * the first one binds from then on.
         */
        var signs: ArrayList<Sign> = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemSignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = signs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // New listeners are built on every bind, each capturing the Sign now at this position, so
        // a recycled holder acts on its current item.
        val item = signs[position]
        holder.bind(
            createOnClickListenerDelete(item), createOnClickListenerSelected(item), item
        )
    }

    private fun createOnClickListenerSelected(sign: Sign): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle: Bundle = Bundle()
                bundle.putString("KEY_ID_SIGN", sign.id)
                bundle.putString("KEY_SIGN", sign.stringBitmap)
                bundle.putString("key_uri_bitmap", filePath)
                // The adapter must be built with a non-null pos before a row is tapped, since the
                // !! unwrap throws NullPointerException on null.
                bundle.putInt("key_position_bitmap", pos!!)
                val signatureFragment = SignatureFragment()
                val fragmentManager: FragmentManager = activity.supportFragmentManager
                signatureFragment.arguments = bundle
                // Whatever fragment is in R.id.container is swapped out, and addToBackStack(null)
                // lets Back return to the list.
                fragmentManager.beginTransaction().replace(R.id.container, signatureFragment)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    private fun createOnClickListenerDelete(sign: Sign): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The adapter's own list is not touched here, so the row stays until updateData
                // receives a new list.
                signViewModel.deleteSign(sign)
            }
        }
    }

    fun updateData(newSigns: List<Sign>) {
        // Clearing and then adding copies the entries, so later changes to the caller's list do
        // not reach the adapter; notifyDataSetChanged redraws every row since no per-item diff is
        // done.
        signs.clear()
        signs.addAll(newSigns)
        notifyDataSetChanged()
    }


    class ViewHolder(private val binding: ItemSignBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Any exception from decoding, such as malformed Base64, gives null; BitmapFactory also
         * returns null for bytes that are not an image, which leaves the ImageView empty.
         */
        fun stringToBitMap(encodedString: String): Bitmap? {
            try {
                val encodeByte: ByteArray = Base64.decode(encodedString, Base64.DEFAULT)
                return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
            } catch (e: Exception) {
                e.message
                return null
            }
        }

        fun bind(
            delete: View.OnClickListener,
            selected: View.OnClickListener, item: Sign
        ) {
            binding.delete = delete
            binding.selected = selected
            binding.sign = item
            // Applies the bound values at once, before the image is set, so the recycled row shows
            // this item immediately rather than on a later frame.
            binding.executePendingBindings()
            binding.imgItemSign.setImageBitmap(stringToBitMap(item.stringBitmap))
        }
    }
}
