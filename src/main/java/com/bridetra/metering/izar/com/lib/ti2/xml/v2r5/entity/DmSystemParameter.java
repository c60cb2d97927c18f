package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmSystemParameter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {
    "sysTime",
    "sysTemperature",
    "sysRssi",
    "sysCounter",
    "deviceSpecificElements"
}, attributes = {})
public class DmSystemParameter {

    // Optional. When the element is absent on read the field stays null, and a null field is left
    // out when writing.
    @Element(name = "sysTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSystemParameter.SysTime sysTime;
    // Optional like sysTime, so getSysTemperature() returns null when no temperature block was
    // sent.
    @Element(name = "sysTemperature", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSystemParameter.SysTemperature sysTemperature;
    // Optional like the other children, so callers must check for null before reading rssi or snr.
    @Element(name = "sysRssi", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSystemParameter.SysRssi sysRssi;
    // Optional. The counters and their timestamps live in the nested SysCounter.
    @Element(name = "sysCounter", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSystemParameter.SysCounter sysCounter;
    // Optional, and written last, after sysCounter, as @Order lists it.
    @Element(name = "deviceSpecificElements", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceSpecificElements deviceSpecificElements;

    /**
     * Gets the value of the sysTime property.
     * 
     * @return
     *     possible object is
     *     {@link DmSystemParameter.SysTime }
     *     
     */
    public DmSystemParameter.SysTime getSysTime() {
        // May return null. Unlike the list getters elsewhere in this package, nothing is created
        // here on demand.
        return sysTime;
    }

    /**
     * Sets the value of the sysTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmSystemParameter.SysTime }
     *     
     */
    public void setSysTime(DmSystemParameter.SysTime value) {
        // Passing null removes the sysTime element from the next serialised output.
        this.sysTime = value;
    }

    /**
     * Gets the value of the sysTemperature property.
     * 
     * @return
     *     possible object is
     *     {@link DmSystemParameter.SysTemperature }
     *     
     */
    public DmSystemParameter.SysTemperature getSysTemperature() {
        return sysTemperature;
    }

    /**
     * Sets the value of the sysTemperature property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmSystemParameter.SysTemperature }
     *     
     */
    public void setSysTemperature(DmSystemParameter.SysTemperature value) {
        this.sysTemperature = value;
    }

    /**
     * Gets the value of the sysRssi property.
     * 
     * @return
     *     possible object is
     *     {@link DmSystemParameter.SysRssi }
     *     
     */
    public DmSystemParameter.SysRssi getSysRssi() {
        return sysRssi;
    }

    /**
     * Sets the value of the sysRssi property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmSystemParameter.SysRssi }
     *     
     */
    public void setSysRssi(DmSystemParameter.SysRssi value) {
        this.sysRssi = value;
    }

    /**
     * Gets the value of the sysCounter property.
     * 
     * @return
     *     possible object is
     *     {@link DmSystemParameter.SysCounter }
     *     
     */
    public DmSystemParameter.SysCounter getSysCounter() {
        return sysCounter;
    }

    /**
     * Sets the value of the sysCounter property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmSystemParameter.SysCounter }
     *     
     */
    public void setSysCounter(DmSystemParameter.SysCounter value) {
        this.sysCounter = value;
    }

    /**
     * Gets the value of the deviceSpecificElements property.
     * 
     * @return
     *     possible object is
     *     {@link DmDeviceSpecificElements }
     *     
     */
    public DmDeviceSpecificElements getDeviceSpecificElements() {
        return deviceSpecificElements;
    }

    /**
     * Sets the value of the deviceSpecificElements property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmDeviceSpecificElements }
     *     
     */
    public void setDeviceSpecificElements(DmDeviceSpecificElements value) {
        this.deviceSpecificElements = value;
    }


    // Static nested, so Simple XML can create it without an enclosing DmSystemParameter. Both
    // children are optional, so an empty sysTime element reads back with both fields null.
    @Root(name = "sysTime")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(elements = {
        "time",
        "upTime"
    }, attributes = {})
    public static class SysTime {

        // Kept as the raw element text. No date parsing or format check happens here.
        @Element(name = "time", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private String time;
        // Long rather than Integer, so values above 2147483647 still fit. Text that is not a whole
        // number cannot be read into this field.
        @Element(name = "upTime", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long upTime;

        /**
         * Gets the value of the time property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTime() {
            return time;
        }

        /**
         * Sets the value of the time property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTime(String value) {
            this.time = value;
        }

        /**
         * Gets the value of the upTime property.
         * 
         * @return
         *     possible object is
         *     {@link Long }
         *     
         */
        public Long getUpTime() {
            return upTime;
        }

        /**
         * Sets the value of the upTime property.
         * 
         * @param value
         *     allowed object is
         *     {@link Long }
         *     
         */
        public void setUpTime(Long value) {
            this.upTime = value;
        }

    }


    // Both readings are optional and boxed, so null means the element was absent, not a reading of
    // zero.
    @Root(name = "sysTemperature")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(elements = {
        "cpuTemp",
        "housingTemp"
    }, attributes = {})
    public static class SysTemperature {

        // Whole numbers only. A decimal such as 21.5 in the XML cannot be parsed into an Integer.
        @Element(name = "cpuTemp", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer cpuTemp;
        @Element(name = "housingTemp", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer housingTemp;

        /**
         * Gets the value of the cpuTemp property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getCpuTemp() {
            return cpuTemp;
        }

        /**
         * Sets the value of the cpuTemp property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setCpuTemp(Integer value) {
            this.cpuTemp = value;
        }

        /**
         * Gets the value of the housingTemp property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getHousingTemp() {
            return housingTemp;
        }

        /**
         * Sets the value of the housingTemp property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setHousingTemp(Integer value) {
            this.housingTemp = value;
        }

    }


    // Two optional integer readings, written in the order rssi then snr.
    @Root(name = "sysRssi")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(elements = {
        "rssi",
        "snr"
    }, attributes = {})
    public static class SysRssi {

        // Boxed Integer, so an absent reading stays null instead of defaulting to 0.
        @Element(name = "rssi", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer rssi;
        @Element(name = "snr", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer snr;

        /**
         * Gets the value of the rssi property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getRssi() {
            return rssi;
        }

        /**
         * Sets the value of the rssi property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setRssi(Integer value) {
            this.rssi = value;
        }

        /**
         * Gets the value of the snr property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getSnr() {
            return snr;
        }

        /**
         * Sets the value of the snr property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setSnr(Integer value) {
            this.snr = value;
        }

    }


    // The counts are child elements, while the two timestamps are attributes on the sysCounter
    // element itself. This is why @Order has separate elements and attributes lists.
    @Root(name = "sysCounter")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(elements = {
        "bootCount",
        "fwUpgradeCount"
    }, attributes = {
        "lastBootTime",
        "lastUpgradeTime"
    })
    public static class SysCounter {

        // Optional. Null means no count was reported, which is not the same as a count of 0.
        @Element(name = "bootCount", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer bootCount;
        @Element(name = "fwUpgradeCount", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer fwUpgradeCount;
        // Both timestamps are held as plain strings without parsing. They are optional and left
        // out on write when null.
        @Attribute(name = "lastBootTime", required = false)
        private String lastBootTime;
        @Attribute(name = "lastUpgradeTime", required = false)
        private String lastUpgradeTime;

        /**
         * Gets the value of the bootCount property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getBootCount() {
            return bootCount;
        }

        /**
         * Sets the value of the bootCount property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setBootCount(Integer value) {
            this.bootCount = value;
        }

        /**
         * Gets the value of the fwUpgradeCount property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getFwUpgradeCount() {
            return fwUpgradeCount;
        }

        /**
         * Sets the value of the fwUpgradeCount property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setFwUpgradeCount(Integer value) {
            this.fwUpgradeCount = value;
        }

        /**
         * Gets the value of the lastBootTime property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLastBootTime() {
            return lastBootTime;
        }

        /**
         * Sets the value of the lastBootTime property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLastBootTime(String value) {
            this.lastBootTime = value;
        }

        /**
         * Gets the value of the lastUpgradeTime property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLastUpgradeTime() {
            return lastUpgradeTime;
        }

        /**
         * Sets the value of the lastUpgradeTime property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLastUpgradeTime(String value) {
            this.lastUpgradeTime = value;
        }

    }

}
