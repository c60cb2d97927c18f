/*
 * Keeps one shared theme state (UI mode, night mode, action mode) and applies it to every JavaFX
 * scene passed to init by swapping day and night stylesheet lists and adding a per-language font
 * stylesheet. init must run for a scene before addCss, removeCss or applyNightMode can reach it.
 * The setters update the state and then notify weakly held listeners, and setNightMode also swaps
 * the stylesheets first. Stylesheet names are resolved as classpath resources, preferring a binary
 * .bss file over .css.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumNightMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IThemeChangeListener;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javafx.collections.ObservableList;
import javafx.scene.Scene;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Theme manager to handle theme changes like night, mobile mode and color action mode.
 * 
 */
public final class ThemeManager {

    public static final String COLOR_READ = "#50B654";
    public static final String COLOR_UNREAD = "#393d3f";

    private static final Logger LOG = LoggerFactory.getLogger(ThemeManager.class);
    /**
     * Declared after LOG on purpose: static fields initialise in order, and the constructor
     * already logs through getCssUri, so LOG must be set before INSTANCE is built.
     */
    public static final ThemeManager INSTANCE = new ThemeManager();
    
    /**
     * Weak references let listeners be collected without being removed by hand, and notifyChanges
     * drops cleared entries. WeakReference compares by identity, so adding the same listener twice
     * creates two entries and two notifications.
     */
    private final Set<WeakReference<IThemeChangeListener>> listeners = new LinkedHashSet<>();
    
    private EnumUiMode uiMode = EnumUiMode.DESKTOP;
    private EnumNightMode nightMode = EnumNightMode.OFF;
    private EnumActionMode actionMode = EnumActionMode.NORMAL;

    /**
     * Resolved URIs in the order they were added, with the main stylesheet first. An entry is ""
     * when neither the .bss nor the .css resource was found.
     */
    private final List<String> cssDay;
    private final List<String> cssNight;
    /**
     * Scenes are never removed, and every stylesheet operation loops over all of them.
     */
    private final List<Scene> scenes;

    /**
     * Empty means the font has not been resolved yet; loadFontCss fills it from the current
     * locale.
     */
    private String fontString;
    private int dpi;

    private ThemeManager() {
        cssDay = new ArrayList<>();
        cssNight = new ArrayList<>();
        scenes = new LinkedList<>();
        fontString = "";
        dpi = 96;
        
        cssDay.add(getCssUri("/fxml/main-styles_ci"));
        cssNight.add(getCssUri("/fxml/main-styles_ci-night"));        
    }
    
    public EnumUiMode getUiMode() {
        return uiMode;
    }
    
    public EnumNightMode getNightMode() {
        return nightMode;
    }

    public EnumActionMode getActionMode() {
        return actionMode;
    }
        
    public String getFontString() {
        return fontString;
    }
    
    public int getDpi() {
        return dpi;
    }
    
    public void setDpi(final int dpi) {
        this.dpi = dpi;
    }

    /**
     * Only extends the lists; scenes already registered get the new sheets on the next
     * applyNightMode.
     */
    public void addCssForOs(final String dayCss, final String nightCss) {
        cssDay.add(getCssUri(dayCss));
        cssNight.add(getCssUri(nightCss));
    }
    
    /**
     * Example: "/fxml/main-styles_ci" tries "/fxml/main-styles_ci.bss", then
     * "/fxml/main-styles_ci.css", and yields "" if both are missing.
     */
    private String getCssUri( String baseUri) {        
        URL resourceCss = getClass().getResource(baseUri + ".bss");
        if( resourceCss == null) {
            resourceCss = getClass().getResource(baseUri + ".css");
        }
        
        LOG.trace("loading {}.", resourceCss);
        return resourceCss == null ? "" : resourceCss.toExternalForm();   
    }
    
    /**
     * The scene is added first so the font and theme steps below reach it. They also run again
     * over earlier scenes, but addCss skips sheets that are already present.
     */
    public void init( final Scene scene) {
        scenes.add(scene);
        
        // create new font style as css
        loadFontCss();
        
        // apply theme
        applyNightMode();
    }         
    
    private void loadFontCss() {
        if( StringUtils.isEmpty(fontString)) {
            Locale locale = I18nManager.INSTANCE.getLocale();
            fontString = findFontString(locale);
        }
        // Example: "OpenSans-Regular.ttf" becomes "/css/OpenSans-Regular", which getCssUri then
        // resolves to a .bss or .css file.
        addCss( new StringBuilder().append("/css/").append(fontString.replace(".ttf", "")).toString());
    }
    
