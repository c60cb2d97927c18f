/*
 * Reorders JavaFX observable lists for move buttons: one-step moves swap selected items past
 * unselected neighbours in a copy that is published with one setAll, full moves relocate selected
 * items to either end in place, and pressLeftOrRight shifts a selection between two lists.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.collections.ObservableList;

public final class AssignmentListUtility {

  private AssignmentListUtility() {
  }

  public static <V> void pressMoveDown(final ObservableList<V> allItems, final ObservableList<V> selectedItems) {
    int numberOfSelectedItems = selectedItems.size();
    List<V> tempList = new ArrayList<>(allItems);
    if (numberOfSelectedItems > 0) {
      // Bottom-up order moves a selected block as one: [A,B,C,D] with B,C selected gives
      // [A,B,D,C], then [A,D,B,C]; a selected last item stays where it is.
      for (int i = allItems.size() - 2; i >= 0; i--) {
        V nextItem = tempList.get(i);
        V afterItem = tempList.get(i + 1);
        if (selectedItems.contains(nextItem) && !selectedItems.contains(afterItem)) {
          tempList.remove(i);
          tempList.remove(i);
          tempList.add(i, nextItem);
          tempList.add(i, afterItem);
        }
      }
      allItems.setAll(tempList);
    }
    tempList.clear();
  }
  
  public static <V> void pressLeftOrRight(final ObservableList<V> addTo, final ObservableList<V> removeFrom, final ObservableList<V> selected) {
    // Nulls are dropped from the caller's selected list itself, not from a copy.
    selected.removeAll(Collections.singleton(null));
    addTo.addAll(selected);
    removeFrom.removeAll(selected);
  }

  public static <V> void pressMoveUp(final ObservableList<V> allItems, final ObservableList<V> selectedItems) {
    int numberOfSelectedItems = selectedItems.size();
    List<V> tempList = new ArrayList<>(allItems);
    if (numberOfSelectedItems > 0) {
      // Top-down order likewise moves a block up: with C,D selected, [A,B,C,D] becomes [A,C,B,D],
      // then [A,C,D,B].
      for (int i = 0; i < allItems.size(); i++) {
        if (i > 0) {
          V nextItem = tempList.get(i);
          V beforeItem = tempList.get(i - 1);
          if (selectedItems.contains(nextItem) && !selectedItems.contains(beforeItem)) {
            tempList.remove(i - 1);
            tempList.remove(i - 1);
            tempList.add(i - 1, nextItem);
            tempList.add(i, beforeItem);
          }
        }
      }
      allItems.setAll(tempList);
    }
    tempList.clear();
  }

  public static <V> void pressFullUp(final ObservableList<V> allItems, final ObservableList<V> selectedItems) {
    // Inserting at 0 from the last selected item to the first keeps the selection's order on top:
    // [B,D] turns [A,B,C,D] into [B,D,A,C].
    for (int i = selectedItems.size() - 1; i >= 0; i--) {
      V selectedElement = selectedItems.get(i);
      boolean removed = allItems.remove(selectedElement);
      if (removed) {
        allItems.add(0, selectedElement);
      }
    }
  }

  public static <V> void pressFullDown(final ObservableList<V> allItems, final ObservableList<V> selectedItems) {
    int endIndex = allItems.size() - 1;
    for (int i = 0; i < selectedItems.size(); i++) {
      V selectedElement = selectedItems.get(i);
      boolean removed = allItems.remove(selectedElement);
      if (removed) {
        // After a removal endIndex equals the list size, so this appends; [A,C] turns [A,B,C,D]
        // into [B,C,D,A], then [B,D,A,C]. Items not in the list are skipped.
        allItems.add(endIndex, selectedElement);
      }
    }
  }
}
