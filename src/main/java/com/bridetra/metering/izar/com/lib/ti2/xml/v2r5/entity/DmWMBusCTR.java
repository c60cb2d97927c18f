/*
 * Binds the DmWMBusCTR XML element: the generic and frames child elements plus the mode, result
 * and transactionId attributes. Everything is required except result, so a document without result
 * parses with getResult returning null. A missing generic, frames, mode or transactionId makes
 * deserialization fail. Output writes mode, result and transactionId on the tag, then generic
 * before frames.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(
    name="DmWMBusCTR"
)
@Order(attributes={
    "mode",
    "result",
    "transactionId"
  },
  elements={
    "generic",
    "frames"
  }
)
@Namespace(
    reference="http://www.vendor.example/"
)
public class DmWMBusCTR {

  @Element(
      name="generic",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private DmCTRBasics generic;



  @Element(
      name="frames",
      required=true
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private DmWMBusFrameSequence frames;



  @Attribute(
      name="mode",
      required=true
  )
  private DmRadioModeSelection mode;



  // Optional and left out of the output when null, so an instance with no result set still
  // serializes.
  @Attribute(
      name="result",
      required=false
  )
  private DmWMBusCTRResult result;


  @Attribute(
      name="transactionId",
      required=true
  )
  private String transactionId;



  public DmCTRBasics getGeneric() {
    return generic;
  }


  
  public void setGeneric(DmCTRBasics generic) {
    this.generic = generic;
  }


  
  public DmWMBusFrameSequence getFrames() {
    return frames;
  }


  
  public void setFrames(DmWMBusFrameSequence frames) {
    this.frames = frames;
  }


  
  public DmRadioModeSelection getMode() {
    return mode;
  }


  
  public void setMode(DmRadioModeSelection mode) {
    this.mode = mode;
  }


  
  public DmWMBusCTRResult getResult() {
    return result;
  }


  
  public void setResult(DmWMBusCTRResult result) {
    this.result = result;
  }


  
  public String getTransactionId() {
    return transactionId;
  }


  
  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }


  
}
