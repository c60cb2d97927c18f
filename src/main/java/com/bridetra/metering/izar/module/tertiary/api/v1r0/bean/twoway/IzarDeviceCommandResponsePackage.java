/*
 * Groups the replies returned for commands in a package of type DPP. It holds transaction results,
 * acknowledgements, cancel responses, status responses, and at most one command list response.
 * Each add method appends in call order without checks, and the getters return the same backing
 * lists.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandAcknowledgement;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandCancelResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandListResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandStatusResponse;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a package containing command response ({@link EnumHyTertiaryType#DPP}).
 */
@Keep
public class IzarDeviceCommandResponsePackage extends IzarDataPackage {

	/**
	 * The four lists are final and created with the object, so getters never return null. A kind
	 * with no entries is an empty list.
	 */
	private final List<IzarCommandTransactionResult> transactionResults = new ArrayList<IzarCommandTransactionResult>();
	private final List<IzarCommandAcknowledgement> acknowledgements = new ArrayList<IzarCommandAcknowledgement>();
	private final List<IzarCommandCancelResponse> cancelResponses = new ArrayList<IzarCommandCancelResponse>();
	private final List<IzarCommandStatusResponse> statusResponses = new ArrayList<IzarCommandStatusResponse>();

	/**
	 * A single value, null until setListResponse is called. Later calls replace it.
	 */
	private IzarCommandListResponse listResponse;

	public IzarDeviceCommandResponsePackage(IzarDataPackageInfo info) {
		super(info);
	}

	public void addAcknowledge(IzarCommandAcknowledgement acknowledgement) {
		acknowledgements.add(acknowledgement);
	}

	public void addCancelResponse(IzarCommandCancelResponse cancel) {
		cancelResponses.add(cancel);
	}

	public void addStatusResponse(IzarCommandStatusResponse statusRequest) {
		statusResponses.add(statusRequest);
	}

	/**
	 * Results are kept in the order they are added. No lookup or matching by transaction id is
	 * done in this class.
	 */
	public void addResult(IzarCommandTransactionResult txr) {
		transactionResults.add(txr);
	}

	/**
	 * Returns the live list, not a copy. IzarCommandTransactionResult.getFrames, by contrast,
	 * wraps its list in an unmodifiable view. The other list getters here also return their live
	 * lists.
	 */
	public List<IzarCommandTransactionResult> getTransactionResults() {
		return transactionResults;
	}

	public List<IzarCommandAcknowledgement> getAcknowledgements() {
		return acknowledgements;
	}

	public List<IzarCommandCancelResponse> getCancelResponses() {
		return cancelResponses;
	}

	public List<IzarCommandStatusResponse> getStatusResponses() {
		return statusResponses;
	}

	public IzarCommandListResponse getListResponse() {
		return listResponse;
	}

	public void setListResponse(IzarCommandListResponse listResponse) {
		this.listResponse = listResponse;
	}

	/**
	 * Always DPP, independent of the package contents.
	 */
	@Override
	public EnumHyTertiaryType getType() {
		return EnumHyTertiaryType.DPP;
	}
}
