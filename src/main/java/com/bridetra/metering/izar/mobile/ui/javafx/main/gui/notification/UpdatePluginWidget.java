/*
 * Shows an update indicator icon in an HBox whose state follows an IUpdatePlugin. The widget
 * registers as the plugin's listener, and each status change is passed to the JavaFX application
 * thread. There, changeIconStatus shows or hides the node according to the plugin's displayable
 * statuses and swaps the icon image. Clicking the icon while an update is available opens an
 * OK/Cancel box, and choosing OK calls doUpdate on the plugin.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumThreadStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IPluginListener;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IUpdatePlugin;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public final class UpdatePluginWidget extends AbstractPluginWidget implements IPluginListener<EnumThreadStatus>
{
    private final HBox rootNode;

    private final ImageView iconThread = new ImageView();

    /**
     * Statuses copied once from the plugin at construction; the root node is shown and laid out
     * only for these, and any other status hides it and takes it out of layout.
     */
    private final Set<EnumThreadStatus> displayables = new HashSet<EnumThreadStatus>();

    final IUpdatePlugin plugin;

    public UpdatePluginWidget(PluginTooltipWidget widget, IUpdatePlugin plugin)
    {
        super(widget);

        this.plugin = plugin;

        // Filled before the widget registers as a listener, so the set is complete before any
        // status callback can arrive.
        displayables.addAll(Arrays.asList(plugin.getDisplayableStatus()));
        rootNode = new HBox();
        rootNode.setId("updatePlugin");

        rootNode.getChildren().add(iconThread);

        Image img = ImageLoader.getImage("/notification/loading.png");
        iconThread.setImage(img);
        // isUpdateAvailable is checked at click time, so clicks while the plugin reports no update
        // do nothing.
        iconThread.setOnMouseClicked(event -> {
            if (plugin.isUpdateAvailable()) {
                final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                mainController.showOKCancelMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumLangData.DASHBOARD_UPDATE_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                EnumLangData.DASHBOARD_UPDATE_STRING), new IMessageBoxCallBack()
                {
                    @Override
                    public void clickOnOK()
                    {
                        // OK starts the update and then closes the modal, while Cancel only closes
                        // it.
                        plugin.doUpdate();
                        mainController.closeModal();
                    }

                    @Override
                    public void clickOnCancel()
                    {
                        mainController.closeModal();
                    }
                });
            }
        });

        super.addClickHandler(rootNode);
        // Stays hidden until a status is applied, either through getRootNode or through a listener
        // callback.
        rootNode.setVisible(false);

        // Registration comes last, after the node, image and click handler exist, so a callback
        // never sees a half-built widget.
        plugin.addListener(this);
    }

    /**
     * Touches scene graph nodes, so it must run on the JavaFX thread; it is only called from the
     * runLater in onStatusChange.
     */
    private void changeIconStatus(EnumThreadStatus status)
    {
        final boolean toBeDisplayed = displayables.contains(status);
        // Managed is set along with visible, so a hidden widget also gives up its space in the
        // parent layout.
        rootNode.setManaged(toBeDisplayed);
        rootNode.setVisible(toBeDisplayed);

        switch (status)
        {
            // STOPPED keeps whatever image is current and shows the icon only while the plugin
            // reports an update.
            case STOPPED:
                iconThread.setVisible(plugin.isUpdateAvailable());
                break;
            case WORKING:
                iconThread.setVisible(true);
                iconThread.setImage(ImageLoader.getImage("notification/update-download.png"));
                break;
            // Any status other than STOPPED or WORKING shows the ready image and adds a
            // notification to the main controller, once for each such status event received.
            default:
                iconThread.setVisible(true);
                Image image = ImageLoader.getImage("notification/update-ready.png");
                iconThread.setImage(image);
                ControllerHelper.INSTANCE.getMainController().addNotification(image,
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                EnumSettingsLangData.GEN_DASH_DISPLAY_UPDATE_INFO));
                break;
        }
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget#getIcon()
     */
    @Override
    protected Image getIcon()
    {
        return null;
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget#getRootNode()
     */
    @Override
    public Node getRootNode()
    {
        // Each call re-reads the plugin's current status and schedules a refresh, so a newly
        // attached node reflects the plugin's state even if no change event has arrived.
        onStatusChange(plugin.getStatus());
        return rootNode;
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget#getTitle()
     */
    @Override
    protected String getTitle()
    {
        return plugin.getName();
    }

    /**
     * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget#getTooltipContent()
     */
    @Override
    public Node getTooltipContent()
    {
        return null;
    }

    /**
     * @see com.bridetra.metering.izar.mobile.core.bean.plugin.IPluginListener#onStatusChange(java.lang.Enum)
     */
    @Override
    public void onStatusChange(EnumThreadStatus status)
    {
        // The plugin may call this from a worker thread, and runLater defers the update to the
        // JavaFX thread, where nodes must be modified.
        Platform.runLater(() -> {
            changeIconStatus(status);
        });
    }

}
