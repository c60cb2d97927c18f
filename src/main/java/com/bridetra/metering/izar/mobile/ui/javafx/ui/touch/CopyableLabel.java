package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import javafx.scene.control.TextArea;

/**
 * Read-only text area that wraps and is styled as a label, so its text can still be selected and
 * copied.
 */
public class CopyableLabel extends TextArea {

    /**
     * Default constructor with empty text.
     */
    public CopyableLabel() {
        this("");
    }

    /**
     * Constructor with text.
     *
     * @param text The text to display.
     */
    public CopyableLabel(final String text) {
        super(text);
        this.getStyleClass().add("copyable-label");
        setEditable(false);
        setPrefRowCount(0);
        setWrapText(true);
        setMinHeight(21.0);
    }
}
