/*
 * Extends the WGS84 coordinate with an accuracy and a timestamp. It adds great-circle distance in
 * meters, degree-minute-second text and a formatted timestamp. The coordinate setters ignore NaN,
 * so an earlier value survives a bad reading. The string getters return an empty string while the
 * inherited field is still null.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Wgs84Coordinate;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;

import java.util.Calendar;

public final class GpsPosition extends Wgs84Coordinate {

	private static final Double EPSILON = 0.00001;

	private Double accuracy;
	private long time;

	public void setAccuracy(final Double accuracy) {
		this.accuracy = accuracy;
	}

	public void setTime(final long time) {
		this.time = time;
	}

	/**
	 * Flags a fix whose accuracy is above 50.0. The accuracy must already be set.
	 */
	public static boolean checkIfMightInvalid(final GpsPosition newPos) {
		return newPos.getAccuracy() > 50.0D;
	}

	/**
	 * Takes both latitudes first and then both longitudes. Points within EPSILON degrees on both
	 * axes count as identical and give 0.
	 */
	public static double distance(final double lat1, final double lat2, final double lon1, final double lon2) {
		double result = 0.0;
		if (Math.abs(lat1 - lat2) < EPSILON && Math.abs(lon1 - lon2) < EPSILON) {
			// quick check
			result = 0.0;
		} else {
			final double theta = lon1 - lon2;
			// The spherical law of cosines gives the cosine of the central angle between the
			// points, and acos then turns it into that angle.
			double dist = Math.sin(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2)) +
					Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(theta));
			dist = Math.acos(dist);
			dist = Math.toDegrees(dist);
			// Converts degrees of arc to nautical miles (60 per degree), then to statute miles
			// (times 1.1515), then to meters (times 1000 and 1.609344). One degree of arc comes to
			// about 111,190 m.
			dist = dist * 60.0 * 1.1515;
			dist = dist * 1000.0;
            dist = dist * 1.609344;
            result = dist;
        }
        return result;

    }

    /**
     * A missing first position gives Double.MAX_VALUE and a missing second gives 0.0, so the
     * argument order matters when one is missing. When both are complete the call goes to the
     * coordinate version.
     */
    public static double distance(final GpsPosition pos1, final GpsPosition pos2) {
        double result;
        if (pos1 == null || pos1.getLatitude() == null || pos1.getLongitude() == null) {
            result = Double.MAX_VALUE;
        } else if (pos2 == null || pos2.getLatitude() == null || pos2.getLongitude() == null) {
            result = 0.0D;
        } else {
            return distance(pos1.getLatitude(), pos2.getLatitude(), pos1.getLongitude(), pos2.getLongitude());
        }
        return result;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }

    /**
     * Reads time as milliseconds since the epoch in the default time zone and formats it through
     * XmlDateUtils.
     */
    public String getConvertTs() {
        final Calendar ts = Calendar.getInstance();
        ts.setTimeInMillis(time);
        return XmlDateUtils.INSTANCE.format(ts);
    }

    /**
     * Uses the same sign rule as the coordinates, so the caller's labels mark negative and
     * non-negative elevation.
     */
    public String getElevationString(final String NorthString, final String SouthString) {
        if (elevation == null) {
            return "";
        }
        return convertToString(elevation, NorthString, SouthString);
    }

    public String getLatitudeString(final String NorthString, final String SouthString) {
        if (latitude == null) {
            return "";
        }
        return convertToString(latitude, NorthString, SouthString);
    }

    public String getLongitudeString(final String NorthString, final String SouthString) {
        if (longitude == null) {
            return "";
        }
        return convertToString(longitude, NorthString, SouthString);
    }

    /**
     * Floors each step instead of rounding, so fractional seconds are dropped. The sign only
     * chooses the label. Example: -10.25 gives 10 degrees, 15 minutes and 0 seconds, so the text
     * is "10° 15' 0\" " followed by southString.
     */
    private String convertToString(final double value, final String northString, final String southString) {
        final StringBuilder sb = new StringBuilder();
        final double posVal = Math.abs(value);
        final int degree = (int) Math.floor(posVal);
        final double minute = (posVal - degree) * 60.0;
        final int minuteInt = (int) Math.floor(minute);
        final double second = (minute - minuteInt) * 60.0;
        sb.append(Integer.toString(degree));
        sb.append("° ");
        sb.append(Integer.toString(minuteInt));
        sb.append("' ");
        sb.append(Integer.toString((int) Math.floor(second)));
        sb.append("\" ");
        if (value < 0) {
            sb.append(southString);
        } else {
            sb.append(northString);
        }
        return sb.toString();
    }

    @Override
    public void setElevation(final Double elevation) {
        if (!elevation.isNaN()) {
            this.elevation = elevation;
        }
    }

    @Override
    public void setLatitude(final Double latitude) {
        if (!latitude.isNaN()) {
            this.latitude = latitude;
        }
    }

    @Override
    public void setLongitude(final Double longitude) {
        if (!longitude.isNaN()) {
            this.longitude = longitude;
        }
    }

    @Override
    public String toString() {
		return "Time: " + getConvertTs() + "; Longitude: " + getLongitude() + "; Latitude: " + getLatitude()
				+ "; Altitude: " + getElevation() + ";";
	}
}
