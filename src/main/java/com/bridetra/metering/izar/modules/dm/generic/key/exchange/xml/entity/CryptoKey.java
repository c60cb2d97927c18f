/*
 * Describes one key of a device: an optional interface and crypto method, a required key
 * definition, a required KeyIndex attribute and a required list of key versions. Simple XML fills
 * the fields by reflection on read and writes them back in the @Order sequence, the attribute
 * first, then KeyInterface, KeyMode, KeyDefinition and Key. DeviceType holds these as its
 * DeviceKey entries, and each Key entry is a KeyList carrying the encrypted key data.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class CryptoKey.
 */

@Root(name="CryptoKey")
@Order(attributes={"KeyIndex"},elements={"KeyInterface","KeyMode","KeyDefinition","Key"})
@Namespace(reference="http://www.bridetra-metering.com/")
public class CryptoKey {
	@Element(name="KeyInterface",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private InterfaceTypes keyInterface;
	@Element(name="KeyMode",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private CryptoMethods keyMode;	
	// Required, so a key without a KeyDefinition child fails to read, while KeyInterface and
	// KeyMode above may be missing and stay null.
	@Element(name="KeyDefinition",required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private KeyDefinitions keyDefinition;
	// Inline means each version is written as a repeated Key element directly under CryptoKey,
	// with no wrapping list element.
	@ElementList(entry="Key",inline=true,required=true,name="Key")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<KeyList> key;
	// Boxed Integer, so an index that was never read or set is null rather than 0.
	@Attribute(name="KeyIndex",required=true)
	private Integer keyIndex;
	
	public InterfaceTypes getKeyInterface(){
		return this.keyInterface;
	}
	
	public void setKeyInterface(InterfaceTypes newKeyInterface){
		this.keyInterface = newKeyInterface;
	}
	
	public CryptoMethods getKeyMode(){
		return this.keyMode;
	}
	
	public void setKeyMode(CryptoMethods newKeyMode){
		this.keyMode = newKeyMode;
	}	
	
	public KeyDefinitions getKeyDefinition(){
		return this.keyDefinition;
	}
	
	public void setKeyDefinition(KeyDefinitions newKeyDefinition){
		this.keyDefinition = newKeyDefinition;
	}
	
	// On first access with no list read or set, an empty list is created and stored, so callers
	// can add versions directly; the returned list is the live field, and changes to it change
	// this key.
	public List<KeyList> getKey(){
		if (key==null)
			key= new ArrayList<KeyList>();
		return this.key;		
	}
	
	public void setKey(final List<KeyList> newKey){
		this.key = newKey;
	}
	
	public Integer getKeyIndex(){
		return this.keyIndex;
	}

	public void setKeyIndex(Integer newKeyIndex){
		this.keyIndex = newKeyIndex;
	}	
}
