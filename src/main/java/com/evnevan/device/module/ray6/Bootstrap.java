package com.evnevan.device.module.ray6;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.evnevan.device.module.ray6.util.TelegramParser;

/**
 * The Bootstrap class extends the AbstractBootstrap class and registers additional
 * utilities which belong to a specific model.
 */
public class Bootstrap extends AbstractBootstrap {

    /**
     * Initializes a TelegramParser when the model is loaded.
     * The TelegramParser is registered as an additional utility to be injected.
     * @param deviceModel the device model
     */
    @Override
    public void onModelLoaded(final IDeviceModel deviceModel) {

        // A new parser is created on every model load, so no parser is shared between loaded
        // models.
        TelegramParser telegramParser = new TelegramParser();

        // Registered under TelegramParser.class, the type that the operations' injected parser
        // fields declare.
        registerInjectionObjects(TelegramParser.class, telegramParser);
    }
}
