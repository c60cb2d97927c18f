/*
 * Derives live, bound widths for block widgets from the main navigation width, and finds the block
 * widget that encloses a node. The shorter width overloads fill in DEFAULT_MARGIN and
 * DEFAULT_SPACING or read the width from the screen controller, and all of them end in the
 * four-argument calculateWidth.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.DoubleExpression;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ObservableDoubleValue;
import javafx.scene.Node;

public class BlockWidgetUtil {

  public static final BlockWidgetUtil INSTANCE = new BlockWidgetUtil();

  public static final int DEFAULT_MARGIN = 30;
  public static final int DEFAULT_SPACING = 10;
  /**
   * Subtracted from the screen width, together with both margins, in calculateWidth and
   * calculateWidthTotal.
   */
  public static final int SCROLL_BAR_WIDTH = 18;

  /**
   * The constructor.
   */
  private BlockWidgetUtil() {
  }

  public ObservableDoubleValue calculateWidth(final double minWidth, final IScreenController screenController) {
    return calculateWidth(minWidth, DEFAULT_MARGIN, DEFAULT_SPACING, screenController);
  }

  public ObservableDoubleValue calculateWidth(final double minWidth, final double margin, final double spacing,
      final IScreenController screenController) {
    return calculateWidth(minWidth, margin, spacing, screenController.getNavigationMain().widthProperty());
  }

  public ObservableDoubleValue calculateWidth(final double minWidth, final ReadOnlyDoubleProperty screenWidthProperty) {
    return calculateWidth(minWidth, DEFAULT_MARGIN, DEFAULT_SPACING, screenWidthProperty);
  }

  public ObservableDoubleValue calculateWidth(final double minWidth, final double margin, final double spacing, final ReadOnlyDoubleProperty screenWidthProperty) {
    DoubleBinding widthBlockWidgetBinding = screenWidthProperty.subtract(SCROLL_BAR_WIDTH + (2 * margin) - spacing);
    IntegerProperty numberOfColumnsProperty = new SimpleIntegerProperty();
    // The column count is how many (minWidth + spacing) units fit; the integer property truncates
    // the quotient.
    numberOfColumnsProperty.bind(widthBlockWidgetBinding.divide(minWidth + spacing));
    // max(..., 1) keeps the divisor at least one when the screen is narrower than a column, so a
    // single block then spans the whole area.
    DoubleBinding result = widthBlockWidgetBinding.divide(Bindings.max(numberOfColumnsProperty, 1));
    // Example with width 1000, margin 30, spacing 10 and minWidth 200: 1000-68=932, 932/210 gives
    // 4 columns, 932/4=233, and minus 10.5 yields 222.5.
    return result.subtract(spacing + 0.5);
  }

  public ObservableDoubleValue calculateWidthTotal(final IScreenController screenController) {
    return calculateWidthTotal(DEFAULT_MARGIN, screenController);
  }

  public ObservableDoubleValue calculateWidthTotal(final double margin, final IScreenController screenController) {
    DoubleExpression screenWidth = screenController.getNavigationMain().widthProperty();
    // With the default margin, a width of 1000 becomes 1000-(18+60)=922.
    return screenWidth.subtract(SCROLL_BAR_WIDTH + (2 * margin));
  }

  public BlockWidget findBlockWidgetParent(final Node blockWidgetChild) {
    BlockWidget result = null;
    Node currentNode = blockWidgetChild;
    // The search starts at the parent, so the node itself is never returned; reaching the root
    // yields null.
    while (currentNode.getParent() != null) {
      currentNode = currentNode.getParent();
      if (currentNode instanceof BlockWidget) {
        result = (BlockWidget) currentNode;
        break;
      }
    }
    return result;
  }

}
