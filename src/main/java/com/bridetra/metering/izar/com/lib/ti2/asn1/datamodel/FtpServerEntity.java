/*
 * Represents one FTP server entry, with port 21 and passive mode (modeActive false) as defaults.
 * getProfileOwn starts from the map built by the superclass's fillProfileOwn and adds the entry
 * key, the active-mode flag and an optional proxy reference. The proxy key is written only when
 * the root's ProxyServersEntity is supported, supports the type-2 FTP proxy, and a proxy is set.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
public class FtpServerEntity extends AbstractFtpServerEntity {
   public static final String PROXY_TYPE2_FTP_STRING = "ProxyServerType2Ftp";
   public static final String MODE_ACTIVE_STRING = "ModeActive";

   private Boolean modeActive = Boolean.FALSE;

   private ProxyServerEntity proxyServerType2FtpUah;

   protected FtpServerEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
      super(parent);
      // The port is set in the constructor, so every new entry starts on port 21 unless setPort is
      // called again.
      setPort(21);
   }

   @Override
   protected Map<String, String> getProfileOwn() {
      final FtpServersEntity parent = (FtpServersEntity) getParent();
      Map<String, String> ret;
      // The superclass fills the shared server keys first; the keys put below are added to the
      // same map and replace any equal key.
      ret = super.fillProfileOwn(parent);

      // When the parent is unsupported, only what fillProfileOwn returned is handed back.
      if (parent.isSupported()) {
         String key;
         key = getProfileKeyPrefix(parent) + getIndex();

         ret.put(key, getIndex().toString());

         key += '.';
         // modeActive starts as FALSE and its setter takes a primitive, so through the setter
         // shown here the unboxing never meets null.
         ret.put(key + MODE_ACTIVE_STRING, Boolean.toString(getModeActive()));

         // getRoot() is cast to RootEntity, so an entity tree with a different root type throws
         // ClassCastException here.
         final ProxyServersEntity proxyServers = ((RootEntity) getRoot()).getProxyServersEntity();
         if (proxyServers.isSupported()) {
            if(proxyServers.isSupportsProxyServerType2FtpUah()) {
               final ProxyServerEntity proxy = getProxyServerType2FtpUah();
               if (proxy != null) {
                  ret.put(key + PROXY_TYPE2_FTP_STRING, proxy.getIndex().toString());
               }
            }
         }
      }
      return ret;
   }

   @Override
   public boolean setMessageResponse2(HyTertiary tertiary) {
      return false;
   }
   public void setModeActive(boolean value) {
      this.modeActive = value;
      setDirty(true);
   }
   public final void setProxyServerType2FtpUah(final ProxyServerEntity proxytype2ftpuah) {
      this.proxyServerType2FtpUah = proxytype2ftpuah;
      setDirty(true);
   }
}
