/*
 * Named, ordered list of ConfigItem entries with lookup by item name. Items are only appended, and
 * the list returned by getConfigItemList is the live one. clone gives the copy its own list of
 * cloned items.
 */
package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

public class ConfigItemMap implements Cloneable{
    
    private static Logger logger = Logger.getLogger(ConfigItemMap.class.getName());
    
    private String configName;
    /**
     * Duplicate names are allowed; getConfigItem returns the first match in insertion order, or
     * null.
     */
    private List<ConfigItem> configItemList = new ArrayList();

    public ConfigItemMap(String configName) {
        this.setConfigName(configName);
    }
    
    public void addConfigItem(ConfigItem configItem) {
        configItemList.add(configItem);
    }
    
    public ConfigItem getConfigItem(String name) {
        final Iterator<ConfigItem> iterator = configItemList.iterator();
        while (iterator.hasNext()) {
            final ConfigItem configItem = iterator.next();
            if (configItem.getName().equals(name)) {
                return configItem;
            }
        }
        return null;
    }
    
    public List getConfigItemList() {
        return configItemList;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }


    @Override
    public ConfigItemMap clone() {
        ConfigItemMap copy = null;
        try {
            copy=(ConfigItemMap)super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.info("ConfigItemMap can't clone");
        }
        // Replaces the list shared by the shallow copy with one of per-item clones, so edits to
        // the copy leave the original untouched.
        copy.configItemList =  new ArrayList();
        for( ConfigItem item : configItemList) {
            ConfigItem configItemCopy = item.clone();
            copy.configItemList.add(configItemCopy);
        }
        return copy;
    }
    
}
