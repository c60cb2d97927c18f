package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Package to request a list of meta data objects by their identifiers.
 * </p>
 *
 */
@Keep
public class IzarExtraDataRequestPackage extends IzarDataPackage
{
  /**
   * Requests keep their order. Duplicates and null are stored as given.
   */
  private final List<String> metaDataIds = new ArrayList<String>();

  /**
   * Constructs a data package object requesting meta data.
   *
   * @param info The common data of the data package
   */
  public IzarExtraDataRequestPackage(final IzarDataPackageInfo info)
  {
    super(info);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public EnumHyTertiaryType getType()
  {
    // Marks this as a request by identifier. The package carrying the data itself reports XPP.
    return EnumHyTertiaryType.XDP;
  }

  /**
   * Adds the identifier of a meta data object to the list of requested objects.
   * 
   * @param uuid The UUID of the requested meta data object.
   */
  public void request(final String uuid)
  {
    // The string is not parsed or checked as a UUID; any value is stored.
    this.metaDataIds.add(uuid);
  }

  /**
   * Gets the list of requested meta data identifiers.
   * 
   * @return The list of identifiers as unmodifiable list.
   */
  public List<String> getMetaDataIds()
  {
    return Collections.unmodifiableList(this.metaDataIds);
  }

}
