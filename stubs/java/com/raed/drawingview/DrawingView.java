// Stand-in for the drawing view library's DrawingView: finger strokes with the selected brush and colour painted, through pixels, over a background image.
package com.raed.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raed.drawingview.brushes.BrushSettings;

import java.util.BitSet;

/**
 * The image is shown fitted and centred. Strokes go into a layer of the image's size: the pen blends its
 * colour in once per stroke (so a translucent highlight stays even where the stroke crosses itself), the
 * eraser clears the layer back to the image.
 */
public class DrawingView extends View {
    private static final float PEN_WIDTH_DP = 20, ERASER_WIDTH_DP = 32;

    private final BrushSettings brushSettings = new BrushSettings();
    private Bitmap background;
    private int[] layer;
    private Bitmap layerBitmap;
    private BitSet stroke;
    private float lastX, lastY;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setBackgroundImage(Bitmap bitmap) {
        if (background == null || background.getWidth() != bitmap.getWidth() || background.getHeight() != bitmap.getHeight()) {
            layer = new int[bitmap.getWidth() * bitmap.getHeight()];
            layerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        background = bitmap;
        invalidate();
    }

    /** The background with the strokes over it, at the background's size. */
    public Bitmap exportDrawing() {
        int w = background.getWidth(), h = background.getHeight();
        int[] px = new int[w * h];
        background.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) px[i] = over(layer[i], px[i]);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background == null) return;
        RectF frame = frame();
        canvas.drawBitmap(background, null, frame, null);
        canvas.drawBitmap(layerBitmap, null, frame, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (background == null) return false;
        RectF frame = frame();
        float scale = background.getWidth() / frame.width();
        float x = (event.getX() - frame.left) * scale, y = (event.getY() - frame.top) * scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new BitSet(layer.length);
                paintSegment(x, y, x, y, scale);
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke == null) return false;
                paintSegment(lastX, lastY, x, y, scale);
                break;
            default:
                stroke = null;
                return true;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Where the image shows in the view: fitted inside and centred. */
    private RectF frame() {
        float bw = background.getWidth(), bh = background.getHeight();
        float s = Math.min(getWidth() / bw, getHeight() / bh);
        if (!(s > 0)) s = 1;
        float left = (getWidth() - bw * s) / 2, top = (getHeight() - bh * s) / 2;
        return new RectF(left, top, left + bw * s, top + bh * s);
    }

    /** Paints the pixels within the brush radius of the segment that this stroke hasn't painted yet. */
    private void paintSegment(float x0, float y0, float x1, float y1, float scale) {
        boolean eraser = brushSettings.getSelectedBrush() == BrushSettings.ERASER;
        float r = (eraser ? ERASER_WIDTH_DP : PEN_WIDTH_DP) / 2 * getResources().getDisplayMetrics().density * scale;
        int w = background.getWidth(), h = background.getHeight();
        int left = Math.max(0, (int) Math.floor(Math.min(x0, x1) - r)), right = Math.min(w - 1, (int) Math.ceil(Math.max(x0, x1) + r));
        int top = Math.max(0, (int) Math.floor(Math.min(y0, y1) - r)), bottom = Math.min(h - 1, (int) Math.ceil(Math.max(y0, y1) + r));
        if (left > right || top > bottom) return;
        float dx = x1 - x0, dy = y1 - y0, len2 = dx * dx + dy * dy;
        int color = brushSettings.getColor();
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - x0) * dx + (y - y0) * dy) / len2));
                float ex = x - (x0 + t * dx), ey = y - (y0 + t * dy);
                int i = y * w + x;
                if (ex * ex + ey * ey > r * r || stroke.get(i)) continue;
                stroke.set(i);
                layer[i] = eraser ? 0 : over(color, layer[i]);
            }
        }
        int rw = right - left + 1, rh = bottom - top + 1;
        layerBitmap.setPixels(layer, top * w + left, w, left, top, rw, rh);
        invalidate();
    }

    /** Source-over blend of two unpremultiplied ARGB colours. */
    private static int over(int src, int dst) {
        int sa = src >>> 24, da = dst >>> 24;
        if (sa == 255 || da == 0) return src;
        if (sa == 0) return dst;
        int outA = sa + da * (255 - sa) / 255;
        int r = (((src >> 16) & 0xFF) * sa * 255 + ((dst >> 16) & 0xFF) * da * (255 - sa)) / (outA * 255);
        int g = (((src >> 8) & 0xFF) * sa * 255 + ((dst >> 8) & 0xFF) * da * (255 - sa)) / (outA * 255);
        int b = ((src & 0xFF) * sa * 255 + (dst & 0xFF) * da * (255 - sa)) / (outA * 255);
        return outA << 24 | r << 16 | g << 8 | b;
    }
}
