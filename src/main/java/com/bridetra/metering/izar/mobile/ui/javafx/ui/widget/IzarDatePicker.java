/*
 * A date picker that validates its input, marks an invalid state with an "error" style class and a
 * tooltip, and drives the virtual keyboard. Both constructors install the same converter and
 * listeners: changes to validProperty update the style class and, on false, show a tooltip, while
 * the disable listener hides the error style while disabled and restores it when re-enabled and
 * still invalid. Outside handheld mode, focus changes request or release the virtual keyboard and
 * scroll the nearest enclosing ScrollPane to the picker. On a 1.8 runtime or Android, the skin is
 * created by class name, with a "Full" variant outside handheld mode.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.GroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IValidationInputField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.VirtualKeyboardUtils;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.lang.reflect.Constructor;
import java.time.LocalDate;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Parent;
import javafx.scene.control.DatePicker;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Skin;
import javafx.scene.control.Tooltip;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * new css selectors:
 * <ul>
 * <li>.error: used when the datePicker is not valid, highly unrecommended to
 * overwrite this selector in your code.</li>
 * </ul>
 *
 */
@KeepName
public class IzarDatePicker extends DatePicker implements IValidationInputField {

  /**
   * protected css class for date pickers to indicate invalid input.
   */
  protected static final String CSS_ERROR = "error";

  @SuppressWarnings("unused")
  private static final Logger LOG = LoggerFactory.getLogger(IzarDatePicker.class);

  /**
  * boolean property for data binding.
  */
  private final BooleanProperty validProperty = new SimpleBooleanProperty(true);
  /**
   * Text for the invalid-input tooltip; it may be bound or set directly, and an empty unbound
   * value suppresses the tooltip.
   */
  private final StringProperty toolTipTextProperty = new SimpleStringProperty("");

  /**
   * Converts between LocalDate and the custom date format used by DateTimePointFormat; a null date
   * is shown as an empty string.
   */
  private final StringConverter<LocalDate> stringConverter = new StringConverter<LocalDate>() {
    @Override
    public String toString(LocalDate localDate) {
      if (localDate == null) {
        return "";
      }
      return DateTimePointFormat.INSTANCE.formatCustomDate(localDate);
    }

    @Override
    public LocalDate fromString(String dateString) {
      // Only input of full length is converted to a date, partial input gives null.
      if(dateString.length() != 10 ) {
        return null;
      }
      // Only a string of exactly ten characters reaches the short-date parser; for example, a
      // nine-character partial entry yields null.
      return DateTimePointFormat.INSTANCE.parseFromCustomDateShort(dateString);
    }
  };

  /**
   * Default Constructor without parameter.
   */
  public IzarDatePicker() {
    // Makes the editor show and parse dates in the custom format instead of the default locale
    // format.
    setConverter(stringConverter);
    addListener();
    setDisableProperty();
    // Focus-driven keyboard handling is wired up only outside handheld mode.
    if (ThemeManager.INSTANCE.getUiMode() != EnumUiMode.HANDHELD) {
      setFocusedProperty();
    }
  }

  /**
   * Constructor with parameter.
   * 
   * @param localDate
   *          value
   */
  public IzarDatePicker(final LocalDate localDate) {
    // Same setup as the default constructor, after the superclass has stored the initial value.
    super(localDate);
    setConverter(stringConverter);
    addListener();
    setDisableProperty();
    if (ThemeManager.INSTANCE.getUiMode() != EnumUiMode.HANDHELD) {
      setFocusedProperty();
    }
  }

  /**
   * Returns the property of the invalid tooltip text.
   * 
   * @return {@link StringProperty} for binding the tooltip text.
   */
  public StringProperty getToolTipTextProperty() {
    return toolTipTextProperty;
  }

  @Override
  protected Skin<?> createDefaultSkin() {
    // A custom skin is used only on a Java 1.8 runtime or on Android; elsewhere, or if reflective
    // creation fails, the default skin is returned.
    if (System.getProperty("java.runtime.version").startsWith("1.8")
        || PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
      try {
        String classToCreate = "com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarDatePickerSkin";

        // Outside handheld mode the "Full" suffix selects IzarDatePickerSkinFull, which also
        // toggles the Android software keyboard.
        if (ThemeManager.INSTANCE.getUiMode() != EnumUiMode.HANDHELD) {
          classToCreate += "Full";
        }

        Class<?> skinClass = Class.forName(classToCreate);
        // The skin class must offer a public constructor taking a DatePicker.
        Constructor<?> ctor = skinClass.getConstructor(DatePicker.class);
        // Closes any open popup before the new skin is attached.
        hide();
        return (Skin<?>)ctor.newInstance(this);
      } catch (Exception e) {
        // Any failure, such as a missing class, no matching constructor or an error inside the
        // constructor, is logged and falls through to the default skin.
        LOG.error("Error during createing a IzarDatePickerSkin.", e);
      }
    }
    return super.createDefaultSkin();
  }

  @Override
  public BooleanProperty validProperty() {
    return validProperty;
  }

