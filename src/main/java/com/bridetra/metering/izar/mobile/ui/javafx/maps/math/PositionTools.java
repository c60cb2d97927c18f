package com.bridetra.metering.izar.mobile.ui.javafx.maps.math;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;

import java.util.List;

import javafx.geometry.Point2D;

import org.mapsforge.core.model.LatLong;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that convert between latitude/longitude and fractional tile-grid coordinates, and
 * read GPS positions from metering points.
 */
public final class PositionTools {

    private static final Logger LOG = LoggerFactory.getLogger(PositionTools.class);


	private PositionTools() {
		super();
	}
    
	/**
	 * Convert geo location to tile coordinates (fractional tile column and row)
	 * @param lat lat of the location
	 * @param lon long of the location
	 * @param zoom current zoom level
	 * @return Point2D with coords relative to the tile grid
	 */
	public static Point2D convertGeoLocationToScreenCoordinates(double lat,double lon,int zoom) {		
		// Standard spherical Mercator tile formula: x runs 0..n from lon -180 to 180, and y grows
		// southwards. Latitudes near ±90 push y far outside 0..n.
		double lat_rad=Math.toRadians(lat);

		// Worked example: lat 0, lon 0, zoom 1 gives n = 2, tileX = 0.5 * 2 = 1, tileY = (1 -
		// ln(1) / π) * 2 / 2 = 1.
		double n = Math.pow(2, zoom);
		double tileX = ((lon + 180.00) / 360.00) * n;
		double tileY = (1 - (Math.log(Math.tan(lat_rad) + 1.0 / Math.cos(lat_rad)) / Math.PI)) * n / 2;
		
		// The fractional part is kept, because it locates the point inside its tile.
		double tileXInt = tileX;
		double tileYInt = tileY;
		
		return new Point2D(tileXInt,tileYInt);
		
	}

	/**
	 * Convert the relative to the big map TILES coordinates
	 * and returns the real lat,lon of the point that is referred
	 * @param tileXInt n of tiles from top left tile representing map view
	 * @param tileYInt n of tiles from top left tile representing map view
	 * @param zoom current zoom level
	 * @return lat,lon of the aimed point
	 */
	public static LatLong convertScreenCoordinatesToGeoLocation(double tileXInt,double tileYInt,int zoom){
		//n = 2^ zoom
		int n = 1 << zoom;
		
		//lon
		double lon= tileXInt / n * 360.0 - 180.0;
		//latRad
		double lat_rad = Math.atan(Math.sinh(Math.PI *(1 - 2 *tileYInt / n)));
		//lat
		double lat=(lat_rad * 180.0 / Math.PI);
		// Inverse of the conversion above: tile (1, 1) at zoom 1 gives lat 0, lon 0. n comes from
		// an int shift, so zoom must stay below 31, or 1 << zoom overflows.
		return new LatLong(lat,lon);
	}
	
	/**
	 * Returns null when the point, its location or either coordinate is missing, or when LatLong
	 * rejects the values.
	 */
	public static LatLong createLatLon(final MeteringPointBean meteringPoint) {
		LatLong latLon = null;
		if (meteringPoint != null && meteringPoint.getLocation() != null) {
			final PoiInfo location = meteringPoint.getLocation().getValue();
			Double lat = location.getAsNullAbleDouble(PoiInfo.Field.GPS_LAT);
			Double lon = location.getAsNullAbleDouble(PoiInfo.Field.GPS_LON);
			if (lat != null && lon != null) {
				try {
					latLon = new LatLong(lat, lon);
				} catch (IllegalArgumentException e) {
					// A rejected coordinate pair is only logged, and the method then returns null.
					LOG.error("Not able to create lat long for {} ", meteringPoint.getMeterSerialNumberOrOsnSub().get(), e);
				}
			}
		}
		return latLon;
	}

	/**
	 * Like createLatLon, but reads the best-reading coordinate fields.
	 */
	public static LatLong createLatLonBestReading(final MeteringPointBean meteringPoint) {
		LatLong latLon = null;
		if (meteringPoint != null) {
			final PoiInfo location = meteringPoint.getLocation().get();

			Double lat = location.getAsNullAbleDouble(PoiInfo.Field.GPS_LAT_BR);
			Double lon = location.getAsNullAbleDouble(PoiInfo.Field.GPS_LON_BR);
			if (lat != null && lon != null) {
				try {
					latLon = new LatLong(lat, lon);
				} catch (IllegalArgumentException e) {
					LOG.error("Not able to create best reading lat long for {} ", meteringPoint.getMeterSerialNumberOrOsnSub().get(), e);
				}
			}
		}
		return latLon;
	}

	/**
	 * Find the maximum latitude inside a list
	 * @param positions list of lat,lon
	 * @return if it is valid return the maximum latitude otherwise null
	 */
	public static Double findMaxLat(final List<LatLong> positions) {
		// Null entries are skipped; a null list, an empty list or an all-null list gives null.
		Double maxLat = null;
		if(positions!=null) {
			for(LatLong currentPosition : positions) {
				if(currentPosition!=null && (maxLat==null || (currentPosition.getLatitude()>maxLat) )) {
					maxLat=currentPosition.getLatitude();
				}
			}
		}
		return maxLat;
	}
	
