/*
 * Binds the DmUserScope XML element, with a uuid child followed by a name child. Only name is
 * required: a scope given by name alone deserializes with getUuid returning null, while a missing
 * name makes parsing fail.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(
    name="DmUserScope"
)
@Order(
    attributes={

    },
    elements={
        "uuid",
        "name"
    }
)
@Namespace(
    reference="http://www.vendor.example/"
)
public class DmUserScope 
{

  @Element(
      name="uuid",
      required=false
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private String uuid;


  
  
  @Element(
      name="name",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private String name;



  public String getUuid() {
      return uuid;
  }



  public void setUuid(String value) {
      this.uuid = value;
  }



  public String getName() {
      return name;
  }



  public void setName(String value) {
      this.name = value;
  }



}
