/*
 * Lists the device modules as enum constants, each holding a package name string set once by the
 * constructor and returned unchanged by getPackageName. The field is final, so the mapping from a
 * constant to its package cannot change at runtime.
 */
package com.bridetra.metering.izar.module.internal.iface.device;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * The device modules (device families) a device model can be created for, each with the package that holds
 * its device model classes and resources. Modules without a device model package in this product have none.
 */
@Keep
public enum EnumDeviceModule {
    /**
     * Some package strings start with another's whole string, e.g. HYDRUS and HYDRUS_R4, or
     * IR_T_EXT_MBUS and IR_T_EXT_MBUS_OMS, so a prefix match on package names could select more
     * than one module.
     */
    ACM_ECO_ELSTER("com.evnevan.device.module.izar.re.acm.eco"),
    AERIUS("com.evnevan.device.module.aerius"),
    CORONA_ER("com.evnevan.device.module.corona.er"),
    /**
     * DUMMY_DEVICE, IZAR_RECEIVER_RDC_PREMIUM and TEST_DEVICE pass null, so any caller of
     * getPackageName must handle null for these three.
     */
    DUMMY_DEVICE(null),
    HYDRUS("com.evnevan.device.module.hydrus"),
    HYDRUS_R4("com.evnevan.device.module.hydrus.r4"),
    HYDRUS_V2("com.evnevan.device.module.hydrus.v2"),
    IR_EXTEND("com.evnevan.device.module.izar.radio.extend"),
    IR_R_ECHELON_V2("com.evnevan.device.module.izar.rec.mbus.ev2"),
    IR_SEGMENT("com.evnevan.device.module.izar.rs"),
    IR_T_EHZ("com.evnevan.device.module.izar.ra.ehz"),
    IR_T_EMSPATVAG("com.evnevan.device.module.izar.ri.emspatvag"),
    IR_T_EXT_LBUS("com.evnevan.device.module.izar.re.lbus"),
    IR_T_EXT_MBUS("com.evnevan.device.module.izar.re.mbus"),
    IR_T_EXT_MBUS_OMS("com.evnevan.device.module.izar.re.mbus.om"),
    IR_T_EXT_SCR("com.evnevan.device.module.izar.re.scr"),
    IR_T_EXT_SCR_OMS("com.evnevan.device.module.izar.re.scr.om"),
    IR_T_EXT_ST("com.evnevan.device.module.izar.re.st.rd"),
    IZAR_MBUS_COMPACT_I("com.evnevan.device.module.izar.mci"),
    IZAR_RADIO_RC_PULSE("com.evnevan.device.module.izar.rc.pulse"),
    IZAR_RADIO_RC_PULSE_G4("com.evnevan.device.module.izar.rc.pulse.g4"),
    IZAR_RECEIVER_RDC_PREMIUM(null),
    RAY("com.evnevan.device.module.ray"),
    RAY_6("com.evnevan.device.module.ray6"),
    SHARKY_775("com.evnevan.device.module.sharky.typ775"),
    SHARKY_775_R4("com.evnevan.device.module.sharky.typ775.r4"),
    TEST_DEVICE(null);

    private final String packageName;

    /**
     * Enum constructors are implicitly private, so only the constants above can supply package
     * names.
     */
    EnumDeviceModule(final String packageName) {
        this.packageName = packageName;
    }

    /**
     * @return the package of the device model classes, or null when the module has none
     */
    public String getPackageName() {
        return this.packageName;
    }
}
