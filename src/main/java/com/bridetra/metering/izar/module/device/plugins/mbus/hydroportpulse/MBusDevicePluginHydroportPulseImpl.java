/*
 * A wired M-Bus device plugin that hands status, device description, view description and the
 * extended link layer straight to the supplied default interpreters, and adds its own handling
 * only in interpretData. There, the default data pass runs first, unless the reading already has a
 * parsing level. Then a wired long frame whose configuration field reports an encryption mode
 * other than NONE is reworked: the main-source measurements are cleared, the format error flag is
 * reset, and the content is parsed again under a zeroed configuration field. Which devices this
 * plugin handles is given by the static filter list that initialize returns.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.hydroportpulse;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.bean.MBusConfigField;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumMBusHeaderType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.HeadInterpreterHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.wired.InterpreterWiredMBus;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class MBusDevicePluginHydroportPulseImpl extends IMBusDevicePluginSPI {

    /**
     * Built once in the static block and wrapped unmodifiable, so every initialize call returns
     * the same read-only instance.
     */
    private static final List<DeviceFilterMBus> SUPPORTED_DEVICES;

    static {
        List<DeviceFilterMBus> support = new LinkedList<>();
        support.add(new DeviceFilterMBus(new HexString(new int[]{36, 35}), new HexString(new int[]{149}), null));
        SUPPORTED_DEVICES = Collections.unmodifiableList(support);
    }

    @Override
    public List<DeviceFilterMBus> initialize() {
        // Callers share this list; any attempt to modify it throws UnsupportedOperationException.
        return SUPPORTED_DEVICES;
    }

    @Override
    public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, ISemanticValue> readingData, 
                                                                                   IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter, 
                                                                                   IInterpretCallable ... callbacks) {
        // Only interpretData adds device-specific logic; this method and the other description
        // methods return whatever the default interpreter produces.
        return defaultInterpreter.interpretStatus(readingData, callbacks);
    }

    @Override
    public <F extends AbstractFrameDescMBus> DeviceDesc interpretDeviceDesc(AbstractReadingData<F, ISemanticValue> readingData, 
                                                                            IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter,
                                                                            IInterpretCallable ... callbacks) {
        return defaultInterpreter.interpretDeviceDesc(readingData, callbacks);
    }

    @Override
    public <F extends AbstractFrameDescMBus> DeviceViewDesc getViewDesc(AbstractReadingData<F, ISemanticValue> readingData, 
                                                                        IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter,
                                                                        IInterpretCallable ... callbacks) {
        return defaultInterpreter.getViewDesc(readingData, callbacks);
    }

    @Override
    public <F extends AbstractFrameDescMBus> AbstractReadingData<F, ISemanticValue> interpretData(AbstractReadingData<F, ISemanticValue> readingData, 
                                                                                                  byte[] inputBuffer, int inputLength, 
                                                                                                  IReadoutDecryptSPI readoutDecryptService, 
                                                                                                  IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter, 
                                                                                                  IInterpretCallable ... callbacks) {
        // When a parsing level is already set, the default pass is skipped, and the check below
        // works on the frame description and measurements the reading already holds.
        if (readingData.getFrameParsingLevel() == null) {
            defaultInterpreter.interpretData(readingData, inputBuffer, inputLength, readoutDecryptService, callbacks);
        }
        // Encrypted wired long frame: drop the parsed values and parse the content again with an empty configuration field
        if (readingData.getFrameDescription().getFrameType() == EnumTelegramType.MBUS_LONG_FRAME &&
            readingData.getFrameDescription() instanceof AbstractFrameDescMBusWired &&
            readingData.getFrameDescription().getConfigurationField() != null &&
            readingData.getFrameDescription().getConfigurationField().getEncryptionMode() != EnumEncryptionMode.NONE) {
            // The map may be absent, hence the null check; clearing it means the re-parse below
            // fills an empty map instead of mixing with values from the first pass.
            Map<Integer, Measurement<ISemanticValue>> measurementsMap = readingData.getMeasurementsMap(readingData.getMainMeasurementSource());
            if (measurementsMap != null) {
                measurementsMap.clear();
            }

            // Reset so that a format error flagged during the first pass does not stay on the
            // re-parsed result.
            readingData.setFrameFormatError(false);
            // Replaces the frame's configuration field; its getSize() is added to the content
            // offsets in both header branches below.
            MBusConfigField eMode0ConfigField = new MBusConfigField(new byte[]{(byte)0, (byte)0}, 0, 0);
            readingData.getFrameDescription().setConfigurationField(eMode0ConfigField);
            byte ciField = readingData.getFrameDescription().getCiField();
            // The header type derived from the CI field picks the offsets; any header type other
            // than SHRT or LONG leaves the measurements cleared with no re-parse.
            EnumMBusHeaderType headerType = HeadInterpreterHelper.getMBusHeaderType(ciField);
            if (headerType == EnumMBusHeaderType.SHRT) {
                // Short header: more than 4 bytes must lie beyond inputLength, and parsing starts
                // at inputLength + 3 + size. For example, with inputLength 20 the buffer needs at
                // least 25 bytes, content starts at 23 plus the size, and byte 21 is passed as the
                // third argument.
                if (inputBuffer.length - inputLength > 4) {
                    InterpreterWiredMBus.parseFrameOmsContent(
                        inputBuffer, inputLength + 3 + eMode0ConfigField.getSize().intValue(),
                        inputBuffer[inputLength + 1], (ReadingData) readingData, readoutDecryptService, ciField, callbacks);
                }
            } else if (headerType == EnumMBusHeaderType.LONG) {
                // Long header: more than 12 bytes beyond inputLength are needed; with inputLength
                // 20 the buffer needs at least 33 bytes, content starts at 31 plus the size, and
                // byte 29 is passed. The ReadingData cast throws ClassCastException for any other
                // reading type.
                if (inputBuffer.length - inputLength > 12) {
                    InterpreterWiredMBus.parseFrameOmsContent(
                        inputBuffer, inputLength + 11 + eMode0ConfigField.getSize().intValue(),
                        inputBuffer[inputLength + 9], (ReadingData) readingData, readoutDecryptService, ciField, callbacks);
                }
            }
        }

        // The same reading object is returned, changed in place.
        return readingData;
    }

    @Override
    public <F extends AbstractFrameDescMBus, S extends ISemanticValue> int interpretExtendedLinkLayer(AbstractReadingData<F, S> readingData, 
                                                                                                      byte[] inputBuffer, int inputLength, int ciPos, 
                                                                                                      IReadoutDecryptSPI readoutDecryptService, 
                                                                                                      IDefaultExtendedLinkLayerInterpreter<S> defaultInterpreter) {
        // Returns the default interpreter's result unchanged.
        return defaultInterpreter.interpretExtendedLinkLayer(readingData, inputBuffer, inputLength, ciPos, readoutDecryptService);
    }
}
