/*
 * Looks up four per-code HexString entries for a KAM program code from the KAM_Codes.properties
 * resource. The single INSTANCE loads the file lazily on the first call into a map keyed by code.
 * Each public getter checks the code with containsProgID, then picks one list position: 0 energy,
 * 1 volume, 2 power, 3 flow.
 */
package com.evnevan.device.module.izar.re.lbus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class KamstrupProgIDManager {
    private static final Logger LOG = LoggerFactory.getLogger(KamstrupProgIDManager.class);

    public static final KamstrupProgIDManager INSTANCE = new KamstrupProgIDManager();

    /**
     * Null until the first successful initialize, and set back to null after a failed one so the
     * next call tries again.
     */
    private Map<Long, List<HexString>>        progids;

    private long getShortProgID(final long progid) {
        // Keeps the last four digits, so 12345 becomes 2345 and a four-digit code stays unchanged.
        return progid % 10000;
    }

    private HexString getVIF(final long progid, final int number) {
        initialize();
        if (containsProgID(progid)) {
            final List<HexString> viflist = progids.get(getShortProgID(progid));
            // Throws if the stored list has fewer than number + 1 entries, so getFlow needs four
            // fields in the property value.
            return viflist.get(number);
        }
        return null;
    }

    private KamstrupProgIDManager() {
        super();
    }

    private void initialize() {
        if (progids == null) {
            progids = new TreeMap<Long, List<HexString>>();
            String resource = "/" + EnumDeviceModule.IR_T_EXT_LBUS.getPackageName().replace('.', '/') + "/profiles/KAM_Codes.properties";
            try {
                try (final InputStream input = this.getClass().getResourceAsStream(resource)) {
                    final Properties properties = new Properties();
                    properties.load(input);
                    final Set<String> keys = properties.stringPropertyNames();
                    for (final String propKey : keys) {
                        // Keys must be numbers. One non-numeric key, or a missing resource that
                        // makes load fail on a null stream, aborts the whole load.
                        final Long longNextKey = Long.parseLong(propKey);
                        final String value = properties.getProperty(propKey);
                        String nextbytes = "";
                        final List<HexString> values = new ArrayList<HexString>(4);
                        for (int i = 0; i < value.length(); i++) {
                            char[] letters = new char[1];
                            letters[0] = value.charAt(i);
                            final String letter = new String(letters);
                            // Values are split at each tab, so A, tab, B, tab, C, tab, D gives
                            // four entries, the last of which is added after the loop.
                            if ("\t".equals(letter)) {
                                values.add(new HexString(nextbytes));
                                nextbytes = "";
                            } else {
                                nextbytes += letter;
                            }
                        }
                        values.add(new HexString(nextbytes));
                        progids.put(longNextKey, values);
                    }
                }
            } catch (Exception ex) {
                LOG.error(ex.getMessage(), ex);
                if (progids != null) {
                    progids.clear();
                    progids = null;
                }
                // The cause is logged and wrapped, and every public method calls initialize, so
                // each one throws until a later load succeeds.
                throw new IllegalStateException("Initialization failed", ex);
            }
        }
    }

    public boolean containsProgID(final long progid) {
        initialize();
        // KAM code with 5 digits, looked up by its last 4 digits
       if ((progid < 100000) && (progid > 9999)) {
            return progids.containsKey(getShortProgID(progid));
        }
        // short KAM code with 4 digits
        else if ((progid < 100000) && (progid > 999)) {
            return progids.containsKey(progid);
        } else {
            // Codes below 1000, negative codes and codes of six or more digits are never found.
            return false;
        }
    }

    public HexString getEnergy(final long progid) {
        return getVIF(progid, 0);
    }

    public HexString getFlow(final long progid) {
        return getVIF(progid, 3);
    }

    public HexString getPower(final long progid) {
        return getVIF(progid, 2);
    }

    public HexString getVolume(final long progid) {
        return getVIF(progid, 1);
    }
}
