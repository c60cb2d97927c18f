/*
 * Turns a deserialized command request package model into an IzarDeviceCommandPackage bean. The
 * public convert walks each list of the model and sends every entry to the private convert
 * overload that matches its static type. Each result is added to one package built from the
 * caller's info. wM-Bus transactions are built bottom-up: basics and radio meta data first, then
 * command sequences and their commands. String-valued enums are mapped through
 * ParsingUtils.convert, mostly with an explicit fallback constant, and no state is kept between
 * calls.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.twoway;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOAcknowledgement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOBasics;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOListRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDCP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmGenericCTO;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTxMetaData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTO;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCommand;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCommandSequence;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarPriority;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarDeviceCommandPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.EnumIzarResponseType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.IzarBasicCommandTransactionInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.generic.IzarGenericCommandTransaction;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.mbus.IzarWMBusCommandTransaction;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandAcknowledgement;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandCancel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandListRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandStatusRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holding the code to handle the DCPs/command request packages.
 */
public final class DCPHandler {

	/**
	 * Named by the simple class name rather than the fully qualified one, and used only to warn
	 * about dropped MIOTY command transactions.
	 */
	private static final Logger LOG = LoggerFactory
			.getLogger(DCPHandler.class.getSimpleName());

	/**
	 * Every member is static, so the class is never instantiated.
	 */
	private DCPHandler() {
		super();
	}

	/**
	 * Converts data model to 2-way command package.
	 * 
	 * @param dcp An intermediate data model object to convert.
	 * @param info Information on the data package.
	 * @return Converted data package.
	 */
	public static IzarDeviceCommandPackage convert(final DmDCP dcp, final IzarDataPackageInfo info) {
		// Every list below is appended to this one package in a fixed order, with acknowledgements
		// first and the list request last; a null list means the element was absent and is
		// skipped.
		final IzarDeviceCommandPackage izarDeviceCommandPackage = new IzarDeviceCommandPackage(info);
		if (dcp.getCtrAck() != null) {
			for (DmCTOAcknowledgement dm : dcp.getCtrAck()) {
				izarDeviceCommandPackage.addAcknowledge(convert(dm));
			}
		}
		if (dcp.getCtStatusReq() != null) {
			for (DmCTOStatusRequest dm : dcp.getCtStatusReq()) {
				izarDeviceCommandPackage.addStatusRequest(convert(dm));
			}
		}
		if (dcp.getCtCancelReq() != null) {
			for (DmCTOCancelRequest dm : dcp.getCtCancelReq()) {
				izarDeviceCommandPackage.addCancel(convert(dm));
			}
		}
		if (dcp.getCtoWMBus() != null) {
			for (DmWMBusCTO dm : dcp.getCtoWMBus()) {
				izarDeviceCommandPackage.addWMbusCTO(convert(dm));
			}
		}
		if (dcp.getCtoGeneric() != null) {
			for (DmGenericCTO dm : dcp.getCtoGeneric()) {
				izarDeviceCommandPackage.addGenericCto(convert(dm));
			}
		}
		// MIOTY command transactions are not converted: a non-empty list only logs a warning, and
		// its entries are left out of the result.
		if (dcp.getCtoMiotyFM() != null && !dcp.getCtoMiotyFM().isEmpty()) {
			LOG.warn("MIOTY CTO not yet supported!");
		}
		// Always called, even when the model has no list request; in that case the helper returns
		// null and null is set.
		izarDeviceCommandPackage.setListRequest(convert(dcp.getCtListReq()));
		return izarDeviceCommandPackage;
	}

	/**
	 * Builds a generic transaction from its id and protocol, the physical encoding with UNKNOWN as
	 * the fallback, the shared basics, and one plain APL command per hex string.
	 */
	private static IzarGenericCommandTransaction convert(final DmGenericCTO dm) {
		final IzarGenericCommandTransaction tx = new IzarGenericCommandTransaction(dm.getTransactionId(),
				dm.getProtocol());
		tx.setPhysical(ParsingUtils.convert(dm.getPhy(), EnumTransmissionEncoding.class,
				EnumTransmissionEncoding.UNKNOWN));
		tx.setGeneric(convert(dm.getGeneric()));
		if (dm.getCommand() != null) {
			// Each hex string becomes its own command, in document order; a null command list
			// yields a transaction without commands.
			for (String hexCommand : dm.getCommand()) {
				tx.addPlainAplCommand(new HexString(hexCommand));
			}
		}
		return tx;
	}

	/**
	 * The constructor needs the converted basics and radio information, so both helpers run first;
	 * sequences, RTU size and the response delay mode are added afterwards.
	 */
	private static IzarWMBusCommandTransaction convert(final DmWMBusCTO dm) {
		final IzarWMBusCommandTransaction tx = new IzarWMBusCommandTransaction(convert(dm.getGeneric()),
				convert(dm.getTxMeta()), dm.getTransactionId());
		if (dm.getSequences() != null) {
			for (DmWMBusCommandSequence sequence : dm.getSequences().getSequence()) {
				tx.addSequence(convert(sequence));
			}
		}
		tx.setRtuSize(dm.getRtuSize());
		// COPY is the fallback given for the delay mode string.
		tx.setResponseDelayMode(ParsingUtils.convert(dm.getResponseDelayMode(),
				IzarWMBusCommandTransaction.ResponseDelayMode.class, IzarWMBusCommandTransaction.ResponseDelayMode.COPY));
		return tx;

	}

