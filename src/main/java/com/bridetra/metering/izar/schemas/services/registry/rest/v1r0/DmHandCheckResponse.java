package com.bridetra.metering.izar.schemas.services.registry.rest.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumStatus;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmOption;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Valid message for hand check response
 *
 *
 * <p>
 * Java class for DmHandCheckResponse complex type.
 *
 */
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
@Order(elements = {"status", "logs", "customerName", "customerUid", "publicKey", "challengeResponse", "options"})
@Root(name = "DmHandCheckResponse")
public class DmHandCheckResponse {

    // status is required. Every common type imported here comes from the v1r0 common package, so
    // v2r0 DmEnumStatus, DmOption and DmPublicKeyOrCert values do not fit these fields.
    @Element(name = "status", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private DmEnumStatus status;
    // logs is an optional inline list written as repeated logs elements directly after status. It
    // stays null after reading a response that has no log entries.
    @ElementList(entry = "logs", name = "logs", inline = true, required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private List<String> logs;
    // customerName, customerUid, publicKey and challengeResponse are required whatever the status
    // is. A response cannot be written while any of them is null, and one that lacks them cannot
    // be read.
    @Element(name = "customerName", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private String customerName;
    @Element(name = "customerUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private String customerUid;
    // publicKey holds a single DmPublicKeyOrCert here, not a list, unlike the certificate lists in
    // the mq v2r0 messages.
    @Element(name = "publicKey", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private DmPublicKeyOrCert publicKey;
    @Element(name = "challengeResponse", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private String challengeResponse;
    // options is an optional inline list. @Order writes it last, after challengeResponse.
    @ElementList(entry = "options", name = "options", inline = true, required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private List<DmOption> options;

    /**
     * Gets the value of the status property.
     *
     * @return possible object is
     * {@link DmEnumStatus }
     */
    public DmEnumStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is
     * {@link DmEnumStatus }
     */
    public void setStatus(DmEnumStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the logs property.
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
     * getLogs().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     *
     *
     */
    public List<String> getLogs() {
        // The list is created on first access, so this getter never returns null, and items added
        // to it are serialized with the response.
        if (logs == null) {
            logs = new ArrayList<String>();
        }
        return this.logs;
    }

    // The list is kept by reference. null is allowed and is replaced by an empty list on the next
    // getLogs().
    public void setLogs(List<String> logs) {
        this.logs = logs;
    }

    /**
     * Gets the value of the customerName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * Sets the value of the customerName property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setCustomerName(String value) {
        this.customerName = value;
    }

    /**
     * Gets the value of the customerUid property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerUid() {
        return customerUid;
    }

    /**
     * Sets the value of the customerUid property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setCustomerUid(String value) {
        this.customerUid = value;
    }

    /**
     * Gets the value of the publicKey property.
     *
     * @return possible object is
     * {@link DmPublicKeyOrCert }
     */
    public DmPublicKeyOrCert getPublicKey() {
        return publicKey;
    }

    /**
     * Sets the value of the publicKey property.
     *
     * @param value allowed object is
     * {@link DmPublicKeyOrCert }
     */
    public void setPublicKey(DmPublicKeyOrCert value) {
        this.publicKey = value;
    }

    /**
     * Gets the value of the challengeResponse property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getChallengeResponse() {
        return challengeResponse;
    }

    /**
     * Sets the value of the challengeResponse property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setChallengeResponse(String value) {
        this.challengeResponse = value;
    }

    /**
     * Gets the value of the options property.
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
     * getOptions().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmOption }
     *
     *
     */
    public List<DmOption> getOptions() {
        // Same lazy creation as getLogs(): the returned list is non-null and is the one stored in
        // this object.
        if (options == null) {
            options = new ArrayList<DmOption>();
        }
        return this.options;
    }

    // The caller's list is stored without copying, and null is allowed.
    public void setOptions(List<DmOption> options) {
        this.options = options;
    }
}
