package com.bridetra.metering.izar.mobile.ui.javafx.maps.includes;

/**
 * Boxed Double, so implementations may return null for a missing coordinate.
 */
public interface IPlace {

	/**
	 * @return the lat
	 */
	Double getLat();
	/**
	 * @return the lon
	 */
	Double getLon();
	/**
	 * @return the displayName
	 */
	String getDisplayName();
	
}
