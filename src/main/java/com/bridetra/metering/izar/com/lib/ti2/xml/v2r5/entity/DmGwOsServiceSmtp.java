/*
 * Maps one SMTP service block of the gateway OS configuration to and from XML through Simple XML
 * annotations. A Persister fills these fields on read and writes them back in the order set by
 * @Order: metadata entries first, then server entries, with name as an attribute. Both lists are
 * optional and inline, so their entries sit directly under the root element with no wrapper.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmGwOsServiceSmtp
 * <ul>
 * <li>metaData (List&lt;DmTaggedValue&gt;: inline list)
 * <li>smtpServers (List&lt;DmConfigSmtpServer&gt;: inline list)
 * <li>name (String)
 * </ul>
 */
@Root(name = "DmGwOsServiceSmtp")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "metaData", "smtpServers" }, attributes = { "name" })
public class DmGwOsServiceSmtp {

   @ElementList(name = "metaData", inline = true, required = false, entry = "metaData")
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private List<DmTaggedValue> metaData;

   // Creates and stores an empty list on the first call when nothing was read or set, so callers
   // can add entries to the returned list and have them written.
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

   @ElementList(name = "smtpServers", inline = true, required = false, entry = "smtpServers")
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private List<DmConfigSmtpServer> smtpServers;

   // Uses the same lazy creation as getMetaData, so a document with no smtpServers entries yields
   // an empty list here rather than null.
   public List<DmConfigSmtpServer> getSmtpServers() {
      if (smtpServers == null) {
         smtpServers = new ArrayList<DmConfigSmtpServer>();
      }
      return smtpServers;
   }

   /**
    * 
    * @param newSmtpServers
    *           List&lt;DmConfigSmtpServer&gt;: inline list
    */
   public void setSmtpServers(List<DmConfigSmtpServer> newSmtpServers) {
      smtpServers = newSmtpServers;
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
