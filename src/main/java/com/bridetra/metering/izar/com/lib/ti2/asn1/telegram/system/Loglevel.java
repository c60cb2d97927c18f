/*
 * Three log levels with the sparse wire ids 3, 4 and 6. searchByID maps an Integer back to a level
 * and returns null for anything else.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

/**
 * The log levels of the device, by their numeric id on the wire (the syslog severities).
 */
public enum Loglevel {

	ERROR(3),
	WARNING(4),
	INFO(6);

	private final int id;

	Loglevel(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * @param id The numeric id of a log level.
	 * @return The level with this id, or null for null or an unknown id.
	 */
	public static Loglevel searchByID(final Integer id) {
		if (id != null) {
			for (final Loglevel level : values()) {
				// Unboxing here needs the null check above; id 5 lies in the gap and gives null,
				// as does 0.
				if (level.id == id) {
					return level;
				}
			}
		}
		return null;
	}
}
