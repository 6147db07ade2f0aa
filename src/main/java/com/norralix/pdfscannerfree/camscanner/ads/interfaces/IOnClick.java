/*
 * Callback that receives a click identified by a type string.
 */
package com.norralix.pdfscannerfree.camscanner.ads.interfaces;

public interface IOnClick {
  public void onclick(String type);
}
