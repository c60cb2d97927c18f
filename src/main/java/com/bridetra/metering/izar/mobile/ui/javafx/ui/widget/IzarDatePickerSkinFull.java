/*
 * A skin variant that shows or hides the Android software keyboard as the picker's popup opens and
 * closes. The static block looks up the keyboard's show and hide methods by reflection once, and
 * if the platform is not Android or the lookup fails, both stay null and the keyboard calls are
 * skipped. The constructor listens to the picker's showing state: when it turns false while no
 * modal is shown, the keyboard is shown, otherwise it is hidden.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IOSHelper;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.lang.reflect.Method;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.DatePicker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Skin for {@link DatePicker} that additionally shows or hides the android
 * software keyboard when the popup changes its showing state.
 *
 */
@Keep
public class IzarDatePickerSkinFull extends IzarDatePickerSkin {

  private static final Logger LOG = LoggerFactory.getLogger(IzarDatePickerSkinFull.class);

  /**
   * Invoked with a null target as no-argument static methods; each is null when unavailable.
   */
  private static final Method keyboardShow;
  private static final Method keyboardHide;

  static {
    Method hide = null;
    Method show = null;
    IOSHelper defaultOSHelperSPI = PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI();
    if (defaultOSHelperSPI != null && defaultOSHelperSPI.isAndroid()) {
      try {
        Class<?> softKeyBoard = Class.forName("com.sun.glass.ui.android.SoftwareKeyboard");
        show = softKeyBoard.getMethod("show");
        hide = softKeyBoard.getMethod("hide");
      } catch (Exception e) {
        LOG.trace("No android keyboard !", e);
      }
    }
    keyboardShow = show;
    keyboardHide = hide;
  }

  /**
   * Constructor with given {@link DatePicker}.
   * 
   * @param picker
   *          {@link DatePicker} to refer.
   */
  public IzarDatePickerSkinFull(DatePicker picker) {
    super(picker);
    getSkinnable().showingProperty().addListener((ObservableValue<? extends Boolean> value, Boolean oldValue, Boolean newValue) -> {
      try {
        // visible comes from the parent skin, so a popup closing while its content sits in a modal
        // hides the keyboard instead of showing it.
        if (!newValue && !visible) {
          if (keyboardShow != null) {
            keyboardShow.invoke(null);
          }
        } else {
          if (keyboardHide != null) {
            keyboardHide.invoke(null);
          }
        }
      } catch (Exception e) {
        // Invocation failures are only traced and do not affect the picker.
        LOG.trace("No android keyboard !", e);
      }
    });
  }
}
