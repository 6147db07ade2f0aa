// Stand-in for pdfium-android's PdfiumCore (its native libraries don't load on the host JVM): opens, measures and renders PDF pages through Apache PDFBox.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfiumCore {
    public PdfiumCore(Context context) {
    }

    /** Reads the whole PDF from the descriptor, which is closed afterwards. */
    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        return new PdfDocument(Loader.loadPDF(bytes.toByteArray()));
    }

    /** Checks that the page exists; PDFBox needs no opening step. */
    public long openPage(PdfDocument doc, int pageIndex) {
        doc.document.getPage(pageIndex);
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int pageIndex) {
        return (int) pageSize(doc, pageIndex)[0];
    }

    public int getPageHeightPoint(PdfDocument doc, int pageIndex) {
        return (int) pageSize(doc, pageIndex)[1];
    }

    /** Renders the page scaled to drawWidth x drawHeight into the bitmap at (startX, startY). */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawWidth, int drawHeight) throws IOException {
        if (drawWidth <= 0 || drawHeight <= 0) return;
        float[] size = pageSize(doc, pageIndex);
        BufferedImage image = new BufferedImage(drawWidth, drawHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, drawWidth, drawHeight);
        new PDFRenderer(doc.document).renderPageToGraphics(pageIndex, g,
                drawWidth / size[0], drawHeight / size[1]);
        g.dispose();
        int x0 = Math.max(0, startX), y0 = Math.max(0, startY);
        int w = Math.min(bitmap.getWidth(), startX + drawWidth) - x0;
        int h = Math.min(bitmap.getHeight(), startY + drawHeight) - y0;
        if (w <= 0 || h <= 0) return;
        int[] pixels = image.getRGB(x0 - startX, y0 - startY, w, h, null, 0, w);
        bitmap.setPixels(pixels, 0, w, x0, y0, w, h);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException ignored) {
        }
    }

    /** Width and height in points as the page is shown, its rotation applied. */
    private static float[] pageSize(PdfDocument doc, int pageIndex) {
        PDPage page = doc.document.getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        return page.getRotation() % 180 == 0
                ? new float[]{box.getWidth(), box.getHeight()}
                : new float[]{box.getHeight(), box.getWidth()};
    }
}
