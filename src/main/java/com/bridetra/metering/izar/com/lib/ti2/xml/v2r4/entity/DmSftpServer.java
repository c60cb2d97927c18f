/*
 * Describes one SFTP server entry: an id, a host, an authentication block, and optional directory,
 * port, host-key settings, proxy reference and verbose flag. Simple XML reads and writes the
 * fields directly in the Order below. Each field starts as null, so an unset optional value is
 * left out of the output, while an unset required one makes writing fail. The accessors only store
 * and return values, and DmSftpTestUpload embeds one of these entries.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Order uses XML names and puts hostKeyChecking between port and hostKeys; write order follows
 * this list, not the field or accessor order.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"id", "host", "authentication", "directory", "port", "hostKeyChecking", "hostKeys", "proxy", "verbose"})
@Root(name = "DmSftpServer")
public class DmSftpServer {
    // Required, so a parsed entry always has an id; nothing here checks its range or uniqueness.
    @Element(name = "id", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer id = null;

    // Required. Reading fails without a host element, and writing fails while this field is null.
    @Element(name = "host", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmHost host = null;

    // Required on read and write, like host.
    @Element(name = "authentication", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthentication authentication = null;

    // Kept as given, with no path format or trailing separator checked.
    @Element(name = "directory", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String directory = null;

    // Any int is kept, and no port range is checked here. Null means the element was absent, and
    // it is then omitted on write, so callers choose any default themselves.
    @Element(name = "port", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer port = null;

    // Boolean, so null (unset) stays distinct from false.
    @Element(name = "hostKeyChecking", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean hostKeyChecking = null;

    // A nested DmHostKeys block; null omits it, and nothing here ties it to hostKeyChecking.
    @Element(name = "hostKeys", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmHostKeys hostKeys = null;

    // The id of the proxy server entry to use, if any.
    @Element(name = "proxy", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer proxy = null;

    // Boolean, so null (unset) stays distinct from false.
    @Element(name = "verbose", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean verbose = null;

    /**
     * Gets the value of the id property.
     *
     * @return {@link Integer }
     */
    public Integer getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     */
    public void setId(Integer value) {
        // A null id is accepted here but makes serialization fail.
        this.id = value;
    }

    /**
     * Gets the value of the host property.
     *
     * @return {@link DmHost }
     */
    public DmHost getHost() {
        // Returns the stored object itself, so edits through it change this entry.
        return host;
    }

    /**
     * Sets the value of the host property.
     *
     * @param value
     */
    public void setHost(DmHost value) {
        this.host = value;
    }

    /**
     * Gets the value of the authentication property.
     *
     * @return {@link DmAuthentication }
     */
    public DmAuthentication getAuthentication() {
        return authentication;
    }

    /**
     * Sets the value of the authentication property.
     *
     * @param value
     */
    public void setAuthentication(DmAuthentication value) {
        this.authentication = value;
    }

    /**
     * Gets the value of the directory property.
     *
     * @return {@link String }
     */
    public String getDirectory() {
        return directory;
    }

    /**
     * Sets the value of the directory property.
     *
     * @param value
     */
    public void setDirectory(String value) {
        this.directory = value;
    }

    /**
     * Gets the value of the port property.
     *
     * @return {@link Integer }
     */
    public Integer getPort() {
        // Null means no port was given; unboxing it to int would throw.
        return port;
    }

    /**
     * Sets the value of the port property.
     *
     * @param value
     */
    public void setPort(Integer value) {
        this.port = value;
    }

    /**
     * Gets the value of the hostKeys property.
     *
     * @return {@link DmHostKeys }
     */
    public DmHostKeys getHostKeys() {
        return hostKeys;
    }

    /**
     * Sets the value of the hostKeys property.
     *
     * @param value
     */
    public void setHostKeys(DmHostKeys value) {
        this.hostKeys = value;
    }

    /**
     * Gets the value of the proxy property.
     *
     * @return {@link Integer }
     */
    public Integer getProxy() {
        // An Integer id rather than a DmProxyServer object, so the caller resolves which server it
        // names.
        return proxy;
    }

    /**
     * Sets the value of the proxy property.
     *
     * @param value
     */
    public void setProxy(Integer value) {
        // Nothing here checks that the id refers to an existing entry.
        this.proxy = value;
    }

    /**
     * Gets the value of the verbose property.
     *
     * @return {@link Boolean }
     */
    public Boolean getVerbose() {
        // True, false or null; null means verbose was not set.
        return verbose;
    }

    /**
     * Sets the value of the verbose property.
     *
     * @param value
     */
    public void setVerbose(Boolean value) {
        this.verbose = value;
    }
    // Declared last but written between port and hostKeys, as Order sets.
    public Boolean getHostKeyChecking() {
        return hostKeyChecking;
    }

    // Null omits the element; false is written explicitly.
    public void setHostKeyChecking(Boolean value) {
        this.hostKeyChecking = value;
    }

}
