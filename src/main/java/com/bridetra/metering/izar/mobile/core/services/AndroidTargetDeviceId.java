/*
 * Holds this device's identifier, read from SharedPreferences on construction and rewritten by
 * saveToPrefs, which keeps a supplied id or makes a random one prefixed with S. Both getters
 * return the same field, and checkDeviceId compares against it.
 */
package com.bridetra.metering.izar.mobile.core.services;

import android.content.SharedPreferences;

import com.bridetra.metering.izar.mobile.core.bean.common.ITargetDeviceId;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class AndroidTargetDeviceId implements ITargetDeviceId
{
    private static final Logger LOG = LoggerFactory.getLogger(AndroidTargetDeviceId.class);

    private static final String PREF_UNIQUE_ID = "BRIDETRA_METERING_DEVICE_ID";

    /**
     * Stays empty when no preferences are given, and becomes null when the preferences hold no
     * stored id.
     */
    private String deviceId = "";

    private final SharedPreferences sharedPrefs;

    public AndroidTargetDeviceId(final SharedPreferences sharedPrefs)
    {
        this.sharedPrefs = sharedPrefs;
        if (this.sharedPrefs != null)
        {
            this.deviceId = sharedPrefs.getString(PREF_UNIQUE_ID, null);
        }
    }

    public void saveToPrefs(final String deviceIdParam)
    {
        // A null or empty id, or the text Not found, is replaced with a newly generated random id.
        if (StringUtils.isEmpty(deviceIdParam) || "Not found".equals(deviceIdParam))
        {
            this.deviceId = generateRandomUid();

            LOG.warn("A really new device ID is created. Please check if this still match the registered one. Otherwise tour exchange can cause problems!!!");
        } else
        {
            this.deviceId = deviceIdParam;
        }

        // Stores it in the preferences
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(PREF_UNIQUE_ID, this.deviceId);
        // commit writes synchronously, so the id is stored before the log line.
        editor.commit();

        LOG.info("Generate new device id: {}.", deviceId);
    }

    private String generateRandomUid()
    {
        final UUID uuid = UUID.randomUUID();

        // Multiplies the two UUID halves and reduces the product modulo 0xFFFFFFFFFFFF. The
        // product may overflow and be negative, and % keeps that sign, but only the low 48 bits
        // are read below.
        final long result = uuid.getLeastSignificantBits() * uuid.getMostSignificantBits() % 0xFFFFFFFFFFFFL;
        final byte buffer[] = new byte[6];

        // Bytes are taken least significant first, so a result of 0x123456789ABC gives BC, 9A, 78,
        // 56, 34, 12.
        buffer[0] = (byte) (result & 0xFF);
        buffer[1] = (byte) ((result >> 8) & 0xFF);
        buffer[2] = (byte) ((result >> 16) & 0xFF);
        buffer[3] = (byte) ((result >> 24) & 0xFF);
        buffer[4] = (byte) ((result >> 32) & 0xFF);
        buffer[5] = (byte) ((result >> 40) & 0xFF);

        // Sets the field as well as returning it, and saveToPrefs then assigns the same value
        // again.
        this.deviceId = 'S' + HexString.getString(buffer);
        return this.deviceId;
    }

    @Override
    public String getDeviceIdHumanReadable()
    {
        return deviceId;
    }

    @Override
    public boolean checkDeviceId(final String address)
    {
        // Case-insensitive. Two nulls match, while a null and a non-null do not.
        return StringUtils.equalsIgnoreCase(this.deviceId, address);
    }

    @Override
    public String getDeviceId()
    {
        return this.deviceId;
    }
}
