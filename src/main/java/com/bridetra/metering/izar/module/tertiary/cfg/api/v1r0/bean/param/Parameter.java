/*
 * Holds one parameter's uid, name, type, text value, error and hidden flags, and an optional array
 * of option strings. Fields are filled either by the all-field constructor or by the setters after
 * the no-argument constructor, and the getters return them as stored, with no checks or
 * conversion.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.param;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * @noinspection UnusedDeclaration
 */
@Keep
public class Parameter {

    private String uid;

    private String name;

    private EnumVariableType type;

    private String value;

    private boolean hasError;

    private boolean hidden;

    /**
     * Both the setter and the constructor keep this array by reference, so later changes to the
     * caller's array show through getOptions; it is null when built with the six-argument
     * constructor.
     */
    private String[] options;

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public void setType(EnumVariableType type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Parameter() {
    }

    public Parameter(
        String uid,
        String name,
        EnumVariableType type,
        String value,
        boolean hasError,
        boolean hidden,
        String[] options) {
        this.uid = uid;
        this.name = name;
        this.type = type;
        this.value = value;
        this.hasError = hasError;
        this.hidden = hidden;
        this.options = options;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public EnumVariableType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isHasError() {
        return hasError;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String[] getOptions() {
        return options;
    }

    /**
     * Delegates to the full constructor with null options, so callers of getOptions must handle
     * null.
     */
    public Parameter(String uid, String name, EnumVariableType type, String value, boolean hasError, boolean hidden) {
        this(uid, name, type, value, hasError, hidden, null);
    }
}
