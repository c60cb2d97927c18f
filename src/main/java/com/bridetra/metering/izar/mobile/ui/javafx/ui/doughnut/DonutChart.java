/*
 * Draws a ring chart whose slices are ChartData entries, built entirely from JavaFX bindings, so
 * geometry and proportions recompute whenever the pane resizes or a value changes. Each added
 * slice's start is bound to the previous slice's stop, and its stop to its start plus its value
 * over the sum of all values. An Arc is then drawn from those fractions scaled to degrees. A
 * separate legend box gets one row per named slice, and callers must place getLegend() in the
 * scene themselves.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.doughnut;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.util.LinkedList;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.NumberBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableDoubleValue;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Arc;
import javafx.scene.shape.ArcType;
import javafx.scene.shape.Circle;
import javafx.scene.shape.StrokeLineCap;

public final class DonutChart extends Pane
{
	private final LinkedList<ChartData> data = new LinkedList<>();

	private final DoubleProperty total = new SimpleDoubleProperty();
	/**
	 * Starts as a zero-valued binding so that each addData wraps the previous sum with one more
	 * value, forming a chain; total is rebound to the newest link.
	 */
	private ObservableDoubleValue totalBind = new SimpleDoubleProperty( 0.0 ).add( 0.0 );

	private final ReadOnlyDoubleProperty curWidth, curHeight;
	private final NumberBinding radius;

	private final VBox legend;

	public DonutChart()
	{
		curWidth = widthProperty();
		curHeight = heightProperty();
		// The smaller pane side. Arcs take a third of it as radius and a quarter as stroke width,
		// so a 300x200 pane gives a radius of about 66.7 and a stroke of 50.
		radius = Bindings.min( curWidth, curHeight );

		// Full background ring, added first so the slices paint over it; its stroke is one pixel
		// wider, leaving a thin outline visible.
		final Arc arc = createArc();
		arc.setStartAngle( 0 );
		arc.setLength( 360 );
		arc.setStroke( Color.WHITESMOKE );
		arc.strokeWidthProperty().bind( radius.divide( 4 ).add( 1 ) );

		getChildren().add( arc );

		legend = new VBox( 5.0 );
		legend.setPadding( new Insets( 5 ) );
		legend.getStyleClass().add( "donut-chart-legend" );
	}

	public VBox getLegend()
	{
		return legend;
	}

	private Arc createArc()
	{
		final Arc arc = new Arc();
		arc.centerXProperty().bind( curWidth.divide( 2 ) );
		arc.centerYProperty().bind( curHeight.divide( 2 ) );
		arc.radiusXProperty().bind( radius.divide( 3 ) );
		arc.radiusYProperty().bind( radius.divide( 3 ) );
		arc.setType( ArcType.OPEN );

		arc.setFill( Color.TRANSPARENT );
		arc.setStrokeLineCap( StrokeLineCap.BUTT );
		return arc;
	}

	public void addData( final ChartData chartData )
	{
		// The first slice keeps arcStart at 0, so the slices start at angle 0.
		if( !data.isEmpty() )
		{
			// set the start point the last stop point
			chartData.getArcStart().bind( data.getLast().getArcStop() );
		}

		data.add( chartData );
		totalBind = chartData.getValue().add( totalBind );
		total.bind( totalBind );

		// set stop point
		chartData.getArcStop().bind( chartData.getArcStart().add( chartData.getValue().divide( total ) ) );

		// With values 2 and 6 (total 8), the first slice spans 0 to 0.25 (start 0°, length 90°)
		// and the second 0.25 to 1 (start 90°, length 270°).
		final Arc arc = createArc();
		arc.startAngleProperty().bind( chartData.getArcStart().multiply( 360 ) );
		arc.lengthProperty().bind( chartData.getArcStop().subtract( chartData.getArcStart() ).multiply( 360 ) );

		arc.setStroke( chartData.getColor() );
		arc.strokeWidthProperty().bind( radius.divide( 4 ) );

		getChildren().add( arc );

		final Enum<?> name = chartData.getName();
		// Unnamed slices are still drawn but get no legend row. The translated name is fixed when
		// the slice is added.
		if( name != null )
		{
			final StringProperty txt = new SimpleStringProperty();
			if( name instanceof Severity )
			{
				txt.set( SeverityHelper.INSTANCE.getFullTranslation( ( Severity ) name ) );
			}
			else
			{
				txt.set( I18nManager.INSTANCE.getMessage( I18nManager.INSTANCE.getPath( name ), name ) );
			}

			final Label text = new Label();
			// Shows, for example, "Name (12)", with the value rounded to no decimals and updated
			// live.
			text.textProperty().bind( txt.concat( " (" ).concat( chartData.getValue().asString( "%1.0f" ).concat( ')' ) ) );

			final Color color = chartData.getColor();
			final Circle circle = new Circle( 8, color );
			circle.setStroke( Color.WHITESMOKE );

			final HBox label = new HBox( 5, circle, text );
			legend.getChildren().add( label );
		}
	}
}
