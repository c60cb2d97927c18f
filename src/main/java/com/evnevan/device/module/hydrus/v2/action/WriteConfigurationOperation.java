/*
 * Writes pending configuration changes to a Hydrus 2 meter and can also replace its SITP keys. The
 * single entry point, execute, runs the steps in order. It asks for confirmation when a meter
 * reset is pending, then writes keys, then runs the firmware-specific handlers. It then opens
 * metrological access if legal variables changed and sends the changes that need dedicated
 * commands. Legal variables are written one by one, and the rest of the RAM modification map goes
 * in one bulk write. The offset-to-bytes modification map is shared between steps.
 * removeVariableModification clears a variable's bytes from it once they have been written another
 * way, so the bulk write never sends them twice.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationList;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.SimpleParameterValues;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;
import com.evnevan.device.module.hydrus.v2.util.PulseHelper;
import com.evnevan.device.module.hydrus.v2.util.RadioHelper;
import com.evnevan.device.module.hydrus.v2.util.RamUtil;
import com.evnevan.device.module.hydrus.v2.util.ReadLogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Write operation for the configuration. Can also write passwords. */
@SuppressWarnings("PMD.ExcessiveClassLength")
public final class WriteConfigurationOperation implements IDeviceOperation {
  private static final Logger LOG = LoggerFactory.getLogger(WriteConfigurationOperation.class);

  /**
   * All of these collaborators are filled in through the DeviceInject annotation, not by a
   * constructor, so they stay null until injection has run and execute must only be called after
   * that.
   */
  @SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
  @Annotations.DeviceInject
  private IDeviceServiceUtil deviceServiceUtil;
  @SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
  @Annotations.DeviceInject
  private Hydrus2CommandLayer commandLayer;
  @SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;
  @SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
  @Annotations.DeviceInject
  private IRamData ramData;
  @SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
  @Annotations.DeviceInject
  private SimpleParameterValues simpleParameterValues;
  @SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
  @Annotations.DeviceInject
  private IDeviceConfigurationPopUpService popupService;
  @SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
  @Annotations.DeviceInject
  private IHydrusVariant variant;
  @SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
  @Annotations.DeviceInject
  private RadioHelper radioHelper;
  @SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
  @Annotations.DeviceInject
  private RamUtil ramUtil;
  @SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
  @Annotations.DeviceInject
  private HydrusVariantUtil variantUtil;
  @SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
  @Annotations.DeviceInject
  private ReadLogUtil readLogUtil;

  /**
   * Drives the whole write. Any DeviceException thrown before the try block leaves the device
   * untouched by the RAM writes. Once inside the try, the finally block always closes metrological
   * access if it was opened for legal changes and marks the task done.
   */
  @Override
  public void execute(final ITaskController taskController) throws DeviceException {
    // doWrite starts true and is only ANDed with the popup answer. Without a pending reset no
    // question is asked and the write proceeds.
    boolean doWrite = true;

    final boolean needReset = simpleParameterValues.retrieveResetMeterOnWrite();
    if (needReset) {
      doWrite &= popupService.showUserConfirmationPopUp(
          I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
              EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));
    }
    // A refused confirmation cancels the task before any flag is cleared or any data is sent, so
    // the reset request stays pending.
    if (!doWrite) {
      taskController.setCancelled();
      return;
    }
    // The reset request is consumed here. The legal-log-full flag is refreshed from the device so
    // that isLegalLogFull and requireLegalLogEntry, which only read the stored flag, see the
    // current state.
    simpleParameterValues.storeResetMeterOnWrite(false);
    simpleParameterValues.storeLegalLogFull(readLogUtil.readLegalLogFull(commandLayer));

    // Collects virtual variables that the firmware handlers already wrote by dedicated commands
    // (or copied into real variables); their bytes are stripped from the modification map before
    // the bulk write.
    final List<EnumRamVariables> removeFromModification = new ArrayList<>(10);
    // Each role flag is true only when the current user role equals that exact enum value, so at
    // most one of the three is true.
    final boolean isLabRoleActive =
        deviceModel.getDeviceRuntimeData().getUserRole() == EnumUserRole.LABORATORY;
    final boolean isTesRoleActive =
        deviceModel.getDeviceRuntimeData().getUserRole() == EnumUserRole.SERVICE;
    final boolean isUtlRoleActive =
        deviceModel.getDeviceRuntimeData().getUserRole() == EnumUserRole.UTILITY;
    if (isLegalLogFull()) {
      LOG.warn("Legal log has reached maximum of 20 entries. No more entries will be possible");
    }
    // Keys are written before any configuration data. The cast assumes the runtime application
    // layer is an SITP layer.
    this.writeKeys((IApplicationLayerSitp) deviceModel.getDeviceRuntimeData().getApplicationLayer());
    this.handleFW124ffParameters(this.commandLayer, removeFromModification, isLabRoleActive, isUtlRoleActive);
    this.handleFw200Parameters(this.commandLayer, removeFromModification,
        isLabRoleActive, isTesRoleActive, isUtlRoleActive);

