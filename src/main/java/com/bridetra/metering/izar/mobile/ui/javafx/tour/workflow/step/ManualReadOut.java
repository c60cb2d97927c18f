/*
 * Workflow step for entering a meter reading by hand through a ManualReadOutWidget. enter shows
 * the widget for the bean chosen by WorkflowUtils and binds Next's disabled state to the widget's
 * validity. goToNextStep decides which bean the reading belongs to, runs
 * MeterReadingValidityCheck, and calls goOnToNextStep directly or from the check's OK callback.
 * goOnToNextStep writes the values and routes on the session's "deviceAction" code. Both exit
 * paths unbind Next's disable property that enter bound, and they clear the "optionalStep" flag.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.includes.MeterReadingValidityCheck;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.ManualReadOutWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowManagerNavRight;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TourUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumInterfaceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.Map;

import javafx.beans.property.IntegerProperty;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * Workflow step to manual read out a metering point.
 *
 */
public final class ManualReadOut extends AbstractStep {

    /**
     * The stepName.
     */
    public static final String STEP_NAME = "manualReadOut";

    /**
     * One widget instance is reused on every entry, so state such as the old bean set in enter
     * carries over until it is overwritten.
     */
    private final ManualReadOutWidget widget = new ManualReadOutWidget();

    @Override
    public void enter(final Map<String, String> metaData) {
        final BorderPane navigationMain = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());
        final MeteringPointBean meteringPointBean = WorkflowUtils.INSTANCE.getMeteringPointBean(getSession());
        // Action code "R" relabels Next as Finish; the same code sends goOnToNextStep to
        // handleFinishAction.
        boolean isManualStep = "R".equals(getSession().get("deviceAction"));

        // Old metering point bean from session to display info to the user
        if (meteringPointBean != getSession().getMeteringPointBean()) {
            // The comparison is by reference: the session bean is shown as the old one only when
            // WorkflowUtils resolved a different instance.
            widget.setOldMeteringPointBean(getSession().getMeteringPointBean());
        }

        // build the widget for the metering point
        navigationMain.setCenter(widget.initWidget(meteringPointBean, false));

        setDisableBackButton(false);

        final WorkflowManagerNavRight navRight = getWorkflowManager().getNavRight();

