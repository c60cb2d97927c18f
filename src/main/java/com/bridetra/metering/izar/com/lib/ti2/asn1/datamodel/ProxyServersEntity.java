/*
 * Keeps a device's proxy server list as child ProxyServerEntity objects and moves it between
 * tertiary telegrams, profile key/value maps and the v2r4 XML model. Entries come in from a
 * ProxyServersResponseTelegram, a profile map or the XML device configuration. A description
 * response or the XML capabilities set the maximum element count and which server types are
 * accepted. Local edits through addNewElement, removeProxyServerEntity or setProfileOwn mark the
 * collection dirty. Once it is dirty, getOwnMessageSet emits a clear telegram followed by one set
 * telegram holding every entry, so the list is always written as a whole.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumProxyServerType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers.ProxyServersClearTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers.ProxyServersDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers.ProxyServersDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers.ProxyServersGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers.ProxyServersResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers.ProxyServersSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigProxyServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigProxyServersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmProxyServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmProxyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@EqualsAndHashCode(callSuper = true)
public class ProxyServersEntity extends AbstractArrayEntityImpl<ProxyServerEntity, ITertiaryTelegram>
{
	/**
	 * Both flags start true. A description response can overwrite them with false, but
	 * setCapabilities only ever sets them to true.
	 */
	@Getter private boolean supportsProxyServerType1Http = true;   
	@Getter private boolean supportsProxyServerType2FtpUah = true;  

	protected ProxyServersEntity(AbstractEntityImpl<ITertiaryTelegram> parent)
	{
		super(parent);
		
		// Registers the four proxy server telegram kinds this entity is associated with:
		// description get, get, clear and set.
		EntityFeature handlerHull = new EntityFeature(new ProxyServersDescGetTelegram(), true);
		addFeature(handlerHull);
		
		handlerHull = new EntityFeature(new ProxyServersGetTelegram(), true);
		addFeature(handlerHull);
		
		handlerHull = new EntityFeature(new ProxyServersClearTelegram(), true);
		addFeature(handlerHull);
		
		handlerHull = new EntityFeature(new ProxyServersSetTelegram(), true);
		addFeature(handlerHull);
	}

	
	@Override
	protected List<ITertiaryTelegram> getOwnMessageSet()
	{
		List<ITertiaryTelegram> ret = new ArrayList<ITertiaryTelegram>();
		
		// A clean collection yields an empty list, so nothing is sent.
		if (isDirty())
		{
			ProxyServersSetTelegram proxytelegram = new ProxyServersSetTelegram();

			for (IEntity<ITertiaryTelegram> entity : getSubEntities())
			{
				ProxyServerEntity nextproxy = (ProxyServerEntity)entity;
				// addProxyServer returns the slot position inside the telegram, and the entity's
				// own index is written into that slot separately. Slot and index can therefore
				// differ, for example slot 0 carrying index 3.
				int proxyindex = proxytelegram.addProxyServer();
				proxytelegram.setProxyServerIndex(proxyindex, nextproxy.getIndex().intValue());
				proxytelegram.setProxyServerType(proxyindex, nextproxy.getServerType().getValue());
				proxytelegram.setProxyServerHostname(proxyindex, nextproxy.getHostname());
				proxytelegram.setProxyServerPort(proxyindex, nextproxy.getPort());
				// Credentials are written only when at least one of them is non-empty. For
				// example, username "" with password null leaves both out of the telegram.
				if ((nextproxy.getUsername() != null && nextproxy.getUsername().length() > 0) 
						|| (nextproxy.getPassword() != null && nextproxy.getPassword().length() > 0) )
				{
					proxytelegram.setProxyServerUsernamePassword(proxyindex, nextproxy.getUsername(),
							nextproxy.getPassword());
				}
			}
			// The clear is queued ahead of the set telegram, so the device list is emptied before
			// the complete set is written.
			ret.add(new ProxyServersClearTelegram());
			ret.add(proxytelegram);
		}
		return ret;
	}

	
	@Override
	protected Map<String, String> getProfileOwn()
	{
		return new HashMap<String,String>();
	}

	@Override
	protected void setProfileOwn(Map<String, String> profilevalues)
	{
		int i;
		String key;

		// Existing entries are dropped and the collection is marked dirty even if no key matches.
		// An empty profile therefore still produces a clear followed by an empty set telegram.
		clearData();
		setDirty(true);			// only in memory at the moment

		key = getProfileKeyPrefix();
		int maxelements = getMaxElements();
		// Only indices 0 to maxElements-1 are probed, so profile entries beyond the current limit
		// are ignored. With a limit of 3, the keys checked are prefix+"0", prefix+"1" and
		// prefix+"2". A missing or non-numeric ServerType or Port value makes Integer.parseInt
		// throw NumberFormatException.
		for (i = 0; i<maxelements; i++)
		{
			String localkey = key + i;
			if (profilevalues.containsKey(localkey))
			{
				localkey = localkey + '.';
				ProxyServerEntity entity = new ProxyServerEntity(this);
				entity.setIndex((long)i);
				entity.setServerType(EnumProxyServerType.getEnumFilterDimension(Integer.parseInt((
						profilevalues.get(localkey + "ServerType")))));
				entity.setHostname(profilevalues.get(localkey + "Hostname"));
				entity.setPort(Integer.parseInt((profilevalues.get(localkey + "Port"))));
				entity.setUsername(profilevalues.get(localkey + "Username"));
				entity.setPassword(profilevalues.get(localkey + "Password"));

				addSubEntity(entity);
				setDirty(true);
			}
		}
	}

	@Override
	public boolean setMessageResponse(ITertiaryTelegram msg)
	{
		
		if (msg instanceof ProxyServersDescResponseTelegram) 
		{
			ProxyServersDescResponseTelegram  tel = (ProxyServersDescResponseTelegram)msg;
			setMaxElements(tel.getMaxItems());
			supportsProxyServerType1Http = tel.isSupportsProxyServerTyp1Http();
			supportsProxyServerType2FtpUah = tel.isSupportsProxyServerTyp2FtpUah();
			return true;
		}
		
		else if (msg instanceof ProxyServersResponseTelegram )
		{
			ProxyServersResponseTelegram tel = (ProxyServersResponseTelegram)msg;
			
			int size = tel.getProxyServerCount();
			for (int i = 0; i < size; i++)
			{
				ProxyServerEntity entity = new ProxyServerEntity(this);
				entity.setIndex((long)tel.getIndex(i));
				
				// A type bit is honoured only if that type is supported. When both bits are set
				// and supported, FTP_UAH wins because it is checked last. When neither applies,
				// the server type stays at the entity's default.
				if (isSupportsProxyServerType1Http() && tel.isProxyServerType1Http(i))
				{
					entity.setServerType(EnumProxyServerType.HTTP);
				}
				if (isSupportsProxyServerType2FtpUah() && tel.isProxyServerType2FtpUah(i))
				{
					entity.setServerType(EnumProxyServerType.FTP_UAH);
				}
				entity.setHostname(tel.getHostname(i));
				entity.setPort(tel.getPort(i));
				//not sure if we can get this back from meter...
				if (tel.getUsername(i) != null)
				{
					entity.setUsername(tel.getUsername(i));
				}
				if (tel.getPassword(i) != null)
				{
					entity.setPassword(tel.getPassword(i));
				}
				// Decoded entries are appended to the existing sub-entities without clearing them
				// first, and the dirty flag is left unchanged.
				addSubEntity(entity);
			}
			return true;
		}
		return false;
	}


	//Creates a new element in memory : up to the user to flush it to meter
	@Override
	public final ProxyServerEntity addNewElement() 
	{
		ProxyServerEntity entity = new ProxyServerEntity(this); 
		addSubEntity(entity);
		setDirty(true);		
		return entity;
	}
	

	/**
	 * Scans the sub-entities in order and returns the first one whose stored index equals the
	 * argument, or null if none does.
	 */
	public final ProxyServerEntity findProxyServerByIndex(long index)
	{
		for (IEntity<ITertiaryTelegram> entity : getSubEntities())
		{
			ProxyServerEntity nextproxy = (ProxyServerEntity)entity;
			if (nextproxy.getIndex() == index)
			{
				return nextproxy;
			}
		}
		return null;
	}


	public final void removeProxyServerEntity(ProxyServerEntity entity)
	{
		// Passes the entity's stored index, not the entity itself, to removeSubEntity.
		int index = entity.getIndex().intValue(); 
		removeSubEntity(index);
		
		setDirty(true);
	}

	public boolean setCapabilities(HyTertiary hy) 
	{
		// Returns true whenever a proxy server capabilities section exists, even if it has no
		// capacity. The type flags are only switched on here, never off.
		DmCapabilities capabilites = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(hy, DmDeviceDataId.proxyServers);			
		if (null != capabilites && null!=capabilites.getProxyServers()){
			setFeaturesSupported(true);
			DmConfigProxyServersCapabilities proxyServers = capabilites.getProxyServers();
		
			if (null != proxyServers.getCapacity()){
				setMaxElements(proxyServers.getCapacity());
				for (DmProxyType type : proxyServers.getProxyTypes().getType()) {
					switch (type) {
					case HTTP_1_0:
						supportsProxyServerType1Http = true;
						break;
					case FTP:
						supportsProxyServerType2FtpUah = true;
						break;
					default:
						break;
					}
				}
			}
			return true;
		}		
		return false;
	}


	/**
	 * Turns each XML proxy server into a new entity appended to the list, without clearing
	 * existing entries or setting the dirty flag. Returns false only when the configuration or its
	 * proxy server section is missing.
	 */
	public boolean setConfiguration(HyTertiary hy) {
		DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(hy); 			
		if (null != deviceConfig && null!= deviceConfig.getProxyServers()){
			DmConfigProxyServers proxyServers  = 
					deviceConfig.getProxyServers();
			for (DmProxyServer proxyServer : proxyServers.getProxyServer()){
				ProxyServerEntity entity = new ProxyServerEntity(this);
				entity.setIndex((long)proxyServer.getId().intValue());
				if (null != proxyServer.getAuthentication() && null != proxyServer.getAuthentication().getLogin().getUser()){
					entity.setUsername(proxyServer.getAuthentication().getLogin().getUser());
				}
				if (null != proxyServer.getAuthentication() && null != proxyServer.getAuthentication().getLogin().getPassword()){
					entity.setPassword(proxyServer.getAuthentication().getLogin().getPassword());
				}
				// A host name takes precedence over an IPv4 address. If neither is present, the
				// hostname is left unset.
				if (null != proxyServer.getHost() && null != proxyServer.getHost().getHostName()){
					entity.setHostname(proxyServer.getHost().getHostName());
				}
				else if (null != proxyServer.getHost() && null != proxyServer.getHost().getIpv4()){
					entity.setHostname(proxyServer.getHost().getIpv4());
				}
				entity.setPort(proxyServer.getPort());
				// XML types not handled by this switch leave the entity's default server type in
				// place.
				switch (proxyServer.getType()) {
				case HTTP_1_0:
					entity.setServerType(EnumProxyServerType.HTTP);
					break;
				case FTP:
					entity.setServerType(EnumProxyServerType.FTP_UAH);
					break;
				case HTTP_1_1:
					entity.setServerType(EnumProxyServerType.HTTP_1_1);
					break;
				case SOCKS_5:
					entity.setServerType(EnumProxyServerType.SOCKS_5);
					break;
				case SOCKS_4:
					entity.setServerType(EnumProxyServerType.SOCKS_4);
					break;
				case SOCKS_4A:
					entity.setServerType(EnumProxyServerType.SOCKS_4A);
					break;
				default:
					break;
				}
				addSubEntity(entity);
			}
			return true;
		}
		return false;
	}


	@Override
	public boolean setMessageResponse2(HyTertiary hy) {
		// The result of setCapabilities is ignored, so the return value depends only on whether a
		// proxy server configuration was found.
		setCapabilities(hy);
		return setConfiguration(hy);
	}
}
