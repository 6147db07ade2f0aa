// Stand-in for the scan library's ScanActivity image operations: quadrilateral crop-and-straighten and the magic colour, grey and black-and-white filters, done on Bitmap pixels.
package com.scanlibrary;

import android.graphics.Bitmap;

public class ScanActivity {

    /**
     * Cuts out the quadrilateral with corners top-left (x1, y1), top-right (x2, y2), bottom-left (x3, y3) and
     * bottom-right (x4, y4), the order of PolygonView's point keys 0 to 3, and maps it bilinearly onto an
     * upright rectangle as wide and high as the longer of its opposite edges.
     */
    public Bitmap getScannedBitmap(Bitmap bitmap, float x1, float y1, float x2, float y2,
                                   float x3, float y3, float x4, float y4) {
        int sw = bitmap.getWidth(), sh = bitmap.getHeight();
        int w = Math.max(1, Math.round(Math.max(dist(x1, y1, x2, y2), dist(x3, y3, x4, y4))));
        int h = Math.max(1, Math.round(Math.max(dist(x1, y1, x3, y3), dist(x2, y2, x4, y4))));
        int[] src = new int[sw * sh];
        bitmap.getPixels(src, 0, sw, 0, 0, sw, sh);
        int[] out = new int[w * h];
        // Each output pixel's centre (u, v in 0..1) maps to the point u along and v down the quadrilateral.
        for (int j = 0; j < h; j++) {
            float v = (j + 0.5f) / h;
            float lx = x1 + (x3 - x1) * v, ly = y1 + (y3 - y1) * v;
            float rx = x2 + (x4 - x2) * v, ry = y2 + (y4 - y2) * v;
            for (int i = 0; i < w; i++) {
                float u = (i + 0.5f) / w;
                int sx = clamp((int) Math.floor(lx + (rx - lx) * u), sw - 1);
                int sy = clamp((int) Math.floor(ly + (ry - ly) * u), sh - 1);
                out[j * w + i] = src[sy * sw + sx];
            }
        }
        return fromPixels(out, w, h);
    }

    /** Stretches the contrast so the darkest 2% of the page goes black and the lightest 5% white, which brightens paper and deepens ink. */
    public Bitmap getMagicColorBitmap(Bitmap bitmap) {
        int[] px = pixels(bitmap);
        int[] histogram = new int[256];
        for (int c : px) histogram[luma(c)]++;
        int low = percentile(histogram, px.length, 0.02), high = percentile(histogram, px.length, 0.95);
        if (high <= low) return fromPixels(px, bitmap.getWidth(), bitmap.getHeight());
        float scale = 255f / (high - low);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000)
                    | stretch((c >> 16) & 0xFF, low, scale) << 16
                    | stretch((c >> 8) & 0xFF, low, scale) << 8
                    | stretch(c & 0xFF, low, scale);
        }
        return fromPixels(px, bitmap.getWidth(), bitmap.getHeight());
    }

    public Bitmap getGrayBitmap(Bitmap bitmap) {
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            int l = luma(px[i]);
            px[i] = (px[i] & 0xFF000000) | l << 16 | l << 8 | l;
        }
        return fromPixels(px, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Black and white at the threshold that best splits the grey levels in two (Otsu's method). */
    public Bitmap getBWBitmap(Bitmap bitmap) {
        int[] px = pixels(bitmap);
        int[] histogram = new int[256];
        for (int c : px) histogram[luma(c)]++;
        long sumAll = 0;
        for (int t = 0; t < 256; t++) sumAll += (long) t * histogram[t];
        long countLow = 0, sumLow = 0;
        double best = -1;
        int threshold = 127;
        for (int t = 0; t < 256; t++) {
            countLow += histogram[t];
            sumLow += (long) t * histogram[t];
            long countHigh = px.length - countLow;
            if (countLow == 0 || countHigh == 0) continue;
            double diff = sumLow / (double) countLow - (sumAll - sumLow) / (double) countHigh;
            double between = (double) countLow * countHigh * diff * diff;
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        for (int i = 0; i < px.length; i++) {
            px[i] = (px[i] & 0xFF000000) | (luma(px[i]) > threshold ? 0xFFFFFF : 0);
        }
        return fromPixels(px, bitmap.getWidth(), bitmap.getHeight());
    }

    private static int[] pixels(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        return px;
    }

    private static Bitmap fromPixels(int[] px, int w, int h) {
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    private static int luma(int c) {
        return (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
    }

    /** The grey level below which the given fraction of the pixels lies. */
    private static int percentile(int[] histogram, int total, double fraction) {
        long seen = 0;
        for (int t = 0; t < 256; t++) {
            seen += histogram[t];
            if (seen > total * fraction) return t;
        }
        return 255;
    }

    private static int stretch(int value, int low, float scale) {
        return clamp(Math.round((value - low) * scale), 255);
    }

    private static int clamp(int value, int max) {
        return value < 0 ? 0 : Math.min(value, max);
    }

    private static float dist(float ax, float ay, float bx, float by) {
        return (float) Math.hypot(bx - ax, by - ay);
    }
}
