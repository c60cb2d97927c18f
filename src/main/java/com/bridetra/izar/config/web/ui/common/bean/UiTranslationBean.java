package com.bridetra.izar.config.web.ui.common.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs a locale with its key-to-text map for the UI.
 */
public class UiTranslationBean implements IJsonSerializable {
    private String locale;
    private final Map<String,String> translations;
    
    public UiTranslationBean(){ translations = new HashMap<>();}
    public UiTranslationBean(String locale){ translations = new HashMap<>(); this.locale=locale;}

    public String getLocale() { return locale; }
    /**
     * Returns the live map, so callers fill translations through it; there is no setter.
     */
    public Map<String, String> getTranslations() {return translations;}
    
    @Override
    public JsonObject toJSon() {
        final JsonObject result = new JsonObject();
        // A null locale is written as JSON null, so the key is always present.
        result.addProperty("locale", locale);
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();
            final JsonElement translationsJson = gson.toJsonTree(translations);
            // The output key is "translation", not the field name "translations".
            result.add("translation",translationsJson );
        return result;
    }
    public void setLocale(String locale) { this.locale = locale;}
}
