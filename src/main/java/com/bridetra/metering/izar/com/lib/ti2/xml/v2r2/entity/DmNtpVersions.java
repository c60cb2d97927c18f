/*
 * Wraps a single required version string in a DmNtpVersions element; the text is taken as is, with
 * no check against any set of known versions.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpVersions")
@Order(elements = {"version"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmNtpVersions {

    @Element(name = "version", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String version;

    // getter and setter

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
