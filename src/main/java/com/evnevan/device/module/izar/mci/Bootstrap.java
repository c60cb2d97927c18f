/*
 * Builds the helper objects this device module works with once its device model has loaded, and
 * registers each with the bootstrap base class, keyed by its class. Most helpers need nothing from
 * the model. The pulse calculator is given the model's RAM data and a fixed set of RAM variable
 * keys, so it can only be created here, after the model exists.
 */
package com.evnevan.device.module.izar.mci;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.common.g4.FullErrorStateMapper;
import com.evnevan.device.module.common.rc.pulse.DueDateHelper;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.izar.mci.util.TelegramCreator;
import com.evnevan.device.module.izar.mci.util.TelegramParser;
import com.evnevan.device.module.izar.mci.util.WriteOperationChangeDetector;

public final class Bootstrap
        extends AbstractBootstrap {

    @Override
    public void onModelLoaded (final IDeviceModel deviceModel) {

        final TelegramCreator telegramCreator = new TelegramCreator();
        super.registerInjectionObjects(TelegramCreator.class, telegramCreator);

        final TelegramParser telegramParser = new TelegramParser();
        super.registerInjectionObjects(TelegramParser.class, telegramParser);

        final WriteOperationChangeDetector changeDetector = new WriteOperationChangeDetector();
        super.registerInjectionObjects(WriteOperationChangeDetector.class, changeDetector);

        final FullErrorStateMapper deviceErrorStateMapper = new FullErrorStateMapper();
        super.registerInjectionObjects(FullErrorStateMapper.class, deviceErrorStateMapper);

        // The cast to DeviceModelImpl throws ClassCastException for any other IDeviceModel
        // implementation. The generic cast is unchecked, so RAM data keyed by another enum would
        // not fail on this line.
        final IGenericRamData<EnumRamVariables> ramData =
                (IGenericRamData<EnumRamVariables>) ((DeviceModelImpl)deviceModel).getRamData();
        
        // The null leaves the argument between UNDERFLOWRATE and MBUS_MEDIUM without a RAM
        // variable.
        final VtCalculator<EnumRamVariables> vtCalculator =
                new VtCalculator<EnumRamVariables>(false, ramData,
                        EnumRamVariables.PULSE_WEIGHT_VIF,
                        EnumRamVariables.NUMERATOR,
                        EnumRamVariables.DENOMINATOR,
                        EnumRamVariables.BACKFLOW_DURATION_PULSES,
                        EnumRamVariables.OVERFLOWRATE,
                        EnumRamVariables.UNDERFLOWRATE,
                        null,
                        EnumRamVariables.MBUS_MEDIUM);
        super.registerInjectionObjects(VtCalculator.class, vtCalculator);

        // The generic type is erased, so this helper is registered under the raw DueDateHelper
        // class.
        final DueDateHelper<EnumRamVariables> dueDateHelper = new DueDateHelper<EnumRamVariables>();
        super.registerInjectionObjects(DueDateHelper.class, dueDateHelper);
    }

}