	/**
	 * Find the maximum longitude inside a list
	 * @param positions list of lat,lon
	 * @return if it is valid return the maximum longitude otherwise null
	 */
	public static Double findMaxLon(final List<LatLong> positions) {
		Double maxLon = null;
		if(positions!=null) {
			for(LatLong currentPosition : positions) {
				if(currentPosition!=null && (maxLon==null || (currentPosition.getLongitude()>maxLon) )) {
					maxLon=currentPosition.getLongitude();
				}
			}
		}
		return maxLon;
	}
	
	/**
	 * Find maximum Y in a list of Point2d
	 * @param positions list of points
	 * @return the maximum Y value
	 */
	public static double findMaxY(final List<Point2D> positions) {
		// -Double.MAX_VALUE, not Double.MIN_VALUE, because MIN_VALUE is the smallest positive
		// double. A null or empty list returns -Double.MAX_VALUE, so callers must treat that as
		// "no points".
		double max = -Double.MAX_VALUE;
		if(positions!=null) {
			for(Point2D currentPosition : positions) {
				max = currentPosition.getY()>max ? currentPosition.getY() : max;
			}
		}
		return max;
	}
	
	/**
	 * Find the minimum latitude inside a list
	 * @param positions list of lat,lon
	 * @return if it is valid return the minimum latitude otherwise null
	 */
	public static Double findMinLat(final List<LatLong> positions) {
		Double minLat = null;
		if(positions!=null) {
			for(LatLong currentPosition : positions) {
				if(currentPosition!=null && (minLat==null || (currentPosition.getLatitude()<minLat) )) {
					minLat=currentPosition.getLatitude();
				}
			}
		}
		return minLat;
	}
	
	/**
	 * Find the minimum longitude inside a list
	 * @param positions list of lat,lon
	 * @return if it is valid return the minimum longitude otherwise null
	 */
	public static Double findMinLon(final List<LatLong> positions) {
		Double minLon = null;
		if(positions!=null) {
			for(LatLong currentPosition : positions) {
				if(currentPosition!=null && (minLon==null || (currentPosition.getLongitude()<minLon) )) {
					minLon=currentPosition.getLongitude();
				}
			}
		}
		return minLon;
	}
	
	/**
	 * Find minimum X in a list of Point2d
	 * @param positions list of points
	 * @return the minimum X value
	 */
	public static double findMinX(final List<Point2D> positions) {
		// A null or empty list returns Double.MAX_VALUE, so callers must treat that as "no
		// points".
		double min = Double.MAX_VALUE;
		if(positions!=null) {
			for(Point2D currentPosition : positions) {
				min = currentPosition.getX()<min ? currentPosition.getX() : min;
			}
		}
		return min;
	}
	
	/**
	 * Find minimum Y in a list of Point2d
	 * @param positions list of points
	 * @return the minimum Y value
	 */
	public static double findMinY(final List<Point2D> positions) {
		double min = Double.MAX_VALUE;
		if(positions!=null) {
			for(Point2D currentPosition : positions) {
				min = currentPosition.getY()<min ? currentPosition.getY() : min;
			}
		}
		return min;
	}

	/**
	 * Return the GPS position from Location object.
	 * 
	 * @param meteringPoint The meter point which includes the information about the location.
	 * @return The GPS position or null if the information not exists.
	 */
	public static LatLong getGPSPosition(final MeteringPointBean meteringPoint) {
		// The plain GPS pair wins, and the best-reading pair is used only when lat or lon is
		// missing. Fields from the two pairs are never mixed.
		LatLong position = null;
		final PoiInfo location = meteringPoint.getLocation().get();
		
		final Double lat = location.getAsNullAbleDouble(PoiInfo.Field.GPS_LAT);
		final Double lon = location.getAsNullAbleDouble(PoiInfo.Field.GPS_LON);
		final Double lat_br = location.getAsNullAbleDouble(PoiInfo.Field.GPS_LAT_BR);
		final Double lon_br = location.getAsNullAbleDouble(PoiInfo.Field.GPS_LON_BR);
		
		if (lat != null && lon != null ) {
			// Unlike createLatLon, nothing here catches an IllegalArgumentException from LatLong.
			position = new LatLong(lat, lon);
		}
		else if (lat_br != null && lon_br != null ) {
			position = new LatLong(lat_br, lon_br);
		}
		
		return position;
	}
	
	/**
	 * Return <b>true</b> if the GPS position (Best Reading) is set otherwise <b>false</b>.
	 * 
	 * @param meteringPoint The meter point which includes the information about the location.
	 * @return <b>true</b> if the GPS position (Best Reading) is set otherwise <b>false</b>.
	 */
	public static boolean isGPSPositionBestreadingSet(final MeteringPointBean meteringPoint) {
		// Both best-reading fields must be set; a single coordinate counts as not set.
		final PoiInfo location = meteringPoint.getLocation().get();
		
		final Double lat_br = location.getAsNullAbleDouble(PoiInfo.Field.GPS_LAT_BR);
		final Double lon_br = location.getAsNullAbleDouble(PoiInfo.Field.GPS_LON_BR);
		
		return lat_br != null && lon_br != null;
	}
	
}
