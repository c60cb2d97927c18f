package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import javafx.beans.property.StringProperty;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A widget with a key and a value property displayed below each other, with the value right-aligned.
 */
public final class KeyValueWidget extends VBox {

    /**
     * The parameter name, dimmed and small.
     */
    private final Label key;

    /**
     * The parameter value, highlighted.
     */
    private final Label value;

    /**
     * The text property of the key label.
     */
    private final StringProperty keyLabel;

    /**
     * The value label is inside the vBox.
     */
    private final VBox content;

    /**
     * The text property of the value label.
     */
    private final StringProperty valueLabel;

    /**
     * Ctor: builds the key label and the value container.
     */
    public KeyValueWidget() {
        this.key = new Label();
        this.value = new Label();
        // The label's own text property, so binding or setting it changes the shown key text
        // directly.
        this.keyLabel = key.textProperty();
        this.content = new VBox();
        this.valueLabel = value.textProperty();

        super.getStyleClass().add("keyValueWidget");

        key.getStyleClass().add("key");

        content.getStyleClass().add("value");

        content.setAlignment(Pos.TOP_RIGHT);
        // The value label is always the first child of the container; nodes from addValues are
        // placed after it, also right-aligned.
        content.getChildren().add(value);

        super.setAlignment(Pos.TOP_LEFT);
        super.getChildren().addAll(key, content);

        // Long values wrap onto further lines instead of being cut off with an ellipsis.
        value.setWrapText(true);

    }

    /**
     * @return the displayed key label
     */
    public Label getKey() {
        return key;
    }

    /**
     * @return the displayed value label
     */
    public Label getValue() {
        return value;
    }

    /**
     * @return the key property
     */
    public StringProperty getKeyLabel() {
        return keyLabel;
    }

    /**
     * @return the value property
     */
    public StringProperty getValueLabel() {
        return valueLabel;
    }

    /**
     * @return the keyLabel value from the {@link #getKeyLabel()}.
     */
    public String getKeyLabelStr() {
        return keyLabel.get();
    }

    /**
     * Sets the keyLabel to the specific value.
     *
     * @param keyLabel
     *            the new key text, trimmed.
     */
    public void setKeyLabelStr(String keyLabel) {
        // A bound JavaFX property throws on set, so any binding made through getKeyLabel() is
        // dropped first.
        this.keyLabel.unbind();
        // Null becomes "" and outer whitespace is stripped, e.g. "  Serial " shows as "Serial".
        this.keyLabel.set(StringUtils.trimToEmpty(keyLabel));
    }

    /**
     * Sets the valueLabel to the specific value.
     *
     * @param valueLabel
     *            the new value text, trimmed.
     */
    public void setValueLabelStr(String valueLabel) {
        this.valueLabel.unbind();
        // Same as for the key: unbind first, then store the trimmed text or "" for null.
        this.valueLabel.set(StringUtils.trimToEmpty(valueLabel));
    }

    /**
     * Add at least a {@link Node} to the value container.
     *
     * @param list
     *            the nodes to add.
     */
    public void addValues(Node... list) {
        content.getChildren().addAll(list);
    }

}
