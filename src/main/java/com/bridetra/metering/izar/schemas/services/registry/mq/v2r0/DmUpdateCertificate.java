package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 *
 * Information to update certificate
 *
 *
 * <p>
 * Java class for DmUpdateCertificate complex type.
 *
 */
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements = {"date", "locale", "clientCert", "certRenewalId"})
@Root(name = "DmUpdateCertificate")
public class DmUpdateCertificate {

    // date, locale and certRenewalId are required plain strings. A document missing one of them is
    // rejected, and none of them is format-checked here. @Order writes them around clientCert as
    // date, locale, clientCert, certRenewalId.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String date;
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String locale;
    // This is a required inline list, so several certificates appear as repeated clientCert
    // elements with no wrapper. A null field cannot be written while the list is required.
    @ElementList(entry = "clientCert", name = "clientCert", inline = true, required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCert> clientCert;
    @Element(name = "certRenewalId", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String certRenewalId;

    /**
     * Gets the value of the date property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the locale property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * supports several client certificates
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getClientCert().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPublicKeyOrCert }
     *
     *
     */
    public List<DmPublicKeyOrCert> getClientCert() {
        // A null list, whether never set or set to null, is replaced here by an empty list. The
        // returned reference is the stored list itself.
        if (clientCert == null) {
            clientCert = new ArrayList<DmPublicKeyOrCert>();
        }
        return this.clientCert;
    }

    // The list is stored without copying, so the caller and this object share it.
    public void setClientCert(List<DmPublicKeyOrCert> clientCert) {
        this.clientCert = clientCert;
    }

    /**
     * Gets the value of the certRenewalId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCertRenewalId() {
        return certRenewalId;
    }

    /**
     * Sets the value of the certRenewalId property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setCertRenewalId(String value) {
        this.certRenewalId = value;
    }
}
