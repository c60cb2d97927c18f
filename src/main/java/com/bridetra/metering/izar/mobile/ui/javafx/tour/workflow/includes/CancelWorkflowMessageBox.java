/*
 * Runs the one shared modal that records why a metering point was not processed. doInit or
 * doInitForSkip must come first to set the case; show or showSkip then builds a new template combo
 * box and text area and opens them. OK closes the modal and calls confirm, which marks the point
 * skipped, writes the joined reason onto every action that has not succeeded and asks the tour
 * service to store the skip. A cancelled workflow then ends through WorkflowUtils as if finished,
 * while a skip disables the skip action instead.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.Calendar;

import javafx.beans.property.BooleanProperty;
import javafx.geometry.Insets;
import javafx.scene.control.TextArea;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Asks for the failure reason when a metering point is not processed: when its workflow is
 * cancelled ({@link #doInit(AbstractStep)}, {@link #show()}) or when it is skipped
 * ({@link #doInitForSkip(MeteringPointBean, BooleanProperty, boolean)}, {@link #showSkip()}). The
 * reason, a failure template or a free text, is stored on the open actions of the metering point,
 * and the point is marked skipped.
 */
public final class CancelWorkflowMessageBox {

    private static final Logger LOG = LoggerFactory.getLogger(CancelWorkflowMessageBox.class);

    private static final String I18N_COMMON = "/i18n/mobile/common/common";

    /** The single dialog. */
    public static final CancelWorkflowMessageBox INSTANCE = new CancelWorkflowMessageBox();

    /** The step whose workflow is cancelled, null when a point is skipped. */
    private AbstractStep step;

    /** The point skipped, null when a workflow is cancelled. */
    private MeteringPointBean skipBean;

    /** Disables the skip action once the point is skipped; null if there is none. */
    private BooleanProperty skipDisable;

    /**
     * Rebuilt by every showDialog and read by getReason after OK, so only the last opened dialog's
     * choice counts.
     */
    private IzarComboBox<String> templates;

    private TextArea reasonText;

    /**
     * Private because INSTANCE is shared. A doInit call between opening and confirming changes
     * which point confirm marks.
     */
    private CancelWorkflowMessageBox() {
    }

    /**
     * Prepares the dialog for cancelling the workflow of a step.
     * @param currentStep the step shown when the workflow is cancelled
     */
    public void doInit(final AbstractStep currentStep) {
        // Clearing the skip fields makes confirm use the step's point, not one left over from an
        // earlier skip.
        this.step = currentStep;
        this.skipBean = null;
        this.skipDisable = null;
    }

    /**
     * Prepares the dialog for skipping a metering point.
     * @param bean the point to skip
     * @param disableProperty disable state of the skip action, set once the point is skipped; null if there is none
     * @param tableView true when the point was chosen in the table of the live view
     */
    public void doInitForSkip(final MeteringPointBean bean, final BooleanProperty disableProperty, final boolean tableView) {
        // A null step is what sends confirm to skipBean and to the skip-disable branch.
        this.step = null;
        this.skipBean = bean;
        this.skipDisable = disableProperty;
        // Only logs where the skip came from; tableView has no other effect here.
        LOG.debug("Skip of {} asked from the {}.", bean == null ? null : bean.getMeteringPoint(), tableView ? "table" : "map");
    }

    /** Shows the dialog that cancels the workflow. */
    public void show() {
        showDialog(EnumTourLangData.BUTTON_CANCEL);
    }

    /** Shows the dialog that skips the metering point. */
    public void showSkip() {
        showDialog(EnumTourLangData.BUTTON_SKIP);
    }