    public String findFontString (Locale locale) {
        String fontName;
        switch (locale.getLanguage()) {
            case "ar":
                fontName = "Amiri-Regular.ttf";
                break;
            case "zh":
                fontName = "ZCOOLXiaoWei-Regular.ttf";
                break;
            default: 
                fontName = "OpenSans-Regular.ttf";
                break;
        }
        return fontName;
    }
    
    public void updateFontCss() {
        // Must run before fontString is cleared, because the old name is what finds the sheet to
        // remove; the font is then resolved again from the current locale.
        removeCss( new StringBuilder().append("/css/").append(fontString.replace(".ttf", "")).toString());
        fontString = "";
        loadFontCss();
    }
    
    public void applyNightMode() {
        for( final Scene scene : scenes) {
            final ObservableList<String> stylesheets = scene.getStylesheets();
            // Both lists are removed before one is added back, so no sheet is duplicated and the
            // chosen set ends up last in each scene's list. With AUTO the hour is only checked at
            // call time.
            if( isNightModeOn()) {
                stylesheets.removeAll(cssDay);
                stylesheets.removeAll(cssNight);
                stylesheets.addAll(cssNight);
            } else {
                stylesheets.removeAll(cssNight);
                stylesheets.removeAll(cssDay);
                stylesheets.addAll(cssDay);
            }
        }
    }

    public void addListener(final IThemeChangeListener listener) {
        this.listeners.add(new WeakReference<>(listener));       
    }
    
    private void notifyChanges() {
        // Read once, so every listener in this pass gets the same value even if the hour changes
        // during the loop.
        final boolean nightModeOn = isNightModeOn();
        
        final Iterator<WeakReference<IThemeChangeListener>> it = this.listeners.iterator();
        while( it.hasNext()) {
            final WeakReference<IThemeChangeListener> wl = it.next();
            final IThemeChangeListener listener = wl.get();
            
            if( listener == null) {
                it.remove();
            } else {
                listener.onThemeChanged(uiMode, nightModeOn, actionMode);
            }
        }
    }
    
    /**
     * Pushes the current state to a single listener without registering it.
     */
    public void notifyChanges( final IThemeChangeListener listener) {
        listener.onThemeChanged(uiMode, isNightModeOn(), actionMode);
    }
    
    public void setUiMode( final EnumUiMode mode) {
        this.uiMode = mode;
        notifyChanges();
    }

    public void setNightMode( final EnumNightMode mode) {
        EnumNightMode modeParam = mode;
        // HANDHELD always stores OFF, whatever mode was requested.
        if( this.uiMode == EnumUiMode.HANDHELD) {
            modeParam = EnumNightMode.OFF;
        }
        
        this.nightMode = modeParam;        
        // Stylesheets are swapped before notifying, so listeners see scenes that already match the
        // new state.
        applyNightMode();
        notifyChanges();
    }
    
    public void setActionMode( final EnumActionMode mode) {
        this.actionMode = mode;
        notifyChanges();
    }
    
    /**
     * Add a new css to the scene. 
     * @param baseUri Url to the css file without extension.
     */
    public void addCss( final String baseUri) {       
        final String uri = getCssUri(baseUri);
        
        for( final Scene scene : scenes) {
            final ObservableList<String> stylesheets = scene.getStylesheets();
            // The contains check keeps a sheet from being added twice to the same scene.
            if( !stylesheets.contains(uri)) {
                LOG.trace("Added css style with uri: {}", uri);
                stylesheets.add(uri);
            }
        }
    }
    
    /**
     * Remove css style from the scene.
     * @param baseUri Url to the css file without extension.
     */
    public void removeCss( final String baseUri) {
        final String uri = getCssUri(baseUri);
        
        for( final Scene scene : scenes) {
            final ObservableList<String> stylesheets = scene.getStylesheets();
            if( stylesheets.contains(uri)) {
                LOG.trace("Remove css style with uri: {}", uri);
                stylesheets.remove(uri);
            }
        }
    }

    public boolean isNightModeOn() {
        final boolean result;
        
        if (this.uiMode == EnumUiMode.HANDHELD) {
            result = false;
        } else {
            // OFF and AUTO are handled explicitly, and every other value counts as on. AUTO uses
            // local time: hour 20 gives false and hour 21 gives true, so night runs from 21:00 to
            // 07:59.
            switch (this.nightMode) {
                case AUTO:
                    final int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    result = hourOfDay < 8 || hourOfDay > 20;
                    break;
                case OFF:
                    result = false;
                    break;
                default:
                    result = true;
                    break;
            }
        }
        
        return result;
    }
}
