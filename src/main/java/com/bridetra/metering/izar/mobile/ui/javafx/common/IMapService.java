package com.bridetra.metering.izar.mobile.ui.javafx.common;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import javafx.scene.canvas.Canvas;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.map.view.FrameBuffer;
import org.mapsforge.map.view.MapView;

/**
 * The Interface IMapService.
 */
public interface IMapService {

	/**
	 * Gets the map view.
	 * 
	 * @return the map view
	 */
	IMapView getMapView();

	/**
	 * Gets the map external resources.
	 * 
	 * @return the map external resources
	 */
	List<File> getMapExternalResources();

	/**
	 * Prepare image.
	 * 
	 * @param frameBuffer the frame buffer
	 * @param bitmap the bitmap
	 * @param result the result
	 * @return the int[]
	 */
	int[] prepareImage(FrameBuffer frameBuffer, Bitmap bitmap, int[] result);

	/**
	 * Gets the graphic factory.
	 * 
	 * @return the graphic factory
	 */
	GraphicFactory getGraphicFactory();

	/**
	 * The Interface IMapView.
	 */
	public interface IMapView extends MapView {

		/**
		 * Gets the ui widget.
		 * 
		 * @return the ui widget
		 */
		Canvas getUiWidget();
	}

	/**
	 * Creates the bitmap.
	 * 
	 * @param is the input stream
	 * @return the bitmap
	 */
	Bitmap createBitmap(InputStream is);

	/**
	 * Gets the copyright.
	 * 
	 * @return the copyright
	 */
	String getCopyright();
}
