package com.zoho.sheet.android.reader.data;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.LruCache;

import com.zoho.sheet.android.reader.model.IconSetStyleHolder;
import com.zoho.sheet.android.utils.ZSLogger;
import com.zoho.sheet.android.viewer.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SpreadsheetHolder {

    /**
     * Heap limit in kilobytes, so the image cache below and its sizeOf both count in KB. For
     * example, a 256 MB heap gives 262144 KB and a cache of 32768 KB.
     */
    static int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    static int cacheMemorySize = maxMemory / 8;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SpreadsheetHolder holder = null;

    /**
     * LruCache cache used to store the images in memory, so that images
     * are not read from file repeatedly and retrived from the memory directly
     * for visible cells.
     */
    private static LruCache<String, Bitmap> cachedImages =
            new LruCache<String, Bitmap>(cacheMemorySize) {
        @Override
        public int sizeOf(String key, Bitmap bitmap) {
            // Must use the same unit as cacheMemorySize (KB), or eviction would trigger at the
            // wrong size.
            return bitmap.getByteCount() / 1024;
        }
    };
    public static float device_density_null = -1f;

    private SpreadsheetHolder() {

    }
    /**
     * Used to reset cached bitmap images
     */
    public static void clearImageCache(){
        cachedImages.evictAll();
    }

    /**
     * Lazy creation. Every caller gets the same holder, so fonts, caches and counters are shared.
     */
    public static SpreadsheetHolder getInstance() {
        if (holder == null) {
            holder = new SpreadsheetHolder();
        }
        return holder;
    }

    public void addImageToCache(String rangeAddress, Bitmap value) {
        cachedImages.put(rangeAddress, value);
    }

    /**
     * Used to decrease file counter
     */
    public void decrementFileCounter() {
        // Keeps the counter from going below zero. There is no matching upper bound on increment.
        if (imgFileCounter > 0) {
            imgFileCounter--;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Returns the cache holding the image bitmaps keyed by cell address.
     * @return image cache
     */
    public LruCache<String, Bitmap> getCachedImages() {
        return cachedImages;
    }

    public float getDeviceDensity() {
        return deviceDensity;
    }

    /**
     * Returns the required typeface object for specified style name.
     * @param fontName style name which should be unique in the container
     * @return typeface object
     */
    public Typeface getFont(String fontName) {
        // Font keys are stored lowercased, so lookup ignores the case of the name.
        if (fonts.containsKey(fontName.toLowerCase())) {
            ZSLogger.LOGD("FONTCHECK", "getFont " + fontName);
            return fonts.get(fontName.toLowerCase());
        }
        ZSLogger.LOGD("FONTCHECK", "getFont not found " + fontName);
        // fall back to the default font
        return fonts.get("Roboto-Regular".toLowerCase());
    }

    LruCache<Integer, Bitmap> galleryCache;

    public LruCache<Integer, Bitmap> getGalleryCache() {
        return galleryCache;
    }

    /**
     * returns IconSetStyleHolder Object holding the Icon style properties.
     * @return {@link IconSetStyleHolder}
     */
    public IconSetStyleHolder getIconSetStyleHolder() {
        return iconSetStyleHolder;
    }

    public int getImgFileCounter() {
        return imgFileCounter;
    }

    public void incrementFileCounter() {
        imgFileCounter++;
    }

    /**
     * Initialize galleryCache cache
     * @param activityManager system manager to get the available memory
     */
    public void initGalleryCache(ActivityManager activityManager) {
        int memClass = activityManager.getMemoryClass();
        // getMemoryClass is in megabytes, so this converts to bytes. For example, 192 gives
        // 201326592 bytes, and the cache gets a quarter of that, 50331648.
        int availableMem = 1024 * 1024 * memClass;
        galleryCache = new LruCache<Integer, Bitmap>(availableMem / 4) {
            @Override
            public int sizeOf(Integer key, Bitmap value) {
                // Byte count matches the byte-based limit set above.
                return value.getByteCount();
            }
        };
    }

    /**
     * Load the custom fonts to the container
     */
    @SuppressWarnings("unchecked")
    public void loadFonts(Context context) {
        boolean defaultFontLoaded = false;
        try {
            fonts.put("Roboto-Medium".toLowerCase(), Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
            fonts.put("Roboto-Regular".toLowerCase(), Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
            // Set only when both asset fonts loaded. Otherwise the system fonts replace them
            // further down.
            defaultFontLoaded = true;
        } catch (Exception e) {
            // system fonts are used as the default below
        }

        String[] fontsList = context.getResources().getStringArray(R.array.font_style);

        // read the system font map through reflection
        Typeface defaultTypeFace;
        try {
            defaultTypeFace = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            Field field;

            // Reads Typeface's private system font map by reflection. Any failure lands in the
            // catch below, and fonts added before that point are kept.
            field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            Map<String, Typeface> systemFonts = (Map<String, Typeface>) field.get(defaultTypeFace);

            Iterator iterator = systemFonts.keySet().iterator();
            for(String key : fontsList) {
                key = key.toLowerCase();

                while (iterator.hasNext()) {
                    String name = (String) iterator.next();
                    ZSLogger.LOGD("FONTCHECK", "loadFonts " + name + " keysss" + " " + "" + " >>>>  " +key.toLowerCase());
                    // The first system font name containing the style name wins. Later matches for
                    // the same style are ignored.
                    if(name.toLowerCase().contains(key)) {
                        fonts.put(key, systemFonts.get(name));
                        ZSLogger.LOGD("FONTCHECK", "loadFonts inserted " + key + " " + systemFonts.get(name));
                        break;
                    }
                }
                // restart the iteration over the system font names for the next style
                iterator = systemFonts.keySet().iterator();
            }
            // Only when the asset fonts failed, so bundled Roboto takes priority over the system
            // faces.
            if(!defaultFontLoaded && systemFonts.containsKey("sans-serif")) {
                fonts.put("Roboto-Regular".toLowerCase(), systemFonts.get("sans-serif"));
            }
            if(!defaultFontLoaded && systemFonts.containsKey("sans-serif-medium")) {
                fonts.put("Roboto-Medium".toLowerCase(), systemFonts.get("sans-serif-medium"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        this.viewMode = false;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public void setDeviceDensity(float deviceDensity) {
        this.deviceDensity = deviceDensity;
    }

    Context applicationContext;
    float deviceDensity = -1;
    HashMap<String, Typeface> fonts = new HashMap<>();
    int imgFileCounter = 0;
    IconSetStyleHolder iconSetStyleHolder = new IconSetStyleHolder();
    boolean viewMode;
}
