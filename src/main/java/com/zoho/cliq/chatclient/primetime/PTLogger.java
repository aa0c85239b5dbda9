/*
 * Records a session log, a list of bandwidth samples, session JSON and device JSON as files in an
 * app-private ptlogs directory, then zips the log and uploads it as a multipart POST. init sets up
 * the files. If a log was left over from a session that never finished, init first packs and sends
 * it, and every init also starts a background pass that uploads zips still on disk. d, e,
 * addBandwidth and setSessionData append while logging is initiated. finishLogging either discards
 * everything or schedules prepareForSending, which adds the bandwidth, device and session data to
 * the log as "#" lines, then renames, zips and sends it. All state is static, and the methods that
 * change it are synchronized on the class.
 */
package com.zoho.cliq.chatclient.primetime;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.AppUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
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
   * Subdirectory created under the app's files directory.
   */
  private static final String LOG_DIRECTORY_NAME = "ptlogs";
  /**
   * Fixed paths assigned by init; they stay null until init has run once.
   */
  private static File logDirectory;
  private static File logFile;
  private static File bandwidthFile;
  private static File deviceFile;
  private static Timer logTimer;
  /**
   * Gates every append. It is cleared at the end of prepareForSending and on a failed finish, so
   * lines logged after that are dropped until init runs again.
   */
  private static Boolean isLogFileInitiated = false;
  private static Boolean isBandwidthFileInitiated = false;
  private static Boolean isSending = false;
  /**
   * In-memory session JSON; when it is null at send time, prepareForSending parses the copy kept
   * in sessionFile.
   */
  private static JSONObject sessionData;
  private static File sessionFile;
  private static JSONObject deviceData;
  /**
   * Number of e() calls, reset by init and by a failed finish, and reported in the upload's
   * description.
   */
  private static int errorCount = 0;

  /**
   * Matches names that getNewFile gives logs without a pt_id, three digit runs such as
   * "7_1234_1.txt"; zip() bundles these into the next archive and deletes them.
   */
  public static boolean isTimestampedLogName(File dir, String name) {
    return name.matches("^[\\d]+_[\\d]+_[\\d]+.txt$");
  }

  /**
   * Each call appends one object followed by a comma, e.g. (500, 1.5) writes {"t":500,"b":1.5}, so
   * prepareForSending can drop the final comma and wrap the whole file in brackets.
   */
  public synchronized static void addBandwidth(long interval, double value) {
    // Both flags are needed, so failing to create the bandwidth file disables only this method.
    if (!isLogFileInitiated || !isBandwidthFileInitiated) {
      return;
    }

    FileOutputStream stream = null;
    try {
      stream = new FileOutputStream(bandwidthFile, true);
      OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream);
      outputStreamWriter.append("{\"t\":" + interval + ",\"b\":" + value + "},");
      outputStreamWriter.close();
    } catch (Exception e) {
      Log.getStackTraceString(e);
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (Exception e) {
          Log.getStackTraceString(e);
        }
      }
    }
  }

  private synchronized static void appendToLogFile(String text, Boolean isError) {
    if (!isLogFileInitiated) {
      return;
    }

    FileOutputStream stream = null;
    try {
      DateFormat dateFormat = null;
      Date date = null;
      // Lines starting with "#" are written as they are, for the data blocks from
      // prepareForSending; other lines get "D" or "E", a yyyy-MM-dd HH:mm:ss.SSS timestamp and " :
      // ".
      if (!text.startsWith("#")) {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        date = new Date(System.currentTimeMillis());
      }

      // The file is reopened in append mode and closed on every call, so each line is on disk at
      // once and a killed process leaves a log that init can find later.
      stream = new FileOutputStream(logFile, true);
      OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream);
      outputStreamWriter.append((dateFormat != null ? (isError ? "E" : "D") + dateFormat.format(date) + " : " : "") + text + "\n");
      outputStreamWriter.close();

    } catch (Exception e) {
      Log.getStackTraceString(e);
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (Exception e) {
          Log.getStackTraceString(e);
        }
      }
    }
  }

  public static void sendPreviousLogs(CliqUser user) {
    try {
      // Before init, or when the directory can't be listed, this throws; the catch then ends the
      // pass with nothing sent.
      File[] logfiles = logDirectory.listFiles((FilenameFilter) PTLogger::isZipArchive);
      for (File logFile : logfiles) {
        // Only zips whose names start with h_ or v_ and digits, as getNewFile names them when a
        // pt_id is known, are uploaded; other zips stay on disk.
        Pattern pattern = Pattern.compile("^([hv])_([\\d]+)");
        Matcher matcher = pattern.matcher(logFile.getName());
        if (matcher.find()) {
          // group(2) is the pt_id after the leading type letter and underscore, e.g. "v_42_17_1"
          // gives "42".
          sendClientLog(user, matcher.group(2), logFile, 0, false);
        }
      }
    } catch (Exception e) {
      Log.getStackTraceString(e);
    }
  }

  /**
   * The dot is a regex wildcard, so any name without whitespace ending in one character plus
   * "zip", such as "a.zip", matches.
   */
  public static boolean isZipArchive(File dir, String name) {
    return name.matches("^[\\S]+.zip$");
  }

  /**
   * Runs on a worker thread started by init and waits for init to release the class lock. The
   * initial battery percentage recorded here is paired with final_battery, which prepareForSending
   * adds.
   */
  public synchronized static void writeDeviceInfoSync() {
    try {
      deviceData = new JSONObject();
      deviceData.put("manufacturer", Build.MANUFACTURER);
      deviceData.put("model", Build.MODEL);
      deviceData.put("os", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
      deviceData.put("app_version", AppUtil.INSTANCE.getAppVersionName());

      BatteryManager batteryManager = (BatteryManager) CliqSdk.getAppContext().getSystemService(Context.BATTERY_SERVICE);
      int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
      deviceData.put("initial_battery", batteryLevel);

      FileOutputStream stream = new FileOutputStream(deviceFile, true);
      OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream);
      outputStreamWriter.append(deviceData.toString());
      outputStreamWriter.close();
    } catch (Exception e) {
      Log.getStackTraceString(e);
    }
  }

  /**
   * Called on the Timer thread scheduled by finishLogging.
   */
  public static void sendPendingLogs(CliqUser user) {
    prepareForSending(user);
  }

  public synchronized static void finishLogging(final CliqUser cliqUser, boolean isPTFailed) {
    if (isPTFailed) {
      // A failed session discards all four files and its state without uploading anything.
      logFile.delete();
      bandwidthFile.delete();
      sessionFile.delete();
      deviceFile.delete();
      deviceData = null;
      sessionData = null;
      isLogFileInitiated = isBandwidthFileInitiated = false;
      errorCount = 0;
    } else {
      // Cancelling the earlier Timer drops a send that is still waiting, so at most one scheduled
      // send is pending.
      if (logTimer != null) {
        logTimer.cancel();
        logTimer.purge();
      }
      logTimer = new Timer();
      // The send waits 5000 ms when session data is present and runs at once when it is not.
      logTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          sendPendingLogs(cliqUser);
        }
      }, sessionData == null ? 0 : 5000);
    }
  }

  private static File getNewFile(CliqUser cliqUser) {
    File newFile = null;
    try {
      int i = 1;
      if (sessionData != null && sessionData.has("pt_id")) {
        String userType = String.valueOf(sessionData.getString("user_type").charAt(0));
        // For user_type "host" and pt_id 42 this gives "h_42". A "v..." type also appends the
        // log's modification time, e.g. "v_42_900".
        String gpath = userType + "_" + sessionData.get("pt_id").toString() + (userType.equalsIgnoreCase("v") ? "_" + logFile.lastModified() : "");
        newFile = new File(logDirectory, gpath + ".txt");
        // On a name clash the suffix counts up: "h_42_1.txt", then "h_42_2.txt".
        while (newFile.exists()) {
          newFile = new File(logDirectory, gpath + "_" + i++ + ".txt");
        }
      } else {
        // With no pt_id the name is zuid_mtime_1.txt, e.g. "7_900_1.txt", which
        // isTimestampedLogName accepts.
        String gpath = cliqUser.getZuid() + "_" + logFile.lastModified() + "_" + i + ".txt";
        newFile = new File(logDirectory, gpath);
        // On a clash this loop tries "7_1.txt", "7_2.txt", and so on.
        while (newFile.exists()) {
          gpath = cliqUser.getZuid() + "_" + i++ + ".txt";
          newFile = new File(logDirectory, gpath);
        }
      }
    } catch (Exception e) {
      // On failure, such as a missing user_type, null is returned; renameTo(null) in
      // prepareForSending then throws into its outer catch.
      e.toString();
    }
    return newFile;
  }

  /**
   * Setup runs only while logging is not initiated, but the upload of older zips at the end runs
   * on every call.
   */
  public synchronized static void init(CliqUser cliqUser) {
    if (!isLogFileInitiated) {
      logDirectory = new File(CliqSdk.getAppContext().getFilesDir(), LOG_DIRECTORY_NAME);
      logDirectory.mkdirs();
      logFile = new File(logDirectory, "ptlog.txt");
      bandwidthFile = new File(logDirectory, "ptband.txt");
      sessionFile = new File(logDirectory, "ptsess.txt");
      deviceFile = new File(logDirectory, "ptdev.txt");
      // A leftover ptlog.txt means the previous session was never sent, so it is packed and sent
      // now using the side files saved on disk.
      if (logFile.exists()) {
        prepareForSending(cliqUser);
      } else {
        // Side files without a log are leftovers and are removed so they don't mix into the new
        // session.
        if (bandwidthFile.exists()) {
          bandwidthFile.delete();
        }
        if (sessionFile.exists()) {
          sessionFile.delete();
        }
        if (deviceFile.exists()) {
          deviceFile.delete();
        }
      }

      errorCount = 0;
      try {
        // createNewFile returns false if the file already exists, e.g. after a failed rename, and
        // logging then stays off.
        isLogFileInitiated = logFile.createNewFile();
        isBandwidthFileInitiated = bandwidthFile.createNewFile();

        writeDeviceInfo();

        if (!isBandwidthFileInitiated) {
          // This works because isLogFileInitiated was just set true.
          d("Error creating bandwidth file");
        }
      } catch (IOException e) {
        Log.getStackTraceString(e);
        isLogFileInitiated = false;
      }
    }

    sendOldLogs(cliqUser);
  }

  private synchronized static void prepareForSending(CliqUser cliqUser) {
    try {
      // Set first so the "#" lines written below reach the log even when this runs from init
      // before the flag was set.
      isLogFileInitiated = isSending = true;

      // Set when device or session data had to be read back from disk
      boolean isInterrupted = false;
      if (bandwidthFile.exists()) {
        FileInputStream inputStream = null;
        try {
          inputStream = new FileInputStream(bandwidthFile);
          BufferedReader bis = new BufferedReader(new InputStreamReader(inputStream));
          StringBuilder stringBuilder = new StringBuilder();
          String line;

          while ((line = bis.readLine()) != null) {
            stringBuilder.append(line);
          }
          bis.close();
          // E.g. {"t":1,"b":2.0},{"t":2,"b":3.5}, becomes "#BANDWIDTH :
          // [{"t":1,"b":2.0},{"t":2,"b":3.5}]". An empty file makes substring(0, -1) throw, so no
          // bandwidth line is written.
          d("#BANDWIDTH : [" + stringBuilder.toString().substring(0, stringBuilder.length() - 1) + "]");
        } catch (Exception e) {
          e.toString();
        } finally {
          if (inputStream != null){
            try {
              inputStream.close();
            } catch (Exception e) {
              Log.getStackTraceString(e);
            }
          }
        }
      }

      // Memory holds no copy when the process restarted after init, so the JSON on disk is used
      // instead.
      if (deviceData == null && deviceFile.exists()) {
        FileInputStream inputStream = null;
        try {
          inputStream = new FileInputStream(deviceFile);
          BufferedReader bis = new BufferedReader(new InputStreamReader(inputStream));
          StringBuilder stringBuilder = new StringBuilder();
          String line;

          while ((line = bis.readLine()) != null) {
            stringBuilder.append(line);
          }
          bis.close();
          deviceData = new JSONObject(stringBuilder.toString());
          isInterrupted = true;
        } catch (Exception e) {
          e.toString();
        } finally {
          if (inputStream != null){
            try {
              inputStream.close();
            } catch (Exception e) {
              Log.getStackTraceString(e);
            }
          }
        }
      }

      // Battery level at send time, next to initial_battery, so the log shows the drain over the
      // session.
      if (deviceData != null) {
        BatteryManager batteryManager = (BatteryManager) CliqSdk.getAppContext().getSystemService(Context.BATTERY_SERVICE);
        int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        deviceData.put("final_battery", batteryLevel);
        d("#DEVICE : " + deviceData.toString());
      }

      if (sessionData == null && sessionFile.exists()) {
        FileInputStream inputStream = null;
        try {
          inputStream = new FileInputStream(sessionFile);
          BufferedReader bis = new BufferedReader(new InputStreamReader(inputStream));
          StringBuilder stringBuilder = new StringBuilder();
          String line;

          while ((line = bis.readLine()) != null) {
            stringBuilder.append(line);
          }
          bis.close();
          sessionData = new JSONObject(stringBuilder.toString());
          isInterrupted = true;
        } catch (Exception e) {
          e.toString();
        } finally {
          if (inputStream != null){
            try {
              inputStream.close();
            } catch (Exception e) {
              Log.getStackTraceString(e);
            }
          }
        }
      }

      if (sessionData != null) {
        d("#SESSION : " + sessionData.toString());
      }

      File newFile = getNewFile(cliqUser);
      logFile.renameTo(newFile);
      // Without a pt_id the renamed .txt stays in the directory and is bundled by zip() into a
      // later archive.
      if (sessionData != null && sessionData.has("pt_id")) {
        sendClientLog(cliqUser, sessionData.getString("pt_id"), zip(newFile), errorCount, isInterrupted);
      }

      // The side files are cleared even when nothing was sent, so the next session starts empty.
      bandwidthFile.delete();
      sessionFile.delete();
      deviceFile.delete();
      deviceData = null;
      sessionData = null;
    } catch (Exception e) {
      Log.getStackTraceString(e);
    }

    // Logging stays off from here until init runs again.
    isLogFileInitiated = false;
  }

  /**
   * The token is fetched asynchronously, and the upload runs on its own thread, outside the class
   * lock.
   */
  private static void sendClientLog(CliqUser cliqUser, String primetimeID, File zipfile, int errorCount, boolean interrupted) {
    IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
      @Override
      public void onComplete(String token) {
        new Thread(() -> {
          try (FileInputStream fis = new FileInputStream(zipfile)) {
            String devicename;
            int api = Build.VERSION.SDK_INT;
            // Finds the VERSION_CODES constant whose value equals the running API level; with no
            // break, the last match wins, and codeName stays empty if none match.
            Field[] fields = Build.VERSION_CODES.class.getFields();
            String codeName = "";
            for (Field field : fields) {
              if (field.getType() == int.class && field.getInt(null) == api) {
                codeName = field.getName();
              }
            }
            devicename = Build.BRAND + " " + Build.MODEL + "; Android " + codeName + "(" + api + ")";
            String lineEnd = "\r\n";
            String twoHyphens = "--";
            String boundary = "*****";
            int maxBufferSize = 3072;
            long buffertime = System.currentTimeMillis();
            // The pt_id fills the %1$s placeholder in the path.
            URL url = new URL(URLConstants.getResolvedUrl(cliqUser, "api/v2/primetimes/%1$s/clientlogs", primetimeID));

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");

            conn.setRequestProperty("User-Agent", "ZohoChat/" + AppUtil.INSTANCE.getAppVersionName() + " (" + devicename + ")");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("ENCTYPE", "multipart/form-data");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.addRequestProperty("Authorization", ZCUtil.getOAuthTokenForHeader(token));
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            // Interrupted uploads, where device or session data was read back from disk, get a
            // different subject.
            dos.writeBytes("Content-Disposition: form-data; name=\"subject\"" + lineEnd + lineEnd + (interrupted ? "ENDED WITH ERROR" : "ENDED") + lineEnd);

            dos.writeBytes(twoHyphens + boundary + lineEnd);
            // E.g. 3 errors in a two-entry zip gives "3 Errors found, contains previous logs";
            // more than one entry means older timestamped logs were bundled.
            dos.writeBytes("Content-Disposition: form-data; name=\"description\"" + lineEnd + lineEnd + (errorCount > 0 ? errorCount + " Errors found" : "No error found") + (countEntries(zipfile) > 1 ? ", contains previous logs" : "") + lineEnd);

            dos.writeBytes(twoHyphens + boundary + lineEnd);
            String att = "Content-Disposition: form-data; name=\"logfile\";filename=\""
                    + zipfile.getName() + "\"" + lineEnd;
            dos.writeBytes(att + lineEnd);
            // Chunks are sized by available() and capped at 3072 bytes. A 7000-byte zip goes out
            // as 3072, 3072 and 856 bytes; then available() is 0, read returns 0 and the loop
            // ends.
            int bufferSize = Math.min(fis.available(),
                    maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            int bytesRead = fis.read(buffer, 0,
                    bufferSize);

            try {
              while (bytesRead > 0) {
                try {
                  dos.write(buffer, 0, bufferSize);
                } catch (OutOfMemoryError e) {
                  e.toString();
                  conn.disconnect();
                  return;
                }

                bufferSize = Math.min(fis.available(),
                        maxBufferSize);
                bytesRead = fis.read(buffer, 0,
                        bufferSize);

            }
            } catch (Exception e) {
              e.toString();
            }

            dos.writeBytes(lineEnd);
            dos.writeBytes(twoHyphens + boundary + twoHyphens
                    + lineEnd);

            // getResponseCode completes the request and waits for the reply. Only 204 deletes the
            // zip; any other status keeps it for sendPreviousLogs on the next init.
            int status = conn.getResponseCode();
            if (status == 204) {
              zipfile.delete();
            }

            dos.flush();
          } catch (Exception e) {
            e.toString();
          }
        }).start();
      }

      @Override
      public void onError() {

      }
    });
  }

  /**
   * Returns the entry count; the archive is closed even when reading it fails.
   */
  private static int countEntries(File zipfile) throws IOException {
    ZipFile zf = new ZipFile(zipfile);
    try {
      return zf.size();
    } finally {
      zf.close();
    }
  }

  /**
   * The lock is held only while the thread is started; the uploads themselves run without it.
   */
  private synchronized static void sendOldLogs(CliqUser user) {
    new Thread(() -> sendPreviousLogs(user)).start();
  }

  /**
   * The JSON is kept in memory and also appended to disk, so a session cut short by a restart can
   * still be reported.
   */
  public synchronized static void setSessionData(JSONObject jsonObject) {
    sessionData = jsonObject;
    FileOutputStream stream = null;
    try {
      stream = new FileOutputStream(sessionFile, true);
      OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream);
      outputStreamWriter.append(jsonObject.toString());
      outputStreamWriter.close();
    } catch (Exception e) {
      Log.getStackTraceString(e);
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (Exception e) {
          Log.getStackTraceString(e);
        }
      }
    }
  }

  private static void writeDeviceInfo() {
    new Thread(PTLogger::writeDeviceInfoSync).start();
  }

  /**
   * Builds the archive next to the log, e.g. "h_42.txt" becomes "h_42.zip", with the log as the
   * first entry.
   */
  private static File zip(File logFile) {
    FileInputStream fis = null;
    try {
      File zipfile = new File(logFile.getPath().replace(".txt", ".zip"));
      ZipOutputStream zos = new ZipOutputStream((new FileOutputStream(zipfile)));
      ZipEntry ze = new ZipEntry(logFile.getName());

      zos.putNextEntry(ze);
      fis = new FileInputStream(logFile);
      BufferedReader bis = new BufferedReader(new InputStreamReader(fis));
      StringBuilder stringBuilder = new StringBuilder();
      String line;

      // Reading by lines and appending "\n" turns CRLF into LF and ends the entry with a newline.
      while ((line = bis.readLine()) != null) {
        stringBuilder.append(line + "\n");
      }
      bis.close();
      byte[] data = stringBuilder.toString().getBytes();
      zos.write(data, 0, data.length);
      zos.closeEntry();

      // A failure while adding older logs still keeps the archive built so far
      try {
        // Each timestamped log is deleted right after it is added, so it goes out in only one
        // archive.
        for (File file : logDirectory.listFiles((FilenameFilter) PTLogger::isTimestampedLogName)) {
          ze = new ZipEntry(file.getName());
          zos.putNextEntry(ze);
          fis = new FileInputStream(file);
          bis = new BufferedReader(new InputStreamReader(fis));
          stringBuilder = new StringBuilder();

          while ((line = bis.readLine()) != null) {
            stringBuilder.append(line + "\n");
          }
          bis.close();
          data = stringBuilder.toString().getBytes();
          zos.write(data, 0, data.length);
          zos.closeEntry();
          file.delete();
        }
      } catch (Exception e) {
        e.toString();
      }
      zos.close();
      // The source .txt is removed only once the archive has closed; an earlier failure keeps it
      // and returns null.
      logFile.delete();
      return zipfile;
    } catch (Exception e) {
      e.toString();
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (Exception e) {
          Log.getStackTraceString(e);
        }
      }
    }
    return null;
  }

  public synchronized static void d(String string) {
    appendToLogFile(string, false);
  }

  public synchronized static void e(String string) {
    // The count rises even when logging is not initiated, though the line itself is then dropped.
    errorCount++;
    appendToLogFile(string, true);
  }
}
