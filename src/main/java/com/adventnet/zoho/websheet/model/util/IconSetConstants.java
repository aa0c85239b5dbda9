package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;

import java.lang.reflect.Field;
import java.util.logging.Level;

import net.sf.json.JSONObject;

/**
 * Holds icon-set name strings and icon identifier strings as public constants, and publishes them
 * all as one JSON string. Every public String field declared here ends up in that JSON, so adding
 * or renaming a constant changes the published output without any other edit.
 */
public class IconSetConstants {

    public static final String STARS3 = "3Stars";
    public static final String SYMBOLS3 = "3Symbols"; //No I18N
    public static final String INDICATOR2 = "2Indicators"; //No I18N
    public static final String INDICATOR3 = "3Indicators"; //No I18N
    public static final String TRIANGLES3 = "3Triangles"; //No I18N
    public static final String FLAGS3 = "3Flags"; //No I18N
    public static final String TRAFFICLIGHTS3 = "3TrafficLights"; //No I18N
    public static final String TRAFFICLIGHTS32 = "3TrafficLights2"; //No I18N
    public static final String TRAFFICLIGHTS4 = "4TrafficLights"; //No I18N
    public static final String TRAFFICLIGHTS5 = "5TrafficLights"; //No I18N
    public static final String SMILEYS3 = "3Smileys"; //No I18N
    public static final String SMILEYS5 = "5Smileys"; //No I18N
    public static final String QUARTERS5 = "5Quarters"; //No I18N
    public static final String RATINGS5 = "5Ratings"; //No I18N
    public static final String BOXES5 = "5BOXES"; //No I18N
    public static final String ARROWS3 = "3Arrows"; //No i18N
    public static final String ARROWS4 = "4Arrows"; //No i18N
    public static final String ARROWS5 = "5Arrows"; //No i18N
    public static final String ARROWSGRAY3 = "3ArrowsGray"; //No i18N
    public static final String ARROWSGRAY4 = "4ArrowsGray"; //No i18N
    public static final String ARROWSGRAY5 = "5ArrowsGray"; //No i18N
    public static final String HEARTRATING3 = "3HeartRating"; //No i18N
    public static final String REDTOBLACK4 = "4RedToBlack"; //No i18N
    public static final String WEATHER5 = "5Weather"; //No i18N
    public static final String SIGNS3 = "3Signs"; //No i18N
    public static final String LOVE2 = "2Love"; //No i18N
    public static final String LIKES2 = "2Likes"; //No i18N

