package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Map;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

/**
 * This step allows the FieldWorker to determine if an additional component to the meter has to be
 * mounted, which is either a radio adapter or another simple meter.
 * 
 */
public final class AskForMeterOrRadioStep extends AbstractStep {
	/**
	 * step name.
	 */
	public static final String STEP_NAME = "askForMeterOrRadioStep";

	/**
	 * Creates the radio adapter buttton.
	 * 
	 * @return button - The radio adapter button.
	 */
	private Button createRadioAdapterButton() {
		Button radioButton = new TouchButton();
		ImageView radioImageView = new ImageView(ImageLoader.getImage("device/radio.png"));
		// ImageView does not preserve the ratio by default, so the image is scaled to exactly 250
		// by 500.
		radioImageView.setFitHeight(500);
		radioImageView.setFitWidth(250);
		radioButton.setGraphic(radioImageView);

		radioButton.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(final ActionEvent event) {
				if ("I".equals(getSession().get("deviceAction"))) //$NON-NLS-1$
					getSession().set("DeviceType", "radioDevice"); //$NON-NLS-1$
				else {
					// newDeviceType is set to "radioDevice" in both workflows. newDeviceWorkflow
					// only picks the next step: installationOneDeviceFinishedStep for a new
					// device, askForOtherCombinedStep otherwise.
					getSession().set("newDeviceType", "radioDevice");
					getSession().set("specAllInOne", "radioDevice"); //$NON-NLS-1$
				}
				if (Boolean.parseBoolean(getSession().get("newDeviceWorkflow")))
					WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(),
							"installationOneDeviceFinishedStep", "askForMeterOrRadioStep");
				else
					WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(),
							"askForOtherCombinedStep", "askForMeterOrRadioStep");
			}
		});
		return radioButton;
	}

	/**
	 * Creates the simple meter for combined button.
	 * 
	 * @return button - The simple meter button.
	 */
	private Button createSimpleMeterButton() {
		Button simpleMeterButton = new TouchButton();
		ImageView imageView = new ImageView(ImageLoader.getImage("device/meter_simple.png")); //$NON-NLS-1$
		imageView.setFitHeight(500);
		imageView.setFitWidth(250);
		simpleMeterButton.setGraphic(imageView);

		simpleMeterButton.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(final ActionEvent event) {
				// This writes "specAllInOne" rather than a device type key. The stored text is the
				// enum constant name "SIMPLE_METER", which is not "radioDevice", so
				// AskForOtherCombinedStep then shows its radio header and text.
				getSession().set("specAllInOne", //$NON-NLS-1$
						EnumDeviceFeatureType.SIMPLE_METER.name());
				if (Boolean.parseBoolean(getSession().get("newDeviceWorkflow")))
					WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(),
							"installationOneDeviceFinishedStep", "askForMeterOrRadioStep");
				else
					WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(),
							"askForOtherCombinedStep", "askForMeterOrRadioStep");
			}
		});
		return simpleMeterButton;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void enter(final Map<String, String> parameters) {

		BorderPane navigationMain = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());

		HBox hBox = new HBox();

		// Children are added in order, so the radio adapter is on the left and the simple meter on
		// the right.
		Button radioButton = createRadioAdapterButton();
		hBox.getChildren().add(radioButton);

		Button simpleMeterButton = createSimpleMeterButton();
		hBox.getChildren().add(simpleMeterButton);
		BlockWidget groupWidget = new BlockWidget(I18nManager.INSTANCE.getMessage(
				"/i18n/mobile/common/common", EnumTourLangData.METER_OR_RADIO));
		groupWidget.setCenter(hBox);
		// Both buttons leave the step themselves. The back button state is not changed here.
		setDisableNextButton(true);
		navigationMain.setCenter(groupWidget);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getStepHelpSection() {
		return "askForMeterOrRadioStep";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getStepName() {
		return STEP_NAME;
	}

	/**
	 * this step has an user interactions, so we don't want to allow leaving of the step by the next
	 * button.
	 */
	@Override
	public void goToNextStep() {
	}

}
