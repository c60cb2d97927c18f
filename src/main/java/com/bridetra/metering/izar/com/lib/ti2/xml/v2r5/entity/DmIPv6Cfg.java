/*
 * Mirrors the IPv4 mapping for IPv6: optional dynamic and static child elements, read and written
 * by Simple XML, with no rule tying the two together.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmIPv6Cfg
 * <ul>
 * <li>dynamic (DmIpv6CfgDynamic)
 * <li>static (DmIpv6CfgStatic)
 * </ul>
 */
@Root(name = "DmIPv6Cfg")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "dynamic", "static" }, attributes = {})
public class DmIPv6Cfg {

   @Element(name = "dynamic", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private DmIpv6CfgDynamic dynamic;

   public DmIpv6CfgDynamic getDynamic() {
      return dynamic;
   }

   public void setDynamic(DmIpv6CfgDynamic newDynamic) {
      dynamic = newDynamic;
   }

   @Element(name = "static", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private DmIpv6CfgStatic _static;

   // static cannot name a Java field, so the field is _static and the annotation maps it to the
   // element static.
   public DmIpv6CfgStatic getStatic() {
      return _static;
   }

   public void setStatic(DmIpv6CfgStatic newStatic) {
      _static = newStatic;
   }

}
