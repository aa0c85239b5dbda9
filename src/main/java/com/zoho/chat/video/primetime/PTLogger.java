/*
 * Records a call session's debug lines, bandwidth samples, device details and session JSON into
 * files under the app's ptlogs folder, then zips and uploads them to the server's client-log
 * endpoint. init must run first: it opens fresh files, and if an earlier log was left behind it
 * packages that one before starting. d, e, addBandwidth, setSessionData and saveDeviceInfo write
 * into the shared static files, and finishLogging either wipes them or schedules
 * prepareForSending. prepareForSending folds the side files into the main log as lines starting
 * with "#", renames it, zips it and passes the zip to sendClientLog, which deletes it only after a
 * 204 reply.
 */
package com.zoho.chat.video.primetime;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.AppUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public final class PTLogger {

	/**
	 * Folder under the app's files directory that holds every working file and every zip waiting
	 * for upload.
	 */
	private static final String LOG_DIRECTORY_NAME = "ptlogs";

	/**
	 * The files below are assigned in init; methods that touch them before init has run would hit
	 * null.
	 */
	private static File logDirectory;

	/**
	 * The main text log, appended to by d and e and renamed away when the session is packaged.
	 */
	private static File logFile;
	
	/**
	 * Holds comma-terminated JSON objects, one per bandwidth sample, turned into a JSON array in
	 * prepareForSending.
	 */
	private static File bandwidthFile;
	
	/**
	 * Holds the latest session JSON, so a session cut off before finishLogging can be restored on
	 * the next init.
	 */
	private static File sessionFile;
	
	/**
	 * Holds the device JSON written by saveDeviceInfo, kept on disk for the same recovery.
	 */
	private static File deviceFile;
	
	/**
	 * Pending delayed upload; finishLogging cancels any earlier one before scheduling a new one.
	 */
	private static Timer logTimer;
	
	/**
	 * Gate for appendToLogFile, addBandwidth and saveDeviceInfo: it is true only after init
	 * creates a new log file, and prepareForSending clears it at the end.
	 */
	private static Boolean isLogFileInitiated = false;
	
	/**
	 * True only when init created a new bandwidth file; addBandwidth also needs it before it
	 * writes.
	 */
	private static Boolean isBandwidthFileInitiated = false;
	
	/**
	 * In-memory device JSON; null means it has to be read back from deviceFile, which marks the
	 * session as not ended cleanly.
	 */
	private static JSONObject deviceData;
	
	/**
	 * In-memory session JSON; its "pt_id" decides the packaged file name and whether an upload
	 * happens at all.
	 */
	private static JSONObject sessionData;
	
	private static Boolean isSending = false;
	
	/**
	 * Number of e calls since init, sent in the upload description.
	 */
	private static int errorCount = 0;
	
	/*
	This function uploads any old zipped log files that were not uploaded previously
	*/

	public static void uploadOldLogs(CliqUser cliqUser){
		try{
			// Each zip left in the log folder is retried, so uploads that failed or got no 204 are
			// sent again at the next init.
			for(File logFile : logDirectory.listFiles(PTLogger::isZipFile)){
				// The matched name drops its first two characters, the one-letter prefix and
				// underscore, and the rest is passed as the session id for the URL.
				Matcher matcher = Pattern.compile("^([hv])?_[\\d]*_[\\d]*_[\\d]*").matcher(logFile.getName());
				if(matcher.find()){
					// The error count is 0 and the subject is ENDED, since neither is known for an
					// old zip.
					sendClientLog(cliqUser, matcher.group(0).substring(2), logFile, 0, false);
				}
			}
		}catch(Exception exception){
			Log.getStackTraceString(exception);
		}
	}
	
	public static synchronized void addBandwidth(long timestamp, double bandwidth){
		// Samples sent before init, or when the bandwidth file could not be created, are dropped.
		if(!isLogFileInitiated || !isBandwidthFileInitiated)return;
		FileOutputStream fileOutputStream = null;
		try{
			fileOutputStream = new FileOutputStream(bandwidthFile,true);

			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);

			// Each sample ends with a comma, for example {"t":5,"b":1.5}, so prepareForSending can
			// drop the last character and wrap the rest in brackets to form a JSON array.
			outputStreamWriter.append("{\"t\":" + timestamp + ",\"b\":" + bandwidth + "},");

			outputStreamWriter.close();
		}catch(Exception exception){
			Log.getStackTraceString(exception);
		}finally {
			try{
				if(fileOutputStream != null) {
					fileOutputStream.close();
				}
			}catch(Exception exception){
				Log.getStackTraceString(exception);
			}
		}
	}

	private static synchronized void appendToLogFile(String text, Boolean isError){
		if(!isLogFileInitiated)return;
		FileOutputStream fileOutputStream = null;
		try{
			SimpleDateFormat simpleDateFormat = null;
			Date currentDate = null;
			// Lines starting with "#" are the summary lines added by prepareForSending and are
			// written bare; all other lines get an E or D mark, a yyyy-MM-dd HH:mm:ss.SSS time and
			// " : ".
			if(!text.startsWith("#")){
				simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
				currentDate = new java.util.Date(System.currentTimeMillis());
			}
			// The file is opened in append mode for every line, so nothing stays open between
			// calls.
			fileOutputStream = new FileOutputStream(logFile,true);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);

			outputStreamWriter.append((simpleDateFormat != null ? ((isError ? "E" : "D") + simpleDateFormat.format(currentDate) + " : ") : "") + text + "\n");

			outputStreamWriter.close();
		}catch(Exception exception){
			Log.getStackTraceString(exception);
		}finally {
			try{
				if(fileOutputStream != null) {
					fileOutputStream.close();
				}
			}catch(Exception exception){
				Log.getStackTraceString(exception);
			}
		}
	}

	public static synchronized void saveDeviceInfo(){
		if(!isLogFileInitiated)return;
		FileOutputStream deviceFileOutputStream = null;
		try{
			// Rebuilt on every call, and the file is opened in append mode, so a second call
			// within one session adds a second JSON object to the same file.
			deviceData = new JSONObject();
			deviceData.put("manufacturer",Build.MANUFACTURER);
			deviceData.put("model",Build.MODEL);
			deviceData.put("os","Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
			deviceData.put("app_version",AppUtil.INSTANCE.getAppVersionName());
			BatteryManager batteryManager = (BatteryManager) CliqSdk.getAppContext().getSystemService(Context.BATTERY_SERVICE);
			// Battery percentage at the start, paired later with final_battery in
			// prepareForSending.
			int batteryLevel =  batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
			deviceData.put("initial_battery",batteryLevel);

			deviceFileOutputStream = new FileOutputStream(deviceFile,true);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(deviceFileOutputStream);
			outputStreamWriter.append(deviceData.toString());

			outputStreamWriter.close();
		}catch(Exception exception){
			Log.getStackTraceString(exception);
		}
	}
	
	public static boolean isTimedTxtLog(File dir, String name) {
		// Matches names of the shape digits_digits_digits.txt, which getNewFile uses for logs
		// without a session id; zip bundles such files into the next upload.
		return name.matches("^[\\d]+_[\\d]+_[\\d]+.txt$");
	}
	
	public static boolean isZipFile(File dir, String name) {
		// Any name with no whitespace that ends in zip, used by uploadOldLogs to find pending
		// uploads.
		return name.matches("^[\\S]+.zip$");
	}
	
	public static synchronized void d(String text){
		// Written with a D mark; it does nothing unless the log file is initiated.
		appendToLogFile(text,false);
	}

	/**
	 * Logs error information in file along with the {@code logDebug}, also increments {@code errorCount}
	 * @param text provided string will be logged
	 */
	public static synchronized void e(String text) {
	    errorCount = errorCount + 1;
		appendToLogFile(text,true);
	}

	/**
	 * Sends all logs saved for previous meeting
	 * @param cliqUser the current cliquser
	 */
	public static void sendPendingLogs(CliqUser cliqUser){
		// Packages the current files and uploads them at once, on the calling thread up to the
		// point where sendClientLog takes over.
		prepareForSending(cliqUser);
	}

	/**
	 * Whenever meeting session is ended to upload log file pass {@code deleteLog as false} else {@code true}.
	 * In case *deleteLog* is true then it will just be removed from local storage
	 * @param cliqUser the current cliquser
	 * @param deleteLog pass true the ongoing log file will not be saved for later or uploaded
	 */
	public static synchronized void finishLogging(CliqUser cliqUser,boolean deleteLog){
		if(deleteLog){
			// Discards every working file and resets state, so nothing from this session is
			// uploaded or restored.
			logFile.delete();
			bandwidthFile.delete();
			sessionFile.delete();
			deviceFile.delete();
			deviceData = null;
			sessionData = null;
			isLogFileInitiated = false;
			errorCount = 0;
			isBandwidthFileInitiated = false;
		}else{
			if (logTimer != null){
				logTimer.cancel();
				logTimer.purge();
			}
			// Uploads at once when there is no session data, or after 5000 ms when there is; until
			// then isLogFileInitiated stays true, so d and e calls still land in the same log.
			logTimer = new Timer();
			logTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					sendPendingLogs(cliqUser);
				}
			},sessionData == null ? 0 : 5000);

		}
	}
	
	private static File getNewFile(CliqUser cliqUser) {
		try{
			// With a session id the name becomes prefix_ptid.txt, where the prefix is the first
			// letter of user_type; a "v" prefix also adds the log's last-modified time.
			if(sessionData!=null && sessionData.has("pt_id")){
				int index = 1;
				// For example user_type "host" and pt_id "77" give h_77.txt, then h_77_1.txt,
				// h_77_2.txt while the earlier names exist.
				String filePrefix = String.valueOf(sessionData.getString("user_type").charAt(0));
				String filePrefixAppend = filePrefix + "_" + sessionData.get("pt_id").toString() + (filePrefix.equalsIgnoreCase("v")?"_"+logFile.lastModified():"");
				File newFile = new File(logDirectory, filePrefixAppend + ".txt");
				while(newFile.exists()) {
					newFile = new File(logDirectory, filePrefixAppend + "_" + (index) + ".txt");
					index = index + 1;
				}
				return newFile;
			}else{
				int index = 1;
				// Without a session id the name is zuid_lastModified_index.txt, the form
				// isTimedTxtLog recognises.
				File newFile = new File(logDirectory, cliqUser.getZuid() + "_" + logFile.lastModified() + "_" + (index) + ".txt");
				while(newFile.exists()) {
					newFile = new File(logDirectory, cliqUser.getZuid() + "_" + logFile.lastModified() + "_" + (index) + ".txt");
					index = index + 1;
				}
				return newFile;
			}
		}catch(Exception exception){
            exception.toString();
			// Returned when, for example, user_type is absent and getString throws.
			return null;
		}
	}

	public static synchronized void init(CliqUser cliqUser){
		// Calling init again during a session leaves the files as they are and only reruns the
		// old-log upload.
		if(!isLogFileInitiated){
			logDirectory = new File(CliqSdk.getAppContext().getFilesDir(),LOG_DIRECTORY_NAME);
			logDirectory.mkdirs();
			logFile = new File(logDirectory, "ptlog.txt");
			bandwidthFile = new File(logDirectory, "ptband.txt");
			sessionFile = new File(logDirectory, "ptsess.txt");
			deviceFile = new File(logDirectory, "ptdev.txt");
			// A ptlog.txt that still exists means the previous session never finished, so it is
			// packaged and uploaded before the new one begins.
			if(logFile.exists()){
				prepareForSending(cliqUser);
			}else{
				// With no main log there is nothing to attach these leftovers to, so they are
				// deleted.
				if(bandwidthFile.exists())
					bandwidthFile.delete();
				if(sessionFile.exists())
					sessionFile.delete();
				if(deviceFile.exists())
					deviceFile.delete();
			}
			errorCount = 0;
			try {
				// createNewFile returns false if the file still exists, for example after a failed
				// rename, and logging then stays disabled for this session.
				isLogFileInitiated = logFile.createNewFile();
				isBandwidthFileInitiated = bandwidthFile.createNewFile();
				// Writes the device JSON on a separate thread, taking the battery reading off the
				// caller's thread.
				writeDeviceInfo();
				if(!isBandwidthFileInitiated) {
					d("Error creating bandwidth file");
				}
			}catch(IOException exception) {
				Log.getStackTraceString(exception);
				isLogFileInitiated = false;
			}
		}
		// Runs whether or not the new log was created.
		sendOldLogs(cliqUser);
	}
	
	private static void sendClientLog(CliqUser cliqUser, String primetimeID, File zipfile, int errorCount, boolean notEnded) {
		// Nothing is sent if the token request fails, so the zip stays on disk for uploadOldLogs.
		IAMOAUTH2Util.getToken(cliqUser,new IAMOAUTH2Util.Listener() {
			@Override
			public void onComplete(String iamOauthToken) {
				new Thread(() -> {
					DataOutputStream outputStream = null;
					FileInputStream fileInputStream = null;
					try{
						fileInputStream = new FileInputStream(zipfile);

						int sdkVersion = Build.VERSION.SDK_INT;
						String version = String.valueOf(sdkVersion);
						// Turns the API level into its VERSION_CODES constant name, for example 30
						// into R, for the User-Agent; the number is used as is if no constant
						// matches.
						for(Field field : Build.VERSION_CODES.class.getFields()){
							if(field.getType() == int.class && field.getInt(null) == sdkVersion){
								version = field.getName();
								break;
							}
						}
						String platformVersion = Build.BRAND + " " + Build.MODEL + "; Android " + version + "(" + sdkVersion+")";

						// A hand-built multipart body with three parts, subject, description and
						// the zip file, each started by --***** and closed by a final --*****--.
						String boundary = "*****";
						String lineEnd = "\r\n";
						String twoHyphens = "--";

						URL connectZoho =new URL(URLConstants.getResolvedUrl(cliqUser,"api/v2/primetimes/%1$s/clientlogs",primetimeID));
						HttpURLConnection conn = (HttpURLConnection) connectZoho.openConnection();
						conn.setDoInput(true);
						conn.setDoOutput(true);
						conn.setUseCaches(false);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("User-Agent", "ZohoChat/" + AppUtil.INSTANCE.getAppVersionName() + " (" + platformVersion + ")");
						conn.setRequestProperty("Connection", "Keep-Alive");
						conn.setRequestProperty("ENCTYPE", "multipart/form-data");
						conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
						IAMTokenUtil.addAuthCommonHeader(conn,iamOauthToken);
						outputStream = new DataOutputStream(conn.getOutputStream());

						outputStream.writeBytes(twoHyphens + boundary + lineEnd);
						outputStream.writeBytes("Content-Disposition: form-data; name=\"subject\"" + lineEnd + lineEnd);
						// notEnded is true when device or session data had to be read back from
						// disk.
						outputStream.writeBytes(notEnded ? "ENDED WITH ERROR" : "ENDED");
						outputStream.writeBytes(lineEnd);

						outputStream.writeBytes(twoHyphens + boundary + lineEnd);
						outputStream.writeBytes("Content-Disposition: form-data; name=\"description\"" + lineEnd + lineEnd);
						// For example three errors and a zip with two entries give "3 Errors
						// found, contains previous logs".
						outputStream.writeBytes((errorCount > 0 ? errorCount + " Errors found" : "No error found") + (getZipEntryCount(zipfile) > 1 ? ", contains previous logs":""));
						outputStream.writeBytes(lineEnd);

						outputStream.writeBytes(twoHyphens + boundary + lineEnd);
						outputStream.writeBytes("Content-Disposition: form-data; name=\"logfile\";filename=\"" + zipfile.getName() + "\"" + lineEnd + lineEnd);

						// Copy the zip file into the request body in chunks of at most 3072 bytes
						int bufferSize = Math.min(fileInputStream.available(), 3072);
						// The loop stops when a read returns 0 or -1, which also happens when
						// available reports 0.
						byte[] buffer = new byte[bufferSize];
						int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
						while(bytesRead > 0){
							try{
								try{
									outputStream.write(buffer, 0, bytesRead);
								}catch(OutOfMemoryError error){
									error.toString();
								}
								bufferSize = Math.min(fileInputStream.available(), 3072);
								bytesRead = fileInputStream.read(buffer, 0, bufferSize);
							}catch(Exception exception){
								exception.toString();
								break;
							}
						}

						outputStream.writeBytes(lineEnd);
						outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

						int responseCode = conn.getResponseCode();
						// Only a 204 deletes the zip; any other code or exception keeps it for a
						// later retry.
						if(responseCode == 204){
							zipfile.delete();
						}
						outputStream.flush();
					}catch (Exception exception)
					{
						exception.toString();
					}finally {
						try{
							if(outputStream != null)outputStream.close();
						}catch(Exception exception){
							Log.getStackTraceString(exception);
						}
						try{
							if(fileInputStream != null)fileInputStream.close();
						}catch(Exception exception){
							Log.getStackTraceString(exception);
						}
					}
				}).start();
			}
			@Override
			public void onError() {}
		});
	}
	
	private static synchronized void prepareForSending(CliqUser cliqUser) {
		try {
			isSending = true;
			// Set so that the d calls below can write their summary lines into the old log, even
			// when it comes from a previous run.
			isLogFileInitiated = true;
			FileInputStream fileInputStream = null;
			if(bandwidthFile.exists()) {
				try {
					fileInputStream = new FileInputStream(bandwidthFile);
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
					StringBuilder stringBuilder = new StringBuilder();
					String line;
					while ((line = bufferedReader.readLine()) != null){
						stringBuilder.append(line);
					}
					bufferedReader.close();
					// Turns the comma-terminated samples into an array line, for example
					// {"t":1,"b":2.0}, becomes #BANDWIDTH : [{"t":1,"b":2.0}].
					d("#BANDWIDTH : [" + stringBuilder.toString().substring(0,stringBuilder.length()-1) + "]");
				}catch (Exception exception)
				{
					exception.toString();
				}finally {
					try{
						if(fileInputStream !=null)fileInputStream.close();
					}catch(Exception exception) {
						Log.getStackTraceString(exception);
					}
				}
			}
			// Set when device or session data had to be restored from their files
			boolean notEnded = false;
			if(deviceData == null && deviceFile.exists()) {
				try {
					fileInputStream = new FileInputStream(deviceFile);
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
					StringBuilder stringBuilder = new StringBuilder();
					String line;
					while ((line = bufferedReader.readLine()) != null){
						stringBuilder.append(line);
					}
					bufferedReader.close();
					deviceData = new JSONObject(stringBuilder.toString());
					notEnded = true;
				}catch (Exception exception)
				{
					exception.toString();
				}finally {
					try{
						if(fileInputStream !=null)fileInputStream.close();
					}catch(Exception exception) {
						Log.getStackTraceString(exception);
					}
				}
			}
			if(deviceData != null) {
				BatteryManager batteryManager = (BatteryManager) CliqSdk.getAppContext().getSystemService(Context.BATTERY_SERVICE);
				int batteryLevel =  batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
				// Records the battery level at packaging time next to initial_battery.
				deviceData.put("final_battery",batteryLevel);
				d("#DEVICE : " + deviceData.toString());
			}
			if(sessionData == null && sessionFile.exists()) {
				try {
					fileInputStream = new FileInputStream(sessionFile);
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
					StringBuilder stringBuilder = new StringBuilder();
					String line;
					while ((line = bufferedReader.readLine()) != null){
						stringBuilder.append(line);
					}
					bufferedReader.close();
					sessionData = new JSONObject(stringBuilder.toString());
					notEnded = true;
				}catch (Exception exception)
				{
					exception.toString();
				}finally {
					try{
						if(fileInputStream !=null)fileInputStream.close();
					}catch(Exception exception) {
						Log.getStackTraceString(exception);
					}
				}
			}
			if(sessionData != null)d("#SESSION : " + sessionData.toString());
			// The file gets a unique name so it cannot clash with pending logs or zips in the same
			// folder.
			File newFile = getNewFile(cliqUser);
			logFile.renameTo(newFile);
			// Without a pt_id the renamed text file stays on disk, and the next session's zip
			// picks it up as a previous log.
			if(sessionData != null && sessionData.has("pt_id")) sendClientLog(cliqUser,sessionData.getString("pt_id"),zip(newFile),errorCount,notEnded);
			bandwidthFile.delete();
			sessionFile.delete();
			deviceFile.delete();
			deviceData = null;
			sessionData = null;
		}catch(Exception exception) {
			Log.getStackTraceString(exception);
		}
		// Cleared even after an exception, so a later init creates a new log file instead of
		// writing to this one.
		isLogFileInitiated = false;
	}

	private static synchronized void sendOldLogs(CliqUser cliqUser) {
		// Runs on its own thread so the zip scan and token requests do not block init.
		new Thread(() -> uploadOldLogs(cliqUser)).start();
	}
	
	public static synchronized void setSessionData(JSONObject data) {
		FileOutputStream fileOutputStream = null;
		try{
			sessionData = data;
			// Overwrites rather than appends, so the file always holds only the latest session
			// JSON.
			fileOutputStream = new FileOutputStream(sessionFile,false);

			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
			outputStreamWriter.append(data.toString());

			outputStreamWriter.close();
		}catch(Exception exception){
			Log.getStackTraceString(exception);
		}finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			}catch(Exception exception){
				Log.getStackTraceString(exception);
			}
		}
	}
	
	private static void writeDeviceInfo() {
		new Thread(() -> saveDeviceInfo()).start();
	}

	private static int getZipEntryCount(File zipfile) throws IOException {
		ZipFile zip = new ZipFile(zipfile);
		try {
			return zip.size();
		} finally {
			zip.close();
		}
	}
	
	private static File zip(File file) {
		ZipOutputStream zipOutputStream = null;
		FileInputStream fileInputStream = null;
		try {
			// The zip takes the text file's path with .txt replaced by .zip.
			File zipfile = new File(file.getPath().replace(".txt", ".zip"));
			zipOutputStream = new ZipOutputStream(new FileOutputStream(zipfile));
			ZipEntry zipEntry = new ZipEntry(file.getName());
			zipOutputStream.putNextEntry(zipEntry);
			fileInputStream = new FileInputStream(file);
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
			StringBuilder stringBuilder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null){
				// Reading line by line and adding "\n" stores every entry with \n line endings.
				stringBuilder.append(line+"\n");
			}
			bufferedReader.close();
			byte[] writeBytes = stringBuilder.toString().getBytes();
			zipOutputStream.write(writeBytes,0,writeBytes.length);
			zipOutputStream.closeEntry();
			
			try {
				// Every leftover timed log is added as an extra entry and then deleted, so it is
				// uploaded only once, inside this zip.
				for(File logFile : logDirectory.listFiles(PTLogger::isTimedTxtLog)){
					zipEntry = new ZipEntry(logFile.getName());
					zipOutputStream.putNextEntry(zipEntry);
					fileInputStream = new FileInputStream(logFile);
					bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
					stringBuilder = new StringBuilder();
					while ((line = bufferedReader.readLine()) != null){
						stringBuilder.append(line+"\n");
					}
					bufferedReader.close();
					writeBytes = stringBuilder.toString().getBytes();
					zipOutputStream.write(writeBytes,0,writeBytes.length);
					zipOutputStream.closeEntry();
					logFile.delete();
				}
			}catch(Exception exception){
				exception.toString();
			}
			zipOutputStream.close();
			// The source text is deleted only after the zip is closed; on an exception it stays,
			// and null is returned.
			file.delete();
			return zipfile;
		}catch(Exception exception){
			exception.toString();
			return null;
		}finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			}catch(Exception exception){
				Log.getStackTraceString(exception);
			}
		}
	}

}
