/*
 * Maps a fingerprint as two required child elements, a DmFingerprintType and a value string, for
 * the Simple XML framework; the value is stored as given, so nothing checks that it matches the
 * declared type.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmFingerprint complex type.
 */
@Root(name = "DmFingerprint")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {  }, elements = {"type", "value" })
public class DmFingerprint {

    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFingerprintType type;
    // Both elements are required, so input that lacks either one fails to read.
    @Element(name = "value", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String value;

    public DmFingerprintType getType() {
        return this.type;
    }

    public void setType(DmFingerprintType value) {
        this.type = value;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
