/*
 * Loads, resizes, rotates and stores image files for chat attachments and cached photos, and
 * writes contact photos into the device contacts provider. Decoding generally runs in two passes:
 * a bounds-only decode reads the pixel size, a sample size or target box is derived from it and
 * from the EXIF rotation, then a second decode on a fresh stream builds the bitmap, which a Matrix
 * rotates upright. Cached files are found through the shared fileCache, which Initialize must set
 * before any cache method runs. Contact photo writes find the raw contact id, apply a batch
 * operation, then record the stored photo size in a local table so an unchanged photo is skipped
 * next time. Most methods log and return null, -1, 0 or an empty string on failure instead of
 * throwing.
 */
package com.zoho.cliq.chatclient.utils;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.local.queries.CommonQueries;
import com.zoho.cliq.chatclient.local.queries.ContactQueries;
import com.zoho.cliq.chatclient.remote.utils.BlockingLifoQueue;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A single-constant enum gives one process-wide instance, so the maps, pool and handler below are
 * shared by every caller that goes through INSTANCE.
 */
public enum ImageUtils {
    INSTANCE;


    /**
     * Set only by Initialize and null until then; a method that reaches it earlier throws
     * NullPointerException, which most methods here catch and turn into a null or empty result.
     */
    public FileCache fileCache;

    /**
     * Keys are ids; getBitmapFromSDCache and getBitmapfromCache return null for any id present
     * here even when its file exists, so a key suppresses reading that id's cached file.
     */
    public HashMap<String, String> downloadmap = new HashMap<String, String>();
    public HashMap<String, ArrayList<ImageView>> imageMap = new HashMap<String, ArrayList<ImageView>>();

    /**
     * Core size 5, maximum 30, and a 10-second keep-alive for threads above the core count; queued
     * tasks wait in the BlockingLifoQueue passed in.
     */
    public ThreadPoolExecutor pool = new ThreadPoolExecutor(5,30,10, TimeUnit.SECONDS,new BlockingLifoQueue());

    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes the enum,
     * so that thread must have a Looper or class initialization fails.
     */
    private Handler handler = new Handler();

