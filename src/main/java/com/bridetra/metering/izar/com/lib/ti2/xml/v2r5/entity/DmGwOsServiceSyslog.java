/*
 * Maps a syslog service block to and from XML via Simple XML: an optional inline list of metadata
 * entries, then one optional syslog element holding a DmConfigLog, plus a name attribute. Parts
 * missing on read stay null, except that the metadata getter replaces a null list with an empty
 * one.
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
 * DmGwOsServiceSyslog
 * <ul>
 * <li>metaData (List&lt;DmTaggedValue&gt;: inline list)
 * <li>syslog (DmConfigLog)
 * <li>name (String)
 * </ul>
 */
@Root(name = "DmGwOsServiceSyslog")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "metaData", "syslog" }, attributes = { "name" })
public class DmGwOsServiceSyslog {

   @ElementList(name = "metaData", inline = true, required = false, entry = "metaData")
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private List<DmTaggedValue> metaData;

   // Lazily creates and keeps an empty list, so entries added to the returned list are the ones
   // written out.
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

   @Element(name = "syslog", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private DmConfigLog syslog;

   // This is an optional single child; while it is null, the Persister leaves the syslog element
   // out on write.
   public DmConfigLog getSyslog() {
      return syslog;
   }

   public void setSyslog(DmConfigLog newSyslog) {
      syslog = newSyslog;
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
