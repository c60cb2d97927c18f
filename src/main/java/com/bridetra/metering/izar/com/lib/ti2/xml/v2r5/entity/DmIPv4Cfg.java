/*
 * Maps IPv4 settings, made of an optional dynamic element and an optional static element, to and
 * from XML via Simple XML. Nothing here prevents both or neither from being present.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmIPv4Cfg
 * <ul>
 * <li>dynamic (DmIpv4CfgDynamic)
 * <li>static (DmIpv4CfgStatic)
 * </ul>
 */
@Root(name = "DmIPv4Cfg")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "dynamic", "static" }, attributes = {})
public class DmIPv4Cfg {

   @Element(name = "dynamic", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private DmIpv4CfgDynamic dynamic;

   public DmIpv4CfgDynamic getDynamic() {
      return dynamic;
   }

   public void setDynamic(DmIpv4CfgDynamic newDynamic) {
      dynamic = newDynamic;
   }

   @Element(name = "static", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private DmIpv4CfgStatic _static;

   // The field is named _static because static is a Java keyword; the annotation keeps the XML
   // element name as static.
   public DmIpv4CfgStatic getStatic() {
      return _static;
   }

   public void setStatic(DmIpv4CfgStatic newStatic) {
      _static = newStatic;
   }

}
