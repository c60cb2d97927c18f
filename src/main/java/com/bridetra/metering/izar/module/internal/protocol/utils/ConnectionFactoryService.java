/*
 * Builds application-layer protocol objects over physical connections, and keeps the most recent
 * instance of several layer kinds so that the next request or a delete call can release or shut it
 * down first. Physical writer/readers come from the physical connection factory held by
 * PrimaryModuleService, and every helper returns null when that factory is absent. createAppLayer
 * picks the concrete layer from the requested interface, attaches the listeners registered for
 * that kind, then wraps the physical writer/reader in a communication writer/reader chosen by the
 * settings' communication layer. Listener sets are filled through registerListener and copied onto
 * layers only when a layer is created, so unregistering does not detach a listener from layers
 * already built. getFirmwareVersion builds scan settings from a primary module and hands the query
 * to ScanFunctions.
 */
package com.bridetra.metering.izar.module.internal.protocol.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerEmpty;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerBtr;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerRdcMotion;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryModuleType;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.IPrimaryModuleMngService;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IPhysicalConnectionFactoryService;
import com.bridetra.metering.izar.module.internal.protocol.ApplicationLayerEmpty;
import com.bridetra.metering.izar.module.internal.protocol.mbus.ApplicationLayerCenterImpl;
import com.bridetra.metering.izar.module.internal.protocol.mbus.ApplicationLayerWiredMBusImpl;
import com.bridetra.metering.izar.module.internal.protocol.modem.ModemWriterReaderImpl;
import com.bridetra.metering.izar.module.internal.protocol.optical.ApplicationLayerHygroupIrda;
import com.bridetra.metering.izar.module.internal.protocol.optical.ApplicationLayerPrios;
import com.bridetra.metering.izar.module.internal.protocol.optohead.HydBtOptoHeadWriterReader;
import com.bridetra.metering.izar.module.internal.protocol.optohead.SerialOptoHeadWriterReader;
import com.bridetra.metering.izar.module.internal.protocol.optohead.TechemOptoHeadWriterReader;
import com.bridetra.metering.izar.module.internal.protocol.radioreceiver.ApplicationLayerBtrImpl;
import com.bridetra.metering.izar.module.internal.protocol.radioreceiver.ApplicationLayerMdcImpl;
import com.bridetra.metering.izar.module.internal.protocol.radioreceiver.ApplicationLayerRdcMotionImpl;
import com.bridetra.metering.izar.module.internal.protocol.radioreceiver.EmptyWriterReader;
import com.bridetra.metering.izar.module.internal.protocol.sitp.ApplicationLayerSitp;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of connection factory functionality
 */
public class ConnectionFactoryService implements IConnectionFactoryService, IPrimaryModuleMngService {
	
	private static final Logger LOG = LoggerFactory.getLogger(ConnectionFactoryService.class);
	/**
	 * Most recent BTR layer, set by createAppLayer or lazily by createBTRService; while it is
	 * non-null, createBTRService returns it unchanged.
	 */
	private IApplicationLayerBtr lastBtrService;

	/**
	 * Kept so that createAppLayer can hand back the same center layer for repeated
	 * modem-over-serial-modem requests instead of building a new one.
	 */
	private IApplicationLayerMBus lastCenterMbusService;

	private IApplicationHygroupIrda lastHygroupIrdaService;

	/**
	 * Set by createAppLayer for wired M-Bus requests; deleteMBusService closes it, shuts it down
	 * and detaches the M-Bus listeners.
	 */
	private IApplicationLayerMBus lastMbusService;
	
	private IApplicationlayerMdc lastMdcService;

	private IApplicationPrios lastPriosService;

	private IApplicationLayerRdcMotion lastRdcMotionService;

	/**
	 * Listeners registered with type OPTO; both optical layer kinds (Irda and Prios) receive this
	 * same set.
	 */
	private final Set<IApplicationLayerStatusListener> listeners = new HashSet<IApplicationLayerStatusListener>();

