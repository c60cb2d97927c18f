/*
 * Holds the payload of a manual telegram: device id, source id, timestamp and a list of
 * ManualTelegramValue entries, shaped for Jackson serialization through its getters and setters.
 * The nested DeviceId and Timestamp each hold one value and compare by it. setDeviceIdById() and
 * setTimestampByValue() create them on first use.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy;

import com.bridetra.metering.izar.obfuscation.Keep;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public class ManualTelegramData 
{
	private DeviceId deviceId;
	private String sourceId;
	/**
	 * Fixed to null but still exposed by getRaw(), so the JSON output carries raw as null.
	 */
	private final String raw = null;
	private Timestamp timestamp;
	private final int interpretationError = 0;
	private final int decryptionState = 0;
	private final int more = 0;
	private List<ManualTelegramValue> values = new ArrayList<>();
	
	public void addManualTelegramValue(ManualTelegramValue manualTelegramValue)
	{
		this.values.add(manualTelegramValue);
	}
	
	@JsonIgnore
	public int getDecryptionState()
	{
		return decryptionState;
	}
	
	public DeviceId getDeviceId() 
	{
		return deviceId;
	}
	
	@JsonIgnore
	public int getInterpretationError() 
	{
		return interpretationError;
	}
	
	@JsonIgnore
	public int getMore() 
	{
		return more;
	}
	
	public String getRaw() 
	{
		return raw;
	}
	
	public String getSourceId() 
	{
		return sourceId;
	}
	
	public Timestamp getTimestamp() 
	{
		return timestamp;
	}
	
	/**
	 * Returns a copy, so changes to the returned list don't reach this object. Add entries with
	 * addManualTelegramValue() or replace them with setValues().
	 */
	public List<ManualTelegramValue> getValues() 
	{
		return new ArrayList<>(this.values);
	}
	
	public void setDeviceId(DeviceId deviceId)
	{
		this.deviceId = deviceId;
	}
	
	public void setDeviceIdById(String deviceId)
	{
		// Reuses an existing DeviceId, so an object passed earlier to setDeviceId() is changed in
		// place.
		if(this.deviceId == null)
		{
			this.deviceId = new DeviceId();
		}
		this.deviceId.ids = deviceId;
	}
	
	public void setSourceId(final String sourceId)
	{
		this.sourceId = sourceId;
	}
	
	public void setTimestamp(Timestamp timestamp)
	{
		this.timestamp = timestamp;
	}
	
	public void setTimestampByValue(long milliseconds)
	{
		if(this.timestamp == null)
		{
			this.timestamp = new Timestamp();
		}
		this.timestamp.mss = milliseconds;
	}
	
	public void setValues(List<ManualTelegramValue> values)
	{
		// Copies the argument so that later changes to the caller's list have no effect; null
		// becomes an empty list.
		List<ManualTelegramValue> t = new ArrayList<>();
		if(values != null)
			t.addAll(values);
		
		this.values = t;
	}
	
	@Keep
	public static class DeviceId
	{
		private String ids;

		@Override
		public boolean equals(final Object o) 
		{
			final DeviceId other;
	        if (this == o) 
	        {
	            return true;
	        }
	        if (o == null) 
	        {
	        	return false;
	        }	        	
	        if (getClass() != o.getClass()) 
	        {
	        	return false;	
	        }
	        
	        other = (DeviceId) o;
			return Objects.equals(this.ids, other.ids);
		}
	
	
		@Override
		public int hashCode() 
		{
			int hash = 7;
			// Example: null ids gives 37 * 7 + 0 = 259.
			hash = 37 * hash + Objects.hashCode(this.ids);
			return hash;
		}
		
	
		public String getIds()
		{
			return this.ids;
		}
		
		public void setIds(String ids)
		{
			this.ids = ids;
		}
	
	}
	
	@Keep
	public static class Timestamp
	{
		private long mss;

		@Override
		public boolean equals(final Object o) 
		{
			final Timestamp other;
	        if (this == o) 
	        {
	            return true;
	        }
	        if (o == null) 
	        {
	        	return false;
	        }	        	
	        if (getClass() != o.getClass()) 
	        {
	        	return false;	
	        }
	        
	        other = (Timestamp) o;
			return this.mss == other.mss;
		}
	
	
		@Override
		public int hashCode() 
		{
			int hash = 215;
			// The compound assignment folds the long into an int. For mss = 1000, 1000 ^ 0 = 1000,
			// so the result is 215 + 1000 = 1215.
			hash += this.mss ^ (this.mss >>> 32);
			return hash;
		}
		
	
		public long getMss()
		{
			return this.mss;
		}
		
		public void setMss(long mss)
		{
			this.mss = mss;
		}
	}
}
