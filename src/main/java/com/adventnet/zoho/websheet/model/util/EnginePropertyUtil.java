package com.adventnet.zoho.websheet.model.util;

import com.zoho.sheet.util.AppResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class for the engineproperties.conf file.
 * 
 */
public class EnginePropertyUtil {
	
	private static Properties engineProperties    = new Properties();
	private static Properties versionProperties   = new Properties();
	private static Properties sheetProperties     = new Properties();
	private static Properties handheldProperties  = new Properties();
	private static Properties stockDataFeedProperties = new Properties();
	private static Properties stockSymbolsDataFeedMapping = new Properties();
	public static Logger logger  = Logger.getLogger(EnginePropertyUtil.class.getName());
	/**
	 *  Loads the Spread Engine Properties when this class is initialized.
	 */
	static{
		try{
			initEngineProps();
		}
		catch(Exception exe)
		{
			logger.log(Level.SEVERE, "Unable to load engine properties", exe);
		}
	}
	/**
	 * Gets the Engine Property value for the corresponding key.
	 * 
	 * @param	enginePropertyKey String key for the engine property.
	 * @return	String value of the Engine property.
	 */
	public static String getEnginePropertyValue(String enginePropertyKey) {
		return engineProperties.getProperty(enginePropertyKey);
	}
	public static String getHandheldPropertyValue(String handheldPropertyKey) {
		return handheldProperties.getProperty(handheldPropertyKey);
	}
	/**
	 * Gets the Sheet Property value for the corresponding key.
	 * 
	 * @param	sheetPropertyKey String key for the Sheet property.
	 * @return	String value of the Sheet property.
	 */
	public static String getSheetPropertyValue(String sheetPropertyKey) {
		return sheetProperties.getProperty(sheetPropertyKey);
	}
	
	/**
	 * Gets the Stock Data Feed Property value for the corresponding key.
	 * 
	 * @param	stockDataFeedPropertyKey String key for the Stock Data Feed property.
	 * @return	String value of the Stock Data Feed property.
	 */
	public static String getStockDataFeedPropertyValue(String stockDataFeedPropertyKey){
		return stockDataFeedProperties.getProperty(stockDataFeedPropertyKey);
	}
	
	/**
	 * Gets the Version Property value for the corresponding key.
	 * 
	 * @param	versionPropertyKey String key for the Version property.
	 * @return	String value of the Version property.
	 */
	public static String getVersionPropertyValue(String versionPropertyKey){
		return versionProperties.getProperty(versionPropertyKey);
	}

	/**
	 * Loads the internal Engine Properties reference from the
	 * Engine Properties file.
	 * 
	 * @throws 	Exception if the Engine Properties file cannot be
	 * 			opened or read.
	 */
	private static void initEngineProps() throws Exception{
		engineProperties = new Properties();
		FileInputStream fisEngine = null;;
		try {
			// The file lies in server.home/conf. The finally block closes the stream even when load
			// throws.
			fisEngine = new FileInputStream(new File(AppResources.getProperty("server.home") + File.separator + "conf/engineproperties.conf"));
			engineProperties.load(fisEngine);
		} finally {
			if (fisEngine != null) {
				fisEngine.close();
			}
		}
	}
	
        /**
         * Loading adds to and overwrites the current keys without clearing them, and leaves the
         * stream open for the caller to close. Constants in EngineConstants were read once at
         * their class load, so later calls do not change them.
         */
        public static void setEngineProps(InputStream inp) throws IOException{
                engineProperties.load(inp);
        }
}
