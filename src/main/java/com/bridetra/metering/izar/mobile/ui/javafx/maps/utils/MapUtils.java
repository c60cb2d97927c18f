/*
 * Supplies map positions from three sources: the GPS service's current fix, a home point stored in
 * the map settings, and a fixed default point. getHomeOrDefaultLocation combines the last two, so
 * it always yields a position.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MapParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import org.mapsforge.core.model.LatLong;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MapUtils {

	private static final Logger LOG = LoggerFactory.getLogger(MapUtils.class);
	
	public static final MapUtils INSTANCE = new MapUtils();

	/**
	 * Used only through getDefaultLocation, which builds a fresh LatLong on each call.
	 */
	private static final double DEFAULT_LON = 11.055144074668;
	private static final double DEFAULT_LAT = 49.41184425;

	private MapUtils() {
	}

	/**
	 * Null when no GPS service is registered or it has no current position.
	 */
	public LatLong getCurrentLocation() {
		LatLong loc = null;
		final IGpsService gps = ServicesImpl.INSTANCE.getGpsService();
		if (gps != null) {
			final GpsPosition gpsPosition = gps.getCurrentPosition();
			if (gpsPosition != null) {
				loc = new LatLong(gpsPosition.getLatitude().doubleValue(), gpsPosition.getLongitude().doubleValue());
			}
		}
		return loc;
	}

	public LatLong getDefaultLocation() {
		return new LatLong(DEFAULT_LAT, DEFAULT_LON);
	}

	/**
	 * Null if either home coordinate is unset, or if the settings lookup throws; the exception is
	 * logged briefly as a warning and in full at debug level.
	 */
	public LatLong getHomeLocation() {
		LatLong loc = null;
		try {
			final MapParameter mapParam = ServicesImpl.INSTANCE.getSettingsService().getConfig(new MapParameter());
			final Double lat = mapParam.getHomeLat();
			final Double lon = mapParam.getHomeLon();
			if (lat != null && lon != null) {
				loc = new LatLong(lat, lon);
			}
		} catch (final Exception e) {
			LOG.warn(e.getMessage());
			LOG.debug(e.getMessage(),e);
		}
		return loc;
	}

	public LatLong getHomeOrDefaultLocation() {
		LatLong loc = this.getHomeLocation();
		if (loc == null) {
			loc = this.getDefaultLocation();
		}
		return loc;
	}

}
