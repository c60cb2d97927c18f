/*
 * Models a complete XML signature as a tree of Simple XML bindings: SignedInfo lists the
 * canonicalization and signature methods and the digested references, SignatureValue holds the
 * signature text, KeyInfo optionally tells how to find the key, and any number of Object elements
 * follow. Reading or writing this class walks the whole tree through the nested types' own
 * annotations, in the child order the Order annotation fixes.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SignatureType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = { "Id" }, elements = { "SignedInfo", "SignatureValue", "KeyInfo", "Object" })
public class SignatureType {

    @Attribute(name = "Id", required = false)
    private String id;

    @Element(name = "SignedInfo", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignedInfoType signedInfo;

    @Element(name = "SignatureValue", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private SignatureValueType signatureValue;

    @Element(name = "KeyInfo", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private KeyInfoType keyInfo;

    // Inline means each ObjectType is written as a direct Object child with no wrapping list
    // element; not required, so a signature may have none.
    @ElementList(name = "Object", entry = "Object", inline = true, required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private List<ObjectType> object;

    public SignedInfoType getSignedInfo() {
        return signedInfo;
    }

    public void setSignedInfo(SignedInfoType newValue) {
        this.signedInfo = newValue;
    }

    public SignatureValueType getSignatureValue() {
        return signatureValue;
    }

    public void setSignatureValue(SignatureValueType newValue) {
        this.signatureValue = newValue;
    }

    public KeyInfoType getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(KeyInfoType newValue) {
        this.keyInfo = newValue;
    }

    // Lazily creates an empty list so callers can add to the result directly; the live field is
    // returned, and after setObject(null) the next call creates a fresh list.
    public List<ObjectType> getObject() {
        if (object == null) {
            this.object = new ArrayList<ObjectType>();
        }
        return object;
    }
    public void setObject(List<ObjectType> newValue) {
        this.object = newValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String newValue) {
        this.id = newValue;
    }

}
