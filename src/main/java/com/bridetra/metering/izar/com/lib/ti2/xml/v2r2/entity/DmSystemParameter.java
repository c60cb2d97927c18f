package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All five children are optional, so any getter may return null after a partial report is read.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"sysTime", "sysTemperature", "sysRssi", "sysCounter", "deviceSpecificElements"})
@Root(name = "DmSystemParameter")
public class DmSystemParameter {
    // Inside DmSystemParameter, the tag comes from the name on this @Element. The nested class's
    // @Root name applies only when that class is written on its own.
    @Element(name = "sysTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private SysTime sysTime = null;

    @Element(name = "sysTemperature", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private SysTemperature sysTemperature = null;

    @Element(name = "sysRssi", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private SysRssi sysRssi = null;

    @Element(name = "sysCounter", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private SysCounter sysCounter = null;

    @Element(name = "deviceSpecificElements", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceSpecificElements deviceSpecificElements = null;

    /**
     * Gets the value of the sysTime property.
     *
     * @return {@link SysTime }
     */
    public SysTime getSysTime() {
        return sysTime;
    }

    /**
     * Sets the value of the sysTime property.
     *
     * @param value
     */
    public void setSysTime(SysTime value) {
        this.sysTime = value;
    }

    /**
     * Gets the value of the sysTemperature property.
     *
     * @return {@link SysTemperature }
     */
    public SysTemperature getSysTemperature() {
        return sysTemperature;
    }

    /**
     * Sets the value of the sysTemperature property.
     *
     * @param value
     */
    public void setSysTemperature(SysTemperature value) {
        this.sysTemperature = value;
    }

    /**
     * Gets the value of the sysRssi property.
     *
     * @return {@link SysRssi }
     */
    public SysRssi getSysRssi() {
        return sysRssi;
    }

    /**
     * Sets the value of the sysRssi property.
     *
     * @param value
     */
    public void setSysRssi(SysRssi value) {
        this.sysRssi = value;
    }

    /**
     * Gets the value of the sysCounter property.
     *
     * @return {@link SysCounter }
     */
    public SysCounter getSysCounter() {
        return sysCounter;
    }

    /**
     * Sets the value of the sysCounter property.
     *
     * @param value
     */
    public void setSysCounter(SysCounter value) {
        this.sysCounter = value;
    }

    /**
     * Gets the value of the deviceSpecificElements property.
     *
     * @return {@link DmDeviceSpecificElements }
     */
    public DmDeviceSpecificElements getDeviceSpecificElements() {
        return deviceSpecificElements;
    }

    /**
     * Sets the value of the deviceSpecificElements property.
     *
     * @param value
     */
    public void setDeviceSpecificElements(DmDeviceSpecificElements value) {
        this.deviceSpecificElements = value;
    }

    // Both fields are optional. time is kept as raw text, and upTime is boxed so that an absent
    // value stays null.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = {}, elements = {"time", "upTime"})
    @Root(name = "sysTime")
    public static class SysTime {
        @Element(name = "time", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private String time = null;

        // Long, read as written. No unit is fixed by this class.
        @Element(name = "upTime", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long upTime = null;

        /**
         * Gets the value of the time property.
         *
         * @return {@link String }
         */
        public String getTime() {
            return time;
        }

        /**
         * Sets the value of the time property.
         *
         * @param value
         */
        public void setTime(String value) {
            this.time = value;
        }

        /**
         * Gets the value of the upTime property.
         *
         * @return {@link Long }
         */
        public Long getUpTime() {
            return upTime;
        }

        /**
         * Sets the value of the upTime property.
         *
         * @param value
         */
        public void setUpTime(Long value) {
            this.upTime = value;
        }
    }

    // cpuTemp and housingTemp are plain Integers with no unit or scale applied, so readers get the
    // numbers exactly as written.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = {}, elements = {"cpuTemp", "housingTemp"})
    @Root(name = "sysTemperature")
    public static class SysTemperature {
        @Element(name = "cpuTemp", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer cpuTemp = null;

        @Element(name = "housingTemp", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer housingTemp = null;

        /**
         * Gets the value of the cpuTemp property.
         *
         * @return {@link Integer }
         */
        public Integer getCpuTemp() {
            return cpuTemp;
        }

        /**
         * Sets the value of the cpuTemp property.
         *
         * @param value
         */
        public void setCpuTemp(Integer value) {
            this.cpuTemp = value;
        }

        /**
         * Gets the value of the housingTemp property.
         *
         * @return {@link Integer }
         */
        public Integer getHousingTemp() {
            return housingTemp;
        }

        /**
         * Sets the value of the housingTemp property.
         *
         * @param value
         */
        public void setHousingTemp(Integer value) {
            this.housingTemp = value;
        }
    }

    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = {}, elements = {"rssi", "snr"})
    @Root(name = "sysRssi")
    public static class SysRssi {
        // rssi and snr are kept as given, including negative values. Null means the element was
        // absent.
        @Element(name = "rssi", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer rssi = null;

        @Element(name = "snr", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer snr = null;

        /**
         * Gets the value of the rssi property.
         *
         * @return {@link Integer }
         */
        public Integer getRssi() {
            return rssi;
        }

        /**
         * Sets the value of the rssi property.
         *
         * @param value
         */
        public void setRssi(Integer value) {
            this.rssi = value;
        }

        /**
         * Gets the value of the snr property.
         *
         * @return {@link Integer }
         */
        public Integer getSnr() {
            return snr;
        }

        /**
         * Sets the value of the snr property.
         *
         * @param value
         */
        public void setSnr(Integer value) {
            this.snr = value;
        }
    }

    // This class mixes forms. The two times are attributes of sysCounter and the two counts are
    // child elements, matching the split in the @Order line.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = {"lastBootTime", "lastUpgradeTime"}, elements = {"bootCount", "fwUpgradeCount"})
    @Root(name = "sysCounter")
    public static class SysCounter {
        @Element(name = "bootCount", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long bootCount = null;

        // Separate from fwUpgradeCount in DmResultUpgradeFirmware. Nothing here keeps the two
        // values in step.
        @Element(name = "fwUpgradeCount", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long fwUpgradeCount = null;

        // Attributes carry no @Namespace, so they are unqualified even though the sysCounter
        // element is qualified. Both times are kept as raw text.
        @Attribute(name = "lastBootTime", required = false)
        private String lastBootTime = null;

        @Attribute(name = "lastUpgradeTime", required = false)
        private String lastUpgradeTime = null;

        /**
         * Gets the value of the bootCount property.
         *
         * @return {@link Long }
         */
        public Long getBootCount() {
            return bootCount;
        }

        /**
         * Sets the value of the bootCount property.
         *
         * @param value
         */
        public void setBootCount(Long value) {
            this.bootCount = value;
        }

        /**
         * Gets the value of the fwUpgradeCount property.
         *
         * @return {@link Long }
         */
        public Long getFwUpgradeCount() {
            return fwUpgradeCount;
        }

        /**
         * Sets the value of the fwUpgradeCount property.
         *
         * @param value
         */
        public void setFwUpgradeCount(Long value) {
            this.fwUpgradeCount = value;
        }

        /**
         * Gets the value of the lastBootTime property.
         *
         * @return {@link String }
         */
        public String getLastBootTime() {
            return lastBootTime;
        }

        /**
         * Sets the value of the lastBootTime property.
         *
         * @param value
         */
        public void setLastBootTime(String value) {
            this.lastBootTime = value;
        }

        /**
         * Gets the value of the lastUpgradeTime property.
         *
         * @return {@link String }
         */
        public String getLastUpgradeTime() {
            return lastUpgradeTime;
        }

        /**
         * Sets the value of the lastUpgradeTime property.
         *
         * @param value
         */
        public void setLastUpgradeTime(String value) {
            this.lastUpgradeTime = value;
        }
    }
}
