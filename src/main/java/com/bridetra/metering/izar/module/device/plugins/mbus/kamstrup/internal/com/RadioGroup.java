/*
 * Holds a fixed list of radio packages and finds one by its number, failing with a plugin
 * exception when none matches.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com;

import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupDevicePluginException;

import java.util.Arrays;
import java.util.List;

/**
 * The radio packages that one communication module can send, chosen by the radio package digit of
 * the configuration number.
 */
public class RadioGroup {

    private final List<RadioPackage> radioPackages;

    public RadioGroup(final RadioPackage... radioPackages) {
        // Arrays.asList wraps the varargs array as a fixed-size list, so packages can't be added
        // or removed later.
        this.radioPackages = Arrays.asList(radioPackages);
    }

    public RadioPackage getRadioPackage(final int radioPackageNumber) throws KamstrupDevicePluginException {
        for (final RadioPackage radioPackage : radioPackages) {
            // If several packages share a number, the first in constructor order wins.
            if (radioPackage.getRadioPackageNumber() == radioPackageNumber) {
                return radioPackage;
            }
        }
        throw new KamstrupDevicePluginException("There is no radio package " + radioPackageNumber + " in the radio group");
    }
}
