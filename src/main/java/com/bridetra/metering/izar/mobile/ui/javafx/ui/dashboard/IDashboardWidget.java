package com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard;

import javafx.scene.Node;

/**
 * Interface of a widget that can be added to the dashboard.
 */
public interface IDashboardWidget {

    /**
     * @return the ui component that must return by this widget.
     */
    Node getUiComponent();
    
    /**
     * Lifecycle hooks; ConfigWidget leaves both empty.
     */
    void onEnter();
    void onLeave();
}
