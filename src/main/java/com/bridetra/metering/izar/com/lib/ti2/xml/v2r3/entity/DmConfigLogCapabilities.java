package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmConfigLogCapabilities complex type.
 */
@Root(name = "DmConfigLogCapabilities")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"logLevels", "allowApplicationLogLevel", "allowWebUiLogLevel", "allowExportLogLevel",
        "allowG5TertiaryLogLevel", "allowPrimaryLogLevel", "allowRemoteLogServer"})
public class DmConfigLogCapabilities {

    // Optional inline list: each level is its own logLevels element with no wrapper, and a list
    // that is empty or null writes none.
    @ElementList(entry = "logLevels", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmLogLevel> logLevels;
    // Unlike logLevels, all six allow flags are required. Each must be set before writing, and a
    // document missing any of them fails to read.
    @Element(name = "allowApplicationLogLevel", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowApplicationLogLevel;
    @Element(name = "allowWebUiLogLevel", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowWebUiLogLevel;
    @Element(name = "allowExportLogLevel", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowExportLogLevel;
    @Element(name = "allowG5TertiaryLogLevel", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowG5TertiaryLogLevel;
    @Element(name = "allowPrimaryLogLevel", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowPrimaryLogLevel;
    // This is last in the Order list, so it is always written after the other flags.
    @Element(name = "allowRemoteLogServer", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowRemoteLogServer;

    /**
     * <p>Gets the value of the logLevels property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside this object.
     *
     **/
    public List<DmLogLevel> getLogLevels() {
        // Lazy creation lets callers append levels without a null check, but it also sets the
        // field as a side effect of reading.
        if (logLevels == null) {
            logLevels = new ArrayList<>();
        }
        return this.logLevels;
    }

    public void setLogLevels(List<DmLogLevel> logLevels) {
        // Stores the caller's list itself, not a copy. Null is allowed and is replaced by an empty
        // list on the next getLogLevels call.
        this.logLevels = logLevels;
    }

    /**
     * <p>Gets the value of the allowApplicationLogLevel property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAllowApplicationLogLevel() {
        // The value is boxed and may be null on an object built in code, so unboxing it before it
        // is set throws NullPointerException.
        return allowApplicationLogLevel;
    }

    /**
     * <p>Sets the value of the allowApplicationLogLevel property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowApplicationLogLevel(Boolean value) {
        // Null is accepted here, but the object then fails to write.
        this.allowApplicationLogLevel = value;
    }

    /**
     * <p>Gets the value of the allowWebUiLogLevel property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAllowWebUiLogLevel() {
        return allowWebUiLogLevel;
    }

    /**
     * <p>Sets the value of the allowWebUiLogLevel property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowWebUiLogLevel(Boolean value) {
        this.allowWebUiLogLevel = value;
    }

    /**
     * <p>Gets the value of the allowExportLogLevel property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAllowExportLogLevel() {
        return allowExportLogLevel;
    }

    /**
     * <p>Sets the value of the allowExportLogLevel property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowExportLogLevel(Boolean value) {
        this.allowExportLogLevel = value;
    }

    /**
     * <p>Gets the value of the allowG5TertiaryLogLevel property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAllowG5TertiaryLogLevel() {
        return allowG5TertiaryLogLevel;
    }

    /**
     * <p>Sets the value of the allowG5TertiaryLogLevel property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowG5TertiaryLogLevel(Boolean value) {
        this.allowG5TertiaryLogLevel = value;
    }

    /**
     * <p>Gets the value of the allowPrimaryLogLevel property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAllowPrimaryLogLevel() {
        return allowPrimaryLogLevel;
    }

    /**
     * <p>Sets the value of the allowPrimaryLogLevel property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowPrimaryLogLevel(Boolean value) {
        this.allowPrimaryLogLevel = value;
    }

    /**
     * <p>Gets the value of the allowRemoteLogServer property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAllowRemoteLogServer() {
        return allowRemoteLogServer;
    }

    /**
     * <p>Sets the value of the allowRemoteLogServer property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAllowRemoteLogServer(Boolean value) {
        this.allowRemoteLogServer = value;
    }

}
