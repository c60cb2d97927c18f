/*
 * Holds a configuration result as two optional nested elements, config then features, each its own
 * object type; either, both or neither may be present, and only non-null ones are written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgResult_Gateway_Config")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "config", "features" }, attributes = {})
public class DmGwCfgResultGatewayConfig {

  // ####################################
  // ASSOCIATION
  // ####################################
  // ------- CONFIG -------
  /**
   * détails configuration.
   * 
   */
  @Element(name = "config", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmGwCfgResultGatewayConfigGetConfig config;


  // Null when the response carried no config details element.
  public DmGwCfgResultGatewayConfigGetConfig getConfig() {
    return config;
  }


  public void setConfig(DmGwCfgResultGatewayConfigGetConfig config) {
    this.config = config;
  }

  // ####################################
  // ASSOCIATION
  // ####################################
  // ------- FEATURES -------
  /**
   * pointer de features.
   *
   */
  @Element(name = "features", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmGwCfgResultGatewayConfigGetFeatures features;


  // Null when no features element was returned; it is independent of config, so one may be set
  // without the other.
  public DmGwCfgResultGatewayConfigGetFeatures getFeatures() {
    return features;
  }


  public void setFeatures(DmGwCfgResultGatewayConfigGetFeatures features) {
    this.features = features;
  }
}
