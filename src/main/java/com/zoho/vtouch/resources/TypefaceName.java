/*
 * Package-private keys for the Roboto typefaces held by Resource; toString returns each constant's
 * display name, for example "RobotoBold" for BOLD.
 */
package com.zoho.vtouch.resources;

enum TypefaceName {
       REGULAR("RobotoRegular"), 
       MEDIUM("RobotoMedium"),
       BOLD_ITALIC("RobotoBoldItalic"),
       BOLD("RobotoBold"),
       ITALIC("RobotoItalic");

       private String name;       

       TypefaceName (String name) {
            this.name = name;
       }

       @Override
       public String toString() {
            return this.name;
       }
}