  private void addListener() {
    // Updates the error style when validity changes, and every change to false also shows the
    // tooltip.
    validProperty().addListener((ObservableValue<? extends Boolean> ov, Boolean ebool, Boolean vBool) -> {
      if (!vBool.equals(ebool)) {
        setValid(vBool);
      }
      if (Boolean.FALSE.equals(vBool)) {
        showToolTip();
      }
    });
  }

  /**
   * Show tooltip near the visible date picker.
   */
  private void showToolTip() {
    // A tooltip is shown only if its text is bound or non-empty; bound text follows later changes,
    // unbound text is copied once.
    if (toolTipTextProperty.isBound() || StringUtils.isNoneEmpty(toolTipTextProperty.get())) {
      final Tooltip tip = new Tooltip();
      tip.getStyleClass().add("invalid");
      tip.setAutoHide(true);
      if (toolTipTextProperty.isBound()) {
        tip.textProperty().bind(toolTipTextProperty);
      } else {
        tip.setText(toolTipTextProperty.get());
      }
      // The tooltip is also installed on the picker, replacing any earlier one.
      setTooltip(tip);
      // Compute the position at which the tooltip will appear
      Point2D p = localToScene(0.0, 0.0);
      // Screen position is the node origin in the scene plus the scene offset plus the window
      // position, with getHeight() placing it just below; e.g. scene point (20, 40), scene offset
      // (0, 30), window (100, 200), height 35 gives (120, 305).
      tip.show(ControllerHelper.INSTANCE.getMainController().getWindow(),
          p.getX() + getScene().getX() + getScene().getWindow().getX(),
          p.getY() + getScene().getY() + getScene().getWindow().getY() + getHeight());
    }
  }

  /**
   * Marks this {@link DatePicker} by CSS in case the state is invalid.
   * 
   * @param isValid
   *          state of validity.
   */
  private void setValid(final boolean isValid) {
    setCssForValidation(isValid, getStyleClass());
  }

  /**
   * Sets the CSS for validation to the given {@link ObservableList}.
   * 
   * @param isValid
   *          state of validity.
   * @param list
   *          the list to add or remove the "error" class.
   */
  protected static void setCssForValidation(final boolean isValid, final ObservableList<String> list) {
    // remove takes out only the first occurrence and returns false once none is left, so the loop
    // strips every duplicate; the add branch checks first so at most one entry is added.
    if (isValid) {
    	 boolean tryToRemove = true;
    	  while(tryToRemove) {
    		  tryToRemove = list.remove(IzarDatePicker.CSS_ERROR);
    	  }
    } else {
      if (!list.contains(IzarDatePicker.CSS_ERROR)) {
        list.add(IzarDatePicker.CSS_ERROR);
      }
    }
  }

  /**
   * Adds listener to the disable property.
   */
  protected final void setDisableProperty() {
    // Disabling always clears the error style; re-enabling restores it only while validProperty is
    // still false.
    this.disableProperty().addListener((ObservableValue<? extends Boolean> ov, Boolean oBool, Boolean nBool) -> {
      if (Boolean.TRUE.equals(nBool)) {
        setValid(true);
      } else {
        if (!validProperty.get()) {
          setValid(false);
        }
      }
    });
  }

  /**
   * Receives the new focus state: an editable picker requests the keyboard on focus and releases
   * it on blur, a non-editable one always releases it.
   */
  public void requestKeyboard(boolean newValue) {
    if (this.isEditable()) {
      VirtualKeyboardUtils.INSTANCE.setNeedKeyboard(newValue);
      // Scrolls only when the keyboard display flag is set after the request.
      if (VirtualKeyboardUtils.INSTANCE.getDisplayKeyboard().get()) {
        ensureVisible();
      }
    } else {
      VirtualKeyboardUtils.INSTANCE.setNeedKeyboard(false);
    }
  }

  private void setFocusedProperty() {
    this.focusedProperty().addListener((ObservableValue<? extends Boolean> ov, Boolean oBool, Boolean newValue) -> {
      requestKeyboard(newValue);
    });
  }

  /**
   * Walks up the parents to the first ScrollPane, adding up the Y offsets of GroupWidget and
   * BlockWidget ancestors passed on the way.
   */
  private void ensureVisible() {
    Parent parent = this.getParent();
    double countY = 0.0;
    while (parent != null) {
      if (parent instanceof ScrollPane) {
        ScrollPane pane = (ScrollPane)parent;
        Bounds contentBound = pane.getContent().getBoundsInLocal();
        double scrollPanelWidth = contentBound.getWidth();

        final double scrollPanelHeight = contentBound.getHeight();

        final Bounds boundInParent = getBoundsInParent();

        final double xPosition = boundInParent.getMaxX();
        final double yPosition = boundInParent.getMaxY();

        // Scroll values are fractions of the content size: e.g. picker bottom 80, ancestor offsets
        // 320 and content height 1000 give a Vvalue of 0.4; the horizontal value uses only the
        // picker's own right edge.
        pane.setVvalue((yPosition + countY) / scrollPanelHeight);
        pane.setHvalue(xPosition / scrollPanelWidth);
        // Only the nearest enclosing ScrollPane is adjusted.
        break;
      }
      if (parent instanceof GroupWidget || parent instanceof BlockWidget) {
        countY += parent.getBoundsInParent().getMinY();
      }
      parent = parent.getParent();
    }
  }
}
