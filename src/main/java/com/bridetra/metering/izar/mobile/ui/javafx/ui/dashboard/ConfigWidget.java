/*
 * Builds a dashboard card for one device configuration shortcut. The card is a stack pane holding
 * a bordered layout (an icon-and-name title, a description column and a bottom type label), with a
 * close button layered on top. The constructor builds this frame, then asks ConfigBeanFactory for
 * a config bean and hands this widget to it as visitor; the visit overloads fill the description
 * and bottom panes according to the config kind, and some of them read stored communication
 * settings for defaults. Clicking the card reports the config and action to the optional listener,
 * and the close button removes the action from the config's favourites and detaches the card from
 * its FlowPane parent.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MBusCommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDcRemote;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBusP2P;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMdc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanNfc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanOptoHead;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBeanVisitor;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ConfigIconHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.geometry.BoundingBox;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Widget displaying a config.
 */
public final class ConfigWidget implements IConfigBeanVisitor, IDashboardWidget {

    /**
     * Joins a translated key text to its value in description lines, giving for example the uid
     * label, then " : ", then the uid.
     */
    private static final String KEY_VAL_SEPARATOR = " : ";
    /**
     * Message bundle of the widget texts.
     */
    private static final String COMMON_BUNDLE = "/i18n/mobile/common/common";
    /**
     * Class Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ConfigWidget.class);
    /*
     * Graphical ui.
     */
    private final StackPane uiComponent = new StackPane();
    /**
     * Column of detail labels, filled by the visit overloads and by adaptForAction in the order
     * they are called.
     */
    private final VBox description = new VBox();
    /**
     * Holds the label added by addTypeLabel; the NFC and Mdc visits add nothing here.
     */
    private final StackPane bottom = new StackPane();
    /*
     * Datas.
     */
    private DeviceConfigShortcutBean config;
    /**
     * May be null, because the two shorter constructors pass null; onConfigSelected then ignores
     * clicks.
     */
    private IWidgetListener listener;
    private final EnumShortcutAction action;
    /**
     * Created in the constructor before the visitor step, because adaptForAction may load a
     * different image into this same view during a visit.
     */
    private final ImageView typeIcon;

    /**
     * @return listener
     */
    protected IWidgetListener getListener() {
        return listener;
    }

    /**
     * 
     * @param listener
     *            listener
     */
    protected void setListener(final IWidgetListener listener) {
        this.listener = listener;
    }

    /**
     * 
     * @return config
     */
    public DeviceConfigShortcutBean getConfig() {
        return config;
    }

    /**
     * 
     * @param config
     *            config
     */
    protected void setConfig(final DeviceConfigShortcutBean config) {
        this.config = config;
    }

    /**
     * @return action
     */
    public EnumShortcutAction getAction() {
        return action;
    }

