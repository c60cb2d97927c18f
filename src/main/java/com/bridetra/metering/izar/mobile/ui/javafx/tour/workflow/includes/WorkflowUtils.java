/*
 * Turns metering points into workflow screen content and manages the manual points and ad-hoc
 * tours that the tour workflow creates. Readings, history values and a point chooser are built as
 * JavaFX nodes. Points are created, replaced, cleared and removed both in storage, through the
 * tour service, and in the BeanFactory cache, in that order. The Session is the shared state. Keys
 * such as "deviceAction", "newDeviceWorkflow" and "meterNumber" steer the decisions, and the
 * creation methods write "newDeviceUuid", which getNewMeteringPointBean later reads back. No
 * method declares a checked exception: the ones caught are logged and the method returns normally,
 * so callers see an object, an empty string or nothing rather than an error.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumActionSource;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBeanUpdater;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IDialogExecuteAble;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ISelectedMeteringPointBeanCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs.ReadOHDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.ui.widget.MPointFullWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.IWorkflowManager;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.Session;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.WorkflowException;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.CopyableLabel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceStaticData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * There is one shared instance, reached through INSTANCE. Apart from the static history-tab flag
 * it keeps no state of its own, so every method works on the beans, session and services it is
 * given or looks up.
 */
@SuppressWarnings("PMD.GodClass")
public final class WorkflowUtils {
    private static final Logger LOG = LoggerFactory.getLogger(WorkflowUtils.class);

    /**
     * Created during class initialization after LOG, so the constructor can already log. The
     * constructor's write to showHistData happens at this point.
     */
    public static final WorkflowUtils INSTANCE = new WorkflowUtils();

    /**
     * Has no initializer, so the value the constructor writes while INSTANCE is being built is
     * kept; an initializer here would run after that and overwrite it. It is read once per class
     * load, so addValueToWidget does not see a later change of the setting.
     */
    private static boolean showHistData;

    private WorkflowUtils() {
        try {
            // A missing settings service leaves the flag false and history hidden. An IOException
            // while reading the display settings is logged and has the same effect.
            final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            if (settingsService != null) {
                showHistData = settingsService.getConfig(new DisplaySettingsParameter()).isHistoryTab();
            }
        } catch (IOException e) {
            LOG.error("Cannot load display settings parameter.", e);
        }
    }

    /**
     * Returns a fresh widget on each call. A null bean gives a widget without data; otherwise the
     * widget is filled from the bean.
     */
    public MPointFullWidget getMPointWidget(final MeteringPointBean meteringPointBean) {
        final MPointFullWidget widget = new MPointFullWidget();
        widget.setHeaderWrapText();
        if (meteringPointBean != null) {
            widget.updateItem(meteringPointBean);
        }
        return widget;
    }

    /**
     * The current reading goes first. When the history tab setting was on at class load, the
     * merged historic values and then the history telegram values are appended. addCurrentReading
     * may clear the list, so it has to run before the history appenders, or their labels would be
     * lost.
     */
    public void addValueToWidget(MeteringPointBean meteringPointBean, final ObservableList<Node> observableList, final String subdeviceKey) {
        addCurrentReading(meteringPointBean, observableList, subdeviceKey);
        if (showHistData) {
            addAllHistoricValues(meteringPointBean, observableList);
            addHistory(meteringPointBean, observableList);
        }
    }

