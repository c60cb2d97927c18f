package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConfigurationTabPanel;

/**
 * Runnable to create a Tab with a configuration
 */
public class CreateTabRunnable implements Runnable
{
  /**
   * result of the creation
   */
  private ConfigurationTabPanel result;
  /**
   * the tab name
   */
  private final String tabName;
  /**
   * the tab name translated
   */
  private final String tabNameTranslated;
  /**
   * the deviceId
   */
  private final String deviceId;

  /**
   * CTOR
   * @param tabName the name of the new tab
   * @param tabNameTranslated the tab name translated
   * @param deviceId the device id
   */
  public CreateTabRunnable(String tabName,String tabNameTranslated, String deviceId){
    // Values are only stored here; the panel itself is built later, when run is called.
    this.tabName=tabName;
    this.tabNameTranslated=tabNameTranslated;
    this.deviceId=deviceId;
  }

  /**
   * Returns the configurationTabPanel created by run
   * @return returns the created configurationTabPanel
   */
  public ConfigurationTabPanel getResult(){
    // Returns null until run has completed, so read it only after the runnable has executed.
    return this.result;
  }
  @Override
  public void run()
  {
    this.result =new ConfigurationTabPanel(this.tabName,this.tabNameTranslated,deviceId);
  }
}
