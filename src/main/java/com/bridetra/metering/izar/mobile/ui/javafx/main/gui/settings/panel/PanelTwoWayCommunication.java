/*
 * Settings panel that edits the two-way communication parameters: automatic time sync with a time
 * difference in minutes, and disaster recovery mode with a time gap in days and a readout
 * interval. doInit builds a FlowPane holding one block with a five-row grid of label and control
 * pairs, binds the dependent controls to their toggles and then calls reset to fill them from the
 * settings service. reset, isDirty and apply each load a fresh TwoWayParameter from that service:
 * reset pushes it into the controls, isDirty compares it with them, and apply writes the controls
 * back into it and stores it. The interval is stored as minutes, and the combo box shows it as a
 * count followed by a space and a unit. The panel is offered only when the communication
 * parameters have the isMdcTW flag set.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.TwoWayParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithUnit;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskLogReadout;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;

import java.io.IOException;
import java.util.Properties;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Display and configure basic communication parameters.
 *
 */
public class PanelTwoWayCommunication extends AbstractSettingsPanel implements ISettingsService.IChangeConfigListener {

  private static final Logger LOG = LoggerFactory.getLogger(PanelTwoWayCommunication.class);

  /**
   * The left button is the on state; while it is not selected, the time gap field and the interval
   * combo are disabled.
   */
  private ToggleWidget desasterRecoveryMode;
  /**
   * Root node returned by getPanelNode; it stays null until doInit runs, which isDirty checks
   * before it reads any control.
   */
  private FlowPane node;
  private TouchTextFieldWithUnit timeDiffTextfield;
  private TouchTextFieldWithUnit timeGapTextfield;
  private IzarComboBox<String> timeInterval;
  /**
   * The left button is the on state; while it is not selected, the time difference field is
   * disabled.
   */
  private ToggleWidget timeSync;

  /**
   * Creates a new instance of this class.
   */
  public PanelTwoWayCommunication() {
    super(false);
  }

