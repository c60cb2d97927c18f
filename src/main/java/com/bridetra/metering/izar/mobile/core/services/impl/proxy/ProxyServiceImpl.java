/*
 * Keeps one process-wide proxy setup built from the network settings, and picks, per network zone
 * and retry, either the configured HTTP proxy or a direct connection. The constructor seeds every
 * zone with HTTP, installs the custom default selector, subscribes to settings changes and loads
 * the current settings once through onChangeConfig. Each reload rebuilds the proxy, the default
 * authenticator and the selector list. getProxy alternates between the zone's preferred type and
 * its opposite by retry parity, and notifySuccess feeds the zone's counter, which can swap that
 * preference. testConnections checks settings separately with its own HTTP client.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.proxy;

import com.bridetra.metering.izar.mobile.core.bean.services.IProxyService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNetworkZone;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NetworkParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import izar.apache.http.HttpHost;
import izar.apache.http.auth.AuthScope;
import izar.apache.http.auth.UsernamePasswordCredentials;
import izar.apache.http.client.methods.CloseableHttpResponse;
import izar.apache.http.client.methods.HttpHead;
import izar.apache.http.impl.client.BasicCredentialsProvider;
import izar.apache.http.impl.client.CloseableHttpClient;
import izar.apache.http.impl.client.HttpClientBuilder;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/* Implementation of IProxyService. */
public final class ProxyServiceImpl implements IProxyService, ISettingsService.IChangeConfigListener
{
    private static final Logger LOG = LoggerFactory.getLogger(ProxyServiceImpl.class);
    /**
     * Created when the class initialises, so the constructor's global side effects (default
     * selector, listener, first load) happen once on first use.
     */
    public static final ProxyServiceImpl  INSTANCE = new ProxyServiceImpl();


    //////////////////////////////////////
    private ProxyAuthenticator authentication;
    private String		proxyHost;
    private int			proxyPort;

    /**
     * Holds an entry for every zone from the constructor on, so lookups by any enum zone never
     * yield null.
     */
    private final Map<EnumNetworkZone, ZoneStatus> status = new EnumMap<>(EnumNetworkZone.class);
    
    /**
     * Only HTTP and DIRECT keys are ever written; when the proxy is disabled both map to NO_PROXY.
     */
    private final Map<Proxy.Type, Proxy> configs = new EnumMap<>(Proxy.Type.class);

    private final NetworkParameter parameters = new NetworkParameter();

    private ProxyServiceImpl()
    {
        for(final EnumNetworkZone zone: EnumNetworkZone.values())
        {
            status.put(zone, new ZoneStatus(Proxy.Type.HTTP, zone));
        }
        ProxySelector.setDefault(CustomProxySelector.INSTANCE);
        
        ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        try
        {
            // Subscribed before the first load, so a change arriving during construction still
            // reaches onChangeConfig.
            configService.addChangeConfigListener(parameters.getConfigPart(), this);

            EnumConfigPart part = parameters.getConfigPart();
            onChangeConfig(part, configService.getConfig(part));

        }
        catch (Exception exc)
        {
            // A failed first load is only logged; configs may then stay empty and getProxy returns
            // null until a later change arrives.
            LOG.error(exc.getMessage(), exc);
        }
   }


    protected NetworkParameter getParameters()
    {
        return parameters;
    }

    @Override
    public String getProxyHost()
    {
        return proxyHost;
    }

    @Override
    public int getProxyPort()
    {
        return proxyPort;
    }
    
    @Override
    public Proxy getProxy(EnumNetworkZone zone, int retryCount)
    {
        final Proxy.Type type = status.get(zone).getType();

        Proxy result;

        // Even retry counts take the opposite type: with a preferred HTTP, retry 0 gives DIRECT, 1
        // gives HTTP, 2 gives DIRECT.
        final boolean forceNegate = (retryCount & 1) == 0;      /* true every second query */

        if(forceNegate)
        {
            result = configs.get(ProxyUtils.INSTANCE.negate(type));
        }
        else
        {
            result = configs.get(type);
        }
        return result;
    }


    @Override
    public void notifySuccess(EnumNetworkZone zone, Proxy.Type type)
    {
        // Successes reported for the opposite type accumulate in the zone status, and four in a
        // row make it the zone's preferred type.
        status.get(zone).declareSuccess(type);
    }
    
    
    @Override
    public void onChangeConfig(EnumConfigPart part, Properties properties)
    {
        // Changes to other config parts are ignored.
        if(part == parameters.getConfigPart())
        {
            parameters.load(properties);

            final Proxy selected = createProxy();

            configs.put(Proxy.Type.HTTP, selected);
            configs.put(Proxy.Type.DIRECT, Proxy.NO_PROXY);

            // The selector list is cleared and refilled in place, with the direct connection first
            // and the configured proxy second.
            CustomProxySelector.INSTANCE.getProxyList().clear();
            CustomProxySelector.INSTANCE.getProxyList().add(Proxy.NO_PROXY);
            CustomProxySelector.INSTANCE.getProxyList().add(selected);
        }
    }


