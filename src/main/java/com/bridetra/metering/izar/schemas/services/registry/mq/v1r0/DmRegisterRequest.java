package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *             BridetraMetering Registration Service request
 * 
 *          
 */
@Root(name = "DmRegisterRequest", strict = true)
@Order(elements = {
    "requestUid",
    "date",
    "locale",
    "deviceUid",
    "alias",
    "publicKey",
    "forceAllowNewKey",
    "type",
    "roles",
    "capability"
})
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
public class DmRegisterRequest {

    // Fields are alphabetical; only @Order on the class sets the wire sequence, starting with
    // requestUid. alias, forceAllowNewKey and type are the only optional elements, and each is
    // left out of the output when null.
    @Element(name = "alias", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String alias;
    // Required: writing with a null capability fails, and input without it cannot be read.
    @Element(name = "capability", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmPeerCapabilities capability;
    // date is a plain string; no parsing or validation happens here.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String date;
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String deviceUid;
    // Boolean rather than boolean, so an absent element stays null instead of reading as false.
    // Readers must check for null, because unboxing null throws NullPointerException.
    @Element(name = "forceAllowNewKey", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private Boolean forceAllowNewKey;
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String locale;
    // publicKey is required and kept as text exactly as given; no key format is checked here.
    @Element(name = "publicKey", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String publicKey;
    // requestUid is required and comes first on the wire.
    @Element(name = "requestUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private String requestUid;
    // Inline list: each role is written as its own roles element directly under the root, with no
    // wrapping element. Required, so writing with a null list fails.
    @ElementList(entry = "roles", inline = true, name = "roles", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private List<DmEnumPeerType> roles;
    // Optional: a null type is omitted from the output.
    @Element(name = "type", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
    private DmEnumDcType type;

    /**
     * Gets the value of the requestUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestUid() {
        return requestUid;
    }

    /**
     * Sets the value of the requestUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestUid(String value) {
        this.requestUid = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the locale property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Gets the value of the deviceUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * Sets the value of the deviceUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceUid(String value) {
        this.deviceUid = value;
    }

    /**
     * Gets the value of the alias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the publicKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * Sets the value of the publicKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPublicKey(String value) {
        this.publicKey = value;
    }

    /**
     * Gets the value of the forceAllowNewKey property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getForceAllowNewKey() {
        return forceAllowNewKey;
    }

    /**
     * Sets the value of the forceAllowNewKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setForceAllowNewKey(Boolean value) {
        this.forceAllowNewKey = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link DmEnumDcType }
     *     
     */
    public DmEnumDcType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmEnumDcType }
     *     
     */
    public void setType(DmEnumDcType value) {
        this.type = value;
    }

    /**
     * Gets the value of the roles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRoles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmEnumPeerType }
     * 
     * 
     */
    public List<DmEnumPeerType> getRoles() {
        // Creates the list on first access, so callers can add entries without a null check. Once
        // this has run, the required roles field is not null when written.
        if (roles == null) {
            roles = new ArrayList<DmEnumPeerType>();
        }
        return this.roles;
    }

    /**
     * Sets the value of the roles property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setRoles(List<DmEnumPeerType> value) {
        // Stores the given reference, so later changes to the caller's list show up here. Null is
        // accepted; the next getRoles() call replaces it with an empty list.
        this.roles = value;
    }

    /**
     * Gets the value of the capability property.
     * 
     * @return
     *     possible object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public DmPeerCapabilities getCapability() {
        return capability;
    }

    /**
     * Sets the value of the capability property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmPeerCapabilities }
     *     
     */
    public void setCapability(DmPeerCapabilities value) {
        this.capability = value;
    }

}
