package com.bridetra.izar.config.web.ui.common.bean;

import com.google.gson.JsonElement;

public interface IJsonSerializable {
    /**
     * Implementations may return a narrower type, as UiTranslationBean returns JsonObject.
     */
    public JsonElement toJSon();
}
