package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import javafx.scene.Node;
import javafx.scene.control.ListCell;
import lombok.Getter;

/**
 * Implementation for a select able list cell contaions a widget for a bean entry.
 * @param <T> Bean
 * @param <U> Node in Widget
 */
public abstract class AbstractSelectableCell<T, U extends Node> extends ListCell<T>
{

    @Getter
    private final AbstractDataWidget<T, U> data;
    @Getter
    private final U mainPanel;

    /**
     * Constructor
     * @param newData
     */
    public AbstractSelectableCell(final AbstractDataWidget<T, U> newData)
    {
        super();
        data = newData;
        this.mainPanel = data.getMainPanel();
    }

    @Override
    public final void updateSelected(final boolean selected)
    {
        // The super call runs first, so the cell's own selected state is current before the widget
        // is restyled.
        super.updateSelected(selected);
        final T curBean = data.getCurrentBean();
        // Empty cells, those without a bean, keep their styles. Only the "selected" class is
        // toggled here.
        if (curBean != null)
        {
            setStyles(selected);
        }
    }

    private void setStyles(final boolean selected)
    {
        data.refreshBackgroundColor(selected);
    }

}
