package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * A flow pane arranging block widgets in rows of tiles
 */
@KeepName
public class ConstrainedFlowPane extends Pane {
	/**
	 * Node property key marking a table widget
	 */
	private static String TABLE = "ConstrainedFlowLayout-table";
	
	/**
	 * Node property key marking an assignment list widget
	 */
	private static String ASSIGNMENT_LIST = "ConstrainedFlowLayout-assignmentList";
	
	/**
	 * Defaults: 310 for an ordinary tile, and 550 as the minimum width of a table or assignment
	 * list.
	 */
	private final DoubleProperty tileWidth = new SimpleDoubleProperty(310);
	private final DoubleProperty specialTileWidth = new SimpleDoubleProperty(550);
	private final DoubleProperty vgap = new SimpleDoubleProperty(10);
	private final DoubleProperty hgap = new SimpleDoubleProperty(10);

	/**
	 * Marks the node as a widget holding tabular data
	 * @param node the list view or similar control
	 */
	public static void setTableConstraint(Node node) {
		node.getProperties().put(TABLE, true);
	}
	
	/**
	 * Marks the node as an assignment list
	 * @param node the list view or similar control
	 */
	public static void setAssignmentListConstraint(Node node) {
		node.getProperties().put(ASSIGNMENT_LIST, true);
	}

	/**
	 * Simple default constructor
	 */
	public ConstrainedFlowPane() {
		getStyleClass().add("constrained-flow-pane");
		getWidth();
	}

	/**
	 * Getter {@link #hgap}
	 *
	 * @return the {@link #hgap}
	 */
	public double getHgap() {
		return hgap.get();
	}

	/**
	 * A missing property counts as the default. Any other value must be a Boolean, or the cast
	 * throws ClassCastException.
	 */
	private boolean getOrDefault(Object prop, boolean defaultVal) {
	    return prop == null ? defaultVal : (boolean) prop;
	}
	
	/**
	 * Getter {@link #tileWidth}
	 *
	 * @return the {@link #tileWidth}
	 */
	public double getTileWidth() {
		return tileWidth.get();
	}

	/**
	 * Getter {@link #vgap}
	 *
	 * @return the {@link #vgap}
	 */
	public double getVgap() {
		return vgap.get();
	}

	/**
	 * Getter {@link #hgap}
	 *
	 * @return the {@link #hgap}
	 */
	public DoubleProperty hgapProperty() {
		return hgap;
	}

	/**
	 * Works in two passes. The first assigns the managed children to rows and finds the height of
	 * each row. The second sizes and places the tiles row by row.
	 */
	@Override
	protected void layoutChildren() {
		final Insets insets = getInsets();
		final double top = insets.getTop();
		final double left = insets.getLeft();
		final double right = insets.getRight();
		final double insideWidth = getWidth() - left - right;

		Bounds b = getParent().getLayoutBounds();
		
		final double widthInProperties = getTileWidth();
		final double specialTileWidthVal = specialTileWidth.get();
		
		double x = left;
		double y = top;
		int rowCounter = 0;

		final ObservableList<Node> children = getChildren();
		List<Row> rows = new ArrayList<Row>();
		rows.add(new Row());

		// create rows
		for (Node rawNode : children) {
			// Every child, managed or not, must be a BlockWidget, because the cast runs before the
			// managed check.
			BlockWidget node = (BlockWidget) rawNode;
			if (rawNode.isManaged()) {
				double tileWidth = widthInProperties;
				boolean isTable = getOrDefault(node.getProperties().get(TABLE), false);
				boolean isAssignmentList = getOrDefault(node.getProperties().get(ASSIGNMENT_LIST), false);
				
				// The table mark is checked first, so a node marked as both a table and a list is
				// laid out as a table. Example with inside width 1000 and hgap 10: a table is
				// max(990, 550) = 990 wide and a list is max(490, 550) = 550 wide.
				if (isTable) {
					tileWidth = Math.max(insideWidth - hgap.get(), specialTileWidthVal);
				} else if (isAssignmentList) { 
					tileWidth = Math.max((insideWidth / 2) - hgap.get(), specialTileWidthVal);
				}
				
				// The tile fits if it ends, with its trailing gap, within the right edge.
				// Otherwise it opens a new row.
				if (x + tileWidth + hgap.get() <= insideWidth + left) {
					x += tileWidth + hgap.get();
				} else {
					x = left;
					double prefHeight = rows.get(rowCounter).getPrefHeight();
					y = prefHeight + vgap.get();
					rowCounter++;
					rows.add(new Row());
					x += tileWidth + hgap.get();
				}
				
				// The counters are read in the second pass to take table and list widths out of
				// the width shared by plain tiles.
				if (isTable) {
					rows.get(rowCounter).addTable();
				} else if (isAssignmentList) {
					rows.get(rowCounter).addList();
				}
				
				rows.get(rowCounter).add(node);

				// A row is as tall as its tallest tile, measured at the width used for the fit
				// test.
				rows.get(rowCounter).tryForPrefHeight(node.prefHeight(tileWidth));
				if (isTable) {
					// A table also tries to reach the bottom of the parent, minus its title height
					// and 3 px. This can only raise the row height, never lower it.
					rows.get(rowCounter).tryForPrefHeight((b.getMaxY() - y - vgap.get() - node.getTitleBorderPane().heightProperty().get() - 3));
				}
			}
		}

		double yLayout = top;
		double calculatedTileWidth = 0;
		for (Row row : rows) {
			double tableWidth = Math.max(insideWidth, specialTileWidthVal);
			double listWidth = row.size() == 1 ? Math.max(insideWidth, specialTileWidthVal)
					: Math.max((insideWidth - vgap.get()) / (double)2, specialTileWidthVal);
			
			// The plain tile width is computed from the first row only and then reused by every
			// later row, as long as it is positive.
			if (calculatedTileWidth <= 0) {
				int list = row.getAssignmentLists();
				int tbl = row.getTables();
				
				if (row.size() - tbl - list > 0) {
					// Plain tiles share what is left after tables, lists and gaps, but are never
					// narrower than the tile width. Example: inside width 1000, three plain tiles
					// and gap 10 give (1000 - 20) / 3 = 326.67.
					calculatedTileWidth = (insideWidth - (tableWidth * tbl) - (list * listWidth) - (double) (row.size() - 1) * vgap.get()) / ((double)(row.size() - tbl - list));
					calculatedTileWidth = Math.max(calculatedTileWidth, widthInProperties);
				} else {
					calculatedTileWidth = widthInProperties;
				}
			}
			
			double xLayout = left;

			for (BlockWidget node : row) {
				double w = calculatedTileWidth;
				
				boolean isTable = getOrDefault(node.getProperties().get(TABLE), false);
				boolean isList = getOrDefault(node.getProperties().get(ASSIGNMENT_LIST), false);
				
				if (isTable) {
					w = tableWidth;	
				} else if (isList) {
					w = listWidth;
				}

				// Every tile in a row gets the full row height.
				node.resizeRelocate(xLayout, yLayout, w, row.getPrefHeight());
				
				if (isTable) {
					// let the table content take the available height
					VBox.setVgrow(node.getCenter(), Priority.ALWAYS);
				}
				xLayout += w + vgap.get();
			}
			yLayout += top + row.getPrefHeight() + hgap.get();
		}
		double oldPrefHeight = getPrefHeight();
		final double newHeight = yLayout;
		// The new preferred height is queued instead of set inside the layout pass, and only when
		// it differs by more than half a pixel. This keeps sub-pixel noise from starting another
		// layout.
		if (Math.abs(oldPrefHeight - newHeight) > 0.5) {
			UiThreadUtil.INSTANCE.runLater(() -> {
				setPrefHeight(newHeight);
				setNeedsLayout(false);
			});
		}
	}

