/*
 * Provides a touch list of the indexed entities held in one array entity, together with an add
 * button, and hands the chosen entity to a paired AbstractEntityWidget for editing. init must run
 * first: it loads the FXML that injects the list, the button and the sub-header, then wires the
 * add action, the selection listener and the cell factory. setAllElements then fills the list from
 * the array entity and enables or disables the add button against the array's maximum size.
 * Selecting a row or pressing add opens the editor and disables the list and the button.
 * resetSelection, usually called back by the editor, reverses those steps.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IArrayEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IIndexedEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidgetDynWidth;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractDataWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractSelectableCell;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepClassMemberNames
@KeepName
public abstract class AbstractEntitiesWidget<T extends IIndexedEntity<ITertiaryTelegram>, R extends IArrayEntity<T, ITertiaryTelegram>>
                extends BlockWidget implements ChangeListener<T> {

        /**
         * Keys for the maps that subclasses return: the header and label are read per entity from
         * getWidgetStrings, while the icon and id are read from getWidgetStaticStrings.
         */
        protected static final String WIDGET_HEADER = "WIDGET_HEADER";
        protected static final String WIDGET_ICON = "WIDGET_ICON";
        protected static final String WIDGET_ID = "WIDGET_ID";
        protected static final String WIDGET_LABEL = "WIDGET_LABEL";

        /**
         * List cell that reuses one ParameterCell for every item it shows, so the same panel is
         * rebound whenever the list recycles the cell.
         */
        public final class Cell extends AbstractSelectableCell<T, SimpleGroupWidget> {

                public Cell(final String id) {
                        super(new ParameterCell());
                        setId(id);
                }

                @Override
                protected void updateItem(final T item, final boolean empty) {
                        // The data widget is updated before the empty check, so an empty cell
                        // passes null and its panel is hidden rather than left showing a stale
                        // entity.
                        getData().updateItem(item);
                        if (empty) {
                                setGraphic(null);
                        } else {
                                setGraphic(super.getMainPanel());
                        }
                        super.updateItem(item, empty);
                }
        }

        /**
         * Inner (non-static) class, because it reads the outer list's width; it can only be built
         * once init has injected elements, which the cell factory guarantees.
         */
        public final class ParameterCell extends AbstractDataWidget<T, SimpleGroupWidget> {

                private static final int ICON_HEIGHT = 48;

                private final Label labelType = new Label();

                public ParameterCell() {
                        // The group panel's width follows the list width, so rows resize together
                        // with the list.
                        super(new SimpleGroupWidgetDynWidth(elements.widthProperty()));

                        final SimpleGroupWidget panel = super.getMainPanel();

                        // Header
                        panel.getIcon().setFitHeight(ICON_HEIGHT);

                        // CONTENT
                        final HBox hboxContent = new HBox();
                        hboxContent.setSpacing(5);
                        labelType.prefWidthProperty().bind(elements.widthProperty());

                        panel.getContentMain().getChildren().addAll(labelType, hboxContent);
                }

                @Override
                public void updateItem(final T xsdCo2Entry) {
                        setCurrentBean(xsdCo2Entry);
                        final SimpleGroupWidget panel = super.getMainPanel();
                        // A null entity hides the panel instead of clearing its texts one by one.
                        if (xsdCo2Entry == null) {
                                panel.setVisible(false);
                        } else {
                                panel.setVisible(true);

                                final Map<String, String> widgetStrings = getWidgetStrings(xsdCo2Entry);
                                final Map<String, String> widgetStaticStrings = getWidgetStaticStrings();

                                panel.setHeaderText(widgetStrings.get(WIDGET_HEADER));
                                // The panel id joins the per-entity header with the static id,
                                // e.g. header "A" and id "B" give "AB".
                                panel.setId(widgetStrings.get(WIDGET_HEADER) + widgetStaticStrings.get(WIDGET_ID));
                                labelType.setText(widgetStrings.get(WIDGET_LABEL));
                                panel.getIcon().setImage(ImageLoader.getImage(widgetStaticStrings.get(WIDGET_ICON)));
                        }
                }
        }

        private static final Logger LOG = LoggerFactory.getLogger(AbstractEntitiesWidget.class);

        /**
         * Array entity backing the list; null until setAllElements is called, which
         * checkMaxSizeElements treats as no limit.
         */
        private R allElements;

        /**
         * Injected by the FXML load in init; every accessor that touches it needs init to have
         * run.
         */
        @FXML
        private TouchListView<T> elements;

        private AbstractEntityWidget<T> entityWidget;

        @FXML
        private TouchButton newElementButton;

        private RootEntity rootEntity;

        @FXML
        private Label subHeader;

        public TouchListView<T> getElements() {
                return elements;
        }

        public TouchButton getNewElementButton() {
                return newElementButton;
        }

        public AbstractEntityWidget<T> getEntityWidget() {
                return entityWidget;
        }

        public R getAllElements() {
                return allElements;
        }

        public abstract Map<String, String> getWidgetStaticStrings();

        public abstract Map<String, String> getWidgetStrings(final T element);

        public RootEntity getRootEntity() {
                return rootEntity;
        }

        /**
         * Adds a new element straight to the backing array; the editor's save path calls it and
         * removes the element again if saving fails.
         */
        public final T addNewEntity() {
                return allElements.addNewElement();
        }

        @Override
        public void changed(final ObservableValue<? extends T> observable, final T oldValue, final T newValue) {
                final T newSelection = newValue;
                // Null selections are ignored, so the clearSelection calls in resetSelection and
                // handleAddNewElementAction do not reopen the editor.
                if (newSelection != null) {
                        entityWidget.setVisible(true);
                        entityWidget.setManaged(true);
                        // Edit mode is set before setAllButtons, because that call reads it to
                        // decide whether the delete button is shown.
                        entityWidget.setEditMode(true);
                        entityWidget.setCurrentEntity(newSelection);
                        entityWidget.setAllButtons(true);

                        // disable elements and newElementButton
                        getElements().setDisable(true);
                        // The list and the add button stay disabled while the editor is open, so
                        // the selection cannot change under an unsaved edit.
                        getNewElementButton().setDisable(true);

                        // set help section
                        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                        if (mainController != null) {
                                mainController.setHelpSection(getHelpSection());
                        }
                }
        }

        protected void checkMaxSizeElements() {
                // Enables the add button while the list holds fewer rows than the array allows:
                // with a maximum of 5, four rows enable it and five disable it. A null list or
                // null array also enables it.
                if ((getElements().getItems() == null) || (allElements == null) || ((getElements().getItems().size()) < allElements.getMaxElements())) {
                        newElementButton.setDisable(false);
                } else {
                        newElementButton.setDisable(true);
                }
        }

        public void deleteSelectedItem(final T item) {
                final T selectedItem = item;
                // The item must be non-null and carry a non-null index, since its index selects
                // the sub-entity to remove from the backing array.
                elements.getItems().remove(selectedItem);
                allElements.removeSubEntity(selectedItem.getIndex().intValue());

        }

        public void handleAddNewElementAction() {

                // A null entity skips fillEntity in the editor, so the form is emptied by clear()
                // further down instead.
                entityWidget.setCurrentEntity(null);

                // remove selection
                getElements().getSelectionModel().clearSelection();

                // disable elements and newElementButton
                getElements().setDisable(true);
                getNewElementButton().setDisable(true);

                entityWidget.setVisible(true);
                entityWidget.setManaged(true);
                // False here keeps the delete button hidden and makes a later save create a new
                // element rather than overwrite one.
                entityWidget.setEditMode(false);
                entityWidget.setAllButtons(true);
                entityWidget.clear();

                // set help section
                final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                if (mainController != null) {
                        mainController.setHelpSection(getHelpSection());
                }
        }

        public abstract String getHelpSection();

        public <S extends Enum<S>> void init(final AbstractEntityWidget<T> entityWidget, final Class<S> clazzEnumRDC) {
                this.entityWidget = entityWidget;

                // load i18n external properties of application
                final Properties allProps = new Properties();
                allProps.putAll(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));
                allProps.putAll(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/common/common"));

                final ResourceBundle i18n = new I18nManager.ResourceBundleProperties(allProps);

                final FXMLLoader loader = new FXMLLoader();
                loader.setResources(i18n);
                loader.setController(this);
                loader.setRoot(this);

                // Load failures are logged, not thrown, so the code below runs even when the load
                // fails.
                try (final InputStream in = getClass().getResourceAsStream("/fxml/configuration/config/hytertiary/abstract-entities-widget.fxml")) {
                        loader.load(in);
                } catch (final IOException e) {
                        LOG.error("Cannot load fxml.", e);
                }

                newElementButton.setOnAction(e -> handleAddNewElementAction());
                getNewElementButton().setGraphic(new ImageView(ImageLoader.getImage("action/add_ci.png")));
                // This widget is its own selection listener; see changed.
                getElements().getSelectionModel().selectedItemProperty().addListener(this);

                // Initialisation des cellules de la List view
                getElements().setCellFactory(param -> {
                        // The static id is looked up each time a cell is created, so every cell
                        // carries the id the subclass returns at that moment.
                        final String id = getWidgetStaticStrings().get(WIDGET_ID);
                        return new Cell(id);
                });

        }

        public void resetSelection() {

                // Hides the editor and its buttons; managed is set to false as well so the hidden
                // editor takes no layout space.
                entityWidget.setVisible(false);
                entityWidget.setManaged(false);
                entityWidget.setAllButtons(false);

                // clear selection
                getElements().getSelectionModel().clearSelection();

                // enable elements and newElementButton
                getElements().setDisable(false);
                // Re-enables the add button only if the maximum size has not been reached, instead
                // of unconditionally.
                checkMaxSizeElements();

                // set help section
                final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                if (mainController != null) {
                        mainController.setHelpSection(getHelpSection());
                }
        }

        /**
         * @param allElements
         *            the allElements to set
         * @param rootEntity
         *            the rootEntity to set
         */
        public void setAllElements(final R allElements, final RootEntity rootEntity) {
                // Replaces the backing array and root, then rebuilds the list from its
                // sub-entities, casting each one to T. The array must be non-null.
                this.allElements = allElements;
                this.rootEntity = rootEntity;
                getElements().getItems().clear();
                for (final IEntity<ITertiaryTelegram> element : this.allElements.getSubEntities()) {
                        getElements().getItems().add((T) element);
                }
                elements.getItems().sorted();
                // Runs after the list is refilled, so the add button reflects the new row count.
                checkMaxSizeElements();
        }

        /**
         * Sets the block header, inherited from BlockWidget, and the add button's text.
         */
        public void setNaming(final String headerText, final String buttonText) {
                setHeaderText(headerText);
                newElementButton.setText(buttonText);
        }

        public void updateListView() {
                // The null check skips the refresh before init has injected the list; otherwise
                // the selection is cleared and the rows are rebuilt from the current array.
                if (elements != null) {
                        elements.getSelectionModel().clearSelection();
                        elements.getItems().clear();
                        setAllElements(allElements, rootEntity);
                }
        }
}
