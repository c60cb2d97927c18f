/*
 * Represents a single reception filter entry made up of an index, a filter dimension and a numeric
 * filter value. Each setter marks the entry dirty. The entry builds no telegrams and consumes no
 * responses or profile values itself. It only writes its fields into a profile map, and only when
 * its ReceptionFiltersEntity parent reports support.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFilterDimension;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@EqualsAndHashCode(callSuper = true)
public class ReceptionFilterEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram>
{	
	/**
	 * These three suffixes are appended to "<prefix><index>." to form this filter's profile keys.
	 */
	public static final String dimensionfiltertypestring = "DimensionFilterType";
	public static final String droppassstring = "DropPassString";
	public static final String hexvaluestring = "HexValueString";

	@Getter private Long index;
	@Getter private long type1Value;   
	/**
	 * Defaults to MANUFACTURER until setType1Dimension is called.
	 */
	@Getter private EnumFilterDimension type1Dimension = EnumFilterDimension.MANUFACTURER;

	protected ReceptionFilterEntity(AbstractEntityImpl<ITertiaryTelegram> parent)
	{
		super(parent);
	}

	@Override
	public void setIndex(Long index)
	{
		this.index = index;
		setDirty(true);
	}

	public void setType1Dimension(EnumFilterDimension filter)
	{
		type1Dimension = filter;
		setDirty(true);
	}

	public void setType1Value(long filtervalue)
	{
		type1Value = filtervalue;
		setDirty(true);
	}


	@Override
	protected List<ITertiaryTelegram> getOwnMessageSet()
	{
		// the dedicated parent needs to use it...
		return null;
	}

	@Override
	protected Map<String, String> getProfileOwn()
	{
		Map<String,String> ret = new HashMap<String,String>();
		// Assumes the parent is a ReceptionFiltersEntity; any other parent type causes a
		// ClassCastException.
		ReceptionFiltersEntity parent = (ReceptionFiltersEntity)getParent();

		if (parent.isSupported())
		{
			// For index 2, the base key maps to "2". Three more keys follow,
			// base+".DimensionFilterType", base+".DropPassString" and base+".HexValueString",
			// which hold the dimension code, the parent's pass flag and the value written in
			// decimal.
			String key = getProfileKeyPrefix(parent) + getIndex();
			ret.put(key, getIndex().toString());
			key = key + '.';
			ret.put(key + dimensionfiltertypestring, Integer.toString(getType1Dimension().getValue()));
			boolean pass = ((ReceptionFiltersEntity)getParent()).getPassValueForFilterType(this);
			ret.put(key + droppassstring, Boolean.toString(pass));
			ret.put(key + hexvaluestring, Long.valueOf(getType1Value()).toString());
		}
		return ret;
	}

	@Override
	protected void setProfileOwn(Map<String, String> profilevalues)
	{
	}

	/**
	 * Always returns false, so no telegram or XML data is consumed at this level.
	 */
	@Override
	public boolean setMessageResponse(ITertiaryTelegram msg) 
	{
		return false;
	}

	@Override
	public boolean setMessageResponse2(HyTertiary tertiary) {
		return false;
	}
}
