/*
 * Lifecycle contract for a light view: root node, open, close, escape and refresh callbacks.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.common;

import javafx.scene.Node;

public interface ILightView {

    public Node getRootNode();

    public void onClose();

    public void onOpen();

    void handleEscape();

    public void refresh();

}
