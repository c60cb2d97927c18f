/*
 * Workflow step that asks for a photo of a metering point and then shows a capture screen for it.
 * The point is the session's own bean, or the new device's bean when the session flag
 * "newDeviceWorkflow" is set. enter opens a photo dialog whose result callback relabels the header
 * widget, saves the navigation bar's menu items and starts capture. On Android the webcam service
 * captures and its callbacks call goToNextStep or goBackStep; elsewhere a CameraPanel fills the
 * main pane and adds its own bar buttons. Both exits close the panel, undo enter's back-button
 * change and put the saved menu back.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.services.IWebCamServiceFactory;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.widget.MPointFullWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowManagerNavRight;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.CameraPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.MeteringPointImagesHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MeteringPointImagesDirectoryHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.scene.layout.BorderPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

public final class TakeAPhotoAction extends AbstractStep {

	/**
	 * Serves as both the step name and the help section key.
	 */
	public static final String STEP_NAME = "takeAPhotoAction";

	static final Logger LOG = LoggerFactory.getLogger(TakeAPhotoAction.class);

	/**
	 * Current camera panel
	 */
	CameraPanel cameraPanel;

	/**
	 * boolean to check whether navigation bar buttons were disabled and the
	 * back button has to be enabled for this step
	 */
	private boolean forceVisible;

	/**
	 * stored menu items from prior workflow steps
	 */
	final List<NavigationButton> storedMenuItems = new ArrayList<NavigationButton>();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void enter(final Map<String, String> properties) {

		final MeteringPointBean meteringPointBean0 = getSession().getMeteringPointBean();

		final WorkflowManagerNavRight workFlowManagerNavRight = getWorkflowManager().getNavRight();
		final NavigationButton backButton = workFlowManagerNavRight.getNavRightButtonBack();
		final NavigationButton nextButton = workFlowManagerNavRight.getNavRightButtonNext();

		// True only when back and next are both disabled; back is then enabled for this step and
		// reset disables it again, so with back disabled but next enabled nothing changes.
		forceVisible = backButton.isDisabled() && nextButton.isDisabled();
		if (forceVisible) {
			backButton.setDisable(false);
		}

		final MeteringPointBean meteringPointBean;
		// A null or missing flag reads as false here, so the session's own bean is used.
		if (BooleanUtils.toBoolean(getSession().get("newDeviceWorkflow"))) {
			meteringPointBean = WorkflowUtils.INSTANCE
					.getNewMeteringPointBean(getSession());
		} else {
			meteringPointBean = meteringPointBean0;
		}

		// enter returns as soon as the dialog is open; the listener runs later, once with an image
		// id or once as a cancel.
		MeteringPointImagesHelper.INSTANCE.showTakePhotoDialog(meteringPointBean, new MeteringPointImagesHelper.ImageIdListener() {

			@Override
			public void result(final String imageId) {
				// Without a device id everything below is skipped except hiding the optional
				// buttons.
				final String deviceId = meteringPointBean.getMeterDeviceId().get();
				if (deviceId != null) {
					// Only a non-empty id other than "000" relabels the header, e.g. device "D1"
					// and image "2" give "D1_2"; other ids still go on to capture.
					if (StringUtils.isNotEmpty(imageId) && !StringUtils.equals(imageId, "000")) {
						final BorderPane leftBorderPane = getWorkflowManager().getHeaderBorder();
						if (leftBorderPane != null) {

							final MPointFullWidget widget = WorkflowUtils.INSTANCE.getMPointWidget(meteringPointBean);
							widget.getMainPanel().setHeaderText(deviceId + "_" + imageId);
							leftBorderPane.setLeft(widget.getMainPanel());

							WorkflowUtils.INSTANCE.addValueToWidget(meteringPointBean, WorkflowUtils.INSTANCE.getLeftMPointValues()
									.getChildren(), imageId);
						}

					}

					// store the current menu items to restore them later
					storedMenuItems.clear();
					// Cleared first so repeated results don't pile up duplicates;
					// resetNavigationBar puts back exactly this list after the camera buttons were
					// added.
					storedMenuItems.addAll(NavigationBar.INSTANCE.getMenuItems());
					final IWebCamServiceFactory.IWebCamService wcs = ServicesImpl.INSTANCE.getWebCamServiceFactory().getInstance();
					// The Android service writes into the device image file with the "_temp"
					// suffix, and cameraPanel is not assigned on this path.
					if (wcs != null && wcs.getOperatingSystem() == IWebCamServiceFactory.EnumOperatingSystem.ANDROID) {
						wcs.init(MeteringPointImagesDirectoryHelper.INSTANCE.getDeviceImageFile(meteringPointBean, imageId, "_temp"),
								new IWebCamServiceFactory.IPictureCallback() {

									@Override
									public void onNewPicture() {
										// The move to the next step is posted to the UI thread,
										// while cancel calls goBackStep on whatever thread invokes
										// it.
										UiThreadUtil.INSTANCE.runInUi(() -> {
											goToNextStep();
											LOG.info("Go on to further step.");
										});
									}

									@Override
									public void cancel() {
										goBackStep();
										LOG.info("Go to back step.");
									}
								});

					} else {
						final BorderPane mainPane = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());
						// create the new one
						cameraPanel = new CameraPanel(meteringPointBean, null, TakeAPhotoAction.this);
						cameraPanel.setId("widgetWebcamPreview");
						// The image id from the dialog becomes the panel's selected subdevice key.
						cameraPanel.setSelectedSubdeviceKey(imageId);
						// ... which will animate navigation bar
						cameraPanel.setAnimationNode(mainPane);

						mainPane.setCenter(cameraPanel);

						// The separator and camera buttons are appended to the current items and
						// vanish when resetNavigationBar clears the menu.
						NavigationBar.INSTANCE.addSeparatorToMenu();
						cameraPanel.addButtonsToNavigationBar(false);
						NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());

						// in case that the next button of first step is renamed to next, this must be undone for not optional tasks
						if (!Boolean.parseBoolean(getSession().get("optionalStep")) && WorkflowUtils.INSTANCE
								.isFirstWorkflowStep(getWorkflowManager())) {
							getWorkflowManager().getNavRight().renameNextButton(false);
						}
					}
				}
				// Runs on every result, including when the device id is null.
				getWorkflowManager().getNavRight().hideAllOptionalButtons();
			}

			@Override
			public void cancel() {
				// An optional step just goes back; otherwise the whole workflow is destroyed and
				// the navigation screen shown, without calling reset or restoring the menu.
				if (Boolean.parseBoolean(getSession().get("optionalStep"))) {
					goBackStep();
				} else {
					WorkflowManagerImpl.INSTANCE.destroy();
					ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.NAVIGATION);
				}

			}

		});

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getStepHelpSection() {
		return STEP_NAME;
	}

	@Override
	public String getStepName() {
		return STEP_NAME;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void goBackStep() {
		super.goBackStep();
		// The optional flag is cleared after going back, then the panel is closed and the saved
		// menu restored.
		getSession().set("optionalStep", String.valueOf(Boolean.FALSE));
		reset();
		resetNavigationBar();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void goToNextStep() {
		getWorkflowManager().getNavRight().getNavRightButtonPhoto().setVisible(false);
		reset();
		resetNavigationBar();

		getWorkflowManager().setRightBarVisible(false);
		// An optional photo returns to the previous step with the flag cleared; a mandatory one
		// resets the workflow manager and opens the navigation screen, and any failure there is
		// only logged.
		if (WorkflowUtils.INSTANCE.isOptional(getSession())) {
			getSession().set("optionalStep", String.valueOf(Boolean.FALSE));
			// Calls the parent directly because this class's goBackStep would run reset and the
			// menu restore a second time.
			super.goBackStep();
		} else {
			try {
				getWorkflowManager().reset();
				// return to navigation menu
				ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.NAVIGATION);

			} catch (final Exception e) {
				LOG.error("Cannot change screen.", e);
			}
		}
	}

	/**
	 * Reset, remove camera panel
	 */
	public void reset() {
		// Stays null unless the non-Android path created a panel.
		if (cameraPanel != null) {
			cameraPanel.close();
		}

		if (forceVisible) {
			getWorkflowManager().getNavRight().getNavRightButtonBack().setDisable(true);
		}
	}

	/**
	 * Replaces the whole menu with storedMenuItems, which is empty if the dialog result never ran.
	 */
	private void resetNavigationBar() {
		// restore previous state again
		NavigationBar.INSTANCE.clearMenu();
		NavigationBar.INSTANCE.addMenuItems(storedMenuItems);
		NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
	}
}
