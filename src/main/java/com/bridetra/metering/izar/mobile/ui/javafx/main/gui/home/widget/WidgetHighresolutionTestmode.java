/*
 * Builds a dashboard card for the high resolution test mode. The card has a header with an icon
 * and a title, a description with the optical head address read from the communication settings,
 * and a bottom label. Clicking the card looks up the first OPTICAL config shortcut, wraps it in a
 * bean, and passes it to the widget listener with a temporary "highresolutionTestmode" flag. The
 * close button turns off the high resolution tests setting, saves it, and detaches the card from
 * its FlowPane parent. Any exception while the constructor builds the controls is logged, and the
 * card keeps only the children added before the failure.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget;

import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard.IDashboardWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dashboard.IWidgetListener;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.Properties;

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
 * Dashboard widget for the high resolution test mode.
 */
@SuppressWarnings("PMD.TooManyMethods")
public final class WidgetHighresolutionTestmode implements ISettingsService.IChangeConfigListener, IDashboardWidget {

    /**
     * The logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(WidgetHighresolutionTestmode.class);

    /** The widget listener */
    private IWidgetListener listener;
    
    /**
     * {@inheritDoc}
     */
    @Override
    public StackPane getUiComponent() {
        // Returns the root pane. It is created in the constructor before the try block, so it is
        // never null, even when building the rest of the card fails.
        return uiComponent;
    }

    /** The top component. */
    private final StackPane uiComponent;

    /** The description. */
    private final VBox description;

    /** The bottom component. */
    private final StackPane bottom;
    
    /**
     * Holds the listener given to the constructor; the default constructor stores null.
     */
    protected IWidgetListener getListener() {
        return listener;
    }
    
    protected void setListener(IWidgetListener listener) {
        this.listener = listener;
    }

    /**
     * Constructor with the widget listener.
     * 
     */
    public WidgetHighresolutionTestmode(final IWidgetListener pListener) {
        // These three panes are created outside the try block so the final fields are always
        // assigned, even if a later step throws.
        uiComponent = new StackPane();
        description = new VBox();
        bottom = new StackPane();
        this.setListener(pListener);
        try {
            // Initialize the graphical controls.
            uiComponent.getStyleClass().addAll("clickable", "simpleDashboardWidget");
            uiComponent.setPrefWidth(290);

            // Create the root pane: a border pane.
            BorderPane data = new BorderPane();
            // The border pane is added as the first child and the close button last, so the
            // StackPane draws the button above the content in the top right corner.
            uiComponent.getChildren().add(data);

            HBox title = new HBox();
            title.setSpacing(5D);
            final ImageView typeIcon = setImageOnHeader();
            title.getChildren().add(typeIcon);
            Label name = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.DASHBOARD_HIGHRESTESTMODE_TITLE));
            name.getStyleClass().add("total");
            title.setAlignment(Pos.CENTER_LEFT);
            title.getChildren().add(name);
            data.setTop(title);

            description.getStyleClass().add("description");
            data.setCenter(description);

            bottom.getStyleClass().add("description");
            data.setBottom(bottom);

            // Fills the description and bottom panes, which the border pane already holds as its
            // center and bottom.
            setAddressAndText();

            Button closeButton = new TouchButton();
            closeButton.setGraphic(new ImageView(ImageLoader
                .getSvgImage("/images/title/close", new BoundingBox(0D, 0D, 20D, 20D))));
            closeButton.getStyleClass().add("popup-close-button");
            StackPane.setAlignment(closeButton, Pos.TOP_RIGHT);
            // Closing resets the persisted setting and removes the card; see deleteFromDashboard.
            closeButton.setOnAction(pEvent -> {
                deleteFromDashboard();
            });
            uiComponent.getChildren().add(closeButton);

