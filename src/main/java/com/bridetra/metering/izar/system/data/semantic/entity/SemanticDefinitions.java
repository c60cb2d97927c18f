package com.bridetra.metering.izar.system.data.semantic.entity;

import com.bridetra.metering.izar.system.data.IzarSystemDefinitions;
import com.bridetra.metering.izar.system.data.dictionary.entity.SemanticIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

/**
 * A container for several semantic definitions.
 */
@Root(name = SemanticDefinitions.ROOT_ELEMENT_NAME)
public final class SemanticDefinitions implements IzarSystemDefinitions {

	/** The Constant ROOT_ELEMENT_NAME. */
	public static final String ROOT_ELEMENT_NAME = "semanticDefinitions";

	/** The list of semantic definitions. */
	@ElementList(entry = "semanticDefinition", inline = true)
	private List<SemanticDefinition> semanticDefinitions;

	@Transient
	private final Map<String, Map<Integer, Map<Integer, MapEntry>>> csiDimensionsToSemanticIdMapping;

	/**
	 * Instantiates a new semantic definitions.
	 */
	public SemanticDefinitions() {
		semanticDefinitions = new ArrayList<>();
		// ConcurrentHashMap rejects null keys, so every dimension name must be non-null before the
		// mapping is built.
		csiDimensionsToSemanticIdMapping = new ConcurrentHashMap<>();
	}

	/**
	 * Instantiates a list of semantic definitions.
	 *
	 * @param definitions
	 *            {@link List} of {@link SemanticDefinition}
	 */
	public SemanticDefinitions(final List<SemanticDefinition> definitions) {
		semanticDefinitions = new ArrayList<>();
		csiDimensionsToSemanticIdMapping = new ConcurrentHashMap<>();
		// Unlike setSemanticDefinitions, a null list is not accepted here, because addAll throws
		// NullPointerException.
		semanticDefinitions.addAll(definitions);
	}

	/**
	 * Adds a new CSI mapping
	 *
	 * @param definition
	 *            the definition
	 */
	private void addCsiMapping(SemanticDefinition definition) {
		final String semanticId = definition.getSemanticId();
		// A dimension without extensions sets the default Id of its MapEntry. Each extension adds
		// its own entry under the same dimension, functionField and tariff.
		for (final Dimension d : definition.getCsiDimensions()) {
			final String dimension = d.getName();
			final int tariff = d.getTariff();
			final int functionField = d.getFunctionField();
			if (d.getDimensionExtentions().isEmpty()) {
				addMapEntry(dimension, functionField, tariff, semanticId, null);
			} else {
				for (final String dimensionExtension : d.getDimensionExtentions()) {
					addMapEntry(dimension, functionField, tariff, semanticId, dimensionExtension);
				}
			}
		}

	}

	/**
	 * Adds a map entry.
	 *
	 * @param dimension
	 *            the dimension
	 * @param functionField
	 *            the function field
	 * @param tariff
	 *            the tariff
	 * @param semanticId
	 *            the semantic id
	 * @param dimensionExtension
	 *            the dimension extension
	 */
	private void addMapEntry(final String dimension, final int functionField, final int tariff, final String semanticId,
			final String dimensionExtension) {
		// Creates missing levels on the way down. When two definitions share dimension,
		// functionField, tariff and extension, the later one in list order overwrites the earlier.
		if (csiDimensionsToSemanticIdMapping.containsKey(dimension)) {
			final Map<Integer, Map<Integer, MapEntry>> functionFieldMap = csiDimensionsToSemanticIdMapping
					.get(dimension);
			if (functionFieldMap.containsKey(functionField)) {
				final Map<Integer, MapEntry> tariffMap = functionFieldMap.get(functionField);
				if (tariffMap.containsKey(tariff)) {
					final MapEntry mapEntry = tariffMap.get(tariff);
					mapEntry.setSemanticId(semanticId, dimensionExtension);
				} else {
					tariffMap.put(tariff, new MapEntry(semanticId, dimensionExtension));
				}

			} else {
				// Inner levels are plain HashMaps. Only the outer map is concurrent.
				final Map<Integer, MapEntry> tariffToDimExMap = new HashMap<>();
				tariffToDimExMap.put(tariff, new MapEntry(semanticId, dimensionExtension));
				functionFieldMap.put(functionField, tariffToDimExMap);
			}
		} else {
			final Map<Integer, MapEntry> tariffToDimExMap = new HashMap<>();
			tariffToDimExMap.put(tariff, new MapEntry(semanticId, dimensionExtension));
			final Map<Integer, Map<Integer, MapEntry>> fctToTariffMap = new HashMap<>();
			fctToTariffMap.put(functionField, tariffToDimExMap);
			csiDimensionsToSemanticIdMapping.put(dimension, fctToTariffMap);
		}
	}

