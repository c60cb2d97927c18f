/*
 * Logs in to a meter over a SITP application layer and checks the login by reading the meter-type
 * variable from RAM. `execute` first sets the AES-128 wrapping mode, reads the device
 * identification and reads the active key with counters. It then initialises the command layer in
 * its default mode and tries the RAM read. For the internal user group only, a failed read is
 * retried with the command layer initialised the other way; on success the user role is cleared.
 * If the runtime application layer is not SITP, `execute` does nothing.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginOperation implements IDeviceOperation
{

	private static final Logger LOG = LoggerFactory.getLogger(LoginOperation.class);

	/**
	 * The three fields are filled by the framework's `DeviceInject` annotation; `execute` needs
	 * all of them set before it runs.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private Hydrus2CommandLayer commandLayer;
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Override
	public void execute(final ITaskController taskController) throws DeviceException
	{
		final IApplicationLayer applicationLayerGeneric = deviceModel.getDeviceRuntimeData().getApplicationLayer();
		if (applicationLayerGeneric instanceof IApplicationLayerSitp)
		{
			final IApplicationLayerSitp applicationLayer = (IApplicationLayerSitp) applicationLayerGeneric;
			try
			{
				// The wrapped AES-128 mode is selected before the identification and key exchanges
				// that follow, so these use that mode.
				applicationLayer.getParams().setSitpDataExchangeMode(EnumSitpDataStructureIdentifier.DSI_30_WRAPPING_AES_128);
				applicationLayer.readDeviceIdentification();
				applicationLayer.keyReadActiveWithCounters();
			}
			catch (final IOException e)
			{
				// This try is outside the later `finally`, so the task must be marked done here
				// before the exception leaves the method.
				taskController.setDone();
				throw new DeviceException(e);
			}
			try
			{
				// The `false` initialisation is tried first; the RAM read after it is the actual
				// test of whether the supplied key works.
				commandLayer.initialize(applicationLayer, false);
				readMeterTypeFromRam(commandLayer, taskController.createSubTask(0.80));
			}
			catch (DeviceException e)
			{
				// Only the internal user group may fall back to the other initialisation; every
				// other group gets the error mapped and rethrown.
				if (deviceModel.getDeviceRuntimeData().getAvailableUserGroup() != UserGroup.BRIDETRA_METERING_INTERNAL)
				{
					// An unwrapping failure in the SITP layer is reported as a login error. Any
					// other device error is rethrown unchanged.
					if (e.getCause() instanceof SitpException
							&& ((SitpException) e.getCause()).getSitpStatus() == EnumSitpStatus.DATA_ERROR_UNWRAPPING)
					{
						throw new DeviceLoginException(e); // return a key error
					}
					throw e;
				}
				else
				{
					//was unable to decrypt with the provided key, meter may be in production mode
					commandLayer.initialize(applicationLayer, true);
					try
					{
						// The retry uses the mode initialised with `true`. Its sub-task weight of
						// 0.99 replaces the 0.80 of the failed attempt.
						readMeterTypeFromRam(commandLayer, taskController.createSubTask(0.99));
						LOG.warn(
								"ATTENTION: Meter is in production mode. Using unencrypted communication as provided key is not working!");
						((DeviceRuntimeData) deviceModel.getDeviceRuntimeData())
								.setUserRole(null);
					}
					catch (final DeviceException ex)
					{
						//respond with a key error in this case
						throw new DeviceLoginException(e);
					}
				}
			}
			finally
			{
				// Runs on success and on both error paths, so the task controller is always closed
				// once the command layer has been touched.
				taskController.setDone();
			}
		}
	}

	/**
	 * The range is the variable's offset to offset plus size; for example, offset 16 and size 2
	 * give the arguments 16 and 18.
	 */
	private void readMeterTypeFromRam(final Hydrus2CommandLayer layer, final ITaskController taskController)
			throws DeviceException
	{
		final int offsetStart = (int) ramData.getRamVariableOffset(EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		final int offsetEnd = offsetStart + (int) ramData.getRamVariableSize(EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
		layer.readRam(offsetStart, offsetEnd, taskController);
	}

}
