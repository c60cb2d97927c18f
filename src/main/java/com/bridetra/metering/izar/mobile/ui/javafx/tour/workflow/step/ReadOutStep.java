/*
 * Runs the readout step of a tour workflow. enter places a readout widget in the navigation centre
 * and gives it the radio keys of the current, new and child metering points. It ties the
 * right-hand navigation buttons to the widget's running, found and text state, and may start a
 * readout at once. goToNextStep turns the readout result, a stored new point or a manual point
 * built from the typed id into the point to keep, then merges, saves or reparents it and moves to
 * "workflowFinished" or "doAction". Both exit paths undo the handler, bindings and button
 * visibility that enter set. Session string keys such as "newDeviceWorkflow", "newDeviceUuid" and
 * "deviceAction" carry the state between steps.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ReadOutMeter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ReplacementParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswords;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.Session;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.UnitHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.ManualReadOutWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.ManualReadoutHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowManagerNavRight;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ReadOutWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumInterfaceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * Implementation of the workflow step ReadOut
 */
public class ReadOutStep extends AbstractStep {
    private static final Logger LOG = LoggerFactory.getLogger(ReadOutStep.class);

    /**
     * Identifier of the readOut step
     */
    public static final String STEP_NAME = "readOut";

    /**
     * Owner value that marks a password element as a radio key; only the PASSWORD field of such
     * elements is passed to the widget.
     */
    private static final String RADIO = "RADIO";

    /**
     * One widget per step instance, shared by enter, goToNextStep and stopReadout; its meters,
     * passwords, text field and readout result are the state these methods pass between them.
     */
    private final ReadOutWidget readOutWidget = new ReadOutWidget(false);

    /**
     * Kept in a field so the handler can remove itself after its first press and so goBackStep and
     * goToNextStep can detach it.
     */
    private EventHandler<Event> eventHandler;

    /**
     * Indicate if the Btr need to be get after the meter reading
     */
    private boolean needBtr;

    /**
     * Information about if it's a device replacement step flow
     */
    private boolean isReplacedStep;

    /**
     * The order of steps matters: the widget is placed and given its passwords and meters before
     * any call to start, and the found and running listeners are registered before start, so the
     * first state changes already reach the buttons.
     */
    @Override
    public void enter(final Map<String, String> parameters) {
        BorderPane navigationMain = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());

        // The widget is wrapped in a new FlowPane that replaces whatever the navigation pane had
        // in its centre.
        FlowPane flowPane = new FlowPane();
        flowPane.getChildren().add(readOutWidget.getReadOutWidget(true, false, WorkflowUtils.INSTANCE.getScreenManager()));
        navigationMain.setCenter(flowPane);

        MeteringPointBean oldMeteringPointBean = getSession().getMeteringPointBean();
        // NumberUtils.toLong yields 0 for a missing or non-numeric "newDeviceUuid"; every later
        // use of the bean checks it for null first.
        MeteringPointBean newMeteringPointBean = BeanFactory.INSTANCE.getMeteringPointBean(NumberUtils.toLong(getSession().get("newDeviceUuid")));
        String oldDeviceWorkflow = getSession().get("newDeviceWorkflow");
        // Boolean.parseBoolean gives false for null and for any text other than "true" in any
        // case, so a missing key means a plain readout.
        isReplacedStep = Boolean.parseBoolean(oldDeviceWorkflow);
        // Keys are gathered in order: current point, then new point, then each child in a radio
        // device replacement; duplicates are kept.
        List<String> individualKeys = new LinkedList<String>();

        MeterPasswords passwords = oldMeteringPointBean.getMeteringPoint().getMeterPasswords();
        for (MeterPasswordElt e : passwords.getElements()) {
            if (RADIO.equals(e.get(MeterPasswordElt.FieldEltValue.OWNER))) {
                individualKeys.add(e.get(MeterPasswordElt.FieldEltValue.PASSWORD));
            }
        }

        if (newMeteringPointBean != null) {
            passwords = newMeteringPointBean.getMeteringPoint().getMeterPasswords();
            for (MeterPasswordElt e : passwords.getElements()) {
                if (RADIO.equals(e.get(MeterPasswordElt.FieldEltValue.OWNER))) {
                    individualKeys.add(e.get(MeterPasswordElt.FieldEltValue.PASSWORD));
                }
            }
        }

