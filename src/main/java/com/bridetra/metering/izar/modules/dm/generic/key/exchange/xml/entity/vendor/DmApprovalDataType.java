package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmApprovalDataType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * 
 * <pre>
 * &lt;complexType name="DmApprovalDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ApprovalType" type="{http://localhost/KeyFile/DMVendorNameSpace}String128" minOccurs="0"/>
 *         &lt;element name="ApprovalClass" type="{http://localhost/KeyFile/DMVendorNameSpace}String16" minOccurs="0"/>
 *         &lt;element name="ApprovalInspectionAuthority" type="{http://localhost/KeyFile/DMVendorNameSpace}String16" minOccurs="0"/>
 *         &lt;element name="ApprovalDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="ApprovalRemark" type="{http://localhost/KeyFile/DMVendorNameSpace}String255" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ApprovalIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@SuppressWarnings({"PMD.LinguisticNaming", "PMD.MethodArgumentCouldBeFinal", "PMD.PrimitiveInMethodSignature",
        "PMD.EmptyMethodInAbstractClassShouldBeAbstract", "PMD.CallSuperInConstructor"})
@Root(name = "DmApprovalDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(attributes = "ApprovalIndex", elements = {"ApprovalType",
        "ApprovalClass",
        "ApprovalInspectionAuthority",
        "ApprovalDate",
        "ApprovalRemark"})
public class DmApprovalDataType {

    /**
     * Gets the value of the approvalType property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String getApprovalType() {
        return approvalType;
    }

    /**
     * Sets the value of the approvalType property.
     * 
     * @param newApprovalType allowed object is
     *        {@link String }
     * 
     */
    public void setApprovalType(final String newApprovalType) {
        this.approvalType = newApprovalType;
    }

    /**
     * Gets the value of the approvalClass property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String getApprovalClass() {
        return approvalClass;
    }

    /**
     * Sets the value of the approvalClass property.
     * 
     * @param newApprovalClass allowed object is
     *        {@link String }
     * 
     */
    public void setApprovalClass(final String newApprovalClass) {
        this.approvalClass = newApprovalClass;
    }

    /**
     * Gets the value of the approvalInspectionAuthority property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String getApprovalInspectionAuthority() {
        return approvalInspectionAuthority;
    }

    /**
     * Sets the value of the approvalInspectionAuthority property.
     * 
     * @param newApprovalInspectionAuthority allowed object is
     *        {@link String }
     * 
     */
    public void setApprovalInspectionAuthority(final String newApprovalInspectionAuthority) {
        this.approvalInspectionAuthority = newApprovalInspectionAuthority;
    }

    /**
     * Gets the value of the approvalDate property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String getApprovalDate() {
        // ApprovalDate is kept as raw text and is never parsed as a date.
        return approvalDate;
    }

    /**
     * Sets the value of the approvalDate property.
     * 
     * @param newApprovalDate allowed object is
     *        {@link String }
     * 
     */
    public void setApprovalDate(final String newApprovalDate) {
        this.approvalDate = newApprovalDate;
    }

    /**
     * Gets the value of the approvalRemark property.
     * 
     * @return possible object is
     *         {@link String }
     * 
     */
    public String getApprovalRemark() {
        return approvalRemark;
    }

    /**
     * Sets the value of the approvalRemark property.
     * 
     * @param newApprovalRemark allowed object is
     *        {@link String }
     * 
     */
    public void setApprovalRemark(final String newApprovalRemark) {
        this.approvalRemark = newApprovalRemark;
    }

    /**
     * Gets the value of the approvalIndex property.
     * 
     * @return possible object is
     *         {@link Long }
     * 
     */
    public Long getApprovalIndex() {
        // A Long is needed because the schema's unsignedInt reaches 4294967295, above
        // Integer.MAX_VALUE of 2147483647. After a successful read it is never null, since the
        // attribute is required.
        return approvalIndex;
    }

    /**
     * Sets the value of the approvalIndex property.
     * 
     * @param newApprovalIndex allowed object is
     *        {@link Long }
     * 
     */
    public void setApprovalIndex(final Long newApprovalIndex) {
        // The value must be non-null before the object is written, because the required attribute
        // would fail serialization otherwise. Negative values are not rejected here.
        this.approvalIndex = newApprovalIndex;
    }

    // Every child element is optional and may come back null. Write order follows the class-level
    // @Order list.
    @Element(name = "ApprovalType", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String approvalType;
    @Element(name = "ApprovalClass", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String approvalClass;
    @Element(name = "ApprovalInspectionAuthority", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String approvalInspectionAuthority;
    @Element(name = "ApprovalDate", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String approvalDate;
    @Element(name = "ApprovalRemark", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String approvalRemark;
    // Because it is required, a document without ApprovalIndex fails to read. Nothing here checks
    // that indexes are unique across the ApprovalData entries.
    @Attribute(name = "ApprovalIndex", required = true)
    private Long approvalIndex;
}
