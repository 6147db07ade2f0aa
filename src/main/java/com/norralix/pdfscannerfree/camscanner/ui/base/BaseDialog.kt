package com.norralix.pdfscannerfree.camscanner.ui.base

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

/**
 * Subclasses give a layout and bind their views; the window setup is shared.
 */
abstract class BaseDialog constructor(context: Context?): AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        setupLayout()
        initViews()
    }

    /**
     * Runs the setup again on every start, so it applies on each show, not just the first.
     */
    override fun onStart() {
        super.onStart()
        setupLayout()
    }

    private fun setupLayout() {
        // Let the dialog take focus so the soft keyboard can show for its inputs
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        try {
            // A transparent window, so only the layout's own background shows.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }catch (e:Exception){}
    }

    abstract fun getLayout(): Int

    abstract fun initViews()



}
