/*
 * Builds an on-screen keyboard from the keyboard files a layout names, and turns key presses into
 * key events for the node that has the focus. The constructor builds one box of key rows per layer
 * and shows the letter layer. From then on, the layer property decides which box is the only child
 * shown. Each key button times its press: a release before the delay types the key, and a press
 * held past it types the key's first popup character. type maps each code to a layer change, the
 * shift toggle, an edit key or a character. Nothing is sent until setRobotHandler has been called.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.keyboard.control;

import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.event.FXRobotHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.event.KeyButtonEvent;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.SvgIconUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.XmlUtils;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import javafx.animation.PauseTransition;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import org.comtel.javafx.xml.layout.Keyboard;
import org.comtel.javafx.xml.layout.Layout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The virtual keyboard of one keyboard format: a letter layer and a symbol layer, read from the
 * keyboard files that the layout names. The keys are sent through the robot handler to the node
 * that has the focus.
 */
public final class KeyboardWidget extends VBox {

    private static final Logger LOG = LoggerFactory.getLogger(KeyboardWidget.class);

    /** Code of the shift key. */
    public static final int CODE_SHIFT = -1;
    /** Code of the key that switches between the letter and the symbol layer. */
    public static final int CODE_LAYER = -2;
    /** Code of the enter key. */
    public static final int CODE_ENTER = -4;
    /** Code of the backspace key. */
    public static final int CODE_BACKSPACE = -5;
    /** Code of the tab key. */
    public static final int CODE_TAB = -6;
    /** Code of the caret left key. */
    public static final int CODE_LEFT = -7;
    /** Code of the caret right key. */
    public static final int CODE_RIGHT = -8;

    /** Width and height of a key of width 1. */
    private static final double KEY_SIZE = 48.0;

    /** A press held this long is a long press. */
    private static final Duration LONG_PRESS_DELAY = Duration.millis(500);

    /**
     * Kept only so that load errors can name the layout's type.
     */
    private final Layout layout;

    /**
     * One box of key rows per layer. SYMBOL is present only when the layout names a symbol
     * keyboard, and showLayer falls back to ALPHA when it is missing.
     */
    private final Map<EnumKeyboardLayer, VBox> layers = new EnumMap<>(EnumKeyboardLayer.class);

    /**
     * The layer asked for; the listener set in the constructor shows the matching box on every
     * change. It can hold SYMBOL while ALPHA is shown, when the layout has no symbol keyboard.
     */
    private final ObjectProperty<EnumKeyboardLayer> layoutProperty = new SimpleObjectProperty<>(EnumKeyboardLayer.ALPHA);

    /**
     * Shared by all key buttons: their labels follow it, the shift key's selected style follows
     * it, and type clears it after one character.
     */
    private final BooleanProperty shiftProperty = new SimpleBooleanProperty(false);

    /**
     * Null until setRobotHandler is called; while null, character and edit keys are dropped, but
     * the shift and layer keys still act.
     */
    private FXRobotHandler robotHandler;

    /**
     * @param layout the keyboard format to show
     */
    public KeyboardWidget(final Layout layout) {
        super();
        this.layout = layout;
        getStyleClass().add("keyboard");
        setAlignment(Pos.CENTER);
        // The letter layer is always built. A load failure leaves it an empty box instead of
        // failing the constructor.
        layers.put(EnumKeyboardLayer.ALPHA, buildLayer(layout.getAlpha()));
        if (layout.getSymbol() != null) {
            layers.put(EnumKeyboardLayer.SYMBOL, buildLayer(layout.getSymbol()));
        }
        // The first layer is shown by a direct call below. The property already holds ALPHA, so no
        // change event would show it.
        layoutProperty.addListener((value, oldLayer, newLayer) -> showLayer(newLayer));
        showLayer(EnumKeyboardLayer.ALPHA);
    }

