/*
 * Shows FTP and SFTP server entities together in one list sorted by index, with a separate
 * FtpSftpServerWidget editor panel for adding or editing an entry. init must run first: it loads
 * the FXML with this object as both root and controller, then wires the add button, the selection
 * listener and the cell factory. initData then binds the two backing collections, fills the list
 * and resets the selection. Selecting an item or pressing the add button shows the editor and
 * locks the list and button. resetSelection hides the editor, unlocks the list and uses the max
 * element counts to decide whether adding stays possible. Each row is drawn by a ParameterCell
 * that reads its header, label and icon from getWidgetStrings.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractFtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IIndexedEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServersEntity;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.image.ImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepClassMemberNames
@KeepName
public class FtpServersWidget extends BlockWidget {

    protected static final String WIDGET_HEADER = "WIDGET_HEADER";
    protected static final String WIDGET_LABEL = "WIDGET_LABEL";
    protected static final String WIDGET_ICON = "WIDGET_ICON";

    protected static final String WIDGET_ID = "WIDGET_ID";

    public static final String FTP_CONTEXT = "FTP";

    private static final Logger LOG = LoggerFactory.getLogger(FtpServersWidget.class);
    @FXML
    private TouchButton newSftpElementButton;
    /**
     * Editor panel passed to init; initData, resetSelection and the add and selection handlers all
     * dereference it, so init must have run before them.
     */
    private FtpSftpServerWidget ftpSftpServer;
    @FXML
    private TouchListView<IIndexedEntity<ITertiaryTelegram>> elementsListView;
    /**
     * Backing collections for the list; additions and deletions are written to them directly,
     * while the list view is only rebuilt by updateListView.
     */
    private FtpServersEntity allFtpElements;
    private SftpServersEntity allSftpElements;
    private RootEntity rootEntity;
    private Map<String, String> widgetStaticStrings;
    /**
     * Shared result map for getWidgetStrings; it is cleared and refilled on every call.
     */
    private final Map<String, String> widgetStrings = new HashMap<>();
    /**
     * False by default, which makes resetSelection treat SFTP as full until a caller enables it.
     */
    private boolean sftpSupproted = false;

    public TouchListView<IIndexedEntity<ITertiaryTelegram>> getElementsListView() {
        return elementsListView;
    }

    public FtpServersEntity getAllFtpElements() {
        return allFtpElements;
    }

    public SftpServersEntity getAllSftpElements() {
        return allSftpElements;
    }

    public RootEntity getRootEntity() {
        return rootEntity;
    }

    public void setSftpSupproted(final boolean sftpSupproted) {
        this.sftpSupproted = sftpSupproted;
    }

    /**
     * Adds to the backing collection only; the new entity appears in the list after the next
     * updateListView.
     */
    public final FtpServerEntity addNewFtpEntity() {
        final FtpServerEntity newEntity = allFtpElements.addNewElement();

        return newEntity;
    }

    public final SftpServerEntity addNewSftpEntity() {
        final SftpServerEntity newEntity = allSftpElements.addNewElement();

        return newEntity;
    }

    /**
     * Removes the entry from the list view and from its backing collection by index; any item that
     * is not an FtpServerEntity is removed from the SFTP collection.
     */
    public void deleteSelectedItem(final IIndexedEntity<ITertiaryTelegram> selectedItem) {
        elementsListView.getItems().remove(selectedItem);

        if ( selectedItem instanceof FtpServerEntity ) {
            allFtpElements.removeSubEntity(selectedItem.getIndex().intValue());
        }
        else {
            allSftpElements.removeSubEntity(selectedItem.getIndex().intValue());
        }

    }

    /**
     * Counts come from the list view rather than the backing collection; resetSelection compares
     * this size with the FTP maximum.
     */
    private List<FtpServerEntity> getFtpServerElements() {

        final List<FtpServerEntity> result = new ArrayList<FtpServerEntity>();

        for (Object it : elementsListView.getItems()) {

            if (it instanceof FtpServerEntity) {
                result.add((FtpServerEntity) it);
            }
        }

        return result;
    }

    public String getHelpSection() {
        return FtpServersWidget.FTP_CONTEXT;
    }

    private List<SftpServerEntity> getSftpServerElements() {

        final List<SftpServerEntity> result = new ArrayList<SftpServerEntity>();

        for (Object it : elementsListView.getItems()) {

            if (it instanceof SftpServerEntity) {
                result.add((SftpServerEntity) it);
            }
        }

        return result;
    }

    public Map<String, String> getWidgetStaticStrings() {
        if (this.widgetStaticStrings == null) {
            this.widgetStaticStrings = new HashMap<>();
            this.widgetStaticStrings.put(WIDGET_ID, "ftp-widget-id");
        }
        return this.widgetStaticStrings;
    }

    public Map<String, String> getWidgetStrings(final IIndexedEntity<ITertiaryTelegram> telegram) {
        this.widgetStrings.clear();
        if (telegram != null) {
            if ( telegram instanceof FtpServerEntity ) {
                this.widgetStrings.put(WIDGET_ICON, "/settings/ftp.png");
                this.widgetStrings.put(WIDGET_HEADER, "FTP Server " + telegram.getIndex().toString());
                this.widgetStrings.put(WIDGET_LABEL, "ftp://" + ((FtpServerEntity)telegram).getUrl() + ":"
                        + ((FtpServerEntity)telegram).getPort() + ((FtpServerEntity)telegram).getDir());
            }
            else if ( telegram instanceof SftpServerEntity) {
                this.widgetStrings.put(WIDGET_ICON, "/settings/sftp.png");
                this.widgetStrings.put(WIDGET_HEADER, "SFTP Server " + telegram.getIndex().toString());
                this.widgetStrings.put(WIDGET_LABEL, "sftp://" + ((SftpServerEntity)telegram).getUrl() + ":"
                        + ((SftpServerEntity)telegram).getPort() + ((SftpServerEntity)telegram).getDir());
            }
        }
        return this.widgetStrings;
    }

    /**
     * Opens the editor for a new entry: the selection is cleared and the list and add button are
     * locked so only the editor is active; setManaged(true) makes the panel take layout space as
     * well as become visible; edit mode off and clear() leave the fields empty.
     */
    public void handleAddNewSftpElementAction() {
        elementsListView.getSelectionModel().clearSelection();
        elementsListView.setDisable(true);
        newSftpElementButton.setDisable(true);
        ftpSftpServer.setVisible(true);
        ftpSftpServer.setManaged(true);
        ftpSftpServer.setEditMode(false);
        ftpSftpServer.setAllButtons(true);
        ftpSftpServer.clear();
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        if (mainController != null) {
            mainController.setHelpSection(getHelpSection());
        }
    }

    public <S extends Enum<S>> void init(final FtpSftpServerWidget ftpSftpServerWidget) {

        ftpSftpServer = ftpSftpServerWidget;

        final Properties i18n = new Properties();
        i18n.putAll(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));
        // Common properties are added after the configuration ones, so on a shared key the common
        // value wins because putAll overwrites.
        i18n.putAll(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/common/common"));
        final ResourceBundle i18nResource = new I18nManager.ResourceBundleProperties(i18n);

        final FXMLLoader loader = new FXMLLoader();
        loader.setResources(i18nResource);

        loader.setController(this);
        loader.setRoot(this);

        try (InputStream input = getClass().getResourceAsStream("/fxml/configuration/config/asn1/v1r0/ftp-servers.fxml")) {
            loader.load(input);
        } catch (final IOException ex) {
            LOG.error("Cannot load fxml.", ex);
        }

        newSftpElementButton.setOnAction((evt) -> {
            handleAddNewSftpElementAction();
        });
        newSftpElementButton.setGraphic(new ImageView(ImageLoader.getImage("action/add_ci.png")));

        // A non-null selection opens the editor in edit mode on that entity. A null selection does
        // nothing, so the clearSelection calls elsewhere never reopen the editor. The cast relies
        // on the list holding only the FTP and SFTP entries that updateListView adds.
        elementsListView.getSelectionModel().selectedItemProperty()
                .addListener((ObservableValue<? extends IIndexedEntity<ITertiaryTelegram>> observable, IIndexedEntity<ITertiaryTelegram> oldValue, IIndexedEntity<ITertiaryTelegram> newValue) -> {
                    if (newValue != null) {
                        ftpSftpServer.setVisible(true);
                        ftpSftpServer.setManaged(true);
                        ftpSftpServer.setEditMode(true);
                        ftpSftpServer.setCurrentEntity((AbstractFtpServerEntity) newValue);
                        ftpSftpServer.setAllButtons(true);
                        elementsListView.setDisable(true);
                        newSftpElementButton.setDisable(true);
                        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                        if (mainController != null) {
                            mainController.setHelpSection(getHelpSection());
                        }
                    }
                });

        // Every cell gets the same id, taken from the cached static strings.
        elementsListView.setCellFactory((final ListView<IIndexedEntity<ITertiaryTelegram>> p) -> {
            String widgetId = getWidgetStaticStrings().get(WIDGET_ID);
            return new Cell(widgetId);
        });

    }

    /**
     * The root is read from the FTP collection, so ftpElements must not be null. The list is
     * filled before resetSelection so the max checks count the new data.
     */
    public void initData(final FtpServersEntity ftpElements, final SftpServersEntity sftpElements) {
        allFtpElements = ftpElements;
        allSftpElements = sftpElements;
        rootEntity = (RootEntity) ftpElements.getRoot();

        // load data into widget
        updateListView();
        resetSelection();

    }

    public void resetSelection() {
        ftpSftpServer.setVisible(false);
        ftpSftpServer.setManaged(false);
        ftpSftpServer.setAllButtons(false);
        elementsListView.getSelectionModel().clearSelection();
        elementsListView.setDisable(false);
        // Each flag is true once the list already holds at least the maximum number of entries of
        // that type; a null collection counts as not full.
        boolean maxFtpExceeded = allFtpElements != null ? getFtpServerElements().size() >= allFtpElements.getMaxElements() : false;
        boolean maxSftpExceeded = allSftpElements != null ? getSftpServerElements().size() >= allSftpElements.getMaxElements() : false;

        // Adding is blocked when both types are full, or when FTP is full and SFTP is unsupported.
        // Otherwise the editor is told which type to disable. For example, FTP max 2 with 2
        // listed, SFTP supported and 1 of 3 listed keeps the button enabled and disables only FTP
        // in the editor.
        if ( ( maxFtpExceeded && maxSftpExceeded ) || ( maxFtpExceeded && !sftpSupproted ) ) {
            newSftpElementButton.setDisable(true);
        }
        else {
            newSftpElementButton.setDisable(false);
            ftpSftpServer.setDisableFtpSftp(maxFtpExceeded,  maxSftpExceeded || !sftpSupproted);
        }

        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        if (mainController != null) {
            mainController.setHelpSection(getHelpSection());
        }
    }

    public void setNaming(final String listName, final String addButtonName) {
        setHeaderText(listName);
        newSftpElementButton.setText(addButtonName);
    }

    /**
     * Skipped while elementsListView is not yet injected. Both backing collections must be set
     * because their sub-entities are copied in, FTP first and then SFTP.
     */
    public void updateListView() {
        if (elementsListView != null) {
            elementsListView.getSelectionModel().clearSelection();

            final ObservableList<IIndexedEntity<ITertiaryTelegram>> entities = elementsListView.getItems();
            entities.clear();


            for (IEntity<ITertiaryTelegram> it : allFtpElements.getSubEntities()) {
                entities.add((IIndexedEntity<ITertiaryTelegram>) it);
            }

            for (IEntity<ITertiaryTelegram> it : allSftpElements.getSubEntities()) {
                entities.add((IIndexedEntity<ITertiaryTelegram>) it);
            }

            // Sorting by index interleaves the two types, so FTP entries 1 and 3 with SFTP entry 2
            // are listed as 1, 2, 3.
            entities.sort((o1, o2) -> o1.getIndex().compareTo(o2.getIndex()));
        }
    }

    /**
     * List cell that wraps one ParameterCell and shows its panel only for non-empty rows.
     */
    public final class Cell extends AbstractSelectableCell<IIndexedEntity<ITertiaryTelegram>, SimpleGroupWidget> {

        public Cell(final String idName) {
            super(new ParameterCell());
            setId(idName);
        }

        @Override
        protected void updateItem(final IIndexedEntity<ITertiaryTelegram> item, final boolean empty) {
            // The data widget is updated before the graphic is chosen, so a null item also hides
            // the panel.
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
     * Inner, non-static class because it binds to elementsListView's width, so it can only be
     * built after FXML injection, which is when the cell factory runs.
     */
    public final class ParameterCell extends AbstractDataWidget<IIndexedEntity<ITertiaryTelegram>, SimpleGroupWidget> {

        private static final int ICON_HEIGHT = 48;

        private final Label labelType;
        private final Label onlineLabel;


        public ParameterCell() {
            super(new SimpleGroupWidgetDynWidth(elementsListView.widthProperty()));

            labelType = new Label();
            onlineLabel = new Label();

            // The label stretches with the list width, so long server URLs use the full row.
            labelType.prefWidthProperty().bind(elementsListView.widthProperty());

            final SimpleGroupWidget widget = super.getMainPanel();
            widget.getIcon().setFitHeight(ICON_HEIGHT);
            widget.getContentMain().getChildren().addAll(labelType, onlineLabel);


        }

        /**
         * Stores the item as the current bean, then hides the panel for null or fills header,
         * label and icon from getWidgetStrings. The values are read straight away because that map
         * is reused for the next row.
         */
        @Override
        public void updateItem(final IIndexedEntity<ITertiaryTelegram> item) {
            setCurrentBean(item);

            final SimpleGroupWidget widget = super.getMainPanel();
            if (item == null) {
                widget.setVisible(false);
            } else {
                widget.setVisible(true);

                final Map<String, String> itemStrings = getWidgetStrings(item);
                widget.setHeaderText(itemStrings.get(WIDGET_HEADER));
                labelType.setText(itemStrings.get(WIDGET_LABEL));

                widget.getIcon().setImage(ImageLoader.getImage(itemStrings.get(WIDGET_ICON)));
            }
        }


    }
}
