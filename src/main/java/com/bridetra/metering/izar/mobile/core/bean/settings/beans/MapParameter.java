/*
 * Holds the map and GPS settings for config part MAP and moves them between fields and a
 * Properties object, with load reading and save writing the same key names. The no-argument
 * constructor sets cacheSize to 2 and gpsTracking to true, and the Properties constructor runs it
 * before load so that those values stay whenever load skips a key or gets null. load also moves
 * the download URL prefix forward: an empty value or the old default is replaced by
 * DEFAULT_PREFIX_MAP_DOWNLOAD and written back into the caller's properties. loadGpsStuff fills
 * the four GPS numbers and uses the public constants wherever a key is empty. getDefaultProperties
 * returns an empty set, so every default comes from these code paths instead.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;

import java.util.Properties;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * map settings.
 */
public final class MapParameter extends AbstractConfigParameter {

    /** old default value for {@link #mapDownloadUrlPrefix} */
    private static final String OLD_DEFAULT_PREFIX_MAP_DOWNLOAD = "http://maps.vendor.example/maps/";

    /** default value for {@link #mapDownloadUrlPrefix} */
    public static final String DEFAULT_PREFIX_MAP_DOWNLOAD = "https://maps.vendor.example/maps/";

    /**
     * Key names for the three map mode strings, shared by load and save so both sides read and
     * write the same entries.
     */
    private static final String MAP_SEVERITY_MODE = "mapSeverityMode";

    private static final String MAP_DISPLAY_POSITION_MODE = "mapDisplayPositionMode";

    private static final String MAP_READ_UNREAD_MODE = "mapReadUnreadMode";

    /** default value for {@link #accurancy} */
    public static final int GPS_LOCATION_ACCURANCY = 10;

    /** default value for {@link #refreshInterval} */
    public static final int GPS_LOCATION_REFRESH_INTERVALL = 1000;

    /** default value for {@link #positionThreshold} */
    public static final double GPS_POSITION_TRESHOLD = 0.00001;

    /** default value for {@link #minDistanceMove} */
    public static final double DEFAULT_LOCATION_MIN_DISTANCE_MOVEMENT_IN_METER = 25;

    /**
     * cached maps (size)
     * 
     * @see #setCacheSizeStr(String)
     */
    private int cacheSize;

    public void setAccurancy(final int accurancy) {
        this.accurancy = accurancy;
    }

