package com.bridetra.metering.izar.module.readout.api.v1r0.bean.data;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * Source identification base information of a measurement for data identification.
 * For other information a 
 * <code>Map&lt;String, String&gt;</code> is available for custom data.  
 *
 */
@Keep
public class MeasurementSource {
  
	/** A possible identifier for the DUT from which this measurements come. */
	private Identifiable identifier;

	/** A Map to store additional information associated with this measurement. */
	private final Map<String, String> info = new HashMap<String, String>();


	/**
	 * The identifier stays null until setUid is called.
	 */
	public MeasurementSource() {
		// just a default constructor
	}

	/**
	 * Returns the generic Izar UID encapsulated as {@link Identifiable} if this 
	 * measurement has been taken from a known device.
	 *
	 * @return The UID of the DUT from which this measurements come or <code>null</code> 
	 * if no such information could be retrieved.
	 */
	public final Identifiable getUid() {
		return this.identifier;
	}

	/**
	 * Sets the UID of the DUT from which this measurements come.
	 *
	 * @param identifier the encapsulated {@link Identifiable} or <code>null</code>.
	 */
	public final void setUid(final Identifiable identifier) {
		this.identifier = identifier;
	}

	/**
	 * A Map to store additional informations associated with this measurement.
	 *
	 * @return A Map<String, String> to store additional informations associated
	 * with this measurement.
	 */
	public final Map<String, String> getInfo() {
		// Returns the internal HashMap itself, not a copy; callers add entries to it directly, and
		// its iteration order is unspecified.
		return this.info;
	}
}
