package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Properties;

import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import lombok.Getter;
import lombok.ToString;

/**
 * Model for a {@link DeviceConfigShortcut} to focus on properties that for use more comfortably by the UI.
 * 
 */
@Getter
@ToString
@Keep
public final class DeviceConfigShortcutBean implements ICacheBean {
  
  // properties
  
  private final LongProperty index = new SimpleLongProperty();
  private final StringProperty name = new SimpleStringProperty();
  private final StringProperty description = new SimpleStringProperty();
  private final ObjectProperty<EnumServiceConfigType> type = new SimpleObjectProperty<>();
  private final ObjectProperty<Properties> parameters = new SimpleObjectProperty<>();
  private final ObservableSet<EnumShortcutAction> favoriteActions = FXCollections.observableSet();
  
  // fields
  
  private DeviceConfigShortcut deviceConfigShortcut;
  
  /**
   * setAll never touches this property, so it keeps its value across updates.
   */
  private final StringProperty optoHeadAddr = new SimpleStringProperty();
  
  /**
   * Sets the underlying DeviceConfigShortcut of this bean.
   * @param deviceConfigShortcut the shortcut object
   */
  public void setDeviceConfigShortcut(DeviceConfigShortcut deviceConfigShortcut) {
    // Only replaces the raw reference. The properties keep their old values, unlike setAll.
    this.deviceConfigShortcut = deviceConfigShortcut;
  }
  
  // methods
  
  /**
   * Assigns the {@link DeviceConfigShortcut} values to this {@link DeviceConfigShortcutBean}.
   * 
   * @param newDestination
   *          the {@link DeviceConfigShortcut} assigned with the values.
   */
  public void setAll(DeviceConfigShortcut newDestination) {

    // newDestination, its parameters and its favorite actions must be non-null, since putAll and
    // addAll throw NullPointerException on null.
    deviceConfigShortcut = newDestination;

    index.set(newDestination.getId());
    name.set(newDestination.getName());
    description.set(newDestination.getDescription());

    type.set(newDestination.getType());

    // copy the parameters into a new Properties object:
    parameters.set(new Properties());
    parameters.get().putAll(newDestination.getParameters());

    // Clearing first replaces the whole set, so listeners see all removals and then all additions.
    favoriteActions.clear();
    favoriteActions.addAll(newDestination.getFavoriteActions());
  }
  
  /**
   * Uses {@link #getIndex()} for equals comparison.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    
    DeviceConfigShortcutBean that = (DeviceConfigShortcutBean) o;
    // Equality depends on the index alone, so two beans whose index is still 0 are equal.
    return index.get() == that.index.get();
  }

  @Override
  public int hashCode() {
    // Equal indexes give equal hashes, which keeps this consistent with equals.
    return index.getValue().hashCode();
  }
}
