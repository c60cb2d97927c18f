/*
 * Sets the meter clock to the current time in the JVM default time zone, then copies the same date
 * and time into the model's DATE and TIME parameters. The time is encoded in type F into a
 * four-byte HexString and masked. It is prefixed with the bytes 0x04 0x6d, written, and the reply
 * is checked. The parameters are updated only after the check passes. isExecutionPermitted depends
 * on DATEPL's typeD flag, and setDone runs on every exit path.
 */
package com.evnevan.device.module.hydrus.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.TimeZone;

/**
 * This class represents the parameter "date" for the Hydrus R4.
 */
public final class SyncDateOperation implements IDeviceOperationWithPermission
{
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceServiceUtil;

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Either parameter may be left null by injection; execute checks each one separately before
	 * writing to it.
	 */
	@Annotations.ParamInject(EnumParameters.DATE)
	private IPrimitiveParameterValue dateParameter;

	@Annotations.ParamInject(EnumParameters.TIME)
	private IPrimitiveParameterValue timeParameter;

	/**
	 * Constructor.
	 */
	public SyncDateOperation()
	{
		super();
	}

	@Override
	public void execute( final ITaskController taskController ) throws DeviceException
	{
		try
		{
			final IApplicationLayer applicationLayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();

			// read the current date time
			final DateTimePoint dateTimeNow = DateTimePoint.now( TimeZone.getDefault() );

			// A four-byte buffer that setTypeF fills with the encoded date and time.
			final HexString date = new HexString( new byte[4] );
			date.setTypeF( dateTimeNow );

			final HexString typeFMask = new HexString( "" );
			// The encoded date is passed through getMasked with the type F mask, and only the
			// masked bytes are sent.
			final HexString dateMasked = HexString.getMasked( date, typeFMask );

			// The two header bytes 0x04 and 0x6d come first; the masked date bytes are appended
			// after them.
			final HexString dateSet = new HexString( new HexString( new int[] { 0x04, 0x6d } ) );
			dateSet.append( dateMasked );

			applicationLayer.write( dateSet.getByteArray() );
			TelegramChecker.checkTelegram( applicationLayer.read() );

			// Reached only when the meter's reply has passed the check, so a failed write leaves
			// both parameters unchanged.
			if ( this.dateParameter != null )
			{
				this.deviceServiceUtil.setParameterValue( this.deviceModel, this.dateParameter, dateTimeNow.getDate() );
			}
			if ( this.timeParameter != null )
			{
				this.deviceServiceUtil.setParameterValue( this.deviceModel, this.timeParameter, dateTimeNow.getTime() );
			}
		}
		catch ( final HexStringException ex )
		{
			// The error code from the HexStringException is carried into the DeviceException, so
			// callers see the specific encoding failure.
			final IEnumErrorCode errorCode = ex.getErrorCode();
			throw new DeviceException( errorCode, ex );
		}
		catch ( final IOException ex )
		{
			throw new DeviceException( ex );
		}
		finally
		{
			taskController.setDone();
		}
	}

	@Override
	public boolean isExecutionPermitted()
	{
		// Date setting is allowed only while DATEPL's typeD flag is false.
		return !this.ramData.getDATEPL().getTypeD();
	}
}
