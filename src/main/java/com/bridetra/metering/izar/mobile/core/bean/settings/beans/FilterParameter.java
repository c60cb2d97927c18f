/*
 * Holds the device filter settings and moves them to and from a Properties set: media names,
 * manufacturer names, device type bytes derived from the media, and the water-or-SA and
 * disjunction switches. load splits the comma-joined "allMedia" and "allManufacturer" strings into
 * lists, and for each medium it asks IzarSystemDefinitionProvider for that category's device type
 * bytes. save joins the two lists back with commas. deviceTypeBytes is never saved, so after a
 * save and a load it always reflects the stored media, not a list handed to setDeviceTypeBytes.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class FilterParameter extends AbstractConfigParameter {

    /**
     * Bytes of medium for filter
     */
    private List<String> deviceTypeBytes = new ArrayList<>();

    /**
     * Manufacturer for filter
     */
    private List<String> manufacturer = new ArrayList<>();

    /**
     * Media for filter
     */
    private List<String> media = new ArrayList<>();

    /**
     * Switch to apply water or SA meters for filter
     */
    private boolean waterOrSAPenabled;

    /**
     * Disjunction for filter
     */
    private boolean disjunction = true;

    /**
     * Sets deviceTypBytes for filter
     * @param pDeviceTypeBytes
     */
    public void setDeviceTypeBytes(final List<String> pDeviceTypeBytes) {
        deviceTypeBytes = pDeviceTypeBytes;
    }

    /**
     * Sets disjunction for filter
     * @param pDisjunction
     */
    public void setDisjunction(final boolean pDisjunction) {
        disjunction = pDisjunction;
    }

    /**
     * Sets manufacturer for filter
     * @param pManufacturer
     */
    public void setManufacturer(final List<String> pManufacturer) {
        manufacturer = pManufacturer;
    }

    /**
     * Sets media for filter
     * @param pMedia
     */
    public void setMedia(final List<String> pMedia) {
        media = pMedia;
    }

    /**
     * Sets water or SA enabled or disabled for filter
     * @param pWaterOrSAenabled
     */
    public void setWaterOrSAPenabled(final boolean pWaterOrSAenabled) {
        waterOrSAPenabled = pWaterOrSAenabled;
    }

    /**
     * Constructor
     */
    public FilterParameter() {
        super(EnumConfigPart.FILTER);
    }

    /**
     * @return the media
     */
    public List<String> getMedia() {
        return media;
    }

    /**
     * @return the deviceTypeBytes
     */
    public List<String> getDeviceTypeBytes() {
        return deviceTypeBytes;
    }

    /**
     * @return the manufacturer
     */
    public List<String> getManufacturer() {
        return manufacturer;
    }

    /**
     * @return true switch for filter water or SA true
     */
    public boolean isWaterOrSAPenabled() {
        return waterOrSAPenabled;
    }

    /**
     * @return true switch for filter disjunction true
     */
    public boolean isDisjunction() {
        return disjunction;
    }

    @Override
    public Properties getDefaultProperties() {
        // create new properties
        final Properties defaultProperties = new Properties();
        return defaultProperties;

    }

    /**
     * Checks if filter parameter is empty
     * @return boolean true if no filter items set
     */
    public boolean isEmtpy() {
        // Only media and manufacturer count. A filter with just a switch set, or with bytes given
        // only through setDeviceTypeBytes, still reports empty. After load, empty media also means
        // empty deviceTypeBytes, because those bytes come only from the media.
        return media.isEmpty() && manufacturer.isEmpty();
    }
 
    /**
     * Constructor
     * @param pProperties - Properties
     */
    public FilterParameter(final Properties pProperties) {
        this();
        load(pProperties);
    }

    @Override
    public void load(final Properties pProperties) {
        if (pProperties != null) {
            // The two lists are cleared in place, so a list passed in through setMedia or
            // setManufacturer is emptied as well. deviceTypeBytes is replaced by a fresh list
            // instead, which leaves any list given to setDeviceTypeBytes untouched.
            manufacturer.clear();
            media.clear();
            deviceTypeBytes = new ArrayList<>();

            final String allMedia = loadString(pProperties, "allMedia");

            if (!allMedia.isEmpty()) {
                // Each entry must be the exact name of an EnumDeviceCategory constant. split does
                // no trimming, and Enum.valueOf throws IllegalArgumentException for an unknown
                // name or one with a stray space, which ends the load with manufacturer still
                // empty. For "A,B", media becomes [A, B] and deviceTypeBytes holds A's bytes
                // followed by B's.
                for (String medium : allMedia.split(",")) {
                    media.add(medium);
                    deviceTypeBytes.addAll(IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeBytesToGeneralMedium(EnumDeviceCategory.valueOf(medium)));
                }
            }

            final String allManufacturer = loadString(pProperties, "allManufacturer");
            if (!allManufacturer.isEmpty()) {
                for (String production : allManufacturer.split(",")) {
                    manufacturer.add(production);
                }
            }
            // The key is "waterSAPenabled", not the field name; save writes the same key.
            waterOrSAPenabled = loadBoolean(pProperties, "waterSAPenabled");
            // A missing key yields true, matching the field's initial value.
            disjunction = loadBoolean(pProperties, "disjunction", true);
        }
    }

    @Override
    public void save(Properties pPr) {
        if (pPr != null) {
            saveBoolean(pPr, "waterSAPenabled", waterOrSAPenabled);
            // StringUtils.join turns an empty list into an empty string, which load's isEmpty
            // check turns back into an empty list, so empty lists survive a round trip.
            saveString(pPr, "allMedia", StringUtils.join(media, ',') );
            saveString(pPr, "allManufacturer", StringUtils.join(manufacturer, ','));
            saveBoolean(pPr, "disjunction", disjunction);
        }
    }
}
