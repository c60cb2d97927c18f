package com.bridetra.metering.izar.dm.xml.generic.key.exchange.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.strategy.Visitor;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.OutputNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * In case of a generic key file, we want to have the KeyData-Element and the TransportKey-Element in the root-element.
 * In our configuration, the TransportKey-Element is in the vendor-specific area directly under Root-element,
 * the KeyData-Element is nested in the vendor-specific area. So we need to correct this in a workaround.
 */
public class KeyDataNamespaceCorrector implements Visitor{

    public static final String TRANSPORT_KEY = "TransportKey";
    public static final String KEY_DATA = "KeyData";
    private static final Logger LOG = LoggerFactory.getLogger(KeyDataNamespaceCorrector.class);

    /**
     * Reading changes nothing; the node is only looked up when debug logging is on.
     */
    @Override
    public void read(Type type, NodeMap<InputNode> nodeMap) throws Exception {
        if(LOG.isDebugEnabled()){
            InputNode node = nodeMap.getNode();
            LOG.debug("Reading element {} in type {}", node, type);
        }
    }

    @Override
    public void write(Type type, NodeMap<OutputNode> nodeMap) throws Exception {
        if(isTransportKey(nodeMap)){
            OutputNode node = nodeMap.getNode();
            node.setReference(((Namespace) type.getType().getAnnotation(Namespace.class)).reference());
        }else if(isKeyData(nodeMap)){
            OutputNode node = nodeMap.getNode();
            node.setReference(((Namespace) type.getType().getAnnotation(Namespace.class)).reference());
        }
    }


    /**
     * A null node gives false. The name must match exactly, case included.
     */
    private static boolean isKeyData(NodeMap<OutputNode> nodeMap) {
        return nodeMap.getNode() != null && nodeMap.getNode().getName().isEmpty() == false && KEY_DATA.equals(nodeMap.getNode().getName());
    }

    private static boolean isTransportKey(NodeMap<OutputNode> nodeMap) {
        return nodeMap.getNode() != null && nodeMap.getNode().getName().isEmpty() == false && TRANSPORT_KEY.equals(nodeMap.getNode().getName());
    }
}
