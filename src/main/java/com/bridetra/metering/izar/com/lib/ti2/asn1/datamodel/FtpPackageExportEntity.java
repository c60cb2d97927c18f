/*
 * Holds the settings of one FTP package export and turns them into a flat string profile map.
 * Every setter stores its value and then marks the entity dirty. getProfileOwn reads the support
 * flags of the parent, which must be an FtpPackageExportsEntity because it is cast to that type.
 * It writes a key only when the parent supports that feature and the value is set. clearData first
 * runs the superclass reset and then drops the FTP and SFTP fallback references.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumConnectionType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFtpPackageType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
public final class FtpPackageExportEntity extends AbstractFtpExportImportEntity {
   /**
    * The public string constants are the key suffixes that getProfileOwn appends after the dotted
    * entry key.
    */
   public static final String EVENTSOURCE_STRING = "EventSource";
   public static final String DATASOURCE_STRING = "DataSource";
   public static final String PACKAGE_TYPES_STRING = "PackageType";

   public static final String FALLBACK_FTP_STRING = "FallbackFtp";

   // declaration order defines the equals/hashCode order
   private Boolean compressionStatus = Boolean.FALSE;

   private  Boolean encryptionStatus = Boolean.FALSE;

   private FtpServerEntity fallbackFtp;

   private SftpServerEntity fallbackSftp;

   private MqttServerEntity fallbackMqtt;

   private DataSourceEntity dataSource;

   private EventSourceEntity eventSource;

   private EnumFtpPackageType packageType;

   /**
    * The default export version is "2.4" until setExportVersion changes it.
    */
   private String exportVersion = "2.4";

   public final void setPackageType(EnumFtpPackageType packageType) {
      this.packageType = packageType;
      setDirty(true);
   }

   public final void setDataSource(DataSourceEntity datasource) {
      this.dataSource = datasource;
      setDirty(true);
   }

   protected FtpPackageExportEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
      super(parent);
   }

   @Override
   protected Map<String, String> getProfileOwn() {
      // If the parent is not an FtpPackageExportsEntity, this cast throws ClassCastException
      // before any key is written.
      final FtpPackageExportsEntity parent = (FtpPackageExportsEntity) getParent();
      final Map<String, String> ret = new HashMap<>();

      // An unsupported parent yields an empty map, so nothing of this entry reaches the profile.
      if (parent.isSupported()) {
         String key;
         // The entry key is the parent's prefix followed by the index. For example, prefix "E" and
         // index 3 give the key "E3" with the value "3", and then "E3." is the base for sub-keys
         // such as "E3.Delay".
         key = getProfileKeyPrefix(parent) + getIndex();

         ret.put(key, getIndex().toString());

         key += '.';

         if (parent.isSupportsDelay()) {
            ret.put(key + "Delay", Integer.toString(getDelay()));
         }

         if (parent.isSupportsRetries()) {
            ret.put(key + "Retries", Integer.toString(getRetries()));
         }

         if (super.getConnectionType() != null) {
            ret.put(key + "ConnectionType", super.getConnectionType().name());
         }

         // At most one server key is written, and only for the first branch whose connection type
         // matches and whose server is set. A null connection type matches no branch.
         if (parent.isSupportsConnectionTypeFtp() && super.getConnectionType() == EnumConnectionType.FTP && getFtpServer() != null) {
            ret.put(key + "FtpServer", getFtpServer().getIndex().toString());
         } else if (parent.isSupportsConnectionTypeSftp() && super.getConnectionType() == EnumConnectionType.SFTP && getSftpServer() != null) {
            ret.put(key + "SftpServer", getSftpServer().getIndex().toString());
         } else if((super.getConnectionType() == EnumConnectionType.MNG_MESSAGE_BROKER || super.getConnectionType() == EnumConnectionType.PROD_MESSAGE_BROKER)
                    && getMqttServer() != null) {
            ret.put(key + "SftpServer", getMqttServer().getIndex().toString());
         }

         if (getTimer() != null) {
            ret.put(key + "Timer", getTimer().getIndex().toString());
         }

         // The fallback is keyed FallbackFtp for both FTP and SFTP connections, and only when a
         // fallback server of the matching kind is set.
         if (parent.isSupportsFallbackIndex()) {
            if(getConnectionType() == EnumConnectionType.FTP && getFallbackFtp() != null){
               ret.put(key + FALLBACK_FTP_STRING, getFallbackFtp().getIndex().toString());
            }
            else if(getConnectionType() == EnumConnectionType.SFTP && getFallbackSftp() != null){
               ret.put(key + FALLBACK_FTP_STRING, getFallbackSftp().getIndex().toString());
            }

         }

         // package configuration
         if (getPackageType() != null) {
            // The enum's name() is written, so renaming an EnumFtpPackageType constant changes the
            // profile value.
            ret.put(key + PACKAGE_TYPES_STRING, getPackageType().name());
         }

         // The data source wins: the event source is written only when no data source is set, so
         // the two keys never appear together.
         if (dataSource != null) {
            ret.put(key + DATASOURCE_STRING, dataSource.getIndex().toString());
         } else if (eventSource != null) {
            ret.put(key + EVENTSOURCE_STRING, eventSource.getIndex().toString());
         }
      }
      return ret;
   }
   @Override
   public final void clearData() {
      // The superclass reset runs first, and then this class drops its own fallback references.
      super.clearData();
      fallbackFtp = null;
      fallbackSftp = null;
   }

   @Override
   public boolean setMessageResponse2(HyTertiary tertiary) { return false;}

   public final void setFallbackFtp(final FtpServerEntity fallback) {
      this.fallbackFtp = fallback;
      setDirty(true);
   }
   public final void setFallbackSftp(final SftpServerEntity fallback) {
      this.fallbackSftp = fallback;
      setDirty(true);
   }

   public final void setFallbackMqtt(final MqttServerEntity fallback) {
      this.fallbackMqtt = fallback;
      setDirty(true);
   }


    public void setEventSource(EventSourceEntity eventSource) {
        this.eventSource = eventSource;
        setDirty(true);
    }

   public final void setCompressionStatus(final Boolean status){
      this.compressionStatus = status;
      setDirty(true);
   }

   public final void setEncryptionStatus(final Boolean status){
      this.encryptionStatus = status;
      setDirty(true);
   }
    public void setExportVersion(String version) {
        this.exportVersion = version;
        setDirty(true);
    }
}
