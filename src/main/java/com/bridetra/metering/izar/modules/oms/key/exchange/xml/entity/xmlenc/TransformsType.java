/*
 * Maps an xmlenc Transforms element to a list of xmldsig Transform children for Simple XML to read
 * and write.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmlenc;

import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig.TransformType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * OMS: Transforms Type
 * 
 */
@Root(name = "TransformsType")
@Namespace(reference = "http://www.w3.org/2001/04/xmlenc#")
public class TransformsType {
  /**
   * Inline: each Transform entry sits directly under this element, with no wrapping list element.
   */
  @ElementList(entry = "Transform", inline = true, name = "Transform", required = true)
  @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
  private List<TransformType> transform;

  /**
   * @return List<TransformType> The transform type
   */
  public List<TransformType> getTransform() {
    // Creates an empty list when none was read or set, so callers always get a list they can add
    // to.
    if (transform == null) {
      transform = new ArrayList<TransformType>();
    }
    return this.transform;
  }

  /**
   * @param value The transform type
   */
  public void setTransform(List<TransformType> value) {
    this.transform = value;
  }
}
