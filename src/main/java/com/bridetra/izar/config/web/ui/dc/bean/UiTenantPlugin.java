package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.TertiaryFeatures;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.LinkedList;
import java.util.List;

/**
 * Describes one tenant plugin and the configuration steps it offers.
 */
@Keep
public class UiTenantPlugin {
    private String uid;
    private String name;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int priority;
    private String description;
    /**
     * Starts as an empty list, but setConfigSteps and the full constructor can replace it with
     * null.
     */
    private List<ConfigStepHeader> configSteps = new LinkedList<>();
    private String embeddedSvgIcon;
    private TertiaryFeatures features;

    public void setConfigSteps(List<ConfigStepHeader> configSteps) {this.configSteps = configSteps;}
    public void setDescription(String description) {this.description = description;}
    public void setEmbeddedSvgIcon(String embeddedSvgIcon) {this.embeddedSvgIcon = embeddedSvgIcon;    }
    public void setFeatures(TertiaryFeatures features) {this.features = features;}
    public void setName(String name) {this.name = name;    }
    public void setPriority(int priority) {     this.priority = priority;    }
    public void setUid(String uid) {this.uid = uid; }
    
    public UiTenantPlugin(){}
    
    public UiTenantPlugin(String uid, String name, int priority, String description, List<ConfigStepHeader> configSteps, String embeddedSvgIcon, TertiaryFeatures features){
        this.uid=uid;
        this.name=name;
        this.priority=priority;
        this.description=description;
        this.configSteps=configSteps;
        this.embeddedSvgIcon=embeddedSvgIcon;
        this.features=features;
    }

    public String getUid() { return uid; }
    public String getName() { return name; }
    public int getPriority() { return priority; }
    public String getDescription() { return description; }
    public List<ConfigStepHeader> getConfigSteps() { return configSteps; }
    public String getEmbeddedSvgIcon() { return embeddedSvgIcon; }
    public TertiaryFeatures getFeatures() { return features; }
    
    @Keep
    public static class ConfigStepHeader {
        private String uid;
        private String name;
        private String description;
        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
        /**
         * All fields stay null after the no-arg constructor.
         */
        public ConfigStepHeader(){}
        public ConfigStepHeader(String uid, String name, String description){
            this.uid=uid;
            this.name=name;
            this.description=description;
        }

        public String getUid() {return uid;        }
        public String getName() {        return name;    }
        public String getDescription() {       return description;    }
    }
}
