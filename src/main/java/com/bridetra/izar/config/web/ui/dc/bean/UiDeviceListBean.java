package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.izar.config.web.ui.common.bean.IJsonSerializable;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionPot;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.ReceivedDevice;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Paged device list for one data source. Gson serializes the whole bean by reflection, so field
 * names are the JSON keys.
 */
@Keep
public class UiDeviceListBean implements IJsonSerializable {
    private final Map<EnumTransmissionPot, String> translations;
    private String dataSourceUid;
    /**
     * ts and countTotal are primitives and always serialize. The Integer paging fields and
     * countFiltered are dropped from the JSON when null.
     */
    private long ts;
    private int countTotal;
    private String searchQuery;
    private Integer pageId;
    private Integer recordPerPage;
    private Integer countFiltered;
    private final List<ReceivedDevice> devices;
    
    public void setCountFiltered(Integer countFiltered) {this.countFiltered = countFiltered;    }
    public void setCountTotal(int countTotal) { this.countTotal = countTotal; }
    public void setDataSourceUid(String dataSourceUid) { this.dataSourceUid = dataSourceUid; }
    public void setPageId(Integer pageId) { this.pageId = pageId; }
    public void setRecordPerPage(Integer recordPerPage) { this.recordPerPage = recordPerPage; }
    public void setSearchQuery(String searchQuery) { this.searchQuery = searchQuery;    }
    public void setTs(long ts) { this.ts = ts; }
    
    
    public UiDeviceListBean() {
        this.translations = new EnumMap<>(EnumTransmissionPot.class); 
        this.devices = new LinkedList<>();
    }
    public UiDeviceListBean(final String dataSourceUid, final long ts, 
            final int countTotal, final String searchQuery, final Integer pageId, final Integer recordPerPage, final Integer countFiltered) {
        this.translations = new EnumMap<>(EnumTransmissionPot.class);
        this.devices = new LinkedList<>();
        this.dataSourceUid = dataSourceUid;
        this.ts = ts;
        this.countTotal = countTotal;
        this.searchQuery = searchQuery;
        this.pageId = pageId;
        this.recordPerPage = recordPerPage;
        this.countFiltered = countFiltered;
    }
    

    public Map<EnumTransmissionPot, String> getTranslations() {return this.translations;  }
    public String getDataSourceUid() {    return dataSourceUid;   }    
    public long getTs() {        return ts;    }
    public List<ReceivedDevice> getDevices() {  return devices;    }
    public int getCountTotal() { return countTotal; }
    public String getSearchQuery() {return searchQuery; }
    public Integer getPageId() {return pageId; }
    public Integer getRecordPerPage() { return recordPerPage;    }
    public Integer getCountFiltered() { return countFiltered; }

    @Override
    public JsonElement toJSon() { 
        // Allows NaN and infinite float values to serialize. Without it, Gson throws
        // IllegalArgumentException on them.
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").serializeSpecialFloatingPointValues().create();
        // Serializes the whole bean, including translations and devices.
        return gson.toJsonTree(this);
    }
}
