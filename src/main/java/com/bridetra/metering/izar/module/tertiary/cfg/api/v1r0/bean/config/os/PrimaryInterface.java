package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumModuleType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Contains the information to describe a primary interface.
 */
@Keep
public final class PrimaryInterface {

    /** The telegram type of this primary. (see constant description) */
    private EnumModuleType type;
    /** A less constraint {@link PrimaryInterface#type} value. */
    private String typeDesc;

    /**
     * The telegram type of this primary. (see constant description). <br/>
     * This type corresponds to the type of the underlying technology of the interface.
     */
    private EnumTransmissionType trType;

    /** A less constraint {@link PrimaryInterface#trType} value. */
    private String trTypeDesc;

    /** This encoding types manage by this interface. */
    private final Set<EnumTransmissionEncoding> trEncoding = new HashSet<>();

    /** A less constraint {@link PrimaryInterface#trEncoding} value. */
    private final Set<String> trEncodingDesc = new HashSet<>();

    /** The UID of the interface (N/A for the radio). */
    private String uid;

    /** Is the master also a radio master. */
    private boolean radio;

    /** Is it bi-directional or only uni-directional (N/A for the radio). */
    private boolean twoWay;

    /** This interface maximum base frequency supported (N/A for others). */
    private int baseFrequence;

    /** This interface DL bands supported (N/A for others). */
    private List<PrimaryDlBand> dlBands;

    /**
     * @param baseFrequence
     *            the baseFrequence to set
     */
    public void setBaseFrequence(final int baseFrequence) {
        this.baseFrequence = baseFrequence;
    }

    /**
     * @param dlBands
     *            the dlBands to set
     */
    public void setDlBands(final List<PrimaryDlBand> dlBands) {
        // The list is stored as given. getDlBands returns null until it is set, unlike the
        // encoding sets, which are never null.
        this.dlBands = dlBands;
    }

    /**
     * @param radio
     *            the radio to set
     */
    public void setRadio(final boolean radio) {
        this.radio = radio;
    }

    /**
     * @param trType
     *            the trType to set
     */
    public void setTrType(final EnumTransmissionType trType) {
        this.trType = trType;
    }

    /**
     * @param trTypeDesc
     *            the trTypeDesc to set
     */
    public void setTrTypeDesc(final String trTypeDesc) {
        this.trTypeDesc = trTypeDesc;
    }

    /**
     * @param twoWay
     *            the twoWay to set
     */
    public void setTwoWay(final boolean twoWay) {
        this.twoWay = twoWay;
    }

    /**
     * @param typeDesc
     *            the typeDesc to set
     */
    public void setTypeDesc(final String typeDesc) {
        this.typeDesc = typeDesc;
    }

    /**
     * @param uid
     *            the uid to set
     */
    public void setUid(final String uid) {
        this.uid = uid;
    }

    public PrimaryInterface() {
    }

    /**
     * Define the PrimaryInterface
     *
     * @param primaryType
     *            The core master type
     * @param typeDescription
     *            The description of the master
     * @param transmissionPrimaryType
     *            The transmission type
     * @param transmissionPrimaryTypeDescription
     *            The description of the transmission type
     * @param uid
     *            The UID of the master (used for network communication)
     * @param isRemooveMaster
     *            A flag to say that this master is a radio master or not
     * @param isBidirectionnal
     *            A flag to say that this master is bi-directional or not
     * @param baseFrequency
     *            The master base frequency
     * @param dlBandsList
     *            The list of DL band for this master
     */
    public PrimaryInterface(final EnumModuleType primaryType, final String typeDescription,
            final EnumTransmissionType transmissionPrimaryType, final String transmissionPrimaryTypeDescription,
            final String uid, final boolean isRemooveMaster, final boolean isBidirectionnal,
            final int baseFrequency,
            final List<PrimaryDlBand> dlBandsList) {
        // This constructor assigns type directly instead of going through setType. trType and the
        // descriptions come from the arguments, and both encoding sets stay empty.
        this.type = primaryType;
        this.typeDesc = typeDescription;
        this.trType = transmissionPrimaryType;
        this.trTypeDesc = transmissionPrimaryTypeDescription;
        this.uid = uid;
        // isRemooveMaster fills the radio flag.
        this.radio = isRemooveMaster;
        this.twoWay = isBidirectionnal;
        this.baseFrequence = baseFrequency;
        this.dlBands = dlBandsList;
    }

