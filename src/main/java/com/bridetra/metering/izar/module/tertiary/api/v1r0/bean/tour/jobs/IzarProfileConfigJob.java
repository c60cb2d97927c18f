/*
 * Represents a tour job that applies a predefined configuration profile and reports
 * PROFILE_CONFIGURATION as its intention. The profile is fixed at construction and may be null.
 * EnumPredefinedProfile.matchKey turns a textual profile name into a constant, or throws if no
 * constant matches.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Device job intention: ProfileConfiguration. Configures the device with a predefined profile (job parameter
 * "profileName").
 */
@Keep
public final class IzarProfileConfigJob extends IzarTourJob {

    /**
     * Predefined configuration profiles, named by their constant name in tours.
     * <p>
     * The profiles are not in the tree and no code names one, so no constant is defined yet.
     */
    @Keep
    public enum EnumPredefinedProfile {
        ;

        /**
         * @param key profile name of a job, the constant name in any case
         * @return the profile
         * @throws IllegalArgumentException for null or an unknown name
         */
        public static EnumPredefinedProfile matchKey(final String key) {
            // A null key skips the search and falls through to the exception, so null and unknown
            // names fail the same way.
            if (key != null) {
                for (final EnumPredefinedProfile profile : values()) {
                    // The key is trimmed and compared without regard to case, so " Name " would
                    // match a constant named NAME.
                    if (profile.name().equalsIgnoreCase(key.trim())) {
                        return profile;
                    }
                }
            }
            // The message contains the raw, untrimmed key, or the text null.
            throw new IllegalArgumentException("Unknown predefined profile: " + key);
        }
    }

    private final EnumPredefinedProfile profileName;

    /**
     * @param profileName profile to configure, null when it is not known
     */
    public IzarProfileConfigJob(final EnumPredefinedProfile profileName) {
        this.profileName = profileName;
    }

    /**
     * @return the profile to configure, null when it is not known
     */
    public EnumPredefinedProfile getProfileName() {
        return profileName;
    }

    @Override
    public JobIntention getJobIntention() {
        return JobIntention.PROFILE_CONFIGURATION;
    }
}
