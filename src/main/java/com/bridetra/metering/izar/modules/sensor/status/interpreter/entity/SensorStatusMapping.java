/*
 * Extends the generic status mapping with the name of the sensor type it applies to, carried in
 * the sensorType XML attribute. The constructor parameter repeats that annotation so Simple XML
 * can build the instance, whose name then stays fixed. Two mappings are equal only when both the
 * name and the status source sets match.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.entity;

import java.util.Objects;

import org.simpleframework.xml.Attribute;

public class SensorStatusMapping extends StatusMapping {
    public static final String ELEMENT_NAME = "sensorStatusMapping";

    @Attribute(name = "sensorType")
    private final String sensorTypeName;

    public SensorStatusMapping(@Attribute(name = "sensorType") String sensorTypeName) {
        this.sensorTypeName = sensorTypeName;
    }

    public String getSensorTypeName() {
        return sensorTypeName;
    }

    /**
     * Hashes only the sensor type name; mappings that equals accepts always share that name, so
     * the hash contract holds even though the status sources are left out.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 71 * hash + Objects.hashCode(this.sensorTypeName);
        return hash;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        if (getClass() != otherObject.getClass()) {
            return false;
        }
        final SensorStatusMapping other = (SensorStatusMapping) otherObject;
        if (!Objects.equals(this.sensorTypeName, other.sensorTypeName)) {
            return false;
        }
        // Cheap size comparison before the full set comparison.
        if (statusSources.size() != other.statusSources.size()) {
            return false;
        }
        if (!statusSources.equals(other.statusSources)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the sensor type name, not the status sources.
        return "SensorStatusMapping{" + "sensorTypeName=" + sensorTypeName + '}';
    }
}