    /**
     * @return the type
     */
    public EnumModuleType getType() {
        return this.type;
    }

    /**
     * @return the typeDesc
     */
    public String getTypeDesc() {
        return this.typeDesc;
    }

    /**
     * @return the trType
     */
    public EnumTransmissionType getTrType() {
        return this.trType;
    }

    /**
     * Define the PrimaryInterface
     *
     * @param primaryType
     *            The core master type
     * @param uid
     *            The UID of the master (used for network communication)
     * @param isRemooveMaster
     *            A flag to say that this master is a radio master or not
     * @param isBidirectionnal
     *            A flag to say that this master is bi-directional or not
     */
    public PrimaryInterface(final EnumModuleType primaryType, final String uid, final boolean isRemooveMaster,
            final boolean isBidirectionnal) {
        // This goes through setType, so, unlike the longer constructor, it fills trType, the
        // descriptions and the encodings from the enum. dlBands stays null and baseFrequence stays
        // 0.
        this.setType(primaryType);
        this.uid = uid;
        this.radio = isRemooveMaster;
        this.twoWay = isBidirectionnal;
    }

    /**
     * Return this interface managed encodings
     */
    public Set<EnumTransmissionEncoding> getTrEncoding() {
        // This returns the live final set. Caller edits change this interface and are replaced by
        // the next non-null setType.
        return this.trEncoding;
    }

    /**
     * Return this interface managed encodings descriptions
     */
    public Set<String> getTrEncodingDesc() {
        return this.trEncodingDesc;
    }

    /**
     * @return the trTypeDesc
     */
    public String getTrTypeDesc() {
        return this.trTypeDesc;
    }

    /**
     * @return the uid
     */
    public String getUid() {
        return this.uid;
    }

    /**
     * @return the radio
     */
    public boolean isRadio() {
        return this.radio;
    }

    /**
     * @return the twoWay
     */
    public boolean isTwoWay() {
        return this.twoWay;
    }

    /**
     * @return the baseFrequence
     */
    public int getBaseFrequence() {
        return this.baseFrequence;
    }

    /**
     * @return the dlBands
     */
    public List<PrimaryDlBand> getDlBands() {
        return this.dlBands;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(final EnumModuleType type) {
        // Setting a non-null type also overwrites trType, trTypeDesc, typeDesc and both encoding
        // sets from the enum. Values set earlier through their own setters are lost, so call those
        // setters after setType to override the derived values.
        this.type = type;
        // A null type leaves every derived field as it was, so the transmission and encoding
        // values of the previous type remain.
        if (type != null) {
            this.trType = type.getSupportedType();
            this.trTypeDesc = type.getSupportedType().getDescription();
            this.typeDesc = type.getDescription();
            // The sets are cleared before refilling so that encodings from a previously set type
            // do not linger. The sets are final and handed out by the getters, so holders of them
            // see this change.
            this.trEncoding.clear();
            this.trEncoding.addAll(type.getEncodings());
            this.trEncodingDesc.clear();
            for (final EnumTransmissionEncoding enc : type.getEncodings()) {
                final String desc = enc.getDescription();
                // Null or empty descriptions are skipped, and the set drops duplicates, so
                // trEncodingDesc can hold fewer entries than trEncoding.
                if (StringUtils.isNotEmpty(desc)) {
                    this.trEncodingDesc.add(desc);
                }
            }

        }
    }
}
