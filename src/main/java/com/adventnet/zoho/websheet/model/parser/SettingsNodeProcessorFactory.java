/*
 * Maps settings XML elements, keyed by namespace prefix and local name, to processors that call
 * the matching SettingsParser method, passing the element's XmlName. Seven element kinds are
 * registered in the constructor, and any other element gets a shared processor that skips its
 * whole subtree. getFactory hands out one eagerly built shared instance, while put lets callers
 * add or replace mappings.
 */
package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;

import org.apache.commons.collections4.map.MultiKeyMap;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

public class SettingsNodeProcessorFactory implements Names {

    /**
     * Built when the class loads and returned by getFactory.
     */
    private static SettingsNodeProcessorFactory spFactory = new SettingsNodeProcessorFactory();

    /**
     * Two-part key: namespace prefix plus local name. A later put for the same pair replaces the
     * earlier processor.
     */
    MultiKeyMap mToHandleNodes;

    /**
     * Fallback for unregistered elements: it consumes the element and everything nested in it.
     */
    private SettingsProcessor skipImpl;

    public SettingsNodeProcessorFactory() {
        this.mToHandleNodes = new MultiKeyMap();
        put(nDoucumentSettings, doucumentSettingsNode(nDoucumentSettings));
        put(nSettings, settingsNode(nSettings));
        put(nConfigItemSet, configItemSetNode(nConfigItemSet));
        put(nConfigItemMapIndexed, mapIndexedNode(nConfigItemMapIndexed));
        put(nConfigItemMapEntry, mapEntryNode(nConfigItemMapEntry));
        put(nConfigItemMapNamed, mapNamedNode(nConfigItemMapNamed));
        put(nConfigItem, configItemNode(nConfigItem));

        // Uses the no-argument constructor, so its name is an XmlName with all parts null.
        skipImpl = new SettingsProcessor() {
            @Override
            public void processNode(SettingsParser sParser) throws IOException, XmlPullParserException {
                XmlPullUtil.skipSubTree(sParser.xpp);
            }
        };
    }

    /**
     * Each of these builders stores the given XmlName in the processor's name field, so the
     * SettingsParser method receives the name the processor was registered under.
     */
    private SettingsProcessor configItemNode(XmlName nConfigItem) {
        return new SettingsProcessor(nConfigItem) {
            @Override
            public void processNode(SettingsParser sParser) throws IOException, XmlPullParserException {
                sParser.processConfigItemNode(name);
            }
        };
    }

    private SettingsProcessor configItemSetNode(XmlName nConfigItemSet) {
        return new SettingsProcessor(nConfigItemSet) {
            @Override
            public void processNode(SettingsParser sParser) throws IOException, XmlPullParserException {
                sParser.processConfigItemSetNode(name);
            }
        };
    }

    private SettingsProcessor doucumentSettingsNode(XmlName nDoucumentSettings) {
        return new SettingsProcessor(nDoucumentSettings) {
            @Override
            public void processNode(SettingsParser sParser) throws IOException, XmlPullParserException {
                sParser.processDoucumentSettingsNode(name);
            }
        };
    }

    public static SettingsNodeProcessorFactory getFactory() {
        return spFactory;
    }

    private SettingsProcessor mapEntryNode(XmlName nConfigItemMapEntry) {
        return new SettingsProcessor(nConfigItemMapEntry) {
            @Override
            public void processNode(SettingsParser sParser) throws IOException, XmlPullParserException {
                sParser.processMapEntryNode(name);
            }
        };
    }

    private SettingsProcessor mapIndexedNode(XmlName nConfigItemMapIndexed) {
        return new SettingsProcessor(nConfigItemMapIndexed) {
            @Override
            public void processNode(SettingsParser sParser) throws IOException, XmlPullParserException {
                sParser.processMapIndexedNode(name);
            }
        };
    }


    private SettingsProcessor mapNamedNode(XmlName nConfigItemMapNamed) {
        return new SettingsProcessor(nConfigItemMapNamed) {
            @Override
            public void processNode(SettingsParser sParser) throws IOException, XmlPullParserException {
                sParser.processMapNamedNode(name);
            }
        };
    }

    private SettingsProcessor settingsNode(XmlName nSettings) {
        return new SettingsProcessor(nSettings) {
            @Override
            public void processNode(SettingsParser sParser) throws IOException, XmlPullParserException {
                sParser.processSettingsNode(name);
            }
        };
    }

    /**
     * Both the prefix and the local name must match a registered pair exactly; any other
     * combination falls back to the skipping processor, never null.
     */
    public SettingsProcessor getInstance(String prefix, String cName) {
        if (mToHandleNodes.containsKey(prefix, cName)) {
            return (SettingsProcessor) mToHandleNodes.get(prefix, cName);
        }
        return skipImpl;
    }

    /**
     * Uses the name's prefix and local name as the key, overwriting any processor already stored
     * for that pair.
     */
    public void put(XmlName name, SettingsProcessor impl) {
        mToHandleNodes.put(name.prefix, name.lName, impl);
    }

    /**
     * A non-static inner class, so each processor holds a reference to the factory that created it
     * and needs an enclosing instance to be constructed.
     */
    public abstract class SettingsProcessor {
        public final XmlName name;

        public SettingsProcessor(XmlName name) {
            this.name = name;
        }

        /**
         * Used for the fallback processor, which is not tied to a particular element.
         */
        public SettingsProcessor() {
            this.name = new XmlName(null, null, null);
        }

        public abstract void processNode(SettingsParser sParser) throws IOException, XmlPullParserException;
    }
}
