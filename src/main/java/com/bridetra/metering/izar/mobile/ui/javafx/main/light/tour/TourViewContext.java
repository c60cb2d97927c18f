package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * Context used by all tour views to share data between tour-views.
 */
public final class TourViewContext {
	
	/**
	 * Plain field, not a property, so nothing is notified when it changes. Views must read it with
	 * getTour.
	 */
	private TourBean tour;
	/**
	 * Final, so bindings and listeners on the returned property stay attached for the life of this
	 * context.
	 */
	private final ObjectProperty<TourBean> startedTour = new SimpleObjectProperty<>();

	/**
	 * @param newTour set the current tour.
	 */
	public void setTour(final TourBean newTour) {
		tour = newTour;
	}

	/**
	 * @return the tour or null if not set
	 */
	public TourBean getTour() {
		return tour;
	}

	/**
	 * @return started tour
	 */
	public ObjectProperty<TourBean> getStartedTour() {
		return startedTour;
	}

}
