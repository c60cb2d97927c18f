/*
 * Maps one deviceTypeDefinition XML element onto a mutable bean through Simple XML attribute
 * annotations. The hexstring, key, medium and norm_string attributes are required, and the three
 * tag types are optional. Equality and hash code compare all seven fields, so two definitions
 * parsed from identical elements are interchangeable as keys and as members of the HashSets that
 * group definitions by medium.
 */
package com.bridetra.metering.izar.system.data.devicetype.entity;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The DeviceTypeDefinition representation of the XML element <deviceTypeDefinition>.
 * 
 * Stores all device type attributes.
 * 
 */
@Root
public final class DeviceTypeDefinition {
  /** The XML root element name for the DeviceType definitions. */
  public static final String ROOT_ELEMENT_NAME = "deviceTypeDefinition";
  
  /**
   * Required, like key, medium and norm_string, because the required flag defaults to true: Simple
   * XML rejects an element that lacks the attribute.
   */
  @Attribute(name = "hexstring")
  private String hexString;

  /**
   * Boxed, so a bean built in code can leave it null; the reference lookups skip such definitions
   * when building their key caches.
   */
  @Attribute(name = "key")
  private Integer key;
  
  /**
   * Optional, as are the secondary and third tag types; the field stays null when the attribute is
   * absent.
   */
  @Attribute(name = "major_tag_type", required = false)
  private String majorTagType;
  
  @Attribute(name = "medium")
  private EnumDeviceCategory medium;
  
  @Attribute(name = "norm_string")
  private String normString;
  
  @Attribute(name = "secondary_tag_type", required = false)
  private String secondaryTagType;
  
  @Attribute(name = "third_tag_type", required = false)
  private String thirdTagType;

  public Integer getKey() {
    return this.key;
  }

  public void setKey(Integer key) {
    this.key = key;
  }

  public String getHexString() {
    return this.hexString;
  }

  public void setHexString(String hexString) {
    this.hexString = hexString;
  }

  public String getNormString() {
    return this.normString;
  }

  public void setNormString(String normString) {
    this.normString = normString;
  }

  public String getMajorTagType() {
    return this.majorTagType;
  }

  public void setMajorTagType(String majorTagType) {
    this.majorTagType = majorTagType;
  }

  public EnumDeviceCategory getMedium() {
    return this.medium;
  }

  public void setMedium(EnumDeviceCategory medium) {
    this.medium = medium;
  }

  public String getSecondaryTagType() {
    return this.secondaryTagType;
  }

  public void setSecondaryTagType(String secondaryTagType) {
    this.secondaryTagType = secondaryTagType;
  }

  public String getThirdTagType() {
    return this.thirdTagType;
  }

  public void setThirdTagType(String thirdTagType) {
    this.thirdTagType = thirdTagType;
  }

  /**
   * Folds the seven fields in a fixed order with multiplier 31 and counts a null field as 0. It
   * must cover the same fields as equals, or equal definitions would land in different hash
   * buckets. Change both methods together.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.hexString == null) ? 0 : this.hexString.hashCode());
    result = prime * result + ((this.key == null) ? 0 : this.key.hashCode());
    result = prime * result + ((this.majorTagType == null) ? 0 : this.majorTagType.hashCode());
    result = prime * result + ((this.medium == null) ? 0 : this.medium.hashCode());
    result = prime * result + ((this.secondaryTagType == null) ? 0 : this.secondaryTagType.hashCode());
    result = prime * result + ((this.thirdTagType == null) ? 0 : this.thirdTagType.hashCode());
    result = prime * result + ((this.normString == null) ? 0 : this.normString.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Compares exact classes rather than using instanceof. Since the class is final, the two
    // checks accept the same objects apart from null.
    if (getClass() != obj.getClass()) {
      return false;
    }
    DeviceTypeDefinition other = (DeviceTypeDefinition) obj;
    if (this.hexString == null) {
      if (other.hexString != null) {
        return false;
      }
    } else if (!this.hexString.equals(other.hexString)) {
      return false;
    }
    if (this.key == null) {
      if (other.key != null) {
        return false;
      }
    } else if (!this.key.equals(other.key)) {
      return false;
    }
    if (this.majorTagType == null) {
      if (other.majorTagType != null) {
        return false;
      }
    } else if (!this.majorTagType.equals(other.majorTagType)) {
      return false;
    }
    // Enum constants are singletons, so identity comparison suffices here, and two null media
    // count as equal without any null guard.
    if (this.medium != other.medium) {
      return false;
    }
    if (this.secondaryTagType == null) {
      if (other.secondaryTagType != null) {
        return false;
      }
    } else if (!this.secondaryTagType.equals(other.secondaryTagType)) {
      return false;
    }
    if (this.thirdTagType == null) {
      if (other.thirdTagType != null) {
        return false;
      }
    } else if (!this.thirdTagType.equals(other.thirdTagType)) {
      return false;
    }
    if (this.normString == null) {
      if (other.normString != null) {
        return false;
      }
    } else if (!this.normString.equals(other.normString)) {
      return false;
    }
    // Reached only when every one of the seven fields matched, each pair being either equal or
    // both null.
    return true;
  }
  
}
