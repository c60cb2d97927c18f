/*
 * Final step of the install, replace and configure workflows: it shows the result, saves the
 * metering point changes and closes the action. enter() loads the replacement settings and may
 * hand over to the custom workflow step before any UI is built. Otherwise it reads the new device
 * id and the metering point bean from the session, and reactToResult checks them and shows either
 * the success or the error view. goToNextStep saves through saveActionToDb, which uses
 * storeReplacement for replacements and saveMeteringPoint otherwise, then finishes the workflow
 * and can stop the tour. enter() must run first because it sets the fields the later calls read:
 * newDeviceUuid, meteringPointBean, repParameter and actionSucceed.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ReplacementParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.BtrExtendedHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.DeviceFeatureTypeHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowManagerNavRight;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumInterfaceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javafx.beans.property.IntegerProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * Workflow Step Final. Metering point action finished, updates db
 * and Ui.
 */
public final class WorkflowFinishedStep extends AbstractStep {

    /**
     * Serves as both the step name and the help section, and is passed as the origin step whenever
     * this step hands control to another step.
     */
    public static final String STEP_NAME = "workflowFinished";
    private static final Logger LOG = LoggerFactory.getLogger(WorkflowFinishedStep.class);

    /**
     * Read from the session key "newDeviceUuid" in enter(). A non-empty value means a new device
     * was chosen: it triggers the replacement save and the right-hand header widget.
     */
    private String newDeviceUuid;
    /**
     * Comes from the session through WorkflowUtils in enter(). If that gives null, reactToResult
     * loads the bean by the new device id parsed as a long. Saving and finishing both work on this
     * bean.
     */
    private MeteringPointBean meteringPointBean;
    /**
     * Stays false unless successHandlingUi runs to its end, and is handed to doFinish so the
     * workflow knows whether the action succeeded.
     */
    private boolean actionSucceed;
    private final ImageView newDeviceTypeImage = new ImageView();
    /**
     * Stays null when the settings cannot be read, so goToNextStep checks it for null before
     * asking whether BTR is needed.
     */
    private ReplacementParameter repParameter = null;

    private VBox newDeviceBar;

