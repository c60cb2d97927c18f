/*
 * Holds a device's SSH settings (port, enabled flag, support flags, accepted key types) and its
 * list of authorized keys, each a SystemSshKeyEntity sub-entity with a contiguous index. The state
 * is filled in two ways: setMessageResponse parses a binary SSH response telegram, and
 * setMessageResponse2 reads capabilities and then configuration from a HyTertiary structure.
 * Changing the port, the enabled flag or adding a key marks the entity dirty. While dirty,
 * getOwnMessageSet fills the registered set telegram with the current port, flag and a
 * newline-joined key list. clearData here only resets the dirty flag; the key list is replaced
 * only where super.clearData is called.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumSftpKeyType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.SystemSshGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.SystemSshResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.SystemSshSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthorizedKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthorizedKeys;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigSsh;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigSshCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A Entity representation in the Izar device.
 */
@EqualsAndHashCode(callSuper = true)
public class SystemSshKeysEntity
        extends
        AbstractArrayEntityImpl<SystemSshKeyEntity, ITertiaryTelegram> {

    // data received from the device
    /**
     * The port.
     */
    private int port = 0;

    /**
     * The enabled.
     */
    private boolean enabled = false;

    /**
     * The supported flag.
     */
    private boolean supported = false;

    /**
     * The supported key types.
     */
    private final List<String> supportedKeyTypes
            = new ArrayList<>();

    /**
     * The supports description.
     */
    private boolean supportsDesc = false;

    /**
     * Instantiates a new SSH keys entity.
     */
    public SystemSshKeysEntity(
            final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
        // The get and set telegrams are both registered as features; getOwnMessageSet later picks
        // the set telegram out of the supported features by its type.
        SystemSshGetTelegram ssh = new SystemSshGetTelegram();
        addFeature(new EntityFeature(ssh, false));
        SystemSshSetTelegram dateTime = new SystemSshSetTelegram();
        addFeature(new EntityFeature(dateTime, false));
    }

    public int getPort() {
        return port;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isSupported() {
        return supported;
    }

    public List<String> getSupportedKeyTypes() {
        return supportedKeyTypes;
    }

    public boolean isSupportsDesc() {
        return supportsDesc;
    }

    @Override
    protected final List<ITertiaryTelegram> getOwnMessageSet() {
        List<ITertiaryTelegram> ret
                = new ArrayList<ITertiaryTelegram>();

        // Nothing is sent unless a setter, addNewElement or a configuration load has marked the
        // entity dirty; the list is then empty.
        if (isDirty()) {
            // we have to write

            List<IEntityFeature<ITertiaryTelegram>> features
                    = getSupportedFeatures(1);

            for (IEntityFeature<ITertiaryTelegram> feature : features) {

                ITertiaryTelegram dataTelegram = feature.getDataTelegram();

                // write to device
                if (isDirty()) {
                    if (dataTelegram instanceof SystemSshSetTelegram) {
                        SystemSshSetTelegram systemSshSetTelegram
                                = (SystemSshSetTelegram) dataTelegram;

                        systemSshSetTelegram.setPort(port);
                        systemSshSetTelegram.setEnabled(enabled);

                        StringBuilder sb = new StringBuilder();
                        for (IEntity<ITertiaryTelegram> entity
                                : getSubEntities()) {

                            SystemSshKeyEntity nextSshKeyEntity
                                    = (SystemSshKeyEntity) entity;

                            // Only the two known type names are translated to the device's enum
                            // text; any other type appends nothing, so that line starts with the
                            // space.
                            if ("SSH-DSS".equals(
                                    nextSshKeyEntity.getKeyType())) {
                                sb.append(EnumSftpKeyType.SSH_DSS.toString());
                            } else if ("SSH-RSA".equals(
                                    nextSshKeyEntity.getKeyType())) {
                                sb.append(
                                        EnumSftpKeyType.SSH_RSA
                                                .toString());
                            }
                            // Each key becomes one line of the form "<type> <key>\n". For example,
                            // an RSA key "AAA" followed by a DSS key "BBB" gives "<RSA text>
                            // AAA\n<DSS text> BBB\n", where the type texts come from
                            // EnumSftpKeyType.
                            sb.append(" ")
                                    .append(nextSshKeyEntity.getKey())
                                    .append('\n');
                        }
                        // Carriage returns are stripped from the whole list, so keys holding CRLF
                        // endings still yield plain newline-separated lines.
                        systemSshSetTelegram.setKeys(
                                StringUtils
                                        .replace(sb.toString(),
                                                "\r", ""));

                        ret.add(systemSshSetTelegram);
                    }
                }
            }
        }

        return ret;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        return new HashMap<>();
    }

    @Override
    protected void setProfileOwn(final Map<String, String> profile) {
        //nothing needed, yet
    }

    @Override
    public final boolean setMessageResponse(
            final ITertiaryTelegram telegram) {

        boolean ret = false;

        if (telegram instanceof SystemSshResponseTelegram) {
            SystemSshResponseTelegram systemTimeResponseTelegram
                    = (SystemSshResponseTelegram) telegram;

            port = systemTimeResponseTelegram.getPort();
            enabled = systemTimeResponseTelegram.isEnabled();
            // Any SSH response counts as proof of support, and the two type names handled by the
            // write path are added as supported.
            supported = true;

            supportedKeyTypes.add("SSH-DSS");
            supportedKeyTypes.add("SSH-RSA");
            String keysString = systemTimeResponseTelegram.getKeys();

            // String.split drops trailing empty strings, so a final newline does not produce an
            // extra entry.
            String[] keys = keysString.split("\n");

            // Counts only accepted lines, so key indices stay contiguous: 0, 1, 2 and so on. The
            // array's clearData drops the earlier keys and their indices; this class's own keeps them.
            super.clearData();
            long index = 0;
            for (String keysAndType : keys) {

                String[] keyAndType = keysAndType.split(" ");

                // A line needs at least two space-separated tokens. Blank or one-word lines are
                // skipped without using an index. Only the second token becomes the key; any
                // further tokens are dropped.
                if (keyAndType != null && keyAndType.length > 1) {
                    SystemSshKeyEntity keyEntity
                            = new SystemSshKeyEntity(this);
                    String keyType = keyAndType[0];
                    // A type text that matches neither enum value leaves the entity's key type
                    // unset, but the key itself is still stored.
                    if (EnumSftpKeyType.SSH_DSS.toString()
                            .equals(keyType)) {
                        keyEntity.setKeyType("SSH-DSS");
                    } else if (EnumSftpKeyType.SSH_RSA.toString()
                            .equals(keyType)) {
                        keyEntity.setKeyType("SSH-RSA");
                    }
                    keyEntity.setKey(keyAndType[1]);
                    keyEntity.setIndex(index);

                    addSubEntity(keyEntity);
                    index++;
                }
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Sets port.
     */
    public final void setPort(final int value) {
        // Marking dirty is what makes the next getOwnMessageSet build a set telegram.
        port = value;
        setDirty(true);
    }

    /**
     * Sets enabled.
     */
    public final void setEnabled(final boolean value) {
        enabled = value;
        setDirty(true);
    }

    @Override
    public void clearData() {
        // Only the dirty flag is reset; the port, flags and keys stay, so re-reading a response
        // relies on the explicit super.clearData calls.
        setDirty(false);
    }

    // ######################################################
    // Sub-Entities Logic
    // ######################################################

    /**
     * Sets capabilities.
     */
    public boolean setCapabilities(final HyTertiary tertiary) {

        DmCapabilities capabilites
                = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(
                tertiary,
                DmDeviceDataId.ssh);

        if (capabilites != null) {
            if (capabilites.getSsh() != null) {
                // Support flags are set only when the capabilities carry an SSH section. Its key
                // types are appended to the list, and description support is switched on.
                setFeaturesSupported(true);

                DmConfigSshCapabilities ssh
                        = capabilites.getSsh();
                supportedKeyTypes.addAll(
                        ssh.getKeyTypes().getType());

                supportsDesc = true;
            }
        }

        // supported becomes true whether or not capabilities were found, and the method returns
        // false in every case.
        supported = true;
        return false;
    }

    public boolean setConfiguration(final HyTertiary tertiary) {

        DmDeviceConfiguration deviceConfig
                = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(tertiary);

        boolean result = false;
        if (deviceConfig != null) {
            if (null != deviceConfig.getSsh()) {

                DmConfigSsh configSsh = deviceConfig.getSsh();

                // setEnabled and setPort mark the entity dirty, so a successful configuration load
                // leaves it dirty.
                setEnabled(configSsh.getActive());

                DmAuthorizedKeys authKey = configSsh.getAuthorizedKeys();
                if (null != authKey) {
                    List<DmAuthorizedKey> list = authKey.getAuthorizedKey();

                    // Existing keys are replaced only when an authorized-keys block is present;
                    // otherwise the current list is kept. Indices restart at 0 and follow the list
                    // order.
                    super.clearData();
                    long idx = 0;
                    for (DmAuthorizedKey key : list) {
                        SystemSshKeyEntity keyEntity
                                = new SystemSshKeyEntity(this);

                        keyEntity.setIndex(idx);
                        keyEntity.setKey(key.getKey());
                        keyEntity.setKeyType(key.getType());
                        keyEntity.setDescription(key.getDescription());

                        addSubEntity(keyEntity);

                        idx++;
                    }
                }

                setPort(configSsh.getPort());
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean setMessageResponse2(final HyTertiary tertiary) {

        // The capabilities result is not used; the return value reflects only whether an SSH
        // configuration was found.
        setCapabilities(tertiary);
        return setConfiguration(tertiary);
    }

    @Override
    public SystemSshKeyEntity addNewElement() {

        // The new key has no index, type or key set; the caller fills it in, and the dirty flag
        // queues it for the next write.
        SystemSshKeyEntity entity = new SystemSshKeyEntity(this);

        addSubEntity(entity);
        setDirty(true);

        return entity;
    }
}
