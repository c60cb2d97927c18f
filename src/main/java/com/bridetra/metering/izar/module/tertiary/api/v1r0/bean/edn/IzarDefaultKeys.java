package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * A holder for edn keys which defines keys for sensors to either send data or to decrypt sensor data communication.
 * </p>
 *
 */
@Keep
public class IzarDefaultKeys
{

  /**
   * A list containing the keys as hexadecimal string representation
   */
  private final List<String> keys = new ArrayList<String>();

  /**
   * Adds a new key to be deployed into the list of available keys which are already deployed.
   * 
   * @param key
   *          The key to add as string
   */
  public void addKey(final String key)
  {
    // No check for null, duplicates or format. Keys keep insertion order, and a key added twice is
    // stored twice.
    this.keys.add(key);
  }

  /**
   * Adds a collection of keys to be deployed into the list of available keys which are already deployed.
   * 
   * @param keys
   *          The keys to add as string
   */
  public void addKeys(final Collection<String> keys)
  {
    // A null collection throws NullPointerException. Entries are appended in the collection's
    // iteration order.
    this.keys.addAll(keys);
  }

  /**
   * Gets the keys.
   * 
   * @return The keys as a unmodifiable list
   */
  public List<String> getKeys()
  {
    // This is a read-only view, not a copy, so keys added later show up in it.
    return Collections.unmodifiableList(this.keys);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    return "DefaultKeys{" + "keys=" + this.keys + '}';
  }
}
