/*
 * Binds the DmUniFrame XML element: the rx text child, the rxMeta child element and the numeric
 * attributes ts, pps and aID. Every member is required, so Simple XML rejects a document missing
 * any of them and refuses to write an instance with any field still null. @Order writes ts, pps
 * and aID on the tag, then rx before rxMeta.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(
    name="DmUniFrame"
)
@Order(
    attributes={
        "ts",
        "pps",
        "aID"
    },
    elements={
        "rx",
        "rxMeta"
    }
)
@Namespace(
    reference="http://www.vendor.example/"
)
public class DmUniFrame
{

  @Element(
      name="rx",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private String rx;



  @Element(
      name="rxMeta",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private DmRxMetaData rxMeta;



  // ts and pps are Long rather than Integer, so values above 2147483647 still parse. Unboxing a
  // getter result before the field is set throws NullPointerException.
  @Attribute(
      name="ts",
      required=true
  )
  private Long ts;



  @Attribute(
      name="pps",
      required=true
  )
  private Long pps;



  @Attribute(
      name="aID",
      required=true
  )
  private Integer aID;



  public String getRx() {
    return rx;
  }



  public void setRx(String rx) {
    this.rx = rx;
  }



  public DmRxMetaData getRxMeta() {
    return rxMeta;
  }



  public void setRxMeta(DmRxMetaData rxMeta) {
    this.rxMeta = rxMeta;
  }



  public Long getTs() {
    return ts;
  }



  public void setTs(Long ts) {
    this.ts = ts;
  }



  public Long getPps() {
    return pps;
  }



  public void setPps(Long pps) {
    this.pps = pps;
  }



  public Integer getAID() {
    return aID;
  }



  public void setAID(Integer aID) {
    this.aID = aID;
  }



}
