package com.bridetra.metering.izar.module.internal.readout.sitp;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpBlockControlField;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.ISitpData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.sitp.handler.AbstractSitpHandler;
import com.bridetra.metering.izar.module.internal.readout.sitp.handler.SitpHandlerDsi00;
import com.bridetra.metering.izar.module.internal.readout.sitp.handler.SitpHandlerDsi01;
import com.bridetra.metering.izar.module.internal.readout.sitp.handler.SitpHandlerDsi03;
import com.bridetra.metering.izar.module.internal.readout.sitp.handler.SitpHandlerDsi21;
import com.bridetra.metering.izar.module.internal.readout.sitp.handler.SitpHandlerDsi22;
import com.bridetra.metering.izar.module.internal.readout.sitp.handler.SitpHandlerDsi23;
import com.bridetra.metering.izar.module.internal.readout.sitp.handler.SitpHandlerDsi30;
import com.bridetra.metering.izar.module.internal.readout.sitp.handler.SitpHandlerDsi36;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton class providing all methods to create requests and to parse replies according to <i>SITP</i> protocol.
 */
public final class SitpHandler
{
	/**
	 * Header length of any SITP message.
	 */
	public static final int SITP_HEADER_LENGTH = 8;

	private static final Logger LOG = LoggerFactory.getLogger(SitpHandler.class);

	/**
	 * Instance to access (sole instance due to singleton pattern).
	 */
	public static final SitpHandler INSTANCE = new SitpHandler();

	private final Map<EnumSitpDataStructureIdentifier, AbstractSitpHandler<?>> handlers;

	/**
	 * Initializes the handlers.
	 */
	private SitpHandler()
	{
		// An EnumMap keyed by DSI. A DSI without an entry here makes both request and reply fail
		// with DSI_ERROR_UNKNOWN_DSI.
		Map<EnumSitpDataStructureIdentifier, AbstractSitpHandler<?>> map = new EnumMap<>(EnumSitpDataStructureIdentifier.class);
		map.put(EnumSitpDataStructureIdentifier.DSI_00_EMPTY, new SitpHandlerDsi00());
		map.put(EnumSitpDataStructureIdentifier.DSI_01_WRAPPING_AES_128, new SitpHandlerDsi01());
		map.put(EnumSitpDataStructureIdentifier.DSI_03_ACTIVATE_DEACTIVATE_KEYS_COMBINED, new SitpHandlerDsi03());
		map.put(EnumSitpDataStructureIdentifier.DSI_21_ACTIVE_KEYS, new SitpHandlerDsi21());
		map.put(EnumSitpDataStructureIdentifier.DSI_22_STATUS, new SitpHandlerDsi22());
		map.put(EnumSitpDataStructureIdentifier.DSI_23_ACTIVE_KEYS_WITH_COUNTER, new SitpHandlerDsi23());
		map.put(EnumSitpDataStructureIdentifier.DSI_30_WRAPPING_AES_128, new SitpHandlerDsi30());
		map.put(EnumSitpDataStructureIdentifier.DSI_36_AUTHENTICATED_ENCRYPTED_AES128CCM_8MAC, new SitpHandlerDsi36());
		// The map is fixed after construction, so the single shared instance can be read from any
		// thread without changes to its handlers.
		this.handlers = Collections.unmodifiableMap(map);
	}

	/**
	 * Writes request to meter, i.e. SITP header into hex string.
	 * <p>
	 * This method can be used for blocks of SITP protocol that do not exchange any data (the block control field must have the empty DSI). It delegates to
	 * {@link #createRequest(EnumSitpBlockControlField, ISitpData, ConfigurationCommunicationSettings)}.
	 * <p>
	 * <b>Note:</b> Encryption is not yet implemented by this method.
	 *
	 * @param blockControl Block control field of SITP.
	 * @param settings Additional settings (see {@link ConfigurationCommunicationSettings#getRecipientAddresseBlocks()}.
	 * @return Hex string of SITP request.
	 * @throws SitpException Thrown in case of technical troubles or if the given block control is invalid.
	 */
	public HexString createRequest(EnumSitpBlockControlField blockControl, ConfigurationCommunicationSettings settings) throws SitpException
	{
		if(blockControl.getDataStructure() != EnumSitpDataStructureIdentifier.DSI_00_EMPTY)
		{
			// This overload carries no data object, so only block controls whose DSI is the empty
			// one are accepted.
			throw new SitpException(EnumSitpStatus.DSI_ERROR_MISMATCH_BCF);
		}
		return createRequest(blockControl, (ISitpData)null, settings);
	}

