package com.bridetra.metering.izar.modules.sensor.status.interpreter.entity;

import com.bridetra.metering.izar.system.data.IzarSystemDefinitions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The status mapping information for a supported meter type. The data is
 * persisted into a XML file.
 */
public class StatusMappings implements IzarSystemDefinitions {

	/**
	 * The logger.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(StatusMappings.class);

	/**
	 * The name of the custom status mapping that is not based on a sensor
	 * type.
	 */
	public static final String CUSTOM_STATUS_MAPPING_NAME = "custom";

	/**
	 * The custom mapping that is not based on a sensor type.
	 */
	@Element(name = "customStatusMapping", type = StatusMapping.class)
	protected StatusMapping customStatusMapping = new StatusMapping();

	/**
	 * The mapping based on sensor types.
	 */
	@ElementList(entry = SensorStatusMapping.ELEMENT_NAME, inline = true, name = "sensorStatusMappings", type = SensorStatusMapping.class)
	protected Set<SensorStatusMapping> sensorStatusMappings = new CopyOnWriteArraySet<SensorStatusMapping>();

	/**
	 * 
	 * @return the custom map to map flags in status sources and the logic
	 *         function to combine them to an izar status.
	 */
	public StatusMapping getCustomStatusMapping() {

		return customStatusMapping;
	}

	/**
	 * Gets an unmodifiable copy of the sensor mappings.
	 * 
	 * @return the sensor mappings.
	 */
	public List<SensorStatusMapping> getSensorStatusMappings() {

		// The copy is taken before wrapping, so later adds or removes on the set do not show
		// through the returned list, and callers cannot change the set through it.
		return Collections.unmodifiableList(new ArrayList<SensorStatusMapping>(sensorStatusMappings));
	}

	/**
	 * Gets a single status mapping with the given name based on the stored
	 * sensor type names.
	 * 
	 * @param sensorTypeName the sensor type name to be checked.
	 * @return the single status mapping with the given name or <code>null</code>
	 *         if a status mapping with the status mapping name is not defined.
	 */
	public SensorStatusMapping getSensorStatusMapping(String sensorTypeName) {

		// Matching ignores case, so "Gas" and "gas" find the same mapping. A null argument never
		// matches, because equalsIgnoreCase(null) is false, so the result is null.
		for (SensorStatusMapping sensorStatusMapping : sensorStatusMappings) {
			if (sensorStatusMapping.getSensorTypeName().equalsIgnoreCase(sensorTypeName)) {
				return sensorStatusMapping;
			}
		}
		return null;
	}

	/**
	 * Gets the status mapping for the given name.
	 * 
	 * @param statusMappingName
	 *          The name of status mapping to get. It can be {@value #CUSTOM_STATUS_MAPPING_NAME} for the custom status
	 *          mapping or the name of the sensor type for a specific status mapping.
	 * @return the status mapping for the given name. If the name is not supported then <code>null</code> is returned.
	 */
	StatusMapping getStatusMapping(String statusMappingName) {

		// The custom name is tested first and ignores case. Because addSensorStatusMapping refuses
		// that name, no sensor mapping can be hidden behind it.
		if (CUSTOM_STATUS_MAPPING_NAME.equalsIgnoreCase(statusMappingName)) {
			return customStatusMapping;
		}
		return getSensorStatusMapping(statusMappingName);
	}

