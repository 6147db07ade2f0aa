/*
 * Assigns fixed integer ids, 0 through 14, to the names of bindable properties, with _all as 0.
 * The mapper's InnerBrLookup table stores the same number-to-name pairs, so an id added or
 * renumbered here must be changed there too.
 */
package com.norralix.pdfscannerfree.camscanner;

public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int handleEvent = 2;

  public static final int info_fg_highlight = 3;

  public static final int sign = 4;

  public static final int infoImageEdit = 5;

  public static final int infoEdit = 6;

  public static final int delete = 7;

  public static final int folder = 8;

  public static final int file = 9;

  public static final int infoFgHighlight = 10;

  public static final int viewModel = 11;

  public static final int model = 12;

  public static final int selecting = 13;

  public static final int selected = 14;
}
