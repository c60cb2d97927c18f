/*
 * Gives a password input a validity flag that is shown as an "error" style class, marks mandatory
 * fields with the "required-field" style class, and, outside handheld mode, tells the virtual
 * keyboard helper on each focus change whether a keyboard is needed. The constructor registers the
 * listeners, and later changes to validProperty or the disabled state only restyle the field. The
 * field never decides validity itself: subclasses or callers set validProperty. When the keyboard
 * is showing and the field gains focus, ensureVisible walks up to the nearest enclosing ScrollPane
 * and scrolls it toward the field.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.GroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IValidationInputField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.VirtualKeyboardUtils;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicClassMemberNames;

import javafx.beans.NamedArg;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Bounds;
import javafx.scene.Parent;
import javafx.scene.control.PasswordField;
import javafx.scene.control.ScrollPane;

/**
 * A PasswordField variant with validation and mandatory styling.
 *
 * <p>
 * Outside handheld mode the focus state is used to decide whether or not to
 * show the soft keyboard.
 *
 */
@Keep
@KeepName
@KeepPublicClassMemberNames
public class TouchPasswordField extends PasswordField implements IValidationInputField {

    /**
     * Starts true, so a new field carries no error style until someone sets it false.
     */
    private final BooleanProperty validProperty = new SimpleBooleanProperty(true);
    private boolean mandatory = false;

    /**
     * Constructor.
     * 
     * @param mandatory true if field mandatory
     */
    public TouchPasswordField(@NamedArg("mandatory") boolean mandatory) {
        super();
       
        // Registered before anything can set validity, so a subclass constructor that sets
        // validProperty after super() already gets its styling applied.
        this.setValidProperty();
        this.setDisableProperty();
        
        this.mandatory = mandatory;
        setMandatoryCss(mandatory);
        
        // In handheld mode no focus listener exists, so focusing this field never changes the
        // keyboard request.
        if(ThemeManager.INSTANCE.getUiMode() != EnumUiMode.HANDHELD) {
            this.setFocusedProperty();
        }
    }
    
    public boolean isMandatory() {
        return mandatory;
    }

    @Deprecated
    public TouchPasswordField() {
        this(false);
    }

    private void setFocusedProperty() {
        this.focusedProperty().addListener((value, oldValue, newValue) -> {
            // A read-only field always withdraws the keyboard request, even when it gains focus.
            if (this.isEditable()) {
                VirtualKeyboardUtils.INSTANCE.setNeedKeyboard(newValue);
                // Scrolls only on focus gain while the keyboard display flag is set.
                if (VirtualKeyboardUtils.INSTANCE.getDisplayKeyboard().get() && newValue) {
                    ensureVisible();
                }
            } else {
                VirtualKeyboardUtils.INSTANCE.setNeedKeyboard(false);
            }
        });
    }
    
    private void ensureVisible() {
        
        // getBoundsInParent is relative to the immediate parent only, so countY adds the minY of
        // each GroupWidget or BlockWidget passed on the way up. For example, a field with maxY 40
        // inside a block at minY 300, in content 1000 high, gives Vvalue (40 + 300) / 1000 = 0.34.
        Parent parent = this.getParent();
        double countY = 0;
        while (parent != null) {
            if (parent instanceof ScrollPane) {
                ScrollPane scrollPane = (ScrollPane)parent;
                Bounds scrollLayerBounds = scrollPane.getContent().getBoundsInLocal();
                double width = scrollLayerBounds.getWidth();
                double height = scrollLayerBounds.getHeight();
                
                Bounds screenBounds = this.getBoundsInParent();
                double x = screenBounds.getMaxX();
                double y = screenBounds.getMaxY();
                
                scrollPane.setVvalue((y + countY) / height);
                scrollPane.setHvalue(x / width);
                
                // Only the first ScrollPane found is adjusted; with no ScrollPane above the field
                // nothing scrolls.
                return;
            }
            
            if (parent instanceof GroupWidget || parent instanceof BlockWidget) {
                countY += parent.getBoundsInParent().getMinY();
            }
            
            parent = parent.getParent();
        }
    }
    
    @Override
    public BooleanProperty validProperty() {
        return this.validProperty;
    }

    private void setValidProperty() {
        this.validProperty().addListener((value, oldValue, newValue) -> {
            if (newValue.booleanValue() != oldValue.booleanValue()) {
                setValid(newValue);
            }
        });
    }

    private void setDisableProperty() {
        this.disableProperty().addListener((value, oldValue, newValue) -> {
            // A disabled field never shows the error style. On re-enable, the error style returns
            // only if the field is still invalid.
            if (newValue) {
                setValid(true);
            } else if (!this.validProperty.get()) {
                setValid(false);
            }
        });
    }

    private void setValid(boolean isValid) {
        // Uses the same helper as TouchTextField, so password and text fields style validation
        // identically.
        TouchTextField.setCssForValidation(isValid, this.getStyleClass());
    }

    /**
     * Also updates the mandatory flag that isMandatory reports.
     */
    public final void setMandatoryCss(boolean mandatory) {
        this.mandatory = mandatory;
        if (this.mandatory) {
            this.getStyleClass().add("required-field");
        } else {
            this.getStyleClass().remove("required-field");
        }
    }
}