	/**
	 * Adds a sensor status mapping.
	 * 
	 * @param sensorStatusMappingtoAdd the sensor status mapping to be added
	 * @return the added status mapping or <code>null</code> if the status mapping is not added.
	 * @throws NotUniqueException When a status mapping with the given name already exists.
	 */
	public SensorStatusMapping addSensorStatusMapping(SensorStatusMapping sensorStatusMappingtoAdd) throws NotUniqueException {

		// Invalid input is logged and answered with null rather than an exception; only a name
		// clash throws. The null check must come first because the later checks read the name.
		if (sensorStatusMappingtoAdd == null) {
			LOG.error("A null sensor status mapping cannot be added.");
			return null;
		} else if (sensorStatusMappingtoAdd.getSensorTypeName() == null || sensorStatusMappingtoAdd.getSensorTypeName().isEmpty()) {
			LOG.error("A sensor status mapping without sensor type name cannot be added.");
			return null;
		} else if (CUSTOM_STATUS_MAPPING_NAME.equalsIgnoreCase(sensorStatusMappingtoAdd.getSensorTypeName())) {
			LOG.error("A sensor status mapping with the name {} cannot be added.", CUSTOM_STATUS_MAPPING_NAME);
			return null;
		}

		// The set's own add compares with equals, which would let two mappings whose names differ
		// only in case exist side by side. This loop makes names unique regardless of case.
		for (SensorStatusMapping sensorStatusMapping : sensorStatusMappings) {
			if (sensorStatusMapping.getSensorTypeName().equalsIgnoreCase(sensorStatusMappingtoAdd.getSensorTypeName())) {
				String message = "A sensor status mapping with the name " + sensorStatusMappingtoAdd.getSensorTypeName()
						+ " is already defined. Status mapping " + sensorStatusMappingtoAdd + " cannot be added.";
				if (LOG.isDebugEnabled()) {
					LOG.debug(message);
				}
				throw new NotUniqueException(message);
			}
		}

		sensorStatusMappings.add(sensorStatusMappingtoAdd);
		return sensorStatusMappingtoAdd;
	}

	/**
	 * Removes a sensor status mapping.
	 * The mapping can be removed by its sensor type name
	 * The custom status mapping cannot be removed.
	 * 
	 * @param sensorTypeName the sensor type name of the sensor. If the sensor 
	 * 	status mapping doesn't exist or the sensor status mapping is null, 
	 * 	nothing is removed.
	 * @see #CUSTOM_STATUS_MAPPING_NAME
	 */
	public void removeSensorStatusMapping(String sensorTypeName) {

		// A null name is rejected with its own log message before any lookup is made.
		if (sensorTypeName == null) {
			LOG.error("The sensor type name is null. Null cannot be removed.");
			return;
		}
		// The custom mapping lives in its own field, not in the set, so it can never be removed
		// here.
		if (CUSTOM_STATUS_MAPPING_NAME.equalsIgnoreCase(sensorTypeName)) {
			LOG.error("Custom status mapping cannot be removed.");
			return;
		}
		SensorStatusMapping statusMapping = getSensorStatusMapping(sensorTypeName);
		if (statusMapping == null) {
			LOG.error("A sensor status mapping with the name {} does not exist.", sensorTypeName);
			return;
		}
		// Removal passes the instance found by name, because the set removes by equals, not by
		// name.
		sensorStatusMappings.remove(statusMapping);
	}

	/**
	 * Gets the status source with the given name from the corresponding status mapping.
	 * 
	 * @param sensorTypeName the sensor type name corresponding to the mapping where to search.
	 * @param statusSourceName the status source name to search.
	 * @return the status source or <code>null</code> if the status source is not defined.
	 * @see #CUSTOM_STATUS_MAPPING_NAME
	 * @see #getStatusSources(String)
	 */
	public StatusSource getStatusSource(String sensorTypeName, String statusSourceName) {

		// getStatusSources returns an empty list for an unknown sensor type, so an unknown type
		// leads to null here instead of an exception.
		Collection<StatusSource> statusSources = getStatusSources(sensorTypeName);
		for (StatusSource statusSource : statusSources) {
			if (statusSource.getName().equalsIgnoreCase(statusSourceName)) {
				return statusSource;
			}
		}
		return null;
	}

