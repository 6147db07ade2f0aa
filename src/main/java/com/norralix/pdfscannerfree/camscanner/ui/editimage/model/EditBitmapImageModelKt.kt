@file:JvmName("EditBitmapImageModelKt")

package com.norralix.pdfscannerfree.camscanner.ui.editimage.model

import android.databinding.BindingAdapter
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

@BindingAdapter("app:image_bitmap")
fun loadImage(view: ImageView, bitmap: Bitmap?){
    //Load các bitmap vào view
    if (bitmap!= null){
        // A null bitmap leaves whatever image the view already shows.
        Glide.with(view.context).load(bitmap).into(view)
    }
}

@BindingAdapter("app:visibleOrGone")
fun visibleOrGone(view: View,progress : Int){
    //Ẩn view khi giá trị process bằng 50, ngược lại hiển thị
    if (progress-50 == 0){
        // Progress is shown offset by 50, so the view hides when the shown value is 0.
        view.visibility = View.GONE
    }else{
        view.visibility = View.VISIBLE
    }
}

@BindingAdapter("app:setTextProgress")
fun setTextProgress(view: TextView,progress : Int){
    //Hiển thị giá trị thanh process
    val text = (progress-50).toString()
    // For example, progress 30 shows "-20" and progress 80 shows "30".
    view.text = text
}
