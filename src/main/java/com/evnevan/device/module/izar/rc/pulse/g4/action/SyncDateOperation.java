/*
 * Sets the meter's date and time to the current system time, adding due-date and data-logger
 * resets when the time change calls for them. execute asks DueDateCalculationHelper whether the
 * new time leaves the allowed time difference or creates an overlapping hour. It then picks the
 * resets from the device variant and asks the user to confirm. writeTelegrams stores the new date
 * and time in the parameters, builds the request list, asks for confirmation if none was given
 * yet, sends the requests in order and validates every reply. IOExceptions become
 * DeviceExceptions, and the finally block always marks the task done.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.g4.IRciG4Variant;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.util.DueDateCalculationHelper;
import com.evnevan.device.module.izar.rc.pulse.g4.util.TelegramCheckerUtil;
import com.evnevan.device.module.izar.rc.pulse.g4.util.WriteOperationChangeDetector;
import com.evnevan.device.module.izar.rc.pulse.g4.util.WriteOperationTelegramCreator;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class SyncDateOperation implements IDeviceOperation {

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Annotations.DeviceInject
  private IRciG4Variant variant;

  @Annotations.DeviceInject
  private IDeviceServiceUtil deviceServiceUtil;

  /**
   * writeTelegrams sets this parameter and the time parameter to the current instant, then reads
   * them back as DatePoint and TimePoint for the enhanced due-date calculation.
   */
  @Annotations.ParamInject(EnumParameters.CURRENT_DATE)
  private IPrimitiveParameterValue dateParameter;

  @Annotations.ParamInject(EnumParameters.CURRENT_TIME)
  private IPrimitiveParameterValue timeParameter;

  @Annotations.DeviceInject
  private IDeviceConfigurationPopUpService popUpService;

  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * The selected interval is passed to setDueDateEnhanced when the inverse compact profile due
   * date is rewritten.
   */
  @Annotations.ParamInject(EnumParameters.ENHANCED_DUE_DATE_FRAME_MODE)
  private ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> enhancedDueDateParameter;
  
  @Annotations.DeviceInject
  private WriteOperationTelegramCreator writeOperationUtil;

  @Annotations.DeviceInject
  private WriteOperationChangeDetector changeDetector;

  @Annotations.DeviceInject
  private DueDateCalculationHelper dueDateHelper;

  @Override
  public void execute(ITaskController monitor) throws DeviceException {
    IDeviceRuntimeData<?, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
    final IApplicationHygroupIrda applicationLayer = (IApplicationHygroupIrda) deviceRuntimeData.getApplicationLayer();
    final HexString communicationpassword = deviceRuntimeData.getCommunicationPassword();
    // Captured once, so the time checks, the parameter values and the enhanced due-date
    // calculation all use the same instant.
    final DateTimePoint now = new DateTimePoint(Calendar.getInstance());

    boolean resetLogger = false;
    boolean resetDueDates = false;
    boolean resetDueDatesIcp = false;

    try {
      // Stays false when neither branch applies, which leaves the prompt to writeTelegrams once
      // detected RAM changes have added any resets.
      boolean userConfirmation = false;
      // Has this timeframe been left, or ...
      if (dueDateHelper.isOutOfTimeDifference(deviceRuntimeData, ramData, now)) {
        // Leaving the time frame always resets the due dates. The logger is reset only on a
        // waterbox variant, and the inverse compact profile due dates only when the variant has
        // that profile.
        resetLogger = variant.isWaterbox();
        resetDueDates = true;
        resetDueDatesIcp = variant.isInverseCompactProfileAvailable();

        userConfirmation = dueDateHelper.askUserConfirmation(applicationLayer, popUpService, false, resetDueDates, resetDueDatesIcp, resetLogger);

      } else if (dueDateHelper.isHourOverlap(deviceRuntimeData, ramData, now)) {  // ... is there an overlapping hour after the setting of date+time?
        // An overlapping hour resets only the inverse compact profile due dates; resetDueDates and
        // resetLogger stay false.
        resetDueDatesIcp = variant.isInverseCompactProfileAvailable();

        userConfirmation = dueDateHelper.askUserConfirmation(applicationLayer, popUpService, false, resetDueDates, resetDueDatesIcp, resetLogger);
      }

      // When a reset is planned, declining the prompt cancels the task before anything is written.
      // With no planned reset, writeTelegrams runs and decides for itself whether to ask.
      if (resetLogger || resetDueDates || resetDueDatesIcp) {
        if (userConfirmation) {
          writeTelegrams(monitor, communicationpassword, applicationLayer,
              now, resetDueDates, resetDueDatesIcp, resetLogger, userConfirmation);
        } else {
          // After setCancelled, the finally block still calls setDone.
          monitor.setCancelled();
        }
      } else {
        writeTelegrams(monitor, communicationpassword, applicationLayer,
            now, resetDueDates, resetDueDatesIcp, resetLogger, userConfirmation);
      }
    } catch (IOException e) {
      throw new DeviceException(e);
    } finally {
      monitor.setDone();
    }
  }

  private void writeTelegrams(final ITaskController monitor, final HexString communicationpassword,
      final IApplicationHygroupIrda applicationLayer, final DateTimePoint now, boolean resetDueDates,
      boolean resetDueDatesIcp, boolean resetLogger, boolean userConfirmation) throws IOException, DeviceException {
    final List<HexString> requests = new ArrayList<>();

    // The parameters are set before any request is built, and setDueDateEnhanced below reads these
    // new values back.
    deviceServiceUtil.setParameterValue(deviceModel, dateParameter, now.getDate());
    deviceServiceUtil.setParameterValue(deviceModel, timeParameter, now.getTime());

    requests.add(writeOperationUtil.writeDateTime(ramData, communicationpassword));

    // A due-date change found among the modified RAM variables also forces this write.
    // resetDueDates is set to true so the confirmation prompt lists the due-date reset.
    if (resetDueDates || changeDetector.detectChangeDueDate(ramData.retrieveModifiedVariables())) {
      resetDueDates = true;
      requests.add(writeOperationUtil.writeDueDate(ramData, communicationpassword));
    }
    // The inverse compact profile request is added only on variants that have the profile, even
    // when resetDueDatesIcp was set earlier.
    if (variant.isInverseCompactProfileAvailable() && (resetDueDatesIcp || changeDetector
        .detectChangeDueDateInverseCompactProfile(ramData.retrieveModifiedVariables()))) {
      resetDueDatesIcp = true;
      // The enhanced due date is computed into ramData from the selection and the new date and
      // time, before the request is created from that same ramData.
      dueDateHelper.setDueDateEnhanced(enhancedDueDateParameter.getSelection(), (DatePoint) dateParameter.getValue(),
          (TimePoint) timeParameter.getValue(), ramData);
      requests.add(writeOperationUtil.writeDueDateInverseCompactProfile(ramData, communicationpassword));
    }
    if (resetLogger) { // implies Waterbox
      // The reset request goes before the period request, so the meter receives them in that
      // order.
      requests.add(writeOperationUtil.writeDataloggingReset(communicationpassword));
      requests.add(writeOperationUtil.writeDataloggingPeriod(ramData, communicationpassword));
    }
    // ask only if the user has not confirmed yet
    if (!userConfirmation && !dueDateHelper.askUserConfirmation(applicationLayer, popUpService, false, resetDueDates,
        resetDueDatesIcp, resetLogger)) {
      // A decline here comes before any telegram is written, but the date and time parameter
      // values set above are kept.
      monitor.setCancelled();
      return;
    }
    double percent = 0.01;
    monitor.setProgress(percent);

    // Each request counts twice, and the steps share 0.98 of the progress. For example, date/time
    // plus one due date gives 4 steps of 0.245, reported as 0.01, 0.01, 0.255, 0.5 and 0.745.
    final int numOfTelegrams = requests.size() * 2;
    final double percentPerTelegram = 0.98 / numOfTelegrams;

    final List<Object> replies = new ArrayList<>();
    for (final HexString nextrequest : requests) {
      applicationLayer.write(nextrequest.getByteArray());
      monitor.setProgress(percent);
      percent += percentPerTelegram;

      Object reply = applicationLayer.read();
      monitor.setProgress(percent);
      percent += percentPerTelegram;

      // Reply is checked within this method:
      ReceiveData hygrouptelegram = TelegramChecker.checkTelegram(reply);
      replies.add(hygrouptelegram);
    }

    // Replies are validated only after all requests have been sent; the first reply without 0x02
    // in its C-field or CI-field throws COMMUNICATION_DATA_ERROR.
    for (Object reply : replies) {
      final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram( ((ReceiveData) reply).getData() );

      final int cfield = telegram.getCField();
      if (cfield != 0x02) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
      }

      final byte[] data = telegram.getData();
      // Masking with 0xFF reads the CI-field unsigned, in the range 0..255, before the comparison.
      final int ciField = data[0] & 0xFF;
      if (ciField != 0x02) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
      }

      // TelegramCheckerUtil's CI-field check is the last test applied to each reply.
      TelegramCheckerUtil.INSTANCE.checkCiField(data);
    }
  }

}
