package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarPriority;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Generic informations on command execution (global groups).
 */
@Keep
public class IzarBasicCommandTransactionInfo extends IzarBaseType {

	/**
	 * Readable device address.
	 * May be {@code null} for devices without address.
	 */
	private final String deviceAddress;
	
	/**
	 * Validity time of the command.<br>
	 * This determine the latest time for the command to be interpreted
	 * by the system.
	 */
	private final Long validityMillis;
	
	/**
	 * Specific RF adaptor address.<br>
	 * Mandatory for devices using a dedicated RF adaptor
	 */
	private String rfAdaptorAddress;
	
	/**
	 * Describes the expected/available responses on submit
	 */
	private EnumIzarResponseType responseType = EnumIzarResponseType.NORMAL;

	/**
	 * Describes the priority preferred by the caller
	 */
	private EnumIzarPriority priority = EnumIzarPriority.NORMAL;
	
	/**
	 * Execution time stamp of the command
	 */
	private Long executionTime;

	/**
	 * Constructor
	 * 
	 * @param deviceAddress Readable device address
	 * @param validityMillis Validity time of the command (if the command must 
	 * 	be exercised for an important period after submit, an timestamp can be passed in the future, e.g. last second of the day after midnight)
	 */
	public IzarBasicCommandTransactionInfo(final String deviceAddress,
			final Long validityMillis) {
		// Both values are stored as given without checks; either may be null. The validity is an
		// absolute timestamp, so a later deadline keeps the command usable longer.
		this.deviceAddress = deviceAddress;
		this.validityMillis = validityMillis;
	}
	
	/**
	 * @return Readable device address
	 */
	public String getDeviceAddress() {
		return deviceAddress;
	}
	
	/**
	 * @return Deadline time of the command
	 */
	public Long getValidityMillis() {
		return validityMillis;
	}
	
	/**
	 * @return Specific RF adaptor address
	 * 	For devices supporting only one RF adaptor, this value is empty.
	 */
	public String getRfAdaptorAddress() {
		return rfAdaptorAddress;
	}
	
	/**
	 * @param rfAdaptorAddress Specific RF adaptor address
	 */
	public void setRfAdaptorAddress(final String rfAdaptorAddress) {
		// Stays null until set, even for devices that do not need a dedicated RF adaptor.
		this.rfAdaptorAddress = rfAdaptorAddress;
	}

	/**
	 * @return the responseType
	 */
	public EnumIzarResponseType getResponseType() {
		return responseType;
	}

	/**
	 * @param responseType the responseType to set
	 */
	public void setResponseType(final EnumIzarResponseType responseType) {
		// Replaces the NORMAL default; passing null is accepted and leaves no response type.
		this.responseType = responseType;
	}

	/**
	 * @return the priority
	 */
	public EnumIzarPriority getPriority() {
		return priority;
	}

	/**
	 * @param priority the priority to set
	 */
	public void setPriority(final EnumIzarPriority priority) {
		// Replaces the NORMAL default; passing null is accepted and leaves no priority.
		this.priority = priority;
	}

	/**
	 * @return the executionTime
	 */
	public Long getExecutionTime() {
		return executionTime;
	}

	/**
	 * @param executionTime the executionTime to set
	 */
	public void setExecutionTime(final Long executionTime) {
		// Not set by the constructor, so it stays null until a caller sets it.
		this.executionTime = executionTime;
	}
	
}