	/**
	 * Writes request to meter, i.e. SITP header and SITP body into hex string.
	 * <p>
	 * <b>Note:</b> Encryption is not yet implemented by this method.
	 *
	 * @param blockControl Block control field of SITP
	 * @param data Data object of same length and in same DSI as expected by the meter according to the {@link EnumSitpBlockControlField block control field}.
	 * @param settings Additional settings (see {@link ConfigurationCommunicationSettings#getRecipientAddresseBlocks()}.
	 * @return Hex string of SITP request.
	 * @throws SitpException Thrown in case of technical troubles or if the given block control is invalid.
	 */
	public <T extends ISitpData> HexString createRequest(EnumSitpBlockControlField blockControl, T data, ConfigurationCommunicationSettings settings) throws SitpException
	{
		// For an encrypted DSI, getHeader reads the key id and version from keyInformation, so
		// this overload only suits unencrypted DSIs.
		return createRequest(blockControl, data, null, settings);
	}

	/**
	 * See {@link #createRequest(EnumSitpBlockControlField, ISitpData, ConfigurationCommunicationSettings)}).
	 *
	 * @param blockControl Block control field of SITP
	 * @param data Data object of same length and in same DSI as expected by the meter according to the {@link EnumSitpBlockControlField block control field}.
	 * @param keyInformation Additional information about a (potentially) needed key for encryption purposes.
	 * @return Hex string of SITP request.
	 * @throws SitpException Thrown in case of technical troubles or if the given block control is invalid.
	 */
	public <T extends ISitpData> HexString createRequest(EnumSitpBlockControlField blockControl, T data, SitpKeyInformation keyInformation) throws SitpException
	{
		// Fresh default settings are used, so the DSI choice below rests on their exchange mode.
		return createRequest(blockControl, data, keyInformation, new ConfigurationCommunicationSettings());
	}

