package com.bridetra.metering.izar.system.data.semantic.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The Class ReverseMapping.
 */
@Root
public class ReverseMapping {

	/** The Constant ROOT_NAME. */
	static public final String ROOT_NAME = "reverseMapping";

	/**
	 * Optional attributes, so both may be null after parsing. equals and hashCode treat two nulls
	 * as equal.
	 */
	@Attribute(name = "csiDimension", required = false)
	private String csiDimension;

	@Attribute(name = "csiDimensionExtension", required = false)
	private String csiDimensionExtension;

	/**
	 * Required attributes, so they must be present in the XML.
	 */
	@Attribute(name = "functionField")
	private int functionField;

	@Attribute(name = "tariff")
	private int tariff;

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		// The getClass comparison means a subclass instance never equals a plain ReverseMapping,
		// since this class is not final.
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (getClass() != obj.getClass()) {
			return false;
		} else {
			final ReverseMapping other = (ReverseMapping) obj;
			if (csiDimension == null) {
				if (other.csiDimension != null) {
					return false;
				}
			} else if (!csiDimension.equals(other.csiDimension)) {
				return false;
			}
			if (csiDimensionExtension == null) {
				if (other.csiDimensionExtension != null) {
					return false;
				}
			} else if (!csiDimensionExtension.equals(other.csiDimensionExtension)) {
				return false;
			}
			// Both int fields must match as well as the two strings.
			return (functionField == other.functionField) && (tariff == other.tariff);
		}
	}

	/**
	 * Gets the csi dimension.
	 *
	 * @return the csi dimension
	 */
	public String getCsiDimension() {
		return csiDimension;
	}

	/**
	 * Gets the csi dimension extension.
	 *
	 * @return the csi dimension extension
	 */
	public String getCsiDimensionExtension() {
		return csiDimensionExtension;
	}

	/**
	 * Gets the functionField.
	 *
	 * @return the functionField
	 */
	public int getFunctionField() {
		return functionField;
	}

	/**
	 * Gets the tariff.
	 *
	 * @return the tariff
	 */
	public int getTariff() {
		return tariff;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same four fields as equals, so equal mappings share a hash code.
		result = (prime * result) + (csiDimension == null ? 0 : csiDimension.hashCode());
		result = (prime * result) + (csiDimensionExtension == null ? 0 : csiDimensionExtension.hashCode());
		result = (prime * result) + functionField;
		result = (prime * result) + tariff;
		return result;
	}

	/**
	 * Sets the csi dimension.
	 *
	 * @param csiDimension
	 *            the new csi dimension
	 */
	public void setCsiDimension(final String csiDimension) {
		this.csiDimension = csiDimension;
	}

	/**
	 * Sets the csi dimension extension.
	 *
	 * @param csiDimensionExtension
	 *            the new csi dimension extension
	 */
	public void setCsiDimensionExtension(final String csiDimensionExtension) {
		this.csiDimensionExtension = csiDimensionExtension;
	}

	/**
	 * Sets the functionField.
	 *
	 * @param functionField
	 *            the functionField to set
	 */
	public void setFunctionField(final int functionField) {
		this.functionField = functionField;
	}

	/**
	 * Sets the tariff.
	 *
	 * @param tariff
	 *            the tariff to set
	 */
	public void setTariff(final int tariff) {
		this.tariff = tariff;
	}

}
