/*
 * Maps one attribute-only XML element holding a numeric value with its tariff, storage number and
 * unit description, used as an entry of DmMan's values list. @Order writes the nine attributes in
 * its listed sequence rather than field declaration order, so value and tariff come first.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmManValue")
@Namespace(reference = "http://www.metering-vendor.example/")
@Order(
        elements = {

        },
        attributes = {
                "value",
                "tariff",
                "storageNumber",
                "dimensionExtension",
                "dimension",
                "functionField",
                "exponent",
                "unitExtension",
                "unit"
        })
public class DmManValue {

    // storageNumber, dimensionExtension, exponent and unitExtension are optional and stay null
    // when absent; the boxed types keep an absent attribute distinct from zero.
    @Attribute(name = "storageNumber", required = false)
    private Integer storageNumber;

    @Attribute(name = "dimensionExtension", required = false)
    private String dimensionExtension;

    // dimension, functionField, unit, value and tariff are required, so reading fails if any of
    // them is missing.
    @Attribute(name = "dimension", required = true)
    private String dimension;

    @Attribute(name = "functionField", required = true)
    private Integer functionField;

    @Attribute(name = "exponent", required = false)
    private Integer exponent;

    @Attribute(name = "unitExtension", required = false)
    private String unitExtension;

    @Attribute(name = "unit", required = true)
    private String unit;

    @Attribute(name = "value", required = true)
    private Long value;

    @Attribute(name = "tariff", required = true)
    private Integer tariff;

    // Returns null on an object built in code before setValue is called; unboxing that into a long
    // throws NullPointerException.
    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    public Integer getTariff() {
        return tariff;
    }

    public void setTariff(Integer value) {
        this.tariff = value;
    }

    public Integer getStorageNumber() {
        return storageNumber;
    }

    public void setStorageNumber(Integer value) {
        this.storageNumber = value;
    }

    public String getDimensionExtension() {
        return dimensionExtension;
    }

    public void setDimensionExtension(String value) {
        this.dimensionExtension = value;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String value) {
        this.dimension = value;
    }

    public Integer getFunctionField() {
        return functionField;
    }

    public void setFunctionField(Integer value) {
        this.functionField = value;
    }

    // Null when the optional exponent attribute was absent, which is not the same as an exponent
    // of 0.
    public Integer getExponent() {
        return exponent;
    }

    public void setExponent(Integer value) {
        this.exponent = value;
    }

    public String getUnitExtension() {
        return unitExtension;
    }

    public void setUnitExtension(String value) {
        this.unitExtension = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String value) {
        this.unit = value;
    }

}
