/*
 * Binds the DmWMBusCTO XML element: the required child elements generic, txMeta and sequences,
 * plus four attributes, of which transactionId and aID are required and rtuSize and
 * responseDelayMode optional. On read, Simple XML fills each field from the matching element or
 * attribute. On write, it emits the attributes as rtuSize, transactionId, aID, responseDelayMode
 * and the children as generic, txMeta, sequences. Getters return exactly what was set or read,
 * with no defaults filled in.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(
    name="DmWMBusCTO"
)
@Order(
    attributes={
        "rtuSize",
        "transactionId",
        "aID",
        "responseDelayMode"
    },
    elements={
        "generic",
        "txMeta",
        "sequences"
    }
)
@Namespace(
    reference="http://www.vendor.example/"
)
public class DmWMBusCTO 
{

  @Element(
      name="generic",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private DmCTOBasics generic;



  @Element(
      name="txMeta",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private DmTxMetaData txMeta;



  @Element(
      name="sequences",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private DmWMBusCommandSequences sequences;



  // Integer, so an absent rtuSize reads as null and a null one is left out on write; callers must
  // check for null before unboxing.
  @Attribute(
      name="rtuSize",
      required=false
  )
  private Integer rtuSize;



  // Required. It is a free string, and nothing here checks its form or uniqueness.
  @Attribute(
      name="transactionId",
      required=true
  )
  private String transactionId;



  @Attribute(
      name="aID",
      required=true
  )
  private Integer aID;



  @Attribute(
      name="responseDelayMode",
      required=false
  )
  private DmResponseDelayMode responseDelayMode;



  public DmCTOBasics getGeneric() {
    return generic;
  }



  public void setGeneric(DmCTOBasics generic) {
    this.generic = generic;
  }



  public DmTxMetaData getTxMeta() {
    return txMeta;
  }



  public void setTxMeta(DmTxMetaData txMeta) {
    this.txMeta = txMeta;
  }



  public DmWMBusCommandSequences getSequences() {
    return sequences;
  }



  public void setSequences(DmWMBusCommandSequences sequences) {
    this.sequences = sequences;
  }



  public Integer getRtuSize() {
    return rtuSize;
  }



  public void setRtuSize(Integer rtuSize) {
    this.rtuSize = rtuSize;
  }
  
  
  
  public String getTransactionId() {
    return transactionId;
  }



  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }



  public Integer getAID() {
    return aID;
  }



  public void setAID(Integer aID) {
    this.aID = aID;
  }



  public DmResponseDelayMode getResponseDelayMode() {
    return responseDelayMode;
  }



  public void setResponseDelayMode(DmResponseDelayMode responseDelayMode) {
    this.responseDelayMode = responseDelayMode;
  }


}
