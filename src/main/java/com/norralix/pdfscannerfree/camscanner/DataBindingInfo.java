/*
 * Holds no state; its only member is an empty public constructor.
 */
package com.norralix.pdfscannerfree.camscanner;

public class DataBindingInfo {

    public DataBindingInfo() {

    }
}
