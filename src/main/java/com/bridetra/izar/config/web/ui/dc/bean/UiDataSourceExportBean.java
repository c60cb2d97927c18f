package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.EnumExportType;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Export settings for one data source, identified by uuid.
 */
@Keep
public class UiDataSourceExportBean {
   private String uuid;
   private EnumExportType exportType;
   /**
    * The mdp and ddp schedulers are separate strings, and nothing here checks their format.
    */
   private String mdpExportScheduler;
   private String ddpExportScheduler;
   public void setDdpExportScheduler(String ddpExportScheduler) {this.ddpExportScheduler = ddpExportScheduler;}
   public void setExportType(EnumExportType exportType) {this.exportType = exportType;}
   public void setMdpExportScheduler(String mdpExportScheduler) {this.mdpExportScheduler = mdpExportScheduler;   }
   public void setUuid(String uuid) {this.uuid = uuid;}
   /**
    * The no-arg constructor leaves every field null.
    */
   public UiDataSourceExportBean(){}
   public UiDataSourceExportBean(String uuid, EnumExportType exportType, String mdpExportScheduler, String ddpExportScheduler){
       this.uuid=uuid;
       this.exportType=exportType;
       this.mdpExportScheduler=mdpExportScheduler;
       this.ddpExportScheduler=ddpExportScheduler;
   }
   public String getUuid() { return uuid;}
   public EnumExportType getExportType() { return exportType; }
   public String getMdpExportScheduler() { return mdpExportScheduler; }
   public String getDdpExportScheduler() { return ddpExportScheduler; }

}
