/*
 * Compact dark block widget for one tour. It shows a started icon, a high-severity alarm icon, the
 * total number of metering points and a progress bar. updateItem records the bean and binds all of
 * these to its properties on every call, with no check for an unchanged tour. A null item only
 * clears the current bean and leaves the earlier bindings in place.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumTourStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractDataWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.TourProgessBarWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

public final class TourListWidget extends AbstractDataWidget<TourBean, BlockWidget> {

	/**
	 * Narrower counter than in the full widget, since it shows only the total.
	 */
	private static final int COUNTER_PREF_WIDTH = 35;
	private static final int PREF_HEIGHT = 55;

	private final Label tourName;
	private final ImageView buttonStarted, buttonWarn;
	private final Label tourCount;
	private final TourProgessBarWidget statPane;

	public TourListWidget() {
		super(new BlockWidget(BlockWidget.EnumWidgetTheme.DARK));
		tourName = new Label();
		tourCount = new Label();
		buttonStarted = new ImageView();
		buttonWarn = new ImageView();
		statPane = new TourProgessBarWidget();

		final BlockWidget widget = super.getMainPanel();

		widget.setPrefHeight(PREF_HEIGHT);
		final HBox status = new HBox();
		status.setSpacing(3);
		buttonStarted.setImage(ImageLoader.getSvgImage("/images/menu/tour/start-tour", 32, 32));
		buttonStarted.setPreserveRatio(true);
		buttonStarted.setSmooth(true);
		status.getChildren().addAll(buttonStarted);
		buttonWarn.setImage(ImageLoader.getImage("icon/alarm.png"));
		buttonWarn.setPreserveRatio(true);
		buttonWarn.setSmooth(true);
		status.getChildren().addAll(buttonWarn);

		BorderPane borderPane = new BorderPane();
		borderPane.setLeft(status);
		borderPane.setRight(tourCount);
		tourCount.setPrefWidth(COUNTER_PREF_WIDTH);
		tourCount.setAlignment(Pos.BOTTOM_RIGHT);
		BorderPane.setAlignment(tourCount, Pos.CENTER_RIGHT);
		borderPane.setCenter(statPane);
		widget.setCenter(borderPane);
	}

	@Override
	public void updateItem(final TourBean item) {
		// Stored before the null check, so a null item still resets the current bean.
		super.setCurrentBean(item);
		if (item != null) {
			buttonStarted.visibleProperty().unbind();
			// The started icon is visible only while the tour status equals STARTED, and it tracks
			// later status changes.
			buttonStarted.visibleProperty().bind(item.getStarted().isEqualTo(EnumTourStatus.STARTED));
			// Visible properties are unbound before binding because the same widget is rebound on
			// every update.
			buttonWarn.visibleProperty().unbind();
			buttonWarn.visibleProperty().bind(item.getSeverityHighCount().greaterThan(0));

			tourName.textProperty().bind(item.getTourName());

			// Only the total is shown, e.g. "10" for ten points, unlike the done/total counter of
			// the full widget.
			tourCount.textProperty().bind(item.getPointTotalCount().asString());

			statPane.bind(item);
		}
	}

}
