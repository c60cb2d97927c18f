package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumPeerType;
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
 * Java class for DmRegisterCipheredRequest complex type.
 */
@Order(elements = {"requestUid", "date", "locale", "deviceUid", "alias", "keys", "forceAllowNewKey",
        "type", "roles", "capability", "temporaryLogin", "temporaryPassword"})
@Root(name = "DmRegisterCipheredRequest")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
public class DmRegisterCipheredRequest {

    // Simple XML reads and writes these fields directly through reflection, not through the
    // accessors. Element names here must match the @Order list above, which fixes the element
    // sequence on output. Every element carries the root's namespace, so dropping a field's
    // @Namespace would change how that element is qualified. A missing required element makes
    // deserialization fail.
    @Element(name = "requestUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String requestUid;
    // Kept as a String. Nothing in this class parses or checks the date format, so the sender's
    // text goes out unchanged.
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
    // Inline list: each key is written as its own repeated keys element, with no wrapping element.
    // Because Simple reads the field directly, a request built without ever calling getKeys or
    // setKeys leaves it null. A required element with a null value fails when written.
    @ElementList(entry = "keys", inline = true, name = "keys", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCert> keys;
    // Boxed Boolean, so an absent element stays null and callers can tell it apart from an
    // explicit false.
    @Element(name = "forceAllowNewKey", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private Boolean forceAllowNewKey;
    @Element(name = "type", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmEnumDcType type;
    // Same inline, required handling as keys. A null field here also fails serialization.
    @ElementList(entry = "roles", inline = true, name = "roles", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmEnumPeerType> roles;
    @Element(name = "capability", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private DmPeerCapabilities capability;
    @Element(name = "temporaryLogin", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String temporaryLogin;
    // Optional, held as a plain String and written as element text exactly as set.
    @Element(name = "temporaryPassword", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String temporaryPassword;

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
     * Gets the value of the keys property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore
     * any modification you make to the returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getKeys().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmPublicKeyOrCert }
     * 
     * 
     */
    public List<DmPublicKeyOrCert> getKeys() {
        // Lazy creation means the first call also replaces the null field that would otherwise
        // fail serialization of this required list.
        if (keys == null) {
            keys = new ArrayList<>();
        }
        return keys;
    }

    // Stores the given list itself, not a copy, so later changes by the caller show up here.
    // Passing null resets the field, and the next getKeys call creates a fresh empty list.
    public void setKeys(List<DmPublicKeyOrCert> value) {
        this.keys = value;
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
        // Same lazy creation as getKeys. Calling this once before writing keeps the required roles
        // field from being null.
        if (roles == null) {
            roles = new ArrayList<>();
        }
        return roles;
    }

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

    /**
     * Gets the value of the temporaryLogin property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTemporaryLogin() {
        return temporaryLogin;
    }

    /**
     * Sets the value of the temporaryLogin property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTemporaryLogin(String value) {
        this.temporaryLogin = value;
    }

    /**
     * Gets the value of the temporaryPassword property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTemporaryPassword() {
        return temporaryPassword;
    }

    /**
     * Sets the value of the temporaryPassword property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTemporaryPassword(String value) {
        this.temporaryPassword = value;
    }

}
