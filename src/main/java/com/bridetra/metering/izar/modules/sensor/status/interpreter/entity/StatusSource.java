/*
 * Holds one named source's status definitions in two ordered lists, parallel and exclusive, plus
 * optional interpretation settings. A source is either read from XML through the Simple XML
 * annotations or built in code through the add methods. Callers read it through unmodifiable views
 * of each list or through the merged copy from getStatusDefs, and look definitions up by name
 * within one list. Equality and hash code cover all four fields, so adding or removing a
 * definition changes both, which matters for a source held in a hash-based collection.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * A source of status information of a sensor, e.g. the status byte of an M-Bus telegram, with its status
 * definitions. Parallel definitions may apply at the same time; of the exclusive definitions one applies.
 */
public class StatusSource {

    /**
     * The known status sources. The identifier is the name in lower case.
     */
    public enum Name {
        PRIOS_FRAME,
        PRIOS_SCR_FRAME,
        MBUS_ERROR_REPORT,
        MBUS_ERROR_FLAGS,
        MBUS_STATUS_BYTE,
        REAL_DATA_ERROR_REPORT_FRAME_STATUS,
        MANUFACTURER_SPECIFIC,
        UNKNOWN;

        /**
         * @return name of a status source of this kind
         */
        public String getIdentifier() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Kind of a status definition within a status source.
     */
    public enum StatusDefinitionType {
        PARALLEL,
        EXCLUSIVE
    }

    /**
     * The constructor parameter carries the same annotation, so Simple XML sets this final field
     * through the constructor.
     */
    @Attribute(name = "name")
    private final String name;

    /**
     * Stays null when the element is absent and setInterpretationInfo has never been called.
     */
    @Element(name = "interpretationInfo", required = false)
    private InterpretationInformation interpretationInfo;

    /**
     * Starts empty so that add and the getters work on a source built in code, and with required =
     * false a file may omit the element. Not final, so that Simple XML can assign the list it
     * reads.
     */
    @ElementList(entry = StatusDefinition.ROOT_ELEMENT_NAME, name = "parallelStatusDefinitions", required = false,
        type = StatusDefinition.class)
    private List<StatusDefinition> parallelStatusDefs = new ArrayList<>();

    /**
     * Same form as the parallel list under its own wrapper element. Order is kept, and duplicates
     * are allowed because add never checks for them.
     */
    @ElementList(entry = StatusDefinition.ROOT_ELEMENT_NAME, name = "exclusiveStatusDefinitions", required = false,
        type = StatusDefinition.class)
    private List<StatusDefinition> exclusiveStatusDefs = new ArrayList<>();

    /**
     * @param name name of the status source
     */
    public StatusSource(@Attribute(name = "name") final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public InterpretationInformation getInterpretationInfo() {
        return this.interpretationInfo;
    }

    public void setInterpretationInfo(final InterpretationInformation interpretationInfo) {
        this.interpretationInfo = interpretationInfo;
    }

    /**
     * @return the parallel definitions, unmodifiable
     */
    public List<StatusDefinition> getParallelStatusDefs() {
        // This is a view, not a copy: later adds show through it, and calling add on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(this.parallelStatusDefs);
    }

    /**
     * @return the exclusive definitions, unmodifiable
     */
    public List<StatusDefinition> getExclusiveStatusDefs() {
        // Same view behaviour as getParallelStatusDefs.
        return Collections.unmodifiableList(this.exclusiveStatusDefs);
    }

    /**
     * @return the parallel definitions followed by the exclusive ones
     */
    public List<StatusDefinition> getStatusDefs() {
        // Returns a fresh modifiable copy that callers may change without touching this source;
        // for example, two parallel and three exclusive definitions give a list of five with the
        // parallel ones first.
        final List<StatusDefinition> result = new ArrayList<>(this.parallelStatusDefs);
        result.addAll(this.exclusiveStatusDefs);
        return result;
    }

    /**
     * @return the names of the categories of all definitions, parallel and exclusive
     */
    public Set<String> getCategoryNames() {
        // The set drops duplicates, so a category shared by two definitions appears once. HashSet
        // iteration order is not defined.
        final Set<String> result = new HashSet<>();
        for (final StatusDefinition statusDefinition : getStatusDefs()) {
            for (final Category category : statusDefinition.getCategories()) {
                result.add(category.getName());
            }
        }
        return result;
    }

    public void addParallelStatusDef(final StatusDefinition statusDefinition) {
        this.parallelStatusDefs.add(statusDefinition);
    }

    public void addExclusiveStatusDef(final StatusDefinition statusDefinition) {
        this.exclusiveStatusDefs.add(statusDefinition);
    }

    /**
     * Removes the definition from the parallel and from the exclusive definitions.
     *
     * @param statusDefinition definition to remove
     * @return true if it was removed
     */
    public boolean removeStatusDef(final StatusDefinition statusDefinition) {
        // Both removals run as separate statements rather than inside the || expression, so a
        // definition present in both lists is removed from each. List.remove drops only the first
        // equal element of each list.
        final boolean parallel = this.parallelStatusDefs.remove(statusDefinition);
        final boolean exclusive = this.exclusiveStatusDefs.remove(statusDefinition);
        return parallel || exclusive;
    }

    /**
     * @param statusDefinitionName name of a definition
     * @return the parallel definition with the name, or null
     */
    public StatusDefinition findParallelStatusDefByName(final String statusDefinitionName) {
        return findByName(this.parallelStatusDefs, statusDefinitionName);
    }

    /**
     * @param statusDefinitionName name of a definition
     * @return the exclusive definition with the name, or null
     */
    public StatusDefinition findExclusiveStatusDefByName(final String statusDefinitionName) {
        return findByName(this.exclusiveStatusDefs, statusDefinitionName);
    }

    /**
     * A linear scan using Objects.equals, so a null name matches a definition whose name is null.
     * With duplicate names, the first in list order wins.
     */
    private static StatusDefinition findByName(final List<StatusDefinition> definitions, final String name) {
        for (final StatusDefinition definition : definitions) {
            if (Objects.equals(definition.getName(), name)) {
                return definition;
            }
        }
        return null;
    }

    @Override
    public int hashCode() {
        // Built over the mutable lists, so a source's hash changes whenever a definition is added
        // or removed.
        return Objects.hash(this.name, this.interpretationInfo, this.parallelStatusDefs, this.exclusiveStatusDefs);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final StatusSource other = (StatusSource) obj;
        // List equality depends on order, so the same definitions added in a different order make
        // two sources unequal.
        return Objects.equals(this.name, other.name) && Objects.equals(this.interpretationInfo, other.interpretationInfo)
            && Objects.equals(this.parallelStatusDefs, other.parallelStatusDefs)
            && Objects.equals(this.exclusiveStatusDefs, other.exclusiveStatusDefs);
    }

    @Override
    public String toString() {
        // Shows the name and both lists; interpretationInfo is not printed.
        return "StatusSource{name=" + this.name + ", parallelStatusDefs=" + this.parallelStatusDefs
            + ", exclusiveStatusDefs=" + this.exclusiveStatusDefs + '}';
    }
}
