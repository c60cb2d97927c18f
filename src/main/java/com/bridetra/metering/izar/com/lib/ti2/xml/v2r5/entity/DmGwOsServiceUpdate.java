/*
 * Maps the update service block to and from XML with Simple XML: optional inline metadata entries,
 * then an optional update element carrying a DmConfigUpdate, plus a name attribute. Only the
 * metadata getter substitutes a value for null; the update and name getters return whatever was
 * read or set.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmGwOsServiceUpdate
 * <ul>
 * <li>metaData (List&lt;DmTaggedValue&gt;: inline list)
 * <li>update (DmConfigUpdate)
 * <li>name (String)
 * </ul>
 */
@Root(name = "DmGwOsServiceUpdate")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "metaData", "update" }, attributes = { "name" })
public class DmGwOsServiceUpdate {

   @ElementList(name = "metaData", inline = true, required = false, entry = "metaData")
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private List<DmTaggedValue> metaData;

   // Stores the empty list it creates, so repeated calls return the same instance and additions to
   // it are serialized.
   public List<DmTaggedValue> getMetaData() {
      if (metaData == null) {
         metaData = new ArrayList<DmTaggedValue>();
      }
      return metaData;
   }

   /**
    * 
    * @param newMetaData
    *           List&lt;DmTaggedValue&gt;: inline list
    */
   public void setMetaData(List<DmTaggedValue> newMetaData) {
      metaData = newMetaData;
   }

   @Element(name = "update", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private DmConfigUpdate update;

   // Returns null when the update element was absent; a null value is simply not written.
   public DmConfigUpdate getUpdate() {
      return update;
   }

   public void setUpdate(DmConfigUpdate newUpdate) {
      update = newUpdate;
   }

   @Attribute(name = "name", required = false)
   private String name;

   public String getName() {
      return name;
   }

   public void setName(String newName) {
      name = newName;
   }

}
