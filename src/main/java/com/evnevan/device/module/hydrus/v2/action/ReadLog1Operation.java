/*
 * Reads the device's first history log, log index 0, into an M-Bus telegram result. execute first
 * obtains RAM data on a subtask weighted 0.1. It then passes the command layer, that RAM data, the
 * variant and the parameter util to the shared log reader on a subtask weighted 1.0, which fills
 * the result. isExecutionPermitted refuses the operation for the Fw2ff variant over the MBUS or
 * IZAR_CENTER protocol. All injected fields must be set before execute or isExecutionPermitted is
 * called.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;
import com.evnevan.device.module.hydrus.v2.util.ReadLogUtil;
import com.evnevan.device.module.util.internal.CommonParameterUtil;

public final class ReadLog1Operation implements IDeviceOperationWithPermission,
                                                IDeviceOperationWithResult<OperationResultMBusTelegram> {

  @Annotations.DeviceInject
  private Hydrus2CommandLayer commandLayer;
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;
  @Annotations.DeviceInject
  private ReadLogUtil logUtil;
  @Annotations.DeviceInject
  private CommonParameterUtil parameterUtil;
  @Annotations.DeviceInject
  private IHydrusVariant variant;
  /**
   * Filled only by logUtil.readHistoryLog during execute; getResult returns this same instance.
   */
  private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

  @SuppressWarnings( "boxing" )
  @Override
  public void execute( final ITaskController controller ) throws DeviceException {

    try {
      controller.setStatus( I18nManager.INSTANCE.getMessage( EnumMessageProgress.READ_LOG_X, "1" ) );
      IReadonlyRamData<EnumRamVariables> ramData = DeviceServiceUtilImpl.INSTANCE.getLastReadRamStateOrReadout( deviceModel, controller.createSubTask( 0.1 ) );
      // The second argument 0 selects the first history log; any DeviceException from the reader
      // propagates after the finally block runs.
      logUtil.readHistoryLog( commandLayer, 0, result, ramData, variant, parameterUtil, controller.createSubTask( 1.0 ) );
    }
    finally {
      // Runs on success and on exception, so the controller is always marked done.
      controller.setDone();
    }
  }

  @Override
  public OperationResultMBusTelegram getResult() {
    return result;
  }

  @Override
  public boolean isExecutionPermitted() {
    // The cast requires an IApplicationLayerSitp; any other application layer type throws
    // ClassCastException here.
    IApplicationLayerSitp appLayer = (IApplicationLayerSitp) deviceModel.getDeviceRuntimeData().getApplicationLayer();
    EnumProtocolLayer protocol = appLayer.getParams().getProtocolLayer();
    // Permission is denied only when both hold: the variant is Fw2ff and the protocol is MBUS or
    // IZAR_CENTER; for example, Fw2ff over any other protocol returns true.
    return !(variant.isHydrus2Fw2ff() && (protocol == EnumProtocolLayer.MBUS || protocol == EnumProtocolLayer.IZAR_CENTER));
  }
}
