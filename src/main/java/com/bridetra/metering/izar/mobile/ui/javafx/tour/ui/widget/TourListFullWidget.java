/*
 * Dark block widget for one tour in the full list. It shows favourite, high-severity and loading
 * indicators, a localized tour type, a done/total counter and a progress bar. updateItem binds
 * these to the tour bean's properties and moves two listeners from the previous bean to the new
 * one. The favourite listener keeps the star in sync with the bean. The dirty listener hides the
 * loading spinner once the bean stops being dirty. The class is also a mouse handler that toggles
 * the favourite flag through the tour service; getButtonFav exposes the star icon it can be
 * attached to.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.widget;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractDataWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.TourProgessBarWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class TourListFullWidget extends AbstractDataWidget<TourBean, BlockWidget> implements EventHandler<MouseEvent> {

	private static final Logger LOG = LoggerFactory.getLogger(TourListFullWidget.class);
	private static final int COUNTER_PREF_WIDTH = 100;
	private static final int PREF_HEIGHT = 75;

	private final Label tourType;
	private final ImageView buttonFav, buttonWarn;
	private final Label tourCount;
	private final TourProgessBarWidget statPane;
	private final IzarProgressIndicator loadProgressIndicator;
	/**
	 * Keeps the star icon in step with the bean's favourite flag, whoever changes it.
	 */
	private final ChangeListener<Boolean> favChangeListener = (obs, oldVal, newVal) -> setIconFav(newVal);
	/**
	 * An anonymous class, not a lambda, so that `this` refers to the listener and it can detach
	 * itself. When dirty turns false, the spinner is set to full progress and hidden. The listener
	 * is removed from the current bean, which is the only bean it is attached to after updateItem.
	 */
	private final ChangeListener<Boolean> dirtyChangeListener = new ChangeListener<Boolean>() {
		public void changed(ObservableValue<? extends Boolean> obs, Boolean oldVal, Boolean newVal) {
			if (!newVal) {
				loadProgressIndicator.setProgress(1.0);
				loadProgressIndicator.setVisible(false);
				getCurrentBean().getDirty().removeListener(this);
			}
		};
	};

	public TourListFullWidget() {
		super(new BlockWidget(BlockWidget.EnumWidgetTheme.DARK));
		tourType = new Label();
		tourCount = new Label();
		buttonFav = new ImageView();
		buttonWarn = new ImageView();
		statPane = new TourProgessBarWidget();
		loadProgressIndicator = new IzarProgressIndicator();
		final BlockWidget widget = super.getMainPanel();

		widget.setPrefHeight(PREF_HEIGHT);

		final HBox status = new HBox();
		status.setSpacing(3);
		buttonFav.setPreserveRatio(true);
		buttonFav.setSmooth(true);
		status.getChildren().addAll(buttonFav);
		buttonWarn.setImage(ImageLoader.getImage("icon/high.png"));
		buttonWarn.setPreserveRatio(true);
		buttonWarn.setSmooth(true);
		status.getChildren().addAll(buttonWarn);
		
		loadProgressIndicator.setSize(15);
		status.getChildren().addAll(loadProgressIndicator);

		BorderPane borderPane = new BorderPane();
		borderPane.setLeft(status);
		borderPane.setCenter(tourType);
		borderPane.setRight(tourCount);
		tourCount.setPrefWidth(COUNTER_PREF_WIDTH);
		tourCount.setAlignment(Pos.BOTTOM_RIGHT);
		BorderPane.setAlignment(tourCount, Pos.CENTER_RIGHT);
		VBox vbox = new VBox();
		vbox.getChildren().add(borderPane);
		vbox.getChildren().add(statPane);
		widget.setCenter(vbox);

	}

	/**
	 * Exposes the star icon so a click handler can be attached to it from outside.
	 */
	public ImageView getButtonFav() {
		return buttonFav;
	}

	@Override
	public void handle(MouseEvent event) {
		final TourBean currTour = super.getCurrentBean();
		// Only clicks on a widget that already has a tour do anything; other mouse event types
		// fall through to consume.
		if (event.getEventType().equals(MouseEvent.MOUSE_CLICKED) && currTour != null) {
			try {
				final boolean favFlag = !currTour.getFavorite().get();
				// The service call comes first: if it throws, the bean and icon keep their old
				// value and the error is only logged.
				ServicesImpl.INSTANCE.getTourService().setTourFav(currTour.getIndex().get(), favFlag);
				// Setting the flag also fires favChangeListener, which sets the same icon as the
				// explicit call below.
				currTour.getFavorite().set(favFlag);
				setIconFav(favFlag);
			}
			catch (final Exception ex) {
				LOG.error(ex.getMessage(), ex);
			}
		}
		// Consumed in every case, so the event does not reach handlers further up the scene graph.
		event.consume();
	}

	public void setIconFav(final boolean isFavorite) {
		if (isFavorite) {
			buttonFav.setImage(ImageLoader.getImage("icon/star_16.png"));
		}
		else {
			buttonFav.setImage(ImageLoader.getImage("icon/star_off16.png"));
		}
	}

	@Override
	public void updateItem(final TourBean item) {
		if (item != null) {
			final TourBean oldBean = getCurrentBean();
			
			// The equals check is null-safe because item is known to be non-null; an equal tour
			// skips all rebinding.
			if (!item.equals(oldBean)) {
				if (oldBean != null) {
					// Detaching from the old tour stops its later changes from repainting this
					// widget after it shows another tour.
					oldBean.getFavorite().removeListener(this.favChangeListener);
					oldBean.getDirty().removeListener(this.dirtyChangeListener);
				}
				
				// A dirty tour shows an indeterminate spinner until the dirty listener sees false;
				// a clean one hides it at once.
				if (item.getDirty().get()) {
					item.getDirty().addListener(this.dirtyChangeListener);
					loadProgressIndicator.setProgress(-1); //spinner
					loadProgressIndicator.setVisible(true);
				}
				else {
					loadProgressIndicator.setProgress(1.0);
					loadProgressIndicator.setVisible(false);
				}

				super.setCurrentBean(item);

				item.getFavorite().addListener(this.favChangeListener);

				item.getStarted();

				setIconFav(item.getFavorite().get());

				// Unbinding first avoids an error, since the visible property may still be bound
				// to the previous tour.
				buttonWarn.visibleProperty().unbind();
				buttonWarn.visibleProperty().bind(item.getSeverityHighCount().greaterThan(0));

				getMainPanel().getHeaderUiText().textProperty().bind(item.getTourName());

				final EnumTourType type = item.getTourType().get();
				// The tour type is localized, with the enum name as the fallback when no message
				// is found.
				tourType.setText(StringUtils.defaultIfEmpty(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", type), type.name()));

				// Shows done over total, e.g. 3 done of 10 points gives "3/10", updating live as
				// either count changes.
				tourCount.textProperty().bind(item.getMeteringPointIsDoneCount().asString().concat('/').concat(item.getPointTotalCount().asString()));

				statPane.bind(item);
			}
		}
	}

}