	private final Set<IApplicationLayerStatusListener> listenersMBus = new HashSet<IApplicationLayerStatusListener>();

	private final Set<IApplicationLayerStatusListener> listenersBtr = new HashSet<IApplicationLayerStatusListener>();

	/**
	 * Copied onto each RdcMotion layer that createAppLayer builds.
	 */
	private final Set<IApplicationLayerStatusListener> listenersRdcMotion = new HashSet<IApplicationLayerStatusListener>();

	private final Set<IApplicationLayerStatusListener> listenersMdc = new HashSet<IApplicationLayerStatusListener>();


	/**
	 * Adds all given listeners to the application layer.
	 */
	protected final void addListeners(IApplicationLayer aapplicationLayer, Set<IApplicationLayerStatusListener> lsnrs) {
		// The set is a HashSet, so the order in which listeners are attached is unspecified.
		for (IApplicationLayerStatusListener l : lsnrs) {
			aapplicationLayer.addListener(l);
		}
	}

	/**
	 * Calls release(), while deleteBtrService calls shutDown(); listeners are detached before the
	 * field is cleared. createAppLayer also calls this before building an RdcMotion layer.
	 */
	private final void clearBTRService() {
		if (lastBtrService != null) {
			lastBtrService.release();
			removeListeners(lastBtrService, listenersBtr);
		}
		lastBtrService = null;

	}

	/**
	 * Releases the previous Irda layer and detaches the OPTO listeners from it before
	 * createAppLayer builds a replacement.
	 */
	private final void clearHygroupIrdaService() {
		if (lastHygroupIrdaService != null) {
			lastHygroupIrdaService.release();
			removeListeners(lastHygroupIrdaService, listeners);
		}
		lastHygroupIrdaService = null;

	}

	/**
	 * Uses shutDown(), the same as deletePriosService, before createAppLayer builds a replacement.
	 */
	private final void clearPriosService() {
		if (lastPriosService != null) {
			lastPriosService.shutDown();
			removeListeners(lastPriosService, listeners);
		}
		lastPriosService = null;

	}

