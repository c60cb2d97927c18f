package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DeviceData complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * 
 * <pre>
 * &lt;complexType name="DeviceData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ManufacturerData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmManufacturerDataType" minOccurs="0"/>
 *         &lt;element name="CustomerData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmCustomerDataType" minOccurs="0"/>
 *         &lt;element name="DeliveryData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmDeliveryDataType" minOccurs="0"/>
 *         &lt;element name="HardwareData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmHardwareDataType" minOccurs="0"/>
 *         &lt;element name="MetrologicalData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmMetrologicalDataType" minOccurs="0"/>
 *         &lt;element name="ApprovalData" type="{http://localhost/KeyFile/DMVendorNameSpace}DmApprovalDataType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="SystemData" type="{http://localhost/KeyFile/DMVendorNameSpace}DeviceData.SystemData" minOccurs="0"/>
 *         &lt;element name="ProductionData" type="{http://localhost/KeyFile/DMVendorNameSpace}DeviceData.ProductionData" minOccurs="0"/>
 *         &lt;element name="KeyValues" type="{http://localhost/KeyFile/DMVendorNameSpace}DmAdditionalFields" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@SuppressWarnings({"PMD.LinguisticNaming", "PMD.UseEnumCollections", "PMD.AvoidThrowingNullPointerException",
        "PMD.CallSuperInConstructor", "PMD.AtLeastOneConstructor"})
@Root(name = "DeviceData")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(elements = {"ManufacturerData",
        "CustomerData",
        "DeliveryData",
        "HardwareData",
        "MetrologicalData",
        "ApprovalData",
        "SystemData",
        "ProductionData",
        "KeyValues"})
public class DeviceData {

    /**
     * Gets the value of the manufacturerData property.
     * 
     * @return possible object is
     *         {@link DmManufacturerDataType }
     * 
     */
    public DmManufacturerDataType getManufacturerData() {
        // Returns null when the document had no ManufacturerData element and nothing was set
        // since, so callers must check before use.
        return manufacturerData;
    }

    /**
     * Sets the value of the manufacturerData property.
     * 
     * @param newManufacturerData allowed object is
     *        {@link DmManufacturerDataType }
     * 
     */
    public void setManufacturerData(final DmManufacturerDataType newManufacturerData) {
        // Passing null clears the value. Because the element is not required, it is then left out
        // when the object is written.
        this.manufacturerData = newManufacturerData;
    }

    /**
     * Gets the value of the customerData property.
     * 
     * @return possible object is
     *         {@link DmCustomerDataType }
     * 
     */
    public DmCustomerDataType getCustomerData() {
        // Null when CustomerData was absent. Its child elements are optional as well, so a present
        // object may still hold only null values.
        return customerData;
    }

    /**
     * Sets the value of the customerData property.
     * 
     * @param newCustomerData allowed object is
     *        {@link DmCustomerDataType }
     * 
     */
    public void setCustomerData(final DmCustomerDataType newCustomerData) {
        // Passing null leaves CustomerData out of the written document.
        this.customerData = newCustomerData;
    }

    /**
     * Gets the value of the deliveryData property.
     * 
     * @return possible object is
     *         {@link DmDeliveryDataType }
     * 
     */
    public DmDeliveryDataType getDeliveryData() {
        // Null when DeliveryData was absent. When it is present, DeliveryNumber and DeliveryDate
        // inside it are required, so an incomplete DeliveryData makes the read fail instead of
        // giving a partial object.
        return deliveryData;
    }

    /**
     * Sets the value of the deliveryData property.
     * 
     * @param newDeliveryData allowed object is
     *        {@link DmDeliveryDataType }
     * 
     */
    public void setDeliveryData(final DmDeliveryDataType newDeliveryData) {
        // The object passed in needs DeliveryNumber and DeliveryDate set before this DeviceData is
        // written, or serialization fails on those required elements.
        this.deliveryData = newDeliveryData;
    }

    /**
     * Gets the value of the hardwareData property.
     * 
     * @return possible object is
     *         {@link DmHardwareDataType }
     * 
     */
    public DmHardwareDataType getHardwareData() {
        // Null when HardwareData was absent.
        return hardwareData;
    }

    /**
     * Sets the value of the hardwareData property.
     * 
     * @param newHardwareData allowed object is
     *        {@link DmHardwareDataType }
     * 
     */
    public void setHardwareData(final DmHardwareDataType newHardwareData) {
        // Passing null leaves HardwareData out on write.
        this.hardwareData = newHardwareData;
    }

    /**
     * Gets the value of the metrologicalData property.
     * 
     * @return possible object is
     *         {@link DmMetrologicalDataType }
     * 
     */
    public DmMetrologicalDataType getMetrologicalData() {
        // Null when MetrologicalData was absent.
        return metrologicalData;
    }

    /**
     * Sets the value of the metrologicalData property.
     * 
     * @param newMetrologicalData allowed object is
     *        {@link DmMetrologicalDataType }
     * 
     */
    public void setMetrologicalData(final DmMetrologicalDataType newMetrologicalData) {
        // Passing null leaves MetrologicalData out on write.
        this.metrologicalData = newMetrologicalData;
    }

    /**
     * Gets the value of the approvalData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, so modifications to the returned
     * list are stored in this object. An empty list is created on first access.
     * 
     * <pre>
     * Objects of the following type(s) are allowed in the list {@link DmApprovalDataType }
     * 
     */
    public List<DmApprovalDataType> getApprovalData() {
        // Because of the lazy creation, this getter never returns null, even right after
        // setApprovalData(null). Callers may add to the result directly, and the additions are
        // written out.
        if (approvalData == null) {
            // A document without any ApprovalData element leaves the field null until this line
            // runs.
            this.approvalData = new ArrayList<DmApprovalDataType>();
                
        } 
        // This is the stored list itself, not a copy, so changes made through it show up in this
        // object.
        return this.approvalData;
    }
    
    /**
     * Sets the value of the approvalData property.
     * 
     * @param newApprovalData allowed object is
     *        {@link DmApprovalDataType }
     * 
     */
    public void setApprovalData(final List<DmApprovalDataType> newApprovalData) {
        // Stores the given list as it is. Later changes the caller makes to that list are seen
        // here. Null is accepted and becomes an empty list on the next get.
        this.approvalData = newApprovalData;
    }

    /**
     * Gets the value of the systemData property.
     * 
     * @return possible object is
     *         {@link DeviceData.SystemData }
     * 
     */
    public SystemData getSystemData() {
        // Null when SystemData was absent.
        return systemData;
    }

    /**
     * Sets the value of the systemData property.
     * 
     * @param newSystemData allowed object is
     *        {@link DeviceData.SystemData }
     * 
     */
    public void setSystemData(final SystemData newSystemData) {
        // Passing null leaves SystemData out on write.
        this.systemData = newSystemData;
    }

    /**
     * Gets the value of the productionData property.
     * 
     * @return possible object is
     *         {@link DeviceData.ProductionData }
     * 
     */
    public ProductionData getProductionData() {
        // Null when ProductionData was absent.
        return productionData;
    }

    /**
     * Sets the value of the productionData property.
     * 
     * @param newProductionData allowed object is
     *        {@link DeviceData.ProductionData }
     * 
     */
    public void setProductionData(final ProductionData newProductionData) {
        // Passing null leaves ProductionData out on write.
        this.productionData = newProductionData;
    }

    /**
     * Gets the value of the keyValues property.
     * 
     * @return possible object is
     *         {@link DmAdditionalFields }
     * 
     */
    public DmAdditionalFields getKeyValues() {
        // This KeyValues belongs to DeviceData itself. SystemData has its own, separate KeyValues
        // under the same element name.
        return keyValues;
    }

    /**
     * Sets the value of the keyValues property.
     * 
     * @param newKeyValues allowed object is
     *        {@link DmAdditionalFields }
     * 
     */
    public void setKeyValues(final DmAdditionalFields newKeyValues) {
        // Passing null leaves this KeyValues out on write, and the one inside SystemData is not
        // affected.
        this.keyValues = newKeyValues;
    }

    // Fields are read and written through these annotations, not through the accessors above.
    // Output order comes from the class-level @Order list, not from the order of declaration, so
    // each element name here must match an entry there exactly. Every element is qualified with
    // the vendor namespace.
    @Element(name = "ManufacturerData", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmManufacturerDataType manufacturerData;

    @Element(name = "CustomerData", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmCustomerDataType customerData;

	@Element(name = "DeliveryData", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmDeliveryDataType deliveryData;

	@Element(name = "HardwareData", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmHardwareDataType hardwareData;

    @Element(name = "MetrologicalData", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmMetrologicalDataType metrologicalData;

    // With inline set, each list item is written as its own ApprovalData element directly under
    // DeviceData, with no wrapper. This is how the repeating schema element appears. A null or
    // empty list writes nothing, and items keep their list order.
    @ElementList(entry = "ApprovalData", name = "ApprovalData", inline = true, required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private List<DmApprovalDataType> approvalData;

    // SystemData and ProductionData are the nested static classes declared below.
    @Element(name = "SystemData", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private SystemData systemData;

    @Element(name = "ProductionData", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private ProductionData productionData;

    // KeyValues comes last in @Order, matching its place at the end of the schema sequence.
    @Element(name = "KeyValues", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private DmAdditionalFields keyValues;

    /**
     * A pre-defined type, called SystemData, used in DeviceData namespace for clarity.<br>
     * This type includes system data
     * <p>
     * Java class for anonymous complex type.
     *
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="EUI64" type="{http://localhost/KeyFile/DMVendorNameSpace}string16Hex" minOccurs="0"/>
     *         &lt;element name="IMEI" type="{http://localhost/KeyFile/DMVendorNameSpace}string16Hex" minOccurs="0"/>
     *         &lt;element name="PairedAddress" type="{http://localhost/KeyFile/DMVendorNameSpace}DmPairing" minOccurs="0"/>
     *         &lt;element name="CustomizedSerialNumber" type="{http://localhost/KeyFile/DMVendorNameSpace}String64NotEmpty" minOccurs="0"/>
     *         &lt;element name="OwnershipNumber" type="{http://localhost/KeyFile/DMVendorNameSpace}String64NotEmpty" minOccurs="0"/>
     *         &lt;element name="DeviceInterface" type="{http://localhost/KeyFile/DMVendorNameSpace}DmDeviceInterfaceType" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="DeviceParameterDump" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="KeyValues" type="{http://localhost/KeyFile/DMVendorNameSpace}DmAdditionalFields" minOccurs="0"/>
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
	@Order(elements = {"EUI64",
	        "IMEI",
	        "PairedAddress",
	        "CustomizedSerialNumber",
	        "OwnershipNumber",
	        "DeviceInterface",
	        "DeviceParameterDump",
	        "KeyValues"})
    public static class SystemData {
        /**
         * Gets the value of the eui64 property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getEui64() {
            // Null when EUI64 was absent. The value is kept as plain text, and the schema's
            // string16Hex restriction is not checked here.
            return eui64;
        }

        /**
         * Sets the value of the eui64 property.
         *
         * @param newEui64 allowed object is
         *        {@link String }
         *
         */
        public void setEui64(final String newEui64) {
            // Any string is accepted. Null leaves EUI64 out on write.
            this.eui64 = newEui64;
        }

        /**
         * Gets the value of the imei property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getImei() {
            // Null when IMEI was absent. It is kept as plain text, with no format check here.
            return imei;
        }

        /**
         * Sets the value of the imei property.
         *
         * @param newImei allowed object is
         *        {@link String }
         *
         */
        public void setImei(final String newImei) {
            this.imei = newImei;
        }

        /**
         * Gets the value of the pairedAddress property.
         *
         * @return possible object is
         *         {@link DmPairing }
         *
         */
        public DmPairing getPairedAddress() {
            // Null when PairedAddress was absent.
            return pairedAddress;
        }

        /**
         * Sets the value of the pairedAddress property.
         *
         * @param newPairedAddress allowed object is
         *        {@link DmPairing }
         *
         */
        public void setPairedAddress(final DmPairing newPairedAddress) {
            this.pairedAddress = newPairedAddress;
        }

        /**
         * Gets the value of the customizedSerialNumber property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getCustomizedSerialNumber() {
            // Null when absent. The schema's non-empty and length rules are not enforced in this
            // class.
            return customizedSerialNumber;
        }

        /**
         * Sets the value of the customizedSerialNumber property.
         *
         * @param newCustomizedSerialNumber allowed object is
         *        {@link String }
         *
         */
        public void setCustomizedSerialNumber(final String newCustomizedSerialNumber) {
            this.customizedSerialNumber = newCustomizedSerialNumber;
        }

        /**
         * Gets the value of the ownershipNumber property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getOwnershipNumber() {
            // Null when absent. The schema's non-empty and length rules are not enforced here
            // either.
            return ownershipNumber;
        }

        /**
         * Sets the value of the ownershipNumber property.
         *
         * @param newOwnershipNumber allowed object is
         *        {@link String }
         *
         */
        public void setOwnershipNumber(final String newOwnershipNumber) {
            this.ownershipNumber = newOwnershipNumber;
        }

        /**
         * Gets the value of the deviceInterface property.
         *
         * <p>
         * This accessor method returns a reference to the live list, so modifications to the returned
         * list are stored in this object. An empty list is created on first access.
         *
         * <pre>
         * Objects of the following type(s) are allowed in the list {@link DmDeviceInterfaceType }
         *
         */
        public List<DmDeviceInterfaceType> getDeviceInterface() {
            // Works the same way as the ApprovalData getter: it never returns null and hands back
            // the live list.
            if (deviceInterface == null) {
                this.deviceInterface = new ArrayList<DmDeviceInterfaceType>();
            } 
            return this.deviceInterface;
		}
		
        /**
         * Sets the value of the deviceInterface property.
         * 
         * @param newDeviceInterface allowed object is
         *        {@link DmDeviceInterfaceType }
         * 
         */
        public void setDeviceInterface(final List<DmDeviceInterfaceType> newDeviceInterface) {
            // Stores the reference without a copy. Null is accepted and replaced by an empty list
            // on the next get.
            this.deviceInterface = newDeviceInterface;
        }

        /**
         * Gets the value of the deviceParameterDump property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getDeviceParameterDump() {
            // The whole DeviceParameterDump is held as one string, exactly as read.
            return deviceParameterDump;
        }

        /**
         * Sets the value of the deviceParameterDump property.
         *
         * @param newDeviceParameterDump allowed object is
         *        {@link String }
         *
         */
        public void setDeviceParameterDump(final String newDeviceParameterDump) {
            this.deviceParameterDump = newDeviceParameterDump;
        }

        /**
         * Gets the value of the keyValues property.
         *
         * @return possible object is
         *         {@link DmAdditionalFields }
         *
         */
        public DmAdditionalFields getKeyValues() {
            // This is SystemData's own KeyValues, separate from the one on DeviceData.
            return keyValues;
        }

        /**
         * Sets the value of the keyValues property.
         *
         * @param newKeyValues allowed object is
         *        {@link DmAdditionalFields }
         *
         */
        public void setKeyValues(final DmAdditionalFields newKeyValues) {
            this.keyValues = newKeyValues;
        }

        // Element order on write follows the @Order list on SystemData, and every name here must
        // match an entry in it.
        @Element(name = "EUI64", required = false)
		@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String eui64;
        @Element(name = "IMEI", required = false)
		@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String imei;
        @Element(name = "PairedAddress", required = false)
		@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private DmPairing pairedAddress;
        @Element(name = "CustomizedSerialNumber", required = false)
		@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String customizedSerialNumber;
        @Element(name = "OwnershipNumber", required = false)
		@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String ownershipNumber;
        // Each DeviceInterface item is written as its own element with no wrapper. A null or empty
        // list writes nothing.
        @ElementList(entry = "DeviceInterface", name = "DeviceInterface", inline = true, required = false)
		@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private List<DmDeviceInterfaceType> deviceInterface;
        @Element(name = "DeviceParameterDump", required = false)
		@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private String deviceParameterDump;
        @Element(name = "KeyValues", required = false)
		@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private DmAdditionalFields keyValues;

    }

    /**
     * A pre-defined type, called ProductionData, used in DeviceData namespace for clarity.<br>
     * This type includes production data.
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="ProductionCheckQ1" type="{http://localhost/KeyFile/DMVendorNameSpace}String128" minOccurs="0"/>
     *         &lt;element name="ProductionCheckQ2" type="{http://localhost/KeyFile/DMVendorNameSpace}String128" minOccurs="0"/>
     *         &lt;element name="ProductionCheckQ3" type="{http://localhost/KeyFile/DMVendorNameSpace}String128" minOccurs="0"/>
     *         &lt;element name="ProductionCheckDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
     *         &lt;element name="ProductionCalibrationOffset" type="{http://localhost/KeyFile/DMVendorNameSpace}String128" minOccurs="0"/>
     *         &lt;element name="ProductionAdjustment" type="{http://localhost/KeyFile/DMVendorNameSpace}String128" minOccurs="0"/>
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
	@Order(elements = {"ProductionCheckQ1",
	        "ProductionCheckQ2",
	        "ProductionCheckQ3",
	        "ProductionCheckDate",
	        "ProductionCalibrationOffset",
	        "ProductionAdjustment",
	        "ProductionUS",
	        "ProductionFIT"})
    public static class ProductionData {

        /**
         * Gets the value of the productionCheckQ1 property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getProductionCheckQ1() {
            // Null when ProductionCheckQ1 was absent. The same holds for Q2 and Q3.
            return productionCheckQ1;
        }

        /**
         * Sets the value of the productionCheckQ1 property.
         * 
         * @param newProductionCheckQ1 allowed object is
         *        {@link String }
         * 
         */
        public void setProductionCheckQ1(final String newProductionCheckQ1) {
            this.productionCheckQ1 = newProductionCheckQ1;
        }

        /**
         * Gets the value of the productionCheckQ2 property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getProductionCheckQ2() {
            return productionCheckQ2;
        }

        /**
         * Sets the value of the productionCheckQ2 property.
         * 
         * @param newProductionCheckQ2 allowed object is
         *        {@link String }
         * 
         */
        public void setProductionCheckQ2(final String newProductionCheckQ2) {
            this.productionCheckQ2 = newProductionCheckQ2;
        }

        /**
         * Gets the value of the productionCheckQ3 property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getProductionCheckQ3() {
            return productionCheckQ3;
        }

        /**
         * Sets the value of the productionCheckQ3 property.
         * 
         * @param newProductionCheckQ3 allowed object is
         *        {@link String }
         * 
         */
        public void setProductionCheckQ3(final String newProductionCheckQ3) {
            this.productionCheckQ3 = newProductionCheckQ3;
        }

        /**
         * Gets the value of the productionCheckDate property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getProductionCheckDate() {
            // ProductionCheckDate is kept as raw text and is never parsed as a date, so no format
            // is checked.
            return productionCheckDate;
        }

        /**
         * Sets the value of the productionCheckDate property.
         * 
         * @param newProductionCheckDate allowed object is
         *        {@link String }
         * 
         */
        public void setProductionCheckDate(final String newProductionCheckDate) {
            // Any string is accepted, because nothing here validates it as a date.
            this.productionCheckDate = newProductionCheckDate;
        }

        /**
         * Gets the value of the productionCalibrationOffset property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getProductionCalibrationOffset() {
            return productionCalibrationOffset;
        }

        /**
         * Sets the value of the productionCalibrationOffset property.
         * 
         * @param newProductionCalibrationOffset allowed object is
         *        {@link String }
         * 
         */
        public void setProductionCalibrationOffset(final String newProductionCalibrationOffset) {
            this.productionCalibrationOffset = newProductionCalibrationOffset;
        }

        /**
         * Gets the value of the productionAdjustment property.
         * 
         * @return possible object is
         *         {@link String }
         * 
         */
        public String getProductionAdjustment() {
            return productionAdjustment;
        }

        /**
         * Sets the value of the productionAdjustment property.
         * 
         * @param newProductionAdjustment allowed object is
         *        {@link String }
         * 
         */
        public void setProductionAdjustment(final String newProductionAdjustment) {
            this.productionAdjustment = newProductionAdjustment;
        }

        /**
         * Gets the value of the productionUS property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, so modifications to the returned
         * list are stored in this object. An empty list is created on first access.
         * 
         * <pre>
         * Objects of the following type(s) are allowed in the list {@link DmProductionUSDataType }
         * 
         */
        public List<DmProductionUSDataType> getProductionUS() {
            // Lazy creation means this getter never returns null, and it returns the live list
            // rather than a copy.
            if (productionUS == null) {
                this.productionUS = new ArrayList<DmProductionUSDataType>();
                
            }
            return this.productionUS;
		}
		
        /**
         * Sets the value of the productionUS property.
         * 
         * @param newProductionUS allowed object is
         *        {@link DmProductionUSDataType }
         * 
         */
        public void setProductionUS(final List<DmProductionUSDataType> newProductionUS) {
            // Stores the given reference. Null is accepted and replaced by an empty list on the
            // next get.
            this.productionUS = newProductionUS;
        }

        /**
         * Gets the value of the productionFIT property.
         * 
         * @return possible object is
         *         {@link DmProductionFITDataType }
         * 
         */
        public DmProductionFITDataType getProductionFIT() {
            // ProductionFIT occurs at most once, unlike ProductionUS, which may repeat.
            return productionFIT;
        }

        /**
         * Sets the value of the productionFIT property.
         * 
         * @param newProductionFIT allowed object is
         *        {@link DmProductionFITDataType }
         * 
         */
        public void setProductionFIT(final DmProductionFITDataType newProductionFIT) {
            this.productionFIT = newProductionFIT;
        }

        // Element order on write follows the @Order list on ProductionData, and every name here
        // must match an entry in it.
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
        // Each ProductionUS item is written as its own element with no wrapper. A null or empty
        // list writes nothing.
        @ElementList(entry = "ProductionUS", name = "ProductionUS", inline = true, required = false)
		@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private List<DmProductionUSDataType> productionUS;
        @Element(name = "ProductionFIT", required = false)
		@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
        private DmProductionFITDataType productionFIT;

    }

}
