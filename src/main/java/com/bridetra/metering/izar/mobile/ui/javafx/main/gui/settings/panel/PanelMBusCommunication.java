/*
 * Builds a settings panel for M-Bus communication and moves its values between the on-screen
 * controls and the stored MBusCommunicationParameter held by the settings service. doInit creates
 * four blocks (timing template, modem, point-to-point, application reset), fills their choice
 * lists, wires the template listener and then calls reset to load the stored values.
 * getActualConfig reads every control on top of a fresh stored copy, and both apply (which saves)
 * and isDirty (which compares) use it. One set of timing fields is shared by the three timing
 * templates, and the timingTemplate selection decides which stored timing they show and which one
 * is written back. Controls exist only after doInit, so reset, apply and getActualConfig depend on
 * it having run first.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MBusCommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MBusTiming;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumMBusTiming;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SerialPortIdentification;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.StringConverterEnum;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithUnit;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumDTR;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumParity;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumRTS;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumStopBit;
import com.bridetra.metering.izar.module.internal.iface.device.mbus.MBusBaudrate;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Panel lifecycle: doInit builds and fills the controls, reset and handleRestoreDefaults write
 * values into them, and apply and isDirty read them back through getActualConfig. The class is
 * declared as a config-change listener, but onChangeConfig has an empty body, so stored changes
 * reach the controls through reset or the template listener and not through that callback.
 */
public final class PanelMBusCommunication extends AbstractSettingsPanel implements ISettingsService.IChangeConfigListener {

	/**
	 * Holds one application-reset choice as an uppercase two-digit hex string, or a null value for
	 * the off entry. The converter set on appReset in doInit shows the string itself, or the
	 * localized off text when the value is null or empty.
	 */
	protected static final class AppResetWrapper {
		/**
		 * Null only for the off entry built by getAllHexValues, or when reset wraps a null value
		 * returned by getApplicationReset.
		 */
		final String value;

		public String getValue() {
			return this.value;
		}

		/**
		 * Stores the given string unchanged; the uppercasing happens in getAllHexValues before
		 * this is called.
		 */
		public AppResetWrapper(final String value) {
			this.value = value;
		}

	}

	/**
	 * Unit suffixes shown after the numbers: BIT_TIMES on the four bit-time fields and
	 * MILLI_SECONDS on the four millisecond fields and on modemTimeout. The leading space keeps
	 * the number and the unit apart.
	 */
	private static final String BIT_TIMES = " bt"; //$NON-NLS-1$
	private static final String MILLI_SECONDS = " ms"; //$NON-NLS-1$
	private static final Logger LOG = LoggerFactory.getLogger(PanelMBusCommunication.class);
	/**
	 * Choices come from getAllHexValues; the value of the selected wrapper is passed to
	 * setApplicationReset in getActualConfig.
	 */
	private IzarComboBox<AppResetWrapper> appReset;
	/**
	 * The modem fields make up the modem block. Each one maps to a single modem getter and setter
	 * pair of MBusCommunicationParameter in reset, getActualConfig and handleRestoreDefaults.
	 */
	private IzarComboBox<Integer> modemBaudrate;
	private TextField modemCallCommand;
	/**
	 * Items are SerialPortIdentification objects. They are stored as their toString form and
	 * rebuilt from the stored string with createWindowsPort before they are selected.
	 */
	private IzarComboBox<SerialPortIdentification> modemComPort;
	private IzarComboBox<EnumDTR> modemDTR;
	private IzarComboBox<Integer> modemDatabits;
	private TextField modemEndCommand;
	private TextField modemFinishCommand;
	private TextField modemInitCommand;
	private IzarComboBox<EnumParity> modemParity;
	private IzarComboBox<EnumRTS> modemRTS;
	/**
	 * Free text that getActualConfig converts with Integer.parseInt, so it must hold a plain
	 * decimal integer when the panel is saved or compared.
	 */
	private TextField modemRetries;
	private IzarComboBox<EnumStopBit> modemStopbits;
	/**
	 * Millisecond field whose value is parsed with Integer.parseInt into setTimeOut.
	 */
	private TouchTextFieldWithUnit modemTimeout;
	/**
	 * Root pane of the panel, returned by getPanelNode. It stays null until doInit, and isDirty
	 * checks for that before it reads any control.
	 */
	private FlowPane node;
	/**
	 * The p2p and pointToPoint fields make up the point-to-point block. They mirror the first
	 * seven modem rows and feed the P2p and PointToPoint setters.
	 */
	private IzarComboBox<EnumDTR> p2pDTR;
	private IzarComboBox<Integer> p2pDatabits;
	private IzarComboBox<EnumParity> p2pParity;
	private IzarComboBox<EnumRTS> p2pRTS;
	private IzarComboBox<EnumStopBit> p2pStopbits;

	private IzarComboBox<Integer> pointToPointBaudrate;
	private IzarComboBox<SerialPortIdentification> pointToPointComPort;
	/**
	 * Chooses SLOW, MIDDLE or FAST. The choice decides which stored MBusTiming the timing fields
	 * display and which of the three getActualConfig overwrites.
	 */
	private IzarComboBox<EnumMBusTiming> timingTemplate;
	/**
	 * Each timeout is entered as a millisecond part and a bit-time part, shown side by side with a
	 * "+" between them. getMBusTiming and setMBusTiming map the Ms field to the plain setter or
	 * getter and the Bt field to the Bt one.
	 */
	private TouchTextFieldWithUnit timingsAfterTelegramBt;
	private TouchTextFieldWithUnit timingsAfterTelegramMs;
	private TouchTextFieldWithUnit timingsCancelWithoutAnswerBt;
	private TouchTextFieldWithUnit timingsCancelWithoutAnswerMs;
	private TouchTextFieldWithUnit timingsCancelWithoutFollowingDataBt;
	private TouchTextFieldWithUnit timingsCancelWithoutFollowingDataMs;
	/**
	 * Retry count of the selected timing template. It is separate from modemRetries, which is a
	 * top-level parameter.
	 */
	private TextField timingsRetries;
	private TouchTextFieldWithUnit timingsWithoutReceptionBt;
	private TouchTextFieldWithUnit timingsWithoutReceptionMs;

	/**
	 * Only passes false to the superclass; every control is created later, in doInit.
	 */
	public PanelMBusCommunication() {
		super(false);
	}

	/**
	 * Saves the result of getActualConfig through setConfig. It returns false only when an
	 * IOException is caught and logged. Other exceptions from getActualConfig, such as a
	 * NumberFormatException from a non-numeric timeout or retry field, are not caught here and
	 * reach the caller.
	 */
	@Override
	public boolean apply() {
		boolean result = true;
		try {
			final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			configService.setConfig(this.getActualConfig());
		} catch (final IOException ex) {
			LOG.error(ex.getMessage(), ex);
			result = false;
		}
		return result;
	}

	/**
	 * Builds the timing, modem, point-to-point and application-reset blocks in that order, fills
	 * every choice list, selects MIDDLE and only then attaches the template listener, sets the
	 * field units, sizes the root pane and finishes with reset. reset must come last because it
	 * selects stored values in lists that have to be filled first, and it reads the template
	 * selection made here.
	 */
	@Override
    protected void doInit() throws IOException {
        // A FlowPane places the four blocks next to each other and wraps them onto further rows
        // when the panel is too narrow.
        node = new FlowPane();
        node.setHgap(10);
        node.setVgap(10);
        node.setPadding(new Insets(30, 30, 30, 30));

        // Timings
        final BlockWidget widgetTimings = new BlockWidget(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_TIMINGS_TITLE)); //$NON-NLS-1$
        widgetTimings.setId("widgetTimings");
        this.node.getChildren().add(widgetTimings);

