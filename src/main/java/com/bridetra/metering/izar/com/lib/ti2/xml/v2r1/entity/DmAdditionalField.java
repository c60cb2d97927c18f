package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Contains some additional custom fields which are valid for iZAR only (normaly they are not part of the TI2 specification).
 */
@Root(name = "DmAdditionalField")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "key" }, elements = {})
public class DmAdditionalField
{
  /** The name of the additional field. */
  @Attribute(name = "key", required = false)
  private String key;

  /** The value has to be converted by the caller. */
  @Text(required = false)
  private String value;

  /**
   * @return the value as string.
   */
  public String getValue()
  {
    // This is raw element text; no conversion is done here, so callers parse it.
    return this.value;
  }

  /**
   * @param value the value to set
   */
  public void setValue(final String value)
  {
    this.value = value;
  }

  /**
   * @return the key
   */
  public String getKey()
  {
    // This is an optional attribute, so it may be null. Duplicate keys are not detected here.
    return this.key;
  }

  /**
   * @param key the key to set
   */
  public void setKey(final String key)
  {
    this.key = key;
  }
}
