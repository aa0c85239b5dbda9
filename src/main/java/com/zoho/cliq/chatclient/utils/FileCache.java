/*
 * Maps a chat client's cached data onto the file system and cleans it up. The constructor fixes
 * three roots once: the app's files directory, its internal cache directory, and an external
 * folder that falls back to the cache directory when external storage is not mounted. Nearly every
 * other method first calls getFilesDir, which resolves a per-user folder named from the user's
 * zuid and creates it if missing. It then builds a fixed subfolder or file path under that folder,
 * and most getters create missing folders too. Cleanup methods delete by subfolder, age, name
 * prefix or name characters, and most of them catch exceptions and do not rethrow them.
 */
package com.zoho.cliq.chatclient.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache {

    /**
     * Base of all per-user folders; getFilesDir nests "zc_acc_<zuid>" under it.
     */
    private File filesDir;
    private File internalCacheDir;
    /**
     * External root, used here only by clearLog for its "logs" subfolder.
     */
    private File exDir;

    public FileCache(Context context)
    {
        if(context.getFilesDir()!=null) {
            filesDir = context.getFilesDir();
        }

        internalCacheDir = context.getCacheDir();

        // The external folder is named after the app, with a fixed name for application ids ending
        // in "incidentschat"; without mounted storage the internal cache directory is used
        // instead.
        if(Environment.getExternalStorageState().equals("mounted")){
            if(CliqSdk.INSTANCE.applicationId().endsWith("incidentschat")) {
                exDir = new File(Environment.getExternalStorageDirectory(), "Zoho IncidentChat");
            }else {
                exDir = new File(Environment.getExternalStorageDirectory(), AppUtil.INSTANCE.getAppName());
            }
        }else {
            exDir = context.getCacheDir();
        }
        if(!filesDir.exists())
        {
            filesDir.mkdirs();
        }
        // The external folder is only created when write permission is granted; otherwise it may
        // stay missing, and clearLog then finds no files.
        if(!exDir.exists())
        {
            if(isExternalStoragePermissionAllowed()) {
                exDir.mkdirs();
            }
        }
    }
    /**
     * Deletes depth-first, children before parents, so a directory is empty by the time its own
     * delete runs. Any directory named "smileys" (case-insensitive, at any depth) is skipped with
     * its contents; because java.io.File.delete fails on a non-empty directory, the ancestors of a
     * kept smileys folder also survive.
     */
    private void clearCacheDirectory(final File fileOrDirectory)
    {

        if(fileOrDirectory.isDirectory())
        {
            File[] files = fileOrDirectory.listFiles();
            for (File child : files)
            {
                if ( (child.isDirectory()) && (child.getName().equalsIgnoreCase("smileys")) ) {
                    continue;
                }
                clearCacheDirectory(child);
            }

        }
        fileOrDirectory.delete();
    }

    /**
     * Returns name plus the extension of imageName, taken from its last dot. Example: name "abc"
     * and imageName "photo.tar.gz" give "abc.gz"; an imageName without a dot leaves "abc"
     * unchanged.
     */
    private String getStoredFileName(String name,String imageName)
    {
        String storedFileName = name;
        try
        {
            if(imageName.contains("."))
            {
                String extension = imageName.substring(imageName.lastIndexOf("."),imageName.length());
                storedFileName = storedFileName + extension;
            }
        }
        catch(Exception e)
        {
            Log.getStackTraceString(e);
        }
        return storedFileName;
    }

    private boolean isExternalStoragePermissionAllowed() {
        // Below API 23 storage permission is granted at install time, so no runtime check is
        // needed.
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(CliqSdk.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Removes the user's whole folder, including the folder itself, except any smileys folders and
     * the directories that contain them.
     */
    public void clear(CliqUser currentUser)
    {
        clearCacheDirectory(getFilesDir(currentUser));
    }

    public void clearLog()
    {
        // Only direct children are deleted; a non-empty subfolder inside logs is not removed,
        // because File.delete fails on it.
        File[] files = new File((new File(exDir,"logs")).getAbsolutePath()).listFiles();
        if(files!=null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
    public void clearPastCache(CliqUser ZohoChatContext)
    {
        // Runs on a new background thread, so the call returns at once and deletions finish later;
        // exceptions stay inside the thread and only reach the catch below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    // The user's "logs" folder is emptied of its direct children and then removed
                    // itself.
                    File logDirectory = new File(getFilesDir(ZohoChatContext),"logs");
                    File[] logFileArray = logDirectory.listFiles();
                    if(logDirectory.exists())
                    {
                        for(File file : logFileArray)
                        {
                            file.delete();
                        }
                        logDirectory.delete();
                    }
                    // "tempurl" is emptied unconditionally, whatever the age of its files.
                    File[] fileArray = getTempURLFilesDir(ZohoChatContext).listFiles();
                    if(fileArray!=null) {
                        for (File file : fileArray) {
                            file.delete();
                        }
                    }

                    fileArray = getURLFilesDir(ZohoChatContext).listFiles();
                    if(fileArray!=null) {

                        for (File file : fileArray) {
                            long diff = System.currentTimeMillis() - file.lastModified();
                            // The divisor is one week in milliseconds (604,800,000, which fits in
                            // an int), so "days" holds whole weeks. Only files at least two full
                            // weeks old pass the test: 15 days gives 2 (deleted), 13 days gives 1
                            // (kept).
                            long days = diff / (1000 * 60 * 60 * 24 * 7);
                            if (days > 1) {
                                file.delete();
                            }
                        }
                    }

                    fileArray = getTempFilesDir(ZohoChatContext).listFiles();
                    if(fileArray!=null) {

                        for (File file : fileArray) {
                            long diff = System.currentTimeMillis() - file.lastModified();
                            long days = diff / (1000 * 60 * 60 * 24 * 7);
                            if (days > 1) {
                                file.delete();
                            }
                        }
                    }

                    // Among the top-level entries of the user folder, only names with neither "_"
                    // nor "-" are aged out, by the same two-week rule as above. This spares names
                    // like "zc_acc_…" style folders, "tmp_" photos and "event_attachments".
                    fileArray = getFilesDir(ZohoChatContext).listFiles();
                    if(fileArray!=null) {

                        for (File file : fileArray) {
                            String fileName = file.getName();
                            if(!fileName.contains("_") && !fileName.contains("-")) {
                                long diff = System.currentTimeMillis() - file.lastModified();
                                long days = diff / (1000 * 60 * 60 * 24 * 7);
                                if (days > 1) {
                                    file.delete();
                                }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.getStackTraceString(e);
                }            }
        }).start();


    }

    /**
     * Deletes only plain files directly in the user folder whose names start with "tmp_";
     * subfolders are neither entered nor removed.
     */
    public void clearTempPhotos(CliqUser currentUser)
    {
        try
        {
            File[] fileArray = getFilesDir(currentUser).listFiles();
            if (fileArray != null) {
                for (File file : fileArray) {
                    if (!file.isDirectory() && file.getName().startsWith("tmp_")) {
                        file.delete();
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }


    /**
     * For a directory, only its direct children are deleted and the directory itself is kept; any
     * other path, even one that does not exist, is just passed to delete.
     */
    public void deleteFiles(CliqUser currentUser,String directory) {
        try
        {
            File file = new File(getFilesDir(currentUser),directory);
            if(file.isDirectory())
            {
                File fileArray[] = file.listFiles();
                for(File calllogFile : fileArray)
                {
                    calllogFile.delete();
                }
            }
            else {
                file.delete();
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    public File getAttachmentFilesDir(CliqUser currentUser) {
        File logDir = new File(getFilesDir(currentUser), "attachments");
        if(!logDir.exists())
        {
            logDir.mkdirs();
        }
        return logDir;
    }

    public File getAvLogFilesDir(CliqUser currentUser) {
        File logDir = new File(getFilesDir(currentUser), "av_logs");
        if(!logDir.exists())
        {
            logDir.mkdirs();
        }
        return logDir;
    }

    /**
     * Resolves a chat attachment under attachments/<chid>, creating folders as needed. The first
     * candidate is <name + extension of imageName>. If that does not exist or is a directory, it
     * falls back to <name>/<imageName> and creates the <name> folder. Each candidate is only used
     * when PathTraversal.checkWhiteListPath accepts it. The result may point to a file that does
     * not exist yet, or be null after an exception.
     */
    public File getChatFile(CliqUser currentUser,String chid,String name,String imageName)
    {

        File file = null;
        try
        {
            String storedImageName = getStoredFileName(name,imageName);
            File parentDir = new File(getFilesDir(currentUser), "attachments");
            // Both branches do the same lookup; this one differs only in that it creates the
            // attachments folder first.
            if(parentDir.exists())
            {
                File dir = new File(parentDir,chid);

                if(!dir.exists())
                {
                    dir.mkdirs();
                }
                if (PathTraversal.checkWhiteListPath(new File(dir, storedImageName))) {
                    file = new File(dir, storedImageName);
                }

                if(!file.exists() || file.isDirectory())
                {
                    File urlParentDir = new File(dir,name);
                    if(!urlParentDir.exists())
                    {
                        urlParentDir.mkdirs();
                    }
                    if (PathTraversal.checkWhiteListPath(new File(urlParentDir, imageName))) {
                        file = new File(urlParentDir, imageName);
                    }
                }

            }
            else {
                parentDir.mkdirs();
                File dir = new File(parentDir,chid);

                if(!dir.exists())
                {
                    dir.mkdirs();
                }
                if (PathTraversal.checkWhiteListPath(new File(dir, storedImageName))) {
                    file = new File(dir, storedImageName);
                }
                if(!file.exists() || file.isDirectory())
                {
                    File urlParentDir = new File(dir,name);
                    if(!urlParentDir.exists())
                    {
                        urlParentDir.mkdirs();
                    }
                    if (PathTraversal.checkWhiteListPath(new File(urlParentDir, imageName))) {
                        file = new File(urlParentDir, imageName);
                    }
                }
            }
        }
        catch (Exception e)
        {
            if(currentUser!=null){
                // The failure is also written to the connect log with the file name and URL, but
                // only when a user is known.
                PNSLogUtil.INSTANCE.insertConnectLog(currentUser, ("File create failed due to exception :"+Log.getStackTraceString(e))+" file name:"+imageName+" url:"+name,true);
            }
            Log.getStackTraceString(e);
        }
        return file;
    }

    /**
     * Reads the whole file into a buffer sized from File.length and decodes it with the platform
     * default charset. A missing file makes FileInputStream throw FileNotFoundException to the
     * caller, and the stream is closed in every case.
     */
    public String getContent(CliqUser currentUser,String fileName) throws IOException
    {
        File file = new File(getFilesDir(currentUser),fileName);
        int size = (int)file.length();
        byte[] bytes=new byte[size];
        FileInputStream fis= new FileInputStream(file);
        try
        {
            fis.read(bytes);
        }
        finally
        {
            fis.close();
        }
        return new String(bytes);
    }

    public File getEventAttachmentDirectory(CliqUser currentUser) {
        File eventAttachmentDir = new File(getFilesDir(currentUser), "event_attachments");
        if(!eventAttachmentDir.exists())
        {
            eventAttachmentDir.mkdirs();
        }
        return eventAttachmentDir;
    }

    /**
     * Returns null, without creating anything, when the whitelist check rejects the id; otherwise
     * the id folder exists on return.
     */
    public File getEventAttachmentIdDirectory(CliqUser currentUser,String id) throws java.io.IOException {
        File eventAttachmentDir = getEventAttachmentDirectory(currentUser);
        File eventAttachmentIdDir = null;
        if (PathTraversal.checkWhiteListPath(new File(eventAttachmentDir, id))) {
            eventAttachmentIdDir = new File(eventAttachmentDir, id);
            if(!eventAttachmentIdDir.exists())
            {
                eventAttachmentIdDir.mkdirs();
            }
        }
        return eventAttachmentIdDir;
    }
    public File getEventAttachmentsFile(CliqUser currentUser, String id, String fileId)
    {
        File file = null;
        try
        {
            File eventAttachmentIdDir = getEventAttachmentIdDirectory(currentUser,id);
            // The null check covers a rejected id from getEventAttachmentIdDirectory.
            if (eventAttachmentIdDir != null && PathTraversal.checkWhiteListPath(new File(eventAttachmentIdDir, fileId))) {
                file = new File(eventAttachmentIdDir, fileId);
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
        return file;
    }
    /**
     * Returns a path only and creates nothing; null only for a null url.
     */
    public File getFile(CliqUser currentUser,String url)
    {
        if(url!=null) {
            return (new File(getFilesDir(currentUser), url));
        }
        return null;
    }
    /**
     * Counts every direct entry, files and folders alike; a missing path or a plain file gives 0,
     * because File.list returns null for them.
     */
    public int getFileCount(CliqUser currentUser, String fileName)
    {
        int fileCount = 0;
        try
        {
            File dir = new File(getFilesDir(currentUser),fileName);
            String[] fileNameList = dir.list();
            if(fileNameList!=null)
            {
                fileCount = fileCount + fileNameList.length;
            }
        }
        catch(Exception e)
        {
            Log.getStackTraceString(e);
        }
        return fileCount;
    }

    /**
     * A null user maps to the shared base folder rather than a per-user one. Every call with a
     * user creates that user's folder if missing, so even read-only callers have this side effect.
     */
    public File getFilesDir(CliqUser currentUser) {
        if(currentUser!=null){
            File accUserDir = new File(filesDir,"zc_acc_"+currentUser.getZuid());
            if(!accUserDir.exists()){
                accUserDir.mkdirs();
            }
            return accUserDir;
        } else {
            return filesDir;
        }
    }

    public File getGroupCallLogFilesDir(CliqUser currentUser) {
        File logDir = new File(getFilesDir(currentUser), "groupcall_logs");
        if(!logDir.exists())
        {
            logDir.mkdirs();
        }
        return logDir;
    }

    public File getInternalCacheDir()
    {
        return internalCacheDir;
    }
    public File getPhotoFile(CliqUser currentUser,String fileName)
    {
        // Null or blank names, including whitespace-only ones, give null instead of the user
        // folder itself.
        if(fileName==null || fileName.trim().length()==0)
        {
            return null;
        }
        return (new File(getFilesDir(currentUser),fileName));
    }

    public File getTempFilesDir(CliqUser currentUser) {
        File logDir = new File(getFilesDir(currentUser), "temp");
        if(!logDir.exists())
        {
            logDir.mkdirs();
        }
        return logDir;
    }
    public File getTempURLFilesDir(CliqUser currentUser) {
        File logDir = new File(getFilesDir(currentUser), "tempurl");
        if(!logDir.exists())
        {
            logDir.mkdirs();
        }
        return logDir;
    }
    public File getURLFilesDir(CliqUser currentUser) {
        File logDir = new File(getFilesDir(currentUser), "url");
        if(!logDir.exists())
        {
            logDir.mkdirs();
        }
        return logDir;
    }

    /**
     * Ensures the "url" folder exists and returns a path inside it; the file itself is not
     * created.
     */
    public File getUrlFile(CliqUser currentUser,String imageName)
    {
        File file = null;
        try
        {
            File parentDir = new File(getFilesDir(currentUser), "url");
            if(parentDir.exists())
            {
                file = new File(parentDir,imageName);
            }
            else {
                parentDir.mkdirs();
                file = new File(parentDir,imageName);
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
        return file;
    }
    /**
     * A null or empty fileName resolves to the user folder itself, which exists once getFilesDir
     * has run.
     */
    public boolean isFileExists(CliqUser currentUser,String fileName)
    {
        File file = new File(getFilesDir(currentUser),fileName);
        if(file.exists())
        {
            return true;
        }
        return false;
    }
    public void putContent(CliqUser currentUser,String fileName,String content)
    {
        try
        {
            // The smileys folder is created on every write, whatever fileName is, which also makes
            // sure the user folder exists first.
            File dir = new File(getFilesDir(currentUser) + "/smileys/");
            if(!dir.exists())
            {
                dir.mkdirs();
            }
            File file = new File(getFilesDir(currentUser),fileName);

            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the stream truncates any earlier content, so the file is replaced rather
            // than appended to; the text is encoded with the platform default charset.
            FileOutputStream fos = new FileOutputStream(file);
            try
            {
                fos.write(content.getBytes());
            }
            finally
            {
                fos.close();
            }
        }
        catch (Exception e)
        {
            // Failures are logged and not rethrown, so callers cannot tell whether the write
            // succeeded.
            Log.e("FileCache", "putContent failed for " + fileName, e);
        }
    }




}
