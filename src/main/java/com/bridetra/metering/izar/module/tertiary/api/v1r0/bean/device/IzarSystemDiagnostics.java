/*
 * Mutable diagnostics record holding times, boot and upgrade counters, software identification, an
 * optional WGS84 position and a semantic meter data record for dynamic values. Only currentTime is
 * given at construction, and all other fields start as null. Every field, including currentTime,
 * can be replaced through its setter.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.Wgs84Position;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarSemanticMeterData;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class IzarSystemDiagnostics extends IzarBaseType {

    /**
     * The three time fields are Longs whose unit this class does not fix, and each may be null.
     */
    private Long                   currentTime;
    private Long                   lastBootTime;
    private Long                   lastUpgradeTime;
    /**
     * Counters are boxed Integers, so a missing count is null rather than zero, and a caller that
     * unboxes them must check for null first.
     */
    private Integer                bootCount;
    private Integer                upgradeCount;
    private String                 softwareVersion;
    private String                 softwareBuildNumber;
    /**
     * Stored by reference: if the caller changes a Wgs84Position after passing it to
     * setCurrentPosition, what this object reports changes too.
     */
    private Wgs84Position          currentPosition;
    /**
     * Also stored by reference, with no copy made by the setter.
     */
    private IzarSemanticMeterData  dynamicSystemData;

    /**
     * The argument may be null, and nothing requires it to be set later.
     */
    public IzarSystemDiagnostics(Long currentTime) {
        this.currentTime = currentTime;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public Long getLastBootTime() {
        return lastBootTime;
    }

    public void setLastBootTime(Long lastBootTime) {
        this.lastBootTime = lastBootTime;
    }

    public Long getLastUpgradeTime() {
        return lastUpgradeTime;
    }

    public void setLastUpgradeTime(Long lastUpgradeTime) {
        this.lastUpgradeTime = lastUpgradeTime;
    }

    public Integer getBootCount() {
        return bootCount;
    }

    public void setBootCount(Integer bootCount) {
        this.bootCount = bootCount;
    }

    public Integer getUpgradeCount() {
        return upgradeCount;
    }

    public void setUpgradeCount(Integer upgradeCount) {
        this.upgradeCount = upgradeCount;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getSoftwareBuildNumber() {
        return softwareBuildNumber;
    }

    public void setSoftwareBuildNumber(String softwareBuildNumber) {
        this.softwareBuildNumber = softwareBuildNumber;
    }

    public Wgs84Position getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(Wgs84Position currentPosition) {
        this.currentPosition = currentPosition;
    }

    public IzarSemanticMeterData getDynamicSystemData() {
        return dynamicSystemData;
    }

    public void setDynamicSystemData(IzarSemanticMeterData dynamicSystemData) {
        this.dynamicSystemData = dynamicSystemData;
    }

}
