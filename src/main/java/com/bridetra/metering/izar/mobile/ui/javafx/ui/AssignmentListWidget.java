/*
 * Builds a two-list assignment control: the left list holds items still available, the right list
 * holds assigned ones, and buttons or drag and drop move selected items between them. The
 * constructor can wrap either backing list in a SortedList for display, then init lays out the
 * panes (side by side, or stacked in compact mode), installs cell factories that register every
 * cell with the shared DragAndDropSupport, and binds the buttons' disabled state to the active,
 * readonly and size state. The button handlers copy the current selection, pass it with the
 * backing lists to AssignmentListUtility, notify the optional listener, then clear or restore the
 * selection. An assignment limit of -1 means no limit.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.AssignmentListUtility;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DragAndDropSupport;
import com.bridetra.metering.izar.mobile.ui.javafx.util.IAssignmentListSelectionListener;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.SelectionMode;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * 
 * Zuordnungswidget zur Zuordnung von Listenelementen aus einer Liste in eine andere.
 * 
 * @see AssignmentListUtility
 * 
 * @param <V>
 */
@KeepName
@KeepPublicGettersSetters
public class AssignmentListWidget<V> extends HBox implements DragAndDropSupport.IDragAndDropListener {

   /**
    * Optional; called with the assigned backing list only from the button handlers, not after drag
    * and drop or the cleanAndAdd methods.
    */
   private IAssignmentListSelectionListener<V> listener;

   /**
    * Read after construction only by the move-right button handler; the drag check, label and
    * right-button binding keep the value passed to init, so setMaxAssign does not change them.
    */
   private int maxAssign;

   private final TouchListView<V> possValuesListView = new TouchListView<>();
   private final TouchListView<V> setValuesListView = new TouchListView<>();

   /**
    * Backing list of the left view, taken before the constructor may replace the view's items with
    * a SortedList; all adds and removals go to this list and the sorted view follows it.
    */
   private final ObservableList<V> possibleItems = possValuesListView.getItems();

   /**
    * Backing list of the right view; like possibleItems it stays the unsorted source even when the
    * view shows a SortedList.
    */
   private final ObservableList<V> setValuesItems = setValuesListView.getItems();

   private final Button buttonLeft = new TouchButton();
   private final Button buttonRight = new TouchButton();
   private final Button buttonMoveUp = new TouchButton();
   private final Button buttonFullUp = new TouchButton();
   private final Button buttonFullDown = new TouchButton();
   private final Button buttonMoveDown = new TouchButton();

   private final DragAndDropSupport<V> dragAndDrop = new DragAndDropSupport<>();

   private final VBox mainCompactNode = new VBox();

   /**
    * Live count of assigned items; the label, the right-button binding and both limit checks read
    * it.
    */
   private final IntegerBinding assignedListSizeBinding = Bindings.size(setValuesItems);

   private boolean compact;

   /**
    * Start as true and false; bound into the disabled state of the buttons and both lists.
    */
   private final BooleanProperty activeProperty;
   private final BooleanProperty readonlyProperty;

   /**
    * Erzeugt ein Zuordnungswidget
    * 
    * @param maxAssign Anzahl der maximal zuzuordnenden Elemente
    * @param sortPossible Comparator zum sortieren der Liste. <code>null</code> wenn nicht
    *           sortiert werden soll
    * @param showOrderButtons true - Buttons zum Sortieren der zugeordneten Liste anzeigen
    */
   public AssignmentListWidget(int maxAssign, Comparator<V> sortPossible, boolean showOrderButtons, boolean compact) {
      super();

      // Only the display lists are sorted; the backing lists keep insertion order. The assigned
      // list is sorted only without order buttons, since a sorted view would undo manual
      // reordering.
      if (sortPossible != null) {
         final SortedList<V> list = new SortedList<>(possibleItems, sortPossible);
         possValuesListView.setItems(list);
         // listen nur sortieren, wenn es nicht verwendet wird, da sie auch umsortiert werden können.

         if (!showOrderButtons) {
            final SortedList<V> list1 = new SortedList<>(setValuesItems, sortPossible);
            setValuesListView.setItems(list1);
         }
      }

      // Must be set before init, because fillButtons chooses the button images from this field.
      this.compact = compact;

      // Created before init because its bindings read both properties.
      activeProperty = new SimpleBooleanProperty(true);
      readonlyProperty = new SimpleBooleanProperty(false);
      this.init(maxAssign, showOrderButtons, compact);
   }

