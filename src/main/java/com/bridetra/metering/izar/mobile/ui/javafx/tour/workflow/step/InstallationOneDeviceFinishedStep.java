/*
 * Shows a completion screen after one device has been installed, with a header and an image
 * stacked in the center pane, and enables the Next button. Pressing Next sends the workflow to the
 * step named askForDeviceIdentMethod, passing this step's name along.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Map;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

public final class InstallationOneDeviceFinishedStep extends AbstractStep {

    public static final String STEP_NAME = "installationOneDeviceFinishedStep";

    @Override
    public void enter(final Map<String, String> params) {
        final BorderPane workflowMain = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());

        // The cast assumes the workflow's left pane is a VBox; any other node type there throws a
        // ClassCastException.
        final VBox leftVBox = (VBox) workflowMain.getLeft();
        for (final Node child : leftVBox.getChildrenUnmodifiable()) {
            if (child instanceof ImageView) {
                break;
            }
        }
        // A StackPane overlays its children in one area, so the header is pinned to the top center
        // while the image is centered in the same space.
        final StackPane tilePane = new StackPane();

        final Label header = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumTourLangData.INSTALLATION_FIRST_FINISHED_HEADER));
        header.setWrapText(true);
        header.setFont(new Font(36));
        StackPane.setAlignment(header, Pos.TOP_CENTER);
        tilePane.getChildren().add(header);

        final ImageView worker = new ImageView(ImageLoader.getImage("356_icons_icon_zaehlertausch_laeuft.png"));
        StackPane.setAlignment(worker, Pos.CENTER);
        tilePane.getChildren().add(worker);

        workflowMain.setCenter(tilePane);

        // Enable the finish button
        setDisableNextButton(false);
    }

    @Override
    public String getStepHelpSection() {
        return STEP_NAME;
    }

    @Override
    public String getStepName() {
        return STEP_NAME;
    }

    @Override
    public void goToNextStep() {
        // The target step is given only by its name string, so it must match the name that step
        // uses in the workflow.
        WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "askForDeviceIdentMethod", getStepName());
    }

}
