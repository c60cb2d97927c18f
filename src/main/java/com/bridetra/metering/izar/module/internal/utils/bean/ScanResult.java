/*
 * Holds what one device scan reported: the optical head, the protocol layer, identification and
 * version strings, a device status, the live application layer and the raw telegram. The
 * constructor sets every field once, and the getters return them unchanged. equals and hashCode
 * use the same eleven descriptive fields and leave out deviceStatus, applicationLayer and
 * rawtelegram. disconnect ends the scan's use of the application layer by releasing it.
 */
package com.bridetra.metering.izar.module.internal.utils.bean;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.EnumOpticalHead;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * implementation of {@link IScanResult}.
 *
 * @param <L>
 *            the type of the liveAppLayer
 */
@SuppressWarnings("PMD.TooManyFields")
public final class ScanResult<L extends IApplicationLayer> implements IScanResult<L> { // NOPMD

    private final EnumOpticalHead opticalHead;
    private final EnumProtocolLayer protocolLayer;
    private final String generation;
    private final String radioModuleType;
    private final String manufacturer;
    private final String mainVersion;
    private final String subVersion;
    private final String patchVersion;
    private final String serialNumber;
    private final String medium;
    private final String fabricationNumber;
    /**
     * Not part of equals or hashCode, so two scans that differ only in status compare equal.
     */
    private final String deviceStatus;
    /**
     * The live layer that disconnect releases; it is left out of equality, so a released and an
     * unreleased result can still be equal.
     */
    private final L applicationLayer;
    /**
     * Left out of equality as well; it is only shown by toString and returned by its getter.
     */
    private final HexString rawtelegram;

    //CHECKSTYLE.OFF: ParameterNumberCheck
    public ScanResult(final EnumOpticalHead opticalHead, final EnumProtocolLayer protocolLayer, final String generation, final String radioModuleType, final String manufacturer,
            final String mainVersion, final String subVersion, final String patchVersion, final String serialNumber, final String medium, final String fabricationNumber,
            final String deviceStatus, final L applicationLayer, final HexString rawtelegram) {
        // References are stored exactly as passed, with no null checks and no copies; any argument
        // may be null.
        this.opticalHead = opticalHead;
        this.protocolLayer = protocolLayer;
        this.generation = generation;
        this.radioModuleType = radioModuleType;
        this.manufacturer = manufacturer;
        this.mainVersion = mainVersion;
        this.subVersion = subVersion;
        this.patchVersion = patchVersion;
        this.serialNumber = serialNumber;
        this.medium = medium;
        this.fabricationNumber = fabricationNumber;
        this.deviceStatus = deviceStatus;
        this.applicationLayer = applicationLayer;
        this.rawtelegram = rawtelegram;
    }
	//CHECKSTYLE.ON: ParameterNumberCheck
    
    //CHECKSTYLE.OFF: MagicNumber

    @Override
    public String toString() {
        // CHECKSTYLE_OFF: LineLengthCheck
        return "ScanResult(opticalHead=" + getOpticalHead() + ", protocolLayer=" + getProtocolLayer() + ", generation=" + getGeneration() + ", radioModuleType=" + getRadioModuleType()
                + ", manufacturer=" + getManufacturer() + ", mainVersion=" + getMainVersion() + ", subVersion=" + getSubVersion() + ", patchVersion=" + getPatchVersion() + ", serialNumber="
                + getSerialNumber() + ", medium=" + getMedium() + ", fabricationNumber=" + getFabricationNumber() + ", deviceStatus=" + getDeviceStatus() + ", applicationLayer="
                + getApplicationLayer() + ", rawtelegram=" + getRawtelegram() + ")";
        // CHECKSTYLE_ON LineLengthCheck
    }

    @Override
    public EnumOpticalHead getOpticalHead() {
        return opticalHead;
    }

    @Override
    public EnumProtocolLayer getProtocolLayer() {
        return protocolLayer;
    }

    @Override
    public String getGeneration() {
        return generation;
    }

