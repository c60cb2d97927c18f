package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCertWithChallenge;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmPerformCertificateRenewalResponse complex type.
 *
 */
@Root(name = "DmPerformCertificateRenewalResponse")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(
        attributes = {},
        elements = {"date", "locale", "publicKey", "encryptedChallenge", "cert", "certRenewalId"}
)
public class DmPerformCertificateRenewalResponse {

    // Every element is required, including the cert list. They are written in the order date,
    // locale, publicKey, encryptedChallenge, cert, certRenewalId, and each name in @Order must
    // match an element name below.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String date;
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String locale;
    // publicKey and encryptedChallenge are held as plain strings. No decoding or key parsing
    // happens here.
    @Element(name = "publicKey", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String publicKey;
    @Element(name = "encryptedChallenge", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String encryptedChallenge;
    // This is an inline list: each entry is written as a separate "cert" element between
    // encryptedChallenge and certRenewalId, with no wrapper. Because it is required, the reader
    // expects at least one cert entry.
    @ElementList(name = "cert", inline = true, entry = "cert", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCertWithChallenge> cert;
    @Element(name = "certRenewalId", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String certRenewalId;

    /**
     * Gets the value of the date property.
     *
     * @return possible object is {@link String }
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the locale property.
     *
     * @return possible object is {@link String }
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Gets the value of the publicKey property.
     *
     * @return possible object is {@link String }
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * Sets the value of the publicKey property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPublicKey(String value) {
        this.publicKey = value;
    }

    /**
     * Gets the value of the encryptedChallenge property.
     *
     * @return possible object is {@link String }
     */
    public String getEncryptedChallenge() {
        return encryptedChallenge;
    }

    /**
     * Sets the value of the encryptedChallenge property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEncryptedChallenge(String value) {
        this.encryptedChallenge = value;
    }

    /**
     * Gets the value of the cert property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getCert().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPublicKeyOrCertWithChallenge }
     */
    public List<DmPublicKeyOrCertWithChallenge> getCert() {
        // The list is created lazily, so this never returns null. The returned list is the live
        // field, so adding to it changes what gets written.
        if (cert == null) {
            cert = new ArrayList<>();
        }
        return cert;
    }

    /**
     * Sets the value of the cert property.
     *
     * @param value allowed object is {@link List<DmPublicKeyOrCertWithChallenge> }
     */
    public void setCert(List<DmPublicKeyOrCertWithChallenge> value) {
        // The reference is stored as given, not copied. Null is allowed, and getCert then replaces
        // it with an empty list.
        this.cert = value;
    }

    /**
     * Gets the value of the certRenewalId property.
     *
     * @return possible object is {@link String }
     */
    public String getCertRenewalId() {
        return certRenewalId;
    }

    /**
     * Sets the value of the certRenewalId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCertRenewalId(String value) {
        this.certRenewalId = value;
    }

}
