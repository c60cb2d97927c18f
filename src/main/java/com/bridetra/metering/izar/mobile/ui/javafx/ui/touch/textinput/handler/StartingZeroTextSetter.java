/*
 * Packages a string and a TextField into a Runnable whose run passes both, unchanged, to a static
 * DigitFilter method, so that call can be handed off and executed later.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.handler;

import javafx.scene.control.TextField;

final class StartingZeroTextSetter implements Runnable
{
    private final String textField;
    private final TextField textBox;

    /**
     * The constructor is private, so instances come only from create.
     */
    private StartingZeroTextSetter(final String newTextFieldVal, final TextField newTextBox)
    {
        this.textField = newTextFieldVal;
        this.textBox = newTextBox;
    }

    public static Runnable create(final String newTextFieldVal, final TextField newTextBox)
    {
        return new StartingZeroTextSetter(newTextFieldVal, newTextBox);
    }

    @Override
    public void run()
    {
        DigitFilter._lambda$setTextFieldTextWithStartingZero$0(textField, textBox);
    }
}
