package com.bridetra.metering.izar.mobile.ui.javafx.ui.tab;

import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;

import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

/**
 * The Interface TabElement.
 */
public interface ITabElement {

    /**
     * Function called to get the Node associated with this Panel.
     * @return the panel node.
     */
    Pane getPanelNode();

    /**
     * Function called to set the name of the panel.
     * @param component the Component to put the name on, can be null.
     * @return the name.
     */
    String getPanelName(Labeled component);

    /**
     * Function called to know if panel is initialized.
     * @return true, if is initialized.
     */
    boolean isInitialized();

    /**
     * Init method. If implemented computation of Panel content should be done inside.
     */
    void init();

    /**
     * Function called at the end of display.
     * @param refreshReference a final reference to the current screen.
     */
    void onDisplay(final AbstractScreen refreshReference);

    /**
     * Function called at leave screen by user.
     * @return true, if the screen can be left.
     */
    boolean onLeave();

    /**
     * Function called to know if scroll is wanted.
     * @return if scroll pane is enabled or not.
     */
    boolean isScrollWanted();

    /**
     * Function called to get screen section to display when requesting help.
     * @return the help section.
     */
    String getHelpSection();

}
