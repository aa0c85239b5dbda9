/*
 * Reads the form buttons of one sheet into a JSON array of objects holding document, sheet, label,
 * macro and pixel position and size. A form button node creates an object in formList under its
 * name and, if that key is free, its id, and property nodes nested in it add module and macro
 * names to that newest object. A draw control whose draw name or control name is a key in formList
 * gets its size and position, leaves formList and is appended to buttonList, which getButtonsInfo
 * returns. A control therefore only becomes a button if its form node came first; parsing stops
 * after the shapes node or at the first table column.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.util.Utility;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class is responsible for parsing the form buttons of a sheet.
 */
public class ODSButtonParser extends ODSSheetParser {
    
    /**
     * Constant names become the JSON keys through String.valueOf, e.g. HEIGHT gives "HEIGHT".
     */
    public enum KEYS
    {
        DOCUMENT, SHEETNAME, ID, LABEL, MODULENAME, MACRONAME, HEIGHT, WIDTH, LEFT, TOP
        
    }
    
    
    static public Logger logger = Logger.getLogger(ODSButtonParser.class.getName());
    /**
     * Forms not yet placed, keyed by form name and by id; both keys can point to the same object.
     */
    JSONObject formList = new JSONObject();
    /**
     * Placed buttons, in the order their draw controls are processed.
     */
    JSONArray buttonList = new JSONArray();
    /**
     * The object created by the latest form button node; following property nodes write into it.
     */
    JSONObject form = null;
    String sheetName;
    String documentId;

    /**
     * Inches per centimetre, used to turn cm lengths into inches.
     */
    private static final double CM_CONSTANT = 0.3937005;

    /*
    Pixel factors applied to values in inches for LEFT, TOP, WIDTH and HEIGHT.
    */
    
    private static final double LEFT_CONSTANT = 89.9766909090909,
            TOP_CONSTANT = 101.2760093065939,
            X_CONSTANT = 89.9090909090909,
                    Y_CONSTANT = 101.5228426395939;
            
        
    public ODSButtonParser(ODSEventListener eventListener, String sheetName, String documentId) throws XmlPullParserException {
        
        super(null, sheetName, true);
        this.sheetName = sheetName;
        this.documentId = documentId;
    }
    
    /**
     * Parses a length with an in or cm unit, turns cm into inches and scales by the factor for the
     * key, truncating to int. E.g. "2cm" as WIDTH gives 0.787401 in, times 89.909 is about 70.79,
     * so 70. A value with neither unit keeps val at -1 and so gives a negative result.
     */
    private int convertToPxls(String value, KEYS key)
    {
        double val = -1;
        if(value.contains("in"))
        {
            val = Double.valueOf(value.substring(0, value.indexOf("in")));
        }       
        if(value.contains("cm"))
        {
            val = Double.valueOf(value.substring(0, value.indexOf("cm")));
            val *=  CM_CONSTANT;
        }      
 
        double retVal = -1;
        
        switch(key)
        {        
        
            case HEIGHT:
                retVal = val * Y_CONSTANT;
                break;

            case TOP:
                retVal = val * TOP_CONSTANT;
                break;
            
            case WIDTH:
                retVal = val * X_CONSTANT;
                break;
            
            case LEFT:
                retVal = val * LEFT_CONSTANT;
                break;
            default:
                //Invalid request - control shouldn't come here
                retVal = val;
                break;
        }
        return (int)retVal;
    }

    /**
     * Manual run that parses a local file and logs the resulting button JSON.
     */
    public static void main(String[] args) throws Exception {
        ODSButtonParser parser = new ODSButtonParser(null,"Register", "null");
        parser.parse("C:\\Documents and Settings\\user\\My Documents\\Downloads\\Copy of Birds Q - Z (1).ods");
        logger.info(parser.getButtonsInfo());
    }