	/**
	 * Gets the status sources of the corresponding status mapping.
	 * 
	 * @param sensorTypeName The name of the sensor type corresponding to the mapping 
	 * (see {@link SensorStatusMapping#getSensorTypeName()}).
	 * @return The status sources of the corresponding status mapping.
	 * @see #getCustomStatusMapping()
	 * @see #getSensorStatusMapping(String)
	 * @see SensorStatusMapping#getStatusSources()
	 * @see StatusMapping#getStatusSources()
	 */
	protected Collection<StatusSource> getStatusSources(String sensorTypeName) {

		Collection<StatusSource> statusSources;
		if (CUSTOM_STATUS_MAPPING_NAME.equalsIgnoreCase(sensorTypeName)) {
			statusSources = getCustomStatusMapping().getStatusSources();
		} else {
			// The empty default means an unknown sensor type gives an empty collection, never
			// null. The loop walks the copy returned by getSensorStatusMappings.
			statusSources = Collections.emptyList();
			for (final SensorStatusMapping sensorStatusMapping : getSensorStatusMappings()) {
				if (sensorStatusMapping.getSensorTypeName().equalsIgnoreCase(sensorTypeName)) {
					statusSources = sensorStatusMapping.getStatusSources();
					break;
				}
			}
		} /* end if CUSTOM_STATUS_MAPPING_NAME.equalsIgnoreCase(sensorTypeName) */
		return statusSources;
	}

	/**
	 * Adds the given status source to the corresponding mapping.
	 * 
	 * @param sensorTypeName The name of the sensor type corresponding to the mapping 
	 * (see {@link SensorStatusMapping#getSensorTypeName()}).
	 * @param statusSource the status source to be added.
	 * @return The added status source or <code>null</code> if the status source cannot be added.
	 * @throws NotUniqueException when a mapping resource with the given name already exists.
	 * @see #getCustomStatusMapping()
	 * @see #getSensorStatusMapping(String)
	 * @see StatusMapping#addStatusSource(StatusSource)
	 * @see #getStatusSource(String, String)
	 */
	public StatusSource addStatusSource(String sensorTypeName, StatusSource statusSource) throws NotUniqueException {

		if (statusSource == null) {
			LOG.error("A null status source cannot be added.");
			return null;
		}
		// The name clash is checked before the target mapping is resolved. For an unknown sensor
		// type the lookup finds nothing, and the method returns null below.
		final StatusSource fetchedStatusSource = getStatusSource(sensorTypeName, statusSource.getName());
		if (fetchedStatusSource != null) {
			String message = "A status source with the name " + fetchedStatusSource.getName() + " is already defined. Status source "
					+ sensorTypeName + " cannot be added.";
			LOG.info(message);
			throw new NotUniqueException(message);
		}
		final StatusMapping statusMapping = getStatusMapping(sensorTypeName);
		if (statusMapping == null) {
			LOG.error("A status mapping with the name {} does not exist.", sensorTypeName);
			return null;
		}
		statusMapping.addStatusSource(statusSource);
		return statusSource;
	}

	/**
	 * Updates the status source fetched by the status source name defined in the status source. If no such status
	 * source is defined the status source is added.
	 * 
	 * @param sensorTypeName The name of the sensor type corresponding to the mapping 
	 * (see {@link SensorStatusMapping#getSensorTypeName()}).
	 * @param statusSource The status source that should be stored. The status source cannot be null.
	 * @return The updated status source or <code>null</code> if the status source cannot be updated
	 * @throws IllegalArgumentException is thrown when the status is <code>null</code>
	 * @see StatusSource#getName()
	 * @see #getCustomStatusMapping()
	 * @see #getSensorStatusMapping(String)
	 * @see StatusMapping#removeStatusSource(StatusSource)
	 * @see StatusMapping#addStatusSource(StatusSource)
	 * @see #getStatusSource(String, String)
	 */
	public StatusSource updateStatusSource(String sensorTypeName, StatusSource statusSource) {

		// Unlike addStatusSource, a null source throws here instead of returning null.
		if (statusSource == null) {
			throw new IllegalArgumentException("A null status source cannot be updated.");
		}
		final StatusMapping statusMapping = getStatusMapping(sensorTypeName);
		if (statusMapping == null) {
			LOG.error("A status mapping with the name {} does not exist.", sensorTypeName);
			return null;
		}
		// Any existing source whose name matches, ignoring case, is removed before the new one is
		// added, so the update replaces rather than duplicates. With no match it acts as a plain
		// add.
		final StatusSource fetchedStatusSource = getStatusSource(sensorTypeName, statusSource.getName());
		if (fetchedStatusSource != null) {
			statusMapping.removeStatusSource(fetchedStatusSource);
		}
		statusMapping.addStatusSource(statusSource);
		return statusSource;
	}

