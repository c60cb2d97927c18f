package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Mapping for the metrological data element. All thirteen children are optional, so an empty
 * element reads as an object whose fields are all null. Null fields are left out when the object
 * is written. No explicit constructor is declared and Simple XML uses the implicit no-argument
 * one, so adding a constructor with parameters requires adding a no-argument one too.
 */
@Root(name = "DmMetrologicalDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmMetrologicalDataType {
    /**
     * The calibration and manufacture years are kept as text, and no date or number format is
     * checked. Nothing compares YearOfCalibration with EndOfCalibration or YearOfManufacture, so
     * an end earlier than the start is read without complaint.
     */
    @Element(name = "YearOfCalibration", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String yearOfCalibration;
    @Element(name = "EndOfCalibration", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String endOfCalibration;
    @Element(name = "YearOfManufacture", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String yearOfManufacture;
    /**
     * Installation type, installation direction and device class are free text. Any value is
     * accepted, not only a fixed set.
     */
    @Element(name = "InstallationType", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String installationType;
    @Element(name = "InstallationDirection", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String installationDirection;
    @Element(name = "DeviceClass", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String deviceClass;
    /**
     * The four flow rates are independent strings. Nothing checks that they rise from Q1 to Q4 or
     * that they carry a unit, so callers that compare them must parse the text themselves.
     */
    @Element(name = "FlowRateQ1", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String flowRateQ1;
    @Element(name = "FlowRateQ2", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String flowRateQ2;
    @Element(name = "FlowRateQ3", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String flowRateQ3;
    @Element(name = "FlowRateQ4", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String flowRateQ4;
    /**
     * Pressure loss and measuring principle are also plain text, with no unit or value check.
     */
    @Element(name = "PressureLoss", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String pressureLoss;
    /**
     * DynamicRange is read as its own text and is not computed from FlowRateQ1 to FlowRateQ4, so
     * the two can disagree without error.
     */
    @Element(name = "DynamicRange", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String dynamicRange;
    @Element(name = "MeasuringPrinciple", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String measuringPrinciple;

    /**
     * Gets the value of the yearOfCalibration property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getYearOfCalibration() {
        return yearOfCalibration;
    }

    /**
     * Sets the value of the yearOfCalibration property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setYearOfCalibration(String value) {
        this.yearOfCalibration = value;
    }

    /**
     * Gets the value of the endOfCalibration property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEndOfCalibration() {
        return endOfCalibration;
    }

    /**
     * Sets the value of the endOfCalibration property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEndOfCalibration(String value) {
        this.endOfCalibration = value;
    }

    /**
     * Gets the value of the yearOfManufacture property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getYearOfManufacture() {
        return yearOfManufacture;
    }

    /**
     * Sets the value of the yearOfManufacture property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setYearOfManufacture(String value) {
        this.yearOfManufacture = value;
    }

    /**
     * Gets the value of the installationType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getInstallationType() {
        return installationType;
    }

    /**
     * Sets the value of the installationType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setInstallationType(String value) {
        this.installationType = value;
    }

    /**
     * Gets the value of the installationDirection property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getInstallationDirection() {
        return installationDirection;
    }

    /**
     * Sets the value of the installationDirection property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setInstallationDirection(String value) {
        this.installationDirection = value;
    }

    /**
     * Gets the value of the deviceClass property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceClass() {
        return deviceClass;
    }

    /**
     * Sets the value of the deviceClass property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceClass(String value) {
        this.deviceClass = value;
    }

    /**
     * Gets the value of the flowRateQ1 property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFlowRateQ1() {
        return flowRateQ1;
    }

    /**
     * Sets the value of the flowRateQ1 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFlowRateQ1(String value) {
        this.flowRateQ1 = value;
    }

    /**
     * Gets the value of the flowRateQ2 property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFlowRateQ2() {
        return flowRateQ2;
    }

    /**
     * Sets the value of the flowRateQ2 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFlowRateQ2(String value) {
        this.flowRateQ2 = value;
    }

    /**
     * Gets the value of the flowRateQ3 property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFlowRateQ3() {
        return flowRateQ3;
    }

    /**
     * Sets the value of the flowRateQ3 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFlowRateQ3(String value) {
        this.flowRateQ3 = value;
    }

    /**
     * Gets the value of the flowRateQ4 property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFlowRateQ4() {
        return flowRateQ4;
    }

    /**
     * Sets the value of the flowRateQ4 property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFlowRateQ4(String value) {
        this.flowRateQ4 = value;
    }

    /**
     * Gets the value of the pressureLoss property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPressureLoss() {
        return pressureLoss;
    }

    /**
     * Sets the value of the pressureLoss property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPressureLoss(String value) {
        this.pressureLoss = value;
    }

    /**
     * Gets the value of the dynamicRange property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDynamicRange() {
        return dynamicRange;
    }

    /**
     * Sets the value of the dynamicRange property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDynamicRange(String value) {
        this.dynamicRange = value;
    }

    /**
     * Gets the value of the measuringPrinciple property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMeasuringPrinciple() {
        return measuringPrinciple;
    }

    /**
     * Sets the value of the measuringPrinciple property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMeasuringPrinciple(String value) {
        this.measuringPrinciple = value;
    }

}
