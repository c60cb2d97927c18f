/*
 * Runs a background loop that renders the frame buffer into an int ARGB pixel array through the
 * map service whenever redraw has set redrawNeeded. The loop copies that array into a
 * WritableImage and hands the draw onto the canvas to the JavaFX application thread. A one-permit
 * semaphore allows at most one pending draw: the worker takes the permit before preparing the next
 * image, and the FX-thread runnable returns it after drawing. Because of this, the shared
 * outputImage is never rewritten while it is being drawn. The bitmap, the pixel array and the
 * image are reused and are reallocated only when the canvas size changes.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;

import java.util.concurrent.Semaphore;

import javafx.application.Platform;
import javafx.scene.canvas.Canvas;
import javafx.scene.image.PixelFormat;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.map.view.FrameBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@code MapViewRedrawer} draws the frame buffer onto the drawing canvas
 * whenever a redraw has been requested, at most once per frame interval.
 */
public class MapViewRedrawer extends IzarMapPausableThread {

	/**
	 * Frame budget: each pass sleeps for whatever remains of 20 ms, which caps drawing at about 50
	 * frames per second.
	 */
	private static final int MILLISECONDS_PER_FRAME = 20;

	private static final Logger LOG = LoggerFactory.getLogger(MapViewRedrawer.class);

	private Bitmap bitmap;
	private WritableImage outputImage;

	private int[] pixels;

	/**
	 * Set by redraw and cleared by doWork before it prepares an image, so a request that arrives
	 * during preparation causes another pass.
	 */
	private boolean redrawNeeded;

	/**
	 * One permit, so at most one runLater draw is outstanding at a time.
	 */
	private Semaphore repaintSemaphore = new Semaphore(1);

	private FrameBuffer frameBuffer;

	private final Canvas drawingCanvas;

	/**
	 * Constructs a new {@code MapViewRedrawer}.
	 */
	public MapViewRedrawer(Canvas drawingCanvas, FrameBuffer frameBuffer) {
		this.frameBuffer = frameBuffer;
		this.drawingCanvas = drawingCanvas;
	}

	/**
	 * One redraw pass. It waits for the previous FX draw to finish, prepares the image, queues the
	 * draw and then sleeps out the frame budget. With a zero width or height nothing is drawn and
	 * redrawNeeded stays set.
	 */
	@Override
	protected void doWork() throws InterruptedException {
		int width = (int) this.drawingCanvas.getWidth();
		int height = (int) this.drawingCanvas.getHeight();
		if ((width > 0) && (height > 0)) {
			this.repaintSemaphore.acquire();
			long startTime = System.nanoTime();
			this.redrawNeeded = false;
			prepareImage();
			// The canvas may only be drawn on from the JavaFX application thread. The permit is
			// released there, after drawing, which lets the next pass reuse outputImage.
			Platform.runLater(new Runnable() {
				@Override
				public void run() {
	        drawingCanvas.getGraphicsContext2D().drawImage(MapViewRedrawer.this.outputImage, 0, 0);
					repaintSemaphore.release();
				}
			});
			long endTime = System.nanoTime();
			// Measures preparation only, because runLater returns immediately. For example, 7 ms
			// of work gives a 13 ms sleep, while 25 ms gives -5 and no sleep.
			long timeSleep = MILLISECONDS_PER_FRAME - (endTime - startTime) / 1000000;
			// Sleeps of 1 ms or less are skipped, and so is any sleep once the thread has been
			// interrupted.
			if (timeSleep > 1 && !isInterrupted()) {
				sleep(timeSleep);
			}
		}

	}

	/**
	 * Recreated only when the size differs. A resize from 800x600 to 801x600 allocates a new
	 * bitmap, while repeated passes at the same size reuse it.
	 */
	private Bitmap getBitmap(int width, int height) {
		if (this.bitmap == null || this.bitmap.getWidth() != width || this.bitmap.getHeight() != height) {
			this.bitmap = UtilityHelper.INSTANCE.getMapService().getGraphicFactory()
					.createBitmap(width, height);
		}
		return this.bitmap;
	}

	private int getHeight() {
		return (int) this.drawingCanvas.getHeight();
	}

	private WritableImage getOutputImage(int width, int height) {
		if (this.outputImage == null || (int) this.outputImage.getWidth() != width
				|| (int) this.outputImage.getHeight() != height) {
			this.outputImage = new WritableImage(width, height);
		}
		return this.outputImage;
	}

	/**
	 * Length is width times height, for example 800x600 gives 480000 ints. The array is
	 * reallocated only when that product changes.
	 */
	private int[] getPixelsArray(int width, int height) {
		int length = width * height;
		if (this.pixels == null || this.pixels.length != length) {
			this.pixels = new int[length];
		}
		return this.pixels;
	}

	@Override
	protected ThreadPriority getThreadPriority() {
		return ThreadPriority.NORMAL;
	}

	private int getWidth() {
		return (int) this.drawingCanvas.getWidth();
	}

	@Override
	protected boolean hasWork() {
		return this.redrawNeeded;
	}

	/**
	 * Re-reads the canvas size, which may have changed since doWork checked it. If the canvas is
	 * now empty, the previous outputImage is left as it was.
	 */
	private void prepareImage() {
		int width = getWidth();
		int height = getHeight();
		if (width > 0 && height > 0) {
			// The map service receives the frame buffer, the cached bitmap and the pixel array.
			// The array is then written out as int ARGB pixels.
			UtilityHelper.INSTANCE.getMapService().prepareImage(
					this.frameBuffer, 
					getBitmap(width, height), 
					getPixelsArray(width, height));
			PixelWriter pixelWriter = getOutputImage(width, height).getPixelWriter();
			// Writes the whole image from offset 0, with a scanline stride equal to the width, so
			// each row starts width ints after the previous one.
			pixelWriter.setPixels(0, 0, width, height,
					PixelFormat.getIntArgbInstance(),
					getPixelsArray(width, height), 0, width);
		} else {
			LOG.debug("No space to display data...");
		}
	}

	/**
	 * Requests a redraw of the map view.
	 */
	public void redraw() {
		// The flag is set before signalling, so a woken worker sees pending work. The signal is
		// sent while holding the inherited lock, as the condition requires.
		this.redrawNeeded = true;
		this.lock.lock();
		try {
			this.condition.signalAll();
		} finally {
			this.lock.unlock();
		}
	}
}
