/*
 * Holds one text measurement value, tagged with the STRING data type by the parent constructor and
 * optionally given a semantic object. Each constructor chains down to the no-argument one, so the
 * data type is set however the object is built. toString wraps the parent's serialized fields and
 * the value in braces.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.data;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

import thirdparty.org.apache.commons.lang3.StringUtils;

@Keep
public class MeasurementString<S extends ISemanticValue> extends AbstractMeasurementData<S> {

    private String value;

    public MeasurementString() {
        super(EnumDataType.STRING);
    }

    public MeasurementString(String value) {
        this();
        this.value = value;
    }

    public MeasurementString(String value, S semantic) {
        this(value);
        super.setSemantic(semantic);
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{ ");
        super.serializeToStr(sb);
        // A null value prints as an empty string rather than the word null.
        sb.append(",\tvalue=").append(StringUtils.defaultString(this.value));
        sb.append(" }");
        return sb.toString();
    }
}