    @Override
    public String getRadioModuleType() {
        return radioModuleType;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getMainVersion() {
        return mainVersion;
    }

    @Override
    public String getSubVersion() {
        return subVersion;
    }

    @Override
    public String getPatchVersion() {
        return patchVersion;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String getMedium() {
        return medium;
    }

    @Override
    public String getFabricationNumber() {
        return fabricationNumber;
    }

    @Override
    public String getDeviceStatus() {
        return deviceStatus;
    }

    @Override
    public L getApplicationLayer() {
        // Returns the same layer object that disconnect releases, so a caller holding it after
        // disconnect holds a released layer.
        return applicationLayer;
    }

    @Override
    public HexString getRawtelegram() {
        // Returns the stored HexString itself rather than a copy.
        return rawtelegram;
    }

    @Override
    public String getGenerationOrRadioModuleType() {
        // StringUtils.isNotBlank treats null, empty and whitespace-only text as absent. For
        // example, radioModuleType "  " with generation "G3" yields "G3", and if both are blank
        // the result is null.
        return StringUtils.isNotBlank(radioModuleType) ? radioModuleType : StringUtils.isNotBlank(generation) ? generation : null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same eleven fields that equals checks, with a null
        // field adding 0. This keeps equal objects hashing equally, so instances work as HashMap
        // or HashSet keys.
        final int prime = 31;
        int result = 1;
        result = prime * result + (fabricationNumber == null ? 0 : fabricationNumber.hashCode());
        result = prime * result + (generation == null ? 0 : generation.hashCode());
        result = prime * result + (mainVersion == null ? 0 : mainVersion.hashCode());
        result = prime * result + (manufacturer == null ? 0 : manufacturer.hashCode());
        result = prime * result + (medium == null ? 0 : medium.hashCode());
        result = prime * result + (opticalHead == null ? 0 : opticalHead.hashCode());
        result = prime * result + (patchVersion == null ? 0 : patchVersion.hashCode());
        result = prime * result + (protocolLayer == null ? 0 : protocolLayer.hashCode());
        result = prime * result + (radioModuleType == null ? 0 : radioModuleType.hashCode());
        result = prime * result + (serialNumber == null ? 0 : serialNumber.hashCode());
        result = prime * result + (subVersion == null ? 0 : subVersion.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity shortcut, which also makes an object equal to itself when some fields are null.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match; since generics are erased, ScanResult instances with different
        // layer types are compared on their fields alone.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ScanResult<?> other = (ScanResult<?>) obj;
        // Each string field follows the same null-safe pattern: two nulls match, one null against
        // a value fails, and otherwise String.equals decides.
        if (fabricationNumber == null) {
            if (other.fabricationNumber != null) {
                return false;
            }
        } else if (!fabricationNumber.equals(other.fabricationNumber)) {
            return false;
        }
        if (generation == null) {
            if (other.generation != null) {
                return false;
            }
        } else if (!generation.equals(other.generation)) {
            return false;
        }
        if (mainVersion == null) {
            if (other.mainVersion != null) {
                return false;
            }
        } else if (!mainVersion.equals(other.mainVersion)) {
            return false;
        }
        if (manufacturer == null) {
            if (other.manufacturer != null) {
                return false;
            }
        } else if (!manufacturer.equals(other.manufacturer)) {
            return false;
        }
        if (medium == null) {
            if (other.medium != null) {
                return false;
            }
        } else if (!medium.equals(other.medium)) {
            return false;
        }
        // The enum fields are compared by reference, which is enough because each enum constant is
        // a single instance; two nulls also match.
        if (opticalHead != other.opticalHead) {
            return false;
        }
        if (patchVersion == null) {
            if (other.patchVersion != null) {
                return false;
            }
        } else if (!patchVersion.equals(other.patchVersion)) {
            return false;
        }
        if (protocolLayer != other.protocolLayer) {
            return false;
        }
        if (radioModuleType == null) {
            if (other.radioModuleType != null) {
                return false;
            }
        } else if (!radioModuleType.equals(other.radioModuleType)) {
            return false;
        }
        if (serialNumber == null) {
            if (other.serialNumber != null) {
                return false;
            }
        } else if (!serialNumber.equals(other.serialNumber)) {
            return false;
        }
        if (subVersion == null) {
            if (other.subVersion != null) {
                return false;
            }
        } else if (!subVersion.equals(other.subVersion)) {
            return false;
        }
        // Reached only when all eleven compared fields match; status, application layer and raw
        // telegram are never consulted.
        return true;
    }

    //CHECKSTYLE.ON: MagicNumber

    @Override
    public void disconnect() {
        // Reads the layer through the getter and skips release when none was supplied. Calling
        // disconnect twice calls release twice, so how repeat calls behave depends on the layer's
        // own release.
        L appLayer = getApplicationLayer();
        if (appLayer != null) {
            appLayer.release();
        }
    }
}
