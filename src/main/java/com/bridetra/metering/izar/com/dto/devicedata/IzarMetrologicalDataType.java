/*
 * Holds a meter's metrological details: calibration and manufacture years, installation type and
 * direction, device class, four flow rates, pressure loss, dynamic range and measuring principle.
 * It stores all thirteen as unvalidated strings. IzarDeviceData refers to it as its
 * metrologicalData.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

/**
 * The years are kept as text, so nothing checks that endOfCalibration comes after
 * yearOfCalibration; a date comparison needs parsing first.
 */
public class IzarMetrologicalDataType { private String yearOfCalibration;
  private String endOfCalibration;
  private String yearOfManufacture;
  private String installationType;
  private String installationDirection;
  private String deviceClass;
  /**
   * The four flow rates are independent strings. Nothing checks their order or numeric form, so a
   * value such as an empty string is stored as given.
   */
  private String flowRateQ1;
  private String flowRateQ2;
  private String flowRateQ3;
  private String flowRateQ4;
  /**
   * Pressure loss and dynamic range are text with no fixed unit or format.
   */
  private String pressureLoss;
  private String dynamicRange;
  private String measuringPrinciple;

  /**
   * Leaves all thirteen fields null, for callers that fill them through setters.
   */
  public IzarMetrologicalDataType() {
    super();
  }

  /**
   * Takes thirteen String arguments by position in declaration order. Because every parameter has
   * the same type, swapping two, such as flowRateQ2 and flowRateQ3, compiles and silently stores
   * the wrong values; check the order when calling or changing this constructor.
   */
  public IzarMetrologicalDataType(String yearOfCalibration, String endOfCalibration,
      String yearOfManufacture, String installationType, String installationDirection,
      String deviceClass, String flowRateQ1, String flowRateQ2, String flowRateQ3,
      String flowRateQ4, String pressureLoss, String dynamicRange, String measuringPrinciple) {
    this.yearOfCalibration = yearOfCalibration;
    this.endOfCalibration = endOfCalibration;
    this.yearOfManufacture = yearOfManufacture;
    this.installationType = installationType;
    this.installationDirection = installationDirection;
    this.deviceClass = deviceClass;
    this.flowRateQ1 = flowRateQ1;
    this.flowRateQ2 = flowRateQ2;
    this.flowRateQ3 = flowRateQ3;
    this.flowRateQ4 = flowRateQ4;
    this.pressureLoss = pressureLoss;
    this.dynamicRange = dynamicRange;
    this.measuringPrinciple = measuringPrinciple;
  }

  /**
   * Each getter returns its field unchanged, so a field that was never set comes back null rather
   * than empty.
   */
  public String getYearOfCalibration() {
    return yearOfCalibration;
  }

  public void setYearOfCalibration(String yearOfCalibration) {
    this.yearOfCalibration = yearOfCalibration;
  }

  public String getEndOfCalibration() {
    return endOfCalibration;
  }

  public void setEndOfCalibration(String endOfCalibration) {
    this.endOfCalibration = endOfCalibration;
  }

  public String getYearOfManufacture() {
    return yearOfManufacture;
  }

  public void setYearOfManufacture(String yearOfManufacture) {
    this.yearOfManufacture = yearOfManufacture;
  }

  public String getInstallationType() {
    return installationType;
  }

  public void setInstallationType(String installationType) {
    this.installationType = installationType;
  }

  public String getInstallationDirection() {
    return installationDirection;
  }

  public void setInstallationDirection(String installationDirection) {
    this.installationDirection = installationDirection;
  }

  public String getDeviceClass() {
    return deviceClass;
  }

  public void setDeviceClass(String deviceClass) {
    this.deviceClass = deviceClass;
  }

  public String getFlowRateQ1() {
    return flowRateQ1;
  }

  public void setFlowRateQ1(String flowRateQ1) {
    this.flowRateQ1 = flowRateQ1;
  }

  public String getFlowRateQ2() {
    return flowRateQ2;
  }

  public void setFlowRateQ2(String flowRateQ2) {
    this.flowRateQ2 = flowRateQ2;
  }

  public String getFlowRateQ3() {
    return flowRateQ3;
  }

  public void setFlowRateQ3(String flowRateQ3) {
    this.flowRateQ3 = flowRateQ3;
  }

  public String getFlowRateQ4() {
    return flowRateQ4;
  }

  public void setFlowRateQ4(String flowRateQ4) {
    this.flowRateQ4 = flowRateQ4;
  }

  public String getPressureLoss() {
    return pressureLoss;
  }

  public void setPressureLoss(String pressureLoss) {
    this.pressureLoss = pressureLoss;
  }

  public String getDynamicRange() {
    return dynamicRange;
  }

  public void setDynamicRange(String dynamicRange) {
    this.dynamicRange = dynamicRange;
  }

  public String getMeasuringPrinciple() {
    return measuringPrinciple;
  }

  public void setMeasuringPrinciple(String measuringPrinciple) {
    this.measuringPrinciple = measuringPrinciple;
  }
}
