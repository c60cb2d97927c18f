/*
 * Maps a data-handling policy set to and from XML via Simple XML. It carries a required g5Target
 * element and a required defaultPolicy element. Between them sit optional inline lists of
 * per-device policies and policy templates, written in that order as set by @Order. Reading a
 * document that lacks g5Target or defaultPolicy fails in the Persister, while the list getters
 * turn a missing list into an empty one.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmHandlingPolicy
 * <ul>
 * <li>g5Target (String)
 * <li>devicePolicies (List&lt;DmDevicePolicy&gt;: inline list)
 * <li>devicePolicyTemplates (List&lt;DmDevicePolicyTemplate&gt;: inline list)
 * <li>defaultPolicy (DmDataHandlingPolicy)
 * </ul>
 */
@Root(name = "DmHandlingPolicy")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "g5Target", "devicePolicies", "devicePolicyTemplates", "defaultPolicy" }, attributes = {})
public class DmHandlingPolicy {

   @Element(name = "g5Target", required = true)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private String g5Target;

   // The element is required, so the Persister reports an error when a document lacks it.
   public String getG5Target() {
      return g5Target;
   }

   public void setG5Target(String newG5Target) {
      g5Target = newG5Target;
   }

   @ElementList(name = "devicePolicies", inline = true, required = false, entry = "devicePolicies")
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private List<DmDevicePolicy> devicePolicies;

   // Lazily creates and stores an empty list; entries appended to the result are written as
   // sibling devicePolicies elements.
   public List<DmDevicePolicy> getDevicePolicies() {
      if (devicePolicies == null) {
         devicePolicies = new ArrayList<DmDevicePolicy>();
      }
      return devicePolicies;
   }

   /**
    * 
    * @param newDevicePolicies
    *           List&lt;DmDevicePolicy&gt;: inline list
    */
   public void setDevicePolicies(List<DmDevicePolicy> newDevicePolicies) {
      // Keeps the caller's list reference, so later changes to that list show up in the serialized
      // output.
      devicePolicies = newDevicePolicies;
   }

   @ElementList(name = "devicePolicyTemplates", inline = true, required = false, entry = "devicePolicyTemplates")
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private List<DmDevicePolicyTemplate> devicePolicyTemplates;

   // Uses the same lazy pattern for templates, which are written after all devicePolicies entries
   // and before defaultPolicy.
   public List<DmDevicePolicyTemplate> getDevicePolicyTemplates() {
      if (devicePolicyTemplates == null) {
         devicePolicyTemplates = new ArrayList<DmDevicePolicyTemplate>();
      }
      return devicePolicyTemplates;
   }

   /**
    * 
    * @param newDevicePolicyTemplates
    *           List&lt;DmDevicePolicyTemplate&gt;: inline list
    */
   public void setDevicePolicyTemplates(List<DmDevicePolicyTemplate> newDevicePolicyTemplates) {
      devicePolicyTemplates = newDevicePolicyTemplates;
   }

   @Element(name = "defaultPolicy", required = true)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private DmDataHandlingPolicy defaultPolicy;

   // Required like g5Target, and it is the last child in the written order.
   public DmDataHandlingPolicy getDefaultPolicy() {
      return defaultPolicy;
   }

   public void setDefaultPolicy(DmDataHandlingPolicy newDefaultPolicy) {
      defaultPolicy = newDefaultPolicy;
   }

}
