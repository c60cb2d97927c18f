/*
 * Identifier in the data concentrator group that also carries an IdentificationInitLetter. The
 * copy constructor passes the source to the Identifier copy constructor and then takes over its
 * letter reference, and duplicate builds on that copy constructor.
 */
package com.bridetra.metering.izar.module.internal.readout.address;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumIdentifiableGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.internal.readout.bean.Identifier;

public class IzarDataConcentratorIdentification extends Identifier {

    /**
     * Not final and not null-checked, so it may be null or be replaced through the setter after
     * construction.
     */
    private IdentificationInitLetter identificationInitLetter;

    public IzarDataConcentratorIdentification(String uid, final IdentificationInitLetter identificationInitLetter) {
        super(EnumIdentifiableGroup.DATA_CONCENTRATOR, uid);
        this.identificationInitLetter = identificationInitLetter;
    }

    public IzarDataConcentratorIdentification(IzarDataConcentratorIdentification izarDataConcentratorIdentification) {
        super(izarDataConcentratorIdentification);
        identificationInitLetter = izarDataConcentratorIdentification.getIdentificationInitLetter();
    }

    @Override
    public Identifiable duplicate() {
        // The duplicate holds the same letter object as the original, not a copy of it.
        return new IzarDataConcentratorIdentification(this);
    }

    public IdentificationInitLetter getIdentificationInitLetter() {
        return identificationInitLetter;
    }

    public void setIdentificationInitLetter(IdentificationInitLetter identificationInitLetter) {
        this.identificationInitLetter = identificationInitLetter;
    }
}
