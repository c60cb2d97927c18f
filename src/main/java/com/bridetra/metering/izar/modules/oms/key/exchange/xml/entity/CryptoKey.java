package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}KeyDefinition"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}Key" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}KeyMode"/>
 *         &lt;element ref="{http://localhost/OMS_KEY_EXCH_v2_1}KeyInterface" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="KeyIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
@Root(name = "CryptoKey")
@Order(elements = {"KeyDefinition", "Key", "KeyMode", "KeyInterface"})
public class CryptoKey {

    @ElementList(inline = true, name = "KeyInterface", entry = "KeyInterface", required = false)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private List<InterfaceTypes> keyInterface;
    @Element(name = "KeyMode", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private CryptoMethods keyMode;
    @Element(name = "KeyDefinition", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private KeyDefinitions keyDefinition;
    /**
     * Required inline list: Key entries sit directly under CryptoKey with no wrapper, and the
     * schema asks for at least one.
     */
    @ElementList(inline = true, name = "Key", entry = "Key", required = true)
    @Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
    private List<KeyList> key;
    /**
     * Read into a Java Integer, so values are limited to the int range although the schema type is
     * unsignedInt.
     */
    @Attribute(name = "KeyIndex", required = true)
    private Integer keyIndex;

    /**
     * Gets the value of the keyInterface property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKeyInterface().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.InterfaceTypes}
     */
    public List<InterfaceTypes> getKeyInterface() {
        // Creates the list on first access. After this call the field stays non-null until
        // setKeyInterface(null) is called.
        if (keyInterface == null) {
            keyInterface = new ArrayList<InterfaceTypes>();
        }
        return this.keyInterface;
    }

    /**
     * Setter for the list of InterfaceTypes.
     * @param value The list of InterfaceType.
     */
    public void setKeyInterface(List<InterfaceTypes> value) {
        // Keeps the caller's list as is, without copying, so later changes by the caller show up
        // here.
        keyInterface = value;
    }

    /**
     * Gets the value of the keyMode property.
     *
     * @return possible object is
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.CryptoMethods}
     */
    public CryptoMethods getKeyMode() {
        return keyMode;
    }

    /**
     * Sets the value of the keyMode property.
     *
     * @param value allowed object is
     *              {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.CryptoMethods}
     */
    public void setKeyMode(CryptoMethods value) {
        this.keyMode = value;
    }

    /**
     * Gets the value of the keyDefinition property.
     *
     * @return possible object is
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.KeyDefinitions}
     */
    public KeyDefinitions getKeyDefinition() {
        return keyDefinition;
    }

    /**
     * Sets the value of the keyDefinition property.
     *
     * @param value allowed object is
     *              {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.KeyDefinitions}
     */
    public void setKeyDefinition(KeyDefinitions value) {
        this.keyDefinition = value;
    }

    /**
     * Gets the value of the key property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKey().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.KeyList }
     */
    public List<KeyList> getKey() {
        // Same lazy creation as getKeyInterface. An empty list still leaves the required Key
        // sequence without entries.
        if (key == null) {
            key = new ArrayList<KeyList>();
        }
        return this.key;
    }

    /**
     * Sets the list of KeyList.
     * @param value The list of KeyList.
     */
    public void setKey(List<KeyList> value) {
        // Stores the given list itself. Null is allowed, and getKey then returns a new empty list.
        key = value;
    }

    /**
     * Gets the value of the keyIndex property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getKeyIndex() {
        return keyIndex;
    }

    /**
     * Sets the value of the keyIndex property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setKeyIndex(Integer value) {
        this.keyIndex = value;
    }

}
