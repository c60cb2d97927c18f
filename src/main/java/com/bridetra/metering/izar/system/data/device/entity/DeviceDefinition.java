package com.bridetra.metering.izar.system.data.device.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Maps to XML with Simple. deviceKey and alarmType are required attributes; the others may be
 * absent and then stay null. Ordering uses only the device key with case ignored, so compareTo can
 * return 0 for two definitions that equals treats as different.
 */
@Root
public final class DeviceDefinition implements Comparable<DeviceDefinition> {
	/**
	 * The unique key of the device definition.
	 */
	@Attribute(name = "deviceKey")
	private String deviceKey;

	/**
	 * The generation of the device.
	 */
	@Attribute(name = "generation", required = false)
	private String generation;

	/**
	 * The type of alarm of the device.
	 */
	@Attribute(name = "alarmType")
	private String alarmtype;

	/**
	 * The offset of the due date.
	 */
	@Attribute(name = "dueDateOffset", required = false)
	private Long dueDateOffset;

	/**
	 * The supplier code of the device.
	 */
	@Attribute(name = "supplier_code", required = false)
	private String supplierCode;

	/**
	 * The sub code of the device.
	 */
	@Attribute(name = "subcode", required = false)
	private String subCode;

	/**
	 * The status of the device integration.
	 */
	@Attribute(name = "integrationStatus", required = false)
	private String integrationStatus;

	/**
	 * The limitations for the device.
	 */
	@Attribute(name = "limitations", required = false)
	private String limitations;

    /**
     * The comment of the device definition.
     */
    @Attribute(name = "comment", required = false)
    private String comment;

	/**
	 * Default constructor.
	 */
	public DeviceDefinition() {
	}

    /**
     * Creates a device definition with the given key, generation and alarm type.
     */
    public DeviceDefinition(final String aDeviceKey, final String aGeneration, final String anAlarmtype) {
        // Only these three fields are set. The optional ones stay null until their setters are
        // called.
        this.deviceKey = aDeviceKey;
        this.generation = aGeneration;
        this.alarmtype = anAlarmtype;
    }

    /**
     * Gets the key that identifies the device.
     * @return The device key.
     */
    public String getDeviceKey() {
        return this.deviceKey;
    }

    /**
     * Sets the key that identifies the device.
     * @param value The device key.
     */
    public void setDeviceKey(final String value) {
        this.deviceKey = value;
    }

    /**
     * Gets the generation of the device.
     * @return The generation of the device.
     */
    public String getGeneration() {
        return this.generation;
    }

    /**
     * Sets the generation of the device.
     * @param value The generation of the device.
     */
    public void setGeneration(final String value) {
        this.generation = value;
    }

    /**
     * Gets the type of alarm of the device.
     * @return The type of alarm of the device.
     */
    public String getAlarmtype() {
        return this.alarmtype;
    }

    /**
     * Sets the type of alarm of the device.
     * @param value The type of alarm of the device.
     */
    public void setAlarmtype(final String value) {
        this.alarmtype = value;
    }

    /**
     * Gets the offset of the due date.
     * @return The offset of the due date.
     */
    public Long getDueDateOffset() {
        return this.dueDateOffset;
    }

    /**
     * Sets the offset of the due date.
     * @param value The offset of the due date.
     */
    public void setDueDateOffset(final Long value) {
        this.dueDateOffset = value;
    }

    /**
     * Gets the supplier code of the device.
     * @return The supplier code of the device.
     */
    public String getSupplierCode() {
        return this.supplierCode;
    }

    /**
     * Sets the supplier code of the device.
     * @param value The supplier code of the device.
     */
    public void setSupplierCode(final String value) {
        this.supplierCode = value;
    }

    /**
     * Gets the sub code of the device.
     * @return The sub code of the device.
     */
    public String getSubCode() {
        return this.subCode;
    }

    /**
     * Sets the sub code of the device.
     * @param value The sub code of the device.
     */
    public void setSubCode(final String value) {
        this.subCode = value;
    }

    /**
     * Gets the status of the device integration.
     * @return The status of the device integration.
     */
    public String getIntegrationStatus() {
        return this.integrationStatus;
    }

    /**
     * Sets the status of the device integration.
     * @param value The status of the device integration.
     */
    public void setIntegrationStatus(final String value) {
        this.integrationStatus = value;
    }

    /**
     * Gets the limitations for the device.
     * @return The limitations for the device.
     */
    public String getLimitations() {
        return this.limitations;
    }

    /**
     * Sets the limitations for the device.
     * @param value The limitations for the device.
     */
    public void setLimitations(final String value) {
        this.limitations = value;
    }

    /**
     * Gets the comment.
     * @return The comment.
     */
    public String getComment() {
        return this.comment;
    }

    /**
     * Sets the comment.
     * @param value The comment.
     */
    public void setComment(final String value) {
        this.comment = value;
    }

    /**
     * Hashes exactly the six fields that equals compares. integrationStatus, limitations and
     * comment are left out of both. If a field is added to one method, it must be added to the
     * other, or equal objects could hash differently.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.alarmtype == null ? 0 : this.alarmtype.hashCode());
        result = prime * result + (this.deviceKey == null ? 0 : this.deviceKey.hashCode());
        result = prime * result + (this.dueDateOffset == null ? 0 : this.dueDateOffset.hashCode());
        result = prime * result + (this.generation == null ? 0 : this.generation.hashCode());
        result = prime * result + (this.subCode == null ? 0 : this.subCode.hashCode());
        result = prime * result + (this.supplierCode == null ? 0 : this.supplierCode.hashCode());
        return result;
    }

    /**
     * The six fields are compared with exact case, and a null only matches a null. The getClass
     * check means only another DeviceDefinition can be equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DeviceDefinition other = (DeviceDefinition) obj;
        if (this.alarmtype == null) {
            if (other.alarmtype != null) {
                return false;
            }
        } else if (!this.alarmtype.equals(other.alarmtype)) {
            return false;
        }
        if (this.deviceKey == null) {
            if (other.deviceKey != null) {
                return false;
            }
        } else if (!this.deviceKey.equals(other.deviceKey)) {
            return false;
        }
        if (this.dueDateOffset == null) {
            if (other.dueDateOffset != null) {
                return false;
            }
        } else if (!this.dueDateOffset.equals(other.dueDateOffset)) {
            return false;
        }
        if (this.generation == null) {
            if (other.generation != null) {
                return false;
            }
        } else if (!this.generation.equals(other.generation)) {
            return false;
        }
        if (this.subCode == null) {
            if (other.subCode != null) {
                return false;
            }
        } else if (!this.subCode.equals(other.subCode)) {
            return false;
        }
        if (this.supplierCode == null) {
            if (other.supplierCode != null) {
                return false;
            }
        } else if (!this.supplierCode.equals(other.supplierCode)) {
            return false;
        }
        return true;
    }

    /**
     * Case-insensitive, so "ABC" and "abc" sort as equal. Throws NullPointerException if either
     * device key is null.
     */
    @Override
    public int compareTo(DeviceDefinition definition) {
        return getDeviceKey().compareToIgnoreCase(definition.getDeviceKey());
    }
}
