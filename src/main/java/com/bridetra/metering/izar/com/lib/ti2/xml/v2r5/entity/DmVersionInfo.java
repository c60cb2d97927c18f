/*
 * Binds the DmVersionInfo XML element: a required name attribute and four required Integer child
 * elements, written in the order major, minor, state, patch. Each value is read straight into its
 * field and returned unchanged by its getter. Nothing here compares or formats the numbers.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(
    name="DmVersionInfo"
)
@Order(
    attributes={
        "name"
    },
    elements={
        "major",
        "minor",
        "state",
        "patch"
    }
)
@Namespace(
    reference="http://www.vendor.example/"
)
public class DmVersionInfo 
{

  // The Integer values are parsed from element text, so non-numeric content makes deserialization
  // fail. Unset fields stay null, and writing them then fails because every member is required.
  @Element(
      name="major",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private Integer major;



  @Element(
      name="minor",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private Integer minor;



  @Element(
      name="state",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private Integer state;



  @Element(
      name="patch",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private Integer patch;



  @Attribute(
      name="name",
      required=true
  )
  private String name;



  public Integer getMajor() {
      return major;
  }



  public void setMajor(Integer value) {
      this.major = value;
  }



  public Integer getMinor() {
      return minor;
  }



  public void setMinor(Integer value) {
      this.minor = value;
  }



  public Integer getState() {
      return state;
  }



  public void setState(Integer value) {
      this.state = value;
  }



  public Integer getPatch() {
      return patch;
  }



  public void setPatch(Integer value) {
      this.patch = value;
  }



  public String getName() {
      return name;
  }



  public void setName(String value) {
      this.name = value;
  }



}