	/**
	 * Returns null for any requested interface not matched below. Params must be non-null for
	 * every supported kind, because the communication layer is read from them; a failure is caught
	 * and logged, and whatever ret holds at that moment is returned, which may be a layer with no
	 * writer/reader set.
	 */
	@Override
	public <T extends IApplicationLayer> T createAppLayer(
			Class<T> requestedClass, IPhysicalWriterReader physicalService,
			ConfigurationCommunicationSettings inParams) {

		IPhysicalWriterReader physical = physicalService;

		ConfigurationCommunicationSettings params = inParams;

		// The physical link is built from the settings only when the caller gives none. It may
		// still be null when no physical factory is registered, and that null is then handed to
		// the communication writer/reader.
		if (physicalService == null) {
			physical = createPhysicalService(params);
		}

		T ret = null;

		try {
			final Class<T> clazz = requestedClass;

			// Each tracked kind replaces the field with the new instance and attaches listeners
			// from that kind's set. The Irda, Prios and BTR branches first release the instance
			// they held before.
			if (clazz.equals(IApplicationHygroupIrda.class)) {
				clearHygroupIrdaService();
				lastHygroupIrdaService = new ApplicationLayerHygroupIrda();
				ret = (T) lastHygroupIrdaService;
				for (IApplicationLayerStatusListener l : listeners) {
					lastHygroupIrdaService.addListener(l);
				}
			} else if (requestedClass.equals(IApplicationPrios.class)) {
				clearPriosService();
				lastPriosService = new ApplicationLayerPrios();
				ret = (T) lastPriosService;
				for (IApplicationLayerStatusListener l : listeners) {
					lastPriosService.addListener(l);
				}

			} else if (requestedClass.equals(IApplicationLayerBtr.class)) {
				clearBTRService();
				lastBtrService = new ApplicationLayerBtrImpl();
				ret = (T) lastBtrService;
				for (IApplicationLayerStatusListener l : listenersBtr) {
					lastBtrService.addListener(l);
				}
			} else if (requestedClass.equals(IApplicationLayerRdcMotion.class)) {
				clearBTRService();
				lastRdcMotionService = new ApplicationLayerRdcMotionImpl();
				ret = (T) lastRdcMotionService;
				for (IApplicationLayerStatusListener l : listenersRdcMotion) {
					lastRdcMotionService.addListener(l);
				}
			} else if (requestedClass.equals(IApplicationlayerMdc.class)) {
				// The MDC and wired M-Bus branches overwrite their tracked field without releasing
				// the instance held before.
				lastMdcService = new ApplicationLayerMdcImpl();
				ret = (T) lastMdcService;
				for (IApplicationLayerStatusListener l : listenersMdc) {
					lastMdcService.addListener(l);
				}
			} else if (requestedClass.equals(IApplicationLayerMBus.class)) {
				lastMbusService = new ApplicationLayerWiredMBusImpl(IzarInterpretationService.INSTANCE
				        .getDefaultReadoutInterpret().getInterpretMBusWired());
				ret = (T) lastMbusService;

				for (IApplicationLayerStatusListener l : listenersMBus) {
					lastMbusService.addListener(l);
				}

			} else if (requestedClass.equals(IApplicationLayerEmpty.class)) {

				// The empty layer is not tracked and gets no listeners, but it still receives a
				// writer/reader and params below.
				ret = (T) new ApplicationLayerEmpty();

			} else if (requestedClass.equals(IApplicationLayerMBusCenter.class)) {
				// Reuse happens only when both the new request and the cached layer are MODEM over
				// SERIAL_MODEM. For example, a cached MODEM/SERIAL_MODEM layer and a second
				// MODEM/SERIAL_MODEM request return the same object with the new params and the
				// existing writer/reader, because the early return skips the wrapping below. A
				// request with any other combination builds a new layer.
				if (lastCenterMbusService != null &&
				        params.getPhysicalLayer() == EnumPhysicalLayer.SERIAL_MODEM &&
				        params.getCommunicationLayer() == EnumCommunicationLayer.MODEM &&
				        lastCenterMbusService.getParams().getPhysicalLayer() == EnumPhysicalLayer.SERIAL_MODEM &&
				        lastCenterMbusService.getParams().getCommunicationLayer() == EnumCommunicationLayer.MODEM) {
					lastCenterMbusService.setParams(params);
					return (T) lastCenterMbusService;
				} else {
					// The new center layer gets no listeners and replaces the cached one without
					// release or shutdown.
					lastCenterMbusService = new ApplicationLayerCenterImpl(IzarInterpretationService.INSTANCE
					        .getDefaultReadoutInterpret().getInterpretMBusWired());	
					ret = (T) lastCenterMbusService;
				}
			}

			// The communication layer selects the wrapper around the physical link: HYD_OPTO_HEAD,
			// TECHEM, MODEM and WIRED_OPTO_HEAD each get their own writer/reader, and every other
			// value, including NONE, gets EmptyWriterReader.
			if (ret != null) {
				final EnumCommunicationLayer cl = params.getCommunicationLayer();
				if (cl == EnumCommunicationLayer.HYD_OPTO_HEAD) {
					final HydBtOptoHeadWriterReader optoHead = new HydBtOptoHeadWriterReader();
					optoHead.setPhysicalWriterReader(physical);
					ret.setCommunicationWriterReader(optoHead);
				} else if (cl == EnumCommunicationLayer.TECHEM) {
					final TechemOptoHeadWriterReader optoHead = new TechemOptoHeadWriterReader();
					optoHead.setPhysicalWriterReader(physical);
					ret.setCommunicationWriterReader(optoHead);
				} else if (cl == EnumCommunicationLayer.MODEM) {
					final ModemWriterReaderImpl serialModemWriterReaderImpl = new ModemWriterReaderImpl();
					serialModemWriterReaderImpl.setPhysicalWriterReader(physical);
					ret.setCommunicationWriterReader(serialModemWriterReaderImpl);
				} else if (cl == EnumCommunicationLayer.WIRED_OPTO_HEAD) {
					final SerialOptoHeadWriterReader serialOptoWriterReaderImpl = new SerialOptoHeadWriterReader();
					serialOptoWriterReaderImpl.setPhysicalWriterReader(physical);
					ret.setCommunicationWriterReader(serialOptoWriterReaderImpl);
				} else {
					final EmptyWriterReader emptyWriterReader = new EmptyWriterReader();
					emptyWriterReader.setPhysicalWriterReader(physical);
					ret.setCommunicationWriterReader(emptyWriterReader);
				}
				// Params are applied after the writer/reader is attached.
				ret.setParams(params);
			}
		} catch (Exception e) {
			// The exception is not rethrown; callers see only the returned value.
			LOG.error(e.getMessage(), e);
		}
		return ret;
	}

