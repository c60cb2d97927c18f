/*
 * Groups the requests sent to devices in a package of type DCP. It holds generic and wireless
 * M-Bus command transactions, cancel and status requests, acknowledgements, and at most one
 * command list request. Each add method appends to its own list in call order, with no check for
 * duplicates or null. The getters hand back those same lists.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.generic.IzarGenericCommandTransaction;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.mbus.IzarWMBusCommandTransaction;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandAcknowledgement;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandCancel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandListRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status.IzarCommandStatusRequest;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a package containing command ({@link EnumHyTertiaryType#DCP}).
 */
@Keep
public class IzarDeviceCommandPackage extends IzarDataPackage {

	/**
	 * Only one list request per package. It is null until setListRequest is called, and a later
	 * call replaces the earlier value.
	 */
	private IzarCommandListRequest listRequest;

	/**
	 * All five lists are final and created with the object, so their getters never return null. A
	 * kind of entry that was never added is simply an empty list.
	 */
	private final List<IzarGenericCommandTransaction> genericCtos = new ArrayList<IzarGenericCommandTransaction>();
	private final List<IzarWMBusCommandTransaction> wMBusCtos = new ArrayList<IzarWMBusCommandTransaction>();
	private final List<IzarCommandCancel> cancelRequests = new ArrayList<IzarCommandCancel>();
	private final List<IzarCommandStatusRequest> statusRequests = new ArrayList<IzarCommandStatusRequest>();
	private final List<IzarCommandAcknowledgement> acknowledgements = new ArrayList<IzarCommandAcknowledgement>();

	public IzarDeviceCommandPackage(IzarDataPackageInfo info) {
		super(info);
	}

	public IzarCommandListRequest getListRequest() {
		return listRequest;
	}

	public void setListRequest(IzarCommandListRequest listRequest) {
		this.listRequest = listRequest;
	}

	public void addAcknowledge(IzarCommandAcknowledgement acknowledgement) {
		acknowledgements.add(acknowledgement);
	}

	public void addCancel(IzarCommandCancel cancel) {
		cancelRequests.add(cancel);
	}

	public void addStatusRequest(IzarCommandStatusRequest statusRequest) {
		statusRequests.add(statusRequest);
	}

	public void addWMbusCTO(IzarWMBusCommandTransaction transaction) {
		wMBusCtos.add(transaction);
	}

	public void addGenericCto(IzarGenericCommandTransaction transaction) {
		genericCtos.add(transaction);
	}

	/**
	 * Returns the backing list itself, not a copy or read-only view, so changes a caller makes are
	 * seen by the package. The other list getters here behave the same way.
	 */
	public List<IzarGenericCommandTransaction> getGenericCtos() {
		return genericCtos;
	}

	public List<IzarWMBusCommandTransaction> getWMBusCtos() {
		return wMBusCtos;
	}

	public List<IzarCommandCancel> getCancelRequests() {
		return cancelRequests;
	}

	public List<IzarCommandStatusRequest> getStatusRequests() {
		return statusRequests;
	}

	public List<IzarCommandAcknowledgement> getAcknowledgements() {
		return acknowledgements;
	}

	/**
	 * Fixed as DCP for every instance, whatever the lists hold.
	 */
	@Override
	public EnumHyTertiaryType getType() {
		return EnumHyTertiaryType.DCP;
	}
}