    // The map is fetched only after both handlers have run. The handlers' virtual variables are
    // then removed from it in one call, which also clears their modified flags.
    Map<Integer, byte[]> modificationMap = ramData.retrieveModificationMap();
    removeVariableModification(modificationMap, removeFromModification.toArray(new EnumRamVariables[0]));
    // The legal variables are determined after the handlers. With the laboratory role, the
    // handlers may have marked real variables as modified in place of the virtual ones.
    List<EnumRamVariables> modifiedLegalVariables =
        ramUtil.getLegalVariableModified(ramData, variant, deviceModel);
    boolean legalModified = !modifiedLegalVariables.isEmpty();
    // Fails with LEGAL_LOG_FULL before metrological access is opened, so a full legal log blocks
    // the whole legal write.
    if (legalModified) {
      requireLegalLogEntry();
    }
    boolean legalOpen = false;

    {
      // Progress is a fraction of the task: it starts at 0.01 and grows by 0.01 per step. The bulk
      // RAM write later gets a subtask ending at 0.95 (0.9 in the other branch), and the finally
      // block sets 0.95 before closing access.
      double progress = 0;
      progress += 0.01;
      try {
        taskController.setProgress(progress);
        if (legalModified) {
          // If the device reports access as not closed, legalOpen becomes true without opening it.
          // Otherwise access is opened and legalOpen is set. Either way, legalOpen is true
          // whenever legalModified is.
          legalOpen |= !this.commandLayer.checkMetrologicalAccessClosed();
          progress += 0.01;
          taskController.setProgress(progress);
          if (!legalOpen) {
            this.commandLayer.openMetrologicalAccess();
            legalOpen |= true;
            progress += 0.01;
            taskController.setProgress(progress);
          }
        }
        // The virtual date/time is sent with its own command, then removed from the map so the
        // bulk write does not also send it as RAM bytes.
        if (ramData.isModified(EnumRamVariables.VIRTUAL_DATETIME)) {
          progress += 0.01;
          taskController.setProgress(progress);
          commandLayer.writeDateAndTime(ramData.getVirtualDateTime());
          progress += 0.01;
          taskController.setProgress(progress);
          removeVariableModification(modificationMap,
              EnumRamVariables.VIRTUAL_DATETIME);
        }
        // Channel 1 is rewritten as one payload built from the selected pulse mode. All seven of
        // its virtual pulse variables are then dropped from the map, including those the chosen
        // mode does not use.
        if (isPulseModified(1, ramData)) {
          final SelectableDataRecord selection = PulseHelper.INSTANCE.getPulseMode(ramData,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_1_L);
          final HexString data = handlePulseChanged(1, selection, ramData);
          commandLayer.writePulses(data);
          removeVariableModification(modificationMap,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_1_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORCLASS_1_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_1_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_1_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_MAXACTIVETIME_INTICKS_1_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORMASK_1_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_BURSTFREQUENCY_1_L
          );
        }
        // Same as channel 1 but for channel 2, whose payload starts with index 1.
        if (isPulseModified(2, ramData)) {
          final SelectableDataRecord selection = PulseHelper.INSTANCE.getPulseMode(ramData,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_2_L);
          final HexString data = handlePulseChanged(2, selection, ramData);
          commandLayer.writePulses(data);
          removeVariableModification(modificationMap,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_2_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORCLASS_2_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_2_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_2_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_MAXACTIVETIME_INTICKS_2_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORMASK_2_L,
              EnumRamVariables.VIRTUAL_PULSEOUTPUT_BURSTFREQUENCY_2_L
          );
        }
        // History log 0 gets only its interval written, passed through HexString.getReverted, and
        // is then enabled. Its configuration, interval and data selector variables are then
        // removed from the map.
        if (ramData.isModified(EnumRamVariables.VIRTUAL_LOG0_CONFIGURATION)) {
          progress += 0.01;
          taskController.setProgress(progress);
          commandLayer.writeHistoryLogInterval(0,
              HexString.getReverted(ramData.getVirtualLog0Interval()));
          progress += 0.01;
          taskController.setProgress(progress);
          commandLayer.enableDisableHistoryLog(0, true);
          removeVariableModification(modificationMap,
              EnumRamVariables.VIRTUAL_LOG0_CONFIGURATION,
              EnumRamVariables.VIRTUAL_LOG0_INTERVAL,
              EnumRamVariables.VIRTUAL_LOG0_DATASELECTOR);
        }
        // History log 1 differs from log 0 in that its data selector is written before the
        // interval. Both values are passed through HexString.getReverted before the log is
        // enabled.
        if (ramData.isModified(EnumRamVariables.VIRTUAL_LOG1_CONFIGURATION)) {
          progress += 0.01;
          taskController.setProgress(progress);
          commandLayer.writeHistoryLogDataSet(1,
              HexString.getReverted(ramData.getVirtualLog1DataSelector()));
          commandLayer.writeHistoryLogInterval(1,
              HexString.getReverted(ramData.getVirtualLog1Interval()));
          progress += 0.01;
          taskController.setProgress(progress);
          commandLayer.enableDisableHistoryLog(1, true);
          removeVariableModification(modificationMap,
              EnumRamVariables.VIRTUAL_LOG1_CONFIGURATION,
              EnumRamVariables.VIRTUAL_LOG1_INTERVAL,
              EnumRamVariables.VIRTUAL_LOG1_DATASELECTOR);
        }
        // The battery end-of-life date is written by command only for variants that are not Fw2ff.
        // For Fw2ff it is recalculated by the device near the end of this method instead.
        if (!variant.isHydrus2Fw2ff()) {
          if (ramData.isModified(EnumRamVariables.LIFETIME_ENDOFLIFEDATE_ASCII_NL)) {
            final HexString data = ramData.getLifetimeEndOfLifeDateAsciiNl();
            commandLayer.writeBatteryEndOfLifeTime(data);
            removeVariableModification(modificationMap, EnumRamVariables.LIFETIME_ENDOFLIFEDATE_ASCII_NL);
          }
        }
        // Radio and LBus handling runs when the meter has either radio or LBus hardware. The same
        // flag later decides whether the radio configuration trigger is sent.
        boolean radioHardwareAvailable = radioHelper.isRadioMeter(ramData) || radioHelper.isLbusMeter(ramData);
        if (radioHardwareAvailable) {
          progress += 0.01;
          checkLbusRadioState(this.commandLayer, modificationMap, taskController.createSubTask(progress));
        }

        // The list is built only when debug logging is on, to avoid building the string otherwise.
        if (LOG.isDebugEnabled()) {
          final StringBuilder builder = new StringBuilder();
          builder.append("List of legal RAM variables to write:\n");
          for (EnumRamVariables nextLegalVariable : modifiedLegalVariables) {
            builder.append(nextLegalVariable).append('\n');
          }
          LOG.debug(builder.toString());
        }

        // Each legal variable is cut out of the shared map and written in its own writeRamData
        // call with just its bytes. After this loop the map holds only non-legal bytes. For
        // example, a legal variable at offset 40 of size 2 yields a one-entry map {40: two bytes}.
        for (EnumRamVariables nextLegalVariable : modifiedLegalVariables) {
          Map<Integer, byte[]> nextLegalModificationMap =
              removeVariableModification(modificationMap, nextLegalVariable);
          StringBuilder builder = new StringBuilder();
          for (Map.Entry<Integer, byte[]> entry : nextLegalModificationMap.entrySet()) {
            builder.append(entry.getKey()).append('=').append(HexString.getString(entry.getValue())).append('\n');
          }
          LOG.debug("Attempt to write legal variable {} with data {}", nextLegalVariable, builder);
          commandLayer.writeRamData(nextLegalModificationMap, taskController);
        }

        {
          double endProgress = 0.95;
          // Chooses where the bulk write's subtask ends: 0.95 normally, 0.9 when legal data
          // changed but access is not marked open.
          if (legalModified && !legalOpen) {
            endProgress = 0.9;
          }
          // Bulk write of everything still left in the map after all the dedicated-command
          // removals above.
          this.commandLayer.writeRamData(modificationMap, taskController.createSubTask(endProgress));
        }

        // Due dates are reset after the RAM write, and only on the Fw124 variant.
        if (variant.isHydrus2Fw124()) {
          this.commandLayer.resetDueDates();
        }

        // The radio configuration trigger is sent only when LBus is off, read from the RAM data
        // after all writes have been made.
        if (radioHardwareAvailable) {
          final boolean lbusOn = radioHelper.isLBusOn(this.ramData);
          if (!lbusOn) {
            this.commandLayer.radioTriggerConfiguration(1);
          }
        }

        // For Fw2ff the device recalculates the end-of-life values. Bytes 0 to 2 of the reply
        // become the days value and bytes 2 to 4 the date, each passed through getReverted. Both
        // are then marked unmodified because they came from the device.
        if (variant.isHydrus2Fw2ff()) {
          final HexString endOfLifeHex = this.commandLayer.recalculateEndOfLifeDate();
          this.ramData.setLifetimeCalculationEndOfLifeDaysL(HexString.getReverted(endOfLifeHex.getSlice(0, 2)));
          this.ramData.setLifetimeCalculationEndOfLifeDateL(HexString.getReverted(endOfLifeHex.getSlice(2, 4)));
          this.ramData.setModified(false,
              EnumRamVariables.LIFETIMECALCULATION_ENDOFLIFEDATE_L,
              EnumRamVariables.LIFETIMECALCULATION_ENDOFLIFEDAYS_L);
        }
      } finally {
        // Access is closed whenever it was marked open for a legal write, including when it was
        // already open before this operation and when an exception is thrown inside the try block.
        if ((legalModified) && (legalOpen)) {
          taskController.setProgress(0.95);
          this.commandLayer.closeMetrologicalAccess();
        }
        taskController.setDone();
      }
    }
  }

  /**
   * Applies LBus and radio state changes as commands. The first matching branch wins: (1) LBus
   * changed, LBus on and radio changed: radio off, wait 4 s, then LBus state 1 if the meter is an
   * LBus meter. (2) LBus changed on an LBus meter with LBus on and radio unchanged: LBus state 1.
   * (3) radio changed and radio on: LBus state 0 if the meter is an LBus meter, radio on, wait 4
   * s. (4) otherwise, LBus turned off on an LBus meter: LBus state 0.
   */
  private void checkLbusRadioState(
      final Hydrus2CommandLayer commandLayer,
      final Map<Integer, byte[]> modificationMap,
      final ITaskController taskController) throws DeviceException {
    try {
      // All states are read from the RAM data before any command is sent, so later commands in
      // this method do not change which branch is taken.
      final boolean modifiedLBus = ramData.isModified(EnumRamVariables.VIRTUAL_LBUS_STATE);
      final boolean modifiedRadio = ramData.isModified(EnumRamVariables.RADIOCONFIGU8RFCONTROL_NL);
      final boolean isRadioOn = radioHelper.isRadioOn(ramData);
      final boolean isLBusOn = radioHelper.isLBusOn(ramData);
      final boolean isLbusActive = radioHelper.isLbusMeter(this.ramData);

      // The virtual LBus state is never sent as RAM bytes; it is only applied through setLbusState
      // below.
      if (modifiedLBus) {
        removeVariableModification(modificationMap, EnumRamVariables.VIRTUAL_LBUS_STATE);
      }

      if ((modifiedLBus) && (isLBusOn) && (modifiedRadio)) {
        setRadioState(commandLayer, false, taskController.createSubTask(0.5));
        // A fixed 4000 ms pause follows every radio state change before any LBus command is sent
        // or the method returns.
        sleep(4000);
        if (isLbusActive) {
          commandLayer.setLbusState(1);
        }
      } else if ((modifiedLBus) && (isLbusActive) && (isLBusOn) && (!modifiedRadio)) {
        commandLayer.setLbusState(1);
      } else if ((modifiedRadio) && (isRadioOn)) {
        if (isLbusActive) {
          commandLayer.setLbusState(0);
        }
        setRadioState(commandLayer, true, taskController.createSubTask(0.5));
        sleep(4000);
      } else {
        if ((!isLBusOn) && (modifiedLBus) && (isLbusActive)) {
          commandLayer.setLbusState(0);
        }
      }
    } finally {
      // The subtask is marked done even when a command throws, so the parent's progress is not
      // left hanging.
      taskController.setDone();
    }
  }

  /**
   * Swallows InterruptedException after logging it but restores the thread's interrupt flag, so
   * the caller's later blocking calls can still see the interruption. An interrupted sleep ends
   * early and the write continues.
   */
  private static void sleep(final int milliseconds) {
    try {
      Thread.sleep(milliseconds);
    } catch (final InterruptedException e) {
      LOG.error("Thread interrupted", e);
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Switches the radio on (1) or off (0). On Fw2ff, mask 0b11111110 is applied to the stored RF
   * control value with HexString.getMasked, then the new state is ORed in. The result is stored
   * back and written as a single RAM entry at that variable's own offset, followed by a radio
   * configuration trigger. Other variants use the direct setRadioState command.
   */
  private void setRadioState(
      final Hydrus2CommandLayer commandLayer,
      final boolean enable,
      final ITaskController taskController) throws DeviceException {
    final int hex = enable ? 1 : 0;
    try {
      if (variant.isHydrus2Fw2ff()) {
        final HexString mask = new HexString(new int[] {0b11111110});
        HexString radioRfControl = ramData.getRadioConfigU8RfControlNl();
        radioRfControl = HexString.getMasked(radioRfControl, mask);
        radioRfControl = HexString.getORValue(radioRfControl, new HexString(new int[] {hex}));
        ramData.setRadioConfigU8RfControlNl(radioRfControl);
        // A fresh map holding only the RF control byte keeps this write independent of the shared
        // modification map used by execute.
        final Map<Integer, byte[]> modificationMap = new HashMap<>();

        final Integer offset =
            (int) ramData.getRamVariableOffset(EnumRamVariables.RADIOCONFIGU8RFCONTROL_NL);
        modificationMap.put(offset, radioRfControl.getByteArray());
        taskController.setProgress(0.1);
        commandLayer.writeRamData(modificationMap, taskController.createSubTask(0.6));
        commandLayer.radioTriggerConfiguration(1);
      } else {
        taskController.setProgress(0.1);
        commandLayer.setRadioState(hex);
      }
      taskController.setProgress(0.9);
    } finally {
      taskController.setDone();
    }
  }

  /**
   * Builds the pulse payload: one index value (0 for channel 1; any other number maps to channel 2
   * with index 1), then the raw channel type. The rest depends on the mode. Burst adds the pulse
   * value, plus the burst frequency on Fw2ff. Time-correct adds the pulse value, the minimum half
   * period and the shared maximum active time limit. Error adds the error class and mask.
   * Direction, or any unmatched mode, adds nothing more.
   */
  private HexString handlePulseChanged(final int number, final SelectableDataRecord selection, final IRamData ramData) {
    final EnumRamVariables channelType;
    final EnumRamVariables pulseValue;
    final EnumRamVariables minHalfPeriodeInTicks;
    // This limit is one variable shared by both channels, not a per-channel virtual variable.
    final EnumRamVariables maxValueOfMaxActiveTimeInTicks =
        EnumRamVariables.PULSEOUTPUT_MAXVALUEOF_MAXACTIVETIME_INTICKS_L;
    final EnumRamVariables errorClass;
    final EnumRamVariables errorMask;
    final EnumRamVariables burstFrequency;
    final int index;
    if (number == 1) {
      index = 0;
      channelType = EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_1_L;
      pulseValue = EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_1_L;
      minHalfPeriodeInTicks = EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_1_L;
      errorClass = EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORCLASS_1_L;
      errorMask = EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORMASK_1_L;
      burstFrequency = EnumRamVariables.VIRTUAL_PULSEOUTPUT_BURSTFREQUENCY_1_L;
    } else {
      index = 1;
      channelType = EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_2_L;
      pulseValue = EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_2_L;
      minHalfPeriodeInTicks = EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_2_L;
      errorClass = EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORCLASS_2_L;
      errorMask = EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORMASK_2_L;
      burstFrequency = EnumRamVariables.VIRTUAL_PULSEOUTPUT_BURSTFREQUENCY_2_L;
    }

    final HexString data = new HexString(new byte[0]);
    data.append(new int[] {index});
    // The channel type is appended as stored; only the fields after it are passed through
    // HexString.getReverted.
    data.append(this.ramData.getRamVariableValue(channelType));

    if (PulseHelper.INSTANCE.isBurst(selection)) {
      data.append(HexString.getReverted(ramData.getRamVariableValue(pulseValue)));
      if (variant.isHydrus2Fw2ff()) {
        data.append(HexString
            .getReverted(ramData.getRamVariableValue(burstFrequency)));
      }
    } else if (PulseHelper.INSTANCE.isTimeCorrect(selection)) {
      data.append(HexString.getReverted(ramData.getRamVariableValue(pulseValue)));
      data.append(HexString.getReverted(ramData.getRamVariableValue(minHalfPeriodeInTicks)));
      data.append(HexString
          .getReverted(ramData.getRamVariableValue(maxValueOfMaxActiveTimeInTicks)));
    } else if (PulseHelper.INSTANCE.isDirection(selection)) {
      // Direction mode needs no additional data
    } else if (PulseHelper.INSTANCE.isError(selection)) {
      data.append(HexString.getReverted(ramData.getRamVariableValue(errorClass)));
      data.append(HexString.getReverted(ramData.getRamVariableValue(errorMask)));
    }
    return data;
  }

  /**
   * Returns true when any of the seven virtual pulse variables of the channel is flagged modified.
   * The checks stop at the first hit. Any number other than 1 checks channel 2.
   */
  private static boolean isPulseModified(final int number, final IRamData ramData) {
    boolean modified;
    if (number == 1) {
      modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_1_L);
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORCLASS_1_L);
      }
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_1_L);
      }
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_1_L);
      }
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_MAXACTIVETIME_INTICKS_1_L);
      }
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORMASK_1_L);
      }
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_BURSTFREQUENCY_1_L);
      }
    } else {
      modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_CHANNELTYPE_2_L);
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORCLASS_2_L);
      }
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_PULSEVALUE_2_L);
      }
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_MINHALFPERIODE_INTICKS_2_L);
      }
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_MAXACTIVETIME_INTICKS_2_L);
      }
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_ERRORMASK_2_L);
      }
      if (!modified) {
        modified = ramData.isModified(EnumRamVariables.VIRTUAL_PULSEOUTPUT_BURSTFREQUENCY_2_L);
      }
    }
    return modified;
  }


  /**
   * Clears the modified flags of the given variables and splits the shared map into the bytes
   * inside their ranges, which are returned, and all other bytes, which stay in the map. Example:
   * entry {10: [a,b,c,d]} with a variable at offset 11 of size 2 returns {11: [b,c]} and leaves
   * the map as {10: [a], 13: [d]}.
   */
  private Map<Integer, byte[]> removeVariableModification(final Map<Integer, byte[]> modificationMap,
      final EnumRamVariables... variables) {
    this.ramData.setModified(false, variables);
    // A variable's range is its offset up to, but not including, offset plus size, so each byte is
    // matched against every listed variable.
    final Map<Integer, Integer> variablesMap = new TreeMap<>();
    for (EnumRamVariables variable : variables) {
      final int variableOffset = (int) ramData.getRamVariableOffset(variable);
      final int variableSize = (int) ramData.getRamVariableSize(variable);
      variablesMap.put(variableOffset, variableSize);
    }
    final Map<Integer, byte[]> newModificationMap = new TreeMap<>();
    final Map<Integer, byte[]> removedEntriesMap = new TreeMap<>();
    for (Map.Entry<Integer, byte[]> nextEntry : modificationMap.entrySet()) {
      final int nextEntryOffset = nextEntry.getKey();
      final HexString nextEntryValue = new HexString(nextEntry.getValue());
      final int nextEntrySize = nextEntryValue.getByteCount();
      // Each entry is broken into single bytes keyed by their absolute offset, so a variable that
      // covers only part of an entry can be cut out cleanly.
      for (int index = nextEntryOffset; index < nextEntryOffset + nextEntrySize; index++) {
        final HexString nextByte = nextEntryValue.getSlice(
            index - nextEntryOffset,
            index - nextEntryOffset + 1);
        boolean partOfVariable = false;
        for (Map.Entry<Integer, Integer> entry : variablesMap.entrySet()) {
          final int variableOffset = entry.getKey();
          final int variableSize = entry.getValue();
          if ((index >= variableOffset) && (index < variableOffset + variableSize)) {
            partOfVariable = true;
            break;
          }
        }
        if (partOfVariable) {
          removedEntriesMap.put(index, nextByte.getByteArray());
        } else {
          newModificationMap.put(index, nextByte.getByteArray());
        }
      }
    }
    // Both results are re-merged into runs of consecutive bytes so later writes send contiguous
    // blocks rather than one entry per byte.
    optimizeMap(removedEntriesMap);
    optimizeMap(newModificationMap);
    // The caller's map is changed in place: execute keeps one map reference through all steps and
    // relies on each removal being visible to later steps.
    modificationMap.clear();
    modificationMap.putAll(newModificationMap);
    // The returned map is read-only and separate from the shared map, so writing it cannot disturb
    // what remains to be written.
    return Collections.unmodifiableMap(removedEntriesMap);
  }

  /**
   * Merges entries whose byte ranges touch into single entries, assuming iteration in ascending
   * offset order, which the TreeMaps passed here provide. Example: {5: [x], 6: [y], 8: [z]}
   * becomes {5: [x,y], 8: [z]}. An empty map stays empty.
   */
  private static void optimizeMap(final Map<Integer, byte[]> modificationMap) {
    final Map<Integer, byte[]> newMap = new TreeMap<>();
    Integer addOffset = null;
    HexString addBytes = null;
    for (Map.Entry<Integer, byte[]> next : modificationMap.entrySet()) {
      if (addOffset == null) {
        // Start of segment
        addOffset = next.getKey();
        addBytes = new HexString(next.getValue());
      } else {
        // Check if this entry is consecutive
        if (addOffset + addBytes.getByteCount() == next.getKey()) {
          // Yes, append
          addBytes.append(next.getValue());
        } else {
          // No, add previous segment
          newMap.put(addOffset, addBytes.getByteArray());
          // Start new
          addOffset = next.getKey();
          addBytes = new HexString(next.getValue());
        }
      }
    }
    // The last open run has to be stored after the loop, since a run is otherwise only stored when
    // the next gap appears.
    if (addOffset != null) {
      newMap.put(addOffset, addBytes.getByteArray());
    }
    modificationMap.clear();
    modificationMap.putAll(newMap);
  }

  /**
   * Reads the flag stored at the start of execute; it does not query the device.
   */
  private boolean isLegalLogFull() {
    return simpleParameterValues.retrieveLegalLogFull();
  }

  /**
   * Called before every legal change. It throws LEGAL_LOG_FULL when the stored flag says the legal
   * log has no room.
   */
  private void requireLegalLogEntry() throws DeviceException {
    if (simpleParameterValues.retrieveLegalLogFull()) {
      throw new DeviceException(EnumDeviceErrorMessage.LEGAL_LOG_FULL);
    }
  }

  /**
   * Runs only when the runtime data asks for passwords to be written. The active key list is read
   * once and used for both keys. The utility key goes to key ID 51 and becomes the session's
   * communication key only when the current role is UTILITY. The key returned by
   * getWriteOpenMeteringKey goes to key ID 0 and never changes the session key. A null key is
   * skipped, and an IOException is wrapped in a DeviceException.
   */
  private void writeKeys(final IApplicationLayerSitp applicationLayer) throws DeviceException {
    if (deviceModel.getDeviceRuntimeData().isWritePasswords()) {
      try {
        final HexString writeUtlKey = deviceModel.getDeviceRuntimeData().getWriteSitpUtlKey();
        final HexString writeRadioKey = deviceModel.getDeviceRuntimeData().getWriteOpenMeteringKey();
        SitpKeyInformationList keyInformationList = applicationLayer.keyReadActiveWithCounters();

        if (writeUtlKey != null) {
          final boolean isCommmunicationKey =
              deviceModel.getDeviceRuntimeData().getUserRole() == EnumUserRole.UTILITY;
          writeSingleKey(51, applicationLayer, keyInformationList, writeUtlKey, isCommmunicationKey);
        }
        if (writeRadioKey != null) {
          writeSingleKey(0, applicationLayer, keyInformationList, writeRadioKey, false);
        }
      } catch (IOException e) {
        throw new DeviceException(e);
      }
    }
  }

  /**
   * Replaces one key by version bump. With old version 3, the new key is stored as version 4, then
   * version 4 is activated and version 3 deactivated. Any non-SUCCESS status aborts with that
   * status.
   */
  private static void writeSingleKey(final int keyId, final IApplicationLayerSitp applicationLayer,
      final SitpKeyInformationList keyInformationList, final HexString newKey,
      final boolean isCommunicationKey) throws DeviceException {
    try {
      final SitpKeyInformation keyInfo = keyInformationList.getKeyById(keyId);
      final int oldKeyVersion = keyInfo.getKeyVersion();
      final int newKeyVersion = oldKeyVersion + 1;
      LOG.debug("Old key info: ID={}, VER={}, CNT={}",
          keyId, oldKeyVersion, keyInfo.getKeyCounter());

      EnumSitpStatus status = applicationLayer.keySetNew(keyId, newKeyVersion, newKey);
      if (status != EnumSitpStatus.SUCCESS) {
        throw new DeviceException(status);
      }
      status = applicationLayer.keyActivateDeactivate(keyId, newKeyVersion, oldKeyVersion);
      if (status != EnumSitpStatus.SUCCESS) {
        throw new DeviceException(status);
      }
      SitpKeyInformation newKeyInformation = new SitpKeyInformation(keyId, newKeyVersion, newKey);
      // When the replaced key is the one the session talks with, the connection settings switch to
      // the new key at once so later requests still authenticate. The list is then read again,
      // under the new key, to get the new key's counter for logging.
      if (isCommunicationKey) {
        final ConfigurationCommunicationSettings settings = applicationLayer.getParams();
        settings.setSitpKeyInformation(newKeyInformation);
        applicationLayer.setParams(settings);
        final SitpKeyInformationList newKeyInfoList = applicationLayer.keyReadActiveWithCounters();
        newKeyInformation = newKeyInfoList.getKey(newKeyInformation);
      }
      LOG.debug("New key info: ID={}, VER={}, CNT={}",
          newKeyInformation.getKeyId(), newKeyInformation.getKeyVersion(), newKeyInformation.getKeyCounter());
    } catch (IOException e) {
      throw new DeviceException(e);
    }
  }

  /**
   * Applies unit and decimal settings on Fw124ff variants, and only for the laboratory or utility
   * role. The service role changes nothing here. In most cases the laboratory role copies the
   * value into the real RAM variable and marks it modified so it goes with the later RAM writes,
   * while the utility role sends a dedicated command. Each handled virtual variable is queued for
   * removal from the modification map.
   */
  private void handleFW124ffParameters(
      final Hydrus2CommandLayer commandLayer,
      final List<EnumRamVariables> removeFromModification,
      final boolean isLabRoleActive,
      final boolean isUtlRoleActive) throws DeviceException {
    if (!variant.isHydrus2Fw124ff()) {
      return;
    }
    if ((isLabRoleActive) || (isUtlRoleActive)) {
      if (ramData.isModified(EnumRamVariables.VIRTUAL_TEMPERATUREOUTPUTUNIT_NL)) {
        final HexString data = ramData.getVirtualTemperatureOutputUnitNl();
        commandLayer.writeTemperatureOutputUnit(data);
        removeFromModification.add(EnumRamVariables.VIRTUAL_TEMPERATUREOUTPUTUNIT_NL);
      }
      if (ramData.isModified(EnumRamVariables.VIRTUAL_DEVICE_DISPLAYMANAGER_LEGALFRAMETYPE_L)) {
        HexString data = ramData.getVirtualDeviceDisplayManagerLegalFrameTypeL();
        // The legal frame type, volume unit and volume decimal place first require room in the
        // legal log. When it is full the exception stops the method, but changes already sent,
        // such as the temperature unit, stay written.
        requireLegalLogEntry();
        if (isLabRoleActive) {
          ramData.setDisplayManagerLegalFrameTypeL(data);
          ramData.setModified(true, EnumRamVariables.DISPLAYMANAGER_LEGALFRAMETYPE_L);
        } else {
          commandLayer.writeDisplayManagerLegalFrameTypeUtl(data);
        }
        removeFromModification.add(EnumRamVariables.VIRTUAL_DEVICE_DISPLAYMANAGER_LEGALFRAMETYPE_L);
      }
      if (ramData.isModified(EnumRamVariables.VIRTUAL_DEVICE_VOLUMEDEFINITIONSUNIT_L)) {
        HexString data = ramData.getVirtualDeviceVolumeDefinitionsUnitL();
        requireLegalLogEntry();
        if (isLabRoleActive) {
          ramData.setVolumeDefinitionsUnitL(data);
          ramData.setModified(true, EnumRamVariables.VOLUMEDEFINITIONSUNIT_L);
        } else {
          commandLayer.writeVolumeUnitUtl(data);
        }
        removeFromModification.add(EnumRamVariables.VIRTUAL_DEVICE_VOLUMEDEFINITIONSUNIT_L);
      }
      if (ramData.isModified(EnumRamVariables.VIRTUAL_DEVICE_OUTPUTVOLUMEDECIMALPLACE_L)) {
        HexString data = ramData.getVirtualDeviceOutputVolumeDecimalPlaceL();
        requireLegalLogEntry();
        if (isLabRoleActive) {
          ramData.setOutputVolumeDecimalPlaceL(data);
          ramData.setModified(true, EnumRamVariables.OUTPUTVOLUMEDECIMALPLACE_L);
        } else {
          commandLayer.writeVolumeDecimalsForDisplayUtl(data);
        }
        removeFromModification.add(EnumRamVariables.VIRTUAL_DEVICE_OUTPUTVOLUMEDECIMALPLACE_L);
      }
      // The data-record decimal places are never copied into RAM; both roles use a role-specific
      // command.
      if (ramData.isModified(EnumRamVariables.VIRTUAL_DEVICE_DATARECORDOUTPUTVOLUMEDECIMALPLACE_NL)) {
        final HexString data = ramData.getVirtualDeviceDataRecordOutputVolumeDecimalPlaceNl();
        if (isLabRoleActive) {
          commandLayer.writeVolumeDecimalsForDataRecordsLab(data);
        } else {
          commandLayer.writeVolumeDecimalsForDataRecordsUtl(data);
        }
        removeFromModification.add(EnumRamVariables.VIRTUAL_DEVICE_DATARECORDOUTPUTVOLUMEDECIMALPLACE_NL);
      }
      if (ramData.isModified(EnumRamVariables.VIRTUAL_DEVICE_FLOWCALCULATION_UNIT_NL)) {
        HexString data = ramData.getVirtualDeviceFlowCalculationUnitNl();
        // The laboratory role on Fw2ff uses the lab flow-unit command. On other variants the
        // laboratory role copies the value into RAM, and the utility role uses its own command.
        if (isLabRoleActive && variant.isHydrus2Fw2ff()) {
          commandLayer.writeFlowUnitLab(data);
        } else if (isLabRoleActive) {
          ramData.setFlowCalculationUnitNl(data);
          ramData.setModified(true, EnumRamVariables.FLOWCALCULATION_UNIT_NL);
        } else {
          commandLayer.writeFlowUnitUtl(data);
        }
        removeFromModification.add(EnumRamVariables.VIRTUAL_DEVICE_FLOWCALCULATION_UNIT_NL);
      }
      if (ramData.isModified(EnumRamVariables.VIRTUAL_DEVICE_OUTPUTVOLUMEFLOWDECIMALPLACE_NL)) {
        HexString data = ramData.getVirtualDeviceOutputVolumeFlowDecimalPlaceNl();
        if (isLabRoleActive) {
          ramData.setOutputVolumeFlowDecimalPlaceNl(data);
          ramData.setModified(true, EnumRamVariables.OUTPUTVOLUMEFLOWDECIMALPLACE_NL);
        } else {
          commandLayer.writeFlowDecimalsForDisplayUtl(data);
        }
        removeFromModification.add(EnumRamVariables.VIRTUAL_DEVICE_OUTPUTVOLUMEFLOWDECIMALPLACE_NL);
      }
      if (ramData.isModified(EnumRamVariables.VIRTUAL_DEVICE_DATARECORDOUTPUTVOLUMEFLOWDECIMALPLACE_NL)) {
        final HexString data = ramData.getVirtualDeviceDataRecordOutputVolumeFlowDecimalPlaceNl();
        if (isLabRoleActive) {
          commandLayer.writeFlowDecimalsForDataRecordsLab(data);
        } else {
          commandLayer.writeFlowDecimalsForDataRecordsUtl(data);
        }
        removeFromModification.add(EnumRamVariables.VIRTUAL_DEVICE_DATARECORDOUTPUTVOLUMEFLOWDECIMALPLACE_NL);
      }
    }
  }

  /**
   * On Fw2ff only, a changed display loop is sent in a role-specific reduced form. The laboratory
   * role sends the slice starting at byte 1 with the reduced-1 command, and the service or utility
   * role sends the slice starting at byte 4 with the reduced-2 command. For any other role nothing
   * is sent, yet the variable is still removed from the modification map.
   */
  private void handleFw200Parameters(
      final Hydrus2CommandLayer commandLayer,
      final List<EnumRamVariables> removeFromModification,
      final boolean isLabRoleActive,
      final boolean isTesRoleActive,
      final boolean isUtlRoleActive) throws DeviceException {
    if (this.variant.isHydrus2Fw2ff()) {
      if ((this.ramData.isModified(EnumRamVariables.VIRTUAL_DISPLAY_LOOP_CONTENT))) {
        HexString data = this.ramData.getVirtualDisplayLoopContent();
        if (isLabRoleActive) {
          data = data.getSlice(1);
          commandLayer.writeReduced1DisplayLoop(data);
        } else if ((isTesRoleActive) || (isUtlRoleActive)) {
          data = data.getSlice(4);
          commandLayer.writeReduced2DisplayLoop(data);
        }
        removeFromModification.add(EnumRamVariables.VIRTUAL_DISPLAY_LOOP_CONTENT);
      }
    }
  }
}