	/**
	 * Adds a new semantic definition.
	 *
	 * @param definition
	 *            a complete <code>SemanticDefinition</code> object with semantic id, type, IZAR module mapping and the
	 *            normalized unit.
	 */
	public void addSemanticDefinition(final SemanticDefinition definition) {
		// The CSI mapping is not updated here. Call semanticsToCsiMapping again to include this
		// definition.
		semanticDefinitions.add(definition);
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
			final SemanticDefinitions other = (SemanticDefinitions) obj;
			// Only the definitions list takes part in equality. The derived CSI mapping is
			// ignored.
			if (semanticDefinitions == null) {
				if (other.semanticDefinitions != null) {
					return false;
				}
			} else if (!semanticDefinitions.equals(other.semanticDefinitions)) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Creates a mapping to translate between short and long semantic identifiers. Returns the long semantic id as a key
	 * and the short semantic id as its value.
	 *
	 * @return the long to short mapping
	 */
	@Transient
	public Map<String, String> getLongToShortMapping() {
		// ConcurrentHashMap rejects nulls, so a definition with a null semantic id or short name
		// makes this throw NullPointerException. For duplicate long ids, the last definition's
		// short name is kept.
		final Map<String, String> shortMapping = new ConcurrentHashMap<>();
		for (final SemanticDefinition semanticDefinition : semanticDefinitions) {
			shortMapping.put(semanticDefinition.getSemanticId(), semanticDefinition.getShortName());
		}
		return shortMapping;
	}

	/**
	 * Gets the definitions.
	 *
	 * @return the definitions
	 */
	public List<SemanticDefinition> getSemanticDefinitions() {
		return Collections.unmodifiableList(semanticDefinitions);
	}

	/**
	 * Gets the semantic id to normalized unit mapping. Returns the semantic id as key and its corresponding unit as
	 * value.
	 *
	 * @return the semantic id to normalized unit mapping
	 */
	@Transient
	public Map<String, String> getSemanticToNormUnitMapping() {
		final Map<String, String> mapping = new ConcurrentHashMap<>();
		for (final SemanticDefinition semanticDefinition : semanticDefinitions) {
			if (semanticDefinition.getNormalizedUnit() != null) {
				mapping.put(semanticDefinition.getSemanticId(), semanticDefinition.getNormalizedUnit());
			}
		}
		return mapping;
	}

	/**
	 * Short to long mapping.
	 *
	 * @return the map
	 */
	@Transient
	public Map<String, String> getShortToLongMapping() {
		// Same null rule as the long-to-short mapping. For duplicate short names, the last
		// definition wins.
		final Map<String, String> mapping = new ConcurrentHashMap<>();
		for (final SemanticDefinition semanticDefinition : semanticDefinitions) {
			mapping.put(semanticDefinition.getShortName(), semanticDefinition.getSemanticId());
		}
		return mapping;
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
		return (prime * result) + (semanticDefinitions == null ? 0 : semanticDefinitions.hashCode());
	}

	/**
	 * Transforms a list of all created semantic definitions into a map of all given CSI dimensions. The mapping allows
	 * the access by csiDimensionData -> functionField -> tariff, extension. Consequently, for each possible
	 * combination of a given functionField and tariff with a specific dimension extension its matching semantic id can
	 * be accessed
	 *
	 * @return the csi dimensions to semantic id mapping
	 */
	public Map<String, Map<Integer, Map<Integer, MapEntry>>> semanticsToCsiMapping() {

		// Rebuilt from scratch on every call, so entries of removed or replaced definitions do not
		// linger. The returned map is the live internal one, so a later call clears and refills
		// what earlier callers hold.
		csiDimensionsToSemanticIdMapping.clear();

		for (final SemanticDefinition semanticDefinition : semanticDefinitions) {
			if (semanticDefinition.getCsiDimensions() != null) {
				addCsiMapping(semanticDefinition);
			}
		}
		return csiDimensionsToSemanticIdMapping;
	}

	/**
	 * Create UID to Semantic Definition Mapping.
	 *
	 * @return the mapping from UID to Semantic Definition
	 */
	public Map<String, SemanticDefinition> getUidToSemanticIdMapping() {
		final Map<String, SemanticDefinition> uidToSemanticDefinitionMap = new HashMap<>();
		for (final SemanticDefinition semanticDefinition : semanticDefinitions) {
			for (final SemanticIdentifier semanticIdentifier : semanticDefinition.getSemanticIdentifiers()) {
				// A UID used by several definitions maps to the last one in list order.
				uidToSemanticDefinitionMap.put(semanticIdentifier.getUid(), semanticDefinition);
			}
		}
		return uidToSemanticDefinitionMap;
	}

	/**
	 * Sets a list of semantic definitions.
	 *
	 * @param definitions
	 *            {@link List} of {@link SemanticDefinition}.
	 */
	public void setSemanticDefinitions(final List<SemanticDefinition> definitions) {
		final List<SemanticDefinition> copy = new ArrayList<>();
		if (definitions != null) {
			copy.addAll(definitions);
		}
		semanticDefinitions = copy;
	}

}
