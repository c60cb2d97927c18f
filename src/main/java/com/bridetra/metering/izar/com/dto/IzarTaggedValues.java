/*
 * Named, mutable list of tagged metadata entries, starting empty.
 */
package com.bridetra.metering.izar.com.dto;

import java.util.ArrayList;
import java.util.List;

public class IzarTaggedValues {

    private List<IzarTaggedValue> metaData = new ArrayList<>();

	private String name;
    
    public IzarTaggedValues() {
    }

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<IzarTaggedValue> getMetaData() {
		return metaData;
	}

	/**
	 * Replaces the list addMetaData appends to; passing null makes later adds throw
	 * NullPointerException.
	 */
	public void setMetaData(List<IzarTaggedValue> values) {
		this.metaData = values;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void addMetaData(IzarTaggedValue value) {
		metaData.add(value);
	}
	
}
