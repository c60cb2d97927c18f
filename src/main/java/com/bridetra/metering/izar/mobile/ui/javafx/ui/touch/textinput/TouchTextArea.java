/*
 * Gives a TextArea the same validity styling as the touch text fields: an "error" style class
 * while invalid and a "required-field" style class for mandatory areas. Validity is only displayed
 * here; callers set validProperty. On every focus change, in any UI mode, it tells the virtual
 * keyboard helper whether a keyboard is needed. When an OS helper is available, a key handler logs
 * the name of each pressed key on Android.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IValidationInputField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.VirtualKeyboardUtils;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IOSHelper;
import com.bridetra.metering.izar.obfuscation.Keep;

import javafx.beans.NamedArg;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.TextArea;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A TextArea variant with validation and mandatory styling.
 * 
 */
@Keep
public class TouchTextArea extends TextArea implements IValidationInputField {

    /**
     * Shared with subclasses through setCssForValidation.
     */
    protected static final String CSS_ERROR = "error";

    private static final Logger LOG = LoggerFactory.getLogger(TouchTextArea.class);

    /**
     * Starts true, so no error style shows until validity is set false.
     */
    private final BooleanProperty validProperty = new SimpleBooleanProperty(true);
    private boolean mandatory = false;

    /**
     * Constructor.
     */
    public TouchTextArea(@NamedArg("mandatory") boolean mandatory) {
        // The valid listener is registered first, so validity set later always updates the style.
        addListener();
        this.setFocusedProperty();

        this.mandatory = mandatory;
        setMandatoryCss(mandatory);

        // Any exception from the OS helper lookup is logged, and the area is still built, just
        // without the key handler.
        try {
            IOSHelper osHelper = PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI();

            if (osHelper != null) {
                // Read once at construction; the handler reuses this value for every key press.
                boolean isAndroid = osHelper.isAndroid();
                // Sets the area's single onKeyPressed handler, so code that sets its own handler
                // later replaces this one.
                this.setOnKeyPressed(event -> {
                    // On Android, log the pressed key.
                    if (isAndroid) {
                        LOG.info(event.getCode().getName());
                    }
                });
            }
        } catch (Exception e) {
            LOG.warn("Delete all function for android not working.", e);
        }
    }

    public boolean isMandatory() {
        return mandatory;
    }

    @Deprecated
    public TouchTextArea() {
        this(false);
    }

    public final void setMandatoryCss(boolean mandatory) {
        this.mandatory = mandatory;
        if (this.mandatory) {
            this.getStyleClass().add("required-field");
        } else {
            this.getStyleClass().remove("required-field");
        }
    }

    private void setFocusedProperty() {
        this.focusedProperty().addListener((value, oldValue, newValue) -> {
            // Unlike TouchPasswordField, there is no editable or UI-mode check, so focus on a
            // read-only area also requests the keyboard.
            VirtualKeyboardUtils.INSTANCE.setNeedKeyboard(newValue);
        });
    }

    private void setValid(final boolean isValid) {
        setCssForValidation(isValid, this.getStyleClass());
    }

    /**
     * ObservableList.remove(Object) removes only the first match, so the loop repeats until it
     * returns false and every "error" entry is gone. Adding checks contains first, so this method
     * never adds a second entry.
     */
    protected static void setCssForValidation(final boolean isValid, final ObservableList<String> styleList) {
        if (isValid) {
            boolean tryToRemove = true;
            while (tryToRemove) {
                tryToRemove = styleList.remove(CSS_ERROR);
            }
        } else {
            if (!styleList.contains(CSS_ERROR)) {
                styleList.add(CSS_ERROR);
            }
        }
    }

    @Override
    public BooleanProperty validProperty() {
        return this.validProperty;
    }

    private void addListener() {
        this.validProperty().addListener(new ChangeListener<Boolean>() {

            @Override
            public void changed(final ObservableValue<? extends Boolean> source, final Boolean oldValue,
                    final Boolean newValue) {
                // Equal values are skipped, so setting the same validity twice does not touch the
                // style list.
                if (!newValue.equals(oldValue)) {
                    setValid(newValue.booleanValue());
                }
            }
        });
    }
}
