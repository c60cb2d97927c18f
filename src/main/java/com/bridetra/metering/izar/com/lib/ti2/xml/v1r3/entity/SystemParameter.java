package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "systemParameter")
@Order(elements = {"sysTime", "sysTemperature", "sysRssi", "sysCounter", "deviceSpecificElements"}, attributes = {})
public class SystemParameter {

    @Element(required = false)
    private SysTime sysTime;

    @Element(required = false)
    private SysTemperature sysTemperature;

    @Element(required = false)
    private SysRssi sysRssi;

    @Element(required = false)
    private SysCounter sysCounter;

    @Element(required = false)
    private DeviceSpecificElements deviceSpecificElements;


    public SysTime getSysTime() {
        return sysTime;
    }


    /**
     * Sets the value of the sysTime property.
     */
    public void setSysTime(SysTime value) {
        this.sysTime = value;
    }


    public SysTemperature getSysTemperature() {
        return sysTemperature;
    }


    /**
     * Sets the value of the sysTemperature property.
     */
    public void setSysTemperature(SysTemperature value) {
        this.sysTemperature = value;
    }


    public SysRssi getSysRssi() {
        return sysRssi;
    }


    /**
     * Sets the value of the sysRssi property.
     */
    public void setSysRssi(SysRssi value) {
        this.sysRssi = value;
    }


    public SysCounter getSysCounter() {
        return sysCounter;
    }


    /**
     * Sets the value of the sysCounter property.
     */
    public void setSysCounter(SysCounter value) {
        this.sysCounter = value;
    }


    public DeviceSpecificElements getDeviceSpecificElements() {
        return deviceSpecificElements;
    }


    /**
     * Sets the value of the deviceSpecificElements property.
     */
    public void setDeviceSpecificElements(DeviceSpecificElements value) {
        this.deviceSpecificElements = value;
    }

    // The time is kept as text and is not parsed here. upTime is a boxed Long, so an absent
    // element reads as null rather than zero.
    @Root(name = "sysTime")
    @Order(elements = {"time", "upTime"}, attributes = {})
    public static class SysTime {

        @Element(required = false)
        private String time;

        @Element(required = false)
        private Long upTime;


        public String getTime() {
            return time;
        }


        /**
         * Sets the value of the time property.
         */
        public void setTime(String value) {
            this.time = value;
        }


        public Long getUpTime() {
            return upTime;
        }


        /**
         * Sets the value of the upTime property.
         */
        public void setUpTime(Long value) {
            this.upTime = value;
        }

    }

    // Both temperatures are boxed Integers. Null means the element was absent, not a reading of
    // zero.
    @Root(name = "sysTemperature")
    @Order(elements = {"cpuTemp", "housingTemp"}, attributes = {})
    public static class SysTemperature {

        @Element(required = false)
        private Integer cpuTemp;

        @Element(required = false)
        private Integer housingTemp;


        /**
         * Ruft den Wert der cpuTemp-Eigenschaft ab.
         */
        public Integer getCpuTemp() {
            return cpuTemp;
        }


        /**
         * Legt den Wert der cpuTemp-Eigenschaft fest.
         */
        public void setCpuTemp(Integer value) {
            this.cpuTemp = value;
        }


        /**
         * Ruft den Wert der housingTemp-Eigenschaft ab.
         */
        public Integer getHousingTemp() {
            return housingTemp;
        }


        /**
         * Legt den Wert der housingTemp-Eigenschaft fest.
         */
        public void setHousingTemp(Integer value) {
            this.housingTemp = value;
        }

    }

    // rssi and snr are optional boxed Integers and stay null when their elements are absent.
    @Root(name = "sysRssi")
    @Order(elements = {"rssi", "snr"}, attributes = {})
    public static class SysRssi {

        @Element(required = false)
        private Integer rssi;

        @Element(required = false)
        private Integer snr;


        public Integer getRssi() {
            return rssi;
        }


        /**
         * Sets the value of the rssi property.
         */
        public void setRssi(Integer value) {
            this.rssi = value;
        }


        public Integer getSnr() {
            return snr;
        }


        /**
         * Sets the value of the snr property.
         */
        public void setSnr(Integer value) {
            this.snr = value;
        }

    }

    // The two counters are child elements, while the two times are attributes of sysCounter
    // itself. Changing an @Element to an @Attribute, or the reverse, changes the XML shape and
    // must be matched in @Order.
    @Root(name = "sysCounter")
    @Order(elements = {"bootCount", "fwUpgradeCount"}, attributes = {"lastBootTime", "lastUpgradeTime"})
    public static class SysCounter {

        @Element(required = false)
        private Long bootCount;

        @Element(required = false)
        private Long fwUpgradeCount;

        @Attribute(required = false)
        private String lastBootTime;

        @Attribute(required = false)
        private String lastUpgradeTime;


        /**
         * Ruft den Wert der bootCount-Eigenschaft ab.
         */
        public Long getBootCount() {
            return bootCount;
        }


        /**
         * Legt den Wert der bootCount-Eigenschaft fest.
         */
        public void setBootCount(Long value) {
            this.bootCount = value;
        }


        /**
         * Ruft den Wert der fwUpgradeCount-Eigenschaft ab.
         */
        public Long getFwUpgradeCount() {
            return fwUpgradeCount;
        }


        /**
         * Legt den Wert der fwUpgradeCount-Eigenschaft fest.
         */
        public void setFwUpgradeCount(Long value) {
            this.fwUpgradeCount = value;
        }


        /**
         * Ruft den Wert der lastBootTime-Eigenschaft ab.
         */
        public String getLastBootTime() {
            return lastBootTime;
        }


        /**
         * Legt den Wert der lastBootTime-Eigenschaft fest.
         */
        public void setLastBootTime(String value) {
            this.lastBootTime = value;
        }


        /**
         * Ruft den Wert der lastUpgradeTime-Eigenschaft ab.
         */
        public String getLastUpgradeTime() {
            return lastUpgradeTime;
        }


        /**
         * Legt den Wert der lastUpgradeTime-Eigenschaft fest.
         */
        public void setLastUpgradeTime(String value) {
            this.lastUpgradeTime = value;
        }

    }

}
