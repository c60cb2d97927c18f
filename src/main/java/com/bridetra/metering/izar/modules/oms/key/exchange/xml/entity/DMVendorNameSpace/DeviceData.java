package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>Java-Klasse für DeviceData complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DeviceData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ManufacturerData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmManufacturerDataType" minOccurs="0"/>
 *         &lt;element name="DeliveryData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmDeliveryDataType" minOccurs="0"/>
 *         &lt;element name="HardwareData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmHardwareDataType" minOccurs="0"/>
 *         &lt;element name="SystemData" type="{http://localhost/KeyFile/DMVendorNameSpace}SystemData" minOccurs="0"/>
 *         &lt;element name="MetrologicalData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmMetrologicalDataType" minOccurs="0"/>
 *         &lt;element name="ProductionData" type="{http://localhost/KeyFile/DMVendorNameSpace}ProductionData" minOccurs="0"/>
 *         &lt;element name="ApprovalData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmApprovalDataType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Root(name = "DeviceData")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DeviceData {

    /**
     * Every child element is optional. An element missing from the document leaves its field null,
     * and a null field is left out when writing. Fields follow the schema's sequence order, and
     * each carries the vendor namespace so it is written qualified. Keep that order and the
     * namespace annotation when adding a field.
     */
    @Element(name = "ManufacturerData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmManufacturerDataType manufacturerData;
    /**
     * This reuses DmDeliveryDataType, whose DeliveryNumber and DeliveryDate are required. The
     * DeliveryData element itself may be absent, but if it is present, both of those children must
     * be present too.
     */
    @Element(name = "DeliveryData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmDeliveryDataType deliveryData;
    @Element(name = "HardwareData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmHardwareDataType hardwareData;
    @Element(name = "SystemData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private SystemData systemData;
    @Element(name = "MetrologicalData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmMetrologicalDataType metrologicalData;
    @Element(name = "ProductionData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private ProductionData productionData;
    /**
     * Because the list is inline, each entry is written as its own ApprovalData element directly
     * under DeviceData, with no wrapper element, so the name attribute has no effect. A null list
     * and an empty list both produce no ApprovalData elements. When reading a document without
     * any, the field stays null.
     */
    @ElementList(entry = "ApprovalData", required = false, inline = true, name = "ApprovalData")
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private List<DmApprovalDataType> approvalData;

    /**
     * Ruft den Wert der manufacturerData-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DmManufacturerDataType }
     *     
     */
    public DmManufacturerDataType getManufacturerData() {
        // This returns null when the element was absent in the parsed document. The same holds for
        // every single-element getter in this class.
        return manufacturerData;
    }

    /**
     * Legt den Wert der manufacturerData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DmManufacturerDataType }
     *     
     */
    public void setManufacturerData(DmManufacturerDataType value) {
        // Setting null drops the element from the next write. This applies to every single-element
        // setter here.
        this.manufacturerData = value;
    }

    /**
     * Ruft den Wert der deliveryData-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DmDeliveryDataType }
     *     
     */
    public DmDeliveryDataType getDeliveryData() {
        return deliveryData;
    }

    /**
     * Legt den Wert der deliveryData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DmDeliveryDataType }
     *     
     */
    public void setDeliveryData(DmDeliveryDataType value) {
        this.deliveryData = value;
    }

    /**
     * Ruft den Wert der hardwareData-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DmHardwareDataType }
     *     
     */
    public DmHardwareDataType getHardwareData() {
        return hardwareData;
    }

    /**
     * Legt den Wert der hardwareData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DmHardwareDataType }
     *     
     */
    public void setHardwareData(DmHardwareDataType value) {
        this.hardwareData = value;
    }

    /**
     * Ruft den Wert der metrologicalData-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DmMetrologicalDataType }
     *     
     */
    public DmMetrologicalDataType getMetrologicalData() {
        return metrologicalData;
    }

    /**
     * Legt den Wert der metrologicalData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DmMetrologicalDataType }
     *     
     */
    public void setMetrologicalData(DmMetrologicalDataType value) {
        this.metrologicalData = value;
    }

    /**
     * Gets the value of the approvalData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getApprovalData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmApprovalDataType }
     * 
     * 
     */
    public List<DmApprovalDataType> getApprovalData() {
        // The list is created on first access so that callers can add entries without a null
        // check. After this, the field is never null again unless the setter is used. Output is
        // unchanged, because an empty inline list writes nothing.
        if (approvalData == null) {
            approvalData = new ArrayList<DmApprovalDataType>();
        }
        // This returns the stored list itself, so adds and removes through it change what gets
        // written.
        return this.approvalData;
    }

    /**
     * Legt den Wert der approvalData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link List<DmApprovalDataType> }
     *     
     */
    public void setApprovalData(List<DmApprovalDataType> value) {
        // The given list is kept by reference, not copied. Passing null clears it, and the next
        // getApprovalData call starts a new empty list.
        this.approvalData = value;
    }

    /**
     * This follows the same null-when-absent rule as the other single-element getters.
     */
    public SystemData getSystemData() {
        return systemData;
    }

    public void setSystemData(SystemData value) {
        this.systemData = value;
    }

    /**
     * This follows the same null-when-absent rule as the other single-element getters.
     */
    public ProductionData getProductionData() {
        return productionData;
    }

    public void setProductionData(ProductionData value) {
        this.productionData = value;
    }

    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="CustomizedSerialNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="OwnershipNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="DeviceInterface" type="{http://localhost/KeyFile/DMVendorNameSpace}DmDeviceInterfaceType" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="DeviceParameterDump" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="PairedAddress" type="{http://localhost/KeyFile/DMVendorNameSpace}DmPairing" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @Root(name = "SystemData")
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    public static class SystemData {

        /**
         * All five children are optional, under the same rules as in DeviceData: null when absent,
         * omitted when null. The fields keep the schema's sequence order.
         */
        @Element(name = "CustomizedSerialNumber", required = false)
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String customizedSerialNumber;
        @Element(name = "OwnershipNumber", required = false)
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String ownershipNumber;
        /**
         * The list is inline, so each entry is a DeviceInterface element placed directly inside
         * SystemData. An empty or null list writes nothing, and reading a document without entries
         * leaves the field null.
         */
        @ElementList(entry = "DeviceInterface", required = false, inline = true, name = "DeviceInterface")
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private List<DmDeviceInterfaceType> deviceInterface;
        /**
         * This is kept as plain text. Nothing in this class parses or checks its content.
         */
        @Element(name = "DeviceParameterDump", required = false)
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String deviceParameterDump;
        /**
         * PairedAddress is a single optional DmPairing element. It is null when absent.
         */
        @Element(name = "PairedAddress", required = false)
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private DmPairing pairedAddress;

        /**
         * Ruft den Wert der pairedAddress-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link DmPairing }
         *     
         */
        public DmPairing getPairedAddress() {
            return pairedAddress;
        }

        /**
         * Legt den Wert der pairedAddress-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link DmPairing }
         *     
         */
        public void setPairedAddress(DmPairing value) {
            this.pairedAddress = value;
        }

        /**
         * Ruft den Wert der customizedSerialNumber-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCustomizedSerialNumber() {
            return customizedSerialNumber;
        }

        /**
         * Legt den Wert der customizedSerialNumber-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCustomizedSerialNumber(String value) {
            this.customizedSerialNumber = value;
        }

        /**
         * Ruft den Wert der ownershipNumber-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getOwnershipNumber() {
            return ownershipNumber;
        }

        /**
         * Legt den Wert der ownershipNumber-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setOwnershipNumber(String value) {
            this.ownershipNumber = value;
        }

        /**
         * Gets the value of the deviceInterface property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDeviceInterface().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DmDeviceInterfaceType }
         * 
         * 
         */
        public List<DmDeviceInterfaceType> getDeviceInterface() {
            // The list is created on first access, as in DeviceData.getApprovalData. An empty list
            // writes no DeviceInterface elements.
            if (deviceInterface == null) {
                deviceInterface = new ArrayList<DmDeviceInterfaceType>();
            }
            // This is the live list, and changes to it are serialized.
            return this.deviceInterface;
        }

        /**
         * Legt den Wert der deviceInterface-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link List<DmDeviceInterfaceType> }
         *     
         */
        public void setDeviceInterface(List<DmDeviceInterfaceType> value) {
            // The list is stored by reference. Null resets it, and the next getter call creates a
            // fresh empty list.
            this.deviceInterface = value;
        }

        /**
         * Ruft den Wert der deviceParameterDump-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDeviceParameterDump() {
            return deviceParameterDump;
        }

        /**
         * Legt den Wert der deviceParameterDump-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDeviceParameterDump(String value) {
            this.deviceParameterDump = value;
        }

    }

    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="ProductionCheckQ1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ProductionCheckQ2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ProductionCheckQ3" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ProductionCheckDate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ProductionCalibrationOffset" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ProductionAdjustment" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="ProductionUS" type="{http://localhost/KeyFile/DMVendorNameSpace}DmProductionUSDataType" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="ProductionFIT" type="{http://localhost/KeyFile/DMVendorNameSpace}DmProductionFITDataType" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @Root(name = "ProductionData")
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    public static class ProductionData {

        /**
         * All check, date, offset and adjustment values are strings, as in the schema. Nothing
         * here parses them, so ProductionCheckDate is not validated as a date, and the Q1 to Q3
         * values are not validated as numbers.
         */
        @Element(name = "ProductionCheckQ1", required = false)
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String productionCheckQ1;
        @Element(name = "ProductionCheckQ2", required = false)
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String productionCheckQ2;
        @Element(name = "ProductionCheckQ3", required = false)
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String productionCheckQ3;
        @Element(name = "ProductionCheckDate", required = false)
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String productionCheckDate;
        @Element(name = "ProductionCalibrationOffset", required = false)
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String productionCalibrationOffset;
        @Element(name = "ProductionAdjustment", required = false)
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String productionAdjustment;
        /**
         * The list is inline, so ProductionUS entries appear as repeated elements directly under
         * ProductionData. Null or empty writes none.
         */
        @ElementList(entry = "ProductionUS", required = false, inline = true, name = "ProductionUS")
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private List<DmProductionUSDataType> productionUS;
        /**
         * ProductionFIT is a single optional element, unlike ProductionUS, which may repeat.
         */
        @Element(name = "ProductionFIT", required = false)
        @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private DmProductionFITDataType productionFIT;

        /**
         * Ruft den Wert der productionCheckQ1-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getProductionCheckQ1() {
            return productionCheckQ1;
        }

        /**
         * Legt den Wert der productionCheckQ1-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setProductionCheckQ1(String value) {
            this.productionCheckQ1 = value;
        }

        /**
         * Ruft den Wert der productionCheckQ2-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getProductionCheckQ2() {
            return productionCheckQ2;
        }

        /**
         * Legt den Wert der productionCheckQ2-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setProductionCheckQ2(String value) {
            this.productionCheckQ2 = value;
        }

        /**
         * Ruft den Wert der productionCheckQ3-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getProductionCheckQ3() {
            return productionCheckQ3;
        }

        /**
         * Legt den Wert der productionCheckQ3-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setProductionCheckQ3(String value) {
            this.productionCheckQ3 = value;
        }

        /**
         * Ruft den Wert der productionCheckDate-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getProductionCheckDate() {
            return productionCheckDate;
        }

        /**
         * Legt den Wert der productionCheckDate-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setProductionCheckDate(String value) {
            this.productionCheckDate = value;
        }

        /**
         * Ruft den Wert der productionCalibrationOffset-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getProductionCalibrationOffset() {
            return productionCalibrationOffset;
        }

        /**
         * Legt den Wert der productionCalibrationOffset-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setProductionCalibrationOffset(String value) {
            this.productionCalibrationOffset = value;
        }

        /**
         * Ruft den Wert der productionAdjustment-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getProductionAdjustment() {
            return productionAdjustment;
        }

        /**
         * Legt den Wert der productionAdjustment-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setProductionAdjustment(String value) {
            this.productionAdjustment = value;
        }

        /**
         * Gets the value of the productionUS property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getProductionUS().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DmProductionUSDataType }
         * 
         * 
         */
        public List<DmProductionUSDataType> getProductionUS() {
            // The list is created on first access, so callers can add without a null check.
            if (productionUS == null) {
                productionUS = new ArrayList<DmProductionUSDataType>();
            }
            // This is the live list, and changes to it are serialized.
            return this.productionUS;
        }

        /**
         * Legt den Wert der productionUS-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link List<DmProductionUSDataType> }
         *     
         */
        public void setProductionUS(List<DmProductionUSDataType> value) {
            // The list is stored by reference. Null resets it until the next getter call.
            this.productionUS = value;
        }

        /**
         * Ruft den Wert der productionFIT-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link DmProductionFITDataType }
         *     
         */
        public DmProductionFITDataType getProductionFIT() {
            return productionFIT;
        }

        /**
         * Legt den Wert der productionFIT-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link DmProductionFITDataType }
         *     
         */
        public void setProductionFIT(DmProductionFITDataType value) {
            this.productionFIT = value;
        }

    }

}
