/*
 * Turns a deserialized command response package model into an IzarDeviceCommandResponsePackage,
 * the response-side counterpart of DCPHandler. The public convert adds acknowledgements, status
 * responses, cancel responses and the list response through private convert overloads. It passes
 * wM-Bus and generic command results to CTRHandler. Status strings fall back to UNKNOWN through
 * ParsingUtils.convert, and no state is kept between calls.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.twoway;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOAcknowledgement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOListResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusReport;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmGenericCTR;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarDeviceCommandResponsePackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandAcknowledgement;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandCancelResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandListResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandStatusResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarTransactionStatus;

/**
 * See {@link DCPHandler}.
 */
public final class DPPHandler {

	/**
	 * Only static conversion methods are offered, so no instance is created.
	 */
	private DPPHandler() {
		super();
	}

	/**
	 * Adds acknowledgements, status responses, cancel responses, the list response, then wM-Bus
	 * and generic results, each in list order; null lists are skipped.
	 */
	public static IzarDeviceCommandResponsePackage convert(final DmDPP dpp, final IzarDataPackageInfo info) {
		final IzarDeviceCommandResponsePackage izarDeviceCommandResultPackage = new IzarDeviceCommandResponsePackage(
				info);
		if (dpp.getCtoAck() != null) {
			for (DmCTOAcknowledgement dm : dpp.getCtoAck()) {
				izarDeviceCommandResultPackage.addAcknowledge(convert(dm));
			}
		}
		if (dpp.getCtStatusRsp() != null) {
			for (DmCTOStatusResponse dm : dpp.getCtStatusRsp()) {
				izarDeviceCommandResultPackage.addStatusResponse(convert(dm));
			}
		}
		if (dpp.getCtCancelRsp() != null) {
			for (DmCTOCancelResponse dm : dpp.getCtCancelRsp()) {
				izarDeviceCommandResultPackage.addCancelResponse(convert(dm));
			}
		}
		// Unlike the request side, the list response is set only when the element is present, so
		// an absent one leaves it untouched here.
		if (dpp.getCtListRsp() != null) {
			izarDeviceCommandResultPackage.setListResponse(convert(dpp.getCtListRsp()));
		}
		if (dpp.getCtrWMBus() != null) {
			for (DmWMBusCTR dm : dpp.getCtrWMBus()) {
				// Both result kinds are converted by CTRHandler and added through the same
				// addResult call, with wM-Bus results before generic ones.
				izarDeviceCommandResultPackage.addResult(CTRHandler.convertWMbusCtr(dm));
			}
		}
		if (dpp.getCtrGeneric() != null ) {
			for (DmGenericCTR dm : dpp.getCtrGeneric()) {
				izarDeviceCommandResultPackage.addResult(CTRHandler.convertGenericCtr(dm));
			}
		}
		return izarDeviceCommandResultPackage;
	}

	/**
	 * Builds one transaction report per status report, in order. Each report keeps the id, device
	 * address, validity time, RF adaptor address and execution time, and maps the status string
	 * with UNKNOWN as the fallback.
	 */
	private static IzarCommandListResponse convert(final DmCTOListResponse dm) {
		final IzarCommandListResponse izarCommandListResponse = new IzarCommandListResponse();
		for (DmCTOStatusReport dmCTOStatusReport : dm.getStatusReport()) {
			final IzarCommandListResponse.TransactionReport transactionReport = new IzarCommandListResponse.TransactionReport(
					dmCTOStatusReport.getTransactionId(), ParsingUtils.convert(
							dmCTOStatusReport.getStatus(), IzarTransactionStatus.class, IzarTransactionStatus.UNKNOWN),
					dmCTOStatusReport.getDeviceAddress(), dmCTOStatusReport.getValidityTime());
			transactionReport.setRfAdaptorAddress(dmCTOStatusReport.getRfAdaptorAddress());
			transactionReport.setExecutionTime(dmCTOStatusReport.getExecutionTime());
			izarCommandListResponse.addStatusReport(transactionReport);
		}
		return izarCommandListResponse;
	}

	private static IzarCommandCancelResponse convert(final DmCTOCancelResponse dm) {
		// The cancel result uses the ParsingUtils overload without a fallback, unlike the status
		// conversions, which pass UNKNOWN.
		final IzarCommandCancelResponse cancel = new IzarCommandCancelResponse(dm.getTransactionId(),
				ParsingUtils.convert(dm.getCancelResult(), IzarCommandCancelResponse.CancelResult.class));
		return cancel;
	}

	private static IzarCommandStatusResponse convert(final DmCTOStatusResponse dm) {
		return new IzarCommandStatusResponse(dm.getTransactionId(),
				ParsingUtils.convert(dm.getStatus(), IzarTransactionStatus.class, IzarTransactionStatus.UNKNOWN));
	}

	/**
	 * Same mapping as the acknowledgement conversion in DCPHandler: only the transaction id is
	 * copied.
	 */
	private static IzarCommandAcknowledgement convert(final DmCTOAcknowledgement dm) {
		return new IzarCommandAcknowledgement(dm.getTransactionId());
	}

}
