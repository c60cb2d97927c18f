/*
 * Decodes MessagePack-encoded messages into the Dm entity objects, one reader method per message
 * or sub-structure. Each reader takes the shared MessageUnpacker, reads an array header, rejects a
 * wrong element count with an IOException, and then pulls the fields in the exact wire order.
 * Composite readers delegate to smaller ones: readHex for binary fields, readTransActionId for
 * transaction ids, readMetaData, readFrameSequence, readLurkEntry and readCtStatusReport for
 * nested arrays, valueAt for enum ordinals and readReadReceptionValue for numeric signal values.
 * The unpacker is a forward-only cursor, so every read must match the element order on the wire. A
 * failed read leaves the cursor part-way through a message.
 */
package com.bridetra.metering.izar.module.internal.protocol.utils;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOAcknowledgement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOListResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusReport;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTRBasics;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTRResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmClearAllQueuesResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDirection;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDomainVersion;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDutyCycle;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDutyCycleResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareChunkAck;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateState;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareVersionResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmInterfaceVersionResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkEntry;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListAddResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListAddResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListClearResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListGetResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMBusMessageType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMemoryUtilization;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMemoryUtilizationResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPowerSupplyCapacityLevel;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPowerSupplyHealth;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPowerSupplyStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioEvents;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioEventsResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioMode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioModeSelection;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRebootResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRepetition;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmResponseDelayMode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmResponseType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRxMetaData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRxMetaDataPLMLI;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRxMetaDataR4R5;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRxMetaDataR4R5Light;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRxMetaDataR5Mioty;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRxMetaDataTC;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmShutdownResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemFailureIndication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemTimeResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTransmissionSchedulerResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTxBlockerResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmUniFrame;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmVersionInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTRResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusFrame;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusFrameSequence;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.Variable;

/**
 * Has no fields; every method works only on the unpacker argument, and each read advances that
 * unpacker's position.
 */
public abstract class AbstractMessagePackReader {

	/**
	 * Wire layout is [imageSize, numberOfChunks, windowSize], all ints, with no transaction id.
	 */
	protected final DmFirmwareUpdateResponse readFwUpdateRsp(MessageUnpacker messageUnpacker) throws IOException {
		DmFirmwareUpdateResponse fwUpdateRsp = new DmFirmwareUpdateResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		// The element count is checked before any field is read, so a message of a different shape
		// fails at once rather than consuming values that belong to later elements.
		if (arraySize != 3) {
			throw new IOException("Invalid array length");
		}
		fwUpdateRsp.setImageSize(messageUnpacker.unpackInt());
		fwUpdateRsp.setNumberOfChunks(messageUnpacker.unpackInt());
		fwUpdateRsp.setWindowSize(messageUnpacker.unpackInt());

		return fwUpdateRsp;
	}

	/**
	 * Wire layout is a one-element array holding only the binary transaction id.
	 */
	protected final DmClearAllQueuesResponse readClearAllQuesesRsp(MessageUnpacker messageUnpacker) throws IOException {
		DmClearAllQueuesResponse clearAllQueuesRsp = new DmClearAllQueuesResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 1) {
			throw new IOException("Invalid array length");
		}
		clearAllQueuesRsp.setTransactionId(readTransActionId(messageUnpacker));

