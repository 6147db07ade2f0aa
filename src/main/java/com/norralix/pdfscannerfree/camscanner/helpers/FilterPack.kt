package com.norralix.pdfscannerfree.camscanner.helpers

import android.content.Context

/**
 * The ready-made colour filters of the edit screen.
 */
object FilterPack {

    /** Warm and bright, with livelier colours. */
    fun getAprilFilter(context: Context?) =
        Filter(curve(1.05f, 14), curve(1.05f, 8), curve(0.95f, -4), 1.25f)

    /** Strong contrast with a red-brown cast and muted colours. */
    fun getMarsFilter(context: Context?) =
        Filter(curve(1.3f, 6), curve(1.2f, -12), curve(1.1f, -24), 0.8f)

    /** Cool and faded, close to grey. */
    fun getCruzFilter(context: Context?) =
        Filter(curve(1.1f, -8), curve(1.1f, 0), curve(1.15f, 12), 0.45f)

    /**
     * A straight tone curve: contrast stretches values around the middle grey, offset moves them.
     */
    private fun curve(contrast: Float, offset: Int): (Int) -> Int =
        { ((it - 128) * contrast + 128 + offset).toInt() }
}
