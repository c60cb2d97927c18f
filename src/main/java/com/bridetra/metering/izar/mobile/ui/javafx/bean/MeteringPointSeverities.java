/*
 * Collects a metering point's device error descriptions into one observable set per severity
 * (HIGH, MEDIUM and LOW) and exposes live flags telling which sets are non-empty. The add methods
 * route each description to the set for the severity it carries. highestSeverity is a separate
 * property that is only recomputed when a caller asks for it. Queries combine the flags with the
 * GUI activation switches and colors held by SeverityHelper.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SetProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleSetProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableMap;
import javafx.collections.ObservableSet;
import javafx.scene.paint.Color;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeteringPointSeverities {
  private static final Logger LOG = LoggerFactory.getLogger(MeteringPointSeverities.class);

  /**
   * Each value wraps an observable set so that its emptyProperty can drive the has-flags bound in
   * the constructor.
   */
  private final ObservableMap<Severity, SetProperty<DeviceErrorDesc>> severities = FXCollections.observableHashMap(); 
  
  public final BooleanProperty hasHighProperty = new SimpleBooleanProperty();
  public final BooleanProperty hasMediumProperty = new SimpleBooleanProperty();
  public final BooleanProperty hasLowProperty = new SimpleBooleanProperty();

  
  /**
   * Not bound: it keeps the last value written by add, addAll or clearAndAddAll, so adding with
   * updateHighestSeverity false leaves it unchanged.
   */
  public final ObjectProperty<Severity> highestSeverity = new SimpleObjectProperty<>();

  public MeteringPointSeverities(){
    ObservableSet<DeviceErrorDesc> observableSetHigh = FXCollections.observableSet();
    ObservableSet<DeviceErrorDesc> observableSetMedium = FXCollections.observableSet();
    ObservableSet<DeviceErrorDesc> observableSetLow = FXCollections.observableSet();
    
    this.severities.put(Severity.HIGH, new SimpleSetProperty<>(observableSetHigh));
    this.severities.put(Severity.MEDIUM, new SimpleSetProperty<>(observableSetMedium));
    this.severities.put(Severity.LOW, new SimpleSetProperty<>(observableSetLow));
    
    // The flags follow their sets automatically: adding the first HIGH description turns
    // hasHighProperty true, and clearing that set turns it false again.
    this.hasHighProperty.bind(this.severities.get(Severity.HIGH).emptyProperty().not());
    this.hasMediumProperty.bind(this.severities.get(Severity.MEDIUM).emptyProperty().not());
    this.hasLowProperty.bind(this.severities.get(Severity.LOW).emptyProperty().not());
  }


  public void add(DeviceErrorDesc elt, boolean updateHighestSeverity){
    this.add(elt);
    if (updateHighestSeverity){
      // Recomputed from the live flags after the insertion, so it reflects every description held,
      // not only the new one.
      this.highestSeverity.set(getHighestSeverity());
    }
  }
  
  private void add(DeviceErrorDesc elt) {
    // Null descriptions, descriptions without a severity and severities without a mapped set are
    // skipped; only the last case is logged.
    if (elt != null) {
      EnumSeverity enumSeverity = elt.getSeverity();
      if (enumSeverity != null) {
        Severity valueOfSeverity = Severity.valueOf(enumSeverity); 
        if (valueOfSeverity != null) {
          SetProperty<DeviceErrorDesc> property = this.severities.get(valueOfSeverity); 
          if (property == null) {
              LOG.warn("Cannot get property for severity {}.", valueOfSeverity);
            } else {
              property.add(elt);
            }
          }
        }
    }
  }


  public void addAll(List<DeviceErrorDesc> elmts, boolean updateHighestSeverity) {
    for (DeviceErrorDesc elmt : elmts){
      this.add(elmt);
    }
    if (updateHighestSeverity){
      this.highestSeverity.set(getHighestSeverity());
    }
  }
  
  /**
   * Leaves highestSeverity untouched; callers that need it reset write it themselves, as
   * clearAndAddAll and SeverityHelper.clearSeverities do.
   */
  public void clear(){
    this.severities.get(Severity.HIGH).clear();
    this.severities.get(Severity.MEDIUM).clear();
    this.severities.get(Severity.LOW).clear();
  }
  
  public void clearAndAddAll(List<DeviceErrorDesc> elmts){
    this.clear();
    if (elmts.isEmpty()) {
      this.highestSeverity.set(null);
    } else {
      for (DeviceErrorDesc elmt : elmts){
        this.add(elmt);
      }
      this.highestSeverity.set(getHighestSeverity());
    }
  }
  
  public List<DeviceErrorDesc> getAllErrorDescs(){
    List<DeviceErrorDesc> result = new ArrayList<>();
    
    // Result order follows the hash map's iteration, not the severity rank.
    for (SetProperty<DeviceErrorDesc> eltPerSeverity : this.severities.values()){
      result.addAll(eltPerSeverity);
    }
    return result;
  }
  
  public String getColor(){
    return SeverityHelper.INSTANCE.getColorString(this.getHighestSeverity());
  }
  
  
  public boolean isEmpty(){
    return this.hasHighProperty.not().and(this.hasMediumProperty.not()).and(this.hasLowProperty.not()).get();
  }
  
  /**
   * True if there is a severity even it is not activated in GUI.
   */
  public boolean hasSeverity(){
    return this.hasHighProperty.or(this.hasMediumProperty.or(this.hasLowProperty)).get();
  }
  
  /**
   * True if at least one severity activated in GUI exist. 
   */
  public boolean hasActivatedSeverity(){
      // SeverityHelper's activation flags start false until settings are loaded, so before that
      // this returns false even when descriptions are present.
      return 
          (this.hasHighProperty.get() && SeverityHelper.INSTANCE.isActivated(Severity.HIGH))
          || 
          (this.hasMediumProperty.get() && SeverityHelper.INSTANCE.isActivated(Severity.MEDIUM))
          || 
          (this.hasLowProperty.get() && SeverityHelper.INSTANCE.isActivated(Severity.LOW));
  }
  
  public void destroy() {
    this.hasHighProperty.unbind();
    this.hasMediumProperty.unbind();
    this.hasLowProperty.unbind();

    // After this the map is empty, so a later add finds no set for any severity and only logs a
    // warning.
    this.severities.clear();
    
    this.highestSeverity.set(null);
  }
  
  /**
   * @return the highest severity as text, empty without severity; follows the severities
   */
  public ObservableValue<String> getProperty() {
    // Each call creates a new binding that re-evaluates whenever highestSeverity changes, yielding
    // the translated label, or an empty string for null.
    return Bindings.createStringBinding(() -> highestSeverity.get() == null ? ""
        : SeverityHelper.INSTANCE.getFullTranslation(highestSeverity.get()), highestSeverity);
  }

  /**
   * 
   * @return higest found severity directly in data, disregarding that severity is hidden in GUI
   */
  public Severity getHighestSeverity(){
    
    // Checks HIGH, then MEDIUM, then LOW: with MEDIUM and LOW present the result is MEDIUM, and
    // with nothing present it is null.
    return 
        hasHighProperty.get()?
            Severity.HIGH:
            (
                hasMediumProperty.get()?
                    Severity.MEDIUM:
                    (
                        hasLowProperty.get()?
                            Severity.LOW:
                            null
                    )
            );
  }


  /**
   * 
   * @return higest found severity which is activated in GUI
   */
  public Severity getHighestActivatedSeverity() {
    // Same ranking, but a severity counts only if it is both present and activated; with HIGH
    // deactivated and both HIGH and LOW present, LOW is returned.
    return 
        (this.hasHighProperty.get() && SeverityHelper.INSTANCE.isActivated(Severity.HIGH)) ?
            Severity.HIGH:
            (
                (this.hasMediumProperty.get() && SeverityHelper.INSTANCE.isActivated(Severity.MEDIUM))?
                    Severity.MEDIUM :
                    (
                        (this.hasLowProperty.get() && SeverityHelper.INSTANCE.isActivated(Severity.LOW))?
                            Severity.LOW :
                            null
                    )
            );
  }


  /**
   * Packs the highest severity's color into a 0xRRGGBB integer, with each channel scaled to 0..255
   * and truncated. For example, red 1.0, green 0.5 and blue 0 give 255, 127 and 0; then (255 << 8)
   * + 127 = 65407, and (65407 << 8) + 0 = 16744192, which is 0xFF7F00.
   */
  public int getColorInt() {
    Color color = this.getColorJavaFx();

    int red = (int) (color.getRed()*255);
    int green = (int) (color.getGreen()*255);
    int blue = (int) (color.getBlue()*255);
    
    int colorInt = (red << 8) + green;
    
    colorInt = (colorInt << 8) + blue;
    
    return colorInt;
  }
  
  public Color getColorJavaFx(){
    return SeverityHelper.INSTANCE.getColorJavaFx(this.getHighestSeverity());
  }

}