	/**
	 * See {@link #createRequest(EnumSitpBlockControlField, ISitpData, ConfigurationCommunicationSettings)}).
	 *
	 * @param blockControl Block control field of SITP
	 * @param data Data object of same length and in same DSI as expected by the meter according to the {@link EnumSitpBlockControlField block control field}.
	 * @param keyInformation Additional information about a (potentially) needed key for encryption purposes.
	 * @param settings Additional settings (see
	 *        {@link ConfigurationCommunicationSettings#getRecipientAddresseBlocks()}.
	 * @return Hex string of SITP request.
	 * @throws SitpException Thrown in case of technical troubles or if no matching DSI or handler is found.
	 */
	public <T extends ISitpData> HexString createRequest(EnumSitpBlockControlField blockControl, T data, SitpKeyInformation keyInformation, ConfigurationCommunicationSettings settings) throws SitpException
	{
		// get dsi

		// first try hard requirement (encryption)
		EnumSitpDataStructureIdentifier dataStructureId = settings.getSitpDataExchangeMode(); // can be null
		// At least one source must name a DSI: the block control's unique DSI or the exchange mode
		// in the settings. Settings must not be null here, since they are read first.
		if(blockControl.getDataStructure() == null && dataStructureId == null)
		{
			LOG.error("No DSI deriveable from blockControl neither given by parameter");
			throw new SitpException(EnumSitpStatus.DSI_ERROR_UNKNOWN_DSI);
		}

		// finally select matching data structure
		EnumSitpDataStructureIdentifier selectedDataStructure;

		// getDataStructures is returning all possible DSI for these block control field => we need to know what the user wants
		List<EnumSitpDataStructureIdentifier> dsiList = Arrays.asList(blockControl.getDataStructures());
		// A DSI named in the settings wins only if the block control lists it. Otherwise the
		// settings are silently ignored in favour of the block control's own unique DSI. When the
		// settings give no DSI, contains(null) is false and the block control decides.
		if(dsiList.contains(dataStructureId))
		{
			selectedDataStructure = dataStructureId;
		}
		else if(blockControl.getDataStructure() != null)
		{
			selectedDataStructure = blockControl.getDataStructure();
		}
		else
		{
			LOG.error("Either need block control with unique DSI or dataStructureId specified and matching the block control's list of data structures");
			throw new SitpException(EnumSitpStatus.DSI_ERROR_UNKNOWN_DSI);
		}

		@SuppressWarnings("unchecked")
		AbstractSitpHandler<T> handler = (AbstractSitpHandler<T>)this.handlers.get(selectedDataStructure);
		if(handler == null)
		{
			LOG.error("No handler available for DSI {}", selectedDataStructure);
			throw new SitpException(EnumSitpStatus.DSI_ERROR_UNKNOWN_DSI);
		}
		// get content
		HexString contentBytes = handler.serializeContent(data, keyInformation, settings);
		// concatenate header and content
		boolean encrypted = selectedDataStructure.isEncrypted();
		int intBlockControl = blockControl.getBlockControlField();
		int intDsi = selectedDataStructure.getId();
		// The length in the header is taken from the serialized content, so both always agree.
		HexString headerBytes = getHeader(contentBytes.getByteCount(), encrypted, intBlockControl, intDsi, keyInformation);

		return HexString.concatenate(headerBytes, contentBytes);
	}

	/**
	 * Returns some addition meta data (inclusive raw content bytes).
	 * <p>
	 * <b>Note:</b> Encryption is not yet implemented by this method.
	 *
	 * @param hexData Hex string of input SITP.
	 * @return Object representation of SITP with meta data.
	 * @throws SitpException Thrown in case of data is {@code null}, too short or in case of unspecified troubles.
	 */
	public SitpMetaData parseHeader(HexString hexData) throws SitpException
	{
		// check minimum length
		if(hexData == null)
		{
			LOG.error("Given data is null");
			throw new SitpException(EnumSitpStatus.UNSPECIFIED);
		}
		// A bare 8-byte header is accepted with empty content. Shorter data is rejected, so the
		// eight fixed reads below always stay in bounds.
		if(hexData.getByteCount() < SITP_HEADER_LENGTH)
		{
			LOG.error("Given hex data {} is too short for being an SITP container", hexData.getHumanReadableString());
			throw new SitpException(EnumSitpStatus.UNSPECIFIED);
		}
		byte[] buffer = hexData.getByteArray();
		int bufferIndex = 0;

		// 0 - 1	Result length				2 bytes
		// 2		BlockID						Addressed block 1 byte
		// 3		Block control field			1 byte
		// 4		RecipientID					Logical ID of the receiving meter 1 byte
		// 5		Data structure identifier	1 byte
		// 6		Data structure header 1		(depends on DSI)	1 byte
		// 7		Data structure header 2		(depends on DSI)	1 byte
		// 8 - ...	Content (optionally starting with key counter)	N bytes

		int blockLength = (buffer[bufferIndex++] & 0xFF) + ((buffer[bufferIndex++] & 0xFF) << 8);
		int blockId = buffer[bufferIndex++] & 0xFF;
		int blockControlField = buffer[bufferIndex++] & 0xFF;
		int recipientId = buffer[bufferIndex++] & 0xFF;
		int dataStructureId = buffer[bufferIndex++] & 0xFF;
		int dataStructureHeader1 = buffer[bufferIndex++] & 0xFF;
		int dataStructureHeader2 = buffer[bufferIndex++] & 0xFF;
		Long keyCounter = null;
		// check for optional keyCounter
		if(bufferIndex + 4 <= buffer.length)
		{
			keyCounter = new HexString(buffer[bufferIndex], //
                                       buffer[bufferIndex+1], //
                                       buffer[bufferIndex+2], //
                                       buffer[bufferIndex+3]).getTypeC(true).longValue();
		}

		// Content starts right after the 8-byte header. The key counter bytes are not stripped, so
		// handlers see them as the first content bytes.
		HexString sitpData = new HexString(buffer, bufferIndex, buffer.length - SITP_HEADER_LENGTH);
		return new SitpMetaData(blockLength, blockId, blockControlField, recipientId, dataStructureId, dataStructureHeader1, dataStructureHeader2, sitpData, keyCounter);

	}

