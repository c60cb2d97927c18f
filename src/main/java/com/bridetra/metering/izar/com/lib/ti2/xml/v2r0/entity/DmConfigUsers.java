/*
 * Binds a list of DmUserAccount entries to a DmConfigUsers XML element, each written inline as an
 * accounts element directly under the root.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigUsers")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "accounts" }, attributes = {})
public class DmConfigUsers {

    // Marked required for Simple, unlike the optional lists of the other config classes here; the
    // getter below still returns an empty list when the field is null.
    @ElementList(name = "accounts", entry = "accounts", inline = true, required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmUserAccount>           accounts;

    /**
     * @return the accounts
     */
    public List<DmUserAccount> getAccounts() {
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        return accounts;
    }

    /**
     * @param value the accounts to set
     */
    public void setAccounts(List<DmUserAccount> value) {
        accounts = value;
    }

}
