/*
 * Callback that receives the string of a clicked item.
 */
package com.norralix.pdfscannerfree.camscanner.ads.interfaces;

public interface IClickItem {
    public void onItemclickString(String text);
}
