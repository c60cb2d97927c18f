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
 * Package to transmission a list of meta data objects from AtD to DtA.
 * </p>
 *
 */
@Keep
public class IzarExtraDataPackage extends IzarDataPackage
{
  /**
   * Insertion order is kept. Null entries and repeated UUIDs are not rejected.
   */
  private final List<IzarMetaData> metaData = new ArrayList<IzarMetaData>();

  /**
   * Constructs a data package object with its related meta data.
   *
   * @param info The common data of the data package
   */
  public IzarExtraDataPackage(final IzarDataPackageInfo info)
  {
    super(info);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public EnumHyTertiaryType getType()
  {
    // Marks this as the package carrying meta data. The request package
    // IzarExtraDataRequestPackage reports XDP instead.
    return EnumHyTertiaryType.XPP;
  }

  /**
   * Adds a meta data object to the list of objects to exchange.
   * 
   * @param metaData The meta data object to exchange.
   */
  public void add(final IzarMetaData metaData)
  {
    this.metaData.add(metaData);
  }

  /**
   * Gets the list of meta data objects to exchange.
   * 
   * @return The list of objects to exchange as unmodifiable list.
   */
  public List<IzarMetaData> getMetaData()
  {
    // A read-only view of the live list, so objects added later show through.
    return Collections.unmodifiableList(this.metaData);
  }

}