	/**
	 * Removes the status source with the given name from the status mapping with the given name if the status source is defined.
	 * 
	 * @param sensorTypeName The name of the sensor type corresponding to the mapping 
	 * (see {@link SensorStatusMapping#getSensorTypeName()}).
	 * @param statusSourceName The name of the status source to be removed.
	 * @see #getCustomStatusMapping()
	 * @see #getSensorStatusMapping(String)
	 * @see StatusMapping#removeStatusSource(StatusSource)
	 * @see #getStatusSource(String, String)
	 */
	public void removeStatusSource(String sensorTypeName, String statusSourceName) {

		final StatusSource fetchedStatusSource = getStatusSource(sensorTypeName, statusSourceName);
		if (fetchedStatusSource != null) {
			// Not null here: a source was found, so the mapping for this sensor type exists.
			final StatusMapping statusMapping = getStatusMapping(sensorTypeName);
			statusMapping.removeStatusSource(fetchedStatusSource);
		} else {
			LOG.warn("The status source with the name {} is not defined. It cannot be removed.", statusSourceName);
		}
	}

	/**
	 * Gets the status definition asociated to a status source.
	 * 
	 * @param sensorTypeName the sensor type name corresponding to the mapping to search for.
	 * @param statusSourceName the status source name to search the status definition.
	 * @param statusDefinitionName the status definition name.
	 * @return the status definition or <code>null</code> if the status definition is not defined.
	 * @see #CUSTOM_STATUS_MAPPING_NAME
	 * @see #getStatusMapping(String)
	 * @see #getStatusSource(String, String)
	 * @see #getStatusSource(String, String)
	 */
	public StatusDefinition getStatusDefinition(String sensorTypeName, String statusSourceName, String statusDefinitionName) {

		StatusDefinition statusDefinition = null;
		// A null or empty definition name returns null with a warning, without looking up the
		// source.
		if (statusDefinitionName == null || statusDefinitionName.isEmpty()) {
			LOG.warn("Status definition name is not specified.");
		} else {
			final StatusSource statusSource = getStatusSource(sensorTypeName, statusSourceName);
			if (statusSource != null) {
				final Iterator<StatusDefinition> iterator = statusSource.getStatusDefs().iterator();
				while (iterator.hasNext()) {
					final StatusDefinition candidate = iterator.next();
					// The call is made on the argument, which was checked non-null above, so a
					// candidate with a null name is skipped rather than throwing.
					if (statusDefinitionName.equalsIgnoreCase(candidate.getName())) {
						statusDefinition = candidate;
						break;
					}
				}
			}
		}

		return statusDefinition;
	}

	/**
	 * Gets a set of all parallel or exclusive status definition names. The set contains every deined status definition name
	 * independent of the definition name or type.
	 * 
	 * @return All defined status definition names for all mappings.
	 * @see SensorStatusMapping#getStatusDefinitionNames()
	 */
	public Set<String> getStatusDefinitionNames() {

		// Names from all mappings are merged. Duplicates collapse only when they match exactly,
		// case included. The returned set is a new, mutable one.
		final Set<String> statusDefinitionNames = new HashSet<String>();

		statusDefinitionNames.addAll(customStatusMapping.getStatusDefinitionNames());
		for (final SensorStatusMapping sensorStatusMapping : sensorStatusMappings) {
			statusDefinitionNames.addAll(sensorStatusMapping.getStatusDefinitionNames());
		}
		return statusDefinitionNames;
	}

