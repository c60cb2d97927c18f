/*
 * Shows a modal dialog that lists remote devices found by a registry query and passes the user's
 * choice to a listener. exeucte builds the layout, opens the modal, installs the cell factory and
 * starts with OK disabled. The search button calls refreshDeviceList, which hides the button,
 * clears the list and starts a background thread that runs search4Devices. That thread sends a
 * find-peers request and polls the izarResponse and izarError fields once per second. When either
 * is set or the wait limit passes, it hands back to the UI thread to fill the list and restore the
 * button. OK or Cancel closes the modal and calls the listener with the chosen peer or null.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidgetDynWidth;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractDataWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractSelectableCell;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.AbstractResponseCallback;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IG5Connection;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumStatus;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmEnumConnectionStatus;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmFindPeers4FeatureRequest;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmFindPeers4FeatureResponse;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageFromRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmPeer;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepClassMemberNames
@KeepName
public final class DialogSearchDcRemoteDevice implements ChangeListener<DialogSearchDcRemoteDevice.RemotePeer>
{
    //STATICS
    private static final int TIMEOUT = 30;
    private static final Logger LOG = LoggerFactory.getLogger(DialogSearchDcRemoteDevice.class);

    /**
     * Marked for FXML but created in exeucte; enabled only while the list has a selection, see
     * changed.
     */
    @FXML
    private Button btnOk;
    @FXML
    private ListView<RemotePeer> deviceList;

    /**
     * Used by the UI-thread task in search4Devices to add found peers; null until exeucte has run.
     */
    public ListView<RemotePeer> getDeviceList() {
        return deviceList;
    }

    @FXML
    private Button searchBtn;

    @FXML
    private ProgressIndicator searchProgress;

    /**
     * Returns the VBox that exeucte builds and shows as modal content; null before exeucte.
     */
    protected Parent getRootNode() {
        return rootNode;
    }

    /** Result of the IZAR external search service call. */
    private IOException izarError;

    /** Result of the IZAR external search service call. */
    private DmMessageFromRegistry izarResponse;

    /**
     * Called by both the OK and the Cancel handler, each time after the modal is closed.
     */
    private final ISearchRemoteDeviceListener listener;
    private Parent rootNode;

    /**
     * Only stores the listener; no controls exist until exeucte is called.
     */
    public DialogSearchDcRemoteDevice(final ISearchRemoteDeviceListener listener)
    {
        super();
        this.listener = listener;
    }

    /**
     * Selection listener registered in exeucte: OK is disabled whenever the selected item becomes
     * null, for example after a new search clears the list, so OK can only be pressed while a peer
     * is selected.
     */
    @Override
    public void changed(
        final ObservableValue<? extends RemotePeer> value,
        final RemotePeer oldValue,
        final RemotePeer newValue)
    {
        btnOk.setDisable((newValue == null));
    }

    /**
     * Builds the dialog in code: a list with a 300 px preferred width next to an 80 px column
     * holding the search button and progress indicator, above a row with OK and Cancel; then shows
     * it as a modal and wires up the list.
     */
    public void exeucte()
    {
        final VBox vb = new VBox();
        this.rootNode = vb;
        vb.setAlignment(Pos.CENTER);
        vb.setSpacing(10);
        vb.setPadding(new Insets(25, 25, 25, 25));

        final HBox hb = new HBox();
        vb.getChildren().add(hb);
        hb.setSpacing(10);
        hb.setAlignment(Pos.CENTER);
        hb.setPrefWidth(500);
        hb.setPadding(new javafx.geometry.Insets(2, 2, 20, 2));

        // The list must exist before any CellData is made, because CellData binds to
        // deviceList.widthProperty().
        deviceList = new TouchListView<RemotePeer>();
        deviceList.setId("deviceList");
        deviceList.getStyleClass().add("listview-with-border");
        hb.getChildren().add(deviceList);
        deviceList.setPrefWidth(300);

        final VBox vb2 = new VBox();
        hb.getChildren().add(vb2);
        vb2.setPrefWidth(80);
        vb2.setMinWidth(80);
        vb2.setMaxWidth(80);
        vb2.setAlignment(Pos.TOP_CENTER);

        searchBtn = new TouchButton();
        searchBtn.setId("searchBtn");
        vb2.getChildren().add(searchBtn);
        searchBtn.getStyleClass().add("home-hpanel-button");
        searchBtn.setOnAction((event) ->
        {
            searchAction();
        });
        final ImageView imv = new ImageView();
        final Image img = ImageLoader.getImage("/icon/search.png");
        imv.setImage(img);
        searchBtn.setGraphic(imv);

        searchProgress = new ProgressIndicator();
        searchProgress.setId("searchProgress");
        vb2.getChildren().add(searchProgress);

        final HBox hb3 = new HBox();
        vb.getChildren().add(hb3);
        hb3.setSpacing(10);
        hb3.setAlignment(Pos.CENTER);
        btnOk = new TouchButton(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.BUTTON_OK));
        btnOk.setId("btnOk");
        btnOk.setPrefWidth(150);
        btnOk.getStyleClass().add("button-ok");
        btnOk.setOnAction((event) ->
        {
            handleOkButtonAction();
        });
        hb3.getChildren().add(btnOk);

        final TouchButton btnCancel = new TouchButton(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.BUTTON_CANCEL));
        btnCancel.setId("btnCancel");
        btnCancel.setPrefWidth(150);
        btnCancel.getStyleClass().add("button-cancel");
        btnCancel.setOnAction((event) ->
        {
            handleCancelButtonAction();
        });
        hb3.getChildren().add(btnCancel);

        final String title = I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/configuration/configuration",
            EnumLangData.DIALOG_TITLE_SEARCH_DEVICE);
        ControllerHelper.INSTANCE.getMainController().setHelpSection(
            "searchDevice");
        ControllerHelper.INSTANCE.getMainController().showModal(
            title,
            rootNode,
            false);
        // Focus is requested after showModal, once the list is part of the shown scene.
        deviceList.requestFocus();
        deviceList.getStylesheets().add("device-discovery-list-container");

        // Every row cell gets its own Cell and, through it, its own CellData layout, which JavaFX
        // reuses as rows scroll.
        deviceList.setCellFactory(new Callback<ListView<RemotePeer>, ListCell<RemotePeer>>()
        {
            @Override
            public ListCell<RemotePeer> call(final ListView<RemotePeer> list)
            {
                return new Cell();
            }
        });
        // OK starts disabled because nothing is selected yet; from here on changed keeps it in
        // step with the selection.
        btnOk.setDisable(true);
        deviceList.getSelectionModel().selectedItemProperty().addListener(this);
    }

    @FXML
    public void handleCancelButtonAction()
    {
        ControllerHelper.INSTANCE.getMainController().closeModal();
        // A null argument tells the listener that the dialog was cancelled.
        listener.onDeviceSelected(null);
    }

    @FXML
    public void handleOkButtonAction()
    {
        // The selection is read before closeModal; since changed disables OK while the selection
        // is null, device is a selected peer whenever OK could be pressed.
        final RemotePeer device = deviceList.getSelectionModel().getSelectedItem();
        ControllerHelper.INSTANCE.getMainController().closeModal();
        listener.onDeviceSelected(device);
    }

    /**
     * Runs on the UI thread. It hides and unmanages the search button so the indicator takes its
     * place, makes the indicator indeterminate with -1 and empties the list. It then starts the
     * blocking search on a thread named G5RemoteSearch so the UI keeps responding.
     */
    protected void refreshDeviceList()
    {
        searchBtn.setDisable(true);
        searchBtn.setVisible(false);
        searchBtn.setManaged(false);
        searchProgress.setProgress(-1);
        searchProgress.setVisible(true);
        // Clearing the list drops the selection, which fires changed with null and disables OK.
        deviceList.getItems().clear();

        final Thread thread = ThreadUtils.INSTANCE.createThread(
            new Runnable()
            {
                @Override
                public void run()
                {
                    search4Devices();
                }
            },
            "G5RemoteSearch");
        thread.start();
    }

    /**
     * Runs on the background thread. It sends one find-peers request and blocks until the callback
     * stores a response or an error, or the wait limit passes. It then posts the list filling and
     * control restore to the UI thread with runLater, because JavaFX controls must be changed
     * there.
     */
    protected void search4Devices()
    {
        final IG5Connection dcConnectionService =
                ServicesImpl.INSTANCE.getDcConnectionService();
        // Without a connection service the method only logs a warning and posts no UI update.
        if (dcConnectionService == null)
        {
            LOG.warn("No G5 transport service !!!");
        }
        else
        {
            try
            {
                // Discard the result of a previous search
                izarResponse = null;
                // Both fields are cleared before sending; a value left from an earlier search
                // would otherwise end the wait loop below at once.
                izarError = null;
                // The request carries the current date, the UI locale string, a fresh upper-case
                // random UUID as its request id, and three supported feature names.
                final DmMessageToRegistry msg = new DmMessageToRegistry();
                final DmFindPeers4FeatureRequest req =
                        new DmFindPeers4FeatureRequest();
                req.setDate(XmlDateUtils.INSTANCE.getCurrentDate());
                req.setLocale(I18nManager.INSTANCE.getLocaleStr());
                req.setRequestUid(
                    UUID.randomUUID().toString().toUpperCase(Locale.US));
                req.getSupportedFeature().add("REMOTE_CONFIG_HyTertiary_v2r0");
                req.getSupportedFeature().add("REMOTE_CONFIG_HyTertiary_v2r1");
                req.getSupportedFeature().add("REMOTE_CONFIG");
                msg.setFindPeers4FeatureRequest(req);
                // The callback only stores the outcome in the two fields, which the polling loop
                // below reads.
                final AbstractResponseCallback<DmMessageFromRegistry> callback =
                        new AbstractResponseCallback<DmMessageFromRegistry>(
                            DmMessageFromRegistry.class)
                {
                    @Override
                    public void onError(final IOException e)
                    {
                        DialogSearchDcRemoteDevice.this.izarError = e;
                    }

                    @Override
                    public void onResponse(final DmMessageFromRegistry response)
                    {
                        DialogSearchDcRemoteDevice.this.izarResponse = response;
                    }
                };
                dcConnectionService.sendRegistryRequest(msg, callback);

                // WAIT Response
                int i = 0;
                // The loop stops on a response, on an error, or once i passes TIMEOUT; with
                // TIMEOUT at 30, i runs from 0 to 30 and the test fails at 31. A timeout leaves
                // izarResponse null, so the list stays empty.
                while ((izarResponse == null) && (i <= TIMEOUT) &&
                       (izarError == null))
                {
                    try
                    {
                        Thread.sleep(1000);
                        i += 1;
                    }
                    catch (final InterruptedException ex)
                    {
                        LOG.error("Sleep interrupted.", ex);
                        // Sets the interrupt flag again, since catching InterruptedException
                        // cleared it.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            catch (final Exception ex)
            {
                // Any exception while building or sending the request is logged here; the UI task
                // below still runs, so the controls are restored with an empty list.
                LOG.error("Cannot get xml date.", ex);
            }

            // Everything in this lambda runs on the UI thread.
            UiThreadUtil.INSTANCE.runLater(() ->
            {
                // FILL RESULT LIST
                if (izarResponse != null)
                {
                    final DmFindPeers4FeatureResponse response =
                            izarResponse.getFindPeers4FeatureResponse();
                    // Peers are shown only when the find-peers part is present and its status is
                    // OK; any other status leaves the list empty.
                    if ((response != null) &&
                        (response.getStatus() == DmEnumStatus.OK))
                    {
                        final List<DmPeer> peers = response.getPeers();
                        for (final DmPeer peer: peers)
                        {
                            final String deviceUid = peer.getDeviceUid();
                            // Each DmPeer is copied into a RemotePeer: online is true only for
                            // ONLINE, and the capability's feature and version lists are added to
                            // the peer's sets, which drops duplicates.
                            final RemotePeer newDevice = new RemotePeer();
                            newDevice.setDeviceUid(deviceUid);
                            newDevice.setDeviceType(peer.getType());
                            newDevice.setOnline(
                                peer.getConnectionStatus() == DmEnumConnectionStatus.ONLINE);
                            newDevice.getCapabilities().addAll(
                                peer.getCapability().getSupportedFeatures());
                            newDevice.getHyTertiaryVersions().addAll(
                                peer.getCapability().getHyTertiaryVersions());
                            getDeviceList().getItems().add(newDevice);
                        }
                    }
                }
                // Setting progress to 1.0 stops the indeterminate animation; then the indicator is
                // hidden and the search button is made visible, enabled and managed again for
                // another search.
                searchProgress.setProgress(1.0);
                searchProgress.setVisible(false);
                searchBtn.setDisable(false);
                searchBtn.setVisible(true);
                searchBtn.setManaged(true);
            } );
        }
    }

    /** Action handler of the search button. */
    @FXML
    public void searchAction()
    {
        refreshDeviceList();
    }

    /**
     * Plain holder for one found device, built in search4Devices and shown by CellData; the
     * capabilities set is final and filled through its getter.
     */
    public static final class RemotePeer
    {
        private DmEnumDcType deviceType;
        private String deviceUid;
        private boolean online;
        /**
         * Starts as an empty HashSet, so getHyTertiaryVersions().addAll works without calling the
         * setter.
         */
        private Set<String> hyTertiaryVersions = new HashSet<>();
        private final Set<String> capabilities = new HashSet<>();

        /**
         * @param deviceType the type to set
         */
        public void setDeviceType(final DmEnumDcType deviceType)
        {
            this.deviceType = deviceType;
        }

        /**
         * @param deviceUid the uid to set
         */
        public void setDeviceUid(final String deviceUid)
        {
            this.deviceUid = deviceUid;
        }

        /**
         * @param hyTertiaryVersions the hyTertiaryVersions to set
         */
        public void setHyTertiaryVersions(final Set<String> hyTertiaryVersions)
        {
            // Replaces the set reference itself, so later changes to the passed set show through
            // getHyTertiaryVersions.
            this.hyTertiaryVersions = hyTertiaryVersions;
        }

        /**
         * @param online the online to set
         */
        public void setOnline(final boolean online)
        {
            this.online = online;
        }

        /**
         * @return the deviceUid
         */
        public String getDeviceUid()
        {
            return deviceUid;
        }

        /**
         * @return the deviceType
         */
        public DmEnumDcType getDeviceType()
        {
            return deviceType;
        }

        /**
         * @return the online
         */
        public boolean isOnline()
        {
            return online;
        }

        /**
         * @return the hyTertiaryVersions
         */
        public Set<String> getHyTertiaryVersions()
        {
            return hyTertiaryVersions;
        }

        /**
         * @return the capabilities
         */
        public Set<String> getCapabilities()
        {
            return capabilities;
        }

    }

    /**
     * Receives the dialog result; gateway is null when the user cancels.
     */
    public interface ISearchRemoteDeviceListener
    {
        void onDeviceSelected(RemotePeer gateway);
    }

    /**
     * Created new instances for each list item in order to allow the
     * JavaFX list view to reuse list cell instances.
     *
     */
    public final class Cell extends AbstractSelectableCell<RemotePeer, SimpleGroupWidget>
    {
        public Cell()
        {
            // Each cell owns one CellData, whose main panel becomes the cell graphic.
            super(new CellData());
            this.setId("device-discovery-list-cell");
        }

        @Override
        protected void updateItem(final RemotePeer bean, final boolean isEmpty)
        {
            // The bean goes to CellData before the empty check; CellData hides its panel when bean
            // is null, and setGraphic(null) removes the panel from an empty cell.
            getData().updateItem(bean);
            if (isEmpty)
            {
                setGraphic(null);
            }
            else
            {
                setGraphic(super.getMainPanel());
            }
            super.updateItem(bean, isEmpty);
        }
    }

    /**
     * Cell class. Creates the layout for a row in the master list.
     *
     */
    public final class CellData
        extends AbstractDataWidget<RemotePeer, SimpleGroupWidget>
    {
        /**
         * Height of the cell icon.
         */
        private static final int ICON_HEIGHT = 48;

        private final Label labelType = new Label();
        private final Label onlineLabel = new Label();
        private final ImageView onlineIcon = new ImageView();

        /**
         * Constructor.
         */
        public CellData()
        {
            // Runs when the list creates cells, after exeucte has set deviceList; the group
            // widget's width follows the list width.
            super(new SimpleGroupWidgetDynWidth(deviceList.widthProperty()));
            final SimpleGroupWidget root = super.getMainPanel();
            root.getIcon().setFitHeight(ICON_HEIGHT);

            //SET STATUS INFO
            final HBox content = new HBox();
            content.setSpacing(5);
            content.getChildren().addAll(onlineIcon, onlineLabel);
            // The type label prefers the full list width, so it fills its row.
            labelType.prefWidthProperty().bind(deviceList.widthProperty());
            root.getContentMain().getChildren().addAll(labelType, content);
        }

        @Override
        public void updateItem(final RemotePeer device)
        {
            // The bean is stored even when null; a null device only hides the panel and leaves the
            // old texts in place.
            setCurrentBean(device);
            final SimpleGroupWidget root = super.getMainPanel();
            if (device == null)
            {
                root.setVisible(false);
            }
            else
            {
                root.setVisible(true);
                // The header shows the device uid, and every device gets the same icon image.
                root.setHeaderText(device.getDeviceUid());
                {
                    final Image image =
                            ImageLoader.getImage("/config/RDC-type-xml.png");
                    root.getIcon().setImage(image);
                }
                // Shows the raw enum constant name of the device type, not a translated text.
                labelType.setText(device.getDeviceType().name());

                // Online and offline each set their own small icon and a translated label.
                if (device.isOnline())
                {
                    onlineIcon.setImage(ImageLoader.getImage(
                        "/config/system-G5-online_small.png"));
                    onlineLabel.setText(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumLangData.LABEL_ONLINE));
                }
                else
                {
                    onlineIcon.setImage(ImageLoader.getImage(
                        "/config/system-G5-offline_small.png"));
                    onlineLabel.setText(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumLangData.LABEL_OFFLINE));
                }
            }
        }
    }
}
