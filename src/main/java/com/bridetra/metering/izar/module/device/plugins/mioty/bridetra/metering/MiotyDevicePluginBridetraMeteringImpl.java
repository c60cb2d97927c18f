/*
 * Plugs mioty devices into the readout pipeline. It decodes each endpoint EUI into a meter name,
 * medium and serial number, picks a decoder for the payload, and hands matching devices to an OMS
 * application-layer parser. The constructor loads classpath property files once, and their
 * contents back the name lookup and the set of prefixes that need the OMS layer. determineStatus
 * and postHeadParsing both read the address format from the top three bits of EUI byte 3 and act
 * only on format 0, where the first five bytes form the lookup prefix. interpretData routes the
 * payload either to a lazily created M-Bus raw interpreter or to the supplied default interpreter.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.bridetra.metering;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRaw;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

public final class MiotyDevicePluginBridetraMeteringImpl extends
		IMiotyDevicePluginSPI {

	private static final Logger LOG = LoggerFactory.getLogger(MiotyDevicePluginBridetraMeteringImpl.class); 
	//
	// Constants
	//
	private static final List<IMiotyDevicePluginSPI.DeviceFilterMioty> SUPPORTED_DEVICES = Collections.singletonList(
			new IMiotyDevicePluginSPI.DeviceFilterMioty("94A40C", null));
	/**
	 * Maps the five-bit device type group from the EUI to a medium; groups without an entry, such
	 * as 7, fall back to OTHER in determineStatus.
	 */
	private static final Map<Integer, EnumDeviceCategory> CAT_MAP;
	static {
		final Map<Integer, EnumDeviceCategory> map = new HashMap<>();
		map.put(1, EnumDeviceCategory.POWER);
		map.put(2, EnumDeviceCategory.GAS);
		map.put(3, EnumDeviceCategory.WATER);
		map.put(4, EnumDeviceCategory.HEAT);
		map.put(5, EnumDeviceCategory.WEATHER);
		map.put(6, EnumDeviceCategory.POSITIONING);
		map.put(10, EnumDeviceCategory.OTHER);
		CAT_MAP = Collections.unmodifiableMap(map);
	}

	/**
	 * Created on first use by initMbusInterpretationService rather than in the constructor, and
	 * stays null if that creation fails.
	 */
	private IInterpretMBusRaw interpretMBus;
	/**
	 * Five-byte hex prefixes, taken from the property keys of the OMS file; the values in that
	 * file are never read.
	 */
	private final Set<String> appLayerOms = new HashSet<>();
	/**
	 * Keyed by the five-byte hex prefix of the EUI; a prefix with no entry gives a null meter
	 * name.
	 */
	private final Properties deviceName = new Properties();
	private final Properties deviceAlarms;

	public MiotyDevicePluginBridetraMeteringImpl() {


		// An IOException here is logged and leaves these properties empty, so the plugin is still
		// constructed.
		try(final InputStream in = this.getClass().getResourceAsStream("/com/bridetra/metering/izar/module/device/plugins/mioty/bridetra/metering/device-name.properties")) {
			this.deviceName.load(in);
		} catch (final IOException ex) {
			LOG.error("Cannot read the device name definition", ex);
		}

		this.deviceAlarms = new Properties();
		try(final InputStream in = this.getClass().getResourceAsStream("/com/bridetra/metering/izar/module/device/plugins/mioty/bridetra/metering/device-alarms.properties")) {
			this.deviceAlarms.load(in);
		} catch (final IOException ex) {
			LOG.error("Cannot read the device alarms definition", ex);
		}

		//There exists a limited list of devices which OMS tags needs to be taken in account
		try(final InputStream in = this.getClass().getResourceAsStream("/com/bridetra/metering/izar/module/device/plugins/mioty/bridetra/metering/device-OMS.properties")) {
			final Properties props = new Properties();
			props.load(in);
			// Only the keys matter, because postHeadParsing tests membership with contains.
			this.appLayerOms.addAll(props.stringPropertyNames());
		} catch (final IOException ex) {
			LOG.error("Cannot read the device alarms definition", ex);
		}
	}

	/**
	 * Fetches the interpreter only while the field is null, so later calls reuse the first
	 * instance.
	 */
	private void initMbusInterpretationService(){
		if(this.interpretMBus == null){
			try {
				this.interpretMBus = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretMBusRaw();
			} catch (final Exception ex) {
				LOG.error("cannot instantiate the M-Bus interpretation service", ex);
			}
		}
	}


	@Override
	public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(
			final AbstractReadingData<F, ISemanticValue> data,
			final AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter,
			final IInterpretCallable... callables) {
		// Nothing is ever added, so the caller always gets an empty list; the real effect of this
		// method is filling in the frame description.
		final List<DeviceErrorDesc> result = new LinkedList<>();

		final F frameDescription = data.getFrameDescription();
		final EUI64 epEui = frameDescription.getEpEui();
		final byte[] byteArray = epEui.getAsHexString().getByteArray();
		// Takes the top three bits of byte 3: 0x23 gives 0x20 >> 5 = 1 and is skipped, while 0x03
		// gives 0, and its low bits give group 3, which maps to WATER.
		final int addressFormat = (byteArray[3] & 0xe0) >> 5;

		if(addressFormat == 0) {
			// lower 5 bits of byte 3 give the device type group, the last 3 bytes the serial number
			final int deviceTypeGroup = byteArray[3] & 0x1f;
			// Builds a big-endian 24-bit serial from bytes 5 to 7, so bytes 00 01 02 give 65536 +
			// 256 + 2 = 65794. The 0xff masks stop bytes above 0x7F from sign-extending.
			final int serialNumber = ((byteArray[5] & 0xff) << 16) + ((byteArray[6] & 0xff) << 8) + (byteArray[7] & 0xff);
			// The prefix spans bytes 0 to 4, including byte 3 with its format and group bits, so
			// it is the same key that postHeadParsing builds.
			final byte[] prefixBytes = new byte[5];
			prefixBytes[0] = byteArray[0];
			prefixBytes[1] = byteArray[1];
			prefixBytes[2] = byteArray[2];
			prefixBytes[3] = byteArray[3];
			prefixBytes[4] = byteArray[4];
			final String devPrefix = HexString.getString(prefixBytes);
			frameDescription.setMeterName(this.deviceName.getProperty(devPrefix));
			final EnumDeviceCategory cat = CAT_MAP.get(deviceTypeGroup);
			frameDescription.setDeviceMedium(cat == null ? EnumDeviceCategory.OTHER : cat);
			frameDescription.setMeterDeviceNumber(Integer.toString(serialNumber));
		}
		else {
			LOG.debug("address format {} not support for device {}", addressFormat, epEui);
		}

		return result;
	}

	@Override
	public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(
			final AbstractReadingData<F, ISemanticValue> data,
			final IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter,
			final IInterpretCallable... callables) {

		// Follows the wrapped chain to the innermost reading and takes the manufacturer from
		// there; the medium comes from the outer frame, where determineStatus writes it.
		AbstractReadingData<?, ?> wrapper = data;
		while (wrapper.hasWrapped()) {
			wrapper = wrapper.getWrapped();
		}

		final DeviceDesc result = new DeviceDesc();
		result.setManufacturerName(wrapper.getFrameDescription().getManufacturerName());
		result.setDeviceMedium(data.getFrameDescription().getDeviceMedium());

		return result;
	}

	@Override
	public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(
			final AbstractReadingData<F, ISemanticValue> data,
			final IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> getter,
			final IInterpretCallable... callables) {
		// Delegates entirely to the supplied default getter.
		return getter.getViewDesc(data, callables);
	}

	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
			final AbstractReadingData<F, ISemanticValue> data, final byte[] rawData,
			final int fPort, final IReadoutDecryptSPI spi,
			final IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter,
			final IInterpretCallable... callables) {

		// Null or empty raw data skips all decoding and returns the data unchanged.
		if(ArrayUtils.isNotEmpty(rawData)){
			final Integer mpfByte = data.getFrameDescription().getMpfByte();
			// The null check comes first because unboxing a null Integer in the comparison would
			// throw. An MPF of 0x81 sends the payload to the M-Bus raw interpreter whatever the
			// device.
			if(mpfByte != null && mpfByte == 0x81){
				initMbusInterpretationService();
				this.interpretMBus.interpretRawVdbData(rawData, data);
				return data;
			}
			
			final F frameDescription = data.getFrameDescription();
			final EUI64 epEui = frameDescription.getEpEui();
			
			// Takes the first ten characters of the UID; StringUtils.substring returns a shorter
			// string if the UID is shorter.
			final String deviceId = StringUtils.substring(epEui.getUid(), 0, 10);
			// The two listed prefixes are decoded as raw M-Bus data, and every other device goes
			// to the caller's default interpreter.
			switch (deviceId) {
				case "94A40C0500":
				case "94A40C0501":
					initMbusInterpretationService();
					this.interpretMBus.interpretRawVdbData(rawData, data);
				break;
				default:
					interpreter.interpretData(data, rawData, fPort, spi, callables);
				break;
			}
		}
		return data;
	}

	@Override
	public List<IMiotyDevicePluginSPI.DeviceFilterMioty> initialize() {
		// Collections.singletonList is immutable, so callers cannot alter the shared filter list.
		return SUPPORTED_DEVICES;
	}

	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(
			AbstractReadingData<F, ISemanticValue> data, final byte[] rawData,
			final int fPort, final Map<String, IMiotyDevicePluginSPI.IMiotyAppLayerParser> appLayers,
			final IReadoutDecryptSPI spi,
			final IInterpretCallable... callables) {

		// Without a decrypt SPI this method does nothing and returns the data as it was.
		if(spi != null) {
			final F frameDescription = data.getFrameDescription();
			final EUI64 epEui = frameDescription.getEpEui();
			// if the device requires OMS application layer check the device prefix
			final byte[] byteArray = epEui.getAsHexString().getByteArray();
			final int addressFormat = (byteArray[3] & 0xe0) >> 5;

			String devPrefix;
			if(addressFormat == 0) {
				final byte[] prefixBytes = new byte[5];
				prefixBytes[0] = byteArray[0];
				prefixBytes[1] = byteArray[1];
				prefixBytes[2] = byteArray[2];
				prefixBytes[3] = byteArray[3];
				prefixBytes[4] = byteArray[4];
				devPrefix = HexString.getString(prefixBytes); 				
			}
			else {
				// Non-zero address formats have no five-byte prefix to look up.
				devPrefix = StringUtils.EMPTY;
			}

			if (this.appLayerOms.contains(devPrefix)) {
				final Integer mpfByte = frameDescription.getMpfByte();
				final IMiotyAppLayerParser omsInterpreter = appLayers.get("OMS");
				//if MPF not set the OMS interpreter will take care of the data 
				if(mpfByte == null && omsInterpreter != null){
					omsInterpreter.interpretData((byte)-1,  data, rawData, fPort, spi, callables);
				}
			}
		}

		return data;
	}

}
