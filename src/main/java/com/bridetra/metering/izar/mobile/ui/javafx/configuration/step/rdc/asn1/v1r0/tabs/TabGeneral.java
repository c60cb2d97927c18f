/*
 * Shows and edits a device configuration's general settings on one tab: identity fields, the
 * system date and time, NTP and GNSS time sync, uptime, log level and a status value. load copies
 * values from the RootEntity into the widgets. save writes back the name, the time-sync choice or
 * an edited time, the NTP and GNSS flags, and the log level. Change listeners make the UTC date
 * and time pickers drive a read-only copy in the default time zone. The editedTimePoint flag lets
 * save overwrite the system time only after a change made after load, and currentTime lets the
 * sync toggle restore the time it replaced.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NtpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemDateTimeEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmLogLevel;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationTouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.NtpServerWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.NtpServersWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.TimeChooser;
import com.bridetra.metering.izar.mobile.ui.javafx.util.LocalDateUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Comparator;
import java.util.TimeZone;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

import tec.uom.se.unit.Units;

@KeepClassMemberNames
@KeepName
public final class TabGeneral extends AbstractConfigTab {

    /**
     * Shared by both toggle buttons. With the left (sync) button selected, it saves the time shown
     * in the pickers into currentTime and shows the local clock instead. With the right button, it
     * puts the saved value back.
     */
    private class ToggleSyncDateTime implements EventHandler<ActionEvent> {
        @Override
        public void handle(final ActionEvent ae) {
            boolean b = timeSyncActive.isLeftButtonSelected();
            if (b) {
                // Read before setTime overwrites the pickers, so switching sync off returns to
                // this value rather than to the time load saw.
                currentTime = getCurrentUTCTime();
                setTime(System.currentTimeMillis());
            } else {
                setTime(currentTime);
            }
            // While sync is on, the UTC time and date cannot be edited; the two controls are
            // re-enabled together when it is switched off.
            upTime.editableProperty().set(!b);
            dateTime.setDisable(b);
        }
    }

    @FXML
    private DatePicker dateTime;

    @FXML
    private DatePicker dateTimeLocal;

    @FXML
    private TouchTextField description;

    @FXML
    private ConfigurationTouchTextField deviceUid;

    @FXML
    private ConfigurationTouchTextField g5Status;

    @FXML
    private ConfigurationTouchTextField hwVersion;

    /**
     * Set only by init() and reported by isInitialized(); load does not touch it.
     */
    private boolean initialized;

    @FXML
    private IzarComboBox<DmLogLevel> logLevel;

    @FXML
    private ConfigurationTouchTextField macAdress;

    @FXML
    private NtpServerWidget ntpServer;

    @FXML
    private NtpServersWidget ntpServers;

    @FXML
    private ConfigurationTouchTextField runningUpTime;

    @FXML
    private ConfigurationText runningUpTimeLabel;

    @FXML
    private ConfigurationTouchTextField serialNumber;

    @FXML
    private DatePicker startDateTime;

    @FXML
    private ConfigurationText startDateTimeLabel;

    @FXML
    private TimeChooser startHourTime;

    @FXML
    private ConfigurationText startHourTimeLabel;

    @FXML
    private ConfigurationTouchTextField swVersion;

    @FXML
    private ToggleWidget timeSyncActive;

    @FXML
    private TimeChooser upTime;

    @FXML
    private TimeChooser upTimeLocal;

    /**
     * Milliseconds since the epoch. It is 0 until load or the toggle sets it, and
     * getCurrentUTCTime also yields 0 when no date is chosen.
     */
    private long currentTime = 0;

    /**
     * Set to true by the upTime and dateTime listeners, including when setTime changes those
     * controls. load resets it after its own setTime, so only later changes count.
     */
    private boolean editedTimePoint = false;

    public TabGeneral() throws IOException {

        loadNode("general");

        upTime.getTimechooserHoursField().getStyleClass().add("parameter-field");
        upTime.getTimechooserMinutesField().getStyleClass().add("parameter-field");

        // The local-time pair is display only; the listeners below keep it in step with the UTC
        // pickers.
        dateTimeLocal.setDisable(true);

        upTimeLocal.editableProperty().set(false);
        upTimeLocal.getTimechooserHoursField().getStyleClass().addAll("parameter-field");
        upTimeLocal.getTimechooserMinutesField().getStyleClass().addAll("parameter-field");

        timeSyncActive.addDefaultButtons("ntp01");
        ToggleSyncDateTime tsActionHandler = new ToggleSyncDateTime();
        timeSyncActive.getLeftButton().setOnAction(tsActionHandler);
        timeSyncActive.getRightButton().setOnAction(tsActionHandler);

        // Links the server list and the single-server editor in both directions, so each can reach
        // the other.
        ntpServers.init(ntpServer, EnumRdcLangData.class);
        ntpServers.resetSelection();
        ntpServer.setEntitiesWidget(ntpServers);
        ConstrainedFlowPane.setAssignmentListConstraint(ntpServers);
        ConstrainedFlowPane.setAssignmentListConstraint(ntpServer);

        description.textProperty().addListener(new ChangeListener<String>() {

            @Override
            public void changed(final ObservableValue<? extends String> observable, final String oldValue,
                    final String newValue) {
                // Validity is recomputed on every keystroke, and registerForValidation below makes
                // the field part of the tab's validation.
                description.validProperty().set(ValidatorRDC.isValidDescription(newValue));
            }

        });
        upTime.timeProperty().addListener(new ChangeListener<TimePoint>() {

            @Override
            public void changed(final ObservableValue<? extends TimePoint> observable, final TimePoint oldValue,
                    final TimePoint newValue) {

                // Any time change counts as an edit and recomputes the local display from the UTC
                // date and time. With no date chosen, getCurrentUTCTime returns 0, so the local
                // display shows the epoch in the default zone.
                editedTimePoint = true;
                setTimeLocal(getCurrentUTCTime());
            }
        });
        dateTime.valueProperty().addListener(new ChangeListener<LocalDate>() {

            @Override
            public void changed(final ObservableValue<? extends LocalDate> observable, final LocalDate oldValue,
                    final LocalDate newValue) {
                // The date is copied into dateTimeLocal unchanged; only the listener above
                // converts between zones.
                editedTimePoint = true;
                dateTimeLocal.valueProperty().set(newValue);
            }
        });

        runningUpTime.setDisable(true);
        startDateTime.setDisable(true);
        startHourTime.editableProperty().set(false);

        registerForValidation(description);
        registerForChekUnsaved(ntpServer);
    }

    /**
     * Builds a DateTimePoint from the dateTime picker's year, month and day plus the upTime hour
     * and minute, and returns its millisecond value. It returns 0 when no date is chosen.
     */
    private long getCurrentUTCTime() {

        TimePoint currentTimeStamp = upTime.timeProperty().get();
        LocalDate currentDate = dateTime.getValue();
        if (currentDate == null) {
            return 0;
        }
        DatePoint datePoint = new DatePoint(currentDate.getYear(), currentDate.getMonthValue(),
                currentDate.getDayOfMonth());
        final DateTimePoint dateTimePoint = new DateTimePoint(datePoint, currentTimeStamp);

        return dateTimePoint.getTimeInMillis();
    }

    @Override
    public String getHelpSection() {
        // This tab has no help section.
        return null;
    }

    @Override
    public String getPanelName(final Labeled l) {
        String msg = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumRdcLangData.GEN_TITLE);
        return msg;
    }

    @Override
    public Pane getPanelNode() {
        return this;
    }

    @Override
    public void init() {
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void load(final RootEntity configuration) {

        SystemEntity se = configuration.getSystemEntity();

        deviceUid.setText(se.getTypedescription());

        description.setText(configuration.getSystemEntity().getName());

        // A MAC address stored with a leading "M" is shown without it, so "M001122" is displayed
        // as "001122".
        if (se.getMacaddress().startsWith("M")) {
            macAdress.setText(se.getMacaddress().substring(1, se.getMacaddress().length()));
        } else {
            macAdress.setText(se.getMacaddress());
        }
        serialNumber.setText(se.getSerialnumber());

        swVersion.setText(se.getSwVersion());
        hwVersion.setText(se.getHwversion());
        SystemDateTimeEntity systemDateTimeEntity = configuration.getSystemDateTimeEntity();
        // The loaded time is kept in currentTime for the sync toggle and shown in both UTC and the
        // default zone.
        currentTime = systemDateTimeEntity.getSystemTime();
        setTime(currentTime);
        setTimeLocal(currentTime);

        NtpServersEntity ntpServersEntity = configuration.getNtpServersEntity();
        // Both sides of the NTP toggle are set from one flag, and the server list is disabled
        // while NTP is off.
        ntpServers.getNtpActive().setSelectionRight(!ntpServersEntity.isNtpEnabled());
        ntpServers.getNtpActive().setSelectionLeft(ntpServersEntity.isNtpEnabled());
        ntpServers.setAllElements(ntpServersEntity, configuration);
        ntpServers.setWidgetDisable(!ntpServersEntity.isNtpEnabled());

        boolean supportedGnss = ntpServersEntity.isSupportsGnssTimeSync();
        ntpServers.setSupportedGnss(supportedGnss);
        // The GNSS toggle's selection is set only when the device supports GNSS time sync;
        // otherwise it is left as it was.
        if (supportedGnss) {
            ntpServers.getGnssActive().setSelectionLeft(ntpServersEntity.getGnssTimeSync());
            ntpServers.getGnssActive().setSelectionRight(!ntpServersEntity.getGnssTimeSync());
        }
        // The add button is updated only while the list is below the maximum, and is then enabled
        // only when NTP is on. At the maximum, its state is left unchanged.
        if (ntpServers.getElements().getItems().size() < ntpServersEntity.getMaxElements()) {
            ntpServers.getNewElementButton().setDisable(!ntpServers.getNtpActive().isLeftButtonSelected());
        }

        ntpServer.setSupportedFlags(ntpServersEntity.getSupportedNtpVersion(), ntpServersEntity.getSupportedKeyType());
        // Cleared after setTime, whose changes fired the listeners, so loading by itself never
        // counts as a time edit.
        editedTimePoint = false;
        if (systemDateTimeEntity.isSupportsUpTime()) {
            // Uptime is in seconds, and integer division drops partial hours: 7199 s shows as 1 h.
            long runningTime = systemDateTimeEntity.getUptime() / 3600L;
            runningUpTime.setText(runningTime + " " + AdvUnits.FORMATTER.format(Units.HOUR));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // The start moment is now minus the uptime in milliseconds, taken in UTC. For example,
            // an uptime of 3600 gives one hour before the current time.
            calendar.setTimeInMillis(System.currentTimeMillis() - systemDateTimeEntity.getUptime() * 1000L);
            startDateTime.setValue(LocalDateUtil.INSTANCE.getConvertedLocalDate(calendar.getTime()));
            TimePoint startTime = new TimePoint(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            startHourTime.timeProperty().set(startTime);
        } else {
            runningUpTimeLabel.setVisible(false);
            runningUpTime.setVisible(false);
            startDateTime.setVisible(false);
            startHourTime.setVisible(false);
            startHourTimeLabel.setVisible(false);
            startDateTimeLabel.setVisible(false);
        }

        // Sorts null first, then levels other than these three, then INFO, WARNING and ERROR last.
        logLevel.setComparator(new Comparator<DmLogLevel>() {
            @Override
            public int compare(final DmLogLevel o1, final DmLogLevel o2) {

                if (o1 == null) {
                    return -1;
                }

                if (o2 == null) {
                    return 1;
                }

                if (o1 == o2) {
                    return 0;
                }

                if (o1 == DmLogLevel.ERROR) {
                    return 1;
                }

                if (o1 == DmLogLevel.WARNING && o2 != DmLogLevel.ERROR) {
                    return 1;
                }

                if (o1 == DmLogLevel.INFO && o2 != DmLogLevel.ERROR && o2 != DmLogLevel.WARNING) {
                    return 1;
                }

                return -1;
            }
        });

        // An empty supported list disables the combo, which in turn makes save skip the log level.
        if (se.getSupportedLogLevel().isEmpty()) {
            logLevel.setDisable(true);
        } else {
            logLevel.getItems().addAll(se.getSupportedLogLevel());
            logLevel.select(se.getLogLevel());
        }

        // A missing status disables the field; otherwise the enum constant's name is shown.
        if (se.getG5Status() == null) {
            g5Status.setDisable(true);
        } else {
            g5Status.setText(se.getG5Status().name());
        }
    }

    @Override
    public void onDisplay(final AbstractScreen screen) {
    }

    /**
     * While the NTP server editor is visible, this shows an OK message asking the user to save
     * first and returns false; otherwise it returns true.
     */
    @Override
    public boolean onLeave() {

        if (ntpServer.isVisible()) {
            ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumRdcLangData.DIALOG_UNSAVED_CHANGES_SAVE_FIRST),
                    null);
            return false;
        }

        return true;
    }

    @Override
    public void save(final RootEntity configuration) {

        NtpServersEntity ntpServersEntity = configuration.getNtpServersEntity();

        SystemEntity se = configuration.getSystemEntity();
        se.setName(description.getText());

        boolean b = timeSyncActive.isLeftButtonSelected();
        final SystemDateTimeEntity systemDateTimeEntity = configuration.getSystemDateTimeEntity();
        // With sync on, only the sync flag is written and the system time is left untouched. With
        // sync off, the time is written only after an edit. The sync flag is only ever set to true
        // here.
        if (b) {
            systemDateTimeEntity.setSyncDateAndTime(b);
        } else if (editedTimePoint) {
            systemDateTimeEntity.setSystemTime(getCurrentUTCTime());
        }
        ntpServersEntity.setNtpEnabled(ntpServers.getNtpActive().isLeftButtonSelected());
        // A disabled GNSS toggle writes null rather than false.
        if (ntpServers.getGnssActive().isDisable()) {
            ntpServersEntity.setGnss(null);
        } else {
            ntpServersEntity.setGnss(ntpServers.getGnssActive().isLeftButtonSelected());
        }
        // The log level is written only when the combo is enabled, which depends on what load
        // found.
        if (!logLevel.isDisable()) {
            se.setLogLevel(logLevel.getSelectedItem());
        }

    }

    /**
     * Splits the milliseconds into UTC hour, minute and date, dropping seconds. Setting upTime and
     * dateTime fires their listeners, which mark editedTimePoint and refresh the local display.
     */
    private void setTime(final long timeInMillis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timeInMillis);
        TimePoint timepoint = new TimePoint(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        upTime.timeProperty().set(timepoint);
        dateTime.setValue(LocalDateUtil.INSTANCE.getConvertedLocalDate(calendar.getTime()));
    }

    /**
     * Uses the default time zone. Calendar.MONTH counts from zero, hence the +1: March comes back
     * as 2 and becomes 3.
     */
    private void setTimeLocal(final long timeInMillis) {
        Calendar calendarLocal = Calendar.getInstance();
        calendarLocal.setTimeInMillis(timeInMillis);
        TimePoint timepointLocal = new TimePoint(calendarLocal.get(Calendar.HOUR_OF_DAY),
                calendarLocal.get(Calendar.MINUTE));
        upTimeLocal.timeProperty().set(timepointLocal);
        dateTimeLocal.setValue(LocalDate.of(calendarLocal.get(Calendar.YEAR), calendarLocal.get(Calendar.MONTH) + 1,
                calendarLocal.get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public boolean isScrollWanted() {
        // The tab asks for a scrollable container.
        return true;
    }
}
