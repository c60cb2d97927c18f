/*
 * Builds the DPP section of a V2.5 tertiary document from a device command response package. The
 * public entry point creates one DmDPP. Five private handlers then each copy one part of the
 * package into it: acknowledgements, status responses, cancel responses, the single list response
 * and the command transaction results. Enumerated statuses go through ParsingUtils.convert.
 * Transaction results are handed to CommandTransactionResultPackerV2R5 according to their
 * transaction type. The class holds no state and cannot be instantiated.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOAcknowledgement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOListResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusReport;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarCommandTransactionResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarDeviceCommandResponsePackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.EnumIzarCommandTransactionType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandAcknowledgement;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandCancelResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandListResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandStatusResponse;

import java.util.List;
import java.util.UUID;

/**
 * Packer for {@link IzarDeviceCommandResponsePackage} to {@link HyTertiary} V2.5 formatting.
 */
public final class DeviceCommandResultPackagePackerV2R5 {
	/**
	 * Private so the class is used only through its static methods.
	 */
	private DeviceCommandResultPackagePackerV2R5() {
	}
	
	/**
	 * Puts the given {@code idcrp} to the given {@code tertiary}.
	 * @param tertiary the target
	 * @param idcrp the package
	 */
	public static void packCommandPackageInto(HyTertiary tertiary, IzarDeviceCommandResponsePackage idcrp) {
		tertiary.setDpp(toDPP(idcrp));
	}
	
	private static DmDPP toDPP(IzarDeviceCommandResponsePackage idcrp) {
		final DmDPP dmDPP = new DmDPP();
		// The acknowledgement, status, cancel and list handlers each accept a null input and then
		// add nothing, whereas the transaction results must be a non-null list.
		handleAck(dmDPP, idcrp.getAcknowledgements());
		handleStatusResponses(dmDPP, idcrp.getStatusResponses());
		handleCancelResponses(dmDPP, idcrp.getCancelResponses());
		handleListResponse(dmDPP, idcrp.getListResponse());
		handleCTRs(dmDPP, idcrp.getTransactionResults());
		
		return dmDPP;
	}
	
	private static void handleCTRs(DmDPP dpp, List<IzarCommandTransactionResult> list) {
		// A null list throws NullPointerException here, since no guard comes before the loop.
		for (IzarCommandTransactionResult ctr : list) {
			// M_BUS results are packed into the WMBus list and GENERIC ones into the generic list;
			// a result of any other type is dropped without any log or error.
			if (ctr.getType() == EnumIzarCommandTransactionType.M_BUS) {
				dpp.getCtrWMBus().add(CommandTransactionResultPackerV2R5.getWMBusCTR(ctr));
			} else if (ctr.getType() == EnumIzarCommandTransactionType.GENERIC) {
				dpp.getCtrGeneric().add(CommandTransactionResultPackerV2R5.getDmGenericCTR(ctr));
			}
		}
	}
	
	private static void handleStatusResponses(DmDPP dpp, List<IzarCommandStatusResponse> list) {
		if (list != null) {
			for (IzarCommandStatusResponse response : list) {
				DmCTOStatusResponse rsp = new DmCTOStatusResponse();
				rsp.setTransactionId(response.getTransactionUuid());
				// The Izar status is mapped to DmCTOStatus, with DmCTOStatus.UNKNOWN passed as the
				// fallback for a value that does not convert.
				rsp.setStatus(ParsingUtils.convert(response.getStatus(), DmCTOStatus.class, DmCTOStatus.UNKNOWN));
				
				dpp.getCtStatusRsp().add(rsp);
			}
		}
	}
	
	private static void handleCancelResponses(DmDPP dpp, List<IzarCommandCancelResponse> list) {
		if (list != null) {
			for (IzarCommandCancelResponse response : list) {
				DmCTOCancelResponse rsp = new DmCTOCancelResponse();
				rsp.setTransactionId(response.getTransactionUuid());
				// Unlike the status mappings, no fallback is passed here, so the outcome for an
				// unmappable cancel result rests on the two-argument convert.
				rsp.setCancelResult(ParsingUtils.convert(response.getCancelResult(), DmCTOCancelResult.class));
				
				dpp.getCtCancelRsp().add(rsp);
			}
		}
	}
	
	private static void handleAck(DmDPP dpp, List<IzarCommandAcknowledgement> list) {
		if (list != null) {
			for (IzarCommandAcknowledgement acknowledgement : list) {
				DmCTOAcknowledgement ack = new DmCTOAcknowledgement();
				// Only the transaction id is carried over; an acknowledgement has no other content
				// in the output.
				ack.setTransactionId(acknowledgement.getTransactionUuid());
				
				dpp.getCtoAck().add(ack);
			}
		}
	}
	
	private static void handleListResponse(DmDPP dpp, IzarCommandListResponse response) {
		if (response != null) {
			DmCTOListResponse lst = new DmCTOListResponse();
			// Each transaction report becomes one DmCTOStatusReport in input order, with its
			// status mapped using UNKNOWN as the fallback.
			for (IzarCommandListResponse.TransactionReport transactionReport : response.getStatusReports()) {
				DmCTOStatusReport report = new DmCTOStatusReport();
				report.setDeviceAddress(transactionReport.getDeviceAddress());
				report.setRfAdaptorAddress(transactionReport.getRfAdaptorAddress());
				report.setTransactionId(transactionReport.getTransactionUuid());
				report.setValidityTime(transactionReport.getValidityTime());
				report.setExecutionTime(transactionReport.getExecutionTime());
				report.setStatus(ParsingUtils.convert(transactionReport.getStatus(), DmCTOStatus.class, DmCTOStatus.UNKNOWN));
				
				lst.getStatusReport().add(report);
			}
			// The list response gets a newly generated random UUID rather than an id from the
			// input, so packing the same package twice yields two different ids.
			lst.setTransactionId(UUID.randomUUID().toString());
			
			dpp.setCtListRsp(lst);
		}
	}
}
