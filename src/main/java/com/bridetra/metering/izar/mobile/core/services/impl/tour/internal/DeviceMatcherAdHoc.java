package com.bridetra.metering.izar.mobile.core.services.impl.tour.internal;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This class implements the handling of adhoc tours. That means an adhoc tour
 * is created when a device is detected.
 * 
 */
public final class DeviceMatcherAdHoc extends AbstractDeviceMatcher {
	/** Logger of this class. */
	private static final Logger LOG = LoggerFactory.getLogger(DeviceMatcherAdHoc.class);

	/**
	 * Points keyed by meter device id. A point first keyed by a gateway id is moved to the meter
	 * id once a device behind that gateway is seen.
	 */
	private final Map<String, MeteringPoint> meteringPointsPerId;
	/**
	 * Same points keyed by gateway id, filled only for non-empty gateway ids.
	 */
	private final Map<String, MeteringPoint> meteringPointsGwPerId;

	private final Set<String> manufacturers;
	private final Set<String> deviceTypeBytes;

	private final Tour tour;
	private final int mpLimit;

	/** Filter parameters. */
	private final boolean isDisjunction;
	private final boolean noFilters;

	protected Tour getTour() {
		return this.tour;
	}

	protected int getMpLimit() {
		return this.mpLimit;
	}

	/**
	 * Constructor.
	 * 
	 * @param theTourArg
	 *            The adhoc tour.
	 * @param mpLimitArg
	 *            The maximum number of meter devices of the adhoc tour.
	 * @param manufacturerList
	 *            List of manufacturers that have to match.
	 * @param deviceTypeByteList
	 *            List of medium bytes that have to match.
	 * @param isOrLinked
	 *            Specifies how the filters are related. True means logical or,
	 *            false means logical and.
	 */
	public DeviceMatcherAdHoc(final Tour theTourArg, final int mpLimitArg, final List<String> manufacturerList,
			final List<String> deviceTypeByteList, final boolean isOrLinked) {
		this.meteringPointsPerId = new ConcurrentHashMap<>();
		this.meteringPointsGwPerId = new ConcurrentHashMap<>();
		this.manufacturers = new HashSet<>();
		this.deviceTypeBytes = new HashSet<>();
		this.tour = theTourArg;
		this.mpLimit = mpLimitArg;
		this.manufacturers.addAll(manufacturerList);
		this.deviceTypeBytes.addAll(deviceTypeByteList);
		this.isDisjunction = isOrLinked;
		// With both lists empty, getMeteringPointToFill skips filterMatches entirely, so the
		// tour's static and install save flags are not checked for new devices either.
		this.noFilters = manufacturerList.isEmpty() && deviceTypeByteList.isEmpty();

		// Seeds both indexes from points already in the tour, so telegrams from known devices are
		// matched to them instead of adding new points.
		synchronized (this.meteringPointsPerId) {
			for (final MeteringPoint device : theTourArg.getMeteringPoint()) {
				this.meteringPointsPerId.put(device.getMeterDeviceId(), device);
				if (StringUtils.isNotEmpty(device.getGatewayDeviceId())) {
					this.meteringPointsGwPerId.put(device.getGatewayDeviceId(), device);
				}
			}
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug("Add filter for tour {}.", theTourArg.getId());
			LOG.debug("Manufacturer filter: {} ", this.manufacturers);
			LOG.debug("Medium filter: {} ", deviceTypeByteList);
			LOG.debug("Filter linked: {}.", isOrLinked ? "OR" : "AND");
		}
	}

	@Override
	public Map<String, MeteringPoint> getMeteringPointsPerId() {
		return this.meteringPointsPerId;
	}

	protected Map<String, MeteringPoint> getMeteringPointsGwPerId() {
		return this.meteringPointsGwPerId;
	}

	protected Set<String> getManufacturers() {
		return this.manufacturers;
	}

	protected Set<String> getDeviceTypeBytes() {
		return this.deviceTypeBytes;
	}

	protected boolean isDisjunction() {
		return this.isDisjunction;
	}

	protected boolean isNoFilters() {
		return this.noFilters;
	}

	/**
	 * Returns true if the given telegram matches to the filter precondition.
	 * This means that the filters contain the manufacturer and/or the medium
	 * information of the telegram and the tour saves this kind of frame.
	 * 
	 * @param data
	 *            The telegram data.
	 * @return True if the filter is matching.
	 */
	public boolean filterMatches(final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data) {
		boolean result = false;
		final AbstractFrameDesc frameDesc = data.getFrameDescription();

		// Frames that are not M-Bus never pass the filter.
		if (frameDesc instanceof AbstractFrameDescMBus) {
			final AbstractFrameDescMBus frameDescMBus = (AbstractFrameDescMBus) frameDesc;

			// With OR an empty set never matches, so a single non-empty list decides alone. With
			// AND an empty set accepts any value.
			if (this.isDisjunction) {
				// OR-filtered
				result = this.manufacturers.contains(frameDescMBus.getManufacturer())
						|| this.deviceTypeBytes.contains(frameDescMBus.getMediumByte());
			} else {
				// And filtered
				result = (this.manufacturers.isEmpty() || this.manufacturers.contains(frameDescMBus.getManufacturer()))
						&& (this.deviceTypeBytes.isEmpty() || this.deviceTypeBytes.contains(frameDescMBus
								.getMediumByte()));
			}

			// The install check runs after the static check and overrides it: a static install
			// frame is kept only if isSaveFrameInstall is true.
			if (result) {
				// apply matching tour properties
				if (frameDescMBus.getTelegramContentType() == EnumFrameContentType.STATIC) {
					result = this.tour.isSaveFrameStatic();
				}
				if (frameDescMBus.isInstallFrame()) {
					result = this.tour.isSaveFrameInstall();
				}
			}

		}

		return result;
	}

