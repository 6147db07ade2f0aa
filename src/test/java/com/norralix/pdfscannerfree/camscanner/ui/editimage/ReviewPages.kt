package com.norralix.pdfscannerfree.camscanner.ui.editimage

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.view.MotionEvent
import android.view.View
import com.norralix.pdfscannerfree.camscanner.MainActivity
import com.norralix.pdfscannerfree.camscanner.R
import com.norralix.pdfscannerfree.camscanner.ui.drive.SelectedImageViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Shared set-up of the page-editing tests: the review screen (EditFragment) reached as the app
 * reaches it, over pages written by the test, and waiting for the app's background work.
 */

/** Starts MainActivity, picks the pages and confirms on the camera screen; returns the review screen. */
fun openReview(vararg pages: Bitmap): EditFragment {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val paths = pages.mapIndexed { i, page ->
        File(activity.cacheDir, "page$i.png").also { f -> f.outputStream().use { page.compress(Bitmap.CompressFormat.PNG, 100, it) } }.absolutePath
    }
    ViewModelProviders.of(activity).get(SelectedImageViewModel::class.java).selectedImages.value = ArrayList(paths)
    activity.findViewById<View>(R.id.ll_confirm)!!.performClick()
    return waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) as? EditFragment }
}

/** The screen now shown in the activity's container. */
fun shown(fragment: Fragment): Fragment? = fragment.activity!!.supportFragmentManager.findFragmentById(R.id.container)

/** The review list: the page paths that the review screen publishes. */
fun reviewList(review: EditFragment): List<String>? =
    ViewModelProviders.of(review.activity!!).get(SelectedImageViewModel::class.java).selectedImages.value

fun page(path: String): Bitmap = BitmapFactory.decodeFile(path)

fun solid(width: Int, height: Int, color: Int): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

/** Runs the main looper (and its clock) until get() gives a value; background work runs meanwhile. */
fun <T : Any> waitFor(get: () -> T?): T {
    val end = System.currentTimeMillis() + 20000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        get()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** What the app threw, uncaught on any thread, while the block ran. */
fun uncaughtDuring(block: () -> Unit): List<Throwable> {
    val errors = ArrayList<Throwable>()
    val handler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> errors.add(e) }
    try {
        block()
    } finally {
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }
    return errors
}

/** Taps the item that carries the label, as a user does. */
fun tapLabel(root: View, label: String) {
    val found = ArrayList<View>()
    root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
    (found.single().parent as View).performClick()
}

/** A finger put down on the first point, moved through the others and lifted at the last. */
fun drag(view: View, vararg points: Pair<Float, Float>) {
    val start = SystemClock.uptimeMillis()
    points.forEachIndexed { i, (x, y) -> touch(view, start, i, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y) }
    points.last().let { (x, y) -> touch(view, start, points.size, MotionEvent.ACTION_UP, x, y) }
    shadowOf(Looper.getMainLooper()).idle()
}

private fun touch(view: View, start: Long, i: Int, action: Int, x: Float, y: Float) {
    val event = MotionEvent.obtain(start, start + i * 10L, action, x, y, 0)
    view.dispatchTouchEvent(event)
    event.recycle()
}
