/*
 * Checks that generatePairFile writes both devices into one file under logs/pairing below the path
 * root. The file must hold a header row and one row per device, with each serial number in the
 * column the header names. Each device handle is an anonymous stub whose identification answers
 * from a map.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeviceServiceUiUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The stub gives no scan result: getFoundDevice returns null, and only the identification data
     * is filled in.
     */
    private static IDeviceHandle handle(final Map<EnumDeviceDataKey, String> data) {
        final IDeviceIdentification identification = new IDeviceIdentification() {
            @Override
            public boolean contains(final EnumDeviceDataKey key) {
                return data.containsKey(key);
            }

            @Override
            public String get(final EnumDeviceDataKey key) {
                return data.get(key);
            }
        };
        return new IDeviceHandle() {
            @Override
            public IScanResult<IApplicationLayer> getFoundDevice() {
                return null;
            }

            @Override
            public IDeviceIdentification getDeviceIdentification() {
                return identification;
            }
        };
    }

    @Test
    public void pairFileGetsOneRowPerConfiguredDevice() throws IOException {
        // The root of the PathManager singleton is redirected to the per-test folder so the file
        // lands there. This global setting is not reset afterwards.
        PathManager.INSTANCE.setRootPath(folder.getRoot().getAbsolutePath());

        final Map<EnumDeviceDataKey, String> first = new EnumMap<>(EnumDeviceDataKey.class);
        first.put(EnumDeviceDataKey.SERIAL_NUMBER, "12345678");
        first.put(EnumDeviceDataKey.PRODUCTION_NUMBER, "P-1");
        final Map<EnumDeviceDataKey, String> second = new EnumMap<>(EnumDeviceDataKey.class);
        // The second device has no production number, yet its serial number must still sit in the
        // header's SERIAL_NUMBER column.
        second.put(EnumDeviceDataKey.SERIAL_NUMBER, "87654321");

        DeviceServiceUiUtil.INSTANCE.generatePairFile(handle(first));
        DeviceServiceUiUtil.INSTANCE.generatePairFile(handle(second));

        final File[] files = new File(folder.getRoot(), "logs/pairing").listFiles();
        // Exactly one file must exist, so both calls must have written to the same file.
        assertEquals(1, files.length);
        final List<String> lines = Files.readAllLines(files[0].toPath(), StandardCharsets.UTF_8);
        // Three lines means one header row plus one row for each of the two calls.
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).contains("SERIAL_NUMBER"));
        // A limit of -1 keeps trailing empty fields, so column positions hold even when the last
        // values are blank. The serial column is found by header name, so "A;SERIAL_NUMBER;B"
        // gives index 1.
        final int serialColumn = List.of(lines.get(0).split(";", -1)).indexOf("SERIAL_NUMBER");
        assertEquals("12345678", lines.get(1).split(";", -1)[serialColumn]);
        assertEquals("87654321", lines.get(2).split(";", -1)[serialColumn]);
    }
}
