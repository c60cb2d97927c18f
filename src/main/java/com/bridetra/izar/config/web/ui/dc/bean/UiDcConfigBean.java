package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.izar.config.web.ui.common.bean.IJsonSerializable;
import com.bridetra.metering.izar.com.lib.common.FingerPrintUtils;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DeviceFeatures;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DeviceInfo;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DeviceInstallInfo;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.OsConfiguration;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.TenantDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.UserManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorization;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserDesc;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.util.LinkedList;
import java.util.List;

/**
 * Gathers device, OS, user and tenant configuration for the UI. toJSon builds the object by hand
 * so it can add derived public key fields.
 */
@Keep
public class UiDcConfigBean implements IJsonSerializable {
    private DeviceInfo deviceInfo;
    private DeviceInstallInfo deviceInstallInfo;
    private DeviceFeatures deviceFeatures;
    private OsConfiguration osConfig;
    private UserDesc currentUser;
    private UserManager users;
    private UserAuthorization authorization;
    /**
     * tenants is final and never null. Callers add to the list returned by getTenants, since there
     * is no setter.
     */
    private final List<TenantDesc> tenants;
    
    public void setAuthorization(UserAuthorization authorization) { this.authorization = authorization; }
    public void setCurrentUser(UserDesc currentUser) {this.currentUser = currentUser; }
    public void setDeviceFeatures(DeviceFeatures deviceFeatures) { this.deviceFeatures = deviceFeatures; }
    public void setDeviceInfo(DeviceInfo deviceInfo) {this.deviceInfo = deviceInfo; }
    public void setDeviceInstallInfo(DeviceInstallInfo deviceInstallInfo) { this.deviceInstallInfo = deviceInstallInfo; }
    public void setOsConfig(OsConfiguration osConfig) { this.osConfig = osConfig; }
    public void setUsers(UserManager users) { this.users = users; }
    
    public UiDcConfigBean() {
        tenants = new LinkedList<>();
    }
    public UiDcConfigBean(final DeviceInfo deviceInfo, final DeviceInstallInfo deviceInstallInfo, final DeviceFeatures deviceFeatures, final OsConfiguration osConfig, final UserDesc currentUser,  final UserManager users, final UserAuthorization authorization) {
        tenants = new LinkedList<>();
        this.deviceInfo = deviceInfo;
        this.deviceInstallInfo = deviceInstallInfo;
        this.deviceFeatures = deviceFeatures;
        this.osConfig = osConfig;
        this.currentUser = currentUser;
        this.users = users;
        this.authorization = authorization;
    }

    public DeviceInfo getDeviceInfo() {return this.deviceInfo;}
    public DeviceInstallInfo getDeviceInstallInfo() { return this.deviceInstallInfo; }
    public DeviceFeatures getDeviceFeatures() {return this.deviceFeatures;}
    public OsConfiguration getOsConfig() {return this.osConfig;}
    public UserDesc getCurrentUser() {return this.currentUser;}
    public UserManager getUsers() { return users;    }
    public List<TenantDesc> getTenants() { return tenants; }
    public UserAuthorization getAuthorization(){ return authorization; }
    
    @Override
    public JsonElement toJSon() {
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();
        final JsonObject result = new JsonObject();
        if (deviceInfo != null){
            // A non-null bean serializes to a JsonObject, so the derived key fields can be added
            // to it.
            final JsonObject info = (JsonObject) gson.toJsonTree(deviceInfo);

            // A null result skips both derived key fields, but deviceInfo is still emitted.
            final PublicKey pubKey = PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(deviceInfo.getPublicKey());

            if (pubKey != null) {
                info.addProperty("publicKeyFingerPrint", FingerPrintUtils.INSTANCE.getFingerPrint(pubKey));
                if (pubKey instanceof RSAKey){
                    // RSA keys report the modulus size as well, e.g. "RSA 2048". Other algorithms
                    // report only their name.
                    info.addProperty("publicKeyAlgo", pubKey.getAlgorithm()+" "+Integer.toString(((RSAKey)pubKey).getModulus().bitLength())) ;
                } else {
                    info.addProperty("publicKeyAlgo", pubKey.getAlgorithm()) ;
                }
            }
            result.add("deviceInfo", info);
        }
        // Null sections are left out instead of being written as JSON null.
        addIfNotNull(gson, result, "deviceInstallInfo", deviceInstallInfo);
        addIfNotNull(gson, result, "deviceFeatures", deviceFeatures);
        addIfNotNull(gson, result, "os", osConfig);
        addIfNotNull(gson, result, "currentUser", currentUser);
        addIfNotNull(gson, result, "users", users);
        addIfNotNull(gson, result, "authorization", authorization);
        // tenants is always written, as an empty array when there are none.
        final JsonArray tenantsObj = new JsonArray();
        for (TenantDesc tenant : this.tenants) {
            tenantsObj.add(gson.toJsonTree(tenant));
        }
        result.add("tenants", tenantsObj);
        return result;
    }
    
    /**
     * Gson serializes value by its runtime class.
     */
    private static void addIfNotNull (Gson gson, JsonObject object, String key, Object value){
        if (value != null) object.add(key, gson.toJsonTree(value));
    }
}
