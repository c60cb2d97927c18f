package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmConfigLog complex type.
 */
@Root(name = "DmConfigLog")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"logLevel", "applicationLogLevel", "allowWebUiLogLevel", "allowExportLogLevel",
        "allowG5TertiaryLogLevel", "allowPrimaryLogLevel", "remoteSyslogServer", "remoteSyslogServerTruststore"})
public class DmConfigLog {

    // logLevel is the only required element, so an object or document without it fails to write or
    // read. Every other element here is optional and is left out of the output while null.
    @Element(name = "logLevel", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLogLevel logLevel;
    // The Order list on the class fixes where each element appears in the output, so an element
    // renamed here must also be renamed in that list.
    @Element(name = "applicationLogLevel", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLogLevel applicationLogLevel;
    // Despite the allow prefix, these four elements hold a DmLogLevel, not a flag. The elements
    // with the same names in DmConfigLogCapabilities carry Boolean values.
    @Element(name = "allowWebUiLogLevel", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLogLevel allowWebUiLogLevel;
    @Element(name = "allowExportLogLevel", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLogLevel allowExportLogLevel;
    @Element(name = "allowG5TertiaryLogLevel", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLogLevel allowG5TertiaryLogLevel;
    @Element(name = "allowPrimaryLogLevel", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLogLevel allowPrimaryLogLevel;
    // These are plain strings with no format check, and whatever text is set is written unchanged.
    @Element(name = "remoteSyslogServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String remoteSyslogServer;
    // This is optional independently of remoteSyslogServer, so either one may be present without
    // the other.
    @Element(name = "remoteSyslogServerTruststore", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String remoteSyslogServerTruststore;

    /**
     * <p>Gets the value of the logLevel property.
     *
     * @return possible object is {@link DmLogLevel }
     */
    public DmLogLevel getLogLevel() {
        // This is null only on an object built in code and not yet set, because a document that
        // reads successfully always supplies it.
        return logLevel;
    }

    /**
     * <p>Sets the value of the logLevel property.
     *
     * @param value allowed object is {@link DmLogLevel }
     */
    public void setLogLevel(DmLogLevel value) {
        // Setting null here makes the object unwritable, since logLevel is required.
        this.logLevel = value;
    }

    /**
     * <p>Gets the value of the applicationLogLevel property.
     *
     * @return possible object is {@link DmLogLevel }
     */
    public DmLogLevel getApplicationLogLevel() {
        // Null means the element was absent. Callers must handle that case rather than assume some
        // level.
        return applicationLogLevel;
    }

    /**
     * <p>Sets the value of the applicationLogLevel property.
     *
     * @param value allowed object is {@link DmLogLevel }
     */
    public void setApplicationLogLevel(DmLogLevel value) {
        this.applicationLogLevel = value;
    }

    /**
     * <p>Gets the value of the allowWebUiLogLevel property.
     *
     * @return possible object is {@link DmLogLevel }
     */
    public DmLogLevel getAllowWebUiLogLevel() {
        return allowWebUiLogLevel;
    }

    /**
     * <p>Sets the value of the allowWebUiLogLevel property.
     *
     * @param value allowed object is {@link DmLogLevel }
     */
    public void setAllowWebUiLogLevel(DmLogLevel value) {
        this.allowWebUiLogLevel = value;
    }

    /**
     * <p>Gets the value of the allowExportLogLevel property.
     *
     * @return possible object is {@link DmLogLevel }
     */
    public DmLogLevel getAllowExportLogLevel() {
        return allowExportLogLevel;
    }

    /**
     * <p>Sets the value of the allowExportLogLevel property.
     *
     * @param value allowed object is {@link DmLogLevel }
     */
    public void setAllowExportLogLevel(DmLogLevel value) {
        this.allowExportLogLevel = value;
    }

    /**
     * <p>Gets the value of the allowG5TertiaryLogLevel property.
     *
     * @return possible object is {@link DmLogLevel }
     */
    public DmLogLevel getAllowG5TertiaryLogLevel() {
        return allowG5TertiaryLogLevel;
    }

    /**
     * <p>Sets the value of the allowG5TertiaryLogLevel property.
     *
     * @param value allowed object is {@link DmLogLevel }
     */
    public void setAllowG5TertiaryLogLevel(DmLogLevel value) {
        this.allowG5TertiaryLogLevel = value;
    }

    /**
     * <p>Gets the value of the allowPrimaryLogLevel property.
     *
     * @return possible object is {@link DmLogLevel }
     */
    public DmLogLevel getAllowPrimaryLogLevel() {
        return allowPrimaryLogLevel;
    }

    /**
     * <p>Sets the value of the allowPrimaryLogLevel property.
     *
     * @param value allowed object is {@link DmLogLevel }
     */
    public void setAllowPrimaryLogLevel(DmLogLevel value) {
        this.allowPrimaryLogLevel = value;
    }

    /**
     * <p>Gets the value of the remoteSyslogServer property.
     *
     * @return possible object is {@link String }
     */
    public String getRemoteSyslogServer() {
        return remoteSyslogServer;
    }

    /**
     * <p>Sets the value of the remoteSyslogServer property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRemoteSyslogServer(String value) {
        this.remoteSyslogServer = value;
    }

    /**
     * <p>Gets the value of the remoteSyslogServerTruststore property.
     *
     * @return possible object is {@link String }
     */
    public String getRemoteSyslogServerTruststore() {
        return remoteSyslogServerTruststore;
    }

    /**
     * <p>Sets the value of the remoteSyslogServerTruststore property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRemoteSyslogServerTruststore(String value) {
        this.remoteSyslogServerTruststore = value;
    }

}
