/*
 * A DatePicker skin that moves the calendar popup content into a modal of the main controller.
 * show() lets the superclass build and show the popup, passes its content to showModal and then
 * hides the superclass popup. A listener on the content's visibility hides the picker when the
 * content becomes invisible, and hide() undoes the setup once, guarded by the visible flag.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.obfuscation.Keep;
import javafx.scene.control.skin.DatePickerSkin;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.DatePicker;

/**
 * This class is the own Skin for {@link DatePicker}. The popup content is
 * shown as a modal of the main controller.
 *
 */
@Keep
public class IzarDatePickerSkin extends DatePickerSkin {

  private Node popupContent;
  /**
   * True while the content is shown as a modal; subclasses read it to tell this state from a plain
   * popup close.
   */
  protected boolean visible = false;
  /**
   * Created once and reused so that hide() removes the same instance that show() added.
   */
  private ChangeListener<Boolean> changeListener = null;

  /**
   * Constructor with given {@link DatePicker}.
   * 
   * @param picker
   *          {@link DatePicker} to refer.
   */
  public IzarDatePickerSkin(DatePicker picker) {
    super(picker);
  }

  @Override
  public void show() {
    popupContent = getPopupContent();
    if (changeListener == null) {
      changeListener = (ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
        if (!newValue) {
          IzarDatePicker izarDatePicker = (IzarDatePicker)getDisplayNode().getParent();
          izarDatePicker.hide();
        }
      };
    }
    popupContent.visibleProperty().addListener(changeListener);

    super.show();

    ControllerHelper.INSTANCE.getMainController().showModal("", popupContent, true);
    visible = true;
    // The superclass popup is closed at once; the content is now shown only in the modal.
    super.hide();
  }

  @Override
  public void hide() {
    // Runs only after show() and once the picker reports that it is not showing; in handheld mode
    // the modal is not closed here.
    if (visible && !getSkinnable().isShowing()) {
      popupContent.visibleProperty().removeListener(changeListener);
      visible = false;
      super.hide();
      IzarDatePicker izarDatePicker = (IzarDatePicker)getDisplayNode().getParent();
      izarDatePicker.hide();
      if (ThemeManager.INSTANCE.getUiMode() != EnumUiMode.HANDHELD) {
        ControllerHelper.INSTANCE.getMainController().closeModal();
      }
    }
  }
}
