package com.bridetra.metering.izar.com.lib.ti2.xml;

import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

/**
 * TI2 hy_tertiary schema data object. Can have any version of schema as needed for future.
 */
public final class HyTertiaryData {

	/**
	 * No data.
	 */
	public static final HyTertiaryData NO_DATA = new HyTertiaryData();

	/**
	 * Several version objects may be set at once, because no setter clears the others. hasData()
	 * and getObject() look at all of them.
	 */
	private String messageUuid;
	private EnumTi2Schema schemaVersion;
	private HyTertiary objectV1R3;
	private com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary objectV2R1;
	private com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary objectV2R3;
	private com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary objectV2R4;
	private com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary objectV2R5;

	/**
	 * Get the uuid of the message.
	 * 
	 * @return the uuid
	 */
	public String getMessageUuid() {
		return this.messageUuid;
	}

	/**
	 * Set the message uuid.
	 * 
	 * @param messageUuid
	 *            the uuid
	 */
	public void setMessageUuid(final String messageUuid) {
		this.messageUuid = messageUuid;
	}

	/**
	 * Get the TI2 schema version.
	 * 
	 * @return the schema version
	 */
	public EnumTi2Schema getSchemaVersion() {
		return this.schemaVersion;
	}

	/**
	 * Set the TI2 schema version.
	 * 
	 * @param schemaVersion
	 *            the schema version
	 */
	public void setSchemaVersion(final EnumTi2Schema schemaVersion) {
		this.schemaVersion = schemaVersion;
	}

	/**
	 * Check the TI2 schema version.
	 * 
	 * @param schemaVersion
	 *            the schema version to check for
	 * @return true if versions match
	 */
	public boolean isSchemaVersion(final EnumTi2Schema schemaVersion) {
		// Enum identity comparison. A null argument matches only when no schema version has been
		// set.
		return schemaVersion == this.schemaVersion;
	}

	public HyTertiary getObjectV1R3() {
		return this.objectV1R3;
	}

	/**
	 * Setting a V1R3 object always clears messageUuid. Call setMessageUuid afterwards to keep one.
	 */
	public void setObjectV1R3(final HyTertiary objectV1R3) {
		this.objectV1R3 = objectV1R3;
		this.messageUuid = null;
	}

	public com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary getObjectV2R1() {
		return this.objectV2R1;
	}

	/**
	 * messageUuid is replaced by the message UID from the object's info, or null when the object
	 * or its info is null. The V2R3 and V2R4 setters do the same, so the uuid follows the last of
	 * these setters called.
	 */
	public void setObjectV2R1(final com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary hyTertiary) {
		this.objectV2R1 = hyTertiary;
		this.messageUuid = (this.objectV2R1 == null) ? null
				: (this.objectV2R1.getInfo() == null ? null : this.objectV2R1.getInfo().getMessageUID());
	}

	public com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary getObjectV2R3() {
		return this.objectV2R3;
	}

	public void setObjectV2R3(final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary objectV2R2) {
		this.objectV2R3 = objectV2R2;
		this.messageUuid = (this.objectV2R3 == null) ? null
				: (this.objectV2R3.getInfo() == null ? null : this.objectV2R3.getInfo().getMessageUID());
	}

	public com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary getObjectV2R4() {
		return this.objectV2R4;
	}

	public void setObjectV2R4(final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary objectV2R4) {
		this.objectV2R4 = objectV2R4;
		this.messageUuid = (this.objectV2R4 == null) ? null
				: (this.objectV2R4.getInfo() == null ? null : this.objectV2R4.getInfo().getMessageUID());
	}

	public void setObjectV2R5(final com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary objectV2R5) {
		this.objectV2R5 = objectV2R5;
	}

	public com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary getObjectV2R5() {
		return this.objectV2R5;
	}

	/**
	 * Check if data object was already set.
	 * 
	 * @return true if set already
	 */
	public boolean hasData() {
		return this.objectV1R3 != null || this.objectV2R1 != null || this.objectV2R3 != null || this.objectV2R4 != null
				|| this.objectV2R5 != null;
	}

	/**
	 * Get stored data object.
	 * 
	 * @return the object
	 */
	public Object getObject() {
		// The first non-null object wins, in the order V1R3, V2R1, V2R3, V2R4, V2R5. Returns null
		// exactly when hasData() is false.
		return (this.objectV1R3 != null) ? this.objectV1R3
				: ((this.objectV2R1 != null) ? this.objectV2R1
						: ((this.objectV2R3 != null) ? this.objectV2R3
								: ((this.objectV2R4 != null) ? this.objectV2R4
										: ((this.objectV2R5 != null) ? this.objectV2R5 : null))));
	}
}
