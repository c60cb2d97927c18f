/*
 * Binds the DmUplinkChannelStatistics XML element: eight optional attributes (minimum, maximum and
 * average rssi and snr values, a name and a lastRecTime string), one required ulCount attribute,
 * and a repeated metaData child list. Only ulCount must be present, so a document carrying just
 * ulCount still parses, with every other field null. The list getter creates the list on first
 * use, which lets callers add entries to an instance before serializing it.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(
    name="DmUplinkChannelStatistics"
)
@Order(
    attributes={
        "rssiAvg",
        "snrMin",
        "rssiMax",
        "snrMax",
        "name",
        "rssiMin",
        "lastRecTime",
        "snrAvg",
        "ulCount"
    },
    elements={
        "metaData"
    }
)
@Namespace(
    reference="http://www.vendor.example/"
)
public class DmUplinkChannelStatistics
{
  
  // Inline means each DmTaggedValue is written as its own metaData element directly under this
  // one, with no wrapping list element. Two entries give two sibling metaData elements.
  @ElementList(
      entry="metaData",
      inline=true,
      name="metaData",
      required=false
  )
  @Namespace(
      reference="http://www.vendor.example/"
  )
  private List<DmTaggedValue> metaData;



  @Attribute(
      name="rssiAvg",
      required=false
  )
  private Integer rssiAvg;



  @Attribute(
      name="snrMin",
      required=false
  )
  private Integer snrMin;



  @Attribute(
      name="rssiMax",
      required=false
  )
  private Integer rssiMax;



  @Attribute(
      name="snrMax",
      required=false
  )
  private Integer snrMax;



  @Attribute(
      name="name",
      required=false
  )
  private String name;



  @Attribute(
      name="rssiMin",
      required=false
  )
  private Integer rssiMin;



  // lastRecTime is kept as the raw attribute string; nothing here parses it or checks its format.
  @Attribute(
      name="lastRecTime",
      required=false
  )
  private String lastRecTime;



  @Attribute(
      name="snrAvg",
      required=false
  )
  private Integer snrAvg;



  @Attribute(
      name="ulCount",
      required=true
  )
  private Integer ulCount;



  // Returns the live backing list, creating an empty ArrayList when the field is null, so callers
  // never get null and anything added through the returned list is serialized. After
  // setMetaData(null), the next call creates a fresh empty list.
  public List<DmTaggedValue> getMetaData() {
    if (this.metaData == null) {
        this.metaData = new ArrayList<DmTaggedValue>();
    } 
    return this.metaData;    
  }



  public void setMetaData(List<DmTaggedValue> metaData) {
    this.metaData = metaData;
  }



  public Integer getRssiAvg() {
    return rssiAvg;
  }



  public void setRssiAvg(Integer rssiAvg) {
    this.rssiAvg = rssiAvg;
  }



  public Integer getSnrMin() {
    return snrMin;
  }



  public void setSnrMin(Integer snrMin) {
    this.snrMin = snrMin;
  }



  public Integer getRssiMax() {
    return rssiMax;
  }



  public void setRssiMax(Integer rssiMax) {
    this.rssiMax = rssiMax;
  }



  public Integer getSnrMax() {
    return snrMax;
  }



  public void setSnrMax(Integer snrMax) {
    this.snrMax = snrMax;
  }



  public String getName() {
    return name;
  }



  public void setName(String name) {
    this.name = name;
  }



  public Integer getRssiMin() {
    return rssiMin;
  }



  public void setRssiMin(Integer rssiMin) {
    this.rssiMin = rssiMin;
  }



  public String getLastRecTime() {
    return lastRecTime;
  }



  public void setLastRecTime(String lastRecTime) {
    this.lastRecTime = lastRecTime;
  }



  public Integer getSnrAvg() {
    return snrAvg;
  }



  public void setSnrAvg(Integer snrAvg) {
    this.snrAvg = snrAvg;
  }



  public Integer getUlCount() {
    return ulCount;
  }



  public void setUlCount(Integer ulCount) {
    this.ulCount = ulCount;
  }



}