	/**
	 * The start bounds are unboxed first, so both must be present. Each command then keeps its
	 * value as a HexString and its type as the enum constant's name.
	 */
	private static IzarWMBusCommandTransaction.IzarMBusCommandSequence convert(final DmWMBusCommandSequence dm) {
		final int startFrom = dm.getStartFrom().intValue();
		final int startEnd = dm.getStartEnd().intValue();
		final IzarWMBusCommandTransaction.IzarMBusCommandSequence commandSequence = new IzarWMBusCommandTransaction.IzarMBusCommandSequence(
				startFrom, startEnd);
		for (DmWMBusCommand mBusCommand : dm.getCommand()) {
			final HexString commandValue = new HexString(mBusCommand.getValue());
			final String commandType = mBusCommand.getType().name();
			commandSequence.addCommand(new IzarWMBusCommandTransaction.IzarWMBusCommand(commandValue, commandType));
		}
		return commandSequence;
	}

	/**
	 * Device address and validity time go to the constructor; the other fields are set afterwards,
	 * with priority and response type mapped without an explicit fallback.
	 */
	private static IzarBasicCommandTransactionInfo convert(final DmCTOBasics dm) {
		final IzarBasicCommandTransactionInfo info = new IzarBasicCommandTransactionInfo(
				dm.getDeviceAddress(), dm.getValidityTime());
		info.setExecutionTime(dm.getExecutionTime());
		info.setRfAdaptorAddress(dm.getRfAdaptorAddress());
		info.setPriority(ParsingUtils.convert(dm.getPriority(), EnumIzarPriority.class));
		info.setResponseType(ParsingUtils.convert(dm.getResponseType(), EnumIzarResponseType.class));
		return info;
	}

	/**
	 * Only R5 meta data is read. For TC, PLMLI or no meta data, the radio information is returned
	 * as the no-argument constructor left it.
	 */
	private static IzarWMBusCommandTransaction.IzarWMBusRadioInformation convert(final DmTxMetaData dm) {
		final IzarWMBusCommandTransaction.IzarWMBusRadioInformation radio = new IzarWMBusCommandTransaction.IzarWMBusRadioInformation();
		if(dm.getR5() != null) {
			// Each R5 field has its own fallback: AUTO mode, ONCE core frame handling, LONG
			// extension block interval and WORSE_THAN_TEN_PPM crystal tolerance.
			radio.setType(ParsingUtils.convert(dm.getR5().getType(), IzarWMBusCommandTransaction.RadioMode.class, IzarWMBusCommandTransaction.RadioMode.AUTO));
			radio.setCoreFrameHandling(ParsingUtils.convert(dm.getR5().getCoreFrameHandling(), IzarWMBusCommandTransaction.CoreFrameHandling.class, IzarWMBusCommandTransaction.CoreFrameHandling.ONCE));
			radio.setExtensionBlockInterval(ParsingUtils.convert(dm.getR5().getExtensionBlockInterval(), IzarWMBusCommandTransaction.ExtensionBlockInterval.class, IzarWMBusCommandTransaction.ExtensionBlockInterval.LONG));
			radio.setCrystalTolerance(ParsingUtils.convert(dm.getR5().getCrystalTolerance(), IzarWMBusCommandTransaction.CrystalTolerance.class, IzarWMBusCommandTransaction.CrystalTolerance.WORSE_THAN_TEN_PPM));
		} else if (dm.getTc() != null) {
			// TC meta data is not evaluated
		} else if (dm.getPlmli() != null) {
			// PLMLI meta data is not evaluated
		} else {
			// no radio meta data given
		}

		return radio;
	}

	private static IzarCommandListRequest convert(final DmCTOListRequest dm) {
		// No fields are copied: a present element maps to an empty request, and an absent one maps
		// to null.
		return dm != null ? new IzarCommandListRequest() : null;
	}

	private static IzarCommandCancel convert(final DmCTOCancelRequest dm) {
		final IzarCommandCancel cancel = new IzarCommandCancel(dm.getTransactionId());
		// Force defaults to true: a missing flag or true gives true, and only an explicit false
		// gives false.
		cancel.setForce(dm.getForceClose() == null || dm.getForceClose());
		return cancel;
	}

	private static IzarCommandStatusRequest convert(final DmCTOStatusRequest dm) {
		return new IzarCommandStatusRequest(dm.getTransactionId());
	}

	private static IzarCommandAcknowledgement convert(final DmCTOAcknowledgement dm) {
		return new IzarCommandAcknowledgement(dm.getTransactionId());
	}

}
