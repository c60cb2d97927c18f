/*
 * Loads map bitmaps by file name and keeps them in a map cache, handing each caller a
 * reference-counted bitmap. On a miss, it tries a file under the "map" folder of the application
 * root path, then a classpath resource under /images/map/. Cache entries whose bitmap has been
 * destroyed are dropped and loaded again.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.mapsforge.core.graphics.Bitmap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapBitmapUtils {

	private static final String BITMAP_DIR = "/images/map/";

	private static final Logger LOG = LoggerFactory.getLogger(MapBitmapUtils.class);

	public static final MapBitmapUtils INSTANCE = new MapBitmapUtils();

	/**
	 * Keyed by the file name exactly as passed to getBitmap.
	 */
	private final Map<String, Bitmap> bitmaps;

	private MapBitmapUtils() {
		this.bitmaps = new HashMap<String, Bitmap>();
	}

	public Bitmap getBitmap(final String fileName) {

		Bitmap bitmap = this.bitmaps.get(fileName);

		if (bitmap != null) {
			if (bitmap.isDestroyed()) {
				LOG.warn("Bitmap ({}) is destroyed, try to reload.",fileName);
				this.bitmaps.remove(fileName);
				bitmap = null;
			} else {
				// Every hit takes one more reference for the caller.
				bitmap.incrementRefCount();
				return bitmap;
			}
		}

		final File rootPath = PathManager.INSTANCE.getRootPath();
		// For example, "a.png" resolves to the file "map/a.png" under the root path.
		final String bitmapPath = new StringBuilder().append("/map/").append(fileName).toString();
		final File file = new File(rootPath, bitmapPath);

		if (file.exists()) {
			try (final InputStream bitmapTileStream = FileUtils.openInputStream(file)) {
				bitmap = UtilityHelper.INSTANCE.getMapService().createBitmap(bitmapTileStream);
				if (bitmap != null) {
					this.bitmaps.put(fileName, bitmap);
					bitmap.incrementRefCount();
				} else {
					LOG.error("Cannot load bitmap {}.", file.getAbsolutePath());
				}
			} catch (IOException e) {
				LOG.error("Cannot open file input stream.",e);
			}
		} else {
			// Only tried when the file is absent. Any exception here is logged, and the method
			// then returns whatever bitmap it holds, possibly null.
			try (final InputStream bitmapTileStream = this.getClass().getResourceAsStream(new StringBuilder().append(BITMAP_DIR).append(fileName).toString())) {
				bitmap = UtilityHelper.INSTANCE.getMapService().createBitmap(bitmapTileStream);
				if (bitmap != null) {
					this.bitmaps.put(fileName, bitmap);
					bitmap.incrementRefCount();
				} else {
					LOG.error("Cannot load bitmap {}.", fileName);
				}

			} catch (Exception e) {
				LOG.error("Any input stream exception.",e);
			}
		}
		// Null when neither source yields a bitmap.
		return bitmap;
	}

}