    /**
     * Constructor.
     * 
     * @param config
     *            config
     * @param action
     *            action
     * @param listener
     *            listener.
     */
    public ConfigWidget(final DeviceConfigShortcutBean config, final EnumShortcutAction action, final IWidgetListener listener) {
        super();
        this.action = action;
        setConfig(config);
        setListener(listener);

        uiComponent.getStyleClass().addAll("clickable", "simpleDashboardWidget");

        uiComponent.setPrefWidth(WidgetConst.WIDGET_WIDTH);

        final BorderPane data = new BorderPane();
        uiComponent.getChildren().add(data);

        final HBox title = new HBox();
        title.setSpacing(WidgetConst.TITLE_GAP);
        // The icon is chosen once from the current value of the type property, so a later type
        // change does not update it; the name label below is bound and follows renames.
        typeIcon = getTypeIcon(config.getType().get());
        typeIcon.setFitHeight(WidgetConst.ICON_SIZE);
        title.getChildren().add(typeIcon);

        final Label name = new Label();
        name.getStyleClass().add("total");
        name.textProperty().bind(config.getName());
        title.setAlignment(Pos.CENTER_LEFT);
        title.getChildren().add(name);

        data.setTop(title);

        description.getStyleClass().add("description");
        data.setCenter(description);

        bottom.getStyleClass().add("description");
        data.setBottom(bottom);

        // A null bean leaves the description and bottom panes empty, so only the title and close
        // button show. Otherwise the bean receives this widget as its visitor, and the visit
        // overloads below add the detail labels.
        final IConfigBean configBean = ConfigBeanFactory.INSTANCE.createConfigBean(config);
        if (configBean != null) {
            configBean.doVisite(this);
        }

        // Added after the data pane, so inside the StackPane it sits above the content, aligned to
        // the top-right corner.
        final Button closeButton = new TouchButton();
        closeButton.setGraphic(new ImageView(ImageLoader.getSvgImage("/images/title/close", new BoundingBox(0, 0, 20, 20))));
        closeButton.getStyleClass().add("popup-close-button");
        StackPane.setAlignment(closeButton, Pos.TOP_RIGHT);
        closeButton.setOnAction(event -> deleteFromDashboard());

        uiComponent.getChildren().add(closeButton);

        // on click
        uiComponent.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> onConfigSelected());
    }

    @Override
    public StackPane getUiComponent() {
        return uiComponent;
    }

    /**
     * Constructor.
     * 
     * @param config
     *            config
     */
    public ConfigWidget(final DeviceConfigShortcutBean config) {
        // Uses the CONFIG action and no listener, so selecting the card has no effect.
        this(config, EnumShortcutAction.CONFIG);
    }

    /**
     * 
     * @param config
     *            config
     * @param action
     *            action
     */
    public ConfigWidget(final DeviceConfigShortcutBean config, final EnumShortcutAction action) {
        this(config, action, null);
    }

    @Override
    public void visit(final ConfigBeanDc configBeanDc) {
        // Shows the device uid and the IP address, followed by the RDC type text in the bottom
        // pane.
        description.getChildren().add(
            new Label(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_RDC_DEVICEUID)
                                                                                                                                            + KEY_VAL_SEPARATOR + configBeanDc.getUid()));
        description.getChildren()
                .add(new Label(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_RDC_IPADDR)
                                                                                                                                                 + KEY_VAL_SEPARATOR
                                                               + configBeanDc.getIpAddress()));

        addTypeLabel(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_RDC_TYPE));
    }

    @Override
    public void visit(final ConfigBeanDcRemote configBeanDc) {
        // Same as the previous overload but without the IP address line; both use the same type
        // text.
        description.getChildren().add(
            new Label(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_RDC_DEVICEUID)
                                                                                                                                            + KEY_VAL_SEPARATOR + configBeanDc.getUid()));

        addTypeLabel(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_RDC_TYPE));
    }

    @Override
    public void visit(final ConfigBeanOptoHead obean) {
        // Called first so that, for EXPORT_ALL_LOGS, the subtitle appears above the address line.
        adaptForAction();

        final StringBuilder str = new StringBuilder();
        str.append(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_OPTO_ADDR));
        str.append(KEY_VAL_SEPARATOR);

        String error = null;
        final String optoAddr = obean.getOptoHeadAddr().get();
        // With no address stored on the bean, the line shows the 'default' text, followed by the
        // default from stored settings in parentheses when one exists: the address label, " : ",
        // the default text, then " (" address ")". A Bluetooth link formats the MAC through
        // PrimaryModule.getPrettyAddress; any other layer uses the serial address as stored.
        if (StringUtils.isEmpty(optoAddr)) {
            str.append(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_OPTO_ADDR_DEFAULT));
            String defaultOptoAddr = "";
            try {
                CommunicationParameter commParam = ServicesImpl.INSTANCE.getSettingsService().getConfig(new CommunicationParameter());
                if (commParam.getAddrOptoType() == EnumPhysicalLayer.BLUETOOTH) {
                    defaultOptoAddr = PrimaryModule.getPrettyAddress(commParam.getAddrOptoMac());
                } else {
                    defaultOptoAddr = commParam.getAddrOptoSerial();
                }

            } catch (IOException ex) {
                // A failed settings read is only logged; defaultOptoAddr stays empty, so the
                // not-defined error label is shown instead of a default.
                LOG.error(ex.getMessage(), ex);
            }
            if (StringUtils.isEmpty(defaultOptoAddr)) {
                error = I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_OPTO_ADDR_NOTDEFINE);
            } else {
                str.append(" (");
                str.append(defaultOptoAddr);
                str.append(')');
            }
        } else {
            str.append(optoAddr);
        }

        description.getChildren().add(new Label(str.toString()));
        // The error, if any, goes below the address line with the error style class.
        if (StringUtils.isNotEmpty(error)) {
            final Label err = new Label(error);
            err.getStyleClass().add("enlight-error");
            description.getChildren().add(err);
        }

        addTypeLabel(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_OPTO_TYPE));
    }

    @Override
    public void visit(final ConfigBeanNfc obean) {
        // NFC and Mdc configs show only a fixed, untranslated label and put nothing in the bottom
        // pane.
        description.getChildren().add(new Label("NFC"));
    }

    @Override
    public void visit(final ConfigBeanMdc obean) {
        description.getChildren().add(new Label("Mdc"));
    }

    /**
     * 
     * @param label
     *            label
     */
    private void addTypeLabel(final String label) {
        // Left-aligned inside the bottom StackPane and styled 'enlight'; each visit that shows a
        // type calls this once.
        final Label labTotal = new Label();
        labTotal.getStyleClass().add("enlight");
        labTotal.setText(label);
        StackPane.setAlignment(labTotal, Pos.CENTER_LEFT);
        bottom.getChildren().add(labTotal);
    }

    @Override
    public void visit(final ConfigBeanMBus obean) {
        final String slaveId = obean.getUid();
        // The bean uid is turned into an M-Bus secondary address and wrapped in a meter address,
        // so that only the meter number is displayed.
        final MbusSecondaryAddress address = new MbusSecondaryAddress(slaveId);

        // Address
        final MbusMeterAddress meterAddr = new MbusMeterAddress(address);

        final EnumPhysicalLayer logicalLayer = obean.getPhysicalLayer();

        // The physical layer enum value is itself the message key, so each layer shows its
        // translated name.
        description.getChildren().add(new Label(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, logicalLayer)));
        description.getChildren().add(new Label(meterAddr.getMeterNumber()));
        addTypeLabel(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_MBUS_TYPE));
    }

    @Override
    public void visit(final ConfigBeanMBusP2P obean) {
        adaptForAction();

        final StringBuilder str = new StringBuilder();
        str.append(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_MBUS_P2P_INTERFACE));
        str.append(KEY_VAL_SEPARATOR);

        String error = null;
        String defaultPortName = "";
        // The interface is not taken from the bean: it comes from the point-to-point COM port in
        // the stored M-Bus settings, so every P2P card shows the same port.
        try {
            MBusCommunicationParameter param = ServicesImpl.INSTANCE.getSettingsService().getConfig(new MBusCommunicationParameter());
            defaultPortName = param.getPointToPointComPort();
        } catch (IOException ex) {
            LOG.error(ex.getMessage(), ex);
        }
        // An empty port or a failed read leaves the line as just the label and separator. The
        // error label then reuses the opto 'not defined' message.
        if (StringUtils.isEmpty(defaultPortName)) {
            error = I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_OPTO_ADDR_NOTDEFINE);
        } else {
            str.append(defaultPortName);
        }

        description.getChildren().add(new Label(str.toString()));
        if (StringUtils.isNotEmpty(error)) {
            final Label err = new Label(error);
            err.getStyleClass().add("enlight-error");
            description.getChildren().add(err);
        }

        addTypeLabel(I18nManager.INSTANCE.getMessage(COMMON_BUNDLE, EnumLangData.CONFIG_WGT_MBUS_P2P_TYPE));
    }

    /**
     * Call when the config is selected.
     */
    private void onConfigSelected() {
        // Without a listener, a click does nothing.
        if (listener != null) {
            listener.setSelectedConfigListId(config, getAction());
        }
    }

    /**
     * Removes the action from the config favorites and the widget from its parent.
     */
    protected void deleteFromDashboard() {
        try {
            // Storage is touched only when this action is among the favourites. The favourites are
            // copied into a new list and the action is removed from the copy; the copy is then
            // saved against the config index.
            if ((config.getFavoriteActions().contains(getAction()))) {
                final List<EnumShortcutAction> actions = new ArrayList<>();
                actions.addAll(getConfig().getFavoriteActions());
                actions.remove(getAction());

                // If this throws PersistencyException, control jumps straight to the catch, so the
                // card is not removed from the dashboard.
                ServicesImpl.INSTANCE.getConfigService().setShortcutFav(config.getIndex().get(), actions);
            }

            // Detaching works only when the parent is a FlowPane. Otherwise the card stays, and a
            // new ClassCastException is logged to supply a stack trace.
            if (uiComponent.getParent() instanceof FlowPane) {
                final FlowPane parent = (FlowPane) uiComponent.getParent();
                parent.getChildren().remove(uiComponent);
            } else {
                LOG.error("Wrong instance of group widget parent. Expected was FlowPane but was " + uiComponent.getParent(), new ClassCastException());
            }

        } catch (PersistencyException ex) {
            LOG.error(ex.getMessage(), ex);
        }
    }

    /**
     * @param type
     *            type
     * @return node
     */
    private static ImageView getTypeIcon(final EnumServiceConfigType type) {
        final ImageView icon = new ImageView();

        // Keeping the ratio lets the constructor set only the fit height while the width scales to
        // match.
        icon.setPreserveRatio(true);
        icon.setSmooth(true);
        icon.setImage(ConfigIconHelper.INSTANCE.getImage(type));

        return icon;
    }

    /**
     * Entering or leaving the dashboard needs no work for this widget.
     */
    @Override
    public void onEnter() {
        // N/A
    }

    @Override
    public void onLeave() {
        // N/A
    }

    /**
     * Adapt the widget (icon,description...) for special actions.
     */
    private void adaptForAction() {
        // Only EXPORT_ALL_LOGS changes anything: the log-export image is loaded into the existing
        // title icon, and a subtitle is appended to the description. Any other action leaves the
        // widget as built.
        if (getAction() == EnumShortcutAction.EXPORT_ALL_LOGS) {
            ImageLoader.loadSvgImage(typeIcon, "/images/config-workflow/log-export-all", new BoundingBox(0, 0, 32, 28));
            final Label actionLabel = new Label(I18nManager.INSTANCE.getMessage(
                COMMON_BUNDLE,
                EnumLangData.CONFIG_WGT_SUBTITLE_EXPORT_LOGS));

            description.getChildren().add(actionLabel);
        }
    }
}
