/*
 * Binds the DmTxMetaDataR5 XML element to a plain bean through Simple XML. On deserialization the
 * Persister reads five attributes into the typed fields, and on serialization it writes them back
 * in the order given in @Order. All data travels as attributes, so the element has no children.
 * Four attributes are required and only type may be absent, in which case getType returns null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(
    name="DmTxMetaDataR5"
)
@Order(
    attributes={
        "extensionBlockInterval",
        "type",
        "coreFrameHandling",
        "crystalTolerance",
        "band"
    },
    elements={

    }
)
@Namespace(
    reference="http://www.vendor.example/"
)
public class DmTxMetaDataR5 
{

  // Required: a document without extensionBlockInterval fails to deserialize, and writing an
  // instance with this field null fails as well.
  @Attribute(
      name="extensionBlockInterval",
      required=true
  )
  private DmExtensionBlockInterval extensionBlockInterval;



  // Optional: reading a document without type leaves this null, and writing with it null leaves
  // the attribute out instead of failing.
  @Attribute(
      name="type",
      required=false
  )
  private DmRadioModeSelector type;



  @Attribute(
      name="coreFrameHandling",
      required=true
  )
  private DmCoreFrameHandling coreFrameHandling;

  
  
  
  @Attribute(
      name="crystalTolerance",
      required=true
  )
  private DmCrystalTolerance crystalTolerance;

  

  
  @Attribute(
      name="band",
      required=true
  )
  private DmBandProfile band;



  public DmExtensionBlockInterval getExtensionBlockInterval() {
    return extensionBlockInterval;
  }



  public void setExtensionBlockInterval(DmExtensionBlockInterval extensionBlockInterval) {
    this.extensionBlockInterval = extensionBlockInterval;
  }



  public DmRadioModeSelector getType() {
    return type;
  }



  public void setType(DmRadioModeSelector type) {
    this.type = type;
  }



  public DmCoreFrameHandling getCoreFrameHandling() {
    return coreFrameHandling;
  }



  public void setCoreFrameHandling(DmCoreFrameHandling coreFrameHandling) {
    this.coreFrameHandling = coreFrameHandling;
  }



  public DmCrystalTolerance getCrystalTolerance() {
    return crystalTolerance;
  }



  public void setCrystalTolerance(DmCrystalTolerance crystalTolerance) {
    this.crystalTolerance = crystalTolerance;
  }



  public DmBandProfile getBand() {
    return band;
  }



  public void setBand(DmBandProfile band) {
    this.band = band;
  }



  
}
