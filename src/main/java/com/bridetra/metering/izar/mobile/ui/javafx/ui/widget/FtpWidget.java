/*
 * Lists saved FTP server configurations in a single-selection touch list and turns add, edit and
 * delete requests into calls on an IFtpConnectionWidgetMng. Add and edit clear the selection,
 * disable the list and set editing mode; resetSelection turns the list back on and clears that
 * mode. Edit, delete and addSpecSettings need the manager to be set through
 * setFtpConnectionWidgetMng first. updateListView rebuilds the list items from ftpParameters.
 * Delete asks for confirmation, removes the entry from the manager's parameter set, writes the
 * settings when the manager's save flag is set, and then refreshes the list.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidgetDynWidth;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@SuppressWarnings("PMD.TooManyMethods")
public class FtpWidget extends BlockWidget {
    /**
     * Help-section key sent to the main controller by add, edit and resetSelection.
     */
    public static final String FTP_CONTEXT = "Ftp";

    private static final Logger LOG = LoggerFactory.getLogger(FtpWidget.class);
    /**
     * True from handleAddNewFTPAction or handleEditFTPAction until resetSelection.
     */
    private boolean editingMode;
    private FTPParameters ftpParameters;
    private IFtpConnectionWidgetMng ftpConnectionWidgetMng;
    /**
     * Starts as true and is only read through isSave here; the delete path checks the manager's
     * isSave instead.
     */
    private boolean save = true;
    /**
     * Centre of this widget; it holds the server list with 10 px spacing and is exposed so callers
     * can add more children.
     */
    private final VBox vBox;

    protected TouchListView<FTPParameter> ftpServerList;

    public TouchListView<FTPParameter> getFtpServerList() {
        return this.ftpServerList;
    }

    /**
     * @return the editingMode
     */
    public boolean isEditingMode() {
        return this.editingMode;
    }

    /**
     * Shows one server as a group widget whose width follows the list: the header holds the name,
     * the icon depends on the protocol, and a label holds the URL.
     */
    public final class FTPParameterCell extends AbstractDataWidget<FTPParameter, SimpleGroupWidget> {

        private final Label labelType;
        private final Label onlineLabel;

        private static final int ICON_HEIGHT = 48;

        public FTPParameterCell() {
            // Reads ftpServerList, so a cell can only be built after the constructor has assigned
            // the list, which it does before it installs the cell factory.
            super(new SimpleGroupWidgetDynWidth(ftpServerList.widthProperty()));
            this.labelType = new Label();
            this.onlineLabel = new Label();
            final SimpleGroupWidget root = super.getMainPanel();
            root.getIcon().setFitHeight(ICON_HEIGHT);
            final HBox content = new HBox();
            content.setSpacing(5);
            content.getChildren().add(this.onlineLabel);
            // The URL label's preferred width follows the list width as the list resizes.
            this.labelType.prefWidthProperty().bind(ftpServerList.widthProperty());
            root.getContentMain().getChildren().addAll(this.labelType, content);
        }

        @Override
        public void updateItem(final FTPParameter dev) {
            // The bean is stored even when it is null, so a reused cell never keeps the previous
            // item.
            setCurrentBean(dev);

            final SimpleGroupWidget root = super.getMainPanel();
            // A null item hides the panel instead of removing it, so the same cell can show a
            // later item.
            if (dev == null) {
                root.setVisible(false);
            } else {
                root.setVisible(true);
                root.setHeaderText(dev.getFtpName());
                // FTPS and SFTP each have their own icon, and any other protocol value falls back
                // to the plain FTP image.
                switch (dev.getTransProtocol()) {
                case FTPS:
                    root.getIcon().setImage(ImageLoader.getImage("/settings/ftps.png"));
                    break;
                case SFTP:
                    root.getIcon().setImage(ImageLoader.getImage("/settings/sftp.png"));
                    break;

                default:
                    root.getIcon().setImage(ImageLoader.getImage("/settings/ftp.png"));
                    break;
                }
                this.labelType.setText(dev.getUrl());
            }
        }
    }

    public void setFtpParameters(final FTPParameters param) {
        this.ftpParameters = param;
    }

    public FTPParameters getFtpParameters() {
        return this.ftpParameters;
    }

    public void setFtpConnectionWidgetMng(final IFtpConnectionWidgetMng supplier) {
        this.ftpConnectionWidgetMng = supplier;
    }

    public VBox getVBox() {
        return vBox;
    }

    /**
     * List cell that delegates rendering to an FTPParameterCell and swaps its graphic on or off.
     */
    public final class Cell extends AbstractSelectableCell<FTPParameter, SimpleGroupWidget> {
        public Cell() {
            super(new FTPParameterCell());
            setId("ftp-server-list-cell");
        }

        @Override
        protected void updateItem(final FTPParameter bean, final boolean empty) {
            // The data widget is updated before the graphic is chosen, so an empty cell hides its
            // panel as well as dropping it from the graphic.
            getData().updateItem(bean);
            if (empty) {
                setGraphic(null);
            } else {
                setGraphic(super.getMainPanel());
            }
            super.updateItem(bean, empty);
        }
    }

    public FtpWidget() {
        super();
        this.setPrefWidth(500);
        this.vBox = new VBox();
        this.setCenter(this.vBox);
        this.vBox.setSpacing(10);
        this.ftpServerList = new TouchListView<>();
        this.ftpServerList.setId("ftpServerList");
        this.vBox.getChildren().add(this.ftpServerList);
        this.setPadding(new Insets(7));

        // Each new cell gets the list's touch-pressed, touch-released (bound to that cell) and
        // mouse-click handlers as event filters, so they run before the cell's own handlers.
        this.ftpServerList.setCellFactory(view -> {
            Cell cell = new Cell();
            cell.addEventFilter(TouchEvent.TOUCH_PRESSED, FtpWidget.this.ftpServerList.getTouchPressed());
            cell.addEventFilter(TouchEvent.TOUCH_RELEASED, FtpWidget.this.ftpServerList.getTouchReleased(cell));
            cell.addEventFilter(MouseEvent.MOUSE_CLICKED, FtpWidget.this.ftpServerList.getMousePressedEvent());
            return cell;
        });

        // With single selection, edit and delete always act on at most one item.
        this.ftpServerList.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
    }

    public void setSave(final boolean save) {
        this.save = save;
    }

    public boolean isSave() {
        return this.save;
    }

    /**
     * Forwards to the manager's connection widget, so the manager must already be set.
     */
    public void addSpecSettings(final FTPParameter.EnumFurtherParameter... settings) {
        this.ftpConnectionWidgetMng.getConnectionWidget().addSpecSettings(settings);
    }

    /**
     * Gathers the names of every listed server except the given one, compared with a null-safe
     * string equality. Example: with A, B and C listed and B being edited, the result is {A, C},
     * so the edited entry's own name is not counted as taken.
     */
    private Set<String> getListOfFtpNames(final FTPParameter ftpParameter) {
        final Set<String> result = new HashSet<>();
        for (final FTPParameter param : this.ftpServerList.getItems()) {
            if (!StringUtils.equals(param.getFtpName(), ftpParameter.getFtpName())) {
                result.add(param.getFtpName());
            }
        }
        return result;
    }

    @FXML
    public void handleAddNewFTPAction() {
        // Clearing the selection and disabling the list keeps another entry from being picked
        // while the add form is open.
        this.ftpServerList.getSelectionModel().clearSelection();
        this.ftpServerList.setDisable(true);
        this.editingMode = true;
        // The manager is optional here; showAdd receives the key set of ftpParameters as the names
        // already in use.
        if (this.ftpConnectionWidgetMng != null) {
            this.ftpConnectionWidgetMng.showAdd(this.ftpParameters.getKeySet());
        }
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        if (mainController != null) {
            mainController.setHelpSection(FTP_CONTEXT);
        }
    }

    /**
     * Does nothing without a selection; the dialog callbacks capture the selected item for later
     * use.
     */
    public void handleDeleteFTPAction() {
        final FTPParameter selectedItem = this.ftpServerList.getSelectionModel().getSelectedItem();
        if (selectedItem != null) {
            ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_DELTE_SERVER_CONFIRM_TITLE),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_DELTE_SERVER_CONFIRM_MESSAGE),
                    new IMessageBoxCallBack() {

                        // Cancel refreshes and resets the list without changing the data, then
                        // closes the modal.
                        @Override
                        public void clickOnCancel() {
                            FtpWidget.this.ftpConnectionWidgetMng.updateListView();
                            FtpWidget.this.ftpConnectionWidgetMng.resetSelection();
                            ControllerHelper.INSTANCE.getMainController().closeModal();
                        }

                        @Override
                        public void clickOnOK() {
                            // The entry is removed by using its name as the key.
                            final String key = selectedItem.getFtpName();
                            FtpWidget.this.ftpConnectionWidgetMng.getFtpParameters().removeFTPParameter(key);
                            // The whole parameter set is written only when the manager asks for
                            // saving; an IOException is logged, and the list is still refreshed
                            // and the modal closed.
                            if (FtpWidget.this.ftpConnectionWidgetMng.isSave()) {
                                try {
                                    ServicesImpl.INSTANCE.getSettingsService().setConfig(FtpWidget.this.ftpConnectionWidgetMng.getFtpParameters());
                                } catch (IOException ex) {
                                    LOG.error(ex.getMessage(), ex);
                                }
                            }
                            FtpWidget.this.ftpConnectionWidgetMng.updateListView();
                            FtpWidget.this.ftpConnectionWidgetMng.resetSelection();
                            ControllerHelper.INSTANCE.getMainController().closeModal();
                        }
                    });
        }
    }

    public void handleEditFTPAction() {
        final FTPParameter selectedItem = this.ftpServerList.getSelectionModel().getSelectedItem();
        if (selectedItem != null) {
            this.ftpConnectionWidgetMng.showEdit(selectedItem, getListOfFtpNames(selectedItem));
            this.ftpServerList.setDisable(true);
            this.editingMode = true;
            ControllerHelper.INSTANCE.getMainController().setHelpSection(FTP_CONTEXT);
        }
    }

    /**
     * Leaves editing mode: reinitialises the manager when one is set, clears the selection,
     * re-enables the list and shows the widget again.
     */
    public void resetSelection() {
        if (this.ftpConnectionWidgetMng != null) {
            this.ftpConnectionWidgetMng.reinit();
        }
        this.ftpServerList.getSelectionModel().clearSelection();
        this.ftpServerList.setDisable(false);
        // Setting both visible and managed makes the widget show again and take part in layout.
        this.setVisible(true);
        this.setManaged(true);
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        if (mainController != null) {
            mainController.setHelpSection(FTP_CONTEXT);
        }
        this.editingMode = false;
    }

    /**
     * The selection is cleared before the items so that no stale selection points into the rebuilt
     * list; when ftpParameters is null the list stays empty.
     */
    public void updateListView() {
        if (this.ftpServerList != null) {
            this.ftpServerList.getSelectionModel().clearSelection();
            this.ftpServerList.getItems().clear();
            if (this.ftpParameters != null) {
                this.ftpServerList.getItems().addAll(this.ftpParameters.getElements());
            }
        }
    }
}
