package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import javafx.scene.Node;
import javafx.scene.control.ListCell;
import lombok.Getter;

/**
 * Implementation for a not selectable list cell contaions a widget for a bean entry.
 * @param <T> Bean
 * @param <U> Node in Widget
 */
public abstract class AbstractNotSelectableCell<T, U extends Node> extends ListCell<T>
{

    @Getter
    private final AbstractDataWidget<T, U> data;
    @Getter
    private final U mainPanel;

    /**
     * Constructor
     * @param newData
     */
    public AbstractNotSelectableCell(final AbstractDataWidget<T, U> newData)
    {
        super();
        // The "unselectable" style class marks the cell. updateSelected is final and only
        // delegates, so subclasses cannot attach selection styling.
        getStyleClass().add("unselectable");
        data = newData;
        // newData must not be null. The panel is captured once.
        this.mainPanel = data.getMainPanel();
    }

    @Override
    public final void updateSelected(final boolean selected)
    {
        super.updateSelected(selected);
    }
}
