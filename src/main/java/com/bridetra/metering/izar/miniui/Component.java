/*
 * Adds info, success or error messages, each returning a Component for chaining.
 */
package com.bridetra.metering.izar.miniui;

public interface Component {
    Component addInfo(String string);

    Component addSuccess(String string);

    Component addError(String string);
}
