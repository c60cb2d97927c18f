/*
 * Wraps a manually entered telegram as meter data: the telegram is held as a ManualTelegram object
 * and turned into JSON bytes by a shared Jackson ObjectMapper whenever data() or
 * getManualTelegramBytes() is called. The constructor marks the telegram type, transmission type
 * and encoding as MANUAL on the superclass, and getType() reports MANUAL_LEGACY.
 * fromManualTelegramBytes() reads the same JSON back into a ManualTelegram, so bytes from
 * getManualTelegramBytes() round-trip through it.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarDeviceType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public class IzarLegacyManualMeterData extends IzarMeterData 
{
	private static final Logger LOGGER = LoggerFactory.getLogger(IzarLegacyManualMeterData.class);
	private static final ObjectMapper objectMapper = new ObjectMapper();
	
	/**
	 * Not set by the constructor, so it stays null until setDeviceType() is called.
	 */
	private EnumIzarDeviceType deviceType;
	private final ManualTelegram manualTelegram;
	private final String serialNo;
	
	public IzarLegacyManualMeterData(ManualTelegram manualTelegram, String serialNo, IDataSchema<?> schema)
	{
		super(schema);
		this.manualTelegram = manualTelegram;
		this.serialNo = serialNo;
		
		super.setTelegramType(EnumTelegramType.MANUAL);
		super.setTransmissionType(EnumTransmissionType.MANUAL);
		super.setTransmissionEncoding(EnumTransmissionEncoding.MANUAL);
	}

	/**
	 * Returns either exactly one element, the JSON bytes of the telegram, or an empty list when
	 * serialization fails. The failure is logged rather than thrown, so callers must treat an
	 * empty result as the error case.
	 */
	@Override
	public Collection<byte []> data() 
	{
		final Collection<byte []> retval;
		try
		{
			retval = Collections.singleton(this.getManualTelegramBytes());
		}
		catch(IOException e)
		{
			LOGGER.error("Cannot retrieve manual telegram bytes", e);
			return Collections.emptyList();
		}
	
	return retval;
	}

	@Override
	public Type getType() 
	{
		return Type.MANUAL_LEGACY;
	}
	
	public String getSerialNo()
	{
		return this.serialNo;
	}
	
	public void setDeviceType(EnumIzarDeviceType deviceType)
	{
		this.deviceType = deviceType;
	}
	
	public ManualTelegram getManualTelegram()
	{
		return manualTelegram;
	}
	
	public EnumIzarDeviceType getDeviceType()
	{
		return this.deviceType;
	}

	public byte[] getManualTelegramBytes() throws IOException 
	{
		return objectMapper.writeValueAsBytes(this.manualTelegram);
	}
	
	public static ManualTelegram fromManualTelegramBytes(byte[] manualTelegramBytes) throws IOException
	{
		// Null or zero-length input yields null instead of a Jackson parse error, so callers must
		// check the result for null.
		if(manualTelegramBytes == null || manualTelegramBytes.length == 0)
		{
			return null;
		}
		
		return objectMapper.readValue(manualTelegramBytes, ManualTelegram.class);
	}

}
