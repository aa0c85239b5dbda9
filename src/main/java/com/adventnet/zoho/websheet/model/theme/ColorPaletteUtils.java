/*
 * Derives a theme color's lighter and darker variants. deriveSecondaryColors parses a "#RRGGBB"
 * string, picks a five-entry level table from its weighted luminance, and passes the RGB values,
 * the table and the luminance to toHSL. toHSL converts the color to hue, saturation and lightness,
 * then for each level changes only the lightness through modifyValue and turns the result back
 * into hex with HSLtoRGB. Each result is stored under one of the five non-primary Shades, and the
 * caller adds the original hex as PRICOLOR.
 */
package com.adventnet.zoho.websheet.model.theme;

import java.util.HashMap;

import net.sf.json.JSONArray;

public class ColorPaletteUtils {

    //Given the hsl values this function returns the Hex value of that color
    public static String HSLtoRGB(double tempHSL[]){
        double H = tempHSL[0]; // Hue and every value must be between 0 and 1
        double S = tempHSL[1]; // Saturation
        double L = tempHSL[2]; // Lightness
        // temp1 and temp2 are the upper and lower bounds of the channel ramp; e.g. H=0, S=1, L=0.5
        // gives temp1=1 and temp2=0, and the loop yields #ff0000 (red at hue 1/3 hits the flat
        // temp1 part, green at 0 starts the ramp, blue at -1/3 wraps to 2/3 and gets temp2).
        double temp1 = (L < 0.5) ? (L*(1 + S)) : (L + S - (L*S));
        double temp2 = 2*L - temp1;
        double tempR = H + 0.333333333333333333333333333;
        double tempG = H;
        double tempB = H - 0.333333333333333333333333333;
        double[] temp = new double[] {tempR,tempG,tempB};
        int[] RGB = new int[3];
        StringBuilder builder = new StringBuilder("#");
        for(int i=0; i<3; ++i) {
            // Wraps each channel hue back into [0,1] by one step; the %1 then turns an exact 1
            // into 0.
            temp[i] = (temp[i] < 0)? ++temp[i] : temp[i];
            temp[i] = (temp[i] > 1)? --temp[i] : temp[i];

            temp[i] = temp[i]%1;
            // Piecewise ramp: below 1/6 it rises from temp2 toward temp1, up to 1/2 it stays at
            // temp1, up to 2/3 it falls back, and from 2/3 on it stays at temp2.
            double color = (temp[i] < 0.166666666666666666666666667)?
                    (temp1 - temp2)*6*temp[i] + temp2:
                    (temp[i] >= 0.166666666666666666666666667)
                            && (temp[i] < 0.5)? temp1:
                            (temp[i] >= 0.5) && (temp[i] < 0.666666666666666666666666667)?
                                    (0.666666666666666666666666667 - temp[i])*((temp1-temp2)*6) + temp2 : temp2;
            RGB[i] = (int) Math.round(color * 255);
            RGB[i] = getLimit(RGB[i],0,255);
            String rgb = Integer.toHexString(RGB[i]);
            // Integer.toHexString gives one digit for values below 16, so a zero is prefixed to
            // keep two lowercase digits per channel.
            if(RGB[i] <= 9 || (rgb).length() == 1){
                rgb = "0"+rgb;
            }
            builder.append(rgb);

        }
        return builder.toString();
    }

    public static HashMap<Theme.Shades,String> deriveSecondaryColors(String primaryColorHex) {
        //converting hex to rgb values
        int[] RGB = new int[3];
        // The first character is dropped and three two-digit hex pairs are read, so the input must
        // be in #RRGGBB form; a shorter string makes substring throw.
        String Hex = primaryColorHex.substring(1);
        for (int i = 0; i < 3; i++) {
            RGB[i] = Integer.parseInt(Hex.substring(2*i,(2*i+2)),16);
        }
        // Weighted luminance in 0-255; for #4F81BD (79,129,189) it is about 120.9, which falls in
        // none of the bands below and keeps tint40.
        double lum = 0.299*RGB[0] + 0.587*RGB[1] + 0.114*RGB[2];

        //Secondary colors generated based on a tint and shade lookup table
        final double[] paleLevels = new double[]{0.05,0.15,0.25,0.35,0.5};
        final double[] lightLevels = new double[]{0.1,0.25,0.5,0.75,0.9};
        final double[] tint40 = new double[]{0.8,0.6,0.4,0.25,0.5};
        final double[] shade25 = new double[]{0.9,0.75,0.5,0.25,0.1};
        final double[] shade50 = new double[]{0.5,0.35,0.25,0.15,0.05 };

        double[] tint = tint40;

        // Bands choose the table: 240-255 pale, 0-15 darkest, 224 to below 240 light, above 15 to
        // 31 shade25; every table has five entries, one per derived shade.
        if(lum >= 240 && lum <=255){ //pale colors
            tint = paleLevels;
        } else if (lum >= 0 && lum <= 15) { //darkest colors
            tint = shade50;
        } else if (lum >= 224 && lum < 240) {
            tint = lightLevels;
        } else if (lum > 15 && lum <= 31) {
            tint = shade25;
        }

        HashMap<Theme.Shades,String> shades = toHSL(RGB,tint, lum);
        // The primary keeps the caller's string unchanged, while the derived shades are lowercase
        // hex from HSLtoRGB.
        shades.put(Theme.Shades.PRICOLOR,primaryColorHex);
        return shades;
    }

