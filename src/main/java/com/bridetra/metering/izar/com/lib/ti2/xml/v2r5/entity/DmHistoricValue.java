/*
 * Maps one historic reading to and from XML via Simple XML. The reading is held entirely in three
 * required attributes with no child elements, and reading fails when any of them is missing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmHistoricValue
 * <ul>
 * <li>semanticId (String)
 * <li>ts (String)
 * <li>value (Double)
 * </ul>
 */
@Root(name = "DmHistoricValue")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {  }, attributes = { "value", "ts", "semanticId" })
public class DmHistoricValue {

   /**
    * semantic data id as string
    */
   @Attribute(name = "semanticId", required = true)
   private String semanticId;

   public String getSemanticId() {
      return semanticId;
   }

   public void setSemanticId(String newSemanticId) {
      semanticId = newSemanticId;
   }

   /**
    * timestamp
    */
   @Attribute(name = "ts", required = true)
   private String ts;

   // Returns the raw text; no date parsing happens here.
   public String getTs() {
      return ts;
   }

   public void setTs(String newTs) {
      ts = newTs;
   }

   /**
    * historic data value
    */
   @Attribute(name = "value", required = true)
   private Double value;

   // The attribute text is parsed into a boxed Double, so a non-numeric value fails on read.
   public Double getValue() {
      return value;
   }

   public void setValue(Double newValue) {
      value = newValue;
   }

}
