package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmSystemParameter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"sysTime", "sysTemperature", "sysRssi", "sysCounter", "deviceSpecificElements"})

public class DmSystemParameter {

	//Elements
    @Element(name = "sysTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private SysTime sysTime;
    @Element(name = "sysTemperature", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private SysTemperature sysTemperature;
    @Element(name = "sysRssi", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private SysRssi sysRssi;
    @Element(name = "sysCounter", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private SysCounter sysCounter;
    // Optional; null when the element is absent.
    @Element(name = "deviceSpecificElements", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceSpecificElements deviceSpecificElements;

    /**
     * Gets the value of the sysTime property.
     * 
     * @return
     *     possible object is
     *     {@link SysTime }
     *     
     */
    public SysTime getSysTime() {
        // Null when no sysTime element was read.
        return sysTime;
    }

    /**
     * Sets the value of the sysTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link SysTime }
     *     
     */
    public void setSysTime(SysTime value) {
        this.sysTime = value;
    }

    /**
     * Gets the value of the sysTemperature property.
     * 
     * @return
     *     possible object is
     *     {@link SysTemperature }
     *     
     */
    public SysTemperature getSysTemperature() {
        // Null when no sysTemperature element was read.
        return sysTemperature;
    }

    /**
     * Sets the value of the sysTemperature property.
     * 
     * @param value
     *     allowed object is
     *     {@link SysTemperature }
     *     
     */
    public void setSysTemperature(SysTemperature value) {
        this.sysTemperature = value;
    }

    /**
     * Gets the value of the sysRssi property.
     * 
     * @return
     *     possible object is
     *     {@link SysRssi }
     *     
     */
    public SysRssi getSysRssi() {
        // Null when no sysRssi element was read.
        return sysRssi;
    }

    /**
     * Sets the value of the sysRssi property.
     * 
     * @param value
     *     allowed object is
     *     {@link SysRssi }
     *     
     */
    public void setSysRssi(SysRssi value) {
        this.sysRssi = value;
    }

    /**
     * Gets the value of the sysCounter property.
     * 
     * @return
     *     possible object is
     *     {@link SysCounter }
     *     
     */
    public SysCounter getSysCounter() {
        // Null when no sysCounter element was read.
        return sysCounter;
    }

    /**
     * Sets the value of the sysCounter property.
     * 
     * @param value
     *     allowed object is
     *     {@link SysCounter }
     *     
     */
    public void setSysCounter(SysCounter value) {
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
        // Null when no deviceSpecificElements element was read.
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

    // Nested type for the sysTime element. It is static, so it can be created on its own without
    // an enclosing DmSystemParameter.
    @Root(name = "sysTime")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(elements = {"time", "upTime"})

    public static class SysTime {

    	//Elements
        @Element(name = "time", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private String time;
        // Long wrapper, optional and possibly null. The time element beside it is kept as an
        // unparsed string.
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
            // Raw text as read. It is not parsed into a date here.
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
    // Nested type for sysTemperature. Both readings are optional Integers, and no unit or range is
    // enforced here.
    @Root(name = "sysTemperature")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(elements = {"cpuTemp", "housingTemp"})

    public static class SysTemperature {

    	//Elements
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
            // Null when the cpuTemp element is absent. Unboxing needs a check.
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

    // Nested type for sysRssi. rssi and snr are optional Integers, and nothing here limits their
    // range or sign.
    @Root(name = "sysRssi")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(elements = {"rssi", "snr"})

    public static class SysRssi {

    	//Elements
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
            // Null when the rssi element is absent.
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
    // Mixes attributes and elements. lastBootTime and lastUpgradeTime are attributes of
    // sysCounter, while bootCount and fwUpgradeCount are child elements. @Order lists each kind
    // separately.
    @Root(name = "sysCounter")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = {"lastBootTime", "lastUpgradeTime"}, elements = {"bootCount", "fwUpgradeCount"})

    public static class SysCounter {

    	//Attributes and elements
        @Element(name = "bootCount", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long bootCount;
        // Counts are Long wrappers. They are null when absent, so unboxing to long needs a check.
        @Element(name = "fwUpgradeCount", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long fwUpgradeCount;
        // Attributes carry no @Namespace annotation, unlike the child elements. Both times are
        // kept as raw strings.
        @Attribute(name = "lastBootTime", required = false)
        private String lastBootTime;
        @Attribute(name = "lastUpgradeTime", required = false)
        private String lastUpgradeTime;

        /**
         * Gets the value of the bootCount property.
         * 
         * @return
         *     possible object is
         *     {@link Long }
         *     
         */
        public Long getBootCount() {
            // Null when the bootCount element is absent.
            return bootCount;
        }

        /**
         * Sets the value of the bootCount property.
         * 
         * @param value
         *     allowed object is
         *     {@link Long }
         *     
         */
        public void setBootCount(Long value) {
            this.bootCount = value;
        }

        /**
         * Gets the value of the fwUpgradeCount property.
         * 
         * @return
         *     possible object is
         *     {@link Long }
         *     
         */
        public Long getFwUpgradeCount() {
            return fwUpgradeCount;
        }

        /**
         * Sets the value of the fwUpgradeCount property.
         * 
         * @param value
         *     allowed object is
         *     {@link Long }
         *     
         */
        public void setFwUpgradeCount(Long value) {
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
            // Raw string as read, or null when the attribute is absent.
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
