/*
 * Carries a connected mobile device's status: its software version and build number, a WGS84
 * position and the tours it is running. The package info goes to the IzarDataPackage superclass,
 * and getType always returns DSP whatever the fields hold. Tours enter only through addTourInfo
 * and are read back through an unmodifiable view, so this object alone changes the list. The other
 * fields are plain settable values with no checks, and they stay null until set.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.Wgs84Position;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DTO for mobile device status data-package.
 */
@Keep
public class IzarMobileDeviceStatus extends IzarDataPackage {

    private String softwareVersion;
    private String softwareBuildNumber;
    private Wgs84Position position;
    /**
     * Created once and final, so it is never null and starts empty. addTourInfo does no duplicate
     * or null check, so adding the same tour twice lists it twice.
     */
    private final List<IzarTourInfo> tourStatus = new ArrayList<>();

    /**
     * Constructor.
     *
     * @param info package info
     */
    public IzarMobileDeviceStatus(final IzarDataPackageInfo info) {
        super(info);
    }

    public String getSoftwareVersion() {
        return this.softwareVersion;
    }

    public void setSoftwareVersion(final String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getSoftwareBuildNumber() {
        return this.softwareBuildNumber;
    }

    public void setSoftwareBuildNumber(final String softwareBuildNumber) {
        this.softwareBuildNumber = softwareBuildNumber;
    }

    public Wgs84Position getPosition() {
        return this.position;
    }

    public void setPosition(final Wgs84Position position) {
        this.position = position;
    }

    /**
     * Returns the current tour status.
     *
     * @return tour status, read-only
     */
    public List<IzarTourInfo> getTourStatus() {
        // The view wraps the live list, so later addTourInfo calls show through it, while its add
        // or remove methods throw UnsupportedOperationException.
        return Collections.unmodifiableList(this.tourStatus);
    }

    /**
     * Adds the current status of a running tour.
     *
     * @param tourInfo tour information
     */
    public void addTourInfo(final IzarTourInfo tourInfo) {
        this.tourStatus.add(tourInfo);
    }

    @Override
    public EnumHyTertiaryType getType() {
        // The type is fixed for this class and does not depend on any field.
        return EnumHyTertiaryType.DSP;
    }
}
