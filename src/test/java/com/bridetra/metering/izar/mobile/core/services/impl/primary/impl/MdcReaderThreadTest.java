package com.bridetra.metering.izar.mobile.core.services.impl.primary.impl;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITwoWayHandler;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskDueDate;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescLora;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

import org.junit.Test;

public class MdcReaderThreadTest {

    /** Commands the MDC fails to send end with a status, and the device's task can be sent again. */
    @Test
    public void failedSendEndsTheTask() throws Exception {
        final List<EnumTwoWayTaskStatus> statuses = new ArrayList<>();
        final MdcReaderThread reader = new MdcReaderThread(new LinkedBlockingQueue<>(), new Semaphore(0), null,
            (task, id, status, progress) -> statuses.add(status), Collections.emptyList(), null, null);
        final Field layer = MdcReaderThread.class.getDeclaredField("applicationLayerMdc");
        layer.setAccessible(true);
        layer.set(reader, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IApplicationlayerMdc.class },
            (proxy, method, args) -> {
                throw new IOException("MDC unreachable");
            }));
        final ReadingData<FrameDescLora, ISemanticValue> data = new ReadingData<>();
        data.setFrameDescription(new FrameDescLora());
        data.getFrameDescription().setMeterId(new IzarEui64("70B3D5FFFE000001"));
        final ITwoWayHandler.TwoWayCommand command = new ITwoWayHandler.TwoWayCommand();
        command.setFrame(new byte[] { 1 });
        command.setTask(new TaskDueDate());
        reader.sendTwoWayCommand(data, Collections.singletonList(command));
        reader.sendTwoWayCommand(data, Collections.singletonList(command));
        assertEquals(Arrays.asList(EnumTwoWayTaskStatus.SEND_COMMAND_TO_MDC_WAITING_RESPONSE, EnumTwoWayTaskStatus.RECEIVED_NOT_ALL_DATA_FROM_MIU,
            EnumTwoWayTaskStatus.SEND_COMMAND_TO_MDC_WAITING_RESPONSE, EnumTwoWayTaskStatus.RECEIVED_NOT_ALL_DATA_FROM_MIU), statuses);
    }
}