    /**
     * Reads one keyboard file and makes a row box per row and a key button per key, spaced 2
     * pixels apart. On an IOException the error is logged and the box comes back empty, so that
     * layer shows no keys.
     */
    private VBox buildLayer(final String path) {
        final VBox layer = new VBox(2);
        layer.setAlignment(Pos.CENTER);
        try {
            final Keyboard keyboard = XmlUtils.INSTANCE.loadKeyboard(path);
            for (final Keyboard.Row row : keyboard.getRow()) {
                final HBox rowBox = new HBox(2);
                rowBox.setAlignment(Pos.CENTER);
                for (final Keyboard.Key key : row.getKey()) {
                    rowBox.getChildren().add(new KeyButton(key));
                }
                layer.getChildren().add(rowBox);
            }
        } catch (final IOException e) {
            LOG.error("Cannot load keyboard {} of layout {}.", path, layout.getType(), e);
        }
        return layer;
    }

    /**
     * setAll replaces every child, so only one layer shows at a time. A layer without a box, such
     * as SYMBOL for a layout with no symbol file, shows the letter layer.
     */
    private void showLayer(final EnumKeyboardLayer layer) {
        final VBox shown = layers.containsKey(layer) ? layers.get(layer) : layers.get(EnumKeyboardLayer.ALPHA);
        getChildren().setAll(shown);
    }

    /**
     * @param handler the robot that sends the keys to the focused node
     */
    public void setRobotHandler(final FXRobotHandler handler) {
        this.robotHandler = handler;
    }

    /** @return true while the next letter is typed in upper case */
    public BooleanProperty getShiftProperty() {
        return shiftProperty;
    }

    /** @return the layer shown */
    public ObjectProperty<EnumKeyboardLayer> getLayoutProperty() {
        return layoutProperty;
    }

    /**
     * @param layer the layer to show
     */
    public void setKeyboardLayer(final EnumKeyboardLayer layer) {
        // Goes through the property, so the constructor's listener shows the layer and any other
        // listener of the property sees the change.
        layoutProperty.set(layer);
    }

    /**
     * Acts on one press of a key: shift toggles, the layer key flips between ALPHA and SYMBOL,
     * five codes are sent as edit-key presses, and a positive code types a character. Code 0 and
     * negative codes not listed here do nothing.
     */
    private void type(final Keyboard.Key key, final boolean longPress) {
        final int code = key.getCodes();
        switch (code) {
            case CODE_SHIFT:
                shiftProperty.set(!shiftProperty.get());
                break;
            case CODE_LAYER:
                layoutProperty.set(layoutProperty.get() == EnumKeyboardLayer.ALPHA ? EnumKeyboardLayer.SYMBOL : EnumKeyboardLayer.ALPHA);
                break;
            case CODE_ENTER:
                sendKey(KeyCode.ENTER);
                break;
            case CODE_BACKSPACE:
                sendKey(KeyCode.BACK_SPACE);
                break;
            case CODE_TAB:
                sendKey(KeyCode.TAB);
                break;
            case CODE_LEFT:
                sendKey(KeyCode.LEFT);
                break;
            case CODE_RIGHT:
                sendKey(KeyCode.RIGHT);
                break;
            default:
                if (code > 0) {
                    final String popup = key.getPopupCharacters();
                    // On a long press of a key with popup characters, the first popup character is
                    // typed. Otherwise the code itself is the character, e.g. code 97 gives 'a'. A
                    // long press of a key without popup characters types the same as a short one.
                    char character = longPress && popup != null && !popup.isEmpty() ? popup.charAt(0) : (char) code;
                    // Shift upper-cases popup characters too, e.g. 'a' with shift on gives 'A'.
                    if (shiftProperty.get()) {
                        character = Character.toUpperCase(character);
                        // Shift holds for one letter only.
                        shiftProperty.set(false);
                    }
                    // Shift is cleared above even when no robot handler is set to receive the
                    // letter.
                    if (robotHandler != null) {
                        robotHandler.sendCharacter(character);
                    }
                }
                break;
        }
    }

    /**
     * Shared by the five edit keys; the key is dropped while no robot handler is set.
     */
    private void sendKey(final KeyCode code) {
        if (robotHandler != null) {
            robotHandler.sendKey(code);
        }
    }

