/*
 * Keeps one static registry of configuration services keyed by schema and fills it once, when the
 * class loads, with the V2R5 and V2R3 services and, if it can be loaded by reflection, the ASN.1
 * service. Both lookup methods check the license on every call and expose the registry only when
 * it validates and grants the tertiary configuration feature. Because the map is static, reset
 * affects every instance, and nothing refills it afterwards.
 */
package com.bridetra.metering.izar.dc.cfg;

import com.bridetra.metering.izar.dc.cfg.xml.v2r3.XmlV2R3DcConfigServiceImpl;
import com.bridetra.metering.izar.dc.cfg.xml.v2r5.XmlV2R5DcConfigServiceImpl;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.ITertiaryConfigSPI;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IDcConfigService;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Implementierung der Entry Point für die Tertiär-Konfigurationen.</p><p>
 * Es werden die Implementierungen der Konfigurationsmöglichkeiten für V2R3, V2R5
 * und ASN.1 in diese Klasse geladen.</p>
 */
public final class TertiaryConfigImpl implements ITertiaryConfigSPI {
  private static final Logger                            LOG           = LoggerFactory.getLogger(TertiaryConfigImpl.class);
  private static final Map<EnumTi2Schema, IDcConfigService> SRV_IMPL = new EnumMap<>(EnumTi2Schema.class);

  static {
    // A later registration for the same schema replaces an earlier one, so the order of these
    // calls decides which service wins a shared key.
    register(XmlV2R5DcConfigServiceImpl.INSTANCE);
    register(XmlV2R3DcConfigServiceImpl.INSTANCE);
    try {
      // Reflection lets this class run without the ASN.1 module; any exception here (class or
      // public field missing, wrong type) leaves the registry unchanged and is logged only at
      // debug level.
      final Class<?> asn1 = Class.forName("com.bridetra.metering.izar.dc.cfg.asn1.Asn1DcConfigServiceImpl");
      final Field asn1Instance = asn1.getField("INSTANCE");
      register((IDcConfigService)asn1Instance.get(null));
    }
    catch (final Exception e) {
      LOG.debug("No ASN.1 found...", e);
    }
  }

  /**
   * Index-Map leeren.
   */
  public static void reset() {
    // The static block never runs again, so after this call both lookups find nothing until the
    // class is reloaded.
    SRV_IMPL.clear();
  }
  
  private static void register(final IDcConfigService service) {
    if (service != null) {
      // The key comes from the service itself; null services are skipped.
      SRV_IMPL.put(service.geTi2Schema(), service);
    }
  }

  public TertiaryConfigImpl() {
    super();
  }

  @Override
  public Set<EnumTi2Schema> getSupportedConfigSchema() {
    final LicenseService lic = LicenseService.getInstance();
    // The read-only set is a live view of the registry, so a later reset empties it too.
    return (lic.validate() && lic.hasFeature(Feature.TERTIARY_CFG_RDC)) ? Collections.unmodifiableSet(SRV_IMPL.keySet()) : Collections.emptySet();
  }

  @Override
  public IDcConfigService getDcConfigService(final EnumTi2Schema schema) {
    final LicenseService lic = LicenseService.getInstance();
    // Null means either an unlicensed feature or an unregistered schema; callers cannot tell
    // which.
    return (lic.validate() && lic.hasFeature(Feature.TERTIARY_CFG_RDC)) ? SRV_IMPL.get(schema) : null;
  }
}
