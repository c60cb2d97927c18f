package com.bridetra.metering.izar.mobile.core.bean.tour;

/**
 * Kinds of meta data attachment; stored by their id.
 */
public enum EnumMetaDataAttachmentType {

	/** GPS track of a tour (GPX) */
	GPS_TRACK_GPX(1),
	/** log memory of a meter as CSV */
	LOG_MEMORY_CSV(2),
	/** log memory of a meter as xlsx */
	LOG_MEMORY_XLSX(3);

	private final int id;

	EnumMetaDataAttachmentType(final int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * @param id the stored id
	 * @return the type of that id
	 * @throws IllegalArgumentException if no type has that id
	 */
	public static EnumMetaDataAttachmentType valueOf(final int id) {
		for (final EnumMetaDataAttachmentType elt : values()) {
			if (elt.id == id) {
				return elt;
			}
		}
		throw new IllegalArgumentException("Unknown attachment type id " + id);
	}
}