	/**
	 * Setter {@link #hgap}
	 *
	 * @param value
	 *            the {@link #hgap}
	 */
	public void setHgap(double value) {
		hgap.set(value);
	}

	/**
	 * Setter {@link #tileWidth}
	 *
	 * @param value
	 *            the {@link #tileWidth}
	 */
	public void setTileWidth(double value) {
		tileWidth.set(value);
	}

	/**
	 * Setter {@link #vgap}
	 *
	 * @param value
	 *            the {@link #vgap}
	 */
	public void setVgap(double value) {
		vgap.set(value);
	}

	/**
	 * Getter {@link #tileWidth}
	 *
	 * @return the {@link #tileWidth}
	 */
	public DoubleProperty tileWidthProperty() {
		return tileWidth;
	}

	/**
	 * Getter {@link #vgap}
	 *
	 * @return the {@link #vgap}
	 */
	public DoubleProperty vgapProperty() {
		return vgap;
	}

	/**
	 * Utility class to hold rows for the {@link ConstrainedFlowPane}
	 */
	private static class Row extends ArrayList<BlockWidget> {
		/**
		 * Serial version ID
		 */
		private static final long serialVersionUID = 6844428302743529148L;
		
		/**
		 * Starts at 0 and only grows through tryForPrefHeight.
		 */
		private double prefHeight;
		private int tables = 0;
		private int assignmentLists = 0;

		/**
		 * Getter {@link #tables}
		 *
		 * @return the {@link #tables}
		 */
		public int getTables() {
			return tables;
		}
		
		/**
		 * Getter {@link #assignmentLists}
		 *
		 * @return the {@link #assignmentLists}
		 */
		public int getAssignmentLists() {
			return assignmentLists;
		}
		
		/**
		 * Adds a new list to the row
		 */
		public void addList() {
			this.assignmentLists++;
		}
		
		/**
		 * Adds a new table to the row
		 */
		public void addTable() {
			this.tables++;
		}

		/**
		 * Getter {@link #prefHeight}
		 *
		 * @return the {@link #prefHeight}
		 */
		public double getPrefHeight() {
			return prefHeight;
		}

		/**
		 * Try possible new prefheight that might exceed the current preferred
		 * height
		 * 
		 * @param toTest
		 *            perform this test to {@link #prefHeight}
		 */
		public void tryForPrefHeight(double toTest) {
			// Keeps the maximum. Smaller or negative candidates are ignored.
			if (toTest > this.prefHeight) {
				prefHeight = toTest;
			}
		}
	}
}
