/*
 * Holds one doughnut slice: a fixed enum name and colour, plus observable value and arc start/stop
 * properties that DonutChart binds so the slice's position follows the running total.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.doughnut;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.paint.Color;

public final class ChartData
{
	private final DoubleProperty value;
	private final Enum<?> name;
	private final Color color;
	/**
	 * arcStart and arcStop are fractions of the full circle (0 to 1), not degrees; DonutChart
	 * multiplies them by 360.
	 */
	private final DoubleProperty arcStart, arcStop;

	public ChartData( final Enum<?> name, final Color color )
	{
		value = new SimpleDoubleProperty( 0.0 );
		arcStart = new SimpleDoubleProperty( 0.0 );
		arcStop = new SimpleDoubleProperty( 0.0 );

		this.name = name;
		this.color = color;
	}

	public Enum<?> getName()
	{
		return name;
	}

	public DoubleProperty getValue()
	{
		return value;
	}

	public Color getColor()
	{
		return color;
	}

	public DoubleProperty getArcStart()
	{
		return arcStart;
	}

	public DoubleProperty getArcStop()
	{
		return arcStop;
	}
}