        // In a replacement the manual button is unbound and disabled, so its earlier binding
        // cannot enable it again.
        if (isReplacedStep) {
            WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonManual().disableProperty().unbind();
            WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonManual().setDisable(true);

            final String deviceType = getSession().get("DeviceType");
            // For a "radioDevice" replacement each child's radio keys are added and its serial
            // number is queued as a ReadOutMeter, so a single readout also covers the children.
            if (StringUtils.equals(deviceType, "radioDevice")) {
                for (MeteringPoint mpElt : oldMeteringPointBean.getMeteringPoint().getChildDevices()) {
                    passwords = mpElt.getMeterPasswords();
                    for (MeterPasswordElt e : passwords.getElements()) {
                        if (RADIO.equals(e.get(MeterPasswordElt.FieldEltValue.OWNER))) {
                            individualKeys.add(e.get(MeterPasswordElt.FieldEltValue.PASSWORD));
                        }
                    }
                    readOutWidget.getMeters().add(new ReadOutMeter(mpElt.getMeterSerialNumber()));
                }
            }

        } else {
            // The manual button is disabled while a readout runs or the text field is empty, and
            // the photo button's disabled state is bound to the manual button's, so the two always
            // enable together.
            WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonManual().disableProperty().bind(readOutWidget.getRunning().or(readOutWidget.getTextField().textProperty().isEmpty()));
            final NavigationButton photoButton = WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonPhoto();
            photoButton.setVisible(true);
            photoButton.disableProperty().bind(WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonManual().disabledProperty());
        }

        // Keys are set only after every branch above has added its own, so the widget receives the
        // full list.
        readOutWidget.setPasswords(individualKeys);

        WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonConfig().setVisible(true);

        // Optical readout button only when version 2.5 is released and enabled
        if (EnumInterfaceStatus.RELEASE == EnumTi2Schema.VERSION_2R5.getStatus() && getWorkflowManager().getNavRight().isVersion2R5()) {
            WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonOpticalReadout().setVisible(true);
        }

        // This listener only enables Next; a later change of found back to false leaves Next as it
        // is.
        readOutWidget.getFound().addListener((ChangeListener<Boolean>) (b, oldValue, newValue) -> {
            if (newValue) {
                setDisableNextButton(false);
            }
        });
        // While a readout runs Back is disabled; when it stops, the navigation bar decides again
        // through disableBackButtonOnFirstStep.
        readOutWidget.getRunning().addListener((ChangeListener<Boolean>) (b, oldValue, newValue) -> {
            if (newValue) {
                setDisableBackButton(true);
            } else {
                getWorkflowManager().getNavRight().disableBackButtonOnFirstStep();
            }
            // Each time a readout starts, the point stored under "newDeviceUuid" is deleted from
            // the tour service unless one of its last readings is optical. For example, a point
            // with only a MANUAL reading is deleted, while one with MANUAL and OPTICAL readings
            // stays.
            if (newValue) {
                final String uuid = getSession().get("newDeviceUuid");
                MeteringPointBean meteringPointBean = BeanFactory.INSTANCE.getMeteringPointBean(NumberUtils.toLong(uuid));
                if (meteringPointBean != null) {
                    ObservableList<MeterValueElt> meterReadings = meteringPointBean.getLastMeterReading();
                    if (!isOneOftheTypes(meterReadings, EnumTelegramGrpType.OPTICAL)) {
                        try {
                            long index = meteringPointBean.getIndex().get();
                            // Delete the new device's metering point without optical reading
                            ServicesImpl.INSTANCE.getTourService().deleteMeteringPoints(Collections.singletonList(index));
                        } catch (PersistencyException e) {
                            LOG.error("Cannot delete metering point with following unique id: " + uuid, e); //$NON-NLS$
                        }
                    }
                }
            }
        });

        WorkflowManagerNavRight navRight = getWorkflowManager().getNavRight();

