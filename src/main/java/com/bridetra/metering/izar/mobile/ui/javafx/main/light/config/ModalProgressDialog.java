/*
 * Shows a modal progress view for a running task and reacts to the task's listener callbacks: a
 * square progress indicator and a status label sit in a vertical pane, and each callback passes
 * its visible change through UiThreadUtil.runLater. A cancel marks the dialog canceled and
 * disables the cancel button, and a later done report returns the UI to the home screen. An error
 * replaces the indicator with an error image, shows a translated message, disables cancel and
 * enables retry.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.config;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskChangeListener;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.binding.DoubleBinding;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class ModalProgressDialog implements ITaskChangeListener {

    private final Label progressLabel;
    protected VBox rootPane;

    /**
     * Set only by cancelledSet and never cleared here. While true, progress updates are dropped
     * and doneSet navigates home.
     */
    private boolean isCanceled;

    private final NavigationButton cancelButton;
    private final NavigationButton retryButton;

    protected IzarProgressIndicator operationProgress;
    protected ImageView operationError;


    public ModalProgressDialog(NavigationButton retryButton, NavigationButton cancelButton) {

        progressLabel = new Label();

        rootPane = new VBox();
        rootPane.setSpacing(50);
        rootPane.setAlignment(Pos.CENTER);
        this.cancelButton = cancelButton;
        this.retryButton = retryButton;

        operationProgress = new IzarProgressIndicator();
        // Binds both preferred dimensions to half the pane's width, so the indicator stays square
        // and follows resizes. A 400-pixel-wide pane gives a 200 by 200 indicator.
        DoubleBinding size = rootPane.widthProperty().divide(2);
        operationProgress.prefWidthProperty().bind(size);
        operationProgress.prefHeightProperty().bind(size);
        rootPane.getChildren().add(operationProgress);
        rootPane.getChildren().add(progressLabel);
        rootPane.setPadding(new Insets(100, 10, 10, 10));

        // Created empty and kept off the pane until errorSet adds it and loads its image.
        operationError = new ImageView();

    }

    public VBox getRootPane() {
        return rootPane;
    }


    @Override
    public void cancelableChanged(boolean newValue) {

    }

    @Override
    public void cancelledSet() {
        isCanceled = true;
        cancelButton.setDisable(true);

    }

    @Override
    public void doneSet() {
        // A normal completion leaves the dialog as it is. Only a completion after a cancel leaves
        // the screen and re-enables the cancel button.
        if(isCanceled) {
            UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.HOME));
            cancelButton.setDisable(false);
        }
    }

    @Override
    public void errorSet(final IEnumErrorCode<?> message) {

        UiThreadUtil.INSTANCE.runLater(new Runnable() {
            @Override
            public void run() {

                // Every error code is an enum constant, as in WorkerTaskChangeListenerImpl.
                final Enum<?> error = (Enum<?>) message;
                String i18nMessage = I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(error), error);
                // Falls back to the enum constant's name when no translated text is found, so the
                // label never ends up blank.
                if(StringUtils.isBlank(i18nMessage)) {
                    i18nMessage = message.name();
                }
                progressLabel.setText(i18nMessage);

                // Removing the error image before adding it keeps it a single child when several
                // errors arrive, since a JavaFX parent rejects the same node twice. The image ends
                // up below the label, in the progress indicator's place.
                rootPane.getChildren().remove(operationProgress);
                rootPane.getChildren().remove(operationError);
                rootPane.getChildren().add(operationError);

                cancelButton.setDisable(true);
                retryButton.setDisable(false);

                ImageLoader.loadSvgImage(operationError, "/images/light/status/bluetooth-error", new BoundingBox(150, 200, 150, 200));
            }
        });
    }

    @Override
    public void progressChanged(double value) {
        // The flag is checked on the calling thread, so progress reported after a cancel is never
        // scheduled.
        if(!isCanceled) {
            UiThreadUtil.INSTANCE.runLater(() -> operationProgress.setProgress(value));
        }
    }

    @Override
    public void statusChanged(String message) {
        UiThreadUtil.INSTANCE.runLater(()-> progressLabel.setText(message));
    }


}