	/**
	 * @param contentLength Number of bytes of content, i.e. length of all data exclusive header.
	 * @param encrypted If {@code true} then encryption is applied. For encrypted requests the {@code keyInformation} must not be {@code null}.
	 * @param blockControl Block control field of SITP
	 * @param dsi Data structure identifier
	 * @param keyInformation Additional information about the used key for SITP data.
	 * @return Hex string of SITP header.
	 */
	private static HexString getHeader(int contentLength, boolean encrypted, int blockControl, int dsi, SitpKeyInformation keyInformation)
	{
		// The length field covers content plus the six header bytes after it, split low byte
		// first. For example, 300 content bytes give 306 = 0x0132, so len0 = 0x32 and len1 = 0x01.
		// Content plus 6 must fit in 16 bits, because higher bits are masked away.
		int len0 = ( (contentLength + 6) & 0xFF); // 6 means block id + BCF + recipient id + DSI + Header (2x1 Byte)
		int len1 = ( (contentLength + 6) >> 8) & 0xFF;
		// Block id and recipient id are always written as 0. For encrypted DSIs, header bytes 6
		// and 7 carry the key id and version, and keyInformation must not be null. For plain DSIs
		// both bytes are 0xFF.
		return new HexString(len0, // length-0
		                     len1, // length-1
		                     0, // block id
		                     blockControl, // block control field
		                     0, // recipientId
		                     dsi, // DSI
		                     encrypted ? keyInformation.getKeyId() : 0xFF, // DSI-Header-1
		                     encrypted ? keyInformation.getKeyVersion() : 0xFF // DSI-Header-2
		);
	}

	/**
	 * See {@link #parseReply(HexString, SitpKeyInformation, ConfigurationCommunicationSettings)}.
	 *
	 * @param hexData Hex string of input SITP.
	 * @return SITP data object.
	 * @throws SitpException Thrown in case of mismatching data (incl. lengths) or technical troubles.
	 */
	public ISitpData parseReply(HexString hexData) throws SitpException
	{
		// With null settings, handlers receive null, and the encrypted exchange-mode check in the
		// main overload is skipped.
		return parseReply(hexData, (SitpKeyInformation)null, (ConfigurationCommunicationSettings)null);
	}

	/**
	 * See {@link #parseReply(HexString, SitpKeyInformation, ConfigurationCommunicationSettings)}.
	 *
	 * @param hexData Hex string of input SITP.
	 * @param settings Additional settings (see
	 *        {@link ConfigurationCommunicationSettings#getRecipientAddresseBlocks()}.
	 * @return SITP data object.
	 * @throws SitpException Thrown in case of mismatching data (incl. lengths) or technical troubles.
	 */
	public ISitpData parseReply(HexString hexData, ConfigurationCommunicationSettings settings) throws SitpException
	{
		return parseReply(hexData, (SitpKeyInformation)null, settings);
	}

