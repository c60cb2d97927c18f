/*
 * Carries the client-specific registration details nested inside DmRegisterResponseOk, mapped to
 * XML by Simple XML annotations. All five elements are optional: the two strings stay null when
 * absent, and each list getter replaces a missing list with an empty ArrayList that it keeps.
 * Entries added through a returned list are therefore written out, in the order clientMbLogin,
 * clientMbPassword, clientRoles, options, appcastInfo.
 */
package com.bridetra.metering.izar.schemas.services.registry.rest.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmAppCastInfo;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmOption;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
@Order(attributes = {}, elements = {"clientMbLogin","clientMbPassword","clientRoles","options","appcastInfo"})
@Root(name = "DmRegistrationInfo")
public class DmRegistrationInfo {

    // Optional: when the element is absent, getClientMbLogin returns null rather than an empty
    // string.
    @Element(name = "clientMbLogin", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private String clientMbLogin;
    @Element(name = "clientMbPassword", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private String clientMbPassword;
    // Inline list of enum values with no wrapper, so each role is written as its own clientRoles
    // element.
    @ElementList(entry = "clientRoles", inline = true, name = "clientRoles", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private List<DmEnumPeerType> clientRoles;
    // Inline and optional like clientRoles, with one options element per DmOption.
    @ElementList(entry = "options", inline = true, name = "options", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private List<DmOption> options;
    // One appcastInfo element per entry, and zero elements when the list is empty.
    @ElementList(entry = "appcastInfo", inline = true, name = "appcastInfo", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
    private List<DmAppCastInfo> appcastInfo;

    public String getClientMbLogin() {
        return clientMbLogin;
    }

    public void setClientMbLogin(String value) {
        this.clientMbLogin = value;
    }

    public String getClientMbPassword() {
        return clientMbPassword;
    }

    public void setClientMbPassword(String value) {
        this.clientMbPassword = value;
    }

    // Never returns null: the first call stores a new empty list that later calls return, so
    // additions persist.
    public List<DmEnumPeerType> getClientRoles() {
        if (clientRoles == null) {
            clientRoles = new ArrayList<DmEnumPeerType>();
        }
        return this.clientRoles;
    }

    public void setClientRoles(List<DmEnumPeerType> value) {
        this.clientRoles = value;
    }

    public List<DmOption> getOptions() {
        if (options == null) {
            options = new ArrayList<DmOption>();
        }
        return this.options;
    }

    public void setOptions(List<DmOption> value) {
        this.options = value;
    }

    public List<DmAppCastInfo> getAppcastInfo() {
        if (appcastInfo == null) {
            appcastInfo = new ArrayList<DmAppCastInfo>();
        }
        return this.appcastInfo;
    }

    // Stores the reference as given; a null is turned back into an empty list by the next
    // getAppcastInfo call.
    public void setAppcastInfo(List<DmAppCastInfo> value) {
        this.appcastInfo = value;
    }

}
