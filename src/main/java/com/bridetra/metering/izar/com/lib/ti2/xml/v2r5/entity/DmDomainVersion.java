/*
 * Maps DmDomainVersion, an element with three integer attributes (major, minor and domain) and no
 * child content; each is a boxed Integer that stays null until set or read from XML.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDomainVersion")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { }, attributes = { "major", "minor", "domain" })
public class DmDomainVersion {
    // All three attributes are required, so a missing one fails deserialization; @Order writes
    // them as major, minor, domain.
    @Attribute(required = true)
    private Integer major;
    @Attribute(required = true)
    private Integer minor;
    @Attribute(required = true)
    private Integer domain;

    public Integer getMajor() {
        return major;
    }
    public void setMajor(Integer major) {
        this.major = major;
    }

    public Integer getMinor() {
        return minor;
    }
    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    public Integer getDomain() {
        return domain;
    }
    public void setDomain(Integer domain) {
        this.domain = domain;
    }
	
}
