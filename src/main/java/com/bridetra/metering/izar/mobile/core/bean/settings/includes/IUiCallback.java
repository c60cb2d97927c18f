/*
 * Declares one no-argument hook through which a failure gets reported.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

public interface IUiCallback {

    public void failure();

}
