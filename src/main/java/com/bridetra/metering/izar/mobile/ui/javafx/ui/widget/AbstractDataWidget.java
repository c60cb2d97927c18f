package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Label;

/**
 * A widget is a container (in a way comparable to a UI Bean)
 * Each List entry is represented by a widget
 * Each widget knows the current data (bean) and can switch into the bean
 * A Widget does know the UI elements.
 * @param <T> Bean
 * @param <U> Node, e.g. a VBox or HBox
 */
public abstract class AbstractDataWidget<T, U extends Node>
{
    public static final int STATUS_SPACING = 3;
    private static final String SELECTED = "selected";
    private final U mainPanel;
    /**
     * Returned directly by its getter, so subclasses register their labels by adding to this list.
     */
    private final List<Label> lablesToChangeTextColor;
    private T currentBean;

    /**
     * @param newBean
     */
    public void setCurrentBean(final T newBean)
    {
        this.currentBean = newBean;
    }

    /**
     * @return the mainPanel
     */
    public U getMainPanel()
    {
        return mainPanel;
    }

    /**
     * @return the currentBean
     */
    public T getCurrentBean()
    {
        return currentBean;
    }

    /**
     * Constructor
     * @param panel
     */
    public AbstractDataWidget(final U panel)
    {
        super();

        lablesToChangeTextColor = new ArrayList<>();
        this.mainPanel = panel;
    }

    /**
     * @return the lablesToChangeTextColor
     */
    public List<Label> getLablesToChangeTextColor()
    {
        return lablesToChangeTextColor;
    }

    public abstract void updateItem(final T meter);

    /**
     * Refresh the backgroundcolor according the parameter
     * @param selected
     */
    public final void refreshBackgroundColor(final boolean selected)
    {
        // The class list is read here, on the caller's thread, before the UI task runs. The task
        // decides from this snapshot, so it adds "selected" only if absent and removes it only if
        // present.
        final boolean itemSelected = mainPanel.getStyleClass().contains(SELECTED);

        // This code must run in JavaFX thread
        UiThreadUtil.INSTANCE.runInUi(() -> {
            if (selected && !itemSelected)
            {
                mainPanel.getStyleClass().add(SELECTED);
            }
            else if (!selected && itemSelected)
            {
                mainPanel.getStyleClass().remove(SELECTED);
            }
        });
    }

    public boolean isSelected()
    {
        return mainPanel.getStyleClass().contains(SELECTED);
    }

    /**
     * Refresh the backgroundcolor according the parameter
     * @param selected
     * @param done
     * @param severities
     */
    public final void refreshBackgroundColor(final boolean selected, final EnumDone done, final MeteringPointSeverities severities)
    {
        // Every state class, the inline style and the label styles are cleared first. Only the
        // state chosen below survives from earlier calls.
        mainPanel.getStyleClass().removeAll("skip", "done");
        mainPanel.getStyleClass().removeAll(SeverityHelper.INSTANCE.getStyleClassList());
        mainPanel.setStyle(null);
        setLabelStyle(null);

        // A non-empty, activated severity takes precedence over skip/done. With null severities
        // only skip/done apply. done must not be null when the isDone() check is reached.
        if (severities != null)
        {

            final Severity severity = severities.getHighestSeverity();
            if (!severities.isEmpty() && SeverityHelper.INSTANCE.isActivated(severity))
            {
                mainPanel.getStyleClass().add(SeverityHelper.INSTANCE.convertToStyleclassName(severity, true, null));
                setLabelStyle(SeverityHelper.INSTANCE.getTextStyle(severity));
            }
            else if (EnumDone.SKIPPED == done)
            {
                mainPanel.getStyleClass().add("skip");
            }
            else if (done.isDone())
            {
                mainPanel.getStyleClass().add("done");
            }
        }
        else if (EnumDone.SKIPPED == done)
        {
            mainPanel.getStyleClass().add("skip");
        }
        else if (done.isDone())
        {
            mainPanel.getStyleClass().add("done");
        }

        // The selection class is handled last. Unlike the clearing above, which happens on the
        // caller's thread, it is applied on the JavaFX thread.
        refreshBackgroundColor(selected);
    }

    /**
     * Applies to every label registered through getLablesToChangeTextColor(). A null style removes
     * the inline text color.
     */
    private void setLabelStyle(final String newStyle)
    {
        for (final Label label : lablesToChangeTextColor)
        {
            label.setStyle(newStyle);
        }
    }
}
