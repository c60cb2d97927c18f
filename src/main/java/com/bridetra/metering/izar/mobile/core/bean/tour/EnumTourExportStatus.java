/*
 * Holds the export state of a tour, with N as its only value.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour;

/**
 * Export state of a tour; stored by name.
 */
public enum EnumTourExportStatus {

	/** not exported */
	N;

	/**
	 * @param code the stored name
	 * @return the status of that name, {@link #N} if the name is unknown
	 */
	public static EnumTourExportStatus getFromCode(final String code) {
		for (final EnumTourExportStatus elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		// Any other stored name, or null, falls back to N.
		return N;
	}
}
