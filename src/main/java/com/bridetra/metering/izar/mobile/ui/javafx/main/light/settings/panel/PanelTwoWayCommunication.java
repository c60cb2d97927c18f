/*
 * Builds a JavaFX settings form for the two-way communication parameters, fills it from the
 * settings service and writes edits back to it. load creates every widget and the layout, then
 * calls reset to copy the stored TwoWayParameter into the widgets. onOpen hands the root node to
 * the manager, links the bottom controller to this panel and shows a compact digit keyboard. apply
 * reads the widgets into the stored bean and saves it, and onClose calls reset so unsaved edits
 * are dropped. load must run before any other call, because the other methods use widgets and
 * nodes that load creates.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.TwoWayParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithUnit;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskLogReadout;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;

import java.io.IOException;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * the specific controller for the panel tow-way-communication settings. Panel to configure all parameter of the
 * twoWayCommunication Service
 * 
 */
public class PanelTwoWayCommunication implements ISettingsPanel {

    /** The log. */
    private static final Logger LOG = LoggerFactory.getLogger(PanelTwoWayCommunication.class);
    
    /**
     * Created in load and given this panel in onOpen, so it is null until load has run.
     */
    private BottomDefaultController bottomController;

    /**
     * Root of the panel: title on top, scrollable form in the center, bottom controller and
     * keyboard area below. onOpen passes it to the manager.
     */
    private BorderPane contentNode;

    /** The disaster recovery mode. */
    private ToggleWidget desasterRecoveryMode;

    /** keyboard panel, used to show the keyboard. */
	private VBox keyboardPanel;

    /** A reference on the manager. */
    private ISettingsManager manager;

    /** The time diff text field. */
    private TouchTextFieldWithUnit timeDiffTextfield;

    /** The time gap text field. */
    private TouchTextFieldWithUnit timeGapTextfield;

    /** The time interval. */
    private IzarComboBox<String> timeInterval;

    /** The time sync. */
    private ToggleWidget timeSync;

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#apply()
     */
    @Override
    public boolean apply() throws IOException {
        // Starts from the stored configuration rather than a blank bean, so only the values this
        // panel edits are overwritten before saving.
        TwoWayParameter bidiParam = new TwoWayParameter();
        ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        bidiParam = configService.getConfig(bidiParam);

        // The left button of each toggle carries the "on" text set in load, so a selected left
        // button means the option is enabled. If number parsing fails below, this value is never
        // saved either, because setConfig is not reached.
        bidiParam.setAutomaticTimeSync(timeSync.isLeftButtonSelected());
        // Long.parseLong throws NumberFormatException on empty or non-numeric text. Then nothing
        // is saved and apply returns false. Disabled fields are still read and saved.
        try {
            bidiParam.setTimeDiff(Long.parseLong(timeDiffTextfield.getValue()));
            bidiParam.setDesasterRecoveryMode(desasterRecoveryMode.isLeftButtonSelected());
            bidiParam.setTimeGap(Long.parseLong(timeGapTextfield.getValue()));
        } catch (NumberFormatException ex) {
            LOG.warn("Invalid number in two-way communication settings", ex);
            return false;
        }
        // The interval is stored in minutes; see getSelectedInterval for the conversion from the
        // combo text.
        bidiParam.setTimeInterval(getSelectedInterval());

        // An IOException from saving is passed to the caller instead of being caught here, unlike
        // in reset.
        configService.setConfig(bidiParam);
        return true;
    }

