/*
 * A JavaFX text field for touch screens that shows invalid input with an "error" style class and a
 * tooltip, and marks mandatory fields with a "required-field" class. A long press copies the
 * selection to the native clipboard, or pastes from it when nothing is selected. Subclasses drive
 * validity by setting validProperty, and listeners registered in the constructor turn each change
 * into style classes and tooltips. A disable listener hides the error style while the field is
 * disabled. Outside handheld mode, focus changes ask the shared virtual keyboard helper for a
 * keyboard and scroll the field into view inside an enclosing ScrollPane.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumDialogMessages;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.GroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IValidationInputField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.VirtualKeyboardUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicClassMemberNames;

import javafx.animation.AnimationTimer;
import javafx.beans.NamedArg;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Parent;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.TouchEvent;

import thirdparty.org.apache.commons.lang3.StringUtils;

@Keep
@KeepName
@KeepPublicClassMemberNames
public class TouchTextField extends TextField implements IValidationInputField {

  /**
   * Style class added while the field is invalid; setCssForValidation keeps it in the list at most
   * once.
   */
  protected static final String CSS_ERROR = "error";

  /**
   * Duration of long click in milliseconds
   */
  private static int LONG_CLICK_THRESHOLD = 1200;

  /**
   * Starts true, so a new field shows no error until a subclass or caller sets it false.
   */
  private final BooleanProperty validProperty = new SimpleBooleanProperty(true);

  /**
   * Text for the error tooltip. When this property is bound, the tooltip binds to it and follows
   * later changes; otherwise the tooltip gets a copy of the current text.
   */
  private final StringProperty toolTipTextProperty = new SimpleStringProperty("");

  private EnumKeyboardFormat keyBoardFormat = EnumKeyboardFormat.COMPACT;

  private boolean mandatory = false;

  /**
   * Ctor.
   *
   * @param text String
   * @param mandatory boolean
   */
  public TouchTextField(final String text, boolean mandatory) {
    super(text);
    addListener();
    setDisableProperty();
    // In handheld mode no focus listener is added, so focus there never requests the virtual
    // keyboard or scrolls the field.
    if (ThemeManager.INSTANCE.getUiMode() != EnumUiMode.HANDHELD) {
      setFocusedProperty();
    }
    this.mandatory = mandatory;
    setMandatoryCss(mandatory);

    // Times a single press. start records the wall-clock time, and each frame compares against it;
    // once more than LONG_CLICK_THRESHOLD ms have passed, the timer copies or pastes and then
    // stops itself, so the action runs once per press.
    final AnimationTimer timer = new AnimationTimer() {
      private long lastUpdate = 0;

      @Override
      public void start() {
        super.start();
        lastUpdate = System.currentTimeMillis();
      }

      @Override
      public void handle(final long l) {
        final long delta = System.currentTimeMillis() - this.lastUpdate;
        final String currentValue = getSelectedText();
        if (delta > LONG_CLICK_THRESHOLD) {
          // With no selection the whole text is replaced by the clipboard content; a null
          // clipboard result leaves the text unchanged and shows no tooltip.
          if (!currentValue.isEmpty()) {
            ServicesImpl.INSTANCE.getNativeService().copyToClipboard(currentValue);
            showToolTip(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumDialogMessages.CLIPBOARD_DATA_COPIED));
          } else {
            final String valueToPaste = ServicesImpl.INSTANCE.getNativeService().pasteFromClipboard();
            if (valueToPaste != null) {
              setText(valueToPaste);
              showToolTip(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                  EnumDialogMessages.CLIPBOARD_DATA_PASTED));
            }
          }
          stop();
        }
      }
    };

    // A release before the threshold stops the timer, so a short tap never reaches the clipboard.
    addEventFilter(TouchEvent.ANY, new EventHandler<TouchEvent>() {
      @Override
      public void handle(final TouchEvent event) {
        if (event.getEventType().equals(TouchEvent.TOUCH_PRESSED)) {
          timer.start();
        } else if (event.getEventType().equals(TouchEvent.TOUCH_RELEASED)) {
          timer.stop();
        }
      }
    });
  }

  public StringProperty getToolTipTextProperty() {
    return this.toolTipTextProperty;
  }

  public EnumKeyboardFormat getKeyBoardFormat() {
    return this.keyBoardFormat;
  }

  public void setKeyBoardFormat(final EnumKeyboardFormat keyBoardFormat) {
    this.keyBoardFormat = keyBoardFormat;
  }

  public boolean isMandatory() {
    return this.mandatory;
  }

  /**
   * Ctor.
   */
  @Deprecated
  public TouchTextField() {
    this("", false);
  }

  /**
   * Ctor.
   *
   * @param mandatory boolean
   */
  public TouchTextField(@NamedArg("mandatory") final boolean mandatory) {
    this("", mandatory);
  }

  @Override
  public BooleanProperty validProperty() {
    return this.validProperty;
  }

  private void setFocusedProperty() {
    this.focusedProperty().addListener((value, oldValue, newValue) -> {
      // A non-editable field always withdraws the keyboard request, whatever its focus.
      if (isEditable()) {
        VirtualKeyboardUtils.INSTANCE.setNeedKeyboard(newValue);
        // Scrolls only when the field gains focus while the keyboard is shown.
        if (VirtualKeyboardUtils.INSTANCE.getDisplayKeyboard().get() && newValue) {
          ensureVisible();
        }
      } else {
        VirtualKeyboardUtils.INSTANCE.setNeedKeyboard(false);
      }
    });
  }

  private void addListener() {
    // The style class follows every change, and a change to false also pops up the error tooltip.
    validProperty().addListener((value, oldValue, newValue) -> {
      if (!newValue.equals(oldValue)) {
        setValid(newValue);
      }
      if (!newValue) {
        showToolTip();
      }
    });
  }

  /**
   * Also overwrites the mandatory flag, so isMandatory reports the last value passed here.
   */
  public final void setMandatoryCss(final boolean mandatory) {
    this.mandatory = mandatory;
    if (this.mandatory) {
      this.getStyleClass().add("required-field");
    } else {
      this.getStyleClass().remove("required-field");
    }
  }

  private void showToolTip() {
    // Does nothing when the tooltip text is unbound and empty.
    if (toolTipTextProperty.isBound() || StringUtils.isNoneEmpty(toolTipTextProperty.get())) {
      final Tooltip tip = new Tooltip();
      tip.getStyleClass().add("invalid");
      tip.setAutoHide(true);
      if (toolTipTextProperty.isBound()) {
        tip.textProperty().bind(toolTipTextProperty);
      } else {
        tip.setText(toolTipTextProperty.get());
      }
      this.setTooltip(tip);

      // The screen position is the field's top-left in the scene, plus the scene's offset in its
      // window, plus the window's position; adding the height puts the tooltip just below the
      // field. For example, scene point (10, 50), scene offset (0, 20), window at (100, 200) and
      // height 30 give (110, 300).
      final Point2D p = this.localToScene(0.0, 0.0);
      tip.show(ControllerHelper.INSTANCE.getMainController().getWindow(),
          p.getX() + this.getScene().getX() + this.getScene().getWindow().getX(),
          p.getY() + this.getScene().getY() + this.getScene().getWindow().getY() + this.getHeight());
    }
  }

  /**
   * Same placement as the error tooltip but with the "info" style; the long-press clipboard
   * messages use it.
   */
  private void showToolTip(final String message) {
    if (StringUtils.isNoneEmpty(message)) {
      final Tooltip tip = new Tooltip();
      tip.getStyleClass().add("info");
      tip.setAutoHide(true);
      tip.setText(message);
      this.setTooltip(tip);

      final Point2D p = this.localToScene(0.0, 0.0);
      tip.show(ControllerHelper.INSTANCE.getMainController().getWindow(),
          p.getX() + this.getScene().getX() + this.getScene().getWindow().getX(),
          p.getY() + this.getScene().getY() + this.getScene().getWindow().getY() + this.getHeight());
    }
  }

  protected final void setDisableProperty() {
    // Only the style class changes and validProperty keeps its value, so re-enabling a field that
    // is still invalid restores the error style.
    this.disableProperty().addListener((value, oldValue, newValue) -> {
      if (newValue) {
        setValid(true);
      } else if (!validProperty.get()) {
        setValid(false);
      }
    });
  }

  /**
   * Walks up the ancestors, summing the top offset of each GroupWidget or BlockWidget it passes.
   * At the first ScrollPane it sets the scroll values to the field's bottom and right edges as
   * fractions of the content size. For example, a field bottom of 40 in its parent, one group at y
   * 300 and a content height of 1000 give a Vvalue of 0.34. Without a ScrollPane ancestor nothing
   * changes.
   */
  private void ensureVisible() {
    Parent parent = this.getParent();
    double countY = 0.0d;
    while (parent != null) {
      if (parent instanceof ScrollPane) {
        final ScrollPane pane = (ScrollPane) parent;
        final Bounds boundsInLocal = pane.getContent().getBoundsInLocal();
        final double width = boundsInLocal.getWidth();
        final double height = boundsInLocal.getHeight();
        final Bounds boundsInParent = this.getBoundsInParent();
        final double x = boundsInParent.getMaxX();
        final double y = boundsInParent.getMaxY();
        pane.setVvalue((y + countY) / height);
        pane.setHvalue(x / width);
        break;
      }
      if (parent instanceof GroupWidget || parent instanceof BlockWidget) {
        countY += parent.getBoundsInParent().getMinY();
      }
      parent = parent.getParent();
    }
  }

  private void setValid(final boolean isValid) {
    setCssForValidation(isValid, this.getStyleClass());
  }

  /**
   * Checks contains before adding, so repeated invalid states keep a single "error" entry.
   */
  protected static void setCssForValidation(final boolean isValid, final ObservableList<String> styleClass) {
    if (isValid) {
      styleClass.remove(CSS_ERROR);
    } else if (!styleClass.contains(CSS_ERROR)) {
      styleClass.add(CSS_ERROR);
    }
  }
}
