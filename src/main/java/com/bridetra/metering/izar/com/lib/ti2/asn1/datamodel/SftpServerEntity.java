/*
 * Holds one SFTP target's host-key settings on top of the inherited FTP server fields, with the
 * port defaulting to 22 and the key type to SSH_RSA. Each setter marks the entity dirty, so the
 * parent list rebuilds its set telegrams. getProfileOwn writes this server's profile entries under
 * the parent's key prefix plus the index. It writes them only when the parent is supported.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumSftpKeyType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Configuration entity for a single SFTP server target
 */
@Getter
@EqualsAndHashCode(callSuper = true)
public class SftpServerEntity extends AbstractFtpServerEntity {
    public static final String HOSTKEY_STRING = "HostKey";
    public static final String HOSTKEY_CHECKING_ENABLED_STRING = "HostKeyCheckingEnabled";

    private Boolean hostKeyCheckingEnabled;
    private String hostKey;

    /**
     * Used only as the type half of the combined host key string, so a key loaded without a type
     * is still written as SSH_RSA.
     */
    private EnumSftpKeyType sftpKeyType = EnumSftpKeyType.SSH_RSA;

    protected SftpServerEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
        this.setPort(22);
    }


    @Override
    protected Map<String, String> getProfileOwn() {
        SftpServersEntity parent = ((SftpServersEntity) this.getParent());
        Map<String, String> ret = super.fillProfileOwn(parent);
        if(parent.isSupported()){
            // The bare key, for example prefix plus 1 with value "1", is the marker that
            // SftpServersEntity.setProfileOwn looks for before reading the dotted sub-keys.
            String key = getProfileKeyPrefix(parent)+this.getIndex();
            ret.put(key, this.getIndex().toString());
            key += '.';
            // With a null flag, neither the flag nor the host key is written, and reading the
            // profile back treats that as checking disabled.
            if(this.getHostKeyCheckingEnabled() != null) {
                ret.put(key + HOSTKEY_CHECKING_ENABLED_STRING, Boolean.toString(this.getHostKeyCheckingEnabled()));
                if(this.getHostKeyCheckingEnabled()){
                    // Stored as the key type, one space, then the key, which is the two-part form
                    // the parent splits on a single space when reading.
                    final String hostKeyValue = getSftpKeyType().toString()+" "+this.getHostKey();
                    ret.put(key+HOSTKEY_STRING, hostKeyValue);
                }
            }
        }
        return ret;
    }

    public final void setHostKeyCheckingEnabled(final Boolean value) {
        this.hostKeyCheckingEnabled = value;
        this.setDirty(true);
    }

    public final void setHostKey(final String key) {
        this.hostKey = key;
        this.setDirty(true);
    }

    public final void setSftpKeyType(final EnumSftpKeyType type) {
        this.sftpKeyType = type;
        this.setDirty(true);
    }


    @Override
    public boolean setMessageResponse2(HyTertiary tertiary) {
        // Not handled here; the parent list fills its servers from the tertiary document.
        return false;
    }
}
