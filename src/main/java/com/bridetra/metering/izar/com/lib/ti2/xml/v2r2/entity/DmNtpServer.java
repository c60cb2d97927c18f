/*
 * Maps a server entry with a required Byte id and DmHost, an optional version string and any
 * number of DmNtpKey children, emitted in id, host, version, key order. The keys appear inline as
 * repeated key elements. getKey creates the list on first use, so it can be filled before writing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpServer")
@Order(elements = {"id", "host", "version", "key"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmNtpServer {

    @Element(name = "id", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Byte id;
    @Element(name = "host", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmHost host;
    // Plain text that is null when absent; it is not limited here to any set of versions.
    @Element(name = "version", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String version;
    // Inline means each DmNtpKey becomes its own key element directly under DmNtpServer, and zero
    // keys is allowed.
    @ElementList(entry = "key", name = "key", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNtpKey> key;

    // getter and setter

    public Byte getId() {
        return id;
    }

    public void setId(Byte value) {
        this.id = value;
    }

    public DmHost getHost() {
        return host;
    }

    public void setHost(DmHost value) {
        this.host = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public List<DmNtpKey> getKey() {
        // Returns the stored list itself, creating an empty one if none exists, so changes made
        // through the result change this object.
        if (key == null) {
            key = new ArrayList<DmNtpKey>();
        }
        return this.key;
    }

    public void setKey(List<DmNtpKey> value) {
        this.key = value;
    }

}
