package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for the DmGPP element.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {
        "version"},
        elements = {"currentUser",
                "deviceUidDst",
                "deviceUidSrc",
                "status",
                "result",
                "deviceInfo"})
@Root(name = "DmGPP")
public class DmGPP {

    // On the wire the elements appear in the @Order sequence: currentUser, deviceUidDst,
    // deviceUidSrc, status, result, deviceInfo. The declaration order here does not matter.
    @Element(name = "currentUser", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmUserDesc currentUser;

    @Element(name = "deviceInfo", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceInfo deviceInfo;

    // Both device UIDs are optional plain strings; null omits the element and no format is checked
    // here.
    @Element(name = "deviceUidDst", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String deviceUidDst;

    @Element(name = "deviceUidSrc", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String deviceUidSrc;

    // result is optional, so a message carrying only the required parts is valid.
    @Element(name = "result", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGPP.Result result;

    @Element(name = "status", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmStatusMessage status;

    // version is an optional, unqualified attribute; this class sets no default for it.
    @Attribute(name = "version", required = false)
    private String version;

    /**
     * Gets the value of the currentUser property.
     *
     * @return possible object is
     * {@link DmUserDesc }
     */
    public DmUserDesc getCurrentUser() {
        // This can still be null on an object built by hand, even though the element is required
        // on the wire.
        return currentUser;
    }

    /**
     * Sets the value of the currentUser property.
     *
     * @param value allowed object is
     *              {@link DmUserDesc }
     */
    public void setCurrentUser(DmUserDesc value) {
        this.currentUser = value;
    }

    /**
     * Gets the value of the deviceUidDst property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceUidDst() {
        return deviceUidDst;
    }

    /**
     * Sets the value of the deviceUidDst property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceUidDst(String value) {
        this.deviceUidDst = value;
    }

    /**
     * Gets the value of the deviceUidSrc property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceUidSrc() {
        return deviceUidSrc;
    }

    /**
     * Sets the value of the deviceUidSrc property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceUidSrc(String value) {
        this.deviceUidSrc = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is
     * {@link DmStatusMessage }
     */
    public DmStatusMessage getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is
     *              {@link DmStatusMessage }
     */
    public void setStatus(DmStatusMessage value) {
        this.status = value;
    }

    /**
     * Gets the value of the result property.
     *
     * @return possible object is
     * {@link DmGPP.Result }
     */
    public DmGPP.Result getResult() {
        // Returns null when no result element was present; unlike the list getters, nothing is
        // created on demand.
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value allowed object is
     *              {@link DmGPP.Result }
     */
    public void setResult(DmGPP.Result value) {
        this.result = value;
    }

    /**
     * Gets the value of the deviceInfo property.
     *
     * @return possible object is
     * {@link DmDeviceInfo }
     */
    public DmDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Sets the value of the deviceInfo property.
     *
     * @param value allowed object is
     *              {@link DmDeviceInfo }
     */
    public void setDeviceInfo(DmDeviceInfo value) {
        this.deviceInfo = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }


    /**
     * <p>Java class for the result element of a DmGPP.
     */
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Order(attributes = {},
            elements = {"info",
                    "gateway",
                    "tenant",
                    "userMng",
                    "keyMng",
                    "generic"})
    @Root(name = "result")
    public static class Result {

        // Every sub-result is optional, so any subset, including none, may appear. When present,
        // they are written in the order info, gateway, tenant, userMng, keyMng, generic.
        @Element(name = "gateway", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private DmGwCfgResultGateway gateway;

        @Element(name = "generic", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private DmGwCfgResultGeneric generic;

        @Element(name = "info", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private DmGwCfgResultInfo info;

        @Element(name = "keyMng", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private DmGwCfgResultKey keyMng;

        @Element(name = "tenant", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private DmGwCfgResultTenant tenant;

        @Element(name = "userMng", required = false)
        @Namespace(reference = "http://www.bridetra-metering.com/")
        private DmGwCfgResultUser userMng;

        /**
         * Gets the value of the info property.
         *
         * @return possible object is
         * {@link DmGwCfgResultInfo }
         */
        public DmGwCfgResultInfo getInfo() {
            // Returns null when the info element was absent; callers must check before use.
            return info;
        }

        /**
         * Sets the value of the info property.
         *
         * @param value allowed object is
         *              {@link DmGwCfgResultInfo }
         */
        public void setInfo(DmGwCfgResultInfo value) {
            this.info = value;
        }

        /**
         * Gets the value of the gateway property.
         *
         * @return possible object is
         * {@link DmGwCfgResultGateway }
         */
        public DmGwCfgResultGateway getGateway() {
            return gateway;
        }

        /**
         * Sets the value of the gateway property.
         *
         * @param value allowed object is
         *              {@link DmGwCfgResultGateway }
         */
        public void setGateway(DmGwCfgResultGateway value) {
            this.gateway = value;
        }

        /**
         * Gets the value of the tenant property.
         *
         * @return possible object is
         * {@link DmGwCfgResultTenant }
         */
        public DmGwCfgResultTenant getTenant() {
            return tenant;
        }

        /**
         * Sets the value of the tenant property.
         *
         * @param value allowed object is
         *              {@link DmGwCfgResultTenant }
         */
        public void setTenant(DmGwCfgResultTenant value) {
            this.tenant = value;
        }

        /**
         * Gets the value of the userMng property.
         *
         * @return possible object is
         * {@link DmGwCfgResultUser }
         */
        public DmGwCfgResultUser getUserMng() {
            return userMng;
        }

        /**
         * Sets the value of the userMng property.
         *
         * @param value allowed object is
         *              {@link DmGwCfgResultUser }
         */
        public void setUserMng(DmGwCfgResultUser value) {
            this.userMng = value;
        }

        /**
         * Gets the value of the keyMng property.
         *
         * @return possible object is
         * {@link DmGwCfgResultKey }
         */
        public DmGwCfgResultKey getKeyMng() {
            return keyMng;
        }

        /**
         * Sets the value of the keyMng property.
         *
         * @param value allowed object is
         *              {@link DmGwCfgResultKey }
         */
        public void setKeyMng(DmGwCfgResultKey value) {
            this.keyMng = value;
        }

        /**
         * Gets the value of the generic property.
         *
         * @return possible object is
         * {@link DmGwCfgResultGeneric }
         */
        public DmGwCfgResultGeneric getGeneric() {
            return generic;
        }

        /**
         * Sets the value of the generic property.
         *
         * @param value allowed object is
         *              {@link DmGwCfgResultGeneric }
         */
        public void setGeneric(DmGwCfgResultGeneric value) {
            this.generic = value;
        }

    }

}
