// Stand-in for the scan library's PolygonView: four draggable corners over the image, keyed 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
package com.scanlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Points are in the content area, inside the view's padding. */
public class PolygonView extends View {
    private final PointF[] corners = {new PointF(), new PointF(), new PointF(), new PointF()};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private int dragged = -1;

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 32 * density;
        paint.setColor(Color.rgb(0x3F, 0x9F, 0xFF));
        paint.setStrokeWidth(2 * density);
    }

    public Map<Integer, PointF> getPoints() {
        return getOrderedPoints(Arrays.asList(corners));
    }

    public void setPoints(Map<Integer, PointF> points) {
        if (points.size() != 4) return;
        for (int i = 0; i < 4; i++) corners[i].set(points.get(i));
        invalidate();
    }

    /** Keys the four points by place: the two highest are the top corners, each pair ordered left to right. */
    public Map<Integer, PointF> getOrderedPoints(List<PointF> points) {
        // Sorts copies of the points by height and splits them into top and bottom pairs, unlike
        // the library, which keys each original point by its quadrant around the points' centre.
        List<PointF> byY = new ArrayList<>();
        for (PointF p : points) byY.add(new PointF(p.x, p.y));
        byY.sort((a, b) -> Float.compare(a.y, b.y));
        Map<Integer, PointF> ordered = new HashMap<>();
        if (byY.size() != 4) return ordered;
        boolean topSwapped = byY.get(0).x > byY.get(1).x;
        boolean bottomSwapped = byY.get(2).x > byY.get(3).x;
        ordered.put(0, byY.get(topSwapped ? 1 : 0));
        ordered.put(1, byY.get(topSwapped ? 0 : 1));
        ordered.put(2, byY.get(bottomSwapped ? 3 : 2));
        ordered.put(3, byY.get(bottomSwapped ? 2 : 3));
        return ordered;
    }

    /** Four corners that, taken round as top-left, top-right, bottom-right, bottom-left, make a convex shape with an area. */
    public boolean isValidShape(Map<Integer, PointF> points) {
        // Requires the corners to turn the same way all round, a stricter test than the library's,
        // which only asks for four points.
        if (points.size() != 4) return false;
        PointF[] ring = {points.get(0), points.get(1), points.get(3), points.get(2)};
        for (PointF p : ring) if (p == null) return false;
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            PointF a = ring[i], b = ring[(i + 1) % 4], c = ring[(i + 2) % 4];
            float cross = (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x);
            int s = (int) Math.signum(cross);
            if (s == 0 || (sign != 0 && s != sign)) return false;
            sign = s;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ox = getPaddingLeft(), oy = getPaddingTop();
        int[] ring = {0, 1, 3, 2};
        for (int i = 0; i < 4; i++) {
            PointF a = corners[ring[i]], b = corners[ring[(i + 1) % 4]];
            canvas.drawLine(ox + a.x, oy + a.y, ox + b.x, oy + b.y, paint);
        }
        for (PointF p : corners) canvas.drawCircle(ox + p.x, oy + p.y, touchRadius / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - getPaddingLeft(), y = event.getY() - getPaddingTop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = -1;
                float nearest = touchRadius;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(corners[i].x - x, corners[i].y - y);
                    if (d <= nearest) {
                        nearest = d;
                        dragged = i;
                    }
                }
                return dragged >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragged < 0) return false;
                float maxX = getWidth() - getPaddingLeft() - getPaddingRight();
                float maxY = getHeight() - getPaddingTop() - getPaddingBottom();
                corners[dragged].set(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                return true;
            default:
                return dragged >= 0;
        }
    }
}