    private void updateDrawControlNode() {
        try 
        {            
            String drawName = getAttribute(Names.aDrawName);
            String controlName = getAttribute(Names.aDrawControl);
            // Either name may identify the form, so a control matches on whichever of the two is a
            // key in formList.
            if ((drawName != null && !"".equals(drawName) && formList.has(drawName))
                    || (controlName != null && !"".equals(controlName) && formList.has(controlName))) 
            {
                JSONObject button;
                if(formList.has(drawName))
                {
                    button = (JSONObject) formList.get(drawName);
                }
                else
                {
                    button = (JSONObject) formList.get(controlName);
                }

                button.put(String.valueOf(KEYS.HEIGHT), convertToPxls(getAttribute(Names.aHeight_SVG), KEYS.HEIGHT));
                button.put(String.valueOf(KEYS.WIDTH), convertToPxls(getAttribute(Names.aWidth_SVG), KEYS.WIDTH));
                button.put(String.valueOf(KEYS.LEFT), convertToPxls(getAttribute(Names.aX), KEYS.LEFT));
                button.put(String.valueOf(KEYS.TOP), convertToPxls(getAttribute(Names.aY), KEYS.TOP));
                // Both keys are removed, so an object stored under both its name and its id is not
                // matched and added a second time.
                if (drawName != null && !"".equals(drawName) && formList.has(drawName)) {
                    formList.remove(drawName);
                }
                if (controlName != null && !"".equals(controlName) && formList.has(controlName)) {
                    formList.remove(controlName);
                }
                buttonList.put(button);
            }            
        } catch (JSONException e) {
           // A JSON failure is logged and this control is skipped.
           logger.log(Level.WARNING, null, e);
        }

    }

    private void updateFormButtonNode() {

        // A new object is made on every call and becomes the target of following property nodes,
        // but it is stored only when the form name is not yet a key.
        form = new JSONObject();
        try {
            XmlName FormName = Names.aFormName;
            String formName = getAttribute(FormName);
            String formVal = getAttribute(Names.aFormId);

            if (!formList.has(formName)) {
                formList.put(formName, form);
                if (formVal != null && !formList.has(formVal)) {
                    formList.put(formVal, form);
                }

                form.put(String.valueOf(KEYS.DOCUMENT), documentId);
                form.put(String.valueOf(KEYS.SHEETNAME), sheetName);
                form.put(String.valueOf(KEYS.ID),getAttribute(FormName));
                // The label is URL-encoded, and a missing label becomes an empty string.
                form.put(String.valueOf(KEYS.LABEL),URLEncoder.encode(Utility.masknull(getAttribute(Names.aLabel), "")));
            }
        } catch (JSONException e) {
           logger.log(Level.WARNING, null, e);
        }
    }


    private void updateFormPropertyNode(String propertyName, String propertyValue)
    {
        try {
           // Only HelpURL is used: "Module1.Run" gives module Module1 and macro Run, split at the
           // first dot. A value without a dot makes substring throw, which is logged below and
           // leaves the form without those keys.
           if(propertyName.equals("HelpURL"))
           {
               int dotIndex = propertyValue.indexOf(".");
               String moduleName = propertyValue.substring(0,dotIndex);
               String macroName = propertyValue.substring(dotIndex+1);
               form.put(String.valueOf(KEYS.MODULENAME),moduleName);
               form.put(String.valueOf(KEYS.MACRONAME),macroName);
           }
        } catch (Exception e) {
           logger.log(Level.WARNING, null, e);
        }

    }

    public String getButtonsInfo() {
        return buttonList.toString();
    }

    @Override
    public void processDrawControlNode() throws IOException, XmlPullParserException {
        updateDrawControlNode();
    }

    @Override
    public void processFormButtonNode(XmlName tagName) throws IOException, XmlPullParserException, Exception {
        updateFormButtonNode();
        // Children are traversed after the form object exists, so their property nodes attach to
        // it.
        traverseNode(Names.nFormButton);
    }

    @Override
    public void processFormPropertyNode(XmlName tagName) throws IOException, XmlPullParserException {
        String propertyName = getAttribute(Names.aPropertyName);
        String type = getAttribute(Names.aTableValueType);
        String tableValue = "";
        // The attribute read depends on the declared value type; string values use the string
        // attribute, and any type not named here uses the generic value attribute.
        if(type.equals("date")) {
            tableValue = getAttribute(Names.aTableDateVal);
        }
        else if(type.equals("time")) {
            tableValue = getAttribute(Names.aTableTimeVal);
        }
        else if(type.equals("boolean")) {
            tableValue = getAttribute(Names.aTableBoolVal);
        }
        else {
            tableValue = getAttribute(type.equals("string") ? Names.aTableStringVal : Names.aTableValue);
        }
        updateFormPropertyNode(propertyName, tableValue);

    }

    @Override
    public void processTableColumnNode() throws IOException, XmlPullParserException {
        //Stop the parsing as it is not necessary.
        stop();
    }

    @Override
    public void processShapesNode(XmlName name) throws
            IOException, XmlPullParserException, Exception {
        // Draw controls inside the shapes are processed first, then parsing ends.
        traverseNode(name);
        stop();
    }

}
