/*
 * Data-binding adapters that set a view's visibility, a selected or unselected icon, and text
 * through custom app attributes in layouts.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.databinding.BindingAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norralix.pdfscannerfree.camscanner.R

@BindingAdapter("app:visibleOrGoneBoolean")
fun View.visibleOrGoneBoolean(visible: Boolean?) {
    // Null and false both give GONE, so the hidden view takes no layout space.
    visibility = if (visible == true) View.VISIBLE else View.GONE
}

@BindingAdapter("app:bindSelected")
fun ImageView.bindSelected(selected: Boolean) {
    setImageResource(if (selected) R.drawable.ic_selected else R.drawable.ic_no_select)
}
@BindingAdapter("app:bindText")
fun TextView.bindText(text: String) {
    this.text = text
}