    public static final String IN_3SYMBOLS10 = "3Symbols10"; //No I18N
    public static final String IN_3SYMBOLS11 = "3Symbols11"; //No I18N
    public static final String IN_3SYMBOLS12 = "3Symbols12"; //No I18N
    public static final String IN_3SYMBOLS20 = "3Symbols20"; //No I18N
    public static final String IN_3SYMBOLS21 = "3Symbols21"; //No I18N
    public static final String IN_3SYMBOLS22 = "3Symbols22"; //No I18N    
    public static final String IN_3TRAFFICLIGHTS11 = "3TrafficLights11"; //No I18N
    public static final String IN_3TRAFFICLIGHTS12 = "3TrafficLights12"; //No I18N
    public static final String IN_3TRAFFICLIGHTS21 = "3TrafficLights21"; //No I18N
    public static final String IN_3TRAFFICLIGHTS22 = "3TrafficLights22"; //No I18N
    public static final String IN_3TRAFFICLIGHTS0 = "3TrafficLights0"; //No I18N
    public static final String IN_3TRAFFICLIGHTS1 = "3TrafficLights1"; //No I18N
    public static final String IN_3TRAFFICLIGHTS2 = "3TrafficLights2"; //No I18N
    public static final String IN_3TRAFFICLIGHTS10 = "3TrafficLights10"; //No I18N
    public static final String IN_3TRAFFICLIGHTS20 = "3TrafficLights20"; //No I18N
    public static final String IN_4TRAFFICLIGHTS0 = "4TrafficLights0"; //No I18N
    public static final String IN_4TRAFFICLIGHTS1 = "4TrafficLights1"; //No I18N
    public static final String IN_4TRAFFICLIGHTS2 = "4TrafficLights2"; //No I18N
    public static final String IN_4TRAFFICLIGHTS3 = "4TrafficLights3"; //No I18N
    public static final String IN_5TRAFFICLIGHTS0 = "5TrafficLights0"; //No I18N
    public static final String IN_5TRAFFICLIGHTS1 = "5TrafficLights1"; //No I18N
    public static final String IN_5TRAFFICLIGHTS2 = "5TrafficLights2"; //No I18N
    public static final String IN_5TRAFFICLIGHTS3 = "5TrafficLights3"; //No I18N
    public static final String IN_5TRAFFICLIGHTS4 = "5TrafficLights4"; //No I18N
    public static final String IN_3SMILEYS0 = "3Smileys0"; //No I18N
    public static final String IN_3SMILEYS1 = "3Smileys1"; //No I18N
    public static final String IN_3SMILEYS2 = "3Smileys2"; //No I18N
    public static final String IN_3COLORSMILIES0 = "3ColorSmilies0"; //No I18N
    public static final String IN_3COLORSMILIES1 = "3ColorSmilies1"; //No I18N
    public static final String IN_3COLORSMILIES2 = "3ColorSmilies2"; //No I18N
    public static final String IN_5QUARTERS0 = "5Quarters0"; //No I18N
    public static final String IN_5QUARTERS1 = "5Quarters1"; //No I18N
    public static final String IN_5QUARTERS2 = "5Quarters2"; //No I18N
    public static final String IN_5QUARTERS3 = "5Quarters3"; //No I18N
    public static final String IN_5QUARTERS4 = "5Quarters4"; //No I18N
    public static final String IN_5RATINGS0 = "5Ratings0"; //No I18N
    public static final String IN_5RATINGS1 = "5Ratings1"; //No I18N
    public static final String IN_5RATINGS2 = "5Ratings2"; //No I18N
    public static final String IN_5RATINGS3 = "5Ratings3"; //No I18N
    public static final String IN_5RATINGS4 = "5Ratings4"; //No I18N
    public static final String IN_5BOXES0 = "5BOXES0"; //No I18N
    public static final String IN_5BOXES1 = "5BOXES1"; //No I18N
    public static final String IN_5BOXES2 = "5BOXES2"; //No I18N
    public static final String IN_5BOXES3 = "5BOXES3"; //No I18N
    public static final String IN_5BOXES4 = "5BOXES4"; //No I18N
    public static final String IN_3ARROWS0 = "3Arrows0"; //No i18N
    public static final String IN_3ARROWS1 = "3Arrows1"; //No i18N
    public static final String IN_3ARROWS2 = "3Arrows2"; //No i18N
    public static final String IN_3ARROWS3 = "3Arrows3"; //No i18N
    public static final String IN_3ARROWS4 = "3Arrows4"; //No i18N
    public static final String IN_4ARROWS0 = "4Arrows0"; //No i18N
    public static final String IN_4ARROWS1 = "4Arrows1"; //No i18N
    public static final String IN_4ARROWS2 = "4Arrows2"; //No i18N
    public static final String IN_4ARROWS3 = "4Arrows3"; //No i18N
    public static final String IN_5ARROWS0 = "5Arrows0"; //No i18N
    public static final String IN_5ARROWS1 = "5Arrows1"; //No i18N
    public static final String IN_5ARROWS2 = "5Arrows2"; //No i18N
    public static final String IN_5ARROWS3 = "5Arrows3"; //No i18N
    public static final String IN_5ARROWS4 = "5Arrows4"; //No i18N
    public static final String IN_3ARROWSGRAY0 = "3ArrowsGray0"; //No i18N
    public static final String IN_3ARROWSGRAY1 = "3ArrowsGray1"; //No i18N
    public static final String IN_3ARROWSGRAY2 = "3ArrowsGray2"; //No i18N
    public static final String IN_4ARROWSGRAY0 = "4ArrowsGray0"; //No i18N
    public static final String IN_4ARROWSGRAY1 = "4ArrowsGray1"; //No i18N
    public static final String IN_4ARROWSGRAY2 = "4ArrowsGray2"; //No i18N
    public static final String IN_4ARROWSGRAY3 = "4ArrowsGray3"; //No i18N    
    public static final String IN_5ARROWSGRAY0 = "5ArrowsGray0"; //No i18N
    public static final String IN_5ARROWSGRAY1 = "5ArrowsGray1"; //No i18N
    public static final String IN_5ARROWSGRAY2 = "5ArrowsGray2"; //No i18N
    public static final String IN_5ARROWSGRAY3 = "5ArrowsGray3"; //No i18N
    public static final String IN_5ARROWSGRAY4 = "5ArrowsGray4"; //No i18N
    public static final String IN_3HEARTRATING2 = "3HeartRating2"; //No i18N
    public static final String IN_4REDTOBLACK0 = "4RedToBlack0"; //No i18N
    public static final String IN_4REDTOBLACK1 = "4RedToBlack1"; //No i18N
    public static final String IN_4REDTOBLACK2 = "4RedToBlack2"; //No i18N
    public static final String IN_4REDTOBLACK3 = "4RedToBlack3"; //No i18N
    public static final String IN_4RATING0 = "4Rating0"; //No i18N
    public static final String IN_4RATING1 = "4Rating1"; //No i18N
    public static final String IN_4RATING2 = "4Rating2"; //No i18N
    public static final String IN_4RATING3 = "4Rating3"; //No i18N
    public static final String IN_4CIRCLESREDTOBLACK0 = "4CirclesRedToBlack0"; //No i18N
    public static final String IN_4CIRCLESREDTOBLACK1 = "4CirclesRedToBlack1"; //No i18N
    public static final String IN_4CIRCLESREDTOBLACK2 = "4CirclesRedToBlack2"; //No i18N
    public static final String IN_4CIRCLESREDTOBLACK3 = "4CirclesRedToBlack3"; //No i18N
    public static final String IN_3SIGNS0 = "3Signs0"; //No i18N
    public static final String IN_3SIGNS1 = "3Signs1"; //No i18N
    public static final String IN_3SIGNS2 = "3Signs2"; //No i18N
    public static final String IN_2LOVE0 = "2Love0"; //No i18N 
    
