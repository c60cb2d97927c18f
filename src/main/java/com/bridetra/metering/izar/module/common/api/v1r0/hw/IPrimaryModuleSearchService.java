/*
 * Searches for primary modules over Bluetooth, by config or receiver role and module type, or over
 * a wired M-Bus physical layer; each search returns a list and takes a listener for discovered
 * modules, and a running search can be cancelled.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.hw;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;

@KeepImplementations
public interface IPrimaryModuleSearchService {

	/**
	 * Callback handed to the search methods to receive discovered modules.
	 */
	@KeepImplementations
	public interface ISearchLister {

		void onModuleDiscovered(PrimaryModule foundPrimaryModule);

	}

	List<PrimaryModule> searchConfigOverBt(
			Object                 context,
			ISearchLister          searchLister,
			EnumPrimaryModuleType  moduleType);

	List<PrimaryModule> searchReceiverOverBt(
			Object                 context,
			ISearchLister          searchLister,
			EnumPrimaryModuleType  moduleType);

	List<PrimaryModule> searchWiredMBusCenter(
			EnumPhysicalLayer   physicalLayer,
			ISearchLister       searchLister);

	void cancelCurrentSearch();
	
}
