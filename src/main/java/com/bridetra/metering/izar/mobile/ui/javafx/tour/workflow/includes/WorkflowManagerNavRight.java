/*
 * Builds the right-hand navigation menu of a tour workflow and handles its button clicks. initMenu
 * clears the shared NavigationBar, adds next, back, cancel and the optional buttons, and wires
 * each one to a handler. A handler either calls the current AbstractStep directly or jumps to a
 * named step through WorkflowUtils. Handlers act on whichever step was last passed to the
 * constructor or setCurrentAbstractStep. initMenu must run before any handler,
 * disableBackButtonOnFirstStep or renameNextButton, since the button fields stay null until then.
 * The optical readout button is only created when the tour source is version 2R5 and that schema
 * version has release status.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs.ReadOHDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step.ReadOutStep;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumInterfaceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WorkflowManagerNavRight {

	private static final Logger LOG = LoggerFactory
			.getLogger(WorkflowManagerNavRight.class);

	private NavigationButton navRightButtonNext;
	private NavigationButton navRightButtonBack;
	private NavigationButton navRightButtonCancel;
	private NavigationButton navRightButtonAddInfo;
	private NavigationButton navRightButtonPhoto;
	private NavigationButton navRightButtonConfig;
	private NavigationButton navRightButtonManual;
	private NavigationButton navRightButtonOpticalReadout;
	private NavigationButton navRightButtonManualGps;
	/**
	 * Holds the manual, config, addInfo, photo and manual GPS buttons so hideAllOptionalButtons
	 * can hide them together; the optical readout button is never added, so it is unaffected by
	 * that call.
	 */
	private final List<NavigationButton> optionalButtonList = new ArrayList<>();
	/**
	 * Set only by checkVersionOfTour during initMenu, and only ever to true; together with the
	 * release status of VERSION_2R5 it decides whether the optical readout button exists.
	 */
	boolean version2R5 = false;

	public NavigationButton getNavRightButtonNext() {
		return navRightButtonNext;
	}

	public NavigationButton getNavRightButtonBack() {
		return navRightButtonBack;
	}

	public NavigationButton getNavRightButtonCancel() {
		return navRightButtonCancel;
	}

	/**
	 * @return the navRightButtonConfig
	 */
	public NavigationButton getNavRightButtonConfig() {
		return navRightButtonConfig;
	}

	/**
	 * @return the navRightButtonManual
	 */
	public NavigationButton getNavRightButtonManual() {
		return navRightButtonManual;
	}

	/**
	 * @return the navRightButtonAddInfo
	 */
	public NavigationButton getNavRightButtonAddInfo() {
		return navRightButtonAddInfo;
	}

	/**
	 * @return the navRightButtonPhoto
	 */
	public NavigationButton getNavRightButtonPhoto() {
		return navRightButtonPhoto;
	}

	/**
	 * @return the navRightButtonOpticalReadout
	 */
	public NavigationButton getNavRightButtonOpticalReadout() {
		return navRightButtonOpticalReadout;
	}

	/**
	 * @return the navRightButtonManualGps
	 */
	public NavigationButton getNavRightButtonManualGps() {
		return navRightButtonManualGps;
	}

	/**
	 * Step that the back, next and cancel handlers act on and whose workflow manager and step name
	 * are used for jumps to optional steps.
	 */
	private AbstractStep currentAbstractStep;

	/**
	 * Set the current abstract step.
	 * 
	 * @param currentAbstractStep
	 *            the current abstract step
	 */
	public void setCurrentAbstractStep(AbstractStep currentAbstractStep) {
		this.currentAbstractStep = currentAbstractStep;
	}

	/**
	 * Constructor
	 * 
	 * @param currentAbstractStep
	 *            current abstract step
	 */
	public WorkflowManagerNavRight(AbstractStep currentAbstractStep) {
		super();
		this.currentAbstractStep = currentAbstractStep;
	}

	/**
	 * Method called to know if the tour source version is
	 * EnumTi2Schema.VERSION_2R5 or not
	 * 
	 * @return <code>true</code> if version is Ti2Schema.VERSION_2R5, otherwise
	 *         <code>false</code>
	 */
	public boolean isVersion2R5() {
		// Reflects only the tour source check; the optical button also needs VERSION_2R5 to have
		// RELEASE status, so true here does not by itself mean that button exists.
		return version2R5;
	}

	/**
	 * Handle addInfo button action.
	 */
	public void handleAddInfoButtonAction() {
		// Stops any running readout, relabels next and marks the session as being in an optional
		// step before jumping; the current step name is handed to goToStep along with the target
		// step name.
		setDefaultOptionalStepSettings();
		WorkflowUtils.INSTANCE
				.goToStep(currentAbstractStep.getWorkflowManager(),
						"askForAdditionalInfo", currentAbstractStep.getStepName());
	}

	/**
	 * Handle back button action.
	 */
	public void handleBackButtonAction() {
		// Config and manual are hidden before leaving the step. The optical button is touched only
		// under the same condition that created it, because otherwise its field is null and
		// setVisible would throw.
		getNavRightButtonConfig().setVisible(false);
		getNavRightButtonManual().setVisible(false);
		if (EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE
				&& version2R5) {
			getNavRightButtonOpticalReadout().setVisible(false);

		}
		// The step itself decides where back leads; this class only tidies the buttons first.
		currentAbstractStep.goBackStep();
	}

	/**
	 * Handle cancel button action.
	 */
	public void handleCancelButtonAction() {
		try {
			// The message box is a single shared instance, so it is re-initialised with the
			// current step on every click before being shown.
			CancelWorkflowMessageBox cancelWorkflowMessageBoxForm = CancelWorkflowMessageBox.INSTANCE;
			cancelWorkflowMessageBoxForm.doInit(currentAbstractStep);
			cancelWorkflowMessageBoxForm.show();
		} catch (Exception e) {
			// Any failure while preparing or showing the box is logged and swallowed, so the click
			// simply does nothing visible.
			LOG.error(e.getMessage(), e);
		}
	}

	/**
	 * Handle config button action.
	 */
	public void handleConfigButtonAction() {
		setDefaultOptionalStepSettings();
		// Unlike the other optional actions, configuration opens a modal progress dialog instead
		// of jumping to a named step.
		ReadOHDialog readOHDialog = new ReadOHDialog(currentAbstractStep, true);
		WorkflowUtils.INSTANCE.openModalProgressDialog(readOHDialog);
	}

	/**
	 * Handle optical button action.
	 */
	public void handleOptoButtonAction() {
		setDefaultOptionalStepSettings();
		WorkflowUtils.INSTANCE
				.goToStep(currentAbstractStep.getWorkflowManager(),
						"opticalReadoutStep", currentAbstractStep.getStepName());
	}

	/**
	 * Handle Manual button action.
	 */
	public void handleManualButtonAction() {
		setDefaultOptionalStepSettings();
		WorkflowUtils.INSTANCE
				.goToStep(currentAbstractStep.getWorkflowManager(),
						"manualReadOut", currentAbstractStep.getStepName());
	}

	/**
	 * Handle next button action.
	 */
	public void handleNextButtonAction() {
		// Same button clean-up as the back handler, with the same null guard for the optical
		// button.
		getNavRightButtonConfig().setVisible(false);
		getNavRightButtonManual().setVisible(false);
		if (EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE
				&& version2R5) {
		getNavRightButtonOpticalReadout().setVisible(false);
		} 
		currentAbstractStep.goToNextStep();
	}

	/**
	 * Handle photo button action.
	 */
	public void handlePhotoButtonAction() {
		setDefaultOptionalStepSettings();
		WorkflowUtils.INSTANCE.goToStep(currentAbstractStep.getWorkflowManager(),
				"takeAPhotoAction",
				currentAbstractStep.getStepName());
	}

	/**
	 * Handle gps button action.
	 */
	private void handleGpsButtonAction() {
		// Private because it is reachable only through the manual GPS button's event handler built
		// in initMenu.
		setDefaultOptionalStepSettings();
		WorkflowUtils.INSTANCE.goToStep(currentAbstractStep.getWorkflowManager(),
				"manualGPS",
				currentAbstractStep.getStepName());
	}

	/**
	 * Initialize menu.
	 * 
	 * @param parent
	 *            menu identifier
	 */
	public void initMenu(String parent) {
		// The bar is a shared singleton, so it is cleared first; every call rebuilds all buttons
		// and replaces the fields with new instances.
		NavigationBar.INSTANCE.clearMenu();
		ArrayList<NavigationButton> navButtonList = new ArrayList<>();

		navRightButtonNext = NavigationBar.INSTANCE.addToMenu(parent,
				EnumTourLangData.BUTTON_NEXT, "/images/menu/workflow/move-right",
				EnumNavigationButtonClass.SUCCESS,
				event -> {
					// Focus moves to the button before the handler runs, and consuming the event
					// stops further dispatch of the click.
					navRightButtonNext.requestFocus();
					handleNextButtonAction();
					event.consume();
				});
		navRightButtonNext.setId("navRightButtonNext");

		navRightButtonBack = NavigationBar.INSTANCE.addToMenu(parent,
				EnumTourLangData.BUTTON_BACK, "/images/menu/workflow/move-left",
				EnumNavigationButtonClass.DEFAULT,
				event -> {

					navRightButtonBack.requestFocus();
					handleBackButtonAction();
					event.consume();
				});
		navRightButtonBack.setId("navRightButtonBack");

		NavigationBar.INSTANCE.addSeparatorToMenu();

		navRightButtonCancel = NavigationBar.INSTANCE.addToMenu(parent,
				EnumTourLangData.BUTTON_CANCEL, "/images/menu/workflow/cancel",
				EnumNavigationButtonClass.ERROR, event -> {
					handleCancelButtonAction();
					event.consume();
				});
		navRightButtonCancel.setId("navRightButtonCancel");

		NavigationBar.INSTANCE.addSeparatorToMenu();

		navRightButtonManual = NavigationBar.INSTANCE.addToMenu(parent,
				EnumTourLangData.BUTTON_MANUAL, "/images/menu/workflow/manual",
				event -> {
					handleManualButtonAction();
					event.consume();
				});
		navRightButtonManual.setId("navRightButtonManual");
		optionalButtonList.add(navRightButtonManual);
		// Binding managed to visible makes a hidden button take no layout space, so the bar closes
		// the gap instead of leaving a blank slot.
		navRightButtonManual.managedProperty().bind(
				navRightButtonManual.visibleProperty());
		
		
		// Must run before the condition below because it is what sets version2R5; the optical
		// button is then inserted between manual and config.
		checkVersionOfTour();
		if (EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE
				&& version2R5) {
			navRightButtonOpticalReadout = NavigationBar.INSTANCE.addToMenu(
					parent, EnumTourLangData.BUTTON_OPTICAL_READOUT,
					"/images/opto-readout", event -> {
						handleOptoButtonAction();
						event.consume();
					});
			navRightButtonOpticalReadout.setId("optical-button");
			navRightButtonOpticalReadout.managedProperty().bind(
					navRightButtonOpticalReadout.visibleProperty());

		}

		navRightButtonConfig = NavigationBar.INSTANCE.addToMenu(parent,
				EnumTourLangData.BUTTON_CONFIGURATION,
				"/images/menu/workflow/config", event -> {
					handleConfigButtonAction();
					event.consume();
				});
		navRightButtonConfig.setId("navRightButtonConfig");
		optionalButtonList.add(navRightButtonConfig);
		navRightButtonConfig.managedProperty().bind(
				navRightButtonConfig.visibleProperty());

		navRightButtonAddInfo = NavigationBar.INSTANCE.addToMenu(parent,
				EnumTourLangData.BUTTON_ADDINFO, "/images/menu/workflow/addInfo",
				event -> {
					handleAddInfoButtonAction();
					event.consume();
				});
		navRightButtonAddInfo.setId("navRightButtonAddInfo");
		optionalButtonList.add(navRightButtonAddInfo);
		navRightButtonAddInfo.managedProperty().bind(
				navRightButtonAddInfo.visibleProperty());

		navRightButtonPhoto = NavigationBar.INSTANCE.addToMenu(parent,
				EnumTourLangData.BUTTON_PHOTO, "/images/menu/workflow/camera",
				event -> {
					handlePhotoButtonAction();
					event.consume();
				});
		navRightButtonPhoto.setId("navRightButtonPhoto");
		optionalButtonList.add(navRightButtonPhoto);
		navRightButtonPhoto.managedProperty().bind(
				navRightButtonPhoto.visibleProperty());

		navRightButtonManualGps = NavigationBar.INSTANCE.addToMenu(parent,
				EnumTourLangData.MANUAL_GPS_ICON, "/images/menu/workflow/addGps",
				event -> {
					handleGpsButtonAction();
					event.consume();
				});
		navRightButtonManualGps.setId("navRightButtonGps");
		optionalButtonList.add(navRightButtonManualGps);
		navRightButtonManualGps.managedProperty().bind(
				navRightButtonManualGps.visibleProperty());
		// Manual GPS starts hidden, while the other optional buttons keep their default visibility
		// until a step or hideAllOptionalButtons changes it.
		navRightButtonManualGps.setVisible(false);
		NavigationBar.INSTANCE.addMenuItems(navButtonList);
		// Refreshing with the current locale renders the labels for the i18n keys given to
		// addToMenu.
		NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());

	}

	private void checkVersionOfTour() {
		// If the session has no metering point bean, nothing is looked up and version2R5 keeps its
		// current value.
		MeteringPointBean mpBean = WorkflowManagerImpl.INSTANCE.getSession()
				.getMeteringPointBean();

		if (mpBean != null) {
			MeteringPoint meteringPoint = mpBean.getMeteringPoint();
			Tour tour;
			try {
				// The tour is loaded by the metering point's tour id; a null tour or null source
				// leaves the flag unchanged.
				tour = ServicesImpl.INSTANCE.getTourService().getTourById(
						meteringPoint.getTourId(), false, false);
				if (tour != null) {
					EnumExpProviderFormat source = tour.getSource();
					if (source != null
							&& source.getVersion().equals(
									EnumTi2Schema.VERSION_2R5.getVersion())) {
						version2R5 = true;
					}
				}

			} catch (PersistencyException e) {
				// A persistence failure is logged and the menu is still built, just without the
				// optical button unless the flag was already true.
				LOG.error("Could not find tour!", e);
			}
		}

	}

	/**
	 * Initialize optional step settings.
	 */
	private void setDefaultOptionalStepSettings() {
		// A readout in progress is stopped before the workflow moves to an optional step.
		if (currentAbstractStep instanceof ReadOutStep) {
			((ReadOutStep) currentAbstractStep).stopReadout();
		}
		// The next button is reset to the plain next label, and refresh is needed so the new key
		// is drawn with the bar mode and UI theme.
		navRightButtonNext
				.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
		navRightButtonNext.refresh(NavigationBar.INSTANCE.getMode(),
				ThemeManager.INSTANCE.getUiMode());
		navRightButtonManual.setVisible(false);

		// Stored as the string "true" rather than a Boolean, because it goes through the session's
		// set method.
		currentAbstractStep.getSession().set("optionalStep",
				Boolean.TRUE.toString());
	}

	/**
	 * Disable back button on first step start.
	 */
	public void disableBackButtonOnFirstStep() {
		// Back is disabled while the step history holds at most one entry: with only the first
		// step recorded (size 1) it is disabled, and after one advance (size 2) it is enabled; an
		// empty history also disables it.
		navRightButtonBack.setDisable(WorkflowManagerImpl.INSTANCE
				.getLastSteps().size() <= 1);
	}

	/**
	 * Hides all optional buttons.
	 */
	public void hideAllOptionalButtons() {
		for (NavigationButton navigationButton : optionalButtonList) {
			navigationButton.setVisible(false);
		}
	}

	/**
	 * Rename next button.
	 * 
	 * @param isNext
	 *            true if not finish workflow button
	 */
	public void renameNextButton(boolean isNext) {
		// false switches the label to finish, for example on the last step; either way refresh
		// redraws the button with the new key.
		if (isNext) {
			navRightButtonNext
					.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
		} else {
			navRightButtonNext
					.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_FINISH_BUTTON);
		}
		navRightButtonNext.refresh(NavigationBar.INSTANCE.getMode(),
				ThemeManager.INSTANCE.getUiMode());
	}

}
