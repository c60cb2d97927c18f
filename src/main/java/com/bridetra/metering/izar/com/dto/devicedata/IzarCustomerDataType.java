/*
 * Holds three customer-side product strings for a device, with a no-argument constructor and an
 * all-fields constructor; IzarDeviceData refers to it as its customerData.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

public class IzarCustomerDataType { private String _0020CustomerProductNumber_0020;
  private String _0020CustomerProductName_0020;
  private String _0020CustomerProductDescription_0020;

  public IzarCustomerDataType() {
    super();
  }

  /**
   * Sets all three fields in the order number, name, description; all three are Strings, so
   * swapped arguments compile without error.
   */
  public IzarCustomerDataType(String _0020CustomerProductNumber_0020,
      String _0020CustomerProductName_0020, String _0020CustomerProductDescription_0020) {
    this._0020CustomerProductNumber_0020 =
    _0020CustomerProductNumber_0020;
    this._0020CustomerProductName_0020 = _0020CustomerProductName_0020;
    this._0020CustomerProductDescription_0020 =
    _0020CustomerProductDescription_0020;
  }

  /**
   * The accessor names drop the underscores that the field names carry; code that looks up these
   * properties by accessor name must use the form without underscores.
   */
  public String get0020CustomerProductNumber0020() {
    return _0020CustomerProductNumber_0020;
  }

  public void set0020CustomerProductNumber0020(String _0020CustomerProductNumber_0020) {
    this._0020CustomerProductNumber_0020 =
    _0020CustomerProductNumber_0020;
  }

  public String get0020CustomerProductName0020() {
    return _0020CustomerProductName_0020;
  }

  public void set0020CustomerProductName0020(String _0020CustomerProductName_0020) {
    this._0020CustomerProductName_0020 = _0020CustomerProductName_0020;
  }

  public String get0020CustomerProductDescription0020() {
    return _0020CustomerProductDescription_0020;
  }

  public void set0020CustomerProductDescription0020(String _0020CustomerProductDescription_0020) {
    this._0020CustomerProductDescription_0020 =
        _0020CustomerProductDescription_0020;
  }
}
