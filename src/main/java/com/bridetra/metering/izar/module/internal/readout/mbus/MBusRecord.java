/*
 * Mutable holder for the header values decoded for one record, together with the ParseRecord it
 * came from. Values are set one at a time and read back later, with no validation.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField;

public class MBusRecord {
	private ParseRecord parseRecord;
	
    private EnumFunctionField functionField;
    /**
     * These are Integer so that a missing storage (null) stays distinct from storage 0.
     */
    private Integer storage;
    private Integer registerlessStorage;
    private int subUnit;
    private int tariff;
    private int dataField;
	
    public MBusRecord() {
    }
    
    /**
     * Without setters, the other fields keep Java defaults: null for the function field and both
     * storages, and 0 for the ints.
     */
    public MBusRecord(final ParseRecord parseRecord) {
    	this.parseRecord = parseRecord; 
    }
    
    public void setParseRecord(final ParseRecord parseRecord) {
    	this.parseRecord = parseRecord;
    }
    
    public void setFunctionField(final EnumFunctionField functionField) {
    	this.functionField = functionField; 
    }

    public void setDataField(final int dataField) {
    	this.dataField = dataField; 
    }
    
    public void setStorage(final Integer storage) {
    	this.storage = storage; 
    }

    public void setRegisterlessStorage(final Integer registerlessStorage) {
    	this.registerlessStorage = registerlessStorage; 
    }

    public void setSubUnit(final int subUnit) {
    	this.subUnit = subUnit; 
    }

    public void setTariff(final int tariff) {
    	this.tariff = tariff; 
    }
    
	public ParseRecord getParseRecord() {
		return parseRecord;
	}

	public int getDataField() {
		return dataField;
	}
	
	public EnumFunctionField getFunctionField() {
		return functionField;
	}

	/**
	 * Collapses a missing storage to 0, so null gives 0 here. Use getStorageInteger when absence
	 * matters.
	 */
	public int getStorage() {
		return storage == null ? 0 : storage;
	}

	public Integer getStorageInteger() {
		return storage;
	}
	
	/**
	 * Has no int variant, so callers must handle null themselves.
	 */
	public Integer getRegisterlessStorageInteger() {
	    return this.registerlessStorage;
	}

	public int getSubUnit() {
		return subUnit;
	}

	public int getTariff() {
		return tariff;
	}
}
