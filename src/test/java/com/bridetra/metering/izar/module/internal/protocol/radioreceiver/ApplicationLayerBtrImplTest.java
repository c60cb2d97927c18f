package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerBtr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusRadio;
import com.bridetra.metering.izar.module.internal.readout.bean.MBusConfigField;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.osintegration.android.BluetoothPeers;
import com.bridetra.metering.izar.module.osintegration.android.ShadowPeeredBluetoothDevice;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.MBusInterpretPluginManager;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.utils.AddressHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Radio reading behind the licence checks: the receiver layer reads the frames of the receiver stand-in at the
 * Bluetooth address of the settings (as PrimaryReaderThread sets them); each is interpreted as the radio
 * interpreter does past its checks (header, then the data below the INTERPRET_OMS check) with the meters' keys.
 */
@RunWith(FxRobolectricTestRunner.class)
@Config(shadows = ShadowPeeredBluetoothDevice.class)
public class ApplicationLayerBtrImplTest {

    private static final String ADDRESS = "00:11:22:33:44:66";
    private static final byte[] KEY = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };

    @After
    public void tearDown() {
        BluetoothPeers.unregister(ADDRESS);
    }

    private static ReadingData<FrameDescMBusRadio, ISemanticValue> interpret(final RawMessage message, final List<byte[]> keys) {
        final byte[] t = message.getRawFrame();
        final ReadingData<FrameDescMBusRadio, ISemanticValue> data = new ReadingData<>();
        data.setRawMessage(message);
        final FrameDescMBusRadio desc = new FrameDescMBusRadio();
        desc.setLField(t[0]);
        desc.setCField(t[1]);
        desc.setMField(t, 2, 2);
        desc.setAFieldSecondaryAddress(t, 4, 6);
        desc.setCiField(t[10]);
        desc.setManufacturer(Manufacturer.extractManufacturer(t, 2));
        data.setFrameDescription(desc);
        AddressHelper.parseOmsAddress(desc);
        final MBusConfigField configField = new MBusConfigField(t, 13, -1);
        desc.setConfigurationField(configField);
        desc.setAccessNo(t[11]);
        desc.setErrorFlagBytes(HexString.getString(new byte[] { t[12] }));
        desc.setTelegramContentType(configField.getConentType());
        desc.setFrameType(EnumTelegramType.OPEN_METERING_SHORT);
        MBusInterpretPluginManager.INSTANCE.interpretData(data, t, 13 + configField.getSize(), new ReadoutDecryptImplV1R0(keys, keys));
        return data;
    }

    @Test
    public void framesOfTheReceiverAreReadAndInterpreted() throws Exception {
        BluetoothPeers.register(ADDRESS, new BtrStandIn("IZAR BTR", Arrays.asList(new BtrStandIn.Meter("ABC", 12345678L, 1, 0x07, 123456L, null, 80),
            new BtrStandIn.Meter("ABC", 87654321L, 1, 0x07, 4711L, KEY, 60)), 200));
        BluetoothAdapter.getDefaultAdapter().enable();
        final ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
        settings.setPhysicalAddress(ADDRESS);
        settings.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
        settings.setProtocolLayer(EnumProtocolLayer.BTR);
        settings.setCommunicationLayer(EnumCommunicationLayer.NONE);
        settings.setBufferSize(2048);
        final IApplicationLayerBtr layer = PrimaryModuleService.INSTANCE.getConnectionFactoryService().createAppLayer(IApplicationLayerBtr.class, null, settings);
        layer.reserve(settings);
        final Map<Integer, RawMessage> byId = new TreeMap<>();
        try {
            for (int i = 0; (i < 100) && (byId.size() < 2); i++) {
                for (final RawMessage message : layer.getTelegrams()) {
                    byId.put(message.getRawFrame()[7] & 0xFF, message);
                }
            }
        } finally {
            layer.release();
        }
        final RawMessage plain = byId.get(0x12);
        final RawMessage encrypted = byId.get(0x87);
        assertEquals(80, plain.getReceptionQualityIndicator().getValue());
        assertTrue(interpret(plain, Collections.emptyList()).toStringHumanReadable().contains("value=123.456m³"));
        assertTrue(interpret(encrypted, Collections.singletonList(KEY)).toStringHumanReadable().contains("value=4.711m³"));
        assertEquals(EnumParsingLevel.HEAD_NOKEY, interpret(encrypted, Collections.singletonList(new byte[16])).getFrameParsingLevel());
    }
}
