/*
 * Describes one dictionary entry as an XML element bound with Simple XML annotations, where most
 * fields map to attributes and three map to optional child elements. The name, type, filter, path
 * and source attributes are required when reading; the others may be absent and then keep their
 * defaults. The list fields grow through addCsiMapping or are replaced through the setters, while
 * their getters only hand out unmodifiable views. Equality and hash code cover the same twelve
 * fields and leave out the semantic identifiers and the hidden and alphanumeric flags.
 */
package com.bridetra.metering.izar.system.data.dictionary.entity;

import com.bridetra.metering.izar.system.data.semantic.entity.Dimension;
import com.bridetra.metering.izar.system.data.semantic.entity.ReverseMapping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Entry entity class. Primary interface and definition for dictionary entries.
 */
@Root
public final class Entry {

    /**
     * Name of entry. Field of semantic entries.
     * <br>
     * This name shall be unique.
     */
    @Attribute(name = "name")
    private String name;
    /**
     * Semantic id. Field of semantic entries.
     */
    @Attribute(name = "semanticId", required = false)
    private String semanticId;
    /**
     * Short semantic id. Field of semantic entries.
     */
    @Attribute(name = "shortSemanticId", required = false)
    private String shortSemanticId;
    /**
     * Type of the dictionary entry.
     */
    @Attribute(name = "type")
    private String type;
    /**
     * Filter of the dictionary entry.
     */
    @Attribute(name = "filter")
    private String filter;
    /**
     * XML path of the dictionary entry.
     */
    @Attribute(name = "path")
    private String path;
    /**
     * Normalized unit of semantic entries.
     */
    @Attribute(name = "normalizedUnit", required = false)
    private String normalizedUnit;
    /**
     * Source of the dictionary entry.
     */
    @Attribute(name = "source")
    private String source;
    /**
     * Kind of the dictionary entry.
     */
    @Attribute(name = "entryType", required = false)
    private EntryType entryType;
    /**
     * Read from an optional izarModuleMappings element with one semantic child per identifier;
     * when that element is absent the list stays empty, as set here. Only the deprecated replacing
     * setter changes it after reading.
     */
    @ElementList(entry = "semantic", name = "izarModuleMappings", required = false)
    private List<SemanticIdentifier> semanticIdentifiers = new ArrayList<SemanticIdentifier>();
    /**
     * Read from an optional csiMappings element with one dimension child per mapping. It starts as
     * an empty mutable list, so addCsiMapping can append without a null check.
     */
    @ElementList(entry = "dimension", name = "csiMappings", required = false)
    private List<Dimension> csiMappings = new ArrayList<Dimension>();
    /**
     * Stored in the XML as isDate, not date. If the attribute is absent the field stays false, as
     * the two flags below also do.
     */
    @Attribute(name = "isDate", required = false)
    private boolean date;
    @Attribute(name = "hidden", required = false)
    private boolean hidden;
    @Attribute(name = "alphanumeric", required = false)
    private boolean alphanumeric;
    /**
     * Optional child element that stays null when absent; equals and hashCode treat null as a
     * value of its own.
     */
    @Element(name = "reverseMapping", required = false)
    private ReverseMapping reverseMapping;

    public Entry() {
    }

