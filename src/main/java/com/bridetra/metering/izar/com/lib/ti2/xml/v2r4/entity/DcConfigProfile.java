/*
 * Maps a dcConfigProfile XML element for the Simple XML framework. It holds a required info block,
 * a required name and a required device configuration, plus an optional description and an
 * optional XML-DSig signature. It also has a required version attribute. The getters and setters
 * only hold values. The field annotations below set each element's name and namespace and whether
 * a missing value is rejected, while @Order sets the sequence in which the children are written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig.SignatureType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "dcConfigProfile")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "info", "name", "description", "configProfile", "Signature" }, attributes = { "version" })
public class DcConfigProfile {

    public DmInfo getInfo() {
        return info;
    }

    public void setInfo(DmInfo info) {
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DmDeviceConfiguration getConfigProfile() {
        return configProfile;
    }

    public void setConfigProfile(DmDeviceConfiguration configProfile) {
        this.configProfile = configProfile;
    }

    public SignatureType getSignature() {
        return signature;
    }

    public void setSignature(SignatureType signature) {
        this.signature = signature;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    // With required = true, the Simple framework fails to read a document that lacks this element
    // rather than leaving the field null.
    @Element(name = "info", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmInfo info;

    @Element(name = "name", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String name;

    // Optional, so this field stays null after reading a profile that omits the description.
    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String description;

    @Element(name = "configProfile", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceConfiguration configProfile;

    // Only Signature lives in the XML-DSig namespace; every other element uses the bridetra-metering
    // namespace.
    @Element(name = "Signature", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureType signature;

    @Attribute(name = "version", required = true)
    private String version;

}
