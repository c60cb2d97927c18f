package com.evnevan.device.module.action;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractDeviceCommonOperation;

public class ReadMeasurementOperation extends AbstractDeviceCommonOperation {

    /**
     * No meter data is read. The monitor always gets UNSUPPORTED_OPERATION and the method returns
     * without throwing, so callers see that result only through the monitor.
     */
    @Override
    public void execute(ITaskController monitor) throws DeviceException {
        // TODO hier den Meter durchlesen, bis die Zählerwerte alle Fehlerfrei gelesen wurden. Erst dann
        // Configfailed setzen, wenn die Zählerwerte nicht gelesen werden konnten. Wenn dieser Schritt fehlt, ist das
        // entlesen
        // der Zählerwerte nicht unbedingt sichergestellt.
        monitor.setErrorMessage(EnumDeviceErrorMessage.UNSUPPORTED_OPERATION);
        monitor.setDone();
    }

}
