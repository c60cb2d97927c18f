/*
 * Asks whether the other part of a combined device should be replaced as well, using two buttons
 * inside a group widget on the navigation centre. The header and the first button's text depend on
 * the specAllInOne session value. "radioDevice" selects the manual texts, and any other value,
 * including a missing one, selects the radio texts. The first button overwrites specAllInOne with
 * "BothDevice" before going to doAction, while the second goes to doAction and leaves the session
 * unchanged. The next button is disabled and goToNextStep is empty, so only these buttons advance
 * the workflow.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.GroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Map;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

/**
 * This step allows the FieldWorker to determine if a further component of the combined device has
 * to be replaced as well.
 * 
 */
public final class AskForOtherCombinedStep extends AbstractStep {
	/**
	 * step name.
	 */
	public static final String STEP_NAME = "askForOtherCombinedStep";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void enter(final Map<String, String> parameters) {

		BorderPane navigationMain = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());
		GroupWidget groupWidget = new GroupWidget();

		HBox hBox = new HBox();
		// This is a plain Button, not a TouchButton, and it is created without text. Its label is
		// set below, once specAllInOne has been read.
		Button replaceOther = new Button();
		replaceOther.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(final ActionEvent event) {
				// This replaces the earlier single-component value, such as radioDevice or
				// SIMPLE_METER, with the both-parts marker.
				getSession().set("specAllInOne", "BothDevice");
				WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "doAction",
						"askForOtherCombinedStep");
			}
		});
		hBox.getChildren().add(replaceOther);
		// The string comparison is null-safe: an unset specAllInOne falls to the radio texts
		// instead of throwing.
		if ("radioDevice".equals(getSession().get("specAllInOne"))) {
			groupWidget.setHeaderText(I18nManager.INSTANCE.getMessage(
					"/i18n/mobile/common/common", EnumTourLangData.FURTHER_COMBINED_HEADER_MANUAL));
			replaceOther.setText(I18nManager.INSTANCE.getMessage(
					"/i18n/mobile/common/common",
					EnumTourLangData.FURTHER_COMBINED_HEADER_MANUAL_TEXT));
		} else {
			groupWidget.setHeaderText(I18nManager.INSTANCE.getMessage(
					"/i18n/mobile/common/common", EnumTourLangData.FURTHER_COMBINED_HEADER_RADIO));
			replaceOther.setText(I18nManager.INSTANCE.getMessage(
					"/i18n/mobile/common/common",
					EnumTourLangData.FURTHER_COMBINED_HEADER_RADIO_TEXT));
		}

		Button noOtherReplace = new TouchButton(I18nManager.INSTANCE.getMessage(
				"/i18n/mobile/common/common",
				EnumTourLangData.FURTHER_COMBINED_NOACTION_BUTTON));
		noOtherReplace.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(final ActionEvent event) {
				// specAllInOne is left as it was, so the single-component choice made earlier
				// stays in the session for doAction.
				WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "doAction",
						"askForOtherCombinedStep");
			}
		});
		hBox.getChildren().add(noOtherReplace);
		groupWidget.setCenter(hBox);
		// Next is disabled because goToNextStep is empty; only the two buttons leave this step.
		setDisableNextButton(true);
		navigationMain.setCenter(groupWidget);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getStepHelpSection() {
		return "askForOtherCombinedStep";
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
