package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmConfigFileTransferServer complex type.
 */
@Root(name = "DmConfigFileTransferServer")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"host", "protocole", "authentication", "directory", "port", "activeMode", "hostKeys"})
public class DmConfigFileTransferServer {

    // host, protocole and authentication are required, and a null in any of them makes both
    // reading and writing fail. The remaining elements are optional and are left out of the output
    // while null.
    @Element(name = "host", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmHost host;
    @Element(name = "protocole", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFileTransferType protocole;
    @Element(name = "authentication", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAuthentication authentication;
    @Element(name = "directory", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String directory;
    // No range is enforced here, so any Integer, including zero or a negative value, is written as
    // given.
    @Element(name = "port", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer port;
    @Element(name = "activeMode", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean activeMode;
    // Inline list: each key becomes its own hostKeys element directly inside this one, with no
    // wrapper element, in list order.
    @ElementList(entry = "hostKeys", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> hostKeys;

    /**
     * <p>Gets the value of the host property.
     *
     * @return possible object is {@link DmHost }
     */
    public DmHost getHost() {
        return host;
    }

    /**
     * <p>Sets the value of the host property.
     *
     * @param value allowed object is {@link DmHost }
     */
    public void setHost(DmHost value) {
        this.host = value;
    }

    /**
     * <p>Gets the value of the protocole property.
     *
     * @return possible object is {@link DmFileTransferType }
     */
    public DmFileTransferType getProtocole() {
        return protocole;
    }

    /**
     * <p>Sets the value of the protocole property.
     *
     * @param value allowed object is {@link DmFileTransferType }
     */
    public void setProtocole(DmFileTransferType value) {
        // Null is accepted here, but the object then cannot be written because protocole is
        // required.
        this.protocole = value;
    }

    /**
     * <p>Gets the value of the authentication property.
     *
     * @return possible object is {@link DmAuthentication }
     */
    public DmAuthentication getAuthentication() {
        return authentication;
    }

    /**
     * <p>Sets the value of the authentication property.
     *
     * @param value allowed object is {@link DmAuthentication }
     */
    public void setAuthentication(DmAuthentication value) {
        this.authentication = value;
    }

    /**
     * <p>Gets the value of the directory property.
     *
     * @return possible object is {@link String }
     */
    public String getDirectory() {
        return directory;
    }

    /**
     * <p>Sets the value of the directory property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDirectory(String value) {
        this.directory = value;
    }

    /**
     * <p>Gets the value of the port property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getPort() {
        return port;
    }

    /**
     * <p>Sets the value of the port property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setPort(Integer value) {
        this.port = value;
    }

    /**
     * <p>Gets the value of the activeMode property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getActiveMode() {
        return activeMode;
    }

    /**
     * <p>Sets the value of the activeMode property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setActiveMode(Boolean value) {
        this.activeMode = value;
    }

    /**
     * <p>Gets the value of the hostKeys property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside this object.
     *
     **/
    public List<String> getHostKeys() {
        // Creating the list on first access lets callers add keys without a null check. An empty
        // list still writes nothing.
        if (hostKeys == null) {
            hostKeys = new ArrayList<>();
        }
        return this.hostKeys;
    }

    public void setHostKeys(List<String> hostKeys) {
        // Stores the caller's list without copying. Null is allowed, and the next getHostKeys call
        // replaces it with a new empty list.
        this.hostKeys = hostKeys;
    }

}
