/*
 * Maps the DmMessageHash XML element to a hash type and a hash value for the Simple XML framework.
 * Both elements are required, and @Order makes hashType come before hashValue when written.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v1r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
    "hashType",
    "hashValue"
})
@Root(name = "DmMessageHash")
@Namespace(reference="http://vendor.example/metering/izar/schemas/services/registry/common/v1r0")
public class DmMessageHash {

    // When read, the element text must convert to a DmEnumHashType; reading fails if the element
    // is missing.
    @Element(name = "hashType", required = true)
    private DmEnumHashType hashType;

    @Element(name = "hashValue", required = true)
    private String hashValue;

    public DmMessageHash() {
    }

    public DmEnumHashType getHashType() {
        return hashType;
    }

    public void setHashType(DmEnumHashType value) {
        this.hashType = value;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String value) {
        this.hashValue = value;
    }
}
