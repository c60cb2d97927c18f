/*
 * Mutable bean for one tagged metadata entry: a key with its value, type, default value and
 * description, all strings that stay null until set.
 */
package com.bridetra.metering.izar.com.dto;

public class IzarTaggedValue {

	private String value;

	private String key;

	private String type;

	/**
	 * Kept apart from value; nothing here falls back to it when value is null.
	 */
	private String defaultValue;

	private String description;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
