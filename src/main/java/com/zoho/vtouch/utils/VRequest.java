package com.zoho.vtouch.utils;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build.VERSION_CODES;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.zoho.vtouch.VGlobals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * <p>Class which is used to handle the communication between the client devices and the server.</p>
 */

public class VRequest{
	private HashMap<String, Object> getParams = new HashMap<>();
	private HashMap<String, Object> postParams = new HashMap<>();
	private String oAuthToken = null;
	private String authToken = null;
	public static final String TAG = "MAILAPI";
	private String userAgent;
	public String url = null;
	Exception e =null;
	private boolean isAuthenticationRequired;
	private static final VGlobals GLOBAL = VGlobals.getInstance();
	private TLSSocketFactory socketFactory;
	private HashMap<String, String> customHeaders;
	private static final Charset CHARSET_UTF = Charset.forName("UTF-8");
	private String zuId;
	private OutputStreamProgressListener listener;
	/**
	 * A value of -1 or any value of 0 or less means the length is unknown and progress is not
	 * reported.
	 */
	private long fileLength=-1;
	
	/**
	 *<p>This interface is a listener to listen the progress of the ongoing data transfer from the server to the client. </p> 
	 */
	public interface OutputStreamProgressListener{
		/**
		 * This is called after each chunk of up to 1024 bytes is read, and only when a positive
		 * length was given.
		 */
		public abstract void onProgress(int percent);
	}

	/**
	 * <p>Sets the authtoken to the request.</p>
	 * 
	 * @Method setAuthToken(String authToken)
	 * @Desc <p>To set the authToken</p>
	 * 
	 * @param authToken a String parameter
	 */
	public void setAuthToken(String authToken){
		this.authToken = authToken;
	}

	/**
	 * A relative URL is appended to the base URL with no separator added. A null relative URL
	 * yields the base URL alone. A complete URL is returned unchanged, even when it is null.
	 */
	private static String getUrl(String mailURL, boolean isCompleteURL){
		if(isCompleteURL){
			return mailURL;
		}else if(mailURL == null){
			return GLOBAL.getBaseUrl();
		}
		return GLOBAL.getBaseUrl()+mailURL;
	}
	
	/**
	 * <p>Creates the request with mailURL and Zuid </p>
	 * 
	 * @param mailURL a String parameter
	 * @param zuId a String parameter
	 */
	public VRequest(String mailURL, String zuId) {
		// The short constructors pass isCompleteURL as true, so mailURL is used as the full URL.
		this(mailURL, true, null, true);
		this.zuId = zuId;
	}

	/**
	 * <p> Creates the request with the mailURL , Zuid and the post params.</p>
	 * 
	 * @param mailURL a String parameter
	 * @param zuId a String parameter
	 * @param mailPostParams a HashMap parameter
	 */
	public VRequest(String mailURL, String zuId, HashMap<String, Object> mailPostParams) {
		this(mailURL, true, mailPostParams, true);
		this.zuId = zuId;

	}

	/**
	 * <p>Creates the request with mailURL, Zuid, listener and the length of it.  </p>
	 * 
	 * @param mailURL a String parameter
	 * @param zuId a String parameter
	 * @param listener a OutputStreamProgressListener
	 * @param length a long parameter
	 */
	public VRequest(String mailURL, String zuId, OutputStreamProgressListener listener, long length) {
		this(mailURL, true, null, true);
		this.zuId = zuId;
		this.listener =  listener;
		this.fileLength = length;
	}
	
	/**
	 * <p> A constructor which gets the MailURL, isCompleteURL, params, isAuthenticationRequired 
	 * 
	 * @param mailURL a String parameter
	 * @param isCompleteURL a boolean parameter
	 * @param params a HashMap parameter
	 * @param isAuthenticationRequired a boolean parameter
	 */
	public VRequest(String mailURL, boolean isCompleteURL, HashMap<String, Object> params, boolean isAuthenticationRequired){
		// Every constructor goes through this one, so a request cannot be built before the globals
		// are initialized.
		if( !GLOBAL.isVRequestSet() ){
			throw new RuntimeException("VRequest.initialize is not yet done");
		}

		url = getUrl( mailURL, isCompleteURL);

		// Both maps start with the global default parameters, so the defaults travel in the URL
		// query and in the body.
		getParams.putAll(GLOBAL.getDefaultGetParams());
		postParams.putAll(GLOBAL.getDefaultGetParams());

		this.isAuthenticationRequired = isAuthenticationRequired;

		if(params != null){
			// Caller params are added after the defaults, so they override any default with the
			// same key.
			postParams.putAll(params);
		}
	}

