package com.evnevan.device.module.hydrus.r4.action;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.hydrus.r4.IRamData;
import com.evnevan.device.module.hydrus.r4.SimpleParameterValues;
import com.evnevan.device.module.hydrus.r4.SimpleRawValues;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The Hydrus R4 configuration write, on a RAM image with one changed byte.
 */
public class WriteConfigurationOperationTest {

    @SuppressWarnings("unchecked")
    private static <T> T proxy(final Class<T> type, final InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
    }

    private static void inject(final Object target, final String name, final Object value) throws ReflectiveOperationException {
        final Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void fieldFlashBlockSkipsItsUnchangedRestIn127ByteSteps() throws Exception {
        // field flash 3072..3301; only its first byte changed, the other 229 bytes are skipped to the block's end
        final IRamData ramData = proxy(IRamData.class, (p, method, args) -> {
            switch (method.getName()) {
            case "readRam":
                return new byte[] { 0x2A };
            case "getModifiedBits":
                return (long) args[0] == 3072 ? (byte) 0xFF : (byte) 0;
            case "retrieveModificationMap":
                return Collections.singletonMap(3072, new byte[] { 0x2A });
            case "getRamVariableOffset":
                return -1L;
            case "isModified":
                return false;
            default:
                throw new UnsupportedOperationException(method.getName());
            }
        });
        final IDeviceRuntimeData<?, ?> runtimeData = proxy(IDeviceRuntimeData.class, (p, method, args) -> false);
        final List<String> sent = new ArrayList<>();
        final IApplicationLayer mainCh = proxy(IApplicationLayer.class, (p, method, args) -> {
            if ("write".equals(method.getName())) {
                sent.add(new HexString((byte[]) args[0]).toString());
                return null;
            }
            return new ReceiveData(new byte[] { (byte) 0xE5 });
        });
        final WriteConfigurationOperation operation = new WriteConfigurationOperation();
        inject(operation, "deviceModel", proxy(IDeviceModel.class, (p, method, args) -> runtimeData));
        inject(operation, "ramData", ramData);
        inject(operation, "deviceServiceUtil", proxy(IDeviceServiceUtil.class, (p, method, args) -> {
            switch ((String) args[1]) {
            case "Ram":
                return new Pair<>(512, 850);
            case "PLEV":
                return new Pair<>(1231, 1232);
            case "FeldFlash":
                return new Pair<>(3072, 3301);
            default:
                return new Pair<>(4096, 4351);
            }
        }));
        final SimpleRawValues rawValues = new SimpleRawValues();
        inject(rawValues, "ramData", ramData);
        inject(operation, "simpleRawValues", rawValues);
        inject(operation, "simpleParameterValues", new SimpleParameterValues());

        operation.specialExecute(new DummyTaskController(), mainCh, false);

        // at 3072 (00 0C): 1 byte 2A, then a skip of 127 (81) and of 102 (9A)
        assertEquals(Collections.singletonList("00FF000C012A819A"), sent);
    }
}
