/*
 * Runs an optical meter readout through a modal progress dialog and routes the readings it returns
 * according to session keys. enter builds a CommonOpticalReadoutRunner, sets a cancel callback and
 * a result callback on it, then executes it. The result callback moves to the UI thread and does
 * one of three things: registers a replacement device, passes the readings to a listener stored in
 * the session, or leaves the workflow. readout applies the same routing directly to readings a
 * caller already holds. All state is shared through getSession() keys: deviceAction,
 * newDeviceWorkflow, newDeviceType, newDeviceUuid and readDataServiceListener.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.TransformAbstractReadingDataToMeteringPoint;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.CommonOpticalReadoutRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.WorkflowException;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.List;
import java.util.Map;

import javafx.collections.ListChangeListener;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class OpticalReadoutStep extends AbstractStep {

    /**
     * Returned by both getStepName and getStepHelpSection, so the step and its help section share
     * one identifier.
     */
    public static final String STEP_NAME = "opticalReadoutStep";

    private static final Logger LOG = LoggerFactory.getLogger(OpticalReadoutStep.class);

    @Override
    public void enter(final Map<String, String> params) {
        // Both callbacks are set on this runner before execute() is called on the dialog that
        // wraps it at the end of this method.
        final CommonOpticalReadoutRunner modalProgress = new CommonOpticalReadoutRunner();
        final MeteringPointBean meteringPointBean = getSession().getMeteringPointBean();
        final String newDeviceWorkflow = getSession().get("newDeviceWorkflow");
        // Boolean.parseBoolean gives false for a null key or any text other than a
        // case-insensitive "true". So when newDeviceWorkflow is absent, the readout counts as a
        // normal one and the serial number check below applies.
        final boolean isReplacedStep = Boolean.parseBoolean(newDeviceWorkflow);
        // outside a device replacement the read device must match the current metering point
        if (!isReplacedStep && meteringPointBean != null) {
            // The current point's device number becomes the serial number that the runner requires
            // from the device it reads.
            final String numberHeader = meteringPointBean.getMeterDeviceNumber().getValue();
            modalProgress.setRequireSerialNumber(numberHeader);
        }
        // Cancelling the readout leaves the workflow the same way as a finished readout that is
        // not X/I, through the overridden goToNextStep below.
        modalProgress.setAfterCancelledCallback(() -> goToNextStep());

        // A null or empty result list does nothing: there is no step change and no listener call,
        // so the workflow stays on this step.
        modalProgress.setAfterExecutionCallback(abstractReadingDataList -> {
            if (abstractReadingDataList != null && !abstractReadingDataList.isEmpty()) {
                // Routing touches JavaFX nodes and the main controller, so it is deferred to the
                // UI thread. meteringPointBean and isReplacedStep were captured when enter ran,
                // while deviceAction and newDeviceType are read when the callback runs.
                UiThreadUtil.INSTANCE.runLater(() -> {
                    final String deviceAction = getSession().get("deviceAction");
                    // StringUtils.containsAny returns false for a null deviceAction, so a missing
                    // key takes the final else branch. A value such as "X", or any text containing
                    // "I", takes this branch.
                    if (StringUtils.containsAny(deviceAction, "X", "I")) {
                        if (meteringPointBean != null) {
                            // Each pass through this branch attaches one more listener. Every
                            // later change to the last meter readings then redraws the left panel
                            // values, but only while newDeviceWorkflow is not "true" at the moment
                            // of the change.
                            meteringPointBean.getLastMeterReading().addListener(new ListChangeListener<MeterValueElt>() {
                                @Override
                                public void onChanged(Change<? extends MeterValueElt> c) {
                                    final VBox leftMPointValues = WorkflowUtils.INSTANCE.getLeftMPointValues();
                                    if (leftMPointValues != null && !Boolean.parseBoolean(getSession().get("newDeviceWorkflow"))) {
                                        WorkflowUtils.INSTANCE.addValueToWidget(meteringPointBean, leftMPointValues.getChildren(), "");
                                    }
                                }
                            });
                        }
                        if (isReplacedStep) {
                            // Only the first reading's meter device number is checked against the
                            // session. If that number is found, the replacement is refused with a
                            // message box and the step goes back.
                            if (WorkflowUtils.INSTANCE
                                    .serialStillExist(abstractReadingDataList.get(0).getFrameDescription().getMeterDeviceNumber(),
                                            getSession())) {

                                ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                                EnumTourLangData.WORKFLOW_SERIAL_EXIST_TITLE),
                                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                                EnumTourLangData.WORKFLOW_SERIAL_EXIST_MESSAGE), null);
                                goBackStep();

                            } else {
                                // A newDeviceType of "radioAndSimpleDevice" creates the new point
                                // with the RADIO_ADAPTER feature. Any other value, including null,
                                // takes the ALL_IN_ONE branch.
                                if (StringUtils.equals(getSession().get("newDeviceType"), "radioAndSimpleDevice")) {
                                    final MeteringPoint newMeteringPointParent =
                                            WorkflowUtils.INSTANCE.createManualReplaceMeteringPoint(getSession(), meteringPointBean, "", false,
                                                    EnumDeviceFeatureType.RADIO_ADAPTER, null);

                                    // The read data is copied into the new point before a bean is
                                    // built from it, so the bean reflects the readout.
                                    TransformAbstractReadingDataToMeteringPoint.INSTANCE.updateMeteringPoint(newMeteringPointParent, abstractReadingDataList);

                                    try {
                                        // This branch does not call saveMeteringPoint. A caching
                                        // failure is only logged, and the id is still stored
                                        // before the step goes back.
                                        BeanFactory.INSTANCE.createMeteringPointBean(newMeteringPointParent);

                                    } catch (BeanFactoryCachingException e) {
                                        LOG.error(e.getMessage(), e);
                                    }

                                    // The numeric id is stored in the session as text; for
                                    // example, id 42 becomes "42".
                                    getSession().set("newDeviceUuid", Long.toString(newMeteringPointParent.getId()));
                                    goBackStep();
                                } else {
                                    final MeteringPoint newMeteringPoint =
                                            WorkflowUtils.INSTANCE.createManualReplaceMeteringPoint(getSession(), meteringPointBean, "", false,
                                                    EnumDeviceFeatureType.ALL_IN_ONE, null);
                                    TransformAbstractReadingDataToMeteringPoint.INSTANCE.updateMeteringPoint(newMeteringPoint, abstractReadingDataList);
                                    // The save runs before bean creation, so a failed save also
                                    // skips the bean, and the step goes back without storing the id.
                                    try {
                                        ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(newMeteringPoint);
                                        BeanFactory.INSTANCE.createMeteringPointBean(newMeteringPoint);
                                    } catch (BeanFactoryCachingException e) {
                                        LOG.error(e.getMessage(), e);
                                    } catch (PersistencyException e) {
                                        LOG.error(e.getMessage(), e);
                                        goBackStep();
                                        return;
                                    }

                                    getSession().set("newDeviceUuid", Long.toString(newMeteringPoint.getId()));
                                    goBackStep();
                                }
                            }
                        } else {
                            // For an X/I readout that is not a replacement, the readings go to the
                            // object stored under readDataServiceListener. The cast expects that
                            // object to implement ITelegramValueListener. If no listener is
                            // stored, the call is skipped and the step still goes back.
                            final Object objListener = getSession().getObject("readDataServiceListener");
                            if (objListener != null) {
                                final ITelegramValueListener hanListener = (ITelegramValueListener) objListener;
                                hanListener.onNewMeteringPoint(abstractReadingDataList, 0, 0, true);
                            }
                            goBackStep();
                        }
                    } else {
                        // This is the same notification as above, but the workflow is then left
                        // through goToNextStep instead of going back one step.
                        final Object objListener = getSession().getObject("readDataServiceListener");
                        if (objListener != null) {
                            final ITelegramValueListener hanListener = (ITelegramValueListener) objListener;
                            hanListener.onNewMeteringPoint(abstractReadingDataList, 0, 0, true);
                        }
                        goToNextStep();
                    }
                });
            }
        });

        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        // The dialog is created and executed only after both callbacks are set.
        mainController.createModalProgressDialog(modalProgress).execute();

    }

    @Override
    public String getStepHelpSection() {
        return STEP_NAME;
    }

    @Override
    public String getStepName() {
        return STEP_NAME;
    }

    /**
     * Overridden so that moving forward from this step ends the workflow instead of advancing to
     * another step.
     */
    @Override
    public void goToNextStep() {
        try {
            // A failed reset is only logged, and the screen switch below still runs.
            getWorkflowManager().reset();
        } catch (final WorkflowException e) {
            LOG.error("Can not reset workflow manager!", e);
        }

        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        // The screen changes only if the workflow screen is still showing, so a screen opened in
        // the meantime is left in place.
        if (mainController.getCurrentScreen() == EnumScreenUID.WORKFLOW) {
            mainController.goToScreen(EnumScreenUID.NAVIGATION);
        }
    }

    /**
     * Applies the same routing as the result callback in enter, but on the caller's thread, with
     * the bean and the replacement flag passed in rather than taken from the session. It has no
     * null or empty check, and the replacement path reads the first element, so callers must pass
     * at least one reading when isReplacedStp is true.
     */
    public void readout(final List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> abstractReadingDataList,
            MeteringPointBean meteringPointBean, boolean isReplacedStp) {
        final String deviceAction = getSession().get("deviceAction");
        final boolean isReplacedStep = isReplacedStp;
        if (StringUtils.containsAny(deviceAction, "X", "I")) {
            if (meteringPointBean != null) {
                meteringPointBean.getLastMeterReading().addListener(new ListChangeListener<MeterValueElt>() {
                    @Override
                    public void onChanged(Change<? extends MeterValueElt> c) {
                        final VBox leftMPointValues = WorkflowUtils.INSTANCE.getLeftMPointValues();
                        if (leftMPointValues != null && !Boolean.parseBoolean(getSession().get("newDeviceWorkflow"))) {
                            WorkflowUtils.INSTANCE.addValueToWidget(meteringPointBean, leftMPointValues.getChildren(), "");
                        }
                    }
                });
            }
            if (isReplacedStep) {
                // get(0) needs a non-empty list here. The result decides between refusing the
                // replacement and creating a new point.
                if (WorkflowUtils.INSTANCE.serialStillExist(abstractReadingDataList.get(0).getFrameDescription().getMeterDeviceNumber(), getSession())) {

                    ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                    EnumTourLangData.WORKFLOW_SERIAL_EXIST_TITLE),
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                    EnumTourLangData.WORKFLOW_SERIAL_EXIST_MESSAGE), null);
                    goBackStep();

                } else {
                    if (StringUtils.equals(getSession().get("newDeviceType"), "radioAndSimpleDevice")) {
                        final MeteringPoint newMeteringPointParent = WorkflowUtils.INSTANCE.createManualReplaceMeteringPoint(getSession(), meteringPointBean, "",
                                false, EnumDeviceFeatureType.RADIO_ADAPTER, null);

                        TransformAbstractReadingDataToMeteringPoint.INSTANCE.updateMeteringPoint(newMeteringPointParent, abstractReadingDataList);

                        try {
                            // As in enter, this branch builds the bean without saving the point,
                            // and a caching failure still lets the id be stored.
                            BeanFactory.INSTANCE.createMeteringPointBean(newMeteringPointParent);

                        } catch (BeanFactoryCachingException e) {
                            LOG.error(e.getMessage(), e);
                        }

                        getSession().set("newDeviceUuid", Long.toString(newMeteringPointParent.getId()));
                        goBackStep();

                    } else {
                        final MeteringPoint newMeteringPoint = WorkflowUtils.INSTANCE.createManualReplaceMeteringPoint(getSession(), meteringPointBean, "", false,
                                EnumDeviceFeatureType.ALL_IN_ONE, null);
                        TransformAbstractReadingDataToMeteringPoint.INSTANCE.updateMeteringPoint(newMeteringPoint, abstractReadingDataList);
                        try {
                            // The save runs before bean creation, so a failed save also skips the
                            // bean, and the step goes back without storing the id.
                            ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(newMeteringPoint);
                            BeanFactory.INSTANCE.createMeteringPointBean(newMeteringPoint);
                        } catch (BeanFactoryCachingException e) {
                            LOG.error(e.getMessage(), e);
                        } catch (PersistencyException e) {
                            LOG.error(e.getMessage(), e);
                            goBackStep();
                            return;
                        }

                        getSession().set("newDeviceUuid", Long.toString(newMeteringPoint.getId()));
                        goBackStep();
                    }
                }
            } else {
                // readDataServiceListener is optional; when it is absent, only the step change
                // happens.
                final Object objListener = getSession().getObject("readDataServiceListener");
                if (objListener != null) {
                    final ITelegramValueListener hanListener = (ITelegramValueListener) objListener;
                    hanListener.onNewMeteringPoint(abstractReadingDataList, 0, 0, true);
                }
                goBackStep();
            }
        } else {
            final Object objListener = getSession().getObject("readDataServiceListener");
            if (objListener != null) {
                final ITelegramValueListener hanListener = (ITelegramValueListener) objListener;
                hanListener.onNewMeteringPoint(abstractReadingDataList, 0, 0, true);
            }
            // Actions that are not X/I, including a null deviceAction, end the workflow through
            // the overridden goToNextStep.
            goToNextStep();
        }
    }

}
