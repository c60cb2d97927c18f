/*
 * Runs a named, per-instance MQTT communication plug-in that connects the device to a broker,
 * keeps it connected and exports tours, metadata attachments and photos to the head end. init()
 * builds the MQ manager from the stored settings, registers the message managers and the config
 * listener, then calls configure(), which either tears the exporter wiring down or installs it and
 * starts the connection on a background thread. start() launches run() as a polling loop that,
 * while connected, pushes device status, pushes peer capabilities at most once a day and flushes
 * the offline registry queue. Status reports from the MQ manager arrive through onStatusChange()
 * and drive both the loop and isAvailable(). Exports wait for the broker's delivery callback
 * before they report success or failure.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.CapabilityHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatus;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumExportType;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.ImpExpException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.NotAllowedOnRunningTourException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationLayer;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin$;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPluginListener;
import com.bridetra.metering.izar.mobile.core.bean.plugin.helper.AbstractCommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.IConfigService;
import com.bridetra.metering.izar.mobile.core.bean.services.IDeviceKeyService;
import com.bridetra.metering.izar.mobile.core.bean.services.IMetaDataAttachmentStorageService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumDcType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITourExportProblem;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.bean.utils.UploadPhotoViaRestUtil;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.IMQManagerFactory;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.MQManagerFactory;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ClientInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.HeadEndsInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ICommunicationListener;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.MessageManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.MsgSerializer;
import com.bridetra.metering.izar.mobile.core.services.common.utils.ExportHelper;
import com.bridetra.metering.izar.mobile.core.services.common.utils.TourExportUtil;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.rx.HyTertiaryManager;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.rx.RegistryManager;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx.DataChannelManager;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx.PushDeviceStatusManager;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx.PushPeerCapabilityManager;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.utils.ComDetailsAccessorImpl;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.utils.ProxyServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.utils.RequestHandlerHelper;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.HyTertiaryExportV2RXProvider;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl.ExportXmlHyTertiaryV2RX;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IG5Connection;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageToRegistry;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * MQTT module plugin implementation
 *
 */