   public TouchListView<V> getPossValuesListView() {
      return possValuesListView;
   }

   public TouchListView<V> getSetValuesListView() {
      return setValuesListView;
   }

   public void setListener(IAssignmentListSelectionListener<V> listener) {
      this.listener = listener;
   }

   public BooleanProperty getActiveProperty() {
      return activeProperty;
   }

   public BooleanProperty getReadonlyProperty() {
      return readonlyProperty;
   }

   public void setMaxAssign(int maxAssign) {
      this.maxAssign = maxAssign;
   }

   /**
    * Erzeugt ein Zuordnungswidget
    * 
    * @see #AssignmentListWidget(int, Comparator, boolean, boolean)
    */
   public AssignmentListWidget() {
      // -1 for no limit, no sorting, order buttons shown, side-by-side layout.
      this(-1, null, true, false);
   }

   /**
    * Erzeugt ein Zuordnungswidget
    * 
    * @see #AssignmentListWidget(int, Comparator, boolean, boolean)
    */
   public AssignmentListWidget(boolean showOrderButtons) {
      this(-1, null, showOrderButtons, false);
   }

   /**
    * Erzeugt ein Zuordnungswidget
    * 
    * @see #AssignmentListWidget(int, Comparator, boolean, boolean)
    */
   public AssignmentListWidget(Comparator<V> sortPossible, boolean showOrderButtons) {
      this(-1, sortPossible, showOrderButtons, false);
   }

   /**
    * Erzeugt ein Zuordnungswidget
    * 
    * @see #AssignmentListWidget(int, Comparator, boolean, boolean)
    */
   public AssignmentListWidget(int maxAssign, boolean showOrderButtons) {
      this(maxAssign, null, showOrderButtons, false);
   }

