/*
 * Maps the DmPublicKeyOrCertWithChallenge XML element for the Simple XML framework: the same key
 * usage, key type and PEM fields as DmPublicKeyOrCert plus an encryptedChallenge string, all four
 * required and written in that order. It does not extend DmPublicKeyOrCert, so values move between
 * the two only by copying each field.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
    "keyUsage",
    "keyType",
    "pem",
    "encryptedChallenge"
})
@Root(name = "DmPublicKeyOrCertWithChallenge")
@Namespace(reference="http://vendor.example/metering/izar/schemas/services/registry/common/v2r0")
public class DmPublicKeyOrCertWithChallenge {

    // When read, the element text must convert to a DmEnumKeyUsage; keyType must likewise convert
    // to a DmEnumKeyType.
    @Element(name = "keyUsage", required = true)
    private DmEnumKeyUsage keyUsage;

    @Element(name = "keyType", required = true)
    private DmEnumKeyType keyType;

    @Element(name = "pem", required = true)
    private String pem;

    // Held as plain text; nothing here decrypts or checks it.
    @Element(name = "encryptedChallenge", required = true)
    private String encryptedChallenge;
    
    public DmPublicKeyOrCertWithChallenge() {
    }

    public DmEnumKeyUsage getKeyUsage() {
        return keyUsage;
    }

    public void setKeyUsage(DmEnumKeyUsage value) {
        this.keyUsage = value;
    }

    public DmEnumKeyType getKeyType() {
        return keyType;
    }

    public void setKeyType(DmEnumKeyType value) {
        this.keyType = value;
    }

    public String getPem() {
        return pem;
    }

    public void setPem(String value) {
        this.pem = value;
    }

    public String getEncryptedChallenge() {
        return encryptedChallenge;
    }

    public void setEncryptedChallenge(String value) {
        this.encryptedChallenge = value;
    }

}