    /**
     * One key; a press held for the long-press delay is a long press.
     */
    private final class KeyButton extends Button implements ILongPressable {

        /**
         * Handlers of the two press kinds, exposed through ILongPressable. The constructor sets
         * both to call type, and a caller may replace them; a null handler makes that press do
         * nothing.
         */
        private final ObjectProperty<EventHandler<? super KeyButtonEvent>> onLongPressed = new SimpleObjectProperty<>();

        private final ObjectProperty<EventHandler<? super KeyButtonEvent>> onShortPressed = new SimpleObjectProperty<>();

        /**
         * Restarted on each press. If it runs the full 500 ms before the release, the press is a
         * long one.
         */
        private final PauseTransition longPressTimer = new PauseTransition(LONG_PRESS_DELAY);

        /**
         * Set when the timer fires, so the release that follows does not also fire a short press.
         * Cleared on each new press.
         */
        private boolean longPressFired;

        KeyButton(final Keyboard.Key key) {
            super();
            getStyleClass().add("key-button");
            // Not focus traversable, so pressing the key does not take the focus from the node
            // that the keys are sent to.
            setFocusTraversable(false);
            // Sized from the key width: a key of width 2 is 96 by 48 pixels. The minimum equals
            // the preferred size, so a row cannot squeeze its keys.
            setPrefSize(KEY_SIZE * key.getKeyWidth(), KEY_SIZE);
            setMinSize(KEY_SIZE * key.getKeyWidth(), KEY_SIZE);
            // An icon wins over a label; a key with neither stays blank.
            if (key.getKeyIcon() != null) {
                setGraphic(SvgIconUtils.INSTANCE.getIcon(key.getKeyIcon()));
            } else if (key.getKeyLabel() != null) {
                final String label = key.getKeyLabel();
                // Bound rather than set, so every label follows the shift state. Locale.ROOT keeps
                // upper-casing the same whatever the device language.
                textProperty().bind(Bindings.when(shiftProperty)
                        .then(label.toUpperCase(Locale.ROOT)).otherwise(label));
            }
            // Only the shift key shows the selected pseudo-class while shift is on.
            if (key.getCodes() == CODE_SHIFT) {
                shiftProperty.addListener((value, oldShift, newShift) -> pseudoClassStateChanged(
                        PseudoClass.getPseudoClass("selected"), newShift));
            }
            // Both handlers call type on the same key; only the long-press flag differs.
            onShortPressed.set(event -> type(key, false));
            onLongPressed.set(event -> type(key, true));
            // Fires the long press while the press is still held, so its character appears before
            // the release.
            longPressTimer.setOnFinished(event -> {
                longPressFired = true;
                fire(onLongPressed.get(), KeyButtonEvent.LONG_PRESSED);
            });
            // Any mouse button starts the timer; playFromStart restarts it if it was already
            // running.
            addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
                longPressFired = false;
                longPressTimer.playFromStart();
            });
            // The timer is stopped first, so a release before the delay can no longer turn into a
            // long press.
            addEventHandler(MouseEvent.MOUSE_RELEASED, event -> {
                longPressTimer.stop();
                if (!longPressFired) {
                    fire(onShortPressed.get(), KeyButtonEvent.SHORT_PRESSED);
                }
            });
        }

        /**
         * Calls the handler directly, with an event whose source and target are this key, instead
         * of dispatching it through the scene.
         */
        private void fire(final EventHandler<? super KeyButtonEvent> handler,
                final EventType<KeyButtonEvent> type) {
            if (handler != null) {
                handler.handle(new KeyButtonEvent(this, this, type));
            }
        }

        @Override
        public ObjectProperty<EventHandler<? super KeyButtonEvent>> onLongPressedProperty() {
            return onLongPressed;
        }

        @Override
        public ObjectProperty<EventHandler<? super KeyButtonEvent>> onShortPressedProperty() {
            return onShortPressed;
        }
    }
}
