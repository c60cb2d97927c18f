package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.common.G5MqMessageHeader;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.CapabilityHelper;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.G5MqMessageService;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ClientInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.HeadEndsInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDeviceKeyFinder;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmPeer;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmTokenContainer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.security.Provider;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.tuple.Pair;

/**
 * Wrapper to serialize mqtt messages
 */
public final class MsgSerializer implements IDeviceKeyFinder
{

	/**
	 * The logger.
	 */
	private final static Logger LOG = LoggerFactory.getLogger(MsgSerializer.class);

	/**
	 * Peer cache.
	 */
	@Root(name = "cache")
	protected static final class Cache
	{
		/**
		 * Map with all peer infos.
		 */
		@ElementMap(entry = "peers", key = "peerName", inline = true, attribute = true)
		private Map<String, DmPeer> peers = new HashMap<>();

		/**
		 * Returns {@link #peers}
		 *
		 * @return {@link #peers}
		 */
		public Map<String, DmPeer> getPeers()
		{
			return peers;
		}

		/**
		 * Sets {@link #peers}
		 *
		 * @param peers
		 *            the new {@link #peers}
		 */
		public void setPeers(Map<String, DmPeer> peers)
		{
			this.peers = peers;
		}
	}

	/**
	 * Client info.
	 */
	private final ClientInfo clientInfo;
	/**
	 * Head end info.
	 */
	private final HeadEndsInfo headEndsInfo;
	/**
	 * Holds the instructure related certificates.
	 */
	private final Cache peers;
	/**
	 * Currently handled uid.
	 */
	private final String deviceUid;
	/**
	 * Currently handled security provider.
	 */
	private final Provider deviceSecProvider;

	/**
	 * @param extDir
	 *            external files directory (not used)
	 * @param clientInfo
	 *            the client info
	 * @param headEndsInfo
	 *            the head ends info
	 */
	public MsgSerializer(final File extDir, final ClientInfo clientInfo, final HeadEndsInfo headEndsInfo)
	{
		super();

		// The peer cache starts empty for each instance and is filled only through addToCache and
		// updatePeerCache.
		this.peers = new Cache();

		this.clientInfo = clientInfo;
		this.headEndsInfo = headEndsInfo;

		// Uid and provider are read once here, so later changes to the client info do not reach
		// contexts built by this instance.
		this.deviceUid = clientInfo.getDeviceUid();
		this.deviceSecProvider = clientInfo.getDeviceKeyPairProvider();
	}

	/**
	 * Gets the related {@link ClientInfo}.
	 *
	 * @return the registered {@link ClientInfo}
	 */
	public ClientInfo getClientInfo()
	{

		return this.clientInfo;
	}

	/**
	 * Gets the related {@link HeadEndsInfo}.
	 *
	 * @return the registered {@link HeadEndsInfo}
	 */
	public HeadEndsInfo getHeadEndsInfo()
	{
		return headEndsInfo;
	}

