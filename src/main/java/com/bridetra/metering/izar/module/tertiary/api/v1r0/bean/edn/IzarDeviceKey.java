package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * A holder for a original, intermediate and derived edn keys which are related to a particular sensor device
 * or data concentrator.
 * </p>
 *
 */
@Keep
public final class IzarDeviceKey
{

  /**
   * The unique identifier of the sensor / data concentrator as string
   */
  private String deviceId;

  /**
   * The keys as list which are related to the sensor / data concentrator. The list provides the reference key of a sensor or data concentrator
   * on the position "0". The following entries identifies the intermediate and derived keys, in their order from the farmost entity to the main sensor.
   * The last entry in the list is the derived key, used to decrypt sensor information.
   */
  private List<String> keys = new LinkedList<String>();

  /**
   * If there is an asymmetric solution / routing over either two sensors or a sensor contains two data concentrator components / communication modules
   * then the identifier of the paired device is stored under this property. In the case it is a asymmetric solution with a sensor at both ends then the
   * device id of the other asymmetrical sensor is provided. If it is a sensor with a data concentrator with two communication modules then the device
   * id of the twin which has communication capabilities itself is specified in this property.
   */
  private String pairedDevice;

  /**
   * Gets the unique identifier of the sensor / data concentrator as string
   *
   * @return The unique identifier of the sensor / data concentrator as string
   */
  public String getDeviceId()
  {
    // This is null until setDeviceId is called.
    return this.deviceId;
  }

  /**
   * Sets the unique identifier of the sensor / data concentrator as string
   *
   * @param deviceId The unique identifier of the sensor / data concentrator as string
   */
  public void setDeviceId(final String deviceId)
  {
    this.deviceId = deviceId;
  }

  /**
   * Gets the keys as list which are related to the sensor / data concentrator. The list provides the reference key of a sensor or data concentrator
   * on the position "0". The following entries identifies the intermediate and derived keys, in their order from the farmost entity to the main sensor.
   * The last entry in the list is the derived key, used to decrypt sensor information.
   *
   * @return The keys as an unmodifiable list
   */
  public List<String> getKeys()
  {
    // Empty until setKeys is called. setKeys replaces the list instead of changing it, so a view
    // taken earlier keeps the old keys.
    return Collections.unmodifiableList(this.keys);
  }

  /**
   * Sets the keys as list which are related to the sensor / data concentrator. The list provides the reference key of a sensor or data concentrator
   * on the position "0". The following entries identifies the intermediate and derived keys, in their order from the farmost entity to the main sensor.
   * The last entry in the list is the derived key, used to decrypt sensor information.
   *
   * @param keys The keys as a list
   */
  public void setKeys(final List<String> keys)
  {
    // The entries are copied into a new list, so later changes to the caller's list do not reach
    // the stored keys. Order is kept, so index 0 stays the reference key and the last entry stays
    // the derived key.
    final List<String> tmp = new LinkedList<String>();
    // A null argument leaves an empty list rather than null, so getKeys works afterwards.
    if(keys != null)
    {
      tmp.addAll(keys);
    }
    this.keys = tmp;
  }

  /**
   * Gets the identifier of the paired device. This can either be a unsymmetrical sensor counter part (if this is a two anchor solution) or a twin data concentrator which has communication capabilities.
   *
   * @return The identifier of the paired device as string
   */
  public String getPairedDevice()
  {
    return this.pairedDevice;
  }

  /**
   * Sets the identifier of the paired device. This can either be a unsymmetrical sensor counter part (if this is a two anchor solution) or a twin data concentrator which has communication capabilities.
   *
   * @param pairedDevice The identifier of the paired device as string
   */
  public void setPairedDevice(final String pairedDevice)
  {
    this.pairedDevice = pairedDevice;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    // Prints all key strings as stored.
    return "DeviceKey{" + "deviceId=" + this.deviceId + ", keys=" + this.keys + ", pairedDevice=" + this.pairedDevice + '}';
  }
}