    /**
     * Appends to the backing list and accepts duplicates. Views returned earlier by getCsiMappings
     * show the new element because they wrap the same list.
     */
    public void addCsiMapping(final Dimension dimension) {
        csiMappings.add(dimension);
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getShortSemanticId() {
        return shortSemanticId;
    }

    public void setShortSemanticId(final String shortSemanticId) {
        this.shortSemanticId = shortSemanticId;
    }

    public String getSemanticId() {
        return semanticId;
    }

    public void setSemanticId(final String semanticId) {
        this.semanticId = semanticId;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(final String filter) {
        this.filter = filter;
    }

    public String getPath() {
        return path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public String getNormalizedUnit() {
        return normalizedUnit;
    }

    public void setNormalizedUnit(final String normalizedUnit) {
        this.normalizedUnit = normalizedUnit;
    }

    public String getSource() {
        return source;
    }

    public void setSource(final String src) {
        this.source = src;
    }

    public EntryType getEntryType() {
        return entryType;
    }

    public void setEntryType(final EntryType type) {
        this.entryType = type;
    }

    /**
     * Returns a read-only view, not a copy. It follows later addCsiMapping calls, and any attempt
     * to modify it throws UnsupportedOperationException.
     */
    public List<Dimension> getCsiMappings() {
        return Collections.unmodifiableList(csiMappings);
    }

    public List<SemanticIdentifier> getSemanticIdentifiers() {
        return Collections.unmodifiableList(semanticIdentifiers);
    }

    public boolean isDate() {
        return date;
    }

    public void setDate(final boolean date) {
        this.date = date;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isAlphanumeric() {
        return alphanumeric;
    }

    public void setAlphanumeric(final boolean isAlphanumeric) {
        this.alphanumeric = isAlphanumeric;
    }

    public ReverseMapping getReverseMapping() {
        return reverseMapping;
    }

    public void setReverseMapping(final ReverseMapping mapping) {
        this.reverseMapping = mapping;
    }

    /**
     * Combines the twelve compared fields with a 31-multiplier scheme, counting null as 0 and date
     * as 1231 or 1237. For example, a fresh entry's empty mapping list hashes to 1, giving 31 + 1
     * = 32; then 32 * 31 + 1237 = 2229, and each following null field multiplies by 31, with int
     * overflow wrapping. The fields left out here are the same ones equals leaves out, so the two
     * stay consistent.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((csiMappings == null) ? 0 : csiMappings.hashCode());
        result = prime * result + (date ? 1231 : 1237);
        result = prime * result + ((entryType == null) ? 0 : entryType.hashCode());
        result = prime * result + ((filter == null) ? 0 : filter.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((normalizedUnit == null) ? 0 : normalizedUnit.hashCode());
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        result = prime * result + ((reverseMapping == null) ? 0 : reverseMapping.hashCode());
        result = prime * result + ((semanticId == null) ? 0 : semanticId.hashCode());
        result = prime * result + ((shortSemanticId == null) ? 0 : shortSemanticId.hashCode());
        result = prime * result + ((source == null) ? 0 : source.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    /**
     * Compares the same fields as hashCode and compares lists element by element in order. Two
     * entries that differ only in hidden, alphanumeric or semantic identifiers count as equal.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Requires an exact class match; because Entry is final, this accepts the same objects
        // instanceof would.
        if (getClass() != object.getClass()) {
            return false;
        }
        Entry other = (Entry) object;
        if (csiMappings == null) {
            if (other.csiMappings != null) {
                return false;
            }
        } else if (!csiMappings.equals(other.csiMappings)) {
            return false;
        }
        if (date != other.date) {
            return false;
        }
        // entryType is compared by reference, not with equals.
        if (entryType != other.entryType) {
            return false;
        }
        if (filter == null) {
            if (other.filter != null) {
                return false;
            }
        } else if (!filter.equals(other.filter)) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (normalizedUnit == null) {
            if (other.normalizedUnit != null) {
                return false;
            }
        } else if (!normalizedUnit.equals(other.normalizedUnit)) {
            return false;
        }
        if (path == null) {
            if (other.path != null) {
                return false;
            }
        } else if (!path.equals(other.path)) {
            return false;
        }
        if (reverseMapping == null) {
            if (other.reverseMapping != null) {
                return false;
            }
        } else if (!reverseMapping.equals(other.reverseMapping)) {
            return false;
        }
        if (semanticId == null) {
            if (other.semanticId != null) {
                return false;
            }
        } else if (!semanticId.equals(other.semanticId)) {
            return false;
        }
        if (shortSemanticId == null) {
            if (other.shortSemanticId != null) {
                return false;
            }
        } else if (!shortSemanticId.equals(other.shortSemanticId)) {
            return false;
        }
        if (source == null) {
            if (other.source != null) {
                return false;
            }
        } else if (!source.equals(other.source)) {
            return false;
        }
        if (type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!type.equals(other.type)) {
            return false;
        }
        return true;
    }

    /**
     * Replaces the CSI mappings by a copy of the given list.
     *
     * @param csiMappings new mappings, null leaves the list empty
     *
     * @see #addCsiMapping(Dimension)
     */
    @Deprecated
    public void setCsiMappings(final List<Dimension> csiMappings) {
        // Builds a fresh list instead of keeping the caller's, so later changes to the argument do
        // not reach this entry. Views taken earlier from getCsiMappings keep showing the old list,
        // because the field now points to the new one.
        List<Dimension> copy = new ArrayList<Dimension>();
        if (csiMappings != null) {
            copy.addAll(csiMappings);
        }
        this.csiMappings = copy;
    }

    /**
     * Replaces the semantic identifiers by a copy of the given list.
     *
     * @param semanticIdentifiers new identifiers, null leaves the list empty
     */
    @Deprecated
    public void setSemanticIdentifiers(final List<SemanticIdentifier> semanticIdentifiers) {
        // Uses the same copy-and-replace as setCsiMappings. Apart from XML reading, it is the only
        // way shown to fill the identifiers.
        List<SemanticIdentifier> copy = new ArrayList<SemanticIdentifier>();
        if (semanticIdentifiers != null) {
            copy.addAll(semanticIdentifiers);
        }
        this.semanticIdentifiers = copy;
    }
}
