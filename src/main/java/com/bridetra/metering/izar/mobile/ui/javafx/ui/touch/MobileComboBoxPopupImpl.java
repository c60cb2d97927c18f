/*
 * A touch-oriented combo box built into a caller-supplied BorderPane, with a header label showing
 * the current choice, a triangle icon and a separator underneath. A click on the pane sorts the
 * items, hands the TouchListView to the main controller's selection view, preselects the current
 * item and makes the list visible. Any change in the list's selection model runs
 * hideSelectionView, which closes the modal and copies the selection into selectedItemProperty and
 * the header text. While the list is in a scene, a window-wide click handler closes the popup on
 * the next click. The list's visibility is the "popup displayed" state, and theme changes swap the
 * icon.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IPressedKeyCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumNightMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IThemeChangeListener;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Separator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.PickResult;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.BorderPane;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class MobileComboBoxPopupImpl<T> implements IMobileComboBox<T>, IThemeChangeListener {
    
    /**
     * Style class that setDisableCombo removes and adds again, and that the constructor puts on
     * the pane.
     */
    private static final String CLICKABLE = "clickable";

    /**
     * CSS class defining an erroneous component.
     */
    public static final String CSS_ERROR = "error";
    
    private static final Logger LOG = LoggerFactory.getLogger(MobileComboBoxPopupImpl.class);
    
    private final BorderPane node;

    private final Label headerLabel = new Label();

    /**
     * Holds the items, the converter and the selection model. Its visibility is what
     * popupDisplayedProperty reports.
     */
    final TouchListView<T> listView = new TouchListView<>();

    /**
     * Read at each opening, so a new value from setSelectionViewHeaderText takes effect the next
     * time the popup opens.
     */
    private String selectionViewHeaderText = "";
  
    /**
     * Registered on the main window's scene once the list view gets a scene. It removes itself on
     * the first click it sees, so it acts at most once per registration.
     */
    final EventHandler<Event> globalClickHandler = event -> {
        // A click on the popup close button only hides the list
        boolean doHide = true;
        if (event instanceof MouseEvent) {
            PickResult pickResult = ((MouseEvent) event).getPickResult();
            Node intersectedNode = pickResult.getIntersectedNode();
            // StringUtils.equals returns false for a null id, so a picked node without an id
            // counts as an outside click and closes the popup.
            doHide = !StringUtils.equals(intersectedNode.getId(), "popup-close-button");
        }
        IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.getWindow().getScene().removeEventHandler(MouseEvent.MOUSE_CLICKED, this.globalClickHandler);
        if (doHide) {
            // Full close: this closes the modal and also rewrites selectedItemProperty and the
            // header from the list's selection.
            hideSelectionView();
        } else {
            listView.setVisible(false);
        }
    };

    private final BooleanProperty validProperty = new SimpleBooleanProperty(true);
    private final BooleanProperty activeProperty = new SimpleBooleanProperty(true);
    private final BooleanProperty editableProperty = new SimpleBooleanProperty(true);
    private final ObjectProperty<T> selectedItemProperty = new SimpleObjectProperty<>();
    /**
     * Orders a null item1 first, returning -1 even when both items are null, and a null item2
     * last. Otherwise it compares the converter's strings lexicographically, so "Apple" vs
     * "Banana" gives a negative value and "Apple" comes first.
     */
    private final Comparator<T> defaultComparator = (item1, item2) -> {
        int i;
        if (item1 == null) {
            i = -1;
        } else if (item2 == null) {
            i = 1;
        } else {
            StringConverter stringConverter = converterProperty().get();
            String string1 = stringConverter.toString(item1);
            String string2 = stringConverter.toString(item2);
            i = string1.compareTo(string2);
        }
        return i;
    };
    /**
     * Can be set to null through setComparator, in which case the items keep their insertion order
     * when the popup opens.
     */
    private Comparator<T> comparator = defaultComparator;

    /**
     * Its visibility is bound to editableProperty, so the triangle shows only while the combo is
     * editable.
     */
    private final ImageView imageView = new ImageView();
    

    /**
     * Creates a {@code MobileComboBoxPopup} instance.
     * 
     * @param node the node
     * @param selectionHeader the header text displays in selection view
     */
    public MobileComboBoxPopupImpl(BorderPane node, String selectionHeader) {
        this.node = node;
        // A default id is set only when the caller gave the pane none; an existing id is kept.
        if (StringUtils.isEmpty(node.getId())) {
            node.setId("MobileComboBoxPopup");
        }
        this.selectionViewHeaderText = selectionHeader;
        // The list starts hidden, so popupDisplayedProperty is false until the first opening.
        listView.setVisible(false);
        listView.setClearOnSelect(false);
        node.setMinHeight(32);
        node.setMinWidth(75);

        node.getStyleClass().addAll("izar-combo-box", CLICKABLE);

        node.setCenter(headerLabel);

        Image triangleImage = getTriangle();
        imageView.setImage(triangleImage);
        BorderPane.setAlignment(imageView, Pos.BOTTOM_RIGHT);
        node.setRight(imageView);
        node.setBottom(new Separator());

        setupListView();

        node.setOnMouseClicked(event -> {
            // Consuming the click stops it bubbling to the window scene's handlers, including
            // globalClickHandler.
            event.consume();
            // Opening needs all four conditions: editable, active, a non-empty item list and a
            // header label that is not disabled (see setDisableCombo).
            if (editableProperty.get() && activeProperty.get() && !this.getItems().isEmpty()
                    && !this.headerLabel.isDisabled()) {
                // The list is hidden while the preselection below is made. hideSelectionView then
                // skips the closing branch and only syncs the selected item and header.
                listView.setVisible(false);
                // display selection view
                IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                try {
                    if (this.comparator != null) {
                        // Sorts the backing item list in place, so getItems reflects the sorted
                        // order afterwards. A comparator that throws is only logged and opening
                        // continues.
                        Collections.sort(this.listView.getItems(), this.comparator);
                    }
                } catch (Exception e) {
                    LOG.warn("Cannot sort selection list.", e);
                }
                // Escape removes the window click handler and hides the list without changing the
                // selection. Enter does nothing.
                mainController.displayIzarSelectionView(listView, selectionViewHeaderText,
                        new IPressedKeyCallBack() {
                            
                            @Override
                            public void onActionPressEscape() {
                                mainController.getWindow().getScene().removeEventHandler(MouseEvent.MOUSE_CLICKED, globalClickHandler);
                                listView.setVisible(false);
                            }
                            
                            @Override
                            public void onActionPressEnter() {
                                // Do nothing.
                            }
                        });
                // Preselects the row holding the current selectedItemProperty value before the
                // list is shown.
                listView.getSelectionModel().clearAndSelect(listView.getItems().indexOf(this.selectedItemProperty.get()));
                listView.setVisible(true);
            }
        });

        // Keeps the header's error style in step with validity, including changes that come
        // through bindValidToEmptyItem.
        validProperty.addListener((value, oldValue, newValue) -> {
            this.setCssForValidation(newValue);
        });
        activeProperty.addListener((value, oldValue, newValue) -> {
            // Reactivation selects whatever the list's selection model holds. Deactivation cleared
            // that selection, so this is usually null, and the header then shows the converter's
            // text for null.
            if (newValue) {
                T selectedItem = listView.getSelectionModel().getSelectedItem();
                this.select(selectedItem);
                headerLabel.setVisible(true);
                node.disableProperty().set(false);
            } else {
                clear();
                headerLabel.setVisible(false);
                node.disableProperty().set(true);
            }
        });
        imageView.visibleProperty().bind(editableProperty);
        selectedItemProperty.addListener((value, oldItem, newItem) -> {
            // Only non-null values update the header here. Null values are handled by select,
            // clearSelection and hideSelectionView.
            if (newItem != null) {
                this.setHeaderText(this.converterProperty().get().toString(newItem));
            }
        });

        this.converterProperty().set(new StringConverter<T>() {
            @Override
            public String toString(T item) {
                // A null item is shown as the localized DROP_DOWN_NON_SELECTION message. Any other
                // item is shown with its toString.
                return item == null ? StringUtils.defaultIfEmpty(I18nManager.INSTANCE.getMessage(
                        "/i18n/mobile/configuration/configuration", "DROP_DOWN_NON_SELECTION"),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                "DROP_DOWN_NON_SELECTION"))
                        : item.toString();
            }

            @Override
            public T fromString(String text) {
                return (T) text;
            }
        });
        
        // Registers for theme changes so that onThemeChanged can reload the icon for night mode.
        ThemeManager.INSTANCE.addListener(this);
        
    }

    /**
     * Creates a {@code MobileComboBoxPopup} instance with the given listOfItems.
     * 
     * @param node the node
     * @param listOfItems item list available for selection
     * @param selectionHeader the header text displays in selection view
     */
    public MobileComboBoxPopupImpl(BorderPane node, Collection<T> listOfItems, String selectionHeader) {
        this(node, selectionHeader);
        // Items are added only after the full setup, so the cell factory and converter are already
        // in place.
        addItems(listOfItems);
    }

    /**
     * Creates a {@code MobileComboBoxPopup} instance with the empty listOfItems.
     * 
     * @param node the node
     */
    public MobileComboBoxPopupImpl(BorderPane node) {
        this(node, "");
    }
    
    @Override
    public Label getHeaderLabel() {
        return headerLabel;
    }
    
    @Override
    public TouchListView<T> getListView() {
        return this.listView;
    }

    @Override
    public void setSelectionViewHeaderText(String headerText) {
        this.selectionViewHeaderText = headerText;
    }
    
    @Override
    public final ObjectProperty<StringConverter<T>> converterProperty() {
        // The converter lives on the list view, so list cells, the header text and the default
        // comparator all share one converter.
        return this.listView.converterProperty();
    }

    @Override
    public final void setConverter(StringConverter<T> converter) {
        this.converterProperty().set(converter);
    }

    @Override
    public final StringConverter<T> getConverter() {
        return this.converterProperty().get();
    }

    @Override
    public void setComparator(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    private Image getTriangle() {
        String imageSvgName = "/images/line-open";
        // Night mode switches to the "-white" variant of the same SVG, rendered into a 12 by 12
        // box.
        if (ThemeManager.INSTANCE.getNightMode() == EnumNightMode.ON) {
            imageSvgName += "-white";
        }
        return ImageLoader.getSvgImage(imageSvgName, new BoundingBox(0.0, 0.0, 12.0, 12.0));
    }

    /**
     * Set up the ListView used to display the items for selection.
     */
    private void setupListView() {
        listView.setId("MobileComboBoxPopupImplSelectionView");
        listView.getStyleClass().add("izarList");
        listView.getStyleClass().add("selection-view");
        listView.setPadding(new Insets(10, 0, 10, 0));
        // Each cell gets the touch and mouse filters supplied by TouchListView. As filters, they
        // run before the cell's own handlers.
        listView.setCellFactory(listView -> {
            IzarComboBoxListCell cell = new IzarComboBoxListCell(converterProperty());
            cell.addEventFilter(TouchEvent.TOUCH_PRESSED, this.listView.getTouchPressed());
            cell.addEventFilter(TouchEvent.TOUCH_RELEASED, this.listView.getTouchReleased(cell));
            cell.addEventFilter(TouchEvent.TOUCH_MOVED, this.listView.getTouchMoved());

            cell.addEventFilter(MouseEvent.MOUSE_CLICKED, this.listView.getMouseClickedEvent(cell));
            cell.addEventFilter(MouseEvent.MOUSE_PRESSED, this.listView.getMousePressedEvent());
            return cell;
        });
        
        MultipleSelectionModel<T> selectionModel = listView.getSelectionModel();
        selectionModel.setSelectionMode(SelectionMode.SINGLE);
        // Any change of the selected item closes the popup, so a single tap both selects and
        // closes.
        selectionModel.selectedItemProperty().addListener((value, oldValue, newValue) -> {
            this.hideSelectionView();
        });
        
        // Tracks when the selection view attaches the list to a scene. The window handler is added
        // on attach and removed on detach.
        this.listView.sceneProperty().addListener((value, oldScene, newScene) -> {
            IMainController mainController = ControllerHelper.INSTANCE.getMainController();
            if (newScene != null) {
                // Add an event handler to notice close click
                Platform.runLater(() -> mainController.getWindow().getScene().addEventHandler(MouseEvent.MOUSE_CLICKED, MobileComboBoxPopupImpl.this.globalClickHandler));
            } else {
                mainController.getWindow().getScene().removeEventHandler(MouseEvent.MOUSE_CLICKED, this.globalClickHandler);
            }
        });
    }

    @Override
    public final void addItems(Collection<T> listOfItems) {
        // Every addItems variant appends to the end. Ordering is applied only when the popup
        // opens.
        this.listView.getItems().addAll(listOfItems);
    }

    @Override
    public final void addItems(T item) {
        this.listView.getItems().add(item);
    }

    @Override
    public final void addItems(T firstItem, T secondItem) {
        ObservableList<T> items = this.listView.getItems();
        items.add(firstItem);
        items.add(secondItem);
    }

    @Override
    @SafeVarargs
    public final void addItems(T firstItem, T secondItem, T... items) {
        ObservableList<T> items2 = this.listView.getItems();
        items2.add(firstItem);
        items2.add(secondItem);
        items2.addAll(items);
    }

    @Override
    public final void addItems(T[] items) {
        listView.getItems().addAll(items);
    }

    @Override
    public final ObservableList<T> getItems() {
        return this.listView.getItems();
    }

    @Override
    public final void setHeaderText(String label) {
        this.headerLabel.setText(label);
    }

    @Override
    public void select(T item) {
        // Does not touch the list's selection model. That model is synced from this property at
        // the next opening.
        this.selectedItemProperty.set(item);
        // Sets the header even for null, showing the converter's null text, which the property
        // listener alone would not do.
        String headerText = this.converterProperty().get().toString(item);
        this.setHeaderText(headerText);
    }

    @Override
    public void selectIndex(int index) {
        // List.get throws IndexOutOfBoundsException when the index is outside the items.
        T elt = this.listView.getItems().get(index);
        this.select(elt);
    }

    @Override
    public void selectFirst() {
        ObservableList<T> items = this.listView.getItems();
        if (!items.isEmpty()) {
            T elt = items.get(0);
            this.select(elt);
        }
    }

    @Override
    public void clearSelection() {
        // Clearing the list selection fires the selection listener, which already sets the
        // property to null through hideSelectionView. The header is then forced to null.
        listView.getSelectionModel().clearSelection();
        this.selectedItemProperty.set(null);
        this.setHeaderText(null);
    }

    @Override
    public T getSelectedItem() {
        return selectedItemProperty.get();
    }

    @Override
    public ObjectProperty<T> selectedItemProperty() {
        return selectedItemProperty;
    }

    private void hideSelectionView() {
        // The popup closes only while the list is visible and its moved value is at most zero. In
        // handheld mode the list's parent must also be visible.
        if (this.listView.isVisible() && this.listView.moved <= 0) {
            if (ThemeManager.INSTANCE.getUiMode() == EnumUiMode.HANDHELD) {
                if (this.listView.getParent().isVisible()) {
                    IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                    mainController.getWindow().getScene().removeEventHandler(MouseEvent.MOUSE_CLICKED, this.globalClickHandler);
                    mainController.closeModal();
                    this.listView.setVisible(false);
                    this.headerLabel.requestFocus();
                }
            } else {
                IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                mainController.getWindow().getScene().removeEventHandler(MouseEvent.MOUSE_CLICKED, this.globalClickHandler);
                mainController.closeModal();
                this.listView.setVisible(false);
                this.headerLabel.requestFocus();
            }
        }
        // Runs whether or not the popup was closed, keeping selectedItemProperty and the header
        // equal to the list's selection.
        T selectedItem = this.listView.getSelectionModel().getSelectedItem();
        selectedItemProperty.set(selectedItem);
        this.setHeaderText(this.converterProperty().get().toString(selectedItem));
    }

    @Override
    public void setSelectedItem(T selected) {
        // Changes only the property. The header follows through the listener, and only for
        // non-null values.
        selectedItemProperty.set(selected);
    }
    
    @Override
    public void clearAndSelect(int index) {
        // Clearing first makes the selection listener reset the property to null, and selectIndex
        // then sets the new item.
        this.listView.getSelectionModel().clearSelection();
        this.selectIndex(index);
    }
    
    @Override
    public BooleanBinding isChoiceListEmptyProperty() {
        // The binding follows the list instance held by itemsProperty at call time.
        return Bindings.isEmpty(listView.itemsProperty().get());
    }
    
    @Override
    public BooleanProperty validProperty() {
        return this.validProperty;
    }

    @Override
    public void setValid(boolean isValid) {
        this.validProperty.set(isValid);
    }

    public void bindValidToEmptyItem() {
        // Once bound, validity is true exactly when an item is selected. A later setValid call
        // would fail, because JavaFX rejects set on a bound property.
        this.validProperty.bind(this.selectedItemProperty.isNotNull());
    }

    public void clear() {
        this.clearSelection();
        // Unlike clearSelection, leaves the header empty rather than null.
        this.setHeaderText("");
    }

    @Override
    public BooleanProperty activeProperty() {
        return this.activeProperty;
    }

    @Override
    public BooleanProperty editableProperty() {
        return this.editableProperty;
    }
    
    private void setCssForValidation(boolean isValid) {
        ObservableList<String> styleClass = headerLabel.getStyleClass();
        if (isValid) {
            boolean tryToRemove = true;
            // ObservableList.remove removes only the first occurrence, so the loop repeats until
            // no CSS_ERROR entry is left.
            while (tryToRemove) {
                tryToRemove = styleClass.remove(CSS_ERROR);
            }
        } else {
            // Adds the error class only once.
            if (!styleClass.contains(CSS_ERROR)) {
                styleClass.add(CSS_ERROR);
            }
        }
    }

    @Override
    public int getSelectedIndex() {
        return this.listView.getSelectionModel().getSelectedIndex();
    }

    @Override
    public ReadOnlyBooleanProperty popupDisplayedProperty(){
        // Reports the list's visibility, which is true from opening until hideSelectionView,
        // Escape or the close button hides it.
        return this.listView.visibleProperty();
    }

    @Override
    public void onThemeChanged(EnumUiMode uiMode, boolean changeNightMode, EnumActionMode actionMode) {
        // Reloads the icon on every theme change, whatever the parameters say.
        Image triangleImage = this.getTriangle();
        this.imageView.setImage(triangleImage);
    }
    
    @Override
    public void setDisableCombo(boolean disable) {
        // A disabled header label blocks opening, because the pane's click handler checks it.
        headerLabel.setDisable(disable);
        if (disable) {
            node.getStyleClass().remove(CLICKABLE);
        } else {
            node.getStyleClass().add(CLICKABLE);
        }
    }
}
