/*
 * Keys for items of device data: name and type, firmware and its parts, manufacturer and medium
 * codes, production and serial numbers, address, user license and role.
 */
package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata;

public enum EnumDeviceDataKey {
    DEVICE_NAME,
    DEVICE_TYPE_KEY,
    FIRMWARE,
    FIRMWARE_MAIN,
    FIRMWARE_PATCH,
    FIRMWARE_SUB,
    GENERATION_HEX,
    MANUFACTURER_HEX,
    MANUFACTURER_LETTERCODE,
    MANUFACTURER_NAME,
    MEDIUM_HEX,
    MEDIUM_NAME,
    PRODUCTION_NUMBER,
    SERIAL_NUMBER,
    SPDE_ADDRESS,
    USER_LICENSE,
    USER_ROLE;
}
