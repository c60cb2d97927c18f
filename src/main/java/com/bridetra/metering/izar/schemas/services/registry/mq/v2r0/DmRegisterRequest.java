package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPeerCapabilities;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmRegisterRequest complex type.
 */
@Order(elements = {"requestUid", "date", "locale", "deviceUid", "alias", "publicKey", "forceAllowNewKey", "type",
        "roles", "capability"})
@Root(name = "DmRegisterRequest")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
public class DmRegisterRequest {

    // Same layout as DmRegisterCipheredRequest, but with a single publicKey String in place of the
    // keys list and without temporaryLogin or temporaryPassword. Simple XML maps the fields
    // directly, in the @Order sequence, each in the root's namespace. Missing required elements
    // make deserialization fail.
    @Element(name = "requestUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String requestUid;
    // Free-text String. This class neither parses nor validates the date format.
    @Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String date;
    @Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String locale;
    @Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String deviceUid;
    @Element(name = "alias", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String alias;
    // Required single String, whereas the ciphered request carries a required keys list instead.
    @Element(name = "publicKey", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String publicKey;
    // Boxed so that an absent element stays null and is distinct from an explicit false.
    @Element(name = "forceAllowNewKey", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private Boolean forceAllowNewKey;
    @Element(name = "type", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmEnumDcType type;
    // Inline list written as repeated roles elements with no wrapper. Simple reads the field
    // directly, so it stays null unless getRoles or setRoles is called. A null required element
    // fails on write.
    @ElementList(entry = "roles", inline = true, name = "roles", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmEnumPeerType> roles;
    @Element(name = "capability", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmPeerCapabilities capability;

    /**
     * Gets the value of the requestUid property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRequestUid() {
        return requestUid;
    }

    /**
     * Sets the value of the requestUid property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setRequestUid(String value) {
        this.requestUid = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the locale property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Gets the value of the deviceUid property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * Sets the value of the deviceUid property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDeviceUid(String value) {
        this.deviceUid = value;
    }

    /**
     * Gets the value of the alias property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the publicKey property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * Sets the value of the publicKey property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPublicKey(String value) {
        this.publicKey = value;
    }

    /**
     * Gets the value of the forceAllowNewKey property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getForceAllowNewKey() {
        return forceAllowNewKey;
    }

    /**
     * Sets the value of the forceAllowNewKey property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setForceAllowNewKey(Boolean value) {
        this.forceAllowNewKey = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link DmEnumDcType }
     * 
     */
    public DmEnumDcType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link DmEnumDcType }
     * 
     */
    public void setType(DmEnumDcType value) {
        this.type = value;
    }

    /**
     * Gets the value of the roles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore
     * any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRoles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmEnumPeerType }
     * 
     * 
     */
    public List<DmEnumPeerType> getRoles() {
        // Lazy creation. The first call is what keeps the required roles field from being null.
        if (roles == null) {
            roles = new ArrayList<>();
        }
        return roles;
    }

    // Keeps the caller's list by reference. Null resets the field, and the next getRoles call
    // creates a new empty list.
    public void setRoles(List<DmEnumPeerType> value) {
        this.roles = value;
    }

    /**
     * Gets the value of the capability property.
     * 
     * @return possible object is {@link DmPeerCapabilities }
     * 
     */
    public DmPeerCapabilities getCapability() {
        return capability;
    }

    /**
     * Sets the value of the capability property.
     * 
     * @param value allowed object is {@link DmPeerCapabilities }
     * 
     */
    public void setCapability(DmPeerCapabilities value) {
        this.capability = value;
    }

}
