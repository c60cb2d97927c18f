/*
 * Holds one interpreted device status: an error code, a read-only set of error flags and a flag
 * that forces an alarm. Equality and hashing look at the error code only, so two instances with
 * the same code but different flags or alarm setting count as equal.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.primary.status;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class DeviceStatusDesc
{

    private final String errorCode;		// Error code

    private final Set<EnumErrorFlag> errorFlags;			// Error flags

    /**
     * True when this status must raise an alarm whatever its flags are; the two-argument
     * constructor sets it to false.
     */
    private final boolean forceAlarm;

    @Override
    public boolean equals(Object o1) {
        if (o1 == this) {
            return true;
        } else if (!(o1 instanceof DeviceStatusDesc)) {
            return false;
        } else {
            DeviceStatusDesc other = (DeviceStatusDesc) o1;
            String this$errorCode = this.getErrorCode();
            String other$errorCode = other.getErrorCode();
            return this$errorCode == null ? other$errorCode == null : this$errorCode.equals(other$errorCode);
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        String $errorCode = this.getErrorCode();
        // For code "E1" the result is 59 + "E1".hashCode(); the 43 branch is not taken on
        // constructed instances, because the constructor rejects a null code.
        result = result * 59 + ($errorCode == null ? 43 : $errorCode.hashCode());
        return result;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public Set<EnumErrorFlag> getErrorFlags() {
        return this.errorFlags;
    }

    public boolean isForceAlarm() {
        return this.forceAlarm;
    }

    public DeviceStatusDesc(String errorCodeArg, Set<EnumErrorFlag> errorFlagsArg) {
        this(errorCodeArg, errorFlagsArg, false);
    }

    public DeviceStatusDesc(String errorCodeArg, Set<EnumErrorFlag> errorFlagsArg, boolean forceAlarm)
    {
        this.forceAlarm = forceAlarm;
        if (errorCodeArg == null)
        {
            throw new IllegalArgumentException("ErrorCode has to be not null !");
        }
        else
        {
            this.errorCode = errorCodeArg;
            // Copies the given flags, treating null as an empty set, and wraps the copy read-only,
            // so neither callers of getErrorFlags nor later changes to the argument can alter it.
            Set<EnumErrorFlag> flags = new HashSet<EnumErrorFlag>();
            if (errorFlagsArg != null)
            {
                flags.addAll(errorFlagsArg);
            }
            this.errorFlags = Collections.<EnumErrorFlag>unmodifiableSet(flags);
        }
    }

}
