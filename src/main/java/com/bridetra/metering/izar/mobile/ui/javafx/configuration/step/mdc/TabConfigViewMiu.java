/*
 * Builds a read-only configuration tab from an uplink reading and a configuration reading for one
 * metering point, plus two selectors for the due date day and hour that can be read back or
 * changed. The constructor stores both readings and the metering point, then appends four titled
 * blocks in a fixed order: device identification, reception date and time, connected meter, and
 * due date. Each block gets its own padded grid from getGridPane, with labels in column 0 and
 * fields in column 1. The due date selectors are preset from a hex payload in the configuration
 * reading, shifted by the local time-zone offset.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchHourMinuteTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithUnit;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarDatePicker;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumTimeParams;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.EnumStellaParameterTasks;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javafx.geometry.Insets;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import javax.measure.Unit;

/**
 * Tab element whose panel node is this flow pane itself, so the blocks added in the constructor
 * flow in the order they are appended.
 */
@KeepName
@KeepClassMemberNames
public final class TabConfigViewMiu extends ConstrainedFlowPane implements ITabElement {
    /**
     * Style class added to every value field and text area so they share one look; the connected
     * meter's alarm label is the only label that also gets CSS_STYLE_LABEL.
     */
    private static final String CSS_STYLE_FIELD = "parameter-field";
    private static final String CSS_STYLE_LABEL = "parameter-label";

    /**
     * Set only by init() and reported by isInitialized(); nothing in this class clears it again.
     */
    private boolean initialized;
    /** Device name */
    private final TouchTextField deviceNameMiu = new TouchTextField(false);
    /** Meter device ID */
    private final TouchTextField meterDeviceIdMiu = new TouchTextField(false);
    /** Manufacturer */
    private final TouchTextField manufacturer = new TouchTextField(false);
    /** Device type */
    private final TouchTextField deviceType = new TouchTextField(false);
    /** Firmware version */
    private final TouchTextField firmwareVersion = new TouchTextField(false);
    /** Hardware version */
    private final TouchTextField hardwareVersion = new TouchTextField(false);
    /** Alarm */
    private final TextArea alarmsMiu = new TextArea();

    /** Current date */
    private final IzarDatePicker date = new IzarDatePicker();
    /** Current time */
    private final TouchHourMinuteTextField time = new TouchHourMinuteTextField(false);

    /** Meter device ID */
    private final TouchTextField meterDeviceIdMeter = new TouchTextField(false);
    /** Device name */
    private final TouchTextField deviceNameMeter = new TouchTextField(false);
    /** Volume */
    private final TouchTextFieldWithUnit volume = new TouchTextFieldWithUnit(false);
    /** Due date day */
    private final IzarComboBox<Integer> dueDateDay = new IzarComboBox<>();
    /**
     * Offers hours 0 to 23 and is left editable, unlike the read-only fields; its selection is
     * what getDueDateHour returns.
     */
    private final IzarComboBox<Integer> dueDateHour = new IzarComboBox<>();

    /**
     * Newline-separated translated alarm texts decoded from the connected meter's error flags;
     * filled only when that measurement exists.
     */
    private final TextArea alarmsMeter = new TextArea();
    /**
     * Volume from the first history entry of the second measurement source, labelled with that
     * entry's timestamp instead of a translated caption.
     */
    private final TouchTextFieldWithUnit dueDateVolume = new TouchTextFieldWithUnit(false);

    /**
     * Source of identification, firmware, hardware, device states, connected meter values and due
     * date history.
     */
    private final AbstractReadingData<AbstractFrameDesc, ISemanticValue> upLink;
    /**
     * Supplies the reception instant for the date and time block and the manufacturer-specific
     * payload for the due date preset.
     */
    private final AbstractReadingData<AbstractFrameDesc, ISemanticValue> config;
    /**
     * Provides the device key for time labels and, through its first child device, the connected
     * meter's name key and error decoding key.
     */
    private final MeteringPoint mp;

