/*
 * Maps the response element, which carries the same single required transactionId attribute and no
 * children. A Persister rejects XML that lacks it.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmClearAllQueuesResponse")
@Order(attributes = { "transactionId" }, elements = {  })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmClearAllQueuesResponse
{

    // Kept as an opaque string and never compared with any request here.
    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    public String getTransactionId()
    {
      return this.transactionId;
    }

    public void setTransactionId(String value)
    {
      this.transactionId = value;
    }
}
