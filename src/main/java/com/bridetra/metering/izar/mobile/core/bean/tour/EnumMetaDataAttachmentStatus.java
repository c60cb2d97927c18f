/*
 * Tracks whether an attachment is local, uploaded or failed to upload, each with a fixed integer
 * id used for storage.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour;

/**
 * Upload state of a meta data attachment; stored by its id.
 */
public enum EnumMetaDataAttachmentStatus {

	/** stored on the device only */
	LOCAL(0),
	/** sent to the head-end */
	UPLOADED(1),
	/** sending to the head-end failed */
	LOCAL_ERROR(2);

	private final int id;

	EnumMetaDataAttachmentStatus(final int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * @param id the stored id
	 * @return the status of that id
	 * @throws IllegalArgumentException if no status has that id
	 */
	public static EnumMetaDataAttachmentStatus valueOf(final int id) {
		// Overloads the built-in valueOf(String) with an id lookup; an unknown id such as 3 throws
		// instead of returning null.
		for (final EnumMetaDataAttachmentStatus elt : values()) {
			if (elt.id == id) {
				return elt;
			}
		}
		throw new IllegalArgumentException("Unknown attachment status id " + id);
	}
}
