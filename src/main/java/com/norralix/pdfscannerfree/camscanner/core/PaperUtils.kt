/*
 * Defines ISO A-series page sizes and an A4 margin in points, converting millimetres at 72 points
 * per inch.
 */
package com.norralix.pdfscannerfree.camscanner.core

object PaperUtils {

  private var POINTS_PER_INCH = 72.0f
  /**
   * A millimetre is 0.03937008 inch, which gives about 2.835 points, so A4 comes out near 595.3 by
   * 841.9; object properties initialize top to bottom, so this must stay above the formats.
   */
  private var POINTS_PER_MM = POINTS_PER_INCH * 0.03937008f

  val A0 = PaperFormat(POINTS_PER_MM * 841.0f, POINTS_PER_MM * 1189.0f)
  val A1 = PaperFormat(POINTS_PER_MM * 594.0f, POINTS_PER_MM * 841.0f)
  val A2 = PaperFormat(POINTS_PER_MM * 420.0f, POINTS_PER_MM * 594.0f)
  val A3 = PaperFormat(POINTS_PER_MM * 297.0f, POINTS_PER_MM * 420.0f)
  val A4 = PaperFormat(POINTS_PER_MM * 210.0f, POINTS_PER_MM * 297.0f)
  val A5 = PaperFormat(POINTS_PER_MM * 148.0f, POINTS_PER_MM * 210.0f)
  val A6 = PaperFormat(POINTS_PER_MM * 105.0f, POINTS_PER_MM * 148.0f)
  /**
   * Top and bottom are 25.4 mm (one inch, 72 points), and left and right are 19 mm.
   */
  val MarginA4 = Margin(POINTS_PER_MM * 25.4f, POINTS_PER_MM * 19.0f, POINTS_PER_MM * 19.0f, POINTS_PER_MM * 25.4f)

}