    public void setCacheSize(final int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setGpsTracking(final boolean gpsTracking) {
        this.gpsTracking = gpsTracking;
    }

    public void setHomeDesc(final String value) {
        this.homeDesc = value;
    }

    public void setHomeLat(final Double value) {
        this.homeLat = value;
    }

    public void setHomeLocation(final String value) {
        this.homeLocation = value;
    }

    public void setHomeLon(final Double value) {
        this.homeLon = value;
    }

    public void setMapDisplayPositionMode(final String value) {
        this.mapDisplayPositionMode = value;
    }

    public void setMapDownloadUrlPrefix(final String value) {
        this.mapDownloadUrlPrefix = value;
    }

    public void setMapReadUnreadMode(final String value) {
        this.mapReadUnreadMode = value;
    }

    public void setMapSeverityMode(final String value) {
        this.mapSeverityMode = value;
    }

    public void setMinDistanceMove(final double minDistanceMove) {
        this.minDistanceMove = minDistanceMove;
    }

    public void setPositionThreshold(final double positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    public void setRefreshInterval(final int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * periodical gps tracking
     */
    private boolean gpsTracking;

    /** download url for the map files of the izarMobile server */
    private String mapDownloadUrlPrefix;

    /** name of the home location */
    private String homeLocation;

    /** description of the home location */
    private String homeDesc;

    /** gps coordinates of the home location */
    private Double homeLat;

    /** gps coordinates of the home location */
    private Double homeLon;

    /** min severity to show */
    private String mapSeverityMode;

    /** display position of notifications */
    private String mapDisplayPositionMode;

    /** make read/unread count */
    private String mapReadUnreadMode;

    /** target accuracy for gps measurement */
    private int accurancy;

    /** target refresh interval for gps measurement */
    private int refreshInterval;

    /** treshold for gps measurement */
    private double positionThreshold;

    /** threshold for gps measurement */
    private double minDistanceMove;

    /**
     * cacheSize 2 is the same value setCacheSizeStr falls back to, and gpsTracking true matches
     * the fallback load passes for that key, so a fresh instance and one loaded from empty
     * properties agree.
     */
    public MapParameter() {
        super(EnumConfigPart.MAP);
        this.cacheSize = 2;
        this.gpsTracking = true;
    }

    /**
     * get the number of cached maps
     * 
     * @return number of cached maps.
     */
    public int getCacheSize() {
        return cacheSize;
    }

    public String getHomeLocation() {
        return homeLocation;
    }

    public String getHomeDesc() {
        return homeDesc;
    }

    public Double getHomeLat() {
        return homeLat;
    }

    public Double getHomeLon() {
        return homeLon;
    }

    /**
     * download url for the map files of the izarMobile server
     * 
     * @return the download url
     */
    public String getMapDownloadUrlPrefix() {
        return mapDownloadUrlPrefix;
    }

    /**
     * periodical gps tracking
     * 
     * @return true if the device position should be tracked
     */
    public boolean isGpsTracking() {
        return gpsTracking;
    }

    public String getMapSeverityMode() {
        return mapSeverityMode;
    }

    public String getMapDisplayPositionMode() {
        return mapDisplayPositionMode;
    }

    public String getMapReadUnreadMode() {
        return mapReadUnreadMode;
    }

    public int getAccurancy() {
        return accurancy;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public double getPositionThreshold() {
        return positionThreshold;
    }

    public double getMinDistanceMove() {
        return minDistanceMove;
    }

    /**
     * this() runs first so the constructor defaults are in place before load overwrites them, and
     * with null properties load does nothing, leaving those defaults.
     */
    public MapParameter(final Properties properties) {
        this();
        load(properties);
    }

    @Override
    public void load(final Properties properties) {
        // With null properties every field keeps its current value.
        if (properties != null) {
            // Goes through setCacheSizeStr, so "4" gives 4 while a missing or non-numeric value
            // such as "abc" gives 2.
            setCacheSizeStr(loadString(properties, "cacheSize"));
            setGpsTracking(loadBoolean(properties, "gpsTracking", true));
            setHomeLocation(loadString(properties, "homeLocation"));
            setHomeDesc(loadString(properties, "homeDesc"));
            // Coordinates are set only when the text is non-empty; otherwise the previous value
            // stays, which is null on a fresh instance. Non-numeric text makes Double.valueOf
            // throw NumberFormatException out of load, after the fields above have already been
            // assigned.
            final String lat = loadString(properties, "homeLat");
            if (StringUtils.isNotEmpty(lat)) {
                setHomeLat(Double.valueOf(lat));
            }
            final String lon = loadString(properties, "homeLon");
            if (StringUtils.isNotEmpty(lon)) {
                setHomeLon(Double.valueOf(lon));
            }
            // try to use new default prefix for old installations
            final String url = loadString(properties, "downloadUrl");
            // Migration step: an empty prefix or the old http default becomes the new default, and
            // saveString writes it into the same properties object, so the caller's properties
            // hold the new prefix without calling save. Any other value is kept as given.
            if (StringUtils.isEmpty(url) || OLD_DEFAULT_PREFIX_MAP_DOWNLOAD.equals(url)) {
                setMapDownloadUrlPrefix(DEFAULT_PREFIX_MAP_DOWNLOAD);
                saveString(properties, "downloadUrl", mapDownloadUrlPrefix == null ? "" : mapDownloadUrlPrefix);
            } else {
                setMapDownloadUrlPrefix(url);
            }
            // The mode strings are stored as raw text with no validation, and a missing key leaves
            // whatever loadString returns.
            mapSeverityMode = loadString(properties, MAP_SEVERITY_MODE);
            mapDisplayPositionMode = loadString(properties, MAP_DISPLAY_POSITION_MODE);
            mapReadUnreadMode = loadString(properties, MAP_READ_UNREAD_MODE);

            // The GPS values are read last, and each one falls back to its constant independently.
            loadGpsStuff(properties);
        }
    }

    /**
     * Public and callable alone. It does not check properties for null the way load does. Each of
     * the four values uses its constant when the string is empty; for example, a missing
     * "posThreshold" gives 0.00001 and a missing "refreshInterval" gives 1000. Integer.parseInt
     * throws NumberFormatException on text such as "10.5" for accurancy or refreshInterval.
     */
    public void loadGpsStuff(final Properties properties) {
        String ac = loadString(properties, "accurancy");
        if (StringUtils.isEmpty(ac)) {
            setAccurancy(GPS_LOCATION_ACCURANCY);
        } else {
            setAccurancy(Integer.parseInt(ac));
        }
        String refInterval = loadString(properties, "refreshInterval");
        if (StringUtils.isEmpty(refInterval)) {
            setRefreshInterval(GPS_LOCATION_REFRESH_INTERVALL);
        } else {
            setRefreshInterval(Integer.parseInt(refInterval));
        }
        String posThreshold = loadString(properties, "posThreshold");
        if (StringUtils.isEmpty(posThreshold)) {
            setPositionThreshold(GPS_POSITION_TRESHOLD);
        } else {
            setPositionThreshold(Double.parseDouble(posThreshold));
        }
        String distance = loadString(properties, "minDistanceMove");
        if (StringUtils.isEmpty(distance)) {
            setMinDistanceMove(DEFAULT_LOCATION_MIN_DISTANCE_MOVEMENT_IN_METER);
        } else {
            setMinDistanceMove(Double.parseDouble(distance));
        }
    }

    /**
     * Uses the same keys as load so a save followed by a load gives back the same values. Null
     * coordinates and a null prefix are written as empty strings; on the next load that leaves the
     * coordinates unset and turns the prefix into the new default.
     */
    @Override
    public void save(final Properties properties) {
        if (properties != null) {
            saveString(properties, "cacheSize", Integer.toString(cacheSize));
            saveBoolean(properties, "gpsTracking", gpsTracking);
            saveString(properties, "homeLocation", homeLocation);
            saveString(properties, "homeDesc", homeDesc);
            saveString(properties, "homeLat", homeLat == null ? "" : homeLat.toString());
            saveString(properties, "homeLon", homeLon == null ? "" : homeLon.toString());
            saveString(properties, "downloadUrl", mapDownloadUrlPrefix == null ? "" : mapDownloadUrlPrefix);
            saveString(properties, MAP_SEVERITY_MODE, mapSeverityMode);
            saveString(properties, MAP_DISPLAY_POSITION_MODE, mapDisplayPositionMode);
            saveString(properties, MAP_READ_UNREAD_MODE, mapReadUnreadMode);
            // Numbers are written with toString so that load's parseInt and parseDouble can read
            // them back.
            saveString(properties, "accurancy", Integer.toString(accurancy));
            saveString(properties, "refreshInterval", Integer.toString(refreshInterval));
            saveString(properties, "posThreshold", Double.toString(positionThreshold));
            saveString(properties, "minDistanceMove", Double.toString(minDistanceMove));

        }
    }

    /**
     * set the number of cached maps
     * 
     * @param value
     *            new number of cached maps.
     */
    public void setCacheSizeStr(final String value) {
        // NumberUtils.toInt gives 2 for null or unparsable text, so cacheSize is always assigned
        // and no exception leaves this setter.
        cacheSize = NumberUtils.toInt(value, 2);
    }

    /**
     * No keys are seeded here; unset values get their defaults from the constructor and the
     * fallbacks in load.
     */
    @Override
    public Properties getDefaultProperties() {
        return new Properties();
    }
}