    /**
     * Multiplies by the system display density and truncates, so 10 dp at density 2.75 gives 27
     * px.
     */
    private static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap, then scales it to width
     * x height without filtering; a drawable with no intrinsic size (zero or -1) makes
     * createBitmap throw.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    /**
     * Looks the address up through the contacts email filter URI and returns the contact_id of the
     * first row, or -1 when the resolver gives no cursor or no rows; querying contacts needs the
     * contacts read permission at runtime.
     */
    public static long getContactIdByEmail(String email) {
        Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI, email);
        Cursor cursor = CliqSdk.getAppContext().getContentResolver().query(uri,
                new String[]{"contact_id", "display_name"},
                null,
                null,
                null);
        long contactId = -1;
        if (cursor == null) {
            return contactId;
        }
        // The finally closes the cursor on every path, including when a column lookup throws.
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                cursor.getString(cursor.getColumnIndex("display_name"));
                contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
            }
        } finally {
            cursor.close();
        }
        return contactId;
    }

    /**
     * Draws a light grey filled circle of radius 8 dp in a 19 x 19 dp bitmap, its centre pushed
     * 1.5 dp below the middle; ARGB_4444 keeps an alpha channel so the area outside the circle
     * stays transparent, and any exception yields null.
     */
    public static Bitmap getDefaultAnimojiShape() {
        try {
            int width = ViewUtil.dpToPx(19);
            int height = ViewUtil.dpToPx(19);
            int radius = ViewUtil.dpToPx(8);
            int color = Color.parseColor("#d6d6d6");
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            paint.setAntiAlias(true);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2 + ViewUtil.dpToPxFloat(1.5f), radius, paint);
            canvas.setBitmap(bitmap);
            return bitmap;
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
            return null;
        }
    }

    /**
     * Reads display_max_dim, the largest photo edge the contacts provider stores, from the first
     * row; an empty result makes getInt throw, so callers must catch it.
     */
    public static int getMaxContactPhotoSize(final Context context) {
        Uri uri = ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI;
        String[] projection = new String[]{"display_max_dim"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1, flushing after each chunk; an exception ends
     * the copy and is only logged, so the method returns normally after a partial copy, and
     * closing both streams is left to the caller.
     */
    public void CopyStream(InputStream is, OutputStream os) {
        try {
            final int buffer_size = 1024;
            byte[] bytes = new byte[buffer_size];
            while (true) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
                os.flush();
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
    }
    /**
     * Same loop as CopyStream but flushes once at the end and lets IOException reach the caller;
     * putFileinCache and putImageInSdcard depend on that throw to return an empty path on failure.
     */
    private void copyStreamOrThrow(InputStream is, OutputStream os) throws IOException {
        byte[] bytes = new byte[1024];
        int count;
        while ((count = is.read(bytes, 0, bytes.length)) != -1) {
            os.write(bytes, 0, count);
        }
        os.flush();
    }
    /**
     * Must run before any method that uses fileCache; calling it again replaces the cache for
     * every caller of INSTANCE.
     */
    public void Initialize(Context context) {

        fileCache = new FileCache(context);
    }
    /**
     * Derives a BitmapFactory inSampleSize from the bounds in opts: any positive orientation swaps
     * the axes, the start value is the larger ceiling ratio of image to request, then it is raised
     * until the sampled area is at most twice reqWidth x reqHeight. Example: a 4000x3000 image,
     * orientation 0, request 1000x750 gives ratios 4 and 4, and 12,000,000 / 16 = 750,000 is
     * within 1,500,000, so 4 is returned.
     */
    public int calculateSize(BitmapFactory.Options opts, int reqWidth,
                             int reqHeight, int orientation) {

        int height = opts.outHeight;
        int width = opts.outWidth;
        // a rotated image has its dimensions swapped
        if (orientation > 0) {
            int tmp = height;
            height = width;
            width = tmp;
        }
        int scale = 1;
        // When both sides already fit, scale stays 1, because the image area is then below the
        // pixel limit as well.
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = (int) Math.ceil(height / (float) reqHeight);
            final int widthRatio = (int) Math.ceil(width / (float) reqWidth);

            // Choose the largest ratio as inSampleSize value
            scale = heightRatio > widthRatio ? heightRatio : widthRatio;
        }


        // Raise the scale until the decoded image has at most twice the requested pixels
        float pixels = width * height;
        float maxNumOfPixels = reqWidth * reqHeight * 2;
        while (pixels / (scale * scale) > maxNumOfPixels) {
            scale++;
        }
        // A scale of 1 means no subsampling and is reported as 0; resizeBitmap only sets
        // inSampleSize for a positive result.
        if (scale == 1) {
            scale = 0;
        }
        return scale;
    }
    /**
     * Stores an attachment as attachments/<chid>/<finalname> under the user's files directory,
     * keeping the source's extension when finalname lacks it. Content whose mime contains gif or
     * video is moved as-is with renameTo; other images are decoded at their own size capped to the
     * device screen, rotated upright when JPEG, and re-encoded at quality 100 as JPEG, WEBP or
     * PNG. Returns the new file, or null when a non-GIF source is missing or empty, the move fails
     * or encoding throws.
     */
    public java.io.File checkImageDimension(CliqUser cliqUser,java.io.File file, String chid, String finalname, String mime) {

        // Animated and video content is moved unchanged, since re-encoding through a Bitmap would
        // not keep it.
        if(mime != null && (mime.contains("gif") || mime.contains("video"))) {
            java.io.File savedimagedir = INSTANCE.fileCache.getFilesDir(cliqUser);
            // Each level is made with mkdir, which creates one directory only, so the chain runs
            // parent first; a failed mkdir isn't checked and shows up later as the rename or file
            // creation failing.
            if (!savedimagedir.exists())
                savedimagedir.mkdir();
            java.io.File savechatdir = new java.io.File(savedimagedir, "attachments");
            if (!savechatdir.exists())
                savechatdir.mkdir();
            java.io.File channelfiles = new java.io.File(savechatdir, chid);
            if (!channelfiles.exists())
                channelfiles.mkdir();
            if (file.getName().contains(".")) {
                // The extension starts at the last dot, so a source clip.final.gif gives .gif and
                // finalname abc becomes abc.gif, while abc.gif stays as it is.
                String extension = file.getName().substring(file.getName().lastIndexOf("."), file.getName().length());
                if (!finalname.endsWith(extension))
                    finalname = finalname + extension;

            }
            File chatfile = new File(channelfiles, finalname);
            // renameTo moves the source, so on success the original path no longer exists; it
            // returns false, and this method null, for example when source and target lie on
            // different file systems.
            if (!file.renameTo(chatfile))
                return null;
            return chatfile;
        }
        // An empty or missing source returns null before any directory is created.
        if (file == null || !file.exists() || file.length() <= 0)
            return null;
        FileInputStream fin = null;
        FileOutputStream fout = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Bounds-only pass: only outWidth and outHeight are filled and no pixels are
            // allocated.
            opts.inJustDecodeBounds = true;//jUST DECODE
            opts.inInputShareable = false;
            fin = new FileInputStream(file.getAbsolutePath());
            BitmapFactory.decodeFileDescriptor(fin.getFD(), null, opts);


            // The image's own size is requested, so getBitmapFromDimension only shrinks it when it
            // exceeds the device screen, and turns JPEGs upright per EXIF.
            Bitmap bitmap = getBitmapFromDimension(file.getAbsolutePath(), opts.outWidth, opts.outHeight, mime);
            java.io.File savedimagedir = INSTANCE.fileCache.getFilesDir(cliqUser);
            if (!savedimagedir.exists())
                savedimagedir.mkdir();
            java.io.File savechatdir = new java.io.File(savedimagedir, "attachments");
            if (!savechatdir.exists())
                savechatdir.mkdir();
            java.io.File channelfiles = new java.io.File(savechatdir, chid);
            if (!channelfiles.exists())
                channelfiles.mkdir();
            if (file.getName().contains(".")) {
                String extension = file.getName().substring(file.getName().lastIndexOf("."), file.getName().length());
                if (!finalname.endsWith(extension))
                    finalname = finalname + extension;

            }
            File chatfile = new File(channelfiles, finalname);
            // An existing file of the same name is truncated and overwritten by the
            // FileOutputStream below.
            if (!chatfile.exists())
                chatfile.createNewFile();
            fout = new FileOutputStream(chatfile.getAbsolutePath());

            // If decoding produced no bitmap, compress throws; the catch then returns null after
            // the finally has closed both streams.
            if (mime.contains("jpg") || mime.contains("jpeg")) {

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            } else if (mime.contains("webp")) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fout);
            } else if (mime.contains("png")) {

                // PNG is lossless and ignores the quality argument; any mime not matched above is
                // also written as PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            }

            return chatfile;
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException i) {
                    Log.getStackTraceString(i);
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException i) {
                    Log.getStackTraceString(i);
                }
            }
        }

        return null;
    }
    /**
     * True only when the cache holds a non-empty file for id, so a zero-length file, such as one
     * created but not yet written, counts as absent.
     */
    public boolean containsPhoto(CliqUser cliqUser,String id) {
        try{
            File photoFile = fileCache.getPhotoFile(cliqUser,id);
            if (photoFile != null && photoFile.length() > 0) {
                return true;
            } else {
                return false;
            }
        }catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        return false;
    }
    /**
     * Copies the file through FileChannel.transferFrom from position 0; a missing source returns
     * without creating destFile, and an existing destFile is truncated when its output stream
     * opens.
     */
    public void copyFile(File sourceFile, File destFile)
            throws IOException {

        if (!sourceFile.exists()) {
            return;
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            if (destination != null && source != null) {
                destination.transferFrom(source, 0, source.size());
            }
        } finally {
            // The nested finally closes destination even when closing source throws.
            try {
                if (source != null) {
                    source.close();
                }
            } finally {
                if (destination != null) {
                    destination.close();
                }
            }
        }

    }
    /**
     * For a name with a pali extension, makes a .txt copy beside it in the same chat folder, only
     * if that copy doesn't exist yet; other names are ignored. Example: notes.pali in a group gets
     * notes.txt next to it.
     */
    public void copyPaliFile(CliqUser cliqUser,String grpid, String filepath, String filename) {
        try {
            // getFileExtension returns null for a null name, since its NullPointerException is
            // caught inside, so the null checks below cover that case as well.
            String ext = INSTANCE.getFileExtension(filename);
            if (filename == null || ext == null || !ext.equalsIgnoreCase("pali")) {
                return;
            }
            java.io.File sourceFile = INSTANCE.fileCache.getChatFile(cliqUser,grpid, filepath, filename);
            java.io.File destFile = INSTANCE.fileCache.getChatFile(cliqUser,grpid, filepath, filename.
                    replace(".pali", ".txt"));
            if (!destFile.exists()) {
                copyFile(sourceFile, destFile);
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Decodes f subsampled by the smallest power of two that fits both sides within WIDTH x HIGHT.
     * Example: 3000x2000 into 800x600: a shift of 2 gives 750x500, which fits, so inSampleSize is
     * 4; file errors give null.
     */
    public Bitmap decodeFile(java.io.File f, int WIDTH, int HIGHT) {

        FileInputStream fin = null;
        try {
            int scale = 0;
            Bitmap sImg;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            fin = new FileInputStream(f);
            // The bounds decode consumes the stream, so a new one is opened for the pixel decode
            // below.
            BitmapFactory.decodeStream(fin, null, o);
            // find the smallest power of two that fits the image into the requested size
            while (true) {
                if (o.outHeight >> scale <= HIGHT
                        && o.outWidth >> scale <= WIDTH) {
                    break;
                } else
                    scale++;
            }

            fin.close();
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // 1 << scale turns the shift count into the power-of-two sample size BitmapFactory
            // expects, e.g. a shift of 2 becomes 4.
            o2.inSampleSize = 1 << scale;
            o2.inJustDecodeBounds = false;

            fin = new FileInputStream(f);
            sImg = BitmapFactory.decodeStream(fin, null, o2);

            return sImg;
        } catch (FileNotFoundException e) {
            Log.getStackTraceString(e);
        } catch (IOException e) {
            Log.getStackTraceString(e);
        } finally {

            try {
                fin.close();
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
            try {
                fin.close();
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
        return null;
    }
    /**
     * Same rendering as getBitmapFromVectorDrawable without the final scale, so the result has the
     * drawable's intrinsic pixel size.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes a camera file at its full resolution and turns it upright per EXIF; the dimension
     * string is computed, but getBitmapwithoutresize decodes without a sample size. An empty or
     * missing file (length 0) or any failure gives null.
     */
    public Bitmap getBitmapFromCamera(String currenturi, int width, int height, String mime) {
        try {
            File f = new File(currenturi);
            if (f.length() > 0) {
                String dimensions = getDimensionstoUpload(f, width, height, mime);
                // The dimension string has the form WxH, e.g. 1080x1920, so splitting on x yields
                // the two integers.
                Bitmap chatbitmap = getBitmapwithoutresize(f, Integer.valueOf(dimensions.split("x")[0]), Integer.valueOf(dimensions.split("x")[1]));
                if (chatbitmap != null) {
                    return chatbitmap;
                }

            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);

        }


        return null;
    }
    /**
     * Clamps width x height to the device screen, swaps them for a JPEG turned 90 or 270 degrees,
     * then lets resizeBitmap fit the image inside that box and rotate it.
     */
    public Bitmap getBitmapFromDimension(String currenturi, int width, int height, String mime) {
        try {
            File f = new File(currenturi);

            if (f.length() > 0) {

                // Example: a 4000x3000 JPEG tagged 90 degrees on a 1080x1920 screen is clamped to
                // 1080x1920 and swapped to 1920x1080.
                String dimensions = getDimensionstoUpload(f, width, height, mime);
                Bitmap chatbitmap = resizeBitmap(f, Integer.valueOf(dimensions.split("x")[0]), Integer.valueOf(dimensions.split("x")[1]), mime);

                if (chatbitmap != null) {
                    return chatbitmap;
                }
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);

        }


        return null;
    }
    /**
     * Looks for the cached file under id, then under tmp_ plus id, and returns null when neither
     * has data or id is in downloadmap. Non-photos go through the five-argument resizeBitmap;
     * photos are decoded by decodeFile with a power-of-two sample size, rejected when iscleanup is
     * set and the file is a day or more old, and stretched to exactly width x height when iscrop
     * is set.
     */
    public Bitmap getBitmapFromSDCache(CliqUser cliqUser,boolean iscleanup, String id, int width, int height, boolean isphoto, boolean ismulti, boolean iscrop) {

        try {
            File f = fileCache.getPhotoFile(cliqUser,id);
            if (f == null || !f.exists()) {
                f = fileCache.getPhotoFile(cliqUser,"tmp_" + id);


            }
            if (f != null && f.exists() && f.length() > 0) {
                if(downloadmap.containsKey(id)){
                    return null;
                }
                if (!isphoto) {
                    Bitmap bitmap1 = resizeBitmap(f, width, height, isphoto,null);
                    return bitmap1;
                } else {

                    // photos older than a day are treated as stale
                    if(iscleanup){
                        // Whole days by integer division: a file modified 23 hours ago gives 0 and
                        // is kept, one modified 25 hours ago gives 1 and is rejected.
                        long dtime = System.currentTimeMillis() - f.lastModified();
                        long cales = dtime / (24 * 60 * 60 * 1000);
                        if(cales >= 1){
                            return null;
                        }
                    }
                    Bitmap bitmap1 = decodeFile(f, width, height);
                    if(iscrop && bitmap1!=null){
                        // createScaledBitmap ignores aspect ratio, so the decoded photo is
                        // stretched to fill width x height.
                        bitmap1=Bitmap.createScaledBitmap(bitmap1,width,height,false);
                    }
                    return bitmap1;
                }

            } else {
                return null;
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
        return null;
    }
    /**
     * Same as the photo path of getBitmapFromSDCache, without the tmp_ fallback, the age check or
     * the crop.
     */
    public Bitmap getBitmapfromCache(CliqUser cliqUser,String id, int width, int height) {
        try {
            File f = fileCache.getPhotoFile(cliqUser,id);
            if (f != null && f.exists() && f.length() > 0) {
                if(downloadmap.containsKey(id)){
                    return null;
                }
                Bitmap bitmap1 = decodeFile(f, width, height);
                return bitmap1;
            } else {
                return null;
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
        return null;
    }
    /**
     * Decodes the file at full resolution in ARGB_8888 with no sample size and applies its EXIF
     * rotation; a 4000x3000 photo takes 48,000,000 bytes at 4 bytes per pixel, and a rotation
     * builds a second bitmap of that size.
     */
    public Bitmap getBitmapwithoutresize(File f, int width, int ht) {
        FileInputStream fin = null;
        FileInputStream fin1 = null;
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inInputShareable = false;
            fin = new FileInputStream(f.getAbsolutePath());
            BitmapFactory.decodeFileDescriptor(fin.getFD(), null, options);
            fin.close();


            int rotatedvalue = getImageRotatedValue(f.getAbsolutePath());
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds = false;
            options1.inPreferredConfig = Bitmap.Config.ARGB_8888;
            fin1 = new FileInputStream(f.getAbsolutePath());
            Bitmap bmp = BitmapFactory.decodeFileDescriptor(fin1.getFD(), null, options1);
            if (bmp == null) {
                return null;
            }
            Matrix mat = new Matrix();
            mat.postRotate(rotatedvalue);
            Bitmap bmp2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, false);
            return bmp2;
        } catch (FileNotFoundException e) {
            Log.getStackTraceString(e);
            return null;
        } catch (IOException e) {
            Log.getStackTraceString(e);
            return null;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return null;
        } finally {
            try {
                fin1.close();
            } catch (IOException e) {
                Log.getStackTraceString(e);
            }
            try {
                fin.close();
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }

    }
    /**
     * Returns the target box as the string WxH. When either side exceeds the device screen both
     * are replaced by the screen size, not scaled in proportion; for a JPEG turned 90 or 270
     * degrees the two numbers are swapped. Example: 800x600 on a 1080x1920 screen stays 800x600,
     * or 600x800 when turned 90.
     */
    public String getDimensionstoUpload(File f, int width, int ht, String mime) {

        int rotatedvalue = 0;
        if (f != null && f.exists() && ChatServiceUtil.isJPEGIMAGE(mime)) {
            rotatedvalue = getImageRotatedValue(f.getAbsolutePath());
        }
        if(width > DeviceConfig.getDeviceWidth() || ht > DeviceConfig.getDeviceHeight()){
            width = DeviceConfig.getDeviceWidth();
            ht = DeviceConfig.getDeviceHeight();
        }
        String reqdimension=null;
        if(rotatedvalue == 90 || rotatedvalue == 270){
            reqdimension = ht+"x"+width;
        }
        else {
            reqdimension = width+"x"+ht;
        }

        return  reqdimension;

    }
    /**
     * Returns the text after the last dot, or null when there is no dot or the last dot is at
     * index 0: a.tar.gz gives gz, .hidden gives null, and name. gives an empty string.
     */
    public String getFileExtension(String fileName) {
        String ext = null;
        try {
            if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0) {
                ext = fileName.substring(fileName.lastIndexOf(".") + 1);
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
        return ext;
    }
    public Handler getHandler() {

        return handler;
    }
    /**
     * Maps the EXIF orientation tag to a rotation of 90, 180 or 270 degrees; normal, missing,
     * mirrored or transposed orientations and unreadable files all give 0.
     */
    public int getImageRotatedValue(String filepath) {
        int rotationAngle = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;

            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
        return rotationAngle;
    }
    /**
     * Takes the MIME type from the lowercased file name extension only, through MimeTypeMap, so
     * the file content is never inspected and an unknown extension gives null.
     */
    public String getMimeType(File file) {

        String extension = MimeTypeMap.getFileExtensionFromUrl(FileUtil.getValidFileURL(android.net.Uri.fromFile(file).toString()));
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return mime;

    }
    /**
     * Maps a pali name to the .txt name that copyPaliFile creates, e.g. report.pali becomes
     * report.txt; other names, and null, come back unchanged.
     */
    public String getPaliFileName(String filename) {
        String ext = INSTANCE.getFileExtension(filename);
        if (filename == null || ext == null || !ext.equalsIgnoreCase("pali")) {
            return filename;
        }
        filename = filename.
                replace(".pali", ".txt");
        return filename;
    }
    /**
     * Returns the .txt copy made by copyPaliFile when it exists; otherwise, and for names without
     * the pali extension, null.
     */
    public java.io.File getPaliFilePathifExists(CliqUser cliqUser,String grpid, String filepath, String filename) {
        try {
            String ext = INSTANCE.getFileExtension(filename);
            if (filename == null || ext == null || !ext.equalsIgnoreCase("pali")) {
                return null;
            }
            java.io.File destFile = INSTANCE.fileCache.getChatFile(cliqUser,grpid, filepath, filename.
                    replace(".pali", ".txt"));
            if (destFile != null && destFile.exists()) {
                return destFile;
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
        return null;
    }
    /**
     * Reads SIZE from the first local contact row for contactid, the value stored by
     * updateContacttoDB; gives 0 when there is no row or the query fails.
     */
    public long getPhoneContactSize(CliqUser cliqUser,String contactid) {


        Cursor contactlist = null;
        long size = 0;
        try {
            contactlist = ContactQueries.INSTANCE.getContactById(cliqUser,contactid);
            if (contactlist.moveToNext()) {
                size = contactlist.getLong(contactlist.getColumnIndex("SIZE"));
            }
            return size;
        } catch (Exception ex) {
            Log.getStackTraceString(ex);

        } finally {
            try {
                contactlist.close();
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
        return size;
    }
    /**
     * Returns the _ID of the first raw contact row returned for the aggregate contact, or -1 when
     * there is none or the query fails; a contact merged from several raw contacts still yields
     * just one of them.
     */
    public int getRawContactID(long contactid) {

        int contactidval = -1;
        try {
            Cursor rawcontacts = CliqSdk.getAppContext().getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                    null,
                    ContactsContract.RawContacts.CONTACT_ID + "=?",
                    new String[]{String.valueOf(contactid)}, null);

            if (rawcontacts.moveToNext()) {
                // Get the raw contact ID.
                int rawContactId = rawcontacts.getInt(rawcontacts.getColumnIndex(ContactsContract.RawContacts._ID));
                contactidval = rawContactId;

            }

            rawcontacts.close();

        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
        return contactidval;
    }
    /**
     * Draws an opaque rounded rectangle the size of the input, then draws the input with SRC_IN so
     * only pixels inside that shape survive and the corners become transparent; roundPixelSize is
     * the corner radius in pixels on both axes.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, int roundPixelSize) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Only the full alpha of this colour matters; SRC_IN takes the colours from the drawn
        // bitmap wherever the mask is opaque.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final android.graphics.Rect rect = new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = roundPixelSize;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
    /**
     * Returns filename unchanged; clientmsgid has no effect on the result.
     */
    public String getStoredFileName(String clientmsgid, String filename) {
        return filename;
    }
    /**
     * Reads the contact's photo blob from the contact's photo directory and wraps it in an
     * in-memory stream, so available() reports its full byte count; null when there is no cursor,
     * no row or no blob.
     */
    public InputStream openPhoto(long contactId) {
        Uri contactUri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, contactId);
        Uri photoUri = Uri.withAppendedPath(contactUri,
                ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        Cursor cursor = CliqSdk.getAppContext().getContentResolver().query(photoUri,
                new String[]{ContactsContract.Contacts.Photo.PHOTO},
                null,
                null,
                null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(0);
                if (data != null) {
                    return new ByteArrayInputStream(data);
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }
    /**
     * Writes the stream into the cache file for id and returns its absolute path, or an empty
     * string on failure. A non-empty file of exactly size bytes is reused without reading the
     * stream; a non-empty file of another size is kept and the data goes to id_<current millis>
     * instead. A null size throws on unboxing only when such a file exists, and that path returns
     * an empty string.
     */
    public String putFileinCache(CliqUser cliqUser,InputStream fis, String id, Integer size){

        FileOutputStream fout = null;
        try {
            File pFile = fileCache.getFile(cliqUser, id);

            if (pFile.length() > 0) {
                if(pFile.length() == size){
                    return pFile.getAbsolutePath();
                }
                pFile = fileCache.getFile(cliqUser, id + "_" + System.currentTimeMillis());
            } else {
                pFile = fileCache.getFile(cliqUser, id);
            }
            fout = new FileOutputStream(pFile);
            copyStreamOrThrow(fis, fout);

            return pFile.getAbsolutePath();
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return "";
        } finally {
            // Only the output file is closed here; the input stream stays open for the caller.
            try {
                fout.flush();
                fout.close();
            } catch (Exception ex) {
            }

        }

    }
    /**
     * Copies the stream into the cache file for id and returns its path, or an empty string on
     * failure. A non-empty file whose length equals stream.available() is reused and the stream is
     * left unread; available() only counts bytes readable without blocking, so this match means a
     * full length for in-memory streams such as ByteArrayInputStream.
     */
    public String putImageInSdcard(CliqUser cliqUser,String id, InputStream stream) {

        File pFile = null;
        try {
            pFile = fileCache.getFile(cliqUser,id);
            if(pFile != null) {
                if (pFile.length() > 0) {
                    try {
                        int available = stream.available();
                        if (pFile.length() == available) {
                            return pFile.getAbsolutePath();
                        }
                    } catch (IOException ex) {
                        Log.getStackTraceString(ex);
                    }
                    try {
                        // lfid holds the extension including its dot
                        String lfid = id.substring(id.lastIndexOf("."));
                        if (lfid != null) {
                            String fn = id.substring(0, id.lastIndexOf(lfid));

                            if (fn != null && id.endsWith(lfid)) {
                                fn = fn + "_" + System.currentTimeMillis();
                                pFile = fileCache.getFile(cliqUser, fn + lfid);
                            }
                            else{
                                pFile = fileCache.getFile(cliqUser, id + "_" + System.currentTimeMillis());
                            }
                        }
                        else{
                            pFile = fileCache.getFile(cliqUser, id + "_" + System.currentTimeMillis());
                        }
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                        pFile = fileCache.getFile(cliqUser, id + "_" + System.currentTimeMillis());
                    }
                }
            }
            else{
                pFile = fileCache.getFile(cliqUser,id);
            }
            // A failed createNewFile is ignored, since the FileOutputStream below creates the file
            // itself or fails with its own exception.
            if (!pFile.exists()) {
                try {
                    pFile.createNewFile();
                } catch (IOException e) {
                }
            }

        } catch (Exception ex) {
            Log.getStackTraceString(ex);
            return "";
        }
        OutputStream fout = null;
        try {
            fout = new FileOutputStream(pFile);
            copyStreamOrThrow(stream, fout);
            return pFile.getAbsolutePath();
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return "";
        } finally {
            try {
                fout.close();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

        }
    }
    /**
     * Halves the requested width and height together until neither half exceeds the image size,
     * decodes the full image, rotates it when isphoto is false and mime is JPEG, then scales it
     * with filtering. Example: a 2000x2000 request for a 600x400 image halves to 1000x1000, then
     * to 500x500, where 250 fits both sides and the loop stops.
     */
    public Bitmap resizeBitmap(File f, int width, int ht, boolean isphoto, String mime) {
        FileInputStream fin = null;
        FileInputStream fin1 = null;

        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inInputShareable = false;
            fin = new FileInputStream(f.getAbsolutePath());
            BitmapFactory.decodeFileDescriptor(fin.getFD(), null, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // A failed bounds decode reports -1, so an unreadable file returns null before any
            // pixel decode.
            if (outWidth <= 0 || outHeight <= 0) {
                return null;
            }

            try {
                // halve the requested size while it is more than twice the image size
                while (true) {
                    // A zero or negative request skips the halving and reaches createScaledBitmap
                    // as is, which throws for non-positive sizes, and the outer catch returns
                    // null.
                    if (width > 0 && ht > 0) {
                        if (width / 2 <= outWidth && ht / 2 <= outHeight) {
                            break;
                        } else {
                            width = width / 2;
                            ht = ht / 2;
                        }
                    } else {
                        break;
                    }
                }
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }

            int rotatedvalue = 0;
            try {
                fin.close();
            } catch (Exception ex) {
            }

            // Only non-photo JPEGs are rotated; photos keep the orientation stored in their
            // pixels.
            if (!isphoto && ChatServiceUtil.isJPEGIMAGE(mime)) {
                rotatedvalue = getImageRotatedValue(f.getAbsolutePath());
            }

            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds = false;
            if (!isphoto) {
                options1.inPurgeable = true;
            }


            try {
                fin1 = new FileInputStream(f.getAbsolutePath());
                Bitmap bmp = BitmapFactory.decodeFileDescriptor(fin1.getFD(), null, options1);
                if (bmp == null) {
                    return null;
                }
                Matrix mat = new Matrix();
                mat.postRotate(rotatedvalue);
                int oldwidth = bmp.getWidth();
                Bitmap bmp2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, false);
                // The output is width x ht unless bmp2's height equals the decoded width, that is
                // after a quarter turn or for a square image, in which case it is ht x width; e.g.
                // a 500x300 request for a rotated image yields 300x500.
                if(oldwidth != bmp2.getHeight()){
                    int tmp = ht;
                    ht = width;
                    width = tmp;
                }

                Bitmap bmp1 = Bitmap.createScaledBitmap(bmp2, ht, width, true);
                return bmp1;

            } finally {

                try {
                    fin1.close();
                } catch (IOException e) {
                    Log.getStackTraceString(e);
                }
            }

        } catch (FileNotFoundException e) {
            Log.getStackTraceString(e);
            return null;
        } catch (IOException e) {
            Log.getStackTraceString(e);
            return null;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return null;
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                Log.getStackTraceString(e);
            }
            try {
                if (fin1 != null) {
                    fin1.close();
                }
            } catch (IOException e) {
                Log.getStackTraceString(e);
            }

        }

    }

    /**
     * Records the provider's photo size for contactid in the local table: updates SIZE and returns
     * when a row exists, otherwise inserts a row with rawcontactid and size; getPhoneContactSize
     * reads the value back.
     */
    public void updateContacttoDB(CliqUser cliqUser,String contactid, String rawcontactid, long size) {
        Cursor contactlist = null;
        try {
            contactlist = ContactQueries.INSTANCE.getContactById(cliqUser,contactid);
            // The body returns on its first pass, so this acts as an if on the first row.
            while (contactlist.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("SIZE", size);

                CommonQueries.INSTANCE.updatePhoneContactByZUid(cliqUser,values, contactid);
                return;
            }

            CommonQueries.INSTANCE.insertPhoneContact(cliqUser, CliqSdk.getAppContext().getContentResolver(), rawcontactid, size, contactid);

        } catch (Exception ex) {
            Log.getStackTraceString(ex);

        } finally {
            try {
                contactlist.close();
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
    }
    /**
     * Sets a device contact's photo from file. A decodable image is cropped to a square from its
     * top-left corner, scaled and PNG-encoded; otherwise the raw file bytes are used. Nothing is
     * written when the byte count equals the size recorded for contactid. With isupdate the
     * existing photo data row is updated in place, else a photo row is inserted for the raw
     * contact; then the stored photo size is read back and saved through updateContacttoDB.
     */
    public void updateImagetoContact(CliqUser cliqUser, File file, long contactID, boolean isupdate, String contactid,
                                     boolean isoriginal) {
        byte[] fileData = null;
        Cursor cursorvalue = null;
        FileInputStream fileInputStream = null;

        try {
            int updateableId;
            // When getRawContactID returns -1 the selection matches no rows, so updateableId
            // becomes -1.
            String photoSelection = ContactsContract.Data.RAW_CONTACT_ID +
                    " = "
                    + getRawContactID(contactID)
                    + " AND "
                    + ContactsContract.Data.MIMETYPE
                    + " =='"
                    + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'";
            cursorvalue = CliqSdk.getAppContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, photoSelection, null, null);
            int photoIdIndex = cursorvalue.getColumnIndexOrThrow(ContactsContract.Data._ID);

            if (cursorvalue.moveToFirst()) {

                updateableId = cursorvalue.getInt(photoIdIndex);

            } else {

                updateableId = -1;
            }
            int size = (int) file.length();

            byte[] bytes = new byte[size];
            // the raw file bytes are stored when the image can't be decoded
            fileData = bytes;
            try {
                fileInputStream = new FileInputStream(file);
                fileInputStream.read(bytes);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            int width = getMaxContactPhotoSize(CliqSdk.getAppContext());
            if (bitmap != null) {
                // Landscape: the left square of side height is kept; its side is the target size
                // unless it is under 400 px and isoriginal is set, then it is scaled up to 400.
                // Example: 1200x300 with isoriginal gives a 300x300 crop scaled to 400x400.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    Bitmap images = Bitmap.createBitmap(bitmap,
                            0,
                            0,
                            bitmap.getHeight(),
                            bitmap.getHeight()
                    );
                    int widthimg = images.getWidth();
                    if (bitmap.getHeight() >= 400 || !isoriginal) {
                        width = bitmap.getHeight();
                    } else {
                        width = 400;
                    }
                    images = Bitmap.createScaledBitmap(images, width, width, false);
                    final ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                    images.compress(Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);
                    fileData = bytearrayoutputstream.toByteArray();
                } else {
                    // Portrait or square: the top square of side width is kept, with the same 400
                    // px rule; e.g. 800x1000 gives an 800x800 crop kept at 800.
                    Bitmap images = Bitmap.createBitmap(bitmap,
                            0,
                            0,
                            bitmap.getWidth(),
                            bitmap.getWidth());
                    int heightofimg = images.getHeight();
                    if (bitmap.getWidth() >= 400 || !isoriginal) {
                        width = bitmap.getWidth();
                    } else {
                        width = 400;
                    }
                    images = Bitmap.createScaledBitmap(images, width, width, false);
                    final ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                    images.compress(Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);
                    fileData = bytearrayoutputstream.toByteArray();


                }
            }
            long phonecontactsize = getPhoneContactSize(cliqUser,contactid);
            // the stored photo already has this size
            if (phonecontactsize == fileData.length) {
                return;
            }

            final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            // Update the entry

            if (isupdate) {
                // Updates the row found by the photo selection above and marks it super-primary;
                // with updateableId -1 the selection matches nothing and no row changes.
                operations.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                        .withSelection(ContactsContract.Data._ID + " = ?",
                                new String[]{Integer.toString(updateableId)})
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, getRawContactID(contactID))
                        .withValue(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, fileData)
                        .build());

                CliqSdk.getAppContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);

            } else {
                // Holds the raw contact id the new photo row attaches to; without a raw contact no
                // row is inserted.
                int photoid = getRawContactID(contactID);
                if (photoid != -1) {
                    operations.add(ContentProviderOperation.newInsert(
                            ContactsContract.Data.CONTENT_URI)
                            .withValue(ContactsContract.Data.RAW_CONTACT_ID, photoid)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, fileData).build());
                    CliqSdk.getAppContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
                }
            }

            // available() on the in-memory stream from openPhoto is the provider's stored photo
            // byte count, the value the early return compares against on the next call.
            InputStream inputStream = openPhoto(contactID);
            updateContacttoDB(cliqUser,contactid, String.valueOf(contactID), inputStream.available());


        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        } finally {
            try {
                cursorvalue.close();
                fileInputStream.close();
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
    }

    /**
     * Float version of dpToPx; truncates, so 1.5 dp at density 2.5 gives 3 px.
     */
    private static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Writes the stream into f, opening f only after the first read returns data, so an empty
     * stream creates no file. On any failure f is deleted, even when it existed before the call,
     * and the exception is rethrown.
     */
    public void CopyStream(InputStream is, File f) throws Exception {
        OutputStream os = null;
        try {
            final int buffer_size = 1024;
            byte[] bytes = new byte[buffer_size];
            // the file is only created once there is data to write
            int count = is.read(bytes, 0, buffer_size);
            if (count == -1) {
                return;
            }
            os = new FileOutputStream(f);
            os.write(bytes, 0, count);
            while (true) {
                count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
                os.flush();
            }
        } catch (Exception ex) {
            // drop the partially written file
            if (f != null && f.exists()) {
                f.delete();
            }
            Log.getStackTraceString(ex);
            throw ex;
        } finally {
            try {
                os.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Fits the image inside width x ht keeping its aspect ratio and never enlarging it, decodes
     * with a sample size from calculateSize, and rotates JPEGs by their EXIF angle. The computed
     * width and ht only feed calculateSize: outWidth and outHeight on options1 are outputs that
     * decoding overwrites, so the final size is whatever the sample size gives.
     */
    public Bitmap resizeBitmap(File f, int width, int ht, String mime) {
        FileInputStream fin = null;
        FileInputStream fin1 = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inInputShareable = false;
            fin = new FileInputStream(f.getAbsolutePath());
            BitmapFactory.decodeFileDescriptor(fin.getFD(), null, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            fin.close();

            int rotatedvalue = 0;
            if (ChatServiceUtil.isJPEGIMAGE(mime)) {
                rotatedvalue = getImageRotatedValue(f.getAbsolutePath());
            }
            // a quarter-turned image has its dimensions swapped
            if (rotatedvalue == 90 || rotatedvalue == 270) {
                int tmp = outHeight;
                outHeight = outWidth;
                outWidth = tmp;
            }
            float outRatio = (float) outWidth / outHeight;
            float reqRatio = (float) width / ht;
            // keep the image's aspect ratio within the requested bounds, never upscale
            if (outHeight <= ht && outWidth <= width) {
                width = outWidth;
                ht = outHeight;
            } else if (outRatio < reqRatio) {
                width = (int) ((float) ht / outHeight * outWidth);
            } else if (outRatio > reqRatio) {
                ht = (int) ((float) width / outWidth * outHeight);
            }

            // A half turn keeps the axes, so 180 is passed as 0 to stop calculateSize swapping.
            // Example: unrotated bounds 4000x3000, a 90 degree turn and box 810x1080 swap to
            // 3000x4000, both ceiling ratios are 4, and 750,000 sampled pixels stay within
            // 1,749,600, so 4 is used.
            int calculateScaleValue = calculateSize(options, width, ht, rotatedvalue == 180 ? 0 : rotatedvalue);
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds = false;
            options1.outWidth = width;
            options1.outHeight = ht;
            // A zero from calculateSize means no subsampling, so inSampleSize keeps its default.
            if (calculateScaleValue > 0) {
                options1.inSampleSize = calculateScaleValue;
            }

            fin1 = new FileInputStream(f.getAbsolutePath());
            Bitmap bmp = BitmapFactory.decodeFileDescriptor(fin1.getFD(), null, options1);
            if (bmp == null) {
                return null;
            }
            Matrix mat = new Matrix();
            mat.postRotate(rotatedvalue);
            // BitmapFactory rounds inSampleSize down to a power of two, so a scale of 3 decodes at
            // half size and the result can exceed width x ht; no further scaling is applied after
            // the rotation.
            Bitmap bmp2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, false);
            return bmp2;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return null;
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                Log.getStackTraceString(e);
            }
            try {
                if (fin1 != null) {
                    fin1.close();
                }
            } catch (IOException e) {
                Log.getStackTraceString(e);
            }
        }
    }

}
