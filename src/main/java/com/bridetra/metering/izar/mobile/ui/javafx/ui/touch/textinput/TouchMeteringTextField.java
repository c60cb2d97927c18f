package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;

import javafx.beans.property.LongProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.geometry.Pos;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

/**
 * This TouchTextField is a special number input field showing an eight digit value.<br/>
 * The monitored value of the number defines how many trailing digits are shown red.
 *
 */
public class TouchMeteringTextField extends TouchNumberTextField {
    private Integer redDigitCount;

    /**
     * Getter red Digit Count
     * @return The red digit count
     */
    public Integer getRedDigitCount() {
        return redDigitCount;
    }

    /**
     * Setter red Digit Count
     * @param redDigitCount The red digit count
     */
    public void setRedDigitCount(final Integer redDigitCount) {
        this.redDigitCount = redDigitCount;
    }

    /**
     * Constructor.
     *
     * @param value Source data
     */
    public TouchMeteringTextField(final DmNumber value) {
        super(false);
        setMaxWidth(140);
        // set alignment
        setAlignment(Pos.CENTER);

        getStyleClass().add("metering-field-black-red");
        // set value without red digits
        setText(String.valueOf(String.format("%08d", value.longValue())));
        redDigitCount = value.getMonitoredValue();

        final LongProperty vifProperty = new SimpleLongProperty(redDigitCount);
        vifProperty.addListener((observable, old, number) -> {
                updateRedDigits(number);

        });

        // Over eight characters, the first is dropped, so digits shift in from the right:
        // "000001234" becomes "00001234". Otherwise the text is padded again. The nested change
        // sees the same string, which ends the chain. Text that is not a number makes Long.valueOf
        // throw.
        this.textProperty().addListener((observable, old, text) -> {
            if (this.getText().length() > 8) {
                setText(this.getText().substring(1, 9));
            } else {
                setText(String.format("%08d", Long.valueOf(text)));
            }
        });

        // update red digits
        updateRedDigits(redDigitCount);
    }

    /**
     * Update red digits from the given value and apply the metering style.<br/>
     * A value up to 19 gives 3 red digits, 20 gives 2, 21 gives 1 and 22 or more keeps all digits black.
     *
     * @param value Defines the count of red numbers.
     */
    public final void updateRedDigits(final Number value) {
        // calculate the red spot with VIF
        int redDigits = 0;
        // 19 or less gives 3, 20 gives 2, 21 gives 1, and 22 or more gives 0.
        if (value.intValue() <= 19) {
            redDigits = 3;
        } else if (value.intValue() == 20) {
            redDigits = 2;
        } else if (value.intValue() == 21) {
            redDigits = 1;
        } else if (value.intValue() >= 22) {
            redDigits = 0;
        }
        // set metering style
        double width = 0;
        final String currntText = this.getText();
        final Text text = new Text(currntText);
        // Measured in bold 24 regardless of the field's own size, and from the current text, so
        // call this after the text is set.
        text.setFont(Font.font(getFont().getStyle(), FontWeight.BOLD, 24));
        width = text.getLayoutBounds().getWidth();
        // Empty space on each side of the centred text. Example: max width 140 and text width 100
        // give 20. Three red digits then give (3/8·100 + 20) / 140 = 41.07% red and 58.93% black.
        final double rightPlace = (this.getMaxWidth() - width) / 2;
        double redPosition = 0;
        if (redDigits == 0) {
            redPosition = 0;
        } else {
            redPosition = redDigits / 8d;
            redPosition = redPosition * width + rightPlace;
            redPosition = (redPosition / this.getMaxWidth() * 100);
        }
        final double blacksize = 100 - redPosition;
        this.setStyle("-fx-background-color: linear-gradient(to right, black " + blacksize + "% , red " + redPosition + "%);");
    }
}
