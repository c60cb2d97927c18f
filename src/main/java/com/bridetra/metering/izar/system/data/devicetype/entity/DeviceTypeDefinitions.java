package com.bridetra.metering.izar.system.data.devicetype.entity;

import com.bridetra.metering.izar.system.data.IzarSystemDefinitions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The DeviceTypeDefinitions representation of the XML element <deviceTypeDefinitions>
 * 
 * XML-file contains information about all available deviceTypes.
 * 
 */
@Root(name = DeviceTypeDefinitions.ROOT_ELEMENT_NAME)
public final class DeviceTypeDefinitions implements IzarSystemDefinitions {

  /** The root element name. */
  public static final String ROOT_ELEMENT_NAME = "deviceTypeDefinitions";

  /**
   * Inline list: the entries sit directly under the root element with no wrapper element.
   */
  @ElementList(entry = DeviceTypeDefinition.ROOT_ELEMENT_NAME, inline = true)
  private List<DeviceTypeDefinition> deviceTypeDefinitions = new ArrayList<>();

  /**
   * Adds a {@link DeviceTypeDefinition} to this.
   * 
   * @param deviceTypeDefinition the deviceType definition to be added.
   */
  public void addDeviceTypeDefinition(DeviceTypeDefinition deviceTypeDefinition) {
    this.deviceTypeDefinitions.add(deviceTypeDefinition);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    DeviceTypeDefinitions other = (DeviceTypeDefinitions) obj;

    // List equality depends on order, so the same definitions in another order are not equal.
    return deviceTypeDefinitions.equals(other.deviceTypeDefinitions);

  }

  /**
   * Read-only view over the current list. Changes made by setMediumDefinitions show through it.
   * setDeviceTypeDefinitions swaps in a new list, so views taken earlier keep showing the old
   * entries.
   */
  public List<DeviceTypeDefinition> getDeviceTypeDefinitions() {
    return Collections.unmodifiableList(deviceTypeDefinitions);
  }

  @Override
  public int hashCode() {
    return deviceTypeDefinitions.hashCode();
  }

  /**
   * Sets the definitions of this. The list will be copied.
   * 
   * @param deviceTypeDefinitions the new definitions
   * 
   * @deprecated Use {@link DeviceTypeDefinitions#setMediumDefinitions(List)} instead.
   */
  @Deprecated
  public void setDeviceTypeDefinitions(List<DeviceTypeDefinition> deviceTypeDefinitions) {
    // A null argument leaves the definitions empty.
    final List<DeviceTypeDefinition> copy = new ArrayList<>();
    if (deviceTypeDefinitions != null) {
      copy.addAll(deviceTypeDefinitions);
    }
    this.deviceTypeDefinitions = copy;
  }

  /**
   * Sets the definitions of this. The list will be copied.
   * 
   * @param deviceTypeDefinitions new definitions
   */
  public void setMediumDefinitions(List<DeviceTypeDefinition> deviceTypeDefinitions) {
    // Clears and refills the same list object, so existing views see the new contents; a null
    // argument leaves it empty.
    this.deviceTypeDefinitions.clear();
    if (deviceTypeDefinitions != null) {
      this.deviceTypeDefinitions.addAll(deviceTypeDefinitions);
    }
  }
}
