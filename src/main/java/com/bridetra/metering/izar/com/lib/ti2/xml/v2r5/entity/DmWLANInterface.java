/*
 * Binds the DmWLANInterface XML element, written as enabled, metric, ipv4, ipv6, networkSSID,
 * securityType, then any securityOptions entries. The enabled flag, the metric and both IP
 * configurations are optional, while the network and security type strings are required.
 * securityOptions is a repeated list of DmTaggedValue elements, and its getter creates the list on
 * first call.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(
    name="DmWLANInterface"
)
@Order(
    attributes={

    },
    elements={
        "enabled", "metric",
        "ipv4",
        "ipv6",
        "networkSSID",
        "securityType",
        "securityOptions"
    }
)
@Namespace(
    reference="http://www.vendor.example/"
)
public class DmWLANInterface {



   @Element(name="enabled",
           required=false
   )
   @Namespace(reference="http://www.vendor.example/")
   private Boolean enabled;
   

   @Element(name="metric",
           required=false
   )
   @Namespace(reference="http://www.vendor.example/")
   private Integer metric;


   // ipv4 and ipv6 are independent optional children: either, both or neither may appear, and an
   // absent one reads back as null.
   @Element(name="ipv4",
            required=false
    )
    @Namespace(reference="http://www.vendor.example/")
    private DmIPv4Cfg ipv4;
    
    
    @Element(name="ipv6",
             required=false
    )
    @Namespace(reference="http://www.vendor.example/")
    private DmIPv6Cfg ipv6;

    
    // No required setting is given, so Simple XML's default of required=true applies. A document
    // without networkSSID fails to parse, and writing an instance with it null also fails; the
    // same holds for securityType.
    @Element(name="networkSSID")
    @Namespace(reference="http://www.vendor.example/")
    private String networkSSID;



    @Element(name="securityType")
    @Namespace(reference="http://www.vendor.example/")
    private String securityType;

    
    
    @ElementList(
        entry="securityOptions",
        inline=true,
        name="securityOptions",
        required=false
    )
    @Namespace(reference="http://www.vendor.example/")
    private List<DmTaggedValue> securityOptions;

    

    public Boolean getEnabled() {
          return enabled;
    }

    
    
    public void setEnabled(Boolean value) {
          this.enabled = value;
    }

    
    
    public Integer getMetric() {
      return metric;
    }



    public void setMetric(Integer value) {
      this.metric = value;
    }


    
    public DmIPv4Cfg getIpv4() {
        return ipv4;
    }

    
    
    public void setIpv4(DmIPv4Cfg value) {
        this.ipv4 = value;
    }

    
    
    public DmIPv6Cfg getIpv6() {
        return ipv6;
    }

    
    
    public void setIpv6(DmIPv6Cfg value) {
        this.ipv6 = value;
    }

    
    
    public String getNetworkSSID() {
        return networkSSID;
    }

    
    
    public void setNetworkSSID(String value) {
        this.networkSSID = value;
    }

    
    
    public String getSecurityType() {
        return securityType;
    }

    
    
    public void setSecurityType(String value) {
        this.securityType = value;
    }

    
    
    // Returns the stored list, substituting a new empty ArrayList when none is set. Callers can
    // add options without a null check, and the additions are written out.
    public List<DmTaggedValue> getSecurityOptions() {
      if (securityOptions == null) {
        securityOptions = new ArrayList<DmTaggedValue>();
      }
      return securityOptions;
    }


    
    public void setSecurityOptions(List<DmTaggedValue> value) {
      this.securityOptions = value;
    }
    

}