	/**
	 * Serailize given object to bytes.
	 *
	 * @param uid
	 *            target uid
	 * @param msgObj
	 *            given object
	 * @param payloadType
	 *            payload type
	 * @return serialized object
	 * @throws IOException
	 *             error on serializing
	 */
	public byte[] serialize(final String uid, final Object msgObj, final int payloadType) throws IOException
	{
		final G5MqMessageV1R0 msg = new G5MqMessageV1R0();
		// A null object still produces a message, with only a header and no XML body.
		if (msgObj != null)
		{
			final String xmlMsg = DefaultSerializerDeserializer.getXMLFromPojo(msgObj);
			// The guard skips building the log call when debug is off, since the document can be
			// large.
			if (MsgSerializer.LOG.isDebugEnabled())
			{
				MsgSerializer.LOG.debug("Serialized document: {}", xmlMsg);
			}
			msg.setXmlMessage(xmlMsg);
		}

		// The payload type has to be in the header before choiceEncoding, which writes the chosen
		// encoding into that same header.
		msg.getHeader().setPayloadType(payloadType);

		final ConnectionContext ctx = this.genContextForRemote(uid);
		final DmPeerCapabilities localCapa = CapabilityHelper.INSTANCE.genLocalCapabilitiesV1R0();
		// This is null for a uid that is neither a head end nor cached, and is passed on to
		// choiceEncoding as null.
		final DmPeerCapabilities remoteCapa = this.getCapabilitiesOfDevice(uid);

		CapabilityHelper.INSTANCE.choiceEncoding(msg.getHeader(), ctx, localCapa, remoteCapa);

		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			G5MqMessageService.INSTANCE.write(bos, msg, ctx);
		}
		finally
		{
			// Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
			// everything written.
			bos.close();
		}
		return bos.toByteArray();
	}

	/**
	 * Adds given {@link DmPeer} into peer cache.
	 *
	 * @param peerUid
	 *            the uid
	 * @param peer
	 *            the current handled {@link DmPeer}
	 */
	public void addToCache(final String peerUid, final DmPeer peer)
	{
		// An existing entry for the same uid is replaced, not merged.
		this.peers.getPeers().put(peerUid, peer);
	}

	/**
	 * Serialize given payload.
	 *
	 * @param uid
	 *            target uid
	 * @param payloadStream
	 *            given stream
	 * @param payloadType
	 *            payload type
	 * @return serialized message
	 * @throws IOException
	 *             error on serializing
	 */
	public byte[] serialize(final String uid, final InputStream payloadStream, final int payloadType) throws IOException
	{
		final G5MqMessageHeader header = new G5MqMessageHeader();
		header.setPayloadType(payloadType);

		final ConnectionContext ctx = this.genContextForRemote(uid);
		final DmPeerCapabilities localCapa = CapabilityHelper.INSTANCE.genLocalCapabilitiesV1R0();
		final DmPeerCapabilities remoteCapa = this.getCapabilitiesOfDevice(uid);

		CapabilityHelper.INSTANCE.choiceEncoding(header, ctx, localCapa, remoteCapa);

		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			G5MqMessageService.INSTANCE.write(bos, header, payloadStream, ctx);
		}
		finally
		{
			bos.close();
		}
		return bos.toByteArray();
	}

	/**
	 * Serialize given payload.
	 *
	 * @param uid
	 *            target uid
	 * @param msgObj
	 *            given object
	 * @param payloadType
	 *            payload type
	 * @return Pair of message header and serialized payload
	 * @throws IOException
	 *             error on serializing
	 */
	public Pair<G5MqMessageHeader, byte[]> serializePayload(final String uid, final Object msgObj, final int payloadType)
			throws IOException
	{
		final G5MqMessageV1R0 msg = new G5MqMessageV1R0();
		try (final StringWriter sw = new StringWriter())
		{
			// Unlike serialize(String, Object, int), this path has no null check before converting
			// the object to XML.
			DefaultSerializerDeserializer.getXMLFromPojo(msgObj, sw, false);
			sw.flush();
			msg.setXmlMessage(sw.toString());
		}

		msg.getHeader().setPayloadType(payloadType);

		final ConnectionContext ctx = this.genContextForRemote(uid);
		final DmPeerCapabilities localCapa = CapabilityHelper.INSTANCE.genLocalCapabilitiesV1R0();
		final DmPeerCapabilities remoteCapa = this.getCapabilitiesOfDevice(uid);

		CapabilityHelper.INSTANCE.choiceEncoding(msg.getHeader(), ctx, localCapa, remoteCapa);

		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			// Only the payload is written here; the header is returned separately so the caller
			// can send the two apart.
			G5MqMessageService.INSTANCE.writePayload(bos, msg, ctx);
		}
		finally
		{
			bos.close();
		}
		return Pair.of(msg.getHeader(), bos.toByteArray());
	}

	/**
	 * Gen connection context.
	 *
	 * @param uid
	 *            the connected device uid
	 * @return the created context
	 */
	public ConnectionContext genContextForRemote(final String uid)
	{
		// The local side is this device's uid and provider with key pairs from the client info;
		// keys of the remote side are looked up through this object.
		final ConnectionContext ctx = new ConnectionContext();

		ctx.setPeerUid(this.deviceUid);
		ctx.setPeerSecProvider(this.deviceSecProvider);

		ctx.setLocalKeyPairFinder(this.clientInfo);

		ctx.setRemoteUid(uid);
		ctx.setRemoteKeyFinder(this);
		return ctx;
	}

	/**
	 * Gen connection context without remote uid.
	 *
	 * @return the created context
	 */
	public ConnectionContext genContextForRemote()
	{
		// The remote uid stays unset in this context; only the key finders and local identity are
		// filled in.
		final ConnectionContext ctx = new ConnectionContext();

		ctx.setPeerUid(this.deviceUid);
		ctx.setPeerSecProvider(this.deviceSecProvider);

		ctx.setLocalKeyPairFinder(this.clientInfo);

		ctx.setRemoteKeyFinder(this);

		return ctx;
	}

	@Override
	public PublicKey getPukKeyOfDevice(final EnumKeyType keyType, final EnumKeyUsage keyUsage, final String device)
	{
		final X509Certificate certOfDev = this.getCertOfDevice(keyType, keyUsage, device);
		// Null when no matching certificate is found.
		return certOfDev == null ? null : certOfDev.getPublicKey();
	}

	@Override
	public X509Certificate getCertOfDevice(final EnumKeyType keyType, final EnumKeyUsage keyUsage, final String device)
	{
		X509Certificate cert = null;
		// These three names are always resolved from the head end certificates, never from the
		// peer cache, even if a peer with that name was cached.
		if ("H00000IZARMDM".equals(device) || "H00000IZARMOM".equals(device) || "registry".equals(device))
		{
			cert = this.headEndsInfo.getCerts().getCert(device, keyType, keyUsage);
		}
		else if (this.peers.getPeers().get(device) != null)
		{
			for (final DmPublicKeyOrCert pubKeyOfPeer : this.peers.getPeers().get(device).getCertificates())
			{
				// Key type and usage are compared by enum name because the cached entries and the
				// requested values use different enum types. The first match wins, and later
				// entries with the same type and usage are ignored.
				if (pubKeyOfPeer.getKeyType().name().equals(keyType.name()) && pubKeyOfPeer.getKeyUsage().name().equals(keyUsage.name()))
				{
					return PemUtils.INSTANCE
							.extractCertificateFromPemQuietly(pubKeyOfPeer.getPem());
				}
			}
		}

		return cert;
	}

	/**
	 * Updates internal cache of all peers from given {@link DmTokenContainer}.
	 *
	 * @param hello
	 *            the current handled{@link DmTokenContainer}
	 * @param msgHeader
	 *            the current handled{@link G5MqMessageHeader}
	 */
	public void updatePeerCache(final DmTokenContainer hello, final G5MqMessageHeader msgHeader)
	{
		// A null hello or an empty sender id leaves the cache unchanged.
		if ((hello != null) && (StringUtils.isNotEmpty(hello.getSenderId())))
		{
			// A fresh peer is built each time, so a new hello from the same sender fully replaces
			// the previous entry, including its capabilities.
			final DmPeer dmPeer = new DmPeer();
			dmPeer.setDeviceUid(hello.getSenderId());
			dmPeer.setCapability(new DmPeerCapabilities());

			final List<DmPublicKeyOrCert> certificates = dmPeer.getCertificates();
			// Only the sender's public key from the hello is kept.
			certificates.clear();
			certificates.add(hello.getSenderPubKey());

			final DmPeerCapabilities peerCapabilities = dmPeer.getCapability();
			// Gzip support is assumed for every peer learned from a hello.
			peerCapabilities.setFFlagGz(Boolean.TRUE);

			// Capabilities are taken from the header of the received message. The int is narrowed
			// to a byte, so a value of 300 would be stored as 44.
			final byte cipherMode = (byte) msgHeader.getCipherMode();
			if (!peerCapabilities.getCipherModes().contains(Byte.valueOf(cipherMode)))
			{
				peerCapabilities.getCipherModes().add(Byte.valueOf(cipherMode));
			}
			final byte cipherSuite = (byte) msgHeader.getCipherSuite();
			if (!peerCapabilities.getCipherSuites().contains(Byte.valueOf(cipherSuite)))
			{
				peerCapabilities.getCipherSuites().add(Byte.valueOf(cipherSuite));
			}
			final byte version = (byte) msgHeader.getVersion();
			if (!peerCapabilities.getVersions().contains(Byte.valueOf(version)))
			{
				peerCapabilities.getVersions().add(Byte.valueOf(version));
			}

			// The entry is keyed by sender id, which getCertOfDevice and getCapabilitiesOfDevice
			// later look up by device uid.
			this.addToCache(hello.getSenderId(), dmPeer);
		}
	}

	/**
	 * Gets capabilities of given uid.
	 *
	 * @param uid
	 *            the uid
	 * @return the capabilities, or null if the uid is unknown.
	 */
	public DmPeerCapabilities getCapabilitiesOfDevice(final String uid)
	{
		DmPeerCapabilities dmPeerCapabilities = null;

		// The three head end names map to fixed capabilities; any other uid falls back to the peer
		// cache.
		if ("registry".equals(uid))
		{
			dmPeerCapabilities = this.headEndsInfo.getRegCapa();
		}
		else if ("H00000IZARMDM".equals(uid))
		{
			dmPeerCapabilities = this.headEndsInfo.getMdmCapa();
		}
		else if ("H00000IZARMOM".equals(uid))
		{
			dmPeerCapabilities = this.headEndsInfo.getMonCapa();
		}
		else
		{
			final DmPeer dmPeer = this.peers.getPeers().get(uid);
			dmPeerCapabilities = dmPeer == null ? null : dmPeer.getCapability();
		}

		return dmPeerCapabilities;
	}
}
