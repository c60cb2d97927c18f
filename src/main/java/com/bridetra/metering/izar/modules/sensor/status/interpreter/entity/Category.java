/*
 * Holds one category name, which Simple XML reads into and writes from the name attribute through
 * the annotated constructor parameter. Equality, hash code and toString all use only the name, so
 * two categories with the same name, or both with a null name, are equal, and toString gives null
 * text for a null name.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.entity;

import java.util.Objects;

import org.simpleframework.xml.Attribute;

/**
 * A named category a status definition belongs to.
 */
public class Category {

    @Attribute(name = "name")
    private final String name;

    /**
     * @param name name of the category
     */
    public Category(@Attribute(name = "name") final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.name);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.name, ((Category) obj).name);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
