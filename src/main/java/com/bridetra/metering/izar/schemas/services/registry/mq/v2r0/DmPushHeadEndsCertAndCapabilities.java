package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmPushHeadEndsCertAndCapabilities complex type.
 *
 */
@Root(name = "DmPushHeadEndsCertAndCapabilities")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(
        attributes = {},
        elements = {"date", "locale", "customerAesPsk", "customerCaCerts", "headendMeterdataCerts", "headendMonitoringCerts", "brokerCapability", "headendMeterdataCapability", "headendMonitoringCapability"}
        )
public class DmPushHeadEndsCertAndCapabilities {

    // Elements are written in the order date, locale, customerAesPsk, customerCaCerts,
    // headendMeterdataCerts, headendMonitoringCerts, brokerCapability, headendMeterdataCapability,
    // headendMonitoringCapability. Only date, locale, customerCaCerts and brokerCapability are
    // required. The rest may be absent.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String date;
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String locale;
    // customerAesPsk is optional: when it is null nothing is written, and when it is missing on
    // read the field stays null. It is held as plain text, and no key length is checked here.
    @Element(name = "customerAesPsk", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String customerAesPsk;
    // This is a required inline list: each CA entry is its own "customerCaCerts" element with no
    // wrapper, and a message with none of them fails to read.
    @ElementList(name = "customerCaCerts", inline = true, entry = "customerCaCerts", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCert> customerCaCerts;
    // The three certificate lists are inline and follow one another. The entry name alone assigns
    // each element to its list, so two lists must never share an entry name. When this optional
    // list is absent on read, the field stays null.
    @ElementList(name = "headendMeterdataCerts", inline = true, entry = "headendMeterdataCerts", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCert> headendMeterdataCerts;
    @ElementList(name = "headendMonitoringCerts", inline = true, entry = "headendMonitoringCerts", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCert> headendMonitoringCerts;
    // brokerCapability is required, while the two headend capabilities are optional. So after a
    // successful read only the broker capability is guaranteed to be non-null.
    @Element(name = "brokerCapability", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmPeerCapabilities brokerCapability;
    @Element(name = "headendMeterdataCapability", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmPeerCapabilities headendMeterdataCapability;
    @Element(name = "headendMonitoringCapability", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmPeerCapabilities headendMonitoringCapability;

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
     * Gets the value of the customerAesPsk property.
     *
     * @return possible object is {@link String }
     */
    public String getCustomerAesPsk() {
        return customerAesPsk;
    }

    /**
     * Sets the value of the customerAesPsk property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCustomerAesPsk(String value) {
        this.customerAesPsk = value;
    }

    /**
     * Gets the value of the customerCaCerts property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getCustomerCaCerts().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
     */
    public List<DmPublicKeyOrCert> getCustomerCaCerts() {
        // The list is created lazily, so this never returns null. It is the live field, not a
        // snapshot.
        if (customerCaCerts == null) {
            customerCaCerts = new ArrayList<>();
        }
        return customerCaCerts;
    }

    /**
     * Sets the value of the customerCaCerts property.
     *
     * @param value allowed object is {@link List<DmPublicKeyOrCert> }
     */
    public void setCustomerCaCerts(List<DmPublicKeyOrCert> value) {
        // The caller's list is stored, not copied. If null is set and the getter is not called
        // before writing, the required customerCaCerts element is left unset.
        this.customerCaCerts = value;
    }

    /**
     * Gets the value of the headendMeterdataCerts property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getHeadendMeterdataCerts().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
     */
    public List<DmPublicKeyOrCert> getHeadendMeterdataCerts() {
        if (headendMeterdataCerts == null) {
            // For this optional list, the getter turns an absent element into an empty list. After
            // that, "absent" and "empty" can no longer be told apart.
            headendMeterdataCerts = new ArrayList<>();
        }
        return headendMeterdataCerts;
    }

    /**
     * Sets the value of the headendMeterdataCerts property.
     *
     * @param value allowed object is {@link List<DmPublicKeyOrCert> }
     */
    public void setHeadendMeterdataCerts(List<DmPublicKeyOrCert> value) {
        // The reference is stored as given. Null is allowed and means the element is omitted on
        // write.
        this.headendMeterdataCerts = value;
    }

    /**
     * Gets the value of the headendMonitoringCerts property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getHeadendMonitoringCerts().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
     */
    public List<DmPublicKeyOrCert> getHeadendMonitoringCerts() {
        if (headendMonitoringCerts == null) {
            // This works like the other list getters: null becomes an empty live list.
            headendMonitoringCerts = new ArrayList<>();
        }
        return headendMonitoringCerts;
    }

    /**
     * Sets the value of the headendMonitoringCerts property.
     *
     * @param value allowed object is {@link List<DmPublicKeyOrCert> }
     */
    public void setHeadendMonitoringCerts(List<DmPublicKeyOrCert> value) {
        this.headendMonitoringCerts = value;
    }

    /**
     * Gets the value of the brokerCapability property.
     *
     * @return possible object is {@link DmPeerCapabilities }
     */
    public DmPeerCapabilities getBrokerCapability() {
        return brokerCapability;
    }

    /**
     * Sets the value of the brokerCapability property.
     *
     * @param value allowed object is {@link DmPeerCapabilities }
     */
    public void setBrokerCapability(DmPeerCapabilities value) {
        // Setting null here makes writing fail, because brokerCapability is required.
        this.brokerCapability = value;
    }

    /**
     * Gets the value of the headendMeterdataCapability property.
     *
     * @return possible object is {@link DmPeerCapabilities }
     */
    public DmPeerCapabilities getHeadendMeterdataCapability() {
        return headendMeterdataCapability;
    }

    /**
     * Sets the value of the headendMeterdataCapability property.
     *
     * @param value allowed object is {@link DmPeerCapabilities }
     */
    public void setHeadendMeterdataCapability(DmPeerCapabilities value) {
        this.headendMeterdataCapability = value;
    }

    /**
     * Gets the value of the headendMonitoringCapability property.
     *
     * @return possible object is {@link DmPeerCapabilities }
     */
    public DmPeerCapabilities getHeadendMonitoringCapability() {
        return headendMonitoringCapability;
    }

    /**
     * Sets the value of the headendMonitoringCapability property.
     *
     * @param value allowed object is {@link DmPeerCapabilities }
     */
    public void setHeadendMonitoringCapability(DmPeerCapabilities value) {
        this.headendMonitoringCapability = value;
    }

}
