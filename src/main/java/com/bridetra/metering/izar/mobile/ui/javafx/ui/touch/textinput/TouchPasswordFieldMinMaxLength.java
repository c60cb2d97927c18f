/*
 * Makes a password field valid only when its text length lies within minLength..maxLength, or is
 * zero with allowEmpty set, and an optional callback also agrees. The check runs on every text
 * change and after each setter. The callback is consulted only at check time, so a change in its
 * condition shows up only after refreshValidation or the next edit.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IValidationInputField;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import javafx.beans.NamedArg;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import thirdparty.org.apache.commons.lang3.StringUtils;

@SuppressWarnings("restriction")
@Keep
@KeepName
@KeepPublicGettersSetters
public class TouchPasswordFieldMinMaxLength extends TouchPasswordField {
    /**
     * Null means no extra condition: length alone decides validity.
     */
    private IValidationInputField.IValidationCallBack validationCallBack;
    private final BooleanProperty addBooleanProperty = new SimpleBooleanProperty(true);
    
    private int minLength;
    private int maxLength;
    /**
     * Defaults to false, so with a minimum of 1 an empty field is invalid.
     */
    private boolean allowEmpty;
    
    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }
    
    public boolean isAllowEmpty() {
        return this.allowEmpty;
    }
    
    public void setValidationCallBack(IValidationCallBack validationCallBack) {
        this.validationCallBack = validationCallBack;
    }
    
    public TouchPasswordFieldMinMaxLength(int minLength, int maxLength, boolean mandatory) {
        super(mandatory);
        
        this.minLength = minLength;
        this.maxLength = maxLength;
        
        // Runs before any callback can be set, so the first result depends on length alone. With
        // the one-argument constructor (min 1), an empty field gets length 0, which is invalid,
        // and shows the error style at once.
        this.checkValid(this.getText());
        this.setTextPropertyListener();
    } 
    
    public BooleanProperty getAddBooleanProperty() {
        return this.addBooleanProperty;
    }

    @Deprecated
    public TouchPasswordFieldMinMaxLength() {
        this(false);
    }
    
    public TouchPasswordFieldMinMaxLength(@NamedArg("mandatory") boolean mandatory) {
        // A minimum of 1 and a maximum of Integer.MAX_VALUE make any non-empty text valid.
        this(1, Integer.MAX_VALUE, mandatory);
    }
    
    protected void setTextPropertyListener() {
        this.textProperty().addListener((value, oldValue, newValue) -> {
            this.checkValid(newValue);
        });
    }
    
    private void checkValid(String text) {
        // StringUtils.length gives 0 for null, so null text counts as empty.
        int length = StringUtils.length(text);
        boolean lenMatch = (length >= this.minLength & length <= this.maxLength);
        // For example, with min 4, empty text and allowEmpty set, the field is valid; a length of
        // 2 stays invalid.
        if (this.allowEmpty && length == 0) {
            lenMatch = true;
        }
        boolean addValidFlag = this.validationCallBack == null || this.validationCallBack.isValid();
        
        this.validProperty().set(lenMatch && addValidFlag);
    }
    
    public void setMinLength(int minLength) {
        this.minLength = minLength;
        this.checkValid(this.getText());
    }
    
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        this.checkValid(this.getText());
    }
    
    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
        
        this.checkValid(this.getText());
    }
    
    public void refreshValidation() {
        this.checkValid(this.getText());
    }
}
