/*
 * Draws a tour's progress as a 22-pixel-high bar made of five adjacent thick horizontal lines:
 * done points, then high, medium and low severity, then the unread rest. bind scales each count to
 * the pane width through live JavaFX bindings, so the segments resize when the counts or the width
 * change. Each line starts where the previous one ends, and the severity segments are cut from the
 * right end of the done portion. unbind releases those bindings again.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.NumberBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Line;
import javafx.scene.shape.StrokeLineCap;
import javafx.scene.shape.StrokeLineJoin;
import javafx.scene.shape.StrokeType;

public final class TourProgessBarWidget extends Pane {

    /**
     * Left inset of the bar; together with width minus 10 in bind it leaves 5 pixels free on each
     * side.
     */
    private static final double STAT_MARGIN = 5.0;

    /**
     * Used both as stroke width and, minus 1, as the y position: a centred 12-pixel stroke at y 11
     * covers y 5 to 17 inside the 22-pixel pane.
     */
    private static final double LINE_V = 12.0;

    /**
     * Creates new widget.
     */
    public TourProgessBarWidget() {
        super();
        initStatLine(lineRead, "#50B654");
        // A severity that is not activated keeps an unstyled line; bind gives it zero length, so
        // it is not drawn.
        if (SeverityHelper.INSTANCE.isActivated(Severity.HIGH)) {
            initStatLine(lineHigh, SeverityHelper.INSTANCE.getColorString(Severity.HIGH));
        }
        if (SeverityHelper.INSTANCE.isActivated(Severity.MEDIUM)) {
            initStatLine(lineMedium, SeverityHelper.INSTANCE.getColorString(Severity.MEDIUM));
        }
        if (SeverityHelper.INSTANCE.isActivated(Severity.LOW)) {
            initStatLine(lineLow, SeverityHelper.INSTANCE.getColorString(Severity.LOW));
        }
        initStatLine(lineUnread, "#393d3f");
        // All five lines are added even when not styled, so bind and unbind can treat them the
        // same way.
        getChildren().addAll(lineRead, lineHigh, lineMedium, lineLow, lineUnread);
        setMinHeight(22.0);
        setPrefHeight(22.0);
        setMaxHeight(22.0);
    }

    private void initStatLine(final Line line, final String color) {
        line.setStartY(LINE_V - 1);
        line.setEndY(LINE_V - 1);
        line.setStroke(Paint.valueOf(color));
        line.setStrokeType(StrokeType.CENTERED);
        line.setSmooth(true);

        line.setStrokeWidth(LINE_V);
        line.setStrokeLineJoin(StrokeLineJoin.MITER);
        // Butt caps end each stroke exactly at its x coordinates, so neighbouring segments touch
        // without overlapping.
        line.setStrokeLineCap(StrokeLineCap.BUTT);
        line.setFill(null);
    }

    /**
     * Field initializers run before the constructor body, so these lines already exist when the
     * constructor styles them, even though they are declared after it.
     */
    private final Line lineRead = new Line();

    private final Line lineHigh = new Line();

    private final Line lineMedium = new Line();

    private final Line lineLow = new Line();

    private final Line lineUnread = new Line();

    /**
     * Unbind underlying progress bar if present.
     *
     */
    public void unbind() {

        // The read line's start is a fixed value set in bind, so only its end needs releasing.
        lineRead.endXProperty().unbind();

        lineHigh.startXProperty().unbind();
        lineHigh.endXProperty().unbind();

        lineMedium.startXProperty().unbind();
        lineMedium.endXProperty().unbind();

        lineLow.startXProperty().unbind();
        lineLow.endXProperty().unbind();

        lineUnread.startXProperty().unbind();
        lineUnread.endXProperty().unbind();

    }

    /**
     * Bind view to tour bean model.
     *
     * @param tour UI model entity, never {@code null}
     */
    public void bind(final TourBean tour) {
        // Adding 0d turns each count into the double NumberBinding that the other overload takes.
        bind(tour.getSeverityHighCount().add(0d), tour.getSeverityMediumCountHighest().add(0d),
            tour.getSeverityLowCountHighest().add(0d), tour.getMeteringPointIsDoneCount().add(0d),
            tour.getPointTotalCount().add(0d));
    }

    /**
     * Binds the progress bar to given number bindings.
     *
     * @param severityHighCount count for HIGH severity
     * @param severityMediumCount count for MEDIUM severity
     * @param severityLowCount count for LOW severity
     * @param meteringPointIsDoneCount count of done points
     * @param pointTotalCount total amount of points
     */
    public void bind(final NumberBinding severityHighCount, final NumberBinding severityMediumCount,
        final NumberBinding severityLowCount, final NumberBinding meteringPointIsDoneCount,
        final NumberBinding pointTotalCount) {
        // Usable bar length: the pane width less the 5-pixel margin on each side.
        final DoubleBinding width = widthProperty().subtract(10.0);

        // smallest positive offset keeps the divisions defined for an empty tour
        final NumberBinding total = pointTotalCount.add(Double.MIN_NORMAL);

        // Zero-valued bindings stand in for severities that are not activated, so the subtractions
        // below have no effect for them.
        DoubleBinding stat_high = new SimpleDoubleProperty(0).add(0);
        DoubleBinding stat_medium = new SimpleDoubleProperty(0).add(0);
        DoubleBinding stat_low = new SimpleDoubleProperty(0).add(0);

        if (SeverityHelper.INSTANCE.isActivated(Severity.HIGH)) {
            stat_high = width.multiply(severityHighCount).divide(total);
        }

        if (SeverityHelper.INSTANCE.isActivated(Severity.MEDIUM)) {
            stat_medium = width.multiply(severityMediumCount).divide(total);
        }

        if (SeverityHelper.INSTANCE.isActivated(Severity.LOW)) {
            stat_low = width.multiply(severityLowCount).divide(total);
        }

        final DoubleBinding stat_read = width.multiply(meteringPointIsDoneCount).divide(total);

        // Example: width 200, 10 points, 6 done, 1 high, 1 medium, 0 low gives read 120 and high
        // and medium 20 each, so read spans 5–85, high 85–105, medium 105–125, low 125–125 and
        // unread 125–205.
        lineRead.startXProperty().set(STAT_MARGIN);
        // The max keeps the read end from moving left of the margin when severity counts take up
        // more than the done width.
        lineRead.endXProperty()
            .bind(Bindings.max(0, stat_read.subtract(stat_high).subtract(stat_medium).subtract(stat_low)).add(STAT_MARGIN));

        lineHigh.startXProperty().bind(lineRead.endXProperty());
        lineHigh.endXProperty().bind(stat_read.add(STAT_MARGIN).subtract(stat_medium).subtract(stat_low));

        lineMedium.startXProperty().bind(lineHigh.endXProperty());
        lineMedium.endXProperty().bind(stat_read.add(STAT_MARGIN).subtract(stat_low));

        lineLow.startXProperty().bind(lineMedium.endXProperty());
        lineLow.endXProperty().bind(stat_read.add(STAT_MARGIN));

        lineUnread.startXProperty().bind(lineLow.endXProperty());
        // The unread segment always runs to the right edge, width plus margin; with zero points
        // every other stat is 0, so it fills the whole bar.
        lineUnread.endXProperty().bind(width.add(STAT_MARGIN));
    }

}