    @Override
    public void enter(final Map<String, String> params) {
        try {
            repParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ReplacementParameter());
            // If the session's additional fields hold no data and the replacement settings list
            // end pages, control moves to the custom workflow step. Returning here means none of
            // this screen is built.
            if (getSession().getAddFields().isDataNull() && !repParameter.getEndPages().isEmpty()) {
                WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), CustomWorkflowStep.STEP_NAME,
                        WorkflowFinishedStep.STEP_NAME);
                return;
            }

        } catch (final IOException e) {
            // A failed settings read is only logged. The finish screen is still built, and because
            // repParameter stays null, goToNextStep skips switching off BTR.
            LOG.error("Cannot read replacement settings.", e);
        }

        final BorderPane workflowMain = WorkflowUtils.INSTANCE.getNavigationMain(this.getWorkflowManager());

        // Own border for content pane
        final BorderPane borderPane = new BorderPane();

        // Fixed at 200 by 200 and used as the result button's graphic. reactToResult fills it with
        // the ok image or the error image.
        final ImageView imageView = new ImageView();
        imageView.setFitHeight(200d);
        imageView.setFitWidth(200d);

        final StackPane centerStackPane = new StackPane();
        final Label header = new Label();
        // The header text sits at the bottom of the stack, with the result button centred above
        // it.
        StackPane.setAlignment(header, Pos.BOTTOM_CENTER);
        centerStackPane.getChildren().add(header);

        // Both fields must be set before reactToResult runs, because it reads them and may replace
        // a null bean.
        this.newDeviceUuid = getSession().get("newDeviceUuid");
        this.meteringPointBean = WorkflowUtils.INSTANCE.getMeteringPointBean(getSession());

        final Button resultButton = new TouchButton();
        resultButton.getStyleClass().add("transparent");
        // Fills in the image, the header text and the button action. These are the same objects
        // that are attached to the layout below, so this can run before they are placed.
        this.reactToResult(imageView, header, resultButton);
        header.setWrapText(true);
        header.setFont(new Font(36d));

        resultButton.setGraphic(imageView);
        StackPane.setAlignment(resultButton, Pos.CENTER);
        centerStackPane.getChildren().add(resultButton);
        borderPane.setCenter(centerStackPane);
        workflowMain.setCenter(borderPane);

        /* Workflow navigation (right bar). Install specific settings. */
        final WorkflowManagerNavRight navRight = this.getWorkflowManager().getNavRight();
        navRight.renameNextButton(true);

        final NavigationButton navNext = this.getWorkflowManager().getNavRight().getNavRightButtonNext();
        // Relabels the next button as the finish button. goBackStep puts the normal next label
        // back.
        navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_FINISH_BUTTON);
        navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());

        // The config button stays hidden for a simple meter. For any other device it shows only
        // when the location has no site key.
        if ("simpleMeter".equals(getSession().get("DeviceType"))) {
            navRight.getNavRightButtonConfig().setVisible(false);
        } else {
            navRight.getNavRightButtonConfig()
                    .setVisible(StringUtils.isEmpty(this.meteringPointBean.getLocation().get()
                            .get(PoiInfo.Field.Sitekey)));
        }
        // goBackStep hides the photo and manual GPS buttons again when the user leaves backwards.
        navRight.getNavRightButtonAddInfo().setVisible(true);
        navRight.getNavRightButtonPhoto().setVisible(true);
        navRight.getNavRightButtonManualGps().setVisible(true);

    }

    /**
     * Shows the error image and disables next, so the only way on is to click the result button.
     * That click hides the config, optical readout and manual buttons and restarts at
     * "askForDeviceIdentMethod".
     */
    private void errorHandlingUi(final ImageView imageView, final Button resultButton) {

        showErrorState(imageView);

        /* react on 'error' click */
        resultButton.setOnAction((event) -> {

            // remove config button, because config not possible here
            this.getWorkflowManager().getNavRight().getNavRightButtonConfig().setVisible(false);
            // The optical readout button is hidden only if schema version 2R5 is released and the
            // right bar reports version 2R5.
            if ((EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE)
                    && this.getWorkflowManager().getNavRight().isVersion2R5()) {
                // remove optical readout button
                this.getWorkflowManager().getNavRight().getNavRightButtonOpticalReadout().setVisible(false);
            }

            this.getWorkflowManager().getNavRight().getNavRightButtonManual().setVisible(false);

            WorkflowUtils.INSTANCE.goToStep(this.getWorkflowManager(), "askForDeviceIdentMethod",
                    STEP_NAME);
        });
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
     * Undoes what enter() changed in navigation: the next label returns, and the right bar, photo
     * and manual GPS buttons are hidden.
     */
    @Override
    public void goBackStep() {
        super.goBackStep();

        final WorkflowManagerNavRight navRight = this.getWorkflowManager().getNavRight();
        final NavigationButton navNext = navRight.getNavRightButtonNext();
        navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
        navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());

        this.getWorkflowManager().setRightBarVisible(false);
        navRight.getNavRightButtonPhoto().setVisible(false);
        navRight.getNavRightButtonManualGps().setVisible(false);
    }

    /**
     * Finishes the action. Saving comes first, so a failed save leaves the workflow on this step
     * with nothing finished and the tour left running.
     */
    @Override
    public void goToNextStep() {
        // do something before jump to next step; a failed save keeps the workflow on this step
        if (!this.saveActionToDb()) {
            return;
        }

        // Only for a replacement, and only when the settings were read and say BTR is not needed,
        // BTR is switched off before finishing.
        if ((EnumMeteringPointAction.X == getSession().getMeteringPointBean().getAction().get())
                && (null != this.repParameter) && !this.repParameter.isNeedBtr()) {
            BtrExtendedHelper.switchOffBtr();
        }

        // Gets the success flag set by successHandlingUi. It stays false if the error view was
        // shown or the success view failed.
        WorkflowUtils.INSTANCE.doFinish(getWorkflowManager(), this.actionSucceed);
        // Stops the tour once every point is done. For example, a planned tour with 12 of 12
        // points done is stopped. Ad hoc tours are not stopped here, because each new point raises
        // their total.
        if (meteringPointBean.getDone().get().isDone()) {
            final TourBean tourBean = BeanFactory.INSTANCE.getTourBean(meteringPointBean.getTourId().get());
            final int meteringPointIsDoneCount = tourBean.getMeteringPointIsDoneCount().get();
            final int meteringPointCount = tourBean.getPointTotalCount().get();
            if ((EnumTourType.ADHOC != tourBean.getTourType().get())
                    && (meteringPointCount == meteringPointIsDoneCount)) {
                WorkflowManagerImpl.INSTANCE.getTourEventListener().stopTour(meteringPointBean.getTourId().get());
            }
        }
        LOG.info("Workflow finished successfull");
    }

    /**
     * Works in two phases. First it resolves the bean when the session gave none. Then it runs
     * checks for the action. The replacement errors return early; every other path ends in
     * successHandlingUi.
     */
    private void reactToResult(final ImageView imageView, final Label header, final Button resultButton) {

        // With no bean from the session, the new device id names the bean. If that id is empty,
        // the method returns with no image, no header text and no button action.
        if (null == this.meteringPointBean) {

            final String newDeviceId = getSession().get("newDeviceUuid");
            if (StringUtils.isEmpty(newDeviceId)) {
                return;
            }

            final MeteringPointBean newMeteringPointBean = BeanFactory.INSTANCE
                    .getMeteringPointBean(NumberUtils.toLong(newDeviceId));
            this.meteringPointBean = newMeteringPointBean;

            /* Set position in list for new device */
            final TourBean tourBean = BeanFactory.INSTANCE.getTourBean(meteringPointBean.getTourId().get());
            // A tour position of 0 means the bean is not yet placed, so it goes at the end: a tour
            // with 5 points gives it position 6. It is also marked done with the session action.
            // On ad hoc tours the point counter grows and is copied into the bean's total.
            if (0 == meteringPointBean.getTourPosition().get()) {
                meteringPointBean.getTourPosition().set(tourBean.getMeteringPoints().size() + 1);
                meteringPointBean.setDone(EnumMeteringPointAction.valueOf(getSession().get("deviceAction")));

                if (tourBean.getTourType().get() == EnumTourType.ADHOC) {
                    tourBean.getTour().incrementPointCount();
                    tourBean.getPointTotalCount().set(tourBean.getTour().getMeteringPointCounter());
                }
            } else {
                // For a bean that already has a position, only a simple meter on an ad hoc tour is
                // marked done and counted. It also becomes the session bean if the session had
                // none.
                final String deviceType = getSession().get("DeviceType");
                if ("simpleMeter".equals(deviceType) && (EnumTourType.ADHOC == tourBean.getTourType().get())) {
                    meteringPointBean.setDone(EnumMeteringPointAction.valueOf(getSession().get("deviceAction")));

                    tourBean.getTour().incrementPointCount();
                    tourBean.getPointTotalCount().set(tourBean.getTour().getMeteringPointCounter());

                    if (getSession().getMeteringPointBean() == null) {
                        getSession().setMeteringPointBean(newMeteringPointBean);
                    }
                }

            }
        }

        // --- depends on action
        switch (getSession().getOrDefault("deviceAction", "")) {

        /** Installation */
        case "I":
            if (null != meteringPointBean) {
                /* Add Register no to new meter +++ */
                if (StringUtils.isNotEmpty(meteringPointBean.getMeteringPoint().getAdditionalFields()
                        .getStringValue("Register Number"))) {
                    final Map<EnumMeteringPointAction, MeteringPointAction> deviceActions = meteringPointBean
                            .getMeteringPoint().getDeviceActions();
                    final MeteringPointAction mainAction = deviceActions.get(EnumMeteringPointAction.I);
                    if (StringUtils.isEmpty(mainAction.getStorageId())) {
                        mainAction.setStorageId(meteringPointBean.getMeteringPoint().getMeterStorageId());
                    }
                }
                /* Add Register no to new meter --- */
                getWorkflowManager().getHeaderBorder().setLeft(
                        WorkflowUtils.INSTANCE.getMPointWidget(meteringPointBean).getMainPanel());
                WorkflowUtils.INSTANCE.addValueToWidget(meteringPointBean,
                        WorkflowUtils.INSTANCE.getLeftMPointValues().getChildren(), "");
            }
            break;

        /** Replacement */
        case "X":
            // A replacement fails if there is no new device id, unless the new type is a simple
            // meter. It also fails if the new bean has the same index as the session bean, meaning
            // a device is replaced by itself. Both failures return before the success view, so
            // next stays disabled.
            final String replacedDeviceType = getSession().get("newDeviceType");
            if ((StringUtils.isEmpty(this.newDeviceUuid)) && (false == StringUtils.equals("simpleMeter", replacedDeviceType))) {
                resultButton.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.FINISHED_ERROR_MESSAGE_CANNOT_FIND_DEVICE));
                this.errorHandlingUi(imageView, resultButton);
                return;
            } else if (meteringPointBean.getIndex().get() == getSession().getMeteringPointBean().getIndex().get()) {
                resultButton.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.FINISHED_ERROR_MESSAGE_SAME_DEVICE));
                this.errorHandlingUi(imageView, resultButton);
                return;
            }
            break;

        /** Configuration */
        case "C":
            // For configuration, the model's action is set to C before the success view.
            meteringPointBean.getMeteringPoint().setAction(EnumMeteringPointAction.C);
            break;
        default:
            break;
        }

        this.successHandlingUi(imageView, header, resultButton);
    }

    /**
     * Picks the save path: a replacement with a new device, an installation, or a plain save of
     * any other bean. Any exception is logged and shown in a message box, and false stops
     * goToNextStep. It returns true when nothing needed saving.
     */
    private boolean saveActionToDb() {

        try {
            if ((StringUtils.isNotEmpty(this.newDeviceUuid)) && (null != this.meteringPointBean)
                    && "X".equals(getSession().get("deviceAction"))) {

                final MeteringPointBean oldBean = getSession().getMeteringPointBean();
                // The old point's tour position is passed on, so the new point takes its place in
                // the list.
                final int tourPos = oldBean.getMeteringPoint().getTourPosition();

                final TourBean tourBean = BeanFactory.INSTANCE.getTourBean(oldBean.getTourId().getValue());

                this.storeReplacement(tourPos, tourBean);
            } else if ("I".equals(getSession().get("deviceAction"))) {
                // set the device feature type if it is still unknown
                if (EnumDeviceFeatureType.UNKNOWN == this.meteringPointBean.getDeviceFeatureType().get()) {

                    final String deviceType = getSession().get("DeviceType");

                    // A missing DeviceType makes this switch throw; the catch below reports it and
                    // nothing is saved.
                    switch (deviceType) {

                    case "simpleMeter":
                        this.meteringPointBean.getDeviceFeatureType().set(EnumDeviceFeatureType.SIMPLE_METER);
                        break;

                    case "allInOneDevice":
                        this.meteringPointBean.getDeviceFeatureType().set(EnumDeviceFeatureType.ALL_IN_ONE);
                        break;

                    default:
                        if (this.meteringPointBean.getIsChild().get()) {
                            this.meteringPointBean.getDeviceFeatureType().set(EnumDeviceFeatureType.SIMPLE_METER);
                        } else {
                            this.meteringPointBean.getDeviceFeatureType().set(EnumDeviceFeatureType.RADIO_ADAPTER);
                        }
                        break;
                    }
                    this.meteringPointBean.getMeteringPoint()
                            .setDeviceFeatureType(this.meteringPointBean.getDeviceFeatureType().get().name());
                }
                /* Set done field depending on action set before */
                for (final MeteringPointBean child : this.meteringPointBean.getChildDevices()) {

                    if (child.getAction().get() == EnumMeteringPointAction.N) {
                        child.setDone(EnumMeteringPointAction.N);
                    } else {
                        child.setDone(EnumMeteringPointAction.I);
                    }
                }

                // Saving with setDone also marks the parent done with the session action.
                this.saveMeteringPoint(meteringPointBean, true);

            } else if (null != this.meteringPointBean) {
                this.saveMeteringPoint(meteringPointBean, true);
            }
        } catch (final Exception e) {
            LOG.error("Cannot finish action.", e);
            ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage(
                    "/i18n/mobile/common/common", EnumTourLangData.ERROR), e.getLocalizedMessage(), null);
            return false;
        }
        return true;
    }

    /**
     * A null bean is skipped without error. With setDone, the bean is first marked done with the
     * session's action. Persistence errors are logged and rethrown. Every caller in this class
     * passes true.
     */
    private void saveMeteringPoint(final MeteringPointBean mPointBean, final boolean setDone)
            throws PersistencyException {
        if (mPointBean != null) {
            try {
                // Mark the session action as done
                if (setDone) {
                    // Enum.valueOf throws on a missing or unknown action; the caller sees it and,
                    // after logging, any persistence error.
                    final EnumMeteringPointAction action = Enum.valueOf(EnumMeteringPointAction.class,
                            getSession().get("deviceAction"));
                    mPointBean.setDone(action);
                }
                ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(mPointBean.getMeteringPoint());
            } catch (final PersistencyException e) {
                LOG.error("Cannot save metering point.", e);
                throw e;
            }
        }
    }

    /**
     * Disables next, so leaving the error view depends on the result button's action.
     */
    private void showErrorState(final ImageView imageView) {
        this.setDisableNextButton(true);
        imageView.setImage(ImageLoader.getImage("status/status-error-big.png"));
    }

    /**
     * Swaps the new point in for the old one. It takes the old point's place in the tour or under
     * its parent, inherits its data, updates the manual meter count, saves both points and their
     * children, fixes the done counter, and refreshes the running view.
     */
    private void storeReplacement(final int tourPos, final TourBean tourBean)
            throws BeanFactoryCachingException, PersistencyException {

        final Tour tour = tourBean.getTour();
        final MeteringPointBean oldBean = getSession().getMeteringPointBean();
        final MeteringPoint oldMeteringPoint = oldBean.getMeteringPoint();
        // The old point leaves both the bean list and the model list, so the new point is not
        // counted next to it.
        tourBean.getMeteringPoints().remove(oldBean);
        tour.getMeteringPoint().remove(oldMeteringPoint);
        /* update new metering point */
        final MeteringPoint newMeteringPoint = this.meteringPointBean.getMeteringPoint();

        /* Take over device feature type of the new metering point */
        final String deviceFeatureType = newMeteringPoint.getDeviceFeatureType();
        // Copies the new point's stored feature type into its bean. An unknown name makes valueOf
        // throw, and saveActionToDb reports it.
        if (StringUtils.isNotEmpty(deviceFeatureType)) {
            this.meteringPointBean.getDeviceFeatureType().set(EnumDeviceFeatureType.valueOf(deviceFeatureType));
        }

        // If the old point was a child, the new one becomes a child of the same parent, with the
        // parent's device id as its gateway. It also replaces the old point in the parent's bean
        // and model child lists.
        if (oldMeteringPoint.isAChildDevice() && (oldMeteringPoint.getParentMeteringPoint() != null)) {

            final MeteringPoint parentMeteringPoint = oldMeteringPoint.getParentMeteringPoint();
            newMeteringPoint.setAChildDevice(true);
            newMeteringPoint.setParentMeteringPoint(parentMeteringPoint);
            newMeteringPoint.setGatewayDeviceId(parentMeteringPoint.getMeterDeviceId());
            this.meteringPointBean.getIsChild().set(true);

            final MeteringPointBean parentBean = BeanFactory.INSTANCE
                    .getMeteringPointBean(parentMeteringPoint.getId());

            parentBean.getChildDevices().remove(oldBean);
            parentMeteringPoint.getChildDevices().remove(oldMeteringPoint);

            parentBean.getChildDevices().add(this.meteringPointBean);
            parentMeteringPoint.getChildDevices().add(newMeteringPoint);
        } else {
            // The contains checks keep the new point from being added twice when it is already in
            // the tour.
            if (!tour.getMeteringPoint().contains(newMeteringPoint)) {
                tour.getMeteringPoint().add(newMeteringPoint);
            }
            if (!tourBean.getMeteringPoints().contains(this.meteringPointBean)) {
                tourBean.getMeteringPoints().add(this.meteringPointBean);
            }
        }

        newMeteringPoint.setTourId(tourBean.getIndex().get());
        this.meteringPointBean.getTourId().set(tourBean.getIndex().get());
        newMeteringPoint.setMeterStorageId("");
        this.meteringPointBean.getTourPosition().setValue(tourPos);
        newMeteringPoint.setTourPosition(tourPos);
        this.meteringPointBean.getAction().set(EnumMeteringPointAction.X);
        this.meteringPointBean.getMeterMediumType().set(this.meteringPointBean.getMeterMediumType().get());
        newMeteringPoint.setAction(EnumMeteringPointAction.X);

        // Location and contacts are copied from the old point only when the new point has none of
        // its own.
        if (newMeteringPoint.getLocation().getProperties().isEmpty()) {
            newMeteringPoint.getLocation().setAll(oldMeteringPoint.getLocation());
        }
        if (newMeteringPoint.getContacts().getProperties().isEmpty()) {
            newMeteringPoint.getContacts().setAll(oldMeteringPoint.getContacts());
        }

        // The new point's children are repointed at it, by id and by reference.
        for (final MeteringPoint child : newMeteringPoint.getChildDevices()) {
            child.setParentId(newMeteringPoint.getId());
            child.setParentMeteringPoint(newMeteringPoint);
        }

        // manualMeterCount tracks simple meters. Replacing a simple meter with an all-in-one takes
        // 3 to 2; replacing a radio device with a simple meter takes 2 to 3; replacing a simple
        // meter with a simple meter leaves the count as it is.
        final IntegerProperty manualMeterCount = tourBean.getManualMeterCount();
        final boolean oldIsSimple = oldBean.getDeviceFeatureType().get() == EnumDeviceFeatureType.SIMPLE_METER;

        switch (getSession().getOrDefault("newDeviceType", "")) {

        case "allInOneDevice":
            // Replace with all in one
            this.meteringPointBean.getDeviceFeatureType().set(EnumDeviceFeatureType.ALL_IN_ONE);
            newMeteringPoint.setDeviceFeatureType(EnumDeviceFeatureType.ALL_IN_ONE.name());

            if (oldIsSimple) {
                manualMeterCount.set(manualMeterCount.get() - 1);
            }

            // If the parent has an N action, it is marked done with N in the tour.
            final MeteringPoint parentMeteringPoint = this.meteringPointBean.getMeteringPoint().getParentMeteringPoint();
            if ((parentMeteringPoint != null)
                    && parentMeteringPoint.getDeviceActions().containsKey(EnumMeteringPointAction.N)) {
                parentMeteringPoint.setDone(EnumMeteringPointAction.N, tour);
            }

            this.saveMeteringPoint(this.meteringPointBean, true);
            break;

        case "simpleMeter":
            // Replace with simple meter, set device type and save
            this.meteringPointBean.getDeviceFeatureType().set(EnumDeviceFeatureType.SIMPLE_METER);
            newMeteringPoint.setDeviceFeatureType(EnumDeviceFeatureType.SIMPLE_METER.name());
            if (!oldIsSimple) {
                manualMeterCount.set(manualMeterCount.get() + 1);
            }

            this.saveMeteringPoint(this.meteringPointBean, true);
            break;

        case "radioDevice":
            this.meteringPointBean.getDeviceFeatureType().set(EnumDeviceFeatureType.RADIO_ADAPTER);
            newMeteringPoint.setDeviceFeatureType(EnumDeviceFeatureType.RADIO_ADAPTER.name());

            // A "changeChilds" map in the session releases the old children. The old bean's child
            // list is cleared, and each mapped child leaves the old model's child list and is
            // marked done.
            final Object object = getSession().getObject("changeChilds");
            if (object instanceof Map<?, ?>) {
                oldBean.getChildDevices().clear();
                for (final MeteringPoint child : ((Map<?, MeteringPoint>) object).values()) {
                    oldMeteringPoint.getChildDevices().remove(child);
                    child.setDone(true);
                }
            }
            if (oldIsSimple) {
                manualMeterCount.set(manualMeterCount.get() - 1);
            }

            this.saveMeteringPoint(this.meteringPointBean, true);
            break;

        // The new child is saved before the new parent. With no children, this branch saves
        // nothing. An unknown device type also saves nothing in the switch.
        case "radioAndSimpleDevice":
            // Replace with radio adapter and new simple meter, save the child device first
            if (!newMeteringPoint.getChildDevices().isEmpty()) {
                final MeteringPoint newChildDevice = newMeteringPoint.getChildDevices().get(0);
                if (null != newChildDevice) {
                    newChildDevice.setTourId(tourBean.getIndex().get());
                    if (oldIsSimple) {
                        manualMeterCount.set(manualMeterCount.get() - 1);
                    }
                    final MeteringPointBean newChildDeviceBean = BeanFactory.INSTANCE
                            .getMeteringPointBean(newChildDevice.getId());

                    this.saveMeteringPoint(newChildDeviceBean, true);
                }
                this.saveMeteringPoint(this.meteringPointBean, true);
            }
            break;
            default:
        }

        this.meteringPointBean.getDone().setValue(EnumDone.DONE);
        // A snapshot taken before the old children and the old point are saved. It is compared
        // below to detect whether those saves raised the done counter.
        final int doneCounter = tour.getMeteringPointIsDoneCounter();
        // Each remaining old child is saved as done. A child whose parent id no longer matches the
        // old bean's index is dropped from the old model's child list.
        for (final MeteringPointBean childElt : oldBean.getChildDevices()) {
            this.saveMeteringPoint(childElt, true);
            final MeteringPoint childPoint = childElt.getMeteringPoint();
            if (childPoint.getParentId() != oldBean.getIndex().get()) {
                oldBean.getMeteringPoint().getChildDevices().remove(childPoint);
            }
        }
        final int meteringPointIsDoneCounter = tour.getMeteringPointIsDoneCounter();
        tour.setMeteringPointIsDoneCounter(meteringPointIsDoneCounter);

        /* Mark replacement action of the old meter as done */
        oldBean.getMeteringPoint().setDone(EnumMeteringPointAction.X, tour);

        /* set newMeterindex to action */
        oldBean.getMeteringPoint().getDeviceActions().get(EnumMeteringPointAction.X)
                .setNewMeteringPointId(this.meteringPointBean.getIndex().getValue());

        /* set newMeterindex to child action */
        final List<MeteringPoint> childOld = oldBean.getMeteringPoint().getChildDevices();
        // The old first child's replace action records the index of the new first child, but only
        // when both exist.
        if ((null != childOld) && !childOld.isEmpty()) {

            final MeteringPointAction childOldReplace = childOld.get(0).getDeviceActions()
                    .get(EnumMeteringPointAction.X);
            final MeteringPointBean childNew = this.meteringPointBean.getChildDevices().isEmpty() ? null
                    : this.meteringPointBean.getChildDevices().get(0);

            if ((null != childOldReplace) && (null != childNew)) {
                childOldReplace.setNewMeteringPointId(childNew.getIndex().getValue());
            }
        }

        // Saving the old point records its finished X action and the link to the new id. A failure
        // is logged and rethrown up to saveActionToDb.
        try {
            ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(oldBean.getMeteringPoint());
        } catch (final PersistencyException e) {
            LOG.error("Cannot save old metering point.", e);
            throw e;
        }

        // If the saves above raised the done counter but the new point still has open actions, the
        // increase is taken back. For example, 7 went to 8, so it returns to 7, and the tour bean
        // shows 7.
        if (tour.getMeteringPointIsDoneCounter() != doneCounter) {
            boolean allActionsDone = true;
            allActionsDone = newMeteringPoint.allActionsDone(allActionsDone);
            if (!allActionsDone) {
                // new metering point is not fully done, take back the counter increment
                tour.setMeteringPointIsDoneCounter(tour.getMeteringPointIsDoneCounter() - 1);
                tourBean.getMeteringPointIsDoneCount().set(tour.getMeteringPointIsDoneCounter());
            }
        }

        // A fresh bean is built from the new point. The tour bean is reloaded from its tour, and
        // the combo box of started tours is refreshed so the view shows the swap.
        final MeteringPointBean newMP = BeanFactory.INSTANCE.createMeteringPointBean(newMeteringPoint,
                tourBean.getTourName().get());
        tourBean.setAll(tourBean.getTour());

        ViewRunningController.INSTANCE.refreshComboBox(ViewRunningController.INSTANCE.getStartedTours(), true);

        // remove for matching
        ServicesImpl.INSTANCE.getTourService().removeMeteringPointFromMatcher(oldMeteringPoint);

        ActivityLogger.INSTANCE.message("Finished replacement old={} and new={}.",
                oldBean.getMeterSerialNumberOrOsnSub().get(), newMP.getMeterSerialNumberOrOsnSub().get());
    }

    /**
     * Fills the success view. When there is a new device, its widget goes in the right header. The
     * device type image and the header message for the session bean's action I, C or X are set,
     * next is enabled, actionSucceed is set, and clicking the result acts like next. Exceptions
     * are only logged, which can leave actionSucceed false and the view partly built.
     */
    private void successHandlingUi(final ImageView imageView, final Label header, final Button resultButton) {

        try {
            if (StringUtils.isNotEmpty(this.newDeviceUuid)) {

                getWorkflowManager().getHeaderBorder().setRight(
                        WorkflowUtils.INSTANCE.getMPointWidget(meteringPointBean).getMainPanel());
                WorkflowUtils.INSTANCE.addValueToWidget(meteringPointBean,
                        WorkflowUtils.INSTANCE.getRightMPointValues().getChildren(), "");
                getWorkflowManager().setRightBarVisible(true);
                if ((null != this.newDeviceBar)) {
                    this.newDeviceBar.getChildren().add(this.newDeviceTypeImage);
                }
            }
            DeviceFeatureTypeHelper.INSTANCE.addDeviceTypeImageByType(this.newDeviceBar,
                    getSession().get("newDeviceType"));

            // Re-enables next, which the error view would have disabled.
            setDisableNextButton(false);
            // Set message depending on action
            switch (getSession().getMeteringPointBean().getAction().getValue()) {

            case I:
                header.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.INSTALLATION_FINISHED_SUCCESSFULLY_MESSAGE));
                break;

            case C:
                header.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.CONFIGURATION_FINISHED_SUCCESSFULLY_MESSAGE));
                break;

            case X:
                header.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.REPLACEMENT_FINISHED_SUCCESSFULLY_MESSAGE));
                break;
            default:
                break;
            }

            // Show success image
            imageView.setImage(ImageLoader.getImage("status/status-ok-big.png"));
            this.actionSucceed = true;

            // react on ok click
            resultButton.setOnAction((event) -> {
                // Clicking the ok image runs the same handler as the next button, which leads to
                // goToNextStep.
                this.getWorkflowManager().getNavRight().handleNextButtonAction();
            });

        } catch (final Exception e) {
            LOG.error("Cannot handle success ui.", e);
        }
    }
}
