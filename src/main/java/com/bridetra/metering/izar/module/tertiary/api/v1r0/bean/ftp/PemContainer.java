package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * <p>
 * Bean to handle a single SSH identity to handle a connection (user/password, client identity, PEM encoded data,...).
 * </p>
 *
 */
public class PemContainer implements Serializable
{

  /**
   * Assign the default serial version UID of the class.
   */
  private static final long serialVersionUID = -2262979937341255396L;

  /**
   * The name of the client identity as reference.
   */
  private final String name;

  /**
   * The PEM encoded identity as byte array.
   */
  private final byte[] pemContent;

  /**
   * The optional paraphrase to encrypt the private key.
   */
  private final String paraphrase;

  /**
   * Creates a new instance with provided identity information.
   * 
   * @param name
   *          The name of the client identity as reference. Never <code>null</code>.
   * @param pemContent
   *          The PEM encoded identity as byte array. Maybe <code>null</code>.
   * @param paraphrase
   *          The optional paraphrase to encrypt the private key. Maybe <code>null</code>.
   */
  public PemContainer(final String name, final byte[] pemContent, final String paraphrase)
  {
    this.name = name;
    // A null array stays null. Otherwise it is copied, so the caller's array can change without
    // affecting this object.
    this.pemContent = pemContent == null ? null : pemContent.clone();
    this.paraphrase = paraphrase;
  }

  /**
   * Gets the name of the client identity as reference.
   * 
   * @return The name never <code>null</code>.
   */
  public String getName()
  {
    return this.name;
  }

  /**
   * Gets the PEM encoded identity as byte array.
   * 
   * @return The byte array value or <code>null</code> if none was given.
   */
  public byte[] getPemContent()
  {
    // Returns a new copy each time, or null if none was given.
    return this.pemContent == null ? null : this.pemContent.clone();
  }

  /**
   * Gets the paraphrase to derive the private key.
   * 
   * @return The paraphrase or <code>null</code> if the key is not encrypted.
   */
  public String getParaphrase()
  {
    return this.paraphrase;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object other)
  {
    if (this == other)
    {
      return true;
    }
    // The exact class is compared, so an instance of a subclass never equals a PemContainer.
    if (other == null || this.getClass() != other.getClass())
    {
      return false;
    }

    final PemContainer that = (PemContainer) other;

    // name must not be null. A null name throws NullPointerException here and in hashCode.
    if (!this.name.equals(that.name))
    {
      return false;
    }
    // Arrays.equals compares content, and two null arrays count as equal.
    if (!Arrays.equals(this.pemContent, that.pemContent))
    {
      return false;
    }
    return Objects.equals(this.paraphrase, that.paraphrase);

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode()
  {
    // Hashes exactly the fields equals compares, combining them with the usual multiplier of 31.
    int result = this.name.hashCode();
    result = 31 * result + Arrays.hashCode(this.pemContent);
    result = 31 * result + Objects.hashCode(this.paraphrase);
    return result;
  }
}
