/*
 * Holds the success flag and optional message of a UI action and turns itself into a JSON object
 * through Gson, which reads the two fields directly by reflection.
 */
package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.izar.config.web.ui.common.bean.IJsonSerializable;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

/**
 * Outcome of a device action of the web UI (reboot, shutdown, time setting, ...).
 */
@Keep
public class UiActionResultBean implements IJsonSerializable {

    private boolean success;
    /**
     * Optional text telling the user why the action failed; null when there is nothing to tell.
     */
    private String message;

    /**
     * The no-argument constructor leaves success false and message null until the setters run.
     */
    public UiActionResultBean() {}

    public UiActionResultBean(final boolean success, final String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean v) {
        success = v;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String v) {
        message = v;
    }

    @Override
    public JsonElement toJSon() {
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();
        // Gson leaves out null fields by default, so a failure without a message gives
        // {"success":false} with no message key, and a message of "x" adds "message":"x".
        return gson.toJsonTree(this);
    }
}
