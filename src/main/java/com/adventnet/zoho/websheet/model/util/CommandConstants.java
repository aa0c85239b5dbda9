/*
 * Defines the integer codes that name the keys and operation kinds of command and response
 * payloads, plus two nested enums, and publishes the codes as one JSON string. When the class is
 * initialized, a static block reads every public field by reflection, keeps those whose value is
 * an Integer, and stores the serialized object in a private field. getCommandConstantsJson only
 * hands back that stored string. Java code that reads a constant gets the literal number directly,
 * while the JSON carries the same name-to-number mapping as text. Renaming a constant therefore
 * changes its JSON key, and renumbering it changes both the Java value and the JSON value.
 */
package com.adventnet.zoho.websheet.model.util;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class CommandConstants {

    /**
     * A nested enum is a type, not a field, so getFields below never returns it and it is left out
     * of the JSON; its members carry no link to the int codes other than their own ordinals.
     */
    public enum CellResponseType {ISVALID, MODIFY_ALL, MODIFY_DATA, MODIFY_CELLSTYLE};

    /**
     * Codes are plain int constants grouped by topic. The numbering has gaps (299 is unused, and
     * values jump from 303 to 348, 400, 1000 and 6003), so a code's value says nothing about how
     * many codes come before it, and a loop over a range of values cannot list them all.
     */
    public static final int PERSISTED_POSITIONS = 1;
    public static final int USED_CURSORS = 2;
    public static final int ACTION_IDENTIFIER = 3;

    public static final int ARRAY_FORMULAS = 4;
    public static final int CELL_COMMENTS = 5;
    public static final int CELL_STYLES = 6;
    public static final int ROW_DATA = 7;
    public static final int COLUMN_DATA = 8;
    public static final int FORMULA_CELLS = 9;
    public static final int MERGE_CELLS = 10;
    public static final int HIDDEN_ROWS = 11;
    public static final int HIDDEN_COLS = 12;
    public static final int FREEZE_PANES = 13; //f1=> horizontal count & f2=>vertical count
    public static final int ROW_SHIFT = 14;
    public static final int COLUMN_SHIFT = 15;
    public static final int NAMED_RANGE = 16;
    public static final int NAMED_RANGE_ADD = 17;
    public static final int NAMED_RANGE_DELETE = 18;
    public static final int NAMED_RANGE_MODIFY = 19;
    public static final int NAMED_RANGE_LIST = 20;
    public static final int WORKSHEETS = 21;
    public static final int ACTIVESHEET_NAME = 22;
    public static final int DOCUMENT_META = 23;
    public static final int DOCUMENT_NAME = 24;
    public static final int RESOURCE_ID = 25;
    public static final int DOCUMENT_ID = 26;
    public static final int DOC_SETTINGS = 27;
    public static final int FORM_RANGE = 28;
    public static final int PIVOT = 29;
    public static final int OLE_DATA = 30;
    public static final int ROW_HEADERS = 31;
    public static final int COLUMN_HEADERS = 32;
    public static final int USERS_METAINFO = 33;
    public static final int ZUID = 34;
    public static final int ASSOCIATED_SHEET_NAME = 35;
    public static final int FOCUS = 36;
    public static final int ACTIVE_CELL = 37;
    public static final int FOCUS_TYPE = 38;
    public static final int FOCUS_RANGE_ARY = 39;
    public static final int CELLSTYLES_DEFINITION = 40;//Cellstyles definition (parentstylename) Same Style
    public static final int ACTIVE_INFO = 41;
    public static final int ACTIVE_RANGES = 42;
    public static final int IS_NEW_CLIENT_RESPONSE = 43;
    public static final int META_DEFINITION = 44;
    /**
     * These generic operation codes share names with members of the OperationType enum below, but
     * they are distinct things: the int ADD is 45, while OperationType.ADD is an enum constant
     * with its own ordinal, so moving between the two needs an explicit mapping.
     */
    public static final int ADD = 45;
    public static final int MODIFY = 46;
    public static final int REMOVE = 47;
    public static final int INSERT = 48;
    public static final int DELETE = 49;
    public static final int OPERATION_TYPE = 50;
    public static final int SHIFT_MODE = 51;
    public static final int MOVE = 52;
    public static final int RENAME = 53;
    public static final int TABCOLOR = 54;
    public static final int ROW = 55;  
    public static final int COLUMN = 56; //e.g. key=> 0,extrainfo=>ROW,data=>count,datakey=>insert. key=> 0,extrainfo=>COLUMN,data=>count,datakey=>insert. 
    public static final int SYNC_STYLES = 57;
    public static final int ROW_HEADERS_DEFINITION = 58; //Row headers definition. Endfirst style allowed.
    public static final int COLUMN_HEADERS_DEFINITION = 59;//column headers definition.
    public static final int NEWLY_CREATED_STYLES = 60;//1: Font 2. Color 3.Format

    public static final int RANGE_LIST = 61; // ADD,MODIFY,REMOVE
    public static final int FILTER_RANGE = 62;
    public static final int FILTERED_ROWS = 63;
    public static final int FILTER_DETAILS = 64;
    public static final int FILTER_CRITERIA_APPLIED_COLS = 65;
    public static final int RECONSTRUCT_FILTER_ICONS = 66;
    public static final int TOGGLE_FILTER = 67;
    public static final int COPY_TO_CLIP = 68;
    public static final int COLUMN_LEVEL_CELLSTYLES = 69; //enableReconstruct defineColumnLevelStyles .For autofill & height resize. CellStyleName(key)->Range Address(dataKey),Data->Column Number.
    public static final int SYNC_CELL_STYLES = 70;
    public static final int SYNC_ROW_STYLES = 71;
    public static final int SYNC_COL_STYLES = 72;
    public static final int ZOOM = 73;
    public static final int CONDITIONALFORMAT = 74;
    public static final int DATAVALIDATION = 75;
    public static final int META = 76;
    public static final int SHEET_META = 77;
    public static final int CELL_META = 78;
    public static final int SYNC = 79;
    public static final int APPEND = 80;
    public static final int DATA = 81;
    public static final int TYPE = 82;
    public static final int RESIZE = 83;
    public static final int FAULTY = 84;
    public static final int CELLS = 85;//Cells are cached
    public static final int RANGES = 86;
    public static final int DATAVALIDATION_MESSAGE = 87;
    public static final int IS_STOPEDIT = 88;
    public static final int ERRORMSG = 89;
    public static final int CELL_INDEX = 90;
    public static final int IS_SERVER_ACTION = 91;
    public static final int DATA_HEADER = 92;
    public static final int LAST_EXECUTED_ACTION_ID = 93;
    public static final int LAST_SAVED_ID = 94;
    public static final int EXECUTED_ACTION_ID = 95;
    public static final int DIRECT_UPDATE = 96;
    public static final int RSID = 97;

    /**
     * The same four names also appear as OperationType members; here they are ints 98 to 101 and
     * can be compared or switched on as numbers.
     */
    public static final int INSERT_CELL_TOP = 98;
    public static final int INSERT_CELL_LEFT = 99;
    public static final int DELETE_CELL_BOTTOM = 100;
    public static final int DELETE_CELL_RIGHT = 101;

    public static final int PROTECTED_RANGES = 102;
    public static final int PROTECTED_SHEETS = 103;

    public static final int ERROR = 104;
    public static final int FORM_RID = 105;
    public static final int FORM_SHEETS = 106;
    public static final int SOURCE = 107;
    public static final int TARGET = 108;
    public static final int ISEDITABLE = 109;
    public static final int ISSHARABLE = 110;
    public static final int APPLIED_COND_STYLE_NAME = 111;
    
    public static final int LAST_SAVED_TIME = 112;
    public static final int MAX_USED_CELL = 113;
    public static final int IS_REVERT_VERSION = 114;
    public static final int IS_CONTAINS_OLEOBJ = 115;
    public static final int DOCUMENT_SERVED_STATE = 116;
    public static final int HIDE_GRID = 117;
    public static final int VERSION = 118;
    
    public static final int CSRF = 119;
    public static final int DOC_CTX_INFO = 120;
    public static final int REBRAND_INFO = 121;
    public static final int USER_INFO = 122;
    public static final int BUILD_VERSION = 123;
    public static final int CSRF_PARAM_NAME = 124;
    public static final int CSRF_TOKEN = 125;
    public static final int CTX_PATH = 126;
    public static final int ACCESS_IDENTITY = 127;
    public static final int DOCUMENT_CTX_PATH = 128;
    
    public static final int LOGIN_NAME = 129;
    public static final int EMAIL_ID = 130;
    public static final int REBRAND_PROPERTIES = 131;
    public static final int VERSION_NUMBER = 132;
    public static final int FULL_NAME = 133;
    public static final int LOADING_INFO = 134;
    public static final int CHECK_BOX = 135;
    public static final int IMAGE = 136;
    public static final int ISSCRATCH = 137;
    public static final int SERVERCLIP = 138;
    public static final int USER_META = 139;
    public static final int COLORSCALE = 140;
    public static final int CHART = 141;
    public static final int CHART_DETAILS = 142;
    
    public static final int THOUSAND_SEPARATOR = 143;
    public static final int DECIMAL_SEPARATOR = 144;
    public static final int LANGUAGE = 145;
    public static final int COUNTRY = 146;
    public static final int FORMATTYPE  = 147;
    public static final int FORMATSTRING  = 148;
    public static final int REGIONALTYPE = 149;
    public static final int DECIMALS = 150;
    public static final int LEADINGZEROES = 151;
    public static final int ISGROUPINGUSED = 152;
    public static final int DATEFMRT = 153;
    public static final int ISCUSTOM = 154;
    public static final int NEGATIVEFRMT = 155;
    public static final int SYMBOL = 156;//Currency Symbol
    public static final int FRACTION_DIGITS = 157;
    public static final int TIMEFMRT = 158;
    public static final int DOC_POINTER = 159;
    
    //To transfer spreadsheet related info
    public static final int SPREADSHEET_SETTINGS = 160;
    
    public static final int DATE = 161;
    public static final int FORMAT_DATE = 162;
    public static final int TIME = 163;
    public static final int DATETIME = 164;
    public static final int DEFAULT_DATETIME = 165;

    public static final int TIME_DURATION = 166;
    public static final int CURRENCY = 167; //currency symbol in html entity
    public static final int CURRENCYSYMBOL = 168; //currency symbol in iso code
    public static final int LOCALUTILCURSYMBOLS = 169;
    public static final int CURRENCYSYMBOL_HTML = 170;
    public static final int CURRENCYNAME = 171;
    public static final int WORKBOOKLOCALE = 172;
  
    //To transfer wsspreadsheet related info
    public static final int SPREADSHEET_PROPERTIES = 173; // User defined name and Name generator;
    public static final int DOCUMENT_OWNER = 174;
    public static final int TOPVERSION = 175;
    public static final int DOC_CREATED_TIME = 176;
    public static final int DOC_LAST_OPENED_TIME = 177;
    public static final int RECENTLY_MODIFIED_BY = 178; //(User->my)
    public static final int RECENT_MODIFICATION_TIME = 179;
    public static final int SHARED_DETAILS = 180; //Shared By
    public static final int PUBLISHED_TO = 181;
    public static final int PUBLISHED_AS = 182;
    public static final int PUBLISHED_VIEWS = 183; //(my and groups)
    public static final int SHARED_TO = 184; //Shared to.
    
    public static final int IMAGE_ZINDEX  = 185;
    public static final int IMAGE_HEIGHT = 186;
    public static final int IMAGE_WIDTH = 187;
    public static final int IMAGE_ROW = 188;
    public static final int IMAGE_COLUMN = 189;
    public static final int IMAGE_ROW_DIFF = 190;
    public static final int IMAGE_COL_DIFF = 191;//currentImage
    public static final int IMAGE_NAME = 192;
    public static final int IMAGE_STYLE_NAME = 193;
    public static final int IMAGE_TEXT_STYLE_NAME = 194;
    public static final int IMAGE_URL = 195;
    public static final int IMAGE_TILTE = 196;
    public static final int IMAGE_DESC = 197;
    public static final int IMAGE_HYPERLINK = 198;
    public static final int IMAGE_ACTUAL_HEIGHT = 199;
    public static final int IMAGE_ACTUAL_WIDTH = 200;
    public static final int IMAGE_ID = 201;
    
    public static final int EDIT = 202; //To undo.
    public static final int MERGE_ACROSS = 203;
    public static final int IMAGE_SOURCE_ID = 204;
    public static final int DUMMY_ID = 205;
    public static final int MAX_USED_CELLFORMAT = 206;//fullIndexArrayAllCellFormat. Info is Cell index in long. Will be used only with OP Direct update
    
    public static final int IMPORT = 207;//newly created sheets list
    public static final int REPLACE_SPREADSHEET = 208;
    public static final int IMPORT_AS_NEWSHEET = 209;
    public static final int REPLACE_CURRENTSHEET = 210;
    public static final int FORM_PUBLISH_TYPE = 211; //Private, Public or Public Auth
    public static final int ICONSET = 212;
    
    public static final int SHEET_LIST = 213;
    public static final int ACTION_LIST = 214;

    //Tool Bars Info
    public static final int PUBLISH = 215;
    public static final int PUBLISH_TYPE = 216;
    public static final int ALLOW_EXPORT = 217;
    public static final int SHOW_FORMULAS = 218;
    public static final int DOCUMENT_LOCALE = 219;
    public static final int IS_TEMPLATE = 220;
    public static final int TIME_ZONE = 221;

    public static final int SHEET_DIRECTION = 222;
    public static final int USER_ACTION_RESPONSE = 223;
    public static final int APPLIED_COND_STYLE = 224;
    public static final int ISDOCOWNER = 225;
    public static final int DATE_SEPARATOR = 226;
    public static final int LOCALE_DATEFORMAT_TYPE = 227;
    public static final int FIND_ALL_COUNT = 228;
    
    public static final int RANGE_HIGHLIGHT = 229;
    public static final int SYNC_RESPONSE = 230;
    public static final int USER_NOTIFICATION = 231;
    public static final int MACRO_INFO = 232;
    public static final int MACRO_ERROR = 233;
    public static final int MACRO_WARNING = 234;

    //Macro
    public static final int MACRO = 235;

    //Share and Shortcut
    public static final int BUTTON = 236;
    public static final int SHARE_META = 237;
    public static final int SHARE_TYPE = 238;
    public static final int SHARE_INFO = 239;
    public static final int UNGROUP = 240;
    public static final int EDIT_GROUP = 241;//To avoid readding of Function and Formula
    public static final int SPARKLINE = 242;

    public static final int GROUP = 243;// group by hiding temporarily.
    public static final int UNDO = 244;

    //Data Aggregation
    public static final int EXTREMES = 245;

    //Discussion
    public static final int DISCUSSION = 246;
    public static final int DELUGE_FUNCTIONS = 247; //WILL BE EVALUATED CHECK IF DELUGE REPARSE CELL
    public static final int RECAST = 248;
    public static final int SERVERCLIP_PASTE_RANGE = 249;

    //Sheet PART, for same grand parent docs.
    public static final int HIDDEN_SHEETS = 250;//md5s
    public static final int UNHIDDEN_SHEETS = 251;//md5, sheet names,index

    //FillSeries INfo
    public static final int FILLSERIES = 252;

    //System Clip Info
    public static final int SYSTEMCLIP_PASTE = 253;//Text copied from outside to WB

    public static final int ZIA = 254;
    public static final int QUERY = 255;
    public static final int DELETE_REPLY = 256;
    public static final int DISCUSSION_LIKE = 257;

    public static final int DISCUSSION_UNLIKE = 258;
    public static final int DISCUSSION_LIKE_REPLY = 259;
    public static final int DISCUSSION_UNLIKE_REPLY = 260;
    public static final int ZIA_AFFECTED_HOLDERS = 261;

    public static final int UNPUBLISH = 262;
    public static final int IS_FAVORITE = 263;
    public static final int ZIA_RECOMMEND_QUERY = 264;
    public static final int UPDATE = 265;
    
    //Chart
    public static final int CHART_MODIFY = 266;    
    public static final int ADD_REPLY = 267;    
    /**
     * Shares the value 267 with ADD_REPLY. The JSON built below keys by field name, so both names
     * appear with 267, and the value alone does not tell which of the two was meant.
     */
    public static final int MATCH_AT = 267;    
    
    //Sheet Tabs
    public static final int INSERT_SHEETS = 268;

    //Push Notification Response
    public static final int FORCED_REFRESH_TILE = 269;
    public static final int SHARE_USER_INFO = 270;

    public static final int VIEW = 271;    

    public static final int ID = 272;    
    public static final int OWNER_ID = 273; //DBUserConstants        
    public static final int MSG = 274; //Captures Message for Commands
    public static final int ACTION_TYPE = 275; 

    public static final int MSG_UNREAD = 276; //TRUE Newly Created       

    public static final int OWNER = 277;
    public static final int ALL = 278; //To include in discussion

    //Selected User State
    public static final int USER_ID = 279; //Selected User ID
    public static final int USER_NAME = 280; //Selected User Name
    public static final int STATE = 281; //ACTIVE or IN_ACTIVE
    public static final int LIKES = 282; //LikesInfo
    
    public static final int REPLY = 283; //ACtive Reply ID
    
    public static final int DC_AFFECTED_COLS = 284; //Data Cleansing Cols
     public static final int DATACLEANSING = 285;//DC Reconstruct list
    //DC Related Info sent to UI
    public static final int DC_HIGHLIGHT = 286;
    
    /**
     * Declared ahead of 287; declaration order has no effect on any value, and reflection does not
     * promise field order either.
     */
    public static final int REPEATINDEX = 288;
    public static final int UNIQUE_TAB_ID = 287;
    public static final int REPEATLOCATION = 289;
    public static final int REPEATCHAR = 290;
    
    //Accounting
    public static final int ACCOUNTING = 291;

    public static final int SERVERCLIP_INFO = 292;
    
    //WEB Client Info
    public static final int WEB_USERMETA_INFO = 293;
    
    public static final int ISCOMMENTABLE = 294;  
    //Remove Duplicates
    public static final int DATA_DUPLICATES = 295;
    public static final int KEY = 296;
    public static final int R_ID = 297;  
    //View
    public static final int SHEET_VIEW = 298;
    public static final int FORMATCELLS_REGIONAL = 300;
    public static final int FORMATCELLS_CUSTOM = 301;
    public static final int REPLACE_ALL_COUNT= 302;

    public static final int FILTERED_ROW_COUNT = 303;

    //New Cellstyles
    public static final int CELLSTYLES_DEFINITION_NEW = 348;
    public static final int CUT_PASTE = 400;
    public static final int PASTESPECIAL = 401;

    //Chart Actions
    public static final int CHART_COPY_STYLE = 6003;
    
    
    //Locking
    public static final int LOCKED_BY = 1000;
    /**
     * The locking codes sit at 1000 and 1001, well apart from the sequential block above, so they
     * cannot clash with codes added at the end of that block.
     */
    public static final int LOCKED_BY_ZUID = 1001;

    /**
     * An enum of operation kinds, separate from the int codes, so it does not appear in the JSON.
     * Code that carries an operation as a number must map it to one of these constants by hand,
     * because the enum's ordinals do not match the int values of same-named codes such as INSERT
     * or DELETE.
     */
    public static enum OperationType {
       INSERT, DELETE, CLONE, HIDE, UNHIDE, MERGE, MERGE_SPLIT, MOVE,
       SHEET_TABCOLOR, RENAME, ADD, REMOVE, REMOVE_GROUP, MODIFY, GENERATE_LIST,
       INSERT_CELL_TOP, INSERT_CELL_LEFT, DELETE_CELL_BOTTOM, DELETE_CELL_RIGHT,
       LOCK_SHEET, UNLOCK_SHEET, LOCK_RANGE, UNLOCK_RANGE, REMOVE_RANGE_PROTECTION,
       REMOVE_SHEET_PROTECTION, MODIFY_LOCK_RANGE, MODIFY_LOCK_SHEET, APPLIED_CONDITIONAL_FORMATS,
       HIDE_SHOW_GRID, CONDITIONAL_FORMAT_ACTIONS, RESIZE, EDIT, EDIT_GROUP, IMPORT_SHEET_INSERT,
       REPLACE_SPREADSHEET, PUBLISH, UNPUBLISH, ASSIGNMACRO, GROUP, UNGROUP, PASTE, UNDO,
       IS_LOCKED_SPREADSHEET, UPDATE, DELETE_REPLY, LIKE,
       UNLIKE, LIKE_REPLY, UNLIKE_REPLY, CHART_MODIFY, SHEET_ZOOM, SHEET_VIEW, REPLACE, DUPLICATES
     };
     
     /**
      * Private, so getFields below does not return it and it never becomes a JSON key; it only
      * records fields that fail to read during the build.
      */
     private static final Logger LOGGER = Logger.getLogger(CommandConstants.class.getName());
      /**
       * Static initializers run in textual order, so this "= null" runs before the static block
       * below fills the field. If the block were moved above this declaration, this initializer
       * would run afterwards and erase the built string.
       */
      private static String commandConstantsJsonStr = null;

      // Collects every public int constant into a JSON object keyed by field name
      static {
         // Kept local, so nothing can change the mapping after it is serialized at the end of the
         // block.
         JSONObject obj = new JSONObject();

          // getFields returns only public fields, including static ones, and does not promise any
          // order, so consumers should look keys up by name and not rely on their order in the
          // JSON.
          Field[] fieldsArray = CommandConstants.class.getFields();

          for(int k=0; k<fieldsArray.length; k++) {
              try {
                  // For a static field the object argument is ignored, so passing the Class object
                  // here does not act as a receiver.
                  Object val = fieldsArray[k].get(CommandConstants.class);
                  
                  // Every public field declared in this class is an int, which get boxes to
                  // Integer, so each one passes; a public field of any other type would simply be
                  // left out.
                  if(val instanceof Integer) {
                    // The key is the field name and the value its number; for example, ROW_SHIFT
                    // is stored as "ROW_SHIFT":14.
                    obj.put(fieldsArray[k].getName(), (Integer)val);
                  }

              } catch (IllegalArgumentException ex) {
                  // A field that fails to read is logged and skipped, and the loop moves on to the
                  // next field, so the JSON lacks that one key instead of the whole class failing
                  // to initialize.
                  LOGGER.log(Level.WARNING, null, ex);
              } catch (IllegalAccessException ex) {
                  LOGGER.log(Level.WARNING, null, ex);
              }

          }

            // Serialized once here; every later call to the getter returns this same String.
            commandConstantsJsonStr = obj.toString();
      }


    /**
     * Calling this static method initializes the class, which runs the block above if it has not
     * run yet. Reading a constant such as ROW does not initialize the class, because compile-time
     * constants are copied into the code that reads them.
     */
    public static String getCommandConstantsJson() {
        return commandConstantsJsonStr;
    }
}
