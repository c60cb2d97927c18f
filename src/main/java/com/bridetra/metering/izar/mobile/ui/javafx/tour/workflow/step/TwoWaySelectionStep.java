/*
 * Workflow step that lets the user pick a two-way task for the session's metering point. enter
 * builds a grid with a label and a combo box. It fills the box with the tasks the two-way helper
 * supports for the device id, using LORA encoding for "miu-1-wire" devices and R3_C2_A otherwise,
 * and drops tasks whose required key has no stored password. goToNextStep stores the chosen task
 * in the session under "twoWayTaskObject". A task without parameters gets an optional
 * notification, is registered in the background and finishes the workflow at once; any other task
 * moves on to "genericTwoWayStep".
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.TaskUidToJobEnumMeteringPointActionMapping;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswords;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.TwoWayNotifcationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.twoway.api.v1r0.Izar2wayService;

import java.util.List;
import java.util.Map;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class TwoWaySelectionStep extends AbstractStep {

	public static final String STEP_NAME = "twoWaySelectionStep";

	private static final Logger LOG = LoggerFactory.getLogger(TwoWaySelectionStep.class);
	/**
	 * Combobox for two-way task selection
	 */
	private IzarComboBox<ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica>> comboBox;
	/**
	 * MeteringPointBean of the selected tour part entry
	 */
	private MeteringPointBean meteringPointBean;

	@Override
	public String getStepName() {
		return STEP_NAME;
	}

	@Override
	public String getStepHelpSection() {
		return STEP_NAME;
	}

	/**
	 * Gives false for a null bean, a null key property or a null key value, because equals is
	 * called on the literal.
	 */
	public static boolean isMiu1Wire(final MeteringPointBean meteringPointBean) {
		return ((meteringPointBean != null) && (meteringPointBean.getMeterDeviceKey() != null)) &&
				"miu-1-wire".equals(meteringPointBean.getMeterDeviceKey().get());
	}

	/**
	 * Searches the stored passwords for the element whose ROLE matches the task's required key
	 * type and returns its PASSWORD, or null when none matches; the bean and its password
	 * container are dereferenced without a null check.
	 */
	public static String findRoleKey(final ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica> task, final MeteringPointBean meteringPointBean) {
		final MeterPasswords meterPasswords = meteringPointBean.getMeterPasswords().get();
		final MeterPasswordElt meterPasswortElt = meterPasswords.findForField(MeterPasswordElt.FieldEltValue.ROLE, task.getRequiredKeyType());
		return meterPasswortElt == null ? null : meterPasswortElt.get(MeterPasswordElt.FieldEltValue.PASSWORD);
	}

	@Override
	public void enter(final Map<String, String> properties) {
		meteringPointBean = getSession().getMeteringPointBean();
		final BorderPane mainPane = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());
		final BlockWidget twoWaySelectionWidget = new BlockWidget();
		mainPane.setCenter(twoWaySelectionWidget);

		final GridPane gridPane = new GridPane();
		gridPane.setPadding(new Insets(10.0));
		gridPane.setHgap(10.0);
		gridPane.setVgap(10.0);

		twoWaySelectionWidget.setCenter(gridPane);

		comboBox = new IzarComboBox<>();
		// Items are shown by their translated task name; fromString always returns null, so typed
		// text never maps to a task.
		comboBox.setConverter(new StringConverter<ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica>>() {

			@Override
			public String toString(final ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica> object) {
				return TaskUidToJobEnumMeteringPointActionMapping.getTransLationToTask(object);
			}

			@Override
			public ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica> fromString(final String string) {
				return null;
			}
		});
		// Row 0 holds the label in column 0 and the combo box in column 1.
		gridPane.add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BTN_TWO_WAY)), 0, 0);
		gridPane.add(comboBox, 1, 0);

		final EnumTransmissionEncoding transmissionEncodingForTask;
		if (isMiu1Wire(meteringPointBean)) {
			// MIU 1-wire devices use LORA encoding
			transmissionEncodingForTask = EnumTransmissionEncoding.LORA;
		} else {
			transmissionEncodingForTask = EnumTransmissionEncoding.R3_C2_A;
		}

		// find all tasks supported by this device
		final List<ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica>> tasks = Izar2wayService.INSTANCE.getDefault2wayHelper()
				.getSupportedTasks(meteringPointBean.getMeterDeviceId().get(), transmissionEncodingForTask, null);

		// Tasks are added in the order the helper returns them.
		for (final ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica> task : tasks) {
			// skip tasks whose required role key is missing
			final String roleKey = findRoleKey(task, meteringPointBean);
			// Tasks with no required key type are always kept; a task that needs a key type with
			// no stored password, or an empty one, is logged and skipped.
			if (task.getRequiredKeyType() != null && StringUtils.isEmpty(roleKey)) {
				LOG.info("Required role key not available.");
				continue;
			}
			comboBox.getItems().add(task);
		}

		// The next button is relabeled and redrawn for the current bar mode and theme.
		final NavigationButton nextButton = getWorkflowManager().getNavRight().getNavRightButtonNext();
		nextButton.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
		nextButton.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());

	}

	@Override
	public void goToNextStep() {
		// Without a selection the step returns silently and stays on screen.
		final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> selectedTask = comboBox.getSelectedItem();
		if (selectedTask == null) {
			return;
		}
		// Stored before branching so that the generic step, or the finish path, can read the
		// chosen task from the session.
		getSession().setObject("twoWayTaskObject", selectedTask);
		// generic step not necessary if there is no interaction to be done
		if (selectedTask.getParameterInfo().getParameters().isEmpty()) {
			if (NotificationUtils.INSTANCE.isAllowTwoWayNotifications()) {
				// The notification starts in the WAITING_FOR_MIU_IN_RANGE state and is added on
				// the UI thread.
				UiThreadUtil.INSTANCE.runLater(() -> {
					final TwoWayNotifcationDescription notificationDescription = new TwoWayNotifcationDescription(meteringPointBean,
							selectedTask.getTaskUid(), EnumTwoWayTaskStatus.WAITING_FOR_MIU_IN_RANGE, null, selectedTask);
					// make sure a notification description object can be replaced in the set
					NotificationUtils.INSTANCE.getNotifications().remove(notificationDescription);
					NotificationUtils.INSTANCE.getNotifications().add(notificationDescription);
				});
			}
			// no parameters needed, register the task in the background
			ThreadUtils.INSTANCE.createThread(() -> {
				// Runs on its own thread, so this step does not wait for registration and any
				// error there never reaches it.
				ServicesImpl.INSTANCE.getTourService().registerTwoWayAction(meteringPointBean.getMeteringPoint(), selectedTask);
			}).start();
			// Called right after the thread starts, so the workflow can finish before registration
			// has completed.
			WorkflowUtils.INSTANCE.doFinish(getWorkflowManager(),true);
		} else {
			// Passes this step's name along as the origin of the move to "genericTwoWayStep".
			WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "genericTwoWayStep", STEP_NAME);
		}
	}
}
