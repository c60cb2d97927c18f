package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Container for optional system readings. Every child element is optional, so a parsed instance
 * may hold any subset of the five fields, including none. Each getter returns null for an element
 * that was absent.
 */
@Root(name = "DmSystemParameter")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "sysTime", "sysTemperature", "sysRssi", "sysCounter", "deviceSpecificElements" })
public class DmSystemParameter {

    // Each field repeats the root namespace so that the child element is qualified like its
    // parent.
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
    @Element(name = "deviceSpecificElements", required = false)    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceSpecificElements deviceSpecificElements;

    /**
     * Der Wert der sysTime-Eigenschaft.
     * 
     * @return possible object is {@link DmSystemParameter.SysTime }
     * 
     */
    public SysTime getSysTime() {
        return sysTime;
    }

    /**
     * Legt den Wert der sysTime-Eigenschaft fest.
     * 
     * @param value allowed object is {@link DmSystemParameter.SysTime }
     * 
     */
    public void setSysTime(SysTime value) {
        this.sysTime = value;
    }

    /**
     * Der Wert der sysTemperature-Eigenschaft.
     * 
     * @return possible object is {@link DmSystemParameter.SysTemperature }
     * 
     */
    public SysTemperature getSysTemperature() {
        return sysTemperature;
    }

    /**
     * Legt den Wert der sysTemperature-Eigenschaft fest.
     * 
     * @param value allowed object is {@link DmSystemParameter.SysTemperature }
     * 
     */
    public void setSysTemperature(SysTemperature value) {
        this.sysTemperature = value;
    }

    /**
     * Der Wert der sysRssi-Eigenschaft.
     * 
     * @return possible object is {@link DmSystemParameter.SysRssi }
     * 
     */
    public SysRssi getSysRssi() {
        return sysRssi;
    }

    /**
     * Legt den Wert der sysRssi-Eigenschaft fest.
     * 
     * @param value allowed object is {@link DmSystemParameter.SysRssi }
     * 
     */
    public void setSysRssi(SysRssi value) {
        this.sysRssi = value;
    }

    /**
     * Der Wert der sysCounter-Eigenschaft.
     * 
     * @return possible object is {@link DmSystemParameter.SysCounter }
     * 
     */
    public SysCounter getSysCounter() {
        return sysCounter;
    }

    /**
     * Legt den Wert der sysCounter-Eigenschaft fest.
     * 
     * @param value allowed object is {@link DmSystemParameter.SysCounter }
     * 
     */
    public void setSysCounter(SysCounter value) {
        this.sysCounter = value;
    }

    /**
     * Der Wert der deviceSpecificElements-Eigenschaft.
     * 
     * @return possible object is {@link DmDeviceSpecificElements }
     * 
     */
    public DmDeviceSpecificElements getDeviceSpecificElements() {
        return deviceSpecificElements;
    }

    /**
     * Legt den Wert der deviceSpecificElements-Eigenschaft fest.
     * 
     * @param value allowed object is {@link DmDeviceSpecificElements }
     * 
     */
    public void setDeviceSpecificElements(DmDeviceSpecificElements value) {
        this.deviceSpecificElements = value;
    }


    // When this class is nested as a field, the element name comes from the @Element on
    // DmSystemParameter.sysTime. This @Root name only applies if a SysTime is serialized on its
    // own.
    @Root(name = "sysTime")
    @Namespace(reference = "http://www.bridetra-metering.com/")    
    @Order(attributes = {}, elements = { "time", "upTime" })
    public static class SysTime {

        // The time is kept as the raw text from the document. No date parsing or format check
        // happens here.
        @Element(name = "time", required = false)        
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private String time;
        // Boxed so that an absent upTime stays null. Callers unboxing to long must check for null
        // first.
        @Element(name = "upTime", required = false)        
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long upTime;

        /**
         * Der Wert der time-Eigenschaft.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getTime() {
            return time;
        }

        /**
         * Legt den Wert der time-Eigenschaft fest.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setTime(String value) {
            this.time = value;
        }

        /**
         * Der Wert der upTime-Eigenschaft.
         * 
         * @return possible object is {@link Long }
         * 
         */
        public Long getUpTime() {
            return upTime;
        }

        /**
         * Legt den Wert der upTime-Eigenschaft fest.
         * 
         * @param value allowed object is {@link Long }
         * 
         */
        public void setUpTime(Long value) {
            this.upTime = value;
        }

    }


    // Both temperatures are optional Integers. Null means the element was absent, not that the
    // value was zero.
    @Root(name = "sysTemperature")
    @Namespace(reference = "http://www.bridetra-metering.com/")    
    @Order(attributes = {}, elements = { "cpuTemp", "housingTemp" })    
    public static class SysTemperature {

