/*
 * Binds a DmEncryption element with a required active flag, a required encryptionKey and an
 * optional encryptionIv, written in that order. All values are held as they appear in the XML: the
 * key and IV as text, the flag as a Boolean.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmEncryption")
@Order(elements = {"active", "encryptionKey", "encryptionIv"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmEncryption {

    // Required Boolean element; its text is read as a Boolean, and the boxed type leaves it null
    // until set.
    @Element(name = "active", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;
    // Kept as the raw element text; no decoding or format check takes place here.
    @Element(name = "encryptionKey", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String encryptionKey;
    // Optional, so an encryption block without an IV reads with this field null.
    @Element(name = "encryptionIv", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String encryptionIv;

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String value) {
        this.encryptionKey = value;
    }

    public String getEncryptionIv() {
        return encryptionIv;
    }

    public void setEncryptionIv(String value) {
        this.encryptionIv = value;
    }
}
