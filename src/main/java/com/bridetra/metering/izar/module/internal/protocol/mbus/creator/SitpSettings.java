/*
 * Optionally wraps a payload in a SITP data structure. Callers configure the data structure
 * identifier, the key information and the communication settings through the chained setters, then
 * call create. With no identifier set, or one other than DSI 36, the payload comes back as the
 * same array. For DSI 36 the payload is placed in a SitpDataContainer and serialized by
 * SitpHandlerDsi36 together with the key information and the communication settings.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus.creator;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpDataContainer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;
import com.bridetra.metering.izar.module.internal.readout.sitp.handler.SitpHandlerDsi36;

public class SitpSettings
{
	private EnumSitpDataStructureIdentifier dsi = null;
	/**
	 * Must be set before create runs with DSI 36, because createDsi36 reads its key counter
	 * without a null check.
	 */
	private SitpKeyInformation sitpKeyInformation = null;
	private ConfigurationCommunicationSettings configSettings = new ConfigurationCommunicationSettings();

	public SitpSettings setUsedDSI(EnumSitpDataStructureIdentifier identifier)
	{
		this.dsi = identifier;
		return this;
	}

	/**
	 * The key counter given here also becomes the container counter when the payload is
	 * serialized.
	 */
	public SitpSettings setKey(HexString key, int keyId, int keyVersion, long keyCounter)
	{
		sitpKeyInformation = new SitpKeyInformation(keyId, keyVersion, key, keyCounter);
		return this;
	}

	public SitpSettings setKey(byte[] key, int keyId, int keyVersion, long keyCounter)
	{
		sitpKeyInformation = new SitpKeyInformation(keyId, keyVersion, new HexString(key), keyCounter);
		return this;
	}

	public SitpSettings setKey(SitpKeyInformation information)
	{
		sitpKeyInformation = information;
		return this;
	}

	public SitpSettings setCCS(ConfigurationCommunicationSettings settings)
	{
		configSettings = settings;
		return this;
	}

	private byte[] createDsi36(byte[] data) throws SitpException
	{
		SitpHandlerDsi36 sitpHandler = new SitpHandlerDsi36();

		HexString cData = new HexString(data);
		SitpDataContainer container = new SitpDataContainer(cData, sitpKeyInformation.getKeyCounter());
		HexString serializedData = sitpHandler.serializeContent(container, sitpKeyInformation, configSettings);

		return serializedData.getByteArray();
	}

	/**
	 * A SitpException from the handler propagates unchanged to the caller.
	 */
	public byte[] create(byte[] data) throws SitpException
	{
		byte[] ret = data;

		if (null == dsi)
		{
			return ret;
		}

		switch (dsi)
		{
			case DSI_36_AUTHENTICATED_ENCRYPTED_AES128CCM_8MAC:
				ret = createDsi36(data);
				break;
			default:
		}

		return ret;
	}

}
