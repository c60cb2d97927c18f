/*
 * Wraps a list of commercial data records together with a set of tagged key values, which stays
 * null unless given.
 */
package com.bridetra.metering.izar.com.dto.order;

import com.bridetra.metering.izar.com.dto.IzarTaggedValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Class {@code IzarOrder} contains all commercial data.
 */
public class IzarOrder {
	private List<IzarCommercialDataType> commercialData;
	private IzarTaggedValues keyValues;
	
	public IzarOrder() {
	}
	
	/**
	 * Stores the given list itself, not a copy, so later changes the caller makes to that list
	 * show up here.
	 */
	public IzarOrder(final List<IzarCommercialDataType> newCommercialData){
		this();
		this.commercialData = newCommercialData;
	};

	public IzarOrder(final List<IzarCommercialDataType> newCommercialData, final IzarTaggedValues newKeyValues){
		this(newCommercialData);
		this.keyValues = newKeyValues;
	};

	
	/**
	 * Never returns null. If no list was set, or null was set, an empty ArrayList is created and
	 * kept, so items added to the returned list stay in this order.
	 */
	public List<IzarCommercialDataType> getCommercialData() {
		// lazy init
		if (commercialData == null){
			commercialData = new ArrayList<>();
		}
		
		return commercialData;
	}

	/**
	 * @see #getCommercialData
	 */
	public void setCommercialData(final List<IzarCommercialDataType> commercialData) {
		this.commercialData = commercialData;
	}
	
	public IzarTaggedValues getKeyValues() {
		return keyValues;
	}
	
	public void setKeyValues(final IzarTaggedValues keyValues) {
		this.keyValues = keyValues;
	}
	
}