		return clearAllQueuesRsp;
	}

	/**
	 * Wire layout is [transactionId, accepted], with the boolean read by unpackBoolean.
	 */
	protected final DmShutdownResponse readShutdownRsp(MessageUnpacker messageUnpacker) throws IOException {
		DmShutdownResponse fwVersionRsp = new DmShutdownResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");
		}
		fwVersionRsp.setTransactionId(readTransActionId(messageUnpacker));
		fwVersionRsp.setAccepted(messageUnpacker.unpackBoolean());

		return fwVersionRsp;
	}

	/**
	 * Same [transactionId, accepted] layout as the shutdown response.
	 */
	protected final DmRebootResponse readRebootRsp(MessageUnpacker messageUnpacker) throws IOException {
		DmRebootResponse fwVersionRsp = new DmRebootResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");
		}
		fwVersionRsp.setTransactionId(readTransActionId(messageUnpacker));
		fwVersionRsp.setAccepted(messageUnpacker.unpackBoolean());

		return fwVersionRsp;
	}

	/**
	 * Wire layout is [[[name, [8 int counters]], ...], transactionId]. The outer and per-item
	 * counts are checked, but the list length is not bounded, and an empty list gives a response
	 * with no items.
	 */
	protected final DmRadioEventsResponse readRadioEvetnsRsp(MessageUnpacker messageUnpacker) throws IOException {
		DmRadioEventsResponse radioEventRsp = new DmRadioEventsResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");
		}
		int listSize = messageUnpacker.unpackArrayHeader();
		for (int i = 0; i < listSize; i++) {
			int arraySizeListItem = messageUnpacker.unpackArrayHeader();
			if (arraySizeListItem != 2) {
				throw new IOException("Invalid array length");
			}
			DmRadioEvents radioEvent = new DmRadioEvents();
			// The item is added before its fields are read; if a later read throws, the exception
			// abandons the whole response, so a half-filled item is never returned.
			radioEventRsp.getItem().add(radioEvent);
			String name = messageUnpacker.unpackString();
			radioEvent.setName(name);
			int deeperItemSize = messageUnpacker.unpackArrayHeader();
			if (deeperItemSize != 8) {
				throw new IOException("Invalid array length");
			}
			// The eight counters are read positionally in this order, so swapping two setters
			// would silently mislabel values instead of failing.
			radioEvent.setReadEvents(messageUnpacker.unpackInt());
			radioEvent.setSendEvents(messageUnpacker.unpackInt());
			radioEvent.setSendEventsTXP(messageUnpacker.unpackInt());
			radioEvent.setOccupationMismatches(messageUnpacker.unpackInt());
			radioEvent.setSeqNbrMismatchEvents(messageUnpacker.unpackInt());
			radioEvent.setStartUps(messageUnpacker.unpackInt());
			radioEvent.setNextOutgoingSeqNbr(messageUnpacker.unpackInt());
			radioEvent.setNextIncomingSeqNbr(messageUnpacker.unpackInt());
		}
		// The transaction id is the second top-level element and follows the whole list, so it can
		// only be read after every item has been consumed.
		radioEventRsp.setTransactionId(readTransActionId(messageUnpacker));

		return radioEventRsp;
	}

	/**
	 * Same [[[name, [fields]], ...], transactionId] shape as the radio events, with four inner
	 * fields: percent as an int, then the maximum, current and remaining nanosecond values as
	 * longs.
	 */
	protected final DmDutyCycleResponse readDutyCycleRsp(MessageUnpacker messageUnpacker) throws IOException {
		DmDutyCycleResponse dutyCycleRsp = new DmDutyCycleResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");
		}
		int listSize = messageUnpacker.unpackArrayHeader();
		for (int i = 0; i < listSize; i++) {
			int arraySizeListItem = messageUnpacker.unpackArrayHeader();
			if (arraySizeListItem != 2) {
				throw new IOException("Invalid array length");
			}
			DmDutyCycle dmDutyCycle = new DmDutyCycle();
			dutyCycleRsp.getItem().add(dmDutyCycle);
			String name = messageUnpacker.unpackString();
			dmDutyCycle.setName(name);
			int deeperItemSize = messageUnpacker.unpackArrayHeader();
			if (deeperItemSize != 4) {
				throw new IOException("Invalid array length");
			}
			dmDutyCycle.setPercent(messageUnpacker.unpackInt());
			dmDutyCycle.setMaximumNs(messageUnpacker.unpackLong());
			dmDutyCycle.setCurrentNs(messageUnpacker.unpackLong());
			dmDutyCycle.setRemainingNs(messageUnpacker.unpackLong());
		}
		dutyCycleRsp.setTransactionId(readTransActionId(messageUnpacker));

		return dutyCycleRsp;
	}

	/**
	 * Same list shape, with five inner fields: assigned and total as ints, then allocs, badAllocs
	 * and destroys as longs.
	 */
	protected final DmMemoryUtilizationResponse readUtlMemory(MessageUnpacker messageUnpacker) throws IOException {
		DmMemoryUtilizationResponse memoryUtilRsp = new DmMemoryUtilizationResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");
		}
		int listSize = messageUnpacker.unpackArrayHeader();
		for (int i = 0; i < listSize; i++) {
			int arraySizeListItem = messageUnpacker.unpackArrayHeader();
			if (arraySizeListItem != 2) {
				throw new IOException("Invalid array length");
			}
			DmMemoryUtilization dmMemoryUtilization = new DmMemoryUtilization();
			memoryUtilRsp.getItem().add(dmMemoryUtilization);
			String name = messageUnpacker.unpackString();
			dmMemoryUtilization.setName(name);
			int deeperItemSize = messageUnpacker.unpackArrayHeader();
			if (deeperItemSize != 5) {
				throw new IOException("Invalid array length");
			}
			dmMemoryUtilization.setAssigned(messageUnpacker.unpackInt());
			dmMemoryUtilization.setTotal(messageUnpacker.unpackInt());
			dmMemoryUtilization.setAllocs(messageUnpacker.unpackLong());
			dmMemoryUtilization.setBadAllocs(messageUnpacker.unpackLong());
			dmMemoryUtilization.setDestroys(messageUnpacker.unpackLong());
		}
		memoryUtilRsp.setTransactionId(readTransActionId(messageUnpacker));

		return memoryUtilRsp;
	}

	/**
	 * Same list shape, with four int version parts per item read in the order major, minor, state,
	 * patch.
	 */
	protected final DmFirmwareVersionResponse readFirmwareVersionRsp(MessageUnpacker messageUnpacker) throws IOException {
		DmFirmwareVersionResponse fwVersionRsp = new DmFirmwareVersionResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");
		}
		int listSize = messageUnpacker.unpackArrayHeader();
		for (int i = 0; i < listSize; i++) {
			int arraySizeListItem = messageUnpacker.unpackArrayHeader();
			if (arraySizeListItem != 2) {
				throw new IOException("Invalid array length");
			}
			DmVersionInfo dmFirmwareVersionInfo = new DmVersionInfo();
			fwVersionRsp.getItem().add(dmFirmwareVersionInfo);
			String name = messageUnpacker.unpackString();
			dmFirmwareVersionInfo.setName(name);
			int deeperItemSize = messageUnpacker.unpackArrayHeader();
			if (deeperItemSize != 4) {
				throw new IOException("Invalid array length");
			}
			dmFirmwareVersionInfo.setMajor(messageUnpacker.unpackInt());
			dmFirmwareVersionInfo.setMinor(messageUnpacker.unpackInt());
			dmFirmwareVersionInfo.setState(messageUnpacker.unpackInt());
			dmFirmwareVersionInfo.setPatch(messageUnpacker.unpackInt());
		}
		fwVersionRsp.setTransactionId(readTransActionId(messageUnpacker));

		return fwVersionRsp;
	}

	/**
	 * Wire layout is a one-element array holding only the transaction id.
	 */
	protected final DmLurkListClearResponse readLurkListClearResponse(MessageUnpacker messageUnpacker) throws IOException {
		DmLurkListClearResponse lurkListClearResponse = new DmLurkListClearResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 1) {
			throw new IOException("Invalid array length");
		}
		lurkListClearResponse.setTransactionId(readTransActionId(messageUnpacker));

		return lurkListClearResponse;
	}


	/**
	 * Wire layout is [rx binary, metadata array, ts long, pps long, AID int]; rx is turned into
	 * hex text by readHex and the metadata is decoded by readMetaData.
	 */
	protected final DmUniFrame readUniFrame(MessageUnpacker messageUnpacker) throws IOException {
		DmUniFrame dmUniFrame = new DmUniFrame();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 5) {
			throw new IOException("Invalid array length");
		}
		dmUniFrame.setRx(readHex(messageUnpacker));
		dmUniFrame.setRxMeta(readMetaData(messageUnpacker));
		dmUniFrame.setTs(messageUnpacker.unpackLong());
		dmUniFrame.setPps(messageUnpacker.unpackLong());
		dmUniFrame.setAID(messageUnpacker.unpackInt());

		return dmUniFrame;
	}


	/**
	 * Decodes a tagged union [identifier, body]. The identifier selects exactly one variant, and
	 * only that variant's setter is called on DmRxMetaData, so the other variants stay unset. Each
	 * body has its own element count, which is checked before its fields are read.
	 */
	private DmRxMetaData readMetaData(MessageUnpacker messageUnpacker) throws IOException {
		int arraySizeRxMeta = messageUnpacker.unpackArrayHeader();
		if (arraySizeRxMeta != 2) {
			throw new IOException("Invalid array length");
		}
		DmRxMetaData rxMeta = new DmRxMetaData();
		int rxMetaDataIdentifier = messageUnpacker.unpackInt();
		switch (rxMetaDataIdentifier) {
		case 0: // tc
			int arraySizeTc = messageUnpacker.unpackArrayHeader();
			if (arraySizeTc != 2) {
				throw new IOException("Invalid array length");
			}
			DmRxMetaDataTC rxMetaTc = new DmRxMetaDataTC();
			rxMeta.setTc(rxMetaTc);
			// The mode arrives as an ordinal that valueAt turns into a DmRadioMode constant; a
			// number outside the enum throws.
			rxMetaTc.setMode(valueAt(DmRadioMode.values(), messageUnpacker.unpackInt()));
			rxMetaTc.setRssi(readReadReceptionValue(messageUnpacker));
			break;
		case 1: // r4r5light
			int arraySizer4r5light = messageUnpacker.unpackArrayHeader();
			if (arraySizer4r5light != 2) {
				throw new IOException("Invalid array length");
			}
			DmRxMetaDataR4R5Light rxMetaR4R5light = new DmRxMetaDataR4R5Light();
			rxMeta.setR4R5Light(rxMetaR4R5light);
			rxMetaR4R5light.setMode(valueAt(DmRadioMode.values(), messageUnpacker.unpackInt()));
			rxMetaR4R5light.setSnr(readReadReceptionValue(messageUnpacker));
			break;
		case 2: // r4r5
			int arraySizer4r5 = messageUnpacker.unpackArrayHeader();
			// The r4r5 body holds five elements: mode, snr, combining, br and frequency.
			if (arraySizer4r5 != 5) {
				throw new IOException("Invalid array length");
			}
			DmRxMetaDataR4R5 rxMetaR4R5 = new DmRxMetaDataR4R5();
			rxMeta.setR4R5(rxMetaR4R5);
			rxMetaR4R5.setMode(valueAt(DmRadioMode.values(), messageUnpacker.unpackInt()));
			rxMetaR4R5.setSnr(readReadReceptionValue(messageUnpacker));
			// unpackByte reads a value that fits a signed byte; masking with 0xff maps it back to
			// 0..255, so a byte of -56 is stored as 200.
			rxMetaR4R5.setCombining(messageUnpacker.unpackByte() & 0xff);
			rxMetaR4R5.setBr(messageUnpacker.unpackByte() & 0xff);
			rxMetaR4R5.setFrequency(messageUnpacker.unpackInt());
			break;
		case 3: // r5mioty
			int arraySizer5Mioty = messageUnpacker.unpackArrayHeader();
			// The r5mioty body holds eleven elements: mode, rssi, snr, frequency and seven small
			// fields.
			if (arraySizer5Mioty != 11) {
				throw new IOException("Invalid array length");
			}
			DmRxMetaDataR5Mioty r5mioty = new DmRxMetaDataR5Mioty();
			rxMeta.setR5Mioty(r5mioty);
			r5mioty.setMode(valueAt(DmRadioMode.values(), messageUnpacker.unpackInt()));
			r5mioty.setRssi(readReadReceptionValue(messageUnpacker));
			r5mioty.setSnr(readReadReceptionValue(messageUnpacker));
			r5mioty.setFrequency(messageUnpacker.unpackInt());
			// These fields are read as full ints and only their low 8 bits are kept, so 300
			// becomes 44.
			r5mioty.setDataRate(messageUnpacker.unpackInt() & 0xff);
			r5mioty.setMacMode(messageUnpacker.unpackInt() & 0xff);
			r5mioty.setUlRN(messageUnpacker.unpackInt() & 0xff);
			r5mioty.setUlPG(messageUnpacker.unpackInt() & 0xff);
			r5mioty.setUlPN(messageUnpacker.unpackInt() & 0xff);
			r5mioty.setHcrc(messageUnpacker.unpackInt() & 0xff);
			r5mioty.setPcrc(messageUnpacker.unpackInt() & 0xff);
			break;
		case 4: // plmli
			int arraySizePlmi = messageUnpacker.unpackArrayHeader();
			// The plmli body holds nine elements: mode, rssi, snr and six optional ints.
			if (arraySizePlmi != 9) {
				throw new IOException("Invalid array length");
			}
			DmRxMetaDataPLMLI rxMetaPlmli = new DmRxMetaDataPLMLI();
			rxMeta.setPlmli(rxMetaPlmli);
			rxMetaPlmli.setMode(valueAt(DmRadioMode.values(), messageUnpacker.unpackInt()));
			rxMetaPlmli.setRssi(readReadReceptionValue(messageUnpacker));
			rxMetaPlmli.setSnr(readReadReceptionValue(messageUnpacker));
			// tryUnpackNil consumes a nil and returns true, leaving the field unset; otherwise it
			// consumes nothing, so the int can be read normally.
			if (!messageUnpacker.tryUnpackNil()) {
				rxMetaPlmli.setFreqOff(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				rxMetaPlmli.setCarrSpace(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				rxMetaPlmli.setPattGrp(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				rxMetaPlmli.setPattNum(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				rxMetaPlmli.setCrc(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				rxMetaPlmli.setDuration(messageUnpacker.unpackInt());
			}
			break;
		default:
			// Identifiers 0 to 4 are the only accepted tags; anything else ends decoding here.
			throw new IOException("Invalid identifier for rx meata data");
		}
		return rxMeta;
	}


	/**
	 * Wire layout is [[entry, ...], transactionId]; each entry is decoded and shape-checked by
	 * readLurkEntry.
	 */
	protected final DmLurkListGetResponse readLurkListGetResponse(MessageUnpacker messageUnpacker) throws IOException {
		DmLurkListGetResponse dmLurkListGetResponse = new DmLurkListGetResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");
		}
		int listSize = messageUnpacker.unpackArrayHeader();
		for (int i = 0; i < listSize; i++) {
			dmLurkListGetResponse.getLurkEntry().add(readLurkEntry(messageUnpacker));
		}


		dmLurkListGetResponse.setTransactionId(readTransActionId(messageUnpacker));

		return dmLurkListGetResponse;
	}

	/**
	 * Wire layout is [transactionId, ts], with the timestamp read as a long.
	 */
	protected final DmSystemTimeResponse readSystemTimeResponse(MessageUnpacker messageUnpacker) throws IOException {
		DmSystemTimeResponse systemTimeResponse = new DmSystemTimeResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");
		}

		systemTimeResponse.setTransactionId(readTransActionId(messageUnpacker));
		systemTimeResponse.setTs(messageUnpacker.unpackLong());

		return systemTimeResponse;
	}


	/**
	 * Wire layout is [state ordinal, progress or nil, message or nil]. A nil leaves its setter
	 * uncalled, so that field keeps whatever the new entity holds by default.
	 */
	protected final DmFirmwareUpdateStatus readFirmwareUpdateStatus(MessageUnpacker messageUnpacker) throws IOException {
		DmFirmwareUpdateStatus status = new DmFirmwareUpdateStatus();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 3) {
			throw new IOException("Invalid array length");
		}
		status.setState(valueAt(DmFirmwareUpdateState.values(), messageUnpacker.unpackInt()));
		if (!messageUnpacker.tryUnpackNil()) {
			status.setProgress(messageUnpacker.unpackInt());
		}
		if (!messageUnpacker.tryUnpackNil()) {
			status.setMessage(messageUnpacker.unpackString());
		}
		return status;
	}

	/**
	 * Wire layout is a one-element array holding the chunk number as an int.
	 */
	protected final DmFirmwareChunkAck readFirmwareChunkAck(MessageUnpacker messageUnpacker) throws IOException {
		DmFirmwareChunkAck object = new DmFirmwareChunkAck();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 1) {
			throw new IOException("Invalid array length");
		}
		object.setChunkNbr(messageUnpacker.unpackInt());
		return object;
	}

	/**
	 * Wire layout is [deviceAddress, rfAdaptorAddress, AID, duration, responseDelayMode ordinal or
	 * nil]. It is used both on its own and for each item of the lurk list get response.
	 */
	protected final DmLurkEntry readLurkEntry(MessageUnpacker messageUnpacker) throws IOException {
		DmLurkEntry lurkEntry = new DmLurkEntry();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 5) {
			throw new IOException("Invalid array length");
		}
		lurkEntry.setDeviceAddress(messageUnpacker.unpackString());
		lurkEntry.setRfAdaptorAddress(messageUnpacker.unpackString());
		lurkEntry.setAID(messageUnpacker.unpackInt());
		lurkEntry.setDuration(messageUnpacker.unpackInt());	
		if (!messageUnpacker.tryUnpackNil()) {
			lurkEntry.setResponseDelayMode(valueAt(DmResponseDelayMode.values(), messageUnpacker.unpackInt()));
		}
		return lurkEntry;
	}

	/**
	 * Wire layout is [transactionId, result ordinal], with the ordinal mapped to
	 * DmLurkListAddResult.
	 */
	protected final DmLurkListAddResponse readLurkListAddResponse(MessageUnpacker messageUnpacker) throws IOException {
		DmLurkListAddResponse lurkListClearResponse = new DmLurkListAddResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");
		}
		lurkListClearResponse.setTransactionId(readTransActionId(messageUnpacker));
		lurkListClearResponse.setResult(valueAt(DmLurkListAddResult.values(), messageUnpacker.unpackInt()));
		return lurkListClearResponse;
	}

	/**
	 * Wire layout is a one-element array holding only the transaction id.
	 */
	protected final DmCTOAcknowledgement readCtoAck(MessageUnpacker messageUnpacker) throws IOException {
		DmCTOAcknowledgement ctoAck = new DmCTOAcknowledgement();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 1) {
			throw new IOException("Invalid array length");
		}
		ctoAck.setTransactionId(readTransActionId(messageUnpacker));

		return ctoAck;
	}

	/**
	 * Wire layout is [[skipped, completionTime, result, responseType or nil], frame sequence,
	 * transactionId, result or nil, mode]. That makes five top-level elements, with the
	 * four-element basics array read inline.
	 */
	protected final DmWMBusCTR readCtr(MessageUnpacker messageUnpacker) throws IOException {
		DmWMBusCTR ctr = new DmWMBusCTR();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 5) {
			throw new IOException("Invalid array length");	
		}

		int arraySizeBasics = messageUnpacker.unpackArrayHeader();
		if (arraySizeBasics != 4) {
			throw new IOException("Invalid array length");
		}
		DmCTRBasics basics = new DmCTRBasics();
		// The first basics element is discarded whatever it holds. tryUnpackNil consumes a nil,
		// and otherwise skipValue consumes one complete value including any nested content. Either
		// way exactly one element is used up, which keeps the next three reads aligned.
		if (!messageUnpacker.tryUnpackNil()) {
			messageUnpacker.skipValue();
		}
		basics.setCompletionTime(messageUnpacker.unpackLong());
		basics.setResult(valueAt(DmCTRResult.values(), messageUnpacker.unpackInt()));
		if (!messageUnpacker.tryUnpackNil()) {
			basics.setResponseType(valueAt(DmResponseType.values(), messageUnpacker.unpackInt()));
		}
		ctr.setGeneric(basics);
		// readFrameSequence consumes its own one-element wrapper array, so the whole sequence
		// counts as one of the five top-level elements.
		ctr.setFrames(readFrameSequence(messageUnpacker));
		ctr.setTransactionId(readTransActionId(messageUnpacker));
		if (!messageUnpacker.tryUnpackNil()) {
			ctr.setResult(valueAt(DmWMBusCTRResult.values(), messageUnpacker.unpackInt()));
		}
		// Mode is the last element and is required, unlike the optional result just before it.
		ctr.setMode(valueAt(DmRadioModeSelection.values(), messageUnpacker.unpackInt()));

		return ctr;
	}

	/**
	 * Wire layout is [transactionId, status ordinal].
	 */
	protected final DmCTOStatusResponse readCtStatusResponse(MessageUnpacker messageUnpacker) throws IOException {
		DmCTOStatusResponse ctStateRsp = new DmCTOStatusResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");	
		}
		ctStateRsp.setTransactionId(readTransActionId(messageUnpacker));
		ctStateRsp.setStatus(valueAt(DmCTOStatus.values(), messageUnpacker.unpackInt()));

		return ctStateRsp;
	}

	/**
	 * Wire layout is [transactionId, cancel result ordinal].
	 */
	protected final DmCTOCancelResponse readCtCancelRsp(MessageUnpacker messageUnpacker) throws IOException {
		DmCTOCancelResponse ctCancelRsp = new DmCTOCancelResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");	
		}
		ctCancelRsp.setTransactionId(readTransActionId(messageUnpacker));
		ctCancelRsp.setCancelResult(valueAt(DmCTOCancelResult.values(), messageUnpacker.unpackInt()));

		return ctCancelRsp;
	}

	/**
	 * Wire layout is [[report, ...], transactionId]; each report is a six-element array handled by
	 * readCtStatusReport.
	 */
	protected final DmCTOListResponse readCtListRsp(MessageUnpacker messageUnpacker) throws IOException {
		DmCTOListResponse ctListRsp = new DmCTOListResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");	
		}
		int listSize = messageUnpacker.unpackArrayHeader();
		for (int i = 0; i < listSize; i++) {
			ctListRsp.getStatusReport().add(readCtStatusReport(messageUnpacker));
		}
		ctListRsp.setTransactionId(readTransActionId(messageUnpacker));

		return ctListRsp;
	}

	/**
	 * Wire layout is [transactionId, status ordinal, deviceAddress, rfAdaptorAddress,
	 * executionTime, validityTime]. Here the transaction id comes first, whereas in the list
	 * responses it comes last.
	 */
	protected final DmCTOStatusReport readCtStatusReport(MessageUnpacker messageUnpacker) throws IOException {
		DmCTOStatusReport report = new DmCTOStatusReport();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 6) {
			throw new IOException("Invalid array length");	
		}
		report.setTransactionId(readTransActionId(messageUnpacker));
		report.setStatus(valueAt(DmCTOStatus.values(), messageUnpacker.unpackInt()));
		report.setDeviceAddress(messageUnpacker.unpackString());
		report.setRfAdaptorAddress(messageUnpacker.unpackString());
		report.setExecutionTime(messageUnpacker.unpackLong());
		report.setValidityTime(messageUnpacker.unpackLong());

		return report;
	}

	/**
	 * Wire layout is [[frame, ...]]: a one-element wrapper around the frame list. Each frame has
	 * eight elements: value binary or nil, ts, dir, type, and then repeated, rssi, snr and
	 * schedState, each of which may be nil. Frames are appended in wire order, and an empty list
	 * gives an empty sequence.
	 */
	protected final DmWMBusFrameSequence readFrameSequence(MessageUnpacker messageUnpacker) throws IOException {
		// top most array
		int readArrayBegin = messageUnpacker.unpackArrayHeader();
		if (readArrayBegin != 1) {
			throw new IOException("Invalid array length");
		}
		DmWMBusFrameSequence frameSequence = new DmWMBusFrameSequence();
		int arraySize = messageUnpacker.unpackArrayHeader();
		for (int i = 0; i < arraySize; i++) {
			int frameElemetSize = messageUnpacker.unpackArrayHeader();
			if (frameElemetSize != 8) {
				throw new IOException("Invalid array length");	
			}
			DmWMBusFrame mbusFrame = new DmWMBusFrame();
			// A nil value leaves the frame without a payload; otherwise the binary is hex-encoded.
			if (!messageUnpacker.tryUnpackNil()) {
				mbusFrame.setValue(readHex(messageUnpacker)); 
			}
			mbusFrame.setTs(messageUnpacker.unpackLong());
			mbusFrame.setDir(valueAt(DmDirection.values(), messageUnpacker.unpackInt()));
			mbusFrame.setType(valueAt(DmMBusMessageType.values(), messageUnpacker.unpackInt())); // mbusMessageType
			// is not optional
			if (!messageUnpacker.tryUnpackNil()) {
				mbusFrame.setRepeated(valueAt(DmRepetition.values(), messageUnpacker.unpackInt()));
			}
			if (!messageUnpacker.tryUnpackNil()) {
				// rssi and snr accept any numeric type through readReadReceptionValue; only nil is
				// handled before that call.
				mbusFrame.setRssi(readReadReceptionValue(messageUnpacker));
			}
			if (!messageUnpacker.tryUnpackNil()) {
				mbusFrame.setSnr(readReadReceptionValue(messageUnpacker));
			}
			if (!messageUnpacker.tryUnpackNil()) {
				mbusFrame.setSchedState(
						valueAt(DmTransmissionSchedulerResult.values(), messageUnpacker.unpackInt()));
			}
			frameSequence.getFrame().add(mbusFrame);
		}

		return frameSequence;
	}

	/**
	 * Wire layout is [[[domain, major, minor], ...]], with the same one-element wrapper as the
	 * frame sequence and no transaction id. Unlike most readers here, this method is not final.
	 */
	protected DmInterfaceVersionResponse readInterfaceVersionRsp(MessageUnpacker messageUnpacker) throws IOException {
		// top most array

		int readArrayBegin = messageUnpacker.unpackArrayHeader();
		if (readArrayBegin != 1) {
			throw new IOException("Invalid array length");
		}

		DmInterfaceVersionResponse rsp = new DmInterfaceVersionResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		for (int i = 0; i < arraySize; i++) {
			int frameElemetSize = messageUnpacker.unpackArrayHeader();
			if (frameElemetSize != 3) {
				throw new IOException("Invalid array length");
			}
			DmDomainVersion dmDomainVersion = new DmDomainVersion();
			dmDomainVersion.setDomain(messageUnpacker.unpackInt());
			dmDomainVersion.setMajor(messageUnpacker.unpackInt());
			dmDomainVersion.setMinor(messageUnpacker.unpackInt());

			rsp.getInterface().add(dmDomainVersion);
		}
		return rsp;
	}

	/**
	 * Reads a binary header and then copies exactly that many payload bytes, at most 8192 per
	 * step, before hex-encoding them with HexString. For a length of 20000, the buffer is 8192
	 * bytes and the reads are 8192, 8192 and 3616. A length of 0 allocates a zero-length buffer,
	 * skips the loop and encodes an empty array.
	 */
	protected final String readHex(MessageUnpacker messageUnpacker) throws IOException {
		int length = messageUnpacker.unpackBinaryHeader();
		if (length < 0) {
			throw new IOException("Invalid binary length");
		}
		// Capping the buffer and initial capacity at 8192 keeps a large declared length from
		// allocating its whole size before any byte has arrived; the output stream grows as data
		// is written.
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			int n = Math.min(remaining, chunk.length);
			messageUnpacker.readPayload(chunk, 0, n);
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return HexString.getString(out.toByteArray());
	}

	/**
	 * Maps a wire ordinal to the constant at that position in values(), that is, declaration
	 * order. With three constants, index 2 gives the last one, while 3 or -1 throws an IOException
	 * instead of an ArrayIndexOutOfBoundsException. Reordering or inserting enum constants changes
	 * how existing wire values decode.
	 */
	private static <E> E valueAt(E[] values, int index) throws IOException {
		if (index < 0 || index >= values.length) {
			throw new IOException("Invalid enum index");
		}
		return values[index];
	}

	/**
	 * Formats the hex text of a binary field as 8-4-4-4-12 groups joined by hyphens and
	 * lower-cased. For example, 00112233445566778899AABBCCDDEEFF becomes
	 * 00112233-4455-6677-8899-aabbccddeeff. Text shorter than 32 characters throws, and characters
	 * after the 32nd are dropped.
	 */
	protected final String readTransActionId(MessageUnpacker messageUnpacker) throws IOException {
		String bytes = readHex(messageUnpacker);
		if (bytes == null || bytes.length() < 32) {
			throw new IOException("Invalid transaction id length");
		}
		StringBuilder sb = new StringBuilder();
		sb.append(bytes.substring(0, 8)).append('-').append(bytes.substring(8, 12)).append('-')
				.append(bytes.substring(12, 16)).append('-').append(bytes.substring(16, 20)).append('-')
				.append(bytes.substring(20, 32));
		// Lower-casing with Locale.ENGLISH keeps the result independent of the default locale,
		// whose case rules can differ for letters such as i.
		return sb.toString().toLowerCase(Locale.ENGLISH);
	}

	/**
	 * Wire layout is [transactionId, success boolean].
	 */
	protected DmTxBlockerResponse readBlockerRsp(MessageUnpacker messageUnpacker) throws IOException {
		// top most array
		DmTxBlockerResponse blockerRsp = new DmTxBlockerResponse();
		int readArrayBegin = messageUnpacker.unpackArrayHeader();
		if (readArrayBegin != 2) {
			throw new IOException("Invalid array length");
		}
		blockerRsp.setTransactionId(readTransActionId(messageUnpacker));
		blockerRsp.setSuccess(messageUnpacker.unpackBoolean());
		return blockerRsp;
	}

	/**
	 * Wire layout is [[[name, [14 optional fields]]], transactionId], and the list may hold at
	 * most one item. An empty list makes the method return null instead of a response, so callers
	 * must check for null. Any list length other than 0 or 1 throws.
	 */
	protected DmBatteryStatusResponse readBatteryStatusRsp(MessageUnpacker messageUnpacker) throws IOException {
		DmBatteryStatusResponse batteryStatusResponse = new DmBatteryStatusResponse();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 2) {
			throw new IOException("Invalid array length");
		}
		int itemSize = messageUnpacker.unpackArrayHeader();
		if (itemSize == 0) { // no data
			// In this branch no further element is read before returning.
			batteryStatusResponse = null;
		} else {
			if (itemSize != 1) {
				throw new IOException("Invalid array length");
			}
			int elementSize = messageUnpacker.unpackArrayHeader();
			if (elementSize != 2) {
				throw new IOException("Invalid array length");
			}
			DmBatteryStatus status = new DmBatteryStatus();
			status.setName(messageUnpacker.unpackString());

			int elementSizeInner = messageUnpacker.unpackArrayHeader();
			if (elementSizeInner != 14) {
				throw new IOException("Invalid array length");
			}
			// The fourteen fields follow in fixed order: voltageNow, currentNow, temperature,
			// cycleCount, health, status, capacity, powerAvg, chargeNow, chargeFull,
			// chargeFullDesign, capacityLevel, timeToFullNow and timeToEmptyNow. A nil in any
			// position leaves that field unset.
			batteryStatusResponse.getItem().add(status);
			if (!messageUnpacker.tryUnpackNil()) {
				status.setVoltageNow(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setCurrentNow(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setTemperature(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setCycleCount(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				// Health, status and capacity level arrive as ordinals and go through valueAt, so
				// an out-of-range number throws even though the field itself is optional.
				status.setHealth(valueAt(DmPowerSupplyHealth.values(), messageUnpacker.unpackInt()));
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setStatus(valueAt(DmPowerSupplyStatus.values(), messageUnpacker.unpackInt()));
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setCapacity(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setPowerAvg(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setChargeNow(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setChargeFull(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setChargeFullDesign(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setCapacityLevel(valueAt(DmPowerSupplyCapacityLevel.values(), messageUnpacker.unpackInt()));
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setTimeToFullNow(messageUnpacker.unpackInt());
			}
			if (!messageUnpacker.tryUnpackNil()) {
				status.setTimeToEmptyNow(messageUnpacker.unpackInt());
			}
			// The transaction id is the second top-level element and is read only when the list
			// held an item.
			batteryStatusResponse.setTransactionId(readTransActionId(messageUnpacker));
		}
		return batteryStatusResponse;
	}

	/**
	 * Accepts any MessagePack number, integer or float, and returns it as a Double, so an integer
	 * -87 becomes -87.0. Any other type, including nil, throws. Because unpackValue has already
	 * consumed the value, the cursor has moved past it by the time the exception is raised.
	 * Callers that allow nil must test with tryUnpackNil first.
	 */
	protected Double readReadReceptionValue(MessageUnpacker messageUnpacker) throws IOException {
		Variable var = new Variable();
		messageUnpacker.unpackValue(var);
		if (!var.isNumberValue()) {
			throw new IOException("Incompatible Message pack type.");
		}
		return var.asNumberValue().toDouble();
	}

	/**
	 * Wire layout is a one-element array holding the error message string.
	 */
	protected DmSystemFailureIndication readSystemFailuerIndication(MessageUnpacker messageUnpacker) throws IOException {
		DmSystemFailureIndication systemFailureIndication = new DmSystemFailureIndication();
		int arraySize = messageUnpacker.unpackArrayHeader();
		if (arraySize != 1) {
			throw new IOException("Invalid array length");
		}

		systemFailureIndication.setErrorMessage(messageUnpacker.unpackString());
		return systemFailureIndication;
	}

}