	/**
	 * Parses the given reply. Checks the returned block control field and data structure identifier and constructs the proper data structure. See
	 * {@link #parseReply(HexString, EnumSitpBlockControlField, Class, SitpKeyInformation, ConfigurationCommunicationSettings)} for more details.
	 *
	 * @param hexData Hex string of SITP data.
	 * @param keyInformation Additional information about the used key for SITP data.
	 * @param settings Additional settings (see
	 *        {@link ConfigurationCommunicationSettings#getRecipientAddresseBlocks()}.
	 * @return SITP data object.
	 * @throws SitpException Thrown in case of mismatching data (incl. lengths) or technical troubles.
	 */
	public ISitpData parseReply(HexString hexData, SitpKeyInformation keyInformation, ConfigurationCommunicationSettings settings) throws SitpException
	{
		// No expected block control is given, so any supported block control is accepted.
		return parseReply(hexData, null, ISitpData.class, keyInformation, settings);
	}

	/**
	 * See {@link #parseReply(HexString, EnumSitpBlockControlField, Class, SitpKeyInformation, ConfigurationCommunicationSettings)}.
	 *
	 * @param hexData Hex string of SITP data.
	 * @param expectedBlockControl Block control field that is expected in the response, or {@code null} if any response will be processed without notice.
	 * @param expectedClazz Expected data class representation.
	 * @param settings Additional settings (see
	 *        {@link ConfigurationCommunicationSettings#getRecipientAddresseBlocks()}.
	 * @return SITP data object.
	 * @throws SitpException Thrown in case of mismatching data (incl. lengths) or technical troubles.
	 */
	public <T extends ISitpData> T parseReply(HexString hexData, EnumSitpBlockControlField expectedBlockControl, Class<T> expectedClazz, ConfigurationCommunicationSettings settings)
	    throws SitpException
	{
		return parseReply(hexData, expectedBlockControl, expectedClazz, null, settings);
	}

