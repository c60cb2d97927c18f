package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget;

import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

/**
 * Modified {@link Label} element. Will always have a fixed pref width.
 * <p>
 * Use {@link #addGrowListener(GridPane, int, int)} to add this to an existing gridpane.
 *
 *
 */
@KeepName
public class ConfigurationText extends Label {

	public static final String STYLE_PARAMETER_LABEL = "parameter-label";

	private static final int DEFAULT_NAMELABLE_WRAPWIDTH = 150;

	public ConfigurationText() {
		this.setWrapText(true);
		// A fixed preferred width with wrapping makes long names break onto more lines instead of
		// widening the column.
		setPrefWidth(DEFAULT_NAMELABLE_WRAPWIDTH);
		getStyleClass().add(STYLE_PARAMETER_LABEL);
	}

	/**
	 * Add this element to a grid pane
	 * @param gridPane
	 * @param colIndex
	 * @param rowIndex
	 */
	public void addGrowListener(final GridPane gridPane, final int colIndex, final int rowIndex) {
		// Only places this label in the given cell; no listener is registered.
		gridPane.add(this, colIndex, rowIndex);
	}

}
