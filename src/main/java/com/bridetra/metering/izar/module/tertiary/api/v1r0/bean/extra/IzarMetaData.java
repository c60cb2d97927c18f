package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Bean holding all necessary meta data informations.
 * 
 *
 */
@Keep
public class IzarMetaData
{

  /**
   * The type of meta data, to identify the content.
   */
  private final String type;

  /**
   * The name of meta data, to identify the content.
   */
  private final String name;

  /**
   * The meta data as byte array.
   */
  private final byte[] data;

  /**
   * Unique identifier to keep track between client and server.
   */
  private final String uuid;

  /**
   * Describing the meta data to indentify the content for humans.
   */
  private String description;

  /**
   * Hash sum over the meta data as string,
   */
  private String hash;

  /**
   * Creates a meta data object with the given UUID, type, name and data.
   * 
   * @param uuid
   *          The UUID of the object for client / server match
   * @param type
   *          The type of data
   * @param name
   *          The name of data
   * @param data
   *          The data
   */
  public IzarMetaData(final String uuid, final String type, final String name, final byte[] data)
  {
    // uuid, type and name are not checked and may be null.
    this.uuid = uuid;
    this.type = type;
    this.name = name;
    // Copies the array so the caller cannot change the stored data afterwards. A null array throws
    // NullPointerException here, so data is never null once constructed.
    this.data = data.clone();
  }

  /**
   * Gets the type of meta data set.
   * 
   * @return The type as string
   */
  public String getType()
  {
    return this.type;
  }

  /**
   * Gets the name of the meta data set.
   * 
   * @return The name
   */
  public String getName()
  {
    return this.name;
  }

  /**
   * Gets the data of the meta data set.
   * 
   * @return The data as byte array
   */
  public byte[] getData()
  {
    // Returns a fresh copy on each call. Changing it leaves this object unchanged, and each call
    // costs a copy of the whole array.
    return this.data.clone();
  }

  /**
   * Gets the UUID of the object
   * 
   * @return The UUID as string
   */
  public String getUuid()
  {
    return this.uuid;
  }

  /**
   * Gets the optional description of the meta data set.
   * 
   * @return The description as String
   */
  public String getDescription()
  {
    return this.description;
  }

  /**
   * Sets an optional description of the meta data set.
   * 
   * @param description
   *          The description as string or <code>null</code> if nothing special is needed.
   */
  public void setDescription(final String description)
  {
    this.description = description;
  }

  /**
   * Gets the hash sum on the data as string.
   * 
   * @return The hash sum of the data or <code>null</code> if not defined
   */
  public String getHash()
  {
    return this.hash;
  }

  /**
   * Sets the hash sum on the data as string.
   * 
   * @param hash
   *          The hash sum of the data or <code>null</code> if not needed
   */
  public void setHash(final String hash)
  {
    // Stored as given. Nothing here compares it with data.
    this.hash = hash;
  }
}