    private Proxy createProxy()
    {
        /* vote for no proxy */
        Proxy result = Proxy.NO_PROXY;
        
        /* check if a we should create a proxy */
        if(parameters.isProxyEnabled())
        {
            String login = parameters.getProxyLogin();
            String password  = parameters.getProxyPassword();
            
            // Stored so getProxyAuthentication reflects the latest settings; it is also installed
            // as the JVM-wide default authenticator below.
            authentication = new ProxyAuthenticator(login, password);

            // These JDK properties list auth schemes to refuse; the JDK default lists Basic, and a
            // value naming no real scheme lets Basic proxy authentication work for tunnelling and
            // plain proxying.
            System.setProperty("jdk.http.auth.tunneling.disabledSchemes", "false");
            System.setProperty("jdk.http.auth.proxying.disabledSchemes", "false");
            
            try
            {
                Authenticator.setDefault(authentication);
                proxyHost = parameters.getProxyHost();
                proxyPort = parameters.getProxyPort();
                // An out-of-range port or a null host throws here; the catch keeps NO_PROXY, but
                // the fields above already hold the new host and port.
                result = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
            }
            catch (Exception exc)
            {
                LOG.warn("Proxy seems miss configured...");
                LOG.warn(exc.getMessage(), exc);
            }
        }
        else
        {
            // Cleared so getProxyHost and getProxyPort report no proxy while it is disabled.
            proxyHost = "";
            proxyPort = 0;
        }

        return result;
    }


    @Override
    public boolean testHttpConnection(NetworkParameter parameter)
    {
        return testConnections(parameter, Collections.singletonList("http://www.google.com/"));
    }

    @Override
    public boolean testConnections(NetworkParameter params, List<String> some)
    {
        // Builds a throwaway client from the given parameters, independent of the stored
        // configuration and the default selector.
        final HttpClientBuilder builder = HttpClientBuilder.create();

        if(params.isProxyEnabled())
        {
            final HttpHost proxy = new HttpHost(params.getProxyHost(), params.getProxyPort());
            builder.setProxy(proxy);

            // Credentials are attached only for a non-empty login, scoped to the proxy host and
            // port.
            if(StringUtils.isNotEmpty(params.getProxyLogin()))
            {
                BasicCredentialsProvider provider = new BasicCredentialsProvider();
              
                AuthScope scope = new AuthScope(proxy);
                UsernamePasswordCredentials data;
                data = new UsernamePasswordCredentials(params.getProxyLogin(), params.getProxyPassword());
                provider.setCredentials(scope, data);
                builder.setDefaultCredentialsProvider(provider);     
            }
        }

        // No cached auth and no retries, so each URL's result reflects exactly one attempt with
        // these credentials.
        builder.disableAuthCaching();
        builder.disableAutomaticRetries();
        
        // URLs are checked in order and the first failure stops the loop; an empty list returns
        // true without any request.
        try (CloseableHttpClient client = builder.build();)
        {
            //CAUTION - ALWAYS USE HTTP HEAD HERE - THIS WILL SAVE A LOT OF TRAFFIC
            for (final String url : some)
            {
                final HttpHead request = new HttpHead(url);
                LOG.info("Try to connect to {}", url);
                try(CloseableHttpResponse response = client.execute(request))
                {
                    final String responseCode = Integer.toString(response.getStatusLine().getStatusCode());
                    // Only status codes 200 to 299 count as success; redirects and errors return
                    // false.
                    final boolean sucess = responseCode.matches("2[0-9]{2}");
                    if(sucess)
                    {
                        LOG.info("Successfull conectedted to {}", url);
                    }
                    else
                    {
                        LOG.error("Cannot connect to url: {}.", url);
                        return false;
                    }
                }
            }
        }
        catch (Exception exc)
        {
            // Network, proxy or auth exceptions from building the client or any request all give
            // false.
            LOG.error("Cannot connect handle the proxy request.",exc);
            return false;
        }

        return true;
    }


    @Override
    public PasswordAuthentication getProxyAuthentication()
    {
        // Builds a new credential from the last created authenticator whatever the requestor type;
        // null until a proxy has been enabled.
        return authentication == null ? null : authentication.getProxyAuth();
    }



    
    
    
    ////////////////////////////////////////////////////////////////////////
    public static final class ProxyAuthenticator extends Authenticator
    {    
        private final String user;
        private final String password;

        public ProxyAuthenticator(String user, String password)
        {
            this.user = user;
            this.password = password;
        }

        @Override
        protected PasswordAuthentication getPasswordAuthentication()
        {
            PasswordAuthentication result = null;
            
            // Answers only proxy challenges and only with a non-empty user; server challenges and
            // empty logins get null so no credentials are sent.
            if(getRequestorType() == RequestorType.PROXY && StringUtils.isNotEmpty(user))
            {
                result = new PasswordAuthentication(user, password.toCharArray());
            }
           
            return result;
        }
        
        public PasswordAuthentication getProxyAuth()
        {
            return new PasswordAuthentication(user, password.toCharArray());
        }
    }   
}