	/**
	 * Adds the status definition to the given status source for the specified definition type.
	 * 
	 * @param sensorTypeName the sensor type name corresponding to the mapping to search for.
	 * @param statusSourceName the status source name to search the status definition.
	 * @param statusDefinitionType definition type to be added.
	 * @param statusDefinition a status definition which should be added.
	 * @return the added status definition.
	 * @throws IllegalArgumentException is thrown when the status definition or status definitionType is <code>null</code> or
	 *           when the status source could not be found in the status source set.
	 * @throws NotUniqueException when a status definition of the given type with the same name already exists.
	 * @see #getStatusSource(String, String)
	 * @see #getStatusSource(String, String)
	 */
	public StatusDefinition addStatusDefinition(String sensorTypeName, String statusSourceName, StatusSource.StatusDefinitionType statusDefinitionType,
			StatusDefinition statusDefinition) throws NotUniqueException {

		// Both null checks and an unknown source throw IllegalArgumentException, whereas
		// addStatusSource returns null for comparable input.
		if (statusDefinitionType == null) {
			throw new IllegalArgumentException("Status definition type is not defined. Status definition update not possible.");
		}
		if (statusDefinition == null) {
			LOG.error("A null status definition cannot be added.");
			throw new IllegalArgumentException("A null status definition cannot be added.");
		}
		final StatusSource statusSource = getStatusSource(sensorTypeName, statusSourceName);
		if (statusSource == null) {
			LOG.error("The status source to add the status definition is not defined.");
			throw new IllegalArgumentException("The status source to add the status definition is not defined.");
		}
		// Any type other than PARALLEL is treated as exclusive.
		if (statusDefinitionType == StatusSource.StatusDefinitionType.PARALLEL) {
			// Uniqueness is checked only within the chosen type, so a parallel and an exclusive
			// definition may share a name.
			final StatusDefinition fetchedStatusDefinition = getParallelStatusDefinition(sensorTypeName, statusSourceName,
					statusDefinition.getName());
			if (fetchedStatusDefinition != null) {
				final String message = "A parallel status definition with the name " + fetchedStatusDefinition.getName()
						+ " is already defined. Status definition " + statusDefinition + " cannot be added.";
				LOG.warn(message);
				throw new NotUniqueException(message);
			}
			statusSource.addParallelStatusDef(statusDefinition);
		} else {
			final StatusDefinition fetchedStatusDefinition = getExclusiveStatusDefinition(sensorTypeName, statusSourceName,
					statusDefinition.getName());
			if (fetchedStatusDefinition != null) {
				final String message = "A exclusive status definition with the name " + fetchedStatusDefinition.getName()
						+ " is already defined. Status definition " + statusDefinition + " cannot be added.";
				LOG.warn(message);
				throw new NotUniqueException(message);
			}
			statusSource.addExclusiveStatusDef(statusDefinition);
		}
		return statusDefinition;
	}

	/**
	 * Updates the definition for the given status source and searches the status definition fetched by the status definition
	 * name defined in the status definition parameter.
	 * 
	 * @param sensorTypeName the sensor type name corresponding to the mapping to search for.
	 * @param statusSourceName the status source name to search the status definition.
	 * @param statusDefinitionType the type of the status definition to update.
	 * @param statusDefinition The status definition that should be updated. The status definition cannot be <code>null</code>.
	 * @return the updated status definition.
	 * @throws IllegalArgumentException is thrown when the status definition or the status definition type is <code>null</code>.
	 * @see StatusSource#getName()
	 * @see #getStatusSource(String, String)
	 * @see #getStatusSource(String, String)
	 */
	public StatusDefinition updateStatusDefinition(String sensorTypeName, String statusSourceName, StatusSource.StatusDefinitionType statusDefinitionType,
			StatusDefinition statusDefinition) {

		if (statusDefinitionType == null) {
			throw new IllegalArgumentException("Status definition type is not defined. Status definition update not possible.");
		}
		if (statusDefinition == null) {
			throw new IllegalArgumentException("The status definition that should be updated is null. Update not possible.");
		}
		final StatusSource statusSource = getStatusSource(sensorTypeName, statusSourceName);
		if (statusSource == null) {
			throw new IllegalArgumentException("The status source to update the status definition is not defined.");
		}
		// The old definition is found through getStatusDefinition, not the type-specific getters,
		// and the new one is then added under the given type. This lets an update change a
		// definition's type.
		final StatusDefinition fetchedStatusDefinition = getStatusDefinition(sensorTypeName, statusSourceName, statusDefinition.getName());
		if (fetchedStatusDefinition != null) {
			statusSource.removeStatusDef(fetchedStatusDefinition);
		}
		if (statusDefinitionType == StatusSource.StatusDefinitionType.PARALLEL) {
			statusSource.addParallelStatusDef(statusDefinition);
		} else {
			statusSource.addExclusiveStatusDef(statusDefinition);
		}
		return statusDefinition;
	}

