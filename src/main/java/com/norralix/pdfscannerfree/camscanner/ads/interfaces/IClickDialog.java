/*
 * Callback for a dialog's result, given as a boolean choice or as text.
 */
package com.norralix.pdfscannerfree.camscanner.ads.interfaces;

public interface IClickDialog {
    public void onclick(boolean check);
    public void onclickString(String text);
}
