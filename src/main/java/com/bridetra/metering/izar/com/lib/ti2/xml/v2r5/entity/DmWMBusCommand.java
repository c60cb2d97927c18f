/*
 * Binds the DmWMBusCommand XML element: its text content goes to value and its required type
 * attribute goes to type.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(
    name="DmWMBusCommand"
)
@Order(
    attributes={
        "type"
    },
    elements={

    }
)
@Namespace(
    reference="http://www.vendor.example/"
)
public class DmWMBusCommand 
{

  // Simple XML does not accept @Element members beside a @Text field, so the command body lives
  // only in this string, which may be absent.
  @Text(
      required=false
  )
  private String value;


  @Attribute(
      name="type",
      required=true
  )
  private DmMBusMessageType type;


  public String getValue() {
    return value;
  }



  public void setValue(String value) {
    this.value = value;
  }



  public DmMBusMessageType getType() {
    return type;
  }



  public void setType(DmMBusMessageType type) {
    this.type = type;
  }



}
