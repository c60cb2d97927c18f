package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Package to exchange between AtD and DtA containing one or multiple edn keys. The holder includes a default key which could either handled as default
 * key for decrypting incoming communication from the sensors / data concentrators or as the default key to deploy into sensors / data concentrators.
 * In addition sensor and data concentrator specific keys can be transmitted. If these particular keys shall be handled as redeployments to the
 * sensors / data concentrators or as for decrypting sensor / data concentrator communication depends from the context of this package at either the
 * AtD or DtA.
 * </p>
 *
 */
@Keep
public class IzarEdnKeys extends IzarDataPackage
{

  /**
   * This is created with the object and never reassigned, so getDefaultKeys never returns null.
   */
  private final IzarDefaultKeys defaultKeys = new IzarDefaultKeys();

  /**
   * Sensor keys and data concentrator keys are kept apart. Which list an IzarDeviceKey lands in
   * depends only on the add method used. Nothing checks the key itself.
   */
  private final List<IzarDeviceKey> deviceKeys = new ArrayList<IzarDeviceKey>();

  /**
   * This list is filled only by the addDataConcentrator methods, never by the addDeviceDevice
   * methods.
   */
  private final List<IzarDeviceKey> dataConcentratorKeys = new ArrayList<IzarDeviceKey>();

  /**
   * Constructs a EdnKeys holder package.
   *
   * @param info The common data of the data package
   */
  public IzarEdnKeys(final IzarDataPackageInfo info)
  {
    super(info);
  }

  /**
   * Adds a new key to be deployed as default key into the list of available keys which are already deployed.
   *
   * @param key The key to add as string
   */
  public void addDefaultKey(final String key)
  {
    // Delegates with no check, so null and duplicates are kept.
    this.defaultKeys.addKey(key);
  }

  /**
   * Adds a collection of keys to be deployed into the list of available keys which are already deployed.
   *
   * @param keys The keys to add as string
   */
  public void addDefaultKeys(final Collection<String> keys)
  {
    this.defaultKeys.addKeys(keys);
  }

  /**
   * Adds a new device derived key to be deployed into intermediate and sensor of a device key.
   *
   * @param key The key to add
   */
  public void addDeviceDeviceKey(final IzarDeviceKey key)
  {
    // The key is stored by reference, so later setter calls on it change this package's content.
    this.deviceKeys.add(key);
  }

  /**
   * Adds a collection device derived keys to be deployed into intermediate and sensor of a device key.
   *
   * @param keys The keys to add
   */
  public void addDeviceDeviceKeys(final Collection<IzarDeviceKey> keys)
  {
    // A null collection throws NullPointerException. Each element is stored by reference, as in
    // addDeviceDeviceKey.
    this.deviceKeys.addAll(keys);
  }

  /**
   * Adds a new data concentrator derived key to be deployed into intermediate and sensor of a device key.
   *
   * @param key The key to add
   */
  public void addDataConcentratorDeviceKey(final IzarDeviceKey key)
  {
    this.dataConcentratorKeys.add(key);
  }

  /**
   * Adds a collection device derived keys to be deployed into intermediate and sensor of a device key.
   *
   * @param keys The keys to add
   */
  public void addDataConcentratorDeviceKeys(final Collection<IzarDeviceKey> keys)
  {
    this.dataConcentratorKeys.addAll(keys);
  }

  /**
   * Gets the default key holder object.
   *
   * @return The default key holder object
   */
  public IzarDefaultKeys getDefaultKeys()
  {
    // Returns the live holder, not a view. Keys added through it become part of this package.
    return this.defaultKeys;
  }

  /**
   * Gets the device derived keys of the sensors as unmodifiable list.
   *
   * @return The available keys as unmodifiable list
   */
  public List<IzarDeviceKey> getDeviceKeys()
  {
    // A read-only view of the live list, so later adds show through.
    return Collections.unmodifiableList(this.deviceKeys);
  }

  /**
   * Gets the device derived keys of the data concentrator as unmodifiable list.
   *
   * @return The available keys as unmodifiable list
   */
  public List<IzarDeviceKey> getDataConcentratorKeys()
  {
    return Collections.unmodifiableList(this.dataConcentratorKeys);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    return "EdnKeys{" + "defaultKeys=" + this.defaultKeys + ", deviceKeys=" + this.deviceKeys + ", dataConcentratorKeys=" + this.dataConcentratorKeys + '}';
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public EnumHyTertiaryType getType()
  {
    // Each IzarDataPackage subclass reports its own constant. This one marks the package as EDN
    // keys.
    return EnumHyTertiaryType.EDN;
  }
}
