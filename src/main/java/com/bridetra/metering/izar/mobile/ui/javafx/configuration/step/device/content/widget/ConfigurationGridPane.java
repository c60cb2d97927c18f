package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.ValidityBinding;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.geometry.Insets;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;

/**
 * GridPane used to build GUI configuration field. Modified variant of {@link javafx.scene.layout.GridPane}, that contains the width and gaps of
 * different columns. The first column of the grid pane contains always the text and the second the fields, so no further chagnes are required...
 *
 */
@Keep
@KeepName
public class ConfigurationGridPane extends GridPane {

	/**
	 * the height of the rows within the grid pane - that prevents resizing of the row
	 */
	public static final double ROW_MIN_HEIGHT = 30D;
	/**
	 * One value is used for both the horizontal and vertical gap.
	 */
	private static final double SUBGROUP_GAP = 5;
	private static final double SUBGROUP_INSETS = 5;

	/** manages the validity of the children of this grid */
	private final ValidityBinding validityBinding = new ValidityBinding();


	/**
	 * Instantiates a new instance of ConfigurationGridPane. This grid pane only contains two columns!
	 * <ol>
	 * <li>column contains the text (40% width)</li>
	 * <li>column contains the fields (60% width)</li>
	 * </ol>
	 */
	public ConfigurationGridPane() {
		// initialize default gaps and insets etc...
		this.setHgap(SUBGROUP_GAP);
		this.setVgap(SUBGROUP_GAP);
		this.setPadding(new Insets(SUBGROUP_INSETS));


		// create and add the two columns...
		final ColumnConstraints col1Constraints = new ColumnConstraints();
		col1Constraints.setPercentWidth(40D);
		getColumnConstraints().add(col1Constraints);
		final ColumnConstraints col2Constraints = new ColumnConstraints();
		col2Constraints.setPercentWidth(60D);
		getColumnConstraints().add(col2Constraints);


	}

	/**
	 * Set a new border width for the first column. All other column withe were set to 100-custom.
	 * @param customColumnWidth  1.. 100 for the first column
	 */
	public void setCustomColumnWidth(final double customColumnWidth) {

		// Clearing first means repeated calls replace the two columns instead of appending more.
		getColumnConstraints().clear();

		// initialize default gaps and insets etc...
		this.setHgap(SUBGROUP_GAP);
		// Gaps and padding are reset to the defaults, overriding any values set since
		// construction.
		this.setVgap(SUBGROUP_GAP);
		this.setPadding(new Insets(SUBGROUP_INSETS));


		// create and add the two columns...
		final ColumnConstraints col1Constraints = new ColumnConstraints();
		// The value is not range-checked. For example, 30 gives columns of 30% and 70%, so the two
		// always sum to 100.
		col1Constraints.setPercentWidth(customColumnWidth);
		getColumnConstraints().add(col1Constraints);
		final ColumnConstraints col2Constraints = new ColumnConstraints();
		col2Constraints.setPercentWidth(100D - customColumnWidth);
		getColumnConstraints().add(col2Constraints);
	}


	/**
	 * Gets the validity binding to manage the binding of children of this grid.
	 *
	 * @return the validity binding
	 */
	public final ValidityBinding validityBinding() {
		// The same instance is returned for the lifetime of the grid.
		return validityBinding;
	}

}
