package com.bridetra.metering.izar.mobile.core.services.impl.tour.internal;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;

/**
 * Base for the tour device matchers; createMeteringPoint gives new points their tour id, position
 * and starting action in one step.
 */
public abstract class AbstractDeviceMatcher implements IDeviceMatcher {
	/**
	 * Creates a new {@link MeteringPoint} for the given tour at position
	 * <code>indexParameter</code>.
	 * 
	 * @param tourIdParameter
	 *            The id of the tour the {@link MeteringPoint} belongs to.
	 * @param indexParameter
	 *            The position of the {@link MeteringPoint} in the tour.
	 * @return The created {@link MeteringPoint}.
	 */
	protected final MeteringPoint createMeteringPoint(final long tourIdParameter, final int indexParameter) {
		final MeteringPoint meteringPoint = new MeteringPoint();

		meteringPoint.setTourId(tourIdParameter);
		meteringPoint.setTourPosition(indexParameter);
		// New points always start with action R; the caller sets the meter device id afterwards.
		meteringPoint.setAction(EnumMeteringPointAction.R);

		return meteringPoint;
	}
}