  @Override
  protected void doInit() throws IOException {
    node = new FlowPane();
    node.setVgap(10);
    node.setHgap(10);
    node.setPadding(new Insets(30, 30, 30, 30));

    BlockWidget widgetBidiCommunicaton = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
        EnumSettingsLangData.TOW_WAY_TITLE));
    widgetBidiCommunicaton.setId("widgetBidiCommunicaton");
    node.getChildren().add(widgetBidiCommunicaton);

    GridPane grid = new GridPane();
    grid.setAlignment(Pos.TOP_CENTER);
    grid.setHgap(10);
    grid.setVgap(10);
    grid.setPadding(new Insets(15));
    widgetBidiCommunicaton.setCenter(grid);

    Label timeSyncLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
        EnumSettingsLangData.TOW_WAY_AUTO_TIME_SYNC));
    GridPane.setColumnIndex(timeSyncLabel, 0);
    GridPane.setRowIndex(timeSyncLabel, 0);
    timeSyncLabel.setId("timeSyncLabel");
    grid.getChildren().add(timeSyncLabel);

    timeSync = new ToggleWidget();
    timeSync.addDefaultButtons("timeSync");
    grid.getChildren().add(this.timeSync);
    GridPane.setColumnIndex(timeSync, 1);
    GridPane.setRowIndex(timeSync, 0);
    timeSync.setTextLeftButton(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
    timeSync.setTextRightButton(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));

    Label timeDiffLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
        EnumSettingsLangData.TOW_WAY_TIME_DIFF));
    GridPane.setColumnIndex(timeDiffLabel, 0);
    GridPane.setRowIndex(timeDiffLabel, 1);
    timeDiffLabel.setId("timeDiffLabel");
    grid.getChildren().add(timeDiffLabel);

    timeDiffTextfield = new TouchTextFieldWithUnit(false);
    GridPane.setColumnIndex(timeDiffTextfield, 1);
    GridPane.setRowIndex(timeDiffTextfield, 1);
    timeDiffTextfield.setId("timeDiffTextfield");
    grid.getChildren().add(timeDiffTextfield);
    timeDiffTextfield.setUnit("min");
    // Disabling only blocks editing: the field keeps its value, and apply still saves it.
    timeDiffTextfield.disableProperty().bind(timeSync.selectedLeftButtonProperty().not());

    Label desasterRecoveryModeLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
        EnumSettingsLangData.TOW_WAY_DISASTER_RECOVER_MODE));
    GridPane.setColumnIndex(desasterRecoveryModeLabel, 0);
    GridPane.setRowIndex(desasterRecoveryModeLabel, 2);
    desasterRecoveryModeLabel.setId("disasterRecoveryModeLabel");
    grid.getChildren().add(desasterRecoveryModeLabel);

    desasterRecoveryMode = new ToggleWidget();
    desasterRecoveryMode.addDefaultButtons("disasterRecoveryMode");
    grid.getChildren().add(desasterRecoveryMode);
    GridPane.setColumnIndex(desasterRecoveryMode, 1);
    GridPane.setRowIndex(desasterRecoveryMode, 2);
    desasterRecoveryMode.setTextLeftButton(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
    desasterRecoveryMode.setTextRightButton(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));

    Label timeGapLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
        EnumSettingsLangData.TOW_WAY_TIME_GAP));
    GridPane.setColumnIndex(timeGapLabel, 0);
    GridPane.setRowIndex(timeGapLabel, 3);
    timeGapLabel.setId("timeGapLabel");
    grid.getChildren().add(timeGapLabel);

    // The extracted digits are trimmed so the value cannot go above 90. A value over 90 that
    // starts with 9 keeps only its first digit, and any other value over 90 keeps its first two.
    // For example, 95 becomes 9, 950 becomes 9 and 150 becomes 15.
    timeGapTextfield = new TouchTextFieldWithUnit(false) {
      @Override
      protected String extract(String s) {
        String text = s;
        String extract = super.extract(text);

        // fix up extracted value, limit to 90
        if (StringUtils.isNotEmpty(text)) {
          // The emptiness check is made on the raw input, while the number is parsed from the
          // extracted digits.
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
    timeGapTextfield.setUnit("d");

    Label timeIntervalLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
        EnumSettingsLangData.TOW_WAY_TIME_INTERVAL));
    GridPane.setColumnIndex(timeIntervalLabel, 0);
    GridPane.setRowIndex(timeIntervalLabel, 4);
    timeIntervalLabel.setId("timeIntervalLabel");
    grid.getChildren().add(timeIntervalLabel);

    timeInterval = new IzarComboBox<>();
    timeInterval.setId("timeInterval");
    // The combo entries are the constraints of the parameter named interval in the log readout
    // task's parameter info. getSelectedInterval and reset rely on each entry being a count, a
    // space and a unit.
    for (Parameter param : new TaskLogReadout().getParameterInfo().getParameters()) {
      if ("interval".equals(param.getName())) {
        timeInterval.addItems(param.getConstraints());
      }
    }
    grid.getChildren().add(timeInterval);
    GridPane.setColumnIndex(timeInterval, 1);
    GridPane.setRowIndex(timeInterval, 4);

    // Both disaster-recovery inputs follow the same toggle, so they are enabled and disabled
    // together.
    this.timeGapTextfield.disableProperty().bind(this.desasterRecoveryMode.selectedLeftButtonProperty().not());
    this.timeInterval.disableProperty().bind(this.desasterRecoveryMode.selectedLeftButtonProperty().not());

    size(this.node);
    // reset must run after every control above exists, because it writes the stored values into
    // them.
    reset();
  }

  @Override
  public Pane getPanelNode() {
    return this.node;
  }

  @Override
  public String getHelpSection() {
    return "BidiCommunication";
  }

  @Override
  public boolean isScrollWanted() {
    return true;
  }

  @Override
  public void onDisplay(AbstractScreen screen) {
    /*  nothing to do here */
  }

  /**
   * IChangeConfigListener.
   */
  @Override
  public void onChangeConfig(EnumConfigPart part, Properties props) {
    // this panel just handles bidi communication
  }

  @Override
  protected boolean apply() {
    boolean result = true;

    // This instance is only a placeholder; it is replaced by the loaded config before any field is
    // set.
    @SuppressWarnings("unused")
    TwoWayParameter bidiParam = new TwoWayParameter();

    try {
      ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
      bidiParam = configService.getConfig(new TwoWayParameter());
      bidiParam.setAutomaticTimeSync(this.timeSync.isLeftButtonSelected());
      // The time difference is saved even while automatic sync is off and its field is disabled.
      bidiParam.setTimeDiff(Long.parseLong(this.timeDiffTextfield.getValue()));
      bidiParam.setDesasterRecoveryMode(this.desasterRecoveryMode.isLeftButtonSelected());
      bidiParam.setTimeGap(Long.parseLong(this.timeGapTextfield.getValue()));
      // The interval is saved in minutes, as converted by getSelectedInterval.
      bidiParam.setTimeInterval(getSelectedInterval());
      configService.setConfig(bidiParam);
    } catch (IOException ex) {
      LOG.error("Cannot save bidi params.", ex);
      result = false;
    }

    return result;
  }

  @Override
  public EnumSettingsLangData getDescription() {
    return EnumSettingsLangData.TOW_WAY_DESC;
  }

  @Override
  public Image getIcon() {
    return ImageLoader.getImage("settings/bidiCommunication.png");
  }

  @Override
  public EnumSettingsLangData getPanelI18nName() {
    return EnumSettingsLangData.TOW_WAY_TITLE;
  }
  @Override
  public EnumSubScreenUID getSubScreen() {
    return EnumSubScreenUID.SETTINGS_BIDI_COMMUNICATION;
  }

  @Override
  public EnumAllowedFlag isAllowed(ILicenseHelperService service) throws IOException {
    EnumAllowedFlag allowedFlag = EnumAllowedFlag.HIDDEN;
    try {
      ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
      CommunicationParameter config = configService.getConfig(new CommunicationParameter());
      if (config.isMdcTW()) {
        allowedFlag = EnumAllowedFlag.ACTIVATED;
      }
    } catch (IOException ex) {
      PanelTwoWayCommunication.LOG.error("Could not load communication parameter.", ex);
    }

    return allowedFlag;
  }

  @Override
  public boolean isDirty() {
    boolean isDirty = false;
    if (this.node != null) {
      try {

        ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        TwoWayParameter twoWayParameter = configService.getConfig(new TwoWayParameter());

        boolean isAutmaticTimeSync = this.timeSync.isLeftButtonSelected();
        // The values are parsed as int here, while apply uses Long.parseLong. The comparison with
        // the stored long values widens the int.
        int timeDiff = Integer.parseInt(this.timeDiffTextfield.getValue());
        boolean recoveryMode = this.desasterRecoveryMode.isLeftButtonSelected();
        int timeGap = Integer.parseInt(this.timeGapTextfield.getValue());
        // Produces minutes in the same way as apply, so that the interval comparison matches what
        // would be saved.
        long interval = getSelectedInterval();

        if (twoWayParameter.isAutomaticTimeSync() != isAutmaticTimeSync
            || twoWayParameter.getTimeDiff() != timeDiff
            || twoWayParameter.isDesasterRecoveryMode() != recoveryMode
            || twoWayParameter.getTimeGap() != timeGap
            || twoWayParameter.getTimeInterval() != interval) {
          isDirty = true;
        }
      } catch (Exception ex) {
        PanelTwoWayCommunication.LOG.warn("Could not get Communication parameter!", ex);
      }
    }
    return isDirty;
  }

  /**
   * Converts the selected combo text to minutes. The text is split on a space and the count is
   * parsed. The count is multiplied by 60 for the hour unit or by 24*60 for the day unit, and any
   * other unit is taken as minutes. For example, 1 with the day unit gives 1440, and 30 with the
   * minute unit gives 30. With no selection the result is 0.
   */
  private long getSelectedInterval() {

    String interval = this.timeInterval.getSelectedItem();
    long intervalVal = 0;
    if (interval != null) {
      String[] valueSplitted = interval.split(" ");
      intervalVal = Long.parseLong(valueSplitted[0]);
      // Index 1 holds the unit text. It is compared with the toString of the units library's HOUR
      // and DAY, so the combo entries must use that same text.
      if (Units.HOUR.toString().equals(valueSplitted[1])) {
        intervalVal = 60 * intervalVal;
      } else if (Units.DAY.toString().equals(valueSplitted[1])) {
        intervalVal = 24 * 60 * intervalVal;
      }
    }
    return intervalVal;
  }

  @Override
  public boolean isRestartRequired() {
    return false;
  }

  @Override
  public boolean isValid() {
    // Only the validity flags of the two text fields are checked; the toggles and the combo are
    // not checked.
    return this.timeDiffTextfield.validProperty().get() && this.timeGapTextfield.validProperty().get();
  }

  @Override
  protected void reset() {
    try {
      ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
      TwoWayParameter bidiParams = configService.getConfig(new TwoWayParameter());

      boolean automaticTimeSync = bidiParams.isAutomaticTimeSync();
      // The left and right buttons are set to opposite values, so the toggle shows exactly the
      // stored on or off state.
      this.timeSync.setSelectionLeft(automaticTimeSync);
      this.timeSync.setSelectionRight(!automaticTimeSync);
      this.timeDiffTextfield.setValue(Long.toString(bidiParams.getTimeDiff()));
      boolean recoveryMode = bidiParams.isDesasterRecoveryMode();
      this.desasterRecoveryMode.setSelectionLeft(recoveryMode);
      this.desasterRecoveryMode.setSelectionRight(!recoveryMode);
      this.timeGapTextfield.setValue(Long.toString(bidiParams.getTimeGap()));
      // Maps the stored minutes back to combo text, the reverse of getSelectedInterval, after
      // casting the long to int. The values 30, 60 and 1440 select their matching entries. Any
      // other value, including 15 or 0, selects the 15-minute entry.
      switch ((int) bidiParams.getTimeInterval()) {
        case 30:
          this.timeInterval.setSelectedItem("30 " + Units.MINUTE.toString());
          break;
        case 60:
          this.timeInterval.setSelectedItem("1 " + Units.HOUR.toString());
          break;
        case 24 * 60:
          this.timeInterval.setSelectedItem("1 " + Units.DAY.toString());
          break;
        default:
          this.timeInterval.setSelectedItem("15 " + Units.MINUTE.toString());
          break;
      }
    } catch (IOException e1) {
      PanelTwoWayCommunication.LOG.error("Could not load parameter!", e1);
    }
  }
}
