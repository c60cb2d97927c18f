/*
 * Each schema version pairs its document version string with a release status. The enum serves as
 * its own IDataSchema by returning itself from getEnum, and of finds a version by its exact
 * string.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema;

/**
 * The versions of the HyTertiary (TI2) schema, with the version string used in the documents. Versions
 * 2.0 and 2.2 are not supported anymore, 1.x is only read.
 */
public enum EnumTi2Schema implements IDataSchema<EnumTi2Schema> {
    VERSION_1R3("1.3", EnumInterfaceStatus.DEPRECATED),
    VERSION_2R0("2.0", EnumInterfaceStatus.DEPRECATED),
    VERSION_2R1("2.1", EnumInterfaceStatus.RELEASE),
    VERSION_2R2("2.2", EnumInterfaceStatus.DEPRECATED),
    VERSION_2R3("2.3", EnumInterfaceStatus.RELEASE),
    VERSION_2R4("2.4", EnumInterfaceStatus.RELEASE),
    VERSION_2R5("2.5", EnumInterfaceStatus.RELEASE);

    private final String version;

    private final EnumInterfaceStatus status;

    EnumTi2Schema(final String version, final EnumInterfaceStatus status) {
        this.version = version;
        this.status = status;
    }

    @Override
    public EnumTi2Schema getEnum() {
        // Makes each constant usable wherever an IDataSchema is expected, for example as the
        // schema held by IzarMeterData.
        return this;
    }

    /**
     * @return version string, e.g. "2.1"
     */
    public String getVersion() {
        return this.version;
    }

    public EnumInterfaceStatus getStatus() {
        return this.status;
    }

    /**
     * @param otherVersion a version string
     * @return true if it is the version string of this schema
     */
    public boolean versionEquals(final String otherVersion) {
        // Uses exact String.equals: "2.1" matches VERSION_2R1, but "2.10", " 2.1" and null do not.
        return this.version.equals(otherVersion);
    }

    /**
     * @param version a version string
     * @return the schema with the version string, or null
     */
    public static EnumTi2Schema of(final String version) {
        // Linear search over all constants, deprecated ones included, so of("1.3") still gives
        // VERSION_1R3 and callers must check getStatus themselves.
        for (final EnumTi2Schema schema : values()) {
            if (schema.versionEquals(version)) {
                return schema;
            }
        }
        return null;
    }
}
