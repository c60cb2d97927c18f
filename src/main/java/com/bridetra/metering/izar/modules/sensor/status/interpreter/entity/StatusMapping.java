/*
 * Collects status sources in a StatusSourceSet that Simple XML reads and writes as inline
 * statusSource elements, and answers questions over them: a source looked up in the set's entries
 * by name, and the set of status definition names or category names used across all sources.
 * Callers get a read-only view of the sources and change them only through add and remove.
 * Equality compares the source sets, and SensorStatusMapping builds on this with a sensor type
 * name.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.entity;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.simpleframework.xml.ElementList;

public class StatusMapping {

    public static final String ROOT_ELEMENT_NAME = "statusMapping";

    /**
     * Its getEntries lookup is what findStatusSourceByName relies on.
     */
    @ElementList(entry = "statusSource", inline = true, name = "statusSources", required = false, type = StatusSource.class)
    protected StatusSourceSet statusSources;

    /**
     * Starts with an empty set so iteration and lookups work before any source is added.
     */
    public StatusMapping() {
        statusSources = new StatusSourceSet();
    }

    public Collection<StatusSource> getStatusSources() {
        return Collections.unmodifiableCollection(statusSources);
    }

    public void addStatusSource(StatusSource statusSource) {
        statusSources.add(statusSource);
    }

    public boolean removeStatusSource(StatusSource statusSource) {
        return statusSources.remove(statusSource);
    }

    public StatusSource findStatusSourceByName(String statusSourceName) {
        return statusSources.getEntries().get(statusSourceName);
    }

    /**
     * Walks getStatusDefs of each source; a definition name repeated across sources appears once
     * in the result.
     */
    Set<String> getStatusDefinitionNames() {
        Set<String> statusDefinitionNames = new HashSet<>();
        for (StatusSource statusSource : statusSources) {
            for (StatusDefinition statusDefinition : statusSource.getStatusDefs()) {
                statusDefinitionNames.add(statusDefinition.getName());
            }
        }
        return statusDefinitionNames;
    }

    /**
     * Checks parallel and exclusive definitions separately and merges them, so a category used in
     * both lists or by several sources is listed once.
     */
    public Set<String> getCategoryNames() {
        Set<String> categories = new HashSet<>();
        for (StatusSource statusSource : statusSources) {
            categories.addAll(getCategoryNames(statusSource.getParallelStatusDefs()));
            categories.addAll(getCategoryNames(statusSource.getExclusiveStatusDefs()));
        }
        return categories;
    }

    /**
     * Flattens the categories of every definition in the list into their names.
     */
    private Set<String> getCategoryNames(List<StatusDefinition> statusDefinitions) {
        Set<String> categories = new HashSet<>();
        for (StatusDefinition statusDefinition : statusDefinitions) {
            for (Category category : statusDefinition.getCategories()) {
                categories.add(category.getName());
            }
        }
        return categories;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 97 * hash + Objects.hashCode(this.statusSources);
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
        final StatusMapping other = (StatusMapping) obj;
        // Cheap size comparison before the full set comparison.
        if (statusSources.size() != other.statusSources.size()) {
            return false;
        }
        return statusSources.equals(other.statusSources);
    }

    @Override
    public String toString() {
        return "StatusMapping{" + "statusSources=" + statusSources + '}';
    }

}
