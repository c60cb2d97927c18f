package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmAppCastInfo;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmOption;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Information for the registration
 *
 *
 * <p>
 * Java class for DmRegistrationInfoContainer complex type.
 *
 */
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements = {"clientMbLogin", "clientMbPassword", "clientRoles", "options",
        "appcastInfo", "customerAesPsk"})
@Root(name = "DmRegistrationInfoContainer")
public class DmRegistrationInfoContainer {

    // None of the six elements is required, so any of them may be null after reading. @Order fixes
    // the written sequence from clientMbLogin to customerAesPsk.
    @Element(name = "clientMbLogin", required = false)
    private String clientMbLogin;
    @Element(name = "clientMbPassword", required = false)
    private String clientMbPassword;
    // This is an inline list: each role is written as a repeated clientRoles element with no
    // wrapping element.
    @ElementList(entry = "clientRoles", name = "clientRoles", inline = true, required = false)
    private List<DmEnumPeerType> clientRoles;
    // The empty namespace reference overrides the class-level namespace for the options entries.
    // appcastInfo below does the same. The other fields carry no field-level override.
    @ElementList(entry = "options", name = "options", inline = true, required = false)
    @Namespace(reference = "")
    private List<DmOption> options;
    @ElementList(entry = "appcastInfo", name = "appcastInfo", inline = true, required = false)
    @Namespace(reference = "")
    private List<DmAppCastInfo> appcastInfo;
    @Element(name = "customerAesPsk", required = false)
    private String customerAesPsk;

    /**
     * Gets the value of the clientMbLogin property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getClientMbLogin() {
        return clientMbLogin;
    }

    /**
     * Sets the value of the clientMbLogin property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setClientMbLogin(String value) {
        this.clientMbLogin = value;
    }

    /**
     * Gets the value of the clientMbPassword property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getClientMbPassword() {
        return clientMbPassword;
    }

    /**
     * Sets the value of the clientMbPassword property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setClientMbPassword(String value) {
        this.clientMbPassword = value;
    }

    /**
     * Gets the value of the clientRoles property.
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
     * getClientRoles().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmEnumPeerType }
     *
     *
     */
    public List<DmEnumPeerType> getClientRoles() {
        // The list is created lazily, so this getter never returns null. Items added to the
        // returned list are serialized with this object.
        if (clientRoles == null) {
            clientRoles = new ArrayList<DmEnumPeerType>();
        }
        return this.clientRoles;
    }

    // The caller's list is kept by reference. Passing null is allowed, and the next
    // getClientRoles() then replaces it with a new empty list.
    public void setClientRoles(List<DmEnumPeerType> clientRoles) {
        this.clientRoles = clientRoles;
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
        // Same lazy creation as getClientRoles(): this getter never returns null, and it returns
        // the stored list, not a copy.
        if (options == null) {
            options = new ArrayList<DmOption>();
        }
        return this.options;
    }

    // The list is stored by reference, and null is allowed. getOptions() turns a null into an
    // empty list on the next call.
    public void setOptions(List<DmOption> options) {
        this.options = options;
    }

    // This getter has the same contract as the other list getters. It never returns null, and
    // changes to the returned list are part of this object.
    public List<DmAppCastInfo> getAppcastInfo() {
        if (appcastInfo == null) {
            appcastInfo = new ArrayList<DmAppCastInfo>();
        }
        return this.appcastInfo;
    }

    // The list is stored by reference; a null value is replaced lazily by getAppcastInfo().
    public void setAppcastInfo(List<DmAppCastInfo> appcastInfo) {
        this.appcastInfo = appcastInfo;
    }

    /**
     * Gets the value of the customerAesPsk property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerAesPsk() {
        return customerAesPsk;
    }

    /**
     * Sets the value of the customerAesPsk property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setCustomerAesPsk(String value) {
        this.customerAesPsk = value;
    }
}