	/**
	 * Parses the given reply. Checks the returned block control field and data structure identifier and constructs the proper data structure.
	 *
	 * @param hexData Hex string of SITP data.
	 * @param expectedBlockControl Block control field that is expected in the response, or {@code null} if any response will be processed without notice.
	 * @param expectedClazz Expected data class representation.
	 * @param keyInformation Additional information about the used key for SITP data.
	 * @param settings Additional settings (see
	 *        {@link ConfigurationCommunicationSettings#getRecipientAddresseBlocks()}.
	 * @return SITP data object.
	 * @throws SitpException Thrown in case of mismatching data (incl. lengths) or technical troubles.
	 */
	public <T extends ISitpData> T parseReply(HexString hexData, EnumSitpBlockControlField expectedBlockControl, Class<T> expectedClazz, SitpKeyInformation keyInformation,
	    ConfigurationCommunicationSettings settings) throws SitpException
	{
		SitpMetaData metaData = parseHeader(hexData);
		// The block length must equal content plus the six header bytes that follow the length
		// field. For example, 4 content bytes need a block length of 10 in a 12-byte message. Any
		// surplus or missing byte is rejected here before the control field is looked at.
		int dataLength = metaData.getHexContent().getByteCount() + 6;
		// - 1 byte blockID, 1 byte BCF, 1 byte logical recipient ID, 1 byte DSI, 2 byte DSI header
		if(dataLength != metaData.getBlockLength())
		{
			LOG.error("SITP header defined length {} but content has length {}", metaData.getBlockLength(), dataLength);
			throw new SitpException(EnumSitpStatus.UNSPECIFIED);
		}
		boolean response = true;
		// The response byte is tried first, so a byte that matches both a response and a request
		// code is handled as a response.
		EnumSitpBlockControlField foundBlockControl = EnumSitpBlockControlField.findByResponseByte(metaData.getBlockControlField());
		if(foundBlockControl == null)
		{
			response = false;
			foundBlockControl = EnumSitpBlockControlField.findByRequestByte(metaData.getBlockControlField());
		}

		// check if blockControlField is matching with the expected one
		if(foundBlockControl == null)
		{
			LOG.error("No supported BCF found for byte {}", metaData.getBlockControlField());
			throw new SitpException(EnumSitpStatus.DSI_ERROR_MISMATCH_BCF);
		}
		else if(expectedBlockControl != null && foundBlockControl != expectedBlockControl)
		{
			LOG.error("Found block control field {} does not match expected one {}.", foundBlockControl, expectedBlockControl);
			throw new SitpException(EnumSitpStatus.DSI_ERROR_MISMATCH_BCF);
		}
		// now get matching dsi
		List<EnumSitpDataStructureIdentifier> dsiList = new ArrayList<>(2);
		// For a response, the dedicated response DSI is the only one accepted. Without one, any
		// DSI the block control lists is accepted.
		if(response)
		{
			if(foundBlockControl.getResponseDataStructure() == null)
			{
				dsiList.addAll(Arrays.asList(foundBlockControl.getDataStructures()));
			}
			else
			{
				dsiList.add(foundBlockControl.getResponseDataStructure());
			}
		}
		else
		{
			// For a request, a block control that has a dedicated response DSI accepts only its
			// single request DSI. Otherwise any listed DSI is accepted.
			if(foundBlockControl.getResponseDataStructure() == null)
			{
				dsiList.addAll(Arrays.asList(foundBlockControl.getDataStructures()));
			}
			else
			{
				dsiList.add(foundBlockControl.getDataStructure());
			}
		}
		// An unknown id gives no match in the list and ends in the unknown-DSI branch below.
		EnumSitpDataStructureIdentifier foundDsi = EnumSitpDataStructureIdentifier.findById(metaData.getDataStructureIdentifier());

		// verify dsi
		if(!dsiList.contains(foundDsi))
		{
			// handle dsi22 here
			if(foundDsi == EnumSitpDataStructureIdentifier.DSI_22_STATUS)
			{
				@SuppressWarnings("unchecked")
				AbstractSitpHandler<EnumSitpStatus> handler = (AbstractSitpHandler<EnumSitpStatus>)this.handlers.get(EnumSitpDataStructureIdentifier.DSI_22_STATUS);
				EnumSitpStatus errorStatus = handler.deserializeContent(metaData.getHexContent(), null, settings);
				LOG.error("Instead of data, got status message: {}", errorStatus);

				throw new SitpException(errorStatus);
			}
			else
			{
				LOG.error("Unexpected dsi 0x{} found", Integer.toHexString(metaData.getDataStructureIdentifier()));
				throw new SitpException(EnumSitpStatus.DSI_ERROR_UNKNOWN_DSI);
			}
		}

		// special case: encrypted data send and settings require a certain dsi
		if(foundBlockControl == EnumSitpBlockControlField.DATA_SEND_ENCRYPTED && settings != null && settings.getSitpDataExchangeMode() != null && foundDsi != settings.getSitpDataExchangeMode())
		{
			// Only for DATA_SEND_ENCRYPTED, and only when the settings name a DSI: a reply using
			// another DSI that the block control allows is still rejected.
			LOG.error("Expected DSI {} but got DSI {}", settings.getSitpDataExchangeMode(), foundDsi);
			throw new SitpException(EnumSitpStatus.DSI_ERROR_MISMATCH_DATA);
		}
		// Keys are checked against header bytes 6 and 7 before any handler decodes the content.
		checkEncryption(foundDsi, keyInformation, metaData);

		@SuppressWarnings("unchecked")
		AbstractSitpHandler<T> handler = (AbstractSitpHandler<T>)this.handlers.get(foundDsi);
		// The untyped overloads pass ISitpData.class, so any handler passes this check. A typed
		// caller whose class does not fit the handler's data object gets DSI_ERROR_UNKNOWN_DSI
		// rather than a ClassCastException later.
		if(handler == null || !expectedClazz.isAssignableFrom(handler.getDataObjectClass()))
		{

			LOG.error("No handler found for DSI {} with data object class {}.", foundDsi, expectedClazz);
			throw new SitpException(EnumSitpStatus.DSI_ERROR_UNKNOWN_DSI);
		}

		return handler.deserializeContent(metaData.getHexContent(), keyInformation, settings);
	}

