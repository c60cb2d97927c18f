/*
 * Describes one named status a sensor can report, with a severity, a set of category tags and a
 * value given as a hex string. Whenever the value is set it is also turned into a BitSet whose bit
 * 0 is the lowest bit of the last hex byte, so bit indexes match bit positions of the hex number.
 * Simple XML fills name, value and severity through the annotated constructor and the categories
 * through the list, while the bit pattern is transient and exists only through that parsing. A
 * shared definition named unknown, with an empty value and one unknown category, is built once in
 * the static block.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.entity;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Transient;

public class StatusDefinition {

    /**
     * Assigned in the static block at the end of the class; its empty value turns into 0x00 with
     * an empty bit pattern.
     */
    public static final StatusDefinition UNKNOWN_STATUS_DEFINITION;
    public static final String ROOT_ELEMENT_NAME = "statusDefinition";

    @Attribute(name = "name")
    private final String name;
    @Attribute(name = "value", required = false)
    private String value;
    @Attribute(name = "severity")
    private Severity severity;
    @ElementList(entry = "category", type = Category.class, inline = true, name = "categories", required = false)
    protected Set<Category> categories;
    /**
     * Derived from value and not written to XML; only setValueAndDetermineBitPattern assigns it.
     */
    @Transient
    private BitSet bitPattern;

    public StatusDefinition(
            @Attribute(name = "name") String name,
            @Attribute(name = "value") String value,
            @Attribute(name = "severity") Severity severity
    ) {
        // Created first so the category-taking constructor can add to it right after chaining
        // here.
        categories = new HashSet<>();
        this.name = name;
        this.setValueAndDetermineBitPattern(value);
        this.severity = severity;
    }

    public StatusDefinition(
            @Attribute(name = "name") String name,
            @Attribute(name = "value") String value,
            @Attribute(name = "severity") Severity severity,
            String... categoryNames
    ) {
        this(name, value, severity);
        // With no category names the set stays empty.
        for (String categoryName : Arrays.asList(categoryNames)) {
            categories.add(new Category(categoryName));
        }
    }

    /**
     * Example: 0x0102 drops the prefix, and if HexString yields the bytes 01 02, reversing gives
     * 02 01, so BitSet.valueOf sets bits 1 and 8, the same bits as the number 0x0102.
     */
    private void setValueAndDetermineBitPattern(final String value) {
        // Null or empty becomes 0x00 with no bits set; a value without the lower-case 0x prefix is
        // kept as given but also gets an empty pattern.
        if ((value == null) || value.isEmpty()) {
            this.value = "0x00";
            this.bitPattern = new BitSet();
        } else {
            this.value = value;
            if (this.value.startsWith("0x")) {
                final String hexValue = this.value.substring(2);
                final byte[] byteArray = HexString.getByteArray(hexValue);
                final byte[] invertedByteArray = invertByteOrder(byteArray);
                this.bitPattern = BitSet.valueOf(invertedByteArray);
            } else {
                this.bitPattern = new BitSet();
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Goes through the same parsing so value and bitPattern stay in step.
     */
    public void setValue(final String value) {
        setValueAndDetermineBitPattern(value);
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    /**
     * Read-only view; addCategory and clearCategories are the ways to change the set.
     */
    public Set<Category> getCategories() {
        return Collections.unmodifiableSet(categories);
    }

    public void addCategory(final Category category) {
        categories.add(category);
    }

    public void clearCategories() {
        categories.clear();
    }

    public BitSet getBitPattern() {
        return bitPattern;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 43 * hash + Objects.hashCode(this.name);
        hash = 43 * hash + Objects.hashCode(this.value);
        hash = 43 * hash + Objects.hashCode(this.severity);
        hash = 43 * hash + Objects.hashCode(this.categories);
        hash = 43 * hash + Objects.hashCode(this.bitPattern);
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
        final StatusDefinition other = (StatusDefinition) obj;
        if (!Objects.equals(this.name, other.name)) {
            return false;
        }
        if (!Objects.equals(this.value, other.value)) {
            return false;
        }
        if (!Objects.equals(this.severity, other.severity)) {
            return false;
        }
        if (!Objects.equals(this.categories, other.categories)) {
            return false;
        }
        return Objects.equals(this.bitPattern, other.bitPattern);
    }

    @Override
    public String toString() {
        return "StatusDefinition{" + "name=" + name + ", value=" + value + ", severity=" + severity + ", categories=" + categories + '}';
    }

    /**
     * BitSet.valueOf reads byte 0 as bits 0 to 7, so the last hex byte, the least significant,
     * must come first; null is passed through unchanged.
     */
    private byte[] invertByteOrder(final byte[] inputByteArray) {
        if (inputByteArray == null) {
            return null;
        }

        byte[] resultByteArray = new byte[inputByteArray.length];
        for (int i = 0; i < inputByteArray.length; i++) {
            resultByteArray[i] = inputByteArray[inputByteArray.length - 1 - i];
        }
        return resultByteArray;
    }

    static {
        UNKNOWN_STATUS_DEFINITION = new StatusDefinition("unknown", "", Severity.MEDIUM, "unknown");
    }
}
