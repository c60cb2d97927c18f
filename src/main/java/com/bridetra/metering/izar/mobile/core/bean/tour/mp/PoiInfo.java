/*
 * Holds the location of a metering point as string properties in the map inherited from
 * AbstractPropBean, each keyed by the name() of a Field constant, so a value set under STREET is
 * read back under the key "STREET". Values are read from and written to that map only when asked
 * for, which is why postLoad has nothing to fill in. The double getter reads the same stored
 * string under the same key.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

/**
 * The location of a metering point: address, pit and GPS position. Each field is kept under its
 * name.
 */
public final class PoiInfo extends AbstractPropBean {

	private static final long serialVersionUID = 4913020372620374011L;

	/**
	 * The fields of a location.
	 */
	public enum Field {
		STORAGE_ID,
		TS,
		LABEL,
		/** key of the site the metering point belongs to */
		Sitekey,
		STREET,
		STREET_NUMBER,
		STREET_NUMBER_ADD_ON,
		STREET_NUMBER_ADD_ON_FLOOR,
		STREET_NUMBER_ADD_ON_ROOM,
		ZIPCODE,
		CITY,
		COUNRTY,
		BUILDING_NUMBER,
		AREA_NUMBER,
		PIT_NAME,
		PIT_NUMBER,
		DIGICODE,
		ADD_INFO,
		PICTURE,
		GPS_LAT,
		GPS_LON,
		GPS_ALT,
		/** latitude as it came from the head-end */
		GPS_LAT_BR,
		/** longitude as it came from the head-end */
		GPS_LON_BR,
		/** altitude as it came from the head-end */
		GPS_ALT_BR
	}

	public PoiInfo() {
		super(true);
	}

	/**
	 * @param field the field
	 * @return the value, or null if it is not set
	 */
	public String get(final Field field) {
		return getAsString(field.name());
	}

	/**
	 * @param field the field
	 * @param value the value; null removes the field
	 */
	public void set(final Field field, final String value) {
		// Removing the key instead of storing null means get returns null both for a field never
		// set and for one cleared here.
		if (value == null) {
			getProperties().remove(field.name());
		} else {
			getProperties().put(field.name(), value);
		}
	}

	/**
	 * @param field the field
	 * @return the value as number, or null if it is not set or not a number
	 */
	public Double getAsNullAbleDouble(final Field field) {
		return getAsNullAbleDouble(field.name());
	}

	@Override
	protected void postLoad() {
		// the fields are read from the properties when asked for
	}

	@Override
	public String toString() {
		// Prints the whole property map, so every set field shows up with its enum name as key.
		return "PoiInfo(" + getProperties() + ")";
	}
}