	/**
     * <p>Gets the custom user agent or the default one from the globals</p>
     *
     * @return String - useragent
     */
    public String getUserAgent() {
		return userAgent == null ?  GLOBAL.getUserAgent(): userAgent;
    }

    /**
     * <p>This method set custom userAgent.</p>
     *
     * @param userAgent String, userAgent
     */
    public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
    }

	/**
	 * <p>This method used to set the custom headers for the request. </p>
	 * 
	 * @param customHeaders - custom headers
	 */
	public void setCustomHeaders(HashMap<String, String> customHeaders) {
		this.customHeaders = customHeaders;
	}

   /**
     * <p>This method used to check whether the authToken and oAuthToken is present in the request object or not.</p>
     *
     * @return boolean - true or false
     */
	public boolean isAuthenticationParamEmpty() {

		// This is true only when the request needs authentication, both token fields are empty,
		// and both maps hold an "authtoken" entry whose text is empty. A missing entry in either
		// map makes it false.
		boolean iAEP = TextUtils.isEmpty(authToken) && postParams.get("authtoken") != null && TextUtils.isEmpty(postParams.get("authtoken").toString()) && getParams.get("authtoken") != null && TextUtils.isEmpty(getParams.get("authtoken").toString()) && TextUtils.isEmpty(oAuthToken) && isAuthenticationRequired;

		if (GLOBAL.isDebug() && iAEP){
			postParams.get("authtoken").toString();
		}

		return iAEP;
	}

    /**
     * <p>This method used to set the oAuthToken</p>
     *
     * @param oAuthToken String, use this to set OAuth token
     */
	public void setoAuthToken(String oAuthToken) {
		this.oAuthToken = oAuthToken;
	}
	private TLSSocketFactory getSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
		// The factory is created on first use and reused for the life of this request. Creation
		// errors propagate to the caller.
		if (socketFactory == null) {
			socketFactory =  new TLSSocketFactory();
		}
		return socketFactory;
	}

	/**
	 * <p>This method will be used to get Url Parameters. </p>
	 * 
	 * @return String - ULparam parameters
	 */
	private String getUrlParameters() {
		StringBuilder sb = new StringBuilder();

		for (Map.Entry<String, Object> entry : postParams.entrySet()) {
				try {
					sb.append(entry.getKey());
					sb.append('=');
					// Keys are appended as given, and only values are URL-encoded. Entry order
					// follows HashMap iteration, so it is not fixed.
					sb.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
					sb.append('&');
				} catch (UnsupportedEncodingException e) {
					LogUtil.d(e);
					sb.append(entry.getKey());
					sb.append('=');
					sb.append(entry.getValue());
					sb.append('&');
				}
			}
		
		int len = sb.length();
		if (len == 0) {
			return "";
		}
		// This drops the trailing '&'. For example, {a=1, b="x y"} becomes "a=1&b=x+y". An empty
		// map yields "".
		return sb.deleteCharAt(len - 1 ).toString();
		
	}

	/**
	 * <p>Gets encoded query string</p>
	 * 
	 * @return String - Encoded query string
	 */
	private String getEncodedQueryString() {
		StringBuilder sb = new StringBuilder();

		for (Map.Entry<String, Object> entry : getParams.entrySet()) {
			try {
				sb.append(entry.getKey());
				sb.append('=');
				sb.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
				sb.append('&');
			} catch (UnsupportedEncodingException e) {
				e.getLocalizedMessage();
				sb.append(entry.getKey());
				sb.append('=');
				sb.append(entry.getValue());
				sb.append('&');
			}
			
		}
		int len = sb.length();
		if (len == 0) {
			return "";
		}
		return sb.deleteCharAt(len - 1 ).toString();
	}

	/**
	 * <p>Gets the query string</p>
	 * 
	 * @return String - query string
	 */
	private String getQueryString() {
		StringBuilder sb = new StringBuilder();

		// Values are not encoded here. This string is used only to build log text.
		for (Map.Entry<String, Object> entry : getParams.entrySet()) { 
				sb.append(entry.getKey());
				sb.append('=');
				sb.append(entry.getValue());
				sb.append('&');
			}

		int len = sb.length();
		if (len == 0) {
			return "";
		}

		return sb.deleteCharAt(len - 1 ).toString();
	}

	/**
	 * <p>Gets the post params</p>
	 * 
	 * @return String - post params
	 */
	private String getPostParmsToLog() {
		StringBuilder sb = new StringBuilder();
		

		sb.append("?");
		sb.append(this.getQueryString().toString());
		
		for (Map.Entry<String, Object> entry : postParams.entrySet()) {
				sb.append(entry.getKey());
				sb.append('=');
				sb.append(entry.getValue());
				sb.append('&');
		}

		int len = sb.length();
		if (len == 0) {
			return "";
		}

		return sb.deleteCharAt(len - 1 ).toString();
	}
	
	/**
	 * <p>Gets the post params to log</p>
	 * 
	 * @return String - post params
	 */
	public String getPostParmsToLog(String... ignoreFieldName) {
		StringBuilder sb = new StringBuilder();
		// The params are copied so that removing the ignored fields does not change the params
		// that are sent.
		HashMap<String ,Object> logParams = new HashMap<>();

		Set<String> keySet = postParams.keySet();
		
		for (String key : keySet) {
			logParams.put(key, postParams.get(key));
		}
		
		for(String keyName : ignoreFieldName){
			logParams.remove(keyName);
		}
		
		sb.append("?");
		sb.append(this.getQueryString().toString());
		
		for (Map.Entry<String, Object> entry : logParams.entrySet()) {
				sb.append(entry.getKey());
				sb.append('=');
				sb.append(entry.getValue());
				sb.append('&');
		}

		int len = sb.length();
		if (len == 0) {
			return "";
		}

		return sb.deleteCharAt(len - 1 ).toString();
	}

	private void logAPI() {
        if (GLOBAL.isDebug()) {
            String strLog = url + "?" + getUrlParameters();
            if (oAuthToken != null)
                strLog += "&oauth="+oAuthToken;
        }
	}

	private void setSocketFactory(HttpsURLConnection conn) {
		
		try {
			conn.setSSLSocketFactory(getSocketFactory());
		} catch (NoSuchAlgorithmException e) {
			LogUtil.d(e);
		} catch (KeyManagementException e) {
			LogUtil.d(e);
		}

	}
	
	/**
	 * <p>This method will add the given key and value to the VRequest object's post parameters.</p>
	 * 
	 * @return void method
	 * @param key -String parameter , which is to change.
	 * @param value - Object parameter , which this class should resolve
	 */
	public void add(String key, Object value){
		add(key,value,false);
	}
	
	/**
	 * <p>This method will changes the VRequest object's post parameters.</p>
	 * <p>If the getRequest is true, then the changing will go through "get" data</p>
	 * <p>else It will go through "post" data </p>
	 * 
	 * @return void method
	 * @param key -String parameter , which is to change.
	 * @param value - Object parameter , which this class should resolve
	 * @param getRequest - boolean parameter , which is to decide whether the 
	 * 						request is GET request or POST request
	 */
	public void add(String key, Object value, boolean getRequest){
		// A null value, a blank string value or a blank key is dropped without notice. Adding an
		// existing key replaces its value.
		if(value == null || (value instanceof String && "".equals(((String) value).trim()))
				|| key == null || "".equals(key.trim())){
			
			if(GLOBAL.isDebug()){
				Objects.toString(value);
			}

			return;
		}
		// Only the key is trimmed. String values are stored as given.
		key = key.trim();
		if (getRequest) {
			getParams.put(key, value);
		} else {
			postParams.put(key, value);
		}
	}

	/**
	 * <p>This method will remove the given fieldName from Map.</p>
	 * 
	 * @return void method
	 * @param fieldName String, denotes the name of the value, which this class has to resolve.
	 */
	public void remove(String fieldName){
		// getParams is checked only when postParams held no value for the key. A key present in
		// both maps keeps its GET entry.
		Object remove	= postParams.remove(fieldName);
		if( remove == null ){
			getParams.remove(fieldName);
		}
	}

	/**
	 * <p>This method will gets string response.</p>
	 * 
	 * @param paramString - string which containing the parameter, which will be requested for the information.
	 * @return String - request string
	 */
	private String getStringResponse(String paramString) {
		URL urlObj = null;
		HttpsURLConnection conn = null;
		InputStream is = null;
		StringBuilder response = new StringBuilder();
		DataOutputStream outputStream = null;
		try {
			urlObj = new URL(url);
			logAPI();
			conn = (HttpsURLConnection) urlObj.openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(60*1000);

			//Setting common headers
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The length is counted in UTF-8 bytes. paramString comes from getUrlParameters, whose
			// values are URL-encoded.
			conn.setRequestProperty("Content-Length", ""+Integer.toString(paramString.getBytes("UTF-8").length));
			conn.setRequestProperty("Content-Language", "en-US");
			conn.setRequestProperty("User-Agent", getUserAgent());
			conn.setRequestProperty("X-App-BuildID", "" + GLOBAL.getAppBuildId());

			//Setting custom header.
			if (customHeaders != null) {
				for (String key : customHeaders.keySet()) {
					conn.setRequestProperty(key, customHeaders.get(key));
				}
			}
			conn.setDoOutput(true);
			conn.setDoInput(true);

			if (oAuthToken != null) {
				conn.setRequestProperty("Authorization", "Zoho-oauthtoken " + oAuthToken);
			}
			// setRequestProperty replaces an existing value, so when both tokens are set the
			// Authtoken header overrides the OAuth one.
			if (authToken != null) {
				conn.setRequestProperty("Authorization", "Zoho-Authtoken " + authToken);
			}

			outputStream = new DataOutputStream(conn.getOutputStream());
			outputStream.writeBytes(paramString);
			outputStream.flush();
			is = conn.getInputStream();
			// Mail content encoding support.
			String contentEncoding = conn.getContentEncoding();
			if(contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")){
				is = new GZIPInputStream(is);
			}
			
			String line;
			BufferedReader rd = new BufferedReader(new InputStreamReader(is), 8192);

			while ((line = rd.readLine()) != null) {
				response.append(line+"\n");
			}
			// This strips the newline appended after the last line. For example, lines "a" and "b"
			// are collected as "a\nb\n" and returned as "a\nb".
			if (response.length() > 0) {
				response.setLength(response.lastIndexOf("\n"));
			}
			rd.close();

			return response.toString();
		} 
		catch (SocketTimeoutException e) {
			// Failures are kept in the field e and null is returned. The send methods then pass
			// both into VResponse.
			this.e = e;
			LogUtil.d(e);
		}
		catch (Exception exception) {
			e = exception;
			LogUtil.d(exception);
		}
		finally {
			try {
				if (is != null) {
					is.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				LogUtil.d(e);
			}
		}
		return null;
	}

	/**
	 * <p>This method will gets string response after validating the server certificate against the given pins.</p>
	 * 
	 * @param paramString - string which containing the parameter, which will be requested for the information.
	 * @param pins - set of accepted base64 encoded SHA-256 public key hashes
	 * @return String - request string
	 */
	@RequiresApi(api = VERSION_CODES.JELLY_BEAN_MR1)
	private String getStringResponse(String paramString, Set<String> pins) {
		URL urlObj = null;
		HttpsURLConnection conn = null;
		InputStream is = null;
		StringBuilder response = new StringBuilder();
		DataOutputStream outputStream = null;
		try {
			urlObj = new URL(url);
			logAPI();
			conn = (HttpsURLConnection) urlObj.openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(60*1000);

			//Setting common headers
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Content-Length", ""+Integer.toString(paramString.getBytes("UTF-8").length));
			conn.setRequestProperty("Content-Language", "en-US");
			conn.setRequestProperty("User-Agent", getUserAgent());
			conn.setRequestProperty("X-App-BuildID", "" + GLOBAL.getAppBuildId());

			//Setting custom header.
			if (customHeaders != null) {
				for (String key : customHeaders.keySet()) {
					conn.setRequestProperty(key, customHeaders.get(key));
				}
			}
			conn.setDoOutput(true);
			conn.setDoInput(true);

			if (oAuthToken != null) {
				conn.setRequestProperty("Authorization", "Zoho-oauthtoken " + oAuthToken);
			}
			if (authToken != null) {
				conn.setRequestProperty("Authorization", "Zoho-Authtoken " + authToken);
			}

			// The connection must be opened here so the server certificates exist for
			// validatePinning. The body is written only after the pin check passes, so no
			// parameters are sent to a server that fails the check.
			conn.connect();

			// Validate the server certificate chain against the pinned keys.
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default trusted CAs. The loop
			// then takes the first X509TrustManager it offers.
			trustManagerFactory.init((KeyStore) null);
			X509TrustManager x509TrustManager = null;
			for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
				if (trustManager instanceof X509TrustManager) {
					x509TrustManager = (X509TrustManager) trustManager;
					break;
				}
			}
			validatePinning(new X509TrustManagerExtensions(x509TrustManager), conn, pins);

			outputStream = new DataOutputStream(conn.getOutputStream());
			outputStream.writeBytes(paramString);
			outputStream.flush();
			is = conn.getInputStream();

			// Mail content encoding support.
			String contentEncoding = conn.getContentEncoding();
			if(contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")){
				is = new GZIPInputStream(is);
			}
			
			String line;
			BufferedReader rd = new BufferedReader(new InputStreamReader(is), 8192);

			while ((line = rd.readLine()) != null) {
				response.append(line+"\n");
			}
			if (response.length() > 0) {
				response.setLength(response.lastIndexOf("\n"));
			}
			rd.close();

			return response.toString();
		} 
		catch (SocketTimeoutException e) {
			this.e = e;
			LogUtil.d(e);
		}
		catch (Exception exception) {
			e = exception;
			LogUtil.d(exception);
		}
		finally {
			try {
				if (is != null) {
					is.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				LogUtil.d(e);
			}
		}
		return null;
	}
	
	/**
	 * <p>This method will gets the response as a byte stream.</p>
	 * 
	 * @param paramString - string which containing the parameter, which will be requested for the information.
	 * @return ByteArrayOutputStream - response content
	 */
	private ByteArrayOutputStream getStreamResponse(String paramString){
		URL urlObj = null;
		HttpsURLConnection conn = null;
		InputStream is = null;
		DataOutputStream outputStream = null;
		try {
			urlObj = new URL(url);
			logAPI();
			conn = (HttpsURLConnection) urlObj.openConnection();
			
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(60*1000);

			//Setting common headers
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Content-Length", ""+Integer.toString(paramString.getBytes("UTF-8").length));
			conn.setRequestProperty("Content-Language", "en-US");
			conn.setRequestProperty("User-Agent", getUserAgent());
			conn.setRequestProperty("X-App-BuildID", "" + GLOBAL.getAppBuildId());

			//Setting custom header.
			if (customHeaders != null) {
				for (String key : customHeaders.keySet()) {
					conn.setRequestProperty(key, customHeaders.get(key));
				}
			}
			conn.setDoOutput(true);
			conn.setDoInput(true);

			if (oAuthToken != null) {
				conn.setRequestProperty("Authorization", "Zoho-oauthtoken " + oAuthToken);
			}
			if (authToken != null) {
				conn.setRequestProperty("Authorization", "Zoho-Authtoken " + authToken);
			}

			outputStream = new DataOutputStream(conn.getOutputStream());
			outputStream.writeBytes(paramString);
			outputStream.flush();
			is = conn.getInputStream();
			
			// Mail content encoding support.
			String contentEncoding = conn.getContentEncoding();
			if(contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")){
				is = new GZIPInputStream(is);
			}
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			byte[] data = new byte[1024];
	        long total = 0;
	        int count;
	 		while ((count = is.read(data)) != -1) {
	 			
	 			// total is a long so that total * 100 cannot overflow. For example, 512 bytes read
	 			// of 2048 gives (512 * 100) / 2048 = 25 percent.
	 			total += count;
				// Progress is reported only when a length was given. The default of -1 means no
				// callbacks are made.
				if (fileLength > 0) {
					// only if total length is known
					int percentage=(int) ((total * 100) / fileLength);
					listener.onProgress(percentage);
				}
	 			out.write(data, 0, count);
	         }
	 		is.close();

	 		return out;
		}catch (SocketTimeoutException e) {
			this.e = e;
			LogUtil.d(e);
		} catch (Exception exception) {
			this.e = exception;
			LogUtil.d(exception);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				LogUtil.d(e);
			}
		}
		return null;
	}

	/**
	 * <p>This method will gets the response as a byte stream after validating the server certificate against the given pins.</p>
	 * 
	 * @param paramString - string which containing the parameter, which will be requested for the information.
	 * @param pins - set of accepted base64 encoded SHA-256 public key hashes
	 * @return ByteArrayOutputStream - response content
	 */
	@RequiresApi(api = VERSION_CODES.JELLY_BEAN_MR1)
	private ByteArrayOutputStream getStreamResponse(String paramString, Set<String> pins){
		URL urlObj = null;
		HttpsURLConnection conn = null;
		InputStream is = null;
		DataOutputStream outputStream = null;
		try {
			urlObj = new URL(url);
			logAPI();
			conn = (HttpsURLConnection) urlObj.openConnection();
			
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(60*1000);

			//Setting common headers
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Content-Length", ""+Integer.toString(paramString.getBytes("UTF-8").length));
			conn.setRequestProperty("Content-Language", "en-US");
			conn.setRequestProperty("User-Agent", getUserAgent());
			conn.setRequestProperty("X-App-BuildID", "" + GLOBAL.getAppBuildId());

			//Setting custom header.
			if (customHeaders != null) {
				for (String key : customHeaders.keySet()) {
					conn.setRequestProperty(key, customHeaders.get(key));
				}
			}
			conn.setDoOutput(true);
			conn.setDoInput(true);

			if (oAuthToken != null) {
				conn.setRequestProperty("Authorization", "Zoho-oauthtoken " + oAuthToken);
			}
			if (authToken != null) {
				conn.setRequestProperty("Authorization", "Zoho-Authtoken " + authToken);
			}

			conn.connect();

			// Validate the server certificate chain against the pinned keys.
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init((KeyStore) null);
			X509TrustManager x509TrustManager = null;
			for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
				if (trustManager instanceof X509TrustManager) {
					x509TrustManager = (X509TrustManager) trustManager;
					break;
				}
			}
			validatePinning(new X509TrustManagerExtensions(x509TrustManager), conn, pins);

			outputStream = new DataOutputStream(conn.getOutputStream());
			outputStream.writeBytes(paramString);
			outputStream.flush();
			is = conn.getInputStream();
			
			// Mail content encoding support.
			String contentEncoding = conn.getContentEncoding();
			if(contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")){
				is = new GZIPInputStream(is);
			}
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			byte[] data = new byte[1024];
	        long total = 0;
	        int count;
	 		while ((count = is.read(data)) != -1) {
	 			
	 			total += count;
				if (fileLength > 0) {
					// only if total length is known
					int percentage=(int) ((total * 100) / fileLength);
					listener.onProgress(percentage);
				}
	 			out.write(data, 0, count);
	         }
	 		is.close();

	 		return out;
		}catch (SocketTimeoutException e) {
			this.e = e;
			LogUtil.d(e);
		} catch (Exception exception) {
			this.e = exception;
			LogUtil.d(exception);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				LogUtil.d(e);
			}
		}
		return null;
	}
	
	/**
	 * <p>This method will gets postBody string response.</p>
	 * 
	 * @param paramString - string which containing the parameter, which will be requested for the information.
	 * @return String - POST body as string
	 */
	private String getPostBodyStringResponse(String paramString, String postBody) {
		URL urlObj = null;
		HttpsURLConnection conn = null;
		StringBuilder response = new StringBuilder();
		OutputStream outputStream = null;
		try {
			// The post params travel in the URL query here, and postBody is sent as the request
			// body.
			urlObj = new URL(url + "?" + paramString);
			logAPI();
			conn = (HttpsURLConnection) urlObj.openConnection();
			conn.setRequestMethod("POST");
			//Setting common headers
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Accept", "application/x-www-form-urlencoded");
			
			//Setting custom header.
			if (customHeaders != null) {
				for (String key : customHeaders.keySet()) {
					conn.setRequestProperty(key, customHeaders.get(key));
				}
			}
			
			conn.setAllowUserInteraction(false);
			// These variants use 6-second connect and read timeouts, while the other request
			// methods set only a 60-second connect timeout.
			conn.setConnectTimeout(6*1000);
			conn.setReadTimeout(6*1000);


			// With a null postBody, no Authorization, User-Agent or length headers are set and no
			// body is sent. Only the URL query and custom headers go out.
			if (postBody != null) {
				if (oAuthToken != null) {
					conn.setRequestProperty("Authorization", "Zoho-oauthtoken " + oAuthToken);
				}
				if (authToken != null) {
					conn.setRequestProperty("Authorization", "Zoho-Authtoken " + authToken);
				}
				//Setting common headers
				conn.setRequestProperty("Content-length", ""+postBody.getBytes().length+"");
				conn.setRequestProperty("Content-Language", "en-US");
				conn.setRequestProperty("User-Agent", getUserAgent());
				conn.setRequestProperty("X-App-BuildID", "" + GLOBAL.getAppBuildId());
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setUseCaches(false);
				
				outputStream = conn.getOutputStream();
				outputStream.write(postBody.getBytes(CHARSET_UTF));
				outputStream.close();
			}

			conn.connect();

			// Any status other than 200 returns null without setting e. The body kept here still
			// ends with the newline added after its last line.
			if (conn.getResponseCode() == 200) {

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				try {
					String line;
					while ((line = rd.readLine()) != null) {
						response.append(line+"\n");
					}
				} finally {
					rd.close();
				}
				return response.toString();
			}

		} catch (SocketTimeoutException e) {
			this.e = e;
			LogUtil.d(e);
		} catch (Exception e) {
			this.e = e;
			LogUtil.d(e);
		}

		return null;
	}

	/**
	 * <p>This method will gets postBody string response after validating the server certificate against the given pins.</p>
	 * 
	 * @param paramString - string which containing the parameter, which will be requested for the information.
	 * @param pins - set of accepted base64 encoded SHA-256 public key hashes
	 * @return String - POST body as string
	 */
	@RequiresApi(api = VERSION_CODES.JELLY_BEAN_MR1)
	private String getPostBodyStringResponse(String paramString, String postBody, Set<String> pins) {
		URL urlObj = null;
		HttpsURLConnection conn = null;
		StringBuilder response = new StringBuilder();
		OutputStream outputStream = null;
		try {
			urlObj = new URL(url + "?" + paramString);
			logAPI();
			conn = (HttpsURLConnection) urlObj.openConnection();
			conn.setRequestMethod("POST");
			//Setting common headers
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Accept", "application/x-www-form-urlencoded");
			
			//Setting custom header.
			if (customHeaders != null) {
				for (String key : customHeaders.keySet()) {
					conn.setRequestProperty(key, customHeaders.get(key));
				}
			}
			
			conn.setAllowUserInteraction(false);
			conn.setConnectTimeout(6*1000);
			conn.setReadTimeout(6*1000);


			if (postBody != null) {
				if (oAuthToken != null) {
					conn.setRequestProperty("Authorization", "Zoho-oauthtoken " + oAuthToken);
				}
				if (authToken != null) {
					conn.setRequestProperty("Authorization", "Zoho-Authtoken " + authToken);
				}
				//Setting common headers
				conn.setRequestProperty("Content-length", ""+postBody.getBytes().length+"");
				conn.setRequestProperty("Content-Language", "en-US");
				conn.setRequestProperty("User-Agent", getUserAgent());
				conn.setRequestProperty("X-App-BuildID", "" + GLOBAL.getAppBuildId());
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setUseCaches(false);
			}

			conn.connect();

			// Validate the server certificate chain against the pinned keys.
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init((KeyStore) null);
			X509TrustManager x509TrustManager = null;
			for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
				if (trustManager instanceof X509TrustManager) {
					x509TrustManager = (X509TrustManager) trustManager;
					break;
				}
			}
			validatePinning(new X509TrustManagerExtensions(x509TrustManager), conn, pins);

			// In this pinned variant the body is written after the pin check. The unpinned variant
			// writes it before connect().
			if (postBody != null) {
				outputStream = conn.getOutputStream();
				outputStream.write(postBody.getBytes(CHARSET_UTF));
				outputStream.close();
			}

			if (conn.getResponseCode() == 200) {

				BufferedReader rd = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				try {
					String line;
					while ((line = rd.readLine()) != null) {
						response.append(line+"\n");
					}
				} finally {
					rd.close();
				}
				return response.toString();
			}

		} catch (SocketTimeoutException e) {
			this.e = e;
			LogUtil.d(e);
		} catch (Exception e) {
			this.e = e;
			LogUtil.d(e);
		}

		return null;
	}

	@RequiresApi(api = VERSION_CODES.JELLY_BEAN_MR1)
	private void validatePinning(X509TrustManagerExtensions trustManagerExt,
								   HttpsURLConnection connection,
								   Set<String> pins)
			throws SSLException {
		StringBuilder pinnedString = new StringBuilder();
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			List<X509Certificate> trustedChain = trustedChain(trustManagerExt, connection);
			if(trustedChain != null){
				for (X509Certificate cert : trustedChain) {
					// The hash covers the encoded public key, not the whole certificate, so a
					// reissued certificate with the same key still matches.
					byte[] publicKey = cert.getPublicKey().getEncoded();
					digest.update(publicKey, 0, publicKey.length);
					// digest() returns the hash and resets the MessageDigest, so each certificate
					// is hashed on its own even though one instance is reused across the loop.
					String pin1 = Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
					pinnedString.append("    sha256/").append(pin1).append(" : ").append(cert.getSubjectDN().toString()).append("\n");
					// Any one match accepts the connection, whether it is the leaf, an
					// intermediate or the root. The pin set must hold bare base64 hashes, because
					// the "sha256/" prefix is only added to the log text.
					if (pins.contains(pin1)) {
                        return;
					}
				}
			}
		} catch (NoSuchAlgorithmException e) {
            throw new SSLException(e);
		}
		// Reached when no certificate in the verified chain matched a pin, or when the chain was
		// null. The message lists the computed pin and subject of every certificate checked, so
		// the right value can be copied into the pin set.
		throw new SSLPeerUnverifiedException("Certificate pinning failure\n" + "  Peer certificate chain:\n" + pinnedString);
	}
	
	@RequiresApi(api = VERSION_CODES.JELLY_BEAN_MR1)
	private List<X509Certificate> trustedChain( X509TrustManagerExtensions trustManagerExt,
										HttpsURLConnection connection)
			throws SSLException {
		Certificate[] serverCerts = connection.getServerCertificates();
		// getServerCertificates needs an established connection, which is why every pinned path
		// calls connect() before validating.
		X509Certificate[] untrustedCerts = Arrays.copyOf(serverCerts, serverCerts.length, X509Certificate[].class);
		String host = connection.getURL().getHost();
		try {
			// The platform trust store builds and verifies the chain for this host, using "RSA" as
			// the auth type. Pins are then checked against this verified chain, not against the
			// raw certificates the server sent. A trust failure surfaces as SSLException.
			List<X509Certificate> trustedChain = trustManagerExt.checkServerTrusted(untrustedCerts, "RSA", host);
			return trustedChain;
		} catch (CertificateException e) {
			throw new SSLException(e);
		}
	}
	
	@RequiresApi(api = VERSION_CODES.JELLY_BEAN_MR1)
	public VResponse send(boolean forcePinning, Set<String> pins){
		// When forcePinning is false, pins are ignored and the unpinned request is sent.
		if(forcePinning) {
			e = null;
			String response = getStringResponse(getUrlParameters(), pins);
			return new VResponse(response, e);
		} else {
			return send();
		}
	}
	
	/**
	 * <p>This method will return the response received from the server.</p>
	 * 
	 * @return VResponse
	 */
	public VResponse send(){
		e = null;
		String strResponse = getStringResponse(getUrlParameters());
		return new VResponse(strResponse, e);
	}

	@RequiresApi(api = VERSION_CODES.JELLY_BEAN_MR1)
	public VResponse sendAndGetStream(boolean forcePinning, Set<String> pins){
		if(forcePinning) {
			e = null;
			ByteArrayOutputStream stream = getStreamResponse(getUrlParameters(), pins);
			return new VResponse(stream, e);
		} else {
			return sendAndGetStream();
		}
	}

	/**
	 * <p>This method will return the response received from the server.</p>
	 * 
	 * @return VResponse
	 */
	public VResponse sendAndGetStream(){
		e = null;
		ByteArrayOutputStream stream = getStreamResponse(getUrlParameters());
		return new VResponse(stream, e);
	}
	
	@RequiresApi(api = VERSION_CODES.JELLY_BEAN_MR1)
	public VResponse sendWithBody(String postBody, boolean forcePinning, Set<String> pins){
		// When forcePinning is false, pins are ignored and the body is sent without a pin check.
		if(forcePinning) {
			e = null;
			String strResponse = getPostBodyStringResponse(getUrlParameters(), postBody, pins);
			return new VResponse(strResponse, e);
		} else {
			return sendWithBody(postBody);
		}
	}

	/**
	 * <p>This method will return the response (String) received from the server.</p>
	 * 
	 * @param String postBody
	 * @return VResponse
	 */
	public VResponse sendWithBody(String postBody){
		e = null;
		String strResponse = getPostBodyStringResponse(getUrlParameters(), postBody);
		return new VResponse(strResponse, e);
	}

	public String getUrlWithGetParams() {
		// The "?" is appended even when there are no GET params.
		return url + "?" + getEncodedQueryString();
	}
	
	/**
	 * <p>This method will return the request's URL</p>
	 * 
	 * @return String - URL
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * <p>This method is to retrieve the parameter for the given key, looking in the post parameters first.</p>
	 * 
	 * @param key a String parameter
	 * @return Object type, value for the given key.
	 */
	public Object get(String key) {
		// Post parameters shadow GET parameters that have the same key.
		Object val = postParams.get(key);
		if(val != null) return val;
		return getParams.get(key);
	}

	public String getRequestZuId() {
		return this.zuId;
	}
}