        if (isManualStep) {
            final NavigationButton navNext = navRight.getNavRightButtonNext();
            navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_FINISH_BUTTON);
            navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
        }

        // This enable is only the starting state. The binding at the end of enter then keeps Next
        // disabled while the first meter-index field is visible and invalid, or while the widget
        // reports itself invalid.
        setDisableNextButton(false);

        navRight.getNavRightButtonConfig().setVisible(false);
        navRight.getNavRightButtonManual().setVisible(false);
        navRight.getNavRightButtonAddInfo().setVisible(false);
        navRight.getNavRightButtonPhoto().setVisible(false);
        // The optical-readout button is hidden only when the 2R5 schema has release status and the
        // navigation panel reports version 2R5.
        if ((EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE)
                && getWorkflowManager().getNavRight().isVersion2R5()) {
            navRight.getNavRightButtonOpticalReadout().setVisible(false);
        }

        navRight.disableBackButtonOnFirstStep();

        // Disable nextButton if meterIndex not valid
        navRight.getNavRightButtonNext().disableProperty().bind(
                ((widget.getMeterIndexField1().validProperty().not().and(widget.getMeterIndexField1().visibleProperty()))
                        .or(widget.getIsValid().not())));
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
    public void goBackStep() {
        setDisableBackButton(false);
        final NavigationButton navNext = getWorkflowManager().getNavRight().getNavRightButtonNext();
        navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
        navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
        // The bound property has to be released before leaving, or Next would stay tied to this
        // step's widget validity.
        navNext.disableProperty().unbind();

        // An optional detour jumps to "workflowEntryPoint" instead of the previous step. In a
        // normal new-device workflow, the temporary metering point for "newDeviceUuid" is removed
        // before going back.
        if (Boolean.parseBoolean(getSession().get("optionalStep"))) {
            WorkflowUtils.INSTANCE.goToStep(this.getWorkflowManager(), "workflowEntryPoint", null);
        } // normal workflow
        else {
            final boolean isNewDeviceWorkflow = Boolean.parseBoolean(getSession().get("newDeviceWorkflow"));

            // remove metering point
            if (isNewDeviceWorkflow) {
                final String newDeviceUuid = getSession().get("newDeviceUuid");
                WorkflowUtils.INSTANCE.removeTempMeteringPoint(newDeviceUuid, null);
            }
            super.goBackStep();
        }

        // Reset this flag
        getSession().set("optionalStep", Boolean.FALSE.toString());

    }

    /**
     * Resets the navigation state first and then, if the bean is not null, saves the reading and
     * routes on to the next step. With a null bean it stops after the reset.
     */
    private void goOnToNextStep(final MeteringPointBean meteringPointBean) {
        setDisableBackButton(false);
        final NavigationButton navNext = getWorkflowManager().getNavRight().getNavRightButtonNext();
        navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
        navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
        navNext.disableProperty().unbind();
        if (meteringPointBean != null) {
            // A device counts as newly created whenever "newDeviceUuid" is present in the session,
            // regardless of its value.
            final boolean newCreatedDevice = getSession().get("newDeviceUuid") != null;
            // The default "" keeps the later switch from receiving null, which a switch on a
            // String would reject with a NullPointerException.
            final String deviceActionStr = getSession().getOrDefault("deviceAction", "");
            final boolean isReadAction = StringUtils.equals("R", deviceActionStr);
            String actionString = "";
            // The raw session object is read separately; only when it reads "X" is the metering
            // point written without being marked done.
            final Object object = getSession().getObject("deviceAction");
            if (object != null) {
                actionString = object.toString();
            }

            // When a radio reading with measurements exists, nothing is written from the widget,
            // but routing below still runs.
            if (!TourUtils.INSTANCE.hasRadioReadingWithMeasurements(meteringPointBean)) {
                boolean setIsDone = true;
                if (StringUtils.equals(actionString, "X")) {
                    setIsDone = false;
                }
                // A false result shows an invalid-values message and returns before any routing,
                // so the user stays on this step.
                final boolean isValid = widget.writeMeteringPoint(meteringPointBean, true, isReadAction,
                        newCreatedDevice, setIsDone);
                if (!isValid) {
                    // No navigation to the next workflow step, because current values are invalid or
                    // were not saved
                    ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                    EnumSettingsLangData.DISPLAY_INVALID_VALUE),
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                    EnumTourLangData.MANUAL_READOUT_INVALID_VALUES),
                            null);
                    // Invalid or unsaved values keep the user on this step after the message.
                    return; // exit if value is invalid
                }
            }
            // BooleanUtils.toBoolean treats a missing flag as false, so only an explicit "true"
            // sends the user back from an optional detour.
            if (BooleanUtils.toBoolean(getSession().get("optionalStep"))) {
                // optional step: return to the previous step
                getSession().set("optionalStep", Boolean.FALSE.toString());
                super.goBackStep();
            } else {
                // Routing by action code: "X" goes to "workflowFinished" for a new device and to
                // "doAction" otherwise. "R" runs the finish action. "I" finishes for a
                // "simpleMeter" device type and goes to "furtherAction" otherwise. "C" and unknown
                // codes stay on this step.
                switch (deviceActionStr) {
                case "X":
                    final boolean isNewDeviceWorkflow = Boolean
                            .parseBoolean(getSession().get("newDeviceWorkflow"));
                    if (isNewDeviceWorkflow) {
                        WorkflowUtils.INSTANCE.goToStep(this.getWorkflowManager(), "workflowFinished",
                                STEP_NAME);
                    } else {
                        WorkflowUtils.INSTANCE.goToStep(this.getWorkflowManager(), "doAction", STEP_NAME);
                    }
                    break;
                case "R":
                    WorkflowUtils.INSTANCE.handleFinishAction(this.getWorkflowManager(), meteringPointBean);
                    break;
                case "I":
                    // a simple meter needs no further action
                    if ("simpleMeter".equals(getSession().get("DeviceType"))) {
                        WorkflowUtils.INSTANCE.goToStep(this.getWorkflowManager(), "workflowFinished",
                                STEP_NAME);
                    } else {
                        WorkflowUtils.INSTANCE.goToStep(this.getWorkflowManager(), "furtherAction", STEP_NAME);
                    }
                    break;
                case "C":
                default:
                    break;
                }

            }

            // Outside the new-device workflow, the left metering-point panel is cleared and
            // refilled, so it shows the values just written.
            final VBox currentMeteringPoint = WorkflowUtils.INSTANCE.getLeftMPointValues();
            if ((currentMeteringPoint != null)
                    && !Boolean.parseBoolean(getSession().get("newDeviceWorkflow"))) {
                WorkflowUtils.INSTANCE.getLeftMPointValues().getChildren().clear();
                WorkflowUtils.INSTANCE.addValueToWidget(meteringPointBean,
                        currentMeteringPoint.getChildren(), "");
            }

        }
    }

    @Override
    public void goToNextStep() {
        getWorkflowManager().getNavRight().getNavRightButtonBack().setDisable(false);
        MeteringPointBean initMeteringPointBean;
        // For a new-device exchange ("X"), the reading belongs to the bean looked up by
        // "newDeviceUuid". NumberUtils.toLong yields 0 for a missing or non-numeric id.
        if (Boolean.parseBoolean(getSession().get("newDeviceWorkflow"))
                && "X".equals(getSession().get("deviceAction"))) {
            initMeteringPointBean = BeanFactory.INSTANCE.getMeteringPointBean(NumberUtils
                    .toLong(getSession().get("newDeviceUuid")));
        } else {
            initMeteringPointBean = getSession().getMeteringPointBean();
            // With no session bean, the new device's bean is used instead. If it is a simple
            // meter, the tour's manual meter count goes up by one, for example from 3 to 4.
            if (initMeteringPointBean == null) {
                initMeteringPointBean = BeanFactory.INSTANCE.getMeteringPointBean(NumberUtils
                        .toLong(getSession().get("newDeviceUuid")));
                if (initMeteringPointBean.getDeviceFeatureType().get() == EnumDeviceFeatureType.SIMPLE_METER) {
                    final TourBean tourBean = BeanFactory.INSTANCE.getTourBean(initMeteringPointBean.getTourId().get());
                    final IntegerProperty manualMeterCount = tourBean.getManualMeterCount();
                    manualMeterCount.set(manualMeterCount.get() + 1);
                }
            }
        }
        // A final copy is needed so the anonymous callback below can capture the chosen bean.
        final MeteringPointBean meteringPointBean = initMeteringPointBean;
        final String value = widget.getMeterIndex1();
        boolean isValid = true;
        // An empty reading skips the check, so isValid stays true and the step proceeds directly.
        if (StringUtils.isNotEmpty(value)) {
            // When the check returns false, the step advances only through the callback's
            // clickOnOK; clickOnCancel does nothing, so the user stays on this step.
            isValid = MeterReadingValidityCheck.INSTANCE.checkValidity(meteringPointBean, value,
                    widget.getUnitComboBox1().getSelectedItem(), widget.getSemanticMajorTagType(),
                    new IMessageBoxCallBack() {

                        @Override
                        public void clickOnCancel() {
                            // Nothing to do.
                        }

                        @Override
                        public void clickOnOK() {
                            ManualReadOut.this.goOnToNextStep(meteringPointBean);
                        }
                    });
        }
        // Reached with true either for an empty reading or a passing check; a failing check defers
        // advancing to the callback above.
        if (isValid) {
            ManualReadOut.this.goOnToNextStep(meteringPointBean);
        }

    }
}
