/*
 * Fills gaps in translated message property files by copying in every key that the default
 * MessageResources.properties has and the translation lacks. main loads the default file into the
 * shared static dftProp, then calls comparePropertyFile once per locale code. The codes come from
 * the command-line arguments after the folder, or from a built-in list. dftProp must be loaded
 * before any comparison runs.
 */
package com.zoho.sheet.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ComparePropertyFile {

	public static Logger logger = Logger.getLogger("com.zoho.sheet.util.ComparePropertyFile");
	/**
	 * Default-language entries, read by comparePropertyFile for each locale.
	 */
	public static Properties dftProp;
	
	/**
	 * When issaveproperty is false, the locale file is rewritten in place. When true, only the
	 * missing keys go to a file of the same name under newMessages/. I/O failures are logged, and
	 * the caller moves on to the next locale.
	 */
	private static void comparePropertyFile(String language,String folderPath,boolean issaveproperty){

		try {
			logger.info("Comparing property file:"+folderPath.concat(language));
			Properties newProp=new Properties();
			InputStream oldInput=new FileInputStream(folderPath.concat(language));
			newProp.load(oldInput);
			oldInput.close();

			Enumeration<?> enuKeys = dftProp.propertyNames();

			Properties Changes=null;
			if(issaveproperty)
				Changes=new Properties();
			while (enuKeys.hasMoreElements()) {
				String key = (String) enuKeys.nextElement();
				// Only absent keys are filled, so existing translations, including empty values,
				// are kept.
				if(newProp.getProperty(key) == null ){
					String value = dftProp.getProperty(key);
					if(!issaveproperty)
						newProp.setProperty(key, value);
					else
						Changes.setProperty(key, value);
				}
			}
			
			if(!issaveproperty) {
				OutputStream oldOutput=new FileOutputStream(folderPath.concat(language));
				newProp.store(oldOutput, language);
				oldOutput.close();
				
				// The regional Portuguese and Chinese files also serve as the generic language files
				if(language.equals("MessageResources_pt_BR.properties")) {
					OutputStream oldOutput_pt=new FileOutputStream(folderPath.concat("MessageResources_pt.properties"));
					newProp.store(oldOutput_pt, "MessageResources_pt.properties");
					oldOutput_pt.close();
				}
				
				if(language.equals("MessageResources_zh_CN.properties")) {
					OutputStream oldOutput_zh=new FileOutputStream(folderPath.concat("MessageResources_zh.properties"));
					newProp.store(oldOutput_zh, "MessageResources_zh.properties");
					oldOutput_zh.close();
				}
			}
			
			else {
				String file = folderPath.concat("newMessages/");
				OutputStream changeStream=new FileOutputStream(file.concat(language));
				Changes.store(changeStream, language);
				changeStream.close();
			}
		} catch (FileNotFoundException e) {
			logger.log(Level.WARNING,"File Not Found Exception :",e);
		} catch (IOException e) {
			logger.log(Level.WARNING,null,e);
		}

		
	}
		
	public static void main(String[] args) {
		if (args.length==0) {
			logger.info("Give absolute path as argument...");
		} else {
			String[] language = { "ru","sv","da","de","es","fr","it","ja","nl","pt_BR","pt_EU","zh_CN","ca","ro","tr",
				"bg","cs","zh_TW","no","eo","pl","sr","hu","uk","ta" };
			// The trailing slash lets file names be appended directly.
			String folderPath = args[0]+"/";
	
			dftProp=new Properties();
			
			logger.info("Start comparison");		
			
			int i,n;
			// Given "/res de fr", i runs from 1 to 3 over args, producing MessageResources_de and
			// MessageResources_fr; with only the folder, every built-in code is used.
			if(args.length>1){
				n=args.length;
				i=1;
			}
			else{
				n=language.length;
				i=0;
			}
			try{
				InputStream dftInput=new FileInputStream(folderPath.concat("MessageResources.properties"));
				dftProp.load(dftInput);
				dftInput.close();
			}
			catch (FileNotFoundException e) {
				logger.info("File Not Found....");
			} catch (IOException e) {
				logger.log(Level.WARNING,null,e);
			}
				
			while(i<n){
				String file;
				if(args.length>=2){
					file = new StringBuilder("MessageResources_").append(args[i]).append(".properties").toString();
				}	
				else{
					file = new StringBuilder("MessageResources_").append(language[i]).append(".properties").toString();
				}
				// main always uses in-place mode.
				comparePropertyFile(file,folderPath,false);
				i=i+1;
			}
		}
		
	}

}
