/*
 * Checks that JSonWrapperBean turns a wrapped UiActionResultBean into a JSON object carrying its
 * message and success values. It also checks that a null bean becomes JSON null rather than
 * causing a failure.
 */
package com.bridetra.izar.config.web.ui.dc.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;

import org.junit.Test;

public class JSonWrapperBeanTest {

    @Test
    public void wrappedBeanIsSerialized() {
        final JsonElement json = new JSonWrapperBean<>(new UiActionResultBean(false, "busy")).toJSon();
        assertTrue(json.isJsonObject());
        assertEquals("busy", json.getAsJsonObject().get("message").getAsString());
        assertEquals(false, json.getAsJsonObject().get("success").getAsBoolean());
    }

    @Test
    public void missingBeanGivesJsonNull() {
        assertTrue(new JSonWrapperBean<UiActionResultBean>(null).toJSon().isJsonNull());
    }
}
