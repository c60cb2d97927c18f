/*
 * Binds the settings for a file-server data connector: a required primaryServer, an optional
 * secondaryServer, retry and delay counts, a compression flag, an encryption key and a
 * description. All are child elements written in the listed order, and the Simple XML framework
 * converts each text value to its field type when reading.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
        "primaryServer",
        "secondaryServer",
        "retries",
        "delay",
        "compression",
        "encryptionKey",
        "description"
})
@Root(name = "DmDataConnectorFileServer")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDataConnectorFileServer {

    // This element is required, so reading fails without a primaryServer element and writing fails
    // while the field is null. The secondaryServer may be left out.
    @Element(name = "primaryServer", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigFileTransferServer primaryServer;
    @Element(name = "secondaryServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmConfigFileTransferServer secondaryServer;
    // The value is typed as Byte, so only values from -128 to 127 can be read. Text such as "200"
    // or "3.5" cannot be converted, and the read fails.
    @Element(name = "retries", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte retries;
    // This has the same Byte range as retries; a missing element leaves the field null rather than
    // zero.
    @Element(name = "delay", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte delay;
    // The text is converted as a Java Boolean, so "true" in any letter case gives true and any
    // other text gives false. For example, "yes" is read as false.
    @Element(name = "compression", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean compression;
    // The key is held and written as ordinary element text; this class does nothing else with it.
    @Element(name = "encryptionKey", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String encryptionKey;
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String description;

    /**
     * 
     * @return
     *     The primaryServer
     */
    public DmConfigFileTransferServer getPrimaryServer() {
        return primaryServer;
    }

    /**
     * 
     * @param primaryServer
     *     The primaryServer
     */
    public void setPrimaryServer(DmConfigFileTransferServer primaryServer) {
        // Accepts null, but a null primaryServer makes the next write fail because the element is
        // required.
        this.primaryServer = primaryServer;
    }

    /**
     * 
     * @return
     *     The secondaryServer
     */
    public DmConfigFileTransferServer getSecondaryServer() {
        return secondaryServer;
    }

    /**
     * 
     * @param secondaryServer
     *     The secondaryServer
     */
    public void setSecondaryServer(DmConfigFileTransferServer secondaryServer) {
        this.secondaryServer = secondaryServer;
    }

    /**
     * 
     * @return
     *     The retries
     */
    public Byte getRetries() {
        return retries;
    }

    /**
     * 
     * @param retries
     *     The retries
     */
    public void setRetries(Byte retries) {
        // A Byte argument cannot exceed 127, so out-of-range counts must be handled before this
        // call.
        this.retries = retries;
    }

    /**
     * 
     * @return
     *     The delay
     */
    public Byte getDelay() {
        return delay;
    }

    /**
     * 
     * @param delay
     *     The delay
     */
    public void setDelay(Byte delay) {
        this.delay = delay;
    }

    /**
     * 
     * @return
     *     The compression
     */
    public Boolean getCompression() {
        return compression;
    }

    /**
     * 
     * @param compression
     *     The compression
     */
    public void setCompression(Boolean compression) {
        this.compression = compression;
    }

    /**
     * 
     * @return
     *     The encryptionKey
     */
    public String getEncryptionKey() {
        return encryptionKey;
    }

    /**
     * 
     * @param encryptionKey
     *     The encryptionKey
     */
    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

}
