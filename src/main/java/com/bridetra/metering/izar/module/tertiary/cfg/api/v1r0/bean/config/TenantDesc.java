package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.DataSource;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.TertiaryConnection;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.LinkedList;
import java.util.List;

/**
 * Tenant description. dataSources is final, starts empty and is filled through getDataSources,
 * which returns the live list. connection, uid and iconData are null until set.
 */
@Keep
public class TenantDesc
{
    private final List<DataSource> dataSources = new LinkedList<>();
    private       TertiaryConnection connection;
    /**
     * nodeCount is a primitive int, so an unset count reads as 0, not null. The setter accepts any
     * value, including negatives.
     */
    private       int                nodeCount;
    private       String             uid;
    private       String             iconData;

    /**
     * @param value set connection.
     */
    public void setConnection(final TertiaryConnection value)
    {
        this.connection = value;
    }

    /**
     * @param value set the icon data.
     */
    public void setIconData(final String value)
    {
        this.iconData = value;
    }

    /**
     * @param value the new node count.
     */
    public void setNodeCount(final int value)
    {
        nodeCount = value;
    }

    /**
     * @param value the new uid.
     */
    public void setUid(final String value)
    {
        uid = value;
    }

    /**
     * @return the uid
     */
    public String getUid()
    {
        return uid;
    }

    /**
     * @return the connection
     */
    public TertiaryConnection getConnection()
    {
        return connection;
    }

    /**
     * @return the dataSources list
     */
    public List<DataSource> getDataSources()
    {
        return dataSources;
    }

    /**
     * @return the node count.
     */
    public int getNodeCount()
    {
        return nodeCount;
    }

    /**
     * @return the icon data.
     */
    public String getIconData()
    {
        return iconData;
    }
}
