/*
 * Builds the device-type choice screen. enter places three touch buttons (simple, meter plus
 * radio, all in one) in a flow pane inside a block widget and shows it in the centre of the
 * navigation pane. Each button's handler writes the chosen type into the session and jumps to a
 * follow-up step, always naming askForDeviceType as the origin. The session key written and the
 * step that follows depend on whether deviceAction is "I" and on the newDeviceWorkflow flag. The
 * next button is disabled and goToNextStep is empty, so only these buttons move the workflow on.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.DeviceFeatureTypeHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Map;

import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * This step allows the FieldWorker to choose the device type: simple, meter plus radio or all in
 * one device.
 * 
 */
public final class AskForDeviceTypeStep extends AbstractStep {
	/**
	 * step name.
	 */
	public static final String STEP_NAME = "askForDeviceType";

	/**
	 * Init all in one device button
	 * 
	 * @return the all in one device button
	 */
	private Button createAllInOneDeviceButton() {
		Button allInOneDeviceButton = new TouchButton(I18nManager.INSTANCE
				.getMessage("/i18n/mobile/common/common", //$NON-NLS-1$
						EnumTourLangData.ALL_IN_ONE_DEVICE));
		allInOneDeviceButton.setId("all-in-one-button");
		allInOneDeviceButton.setContentDisplay(ContentDisplay.TOP);
		ImageView allInOneImageView = DeviceFeatureTypeHelper.INSTANCE
				.getDeviceImageView("meter_all-in-one.png", 200);
		allInOneDeviceButton.setGraphic(allInOneImageView);

		allInOneDeviceButton
				.setOnAction((final ActionEvent event) -> {
					// A deviceAction of "I" is checked before newDeviceWorkflow, so it writes
					// DeviceType and goes to readOut even inside a new-device workflow.
					if ("I".equals(getSession().get("deviceAction"))) {
						getSession().set("DeviceType", "allInOneDevice");
						WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "readOut",
								"askForDeviceType");
					} else {
						// Boolean.parseBoolean treats a missing key (null) or any text other than
						// "true", ignoring case, as false, so without the flag the existing-device
						// branch runs.
						if (Boolean.parseBoolean(getSession().get("newDeviceWorkflow"))) {
							getSession().set("newDeviceType", "allInOneDevice");
							WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "readOut",
									"askForDeviceType");
						} else {
							// Outside the new-device workflow the all-in-one choice skips readOut
							// and goes directly to doAction.
							getSession().set("DeviceType", "allInOneDevice");
							WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "doAction",
									"askForDeviceType");
						}
					}
				});

		return allInOneDeviceButton;
	}

	/**
	 * Creates the meter/radio device button.
	 * 
	 * @return button - The meter/radio device button.
	 */
	private Button createMeterPlusRadioDeviceButton() {
		Button compositeButton = new TouchButton(I18nManager.INSTANCE.getMessage(
				"/i18n/mobile/common/common", EnumTourLangData.RADIO_DEVICE)); //$NON-NLS-1$
		compositeButton.setId("composite-device-button");
		compositeButton.setContentDisplay(ContentDisplay.TOP);

		ImageView radioImageView = DeviceFeatureTypeHelper.INSTANCE.getDeviceImageView(
				"meter_radio.png", 200);

		compositeButton.setGraphic(radioImageView);
		compositeButton.setOnAction((final ActionEvent event) -> {
			if ("I".equals(getSession().get("deviceAction"))) {
				getSession().set("DeviceType", "radioAndSimpleDevice");
				WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(),
						"askForDeviceTypeIdentifier", "askForDeviceType");
			} else {
				if (Boolean.parseBoolean(getSession().get("newDeviceWorkflow"))) {
					getSession().set("newDeviceType", "radioAndSimpleDevice");
					WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(),
							"askForDeviceTypeIdentifier", "askForDeviceType");
				} else {
					// This branch writes no DeviceType; the askForMeterOrRadioStep buttons record
					// the component choice in the session instead.
					WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "askForMeterOrRadioStep",
							"askForDeviceType");
				}
			}
		});

		// disable button if there are no possible radio child devices
		MeteringPointBean bean = getSession().getMeteringPointBean();
		// When the metering point has child devices, the button starts disabled and is re-enabled
		// by the first child whose action map has the key X. With no bean or no children it stays
		// enabled. Example: two children, neither holding X, leave it disabled.
		if (bean != null && !bean.getChildDevices().isEmpty()) {
			compositeButton.setDisable(true);
			for (MeteringPointBean child : bean.getChildDevices()) {
				if (child.getDeviceAction().containsKey(EnumMeteringPointAction.X)) {
					compositeButton.setDisable(false);
					break;
				}
			}
		}
		return compositeButton;
	}

	/**
	 * Creates the simple md device button.
	 * 
	 * @return button - The md device.
	 */
	private Button createSimpleDeviceButton() {
		Button simpleDeviceButton = new TouchButton(I18nManager.INSTANCE.getMessage(
				"/i18n/mobile/common/common", EnumTourLangData.SIMPLE_DEVICE)); //$NON-NLS-1$
		simpleDeviceButton.setId("simple-device-button");
		simpleDeviceButton.setContentDisplay(ContentDisplay.TOP);
		ImageView simpleImageView = DeviceFeatureTypeHelper.INSTANCE.getDeviceImageView(
				"meter_simple.png", 200);
		simpleDeviceButton.setGraphic(simpleImageView);

		simpleDeviceButton.setOnAction((final ActionEvent event) -> {
			if ("I".equals(getSession().get("deviceAction"))) {
				getSession().set("DeviceType", "simpleMeter");
				WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(),
						"askForDeviceIdentMethod", "askForDeviceType");
			} else {
				if (Boolean.parseBoolean(getSession().get("newDeviceWorkflow"))) {
					getSession().set("newDeviceType", "simpleMeter");
					WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(),
							"askForDeviceIdentMethod", "askForDeviceType");
				} else {
					getSession().set("DeviceType", "simpleMeter");
					// Unlike the other branches, this one goes through orGoToManualReadOut, which
					// inspects meter readings before choosing the next step.
					orGoToManualReadOut("manualReadOut");
				}
			}
		});

		MeteringPointBean bean = getSession().getMeteringPointBean();
		// Same rule as the meter/radio button, but only for a metering point that is not itself a
		// child; for a child bean the button stays enabled whatever its children hold.
		if (bean != null && !bean.getIsChild().get() && !bean.getChildDevices().isEmpty()) {
			simpleDeviceButton.setDisable(true);
			for (MeteringPointBean child : bean.getChildDevices()) {
				if (child.getDeviceAction().containsKey(EnumMeteringPointAction.X)) {
					simpleDeviceButton.setDisable(false);
					break;
				}
			}
		}
		return simpleDeviceButton;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void enter(final Map<String, String> parameters) {
		BlockWidget groupWidget = new BlockWidget();
		if (Boolean.parseBoolean(getSession().get("newDeviceWorkflow"))) {
			groupWidget.setHeaderText(I18nManager.INSTANCE.getMessage(
					"/i18n/mobile/common/common", EnumTourLangData.SELECT_REPLACED_DEVCIE_TYPE));
		} else {
			groupWidget.setHeaderText(I18nManager.INSTANCE.getMessage(
					"/i18n/mobile/common/common", EnumTourLangData.SELECT_DEVICE_TYPE));
		}
		BorderPane navigationMain = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());

		// paint the device type buttons on the center widget
		final FlowPane flowPane = new FlowPane();
		flowPane.setPadding(new Insets(10, 10, 10, 10));
		flowPane.setHgap(10);
		flowPane.setVgap(10);

		Button simpleDeviceButton = createSimpleDeviceButton();
		Button radioPlusDeviceButton = createMeterPlusRadioDeviceButton();
		Button allInOneDeviceButton = createAllInOneDeviceButton();

		// The addAll order fixes the left-to-right order in the flow pane: simple, meter plus
		// radio, all in one.
		flowPane.getChildren().addAll(simpleDeviceButton, radioPlusDeviceButton,
				allInOneDeviceButton);

		groupWidget.setCenter(flowPane);
		// Next stays disabled because goToNextStep does nothing here; back is enabled explicitly
		// so the user can still return from this screen.
		setDisableNextButton(true);
		setDisableBackButton(false);
		navigationMain.setCenter(groupWidget);
		String isPreconfStr = getSession().get("isPreConfigured");
		// Only an explicit non-true value clears the metering point: "false" clears it, while a
		// missing or empty isPreConfigured leaves it untouched. The buttons' disabled state was
		// computed from the bean before this clearing.
		if (StringUtils.isNotEmpty(isPreconfStr) && !Boolean.parseBoolean(isPreconfStr)) {
			WorkflowUtils.INSTANCE.clearMeteringPoint(getSession().getMeteringPointBean());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getStepHelpSection() {
		return "askForDeviceType";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getStepName() {
		return STEP_NAME;
	}

	/**
	 * this step has an user interactions, so we don't want to allow leaving of
	 * the step by the next button.
	 */
	@Override
	public void goToNextStep() {
	}

	/**
	 * Go to the step named stepName or manualReadOut step depending on if the
	 * meter has meter readings
	 * 
	 * @param stepName the step to go to if the meter has meter readings
	 */
	private void orGoToManualReadOut(final String stepName) {
		MeteringPointBean meteringPointBean = null;
		// In the new-device workflow the bean is looked up by newDeviceUuid. NumberUtils.toLong
		// turns a missing or non-numeric value into 0, so in that case the lookup uses id 0.
		if (Boolean.parseBoolean(getSession().get("newDeviceWorkflow")))
			meteringPointBean = BeanFactory.INSTANCE.getMeteringPointBean(Long
					.valueOf(NumberUtils.toLong(getSession().get("newDeviceUuid"))));
		else
			meteringPointBean = getSession().getMeteringPointBean();
		// A null bean or an empty readings list sends the user to manualReadOut; otherwise the
		// step given by the caller is used.
		if (meteringPointBean != null && !meteringPointBean.getMeterReadings().getValue().isEmpty()) {
			WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), stepName, "askForDeviceType");
		} else
			WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "manualReadOut",
					"askForDeviceType");
	}
}