public final class IzarNetPlugin extends AbstractCommunicationPlugin implements ISettingsService.IChangeConfigListener,
									IDataExportConnector, ICommunicationListener, Runnable, IG5Connection.IMetaDataRequestHandler {

	/**
	 * Name of the default instance, for callers that pass it to getInstance().
	 */
	public static final String DEFAULT_INSTANCE = "DEFAULT";
	
	private static final Logger LOG = LoggerFactory.getLogger(IzarNetPlugin.class);

	/** Gets an instance according to the instance name */
	public static IzarNetPlugin getInstance(final String instanceName){
		IzarNetPlugin retour;
		// WeakHashMap is not thread-safe, so lookup and creation happen under its own lock.
		// computeIfAbsent then builds at most one plug-in per name, and later calls with the same
		// name return that cached object.
		synchronized(INSTANCE_CACHE){
			retour = INSTANCE_CACHE.computeIfAbsent(instanceName, name -> new IzarNetPlugin(name));
		}
		return retour;

	}

	/**
	 * Key of this plug-in in INSTANCE_CACHE. It is also passed to the MQ manager in configure().
	 */
	private final String instanceName;

	/**
	 * Settings source for the broker parameters, device identity and DC type. If it was not
	 * injected through setConfigService, init() takes it from ServicesImpl.
	 */
	private ISettingsService configService;
	/**
	 * Created in init(). Most methods below dereference it without a check, so they rely on init()
	 * having reached the configured branch.
	 */
	private IMQManager mqManager;

	/**
	 * Loop flag of run(). run() sets it on entry, and stop() or an interrupt clears it.
	 * waitOrDisconnected() re-checks it every THREAD_SLEEP ms, so a stop ends the loop within
	 * about 250 ms.
	 */
	private boolean running;

	/**
	 * Statuses the UI may show. getDisplayableStatus() hands out a copy of this array.
	 */
	private static final EnumCommunicationStatus[] DISPLAYABLE_STATUS = {
			EnumCommunicationStatus.CONNECTED, EnumCommunicationStatus.DISCONNECTED,
			EnumCommunicationStatus.ERROR, EnumCommunicationStatus.FAILURE,
			EnumCommunicationStatus.STOPPED
	};

	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms. This fits in int arithmetic before it is widened to
	 * long.
	 */
	private static final long MAX_CAPA_INT = 24 * 60 * 60 * 1000; // check capa every 24h
	/** Cache des instances */
	private static final Map<String, IzarNetPlugin> INSTANCE_CACHE = new WeakHashMap<String, IzarNetPlugin>();

        // Private constructor to prevent instantiation
	private IzarNetPlugin(final String instanceName) {
		// Fixes this plug-in to the NETWORK_G5 communication layer.
		super(EnumCommunicationLayer.NETWORK_G5);
		this.instanceName = instanceName;
	}

	public IMQManager getMqManager() {
		return mqManager;
	}

	public ISettingsService getConfigService() {
		return configService;
	}

	public void setConfigService(final ISettingsService configService) {
		this.configService = configService;
	}

	public String getInstanceName() {
		return instanceName;
	}

	/** Unregister actual instance from the cache */
	protected void unregisterInstance(){
		// Only drops the cache entry. The plug-in is not stopped here.
		INSTANCE_CACHE.remove(instanceName);
	}

	@Override
	public String getName() {
		return "IZAR@NET";
	}

	/**
	 * Without the MOBILE_READING license feature, or without a settings service, the plug-in stays
	 * NOT_INITIALIZED and mqManager remains null. Otherwise the manager is created with this
	 * plug-in as its communication listener, so status and traffic callbacks come back to
	 * onStatusChange(), onIncomingData() and onOutgoingData().
	 */
	@Override
	public void init() throws IOException {
		LOG.info("Init the IZAR@NET plugin...");
		if(!ServicesImpl.INSTANCE.getLicenseHelperService().isFeatureEnabled(Feature.MOBILE_READING)){
			// Bad license
			this.setStatus(EnumCommunicationStatus.NOT_INITIALIZED);
		}
		else {
			if(this.configService == null) {
				this.configService = ServicesImpl.INSTANCE.getSettingsService();
			}
			if(configService == null) {
				LOG.error("Unable to configure the plug-in...");
				this.setStatus(EnumCommunicationStatus.NOT_INITIALIZED);
			}
			else {
				final IDeviceKeyService deviceKeyService = ServicesImpl.INSTANCE.getDeviceKeyService();

				final IzarNetParameter izarNetParams = this.configService.getConfig(new IzarNetParameter());
				final String installPath = this.configService.getInstallPath();

				// Identity presented to the broker: client certificate, key-pair provider, device
				// type and id, and UI locale. onChangeConfig() later updates the certificate on
				// the same object through the manager context.
				final ClientInfo info = new ClientInfo();
				info.setDeviceCertPem(izarNetParams.getClientKeys());
				info.setDeviceKeyPairProvider(deviceKeyService.getDeviceKeyPairProvider());
				info.setDeviceType(this.configService.getDeviceType());
				info.setDeviceUid(this.configService.getTargetDevice().getDeviceId());
				info.setLocale(I18nManager.INSTANCE.getLocaleStr());

				// Uses the settable factory, so a replacement factory must be set before init()
				// runs.
				this.mqManager = this.mqFactory.createInstance(installPath, info, 
								izarNetParams.getRemoteCerts(), this);

				// Creation and configuration of the managers
				final MsgSerializer msgSerializer = mqManager.getContext().getMsgSerializer();
				final MessageManager msgManager = mqManager.getContext().getMsgManager();
				// Both inbound managers share the context's serializer and message manager. They
				// are registered before configure() so that no incoming message arrives without a
				// handler.
				this.mqManager.registerMessageManager(new HyTertiaryManager(msgSerializer, msgManager));
				this.mqManager.registerMessageManager(new RegistryManager(msgSerializer, msgManager));

				// From here on, edits to the IZAR_NET settings part call onChangeConfig().
				configService.addChangeConfigListener(EnumConfigPart.IZAR_NET, this);
				configure(izarNetParams.getBrokerUrl(), izarNetParams.getBrokerLogin(), izarNetParams.getBrokerPwd(), izarNetParams.getCustomerUid());
			}
		}
	}

	private String currentUrl;
	private String currentLogin;
	private String currentPwd;
	private String currentCusUid;

	/**
	 * Stores the parameters first, so onChangeConfig() and restart() can compare against them or
	 * re-apply them. An empty URL undoes all wiring: no DC connection service, no response
	 * handler, not registered as MDP or XPP exporter, status NOT_INITIALIZED. A non-empty URL
	 * installs a new DcConnectionServiceImpl, registers this plug-in as exporter and metadata
	 * handler, and configures the manager.
	 */
	protected void configure(final String url, final String login, final String pwd, final String cusUid) {
		currentUrl = url;
		currentLogin = login;
		currentPwd = pwd;
		currentCusUid = cusUid;
		if(StringUtils.isEmpty(url)){
			LOG.info("The plug-in is not configured.");
			// Clears the global DC connection service so other services no longer route requests
			// to a broker that is not configured.
			ServicesImpl.INSTANCE.setDcConnectionService(null);
			RequestHandlerHelper.INSTANCE.setMqResponseHandler(null);
			this.setStatus(EnumCommunicationStatus.NOT_INITIALIZED);

			// Either service may be absent. Unregistering is skipped for a missing one.
			final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
			if(tourService != null)
				tourService.unregisterMdpExportService(this);

			final IConfigService configurationService = ServicesImpl.INSTANCE.getConfigService();
			if(configurationService != null)
				configurationService.unregisterXppExportService(this);
		}
		else {
			// The same object serves as the global DC connection service and as the MQ response
			// handler, so responses reach the service that sent the requests.
			final DcConnectionServiceImpl manager = new DcConnectionServiceImpl(mqManager, this);
			ServicesImpl.INSTANCE.setDcConnectionService(manager);
			RequestHandlerHelper.INSTANCE.setMqResponseHandler(manager);
			RequestHandlerHelper.INSTANCE.setMetaDataHandler(this);

			final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
			final IConfigService configurationService = ServicesImpl.INSTANCE.getConfigService();

			// register as MDP exporter
			if(tourService == null)
				LOG.warn("Unable to register as MDP file exporter.");
			else
				tourService.registerMdpExportService(this);

			// register as XPP exporter
			if(configurationService == null)
				LOG.warn("Unable to register as XPP file exporter.");
			else
				configurationService.registerXppExportService(this);

			try {
				// A failure here is logged and turned into FAILURE instead of being thrown. The
				// exporter registrations above stay in place.
				this.mqManager.configure(url, login, pwd, cusUid, ProxyServiceImpl.INSTANCE, instanceName);
			}
			catch(final Exception exc){
				LOG.error(exc.getMessage(), exc);
				this.setStatus(EnumCommunicationStatus.FAILURE);
			}

			// Connecting is done off the caller's thread. init() and the settings listener return
			// at once. If configure failed, the status is FAILURE rather than STOPPED, and start()
			// then does nothing unless the status has gone back to STOPPED.
			ThreadUtils.INSTANCE.createThread(() -> start(), "MQTT-Startup").start();
		}
	}

	/**
	 * Acts only from STOPPED. Any other status means a connection is already being handled, and
	 * the call is ignored.
	 */
	@Override
	public void start() {
		LOG.info("Try to start plugin...");
		if(this.getStatus() == EnumCommunicationStatus.STOPPED){
			try {
				// Set to DISCONNECTED before connecting, so later CONNECTED callbacks from the
				// manager are the ones that move it.
				this.setStatus(EnumCommunicationStatus.DISCONNECTED);
				//Connexion au broker
				this.mqManager.start();
			} catch(final Exception exc) {
				LOG.warn("Error while starting the connexion...");
				// If a stop() during startup already set STOPPED, that status is kept and the
				// exception is not reported as ERROR.
				if(this.getStatus() != EnumCommunicationStatus.STOPPED){
					LOG.warn(exc.getMessage(), exc);
					this.setStatus(EnumCommunicationStatus.ERROR);
				}
			}

			// Launches the puller thread :
			// - Send push messages after each connection
			// - Check on a regular basis if request to registry will be performed
			if(!running)
				ThreadUtils.INSTANCE.createThread(this).start();
		}
	}

	/**
	 * Stops the broker connection, if one was created, and ends the run() loop. The loop can still
	 * finish its current pass.
	 */
	@Override
	public void stop() {
		if(mqManager != null){
			mqManager.stop();
		}
		running = false;
	}

	/**
	 * Certificates are applied at once without a reconnect: the client certificate goes into the
	 * existing ClientInfo and the remote certificates re-initialize the head-end info.
	 */
	@Override
	public void onChangeConfig(final EnumConfigPart part, final Properties properties) {
		final IzarNetParameter izarNetParams = new IzarNetParameter(properties);
		final String url = StringUtils.trimToEmpty(izarNetParams.getBrokerUrl());
		final String login = StringUtils.trimToEmpty(izarNetParams.getBrokerLogin());
		final String pwd = StringUtils.trimToEmpty(izarNetParams.getBrokerPwd());
		final String cusUid = StringUtils.trimToEmpty(izarNetParams.getCustomerUid());

		final ClientInfo info = mqManager.getContext().getClientInfo();
		info.setDeviceCertPem(izarNetParams.getClientKeys());

		mqManager.getContext().getHeadEndsInfo().init(izarNetParams.getRemoteCerts());

		// Only a change of URL, login, password or customer id triggers a reconnect. Trimmed values
		// are compared, so surrounding whitespace alone does not restart the connection.
		if(!StringUtils.equals(currentUrl, url) || !StringUtils.equals(currentLogin, login)
				|| !StringUtils.equals(currentPwd, pwd) || !StringUtils.equals(currentCusUid, cusUid)){
			// The restart runs on its own thread. stop(), then a 3 s pause, then configure() with
			// the new values, so the listener callback does not block for that time.
			LOG.info("The IZAR@NET configuration url has changed... restart !");
			final Thread thread = new Thread( () -> {
				stop();
				try	{
					Thread.sleep(3000);
				}
				catch(final Exception ex)
				{
					// An interrupted pause is only logged, and configure() still runs.
					LOG.debug(ex.getMessage(), ex);
				}
				configure(url, login, pwd, cusUid);
			});
			thread.start();
		}
	}

	@Override
	public EnumCommunicationStatus[] getDisplayableStatus() {
		// Returns a copy so callers cannot change the shared static array.
		return DISPLAYABLE_STATUS.clone();
	}

	/**
	 * Copies the current parameters before the thread starts, so a concurrent configure() cannot
	 * change what gets re-applied. The thread does stop(), waits WAIT_1S, then configure().
	 */
	@Override
	public void restart() {
		final String url = currentUrl;
		final String login = currentLogin;
		final String pwd = currentPwd;
		final String cusUid = currentCusUid;
		final Thread thread = new Thread(() -> {
			stop();
			try
			{
				Thread.sleep(WAIT_1S);
			}
			catch(final InterruptedException ex)
			{
				LOG.debug(ex.getMessage());
				// Restores the interrupt flag. configure() still runs afterwards.
				Thread.currentThread().interrupt();
			}
			configure(url, login, pwd, cusUid);
		});
		thread.start();
	}

	/**
	 * Reports available only in CONNECTED. DISCONNECTED, ERROR and every other status count as
	 * unavailable.
	 */
	@Override
	public boolean isAvailable() {
		final EnumCommunicationStatus stat = getStatus();
		return stat == EnumCommunicationStatus.CONNECTED;
	}

	@Override
	public Set<String> getPluginParameters() {
		return Collections.emptySet();
	}

	/**
	 * Default factory. The deprecated setter replaces it, and this only has effect before init().
	 */
	private IMQManagerFactory mqFactory = MQManagerFactory.INSTANCE;

	@Deprecated
	public void setMqFactory(final IMQManagerFactory mqFactory) {
		this.mqFactory = mqFactory;
	}

	/**
	 * Builds a new accessor over the current manager on each call, so it sees the manager present
	 * at call time.
	 */
	@Override
	public ICommunicationPlugin.IComDetailsAccessor getDetailAccessor() {
		return new ComDetailsAccessorImpl(this.mqManager);
	}

	/**
	 * Offers the XML_HYTERTIARY_V2RX format only once the head end's MDM capabilities have been
	 * received and contain a version list. An empty list still counts. Otherwise the result is
	 * empty.
	 */
	@Override
	public List<EnumExpProviderFormat> getSupportedProviderNames() {
		final List<EnumExpProviderFormat> choices = new ArrayList<EnumExpProviderFormat>();
		final HeadEndsInfo headEndsInfo = mqManager.getContext().getHeadEndsInfo();
		final DmPeerCapabilities mdmCapa = headEndsInfo.getMdmCapa();

		if(mdmCapa != null){
			final List<String> capa = mdmCapa.getHyTertiaryVersions();
			if(capa != null){
				choices.add(EnumExpProviderFormat.XML_HYTERTIARY_V2RX);
			}
		}

		return Collections.unmodifiableList(choices);
	}

	/**
	 * Returns false, so the plug-in's own cipher parameters are used, not the application's.
	 */
	@Override
	public boolean useCipherParameterOfTheApplication() {
		return false;
	}

	/**
	 * Forwards the byte count from the MQ manager to each registered plug-in listener.
	 */
	@Override
	public void onOutgoingData(int size) {
		for(final ICommunicationPluginListener listener : this.getListeners())
		{
			listener.onOutgoingData(size);
		}
	}

	@Override
	public void onIncomingData(int size) {
		for(final ICommunicationPluginListener listener : this.getListeners())
		{
			listener.onIncomingData(size);
		}
	}

	/**
	 * Maps the manager's status onto the plug-in status one to one. Any value not listed becomes
	 * ERROR.
	 */
	@Override
	public void onStatusChange(ICommunicationListener.EnumCommStatus newStatus) {
		switch(newStatus)
		{
		case CONNECTED:
			setStatus(EnumCommunicationStatus.CONNECTED);
			break;

		case DISCONNECTED:
			setStatus(EnumCommunicationStatus.DISCONNECTED);
			break;

		case NOT_INITIALIZED:
			setStatus(EnumCommunicationStatus.NOT_INITIALIZED);
			break;

		case STOPPED:
			setStatus(EnumCommunicationStatus.STOPPED);
			break;

		case FAILURE:
			setStatus(EnumCommunicationStatus.FAILURE);
			break;

		default:
			setStatus(EnumCommunicationStatus.ERROR);
			break;
		}
	}

	/**
	 * Granularity in ms of the waits in waitOrDisconnected().
	 */
	private static final int THREAD_SLEEP = 250;
	/** 3min thread waiting time */
	private static final int STATUS_SENDER_INTERVAL = 3 * 60;

	/**
	 * Seconds to wait before the next pass when a push failed or could not be made, instead of
	 * STATUS_SENDER_INTERVAL.
	 */
	private static final int SENDER_BEFORE_RETRY = 10;

	/**
	 * Each pass does work only while CONNECTED. Then it waits 10 s if something is still pending,
	 * else 180 s. While not connected it re-checks every 250 ms, so work starts quickly after a
	 * reconnect.
	 */
	@Override
	public void run() {
		this.running = true;
		while(this.running)
		{
			boolean needToSend = false;
			if(this.getStatus() == EnumCommunicationStatus.CONNECTED)
			{

				try {
					// DeviceStatus
					if(this.configService.getDcType() == EnumDcType.MDC){
						// Device status is pushed only when the DC type is MDC. A false result
						// from send() marks the pass for the short retry interval.
						needToSend |= !PushDeviceStatusManager.INSTANCE.send(this.mqManager);
					}
					// Check registry capability push
					final long now = System.currentTimeMillis();
					// The last push time is read from the stored settings on each pass, so the 24
					// h interval also holds across restarts.
					IzarNetParameter params = this.configService.getConfig(new IzarNetParameter());
					// Example: last push at T, now T + 86,400,001 ms, which is greater than
					// MAX_CAPA_INT, so a push is due. It is made only once the registry
					// prerequisites hold.
					if(now - params.getLastCapabilityPush() > MAX_CAPA_INT){
						if(canSendRegistryRequest()){
							// OK
							LOG.info("Push peer capability to the registry");
							PushPeerCapabilityManager.INSTANCE.send(this.mqManager);
							params.setLastCapabilityPush(now);
							// Saves the new push time right away. The next due time is then 24 h
							// after this pass.
							this.configService.setConfig(params);
						}
						else
						{
							LOG.info("Registry meta-data empty... cannot send request to the registry");
							// Registry data is missing, so the pass is retried after 10 s rather
							// than 3 min.
							needToSend = true;
						}
					}
				} catch (final IOException exc) {
					LOG.error(exc.getMessage(), exc);
				}

				// Check offline queue
				if(canSendRegistryRequest()) {
					handleOfflineMessages();
				}
			}
			this.waitOrDisconnected(needToSend ? SENDER_BEFORE_RETRY : STATUS_SENDER_INTERVAL);
		}
	}

	/**
	 *
	 * @return True if we can send a registry request
	 */
	private final boolean canSendRegistryRequest() {
		// A registry request needs at least one remote certificate, and registry capabilities that
		// list cipher mode value 50. It is false when the certificates, their list or the
		// capabilities are absent.
		boolean result = false;

		final HeadEndsInfo headEndsInfo = this.mqManager.getContext().getHeadEndsInfo();

		if(headEndsInfo.getCerts() != null && !headEndsInfo.getCerts().getCerts().isEmpty()) // At least 1 remote cert
		{
			final DmPeerCapabilities regCapa = headEndsInfo.getRegCapa();
			result = regCapa != null && regCapa.getCipherModes().contains((byte) 50);
		}

		return result;
	}

	/**
	 * Takes the queued registry messages from the offline handler and sends each one to "registry"
	 * after parsing it from UTF-8 XML. A message that fails with IOException is logged, and the
	 * remaining messages are still sent.
	 */
	private void handleOfflineMessages() {
		final List<String> messagesToSend = ServicesImpl.INSTANCE.getBrokerOfflineHandler().getMessageFromOfflineQueue();
		for(final String messageToRegistry : messagesToSend)
		{
			try
			{
				this.mqManager.sendMessage("registry", DefaultSerializerDeserializer.getPojoFromXML(DmMessageToRegistry.class, messageToRegistry.getBytes(StandardCharsets.UTF_8)), 128, null, false, null);
			}
			catch(final IOException e)
			{
				LOG.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * While CONNECTED, it sleeps in 250 ms slices: second * 1000 / 250 slices, so 180 s gives 720
	 * slices and 10 s gives 40. It stops early if the loop is stopped or the status leaves
	 * CONNECTED. When not connected it sleeps one slice. An interrupt ends the loop and restores
	 * the interrupt flag.
	 */
	private void waitOrDisconnected(final int second) {
		try {
			if(this.getStatus() == EnumCommunicationStatus.CONNECTED) {
				final int loop = second * 1000 / THREAD_SLEEP;
				for(int index = 0; this.running && (index < loop) && (this.getStatus() == EnumCommunicationStatus.CONNECTED); ++index) {
					Thread.sleep(THREAD_SLEEP);
				}
			}
			else {
				Thread.sleep(THREAD_SLEEP);
			}
		}
		catch(final InterruptedException e) {
			this.running = false;
			Thread.currentThread().interrupt();
		}
	}

	// Timer avant l'envoi des photos
	private static final int WAIT_UPLOAD_PICTURE = 5_000;
	/**
	 * Pause in ms between stop() and configure() in restart().
	 */
	private static final int WAIT_1S = 1_000;
	/**
	 * An empty map returns true at once with no wait. Otherwise there are up to three passes, each
	 * 5 s after the previous one. Each retry sends only the files that failed before. The result
	 * is true only if the last pass leaves nothing to retry.
	 */
	@Override
	public boolean exportPicture(Map<MeteringPoint, List<File>> map, String url, String user, String password) {
		Map<MeteringPoint, List<File>> queueRetry = null;
		if(map.isEmpty()) {
			return true;
		}
		try {
			Thread.sleep(WAIT_UPLOAD_PICTURE);
			//First run
			queueRetry = export(map, url, user, password);
			// Try again???
			if(!queueRetry.isEmpty()) {
				LOG.info("Some uploads failed. Quene was not empty. Retry 1. {} ", StringUtils.join(queueRetry.keySet()));
				Thread.sleep(WAIT_UPLOAD_PICTURE);
				queueRetry = export(queueRetry, url, user, password);
				// Try again???
				if(!queueRetry.isEmpty()) {
					LOG.info("Some uploads failed. Quene was not empty. Retry 2. {}", StringUtils.join(queueRetry.keySet()));
					Thread.sleep(WAIT_UPLOAD_PICTURE);
					queueRetry = export(queueRetry, url, user, password);
				}
			}

		} catch (final InterruptedException ex) {
			LOG.debug(ex.getMessage(), ex);
			// Restores the interrupt flag. No further attempts are made after an interrupt.
			Thread.currentThread().interrupt();
		}

		// Status
		return queueRetry == null || queueRetry.isEmpty();
	}

	/**
	 * Makes one upload pass with a single REST helper. It uploads each file under its metering
	 * point's storage id and serial number. Files that fail are collected per metering point and
	 * returned. An empty result means every file in the pass was uploaded.
	 */
	private Map<MeteringPoint, List<File>> export(Map<MeteringPoint, List<File>> map, String url, String user,
			String password) {
		final Map<MeteringPoint, List<File>> queueRetry = new HashMap<>();
		final UploadPhotoViaRestUtil uploadPhotoUtil = new UploadPhotoViaRestUtil(url, user, password);
		for(final Map.Entry<MeteringPoint, List<File>> entry : map.entrySet()) {
			for(final File file : entry.getValue()) {
				// Upload the picture
				final MeteringPoint meteringPoint = entry.getKey();
				try {
					uploadPhotoUtil.uploadPhoto(meteringPoint.getMeterStorageId(), meteringPoint.getMeterSerialNumber(), file);
				} catch (final Exception e) {
					// Groups failed files by metering point, so a retry resends only those files
					// and keeps their meter reference.
					List<File> files = queueRetry.get(meteringPoint);
					if(files == null) {
						files = new ArrayList<>();
					}
					files.add(file);
					queueRetry.put(meteringPoint, files);
					LOG.error("Could not download try to retry {}.", file.getAbsoluteFile(), e);
				}
			}
		}
		return queueRetry;
	}

	/**
	 * This method is used to export complete tours.
	 *
	 * @param tours the tours to be exported.
	 * @param parameters parameter to influence the export process.
	 * @param timestamp timestamp to identify this export process.
	 * @param provider the export provider
	 * @param problems a list of already found export problems
	 * @return the sum of the counts returned by the export provider
	 *
	 * @throws ImpExpException
	 * @throws IOException
	 * @throws GeneralSecurityException
	 */
	@Override
	public int exportAsTpp(List<Tour> tours, Map<String, Object> parameters, final long timestamp, final IDataExportProvider provider, final List<ITourExportProblem> problems)
			throws ImpExpException, IOException, GeneralSecurityException {
		// Returns 0 without exporting when no MDM capabilities are known. It throws
		// NoSuchAlgorithmException if the provider cannot do XML D-Sig. Otherwise it exports each
		// tour as a signed document, sends it, and waits for the broker's delivery callback before
		// moving to the next tour. A delivery failure aborts the remaining tours.
		int result = 0;
		final String tgtDevId = configService.getTargetDevice().getDeviceId();
		final String tgtDevType = configService.getDeviceType();
		final HeadEndsInfo headEndsInfo = mqManager.getContext().getHeadEndsInfo();

		if(headEndsInfo == null || headEndsInfo.getMdmCapa() == null){
			LOG.warn("No HeadEnd where to export !");
		}
		else {
			final List<String> headVersions = headEndsInfo.getMdmCapa().getHyTertiaryVersions();

			// See if the new features are supported by the backend
			final boolean gpxAsXPP = headEndsInfo.getMdmCapa().getSupportedFeatures().contains("FEATURE_GPX_AS_XPP");
			// The GPX flag is set on a shared exporter instance, so it also applies to later
			// exports, until the next call of this method.
			ExportXmlHyTertiaryV2RX.INSTANCE.setGpxAssXPP(gpxAsXPP);
			if(parameters != null)
				parameters.put("FEATURE_GPX_AS_XPP", gpxAsXPP);

			// getEnumTi2Schema() sorts this version list in place and removes 2R4 from it before
			// the support check below.
			final EnumTi2Schema version = getEnumTi2Schema(headVersions);

			if(!provider.isXmlDSigSupported()) {
				LOG.error("Export provider ({}) does not support XML D-Sig.", provider);
				throw new NoSuchAlgorithmException();
			}
			try {
				// Tours are sent one at a time. If one fails, the tours before it are already
				// exported, and deleted if requested.
				for(Tour tour : tours) {
					ITourService tourService = ServicesImpl.INSTANCE.getTourService();
					// The head end must list at least one of 2R1, 2R3 or 2R5. Otherwise
					// UnsupportedEncodingException is thrown, and export stops at this tour.
					if(headVersions.contains(EnumTi2Schema.VERSION_2R3.getVersion()) || headVersions.contains(EnumTi2Schema.VERSION_2R1.getVersion()) || headVersions.contains(EnumTi2Schema.VERSION_2R5.getVersion())){
						LOG.info("Exporting {} in V2R3 or V2R1.", provider.getMeterDataFileTypePrefix(EnumExportType.MDP));
						// The action map is built from all tours, not just the current one, on
						// each pass of the loop.
						Map<Long, List<MeteringPointAction>> allDeviceActions = ExportHelper.INSTANCE.mappDeviceActions(tours);

						TourExportUtil.checksOpticalReadoutForProblems(tour, problems, version);
						final Pair<Object, Integer> doc = provider.exportMeterData4XmlDSig(tour, allDeviceActions, tgtDevId, tgtDevType, timestamp, version);
						// Adds the provider's count for this tour to the returned total.
						result += doc.getElt2();

						final MqttResponse response = new MqttResponse();
						// The first argument is passed as true. Both callbacks set result to true,
						// so the wait below ends on success and on failure alike. Only exc tells
						// the two apart.
						DataChannelManager.INSTANCE.sendHyTertiaryDocument(true, mqManager, doc.getElt1(), new IMQManager.IMQDeliveryCallback() {
							@Override
							public void onSuccess() {
								response.setResult(true);
							}

							@Override
							public void onFailure(Throwable i_ex) {
								response.setExc(i_ex);
								response.setResult(true);
							}
						});

						LOG.info("Message to message broker sent at {}. Waiting on response.", System.currentTimeMillis());
						// Polls every 200 ms until the callback has run. There is no time limit,
						// so the wait lasts as long as no callback comes.
						while(!response.isResult()){
							try {
								Thread.sleep(200);
							} catch (final InterruptedException e) {
								LOG.error("Thread sleep crashed.", e);
								Thread.currentThread().interrupt();
							}
						}
						LOG.info("Received response from broker at {}. Waiting on response.", System.currentTimeMillis());

						if(response.getExc() != null){
							throw new ImpExpException(response.getExc());
						}
						LOG.info("Finished IZAR@NET tour updload. Delete tours if requested.");
						final Object delete = parameters == null ? null : parameters.get("deleteAfterExport");
						// The tour is deleted only when parameters holds Boolean.TRUE under
						// "deleteAfterExport". A missing key, null parameters or any other type
						// keeps it.
						if(delete instanceof Boolean && (Boolean)delete)
							tourService.deleteTour(tour.getId());
					}
					else {
						throw new UnsupportedEncodingException();
					}
				}
			} catch (PersistencyException | NotAllowedOnRunningTourException e) {
				// Tour-service errors during deletion are passed to callers as ImpExpException.
				throw new ImpExpException(e);
			}
		}
		return result;
	}

	/**
	 * Picks the highest version the head end and this device both support, and defaults to
	 * VERSION_2R1. The head list is sorted in reverse order, and 2R4 is removed from both lists,
	 * so 2R4 is never chosen. Example: the head lists 2R5 and 2R3 and the local capability lists
	 * only 2R3, so 2R5 is skipped and 2R3 is returned.
	 */
	private EnumTi2Schema getEnumTi2Schema(List<String> headVersions) {
		EnumTi2Schema version = EnumTi2Schema.VERSION_2R1;

		Collections.sort(headVersions, Collections.reverseOrder());

		// Remove 2R4 version as it is to be ignored
		headVersions.remove(EnumTi2Schema.VERSION_2R4.getVersion());

		// Get the capability matrix
		DmPeerCapabilities capa = CapabilityHelper.INSTANCE.genLocalCapabilitiesV1R0Mobile(EnumIzarSystemDevices.IZAR_MOCA_MOBILE_V2.getTypeIdentifier());

		// Retrieve the tertiary schemas we can support
		List<String> localVersions = capa.getHyTertiaryVersions();

		// Remove 2R4 version as it is to be ignored
		localVersions.remove(EnumTi2Schema.VERSION_2R4.getVersion());

		// Take the version to use (max between the local version and remote version)
		for(String headVersion : headVersions) {
			// The first match in the head list, which is sorted in reverse, is taken. If nothing
			// matches, the default VERSION_2R1 is kept.
			if(localVersions.contains(headVersion)){
				version = EnumTi2Schema.of(headVersion);
				LOG.info("Export with provider version {}.", headVersion);
				break;
			}
		}
		return version;
	}

	/**
	 * This method is used to export XPP from IDs.
	 * @param tours tours to export.
	 * @param uuids the UUIDs of the XPP metadatas to export
	 * @param parameters to influence the export process.
	 * @param timestamp timestamp to identify this export process.
	 * @param provider the export provider
	 * @param problems a list of already identified problems
	 * @return the count returned by the export provider
	 *
	 * @throws ImpExpException
	 * @throws GeneralSecurityException
	 * @throws IOException
	 * @throws PersistencyException
	 */
	@Override
	public int exportAsXppFromUuids(final List<Tour> tours, final List<String> uuids, Map<String, Object> parameters,
			final long timestamp, final IDataExportProvider provider, final List<ITourExportProblem> problems)
			throws PersistencyException, ImpExpException, IOException, GeneralSecurityException {
		// Returns 0 and sends nothing when no MDM capabilities are known. It does the same when
		// the negotiated version is 2R1, where only problems are recorded, or when no UUIDs are
		// given. Otherwise the selected attachments are exported as one document. Their stored
		// status is set to UPLOADED or LOCAL_ERROR from the delivery result.
		int result = 0;
		final HeadEndsInfo headEndsInfo = mqManager.getContext().getHeadEndsInfo();

		if(headEndsInfo == null || headEndsInfo.getMdmCapa() == null){
			LOG.warn("No HeadEnd where to export !");
		}
		else {
			final List<String> headVersions = headEndsInfo.getMdmCapa().getHyTertiaryVersions();
			final EnumTi2Schema version = getEnumTi2Schema(headVersions);
			if(EnumTi2Schema.VERSION_2R1 == version){
				TourExportUtil.checkForProblemsWithTertiaryVersion21(provider, problems);
			}
			else {

				if(uuids != null && !uuids.isEmpty()){
					LOG.info("Exporting meter additional data in XPP format by given UUIDs");
					// Target device id and type come from the global settings service here, not
					// from the configService field.
					final ISettingsService configurationService = ServicesImpl.INSTANCE.getSettingsService();
					final String tgtDevId = configurationService.getTargetDevice().getDeviceId();
					final String tgtDevType = configurationService.getDeviceType();

					final IMetaDataAttachmentStorageService attachmentsStorageService = ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService();

					final List<MetaDataAttachment> attachmentList = attachmentsStorageService.getAttachments(uuids);
					// Records problems for the loaded attachments against the given tours before
					// the document is built. handleMetaDataRequest() passes an empty tour list.
					TourExportUtil.checkForProblemsWithVersionIzarNet280(attachmentList, tours, problems);

					final Pair<Object, Integer> meterAdditionnalDataObject = provider.exportMeterMetadataAttachments(attachmentList, tgtDevId, tgtDevType, timestamp, version);

					result += meterAdditionnalDataObject.getElt2();

					final MqttResponse response = new MqttResponse();

					// The latch makes the calling thread block until one of the callbacks counts
					// it down. Both callbacks count down, so exactly one release happens per send.
					final CountDownLatch latch = new CountDownLatch(1);

					DataChannelManager.INSTANCE.sendHyTertiaryDocument(true, mqManager, meterAdditionnalDataObject.getElt1(), new IMQManager.IMQDeliveryCallback() {
						@Override
						public void onSuccess() {
							response.setResult(true);
							latch.countDown();
						}

						@Override
						public void onFailure(Throwable i_ex) {
							response.setExc(i_ex);
							response.setResult(true);
							latch.countDown();
						}
					});

					try {
						latch.await();
					} catch (final InterruptedException e) {
						LOG.error("Thread sleep crashed.", e);
						// An interrupt is treated as a failed delivery. The attachments are marked
						// LOCAL_ERROR and ImpExpException is thrown.
						response.setExc(e);
						Thread.currentThread().interrupt();
					}

					if(response.getExc() != null){
						attachmentsStorageService.updateStatus(attachmentList, EnumMetaDataAttachmentStatus.LOCAL_ERROR);
						throw new ImpExpException(response.getExc());
					}
					else {
						attachmentsStorageService.updateStatus(attachmentList, EnumMetaDataAttachmentStatus.UPLOADED);
					}
				}
				else {
					LOG.info("No meta data available. Skipping XPP export.");
				}
			}
		}
		return result;
	}

	@Override
	public Set<String> getSupportedVersions() {
		// Always reports the single version "2.3".
		return Collections.singleton("2.3");
	}

	/**
	 * Holder that the delivery callback fills in for the waiting export thread. result true means
	 * the callback has run, and a non-null exc means delivery failed.
	 */
	static final class MqttResponse {
		private Throwable exc;
		private boolean result;

		public boolean isResult() {
			return this.result;
		}

		public void setResult(final boolean result) {
			this.result = result;
		}

		public Throwable getExc() {
			return this.exc;
		}

		public void setExc(final Throwable exc) {
			this.exc = exc;
		}
	}

	// ************************** uui exporter part
	@Override
	public void handleMetaDataRequest(List<String> uuids) {
		// Serves metadata requests received from the head end. It exports the given UUIDs with the
		// V2RX provider, with no tours, no parameters and timestamp 0. Any export error is logged
		// and not passed to the requester.
		try {
			exportAsXppFromUuids(new ArrayList<>(), uuids, null, 0, HyTertiaryExportV2RXProvider.INSTANCE, new ArrayList<>());
		} catch (PersistencyException | ImpExpException | IOException | GeneralSecurityException e) {
			LOG.error("Error on export", e);	
		}
	}

	/**
	 * Delegates to the static helper in ICommunicationPlugin$.
	 */
	@Override
	public DmBatteryStatus getBatteryStatus() {
		return ICommunicationPlugin$.getBatteryStatus(this);
	}

	/**
	 * Delegates to the static helper in ICommunicationPlugin$ to store the battery status for this
	 * plug-in.
	 */
	@Override
	public void setBatteryStatus(final DmBatteryStatus status) {
		ICommunicationPlugin$.setBatteryStatus(this, status);
	}
}
