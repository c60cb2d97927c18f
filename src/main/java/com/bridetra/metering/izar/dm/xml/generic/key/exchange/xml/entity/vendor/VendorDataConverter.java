package com.bridetra.metering.izar.dm.xml.generic.key.exchange.xml.entity.vendor;

import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.VendorData;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.DeviceData;
import com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.vendor.Order;

import java.util.List;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converter allowing to write and read the vendor data of generic key files.
 */
public class VendorDataConverter implements Converter<VendorData> {

    private static final Logger LOG = LoggerFactory.getLogger(VendorDataConverter.class);
    private final Persister persister; 

    /**
     * Constructor without settings to let it be as generic as possible.
     */
    public VendorDataConverter() {
        super();
        // This persister uses annotations only and knows nothing of the registry, so nested
        // DeviceData and Order are written by their annotations and never re-enter this converter.
        // Format(0) means no indentation.
        this.persister = new Persister(new AnnotationStrategy(), new Format(0), false);
    }

    /*
     * (non-Javadoc)
     * @see org.simpleframework.xml.convert.Converter#read(org.simpleframework.xml.stream.InputNode)
     */
    @Override
    public VendorData read(InputNode inputNode) throws Exception {
        // Every child element is read in turn. The result is
        // never null. Missing, empty or unknown children add nothing, and an unknown name is
        // logged as a warning.
        DmVendorData vendorData = new DmVendorData();
        for(InputNode anyNode = inputNode.getNext(); anyNode != null; anyNode = inputNode.getNext()){
            if(anyNode.isEmpty() == false){
                if("DeviceData".equals(anyNode.getName())){
                    vendorData.addDeviceData(persister.read(DeviceData.class, anyNode));

                }else if("Order".equals(anyNode.getName())){
                    vendorData.addOrder(persister.read(Order.class, anyNode));
                }else{
                    LOG.warn("There is currently no logic that can read this vendor data element.");
                }
            }
        }
        return vendorData;
    }

    /*
     * (non-Javadoc)
     * @see org.simpleframework.xml.convert.Converter#write(org.simpleframework.xml.stream.OutputNode, java.lang.Object)
     */
    @Override
    public void write(OutputNode node, VendorData value) throws Exception {
        // Other VendorData types produce no child elements. Every entry is written as its own
        // child element, and read takes each of them back.
        if(value instanceof DmVendorData){
            DmVendorData dmVendorData = (DmVendorData) value;
            List<DeviceData> deviceDataList = dmVendorData.getDeviceDataList();
            for (DeviceData deviceData : deviceDataList) {
                persister.write(deviceData, node);
            }
            List<Order> orderList = dmVendorData.getOrderList();
            for (Order order : orderList) {
                persister.write(order, node);
            }
        }
    }

}
