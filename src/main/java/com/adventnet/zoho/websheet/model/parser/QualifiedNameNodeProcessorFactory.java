/*
 * Registers each node processor under a null first key and the text prefix:localName built from
 * its XmlName.
 */
package com.adventnet.zoho.websheet.model.parser;

class QualifiedNameNodeProcessorFactory extends NodeProcessorFactory {

    public QualifiedNameNodeProcessorFactory() {
    }

    @Override
    public void put(XmlName name, NodeProcessor np) {
        mToHandleNodes.put(null, name.prefix + ":" + name.lName, np);
    }
}
