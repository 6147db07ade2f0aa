/*
 * Builds one row per ResolveInfo in lstApp, in list order, and never changes that list. Each row's
 * label and icon are loaded from the package manager when the row is bound, not when the adapter
 * is made.
 */
package com.norralix.pdfscannerfree.camscanner.ui.share.adapter

import android.content.Context
import android.content.pm.ResolveInfo
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.norralix.pdfscannerfree.camscanner.databinding.RowBinding

/**
 * The apps that take a shared image, each shown as its icon over its name; a tap hands the app to
 * mOnSelectAppShare.
 */
class AppShareAdapter(
    private val lstApp: List<ResolveInfo>,
    private val context: Context?,
    private val mOnSelectAppShare: IOnSelectAppShare
) : RecyclerView.Adapter<AppShareAdapter.AppViewHolder>() {

    interface IOnSelectAppShare {
        fun onSelectAppShare(appInfo: ResolveInfo?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        // Falls back to the parent's context when none was given; the row is inflated unattached
        // so the RecyclerView can add it itself.
        return AppViewHolder(RowBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))
    }

    override fun getItemCount() = lstApp.size

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val appInfo = lstApp[position]
        val packageManager = holder.itemView.context.packageManager
        // 48 dp in pixels, e.g. 144 at density 3. setCompoundDrawables uses the drawable's own
        // bounds, so without setBounds the icon would have no size.
        val iconSize = Math.round(48 * holder.itemView.resources.displayMetrics.density)
        val icon = appInfo.loadIcon(packageManager)
        icon.setBounds(0, 0, iconSize, iconSize)
        holder.binding.text.text = appInfo.loadLabel(packageManager)
        holder.binding.text.setCompoundDrawables(null, icon, null, null)
        holder.itemView.setOnClickListener { mOnSelectAppShare.onSelectAppShare(appInfo) }
    }

    class AppViewHolder(val binding: RowBinding) : RecyclerView.ViewHolder(binding.root)
}