    /**
     * Names in this group use the "iS-" prefix in their values, which keeps them distinct from the
     * plain names above even where the suffix is the same.
     */
    public static final String IS_5WIFI0 = "iS-5Wifi0"; //No i18N 
    public static final String IS_5WIFI1 = "iS-5Wifi1"; //No i18N  
    public static final String IS_5WIFI2 = "iS-5Wifi2"; //No i18N 
    public static final String IS_5WIFI3 = "iS-5Wifi3"; //No i18N 
    public static final String IS_5WIFI4 = "iS-5Wifi4"; //No i18N 
    
    public static final String IS_5TRIFFICLIGHTS0 = "iS-5TrafficLights0"; //No i18N 
    public static final String IS_5TRIFFICLIGHTS1 = "iS-5TrafficLights1"; //No i18N 
    public static final String IS_5TRIFFICLIGHTS2 = "iS-5TrafficLights2"; //No i18N 
    public static final String IS_5TRIFFICLIGHTS3 = "iS-5TrafficLights3"; //No i18N 
    public static final String IS_5TRIFFICLIGHTS4 = "iS-5TrafficLights4"; //No i18N 
    
    public static final String IS_3SYMBOLS0 = "iS-3Symbols0"; 
    public static final String IS_3SYMBOLS1 = "iS-3Symbols1"; 
    public static final String IS_3SYMBOLS2 = "iS-3Symbols2"; 
    
    public static final String IS_5QUARTERS0 = "iS-5Quarters0"; 
    public static final String IS_5QUARTERS1 = "iS-5Quarters1"; 
    public static final String IS_5QUARTERS2 = "iS-5Quarters2"; 
    public static final String IS_5QUARTERS3 = "iS-5Quarters3"; 
    public static final String IS_5QUARTERS4 = "iS-5Quarters4";
    
    public static final String IS_3HEART0 = "iS-3Heart0"; 

    public static final String IS_5ARROWS0 = "iS-5Arrows0"; 
    public static final String IS_5ARROWS1 = "iS-5Arrows1";
    public static final String IS_5ARROWS2 = "iS-5Arrows2";
    public static final String IS_5ARROWS3 = "iS-5Arrows3";
    public static final String IS_5ARROWS4 = "iS-5Arrows4";
    
    public static final String IS_5SMILEYS0 = "iS-5Smileys0";
    public static final String IS_5SMILEYS2 = "iS-5Smileys2";
    public static final String IS_5SMILEYS4 = "iS-5Smileys4";
    
    public static final String IS_5ARROWSGRAY0 = "iS-5ArrowsGray0"; 
    public static final String IS_5ARROWSGRAY1 = "iS-5ArrowsGray1";
    public static final String IS_5ARROWSGRAY2 = "iS-5ArrowsGray2";
    public static final String IS_5ARROWSGRAY3 = "iS-5ArrowsGray3";
    public static final String IS_5ARROWSGRAY4 = "iS-5ArrowsGray4";
    
    /**
     * This field is private, so getFields() never returns it and it never appears in its own JSON.
     */
    private static String iconsetConstantsInJsonStr;

    static {      
        // Runs once, when the class is initialised, so the JSON is built before any caller can
        // read it.
        JSONObject json = new JSONObject();
        // getFields() returns only public fields, including inherited ones, in no particular
        // order. Key order in the resulting JSON should therefore not be relied on.
        Field[] fields = IconSetConstants.class.getFields();

        // Two constants with the same value, such as TRAFFICLIGHTS32 and IN_3TRAFFICLIGHTS2, are
        // kept as separate entries because the keys are the distinct field names.
        for (int i = 0; i < fields.length; i++) {
            Object fieldObj;
            try {
                // All fields read here are static, so the argument passed to get() is ignored. Any
                // object, or null, reads the same value.
                fieldObj = fields[i].get(ActionConstants.class);
                // Public fields that are not Strings, or are null, are skipped rather than written
                // into the JSON.
                if(fieldObj instanceof String) {
                    json.put(fields[i].getName(), (String) fieldObj);
                }
            } catch (IllegalArgumentException ex) {
                // A field that cannot be read is logged and left out. The remaining fields are
                // still added, so initialisation never fails because of one field.
                ZSEvaluator.LOGGER.log(Level.WARNING,null,ex);
            } catch (IllegalAccessException ex) {
                ZSEvaluator.LOGGER.log(Level.WARNING,null,ex);
            }
        }
        // The string is built once and cached. Later changes cannot reach it because all source
        // fields are final.
        iconsetConstantsInJsonStr = json.toString();
    }

    /**
     * Returns the cached JSON object text, which maps each public constant's field name to its
     * value. The same string is returned on every call, and it is never null once the class has
     * loaded.
     */
    public static String getIconSetConstantsInJson() {
        return iconsetConstantsInJsonStr;
    }

}