        @Element(name = "cpuTemp", required = false)        
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer cpuTemp;
        @Element(name = "housingTemp", required = false)        
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer housingTemp;

        /**
         * Der Wert der cpuTemp-Eigenschaft.
         * 
         * @return possible object is {@link Integer }
         * 
         */
        public Integer getCpuTemp() {
            return cpuTemp;
        }

        /**
         * Legt den Wert der cpuTemp-Eigenschaft fest.
         * 
         * @param value allowed object is {@link Integer }
         * 
         */
        public void setCpuTemp(Integer value) {
            this.cpuTemp = value;
        }

        /**
         * Der Wert der housingTemp-Eigenschaft.
         * 
         * @return possible object is {@link Integer }
         * 
         */
        public Integer getHousingTemp() {
            return housingTemp;
        }

        /**
         * Legt den Wert der housingTemp-Eigenschaft fest.
         * 
         * @param value allowed object is {@link Integer }
         * 
         */
        public void setHousingTemp(Integer value) {
            this.housingTemp = value;
        }

    }


    // rssi and snr are independent, so either may be present without the other.
    @Root(name = "sysRssi")    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = {}, elements = { "rssi", "snr" })
    public static class SysRssi {

        @Element(name = "rssi", required = false)        
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer rssi;
        @Element(name = "snr", required = false)        
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Integer snr;

        /**
         * Der Wert der rssi-Eigenschaft.
         * 
         * @return possible object is {@link Integer }
         * 
         */
        public Integer getRssi() {
            return rssi;
        }

        /**
         * Legt den Wert der rssi-Eigenschaft fest.
         * 
         * @param value allowed object is {@link Integer }
         * 
         */
        public void setRssi(Integer value) {
            this.rssi = value;
        }

        /**
         * Der Wert der snr-Eigenschaft.
         * 
         * @return possible object is {@link Integer }
         * 
         */
        public Integer getSnr() {
            return snr;
        }

        /**
         * Legt den Wert der snr-Eigenschaft fest.
         * 
         * @param value allowed object is {@link Integer }
         * 
         */
        public void setSnr(Integer value) {
            this.snr = value;
        }

    }


    // Unlike its siblings, SysCounter carries data in attributes as well as elements. The
    // attributes have no @Namespace, so they are written unqualified, while the elements are
    // qualified.
    @Root(name = "sysCounter")    
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = { "lastBootTime", "lastUpgradeTime" }, elements = { "bootCount", "fwUpgradeCount" })
    public static class SysCounter {

        // The counts are optional Longs. An absent count reads as null rather than zero.
        @Element(name = "bootCount", required = false)        
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long bootCount;
        @Element(name = "fwUpgradeCount", required = false)        
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private Long fwUpgradeCount;
        // lastBootTime and lastUpgradeTime are stored as unparsed strings, the same as
        // SysTime.time.
        @Attribute(name = "lastBootTime", required = false)
        private String lastBootTime;
        @Attribute(name = "lastUpgradeTime", required = false)
        private String lastUpgradeTime;

        /**
         * Der Wert der bootCount-Eigenschaft.
         * 
         * @return possible object is {@link Long }
         * 
         */
        public Long getBootCount() {
            return bootCount;
        }

        /**
         * Legt den Wert der bootCount-Eigenschaft fest.
         * 
         * @param value allowed object is {@link Long }
         * 
         */
        public void setBootCount(Long value) {
            this.bootCount = value;
        }

        /**
         * Der Wert der fwUpgradeCount-Eigenschaft.
         * 
         * @return possible object is {@link Long }
         * 
         */
        public Long getFwUpgradeCount() {
            return fwUpgradeCount;
        }

        /**
         * Legt den Wert der fwUpgradeCount-Eigenschaft fest.
         * 
         * @param value allowed object is {@link Long }
         * 
         */
        public void setFwUpgradeCount(Long value) {
            this.fwUpgradeCount = value;
        }

        /**
         * Der Wert der lastBootTime-Eigenschaft.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getLastBootTime() {
            return lastBootTime;
        }

        /**
         * Legt den Wert der lastBootTime-Eigenschaft fest.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setLastBootTime(String value) {
            this.lastBootTime = value;
        }

        /**
         * Der Wert der lastUpgradeTime-Eigenschaft.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getLastUpgradeTime() {
            return lastUpgradeTime;
        }

        /**
         * Legt den Wert der lastUpgradeTime-Eigenschaft fest.
         * 
         * @param value allowed object is {@link String }
         * 
         */
        public void setLastUpgradeTime(String value) {
            this.lastUpgradeTime = value;
        }

    }
}
