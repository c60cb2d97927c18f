package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.Data;

/**
 * <p>
 * Bean to handle the connection property for a single FTP connection.
 * </p>
 *
 */
@Keep
@Data
public final class FileServerConnection implements Serializable
{

  /**
   * Assign the default serial version UID of the class.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Default FTP port number
   */
  public static final int DEFAULT_FTP_PORT = 21;

  /**
   * The constant value for active (ftp specific) connection mode
   */
  public static final boolean ACTIVE_MODE = true;

  /**
   * The constant value for passive (ftp specific) connection mode
   */
  public static final boolean PASSIVE_MODE = false;

  private String uid;

  private EnumFileServerProtocol ftpType = EnumFileServerProtocol.FTP;

  private String server;

  /**
   * This default stays 21 whatever ftpType is set to, so set port explicitly when another protocol
   * needs a different one.
   */
  private int port = DEFAULT_FTP_PORT;

  private String targetDirectory;

  /**
   * New connections start in passive mode (false).
   */
  private boolean activeMode = PASSIVE_MODE;

  private String username;

  private String password;

  private boolean useSystemProxy;

  private boolean useCompression;

  private String cipher;

  private int dataTimeout;

  private int maxRetry;

  private String fallBackServerUid;

  private final List<PemContainer> identities = new ArrayList<PemContainer>();

  private String name;

  /**
   * Adds a new SSH client identity to the list to use for this connection.
   * 
   * @param name
   *          The name of the identity
   * @param pemContent
   *          The content as PEM encoded key data
   * @param paraphrase
   *          The paraphrase to use if needed to handle the identity otherwise the value is <code>null</code>
   */
  public void addIdentity(final String name, final byte[] pemContent, final String paraphrase)
  {
    // PemContainer copies pemContent. The list keeps insertion order and accepts an identity with
    // the same name twice.
    this.identities.add(new PemContainer(name, pemContent, paraphrase));
  }

  /**
   * Gets the client identities of this connection.
   *
   * @return The identities as unmodifiable list
   */
  public List<PemContainer> getIdentities()
  {
    return Collections.unmodifiableList(this.identities);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    // The password prints as "****", or null when unset, so the output shows only whether one is
    // set. Identities are left out.
    return "FileServerConnection(uid=" + this.getUid() + ", ftpType=" + this.getFtpType() + ", server=" + this.getServer() + ", port=" + this.getPort() + ", targetDirectory=" + this.getTargetDirectory() + ", activeMode=" + this.isActiveMode() + ", username=" + this.getUsername() + ", password=" + (this.getPassword() == null ? null : "****") + ", useSystemProxy=" + this.isUseSystemProxy() + ", useCompression=" + this.isUseCompression() + ", cipher=" + this.getCipher() + ", dataTimeout=" + this.getDataTimeout() + ", maxRetry=" + this.getMaxRetry() + ", fallBackServerUid=" + this.getFallBackServerUid() + ", name=" + this.getName() + ")";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object other)
  {
    // Equality uses only server, port and activeMode. Connections that differ in uid, credentials,
    // directory or identities are equal. Since && binds tighter than ||, the instanceof check
    // guards the casts.
    return other == this || other instanceof FileServerConnection
        && Objects.equals(this.getServer(), ((FileServerConnection) other).getServer())
        && this.getPort() == ((FileServerConnection) other).getPort()
        && this.isActiveMode() == ((FileServerConnection) other).isActiveMode();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode()
  {
    // Uses the same three fields as equals, so equal connections hash alike. For example, a null
    // server (43), port 21 and passive mode (97) give 102, then 6039, then 356398.
    final int result = 1;
    final int prime = 59;
    int resultValue = result * prime + (this.getServer() == null ? 43 : this.getServer().hashCode());
    resultValue = resultValue * prime + this.getPort();
    resultValue = resultValue * prime + (this.isActiveMode() ? 79 : 97);
    return resultValue;
  }
}
