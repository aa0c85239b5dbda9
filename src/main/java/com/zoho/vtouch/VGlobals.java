/*
 * Holds process-wide app settings in one lazily created instance. These are the app name, version,
 * referer and debug flag, notification details, a paste-restriction flag, and request defaults:
 * user agent, base URL, build id and default GET and POST parameters. getInstance(Application)
 * must run first, because it creates the instance and fetches the shared Resource. Until then
 * getInstance() and getResource() throw. The action listener is a static field, so every reference
 * shares one value.
 */
package com.zoho.vtouch;

import android.app.Application;

import com.zoho.vtouch.resources.Resource;
import com.zoho.vtouch.views.listeners.VActionListener;

import java.util.HashMap;
import java.util.Map;

public class VGlobals {
	
	
	private String appName = null;
	
	private String appVersion = null;
	
	private String referer = null;
	
	private String notifDetails = null;
	
	private boolean isDebug=false;
	
	private boolean isPasteRestricted = false;
	
	private boolean isVRequestSet = false;
	
	private String userAgent = null;
	private String baseUrl = null;
	private int appBuildId;
	
	private HashMap<String, Object> defaultGetParams = new HashMap<String, Object>();
	private HashMap<String, Object> defaultPostParams = new HashMap<String, Object>();
	public static final String TAG = "com.zoho.vtouch.android";

	/**
	 * Public and static, so code can read or replace it without going through setVActionListener.
	 */
	public static VActionListener actionListener = null;
	
	private static Resource resource;
	
	
	
	public String getAppName() {
		return appName;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public String getReferer() {
		return referer;
	}
	public boolean isDebug() {
		return isDebug;
	}
	
	/**
	 * Leaves isDebug unchanged; the arguments come in the order referer, appVersion, appName.
	 */
	public void setAppDetails(String referer, String appVersion, String appName) {
		this.referer = referer;
		this.appName = appName;
		this.appVersion = appVersion;
	}
	
	
	
	private static VGlobals thisIns = null;
	
	private VGlobals() {
		
	}
	
	public void setAppDetails(String referer, String appVersion, String appName, boolean isDebug) {
		this.referer = referer;
		this.appName = appName;
		this.appVersion = appVersion;
		this.isDebug = isDebug;
	}
	
	
	
	
	public void setNotificationDetails(String notifDetails) {
		this.notifDetails = notifDetails;
	}
	
	public String getNotificationDetails() {
		return notifDetails;
	}
	
	public void setVActionListener(VActionListener actionListener) {
		VGlobals.actionListener = actionListener;
	}
	
	/**
	 * Only the first call's Application is used to obtain the Resource; later calls return the
	 * same instance and ignore their argument.
	 */
	public static VGlobals getInstance(Application app) {
		if(thisIns==null) {
			thisIns = new VGlobals();
			
			resource = Resource.getInstance(app);
			
		}
		return thisIns;
	}
	
	public static VGlobals getInstance() {
		if(thisIns==null) {
			throw new RuntimeException("getInstance is not called with Application object at least once");
		}
		return thisIns;
	}
	
	public void setPasteRestricted(boolean isRestricted) {
		isPasteRestricted = isRestricted;
	}
	
	public boolean isPasteRestricted() {
		return isPasteRestricted;
	}
	
	/**
	 * Entries are merged into the stored maps rather than replacing them, so keys from earlier
	 * calls remain unless overwritten, and a null map adds nothing. isVRequestSet becomes true
	 * after any call, even when both maps are null.
	 */
	public void setVRequest(String userAgent, String baseUrl, HashMap<String, Object> defaultPostParams,HashMap<String, Object> defaultGetParams,int appBuildId) {
		this.userAgent = userAgent;
		this.baseUrl = baseUrl;
		this.appBuildId=appBuildId;
		
		if(defaultGetParams!=null) {
			for(Map.Entry<String, Object> entry: defaultGetParams.entrySet()) {
				this.defaultGetParams.put(entry.getKey(), entry.getValue());
			}
		}

		if(defaultPostParams!=null) {
			for(Map.Entry<String, Object> entry: defaultPostParams.entrySet()) {
				this.defaultPostParams.put(entry.getKey(), entry.getValue());
			}
		}

		isVRequestSet = true;
		
	}
	
	/**
	 * @return the isVRequestSet
	 */
	public boolean isVRequestSet() {
		return isVRequestSet;
	}
	/**
	 * @return the userAgent
	 */
	public String getUserAgent() {
		return userAgent;
	}
	/**
	 * @return the baseUrl
	 */
	public String getBaseUrl() {
		return baseUrl;
	}
	/**
	 * @return the defaultGetParams
	 */
	public HashMap<String, Object> getDefaultGetParams() {
		// Returns the stored map itself, so changes made by the caller change the defaults used
		// later.
		return defaultGetParams;
	}
	/**
	 * @return the defaultPostParams
	 */
	public HashMap<String, Object> getDefaultPostParams() {
		return defaultPostParams;
	}
	/**
	 * resource is assigned only inside getInstance(Application).
	 */
	public Resource getResource() {
		if(resource==null) {
			throw new RuntimeException("getInstance is not called with Application object at least once");
		}
		return resource;
	}
	public int getAppBuildId() {
		return appBuildId;
	}
	
}