	/**
	 * Removes the definition for the given status source and with the given status definition name (regardless of the
	 * definition to be removed) if the status definition is defined.
	 * 
	 * @param sensorTypeName the sensor type name corresponding to the mapping to search for.
	 * @param statusSourceName the status source name to search the status definition.
	 * @param statusDefinitionName the definition name to search for.
	 * @see #getStatusSource(String, String)
	 * @see #getStatusSource(String, String)
	 * @see StatusSource#removeStatusDef(StatusDefinition)
	 */
	public void removeStatusDefinition(String sensorTypeName, String statusSourceName, String statusDefinitionName) {

		final StatusDefinition fetchedStatusDefinition = getStatusDefinition(sensorTypeName, statusSourceName, statusDefinitionName);
		if (fetchedStatusDefinition != null) {
			// Not null here, because the definition was just found in this source.
			final StatusSource statusSource = getStatusSource(sensorTypeName, statusSourceName);
			statusSource.removeStatusDef(fetchedStatusDefinition);
		} else {
			LOG.warn("The status definition with the name {} is not defined. It cannot be removed.", statusDefinitionName);
		}
	}

	/**
	 * Gets the parallel status definitions for the given status source.
	 * 
	 * @param sensorTypeName the sensor type name corresponding to the mapping to search for.
	 * @param statusSourceName The status source name to search for.
	 * @return Parallel status definitions for the given status source
	 * @see #getStatusSource(String, String)
	 * @see StatusSource#getParallelStatusDefs()
	 */
	public List<StatusDefinition> getParallelStatusDefinitions(String sensorTypeName, String statusSourceName) {

		final StatusSource statusSource = getStatusSource(sensorTypeName, statusSourceName);
		// An unknown source yields an empty list, never null.
		return statusSource != null ? statusSource.getParallelStatusDefs() : Collections.<StatusDefinition>emptyList();
	}

	/**
	 * Gets the parallel status definition for the given status source and status name.
	 * 
	 * @param sensorTypeName the sensor type name corresponding to the mapping to search for.
	 * @param statusSourceName The status source name to search for.
	 * @param parallelStatusDefinitionName The parallel status definition name to search for.
	 * @return the parallel status definition or <code>null</code> if it is not defined
	 * @see #getStatusSource(String, String)
	 * @see StatusSource#getParallelStatusDefs()
	 */
	public StatusDefinition getParallelStatusDefinition(String sensorTypeName, String statusSourceName, String parallelStatusDefinitionName) {

		final StatusSource statusSource = getStatusSource(sensorTypeName, statusSourceName);
		if (statusSource != null) {
			for (final StatusDefinition parallelStatusDefinition : statusSource.getParallelStatusDefs()) {
				if (parallelStatusDefinition.getName().equalsIgnoreCase(parallelStatusDefinitionName)) {
					return parallelStatusDefinition;
				}
			}
		}
		return null;
	}

