package com.bridetra.metering.izar.mobile.core.services.impl.tour.internal;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilterParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class to create a {@link IDeviceMatcher}.
 * 
 */
public final class DeviceMatcherFactory {
	/** Logger of this class. */
	private static final Logger LOG = LoggerFactory.getLogger(DeviceMatcherFactory.class);

	/** Singleton access. */
	public static final DeviceMatcherFactory INSTANCE = new DeviceMatcherFactory();

	/** Private constructor. */
	private DeviceMatcherFactory() {
	}

	/**
	 * Factory method, which decides which {@link IDeviceMatcher} to create
	 * depending on the passed {@link Tour}.
	 * 
	 * @param tourArg
	 *            The tour which the {@link IDeviceMatcher} belongs to.
	 * @param mpLimitArg
	 *            The limit for the number of metering points in the tour.
	 * 
	 * @return an instance of a {@link IDeviceMatcher} or null.
	 * 
	 */
	public IDeviceMatcher createMatcher(final Tour tourArg, final int mpLimitArg) {
		// no device matcher for a null tour instance
		IDeviceMatcher result;

		// A null tour yields a null matcher, and callers must handle it.
		if (tourArg == null) {
			result = null;
		} else if (tourArg.getTourType() == EnumTourType.ADHOC) {
			// create adhoc filter
			final List<String> manufacturer = new ArrayList<>();
			final List<String> deviceTypeBytes = new ArrayList<>();
			// If loading fails, the lists stay empty and OR stays set. The ad hoc matcher then
			// sees no filters and accepts every device up to the limit.
			boolean isDisjunction = true; // use OR is default

			// getConfig runs before any list is filled, so a failure leaves both lists empty
			// rather than half filled.
			try {
				final FilterParameter filterParameter = ServicesImpl.INSTANCE.getSettingsService()
						.getConfig(new FilterParameter());
				manufacturer.addAll(filterParameter.getManufacturer());
				deviceTypeBytes.addAll(filterParameter.getDeviceTypeBytes());
				isDisjunction = filterParameter.isDisjunction();
			} catch (final IOException e) {
				LOG.error("Cannot load filter parameter.", e);
			}

			result = new DeviceMatcherAdHoc(tourArg, mpLimitArg, manufacturer, deviceTypeBytes, isDisjunction);
		} else {
			// Every tour type other than ADHOC gets the full matcher, and the point limit is not
			// passed to it.
			result = new DeviceMatcherFull(tourArg);
		}

		return result;
	}

}
