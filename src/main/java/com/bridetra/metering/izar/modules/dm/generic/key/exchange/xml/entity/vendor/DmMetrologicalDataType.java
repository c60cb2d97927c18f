package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Binds the root to the vendor namespace and fixes the write order of all thirteen elements. Every
 * element is optional, and a null field is left out on write. The names in the Order list must
 * match the Element names below.
 */
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Order(elements = { "YearOfCalibration", "EndOfCalibration",
		"YearOfManufacture", "InstallationType", "InstallationDirection",
		"DeviceClass", "FlowRateQ1", "FlowRateQ2", "FlowRateQ3", "FlowRateQ4",
		"PressureLoss", "DynamicRange", "MeasuringPrinciple" })
@Root(name = "DmMetrologicalDataType")
public class DmMetrologicalDataType {

	// The year fields and the calibration end are strings, not dates. No parsing or range check
	// happens on read, so malformed values pass through unchanged.
	@Element(name = "YearOfCalibration", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String yearOfCalibration;
	@Element(name = "EndOfCalibration", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String endOfCalibration;
	@Element(name = "YearOfManufacture", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String yearOfManufacture;
	// Installation type, direction and device class are free text. No fixed set of values is
	// enforced on read.
	@Element(name = "InstallationType", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String installationType;
	@Element(name = "InstallationDirection", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String installationDirection;
	@Element(name = "DeviceClass", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String deviceClass;
	// The four flow rates are separate elements, written in the order Q1, Q2, Q3, Q4. They are
	// stored as text, so the number format and any unit stay exactly as given in the file.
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
	// Pressure loss and dynamic range are strings as well. Any numeric meaning must be parsed by
	// the caller, which also has to handle null when the element was absent.
	@Element(name = "PressureLoss", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String pressureLoss;
	@Element(name = "DynamicRange", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String dynamicRange;
	// This is last in the Order list, so it is always written after the dynamic range.
	@Element(name = "MeasuringPrinciple", required = false)
	@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
	private String measuringPrinciple;

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ yearOfCalibration.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getYearOfCalibration() {
		// Returns null when the element was absent from the parsed document.
		return yearOfCalibration;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci yearOfCalibration.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setYearOfCalibration(String value) {
		// Passing null drops the element from the next document written from this object.
		this.yearOfCalibration = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ endOfCalibration.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEndOfCalibration() {
		return endOfCalibration;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci endOfCalibration.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEndOfCalibration(String value) {
		this.endOfCalibration = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ yearOfManufacture.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getYearOfManufacture() {
		return yearOfManufacture;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci yearOfManufacture.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setYearOfManufacture(String value) {
		this.yearOfManufacture = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ installationType.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInstallationType() {
		return installationType;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci installationType.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInstallationType(String value) {
		this.installationType = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ installationDirection.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInstallationDirection() {
		return installationDirection;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci installationDirection.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInstallationDirection(String value) {
		this.installationDirection = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ deviceClass.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceClass() {
		return deviceClass;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci deviceClass.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceClass(String value) {
		this.deviceClass = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ flowRateQ1.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFlowRateQ1() {
		return flowRateQ1;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci flowRateQ1.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFlowRateQ1(String value) {
		this.flowRateQ1 = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ flowRateQ2.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFlowRateQ2() {
		return flowRateQ2;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci flowRateQ2.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFlowRateQ2(String value) {
		this.flowRateQ2 = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ flowRateQ3.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFlowRateQ3() {
		return flowRateQ3;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci flowRateQ3.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFlowRateQ3(String value) {
		this.flowRateQ3 = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ flowRateQ4.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFlowRateQ4() {
		return flowRateQ4;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci flowRateQ4.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFlowRateQ4(String value) {
		this.flowRateQ4 = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ pressureLoss.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPressureLoss() {
		return pressureLoss;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci pressureLoss.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPressureLoss(String value) {
		this.pressureLoss = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ dynamicRange.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDynamicRange() {
		return dynamicRange;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci dynamicRange.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDynamicRange(String value) {
		this.dynamicRange = value;
	}

	/**
	 * Odczytuje wĹ‚aĹ›ciwoĹ›Ä‡ measuringPrinciple.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMeasuringPrinciple() {
		return measuringPrinciple;
	}

	/**
	 * Ustawia wartoĹ›Ä‡ wĹ‚aĹ›ciwoĹ›ci measuringPrinciple.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMeasuringPrinciple(String value) {
		this.measuringPrinciple = value;
	}

}
