package com.norralix.pdfscannerfree.camscanner.ui.dialogs

import com.norralix.pdfscannerfree.camscanner.ads.dialog.DialogRate

/**
 * The launch-time rating prompt is the same five-star dialog as DialogRate: stars 4 and 5 open
 * the store page and record the rating.
 */
typealias DialogRating = DialogRate
