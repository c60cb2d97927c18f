/*
 * Holds the four parts of a device address as strings: manufacturer, identification number,
 * version and device type. It can be created empty or with all four parts at once.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

public class IzarMbusAddress { private String manufacturer;
  private String identificationNo;
  private String version;
  private String deviceType;

  public IzarMbusAddress() {
    super();
  }

  /**
   * Assigns the four arguments in declaration order. All are Strings, so swapped arguments compile
   * without error and are stored unchecked.
   */
  public IzarMbusAddress(String manufacturer, String identificationNo, String version,
      String deviceType) {
    this.manufacturer = manufacturer;
    this.identificationNo = identificationNo;
    this.version = version;
    this.deviceType = deviceType;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public String getIdentificationNo() {
    return identificationNo;
  }

  public void setIdentificationNo(String identificationNo) {
    this.identificationNo = identificationNo;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }
}
