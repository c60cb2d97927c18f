/*
 * Single shared holder of the severity display settings, with one color and one activation flag
 * per severity, taken from the notification part of the settings service. initSettingsService
 * loads the stored values once, then registers this instance so that later notification changes
 * replace them. Other classes use it to map a severity to a color, an RGB string, a CSS style
 * class, a text style or a translated label. initRootNode publishes the current colors as CSS
 * variables on a scene node. Until settings are loaded, all three activation flags are false.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NotificationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.paint.Color;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class SeverityHelper implements ISettingsService.IChangeConfigListener {
  private final static String SEVERITY = "severity-"; //$NON-NLS-1$
  
  private static final Logger LOG = LoggerFactory.getLogger(SeverityHelper.class);

  public final static SeverityHelper INSTANCE = new SeverityHelper();
  
  private Node rootNode;
  
  public final BooleanProperty highActivatedProperty = new SimpleBooleanProperty(); 
  public final BooleanProperty mediumActivatedProperty = new SimpleBooleanProperty(); 
  public final BooleanProperty lowActivatedProperty = new SimpleBooleanProperty(); 

  
  
  private SeverityHelper(){
  }
  
  /**
   * Defaults that apply until a notification setting with a non-empty color replaces them.
   */
  private Color colorHigh = Color.web("#DA4F49"); //$NON-NLS-1$

  private Color colorMedium = Color.ORANGERED;

  private Color colorLow = Color.LIGHTBLUE;


  public Color getColorHigh() {
    return colorHigh;
  }


  public Color getColorMedium() {
    return colorMedium;
  }


  public Color getColorLow() {
    return colorLow;
  }



  public String getColorString(Severity severity) {
    return this.toRgbCode(this.getColorJavaFx(severity));
  }


  public Color getColorJavaFx(Severity severity) {
    // Any severity other than the three listed maps to green.
    switch(severity){
    case HIGH:
      return colorHigh;
    case LOW:
      return colorLow;
    case MEDIUM:
      return colorMedium;
    default:
      return Color.GREEN;
    }
  }


  public String toRgbCode(Color color) {
     // Each channel is scaled to 0..255, truncated and printed as two upper-case hex digits, so
     // red 1.0, green 0.5 and blue 0 give "#FF7F00".
     return String.format( "#%02X%02X%02X",
         (int)( color.getRed() * 255 ),
         (int)( color.getGreen() * 255 ),
         (int)( color.getBlue() * 255 ) );

  }


  @Override
  public void onChangeConfig(EnumConfigPart part, Properties props) {
    // Only notification changes are applied; other configuration parts leave the colors and flags
    // untouched.
    if (part == EnumConfigPart.NOTIFICATION){
      NotificationParameter parameter = new NotificationParameter(props);
      
      this.setupColors(parameter);
    }
  }

  private void setupColors(NotificationParameter parameter) {
    // An empty color setting keeps the previous color; a non-empty one goes through Color.web,
    // which throws IllegalArgumentException for text it cannot parse.
    if (!parameter.getHighColor().isEmpty()){
      this.colorHigh = Color.web(parameter.getHighColor());
    }
    
    if (!parameter.getMiddleColor().isEmpty()){
      this.colorMedium = Color.web(parameter.getMiddleColor());
    }
    
    if (!parameter.getLowColor().isEmpty()){
      this.colorLow = Color.web(parameter.getLowColor());
    }
   
    // The settings store deactivation, so each flag is the negation of the stored value.
    this.highActivatedProperty.set(!parameter.isDeactivateHigh());
    
    this.mediumActivatedProperty.set(!parameter.isDeactivateMedium());
    
    this.lowActivatedProperty.set(!parameter.isDeactivateLow());
  }


  /**
   * Sets the severity color style variables on the parent of the given node, or on the node itself if it has no parent.
   */
  public void initRootNode(Node node){
    Parent rootParentNode = node.getParent();
    if (rootParentNode == null){
      this.rootNode = node;
    } else {
      this.rootNode = rootParentNode;
    }
    // Replaces any inline style on that node with the colors current at this call. Later
    // configuration changes update the fields but do not rewrite this style.
    this.rootNode.setStyle(
        new StringBuilder()
        .append("-style-color-severity-high: ").append(toRgbCode(colorHigh)).append(';') //$NON-NLS-1$
        .append("-style-color-severity-medium: ").append(toRgbCode(colorMedium)).append(';')  //$NON-NLS-1$
        .append("-style-color-severity-low: ").append(toRgbCode(colorLow)).toString() //$NON-NLS-1$
    );
  }

  public void initSettingsService() {
    try {
      // Loads the stored values before registering the listener; if loading fails, the error is
      // only logged, leaving the default colors and all activation flags false.
      this.setupColors(ServicesImpl.INSTANCE.getSettingsService().getConfig(new NotificationParameter()));
    } catch (IOException e) {
      LOG.error("Cannot load default alarm notification settings.", e); //$NON-NLS-1$
    }

    ServicesImpl.INSTANCE.getSettingsService().addChangeConfigListener(EnumConfigPart.NOTIFICATION, this);
  }

  private List<String> styleList = null;

  public List<String> getStyleClassList() {
    // Built on first use and cached as an unmodifiable list: "severity-high", "severity-medium",
    // "severity-low".
    if (styleList == null){
      List<String> result = new ArrayList<>();
      
      result.add(new StringBuilder().append(SEVERITY).append(Severity.HIGH.name().toLowerCase(Locale.ROOT)).toString());
      result.add(new StringBuilder().append(SEVERITY).append(Severity.MEDIUM.name().toLowerCase(Locale.ROOT)).toString());
      result.add(new StringBuilder().append(SEVERITY).append(Severity.LOW.name().toLowerCase(Locale.ROOT)).toString());
    
      styleList = Collections.unmodifiableList(result);
    }
    
    return styleList;
  }


  /**
   * 
   * @param withPrefix add "severity-" prefix or not 
   * @param defaultStyleClass returning styleclass-name if severity is null or not activated
   */
  public String convertToStyleclassName(Severity severity, boolean withPrefix, String defaultStyleClass){
    // A null or deactivated severity yields the default class, or an empty string when that
    // default is null or empty. An active MEDIUM gives "severity-medium" with the prefix and
    // "medium" without it.
    if (severity != null && isActivated(severity)){
      if (withPrefix){
        return new StringBuilder().append(SEVERITY).append(severity.name().toLowerCase(Locale.ROOT)).toString();
      } else {
        return severity.name().toLowerCase(Locale.ROOT);
      }
    } else {
      return StringUtils.defaultIfEmpty(defaultStyleClass,StringUtils.EMPTY);
    }
  }


  /**
   * only use this method if you really want to show the severity, even if it is not activated
   * @param withPrefix add "severity-" prefix or not 
   */
  public String forceConvertToStyleclassName(Severity severity, boolean withPrefix) {
    if (severity == null){
      return StringUtils.EMPTY;
    } else {
      if (withPrefix){
        return new StringBuilder().append(SEVERITY).append(severity.name().toLowerCase(Locale.ROOT)).toString();
      } else {
        return severity.name().toLowerCase(Locale.ROOT);
      }
    }
  }
  
  public String getTextStyle(Severity severity){
    Color color = this.getColorJavaFx(severity);
    
    // Colors with brightness above 0.9 get black text; all others get white.
    return color.getBrightness() > 0.9 ? "-fx-text-fill: black" : "-fx-text-fill: white";  //$NON-NLS-1$//$NON-NLS-2$
  }


  public boolean isActivated(Severity severity) {
    switch (severity){
    case HIGH:
      return this.highActivatedProperty.get();
    case LOW:
      return this.lowActivatedProperty.get();
    case MEDIUM:
      return this.mediumActivatedProperty.get();
    default:
      return false;
    }
  }


  public String getFullTranslation(Severity severity) {
    StringBuilder builder = new StringBuilder();
    
    builder.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.PANEL_NAME_TOUR_ALARM));
    builder.append(' ');
    builder.append(I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getLocale(), "/i18n/common/common", Severity.class.getSimpleName().toUpperCase(Locale.ROOT)));
    builder.append(' ');
    // The result reads "alarm panel name, severity word, severity", where the last part is the
    // enum's own text and is not translated.
    builder.append(severity);
    
    return builder.toString();
  }
  
  public String getOnlySeverityTranslation() {
    return I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getLocale(), "/i18n/common/common", Severity.class.getSimpleName().toUpperCase(Locale.ROOT));
  }


  /**
   * Resets the severities and highest severity of this point, then recursively of every child
   * device, depth first.
   */
  public void clearSeverities(MeteringPointBean md) {
    MeteringPointSeverities severities = md.getSeverities();
    severities.clear();
    severities.highestSeverity.set(null);
    
    for (MeteringPointBean subMd : md.getChildDevices()){
      INSTANCE.clearSeverities(subMd);
    }
  }

}
