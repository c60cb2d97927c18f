/*
 * Android side of the map service, built on mapsforge's AndroidGraphicFactory. It decodes image
 * streams into mapsforge bitmaps, lists storage folders to search for map data, supplies the map
 * view widget, and renders a frame buffer into a pixel array. The graphic factory is created once,
 * when the singleton is built, so getGraphicFactory and prepareImage depend on that step having
 * succeeded.
 */
package com.bridetra.metering.mobile.android.services;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;

import com.bridetra.metering.izar.mobile.ui.javafx.common.IMapService;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget.MapView;
import com.bridetra.metering.mobile.android.BridetraFXActivity;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.GraphicContext;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.map.android.graphics.AndroidBitmap;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.view.FrameBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidMapServiceImpl implements IMapService
{

    private static final Logger LOG = LoggerFactory.getLogger(AndroidMapServiceImpl.class);

    public static final AndroidMapServiceImpl INSTANCE = new AndroidMapServiceImpl();

    /**
     * Initialises the mapsforge factory from the running activity's application. If the activity
     * class fails static initialization, the error is logged at debug level and the factory stays
     * uncreated.
     */
    private AndroidMapServiceImpl()
    {
        try
        {
            AndroidGraphicFactory.createInstance(BridetraFXActivity.getInstance().getApplication());
        }
        catch (ExceptionInInitializerError ex)
        {
            LOG.debug("JFX Ports is not initialized", ex);
        }
    }

    /**
     * Returns null both when BitmapFactory cannot decode the stream and when decoding throws a
     * RuntimeException, so callers must handle null. The stream is not closed here.
     */
    @Override
    public Bitmap createBitmap(InputStream stream)
    {
        try
        {
            final android.graphics.Bitmap decodeStream = BitmapFactory.decodeStream(stream);
            if (decodeStream != null)
            {
                return new AndroidBitmap(decodeStream);
            }
        }
        catch (RuntimeException e)
        {
            LOG.warn("Runtime error...", e);
        }
        LOG.warn("Unable to parse the stream for image {}", stream);
        return null;
    }

    @Override
    public String getCopyright()
    {
        return "© OpenStreetMap contributors";
    }

    @Override
    public GraphicFactory getGraphicFactory()
    {
        return AndroidGraphicFactory.INSTANCE;
    }

    @Override
    public List<File> getMapExternalResources()
    {
        final List<File> result = new LinkedList<>();
        // getAllIzarStorage supplies every candidate "map" folder; each one is logged so the
        // search locations show up in the device log.
        result.addAll(AndroidFileUtil.INSTANCE.getAllIzarStorage("map"));

        for (File file : result)
        {
            Log.i(AndroidMapServiceImpl.class.toString(), "Check following folders for map data " + file.getAbsolutePath());
        }

        return result;
    }

    @Override
    public IMapService.IMapView getMapView()
    {
        return new MapView();
    }

    /**
     * Draws the frame buffer onto the Android bitmap behind the mapsforge bitmap, then copies its
     * pixels row by row, with the stride equal to the width. imagePixels must hold at least width
     * × height ints (a 256×256 tile needs 65536) and is returned filled.
     */
    @Override
    public int[] prepareImage(FrameBuffer frameBuffer, Bitmap bitmap, int[] imagePixels) {
        android.graphics.Bitmap bmp = AndroidGraphicFactory.getBitmap(bitmap);
        Canvas img = new Canvas(bmp);
        GraphicContext graphicContext = AndroidGraphicFactory.createGraphicContext(img);
        frameBuffer.draw(graphicContext);
        bmp.getPixels(imagePixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return imagePixels;
    }
}
