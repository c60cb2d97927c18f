/*
 * Names the three attachment kinds, each with a stored integer id and the MIME type sent with its
 * content.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour;

/**
 * Kinds of meta data attachment; stored by their id.
 */
public enum EnumMetaDataAttachmentType {

	/** GPS track of a tour (GPX, stored gzipped) */
	GPS_TRACK_GPX(1, "application/gpx+xml"),
	/** log memory of a meter as CSV */
	LOG_MEMORY_CSV(2, "text/csv"),
	/** log memory of a meter as xlsx */
	LOG_MEMORY_XLSX(3, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

	/**
	 * Ids are what is stored, so they must stay unique and unchanged; valueOf(int) returns the
	 * first constant with a matching id.
	 */
	private final int id;

	private final String mimeType;

	EnumMetaDataAttachmentType(final int id, final String mimeType) {
		this.id = id;
		this.mimeType = mimeType;
	}

	/**
	 * @return the MIME type of the content, sent with the attachment
	 */
	public String getMimeType() {
		return this.mimeType;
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
		// An unknown id, e.g. 4, throws IllegalArgumentException rather than returning null.
		for (final EnumMetaDataAttachmentType elt : values()) {
			if (elt.id == id) {
				return elt;
			}
		}
		throw new IllegalArgumentException("Unknown attachment type id " + id);
	}
}
