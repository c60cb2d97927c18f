/*
 * Each show reuses the cached box when the same metering point instance is shown again, and
 * otherwise rebuilds it. The rebuild fills the combo with the tasks that the two-way service
 * supports for the meter's device. It picks LORA encoding for MIU 1-wire points and R3_C2_A for
 * all others, and drops tasks whose required key has no role key. One GenericTwoWayStep and one
 * Session are created per build and shared by the OK and Cancel handlers; the Session's
 * CURRENT_STEP value decides what the next OK press does.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.workflow;

import com.bridetra.metering.izar.mobile.core.bean.tour.TaskUidToJobEnumMeteringPointActionMapping;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.OkCancelMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.Session;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step.GenericTwoWayStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step.TwoWaySelectionStep;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.twoway.api.v1r0.Izar2wayService;

import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Singleton step that lets the user pick a two-way task for a metering point and runs it. The box,
 * combo items and the bean used by the OK handler are all built on the first show and rebuilt
 * when a different metering point is shown.
 */
public final class TwoWayAdhocActionStepLight {

    private static final String CURRENT_STEP = "currentStep";
    public static final String STEP_NAME = "twoWayAdhocActionStepLight";
    private static final Logger LOG = LoggerFactory.getLogger(TwoWayAdhocActionStepLight.class);

    public static final TwoWayAdhocActionStepLight INSTANCE = new TwoWayAdhocActionStepLight();

    private OkCancelMessageBox messageBox;
    private MeteringPointBean shownMeteringPointBean;
	private final IzarComboBox<ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica>> comboBox =
            new IzarComboBox<>();

    private WorkflowManagerLight light = new WorkflowManagerLight();
    private final BorderPane workflowMain = WorkflowUtils.INSTANCE.getNavigationMain(light);
    private final BlockWidget taskWidget = new BlockWidget();

    private TwoWayAdhocActionStepLight() {
        super();
    }

    public void show(final MeteringPointBean meteringPointBean) {
        // The bean check uses reference identity, so a different bean object for the same meter
        // still triggers a rebuild.
        if (this.messageBox == null || this.shownMeteringPointBean != meteringPointBean) {
            this.messageBox = init(meteringPointBean);
        } else {
            // Putting the task widget back as the centre means a reopened box starts at task
            // selection, whatever was last placed there.
            this.workflowMain.setCenter(this.taskWidget);
        }

        ViewManager.INSTANCE.showModal(I18nManager.INSTANCE
                        .getMessage("/i18n/mobile/common/common",
                                "TWO_WAY_ACTION_SELECTION"), this.messageBox.getNode(),
                false);

        // The workflow pane is set as content on every show, after the modal has been opened.
        this.messageBox.setContent(this.workflowMain);
    }

    private OkCancelMessageBox init(final MeteringPointBean meteringPointBean) {
        this.shownMeteringPointBean = meteringPointBean;
        // The singleton combo is cleared first so tasks from the previously shown meter do not
        // remain.
        this.comboBox.getItems().clear();
        this.workflowMain.setCenter(this.taskWidget);

        final GridPane contentPane = new GridPane();
        contentPane.setPadding(new Insets(10));
        contentPane.setHgap(10);
        contentPane.setVgap(10);
        this.taskWidget.setCenter(contentPane);

		this.comboBox.setConverter(new StringConverter<ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica>>() {
			@Override
			public String toString(final ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica> object) {
                // Each task is labelled through the mapping's translation; fromString returns
                // null, so typed text never maps back to a task.
                return TaskUidToJobEnumMeteringPointActionMapping.getTransLationToTask(object);
            }

			@Override
			public ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica> fromString(
                    final String string) {
                return null;
            }
        });

        contentPane.add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumTourLangData.BTN_TWO_WAY)), 0, 0);
        contentPane.add(this.comboBox, 1, 0);

		EnumTransmissionEncoding transmissionEncoding;
		if (TwoWaySelectionStep.isMiu1Wire(meteringPointBean)) {
			transmissionEncoding = EnumTransmissionEncoding.LORA;
		} else {
			transmissionEncoding = EnumTransmissionEncoding.R3_C2_A;
		}

		final List<ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica>> tasks = Izar2wayService.INSTANCE
				.getDefault2wayHelper().getSupportedTasks(meteringPointBean.getMeterDeviceId().get(), transmissionEncoding,
						null);
		for (final ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica> task : tasks) {
			final String roleKey = TwoWaySelectionStep.findRoleKey(task, meteringPointBean);
			// A task with no required key type is always kept. A task that needs a key is skipped
			// when findRoleKey returns null or "".
			if ((task.getRequiredKeyType() != null) && StringUtils.isEmpty(roleKey)) {
				LOG.info("Required role key not available.");
				continue;
			}
            this.comboBox.getItems().add(task);
        }

		// These two objects are captured by both handlers below, so they live as long as this box
		// and are replaced only when init runs again.
		final GenericTwoWayStep genericTwoWayStep = new GenericTwoWayStep();
		final Session session = new Session();
		session.set(TwoWayAdhocActionStepLight.CURRENT_STEP, TwoWayAdhocActionStepLight.STEP_NAME);

        // OK works as a two-state switch stored under CURRENT_STEP. From STEP_NAME, a task without
        // parameters closes the modal and is run by the generic step at once, and one with
        // parameters opens the generic step for input.
        // From "genericTwoWayStep", it closes the modal, advances the generic step and returns to
        // STEP_NAME.
        return new OkCancelMessageBox(event -> {

            if (StringUtils.equals("genericTwoWayStep",
                    session.get(TwoWayAdhocActionStepLight.CURRENT_STEP))) {
                ViewManager.INSTANCE.closeModal();
				genericTwoWayStep.goToNextStep();
				session.set(TwoWayAdhocActionStepLight.CURRENT_STEP, TwoWayAdhocActionStepLight.STEP_NAME);
            } else {
                final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> selectedItem =
                        TwoWayAdhocActionStepLight.this.comboBox.getSelectedItem();
                // With nothing selected, OK does nothing and the modal stays open.
                if (selectedItem == null) {
                    return;
                }
                // A task without parameters is initialised, entered and advanced in one press, and
                // CURRENT_STEP stays at STEP_NAME.
                if (selectedItem.getParameterInfo().getParameters().isEmpty()) {
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                    session.setObject("twoWayTaskObject", selectedItem);
                    session.setMeteringPointBean(meteringPointBean);
                    genericTwoWayStep.init(TwoWayAdhocActionStepLight.this.light, session);
                    genericTwoWayStep.enter(null);
                    genericTwoWayStep.goToNextStep();
                } else {
                    session.setObject("twoWayTaskObject", selectedItem);
					session.setMeteringPointBean(meteringPointBean);

					genericTwoWayStep.init(TwoWayAdhocActionStepLight.this.light, session);
					genericTwoWayStep.enter(null);
					// Set only when the generic step was opened for parameter input.
					session.set(TwoWayAdhocActionStepLight.CURRENT_STEP, "genericTwoWayStep");
                }
            }
        }, event -> {
            // Cancel resets the switch, so after cancelling during parameter input, the next OK
            // starts again from task selection.
            session.set(TwoWayAdhocActionStepLight.CURRENT_STEP, TwoWayAdhocActionStepLight.STEP_NAME);
            ControllerHelper.INSTANCE.getMainController().closeModal();
        });
    }
}
