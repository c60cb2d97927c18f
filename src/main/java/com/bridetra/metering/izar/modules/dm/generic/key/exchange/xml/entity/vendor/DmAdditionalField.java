package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Java class for DmAdditionalField complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * 
 * <pre>
 * &lt;complexType name="DmAdditionalField">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="key" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@SuppressWarnings({"PMD.LinguisticNaming", "PMD.MethodArgumentCouldBeFinal", "PMD.PrimitiveInMethodSignature",
        "PMD.EmptyMethodInAbstractClassShouldBeAbstract", "PMD.CallSuperInConstructor"})
@Root(name = "DmAdditionalField")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(attributes = "key", elements = {})
public class DmAdditionalField {

    /**
     * Gets the value of the value property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     * 
     */
    public String getValue() {
        // May be null, because the element text is not required.
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param newValue
     *            allowed object is
     *            {@link String }
     * 
     */
    public void setValue(String newValue) {
        this.value = newValue;
    }

    /**
     * Gets the value of the key property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     * 
     */
    public String getKey() {
        // Null when the key attribute is absent. Nothing here checks that keys are unique among
        // sibling fields.
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param newKey
     *            allowed object is
     *            {@link String }
     * 
     */
    public void setKey(String newKey) {
        this.key = newKey;
    }

    // @Text holds the element body, so this class carries only attributes and no child elements.
    // Simple XML rejects a class that mixes @Text with @Element fields.
    @Text(required = false)
    private String value;
    // Optional, so an entry without a key still reads.
    @Attribute(name = "key", required = false)
    private String key;
}