        try {
            // The replacement settings are read again on each entry; if they fail to load, Next
            // stays disabled and needBtr keeps its earlier value, which is false on the first
            // entry.
            ReplacementParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ReplacementParameter());
            needBtr = config.isNeedBtr();
            // Next starts disabled; the found listener, the text listener or an existing manual or
            // optical reading below may enable it.
            setDisableNextButton(true);
            // Only in a replacement without needBtr does typing check the id and drive the Next
            // button.
            if (!needBtr && isReplacedStep) {
                final TouchTextField textField = (TouchTextField) readOutWidget.getTextField();
                textField.textProperty().addListener(new ChangeListener<String>() {
                    @Override
                    public void changed(final ObservableValue<? extends String> observable, final String oldValue, final String newValue) {
                        WorkflowUtils workflowUtils = WorkflowUtils.INSTANCE;
                        // The field's valid flag always follows the check, but Next depends on
                        // whether a new point exists.
                        boolean valid = workflowUtils.isValidManualMeterIdInput(newValue);
                        textField.validProperty().set(valid);
                        // With a new point, Next is disabled only when the text equals its serial
                        // number or OSN, ignoring case, and the input is not valid. For example,
                        // with id "AB12", typing "ab12" that fails the check disables Next, while
                        // any other text enables it.
                        if (newMeteringPointBean != null) {
                            String id = newMeteringPointBean.getMeterSerialNumberOrOsn().get();
                            setDisableNextButton(newValue.equalsIgnoreCase(id) && !valid);
                        } else {
                            // Without a new point, Next simply follows the validity of the input.
                            setDisableNextButton(!valid);
                        }
                    }
                });
            }
        } catch (IOException e) {
            setDisableNextButton(true);
            LOG.error("Could not load replacement parameter settings.", e); //$NON-NLS$
        }

        WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonManual().setVisible(true);
        // A replacement whose deviceAction is anything but "I", null included, takes this branch;
        // an existing manual or optical reading on the new point prefills its serial number, shows
        // the image view and enables Next.
        if (isReplacedStep && !StringUtils.equals("I", getSession().get("deviceAction"))) {
            if (newMeteringPointBean != null) {
                ObservableList<MeterValueElt> meterReadings = newMeteringPointBean.getLastMeterReading();
                if (isOneOftheTypes(meterReadings, EnumTelegramGrpType.MANUAL, EnumTelegramGrpType.OPTICAL)) {
                    String newMeterId = newMeteringPointBean.getMeterSerialNumber().get();
                    readOutWidget.getTextField().setText(newMeterId);
                    readOutWidget.getImageView().setVisible(true);
                    setDisableNextButton(false);
                }
            }
        } else {
            // Otherwise the current point's serial number or OSN is shown read-only. If it already
            // has a manual or optical reading Next is enabled; if not, the device id goes to the
            // widget and a readout starts at once only when needBtr is set.
            String meterId = oldMeteringPointBean.getMeterSerialNumberOrOsn().get();
            if (StringUtils.isNotEmpty(meterId)) {
                readOutWidget.getTextField().setEditable(false);
                readOutWidget.getTextField().setText(meterId);

                // This is the same bean as oldMeteringPointBean, since both come from
                // getSession().getMeteringPointBean().
                ObservableList<MeterValueElt> meterReadings = getSession().getMeteringPointBean().getLastMeterReading();
                if (isOneOftheTypes(meterReadings, EnumTelegramGrpType.MANUAL, EnumTelegramGrpType.OPTICAL)) {
                    setDisableNextButton(false);
                } else {
                    readOutWidget.setDeviceId(oldMeteringPointBean.getMeterDeviceId().get());
                    if (needBtr) {
                        readOutWidget.start(meterId);
                    }
                }
            }
        }

        final String newDeviceType = getSession().get("newDeviceType");
        final String deviceType = getSession().get("DeviceType");
        // For combined device types the new device number overwrites the text set above, joined
        // with the child number by a comma when one exists; "1234" and "5678" give "1234,5678",
        // and an empty child number gives "1234".
        if (StringUtils.equals("radioAndSimpleDevice", newDeviceType) || StringUtils.equals("radioAndSimpleDevice", deviceType) || StringUtils.equals("allInOneDevice", deviceType)) {
            String newDeviceNumber = getSession().get("newDeviceNumber");
            if (StringUtils.isNotEmpty(newDeviceNumber)) {
                String childSerialNumber = getSession().get("newChildDeviceNumber");
                String id = newDeviceNumber;
                if (StringUtils.isNotEmpty(childSerialNumber)) {
                    id = newDeviceNumber + ',' + childSerialNumber;
                }
                readOutWidget.getTextField().setText(id);

                // A readout on the combined id starts only while the session holds no
                // "newDeviceUuid".
                if (getSession().get("newDeviceUuid") == null) {
                    readOutWidget.start(id);
                }
            }
        }

        // The handler removes itself first, so it runs at most once for each entry into the step.
        eventHandler = mouseEvent -> {
            // handle only the first press
            WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonManual().removeEventHandler(MouseEvent.MOUSE_PRESSED, eventHandler);

            Session ses = getSession();
            // A manual replacement point is built from the typed text only when there is no new
            // point, "newDeviceWorkflow" is true and deviceAction is "X"; the created point is not
            // kept here.
            if ((newMeteringPointBean == null)   //
                    && BooleanUtils.toBoolean(ses.get("newDeviceWorkflow")) && "X".equals(ses.get("deviceAction"))) {
                final boolean isSimpleReplacedMeter = false;
                WorkflowUtils.INSTANCE.createManualReplaceMeteringPoint(ses, ses.getMeteringPointBean(), //
                        readOutWidget.getTextField().getText(), isSimpleReplacedMeter, EnumDeviceFeatureType.SIMPLE_METER, null);

            }
        };
        // The handler listens for mouse presses on the manual button rather than for its action
        // event.
        WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonManual().addEventHandler(MouseEvent.MOUSE_PRESSED, eventHandler);
        // Back's state is set by the navigation bar last, after all the branches above.
        navRight.disableBackButtonOnFirstStep();
    }

    @Override
    public String getStepHelpSection() {
        // Help section and step name both return STEP_NAME, which goToNextStep also passes as the
        // source step to goToStep.
        return STEP_NAME;
    }

    @Override
    public String getStepName() {
        return STEP_NAME;
    }

    @Override
    public void goBackStep() {
        // Undoes the Next binding, the manual button handler and the extra buttons shown in enter
        // before the base class leaves the step.
        getWorkflowManager().getNavRight().getNavRightButtonNext().disableProperty().unbind();
        // The handler is null only if enter never ran on this instance.
        if (eventHandler != null) {
            WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonManual().removeEventHandler(MouseEvent.MOUSE_PRESSED, eventHandler);
        }

        // hide button config
        WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonConfig().setVisible(false);

        // Optical readout button only when version 2.5 is released and enabled
        if (EnumInterfaceStatus.RELEASE == EnumTi2Schema.VERSION_2R5.getStatus() && getWorkflowManager().getNavRight().isVersion2R5()) {
            WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonOpticalReadout().setVisible(false);
        }

        super.goBackStep();
    }

    /**
     * Resolves the point to keep, stops on a duplicate serial and then follows one of three paths:
     * an install ("I"), a replacement, or a plain readout.
     */
    @Override
    public void goToNextStep() {
        getWorkflowManager().getNavRight().getNavRightButtonNext().disableProperty().unbind();
        WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonManual().removeEventHandler(MouseEvent.MOUSE_PRESSED, eventHandler);

        // Back is enabled again and the photo button is shown and unbound, so the next step can
        // control it directly.
        setDisableBackButton(false);
        final NavigationButton photoButton = WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonPhoto();
        photoButton.setVisible(true);
        photoButton.disableProperty().unbind();
        // All work below shares one try block; any exception, persistence errors included, is only
        // logged, and the step then neither moves on nor stops the widget.
        try {
            // hide button config
            WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonConfig().setVisible(false);

            // Optical readout button only when version 2.5 is released and enabled
            if (EnumInterfaceStatus.RELEASE == EnumTi2Schema.VERSION_2R5.getStatus() && getWorkflowManager().getNavRight().isVersion2R5()) {
                WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonOpticalReadout().setVisible(false);
            }

            MeteringPointBean oldMeteringPointBean = getSession().getMeteringPointBean();
            MeteringPoint readOutResult = readOutWidget.getMeteringPoint();
            MeteringPoint meteringPoint;
            boolean newDeviceWorkflow = Boolean.parseBoolean(getSession().get("newDeviceWorkflow"));
            // In a new device workflow a readout result takes priority; the fallback follows
            // below.
            if (newDeviceWorkflow) {
                meteringPoint = readOutResult;
                // If there is no readout result and BTR is required, the new point stored under
                // "newDeviceUuid" is used when it exists. Otherwise a manual point is built from the typed id,
                // with a manual reading of "0" for the major semantic tag and, when the medium
                // defines one, for the second tag.
                if (meteringPoint == null) {
                    // When needBtr is false, the stored new point is not looked up at all and a
                    // manual point is always built.
                    MeteringPointBean newDeviceBean = needBtr ? BeanFactory.INSTANCE.getMeteringPointBean(NumberUtils.toLong(getSession().get("newDeviceUuid"))) : null;
                    if (newDeviceBean != null) {
                        meteringPoint = newDeviceBean.getMeteringPoint();
                    } else {
                        String meterId = readOutWidget.getTextField().getText();
                        meteringPoint = WorkflowUtils.INSTANCE.createManualMeteringPoint(getSession(), meterId, false, oldMeteringPointBean.getTourId().get(), EnumMeteringPointAction.R, null);
                        meteringPoint.setMeterDeviceType(oldMeteringPointBean.getMeteringPoint().getMeterDeviceType());
                        meteringPoint.setMeterDeviceId(meterId);
                        String mediumStr = oldMeteringPointBean.getMeterMedium().get();
                        // Semantic ids are derived from the current point's medium; if no new tag
                        // type is found for the major id, the major tag uid passed on is null.
                        String oldSemMagTagType = IzarSystemDefinitionProvider.INSTANCE.getMajorSemanticIdToDeviceType(mediumStr);
                        SemanticValueMBus semanticValueMajorTagType = ManualReadOutWidget.getNewSemanticTagType(oldSemMagTagType);
                        String semanticMajorTagType = semanticValueMajorTagType == null ? null : semanticValueMajorTagType.getUid();
                        MeterValue meterValues = meteringPoint.getValues();
                        MeterValueElt meterReading = meterValues.create(EnumTelegramGrpType.MANUAL);
                        // The manual reading is marked as last and stamped with the current time,
                        // so it counts as the latest value.
                        meterReading.setAsLast();
                        meterReading.setReadingTs(System.currentTimeMillis());
                        ManualReadoutHelper.addMeasurementCurrent(meterReading, UnitHelper.INSTANCE.getDefaultSettingsUnit(oldSemMagTagType), semanticMajorTagType, "0", meterId);
                        String semanticSecondTagType = IzarSystemDefinitionProvider.INSTANCE.getSecondSemanticIdToDeviceType(mediumStr);
                        if (StringUtils.isNotEmpty(semanticSecondTagType)) {
                            ManualReadoutHelper.addMeasurementCurrent(meterReading, UnitHelper.INSTANCE.getDefaultSettingsUnit(semanticSecondTagType), semanticSecondTagType, "0", meterId);
                        }
                    }
                }
            } else {
                // Outside a new device workflow the current point is kept. Radio data is copied
                // only for a child device when the result or one of its children matches by a
                // non-blank serial or SPDE number. The copied values always come from the result
                // itself, and the point is saved whenever it is a child and a result exists, match
                // or not.
                meteringPoint = oldMeteringPointBean.getMeteringPoint();
                if ((readOutResult != null) && meteringPoint.isAChildDevice()) {
                    if ((StringUtils.isNotBlank(readOutResult.getMeterSerialNumber()) && StringUtils.equals(readOutResult.getMeterSerialNumber(), meteringPoint.getMeterSerialNumber())) || (StringUtils.isNotBlank(readOutResult.getSpdeNumber()) && StringUtils.equals(readOutResult.getSpdeNumber(), meteringPoint.getSpdeNumber()))) {
                        meteringPoint.getValues().copyRadioData(readOutResult.getValues());
                    } else {
                        for (MeteringPoint child : readOutResult.getChildDevices()) {
                            if ((StringUtils.isNotBlank(child.getMeterSerialNumber()) && StringUtils.equals(child.getMeterSerialNumber(), meteringPoint.getMeterSerialNumber())) || (StringUtils.isNotBlank(child.getSpdeNumber()) && StringUtils.equals(child.getSpdeNumber(), meteringPoint.getSpdeNumber()))) {
                                meteringPoint.getValues().copyRadioData(readOutResult.getValues());
                                break;
                            }
                        }
                    }
                    ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(meteringPoint);
                    BeanFactory.INSTANCE.createMeteringPointBean(meteringPoint, oldMeteringPointBean.getTourName().get());
                }
            }

            // The duplicate check uses the resolved point's device id; on a match a message box is
            // shown and the step stays open with the readout still running.
            if (WorkflowUtils.INSTANCE.serialAlreadyExist(meteringPoint.getMeterDeviceId(), oldMeteringPointBean, getSession())) {
                ControllerHelper
                        .INSTANCE
                        .getMainController()
                        .showOKMessageBox(
                                I18nManager
                                        .INSTANCE
                                        .getMessage(
                                                "/i18n/mobile/common/common",
                                                EnumTourLangData.WORKFLOW_SERIAL_EXIST_TITLE),
                                I18nManager
                                        .INSTANCE
                                        .getMessage(
                                                "/i18n/mobile/common/common",
                                                EnumTourLangData.WORKFLOW_SERIAL_EXIST_MESSAGE),
                                null);
            } else {
                // For an install, the current point keeps its own values, and each null field is
                // filled from the resolved point; the gateway storage id also replaces an empty
                // string.
                if ("I".equals(getSession().get("deviceAction"))) {
                    // fill missing data of the installed metering point
                    MeteringPoint targetMeteringPoint = oldMeteringPointBean.getMeteringPoint();

                    // set all the fields that may have a value set in the created manual metering point
                    if (targetMeteringPoint.getDeviceFeatureType() == null) {
                        targetMeteringPoint.setDeviceFeatureType(meteringPoint.getDeviceFeatureType());
                    }
                    if (targetMeteringPoint.getDinNumber() == null) {
                        targetMeteringPoint.setDinNumber(meteringPoint.getDinNumber());
                    }
                    if (targetMeteringPoint.getGatewayDeviceId() == null) {
                        targetMeteringPoint.setGatewayDeviceId(meteringPoint.getGatewayDeviceId());
                    }
                    if (StringUtils.isEmpty(targetMeteringPoint.getGatewayStorageId())) {
                        targetMeteringPoint.setGatewayStorageId(meteringPoint.getGatewayStorageId());
                    }
                    if (targetMeteringPoint.getMeterDeviceId() == null) {
                        targetMeteringPoint.setMeterDeviceId(meteringPoint.getMeterDeviceId());
                    }
                    if (targetMeteringPoint.getMeterDeviceKey() == null) {
                        targetMeteringPoint.setMeterDeviceKey(meteringPoint.getMeterDeviceKey());
                    }
                    if (targetMeteringPoint.getMeterDeviceManu() == null) {
                        targetMeteringPoint.setMeterDeviceManu(meteringPoint.getMeterDeviceManu());
                    }
                    if (targetMeteringPoint.getMeterDeviceType() == null) {
                        targetMeteringPoint.setMeterDeviceType(meteringPoint.getMeterDeviceType());
                    }
                    if (targetMeteringPoint.getMeterNumber() == null) {
                        targetMeteringPoint.setMeterNumber(meteringPoint.getMeterNumber());
                    }
                    if (targetMeteringPoint.getMeterSerialNumber() == null) {
                        targetMeteringPoint.setMeterSerialNumber(meteringPoint.getMeterSerialNumber());
                    }
                    if (targetMeteringPoint.getSpdeNumber() == null) {
                        targetMeteringPoint.setSpdeNumber(meteringPoint.getSpdeNumber());
                    }

                    // also add the values that may have been read from the device during the workflow
                    targetMeteringPoint.getValues().addAllData(meteringPoint.getValues());

                    // The bean is refreshed from the updated point before moving to
                    // "workflowFinished".
                    oldMeteringPointBean.setAll(targetMeteringPoint, oldMeteringPointBean.getTourName().get());

                    WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "workflowFinished", STEP_NAME);
                } else {
                    if (isReplacedStep) {
                        // Every replacement saves its point with an empty storage id.
                        meteringPoint.setMeterStorageId(StringUtils.EMPTY);
                        String newDeviceNumber = getSession().get("newDeviceNumber");
                        String newChildDeviceNumber = getSession().get("newChildDeviceNumber");
                        // With a new device number there are three cases: the read serial equals
                        // that number, equals the child number, or neither; the last saves nothing
                        // but still moves to "workflowFinished".
                        if (StringUtils.isNotEmpty(newDeviceNumber)) {
                            ITourService tourService = ServicesImpl.INSTANCE.getTourService();
                            if (meteringPoint.getMeterSerialNumber().equals(newDeviceNumber)) {
                                MeteringPoint createManualMeteringPoint = null;
                                final boolean isSimpleReplacedMeter = true;
                                // Without children, a child is built only when a child number
                                // exists; with children, the first child becomes a simple meter.
                                if (meteringPoint.getChildDevices().isEmpty()) {
                                    if (StringUtils.isNotEmpty(newChildDeviceNumber)) {
                                        createManualMeteringPoint = WorkflowUtils.INSTANCE.createManualReplaceMeteringPoint(//
                                                getSession(), oldMeteringPointBean, newChildDeviceNumber, //
                                                isSimpleReplacedMeter, EnumDeviceFeatureType.SIMPLE_METER, meteringPoint);
                                        meteringPoint.getChildDevices().add(createManualMeteringPoint);
                                    }
                                } else {
                                    createManualMeteringPoint = meteringPoint.getChildDevices().get(0);
                                    createManualMeteringPoint.setDeviceFeatureType(EnumDeviceFeatureType.SIMPLE_METER.name());
                                }

                                // The child is saved with the old tour id and action X before its
                                // parent is saved.
                                if (createManualMeteringPoint != null) {
                                    createManualMeteringPoint.setTourId(oldMeteringPointBean.getTourId().get());

                                    createManualMeteringPoint.setAction(EnumMeteringPointAction.X);
                                    tourService.saveMeteringPoint(createManualMeteringPoint);
                                }

                                // The read point keeps the child flag of the current point and
                                // becomes the radio adapter.
                                meteringPoint.setAChildDevice(oldMeteringPointBean.getMeteringPoint().isAChildDevice());
                                // change device type to radio adapter
                                meteringPoint.setDeviceFeatureType(EnumDeviceFeatureType.RADIO_ADAPTER.name());

                                meteringPoint.setAction(EnumMeteringPointAction.X);
                                saveMeteringPoint(meteringPoint, oldMeteringPointBean, oldMeteringPointBean.getTourId().get());
                                // The session's "newDeviceUuid" is set to the id read after
                                // saving, for the following steps.
                                getSession().set("newDeviceUuid", Long.toString(meteringPoint.getId()));
                            } else if (meteringPoint.getMeterSerialNumber().equals(newChildDeviceNumber)) {
                                // The read point is the child here, so a radio adapter parent with
                                // the new device number is built around it.
                                MeteringPoint createParent = new MeteringPoint();
                                createParent.setDeviceFeatureType(EnumDeviceFeatureType.RADIO_ADAPTER.name());
                                createParent.setMeterSerialNumber(newDeviceNumber);
                                createParent.setTourId(oldMeteringPointBean.getTourId().get());
                                createParent.setTourPosition(oldMeteringPointBean.getTourPosition().get());
                                createParent.getChildDevices().add(meteringPoint);
                                createParent.setMeterStorageId(StringUtils.EMPTY);
                                createParent.setTourId(0L);
                                createParent.setAction(EnumMeteringPointAction.X);

                                meteringPoint.setAChildDevice(true);
                                meteringPoint.setDeviceFeatureType(EnumDeviceFeatureType.SIMPLE_METER.name());
                                meteringPoint.setParentMeteringPoint(createParent);
                                meteringPoint.setAction(EnumMeteringPointAction.X);
                                // saving new parent in the replaced workflow
                                saveMeteringPoint(meteringPoint, oldMeteringPointBean, oldMeteringPointBean.getTourId().get());
                                saveMeteringPoint(createParent, oldMeteringPointBean, oldMeteringPointBean.getTourId().get());
                                tourService.saveMeteringPoint(meteringPoint);
                                getSession().set("newDeviceUuid", Long.toString(createParent.getId()));
                            }
                        } else {
                            // Without a new device number and for a child point, the read point's
                            // child matching the trimmed text by serial or SPDE number replaces
                            // the resolved point; it gets its parent's radio data and the current
                            // point's parent references.
                            MeteringPoint mPoint = oldMeteringPointBean.getMeteringPoint();
                            if (mPoint.isAChildDevice()) {
                                for (MeteringPoint elt : meteringPoint.getChildDevices()) {
                                    String id = readOutWidget.getTextField().getText().trim();
                                    if (StringUtils.equalsAny(id, elt.getMeterSerialNumber(), elt.getSpdeNumber())) {
                                        // copy radio data from parent
                                        meteringPoint = elt;
                                        meteringPoint.getValues().copyRadioData(meteringPoint.getParentMeteringPoint().getValues());
                                        meteringPoint.setParentMeteringPoint(mPoint.getParentMeteringPoint());
                                        meteringPoint.setParentId(mPoint.getParentId());
                                        break;
                                    }
                                }
                            }

                            meteringPoint.setAChildDevice(mPoint.isAChildDevice());
                            // New children are matched to old ones by device id; each matching old
                            // child gets the new child's values, is marked done and takes its
                            // place in the list.
                            Map<MeteringPoint, MeteringPoint> changeChilds = new HashMap<MeteringPoint, MeteringPoint>();
                            for (MeteringPoint mpNew : meteringPoint.getChildDevices()) {
                                for (MeteringPoint mpOld : oldMeteringPointBean.getMeteringPoint().getChildDevices()) {
                                    if (StringUtils.equals(mpNew.getMeterDeviceId(), mpOld.getMeterDeviceId())) {
                                        mpOld.getValues().addAllData(mpNew.getValues());
                                        changeChilds.put(mpOld, mpNew);
                                        mpOld.setDone(true);
                                    }
                                }
                            }

                            // The swap is done after the nested loops, so the child list is not
                            // changed while it is iterated; the map is also kept in the session as
                            // "changeChilds".
                            for (Map.Entry<MeteringPoint, MeteringPoint> entry : changeChilds.entrySet()) {
                                meteringPoint.getChildDevices().add(entry.getKey());
                                meteringPoint.getChildDevices().remove(entry.getValue());
                            }
                            getSession().setObject("changeChilds", changeChilds);
                            saveMeteringPoint(meteringPoint, oldMeteringPointBean, oldMeteringPointBean.getTourId().get());
                            getSession().set("newDeviceUuid", Long.toString(meteringPoint.getId()));
                        }
                        WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "workflowFinished", STEP_NAME);
                    } else {
                        // For a plain readout a resolved point other than the current one,
                        // compared by identity, has its values merged into the current point,
                        // whose bean is rebuilt before "doAction".
                        if (meteringPoint != oldMeteringPointBean.getMeteringPoint()) {
                            oldMeteringPointBean.getMeteringPoint().getValues().addAllData(meteringPoint.getValues());
                            BeanFactory.INSTANCE.createMeteringPointBean(oldMeteringPointBean.getMeteringPoint(), oldMeteringPointBean.getTourName().get());
                        }
                        WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "doAction", STEP_NAME);
                    }
                }

                // Outside a new device workflow the left value panel is cleared and rebuilt from
                // the current bean.
                if (!Boolean.parseBoolean(getSession().get("newDeviceWorkflow"))) {
                    ObservableList<Node> mPoints = WorkflowUtils.INSTANCE.getLeftMPointValues().getChildren();
                    mPoints.clear();
                    WorkflowUtils.INSTANCE.addValueToWidget(oldMeteringPointBean, mPoints, StringUtils.EMPTY);
                }

                // The widget is stopped only after a successful transition, never after the
                // duplicate serial message.
                readOutWidget.stopReadOut();
            }
        } catch (Exception e) {
            LOG.error("Exception during go to next step.", e); //$NON-NLS$
        }
    }

    /**
     * Sets the tour id, resets done, saves the point and rebuilds its bean under the current tour
     * name; both checked exceptions go up to the catch in goToNextStep.
     */
    private static void saveMeteringPoint(MeteringPoint meteringPoint, final MeteringPointBean oldMeteringPointBean, final long tourId) throws PersistencyException,
            BeanFactoryCachingException {
        meteringPoint.setTourId(tourId);
        meteringPoint.setDone(false);
        ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(meteringPoint);
        BeanFactory.INSTANCE.createMeteringPointBean(meteringPoint, oldMeteringPointBean.getTourName().get());
    }

    /**
     * Stop the readout interface for meter
     */
    public void stopReadout() {
        // Lets callers outside the step stop a running readout without leaving the step.
        readOutWidget.stopReadOut();
    }

    /**
     * Returns true as soon as any non-null reading has one of the given types; a null list or an
     * empty types array gives false. For example, readings of type MANUAL checked against OPTICAL
     * give false, and against MANUAL and OPTICAL give true.
     */
    private boolean isOneOftheTypes(final List<MeterValueElt> meterReadings, final EnumTelegramGrpType... types) {
        if (meterReadings != null) {
            for (MeterValueElt elt : meterReadings) {
                if (elt != null) {
                    for (EnumTelegramGrpType type : types) {
                        if (elt.getType() == type) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
