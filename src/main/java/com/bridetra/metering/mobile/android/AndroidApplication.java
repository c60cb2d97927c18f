/*
 * Entry point that starts the JavaFX application from this JavaFXApp subclass.
 */
package com.bridetra.metering.mobile.android;

import javafx.application.Application;

public class AndroidApplication extends JavaFXApp {

    public static void main(String[] args) {
        Application.launch(args);
    }
}
