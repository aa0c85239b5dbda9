package com.zoho.cliq.chatclient.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.zoho.cliq.chatclient.CliqUser;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Static file helpers: names, extensions and mime types, sizes of the cache directories and
 * deleting a chat's downloaded files. The type arguments of getDirectorySize and
 * deleteDirectoryFiles are the storage screen's file type codes: IMAGE 0, VIDEO 1, AUDIO 2,
 * FILE 3, OTHERS 4 and ALL 5 (MediaUtil.FileTypes).
 */
public class FileUtil {

    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** Size for display, e.g. 1536 gives "1.5 KB"; 0 or less gives "0 B". */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        int group = (int) (Math.log10(size) / Math.log10(1024));
        if (group >= SIZE_UNITS.length) {
            group = SIZE_UNITS.length - 1;
        }
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + SIZE_UNITS[group];
    }

    /**
     * Size for display in the unit that totalSize reads in, e.g. 512000 of a 2 MB total gives
     * "0.5 MB" (or "0.5" without the suffix), so a "done/total" pair shares one unit.
     */
    public static String readableFileSize(long size, long totalSize, boolean includeSuffix) {
        int group = totalSize <= 0 ? 0 : (int) (Math.log10(totalSize) / Math.log10(1024));
        if (group >= SIZE_UNITS.length) {
            group = SIZE_UNITS.length - 1;
        }
        String value = new DecimalFormat("#,##0.#").format(Math.max(size, 0) / Math.pow(1024, group));
        return includeSuffix ? value + " " + SIZE_UNITS[group] : value;
    }

    /**
     * A file name that is safe to put in a path or a multipart header: only the last path
     * segment is kept and characters not allowed in file names are replaced by "_". Null stays
     * null.
     */
    public static String getValidFileURL(String name) {
        if (name == null) {
            return null;
        }
        String result = name;
        int slash = Math.max(result.lastIndexOf('/'), result.lastIndexOf('\\'));
        if (slash >= 0) {
            result = result.substring(slash + 1);
        }
        result = result.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
        while (result.contains("..")) {
            result = result.replace("..", ".");
        }
        return result;
    }

    /**
     * A file name for saving under Downloads: invalid characters become "_". Path separators are
     * kept when allowPath is set, spaces are kept unless replaceSpaces is set. Null or blank
     * gives null.
     */
    public static String sanitizeFileName(String name, boolean allowPath, boolean replaceSpaces) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String result = allowPath ? name.replaceAll("[:*?\"<>|\\p{Cntrl}]", "_") : name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
        if (replaceSpaces) {
            result = result.replace(' ', '_');
        }
        result = result.trim();
        return result.isEmpty() ? null : result;
    }

    /** Extension with its dot, e.g. "a/b/photo.jpg" gives ".jpg"; "" when there is none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot) : "";
    }

    /** File name without its extension, e.g. "photo.jpg" gives "photo". */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Mime type from the extension of the path, null when unknown. */
    public static String getMimeType(String path) {
        if (path == null) {
            return null;
        }
        String extension = getExtension(path);
        if (extension.isEmpty()) {
            extension = MimeTypeMap.getFileExtensionFromUrl(path);
        } else {
            extension = extension.substring(1);
        }
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
    }

    public static String getMimeType(File file) {
        return file == null ? null : getMimeType(file.getAbsolutePath());
    }

    /** Mime type of a uri: from the resolver for content uris, otherwise from the extension. */
    public static String getMimeType(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                String type = context.getContentResolver().getType(uri);
                if (type != null) {
                    return type;
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return getMimeType(uri.toString());
    }

    /** Size of a cached file, 0 when it does not exist. */
    public static long getCacheFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0L;
    }

    /** True when the list holds the type code. */
    public static boolean contains(ArrayList<Integer> types, int type) {
        return types != null && types.contains(type);
    }

    private static boolean isMedia(String mimeType) {
        return mimeType != null && (mimeType.startsWith("image/") || mimeType.startsWith("video/") || mimeType.startsWith("audio/"));
    }

    private static boolean matches(File file, int type) {
        String mimeType = getMimeType(file);
        boolean hasExtension = !getExtension(file.getName()).isEmpty();
        switch (type) {
            case MediaUtil.FileTypes.IMAGE:
                return mimeType != null && mimeType.startsWith("image/");
            case MediaUtil.FileTypes.VIDEO:
                return mimeType != null && mimeType.startsWith("video/");
            case MediaUtil.FileTypes.AUDIO:
                return mimeType != null && mimeType.startsWith("audio/");
            case MediaUtil.FileTypes.FILE:
                return !isMedia(mimeType) && hasExtension;
            case MediaUtil.FileTypes.OTHERS:
                return !isMedia(mimeType) && !hasExtension;
            case MediaUtil.FileTypes.ALL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Total size of the files of the given type in the directory and its subdirectories. The
     * types never overlap, so IMAGE + VIDEO + AUDIO + FILE + OTHERS equals ALL.
     */
    public static long getDirectorySize(File directory, int type) {
        long size = 0;
        try {
            File[] files = directory == null ? null : directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        size += getDirectorySize(file, type);
                    } else if (matches(file, type)) {
                        size += file.length();
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return size;
    }

    /** Deletes the files of the listed types in the directory and its subdirectories. */
    public static void deleteDirectoryFiles(File directory, ArrayList<Integer> types) {
        try {
            File[] files = directory == null ? null : directory.listFiles();
            if (files == null || types == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectoryFiles(file, types);
                    continue;
                }
                for (Integer type : types) {
                    if (type != null && matches(file, type)) {
                        file.delete();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Deletes everything downloaded for the chat (files/attachments/chid). */
    public static void deleteChatFiles(CliqUser cliqUser, String chid) {
        try {
            if (chid == null || chid.trim().isEmpty()) {
                return;
            }
            File attachments = new File(ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser), "attachments");
            File chatDir = new File(attachments, chid);
            if (chatDir.exists() && PathTraversal.checkWhiteListPath(chatDir)) {
                deleteRecursively(chatDir);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Path of a file picked through a content uri: the MediaStore DATA column when the provider
     * has one, the path of a file uri, or null.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
