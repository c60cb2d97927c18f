package com.bridetra.metering.izar.module.readout.api.v1r0.bean.data;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Base of all measurement data. The data type is fixed by each subclass at construction, the
 * semantic stays null until setSemantic is called, and the value counts as valid until
 * setValidValue(false) is called.
 */
@Keep
public abstract class AbstractMeasurementData<S extends ISemanticValue>
{
	// - M E M B E R - V A R I A B L E S - - - - - - - - - - - - - - - - - - - - - - -

	/** The semantic for which this data is reported. */
	private       S                semantic;

	/** Whether the value retrieved from remote DUT is valid. */
	private       boolean          validValue = true;

	/** The data type of this measurement value. */
	private final EnumDataType     type;

	
	// - C O N S T R U C T O R S - - - - - - - - - - - - - - - - - - - - - - - - - - - 

	public AbstractMeasurementData(final EnumDataType t) {
		this.type = t;
	}

	
	// - P U B L I C - M E T H O D S - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * The id of this measurement data.
	 *
	 * @return The uid of the semantic or <code>"UNKNOWN"</code> if no semantic is set.
	 */
	public final String getId() {
		// Every data without a semantic gets the same id "UNKNOWN", so Measurement files all of
		// them under that one key.
		return this.semantic == null ? "UNKNOWN" : this.semantic.getUid();
	}

	/**
	 * The semantic for which this data is reported.
	 *
	 * @return The semantic of this data.
	 */
	public final S getSemantic() {
		return this.semantic;
	}

	/**
	 * Returns the type of this measurement value.
	 *
	 * @return The data type for this specific data object.
	 */
	public final EnumDataType getType() {
		return this.type;
	}

	/**
	 * The value can be invalid because of rejection by remote DUT.
	 * 
	 * @return <code>true</code> if a valid value could be retrieved or <code>false</code>
	 * if the retrieved value is invalid.
	 */
	public boolean isValidValue() {
		return this.validValue;
	}


	// - P R O T E C T E D - M E T H O D S - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * Helper method to serialize the base data that has been provided by this
	 * AbstractMeasurementData to a human readable String.
	 *
	 * @param str The StringBuilder to write the output to.
	 */
	protected final void serializeToStr(final StringBuilder str) {
		// Writes "semantic=<uid>,\ttype=<name>,\tisValid=<flag>" with no braces; subclasses wrap
		// it in "{ " and " }" and append their own fields after it.
		str.append("semantic=");
		if (this.semantic == null) {
			str.append("UNKNOWN");
		} else {
			str.append(this.semantic.getUid());
		}
		str.append(",\ttype=").append(this.type.name());
		// Goes through isValidValue() rather than the field, so a subclass that overrides it is
		// reflected here.
		str.append(",\tisValid=").append(isValidValue());
	}

	/**
	 * Sets the semantic for this data.
	 *
	 * @param value The new semantic.
	 */
	public final void setSemantic(final S value) {
		this.semantic = value;
	}

	/**
	 * Reports whether the value retrieved from remote DUT is valid or not.
	 *
	 * @param value <code>true</code> to set the value valid, <code>false</code> to mark the value invalid.
	 */
	public void setValidValue(boolean value) {
		this.validValue = value;
	}
}
