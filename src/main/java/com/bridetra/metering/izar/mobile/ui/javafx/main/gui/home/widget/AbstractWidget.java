package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard.IDashboardWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;

import javafx.application.Platform;
import javafx.geometry.BoundingBox;
import javafx.scene.image.ImageView;

/**
 * Abstract parent of all widgets. <br/>
 * This top-level class contains methods and data used by other widgets.
 */
public abstract class AbstractWidget implements IDashboardWidget
{
    /**
     * The JFX view
     */
    private final SimpleGroupWidget widget;

    /**
     * Constructor of the AbstractWidget.
     * 
     * @param pTitleId
     *            title
     * @param pIconId
     *            the icon
     */
    public AbstractWidget(String pTitleId, String pIconId)
    {
        super();
        widget = new SimpleGroupWidget(pTitleId);

        // The icon is fitted to 64 px high, matching the 64x64 box the SVG is rendered into.
        final ImageView icon = widget.getIcon();
        icon.setFitHeight(64);
        ImageLoader.loadSvgImage(icon, pIconId, new BoundingBox(0, 0, 64, 64));

        // Equal preferred, minimum and maximum heights pin every widget to 90 px, so content
        // cannot make it taller.
        widget.setPrefWidth(290);
        widget.setPrefHeight(90);
        widget.setMinHeight(90);
        widget.setMaxHeight(90);
        widget.getStyleClass().addAll("simpleDashboardWidget");

        // Event handling
        widget.setOnMouseClicked(event -> onClick());
    }

    @Override
    public SimpleGroupWidget getUiComponent()
    {
        return widget;
    }

    /**
     * Update UI from the JFX thread
     */
    protected final void refreshUiJfxThread()
    {
        // Schedules refreshUi on the JavaFX application thread and returns at once, so subclasses
        // may call it from any thread.
        Platform.runLater(this::refreshUi);
    }

    /**
     * Handles the mouse click.
     */
    protected abstract void onClick();

    /**
     * Refresh UI.
     */
    protected abstract void refreshUi();
}
