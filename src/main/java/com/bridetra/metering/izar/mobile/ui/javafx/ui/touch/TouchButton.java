/*
 * A Button that marks itself clickable for CSS and adds a pressed style class while a finger is
 * down, giving touch input visual feedback. Every instance registers the same stateless handler,
 * which finds its button through the event source.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.TouchEvent;

@KeepName
@KeepPublicGettersSetters
public class TouchButton extends Button {

    private static final String CLICKABLE = "clickable";
    private static final String TOUCH_DOWN = "pressed";
    /**
     * Static, so one handler is shared by all buttons. It acts only when the source is a Button,
     * and touch types other than press and release, such as moves, are ignored.
     */
    private static EventHandler<TouchEvent> touchHandler = event -> {
        if (event.getSource() instanceof Button) {
            Button b = (Button) event.getSource();
            if (event.getEventType().equals(TouchEvent.TOUCH_PRESSED)) {
                b.getStyleClass().add(TOUCH_DOWN);
            } else if (event.getEventType().equals(TouchEvent.TOUCH_RELEASED)) {
                b.getStyleClass().remove(TOUCH_DOWN);
            }
        }
    };

    public TouchButton() {
        addEventHandler(TouchEvent.ANY, touchHandler);
        getStyleClass().add(CLICKABLE);
    }

    public TouchButton(final String text) {
        super(text);
        addEventHandler(TouchEvent.ANY, touchHandler);
        getStyleClass().add(CLICKABLE);
    }

    public TouchButton(final String text, final Node graphic) {
        super(text, graphic);
        addEventHandler(TouchEvent.ANY, touchHandler);
        getStyleClass().add(CLICKABLE);
    }
}
