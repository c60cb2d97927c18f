/*
 * Describes one signed reference: optional URI, Id and Type attributes, then optional Transforms,
 * a required DigestMethod and a required DigestValue. It relies on DigestMethodType for the
 * algorithm and keeps the digest itself as text, so computing or comparing digests happens outside
 * this class. SignedInfoType holds a list of these.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ReferenceType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "URI", "Id", "Type" }, elements = { "Transforms", "DigestMethod", "DigestValue" })
public class ReferenceType {

    // Transforms may be absent, in which case the getter returns null rather than an empty holder.
    @Element(name = "Transforms", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private TransformsType transforms;

    @Element(name = "DigestMethod", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private DigestMethodType digestMethod;

    // DigestValue is required and held as raw text; this class never recomputes it.
    @Element(name = "DigestValue", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String digestValue;

    // URI is optional; when null it is left out of the written element.
    @Attribute(name = "URI", required = false)
    private String uri;

    @Attribute(name = "Id", required = false)
    private String id;
	
	@Attribute(name = "Type", required = false)
    private String type;

    public TransformsType getTransforms() {
        return transforms;
    }

    public void setTransforms(TransformsType newValue) {
        this.transforms = newValue;
    }

    public DigestMethodType getDigestMethod() {
        return digestMethod;
    }

    public void setDigestMethod(DigestMethodType newValue) {
        this.digestMethod = newValue;
    }

    public String getDigestValue() {
        return digestValue;
    }

    public void setDigestValue(String newValue) {
        this.digestValue = newValue;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String newValue) {
        this.uri = newValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String newValue) {
        this.id = newValue;
	}
	
	public String getType() {
        return type;
    }

    public void setType(String newValue) {
        this.type = newValue;
    }
}
