package com.norralix.pdfscannerfree.camscanner.core

object PaperUtils {

  private var POINTS_PER_INCH = 72.0f
  /**
   * 72 × 0.03937008 ≈ 2.835, so A4 becomes about 595.3 × 841.9.
   */
  private var MM_PER_INCH = POINTS_PER_INCH * 0.03937008f

  val A0 = PaperFormat(MM_PER_INCH * 841.0f, MM_PER_INCH * 1189.0f)
  val A1 = PaperFormat(MM_PER_INCH * 594.0f, MM_PER_INCH * 841.0f)
  val A2 = PaperFormat(MM_PER_INCH * 420.0f, MM_PER_INCH * 594.0f)
  val A3 = PaperFormat(MM_PER_INCH * 297.0f, MM_PER_INCH * 420.0f)
  val A4 = PaperFormat(MM_PER_INCH * 210.0f, MM_PER_INCH * 297.0f)
  val A5 = PaperFormat(MM_PER_INCH * 148.0f, MM_PER_INCH * 210.0f)
  val A6 = PaperFormat(MM_PER_INCH * 105.0f, MM_PER_INCH * 148.0f)
  /**
   * Top and bottom are 25.4 × 2.835 ≈ 72; left and right are 19 × 2.835 ≈ 53.9.
   */
  val MarginA4 = Margin(MM_PER_INCH * 25.4f, MM_PER_INCH * 19.0f, MM_PER_INCH * 19.0f, MM_PER_INCH * 25.4f)

}