	/**
	 * Only SITP is supported, and only on top of an M-Bus or Irda layer; any other combination, or
	 * a null sub layer, gives null. Params are applied only when they are non-null.
	 */
	@Override
	public <T extends IApplicationLayer> T createAppLayerOnTop(
			Class<T> requestedClass, IApplicationLayer subApplicationLayer,
			ConfigurationCommunicationSettings input) {
		T ret = null;

		final Class<T> clazz = requestedClass;

		final ConfigurationCommunicationSettings params = input;

		if (subApplicationLayer != null) {
			if (clazz.equals(IApplicationLayerSitp.class)) {

				if (subApplicationLayer instanceof IApplicationLayerMBus ||
				        subApplicationLayer instanceof IApplicationHygroupIrda) {
					ret = (T) new ApplicationLayerSitp(subApplicationLayer);
				}
			}
		}

		if (ret != null && params != null) {
			ret.setParams(params);
		}

		return ret;
	}

	/**
	 * Lazily creates and caches the BTR layer; later calls return the cached instance without
	 * rewiring it, until deleteBtrService or createAppLayer clears it.
	 */
	@Override
	public final IApplicationLayerBtr createBTRService() {
		if (lastBtrService == null) {
			lastBtrService = new ApplicationLayerBtrImpl();

			final EmptyWriterReader wr = new EmptyWriterReader();
			IPhysicalConnectionFactoryService connectionServiceFactory =
			        PrimaryModuleService.INSTANCE.getPhysicalConnectionFactoryService();
			// Without a physical factory, the writer/reader is attached with no physical link set.
			if (connectionServiceFactory != null) {
				wr.setPhysicalWriterReader(createPhysicalBtrService());
			}
			lastBtrService.setCommunicationWriterReader(wr);
			addListeners(lastBtrService, listenersBtr);
		}
		return lastBtrService;
	}

	/**
	 * Factory method to create the physical layer if the Amber stick is used
	 * 
	 * @return the amber stick physical layer
	 */
	@Deprecated
	protected IPhysicalWriterReader createPhysicalAmberStickService() {

		IPhysicalConnectionFactoryService connectionServiceFactory =
		        PrimaryModuleService.INSTANCE.getPhysicalConnectionFactoryService();

		// The deprecated helpers all follow this pattern: delegate to the physical factory, or
		// return null when none is registered.
		return connectionServiceFactory != null? connectionServiceFactory.createPhysicalAmberStickService() : null;
	}

	@Deprecated
	protected IPhysicalWriterReader createPhysicalBtrService() {
		IPhysicalConnectionFactoryService connectionServiceFactory =
		        PrimaryModuleService.INSTANCE.getPhysicalConnectionFactoryService();
		return connectionServiceFactory != null? connectionServiceFactory.createPhysicalBtrService() : null;
	}

