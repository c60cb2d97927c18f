package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * 
 * 
 * SPI of the device profiles providing device profile functionalities.
 */
@KeepImplementations
public interface IDeviceProfileSPI {

    /**
     * 
     * 
     * Creates profile from a device configuration. Profiles can be created with all the device
     * parameters (FULL profile) or only with the parameters modified and/or added
     * differently
     * to the default configuration (PARTIAL profile).
     * 
     * @param device
     * @param profileType
     * 
     * @return The profile handle
     * 
     * @see IDeviceProfileStorageSPI
     */
    IDeviceProfileHandle createProfile(IDeviceHandle device, IDeviceProfileHandle.EnumProfileType profileType);

    /**
     * 
     * @param device Device where to apply the profile on.
     * @param profile Profile to apply on the Device.
     * @see #isInProfile(IDeviceHandle, IParameter))
     */
    void applyProfile(IDeviceProfileHandle profile, IDeviceHandle device);

    /**
     * 
     * @param device Device where to apply the profile on.
     * @param profile Profile to apply on the generated device copy.
     * @return A device copy where the profile has been applied on.
     * @see #isInProfile(IDeviceHandle, IParameter))
     */
    Pair<IDeviceHandle, List<IParameter>> applyProfileCopy(IDeviceProfileHandle profile, IDeviceHandle device);

    /**
     * 
     * 
     * Allows to define a profile's creation time in its meta data.
     * 
     * @param profile
     * @param creationTime
     * 
     * @see #setProfileName(IDeviceProfileHandle, String)
     */
    void setProfileCreationTime(IDeviceProfileHandle profile, long creationTime);

    /**
     * 
     * 
     * Allows to define a profile's name in its meta data.
     * 
     * @param profile
     * @param profileName
     * 
     * @see #setProfileCreationTime(IDeviceProfileHandle, long)
     */
    void setProfileName(IDeviceProfileHandle profile, String profileName);

    /**
     * 
     * 
     * Dumps a profile content into a string
     * 
     * @param profile
     * 
     * @return Profile string content
     * 
     * @see #profileFromStream(InputStream, boolean)
     * @see #profileToStream(IDeviceProfileHandle, OutputStream)
     */
    String dumpProfile(IDeviceProfileHandle profile);

    /**
     * 
     * 
     * Reads profile's content from a stream.
     * 
     * @param in
     *            The stream that is read (not closed by this method)
     * @param full
     *            If true parameters not set are not included
     * 
     * @return A profile handle
     * 
     * @see #dumpProfile(IDeviceProfileHandle)
     * @see #profileToStream(IDeviceProfileHandle, OutputStream)
     */
    IDeviceProfileHandle profileFromStream(InputStream in, boolean full);

    /**
     * 
     * 
     * Writes profile's content using an output stream
     * 
     * @param profile
     * @param out
     *            The output stream is not closed by this method
     * 
     * @see #dumpProfile(IDeviceProfileHandle)
     * @see #profileFromStream(InputStream, boolean)
     */
    void profileToStream(IDeviceProfileHandle profile, OutputStream out);

    /**
     * 
     * 
     * Creates an empty profile intended to store RDC readout informations
     * 
     * @return This function is intended to create a profile named RD Configuration. This Profile will store some informations about the current selected Readout configuration.
     * @param readOutParameters Optional parameters for readout configuration
     * @param profileName Optional profile name. If profile name is not in the readOutParameters, the profileName parameter is used
     */
    IDeviceProfileHandle createFullProfileRDC(Map<String, String> readOutParameters, String profileName);

    /**
     * 
     * 
     * Merge two profiles into a single one. If a same parameter is present in both, then the one
     * from the second profile takes precedence.
     * 
     * @param profile1
     * @param profile2
     * 
     * @return A new profile handle
     */
    IDeviceProfileHandle mergeProfiles(IDeviceProfileHandle profile1, IDeviceProfileHandle profile2);

    /**
     * 
     * 
     * Gets if a parameter is part of a given profile (see
     * {@link IParameter#valueEquals(ObjectStringList)} ).
     * 
     * @param profile
     * @param parameter
     * 
     * @return true if is part of the profile
     */
    boolean isInProfile(IDeviceHandle profile, IParameter parameter);

    /**
     * 
     * 
     * Create a new IDeviceHandle from profile, which is applied on the default device of the driver.
     * 
     * @param profile
     * @return Pair of a new IDeviceHandle with the applied profile and returns the list of parameters, which can be applyed by the profile
     * 
     * @see #applyProfile(IDeviceProfileHandle, IDeviceHandle)
     * @see #applyProfileCopy(IDeviceProfileHandle, IDeviceHandle)
     */
    Pair<IDeviceHandle, List<IParameter>> createDeviceFromProfile(IDeviceProfileHandle profile);

}
