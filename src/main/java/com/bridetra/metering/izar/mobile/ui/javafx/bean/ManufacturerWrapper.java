/*
 * Wraps a Manufacturer so it can be shown and compared as a UI item. Equality and hash code depend
 * only on the wrapped manufacturer, while the text form looks up a full name for the manufacturer
 * id through the system definition provider.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ManufacturerWrapper {
  
  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (!(object instanceof ManufacturerWrapper)) {
      return false;
    } else {
      ManufacturerWrapper other = (ManufacturerWrapper)object;
      Manufacturer thisManufacturer = getManufacturer();
      Manufacturer otherManufacturer = other.getManufacturer();
      // Two wrappers are equal when both hold null or when their manufacturers are equal by
      // Manufacturer.equals.
      if (thisManufacturer == null ? otherManufacturer != null : !thisManufacturer.equals(otherManufacturer)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    Manufacturer value = this.getManufacturer();
    // A null manufacturer hashes as 1 * 59 + 43 = 102, consistent with equals treating two null
    // wrappers as equal.
    result = result * 59 + (value == null ? 43 : value.hashCode());
    return result;
  }

  /**
   * @return the manufacturer
   */
  public Manufacturer getManufacturer() {
    return manufacturer;
  }

  private final Manufacturer manufacturer;
  
  public ManufacturerWrapper(Manufacturer manufacturer){
    this.manufacturer = manufacturer;
  }
  
  @Override
  public String toString(){
    String id = manufacturer.getManufacturerId();
    // With a non-empty full name the result is "id (full name)"; otherwise the bare id is
    // returned.
    String fullName = IzarSystemDefinitionProvider.INSTANCE.getFullManufacturerName(id);
    if (!StringUtils.isEmpty(fullName)){
      StringBuilder builder = new StringBuilder();
      builder.append(id).append( ' ').append('(').append(fullName).append(')');
      id = builder.toString();
    }
    return id;
  }
  

}