    //Checking if brightness value is below 127.5
    public static boolean isDark(double x){
        return x < 127.5;
    }

    public static int getMax(int[] RGB){
        return Math.max(Math.max(RGB[0],RGB[1]),RGB[2]);
    }

    public static int getMin(int[] RGB){
        return Math.min(Math.min(RGB[0],RGB[1]),RGB[2]);
    }

    public static HashMap<Theme.Shades,String> toHSL(int[] RGB, double[] sec,double bright){
        boolean isDark = isDark(bright);
        // isPale covers the same bands that chose a non-default table; there isDark stays fixed by
        // brightness for all five levels, so white (255) only scales lightness and black (0) adds
        // the level as an offset each time.
        boolean isPale = (bright >= 224 && bright <= 255) || (bright >= 0 && bright <= 31);
        double h,s,l;
        JSONArray moderate;
        int r = RGB[0];
        int g = RGB[1];
        int b = RGB[2];
        int max = getMax(RGB);
        int min = getMin(RGB);
        //Hue Calculation
        if(max == r){
            h = ((g-b)/(double)(max - min))*60 + 360; //hue
            h %= 360; //wrapping into [0-360)
        }
        else if(max == g) {
            h = ((b-r)/(double)(max -min))*60 + 120; //hue
        }
        else {
            // Example for #4F81BD, where blue is the maximum: h = (79-129)/110*60+240 ≈ 212.7,
            // which becomes ≈ 0.591 after the division by 360.
            h = ((r-g)/(double)(max -min))*60 + 240; //hue
        }

        h /= 360; //converting from [0-360] to [0-1]

        // Lightness is (max+min)/2 rescaled to 0-1, e.g. (189+79)/510 ≈ 0.525.
        l = (max + min)/(double)510; //lightness

        //saturation calculation
        if (max == min){ //achromatic colors have no saturation
            s = 0;
        }
        else if (l <= 0.5){
            s = ((max-min)/(double)(2*l))/(double)255;
        }
        else {
            s = ((max-min)/(double)(2-2*l))/(double)255;
        }

        double[] tempHSL = new double[3];

        tempHSL[0] = h;
        tempHSL[1] = s;

        //Secondary colors generated here
        HashMap<Theme.Shades,String> secColors = new HashMap<>();
        for(int i=0; i<sec.length;++i){ //running loop over the tint-shade list
            try{
                String rgb;
                moderate = new JSONArray();
                moderate.put("MODIFY"); //mod value for making different colors from the primary color
                moderate.put(1-sec[i]); //tint-shade value from the 5*5 color list
                if(!isPale){ //outside the extreme brightness ranges the offset applies to the first three values only
                    // Outside the pale bands the first three levels (the LIGHT shades) get the
                    // offset and the last two only scale; for #4F81BD, level 0.8 gives
                    // 0.525*0.2+0.8 ≈ 0.905 and level 0.25 gives 0.525*0.75 ≈ 0.394.
                    isDark = (i <= 2);
                }
                if(isDark){ //applies offset
                    moderate.put("OFFSET");
                    moderate.put(sec[i]);
                }
                tempHSL[2] = modifyValue(l,moderate);
                rgb = HSLtoRGB(tempHSL); //converting hsl to rgb

                //Storing colors in hashmap
                switch (i) {
                    case 0:
                        secColors.put(Theme.Shades.LIGHT80, rgb);
                        break;
                    case 1:
                        secColors.put(Theme.Shades.LIGHT60, rgb);
                        break;
                    case 2:
                        secColors.put(Theme.Shades.LIGHT40, rgb);
                        break;
                    case 3:
                        secColors.put(Theme.Shades.DARK25, rgb);
                        break;
                    case 4:
                        secColors.put(Theme.Shades.DARK50, rgb);
                        break;
                }
            }catch (Exception e){
                // A failure for one level leaves that shade out of the map while the other levels
                // are still produced.
                e.printStackTrace();
            }
        }
        return secColors;
    }

    public static double modifyValue(double dolorsit, JSONArray jamet){
        try{
            // Walks the array two entries at a time: MODIFY multiplies the running value, OFFSET
            // adds to it, and any other name is skipped; if reading a pair throws, the value
            // reached so far is returned.
            for(int par = 0; par < jamet.length(); par+=2){
                String modvalue = (String) jamet.get(par);
                double order = jamet.getDouble(par+1);
                if(modvalue.equals("MODIFY")){
                    dolorsit = dolorsit*order;
                }else if(modvalue.equals("OFFSET")){
                    dolorsit = dolorsit + order;
                }
            }
        }catch(Exception i){}

        return dolorsit;
    }

    public static int getLimit(int x, int low, int high){
        // Clamps x into [low, high], e.g. getLimit(300,0,255) is 255 and getLimit(-4,0,255) is 0.
        return Math.max(Math.min(x,high),low);
    }

}