	/**
	 * Gets the exclusive status definitions for the given status source.
	 * 
	 * @param sensorTypeName the sensor type name corresponding to the mapping to search for.
	 * @param statusSourceName The status source name to search for.
	 * @return exclusive status definitions for the given status source
	 * @see #getStatusSource(String, String)
	 * @see StatusSource#getExclusiveStatusDefs()
	 */
	public List<StatusDefinition> getExclusiveStatusDefinitions(String sensorTypeName, String statusSourceName) {

		final StatusSource statusSource = getStatusSource(sensorTypeName, statusSourceName);
		return statusSource != null ? statusSource.getExclusiveStatusDefs() : Collections.<StatusDefinition>emptyList();
	}

	/**
	 * Gets the exclusive status definition for the given status source and status name.
	 * 
	 * @param sensorTypeName the sensor type name corresponding to the mapping to search for.
	 * @param statusSourceName The status source to search for.
	 * @param exclusiveStatusDefinitionName The exclusive status definition name to search for.
	 * @return the exclusive status definition or <code>null</code> if it is not defined
	 * @see #getStatusSource(String, String)
	 * @see StatusSource#getExclusiveStatusDefs()
	 */
	public StatusDefinition getExclusiveStatusDefinition(String sensorTypeName, String statusSourceName, String exclusiveStatusDefinitionName) {

		final StatusSource statusSource = getStatusSource(sensorTypeName, statusSourceName);
		if (statusSource != null) {
			for (final StatusDefinition exclusiveStatusDefinition : statusSource.getExclusiveStatusDefs()) {
				if (exclusiveStatusDefinition.getName().equalsIgnoreCase(exclusiveStatusDefinitionName)) {
					return exclusiveStatusDefinition;
				}
			}
		}
		return null;
	}

	/**
	 * Gets all distict category names of all status sources. The data is only
	 * fresh on request.
	 * 
	 * @return all available category names for specifying a category for a
	 *         condition in exisitng status mappings.
	 */
	public Set<String> getCategoryNames() {

		// The result is rebuilt on every call from all sensor mappings plus the custom one. It is
		// unmodifiable and not kept.
		final Set<String> categoryNames = new HashSet<String>();
		for (SensorStatusMapping sensorStatusMapping : sensorStatusMappings) {
			for (StatusSource statusSource : sensorStatusMapping.getStatusSources()) {
				categoryNames.addAll(statusSource.getCategoryNames());
			}
		}
		for (StatusSource statusSource : customStatusMapping.getStatusSources()) {
			categoryNames.addAll(statusSource.getCategoryNames());
		}
		return Collections.unmodifiableSet(categoryNames);
	}

	@Override
	public int hashCode() {

		// The hash is 17 * (17 * 7 + h1) + h2 = 2023 + 17 * h1 + h2, with h1 and h2 the hash codes
		// of the custom mapping and the set. The set's hash is the sum of its element hashes, so
		// element order does not matter, which agrees with equals below.
		int hash = 7;
		hash = 17 * hash + Objects.hashCode(customStatusMapping);
		hash = 17 * hash + Objects.hashCode(sensorStatusMappings);
		return hash;
	}

	@Override
	public boolean equals(final Object obj) {

		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final StatusMappings other = (StatusMappings) obj;
		if (!Objects.equals(this.customStatusMapping, other.customStatusMapping)) {
			return false;
		}
		// Equal size plus containment in one direction means equal sets, since neither side holds
		// duplicates. Element order is ignored.
		return this.sensorStatusMappings.size() == other.sensorStatusMappings.size() &&
				this.sensorStatusMappings.containsAll(other.sensorStatusMappings);
	}

	@Override
	public String toString() {

		return "StatusMappings{" + "customStatusMapping=" + customStatusMapping + ", sensorStatusMappings=" + sensorStatusMappings + '}';
	}

	public static class NotUniqueException extends Exception {

		private static final long serialVersionUID = 644072417677998917L;

		/**
		 * The constructor is private, so only StatusMappings can create this exception; other code
		 * can catch it but not throw it.
		 */
		private NotUniqueException(final String message) {

			super(message);
		}
	}
}
