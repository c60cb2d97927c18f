/*
 * Draws a tour's progress as a strip on a canvas, with one 50-unit slot per metering point. A done
 * point's slot is filled with a blue bar, and any other point gets a thin gray line. A green
 * ground line runs beneath them. The canvas is drawn at full scale and then stretched horizontally
 * to the pane's width, and a negative scale mirrors the strip. init must run before
 * onMPointUpdate, which reads the stored tour.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;

import javafx.beans.property.IntegerProperty;
import javafx.collections.ObservableList;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;

public final class TouchProgressIndicatorWidget extends StackPane {

	private final Canvas canvas;
	private TourBean tourBean;
	private static final double SCALE = 50.0;

	public TouchProgressIndicatorWidget() {
		super();
		this.canvas = new Canvas();
		getChildren().add(canvas);
		canvas.setHeight(20);
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public void init(final TourBean tour, final boolean progressIndicatorOrderReversed) {
		this.tourBean = tour;

		final IntegerProperty pointCounter = tour.getPointTotalCount();

		// scale to have enough space on the screen
		this.canvas.widthProperty().bind(pointCounter.multiply(SCALE));

		if (progressIndicatorOrderReversed) {
			// Example: a pane width of 300 and 10 points give a canvas width of 500 and a scale of
			// 300/10/50 = 0.6, so the strip is 300 wide. The reversed mode uses -0.6, which
			// mirrors it.
			this.canvas.scaleXProperty().bind(this.widthProperty().divide(pointCounter).divide(SCALE).multiply(-1));
		} else {
			this.canvas.scaleXProperty().bind(this.widthProperty().divide(pointCounter).divide(SCALE));
		}

		final GraphicsContext gfx = canvas.getGraphicsContext2D();
		gfx.clearRect(0, 0, pointCounter.doubleValue() * SCALE, 20);
		int posX = 0;
		final ObservableList<MeteringPointBean> meteringPoints = tour.getMeteringPoints();
		// Each slot position is the point's list index, the same index onMPointUpdate looks up.
		for (final MeteringPointBean point : meteringPoints) {
			drawPoint(gfx, posX++, point);
		}
		// draw a ground line
		gfx.setStroke(Color.GREEN);
		gfx.strokeLine(0, 15, pointCounter.doubleValue() * SCALE, 15);
	}

	private void drawPoint(final GraphicsContext gfx, final int posX, final MeteringPointBean point) {
		if (point.getMeteringPoint().isDone()) {
			gfx.setStroke(Color.BLUE);
			gfx.setFill(Color.BLUE);
			gfx.fillRect(posX * SCALE, 0, SCALE, 10);
		} else {
			gfx.setStroke(Color.DARKGRAY);
			gfx.strokeLine(posX * SCALE, 5, (posX + 1) * SCALE, 5);
		}
	}

	public void onMPointUpdate(final MeteringPointBean point) {
		// indexOf returns -1 for a point that is not in the tour, and then nothing is redrawn.
		final int indexOf = this.tourBean.getMeteringPoints().indexOf(point);
		if (indexOf >= 0) {
			drawPoint(this.canvas.getGraphicsContext2D(), indexOf, point);
		}
	}

}