	@Deprecated
	protected IPhysicalWriterReader createPhysicalHygroupIrdaService() {
		IPhysicalConnectionFactoryService connectionServiceFactory =
		        PrimaryModuleService.INSTANCE.getPhysicalConnectionFactoryService();
		return connectionServiceFactory != null? connectionServiceFactory.createPhysicalHygroupIrdaService() : null;
	}

	@Deprecated
	protected IPhysicalWriterReader createPhysicalPriosService() {
		IPhysicalConnectionFactoryService connectionServiceFactory =
		        PrimaryModuleService.INSTANCE.getPhysicalConnectionFactoryService();
		return connectionServiceFactory != null? connectionServiceFactory.createPhysicalPriosService() : null;
	}

	/**
	 * Returns null when no physical connection factory is registered.
	 */
	public IPhysicalWriterReader createPhysicalService(ConfigurationCommunicationSettings communicatioSettings) {
		IPhysicalConnectionFactoryService connectionServiceFactory =
		        PrimaryModuleService.INSTANCE.getPhysicalConnectionFactoryService();
		return connectionServiceFactory != null? connectionServiceFactory.createPhysicalService(communicatioSettings)
		        : null;
	}

	@Deprecated
	protected IPhysicalWriterReader createPhysicalUsbHidService() {
		IPhysicalConnectionFactoryService connectionServiceFactory =
		        PrimaryModuleService.INSTANCE.getPhysicalConnectionFactoryService();
		return connectionServiceFactory != null? connectionServiceFactory.createPhysicalUsbHidService() : null;
	}

	/**
	 * Shuts the layer down, while the clear helper used by createAppLayer only releases it; after
	 * either, the next createBTRService builds a fresh layer.
	 */
	@Override
	public final void deleteBtrService() {
		if (lastBtrService != null) {
			lastBtrService.shutDown();
			removeListeners(lastBtrService, listenersBtr);
		}
		lastBtrService = null;
	}

	@Override
	public final void deleteHygroupIrdaService() {
		if (lastHygroupIrdaService != null) {
			lastHygroupIrdaService.shutDown();
			removeListeners(lastHygroupIrdaService, listeners);
		}
		lastHygroupIrdaService = null;

	}

	@Override
	public final void deleteMBusService() {
		if (lastMbusService != null) {
			// The layer is closed before it is shut down.
			lastMbusService.close();
			lastMbusService.shutDown();
			removeListeners(lastMbusService, listenersMBus);
		}
		lastMbusService = null;
	}


	@Override
	public final void deletePriosService() {
		if (lastPriosService != null) {
			lastPriosService.shutDown();
			removeListeners(lastPriosService, listeners);
		}
		lastPriosService = null;
	}

	/**
	 * OPTO goes to the optical set and BTR to the BTR set; any other type, including null, goes to
	 * the M-Bus set. The contains check only adds a warning, since a HashSet ignores duplicates
	 * anyway.
	 */
	@Override
	public final void registerListener(final IApplicationLayerStatusListener listenerArg,
	        final EnumListenerType typeArg) {
		// do not register same listener twice
		final IApplicationLayerStatusListener listener = listenerArg;
		final EnumListenerType listenerType = typeArg;
		if (listenerType == EnumListenerType.OPTO) {
			if (this.listeners.contains(listener)) {
				LOG.warn("registerListener(): already registered listener will not be added");
			} else {
				this.listeners.add(listener);
			}
		} else if (listenerType == EnumListenerType.BTR) {
			if (this.listenersBtr.contains(listener)) {
				LOG.warn("registerListener(): already registered listener will not be added");
			} else {
				this.listenersBtr.add(listener);
			}
		} else {
			if (this.listenersMBus.contains(listener)) {
				LOG.warn("registerListener(): already registered listener will not be added");
			} else {
				this.listenersMBus.add(listener);
			}
		}
	}