            // A click anywhere on the card opens the optical configuration in high resolution test
            // mode.
            uiComponent.addEventHandler(MouseEvent.MOUSE_CLICKED,
                pEvent -> onConfigSelected());

        } catch (Exception e) {
            // Catching Exception keeps a failure in image loading or i18n lookup from breaking
            // dashboard creation; only a log entry shows it.
            LOG.error("Cannot create high resolution testmode.", e);
        }

    }
    
    /** Default constructor. */
    public WidgetHighresolutionTestmode() {
        // Builds the card with no listener.
        this(null);
    }

    /**
     * Set text.
     */
    private void setAddressAndText() {
        // Create first text
        Label text = new Label(I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/common/common", EnumLangData.DASHBOARD_HIGHRESTESTMODE_STRING));
        // The first line is the fixed explanation text; the address line is added after it.
        text.setAlignment(Pos.CENTER);
        description.getChildren().add(text);

        // Create second text
        StringBuilder labelAddress = new StringBuilder();
        labelAddress.append(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.CONFIG_WGT_OPTO_ADDR));
        labelAddress.append(" : ");
        labelAddress.append(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.CONFIG_WGT_OPTO_ADDR_DEFAULT));

        // The address starts empty so that a failed settings read leads to the "not defined" error
        // line.
        String defaultAddr;
        defaultAddr = "";
        try {
            CommunicationParameter params = ServicesImpl.INSTANCE.getSettingsService().getConfig(new CommunicationParameter());
            // For a Bluetooth head, the MAC is formatted by PrimaryModule.getPrettyAddress; for
            // any other physical layer, the serial address is shown as is.
            if (params.getAddrOptoType() == EnumPhysicalLayer.BLUETOOTH) {
                defaultAddr = PrimaryModule.getPrettyAddress(params.getAddrOptoMac());
            } else {
                defaultAddr = params.getAddrOptoSerial();
            }
        } catch (IOException ex) {
            // The IOException is only logged, and defaultAddr stays empty.
            LOG.error(ex.getMessage(), ex);
        }
        final String errorLabel;
        // StringUtils.isEmpty treats both null and "" as missing, so a null serial address also
        // gives the error line. With an address such as X, the line reads "<address label> :
        // <default label> (X)" and no error is shown.
        if (StringUtils.isEmpty(defaultAddr)) {
            errorLabel = I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/common/common",
                com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.CONFIG_WGT_OPTO_ADDR_NOTDEFINE);
        } else {
            labelAddress.append(" (");
            labelAddress.append(defaultAddr);
            labelAddress.append(')');
            // An empty errorLabel marks that no error line is needed.
            errorLabel = "";
        }

        description.getChildren().add(new Label(labelAddress.toString()));

        // The error line is added only when the address is missing, and it is styled with
        // "enlight-error".
        if (StringUtils.isNotEmpty(errorLabel)) {
            Label err = new Label(errorLabel);
            err.getStyleClass().add("enlight-error");
            description.getChildren().add(err);
        }

        // The bottom pane shows the optical type caption.
        setLabelToBottomLeft(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.CONFIG_WGT_OPTO_TYPE));

    }
    
    /**
     * Set the label to bottom left.
     * 
     * @param s
     *            the text to set
     */
    private void setLabelToBottomLeft(final String s) {
        // Each call adds one more left-aligned "enlight" label to the bottom StackPane; this class
        // calls it once.
        final String text = s;
        final Label labTotal = new Label();
        labTotal.getStyleClass().add("enlight");
        labTotal.setText(text);
        StackPane.setAlignment(labTotal, Pos.CENTER_LEFT);
        bottom.getChildren().add(labTotal);
    }

    /**
     * Event handler when the config has been selected.
     */
    private void onConfigSelected(){
        
        // Stays null if no shortcut has type OPTICAL or if the config service throws; null is then
        // still passed to the bean factory.
        DeviceConfigShortcut shortcut = null;
        try {
            // Only the first OPTICAL shortcut in service order is used; the break skips the rest.
            for (final DeviceConfigShortcut bextShortcut : ServicesImpl.INSTANCE.getConfigService().getAllShortcuts()) {
                if (bextShortcut.getType() == EnumServiceConfigType.OPTICAL) {
                    shortcut = bextShortcut;
                    break;
                }
            }
        } catch (final Exception e) {
            LOG.error("Cannot load config shortcuts.", e);
        }

        DeviceConfigShortcutBean shortcutBean = null;
        try {
            shortcutBean = BeanFactory.INSTANCE.createShortcutBean(shortcut);
        } catch (BeanFactoryCachingException e) {
            LOG.error("Error creating bean for optohead", e);
        }
        // Nothing is sent to the listener when the bean could not be created.
        if (shortcutBean != null) {
            try {
                // The flag is set just before the listener call and removed in finally. It is
                // therefore visible only during setSelectedConfigListId, and it does not stay on
                // the bean even if the listener throws.
                shortcutBean.getParameters().get().setProperty("highresolutionTestmode", "true");
                listener.setSelectedConfigListId(shortcutBean, EnumShortcutAction.CONFIG);
            } finally {
                shortcutBean.getParameters().get().remove("highresolutionTestmode");
            }
        }
    }

    /**
     * Remove the widget from the dashboard.
     */
    protected void deleteFromDashboard() {
        // The setting is saved before the card is removed. A write failure goes to the catch and
        // leaves the card on the dashboard.
        try {
            ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            CommunicationParameter config = settingsService.getConfig(new CommunicationParameter());
            config.setHighresolutionTests(false);
            // The config is saved to storage, then handed back to the settings service.
            config.save();
            settingsService.setConfig(config);
            // Removal works only when the card sits directly in a FlowPane. In any other case, an
            // error with a new ClassCastException is logged for its stack trace, and the card
            // stays.
            if (uiComponent.getParent() instanceof FlowPane) {
                FlowPane parent = (FlowPane) uiComponent.getParent();
                parent.getChildren().remove(uiComponent);
            } else {
                LOG.error("Wrong instance of group widget parent. Expected was FlowPane but was " + uiComponent.getParent(),
                    new ClassCastException());
            }
        } catch (final IOException e) {
            LOG.error("Cannot write to settings files.", e);
        }

    }

    /**
     * Create the icon shown in the header.
     * 
     * @return the header icon
     */
    private ImageView setImageOnHeader() {
        // Add icon from action menu
        ImageView typeIcon = new ImageView();
        // Loads the header icon into a 32 by 28 box.
        ImageLoader.loadSvgImage(typeIcon, "/images/action/details",
            new BoundingBox(0.0, 0.0, 32.0, 28.0));
        return typeIcon;
    }

    /** {@inheritDoc} */
    @Override
    public void onChangeConfig(EnumConfigPart pPart, Properties pProperties) {
        // Nothing to do.
        
    }

    /** {@inheritDoc} */
    @Override
    public void onEnter() {
        // Nothing to do.
        
    }

    /** {@inheritDoc} */
    @Override
    public void onLeave() {
        // Nothing to do.
        
    }


}
