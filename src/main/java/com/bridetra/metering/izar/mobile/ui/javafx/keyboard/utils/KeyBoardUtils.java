/*
 * Keeps one keyboard widget per locale and format pair and puts it at the end of a given VBox.
 * showKeyboard reads the current locale from I18nManager. It then reuses a cached widget,
 * resetting it first, or builds one through KeyboardFactory. Before adding the widget to the new
 * panel, it takes every KeyboardWidget out of the panel that received the last one. The cache and
 * currentPanel belong to the single INSTANCE and carry over between calls.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.KeyboardFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.control.EnumKeyboardLayer;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.control.KeyboardWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.event.FXRobotHandler;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.layout.VBox;

/**
 * Display the keyboard into the panel
 *
 */
public final class KeyBoardUtils {
    public static final KeyBoardUtils INSTANCE = new KeyBoardUtils();

    /**
     * The key holds the requested format even when a NORMAL fallback was built, so a later call
     * with the same pair gets that fallback without asking the factory again.
     */
    private final Map<Pair<Locale, EnumKeyboardFormat>, KeyboardWidget> cache = new HashMap<>();
    /**
     * Null until the first call with a non-null panel.
     */
    private VBox currentPanel;

    private KeyBoardUtils() {

    }

    /**
     * Show the keyboard for the given locale and format.
     */
    public void showKeyboard(VBox panel, EnumKeyboardFormat keyFormat) {
        // A null panel makes the call do nothing, leaving the cache and currentPanel unchanged.
        if (panel != null) {
            Locale locale = I18nManager.INSTANCE.getLocale();

            Pair<Locale, EnumKeyboardFormat> keyCache = new Pair<Locale, EnumKeyboardFormat>(locale, keyFormat);
            KeyboardWidget keyboard = cache.get(keyCache);
            if (keyboard == null) {
                keyboard = KeyboardFactory.INSTANCE.createKeyboard(locale, keyFormat);
                if (keyboard == null) {
                    // When the factory has no keyboard for the requested format, a NORMAL one for
                    // the same locale is built instead.
                    keyboard = KeyboardFactory.INSTANCE.createKeyboard(locale, EnumKeyboardFormat.NORMAL);
                }
                // The handler is set only when the widget is created, so a cached widget keeps the
                // scene of the panel it was first shown in.
                keyboard.setRobotHandler(new FXRobotHandler(panel.getScene()));
                cache.put(keyCache, keyboard);
            }
            else{
            	// Sets a reused keyboard back to unshifted and the alpha layer, so it does not
            	// reappear in the state left from its last use.
            	keyboard.getShiftProperty().set(false);
            	keyboard.setKeyboardLayer(EnumKeyboardLayer.ALPHA);
            }

            if (currentPanel != null) {
            	List<Node> toBeRemoved = new LinkedList<Node>();// mandatory to do not throw
                // java.util.ConcurrentModificationException
                for (Node node : currentPanel.getChildren()) {
                    // Matches any keyboard, not only the one about to be shown, so a keyboard of
                    // another locale or format left in the old panel goes too.
                    if (node instanceof KeyboardWidget) {
                    	toBeRemoved.add(node);
                    }
                }
                if (!toBeRemoved.isEmpty()) {
                    currentPanel.getChildren().removeAll(toBeRemoved);
                }
            }
            currentPanel = panel;
            // When panel is the same as the previous one, the removal above already took the
            // keyboard out, so it is not added twice.
            currentPanel.getChildren().add(keyboard);
        }
    }
}
