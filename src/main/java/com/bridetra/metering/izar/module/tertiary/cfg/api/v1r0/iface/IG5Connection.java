package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.AbstractResponseCallback;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.G5ServiceDesc;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.security.PublicKey;
import java.util.List;
import java.util.Set;

/**
 * The request methods return nothing. Results arrive only through the supplied
 * AbstractResponseCallback, so a caller must not expect an answer when the call returns.
 */
@Keep
public interface IG5Connection {

    /**
     * @return whether connecting to AG2 via a 2way device is established/active
     */
    boolean isOnline();

    /**
     * @return true if the connection to the local AG2 is a proxy connection as well as for client connections as headend connections
     */
    boolean isUseProxy();

    /**
     * @return the service description of the connected AG2 instance
     */
    G5ServiceDesc getServiceBroker();

    /**
     * @return the service description of the connected MDM instance
     */
    G5ServiceDesc getServiceMdm();

    /**
     * Allows to send a data transport package in the defined format from application to the headhead
     *
     * @param data data to be sent to head end (data provider and recipient)
     */
    <T> void sendData2HeadHead(T data);

    /**
     * @param path     of the config request (first path element within topic)
     * @param request  the configuration request object
     * @param callback the callback for response handling
     */
    <T, U> void sendConfigRequest(String path, T request, AbstractResponseCallback<U> callback);

    /**
     * <p>
     * registry requests are used to register data providers that can provide configuration data to virtual
     * devices within the AG2.
     * </p><p>
     * Data providers must implement linked interfaces for meta data request
     * handling and config request handling
     * </p>
     *
     * @param request  registry request object
     * @param callback callback for response handling
     */
    <T, U> void sendRegistryRequest(T request, AbstractResponseCallback<U> callback);

    /**
     * Declared as Object, so callers cast to the type they expect. A wrong cast fails only at run
     * time with ClassCastException.
     */
    Object getHeadEndsCertAndCapabilities();

    /**
     * Versions are Strings here and in getSupportedVersions(). A Set<String> matches by exact
     * string equality, so equal versions written differently do not match.
     */
    String getHighestSupportedVersion();

    /**
     * Implemented by data providers. The request and the answer are untyped, so provider and
     * caller must agree on the concrete types for each path.
     */
    @Keep
    public interface IConfigRequestHandler {
        /**
         * with this method a data provider has to inform the connection about the
         * supported data config version
         *
         * @return set of version that are supported by the the data provider
         */
        Set<String> getSupportedVersions();

        /**
         * The returned Pair carries a String and an Object as the answer. The request is passed as
         * Object together with the sender's PublicKey and sourceEid.
         */
        Pair<String, Object> handleConfigRequest(String pathId, String messageId, Object request, PublicKey key, String sourceEid);

    }

    /**
     * Counterpart for meta data requests. It returns nothing, so any reply has to go another way.
     */
    @Keep
    public interface IMetaDataRequestHandler {
        /**
         * @param values the values of the meta data request
         */
        void handleMetaDataRequest(List<String> values);

        /**
         * @return supported version
         */
        Set<String> getSupportedVersions();

    }


}
