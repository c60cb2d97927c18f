package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmCustomerDataType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * 
 * <pre>
 * &lt;complexType name="DmCustomerDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name=" CustomerProductNumber " type="{http://localhost/KeyFile/DMVendorNameSpace}String255NotEmpty" minOccurs="0"/>
 *         &lt;element name=" CustomerProductName " type="{http://localhost/KeyFile/DMVendorNameSpace}String255NotEmpty" minOccurs="0"/>
 *         &lt;element name=" CustomerProductDescription " type="{http://localhost/KeyFile/DMVendorNameSpace}String255" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@SuppressWarnings({"PMD.LinguisticNaming", "PMD.MethodArgumentCouldBeFinal"})
@Root(name = "DmCustomerDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(elements = {" CustomerProductNumber ",
        " CustomerProductName ",
        " CustomerProductDescription "})
public class DmCustomerDataType {

    /**
     * Gets the value of the customerProductNumber property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String get0020CustomerProductNumber0020() {
        // Accessor names are used as they stand and do not follow the field names.
        return customerProductNumber;
    }

    /**
     * Sets the value of the customerProductNumber property.
     * 
     * @param newCustomerProductNumber allowed object is
     *        {@link String }
     * 
     */
    public void set0020CustomerProductNumber0020(final String newCustomerProductNumber) {
        this.customerProductNumber = newCustomerProductNumber;
    }

    /**
     * Gets the value of the customerProductName property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String get0020CustomerProductName0020() {
        return customerProductName;
    }

    /**
     * Sets the value of the customerProductName property.
     * 
     * @param newCustomerProductName allowed object is
     *        {@link String }
     * 
     */
    public void set0020CustomerProductName0020(final String newCustomerProductName) {
        this.customerProductName = newCustomerProductName;
    }

    /**
     * Gets the value of the customerProductDescription property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String get0020CustomerProductDescription0020() {
        return customerProductDescription;
    }

    /**
     * Sets the value of the customerProductDescription property.
     * 
     * @param newCustomerProductDescription allowed object is
     *        {@link String }
     * 
     */
    public void set0020CustomerProductDescription0020(final String newCustomerProductDescription) {
        this.customerProductDescription = newCustomerProductDescription;
    }

    // Each element name has a leading and a trailing space. It must match the matching @Order
    // entry character for character, and documents are matched on read against these exact names.
    @Element(name = " CustomerProductNumber ", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customerProductNumber;
    @Element(name = " CustomerProductName ", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customerProductName;
    // Optional, like the other two, so any of them may be null after a read.
    @Element(name = " CustomerProductDescription ", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String customerProductDescription;
}
