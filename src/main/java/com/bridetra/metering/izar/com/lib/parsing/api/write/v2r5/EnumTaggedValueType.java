/*
 * Names the type attribute text for a tagged value: STRING writes "string" and BOOLEAN writes
 * "boolean".
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

/**
 * The type (format) of the value of a tagged value, written into its type attribute. Numbers
 * are typed in the form "number/int", see the diagnostic data reader.
 */
public enum EnumTaggedValueType {

	STRING("string"),
	BOOLEAN("boolean");

	/**
	 * This text, not name(), is what reaches the output, so renaming a constant does not change
	 * what is written.
	 */
	private final String key;

	EnumTaggedValueType(final String key) {
		this.key = key;
	}

	/**
	 * @return The text of the type attribute.
	 */
	public String getKey() {
		return key;
	}
}