    private void addCurrentReading(MeteringPointBean meteringPointBean, final ObservableList<Node> observableList, final String subdeviceKey) {
        // Nothing is added or cleared when the bean has no last reading.
        if (meteringPointBean.getLastMeterReading() != null) {
            List<MeterValueElt> lastMeterReadings = meteringPointBean.getLastMeterReading();
            if (lastMeterReadings != null) {
                for (MeterValueElt lastMeterReading : lastMeterReadings) {
                    // The list is cleared at the start of every reading, so after the loop it
                    // holds only the labels built from the last reading in the list. With an empty
                    // reading list it is left untouched.
                    observableList.clear();
                    // With a sub-device key, the values come from that sub-device's measures, both
                    // current and every history set. Without one, they come from the bean's main
                    // meter values.
                    if (StringUtils.isNotEmpty(subdeviceKey)) {
                        Map<String, MeterMeasures> values = lastMeterReading.getValues();
                        final String deviceIdFull = meteringPointBean.getMeterDeviceId().get();
                        // Replaces the last three characters of the full device id with the
                        // sub-device key; for a 10-character id, the first 7 characters are kept
                        // and the key is appended. The id needs at least three characters,
                        // otherwise substring throws.
                        final String deviceId = deviceIdFull.substring(0, deviceIdFull.length() - 3) + subdeviceKey;
                        // No labels are added for this reading when the sub-device id is not among
                        // its values.
                        MeterMeasures meterMeasures = values.get(deviceId);
                        if (meterMeasures != null) {
                            for (AbstractMeasurementData<SemanticStrImpl> elt : meterMeasures.getMeasurementsCurrent()) {
                                // Only quantity entries become labels; every other data type is
                                // skipped.
                                if (elt.getType() == EnumDataType.QUANTITY) {
                                    ValueBean valueBean = new ValueBean(elt);
                                    CopyableLabel label = createLabel(valueBean);
                                    if (label != null) {
                                        observableList.add(label);
                                    }
                                }
                            }
                            // History sets are walked in the map's iteration order. Only their
                            // quantity entries are shown, and without their time point.
                            for (Map.Entry<Integer, Measurement<SemanticStrImpl>> elt : meterMeasures.getMeasurementsHistory().entrySet()) {
                                Measurement<SemanticStrImpl> hist = elt.getValue();
                                for (AbstractMeasurementData<SemanticStrImpl> data : hist) {
                                    if (data.getType() == EnumDataType.QUANTITY) {
                                        ValueBean valueBean = new ValueBean(data);
                                        CopyableLabel label = createLabel(valueBean);
                                        if (label != null) {
                                            observableList.add(label);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // In this branch the labels come from the bean's main values rather than
                        // from the current reading, so each pass of the loop rebuilds the same
                        // labels. Only the timestamp label depends on the reading.
                        Map<String, ValueBean> mainMeterValues = meteringPointBean.getValuesMain();
                        if (mainMeterValues != null) {
                            for (ValueBean elt : mainMeterValues.values()) {
                                SemanticStrImpl semanticId = elt.getSemanticId();
                                // Date and date-time values are left out of the list.
                                if (!SemanticValueMBus.EnumDescription.DATE_TIME.toHumanString().equals(semanticId.getUid()) &&
                                    !SemanticValueMBus.EnumDescription.DATE.toHumanString().equals(semanticId.getUid())) {
                                    CopyableLabel label;
                                    // An actuality duration is shown as an absolute timestamp: the
                                    // value times 1000 is subtracted from the reading timestamp. A
                                    // duration of 60 with a reading timestamp of 1,000,000 gives
                                    // 940,000, which treats the value as seconds and the timestamp
                                    // as milliseconds.
                                    if (SemanticValueMBus.EnumDescription.ACTUALITY_DURATION.toHumanString().equals(semanticId.getUid())) {
                                        final String i18n2 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TIMESTAMP);
                                        final String formatTs = DetailHelper.INSTANCE.formatTs(lastMeterReading.getReadingTs() - elt.getValueAsNumber().get().longValue() * 1000L);
                                        label = new CopyableLabel(i18n2 + ": " + formatTs);
                                        // The validity rule still applies to this rebuilt label,
                                        // so an invalid duration can be hidden like any other
                                        // value.
                                        label = checkForValid(elt, label);
                                    } else {
                                        label = createLabel(elt);
                                    }
                                    // A null label means the value was invalid and the settings
                                    // hide invalid values.
                                    if (label != null) {
                                        observableList.add(label);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The label text is the translated semantic id, a colon, a space and the value text; a
     * translation "Energy" with value "12" gives "Energy: 12".
     */
    private CopyableLabel createLabel(ValueBean elt) {
        final String i18nSemanticId = DetailHelper.INSTANCE.getTranslationForSemanticId(elt.getSemanticId());
        CopyableLabel label = new CopyableLabel(i18nSemanticId + ": " + elt.getValueAsString().get());
        return checkForValid(elt, label);
    }

    /**
     * Valid values pass unchanged. An invalid value keeps its label with the "invalidValue" style
     * class when the settings allow invalid values, and yields null otherwise, so callers must
     * check for null before adding.
     */
    private CopyableLabel checkForValid(ValueBean valueBean, CopyableLabel label) {
        if (!valueBean.isValid()) {
            if (showInvalid()) {
                label.getStyleClass().add("invalidValue");
            } else {
                label = null;
            }
        }
        return label;
    }

    /**
     * Lists each history telegram value of the main meter as "name: value (time)". The set keeps a
     * value only once, as judged by ValueBean equality, so a value repeated in several telegrams
     * gives one line stamped with the time of the first measurement that held it. The history
     * property must hold a value, since its get() result is used without a check.
     */
    private void addHistory(MeteringPointBean meteringPointBean, final ObservableList<Node> observableList) {
        Set<ValueBean> processedValues = new HashSet<>();
        MeterValue meterValue = meteringPointBean.getHistory().get();
        List<MeterValueElt> meterValueElts = meterValue.getAllByType(EnumTelegramGrpType.HISTORY);
        // A null or empty list of history telegrams adds nothing.
        if (meterValueElts != null && !meterValueElts.isEmpty()) {
            for (MeterValueElt elt : meterValueElts) {
                MeterMeasures mainMeter = elt.getMainMeter();
                // Telegrams without main meter measures are skipped.
                if (mainMeter != null) {
                    for (Measurement<SemanticStrImpl> measurement : mainMeter.getMeasurementsHistory().values()) {
                        for (AbstractMeasurementData<SemanticStrImpl> value : measurement) {
                            final ValueBean valueBean = new ValueBean(value);
                            if (processedValues.add(valueBean)) {
                                final String i18nSemanticId = DetailHelper.INSTANCE.getTranslationForSemanticId(valueBean.getSemanticId());
                                final DateTimePoint timePoint = measurement.getTimePoint();
                                observableList.add(new Label(i18nSemanticId + ": " + valueBean.getValueAsString().get() + " (" + DateTimePointFormat.INSTANCE.format(timePoint) + ")"));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the merged historic values of the main meter, grouped by time point and listed in the
     * TreeMap's key order, with date and date-time values filtered as in the current reading.
     * These lines are plain Labels, without the validity styling or hiding that createLabel
     * applies.
     */
    private void addAllHistoricValues(MeteringPointBean meteringPointBean, final ObservableList<Node> observableList) {
        final TreeMap<DateTimePoint, Set<ValueBean>> allHistoricValues = meteringPointBean.getAllHistoricValues(meteringPointBean.getMainMeterUid());
        if (allHistoricValues != null && !allHistoricValues.isEmpty()) {
            for (Map.Entry<DateTimePoint, Set<ValueBean>> entry : allHistoricValues.entrySet()) {
                final DateTimePoint timePoint = entry.getKey();
                for (ValueBean valueBean : entry.getValue()) {
                    SemanticStrImpl semanticId = valueBean.getSemanticId();
                    if (!SemanticValueMBus.EnumDescription.DATE_TIME.toHumanString().equals(semanticId.getUid()) &&
                        !SemanticValueMBus.EnumDescription.DATE.toHumanString().equals(semanticId.getUid())) {
                        final String i18nSemanticId = DetailHelper.INSTANCE.getTranslationForSemanticId(semanticId);
                        observableList.add(new Label(i18nSemanticId + ": " + valueBean.getValueAsString().get() + " (" + DateTimePointFormat.INSTANCE.format(timePoint) + ")"));
                    }
                }
            }
        }
    }

    /**
     * Strips the device identification from the point while its location, contacts, action and
     * tour membership stay as they were. Severities are cleared first, so the bean shows none for
     * the blanked point.
     */
    public void clearMeteringPoint(MeteringPointBean mpointBean) {
        SeverityHelper.INSTANCE.clearSeverities(mpointBean);
        MeteringPoint meteringPoint = mpointBean.getMeteringPoint();
        meteringPoint.setDeviceFeatureType(null);
        meteringPoint.setDinNumber(null);
        meteringPoint.setGatewayDeviceId(null);
        // The gateway storage id becomes an empty string, while the other identification fields
        // become null.
        meteringPoint.setGatewayStorageId("");
        meteringPoint.setMeterDeviceId(null);
        meteringPoint.setMeterDeviceKey(null);
        meteringPoint.setMeterDeviceManu(null);
        meteringPoint.setMeterDeviceType(null);
        meteringPoint.setMeterNumber(null);
        meteringPoint.setMeterSerialNumber(null);
        meteringPoint.setSpdeNumber(null);
        // The bean is refreshed from the cleared point before saving, so the UI shows the cleared
        // state even when saving fails; such a failure is only logged.
        try {
            mpointBean.setAll(meteringPoint, mpointBean.getTourName().get());
            ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(meteringPoint);
        } catch (Exception e) {
            // just log, the metering point stays cleared
            LOG.error("Cannot save the cleared metering point.", e);
        }
    }

    /**
     * Builds and saves the point that manually replaces an old one. Location, contacts, tour id
     * and position and meter device type are copied, the action is X and the storage id is empty.
     * The feature type first copied from the old point is then overwritten by
     * newDeviceFeatureType, which must not be null. The session key is only written when both
     * saving and bean creation succeed; otherwise the error is logged and the point is still
     * returned.
     */
    @SuppressWarnings("PMD.CyclomaticComplexity")
    public MeteringPoint createManualReplaceMeteringPoint(
        final Session session,
        final MeteringPointBean oldMeteringPointBean,
        final String newMeterSerialNumber,
        final boolean isChild,
        EnumDeviceFeatureType newDeviceFeatureType,
        MeteringPoint dinrail
    ) {
        MeteringPoint oldMeteringPoint = oldMeteringPointBean.getMeteringPoint();
        final MeteringPoint newMeteringPoint = new MeteringPoint();
        newMeteringPoint.setMeterSerialNumber(newMeterSerialNumber);
        // copying some data from the old metering point
        newMeteringPoint.getLocation().setAll(oldMeteringPoint.getLocation());
        newMeteringPoint.getContacts().setAll(oldMeteringPoint.getContacts());
        newMeteringPoint.setAction(EnumMeteringPointAction.X);
        newMeteringPoint.setTourId(oldMeteringPoint.getTourId());
        newMeteringPoint.setTourPosition(oldMeteringPoint.getTourPosition());
        newMeteringPoint.setDeviceFeatureType(oldMeteringPoint.getDeviceFeatureType());
        newMeteringPoint.setMeterDeviceType(oldMeteringPoint.getMeterDeviceType());
        newMeteringPoint.setMeterStorageId("");
        newMeteringPoint.setDeviceFeatureType(newDeviceFeatureType.name());
        // A simple meter whose id is still empty gets a generated id: serial "12345678" becomes
        // "X12345678_" followed by the general medium of the old meter's device type. Every other
        // feature type uses the serial number itself as the device id.
        if (StringUtils.isEmpty(newMeteringPoint.getMeterDeviceId()) && EnumDeviceFeatureType.SIMPLE_METER == newDeviceFeatureType) {
            String meterDeviceId = generateManualDeviceId(newMeterSerialNumber, oldMeteringPoint.getMeterDeviceType());
            newMeteringPoint.setMeterDeviceId(meterDeviceId);
        } else {
            newMeteringPoint.setMeterDeviceId(newMeterSerialNumber);
        }
        // convert all data to the new metering point
        if (!isChild && !oldMeteringPoint.isAChildDevice()) {
            // When the replacement is not meant as a child and the old point is not one either,
            // the old point's children move to the new point. Their gateway id then names the new
            // device, and the old point is left with no children.
            newMeteringPoint.getChildDevices().addAll(oldMeteringPoint.getChildDevices());
            for (MeteringPoint child : newMeteringPoint.getChildDevices()) {
                child.setGatewayDeviceId(newMeteringPoint.getMeterDeviceId());
            }
            oldMeteringPoint.getChildDevices().clear();
        } else {
            // Otherwise the new point is a child. A given DIN-rail point becomes its parent
            // directly but is not given the new point in its child list here. Without one, the old
            // point's parent takes the new point in place of the old one; with no parent at all,
            // the new point ends up as a simple meter.
            newMeteringPoint.setAChildDevice(true);
            MeteringPoint parent = dinrail;
            if (parent == null) {
                parent = oldMeteringPoint.getParentMeteringPoint();
                if (parent != null) {
                    newMeteringPoint.setParentMeteringPoint(parent);
                    parent.getChildDevices().add(newMeteringPoint);
                    parent.getChildDevices().remove(oldMeteringPoint);
                } else {
                    // no parent found, the new meter is a simple meter
                    newMeteringPoint.setAChildDevice(false);
                }
            }
            // With no parent this stores null. The gateway id is only set when a parent exists,
            // and then names the parent's device.
            newMeteringPoint.setParentMeteringPoint(parent);
            if (parent != null) {
                newMeteringPoint.setGatewayDeviceId(parent.getMeterDeviceId());
            }
        }
        // The session key is written from the point's id after saving; getNewMeteringPointBean
        // turns it back into a number to look up the bean.
        try {
            ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(newMeteringPoint);
            BeanFactory.INSTANCE.createMeteringPointBean(newMeteringPoint);
            // Needed for a later retrieval of the created metering point
            session.set("newDeviceUuid", Long.toString(newMeteringPoint.getId()));
        } catch (Exception e) {
            LOG.error("Cannot save new manual metering point.", e);
        }
        return newMeteringPoint;
    }

    /**
     * Creates and saves a new simple-meter point whose serial number and device id are both the
     * entered text. The child flag is stored as given, but the point is only linked into the
     * parent's children when isChild is true and parent is not null. A null session skips the
     * "newDeviceUuid" key. Save or bean errors are logged and the point is returned anyway.
     */
    public MeteringPoint createManualMeteringPoint(
        final Session session,
        final String meterSerialNumberFromTextBox,
        final boolean isChild,
        final long tourId,
        final EnumMeteringPointAction action,
        MeteringPoint parent
    ) {
        final MeteringPoint newMeteringPoint = new MeteringPoint();
        newMeteringPoint.setMeterSerialNumber(meterSerialNumberFromTextBox);
        newMeteringPoint.setMeterDeviceId(meterSerialNumberFromTextBox);
        newMeteringPoint.setAction(action);
        newMeteringPoint.setDeviceFeatureType(EnumDeviceFeatureType.SIMPLE_METER.name());
        if (isChild && parent != null) {
            newMeteringPoint.setParentMeteringPoint(parent);
            parent.getChildDevices().add(newMeteringPoint);
        }
        newMeteringPoint.setAChildDevice(isChild);
        newMeteringPoint.setTourId(tourId);
        try {
            ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(newMeteringPoint);
            BeanFactory.INSTANCE.createMeteringPointBean(newMeteringPoint);
            if (session != null) {
                // Needed for a later retrieval of the created metering point
                session.set("newDeviceUuid", Long.toString(newMeteringPoint.getId()));
            }
        } catch (Exception e) {
            LOG.error("Cannot create bean.", e);
        }
        return newMeteringPoint;
    }

    /**
     * Makes sure the session's point belongs to a tour, reusing or creating a daily ad-hoc tour
     * per workflow type. It acts only when the session has no bean or the bean's tour id is 0. In
     * every other case, and after any exception, it returns an empty string; otherwise it returns
     * the name of the tour the point now belongs to.
     */
    @SuppressWarnings("PMD.CyclomaticComplexity")
    public String createTourAndMPointIfEmpty(Session session) {
        try {
            MeteringPointBean meteringPointBean = session.getMeteringPointBean();
            if (meteringPointBean == null || meteringPointBean.getTourId().getValue() == 0) {
                // The name is built from the ad-hoc text, a space, the workflow text for actions
                // "I", "X" and "C", a space, then today's short date in the current locale. Any
                // other action gives the ADHOC type and no workflow text, which leaves two spaces
                // before the date; the lookup below builds the name the same way, so it still
                // matches.
                String tourNamePrefix = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.WORKFLOW_ADHOC) + ' ';
                String action = session.getOrDefault("deviceAction", "");
                EnumTourType tourType;
                switch (action) {
                    case "I":
                        tourType = EnumTourType.INSTALL;
                        tourNamePrefix = tourNamePrefix.concat(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.WORKFLOW_INSTALLATION));
                        break;
                    case "X":
                        tourType = EnumTourType.REPLACE;
                        tourNamePrefix = tourNamePrefix.concat(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.WORKFLOW_REPLACEMENT));
                        break;
                    case "C":
                        tourType = EnumTourType.CONFIG;
                        tourNamePrefix = tourNamePrefix.concat(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.WORKFLOW_CONFIGURATION));
                        break;
                    default:
                        tourType = EnumTourType.ADHOC;
                        break;
                }
                tourNamePrefix = tourNamePrefix + ' ';

                // Check if there is already a temporary tour for that day to which the meteringPoint can be added
                for (TourBean tour : BeanFactory.INSTANCE.getAllTours()) {
                    // A tour named with today's name is reused. In that case a new point is always
                    // built from the session, even when the session already held a bean with tour
                    // id 0, and that bean is replaced in the session. The tour's index becomes the
                    // point's tour id. The date is computed again for each tour compared.
                    final String dateTime = DateFormat.getDateInstance(DateFormat.SHORT, I18nManager.INSTANCE.getLocale()).format(Long.valueOf(System.currentTimeMillis()));
                    if (tour.getTourName().getValue().equals(tourNamePrefix + dateTime)) {
                        // If there is a tour add the meteringPoint to that tour and return the tour name
                        final MeteringPoint meteringPoint = getMeteringPoint(session);
                        meteringPointBean = BeanFactory.INSTANCE.createMeteringPointBean(meteringPoint, tour.getTourName().getValue());
                        meteringPointBean.getMeteringPoint().setTourId(tour.getIndex().getValue());
                        meteringPointBean.getTourId().set(tour.getIndex().getValue());
                        meteringPointBean.getTourName().set(tour.getTourName().getValue());
                        tour.getTour().getMeteringPoint().add(meteringPointBean.getMeteringPoint());
                        session.setMeteringPointBean(meteringPointBean);
                        return tour.getTourName().getValue();
                    }
                }

                // nothing for today exist
                final Tour tour = new Tour();
                // A new tour is created as a favorite, already started and planned for now, and is
                // stored through the tour service before the point is attached.
                tour.setFavorite(true);
                tour.setStarted(true);
                tour.setPlannedReading(Calendar.getInstance());
                final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, I18nManager.INSTANCE.getLocale());
                tour.setTourName(tourNamePrefix + dateFormat.format(Long.valueOf(System.currentTimeMillis())));
                tour.setTourType(tourType);
                ServicesImpl.INSTANCE.getTourService().createTour(tour);

                // An existing bean with tour id 0 is kept and only moved to the new tour. A new
                // point is built from the session only when there was no bean at all.
                if (meteringPointBean == null) {
                    // create the metering point
                    final MeteringPoint meteringPoint = getMeteringPoint(session);
                    tour.getMeteringPoint().add(meteringPoint);
                    meteringPointBean = BeanFactory.INSTANCE.createMeteringPointBean(meteringPoint, tour.getTourName());
                    session.setMeteringPointBean(meteringPointBean);
                }
                // The point and its bean both carry the id read from the tour after createTour;
                // handleFinishAction later finds the tour bean through the bean's id.
                meteringPointBean.getMeteringPoint().setTourId(tour.getId());
                meteringPointBean.getTourId().set(tour.getId());
                return tour.getTourName();
            }
        } catch (Exception e) {
            LOG.error("Cannot create new tour and/or metering point.", e);
        }
        return "";
    }

    /**
     * The device type is resolved to its type key, that key to a general medium, and the result is
     * "X" + serial + "_" + medium. The leading "X" is what setDeviceType checks when it treats a
     * parent as a simple meter.
     */
    public String generateManualDeviceId(final String sno, final String meterDeviceType) {
        final String mediumTypeFromHexCode = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey(meterDeviceType);
        final String genericMedia = IzarSystemDefinitionProvider.INSTANCE.getGeneralMediaToDeviceType(mediumTypeFromHexCode);
        return "X" + sno + "_" + genericMedia;
    }

    /**
     * Accepts 1 to 16 characters, each an uppercase letter A-Z or a digit, matched against the
     * whole string. "AB12" passes, while "ab12", an empty string and any 17-character input fail.
     * A null argument makes Pattern.matches throw a NullPointerException.
     */
    public boolean isValidManualMeterIdInput(final String meterId) {
        return Pattern.matches("[0-9A-Z]{1,16}", meterId);
    }

    /**
     * Returns the scrollable value box in the widget's bottom area and creates it on first use.
     * Later calls find the ScrollPane and hand back the same VBox, so values accumulate unless the
     * caller clears it. A null widget, or a bottom that is some other node, gives null. A
     * ScrollPane bottom whose content is not a VBox fails the cast.
     */
    public VBox getGroupWidgetVBox(BlockWidget widget) {
        if (widget != null) {
            Node bottom = widget.getBottom();
            if (bottom == null) {
                VBox vBox = new VBox();
                vBox.setFillWidth(true);
                widget.setPrefWidth(350);
                ScrollPane scroll = new ScrollPane(vBox);
                scroll.setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
                scroll.setHbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
                // The scroll pane is kept 15 pixels wider than its content. The box is capped at
                // 150 high, while the pane may reach 155.
                scroll.prefWidthProperty().bind(vBox.widthProperty().add(15));
                vBox.setMaxHeight(150);
                scroll.setMaxHeight(155);
                widget.setBottom(scroll);
                return vBox;
            } else if (bottom instanceof ScrollPane) {
                ScrollPane scrollPane = (ScrollPane)bottom;
                return (VBox)scrollPane.getContent();
            }
        }
        return null;
    }

    /**
     * Expects the main pane's center to be a ScrollPane holding a BorderPane; any other layout
     * fails with a ClassCastException.
     */
    private BorderPane getInnerBorder(BorderPane mainBorderPane) {
        ScrollPane center = (ScrollPane)mainBorderPane.getCenter();
        return (BorderPane)center.getContent();
    }

    /**
     * Value box of the left block in the workflow header. The header's left node must be a
     * BlockWidget, or the cast fails.
     */
    public VBox getLeftMPointValues() {
        return getGroupWidgetVBox((BlockWidget)WorkflowManagerImpl.INSTANCE.getHeaderBorder().getLeft());
    }

    /**
     * Same as the left box, for the header's right node.
     */
    public VBox getRightMPointValues() {
        return getGroupWidgetVBox((BlockWidget)WorkflowManagerImpl.INSTANCE.getHeaderBorder().getRight());
    }

    /**
     * Builds an unsaved point with an empty device id and meter number and the serial from session
     * "meterNumber", plus the action from "deviceAction" when present. Action text that is not a
     * constant name of EnumMeteringPointAction makes valueOf throw, which
     * createTourAndMPointIfEmpty catches and logs.
     */
    private MeteringPoint getMeteringPoint(final Session session) {
        final MeteringPoint meteringPoint = new MeteringPoint();
        meteringPoint.setMeterDeviceId("");
        meteringPoint.setMeterNumber("");
        meteringPoint.setMeterSerialNumber(session.get("meterNumber"));
        final String action = session.get("deviceAction");
        if (StringUtils.isNotEmpty(action)) {
            meteringPoint.setAction(EnumMeteringPointAction.valueOf(action));
        }
        return meteringPoint;
    }

    /**
     * In the replacement part of a new-device workflow, returns the bean created earlier and
     * registered under "newDeviceUuid". In every other case, returns the session's current bean.
     */
    public MeteringPointBean getMeteringPointBean(final Session session) {
        if (BooleanUtils.toBoolean(session.get("newDeviceWorkflow")) &&
            EnumMeteringPointAction.X.name().equals(session.get("deviceAction"))) {
            return getNewMeteringPointBean(session);
        } else {
            return session.getMeteringPointBean();
        }
    }

    /**
     * The manager's navigation pane is unwrapped to its inner BorderPane, under the same layout
     * precondition as getInnerBorder.
     */
    public BorderPane getNavigationMain(IWorkflowManager manager) {
        final BorderPane mainBorderPane = manager.getNavigationMain();
        return getInnerBorder(mainBorderPane);
    }

    /**
     * NumberUtils.toLong gives 0 for a missing or non-numeric value, so the lookup then uses id 0.
     */
    public MeteringPointBean getNewMeteringPointBean(final Session session) {
        final String deviceUid = session.get("newDeviceUuid");
        return BeanFactory.INSTANCE.getMeteringPointBean(Long.valueOf(NumberUtils.toLong(deviceUid)));
    }

    public IScreenController getScreenManager() {
        return WorkflowManagerImpl.INSTANCE;
    }

    /**
     * Runs the read dialog for the next step inside a modal progress dialog. The dialog opens
     * later on the FX thread, and this call returns at once.
     */
    public void goToConfigStep(AbstractStep next) {
        final ReadOHDialog dialog = new ReadOHDialog(next, false);
        WorkflowUtils.INSTANCE.openModalProgressDialog(dialog);
    }

    /**
     * A WorkflowException from leaving the step is logged and not passed on, so the caller cannot
     * tell whether the step changed.
     */
    public void goToStep(IWorkflowManager manager, final String stepUid, final String orderId) {
        try {
            manager.leave(stepUid, orderId);
        } catch (WorkflowException e) {
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * Saves the point, hands the tour bean's current counts and the point to TourBeanUpdater, then
     * resets the manager and returns to navigation. A null bean skips saving and the counter
     * update but still resets. A missing tour service skips only the save. An exception is logged,
     * and when it comes before reset the manager is left as it was.
     */
    public void handleFinishAction(final IWorkflowManager manager, final MeteringPointBean meteringPointBean) {
        try {
            if (meteringPointBean != null) {
                ITourService tourService = ServicesImpl.INSTANCE.getTourService();
                if (tourService != null) {
                    tourService.saveMeteringPoint(meteringPointBean.getMeteringPoint());
                }
                final TourBean tourBean = BeanFactory.INSTANCE.getTourBean(meteringPointBean.getTourId().get());
                if (tourBean != null) {
                    TourBeanUpdater.INSTANCE.onNewMeteringPoint(
                        tourBean.getIndex().get(), tourBean.getTour().isStarted(),
                        tourBean.getMeteringPointIsDoneCount().get(), tourBean.getMeteringPoints().size(),
                        tourBean.getSeverityHighCount().get(), tourBean.getSeverityMediumCount().get(),
                        meteringPointBean.getMeteringPoint()
                    );
                }
            }
            // Navigation only changes when the workflow screen is showing, so finishing from
            // another screen stays on that screen.
            manager.reset();
            final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
            if (mainController.getCurrentScreen() == EnumScreenUID.WORKFLOW) {
                mainController.goToScreen(EnumScreenUID.NAVIGATION);
            }
        } catch (Exception e) {
            LOG.error("Cannot finish the worklow action.", e);
        }
    }

    /**
     * BooleanUtils.toBoolean treats null and unrecognised text as false.
     */
    public boolean isOptional(Session session) {
        return BooleanUtils.toBoolean(session.get("optionalStep"));
    }

    /**
     * Can be called from any thread: creating and executing the dialog are queued with
     * Platform.runLater and happen on the FX application thread after this method returns.
     */
    public void openModalProgressDialog(final AbstractModalProgressDialogRunner runner) {
        Platform.runLater(() -> {
            final IDialogExecuteAble dialog = ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(runner);
            dialog.execute();
        });
    }

    /**
     * Undoes a temporary point that a manual workflow created, given its database id as text. It
     * drops the bean from the cache and corrects the tour counters if the point was done. It then
     * deletes the point's own children or hands them back to the old parent, deletes the point,
     * reloads the tour and finally detaches the bean from the tour lists. An empty id, or an id
     * with no cached bean, does nothing; a non-numeric id throws NumberFormatException.
     */
    @SuppressWarnings("PMD.CyclomaticComplexity")
    public void removeTempMeteringPoint(String newDeviceUuid, MeteringPointBean oldBean) {
        if (StringUtils.isNotEmpty(newDeviceUuid)) {
            final long databaseId = Long.parseLong(newDeviceUuid);
            final MeteringPointBean meteringPointBean = BeanFactory.INSTANCE.getMeteringPointBean(databaseId);
            if (meteringPointBean != null) {
                BeanFactory.INSTANCE.removeMeteringPointBean(databaseId);
                final TourBean tourBean = BeanFactory.INSTANCE.getTourBean(meteringPointBean.getTourId().get());
                // Both counters drop by one only when the removed point was done, so 5 done of 8
                // becomes 4 of 7. The tour model is changed here, and the bean properties are
                // changed on the UI thread.
                if (meteringPointBean.getDone().get().isDone()) {
                    if (tourBean != null) {
                        Tour tour = tourBean.getTour();
                        final int meteringPointIsDoneCounter = tour.getMeteringPointIsDoneCounter() - 1;
                        final int meteringPointCounter = tour.getMeteringPointCounter() - 1;
                        tour.setMeteringPointIsDoneCounter(meteringPointIsDoneCounter);
                        tour.setMeteringPointCounter(meteringPointCounter);
                        UiThreadUtil.INSTANCE.runInUi(() -> {
                            tourBean.getMeteringPointIsDoneCount().set(meteringPointIsDoneCounter);
                            tourBean.getPointTotalCount().set(meteringPointCounter);
                        });
                    }
                }
                try {
                    final List<Long> ids = new ArrayList<>();
                    ids.add(databaseId);
                    final List<MeteringPointAction> deleteActions = new ArrayList<>();
                    // Children that have a storage id and name this point as parent are deleted
                    // from the database and the cache, and their ids join the bulk delete. Other
                    // children return to the old bean when it exists and is not itself a child;
                    // with no such old bean they are neither deleted nor moved.
                    for (MeteringPoint elt : meteringPointBean.getMeteringPoint().getChildDevices()) {
                        if (StringUtils.isNotEmpty(elt.getMeterStorageId()) && databaseId == elt.getParentId()) {
                            long childId = elt.getId();
                            ServicesImpl.INSTANCE.getTourService().deleteMeteringPoint(childId);
                            BeanFactory.INSTANCE.removeMeteringPointBean(childId);
                            ids.add(Long.valueOf(childId));
                        } else if (oldBean != null && oldBean.getIsChild().not().get()) {
                            // move the child back to the old parent device
                            MeteringPointBean bean = BeanFactory.INSTANCE.createMeteringPointBean(elt);
                            oldBean.getChildDevices().add(bean);
                            oldBean.getMeteringPoint().getChildDevices().add(elt);
                            elt.setParentId(oldBean.getIndex().get());
                            // A returned child loses its progress: its done flag is false, every
                            // action is marked unsucceeded with no date, and actions from the
                            // INTERNAL source are removed. The list is cleared for each child, so
                            // it only holds that child's actions.
                            elt.setDone(false);
                            bean.getDone().set(EnumDone.NOT_DONE);
                            deleteActions.clear();
                            for (MeteringPointAction action : elt.getDeviceActions().values()) {
                                action.setSucceed(false);
                                action.setActionDate(null);
                                // only delete the internal
                                if (StringUtils.equals(action.getSource(), EnumActionSource.INTERNAL.name())) {
                                    deleteActions.add(action);
                                }
                            }
                            // Removal happens after the loop over values(), so the map is not
                            // changed while it is iterated. remove(key, value) drops an entry only
                            // while it still maps to that same action.
                            for (MeteringPointAction action : deleteActions) {
                                elt.getDeviceActions().remove(action.getActionType(), action);
                            }
                            // The old parent is saved once per returned child, each time with all
                            // the children moved so far.
                            ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(oldBean.getMeteringPoint());
                        }
                    }
                    // Deletes the temporary point together with its own children collected above.
                    ServicesImpl.INSTANCE.getTourService().deleteMeteringPoints(ids);
                    if (tourBean != null) {
                        // The tour is reloaded from the database and copied into the tour bean, so
                        // its counts and lists match the stored state.
                        final Tour tourById = ServicesImpl.INSTANCE.getTourService().getTourById(tourBean.getIndex().get(), true, true);
                        tourBean.setAll(tourById);
                    }
                } catch (PersistencyException e) {
                    LOG.error("Cannot delete metering point from database.", e);
                } catch (BeanFactoryCachingException e) {
                    LOG.error("Cannot set tour bean with tour load from db.", e);
                } finally {
                    // Runs whether or not deletion succeeded. The bean and its point are detached
                    // from the tour, and the cache removal is repeated as the last step after the
                    // reload.
                    if (tourBean != null) {
                        tourBean.getMeteringPoints().remove(meteringPointBean);
                        tourBean.getTour().getMeteringPoint().remove(meteringPointBean.getMeteringPoint());
                    }
                    // remove anyway the temp metering point bean
                    BeanFactory.INSTANCE.removeMeteringPointBean(databaseId);
                }
            }
        }
    }

    /**
     * Applies the tour-wide check only in a new-device workflow with a bean. In installation
     * ("I"), a serial equal to the bean's own serial or OSN is not checked, so entering the
     * device's own number passes; in other actions every serial is checked. Boolean.parseBoolean
     * accepts only "true", ignoring case.
     */
    public boolean serialAlreadyExist(String meterSerialNumber, MeteringPointBean newBean, Session session) {
        // check the serial number against the tour, in installation only if it differs from the device's serial number
        if (newBean != null && Boolean.parseBoolean(session.get("newDeviceWorkflow"))
            && (!"I".equals(session.get("deviceAction"))
            || !newBean.getMeterSerialNumberOrOsn().get().equals(meterSerialNumber))) {
            return serialAlreadyExist(meterSerialNumber, newBean.getTourId().get());
        }
        return false;
    }

    /**
     * Matches, ignoring case, each point's serial or OSN in the tour and its direct children's
     * serial numbers; deeper descendants are not examined. "ab12" matches a point shown as "AB12".
     * A tour bean must be cached for the id.
     */
    public boolean serialAlreadyExist(String meterSerialNumber, long tourId) {
        TourBean tourBean = BeanFactory.INSTANCE.getTourBean(tourId);
        for (MeteringPointBean elt : tourBean.getMeteringPoints()) {
            if (StringUtils.equalsIgnoreCase(elt.getMeterSerialNumberOrOsn().get(), meterSerialNumber)) {
                return true;
            }
            for (MeteringPoint child : elt.getMeteringPoint().getChildDevices()) {
                if (StringUtils.equalsIgnoreCase(child.getMeterSerialNumber(), meterSerialNumber)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same matching as the tour check, but over every started tour of the running view.
     * It only applies in a new-device workflow outside installation and gives false otherwise.
     */
    public boolean serialStillExist(String serialNumber, Session session) {
        // Only check this for new devices and when not in install workflow
        if (Boolean.parseBoolean(session.get("newDeviceWorkflow"))
            && !"I".equals(session.get("deviceAction"))) {
            for (TourBean tourBean : ControllerHelper.INSTANCE.getViewRunningController().getStartedTours()) {
                for (MeteringPointBean elt : tourBean.getMeteringPoints()) {
                    if (StringUtils.equalsIgnoreCase(elt.getMeterSerialNumberOrOsn().get(), serialNumber)) {
                        return true;
                    }
                    for (MeteringPoint child : elt.getMeteringPoint().getChildDevices()) {
                        if (StringUtils.equalsIgnoreCase(child.getMeterSerialNumber(), serialNumber)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets "DeviceType" only when the feature type is UNKNOWN, from the child structure. No
     * children gives "radioDevice"; children and being a child gives "simpleMeter"; children and a
     * device id starting with "X", the prefix from generateManualDeviceId, gives "simpleMeter";
     * any other parent gives "allInOneDevice". Other feature types leave the key as it was. The
     * session must hold a bean.
     */
    public void setDeviceType(Session session) {
        final MeteringPointBean meteringPointBean = session.getMeteringPointBean();
        if (EnumDeviceFeatureType.UNKNOWN == meteringPointBean.getDeviceFeatureType().get()) {
            final boolean noChilds = meteringPointBean.getMeteringPoint().getChildDevices().size() <= 0;
            final boolean isChild = meteringPointBean.getIsChild().get();
            if (noChilds) {
                session.set("DeviceType", "radioDevice");
            } else {
                if (isChild) {
                    session.set("DeviceType", "simpleMeter");
                } else if (meteringPointBean.getMeterDeviceId().getValue().startsWith("X")) {
                    // simple meter as a DIN-Rail parent
                    session.set("DeviceType", "simpleMeter");
                } else {
                    session.set("DeviceType", "allInOneDevice");
                }
            }
        }
    }

    /**
     * Turns the next button back into the message-box next label, refreshed for the current
     * navigation and UI mode, and hides the right bar. Only with mpointNeeded does it also reset
     * and go to navigation. Without a right navigation bar nothing happens.
     */
    public void doFinish(final IWorkflowManager manager, final boolean mpointNeeded) {
        final WorkflowManagerNavRight nav = manager.getNavRight();
        if (nav != null) {
            final NavigationButton navNext = nav.getNavRightButtonNext();
            navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
            navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
            manager.setRightBarVisible(false);
            if (mpointNeeded) {
                try {
                    manager.reset();
                    ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.NAVIGATION);
                } catch (Exception e) {
                    LOG.error("Cannot reset manager and to back to navigation screen.", e);
                }
            }
        }
    }

    /**
     * True for an empty step history as well as for exactly one step.
     */
    public boolean isFirstWorkflowStep(final IWorkflowManager manager) {
        return manager.getLastSteps().size() <= 1;
    }

    /**
     * Collects every descendant of the bean, not only its direct children, before showing the
     * chooser. A null bean does nothing.
     */
    public void chooseMPointView(
        final MeteringPointBean newMeteringPointBean,
        Session session,
        final ISelectedMeteringPointBeanCallback callback,
        final String actionText
    ) {
        if (newMeteringPointBean != null) {
            ObservableList<MeteringPointBean> allBeans = FXCollections.observableArrayList();
            ObservableList<MeteringPointBean> childs = newMeteringPointBean.getChildDevices();
            addAllChilds(allBeans, childs);
            chooseMPointView(newMeteringPointBean, session, callback, allBeans, actionText);
        }
    }

    /**
     * Depth-first, with each child before its own children: children A (holding A1) and B give A,
     * A1, B. The child tree must have no cycles, since nothing marks visited beans.
     */
    private void addAllChilds(ObservableList<MeteringPointBean> allBeans, ObservableList<MeteringPointBean> childs) {
        for (MeteringPointBean child : childs) {
            allBeans.add(child);
            addAllChilds(allBeans, child.getChildDevices());
        }
    }

    /**
     * Calls back at once with the bean when it has no direct children, or in the
     * "twoWaySelectionStep" action when it is a 1-wire MIU. Otherwise it shows a modal with one
     * button for the bean and one for each entry of childs; the empty check looks at the bean's
     * own children, not at childs. Choosing closes the modal, stores the choice and its static
     * device data in the session, and calls selected on the UI thread.
     */
    @SuppressWarnings({"PMD.CollapsibleIfStatements", "PMD.NPathComplexity", "PMD.CyclomaticComplexity"})
    public void chooseMPointView(
        final MeteringPointBean newMeteringPointBean,
        Session session,
        final ISelectedMeteringPointBeanCallback callback,
        final List<MeteringPointBean> childs,
        final String actionText
    ) {
        if (newMeteringPointBean != null) {
            if (newMeteringPointBean.getChildDevices().isEmpty()) {
                // there is no child, so the parent is needed
                callback.selected(newMeteringPointBean);
            } else if (session != null
                && "twoWaySelectionStep".equals(session.get("deviceAction"))
                && isMiu1Wire(newMeteringPointBean)) {
                callback.selected(newMeteringPointBean);
            } else {
                final GridPane root = new GridPane();
                root.setPadding(new Insets(50, 50, 50, 50));
                if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
                    root.setHgap(100);
                } else {
                    root.setHgap(30);
                }
                root.setVgap(30);
                // Handheld mode shows one column of buttons labelled with the serial. Other modes
                // show the serial as a label in column 0 and a button with actionText in column 1.
                final boolean isLight = ThemeManager.INSTANCE.getUiMode() == EnumUiMode.HANDHELD;
                final Map<MeteringPointBean, IDeviceStaticData> configDeviceList = new HashMap<>();
                String action = "";
                if (session != null) {
                    // When there is a session, its "configDeviceList" object must be present,
                    // since putAll rejects a null map. The buttons read their static data from
                    // this copy.
                    Map<MeteringPointBean, IDeviceStaticData> list = (Map<MeteringPointBean, IDeviceStaticData>)session.getObject("configDeviceList");
                    configDeviceList.putAll(list);
                    action = session.get("deviceAction");
                }

                // containsAny is true when the action text contains "C" anywhere, which already
                // covers "C_READ_LOG"; a null action gives false.
                final boolean isConfigWorkflow = StringUtils.containsAny(action, "C", "C_READ_LOG");

                // In a configuration workflow only devices listed in the config map get a button,
                // the bean itself included. In other workflows every device is offered.
                if (!isConfigWorkflow || configDeviceList.containsKey(newMeteringPointBean)) {
                    final Button parentButton = new TouchButton();
                    if (isLight) {
                        parentButton.setText(newMeteringPointBean.getMeterSerialNumberOrOsnSub().get());
                        parentButton.setPrefHeight(50);
                        parentButton.setMinWidth(200);
                        GridPane.setColumnIndex(parentButton, 0);
                    } else {
                        final Label lblParentSerialNr = new Label(newMeteringPointBean.getMeterSerialNumberOrOsnSub().get());
                        lblParentSerialNr.setId("lblParentSerialNr1"); // NOPMD: this in the correct way to set it
                        GridPane.setColumnIndex(lblParentSerialNr, 0);
                        GridPane.setRowIndex(lblParentSerialNr, 0);
                        root.getChildren().add(lblParentSerialNr);
                        lblParentSerialNr.setAlignment(Pos.CENTER_RIGHT);
                        parentButton.setText(actionText);
                        parentButton.setPrefSize(140, 40);
                        GridPane.setColumnIndex(parentButton, 1);
                    }
                    parentButton.setId("parentButton1"); // NOPMD: this in the correct way to set it
                    GridPane.setRowIndex(parentButton, 0);
                    root.getChildren().add(parentButton);
                    parentButton.setOnAction((ActionEvent e) -> {
                        ControllerHelper.INSTANCE.getMainController().closeModal();
                        if (session != null) {
                            session.setMeteringPointBean(newMeteringPointBean);
                            // A device missing from the map stores null as its static data.
                            session.setObject("deviceModelStaticData", configDeviceList.get(newMeteringPointBean));
                        }
                        // The callback runs later on the UI thread, after the modal has been
                        // closed.
                        UiThreadUtil.INSTANCE.runLater(
                            () -> callback.selected(newMeteringPointBean)
                        );
                    });
                }

                // Rows start at 1, below the bean's row. i only advances for shown children, so
                // rows and ids stay contiguous when config filtering skips some.
                int i = 1;
                for (final MeteringPointBean child : childs) {
                    if (isConfigWorkflow && !configDeviceList.containsKey(child)) {
                        continue;
                    }
                    final Button childButton = new TouchButton();
                    if (isLight) {
                        childButton.setPrefHeight(50);
                        childButton.setMinWidth(200);
                        // Mnemonic parsing is off, so an underscore in a serial is shown as text.
                        childButton.setMnemonicParsing(false);
                        childButton.setText(child.getMeterSerialNumberOrOsnSub().get());
                        GridPane.setColumnIndex(childButton, 0);
                    } else {
                        final Label lblChildSerialNr = new Label(child.getMeterSerialNumberOrOsnSub().get());
                        lblChildSerialNr.setId("lblChildSerialNr" + i); // NOPMD: this in the correct way to set it
                        GridPane.setColumnIndex(lblChildSerialNr, 0);
                        GridPane.setRowIndex(lblChildSerialNr, i);
                        root.getChildren().add(lblChildSerialNr);
                        childButton.setText(actionText);
                        childButton.setPrefSize(140, 40);
                        GridPane.setColumnIndex(childButton, 1);
                    }
                    childButton.setId("childButton" + i); // NOPMD: this in the correct way to set it
                    GridPane.setRowIndex(childButton, i++);
                    root.getChildren().add(childButton);
                    childButton.setOnAction((ActionEvent e) -> {
                        ControllerHelper.INSTANCE.getMainController().closeModal();
                        if (session != null) {
                            session.setMeteringPointBean(child);
                            session.setObject("deviceModelStaticData", configDeviceList.get(child));
                        }
                        UiThreadUtil.INSTANCE.runLater(
                            () -> callback.selected(child)
                        );
                    });
                }
                // The message box's only button cancels: it closes the modal and reports cancel to
                // the callback without touching the session.
                final GenericMessageBox genericMessageBox = new GenericMessageBox(false,
                    new ButtonDesc(event -> {
                        ControllerHelper.INSTANCE.getMainController().closeModal();
                        callback.cancel();
                    }, "button-cancel", EnumLangData.BUTTON_CANCEL));
                genericMessageBox.setContent(root);
                root.setAlignment(Pos.CENTER);
                ControllerHelper.INSTANCE.getMainController().showModal(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.CHOOSE_POINT),
                    genericMessageBox.getNode(),
                    false
                );
            }
        }
    }

    /**
     * The setting is read on every call, so a changed setting applies to the next label built. An
     * IOException is logged and hides invalid values.
     */
    private boolean showInvalid() {
        boolean showInvalidValue = false;
        try {
            final DisplaySettingsParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
            showInvalidValue = config.isShowInvalidValue();
        } catch (IOException e) {
            LOG.error("Cannot load display settings parameter.", e);
        }
        return showInvalidValue;
    }

    /**
     * True only when the bean's device key property exists and holds "miu-1-wire"; a null bean
     * gives false.
     */
    private boolean isMiu1Wire(MeteringPointBean newMeteringPointBean) {
        return newMeteringPointBean != null && newMeteringPointBean.getMeterDeviceKey() != null
            ? "miu-1-wire".equals(newMeteringPointBean.getMeterDeviceKey().get()) : false;
    }
}
