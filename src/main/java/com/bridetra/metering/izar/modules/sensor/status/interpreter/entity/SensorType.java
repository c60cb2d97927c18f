/*
 * Groups a sensor type's status sources under one name, keyed by each source's own name, and
 * gathers every category name used by the parallel and exclusive status definitions of those
 * sources. Sources are added one at a time and looked up by a string name or by a
 * StatusSource.Name constant. Equality and hashing cover both the type name and the whole source
 * map.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SensorType {

    protected String name;
    /**
     * Keyed by StatusSource.getName(), the key addStatusSource uses.
     */
    protected Map<String, StatusSource> statusSources;

    public SensorType(String name) {
        statusSources = new HashMap<>();
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Looks up the lower-cased toString of the constant, so it only finds sources stored under
     * lower-case names; a constant printing as ALARM finds the key alarm, not Alarm.
     */
    public StatusSource getStatusSource(StatusSource.Name name) {
        return getStatusSource(name.toString().toLowerCase());
    }

    public StatusSource getStatusSource(String statusSourceName) {
        return statusSources.get(statusSourceName);
    }

    public void addStatusSource(StatusSource statusSource) {
        // A source whose name is already present replaces the earlier one.
        statusSources.put(statusSource.getName(), statusSource);
    }

    /**
     * Builds a new set on each call; a category name used by several definitions or sources
     * appears once, and an empty type yields an empty set.
     */
    public Set<String> getCategoryNames() {
        Set<String> categoryNames = new HashSet<>();
        for (StatusSource statusSource : statusSources.values()) {
            categoryNames.addAll(getCategoryNames(statusSource.getParallelStatusDefs()));
            categoryNames.addAll(getCategoryNames(statusSource.getExclusiveStatusDefs()));
        }
        return categoryNames;
    }

    /**
     * Flattens the categories of every definition in the list into their names.
     */
    private Set<String> getCategoryNames(List<StatusDefinition> statusDefinitions) {
        Set<String> categoryNames = new HashSet<>();
        for (StatusDefinition statusDefinition : statusDefinitions) {
            for (Category category : statusDefinition.getCategories()) {
                categoryNames.add(category.getName());
            }
        }
        return categoryNames;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 31 * hash + Objects.hashCode(this.name);
        hash = 31 * hash + Objects.hashCode(this.statusSources);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SensorType other = (SensorType) obj;
        if (!Objects.equals(this.name, other.name)) {
            return false;
        }
        return Objects.equals(this.statusSources, other.statusSources);
    }

    @Override
    public String toString() {
        return "{" + name + ", sensorStatusSources=" + statusSources + '}';
    }

}
