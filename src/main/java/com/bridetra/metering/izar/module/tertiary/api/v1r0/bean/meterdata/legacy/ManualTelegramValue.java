/*
 * Describes one value of a manual telegram for JSON output: dimension and unit ids, their
 * extension lists, storage, function, tariff and exponent fields, and the value itself as a string
 * in val. Several fields are fixed constants; those with @JsonIgnore getters stay out of the JSON.
 * dataType and dataIsDate have defaults but can be set. The id-based setters and add methods
 * create nested objects on demand and skip null or empty ids.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy;

import com.bridetra.metering.izar.obfuscation.Keep;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

@Keep
public class ManualTelegramValue 
{
	private Dimension dim;
	/**
	 * Stays null, and is written as null, until setByteValue() or setVal() runs. By contrast, dib
	 * and vib always exist and start with an empty string.
	 */
	private DibVibValue val = null;
	private final DibVibValue dib = new DibVibValue();
	private final DibVibValue vib = new DibVibValue();
	private final int dataField = 5;
	private final int subUnitNumber = 0;
	private int storageNumber;
	private int functionField;
	/**
	 * A boxed Long, so an unset value is null rather than 0.
	 */
	private Long formatted;
	private int exponent;
	private final int dataTypeRaw = 3;
	private Unit unit;
	private int dataIsDate = 0;
	private int tariffNumber;
	private int dataType = 1;
	private final List<DimensionExtension> dimExt = new ArrayList<>();
	private final List<UnitExtension> unitEx = new ArrayList<>();
	private final int isManuSpec = 1;
	private final int valid = 1;
	
	/**
	 * StringUtils.isNoneEmpty with one argument rejects null and empty strings. A repeated id is
	 * appended again, because the list does not check for duplicates.
	 */
	public void addDimensionExtension(String dimensionId)
	{
		if(StringUtils.isNoneEmpty(dimensionId))
		{
			final DimensionExtension dimExt = new DimensionExtension();
			dimExt.id = dimensionId;
			this.dimExt.add(dimExt);
		}
	}
	
	public void addUnitExtension(String unitId)
	{
		if(StringUtils.isNoneEmpty(unitId))
		{
			final UnitExtension unitEx = new UnitExtension();
			unitEx.id = unitId;
			this.unitEx.add(unitEx);
		}
	}
	
	@JsonIgnore
	public int getDataField()
	{
		return this.dataField;
	}
	
	public int getDataIsDate()
	{
		return this.dataIsDate;
	}

	public int getDataType()
	{
		return this.dataType;
	}
	
	@JsonIgnore
	public int getDataTypeRaw()
	{
		return dataTypeRaw;
	}

	public DibVibValue getDib() 
	{
		return dib;
	}

	public Dimension getDim() 
	{
		return dim;
	}

	public List<DimensionExtension> getDimExt() 
	{
		// Returns a copy and there is no setter, so the extension lists change only through
		// addDimensionExtension() and addUnitExtension().
		return new ArrayList<>(this.dimExt);
	}

	public int getExponent() 
	{
		return exponent;
	}
	public Long getFormatted() 
	{
		return formatted;
	}	
	public int getFunctionField() 
	{
		return functionField;
	}
	@JsonIgnore
	public int getIsManuSpec() 
	{
		return isManuSpec;
	}
	public int getStorageNumber() 
	{
		return storageNumber;
	}
	
	@JsonIgnore
	public int getSubUnitNumber()
	{
		return subUnitNumber;
	}
	public int getTariffNumber() 
	{
		return tariffNumber;
	}
	public Unit getUnit() 
	{
		return unit;
	}
	public List<UnitExtension> getUnitEx() 
	{
		return new ArrayList<>(this.unitEx);
	}
	public DibVibValue getVal() 
	{
		return val;
	}
	@JsonIgnore
	public int getValid() 
	{
		return valid;
	}
	public DibVibValue getVib() 
	{
		return vib;
	}

	public void setByteValue(String byteValue)
	{
		// Creates val on first use and otherwise overwrites only its string, so a DibVibValue
		// given to setVal() is changed in place.
		if(this.val == null)
		{
			this.val = new DibVibValue();
		}
		this.val.d = byteValue;
	}

	public void setDataIsDate(int dataIsDate)
	{
		this.dataIsDate = dataIsDate;
	}

	public void setDataType(int dataType)
	{
		this.dataType = dataType;
	}
		
	public void setDim(Dimension dim) 
	{
		this.dim = dim;
	}
	
	public void setDimensionId(String dimensionId)
	{
		// Null or empty ids leave dim unchanged, so this cannot clear an existing dimension;
		// setDim(null) does that.
		if(StringUtils.isNoneEmpty(dimensionId))
		{
			if(this.dim == null)
			{
				this.dim = new Dimension();
			}
			this.dim.id = dimensionId;
		}
	}

	public void setExponent(int exponent) 
	{
		this.exponent = exponent;
	}

	public void setFormatted(Long formatted) 
	{
		this.formatted = formatted;
	}

	public void setFunctionField(int functionField) 
	{
		this.functionField = functionField;
	}

	public void setStorageNumber(int storageNumber) 
	{
		this.storageNumber = storageNumber;
	}

	public void setTariffNumber(int tariffNumber) 
	{
		this.tariffNumber = tariffNumber;
	}

	public void setUnit(Unit unit) 
	{
		this.unit = unit;
	}
	
	public void setUnitId(String unitId)
	{
		// Same rule as setDimensionId(): empty ids are ignored and an existing Unit is reused.
		if(StringUtils.isNoneEmpty(unitId))
		{
			if(this.unit == null)
			{
				this.unit = new Unit();
			}
			this.unit.id = unitId;
		}
	}
	
	public void setVal(DibVibValue val) 
	{
		this.val = val;
	}
	
	
	@Keep
	public static class Dimension
	{
		private String id;
		
		public String getId() 
		{
			return id;
		}
		
		public void setId(String id)
		{
			this.id = id;
		}
	}

	@Keep
	public static class DimensionExtension
	{	
		private String id;
	
		public String getId()
		{
			return id;
		}
		
		public void setId(String id)
		{
			this.id = id;
		}
	}

	@Keep
	public static class DibVibValue
	{
		private String d;

		/**
		 * Starts with an empty string, not null, so getD() on a fresh dib or vib returns a
		 * non-null value.
		 */
		public DibVibValue()
		{
			this.d = "";
		}

		public DibVibValue(String d)
		{
			this.d = d;
		}

		public String getD() 
		{
			return d;
		}

		public void setD(String d)
		{
			this.d = d;
		}
		
		
	}

	@Keep
	public static class Unit
	{
		private String id;
		
		public String getId()
		{
			return id;
		}
		
		public void setId(String id)
		{
			this.id = id;
		}
	}

	@Keep
	public static class UnitExtension
	{	
		private String id;
	
		public String getId()
		{
			return id;
		}
		
		public void setId(String id)
		{
			this.id = id;
		}
	}
}
