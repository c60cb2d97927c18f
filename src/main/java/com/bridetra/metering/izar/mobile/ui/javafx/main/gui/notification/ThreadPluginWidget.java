/*
 * Shows a thread plugin's status as a small icon in the notification area, hidden unless the
 * plugin lists that status as displayable. The constructor copies the plugin's displayable
 * statuses, builds a hidden box holding one image view and registers the widget as the plugin's
 * listener. Each status report, and each getRootNode call with the plugin's current status, is
 * posted to the JavaFX application thread. There changeIconStatus sets the visibility and picks
 * the loading or done image.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification;

import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumThreadStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IPluginListener;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IThreadPlugin;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public final class ThreadPluginWidget extends AbstractPluginWidget implements IPluginListener<EnumThreadStatus> {

    /**
     * Statuses for which the box is shown, filled once from the plugin's array in the constructor.
     */
    private final Set<EnumThreadStatus> displayables = new HashSet<>();
    private final IThreadPlugin plugin;
    private final HBox rootNode;
    private final ImageView iconThread;

    public ThreadPluginWidget(final PluginTooltipWidget widget, final IThreadPlugin plugin) {
        super(widget);
        this.plugin = plugin;
        this.displayables.addAll(Arrays.asList(plugin.getDisplayableStatus()));
        this.rootNode = new HBox();
        this.rootNode.getStyleClass().add("notification");

        this.iconThread = new ImageView();
        final Image img = ImageLoader.getImage("/notification/loading.png");
        this.iconThread.setImage(img);
        this.rootNode.getChildren().add(this.iconThread);
        // Starts hidden until the first status is applied.
        this.rootNode.setVisible(false);
        plugin.addListener(this);
    }

    private void changeIconStatus(final EnumThreadStatus status) {
        final boolean toBeDisplayed = this.displayables.contains(status);
        // Managed follows visible, so a hidden box takes no layout space.
        this.rootNode.setManaged(toBeDisplayed);
        this.rootNode.setVisible(toBeDisplayed);

        // STOPPED hides only the icon, WORKING shows the loading image and every other status
        // shows the done image; the box's own visibility was already set above.
        switch (status) {
            case STOPPED:
                this.iconThread.setVisible(false);
                break;
            case WORKING:
                this.iconThread.setVisible(true);
                this.iconThread.setImage(ImageLoader.getImage("notification/loading.png")); //$NON-NLS-1$
                break;
            default:
                this.iconThread.setVisible(true);
                this.iconThread.setImage(ImageLoader.getImage("notification/done.png")); //$NON-NLS-1$
        }
    }

    @Override
    protected Image getIcon() {
        return null;
    }

    @Override
    public Node getRootNode() {
        // Each call queues a refresh from the plugin's current status, so the returned node
        // catches up even if no event arrived since construction.
        onStatusChange(this.plugin.getStatus());
        return this.rootNode;
    }

    @Override
    protected String getTitle() {
        return this.plugin.getName();
    }

    @Override
    public Node getTooltipContent() {
        return null;
    }

    @Override
    public void onStatusChange(final EnumThreadStatus status) {
        // runLater makes the node changes happen on the JavaFX application thread, whichever
        // thread reports the status.
        Platform.runLater(() -> changeIconStatus(status));
    }
}
