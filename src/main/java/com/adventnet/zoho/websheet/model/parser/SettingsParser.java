/*
 * Builds a WorkbookSettings from the settings.xml entry inside a zip archive on disk, keeping only
 * the config-item-set named "ooo:view-settings". parse opens the file and parseFile finds the
 * entry. parseStream then reads the root start tag and passes this parser to the processor that
 * SettingsNodeProcessorFactory returns for that tag's prefix and name. The public process*Node
 * methods check or read the current element, and where they descend they call traverseNode, which
 * sends each child start tag back through the factory. They share one pull-parser cursor plus
 * wbSettings, the current configItemMap and the indexed flag. So a map entry needs its item set
 * first, and config items are stored only once an indexed map has begun.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.ConfigItem;
import com.adventnet.zoho.websheet.model.ConfigItemMap;
import com.adventnet.zoho.websheet.model.WorkbookSettings;
import com.zoho.sheet.util.AppResources;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.util.XmlPullUtil;

public class SettingsParser implements Names{

    /**
     * One parser for the whole document; where its cursor stands is the input every process method
     * reads.
     */
    XmlPullParser xpp = null;

    /**
     * Maps a tag's prefix and local name to the processor that handles that element.
     */
    private SettingsNodeProcessorFactory spFactory = SettingsNodeProcessorFactory.getFactory();

    /**
     * When true, traverseNode leaves its loop and skips its closing end-tag check.
     */
    private boolean stopped = false;
    /**
     * Returned by parse; it is created only when a view-settings item set is met, so it stays null
     * otherwise.
     */
    private WorkbookSettings wbSettings = null;
    /**
     * The map that processConfigItemNode adds items to; map entries and named maps replace it.
     */
    private ConfigItemMap configItemMap = null;
    /**
     * Set on entering an indexed map and not reset here, so config items are skipped until then
     * and kept afterwards.
     */
    private boolean isConfigItemMapIndexed = false;
    public static Logger logger = Logger.getLogger(SettingsParser.class.getName());

    public SettingsParser() throws XmlPullParserException {
        super();
        // The parser implementation is the factory class named by this app property; namespace
        // awareness lets require and getAttributeValue match by namespace.
        XmlPullParserFactory xppf = XmlPullParserFactory.newInstance(AppResources.getProperty("org.xmlpull.v1.XmlPullParserFactory"), null);

        xppf.setNamespaceAware(true);

        xpp = xppf.newPullParser();
    }

    /**
     * Returns the zip stream positioned at the matching entry, so reads stop at that entry's end,
     * or null when no entry has that name; closing the returned stream also closes is.
     */
    private InputStream getInputStream(InputStream is, String file) throws IOException  {

        ZipInputStream zis = new ZipInputStream(is);

        for (ZipEntry ze = zis.getNextEntry(); ze != null; ze = zis
                .getNextEntry()) {

            if (file.equals(ze.getName())) {
                return zis;
            }
        }

        return null;
    }

    public static void main(String args[]) throws Exception {

    }

    /**
     * Close failures are only logged, so an exception from parseStream is the one that propagates.
     */
    private void parseFile(InputStream is, String file) throws Exception {

        InputStream cis = null;

        try {
            cis = getInputStream(is, file);
            parseStream(cis);
        } finally {
            if (cis != null) {
                try {
                    cis.close();
                } catch (Exception e) {
                    logger.log(Level.WARNING, null, e);
                }
            }
        }
    }

    /**
     * One next() moves from the document start to the root element's start tag, whose prefix and
     * name pick the processor.
     */
    private void parseStream(InputStream is) throws Exception {

        xpp.setInput(is, "UTF-8");

        xpp.next();

        spFactory.getInstance(
                xpp.getPrefix()
                ,xpp.getName()).processNode(this);

    }

    /**
     * require throws XmlPullParserException unless the current event is an end tag with this
     * namespace and local name.
     */
    public void assertEndTag(XmlName name) throws IOException,XmlPullParserException{
        xpp.require(xpp.END_TAG ,name.namespace,name.lName);
    }

    public void assertStartTag(XmlName name)throws java.io.IOException,
    XmlPullParserException
    {
        xpp.require(xpp.START_TAG ,name.namespace,name.lName);
    }

    /**
     * Per the XmlPull API this gives null when the attribute is absent.
     */
    public String getAttribute(XmlName name){

        return xpp.getAttributeValue(name.namespace, name.lName);
    }

    /**
     * Any failure, from opening the file through parsing, is logged and rethrown wrapped with the
     * message "Document.Parse.Error".
     */
    public WorkbookSettings parse(String filePath) throws Exception {

        InputStream is = null;
        try {

            is = new FileInputStream(filePath);

            parseFile(is, "settings.xml");
        } catch (Exception e) {
            logger.log(Level.WARNING, null, e);
            throw new Exception("Document.Parse.Error", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    logger.log(Level.WARNING, null, e);
                }
            }
        }

        return this.wbSettings;
    }

    /**
     * Advances one event to the item's text, so an element with no text reaches its end tag, where
     * getText gives null. The item's end tag is left for the caller's traverseNode loop, which
     * ignores it because its name differs from the parent's.
     */
    public void processConfigItemNode(XmlName name) throws IOException,XmlPullParserException{

        if(isConfigItemMapIndexed)
        {
            assertStartTag(Names.nConfigItem);

            String configName = getAttribute(Names.aConfigName);
            String configType = getAttribute(Names.aConfigType);
            xpp.next();
            String configData = xpp.getText();

            ConfigItem configItem = new ConfigItem(configName, configType, configData);
            configItemMap.addConfigItem(configItem);
        }
        else
        {
            XmlPullUtil.skipSubTree(xpp);
        }
    }

    public void processConfigItemSetNode(XmlName name) throws IOException,XmlPullParserException{

        assertStartTag(Names.nConfigItemSet);
        String configName = getAttribute(Names.aConfigName);

        // Any other item set is skipped whole; skipSubTree leaves the cursor on its end tag.
        if(!configName.equals("ooo:view-settings"))
        {
            XmlPullUtil.skipSubTree(xpp);
        }
        else
        {
            // Each view-settings set replaces any earlier WorkbookSettings.
            wbSettings = new WorkbookSettings(configName);
            traverseNode(name);
        }

    }

    public void processDoucumentSettingsNode(XmlName name) throws IOException,XmlPullParserException{
        traverseNode(name);
    }

    /**
     * Each entry gets a fresh map, registered before its children are read, so the items inside
     * land in it.
     */
    public void processMapEntryNode(XmlName name) throws IOException,XmlPullParserException{

        assertStartTag(Names.nConfigItemMapEntry);

        String configName = getAttribute(Names.aConfigName);
        configItemMap = new ConfigItemMap(configName);
        wbSettings.addConfigItemMap(configItemMap);

        traverseNode(name);
    }

    public void processMapIndexedNode(XmlName name) throws IOException,XmlPullParserException{
        assertStartTag(Names.nConfigItemMapIndexed);

        isConfigItemMapIndexed = true;

        wbSettings.setConfigMapIndexedName(getAttribute(Names.aConfigName));

        traverseNode(name);
    }

    /**
     * After the children are read, the first map whose name is null becomes current. For example,
     * with maps named "Sheet1", null and null, the second one is chosen.
     */
    public void processMapNamedNode(XmlName name) throws IOException,XmlPullParserException{
        assertStartTag(Names.nConfigItemMapNamed);
        wbSettings.setconfigMapName(getAttribute(Names.aConfigName));
        traverseNode(name);

        // Use the first unnamed config item map as the current one
        List<ConfigItemMap> cimList = wbSettings.getConfigItemMapList();
        Iterator<ConfigItemMap> cimIt = cimList.iterator();

        while(cimIt.hasNext())
        {
            ConfigItemMap currCIMObj = cimIt.next();
            if(currCIMObj.getConfigName() == null)
            {
                configItemMap = currCIMObj;
                break;
            }
        }
    }

    public void processSettingsNode(XmlName name) throws IOException, XmlPullParserException {

        traverseNode(name);
    }

    /**
     * Reads events until the end tag whose local name and prefix match name. Each nested start tag
     * is dispatched through the factory, and text and other end tags are ignored.
     */
    public void traverseNode(XmlName name) throws IOException, XmlPullParserException {

        assertStartTag(name);

        while (!stopped) {

            int event = xpp.next();
            if(event == XmlPullParser.START_TAG)
            {
                spFactory.getInstance(xpp.getPrefix(), xpp.getName()).processNode(this);
                continue;
            }
            else if (event == XmlPullParser.END_TAG
                    && name.lName.equals(xpp.getName())
                    && name.prefix.equals(xpp.getPrefix())) {
                break;
            }
        }
        // Only the event type is checked here, because assertEndTag() passes null namespace and
        // name.
        if (!stopped) {
            assertEndTag();
        }
    }

    public void assertEndTag() throws IOException,XmlPullParserException{
        xpp.require(xpp.END_TAG ,null,null);
    }

}
