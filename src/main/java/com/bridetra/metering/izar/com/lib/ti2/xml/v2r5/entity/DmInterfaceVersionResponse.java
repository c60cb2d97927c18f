/*
 * Maps a response listing interface versions to and from XML via Simple XML, as one required
 * inline list of interface entries placed directly under the root element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmInterfaceVersionResponse
 * <ul>
 * <li>_interface (List&lt;DmDomainVersion&gt;: inline list)
 * </ul>
 */
@Root(name = "DmInterfaceVersionResponse")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = "interface", attributes = {})
public class DmInterfaceVersionResponse {

   @ElementList(name = "interface", inline = true, required = true, entry = "interface")
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private List<DmDomainVersion> _interface;

   // The field is _interface because interface is a Java keyword; the getter lazily creates and
   // stores an empty list when none was read or set.
   public List<DmDomainVersion> getInterface() {
      if (_interface == null) {
         _interface = new ArrayList<DmDomainVersion>();
      }
      return _interface;
   }

   /**
    * 
    * @param newInterface
    *           List&lt;DmDomainVersion&gt;: inline list
    */
   public void setInterface(List<DmDomainVersion> newInterface) {
      _interface = newInterface;
   }

}
