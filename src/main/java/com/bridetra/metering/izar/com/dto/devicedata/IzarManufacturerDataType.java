/*
 * Holds a manufacturer's details for a device: name, city, product number, name and description,
 * shipping box number and pallet number. Three constructors let a caller create it empty, with
 * only the first two fields, or with all seven. IzarDeviceData refers to it as its
 * manufacturerData.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

public class IzarManufacturerDataType { private String manufacturer;
  private String manufacturerCity;
  private String manufacturerProductNumber;
  private String manufacturerProductName;
  private String manufacturerProductDescription;
  /**
   * The shipping box number and the pallet number are set only through the seven-argument
   * constructor or their setters; the two-argument constructor leaves both null.
   */
  private String manufacturerShippingBoxNumber;
  private String manufacturerPalletNumber;

  /**
   * Leaves all seven fields null.
   */
  public IzarManufacturerDataType() {
    super();
  }

  /**
   * Sets only the manufacturer and city; the five product and packaging fields stay null until
   * they are set.
   */
  public IzarManufacturerDataType(String manufacturer, String manufacturerCity) {
    this.manufacturer = manufacturer;
    this.manufacturerCity = manufacturerCity;
  }

  /**
   * Delegates the first two fields to the two-argument constructor through this(...), which must
   * come first, and then assigns the other five. Any logic later added to the two-argument
   * constructor also runs here.
   */
  public IzarManufacturerDataType(String manufacturer, String manufacturerCity,
            String manufacturerProductNumber, String manufacturerProductName,
            String manufacturerProductDescription, String manufacturerShippingBoxNumber,
            String manufacturerPalletNumber) {
    this(manufacturer, manufacturerCity);
    this.manufacturerProductNumber = manufacturerProductNumber;
    this.manufacturerProductName = manufacturerProductName;
    this.manufacturerProductDescription = manufacturerProductDescription;
    this.manufacturerShippingBoxNumber = manufacturerShippingBoxNumber;
    this.manufacturerPalletNumber = manufacturerPalletNumber;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public String getManufacturerCity() {
    return manufacturerCity;
  }

  public void setManufacturerCity(String manufacturerCity) {
    this.manufacturerCity = manufacturerCity;
  }

  public String getManufacturerProductNumber() {
    return manufacturerProductNumber;
  }

  public void setManufacturerProductNumber(String manufacturerProductNumber) {
    this.manufacturerProductNumber = manufacturerProductNumber;
  }

  public String getManufacturerProductName() {
    return manufacturerProductName;
  }

  public void setManufacturerProductName(String manufacturerProductName) {
    this.manufacturerProductName = manufacturerProductName;
  }

  public String getManufacturerProductDescription() {
    return manufacturerProductDescription;
  }

  public void setManufacturerProductDescription(String manufacturerProductDescription) {
    this.manufacturerProductDescription = manufacturerProductDescription;
  }

  public String getManufacturerShippingBoxNumber() {
    return manufacturerShippingBoxNumber;
  }

  public void setManufacturerShippingBoxNumber(String manufacturerShippingBoxNumber) {
    this.manufacturerShippingBoxNumber = manufacturerShippingBoxNumber;
  }

  public String getManufacturerPalletNumber() {
    return manufacturerPalletNumber;
  }

  public void setManufacturerPalletNumber(String manufacturerPalletNumber) {
    this.manufacturerPalletNumber = manufacturerPalletNumber;
  }
}