	/**
	 * Only encrypted DSIs are checked. Plain DSIs pass with or without key information.
	 */
	private static void checkEncryption(EnumSitpDataStructureIdentifier dataStructureIdentifier, SitpKeyInformation keyInformation, SitpMetaData metaData) throws SitpException
	{
		if(dataStructureIdentifier.isEncrypted())
		{
			if(keyInformation == null)
			{
				LOG.error("Data structure is encrypted but no key information is given");
				throw new SitpException(EnumSitpStatus.DSI_ERROR_UNKNOWN_INVALID_KEY_ID_VERSION);
			}
			if(keyInformation.getKey() == null)
			{
				LOG.error("Data structure is encrypted but no encryption key is given");
				throw new SitpException(EnumSitpStatus.DSI_ERROR_UNKNOWN_INVALID_KEY_ID_VERSION);
			}
			// Header byte 6 must hold the key id and byte 7 the key version, mirroring what
			// getHeader writes for encrypted requests.
			if(keyInformation.getKeyId() != metaData.getDataStrucutureHeader1() || //
			   keyInformation.getKeyVersion() != metaData.getDataStrucutureHeader2())
			{
				LOG.error("Given key (id {}, version {}) not matching data structure's required key (id {}, version {})", //
				          keyInformation.getKeyId(), keyInformation.getKeyVersion(), //
				          metaData.getDataStrucutureHeader1(), metaData.getDataStrucutureHeader2());
				throw new SitpException(EnumSitpStatus.DSI_ERROR_UNKNOWN_INVALID_KEY_ID_VERSION);

			}
		}
	}

	/**
	 * Stores parsed meta data from SITP.
	 */
	public static class SitpMetaData
	{
		/**
		 * Counts the six header bytes after the length field plus content, not the full message.
		 */
		private final int blockLength;
		private final int blockId;
		private final int blockControlField;
		private final int recipientId;
		private final int dataStructureIdentifier;
		/**
		 * Bytes 6 and 7 of the header. For encrypted DSIs they hold the key id and version that
		 * checkEncryption compares.
		 */
		private final int dataStrucutureHeader1;
		private final int dataStrucutureHeader2;
		private final HexString hexContent;

		/**
		 * Null when the content is shorter than 4 bytes.
		 */
		private final Long keyCounter;

		/**
		 * Enhanced constructor.
		 *
		 * @param blockLength
		 * @param blockId
		 * @param blockControlField
		 * @param recipientId
		 * @param dataStructureIdentifier
		 * @param dataStructureHeader1
		 * @param dataStructureHeader2
		 * @param hexContent
		 * @param keyCounter
		 */
		public SitpMetaData(int blockLength, int blockId, int blockControlField, int recipientId, int dataStructureIdentifier, int dataStructureHeader1, int dataStructureHeader2,
		    HexString hexContent, Long keyCounter)
		{
			this.blockLength = blockLength;
			this.blockId = blockId;
			this.blockControlField = blockControlField;
			this.recipientId = recipientId;
			this.dataStructureIdentifier = dataStructureIdentifier;
			this.dataStrucutureHeader1 = dataStructureHeader1;
			this.dataStrucutureHeader2 = dataStructureHeader2;
			this.hexContent = hexContent;
			this.keyCounter = keyCounter;
		}

		public int getBlockLength()
		{
			return this.blockLength;
		}

		public int getBlockId()
		{
			return this.blockId;
		}

		public int getBlockControlField()
		{
			return this.blockControlField;
		}

		public int getRecipientId()
		{
			return this.recipientId;
		}

		public int getDataStructureIdentifier()
		{
			return this.dataStructureIdentifier;
		}

		public int getDataStrucutureHeader1()
		{
			return this.dataStrucutureHeader1;
		}

		public int getDataStrucutureHeader2()
		{
			return this.dataStrucutureHeader2;
		}

		public HexString getHexContent()
		{
			return this.hexContent;
		}

		public Long getKeyCounter()
		{
			return this.keyCounter;
		}
	}
}
