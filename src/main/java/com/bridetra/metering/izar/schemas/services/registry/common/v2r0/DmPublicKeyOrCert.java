/*
 * Maps the DmPublicKeyOrCert XML element for the Simple XML framework: a key usage, a key type and
 * a PEM text, all three required and written in that order.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v2r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
    "keyUsage",
    "keyType",
    "pem"
})
@Root(name = "DmPublicKeyOrCert")
@Namespace(reference="http://vendor.example/metering/izar/schemas/services/registry/common/v2r0")
public class DmPublicKeyOrCert {

    // When read, the element text must convert to a DmEnumKeyUsage; keyType must likewise convert
    // to a DmEnumKeyType.
    @Element(name = "keyUsage", required = true)
    private DmEnumKeyUsage keyUsage;

    @Element(name = "keyType", required = true)
    private DmEnumKeyType keyType;

    // Holds the PEM string as given; nothing here parses or checks it.
    @Element(name = "pem", required = true)
    private String pem;

    public DmPublicKeyOrCert() {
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

}
