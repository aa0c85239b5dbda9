/*
 * Singleton created on first access that loads five Roboto typefaces from the app's assets into a
 * map keyed by TypefaceName, then hands them out by key. The assets read are those of the
 * Application passed on the first getInstance call; later arguments are ignored. A font that fails
 * to load is logged and left out of the map.
 */
package com.zoho.vtouch.resources;

import android.app.Application;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.zoho.vtouch.utils.LogUtil;

import java.util.HashMap;

public class Resource 
{

       private HashMap<TypefaceName, Typeface> fonts = new HashMap<TypefaceName, Typeface>();
       private static Resource resourceIns = null;
       /**
        * Set once, when the singleton is created, before initialize reads its assets.
        */
       private Application appInstnace = null;

       private Resource()
       {

       }

       public static Resource getInstance(Application app)
       {
             // Only the first call creates the instance and loads fonts; later calls return the
             // same object.
             if(resourceIns == null)
             {
                     resourceIns = new Resource();
                     resourceIns.appInstnace = app;
                     resourceIns.initialize();
             }
             return resourceIns;
       }

       private void initialize()
       {
             setTypefaces(appInstnace.getAssets());
       }

       private void putTypeface(AssetManager mgr,TypefaceName key, String assetName)
       {
             try
             {
                    // The exception is caught for each key, so one missing or bad asset does not
                    // stop the other fonts from loading.
                    fonts.put(key, Typeface.createFromAsset(mgr, assetName));
             }
             catch(Exception ex)
             {
                    LogUtil.d(ex);
             }
       }

       private void setTypefaces(AssetManager mgr)
       {
             putTypeface(mgr, TypefaceName.REGULAR, "fonts/Roboto-Regular.ttf");
             putTypeface(mgr, TypefaceName.MEDIUM, "fonts/Roboto-Medium.ttf");
             putTypeface(mgr, TypefaceName.BOLD_ITALIC, "fonts/Roboto-BoldItalic.ttf");
             putTypeface(mgr, TypefaceName.BOLD, "fonts/Roboto-Bold.ttf");             
             putTypeface(mgr, TypefaceName.ITALIC, "fonts/Roboto-Italic.ttf");             
       }

       /**
        * Returns null for a key whose file failed to load.
        */
       public Typeface getTypeface(TypefaceName key)
       {
             return fonts.get(key);
       } 

}