	/**
	 * Returns a {@link MeteringPoint} for the given telegram if a new
	 * {@link MeteringPoint} has to be created or an existing
	 * {@link MeteringPoint} has to be filled further. Returns null if nothing
	 * has to be done for the given telegram.
	 * 
	 * This method tries to retrieve an existing {@link MeteringPoint}.
	 * 
	 * @param mpointValue
	 *            The telegram.
	 * @return The MeteringPoint to fill or null if not needed.
	 */
	@Override
	public MeteringPoint getMeteringPointToFill(
			final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue) {
		MeteringPoint meteringPoint;
		final AbstractFrameDesc frameDescription = mpointValue.getFrameDescription();

		// Telegrams of this type never yield a point, not even for a known device.
		if (frameDescription.getFrameType() == EnumTelegramType.OPEN_METERING_TO_METER) {
			// the frame points to a metering point target
			// that is currently not handled directly ->
			// discard
			meteringPoint = null;
		} else {
			final String meterDeviceId = frameDescription.getMeterId().getUid();
			final Identifiable parent = frameDescription.getMeterId().getParent();
			// Stays null when the meter id has no parent, so only the meter id index is consulted.
			final String gatewayDeviceId = parent == null ? null : parent.getUid();

			synchronized (this.meteringPointsPerId) {
				meteringPoint = getMeteringPointToFillByDeviceIds(meterDeviceId, gatewayDeviceId);
			}

			// The filter and the limit apply only to new points; known devices are filled
			// regardless. Example: mpLimit 10 and a counter of 10 gives null.
			if (meteringPoint == null && (this.noFilters || filterMatches(mpointValue))
					&& this.tour.getMeteringPointCounter() < this.mpLimit) {
				meteringPoint = addNewMeteringPoint(meterDeviceId, gatewayDeviceId);
			}
		}

		return meteringPoint;
	}

	/**
	 * Returns a {@link MeteringPoint} that has to be updated for the given
	 * frame ids or null if no update has to be done.
	 * 
	 * @param meterDeviceIdArg
	 *            The id of the meter device.
	 * @param gatewayDeviceIdArg
	 *            The id of the gateway.
	 * @return The {@link MeteringPoint} that has to be updated for the data or
	 *         null.
	 */
	private MeteringPoint getMeteringPointToFillByDeviceIds(final String meterDeviceIdArg,
			final String gatewayDeviceIdArg) {
		// The meter id is tried first; the gateway lookups are fallbacks.
		MeteringPoint meteringPoint = this.meteringPointsPerId.get(meterDeviceIdArg);

		if (meteringPoint == null) {
			// Without a gateway, the meter id may itself be the gateway of a point created from a
			// device behind it.
			if (StringUtils.isEmpty(gatewayDeviceIdArg)) {
				// try to find an existing metering point by gateway id
				meteringPoint = this.meteringPointsGwPerId.get(meterDeviceIdArg);
			} else {
				// device behind gateway found: try to find an existing metering
				// point by gateway id
				meteringPoint = this.meteringPointsPerId.get(gatewayDeviceIdArg);

				// The point keyed by the gateway id is now keyed by the meter id behind it. The
				// gateway id moves to the gateway index, so later frames from either id find this
				// same point.
				if (meteringPoint != null) {
					// replace metering point id with the gateway id
					this.meteringPointsGwPerId.put(gatewayDeviceIdArg, meteringPoint);
					this.meteringPointsPerId.put(meterDeviceIdArg, meteringPoint);
					this.meteringPointsPerId.remove(gatewayDeviceIdArg);
				}
			}

		}
		return meteringPoint;
	}

	/**
	 * Adds a new {@link MeteringPoint} to the tour entity for the given frame
	 * ids.
	 * 
	 * @param meterDeviceIdArg
	 *            The id of the meter device.
	 * @param gatewayDeviceIdArg
	 *            The gateways id or null.
	 * @return The added metering point.
	 */
	private MeteringPoint addNewMeteringPoint(final String meterDeviceIdArg, final String gatewayDeviceIdArg) {
		// The value returned by the tour's counter becomes the new point's position.
		final MeteringPoint meteringPoint = super.createMeteringPoint(this.tour.getId(),
				this.tour.incrementPointCount());
		meteringPoint.setMeterDeviceId(meterDeviceIdArg);
		this.meteringPointsPerId.put(meterDeviceIdArg, meteringPoint);
		if (StringUtils.isNotEmpty(gatewayDeviceIdArg)) {
			this.meteringPointsGwPerId.put(gatewayDeviceIdArg, meteringPoint);
		}

		return meteringPoint;
	}

	/**
	 * Nothing is removed, so points stay in both indexes.
	 */
	@Override
	public void removeMeteringPoint(final MeteringPoint meteringPoint) {
		// empty implementation
	}
}
