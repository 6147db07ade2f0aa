/*
 * Event object carrying one message string, read through getMessage or the public field.
 */
package com.norralix.pdfscannerfree.camscanner.ads.util;

public class MessageEvent {
    public String mMessage;

    public MessageEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