	/**
	 * Removes all given listeners from the application layer.
	 */
	protected final void removeListeners(IApplicationLayer applicationLayer, Set<IApplicationLayerStatusListener> lsnrs) {
		for (IApplicationLayerStatusListener l : lsnrs) {
			applicationLayer.removeListener(l);
		}
	}

	/**
	 * The context is passed to the physical factory when one exists and is silently dropped
	 * otherwise.
	 */
	@Override
	public void setContext(Object context) {
		IPhysicalConnectionFactoryService connectionServiceFactory =
		        PrimaryModuleService.INSTANCE.getPhysicalConnectionFactoryService();
		if (connectionServiceFactory != null) {
			connectionServiceFactory.setContext(context);
		}
	}

	/**
	 * Uses the same type-to-set mapping as registerListener. Removal affects only the set, so
	 * layers created earlier keep the listener.
	 */
	@Override
	public final void unregisterListener(final IApplicationLayerStatusListener listenerArg,
	        final EnumListenerType typeArg) {
		final IApplicationLayerStatusListener listener = listenerArg;
		final EnumListenerType listenerType = typeArg;
		boolean removed = false;
		if (listenerType == EnumListenerType.OPTO) {
			removed = this.listeners.remove(listener);
		} else if (listenerType == EnumListenerType.BTR) {
			removed = this.listenersBtr.remove(listener);
		} else {
			removed = this.listenersMBus.remove(listener);
		}
		if (removed == false) {
			LOG.warn("unregisterListener(): Listener was not removed because it was not added");
		}
	}

	/**
	 * pm must be non-null. Module types other than the three handled below return null without any
	 * communication.
	 */
	@Override
	public String getFirmwareVersion(PrimaryModule pm) throws IOException {

		String ret = null;

		ConfigurationCommunicationSettings cScan = new ConfigurationCommunicationSettings();

		String address = pm.getAddress();
		cScan.setPhysicalAddress(address);
		// A SERIAL module uses its address as the COM port, at a fixed 2400 baud; every other
		// physical layer is treated as Bluetooth, with the address used only as the physical
		// address.
		switch (pm.getPhysicalLayer()) {
		case SERIAL:
			cScan.setPhysicalLayer(EnumPhysicalLayer.SERIAL);
			cScan.setSerialComPort(address);
			cScan.setSerialBaudRate(2400);
			break;
		default:
			cScan.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
			break;
		}

		if (pm.getType() == EnumPrimaryModuleType.CONFIG_DM_BTOH) {

			cScan.setCommunicationLayer(EnumCommunicationLayer.HYD_OPTO_HEAD);

			ret = ScanFunctions.INSTANCE.getFirmwareVersionOpto(cScan, this.createPhysicalService(cScan));

		} else if (pm.getType() == EnumPrimaryModuleType.RECEIVER_DM_BTR) {

			cScan.setProtocolLayer(EnumProtocolLayer.BTR);
			cScan.setCommunicationLayer(EnumCommunicationLayer.NONE);

			ret = ScanFunctions.INSTANCE.getFirmwareVersionBtr(cScan, this.createPhysicalService(cScan));
		} else if (pm.getType() == EnumPrimaryModuleType.RECEIVER_DM_RDC_MOTION) {

			cScan.setProtocolLayer(EnumProtocolLayer.BTR_RDC_MOTION);
			cScan.setCommunicationLayer(EnumCommunicationLayer.NONE);

			// This goes through createAppLayer, so it releases the tracked BTR layer and replaces
			// the tracked RdcMotion layer as a side effect.
			ret = ScanFunctions.INSTANCE.getFirmwareVersionMotion(
					cScan,
					createAppLayer(IApplicationLayerRdcMotion.class, this.createPhysicalService(cScan), cScan));
		}

		return ret;

	}

}
