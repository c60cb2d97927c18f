package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.izar.config.web.ui.common.bean.IJsonSerializable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

@Keep
public class UiSshKeyListBean implements IJsonSerializable {
    private final List<SshKey> keys = new LinkedList<>();

    public UiSshKeyListBean(){}
    
    public List<SshKey> getKeys() { return keys;}
    
    /**
     * A null collection adds nothing. Otherwise each string becomes one SshKey, in iteration
     * order.
     */
    public void addKeys(Collection<String> keyStrings) throws IOException{
        if (keyStrings != null){
            try {
                // One digest instance is reused for every key, because digest() resets it after
                // each call.
                final MessageDigest md = MessageDigest.getInstance("MD5");


                for (String keyStr: keyStrings){
                    // Trimming first makes the uid ignore surrounding whitespace, and a null entry
                    // becomes empty.
                    final String keyEltStr = StringUtils.trimToEmpty(keyStr);
                    final String[] split = StringUtils.split(keyEltStr);
                    final int splitLen=split.length;
                    final String shortId;
                    if (splitLen >0){
                        // The last whitespace-separated token is the short id, e.g. "c" for "a b
                        // c".
                        shortId = split[splitLen-1];
                    } else {
                        // Blank entries still produce a key, with "???" as the short id.
                        shortId="???";
                    }
                    // The uid is the hex MD5 of the trimmed string, so identical keys get
                    // identical uids.
                    byte[] thedigest = md.digest(keyEltStr.getBytes(StandardCharsets.UTF_8));

                    keys.add(new SshKey(HexString.getString(thedigest), shortId, keyEltStr));
                }
            } catch (GeneralSecurityException ex){
                // Only an unavailable digest algorithm reaches this point, and it is reported as
                // an IOException.
                throw new IOException("cannot generate uid", ex);
            }
        }
    }

    @Override
    public JsonElement toJSon() {
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();
        return gson.toJsonTree(this);
    }    
}
