/*
 * Holds one shared progress indicator, built on the first getRootNode call and returned unchanged
 * by every later call, so all callers get the same node through INSTANCE.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.notification;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;

import javafx.scene.Node;

/**
 * Singleton pour AsynWait
 *
 */
public final class AsynWaitPluginWidget {
    public static final AsynWaitPluginWidget INSTANCE = new AsynWaitPluginWidget();

    private IzarProgressIndicator izarProgressIndicator;


    private AsynWaitPluginWidget() {
    }

    /**
     * Retourne l'indicateur de progression, créé et masqué au premier appel.
     */
    public Node getRootNode() {
        if (this.izarProgressIndicator == null) {
            this.izarProgressIndicator = new IzarProgressIndicator();
            this.izarProgressIndicator.setSizeWithoutBorder(30);
            this.izarProgressIndicator.setVisible(false);
            // Binding managed to visible makes the hidden indicator take no layout space; making
            // it visible later gives its place back.
            this.izarProgressIndicator.managedProperty().bind(this.izarProgressIndicator.visibleProperty());
        }

        return this.izarProgressIndicator;
    }
}
