// Stand-in for the cameraview library's CameraView: the camera is a device, so this view hands over a plain frame of its own size as the picture.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {
    public static final int FLASH_OFF = 0;

    public abstract static class Callback {
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private int flash = FLASH_OFF;
    private boolean adjustViewBounds;
    private boolean started;

    public CameraView(Context context) {
        super(context);
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public boolean getAdjustViewBounds() {
        return adjustViewBounds;
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Encodes the frame as PNG and hands it to the callbacks on the main thread; nothing happens while stopped. */
    public void takePicture() {
        if (!started) return;
        int w = getWidth() > 0 ? getWidth() : 480;
        int h = getHeight() > 0 ? getHeight() : 640;
        // The frame: a white sheet on a grey surface.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean sheet = x >= w / 8 && x < w - w / 8 && y >= h / 8 && y < h - h / 8;
                pixels[y * w + x] = sheet ? 0xFFFFFFFF : 0xFF707070;
            }
        }
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        frame.setPixels(pixels, 0, w, 0, 0, w, h);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        frame.recycle();
        byte[] data = out.toByteArray();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) callback.onPictureTaken(this, data);
        });
    }
}