        // Each block grid puts the label in column 0 and the input in column 1. Timing rows also
        // use column 2 for the "+" label and column 3 for the bit-time field.
        final GridPane timingsGrid = new GridPane();
        widgetTimings.setCenter(timingsGrid);
        timingsGrid.setAlignment(Pos.TOP_CENTER);
        timingsGrid.setHgap(10);
        timingsGrid.setVgap(10);
        timingsGrid.setPadding(new Insets(15, 15, 15, 15));

        // The same text serves as the label and as the string passed to the IzarComboBox
        // constructor.
        String templateString = I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_TIMING_TEMPLATE); //$NON-NLS-1$
        final Label timingTemplateLabel = new Label(templateString);
        timingsGrid.getChildren().add(timingTemplateLabel);
        GridPane.setColumnIndex(timingTemplateLabel, 0);
        GridPane.setRowIndex(timingTemplateLabel, 0);
        timingTemplateLabel.setWrapText(true);

        // Its items and its MIDDLE preselection are added near the end of doInit, after every
        // block exists.
        this.timingTemplate = new IzarComboBox<>(templateString);
        this.timingTemplate.setComparator(null);
        this.timingTemplate.setId("timingTemplate");
        timingsGrid.getChildren().add(this.timingTemplate);
        GridPane.setColumnIndex(this.timingTemplate, 1);
        GridPane.setRowIndex(this.timingTemplate, 0);
        this.timingTemplate.setPrefWidth(200);

        // Retries
        String retriesString = I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_TIMING_RETRIES); //$NON-NLS-1$
        final Label timingsRetriesLabel = new Label(retriesString);
        timingsGrid.getChildren().add(timingsRetriesLabel);
        GridPane.setColumnIndex(timingsRetriesLabel, 0);
        GridPane.setRowIndex(timingsRetriesLabel, 1);
        timingsRetriesLabel.setWrapText(true);

        // Holds a whole number that getMBusTiming parses into setRetries of the selected template.
        this.timingsRetries = new TouchTextField(false);
        this.timingsRetries.setId("timingsRetries");
        GridPane.setColumnIndex(this.timingsRetries, 1);
        GridPane.setRowIndex(this.timingsRetries, 1);
        timingsGrid.getChildren().add(this.timingsRetries);

        // CancelWithoutAnswer
        final Label cancelWithoutAnswerLabel = new Label(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_TIMING_CANCEL_WITHOUT_ANSWER)); //$NON-NLS-1$
        timingsGrid.getChildren().add(cancelWithoutAnswerLabel);
        GridPane.setColumnIndex(cancelWithoutAnswerLabel, 0);
        GridPane.setRowIndex(cancelWithoutAnswerLabel, 2);
        cancelWithoutAnswerLabel.setWrapText(true);

        // The millisecond part of the no-answer timeout. It pairs with
        // timingsCancelWithoutAnswerBt on the same row, and the two are stored through
        // setTimeoutNoAnswer and setTimeoutNoAnswerBt.
        this.timingsCancelWithoutAnswerMs = new TouchTextFieldWithUnit(false);
        this.timingsCancelWithoutAnswerMs.setId("timingsCancelWithoutAnswerMs");
        GridPane.setColumnIndex(this.timingsCancelWithoutAnswerMs, 1);
        GridPane.setRowIndex(this.timingsCancelWithoutAnswerMs, 2);
        timingsGrid.getChildren().add(this.timingsCancelWithoutAnswerMs);

        // Static separator text only; it carries no value and nothing reads it.
        Label cancelWithoutAnswerPlusLabel = new Label("+");
        timingsGrid.getChildren().add(cancelWithoutAnswerPlusLabel);
        GridPane.setColumnIndex(cancelWithoutAnswerPlusLabel, 2);
        GridPane.setRowIndex(cancelWithoutAnswerPlusLabel, 2);
        cancelWithoutAnswerPlusLabel.setWrapText(true);

        this.timingsCancelWithoutAnswerBt = new TouchTextFieldWithUnit(false);
        this.timingsCancelWithoutAnswerBt.setId("timingsCancelWithoutAnswerBt");
        timingsGrid.getChildren().add(this.timingsCancelWithoutAnswerBt);
        GridPane.setColumnIndex(this.timingsCancelWithoutAnswerBt, 3);
        GridPane.setRowIndex(this.timingsCancelWithoutAnswerBt, 2);

        // CancelWithoutFollowingData
        final Label cancelWithoutFollowingDataLabel = new Label(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_TIMING_CANCEL_WITHOUT_FOLLOWING_DATA)); //$NON-NLS-1$
        timingsGrid.getChildren().add(cancelWithoutFollowingDataLabel);
        GridPane.setColumnIndex(cancelWithoutFollowingDataLabel, 0);
        GridPane.setRowIndex(cancelWithoutFollowingDataLabel, 3);
        cancelWithoutFollowingDataLabel.setWrapText(true);

        // Pairs with timingsCancelWithoutFollowingDataBt; getMBusTiming stores them through
        // setTimeoutNoDataFollows and setTimeoutNoDataFollowsBt.
        this.timingsCancelWithoutFollowingDataMs = new TouchTextFieldWithUnit(false);
        this.timingsCancelWithoutFollowingDataMs.setId("timingsCancelWithoutFollowingDataMs");
        timingsGrid.getChildren().add(this.timingsCancelWithoutFollowingDataMs);
        GridPane.setColumnIndex(this.timingsCancelWithoutFollowingDataMs, 1);
        GridPane.setRowIndex(this.timingsCancelWithoutFollowingDataMs, 3);

        Label cancelWithoutFollowingDataPlusLabel = new Label("+");
        timingsGrid.getChildren().add(cancelWithoutFollowingDataPlusLabel);
        GridPane.setColumnIndex(cancelWithoutFollowingDataPlusLabel, 2);
        GridPane.setRowIndex(cancelWithoutFollowingDataPlusLabel, 3);
        cancelWithoutFollowingDataPlusLabel.setWrapText(true);

        this.timingsCancelWithoutFollowingDataBt = new TouchTextFieldWithUnit(false);
        this.timingsCancelWithoutFollowingDataBt.setId("timingsCancelWithoutFollowingDataBt");
        timingsGrid.getChildren().add(this.timingsCancelWithoutFollowingDataBt);
        GridPane.setColumnIndex(this.timingsCancelWithoutFollowingDataBt, 3);
        GridPane.setRowIndex(this.timingsCancelWithoutFollowingDataBt, 3);

        // AfterTelegram
        final Label afterTelegramLabel = new Label(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_TIMING_AFTER_TELEGRAM)); //$NON-NLS-1$
        timingsGrid.getChildren().add(afterTelegramLabel);
        GridPane.setColumnIndex(afterTelegramLabel, 0);
        GridPane.setRowIndex(afterTelegramLabel, 4);
        afterTelegramLabel.setWrapText(true);

        // Pairs with timingsAfterTelegramBt; getMBusTiming stores them through
        // setTimeoutAfterTelegram and setTimeoutAfterTelegramBt.
        this.timingsAfterTelegramMs = new TouchTextFieldWithUnit(false);
        this.timingsAfterTelegramMs.setId("timingsAfterTelegramMs");
        timingsGrid.getChildren().add(this.timingsAfterTelegramMs);
        GridPane.setColumnIndex(this.timingsAfterTelegramMs, 1);
        GridPane.setRowIndex(this.timingsAfterTelegramMs, 4);

        Label afterTelegramPlusLabel = new Label("+");
        timingsGrid.getChildren().add(afterTelegramPlusLabel);
        GridPane.setColumnIndex(afterTelegramPlusLabel, 2);
        GridPane.setRowIndex(afterTelegramPlusLabel, 4);
        afterTelegramPlusLabel.setWrapText(true);

        this.timingsAfterTelegramBt = new TouchTextFieldWithUnit(false);
        this.timingsAfterTelegramBt.setId("timingsAfterTelegramBt");
        timingsGrid.getChildren().add(this.timingsAfterTelegramBt);
        GridPane.setColumnIndex(this.timingsAfterTelegramBt, 3);
        GridPane.setRowIndex(this.timingsAfterTelegramBt, 4);

        // WithoutReception
        final Label withoutReceptionLabel = new Label(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_TIMING_WITHOUT_RECEPTION)); //$NON-NLS-1$
        timingsGrid.getChildren().add(withoutReceptionLabel);
        GridPane.setColumnIndex(withoutReceptionLabel, 0);
        GridPane.setRowIndex(withoutReceptionLabel, 5);
        withoutReceptionLabel.setWrapText(true);

        // Pairs with timingsWithoutReceptionBt; getMBusTiming stores them through
        // setTimeoutNoReceive and setTimeoutNoReceiveBt.
        this.timingsWithoutReceptionMs = new TouchTextFieldWithUnit(false);
        this.timingsWithoutReceptionMs.setId("timingsWithoutReceptionMs");
        timingsGrid.getChildren().add(this.timingsWithoutReceptionMs);
        GridPane.setColumnIndex(this.timingsWithoutReceptionMs, 1);
        GridPane.setRowIndex(this.timingsWithoutReceptionMs, 5);

        Label withoutReceptionPlusLabel = new Label("+");
        timingsGrid.getChildren().add(withoutReceptionPlusLabel);
        GridPane.setColumnIndex(withoutReceptionPlusLabel, 2);
        GridPane.setRowIndex(withoutReceptionPlusLabel, 5);
        withoutReceptionPlusLabel.setWrapText(true);

        this.timingsWithoutReceptionBt = new TouchTextFieldWithUnit(false);
        this.timingsWithoutReceptionBt.setId("timingsWithoutReceptionBt");
        timingsGrid.getChildren().add(this.timingsWithoutReceptionBt);
        GridPane.setColumnIndex(this.timingsWithoutReceptionBt, 3);
        GridPane.setRowIndex(this.timingsWithoutReceptionBt, 5);

        // Modem settings
        final String modemString = I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_TITLE); //$NON-NLS-1$
        // The modem block holds serial settings in rows 0 to 6, command and timing entries in rows
        // 7 to 12, and the restore-defaults button in row 13.
        final BlockWidget widgetModem = new BlockWidget(modemString);
        widgetModem.setId("widgetModem");
        this.node.getChildren().add(widgetModem);

        final GridPane modemGrid = new GridPane();
        widgetModem.setCenter(modemGrid);
        modemGrid.setAlignment(Pos.TOP_CENTER);
        modemGrid.setHgap(10);
        modemGrid.setVgap(10);
        modemGrid.setPadding(new Insets(15, 15, 15, 15));

        // The com-port and baud-rate texts come from the point-to-point message keys and are
        // reused for the modem labels and the point-to-point labels, so changing those keys
        // changes both blocks.
        final String comPortString = I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_POINT_TO_POINT_COM_PORT_LABEL); //$NON-NLS-1$
        final Label modemComPortLabel = new Label(comPortString);
        modemGrid.getChildren().add(modemComPortLabel);
        GridPane.setColumnIndex(modemComPortLabel, 0);
        GridPane.setRowIndex(modemComPortLabel, 0);
        modemComPortLabel.setWrapText(true);

        // Only the two com-port combos get SerialPortIdentification.COMPARATOR; every other combo
        // gets a null comparator.
        this.modemComPort = new IzarComboBox<>(comPortString);
        this.modemComPort.setComparator(SerialPortIdentification.COMPARATOR);
        this.modemComPort.setId("modemComPort");
        this.modemComPort.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemComPort, 1);
        GridPane.setRowIndex(this.modemComPort, 0);
        modemGrid.getChildren().add(this.modemComPort);

        String baudrateString = I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_POINT_TO_POINT_BAUDRATE_LABEL); //$NON-NLS-1$
        final Label modemBaudrateLabel = new Label(baudrateString);
        modemGrid.getChildren().add(modemBaudrateLabel);
        GridPane.setColumnIndex(modemBaudrateLabel, 0);
        GridPane.setRowIndex(modemBaudrateLabel, 1);
        modemBaudrateLabel.setWrapText(true);

        this.modemBaudrate = new IzarComboBox<>(baudrateString);
        this.modemBaudrate.setComparator(null);
        this.modemBaudrate.setId("modemBaudrate");
        this.modemBaudrate.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemBaudrate, 1);
        GridPane.setRowIndex(this.modemBaudrate, 1);
        modemGrid.getChildren().add(this.modemBaudrate);

        // The data bits, stop bits, parity, RTS and DTR texts fetched here are reused for the
        // matching point-to-point labels further down.
        String datBitsString = I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_DATABITS); //$NON-NLS-1$
        final Label modemDatabitsLabel = new Label(datBitsString);
        modemGrid.getChildren().add(modemDatabitsLabel);
        GridPane.setColumnIndex(modemDatabitsLabel, 0);
        GridPane.setRowIndex(modemDatabitsLabel, 2);
        modemDatabitsLabel.setWrapText(true);

        this.modemDatabits = new IzarComboBox<>(datBitsString);
        this.modemDatabits.setComparator(null);
        this.modemDatabits.setId("modemDatabits");
        this.modemDatabits.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemDatabits, 1);
        GridPane.setRowIndex(this.modemDatabits, 2);
        modemGrid.getChildren().add(this.modemDatabits);

        String stopBitsString = I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_STOPBITS); //$NON-NLS-1$
        final Label modemStopbitsLabel = new Label(stopBitsString);
        modemGrid.getChildren().add(modemStopbitsLabel);
        GridPane.setColumnIndex(modemStopbitsLabel, 0);
        GridPane.setRowIndex(modemStopbitsLabel, 3);
        modemStopbitsLabel.setWrapText(true);

        this.modemStopbits = new IzarComboBox<>(stopBitsString);
        this.modemStopbits.setComparator(null);
        this.modemStopbits.setId("modemStopbits");
        this.modemStopbits.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemStopbits, 1);
        GridPane.setRowIndex(this.modemStopbits, 3);
        modemGrid.getChildren().add(this.modemStopbits);

        String parityString = I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_PARITY); //$NON-NLS-1$
        final Label modemParityLabel = new Label(parityString);
        modemGrid.getChildren().add(modemParityLabel);
        GridPane.setColumnIndex(modemParityLabel, 0);
        GridPane.setRowIndex(modemParityLabel, 4);
        modemParityLabel.setWrapText(true);

        this.modemParity = new IzarComboBox<>(parityString);
        this.modemParity.setComparator(null);
        this.modemParity.setId("modemParity");
        this.modemParity.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemParity, 1);
        GridPane.setRowIndex(this.modemParity, 4);
        modemGrid.getChildren().add(this.modemParity);

        String rtsString = I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_RTS); //$NON-NLS-1$
        final Label modemRtsLabel = new Label(rtsString);
        modemGrid.getChildren().add(modemRtsLabel);
        GridPane.setColumnIndex(modemRtsLabel, 0);
        GridPane.setRowIndex(modemRtsLabel, 5);
        modemRtsLabel.setWrapText(true);

        this.modemRTS = new IzarComboBox<>(rtsString);
        this.modemRTS.setComparator(null);
        this.modemRTS.setId("modemRTS");
        this.modemRTS.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemRTS, 1);
        GridPane.setRowIndex(this.modemRTS, 5);
        modemGrid.getChildren().add(this.modemRTS);

        String dtrString = I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_DTR); //$NON-NLS-1$
        final Label modemDtrLabel = new Label(dtrString);
        modemGrid.getChildren().add(modemDtrLabel);
        GridPane.setColumnIndex(modemDtrLabel, 0);
        GridPane.setRowIndex(modemDtrLabel, 6);
        modemDtrLabel.setWrapText(true);

        this.modemDTR = new IzarComboBox<>(dtrString);
        this.modemDTR.setComparator(null);
        this.modemDTR.setId("modemDTR");
        this.modemDTR.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemDTR, 1);
        GridPane.setRowIndex(this.modemDTR, 6);
        modemGrid.getChildren().add(this.modemDTR);

        final Label modemEndCommandLabel = new Label(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_END_COMMAND)); //$NON-NLS-1$
        modemGrid.getChildren().add(modemEndCommandLabel);
        GridPane.setColumnIndex(modemEndCommandLabel, 0);
        GridPane.setRowIndex(modemEndCommandLabel, 7);
        modemEndCommandLabel.setWrapText(true);

        // The end, init, call and finish command fields are free text. They are copied unchanged
        // into setEndCommand, setInitCommand, setCallCommand and setHangUpCommand, with the finish
        // field mapped to the hang-up command.
        this.modemEndCommand = new TouchTextField(false);
        this.modemEndCommand.setId("modemEndCommand");
        this.modemEndCommand.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemEndCommand, 1);
        GridPane.setRowIndex(this.modemEndCommand, 7);
        modemGrid.getChildren().add(this.modemEndCommand);

        final Label modemInitCommandLabel = new Label(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_INIT_COMMAND)); //$NON-NLS-1$
        modemGrid.getChildren().add(modemInitCommandLabel);
        GridPane.setColumnIndex(modemInitCommandLabel, 0);
        GridPane.setRowIndex(modemInitCommandLabel, 8);
        modemInitCommandLabel.setWrapText(true);

        this.modemInitCommand = new TouchTextField(false);
        this.modemInitCommand.setId("modemInitCommand");
        this.modemInitCommand.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemInitCommand, 1);
        GridPane.setRowIndex(this.modemInitCommand, 8);
        modemGrid.getChildren().add(this.modemInitCommand);

        final Label modemTimeoutLabel = new Label(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_TIMEOUT)); //$NON-NLS-1$
        modemGrid.getChildren().add(modemTimeoutLabel);
        GridPane.setColumnIndex(modemTimeoutLabel, 0);
        GridPane.setRowIndex(modemTimeoutLabel, 9);
        modemTimeoutLabel.setWrapText(true);

        // Shows the timeout in milliseconds. reset and handleRestoreDefaults fill it with the
        // decimal text of getTimeOut.
        this.modemTimeout = new TouchTextFieldWithUnit(false);
        this.modemTimeout.setId("modemTimeout");
        this.modemTimeout.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemTimeout, 1);
        GridPane.setRowIndex(this.modemTimeout, 9);
        modemGrid.getChildren().add(this.modemTimeout);

        final Label modemCallCommandLabel = new Label(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_CALL_COMMAND)); //$NON-NLS-1$
        modemGrid.getChildren().add(modemCallCommandLabel);
        GridPane.setColumnIndex(modemCallCommandLabel, 0);
        GridPane.setRowIndex(modemCallCommandLabel, 10);
        modemCallCommandLabel.setWrapText(true);

        this.modemCallCommand = new TouchTextField(false);
        this.modemCallCommand.setId("modemCallCommand");
        this.modemCallCommand.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemCallCommand, 1);
        GridPane.setRowIndex(this.modemCallCommand, 10);
        modemGrid.getChildren().add(this.modemCallCommand);

        final Label modemFinishCommandLabel = new Label(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_FINISH_COMMAND)); //$NON-NLS-1$
        modemGrid.getChildren().add(modemFinishCommandLabel);
        GridPane.setColumnIndex(modemFinishCommandLabel, 0);
        GridPane.setRowIndex(modemFinishCommandLabel, 11);
        modemFinishCommandLabel.setWrapText(true);

        this.modemFinishCommand = new TouchTextField(false);
        this.modemFinishCommand.setId("modemFinishCommand");
        this.modemFinishCommand.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemFinishCommand, 1);
        GridPane.setRowIndex(this.modemFinishCommand, 11);
        modemGrid.getChildren().add(this.modemFinishCommand);

        final Label modemRetriesLabel = new Label(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_MODEM_RETRIES)); //$NON-NLS-1$
        modemGrid.getChildren().add(modemRetriesLabel);
        GridPane.setColumnIndex(modemRetriesLabel, 0);
        GridPane.setRowIndex(modemRetriesLabel, 12);
        modemRetriesLabel.setWrapText(true);

        // Parsed with Integer.parseInt into setRetries of the parameter itself, not of a timing
        // template.
        this.modemRetries = new TouchTextField(false);
        this.modemRetries.setId("modemRetries");
        this.modemRetries.setPrefWidth(200);
        GridPane.setColumnIndex(this.modemRetries, 1);
        GridPane.setRowIndex(this.modemRetries, 12);
        modemGrid.getChildren().add(this.modemRetries);

        /*---------- Button Restore Default ----------*/
        final TouchButton testConnectionButton = new TouchButton(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_RESTORE_DEFAULTS)); //$NON-NLS-1$
        // Whatever its id and variable name say, this button is labelled with the restore-defaults
        // text, and its action below runs handleRestoreDefaults.
        testConnectionButton.setId("testConnectionButton");
        modemGrid.getChildren().add(testConnectionButton);
        GridPane.setColumnIndex(testConnectionButton, 0);
        GridPane.setRowIndex(testConnectionButton, 13);
        testConnectionButton.getStyleClass().add("button-std-light"); //$NON-NLS-1$
        // The event argument is ignored. handleRestoreDefaults changes only the modem block and
        // saves nothing.
        testConnectionButton.setOnAction(event -> PanelMBusCommunication.this.handleRestoreDefaults());

        // The point-to-point block mirrors the modem rows for port, baud rate, data bits, stop
        // bits, parity, RTS and DTR, but has no command, timeout or retry rows.
        final BlockWidget widgetPoint2Point = new BlockWidget(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_POINT_TO_POINT_TITLE)); //$NON-NLS-1$
        widgetPoint2Point.setId("widgetPoint2Point");
        this.node.getChildren().add(widgetPoint2Point);

        final GridPane p2pGrid = new GridPane();
        widgetPoint2Point.setCenter(p2pGrid);
        p2pGrid.setAlignment(Pos.TOP_CENTER);
        p2pGrid.setHgap(10);
        p2pGrid.setVgap(10);
        p2pGrid.setPadding(new Insets(15, 15, 15, 15));

        final Label pointToPointComPortLabel = new Label(comPortString);
        p2pGrid.getChildren().add(pointToPointComPortLabel);
        GridPane.setColumnIndex(pointToPointComPortLabel, 0);
        GridPane.setRowIndex(pointToPointComPortLabel, 0);
        pointToPointComPortLabel.setWrapText(true);

        this.pointToPointComPort = new IzarComboBox<>(comPortString);
        this.pointToPointComPort.setComparator(SerialPortIdentification.COMPARATOR);
        this.pointToPointComPort.setId("pointToPointComPort");
        p2pGrid.getChildren().add(this.pointToPointComPort);
        GridPane.setColumnIndex(this.pointToPointComPort, 1);
        GridPane.setRowIndex(this.pointToPointComPort, 0);
        this.pointToPointComPort.setPrefWidth(200);

        final Label pointToPointBaudrateLabel = new Label(baudrateString);
        p2pGrid.getChildren().add(pointToPointBaudrateLabel);
        GridPane.setColumnIndex(pointToPointBaudrateLabel, 0);
        GridPane.setRowIndex(pointToPointBaudrateLabel, 1);
        pointToPointBaudrateLabel.setWrapText(true);

        this.pointToPointBaudrate = new IzarComboBox<>(baudrateString);
        this.pointToPointBaudrate.setComparator(null);
        this.pointToPointBaudrate.setId("pointToPointBaudrate");
        p2pGrid.getChildren().add(this.pointToPointBaudrate);
        GridPane.setColumnIndex(this.pointToPointBaudrate, 1);
        GridPane.setRowIndex(this.pointToPointBaudrate, 1);
        this.pointToPointBaudrate.setPrefWidth(200);

        final Label p2pDatabitsLabel = new Label(datBitsString);
        p2pGrid.getChildren().add(p2pDatabitsLabel);
        GridPane.setColumnIndex(p2pDatabitsLabel, 0);
        GridPane.setRowIndex(p2pDatabitsLabel, 2);
        p2pDatabitsLabel.setWrapText(true);

        this.p2pDatabits = new IzarComboBox<>(datBitsString);
        this.p2pDatabits.setComparator(null);
        this.p2pDatabits.setId("p2pDatabits");
        p2pGrid.getChildren().add(this.p2pDatabits);
        GridPane.setColumnIndex(this.p2pDatabits, 1);
        GridPane.setRowIndex(this.p2pDatabits, 2);
        this.p2pDatabits.setPrefWidth(200);

        final Label p2pStopbitsLabel = new Label(stopBitsString);
        p2pGrid.getChildren().add(p2pStopbitsLabel);
        GridPane.setColumnIndex(p2pStopbitsLabel, 0);
        GridPane.setRowIndex(p2pStopbitsLabel, 3);
        p2pStopbitsLabel.setWrapText(true);

        this.p2pStopbits = new IzarComboBox<>(stopBitsString);
        this.p2pStopbits.setComparator(null);
        this.p2pStopbits.setId("p2pStopbits");
        p2pGrid.getChildren().add(this.p2pStopbits);
        GridPane.setColumnIndex(this.p2pStopbits, 1);
        GridPane.setRowIndex(this.p2pStopbits, 3);
        this.p2pStopbits.setPrefWidth(200);

        final Label p2pParityLabel = new Label(parityString);
        p2pGrid.getChildren().add(p2pParityLabel);
        GridPane.setColumnIndex(p2pParityLabel, 0);
        GridPane.setRowIndex(p2pParityLabel, 4);
        p2pParityLabel.setWrapText(true);

        this.p2pParity = new IzarComboBox<>(parityString);
        this.p2pParity.setComparator(null);
        this.p2pParity.setId("p2pParity");
        p2pGrid.getChildren().add(this.p2pParity);
        GridPane.setColumnIndex(this.p2pParity, 1);
        GridPane.setRowIndex(this.p2pParity, 4);
        this.p2pParity.setPrefWidth(200);

        final Label p2pRtsLabel = new Label(rtsString);
        p2pGrid.getChildren().add(p2pRtsLabel);
        GridPane.setColumnIndex(p2pRtsLabel, 0);
        GridPane.setRowIndex(p2pRtsLabel, 5);
        p2pRtsLabel.setWrapText(true);

        this.p2pRTS = new IzarComboBox<>(rtsString);
        this.p2pRTS.setComparator(null);
        this.p2pRTS.setId("p2pRTS");
        p2pGrid.getChildren().add(this.p2pRTS);
        GridPane.setColumnIndex(this.p2pRTS, 1);
        GridPane.setRowIndex(this.p2pRTS, 5);
        this.p2pRTS.setPrefWidth(200);

        final Label p2pDtrLabel = new Label(dtrString);
        p2pGrid.getChildren().add(p2pDtrLabel);
        GridPane.setColumnIndex(p2pDtrLabel, 0);
        GridPane.setRowIndex(p2pDtrLabel, 6);
        p2pDtrLabel.setWrapText(true);

        this.p2pDTR = new IzarComboBox<>(dtrString);
        this.p2pDTR.setComparator(null);
        this.p2pDTR.setId("p2pDTR");
        p2pGrid.getChildren().add(this.p2pDTR);
        GridPane.setColumnIndex(this.p2pDTR, 1);
        GridPane.setRowIndex(this.p2pDTR, 6);
        this.p2pDTR.setPrefWidth(200);

        // Single-row block holding the application-reset combo.
        final BlockWidget widgetAppRest = new BlockWidget(
                I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_COMM_APP_RESET_TITLE)); //$NON-NLS-1$
        widgetAppRest.setId("widgetAppRest");
        this.node.getChildren().add(widgetAppRest);


        final GridPane appResetGrid = new GridPane();
        widgetAppRest.setCenter(appResetGrid);
        appResetGrid.setAlignment(Pos.TOP_CENTER);
        appResetGrid.setHgap(10);
        appResetGrid.setVgap(10);
        appResetGrid.setPadding(new Insets(15, 15, 15, 15));


        final String appResetString = I18nManager.INSTANCE.getMessage( "/i18n/mobile/common/common", EnumSettingsLangData.MBUS_COMM_APP_RESET_LABEL); //$NON-NLS-1$
        final Label appResetLabel = new Label(appResetString);
        appResetGrid.getChildren().add(appResetLabel);
        GridPane.setColumnIndex(appResetLabel, 0);
        GridPane.setRowIndex(appResetLabel, 0);
        appResetLabel.setWrapText(true);

        this.appReset = new IzarComboBox<>(appResetString);
        // toString shows the hex string, or the localized BUTTON_OFF text when the wrapper or its
        // value is null or empty. For example, a wrapper holding "A0" shows "A0", while the first
        // entry from getAllHexValues shows the off text. fromString returns null, so typed text is
        // never turned back into a wrapper.
        this.appReset.setConverter(new StringConverter<PanelMBusCommunication.AppResetWrapper>() {
            @Override
            public String toString(final PanelMBusCommunication.AppResetWrapper wrapper) {
                PanelMBusCommunication.AppResetWrapper resetWrapper = wrapper;
                return resetWrapper != null && !StringUtils.isEmpty(resetWrapper.getValue()) ? resetWrapper.getValue()
                        : I18nManager.INSTANCE.getMessage(
                                "/i18n/mobile/common/common", EnumLangData.BUTTON_OFF); //$NON-NLS-1$
            }

            @Override
            public PanelMBusCommunication.AppResetWrapper fromString(final String text) {
                return null;
            }
        });
        this.appReset.setId("appReset");
        GridPane.setColumnIndex(this.appReset, 1);
        GridPane.setRowIndex(this.appReset, 0);
        this.appReset.setPrefWidth(200);
        appResetGrid.getChildren().add(this.appReset);

        // Lists are filled only after every control exists and before reset selects the stored
        // values in them.
        this.appReset.getItems().addAll(this.getAllHexValues());
        this.pointToPointComPort.getItems().addAll(this.getAllComports());

        // The point-to-point list uses ALL_VALUES_SERIAL and the modem list uses ALL_VALUES_MODEM,
        // so the two baud-rate lists can hold different rates.
        this.pointToPointBaudrate.getItems().addAll(MBusBaudrate.ALL_VALUES_SERIAL);

        // Both data-bit combos offer the same four values, 5 to 8.
        this.p2pDatabits.getItems().addAll(Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7),
                Integer.valueOf(8));

        // The enum combos for stop bits, parity, DTR and RTS show their items through
        // StringConverterEnum.getConverter().
        this.p2pStopbits.getItems().addAll(EnumStopBit.values());
        this.p2pStopbits.setConverter(StringConverterEnum.getConverter());

        this.p2pParity.getItems().addAll(EnumParity.values());
        this.p2pParity.setConverter(StringConverterEnum.getConverter());

        this.p2pDTR.getItems().addAll(EnumDTR.values());
        this.p2pDTR.setConverter(StringConverterEnum.getConverter());

        this.p2pRTS.getItems().addAll(EnumRTS.values());
        this.p2pRTS.setConverter(StringConverterEnum.getConverter());

        // Built by a separate getAllComports call, so the modem list and the point-to-point list
        // are distinct lists with the same ports.
        this.modemComPort.getItems().addAll(this.getAllComports());

        this.modemBaudrate.getItems().addAll(MBusBaudrate.ALL_VALUES_MODEM);

        this.modemDatabits.getItems().addAll(Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7),
                Integer.valueOf(8));

        this.modemStopbits.getItems().addAll(EnumStopBit.values());
        this.modemStopbits.setConverter(StringConverterEnum.getConverter());

        this.modemParity.getItems().addAll(EnumParity.values());
        this.modemParity.setConverter(StringConverterEnum.getConverter());

        this.modemDTR.getItems().addAll(EnumDTR.values());
        this.modemDTR.setConverter(StringConverterEnum.getConverter());

        this.modemRTS.getItems().addAll(EnumRTS.values());
        this.modemRTS.setConverter(StringConverterEnum.getConverter());

        // MIDDLE is selected before the listener below is attached, so this first selection loads
        // no timing. reset at the end of doInit then fills the timing fields from the stored
        // MIDDLE timing.
        this.timingTemplate.getItems().addAll(EnumMBusTiming.values());
        this.timingTemplate.select(EnumMBusTiming.MIDDLE);


        // listener
        this.timingTemplate.selectedItemProperty().addListener((final ObservableValue<? extends EnumMBusTiming> value,
                final EnumMBusTiming oldTiming, final EnumMBusTiming newTiming) -> {
            // Each template change reads the stored config again and shows that template's stored
            // timing. Edits typed into the fields for the previous template are overwritten, so
            // they reach the settings only if apply ran before the switch.
            EnumMBusTiming newValue = newTiming;
            try {
                final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                MBusCommunicationParameter mbusCom = configService.getConfig(new MBusCommunicationParameter());
                // FAST has no break and falls into default, which only breaks, so the outcome
                // matches the other cases.
                switch (newValue) {
                    case SLOW:
                        PanelMBusCommunication.this.setMBusTiming(mbusCom.getMbusTimingSlow());
                        break;
                    case MIDDLE:
                        PanelMBusCommunication.this.setMBusTiming(mbusCom.getMbusTimingMiddle());
                        break;
                    case FAST:
                        PanelMBusCommunication.this.setMBusTiming(mbusCom.getMbusTimingFast());
                    default:
                        break;
                }
            } catch (final IOException ex) {
                // When the settings service or the stored config cannot be read, the failure is
                // logged and the fields keep their current values.
                LOG.error("Cannot get settings service.", ex); //$NON-NLS-1$
            }

        });

        // Units are set here, after construction. The Bt or Ms ending of each field name decides
        // which suffix it gets.
        this.timingsAfterTelegramBt.setUnit(BIT_TIMES);
        this.timingsCancelWithoutFollowingDataBt.setUnit(BIT_TIMES);
        this.timingsCancelWithoutAnswerBt.setUnit(BIT_TIMES);
        this.timingsWithoutReceptionBt.setUnit(BIT_TIMES);
        this.timingsAfterTelegramMs.setUnit(MILLI_SECONDS);
        this.timingsCancelWithoutFollowingDataMs.setUnit(MILLI_SECONDS);
        this.timingsCancelWithoutAnswerMs.setUnit(MILLI_SECONDS);
        this.timingsWithoutReceptionMs.setUnit(MILLI_SECONDS);
        this.modemTimeout.setUnit(MILLI_SECONDS);

        size(this.node);
        // Loads the stored values into the controls filled above. It reads timingTemplate's
        // selection, which the MIDDLE preselection guarantees at this point.
        this.reset();
    }

	/**
	 * Starts from a fresh copy of the stored config, so values this panel does not show, including
	 * the two timing templates that are not selected, keep their stored values. Every control
	 * shown on the panel then overwrites its own entry. It is shared by apply, which saves the
	 * result, and isDirty, which compares it with the stored copy.
	 */
	private MBusCommunicationParameter getActualConfig() throws IOException {
		final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();

		final MBusCommunicationParameter mbusCom = configService.getConfig(new MBusCommunicationParameter());

        // Selecting the off entry passes a null value to setApplicationReset.
        final String currentSelecteAppReset = this.appReset.getSelectedItem().getValue();
        mbusCom.setApplicationReset(currentSelecteAppReset);

        // The com port is written only when one is selected; with no selection the stored port
        // stays in the result.
        final SerialPortIdentification currentComPort = this.pointToPointComPort.getSelectedItem();
        if (currentComPort != null) {
            mbusCom.setPointToPointComPort(currentComPort.toString());
        }

        // Baud rates and the other combo values are passed on exactly as selected, with no null
        // check.
        final Integer currentBaudrate = this.pointToPointBaudrate.getSelectedItem();
        mbusCom.setPointToPointBaudrate(currentBaudrate);

        mbusCom.setP2pDataBits(this.p2pDatabits.getSelectedItem());
        mbusCom.setP2pStopBits(this.p2pStopbits.getSelectedItem());
        mbusCom.setP2pParity(this.p2pParity.getSelectedItem());
        mbusCom.setP2pRts(this.p2pRTS.getSelectedItem());
        mbusCom.setP2pDtr(this.p2pDTR.getSelectedItem());

        final SerialPortIdentification currentComPortModem = this.modemComPort.getSelectedItem();
        if (currentComPortModem != null) {
            mbusCom.setModemComPort(currentComPortModem.toString());
        }

        final Integer currentBaudrateModem = this.modemBaudrate.getSelectedItem();
        mbusCom.setModemBaudrate(currentBaudrateModem);

        mbusCom.setModemDataBits(this.modemDatabits.getSelectedItem());
        mbusCom.setModemStopBits(this.modemStopbits.getSelectedItem());
        mbusCom.setModemParity(this.modemParity.getSelectedItem());
        mbusCom.setModemRts(this.modemRTS.getSelectedItem());
        mbusCom.setModemDtr(this.modemDTR.getSelectedItem());
        mbusCom.setEndCommand(this.modemEndCommand.getText());
        mbusCom.setInitCommand(this.modemInitCommand.getText());

        // Non-numeric or empty text makes parseInt throw NumberFormatException. apply does not
        // catch it, and isDirty logs it and reports false.
        final Integer timeOut = Integer.parseInt(this.modemTimeout.getValue());
        mbusCom.setTimeOut(timeOut);

        mbusCom.setCallCommand(this.modemCallCommand.getText());
        mbusCom.setHangUpCommand(this.modemFinishCommand.getText());

        final Integer retries = Integer.parseInt(this.modemRetries.getText());
        mbusCom.setRetries(retries);

        // Only the selected template's timing is written. For example, with FAST selected,
        // setMbusTimingFast receives the field values while the slow and middle timings keep what
        // was stored.
        EnumMBusTiming mBusTiming = this.timingTemplate.getSelectedItem();
        switch (mBusTiming) {
        case SLOW:
            mbusCom.setMbusTimingSlow(this.getMBusTiming());
            break;
        case MIDDLE:
            mbusCom.setMbusTimingMiddle(this.getMBusTiming());
            break;
        case FAST:
            mbusCom.setMbusTimingFast(this.getMBusTiming());
        default:
            break;
        }


        return mbusCom;
    }

    /**
     * Builds a new list from createWindowsPortsByRange(1, 100) on each call. Both com-port combos
     * get their own copy.
     */
    private List<SerialPortIdentification> getAllComports() {
        return SerialPortIdentification.createWindowsPortsByRange(1, 100);
    }

    /**
     * Returns 17 wrappers: the null off entry first, then the multiples of 0x10 from 00 to F0 in
     * ascending order. The loop stops after 240, because the next step reaches 256.
     */
    private List<AppResetWrapper> getAllHexValues() {
        List<AppResetWrapper> result = new ArrayList<>();
        result.add(new AppResetWrapper(null)); // add 'OFF'

        for (int i = 0; i < 256; i += 0x10) {
            // toHexString gives lowercase digits without padding, so leftPad and toUpperCase
            // produce a fixed two-character form. For example, 0 becomes "0" and then "00", and
            // 160 becomes "a0" and then "A0".
            final String hex = StringUtils.leftPad(Integer.toHexString(i), 2, '0');
            result.add(new AppResetWrapper(hex.toUpperCase(Locale.ENGLISH)));
        }
        return result;
    }

    /**
     * Message key for the panel's description text.
     */
    @Override
    public EnumSettingsLangData getDescription() {
        return EnumSettingsLangData.MBUS_COMM_DESC;
    }

    /**
     * Fixed help-section identifier for this panel.
     */
    @Override
    public String getHelpSection() {
        return "MBusCommunication"; //$NON-NLS-1$
    }

    /**
     * Icon loaded through ImageLoader from the fixed settings/mbus.png path.
     */
    @Override
    public Image getIcon() {
        return ImageLoader.getImage("settings/mbus.png"); //$NON-NLS-1$
    }

    /**
     * Builds a new MBusTiming from the retry field and the eight timing fields, parsing each with
     * Integer.parseInt. A non-numeric entry throws NumberFormatException before the object is
     * returned, so no partial timing reaches getActualConfig.
     */
    private MBusTiming getMBusTiming() {
        MBusTiming mBusTiming = new MBusTiming();
        mBusTiming.setRetries(Integer.parseInt(this.timingsRetries.getText()));

        mBusTiming.setTimeoutAfterTelegram(Integer.parseInt(this.timingsAfterTelegramMs.getValue()));
        mBusTiming.setTimeoutAfterTelegramBt(Integer.parseInt(this.timingsAfterTelegramBt.getValue()));

        mBusTiming.setTimeoutNoAnswer(Integer.parseInt(this.timingsCancelWithoutAnswerMs.getValue()));
        mBusTiming.setTimeoutNoAnswerBt(Integer.parseInt(this.timingsCancelWithoutAnswerBt.getValue()));

        mBusTiming.setTimeoutNoDataFollows(Integer.parseInt(this.timingsCancelWithoutFollowingDataMs.getValue()));
        mBusTiming.setTimeoutNoDataFollowsBt(Integer.parseInt(this.timingsCancelWithoutFollowingDataBt.getValue()));

        mBusTiming.setTimeoutNoReceive(Integer.parseInt(this.timingsWithoutReceptionMs.getValue()));
        mBusTiming.setTimeoutNoReceiveBt(Integer.parseInt(this.timingsWithoutReceptionBt.getValue()));
        return mBusTiming;
    }

    /**
     * Message key for the panel's title.
     */
    @Override
    public EnumSettingsLangData getPanelI18nName() {
        return EnumSettingsLangData.MBUS_COMM_TITLE;
    }

    /**
     * Null until doInit has run.
     */
    @Override
    public Pane getPanelNode() {
        return this.node;
    }

    /**
     * Identifier that links this panel to its settings sub-screen.
     */
    @Override
    public EnumSubScreenUID getSubScreen() {
        return EnumSubScreenUID.SETTINGS_MBUS_COMMUNICATION;
    }

    /**
     * Builds a parameter from the defaults returned by a blank instance's getDefaultProperties and
     * writes them into the modem block only. The point-to-point block, the application reset, the
     * template and the timing fields keep their current values. Nothing is saved until apply, but
     * isDirty already sees the difference.
     */
    public void handleRestoreDefaults() {
        MBusCommunicationParameter mbusCommunicationParameter = new MBusCommunicationParameter();
        Properties defaultProperties = mbusCommunicationParameter.getDefaultProperties();

        MBusCommunicationParameter defaultMbusCommunicationParameter = new MBusCommunicationParameter(defaultProperties);
        // The default port string is turned into a SerialPortIdentification in the same way reset
        // does it.
        this.modemComPort.select(SerialPortIdentification.createWindowsPort(defaultMbusCommunicationParameter.getModemComPort()));
        this.modemBaudrate.select(defaultMbusCommunicationParameter.getModemBaudrate());
        this.modemDatabits.select(defaultMbusCommunicationParameter.getModemDataBits());
        this.modemStopbits.select(defaultMbusCommunicationParameter.getModemStopBits());
        this.modemParity.select(defaultMbusCommunicationParameter.getModemParity());
        this.modemRTS.select(defaultMbusCommunicationParameter.getModemRts());
        this.modemDTR.select(defaultMbusCommunicationParameter.getModemDtr());
        this.modemEndCommand.setText(defaultMbusCommunicationParameter.getEndCommand());
        this.modemInitCommand.setText(defaultMbusCommunicationParameter.getInitCommand());
        // The Integer timeout and retry values are unboxed and shown as decimal text, so
        // getTimeOut and getRetries must not be null here.
        this.modemTimeout.setValue(Integer.toString(defaultMbusCommunicationParameter.getTimeOut().intValue()));
        this.modemCallCommand.setText(defaultMbusCommunicationParameter.getCallCommand());
        this.modemFinishCommand.setText(defaultMbusCommunicationParameter.getHangUpCommand());
        this.modemRetries.setText(Integer.toString(defaultMbusCommunicationParameter.getRetries().intValue()));
    }

    /**
     * Returns ACTIVATED for any license service passed in.
     */
    @Override
    public EnumAllowedFlag isAllowed(final ILicenseHelperService service) {
        return EnumAllowedFlag.ACTIVATED;
    }

    /**
     * Compares the properties saved from getActualConfig with those saved from the stored config,
     * key by key over the keys of the current values, and stops at the first difference. For
     * example, stored timeout 3000 against a field showing 5000 makes the timeout entry differ and
     * returns true. Keys found only in the stored properties are not visited, and
     * StringUtils.equals treats two nulls as equal.
     */
    @Override
    public boolean isDirty() {
        boolean isDirty = false;

        // Before doInit the controls do not exist, so the panel reports clean without reading
        // them.
        if (this.node != null) {
            try {
                final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                MBusCommunicationParameter mbusCom = configService.getConfig(new MBusCommunicationParameter());
                MBusCommunicationParameter currentSetting;
                currentSetting = this.getActualConfig();

                final Properties curSettingsVals = currentSetting.save();
                final Properties mbusVals = mbusCom.save();
                for (final String keys : curSettingsVals.stringPropertyNames()) {
                    final String curVal = curSettingsVals.getProperty(keys);
                    final String newVal = mbusVals.getProperty(keys);
                    if (!StringUtils.equals(curVal, newVal)) {
                        isDirty = true;
                        break;
                    }
                }

            } catch (final Exception ex) {
                // Any exception, such as a parse failure in getActualConfig, is logged as a
                // warning. The result stays false, because the flag is set to true only right
                // before the loop breaks.
                LOG.warn(ex.getMessage(), ex);
            }
        }
        return isDirty;
    }

    /**
     * Changes from this panel never ask for a restart.
     */
    @Override
    public boolean isRestartRequired() {
        return false;
    }

    /**
     * Asks for scrolling, since the four blocks can exceed the visible area.
     */
    @Override
    public boolean isScrollWanted() {
        return true;
    }

    /**
     * Performs no field checks. Non-numeric entries show up only as exceptions in apply or
     * isDirty.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Notifications leave the controls as they are; stored values are loaded into them by reset.
     */
    @Override
    public void onChangeConfig(final EnumConfigPart part, final Properties props) {
    }

    /**
     * Does nothing on display; the controls keep what reset or the user last put in them.
     */
    @Override
    public void onDisplay(final AbstractScreen screen) {
    }

    /**
     * Loads the stored config into every control except the template combo itself, then fills the
     * timing fields from the template that is currently selected. An IOException is logged and not
     * passed on.
     */
    @Override
    public void reset() {
        try {
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();

            final MBusCommunicationParameter mbusCom = configService.getConfig(new MBusCommunicationParameter());

            // Wraps the stored hex string, or null, in a new AppResetWrapper to select it.
            this.appReset.select(new AppResetWrapper(mbusCom.getApplicationReset()));

            // Rebuilds the port identification from the stored string before selecting it, as is
            // done for the modem port below.
            this.pointToPointComPort.select(SerialPortIdentification.createWindowsPort(mbusCom.getPointToPointComPort()));

            this.pointToPointBaudrate.select(mbusCom.getPointToPointBaudrate());

            this.p2pDatabits.select(mbusCom.getP2pDataBits());
            this.p2pStopbits.select(mbusCom.getP2pStopBits());
            this.p2pParity.select(mbusCom.getP2pParity());
            this.p2pRTS.select(mbusCom.getP2pRts());
            this.p2pDTR.select(mbusCom.getP2pDtr());

            this.modemComPort.select(SerialPortIdentification.createWindowsPort(mbusCom.getModemComPort()));

            this.modemBaudrate.select(mbusCom.getModemBaudrate());

            this.modemDatabits.select(mbusCom.getModemDataBits());
            this.modemStopbits.select(mbusCom.getModemStopBits());
            this.modemParity.select(mbusCom.getModemParity());
            this.modemRTS.select(mbusCom.getModemRts());
            this.modemDTR.select(mbusCom.getModemDtr());
            this.modemEndCommand.setText(mbusCom.getEndCommand());
            this.modemInitCommand.setText(mbusCom.getInitCommand());

            // getTimeOut and getRetries are unboxed with intValue, so a null stored value would
            // throw here.
            this.modemTimeout.setValue(Integer.toString(mbusCom.getTimeOut().intValue()));

            this.modemCallCommand.setText(mbusCom.getCallCommand());
            this.modemFinishCommand.setText(mbusCom.getHangUpCommand());

            this.modemRetries.setText(Integer.toString(mbusCom.getRetries().intValue()));

            // Uses the same template mapping as the listener in doInit, and FAST again falls into
            // a default that only breaks.
            EnumMBusTiming mBusTiming = this.timingTemplate.getSelectedItem();
            switch (mBusTiming) {
            case SLOW:
                this.setMBusTiming(mbusCom.getMbusTimingSlow());
                break;
            case MIDDLE:
                this.setMBusTiming(mbusCom.getMbusTimingMiddle());
                break;
            case FAST:
                this.setMBusTiming(mbusCom.getMbusTimingFast());
            default:
                break;
            }
        } catch (final IOException ex) {
            LOG.error(ex.getMessage(), ex);
        }
    }

    /**
     * Inverse of getMBusTiming: writes each getter as decimal text, sending the Bt getters to the
     * Bt fields and the plain getters to the Ms fields. The timing passed in must not be null.
     */
    private void setMBusTiming(final MBusTiming timing) {
        MBusTiming mBusTiming = timing;
        this.timingsRetries.setText(Integer.toString(mBusTiming.getRetries()));

        this.timingsAfterTelegramBt.setValue(Integer.toString(mBusTiming.getTimeoutAfterTelegramBt()));
        this.timingsAfterTelegramMs.setValue(Integer.toString(mBusTiming.getTimeoutAfterTelegram()));

        this.timingsCancelWithoutAnswerBt.setValue(Integer.toString(mBusTiming.getTimeoutNoAnswerBt()));
        this.timingsCancelWithoutAnswerMs.setValue(Integer.toString(mBusTiming.getTimeoutNoAnswer()));

        this.timingsCancelWithoutFollowingDataBt.setValue(Integer.toString(mBusTiming.getTimeoutNoDataFollowsBt()));
        this.timingsCancelWithoutFollowingDataMs.setValue(Integer.toString(mBusTiming.getTimeoutNoDataFollows()));

        this.timingsWithoutReceptionBt.setValue(Integer.toString(mBusTiming.getTimeoutNoReceiveBt()));
        this.timingsWithoutReceptionMs.setValue(Integer.toString(mBusTiming.getTimeoutNoReceive()));
    }
}
