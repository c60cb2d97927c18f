/*
 * Pairs a started tour with the device matcher created for it once in the constructor, from the
 * tour and the metering-point limit.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour.internal;

import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;

public final class StartedTourInfo {

	/** The started tour **/
	private final Tour tour;

	/** The selected matcher **/
	private final IDeviceMatcher matcher;

	public Tour getTour() {
		return this.tour;
	}

	public IDeviceMatcher getMatcher() {
		return this.matcher;
	}

	public StartedTourInfo(final Tour tour, final int mpLimit) {
		super();
		this.tour = tour;
		this.matcher = DeviceMatcherFactory.INSTANCE.createMatcher(tour, mpLimit);
	}
}
