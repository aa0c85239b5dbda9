/*
 * Reads a tab-separated text file from a fixed path and runs it through a tab-delimited
 * ContentParser whose events go to a TextImportListener. It then writes the listener's string form
 * to a fixed .html path.
 */
package com.zoho.sheet.util.textimport;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CSV2Range {
	
	public static final Logger LOGGER = Logger.getLogger(CSV2Range.class.getName());

	/**
	 * Any failure while parsing or writing is logged rather than thrown; only an IOException from
	 * closing the output stream can escape.
	 */
	public static void main(String[] args) throws Exception{
		
		
		String path = "/Users/local/example-org/example-user/Documents/workspace/CSV Parser/clipboardcontent.tsv";
		
		TextImportListener listener;
		ContentParser parser;
		
		FileOutputStream fos = null;
		
		try {
			listener = new TextImportListener();
			
			parser = new ContentParser('\t');
			parser.addListener(listener);
			parser.parseContent(readEntireFileAsString(path));
			
			fos = new FileOutputStream("/Users/local/example-org/example-user/Documents/workspace/CSV Parser/range.html");
		    
			// getBytes() without a charset encodes with the platform default, while the input is
			// read as UTF-8.
			fos.write(listener.toString().getBytes());
			
		}
		catch (Exception e) {
			LOGGER.log(Level.WARNING,"Problem while imorting text",e);
		}
		finally {
			if(fos!=null) {
				fos.close();
			}
		}
	
		 
		 
	}
	
	 /**
	  * Reads the whole file as UTF-8 in 1024-char chunks appended to a builder. On an IOException
	  * it logs and falls through to return an empty string, so callers cannot tell a failed read
	  * from an empty file.
	  */
	 public static String readEntireFileAsString(String filePath) {
		     
		     BufferedReader reader = null;
			try {
				final StringBuilder buff = new StringBuilder();
				
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath),"UTF-8"));
				int size = -1;
				char[] charArray = new char[1024];
				while((size=reader.read(charArray)) != -1) {
					buff.append(String.valueOf(charArray, 0, size));
					charArray = new char[1024];
				}
				
				return buff.toString();
				
			} catch(IOException e) {
				LOGGER.log(Level.WARNING,"Problem while reading entire file",e);
			}
			finally {
				if(reader!=null) {
					try {
						reader.close();
					}
					catch (Exception e) {
						LOGGER.log(Level.WARNING,"Problem occured when tried to close buff reder ",e);
					}
				}
			}
			return "";
	 }

	
	

}