   private void init(int maxAssignArg, boolean showOrderButtons, boolean compactMode) {
      this.maxAssign = maxAssignArg;
      final MultipleSelectionModel<V> possSelectionModel = possValuesListView.getSelectionModel();
      final MultipleSelectionModel<V> setSelectionModel = setValuesListView.getSelectionModel();

      possValuesListView.getStyleClass().add("listview-with-border");
      possValuesListView.getStyleClass().add("izarList");
      possSelectionModel.setSelectionMode(SelectionMode.MULTIPLE);
      // Only the first change block is inspected. When items become selected on the left while the
      // right list has a selection, the right selection is cleared through UiThreadUtil, so only
      // one side holds a selection at a time.
      possSelectionModel.getSelectedItems().addListener((ListChangeListener.Change<? extends V> c) -> {
         c.next();

         if (c.wasAdded() && !setSelectionModel.getSelectedIndices().isEmpty()) {
            UiThreadUtil.INSTANCE.runInUi(setSelectionModel::clearSelection);
         }

      });

      setSelectionModel.setSelectionMode(SelectionMode.MULTIPLE);
      setValuesListView.getStyleClass().add("listview-with-border");
      setValuesListView.getStyleClass().add("izarList");

      fillButtons();

      final Label possLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.ASSIGNMENT_LIST_AVAILABLE));
      possLabel.setId("possLabel");
      final Label setLabel = new Label();
      setLabel.setId("setLabel");

      setPadding(new Insets(5, 5, 5, 5));

      setSpacing(5);

      final VBox valPane = new VBox(5, setLabel, setValuesListView);

      final VBox orderPane = new VBox(5);
      // Order buttons are placed and bound only when requested; otherwise they stay without a
      // parent and removeOrderButtons finds nothing to remove.
      if (showOrderButtons) {
         orderPane.getChildren().addAll(buttonFullUp, buttonMoveUp, buttonMoveDown, buttonFullDown);
         orderPane.setAlignment(Pos.CENTER);
         buttonFullDown.disableProperty().bind(activeProperty.not().or(readonlyProperty));
         buttonFullUp.disableProperty().bind(activeProperty.not().or(readonlyProperty));
         buttonMoveDown.disableProperty().bind(activeProperty.not().or(readonlyProperty));
         buttonMoveUp.disableProperty().bind(activeProperty.not().or(readonlyProperty));

      }

      final VBox possPane = new VBox(5, possLabel, possValuesListView);

      possPane.setId("possPane");

      // Compact mode stacks the assigned pane (with order and remove buttons beside it) above the
      // available pane with the add button beside it; both panes follow the widget's width.
      if (compactMode) {
         getChildren().add(mainCompactNode);

         final HBox hBoxValPane = new HBox();
         hBoxValPane.getChildren().addAll(valPane, orderPane);
         mainCompactNode.getChildren().add(hBoxValPane);

         valPane.prefWidthProperty().bind(widthProperty());
         possPane.prefWidthProperty().bind(widthProperty());

         orderPane.getChildren().add(buttonLeft);

         final HBox hBoxPossPane = new HBox();

         final VBox lrPane = new VBox(buttonRight);
         lrPane.setId("lrPane");
         lrPane.setAlignment(Pos.CENTER);

         hBoxPossPane.getChildren().addAll(possPane, lrPane);

         mainCompactNode.getChildren().add(hBoxPossPane);

      } else {

         // Default layout in one row: available list, transfer buttons, assigned list, then order
         // buttons if shown.
         final VBox lrPane = new VBox(5, buttonRight, buttonLeft);
         lrPane.setId("lrPane");
         lrPane.setAlignment(Pos.CENTER);

         getChildren().addAll(possPane, lrPane, valPane);

         if (showOrderButtons) {
            getChildren().add(orderPane);
         }
      }

      // Each cell created for the assigned list registers with the drag support against the
      // assigned backing list and forwards mouse and touch events to the TouchListView handlers.
      setValuesListView.setCellFactory(view -> {

         final ListCell<V> cell = setValuesListView.createDefaultCell();

         dragAndDrop.initDragAndDrop(cell, setValuesItems);

         // register drag (mouse) event!
         cell.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> {
            // Dragging inside the assigned list is always allowed. Consuming the press in the
            // filter stops it from reaching the cell's default handling, so selection is left to
            // the clicked and touch filters.
            dragAndDrop.getAllowDrag().set(true);

            event.consume();
         });

         cell.addEventFilter(MouseEvent.MOUSE_CLICKED, setValuesListView.getMouseClickedEvent(cell));

         cell.addEventFilter(TouchEvent.TOUCH_PRESSED, setValuesListView.getTouchPressed());
         cell.addEventFilter(TouchEvent.TOUCH_MOVED, setValuesListView.getTouchMoved());
         cell.addEventFilter(TouchEvent.TOUCH_RELEASED, setValuesListView.getTouchReleased(cell));

         return cell;
      });

      dragAndDrop.setDragAndDropMode(DragAndDropSupport.EnumDragAndDropMode.MULTIPLE);

      possValuesListView.setCellFactory(view -> {

         final ListCell<V> cell = possValuesListView.createDefaultCell();

         dragAndDrop.initDragAndDrop(cell, possibleItems);

         cell.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> {
            // Dragging from the left is allowed only if the selection fits the limit. Example:
            // limit 5, 3 assigned; 2 selected gives 5 <= 5, allowed; 3 selected gives 6, refused.
            final boolean allow = maxAssignArg <= -1
                  || possValuesListView.getSelectionModel().getSelectedItems().size() + assignedListSizeBinding.get() <= maxAssignArg;
            dragAndDrop.getAllowDrag().set(allow);
            // drag only if not more selected the maxAssign paramter.
            event.consume();
         });

         cell.addEventFilter(MouseEvent.MOUSE_CLICKED, possValuesListView.getMouseClickedEvent(cell));

         cell.addEventFilter(TouchEvent.TOUCH_PRESSED, possValuesListView.getTouchPressed());
         cell.addEventFilter(TouchEvent.TOUCH_MOVED, possValuesListView.getTouchMoved());
         cell.addEventFilter(TouchEvent.TOUCH_RELEASED, possValuesListView.getTouchReleased(cell));

         return cell;
      });

      dragAndDrop.addListener(this);

      // Label text for the assigned pane; the limit decides whether a live count and the maximum
      // are appended.
      final String assingedText = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.ASSIGNMENT_LIST_ASSIGNED);

      if (maxAssignArg > -1) {
         // Integer.MAX_VALUE shows only the count, e.g. the assigned text followed by " 4"; any
         // other limit shows text, count, the middle text and the limit in parentheses.
         if (maxAssignArg == Integer.MAX_VALUE) {
            setLabel.textProperty().bind(new SimpleStringProperty(assingedText.concat(" ")).concat(assignedListSizeBinding));
         } else {
            final String maxAssignTextMiddle = " " + I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.ASSIGNMENT_LIST_ASSIGNED_MAX_MIDDLE) + " ";

            setLabel.textProperty().bind(
                  new SimpleStringProperty(assingedText).concat(" (").concat(assignedListSizeBinding).concat(maxAssignTextMiddle).concat(maxAssignArg).concat(")"));
         }

         // Adding is disabled once the assigned count reaches the limit, e.g. limit 3 with 3
         // assigned, as well as when inactive or read-only.
         buttonRight.disableProperty().bind(
               activeProperty.not().or(readonlyProperty).or(assignedListSizeBinding.greaterThanOrEqualTo(maxAssignArg)));
      } else {

         setLabel.textProperty().set(assingedText);
         buttonRight.disableProperty().bind(activeProperty.not().or(readonlyProperty));
      }

      buttonLeft.disableProperty().bind(activeProperty.not().or(readonlyProperty));
      // The lists depend only on active, not on readonly, so selection stays possible in read-only
      // mode while the transfer and order buttons are disabled.
      setValuesListView.disableProperty().bind(activeProperty.not());
      possValuesListView.disableProperty().bind(activeProperty.not());

      // An empty prefix gives plain ids and leaves the widget's own id unchanged.
      this.setGlobalIds("");
   }

   private void fillButtons() {

      buttonRight.setOnAction(event -> {
         // A copy of the selection, since the live selected-items list changes while items are
         // moved.
         final ObservableList<V> selectedItems = FXCollections.observableArrayList(possValuesListView.getSelectionModel().getSelectedItems());

         boolean isTransferAllowed = true;
         // Example: limit 3, 2 assigned, 2 selected gives 4 > 3, so nothing moves; the listener is
         // still notified and both selections are cleared.
         if (maxAssign > -1 && selectedItems.size() + assignedListSizeBinding.get() > maxAssign) {
            isTransferAllowed = false;
         }

         if (isTransferAllowed) {
            AssignmentListUtility.pressLeftOrRight(setValuesItems, possibleItems, selectedItems);
         }
         notifyListener();

         setValuesListView.getSelectionModel().clearSelection();
         possValuesListView.getSelectionModel().clearSelection();

         // Focus moves to the side that just received items.
         setValuesListView.requestFocus();
      });

      buttonLeft.setOnAction(event -> {
         final ObservableList<V> selectedItems = FXCollections.observableArrayList(setValuesListView.getSelectionModel().getSelectedItems());
         // Moving items back has no limit check.
         AssignmentListUtility.pressLeftOrRight(possibleItems, setValuesItems, selectedItems);
         notifyListener();

         setValuesListView.getSelectionModel().clearSelection();
         possValuesListView.getSelectionModel().clearSelection();

         possValuesListView.requestFocus();
      });

      // The compact flag only picks the images: arrows side by side, add and remove icons when
      // stacked.
      if (!compact) {

         final ImageView imageLeft = new ImageView(ImageLoader.getImage("button_move_left.png"));
         final ImageView imageRight = new ImageView(ImageLoader.getImage("button_move_right.png"));

         buttonRight.setGraphic(imageRight);
         buttonLeft.setGraphic(imageLeft);
      } else {
         final ImageView imageAdd = new ImageView(ImageLoader.getImage("button_add.png"));
         buttonRight.setGraphic(imageAdd);

         final ImageView imageRemove = new ImageView(ImageLoader.getImage("button_remove.png"));
         buttonLeft.setGraphic(imageRemove);
      }

      final ImageView imageMoveUp = new ImageView(ImageLoader.getImage("button_move_up.png"));
      buttonMoveUp.setGraphic(imageMoveUp);

      buttonMoveUp.setOnAction(event -> {
         // Each order handler moves the snapshot inside the assigned backing list, then reselects
         // the same elements so they stay highlighted at their new places.
         final ObservableList<V> selectedItems = FXCollections.observableArrayList(setValuesListView.getSelectionModel().getSelectedItems());
         AssignmentListUtility.pressMoveUp(setValuesItems, selectedItems);
         notifyListener();

         setValuesListView.getSelectionModel().clearSelection();

         // Remembers the first element of the snapshot to scroll to; the snapshot is empty when
         // nothing was selected, and then no scrolling happens.
         V lastFirstElement = null;

         for (final V element : selectedItems) {
            setValuesListView.getSelectionModel().select(element);
            setValuesListView.requestFocus();

            if (lastFirstElement == null) {
               lastFirstElement = element;
            }
         }
         if (lastFirstElement != null) {
            setValuesListView.scrollTo(lastFirstElement);
         }
      });

      final ImageView imageFullUp = new ImageView(ImageLoader.getImage("button_full_up.png"));
      buttonFullUp.setGraphic(imageFullUp);

      buttonFullUp.setOnAction(e -> {
         final ObservableList<V> selectedItems = FXCollections.observableArrayList(setValuesListView.getSelectionModel().getSelectedItems());
         AssignmentListUtility.pressFullUp(setValuesItems, selectedItems);
         notifyListener();

         setValuesListView.getSelectionModel().clearSelection();

         V lastFirstElement = null;

         for (final V element : selectedItems) {
            setValuesListView.getSelectionModel().select(element);
            setValuesListView.requestFocus();

            if (lastFirstElement == null) {
               lastFirstElement = element;
            }
         }
         if (lastFirstElement != null) {
            setValuesListView.scrollTo(lastFirstElement);
         }
      });

      final ImageView imageDownUp = new ImageView(ImageLoader.getImage("button_full_down.png"));
      buttonFullDown.setGraphic(imageDownUp);

      buttonFullDown.setOnAction(event -> {
         final ObservableList<V> selectedItems = FXCollections.observableArrayList(setValuesListView.getSelectionModel().getSelectedItems());
         AssignmentListUtility.pressFullDown(setValuesItems, selectedItems);
         notifyListener();

         setValuesListView.getSelectionModel().clearSelection();

         V lastFirstElement = null;

         // Unlike the other order handlers, this loop keeps the last element, so the view scrolls
         // to the bottom end of the moved block.
         for (final V element : selectedItems) {
            setValuesListView.getSelectionModel().select(element);
            setValuesListView.requestFocus();
            lastFirstElement = element;
         }

         if (lastFirstElement != null) {
            setValuesListView.scrollTo(lastFirstElement);
         }
      });

      final ImageView imageMoveDown = new ImageView(ImageLoader.getImage("button_move_down.png"));
      buttonMoveDown.setGraphic(imageMoveDown);

      buttonMoveDown.setOnAction(event -> {
         final ObservableList<V> selectedItems = FXCollections.observableArrayList(setValuesListView.getSelectionModel().getSelectedItems());
         AssignmentListUtility.pressMoveDown(setValuesItems, selectedItems);
         notifyListener();

         setValuesListView.getSelectionModel().clearSelection();

         V lastFirstElement = null;

         for (final V element : selectedItems) {
            setValuesListView.getSelectionModel().select(element);
            setValuesListView.requestFocus();

            if (lastFirstElement == null) {
               lastFirstElement = element;
            }
         }

         if (lastFirstElement != null) {
            setValuesListView.scrollTo(lastFirstElement);
         }
      });
   }

   /**
    * Passes the backing list, so the listener sees insertion order, not the sorted display order.
    */
   private void notifyListener() {

      if (listener != null) {
         listener.onChange(setValuesItems);
      }
   }

   /**
    * Clean and Add all values to possible values list
    */
   public void cleanAndAddAllToPossibleList(Collection<V> collection) {
      // Strips every null from the caller's collection itself before replacing the available
      // items; clear and addAll fire two separate change events.
      collection.removeAll(Collections.singleton(null));
      possibleItems.clear();
      possibleItems.addAll(collection);
   }

   /**
    * When sorting is on, the property holds the SortedList, not the backing list.
    */
   public ObjectProperty<ObservableList<V>> getPossibleValuesProperty() {
      return possValuesListView.itemsProperty();
   }

   /**
    * Clean and Add all values to selected values list
    */
   public void cleanAndAddAllToSelectedList(Collection<V> collection) {
      // Same as for the available list: nulls are removed from the passed collection, and the
      // assigned count and label update through the binding.
      collection.removeAll(Collections.singleton(null));
      setValuesItems.clear();
      setValuesItems.addAll(collection);
   }

   public int getSelectedListSize() {
      return setValuesItems.size();
   }

   /**
    * The listener is attached to the backing list, so it sees changes from buttons, drag and drop
    * and cleanAndAddAllToSelectedList alike.
    */
   public void addSelectedListListern(ListChangeListener<? super V> listener) {
      setValuesItems.addListener(listener);
   }

   public ObjectProperty<ObservableList<V>> getSelectedValuesProperty() {
      return setValuesListView.itemsProperty();
   }

   public boolean isActive() {
      return activeProperty.get();
   }

   public void setActive(boolean active) {
      this.activeProperty.set(active);
   }

   public void setReadOnly(boolean readOnly) {
      readonlyProperty.set(readOnly);
   }

   @Override
   public void dragDropped(List<Integer> oldIndex, int newIndex) {

      // not implemented
   }

   /**
    * Clears both sides without notifying the listener.
    */
   public void resetSelection() {
      setValuesListView.getSelectionModel().clearSelection();
      possValuesListView.getSelectionModel().clearSelection();
   }

   /**
    * Entfernt die Buttons, um die Sortierung zu steuern
    */
   public void removeOrderButtons() {
      // Removes the four order buttons from whatever VBox holds them; in compact mode that pane
      // also holds the remove button, which stays. The now empty pane remains in the layout.
      if (buttonFullUp.getParent() instanceof VBox) {
         ((VBox) buttonFullUp.getParent()).getChildren().removeAll(buttonFullUp, buttonMoveUp, buttonMoveDown, buttonFullDown);
      }
      requestLayout();
   }

   /**
    * Sets string converter
    *
    * @param converter converter
    */
   public void setStringConverter(StringConverter<V> converter) {
      // One converter serves both lists, so items show the same text on either side.
      setValuesListView.setConverter(converter);
      possValuesListView.setConverter(converter);
   }

   /**
    * Read-only view of the backing list, in insertion order even when the display is sorted.
    */
   public ObservableList<V> getSelectedValues() {
      return FXCollections.unmodifiableObservableList(setValuesItems);
   }

   public ObservableList<V> getPossibleValues() {
      return FXCollections.unmodifiableObservableList(possibleItems);
   }

   /**
    * Example: "meter" sets the widget id to "meter_" and the left list to
    * "meter_possValuesListView"; a null or empty id gives unprefixed child ids.
    */
   public void setGlobalIds(String id) {
      String pre = "";

      if (StringUtils.isNotEmpty(id)) {
         pre = id + '_';
         setId(pre);
      }

      possValuesListView.setId(pre + "possValuesListView");
      setValuesListView.setId(pre + "setValuesListView");

      buttonLeft.setId(pre + "button-left");
      buttonRight.setId(pre + "button-right");
      buttonMoveUp.setId(pre + "button-move-up");
      buttonMoveDown.setId(pre + "button-move-down");
      buttonFullDown.setId(pre + "button-full-down");
      buttonFullUp.setId(pre + "button-full-up");
   }
}
