/*
 * Declares a readable and settable disabled flag, plus a get/set link to another IDisableable.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.util;

public interface IDisableable {

    boolean isDisabled();

    void setDisabled(boolean disableState);

    void setOther(IDisableable pOther);

    IDisableable getOther();

}
