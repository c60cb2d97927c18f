/*
 * Describes one interface of a device: its type and settings text, radio frequency, index, an
 * IzarAddressType holding its addresses, and a list of tagged values. Only the metadata getter
 * adds behaviour, by creating an empty list on first read.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

import com.bridetra.metering.izar.com.dto.IzarTaggedValue;

import java.util.ArrayList;
import java.util.List;

public class IzarDeviceInterfaceType { private String interfaceType;
  private String interfaceSettings;
  /**
   * This is a boxed Long, so it can be null when no frequency is set; nothing here gives it a unit
   * or a range.
   */
  private Long radioFrequency;
  private IzarAddressType interfaceAddress;
  /**
   * The field stays null until it is set or first read through getMetaData.
   */
  private List<IzarTaggedValue> metaData;
  /**
   * This is a boxed Long that can be null. Nothing here keeps index values unique across the
   * interfaces of a device.
   */
  private Long interfaceIndex;

  public IzarDeviceInterfaceType() {
    super();
  }

  /**
   * Stores all six arguments as given. A null metaData argument is allowed, since getMetaData
   * replaces it later.
   */
  public IzarDeviceInterfaceType(String interfaceType, String interfaceSettings,
      Long radioFrequency,
            IzarAddressType interfaceAddress,
      List<IzarTaggedValue> metaData, Long interfaceIndex) {
    this.interfaceType = interfaceType;
    this.interfaceSettings = interfaceSettings;
    this.radioFrequency = radioFrequency;
    this.interfaceAddress = interfaceAddress;
    this.metaData = metaData;
    this.interfaceIndex = interfaceIndex;
  }

  public String getInterfaceType() {
    return interfaceType;
  }

  public void setInterfaceType(String interfaceType) {
    this.interfaceType = interfaceType;
  }

  public String getInterfaceSettings() {
    return interfaceSettings;
  }

  public void setInterfaceSettings(String interfaceSettings) {
    this.interfaceSettings = interfaceSettings;
  }

  public Long getRadioFrequency() {
    return radioFrequency;
  }

  public void setRadioFrequency(Long radioFrequency) {
    this.radioFrequency = radioFrequency;
  }

  public IzarAddressType getInterfaceAddress() {
    return interfaceAddress;
  }

  public void setInterfaceAddress(IzarAddressType interfaceAddress) {
    this.interfaceAddress = interfaceAddress;
  }

  /**
   * Lazily creates an empty ArrayList the first time metadata is read while the field is null, and
   * returns it. Elements a caller adds to that list therefore stay on this object.
   */
  public List<IzarTaggedValue> getMetaData() {
    if (metaData == null) {
      metaData = new ArrayList<IzarTaggedValue>();
    }
    return metaData;
  }

  /**
   * Passing null is allowed; the next getMetaData call then replaces it with a new empty list.
   */
  public void setMetaData(List<IzarTaggedValue> metaData) {
    this.metaData = metaData;
  }

  public Long getInterfaceIndex() {
    return interfaceIndex;
  }

  public void setInterfaceIndex(Long interfaceIndex) {
    this.interfaceIndex = interfaceIndex;
  }
}
