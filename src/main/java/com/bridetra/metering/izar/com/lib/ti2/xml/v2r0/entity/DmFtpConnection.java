/*
 * Maps a DmFtpConnection element describing a connection by name and url, both required, plus an
 * optional directory, an inline list of securityOptions entries mapped to DmOption, and optional
 * useProxy, useCompression and cipherKey elements. @Order writes the children in that same
 * sequence. The options list getter creates an empty list on demand, while the other getters
 * return null for any element that was absent.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes={}, elements={"name", "url", "directory", "securityOptions", "useProxy", "useCompression", "cipherKey"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmFtpConnection")
public class DmFtpConnection {

    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "name", required = true)
    private String name;
    // Held as given in the XML; nothing here parses or checks the URL form.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "url", required = true)
    private String url;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "directory", required = false)
    private String directory;
    // Inline, so each option appears as its own securityOptions element between directory and
    // useProxy with no wrapper.
    @Namespace(reference = "http://www.bridetra-metering.com/")
	@ElementList(entry = "securityOptions", name = "securityOptions", inline=true, required=false)
    private List<DmOption> securityOptions;
    // Boxed Booleans: null means the element was absent, which callers must treat separately from
    // false.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "useProxy", required = false)
    private Boolean useProxy;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "useCompression", required = false)
    private Boolean useCompression;
    // Plain string stored and written exactly as held; this class neither transforms nor masks its
    // value.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "cipherKey", required = false)
    private String cipherKey;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String value) {
        this.directory = value;
    }

    // Never returns null; an empty list is created and kept in the field so appended options are
    // serialized.
    public List<DmOption> getSecurityOptions() {
        if (securityOptions == null) {
            securityOptions = new ArrayList<DmOption>();
        }
        return this.securityOptions;
    }

    public void setSecurityOptions(List<DmOption> securityOptions) {
        this.securityOptions = securityOptions;
    }

    public Boolean getUseProxy() {
        return useProxy;
    }

    public void setUseProxy(Boolean value) {
        this.useProxy = value;
    }

    public Boolean getUseCompression() {
        return useCompression;
    }

    public void setUseCompression(Boolean value) {
        this.useCompression = value;
    }

    public String getCipherKey() {
        return cipherKey;
    }

    public void setCipherKey(String value) {
        this.cipherKey = value;
    }

}
