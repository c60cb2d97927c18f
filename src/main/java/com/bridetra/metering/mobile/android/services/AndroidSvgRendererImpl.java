/*
 * Rasterizes an SVG document into a JavaFX Image whose size is exactly the requested box. The
 * drawing is scaled by one factor to fit, drawn into an Android Bitmap, centered on a transparent
 * bitmap of the full box, and passed to JavaFX as PNG bytes. Any failure is logged and yields
 * null.
 */
package com.bridetra.metering.mobile.android.services;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ISvgRenderer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AndroidSvgRendererImpl implements ISvgRenderer {

    private static final Logger LOG = LoggerFactory.getLogger(AndroidSvgRendererImpl.class);

    public static final AndroidSvgRendererImpl INSTANCE = new AndroidSvgRendererImpl();

    private AndroidSvgRendererImpl() {
    }

    @Override
    public Image genImageForSvg(URL url, int targetWidth, int targetHeight) {
        Image result = null;
        // The stream is closed when this returns; errors opening or reading it are logged and give
        // null.
        try (InputStream svgStream = url.openStream()) {
            result = genImageForSvg(svgStream, url.toString(), targetWidth, targetHeight);
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
        return result;
    }

    @Override
    public Image genImageForSvg(InputStream svgStream, String uriString, int maxSizeWidth, int maxSizeHeight) {
        Image svgImage = null;
        try {
            SVG svg = SVG.getFromInputStream(svgStream);
            svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.LETTERBOX);
            // Without an absolute width or height the viewBox size is used, else the box size.
            final RectF viewBox = svg.getDocumentViewBox();
            final float documentWidth = svg.getDocumentWidth() > 0 ? svg.getDocumentWidth()
                    : (viewBox != null && viewBox.width() > 0 ? viewBox.width() : maxSizeWidth);
            final float documentHeight = svg.getDocumentHeight() > 0 ? svg.getDocumentHeight()
                    : (viewBox != null && viewBox.height() > 0 ? viewBox.height() : maxSizeHeight);
            // Worked example: a 200 by 100 document in a 64 by 64 box gives factors 0.32 and 0.64.
            // The smaller, 0.32, makes the drawing 64 by 32, so the whole shape fits.
            double factorX = ((double) maxSizeWidth)/documentWidth;
            double factorY = ((double) maxSizeHeight)/documentHeight;
            double factor = Math.min(factorX, factorY);
            // Math.max keeps each side at least 1, since Bitmap.createBitmap rejects a zero size,
            // for example when a very wide drawing rounds its height down to 0.
            int targetWidth = Math.max(1, (int) Math.round((documentWidth)*factor));
            int targetHeight = Math.max(1, (int) Math.round((documentHeight)*factor));
            svg.setDocumentHeight(targetHeight);
            svg.setDocumentWidth(targetWidth);
            svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.LETTERBOX);

            Bitmap svgBmp = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas svgCanvas = new Canvas(svgBmp);
            svg.renderToCanvas(svgCanvas);
            // The output always has the full requested size; pixels outside the drawing stay
            // transparent in ARGB_8888.
            Bitmap newBM = Bitmap.createBitmap(maxSizeWidth, maxSizeHeight, Bitmap.Config.ARGB_8888);
            Canvas bmcanvas = new Canvas(newBM);
            // Half the leftover space goes on each side: in the 64 by 32 example yDiff is 16 and
            // xDiff 0. An odd remainder leaves the extra pixel at the bottom or right.
            int xDiff = (maxSizeWidth - targetWidth)/2;
            int yDiff = (maxSizeHeight - targetHeight)/2;
            bmcanvas.drawBitmap(svgBmp, xDiff, yDiff, null);
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                newBM.compress(Bitmap.CompressFormat.PNG, 100, baos);
                try (ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray())) {
                    svgImage = new Image(is);
                }
            }
        }
        catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
        return svgImage;
    }
}