    /**
     * All readings must be non-null; the block builders dereference them without checks.
     */
    public TabConfigViewMiu(AbstractReadingData<AbstractFrameDesc, ISemanticValue> upLinkData, AbstractReadingData<AbstractFrameDesc, ISemanticValue> configData, MeteringPoint meteringPoint) {
        this.upLink = upLinkData;
        this.config = configData;
        this.mp = meteringPoint;

        // Fixed node id, presumably used by stylesheets to address this pane.
        setId("mainPane");
        setVgap(10);
        setHgap(10);
        setPadding(new Insets(10, 10, 10, 10));
        // Call order sets display order, because each builder appends its BlockWidget to the
        // children of this pane.
        addDeviceIdentification();
        addDateTimeWidget();
        addConnectedMeter();
        addDueDateWidget();
    }

    /**
     * Fills the first block from the uplink frame description and its main current measurement.
     * Name, serial number, manufacturer, device type and alarm rows are always added; firmware and
     * hardware rows only when those values exist. rowIndex advances only after a row is added, so
     * skipped rows leave no gaps.
     */
    private void addDeviceIdentification() {
        int rowIndex = 0;
        BlockWidget generalInfo = new BlockWidget();
        generalInfo.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumConfigUiLangData.DEVICEDATA_GROUP_NAME));
        getChildren().add(generalInfo);
        ConfigurationGridPane gridPaneMiu = getGridPane(generalInfo);
        final AbstractFrameDesc frameDescription = upLink.getFrameDescription();

        // device name
        ConfigurationText deviceNameMiuLabel = new ConfigurationText();
        deviceNameMiuLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumConfigUiLangData.DEVICEDATA_DEVICE_NAME));
        deviceNameMiuLabel.addGrowListener(gridPaneMiu, 0, rowIndex);
        // The meter name from the frame is used as a translation key, not shown as raw text.
        deviceNameMiu.setText(I18nManager.INSTANCE.getMessage("/i18n/deviceDefinitions/deviceDefinitions", frameDescription.getMeterName()));
        deviceNameMiu.setEditable(false);
        deviceNameMiu.getStyleClass().add(CSS_STYLE_FIELD);
        gridPaneMiu.add(deviceNameMiu, 1, rowIndex++);

        // meter device ID
        ConfigurationText meterIdMiuLabel = new ConfigurationText();
        meterIdMiuLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_SERIALNO.getI18NKey()));
        meterIdMiuLabel.addGrowListener(gridPaneMiu, 0, rowIndex);
        // The serial shown is the device id taken from the EUI-64 built from the meter id's uid.
        meterDeviceIdMiu.setText((new IzarEui64(frameDescription.getMeterId().getUid()).getEui64().getDeviceId()));
        meterDeviceIdMiu.setEditable(false);
        meterDeviceIdMiu.getStyleClass().add(CSS_STYLE_FIELD);
        gridPaneMiu.add(meterDeviceIdMiu, 1, rowIndex++);

        // manufacturer
        ConfigurationText manufacturerLabel = new ConfigurationText();
        manufacturerLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_MANUFACTURER.getI18NKey()));
        manufacturerLabel.addGrowListener(gridPaneMiu, 0, rowIndex);
        manufacturer.setText(frameDescription.getManufacturerName());
        manufacturer.setEditable(false);
        manufacturer.getStyleClass().add(CSS_STYLE_FIELD);
        gridPaneMiu.add(manufacturer, 1, rowIndex++);

        // device type
        ConfigurationText deviceTypeLabel = new ConfigurationText();
        deviceTypeLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_TYPE.getI18NKey()));
        deviceTypeLabel.addGrowListener(gridPaneMiu, 0, rowIndex);
        // Shows the medium's toString output as it is, without translation.
        deviceType.setText(frameDescription.getDeviceMedium().toString());
        deviceType.setEditable(false);
        deviceType.getStyleClass().add(CSS_STYLE_FIELD);
        gridPaneMiu.add(deviceType, 1, rowIndex++);

        // firmware version
        Measurement<? extends ISemanticValue> mainMeasurement = upLink.getMeasurementsCurrent(upLink.getMainMeasurementSource());
        if (mainMeasurement != null) {
            // The firmware value is expected as a string measurement; a value of another
            // measurement type would make this cast throw ClassCastException.
            MeasurementString<?> measurementFirmware = (MeasurementString<?>) mainMeasurement.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.FIRMWARE_VERSION).getUid());
            if (measurementFirmware != null) {
                ConfigurationText firmwareVersionLabel = new ConfigurationText();
                firmwareVersionLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.SOFTWARE_VERSION.getI18NKey()));
                firmwareVersionLabel.addGrowListener(gridPaneMiu, 0, rowIndex);
                firmwareVersion.setText(measurementFirmware.getValue());
                firmwareVersion.setEditable(false);
                firmwareVersion.getStyleClass().add(CSS_STYLE_FIELD);
                gridPaneMiu.add(firmwareVersion, 1, rowIndex++);
            }
        }
        // hardware version
        if (mainMeasurement != null) {
            // Hardware version is read as a number measurement and shown through its toString.
            MeasurementNumber<?> measurementHardware = (MeasurementNumber<?>) mainMeasurement.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.HARDWARE_VERSION).getUid());
            if (measurementHardware != null) {
                ConfigurationText hardwareVersionLabel = new ConfigurationText();
                hardwareVersionLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.HARDWARE_VERSION.getI18NKey()));
                hardwareVersionLabel.addGrowListener(gridPaneMiu, 0, rowIndex);
                hardwareVersion.setText(measurementHardware.getValue().toString());
                hardwareVersion.setEditable(false);
                hardwareVersion.getStyleClass().add(CSS_STYLE_FIELD);
                gridPaneMiu.add(hardwareVersion, 1, rowIndex++);
            }
        }
        // alarms / error codes
        ConfigurationText alarmsLabel = new ConfigurationText();
        alarmsLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.VALUES_SPEC_ALARM.getI18NKey()));
        alarmsLabel.addGrowListener(gridPaneMiu, 0, rowIndex);

        // Each device state's error code becomes one translated line ending in a newline; with no
        // measurement or no states the area stays empty but is still shown.
        StringBuilder sbMiuAlarms = new StringBuilder();
        if (mainMeasurement != null) {
            Set<DeviceErrorDesc> deviceStates = mainMeasurement.getDeviceStates();
            if (deviceStates != null && !deviceStates.isEmpty()) {
                for (DeviceErrorDesc deviceErrorDesc : deviceStates) {
                    sbMiuAlarms.append(I18nManager.INSTANCE.getMessage("/i18n/alarmDefinitions/alarmDefinitions", deviceErrorDesc.getErrorCode())).append('\n');
                }
            }
        }
        alarmsMiu.setText(sbMiuAlarms.toString());

        alarmsMiu.setEditable(false);
        alarmsMiu.setWrapText(true);
        alarmsMiu.getStyleClass().add(CSS_STYLE_FIELD);
        gridPaneMiu.add(alarmsMiu, 1, rowIndex++);
    }

    /**
     * Shows when the configuration message was received, split into a read-only date picker in row
     * 0 and a time field in row 1.
     */
    private void addDateTimeWidget() {
        BlockWidget dateTime = new BlockWidget();
        dateTime.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumConfigUiLangData.GROUP_TIME));
        getChildren().add(dateTime);
        ConfigurationGridPane gridDateTime = getGridPane(dateTime);

        // Epoch milliseconds, interpreted below in the default time zone through
        // Calendar.getInstance().
        long receptionInstant = this.config.getRawMessage().getReceptionInstant();

        ConfigurationText dateLabel = new ConfigurationText();
        // The time labels are translated per device type, keyed by the metering point's device
        // key.
        dateLabel.setText(I18nManager.INSTANCE.getMessage(EnumTimeParams.CURRENT_DATE, mp.getMeterDeviceKey()));
        dateLabel.addGrowListener(gridDateTime, 0, 0);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(receptionInstant);

        // Calendar months start at 0 and LocalDateTime months at 1, hence the +1: January is 0 in
        // Calendar and becomes 1 here. Seconds are dropped, and only the date part is used.
        LocalDateTime of = LocalDateTime.of(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH), instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE));

        date.setValue(of.toLocalDate());
        date.setEditable(false);
        gridDateTime.add(date, 1, 0);

        ConfigurationText dateTimeLabel = new ConfigurationText();
        dateTimeLabel.setText(I18nManager.INSTANCE.getMessage(EnumTimeParams.CURRENT_TIME, mp.getMeterDeviceKey()));
        dateTimeLabel.addGrowListener(gridDateTime, 0, 1);
        // The time field takes the same Calendar, so date and time both come from one reception
        // instant.
        time.setTime(instance);
        time.setEditable(false);
        gridDateTime.add(time, 1, 1);
    }

    /**
     * Builds the connected meter block from the uplink's second measurement source and the
     * metering point's first child device. List.get throws IndexOutOfBoundsException if the uplink
     * has fewer than two sources or the metering point has no child devices.
     */
    private void addConnectedMeter() {
        int rowIndex = 0;

        MeasurementSource src = upLink.getMeasurementSources().get(1);
        Measurement<? extends ISemanticValue> mesCurMeter = upLink.getMeasurementsCurrent(src);

        BlockWidget meterInfo = new BlockWidget();
        meterInfo.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumConfigUiLangData.GROUP_CONNECTED_METER));
        getChildren().add(meterInfo);
        ConfigurationGridPane gridPaneMeter = getGridPane(meterInfo);

        ConfigurationText deviceNameMeterLabel = new ConfigurationText();
        deviceNameMeterLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumConfigUiLangData.DEVICEDATA_DEVICE_NAME));
        deviceNameMeterLabel.addGrowListener(gridPaneMeter, 0, rowIndex);
        // The child's device key serves both as the translation key for the displayed name and,
        // further down, as the key for decoding error flags.
        String meterDeviceKey = mp.getChildDevices().get(0).getMeterDeviceKey();
        deviceNameMeter.setText(I18nManager.INSTANCE.getMessage("/i18n/deviceDefinitions/deviceDefinitions", meterDeviceKey));

        deviceNameMeter.setEditable(false);
        deviceNameMeter.getStyleClass().add(CSS_STYLE_FIELD);
        gridPaneMeter.add(deviceNameMeter, 1, rowIndex++);

        ConfigurationText meterIdLabel = new ConfigurationText();
        meterIdLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_SERIALNO.getI18NKey()));
        meterIdLabel.addGrowListener(gridPaneMeter, 0, rowIndex);

        // Without a current measurement for the second source, only the name row and the serial
        // label are shown.
        if (mesCurMeter != null) {
            AbstractMeasurementData<? extends ISemanticValue> osNumberMeasurement = mesCurMeter.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.OSNUMBER).getUid());
            if (osNumberMeasurement != null) {
                // The serial (OS number) is expected as a string measurement.
                String osNumber = ((MeasurementString<?>) osNumberMeasurement).getValue();
                meterDeviceIdMeter.setText(osNumber);
                meterDeviceIdMeter.setEditable(false);
                meterDeviceIdMeter.getStyleClass().add(CSS_STYLE_FIELD);
                gridPaneMeter.add(meterDeviceIdMeter, 1, rowIndex++);
            }

            AbstractMeasurementData<? extends ISemanticValue> measurementVolume = mesCurMeter.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME).getUid());
            // Volume is shown only when present and flagged valid; value and unit come from the
            // quantity inside the measurement.
            if (measurementVolume != null && measurementVolume.isValidValue()) {
                double value = ((MeasurementQuantity<?, ?>) measurementVolume).getValue().getValue().doubleValue();
                Unit<?> unit = ((MeasurementQuantity<?, ?>) measurementVolume).getValue().getUnit();

                ConfigurationText volumeLabel = new ConfigurationText();
                volumeLabel.setText(DetailHelper.INSTANCE.getTranslationForSemanticId(EnumDictionaryKey.VALUES_VOLUME_MAIN, new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME).getUid()));
                volumeLabel.addGrowListener(gridPaneMeter, 0, rowIndex);

                volume.setEditable(false);
                volume.getStyleClass().add(CSS_STYLE_FIELD);
                // Double.toString shows 12.5 as "12.5"; very large or very small magnitudes switch
                // to exponent notation, such as "1.0E7" for ten million.
                volume.setValue(Double.toString(value));
                volume.setUnit(unit.toString());

                gridPaneMeter.add(volume, 1, rowIndex++);
            }

            AbstractMeasurementData<? extends ISemanticValue> measurementErrorFlags = mesCurMeter.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS).getUid());
            if (measurementErrorFlags != null) {
                // The flags arrive as a number and are handled as a long bit field.
                long errorFlagsLong = ((MeasurementNumber<?>) measurementErrorFlags).getValue().longValue();

                ConfigurationText alarmsLabelMeter = new ConfigurationText();
                alarmsLabelMeter.setText(I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.VALUES_SPEC_ALARM.getI18NKey()));
                alarmsLabelMeter.getStyleClass().add(CSS_STYLE_LABEL);
                alarmsLabelMeter.addGrowListener(gridPaneMeter, 0, rowIndex);

                // The long is turned into bytes and decoded against the child device's key into a
                // list of error descriptions, one translated line each.
                List<DeviceErrorDesc> errorDescs = ErrorHelper.INSTANCE.determineInfoCode(ErrorHelper.toByteArray(errorFlagsLong), mp.getChildDevices().get(0).getMeterDeviceKey());
                StringBuilder sbMeterAlarms = new StringBuilder();
                for (DeviceErrorDesc deviceErrorDesc : errorDescs) {
                    sbMeterAlarms.append(I18nManager.INSTANCE.getMessage("/i18n/alarmDefinitions/alarmDefinitions", deviceErrorDesc.getErrorCode())).append('\n');
                }
                alarmsMeter.setText(sbMeterAlarms.toString());
                alarmsMeter.setEditable(false);
                alarmsMeter.setWrapText(true);
                alarmsMeter.getStyleClass().add(CSS_STYLE_FIELD);
                gridPaneMeter.add(alarmsMeter, 1, rowIndex++);
            }
        }
    }

    /**
     * Builds the due date block: an optional history volume row, then a day selector and an hour
     * selector, preset from the configuration reading when it carries a manufacturer-specific
     * payload.
     */
    private void addDueDateWidget() {
        int rowIndex = 0;

        // Offset of the default zone at the current instant, not at the reception or due date, so
        // the shift applied below uses whichever daylight saving state is in force now.
        TimeZone timeZone = TimeZone.getDefault();
        int secondsOffset = timeZone.getOffset(new Date().getTime()) / 1000;
        // Integer division truncates: a +5:30 zone gives 19800 s and thus 5 hours, and a -3:30
        // zone gives -3.
        int hoursOffset = secondsOffset / 3600;

        BlockWidget meterInfo = new BlockWidget();
        meterInfo.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumConfigUiLangData.GROUP_DUE_DATE));
        getChildren().add(meterInfo);
        ConfigurationGridPane gridPaneDueDate = getGridPane(meterInfo);

        MeasurementSource src = upLink.getMeasurementSources().get(1);
        List<Measurement<ISemanticValue>> measurementsHistory = upLink.getMeasurementsHistory(src);
        // Only the first history entry is used; with no history the volume row is skipped and the
        // day selector takes row 0.
        if (measurementsHistory != null && !measurementsHistory.isEmpty()) {
            Measurement<ISemanticValue> mesHis = measurementsHistory.get(0);
            AbstractMeasurementData<? extends ISemanticValue> dueDateVolumeMeasurement = mesHis.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME).getUid());
            if (dueDateVolumeMeasurement != null && dueDateVolumeMeasurement.isValidValue()) {

                ConfigurationText dueDateVolumeLabel = new ConfigurationText();
                dueDateVolumeLabel.addGrowListener(gridPaneDueDate, 0, rowIndex);
                // Label text is the history entry's timestamp formatted by DateTimePointFormat
                // with its style argument 3.
                dueDateVolumeLabel.setText(DateTimePointFormat.INSTANCE.format(mesHis.getTimePoint().getTimeInMillis(), 3));

                dueDateVolume.setEditable(false);
                dueDateVolume.getStyleClass().add(CSS_STYLE_FIELD);

                gridPaneDueDate.add(dueDateVolume, 1, rowIndex++);
                dueDateVolume.setUnit(((MeasurementQuantity<?, ?>) dueDateVolumeMeasurement).getValue().getUnit().toString());
                dueDateVolume.setValue(((MeasurementQuantity<?, ?>) dueDateVolumeMeasurement).getValue().getValue().toString());
            }
        }

        ConfigurationText dueDateDayLabel = new ConfigurationText();
        dueDateDayLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/common/common", EnumStellaParameterTasks.DUE_DATE_DAY));
        dueDateDayLabel.addGrowListener(gridPaneDueDate, 0, rowIndex);

        // Days stop at 28, so the choice is valid in every month.
        for (int i = 1; i <= 28; i++) {
            dueDateDay.getItems().add(i);
        }
        // Numeric comparator so the items order as integers.
        dueDateDay.setComparator((o1, o2) -> Integer.compare(o1, o2));
        gridPaneDueDate.add(dueDateDay, 1, rowIndex++);

        ConfigurationText dueDateHourLabel = new ConfigurationText();
        dueDateHourLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/common/common", EnumStellaParameterTasks.DUE_DATE_HOUR));
        dueDateHourLabel.addGrowListener(gridPaneDueDate, 0, rowIndex);

        for (int i = 0; i <= 23; i++) {
            dueDateHour.getItems().add(i);
        }
        dueDateHour.setComparator((o1, o2) -> Integer.compare(o1, o2));

        gridPaneDueDate.add(dueDateHour, 1, rowIndex++);

        // Preset stays unset when the configuration reading has no main current measurement or no
        // manufacturer-specific value.
        Measurement<? extends ISemanticValue> configMeasurement = this.config.getMeasurementsCurrent(this.config.getMainMeasurementSource());
        if (configMeasurement != null) {
            AbstractMeasurementData<? extends ISemanticValue> measurementData = configMeasurement.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC).getUid());
            if (measurementData != null) {
                String configStringData = ((MeasurementString<?>) measurementData).getValue();

                // The slice from 0 to 1 is parsed as hex for the day and the slice from 1 to 2 for
                // the hour; if the first slice reads "0F", the day is 15.
                HexString configHexStringData = new HexString(configStringData);
                int configDay = Integer.parseInt(configHexStringData.getSlice(0, 1).toString(), 16);
                int configHour = Integer.parseInt(configHexStringData.getSlice(1, 2).toString(), 16);

                // shift the configured hour into local time, wrapping the day when crossing midnight
                int localHour = configHour + hoursOffset;
                // Going below 0 means the previous day: with offset -3 and hour 1, localHour is
                // -2, the day drops by one and day 1 wraps to 28.
                if (localHour < 0) {
                    configDay--;
                    if (configDay == 0) {
                        configDay = 28;
                    }
                } else if (localHour >= 24) {
                    configDay++;
                    if (configDay == 29) {
                        configDay = 1;
                    }
                }
                // For days 1 to 28 the modulo leaves the value as it is.
                dueDateDay.setSelectedItem(configDay % 29);
                // floorMod maps the shifted hour into 0 to 23: -2 becomes 22 and 24 becomes 0.
                dueDateHour.setSelectedItem(Math.floorMod(localHour, 24));
            }
        }
    }

    /**
     * Puts a new grid inside a StackPane set as the widget's center, with 5 px padding on every
     * side, and returns the grid so the caller can add rows.
     */
    private ConfigurationGridPane getGridPane(BlockWidget widget) {
        StackPane stackPane = new StackPane();
        widget.setCenter(stackPane);

        ConfigurationGridPane gridPane = new ConfigurationGridPane();
        stackPane.getChildren().add(gridPane);
        gridPane.setPadding(new Insets(5, 5, 5, 5));
        return gridPane;
    }

    @Override
    public String getHelpSection() {
        // No help section is offered for this tab.
        return null;
    }

    @Override
    public String getPanelName(Labeled labeled) {
        // The argument is ignored; the tab title is always the same translated group name.
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumConfigUiLangData.GROUP_ALL);
    }

    @Override
    public Pane getPanelNode() {
        // The pane itself is the panel, so callers display this instance directly.
        return this;
    }

    @Override
    public void init() {
        // Only sets the flag; all widgets were already built in the constructor.
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public void onDisplay(AbstractScreen screen) {

    }

    @Override
    public boolean onLeave() {
        // Returns true unconditionally, so this tab never asks to stay when leaving.
        return true;
    }

    @Override
    public boolean isScrollWanted() {
        // Requests scrolling, since four blocks and text areas can exceed the visible height.
        return true;
    }

    /**
     * Returns the day selected in the combo box, either the preset from the configuration payload
     * or the user's choice.
     */
    public int getDueDateDay() {
        return dueDateDay.getSelectedItem();
    }

    /**
     * Selects the given day; the list only holds 1 to 28.
     */
    public void setDueDateDay(int dueDateDay) {
        this.dueDateDay.setSelectedItem(dueDateDay);
    }

    /**
     * Returns the selected hour, which the preset stored in local time after the offset shift.
     */
    public int getDueDateHour() {
        return dueDateHour.getSelectedItem();
    }

    /**
     * Selects the given hour; the list only holds 0 to 23.
     */
    public void setDueDateHour(int dueDateHour) {
        this.dueDateHour.setSelectedItem(dueDateHour);
    }
}
