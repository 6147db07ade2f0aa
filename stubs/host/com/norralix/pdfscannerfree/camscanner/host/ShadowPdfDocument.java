// Stand-in for the host's part of android.graphics.pdf.PdfDocument (a Robolectric shadow): each page is drawn on a page-size bitmap and writeTo writes them as a real PDF through Apache PDFBox.
package com.norralix.pdfscannerfree.camscanner.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfDocument.Page;
import android.graphics.pdf.PdfDocument.PageInfo;

import dalvik.system.CloseGuard;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject
    private PdfDocument real;
    private final List<PageCanvas> finished = new ArrayList<>();
    private Page current;
    private boolean closed;

    @Implementation
    protected Page startPage(PageInfo pageInfo) {
        if (closed) throw new IllegalStateException("document is closed!");
        if (current != null) throw new IllegalStateException("Current page not finished!");
        current = ReflectionHelpers.callConstructor(Page.class,
                ClassParameter.from(Canvas.class, new PageCanvas(pageInfo)),
                ClassParameter.from(PageInfo.class, pageInfo));
        return current;
    }

    @Implementation
    protected void finishPage(Page page) {
        if (page != current) throw new IllegalStateException("invalid page");
        finished.add((PageCanvas) page.getCanvas());
        current = null;
    }

    /** One PDF page of PageInfo's size in points per finished page, showing its bitmap. */
    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        if (closed) throw new IllegalStateException("document is closed!");
        try (PDDocument pdf = new PDDocument()) {
            for (PageCanvas page : finished) {
                int w = page.bitmap.getWidth(), h = page.bitmap.getHeight();
                int[] px = new int[w * h];
                page.bitmap.getPixels(px, 0, w, 0, 0, w, h);
                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < px.length; i++) px[i] = PageCanvas.over(px[i], 0xFFFFFFFF);
                image.setRGB(0, 0, w, h, px, 0, w);
                PDPage pdfPage = new PDPage(new PDRectangle(page.info.getPageWidth(), page.info.getPageHeight()));
                pdf.addPage(pdfPage);
                try (PDPageContentStream content = new PDPageContentStream(pdf, pdfPage)) {
                    content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0,
                            page.info.getPageWidth(), page.info.getPageHeight());
                }
            }
            pdf.save(out);
        }
    }

    @Implementation
    protected void close() {
        closed = true;
        ReflectionHelpers.<CloseGuard>getField(real, "mCloseGuard").close();
        finished.clear();
        current = null;
    }

    /**
     * A canvas over a page-size bitmap. The calls a page gets here (translate, drawPaint, drawBitmap at a point)
     * are done on the bitmap's pixels, since the host's canvas does not translate or fill.
     */
    static class PageCanvas extends Canvas {
        final PageInfo info;
        final Bitmap bitmap;
        private float dx, dy;

        PageCanvas(PageInfo info) {
            this(info, Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
        }

        private PageCanvas(PageInfo info, Bitmap bitmap) {
            super(bitmap);
            this.info = info;
            this.bitmap = bitmap;
        }

        @Override
        public void translate(float x, float y) {
            dx += x;
            dy += y;
        }

        @Override
        public void drawPaint(Paint paint) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            for (int i = 0; i < px.length; i++) px[i] = over(paint.getColor(), px[i]);
            bitmap.setPixels(px, 0, w, 0, 0, w, h);
        }

        @Override
        public void drawBitmap(Bitmap source, float left, float top, Paint paint) {
            int x0 = Math.round(left + dx), y0 = Math.round(top + dy);
            int left1 = Math.max(0, x0), top1 = Math.max(0, y0);
            int w = Math.min(bitmap.getWidth(), x0 + source.getWidth()) - left1;
            int h = Math.min(bitmap.getHeight(), y0 + source.getHeight()) - top1;
            if (w <= 0 || h <= 0) return;
            int[] src = new int[w * h], dst = new int[w * h];
            source.getPixels(src, 0, w, left1 - x0, top1 - y0, w, h);
            bitmap.getPixels(dst, 0, w, left1, top1, w, h);
            for (int i = 0; i < dst.length; i++) dst[i] = over(src[i], dst[i]);
            bitmap.setPixels(dst, 0, w, left1, top1, w, h);
        }

        /** Source-over blend of two unpremultiplied ARGB colours. */
        static int over(int src, int dst) {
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
}
