/*
 * Binds the DmTxMetaDataTC XML element, which carries only an optional type attribute. A document
 * without it yields an object whose getType returns null, and a null type is left out on write.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(
    name="DmTxMetaDataTC"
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
public class DmTxMetaDataTC
{

  @Attribute(
      name="type",
      required=false
  )
  private DmRadioModeSelector type;

  public DmRadioModeSelector getType() {
     return type;
  }

  public void setType(DmRadioModeSelector value) {
    this.type = value;
  }
}