    private void showDialog(final EnumTourLangData title) {
        templates = new IzarComboBox<>();
        templates.setId("failureTemplates");
        templates.setMaxWidth(Double.MAX_VALUE);
        templates.setHeaderText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.DISPLAY_FAILURE_TEMPLATES_HEADER));
        try {
            // Templates are reloaded from the display settings each time the dialog opens. On
            // IOException the list stays empty, and a reason can still be typed.
            final DisplaySettingsParameter displaySettings = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
            templates.getItems().addAll(displaySettings.getFailureTemplates());
        } catch (final IOException e) {
            LOG.error("Cannot load the failure templates.", e);
        }
        reasonText = new TextArea();
        reasonText.setId("failureReason");
        reasonText.setPromptText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumTourLangData.WORKFLOW_DIALOG_PROMPT_TEXT));
        reasonText.setWrapText(true);
        reasonText.setPrefRowCount(3);
        final VBox content = new VBox(10, templates, reasonText);
        content.setPadding(new Insets(10));

        final GenericMessageBox messageBox = new GenericMessageBox(false,
                ButtonDesc.createOkButton(event -> {
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                    confirm();
                }),
                ButtonDesc.createCancelButton(event -> ControllerHelper.INSTANCE.getMainController().closeModal()));
        messageBox.setContent(content);
        ControllerHelper.INSTANCE.getMainController().showModal(I18nManager.INSTANCE.getMessage(I18N_COMMON, title),
                messageBox.getNode(), false);
    }

    /**
     * @return the chosen template and the free text, one line each; empty if neither is given
     */
    private String getReason() {
        final StringBuilder reason = new StringBuilder();
        // Blank parts are skipped and both parts are trimmed. Template "Door locked " with text "
        // no key" gives "Door locked\nno key"; text alone gives "no key"; neither gives an empty
        // string.
        if (templates != null && StringUtils.isNotBlank(templates.getSelectedItem())) {
            reason.append(templates.getSelectedItem().trim());
        }
        if (reasonText != null && StringUtils.isNotBlank(reasonText.getText())) {
            if (reason.length() > 0) {
                reason.append('\n');
            }
            reason.append(reasonText.getText().trim());
        }
        return reason.toString();
    }

    private void confirm() {
        // For a cancelled workflow the point comes from the step's session; for a skip it is the
        // bean passed to doInitForSkip.
        final MeteringPointBean bean = step == null ? skipBean : WorkflowUtils.INSTANCE.getMeteringPointBean(step.getSession());
        // Without a point nothing is changed and no finish action runs.
        if (bean == null) {
            LOG.warn("No metering point to mark as not processed.");
            return;
        }
        final String reason = getReason();
        // The point is marked skipped before its actions are filled and stored.
        bean.getDone().set(EnumDone.SKIPPED);
        fillDeviceAction(bean.getMeteringPoint(), ServicesImpl.INSTANCE.getTourService(), reason);
        if (step != null) {
            // The workflow ends as if it were finished: the point is saved and the navigation shows.
            WorkflowUtils.INSTANCE.handleFinishAction(step.getWorkflowManager(), bean);
        } else if (skipDisable != null && !skipDisable.isBound()) {
            skipDisable.set(true);
        }
    }

    /**
     * Records that a metering point was not processed: its open actions fail (without a reason)
     * and the point is stored as skipped.
     * @param meteringPoint the point
     * @param tourService the service storing it
     */
    public void fillDeviceAction(final MeteringPoint meteringPoint, final ITourService tourService) {
        // This path runs without the dialog, so the failure reason is empty.
        fillDeviceAction(meteringPoint, tourService, StringUtils.EMPTY);
    }

    private void fillDeviceAction(final MeteringPoint meteringPoint, final ITourService tourService, final String reason) {
        // One timestamp is used for every action failed in this call, so they all share the same
        // date.
        final Calendar now = Calendar.getInstance();
        for (final MeteringPointAction action : meteringPoint.getDeviceActions().values()) {
            // Succeeded actions keep their date and result. Every other action is stamped as
            // failed with this reason, overwriting any earlier reason.
            if (!action.isSucceed()) {
                action.setActionDate(now);
                action.setSucceed(false);
                action.setFailureReason(reason);
            }
        }
        // A null service leaves only the actions changed. A false result from skipMeter is logged
        // but not reported to the caller.
        if (tourService != null && !tourService.skipMeter(meteringPoint)) {
            LOG.warn("Metering point {} was not stored as skipped.", meteringPoint.getUniqueKey());
        }
    }
}
