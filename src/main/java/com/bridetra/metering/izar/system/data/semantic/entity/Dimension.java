package com.bridetra.metering.izar.system.data.semantic.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The Class Dimension.
 */
@Root
public final class Dimension {

	/**
	 * Element name under which a dimension is written in XML.
	 */
	static public final String ROOT_NAME = "dimension";

	/**
	 * Optional in XML, so it may stay null. equals and hashCode treat two nulls as equal.
	 */
	@Attribute(name = "additionalInfo", required = false)
	private String additionalInfo;

	/** Extension of the dimension. */
	@ElementList(entry = "extension", name = "dimensionExtentions", required = false)
	private List<String> dimensionExtentions;

	/** The name of the dimension. */
	@Attribute(name = "name")
	private String name;

	/** The tariff information of the dimension. */
	@Attribute(name = "tariff")
	private int tariff;

	@Attribute(name = "functionField")
	private int functionField;

	/**
	 * Instantiates a new dimension.
	 */
	public Dimension() {
		// Gives a non-null list before deserialization fills the fields. equals, hashCode and the
		// getter dereference it without a null check.
		dimensionExtentions = new ArrayList<>();
	}

	/**
	 * Instantiates a new dimension.
	 *
	 * @param name
	 *            the name
	 * @param tariff
	 *            the tariff
	 * @param functionField
	 *            the function field
	 * @param dimensionExtentions
	 *            the dimension extentions
	 */
	public Dimension(final String name, final int tariff, final int functionField,
			final List<String> dimensionExtentions) {
		// Copies the given list, so later changes by the caller do not reach this object. A null
		// list leaves it empty.
		this.dimensionExtentions = new ArrayList<>();
		this.name = name;
		this.tariff = tariff;
		this.functionField = functionField;
		if (dimensionExtentions != null) {
			this.dimensionExtentions.addAll(dimensionExtentions);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (getClass() != obj.getClass()) {
			return false;
		} else {
			final Dimension other = (Dimension) obj;
			if (additionalInfo == null) {
				if (other.additionalInfo != null) {
					return false;
				}
			} else if (!additionalInfo.equals(other.additionalInfo)) {
				return false;
			}
			// List equality is order-sensitive, so the same extensions in another order make two
			// dimensions unequal.
			if (!dimensionExtentions.equals(other.dimensionExtentions)) {
				return false;
			} else if (functionField != other.functionField) {
				return false;
			} else if (name == null) {
				if (other.name != null) {
					return false;
				}
			} else if (!name.equals(other.name)) {
				return false;
			}
			return tariff == other.tariff;
		}
	}

	/**
	 * Gets the additionalInfo.
	 *
	 * @return the additionalInfo
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/**
	 * Gets the dimensionExtentions.
	 *
	 * @return the dimensionExtentions
	 */
	public List<String> getDimensionExtentions() {
		// Read-only view of the current list. setDimensionExtentions swaps in a new list, so views
		// taken earlier keep the old contents.
		return Collections.unmodifiableList(dimensionExtentions);
	}

	/**
	 * @return the functionField
	 */
	public int getFunctionField() {
		return functionField;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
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
		// Uses exactly the fields compared in equals, so equal dimensions share a hash code.
		result = (prime * result) + (additionalInfo == null ? 0 : additionalInfo.hashCode());
		result = (prime * result) + dimensionExtentions.hashCode();
		result = (prime * result) + functionField;
		result = (prime * result) + (name == null ? 0 : name.hashCode());
		return (prime * result) + tariff;
	}

	/**
	 * Sets the additionalInfo.
	 *
	 * @param additionalInfo
	 *            the additionalInfo to set
	 */
	public void setAdditionalInfo(final String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	/**
	 * Sets the dimensionExtentions.
	 *
	 * @param dimensionExtentions
	 * the dimensionExtentions to set
	 */
	@Deprecated
	public void setDimensionExtentions(final List<String> dimensionExtentions) { // NOSONAR
		// Builds the copy first and assigns it in one step. A null argument becomes an empty list.
		final List<String> copy = new ArrayList<>();
		if (dimensionExtentions != null) {
			copy.addAll(dimensionExtentions);
		}
		this.dimensionExtentions = copy;
	}

	/**
	 * @param functionField
	 *            the functionField to set
	 */
	public void setFunctionField(final int functionField) {
		this.functionField = functionField;
	}

	/**
	 * Sets the name.
	 *
	 * @param name
	 *            the name to set
	 */
	public void setName(final String name) {
		this.name = name;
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// additionalInfo is not part of this text, although equals compares it.
		return "Dimension{" + "name=" + name + ", tariff=" + tariff + ", functionField=" + functionField
				+ ", dimensionExtentions=" + dimensionExtentions + '}';
	}

}
