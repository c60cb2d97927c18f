package com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation;

public final class PasswortDeviceModelGenerator
{
    /**
     * Private constructor
     */
    private PasswortDeviceModelGenerator()
    {
    }

    /**
     * Erzeugt ein passwort anhand des package namens.
     * @param packageName der package name to use
     * @return das generierte passwort
     */
    public static final String generate(final String packageName)
    {
        final StringBuilder buffer = new StringBuilder();
        final int size = packageName.length();
        // Cycles through the package name to fill 47 characters, then appends four fixed numbers.
        // An empty name fails with division by zero.
        for (int i = 0; i < 47; i++)
        {
            buffer.append(packageName.charAt(i % size));
        }
        buffer.append(1739);
        buffer.append(1494);
        buffer.append(5805);
        buffer.append(2352);
        final String result = buffer.toString();
        return result;
    }
}
