/*
 * Holds a device's physical description, namely type series, length, width, height, weight,
 * protection class and housing material, as seven mutable strings. IzarDeviceData refers to it as
 * its hardwareData.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

public class IzarHardwareDataType { private String deviceTypeSeries;
  /**
   * The dimensions and weight are kept as free text, so no unit is fixed and no numeric check is
   * made; code that compares sizes must parse them first.
   */
  private String deviceLength;
  private String deviceWidth;
  private String deviceHeight;
  private String deviceWeight;
  private String deviceProtectionClass;
  private String deviceHousingMaterial;

  /**
   * Leaves all seven fields null, for callers that fill them through setters.
   */
  public IzarHardwareDataType() {
    super();
  }

  /**
   * Sets the fields in declaration order. All parameters are Strings, so swapping, for example,
   * width and height compiles without error and stores the wrong values.
   */
  public IzarHardwareDataType(String deviceTypeSeries, String deviceLength,
      String deviceWidth, String deviceHeight, String deviceWeight,
      String deviceProtectionClass, String deviceHousingMaterial) {
    this.deviceTypeSeries = deviceTypeSeries;
    this.deviceLength = deviceLength;
    this.deviceWidth = deviceWidth;
    this.deviceHeight = deviceHeight;
    this.deviceWeight = deviceWeight;
    this.deviceProtectionClass = deviceProtectionClass;
    this.deviceHousingMaterial = deviceHousingMaterial;
  }

  public String getDeviceTypeSeries() {
    return deviceTypeSeries;
  }

  public void setDeviceTypeSeries(String deviceTypeSeries) {
    this.deviceTypeSeries = deviceTypeSeries;
  }

  public String getDeviceLength() {
    return deviceLength;
  }

  public void setDeviceLength(String deviceLength) {
    this.deviceLength = deviceLength;
  }

  public String getDeviceWidth() {
    return deviceWidth;
  }

  public void setDeviceWidth(String deviceWidth) {
    this.deviceWidth = deviceWidth;
  }

  public String getDeviceHeight() {
    return deviceHeight;
  }

  public void setDeviceHeight(String deviceHeight) {
    this.deviceHeight = deviceHeight;
  }

  public String getDeviceWeight() {
    return deviceWeight;
  }

  public void setDeviceWeight(String deviceWeight) {
    this.deviceWeight = deviceWeight;
  }

  /**
   * The protection class is kept as text, unchecked like the other fields.
   */
  public String getDeviceProtectionClass() {
        return deviceProtectionClass;
    }

  public void setDeviceProtectionClass(String deviceProtectionClass) {
        this.deviceProtectionClass = deviceProtectionClass;
    }

  public String getDeviceHousingMaterial() {
    return deviceHousingMaterial;
  }

  public void setDeviceHousingMaterial(String deviceHousingMaterial) {
    this.deviceHousingMaterial = deviceHousingMaterial;
  }
}