    /**
     * get the selected interval.
     * 
     * @return the interval
     */
    private long getSelectedInterval() {
        // Items are expected as "<number> <unit>", separated by one space, as built in reset and
        // supplied by the interval constraints. With no selection the result is 0.
        String interval = timeInterval.getSelectedItem();
        long intervalVal = 0;
        if (interval != null) {
            String[] valueSplitted = interval.split(" ");
            intervalVal = Long.parseLong(valueSplitted[0]);
            // Hours are scaled to minutes: "1 " plus the hour unit gives 1 * 60 = 60. Days use 60
            // * 24: "1 " plus the day unit gives 1440. Any other unit, such as minutes, keeps the
            // number as is, so "30 " plus the minute unit gives 30.
            if (Units.HOUR.toString().equals(valueSplitted[1])) {
                intervalVal = intervalVal * 60;
            } else if (Units.DAY.toString().equals(valueSplitted[1])) {
                intervalVal = intervalVal * 60 * 24;
            }
        }
        return intervalVal;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#reset()
     */
    @Override
    public void reset() {
        // Copies the stored parameters into the widgets. It is called at the end of load and again
        // on close, so the form always falls back to the saved state.
        try {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            TwoWayParameter bidiParams = configService.getConfig(new TwoWayParameter());

            boolean automaticTimeSync = bidiParams.isAutomaticTimeSync();
            // Both sides are set so exactly one button shows as selected. The bindings from load
            // then enable or disable the dependent fields.
            timeSync.setSelectionLeft(automaticTimeSync);
            timeSync.setSelectionRight(!automaticTimeSync);
            timeDiffTextfield.setValue(Long.toString(bidiParams.getTimeDiff()));

            boolean recoveryMode = bidiParams.isDesasterRecoveryMode();
            desasterRecoveryMode.setSelectionLeft(recoveryMode);
            desasterRecoveryMode.setSelectionRight(!recoveryMode);

            timeGapTextfield.setValue(Long.toString(bidiParams.getTimeGap()));
            // Only 30, 60 and 1440 minutes map to their own items, matching what
            // getSelectedInterval produces for those items. Any other stored value, 15 included,
            // selects the 15-minute item, so saving again turns an unknown value into 15.
            switch ((int) bidiParams.getTimeInterval()) {
            case 30:
                timeInterval.setSelectedItem("30 " + Units.MINUTE.toString());
                break;
            case 60:
                timeInterval.setSelectedItem("1 " + Units.HOUR.toString());
                break;
            case 1440:
                timeInterval.setSelectedItem("1 " + Units.DAY.toString());
                break;
            default:
                timeInterval.setSelectedItem("15 " + Units.MINUTE.toString());
            }

        } catch (IOException ex) {
            // On a load failure the widgets keep whatever they showed before and no exception
            // reaches the caller.
            LOG.error("Could not load parameter!", ex);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#back()
     */
    @Override
    public void back() {
        // Only navigates back. Nothing is saved here; saving happens only through apply.
        manager.showSettingsHome();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#isAllowed(com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService)
     */
    @Override
    public boolean isAllowed(ILicenseHelperService service) {
        // No license check: the panel is offered whatever the license service reports.
        return true;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#load()
     */
    @Override
    public void load() throws IOException {
        // The form is a two-column grid, with labels in column 0 and input widgets in column 1,
        // one setting per row from 0 to 4.
        contentNode = new BorderPane();
        VBox topVBox = new VBox();
        topVBox.getStyleClass().add("light-content-color");
        topVBox.setAlignment(Pos.CENTER_LEFT);
        topVBox.setPadding(new Insets(7, 20, 7, 20));
        topVBox.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.TOW_WAY_TITLE)));
        contentNode.setTop(topVBox);

        ScrollPane centerScroll = new ScrollPane();
        BorderPane center = new BorderPane();
        VBox centerVBox = new VBox();
        centerVBox.getStyleClass().add("light-content");
        centerVBox.setSpacing(10);
        centerVBox.setPadding(new Insets(7, 7, 7, 7));
        center.setCenter(centerVBox);
        centerScroll.setContent(center);
        centerScroll.setFitToWidth(true);
        centerScroll.setFitToHeight(true);
        contentNode.setCenter(centerScroll);

        GridPane grid = new GridPane();
        centerVBox.getChildren().add(grid);
        grid.setAlignment(Pos.TOP_CENTER);
        grid.setHgap(10);
        grid.setVgap(10);
        // Only one constraint is added, so it applies to column 0 alone: 40 percent of the width
        // and at least 100 pixels. The widget column takes the rest.
        ColumnConstraints constraints = new ColumnConstraints();
        constraints.setHgrow(Priority.SOMETIMES);
        constraints.setMinWidth(100);
        constraints.setPercentWidth(40);
        grid.getColumnConstraints().add(constraints);

        // time sync
        Label timeSyncLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.TOW_WAY_AUTO_TIME_SYNC));
        GridPane.setColumnIndex(timeSyncLabel, 0);
        GridPane.setRowIndex(timeSyncLabel, 0);
        timeSyncLabel.setId("timeSyncLabel");
        grid.getChildren().add(timeSyncLabel);

        // Each widget field is assigned here, before reset runs at the end of load, because reset
        // and apply read these fields.
        timeSync = new ToggleWidget();
        timeSync.addDefaultButtons("timeSync");
        grid.getChildren().add(timeSync);
        GridPane.setColumnIndex(timeSync, 1);
        GridPane.setRowIndex(timeSync, 0);
        timeSync.setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
        timeSync.setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));

        // time difference
        Label timeDiffLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.TOW_WAY_TIME_DIFF));
        GridPane.setColumnIndex(timeDiffLabel, 0);
        GridPane.setRowIndex(timeDiffLabel, 1);
        timeDiffLabel.setId("timeDiffLabel");
        grid.getChildren().add(timeDiffLabel);
        timeDiffTextfield = new TouchTextFieldWithUnit(false);
        GridPane.setColumnIndex(timeDiffTextfield, 1);
        GridPane.setRowIndex(timeDiffTextfield, 1);
        timeDiffTextfield.setId("timeDiffTextfield");
        grid.getChildren().add(timeDiffTextfield);
        // Only the displayed unit text. The number in the field is stored unchanged as timeDiff.
        timeDiffTextfield.setUnit("min");
        // The time difference can be edited only while automatic time sync is on. apply still
        // saves the field's value when it is disabled.
        timeDiffTextfield.disableProperty().bind(timeSync.selectedLeftButtonProperty().not());

        // disaster recovery mode
        Label desasterRecoveryModeLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.TOW_WAY_DISASTER_RECOVER_MODE));
        GridPane.setColumnIndex(desasterRecoveryModeLabel, 0);
        GridPane.setRowIndex(desasterRecoveryModeLabel, 2);
        desasterRecoveryModeLabel.setId("disasterRecoveryModeLabel");
        grid.getChildren().add(desasterRecoveryModeLabel);
        desasterRecoveryMode = new ToggleWidget();
        desasterRecoveryMode.addDefaultButtons("disasterRecoveryMode");
        grid.getChildren().add(desasterRecoveryMode);
        GridPane.setColumnIndex(desasterRecoveryMode, 1);
        GridPane.setRowIndex(desasterRecoveryMode, 2);
        desasterRecoveryMode.setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
        desasterRecoveryMode.setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));

        // time gap
        Label timeGapLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.TOW_WAY_TIME_GAP));
        GridPane.setColumnIndex(timeGapLabel, 0);
        GridPane.setRowIndex(timeGapLabel, 3);
        timeGapLabel.setId("timeGapLabel");
        grid.getChildren().add(timeGapLabel);
        // Subclass that trims the text taken from input so the gap stays at or below 90 days. For
        // example, 95 starts with 9 and is cut to "9", 150 is cut to "15", and 90 stays "90". The
        // test is on the parsed value of the extracted text, while the emptiness check is on the
        // raw input.
        timeGapTextfield = new TouchTextFieldWithUnit(false) {

            @Override
            protected String extract(String s) {
                String text = s;
                String extract = super.extract(text);
                if (StringUtils.isNotEmpty(text)) {
                    int currentVal = Integer.parseInt(extract);
                    if (currentVal > 90 && extract.startsWith("9")) {
                        extract = extract.substring(0, 1);
                    } else if (currentVal > 90) {
                        extract = extract.substring(0, 2);
                    }
                }
                return extract;
            }
        };
        GridPane.setColumnIndex(timeGapTextfield, 1);
        GridPane.setRowIndex(timeGapTextfield, 3);
        timeGapTextfield.setId("timeGapTextfield");
        grid.getChildren().add(timeGapTextfield);
        // Unit shown as "d", which matches the 90-day cap above.
        timeGapTextfield.setUnit("d");

        // time interval
        Label timeIntervalLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.TOW_WAY_TIME_INTERVAL));
        GridPane.setColumnIndex(timeIntervalLabel, 0);
        GridPane.setRowIndex(timeIntervalLabel, 4);
        timeIntervalLabel.setId("timeIntervalLabel");
        grid.getChildren().add(timeIntervalLabel);
        timeInterval = new IzarComboBox<String>();
        timeInterval.setId("timeInterval");
        // The combo items are the constraints of the parameter named "interval" in a new
        // TaskLogReadout's parameter info. If no such parameter exists, the combo stays empty and
        // getSelectedInterval returns 0 when nothing can be selected.
        for (Parameter param : new TaskLogReadout().getParameterInfo().getParameters()) {
            if ("interval".equals(param.getName())) {
                timeInterval.addItems(param.getConstraints());
            }
        }
        grid.getChildren().add(timeInterval);
        GridPane.setColumnIndex(timeInterval, 1);
        GridPane.setRowIndex(timeInterval, 4);

        // Gap and interval can be edited only while disaster recovery mode is on. As with the time
        // difference, apply still saves their values when they are disabled.
        timeGapTextfield.disableProperty().bind(desasterRecoveryMode.selectedLeftButtonProperty().not());
        timeInterval.disableProperty().bind(desasterRecoveryMode.selectedLeftButtonProperty().not());
        
        bottomController = new BottomDefaultController();
        VBox bottom = new VBox();
        bottom.getChildren().add(bottomController);
        // Empty container that onOpen fills with the on-screen keyboard, used for the numeric
        // fields.
        keyboardPanel = new VBox();
        keyboardPanel.getStyleClass().add("keyboard-panel");
        bottom.getChildren().add(keyboardPanel);
        contentNode.setBottom(bottom);
        
        // Runs last, once every widget exists, so the form opens with the stored values.
        reset();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#onClose(com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager)
     */
    @Override
    public void onClose(ISettingsManager manager) {
        // Reloads the stored values so edits that were not applied do not reappear the next time
        // the panel opens.
        reset();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#onOpen(com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager)
     */
    @Override
    public void onOpen(ISettingsManager manager) {
        // The manager is kept for back(), which needs it to return to the settings home.
        this.manager = manager;
        this.manager.setCurrentUiNode(contentNode);
        bottomController.setSettingsPanel(this);
        // The digit keyboard suits this form, where the text fields take whole numbers only.
        KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT_DIGITS);
    }
    
	/**
	 * Always returns false, whatever the panel's state.
	 */
	@Override
	public boolean backToMainPanel() {
		return false;
	}
}
