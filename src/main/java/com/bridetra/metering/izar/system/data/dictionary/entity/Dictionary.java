package com.bridetra.metering.izar.system.data.dictionary.entity;

import com.bridetra.metering.izar.system.data.IzarSystemDefinitions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Entity for dictionary. Has the list of entries and methods to add entries.
 */
@Root
public final class Dictionary implements IzarSystemDefinitions {

    /**
     * The XML is read into this list as "entries" with one "entry" element per item.
     */
    @ElementList(entry = "entry", name = "entries")
    private List<Entry> entries = new ArrayList<Entry>();

    public Dictionary() {
        
    }
    
    public void addEntry(final Entry entry) {
        entries.add(entry);
    }
    
    /**
     * This is a read-only view, so changes made through addEntry show up in it.
     */
    public List<Entry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    @Override
    public int hashCode() {
        // Equality and hash depend only on the entries, including their order, and on
        // Entry.equals.
        return entries.hashCode();
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() == object.getClass()) {
            Dictionary entry = (Dictionary) object;
            return entries.equals(entry.entries);
        }
        return false;
    }

    /**
     * Replaces the entries by a copy of the given list.
     *
     * @param entries new entries, null leaves the list empty
     *
     * @see #addEntry(Entry)
     */
    @Deprecated
    public void setEntries(final List<Entry> entries) {
        List<Entry> copy = new ArrayList<Entry>();
        if (entries != null) {
            copy.addAll(entries);
        }
        // The copy keeps the list modifiable for addEntry and keeps it apart from the caller's
        // list.
        this.entries = copy;
    }
}
