package com.bridetra.metering.izar.system.data.semantic.entity;

import com.bridetra.metering.izar.system.data.dictionary.entity.SemanticIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The Class SemanticDefinition. A Semantic definition describes the information context of measurement data. Each
 * semantic definition has a corresponding <code>datatype</code>.
 */
@Root
public final class SemanticDefinition {

	/**
	 * Element name under which a definition is written in XML.
	 */
	static public final String ROOT_NAME = "semanticDefinition";

	/**
	 * The semantic definition is enriched with a list of dimensions. A dimension contains information regarding the
	 * semantic identifier and the data point tag
	 */
	@ElementList(entry = "dimension", name = "csiDimensions")
    private List<Dimension> csiDimensions;

	/**
	 * Optional element. getSemanticToNormUnitMapping in SemanticDefinitions skips definitions
	 * where this is null.
	 */
	@Element(name = "normalizedUnit", required = false)
	private String normalizedUnit;

	/**
	 * The semantic identifiers of the IZAR module mappings.
	 */
	@ElementList(entry = "semantic", name = "izarModuleMappings")
    private List<SemanticIdentifier> semanticIdentifiers;

	/**
	 * The semantic identifier. Usally in a long version for ex. EnergyActiveTotal.
	 */
	@Attribute(name = "semanticId")
    private String semanticId;

	/** The short name is used to identifier for example in application defined data points. */
	@Attribute(name = "shortName")
    private String shortName;

	/**
	 * The type of the corresponding data point. This can be simple types or more complex data types e.g.
	 * IgpSchirmnummer.
	 */
	@Element(name = "type")
    private Class<?> type;

	/**
	 * Instantiates a new semantic definition.
	 */
	public SemanticDefinition() {
		// Both lists start empty until deserialization or the setters assign them. Both lists are
		// required elements in the XML.
		semanticIdentifiers = new ArrayList<>();
		csiDimensions = new ArrayList<>();
	}

	/**
	 * Instantiates a new semantic definition.
	 *
	 * @param semanticId
	 *            the semantic id
	 * @param shortName
	 *            the short name
	 * @param type
	 *            the type
	 * @param csiDimensions
	 *            the csi dimensions
	 * @param semanticIdentifiers
	 *            the semantic identifiers
	 */
	public SemanticDefinition(final String semanticId, final String shortName, final Class<?> type,
			final List<Dimension> csiDimensions, final List<SemanticIdentifier> semanticIdentifiers) {
		// Both lists are copied, so the caller's lists can change afterwards without affecting
		// this definition. Null lists become empty.
		this.semanticIdentifiers = new ArrayList<>();
		this.semanticId = semanticId;
		this.shortName = shortName;
		this.type = type;
		// Reuses the setter for the copy and the null-to-empty rule.
		setCsiDimensions(csiDimensions);
		if (semanticIdentifiers != null) {
			this.semanticIdentifiers.addAll(semanticIdentifiers);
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
			final SemanticDefinition other = (SemanticDefinition) obj;
			// Objects.equals tolerates null fields. The lists compare element by element in order,
			// so reordered dimensions or identifiers make definitions unequal.
			if (!Objects.equals(semanticId, other.semanticId)) {
				return false;
			} else if (!Objects.equals(shortName, other.shortName)) {
				return false;
			} else if (!Objects.equals(normalizedUnit, other.normalizedUnit)) {
				return false;
			} else if (!Objects.equals(semanticIdentifiers, other.semanticIdentifiers)) {
				return false;
			} else if (!Objects.equals(csiDimensions, other.csiDimensions)) {
				return false;
			}
			return Objects.equals(type, other.type);
		}
	}

	/**
	 * Gets the csiDimensions.
	 *
	 * @return the csiDimensions
	 */
	public List<Dimension> getCsiDimensions() {
		// Read-only view. To change the dimensions, pass a new list to setCsiDimensions.
		return Collections.unmodifiableList(csiDimensions);
	}

	/**
	 * @return the <code>SemanticIdentifier</code> list.
	 */
	public List<SemanticIdentifier> getSemanticIdentifiers() {
		return Collections.unmodifiableList(semanticIdentifiers);
	}

	/**
	 * Gets the normalized unit.
	 *
	 * @return the normalized unit
	 */
	public String getNormalizedUnit() {
		return normalizedUnit;
	}

	/**
	 * Gets the semantic id.
	 *
	 * @return the semantic id
	 */
	public String getSemanticId() {
		return semanticId;
	}

	/**
	 * Gets the short name. The short name is used to identifier for example in application defined data points.
	 *
	 * @return the short name.
	 */
	public String getShortName() {
		return shortName;
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public Class<?> getType() {
		return type;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Seed 3 and factor 47 over the same six fields as equals, so equal definitions share a
		// hash code. The field order here differs from equals, which does not matter.
		int hash = 3;
		hash = (47 * hash) + Objects.hashCode(semanticId);
		hash = (47 * hash) + Objects.hashCode(semanticIdentifiers);
		hash = (47 * hash) + Objects.hashCode(csiDimensions);
		hash = (47 * hash) + Objects.hashCode(shortName);
		hash = (47 * hash) + Objects.hashCode(type);
		return (47 * hash) + Objects.hashCode(normalizedUnit);
	}

	/**
	 * Sets the semanticIdentifiers.
	 *
	 * @param semanticIdentifiers
	 *            the <code>SemanticIdentifier</code> list to set
	 */
	protected void setSemanticIdentifiers(final List<SemanticIdentifier> semanticIdentifiers) {
		// Builds the copy before assigning, so the field never holds a partly filled list. Null
		// becomes an empty list.
		final List<SemanticIdentifier> copy = new ArrayList<>();
		if (semanticIdentifiers != null) {
			copy.addAll(semanticIdentifiers);
		}
		this.semanticIdentifiers = copy;
	}

	/**
	 * Sets the csiDimensions.
	 *
	 * @param csiDimensions
	 *            the csiDimensions to set
	 */
	public void setCsiDimensions(final List<Dimension> csiDimensions) {
		// Same copy rule as setSemanticIdentifiers. The caller keeps ownership of the list it
		// passes.
		final List<Dimension> copy = new ArrayList<>();
		if (csiDimensions != null) {
			copy.addAll(csiDimensions);
		}
		this.csiDimensions = copy;
	}

	/**
	 * Sets the normalized unit.
	 *
	 * @param normalizedUnit
	 *            the new normalized unit
	 */
	public void setNormalizedUnit(final String normalizedUnit) {
		this.normalizedUnit = normalizedUnit;
	}

	/**
	 * Sets the semantic id.
	 *
	 * @param semanticId
	 *            the semantic id to set
	 */
	public void setSemanticId(final String semanticId) {
		this.semanticId = semanticId;
	}

	/**
	 * Sets the short name. The short name is used to identifier for example in application defined data points.
	 *
	 * @param shortName
	 *            the new short name
	 */
	public void setShortName(final String shortName) {
		this.shortName = shortName;
	}

	/**
	 * Sets the type.
	 *
	 * @param type
	 *            the type to set
	 */
	public void setType(final Class<?> type) {
		this.type = type;
	}

}
