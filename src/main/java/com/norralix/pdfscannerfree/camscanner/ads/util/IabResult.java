package com.norralix.pdfscannerfree.camscanner.ads.util;

/**
 * The outcome of a billing operation: a response code, where 0 means success, and a message
 * that describes it.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() { return mMessage; }
    public boolean isSuccess() { return mResponse == 0; }
    public boolean isFailure() { return !isSuccess(); }
}
