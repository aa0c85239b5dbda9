/*
 * Provides one shared holder of string keys, format names, numeric limits and feature flags, plus
 * a few mutable static collections that the rest of the program reads and fills at runtime. Static
 * initializers run once, in the order they appear, when the class is first loaded. At that point
 * several values are read from JVM system properties and from `EnginePropertyUtil` sheet
 * properties, and then fixed for the life of the JVM. Some flags are derived from earlier flags,
 * so the declaration order matters. The non-final collections hold no synchronization of their
 * own, so any code that writes them from more than one thread must coordinate access.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import net.sf.json.JSONObject;

public class Constants {
    /**
     * Not final, so any code can reassign it at runtime, and readers see whatever value was last
     * stored.
     */
    public static String version = "M9_7";
    /**
     * Marker text placed between serialized tiles. Any code that splits on it must use this exact
     * string, including its misspelled constant name.
     */
    public static final String TILE_SEPERATOR = "<!---tileSep--->";
    public static final String SHEETNAMES = "SHEETNAMES";
    public static final String SHEETVALUES = "SHEETVALUES";
    public static final String SHEETFORMULAS = "SHEETFORMULAS";
    public static final String SHEETSTYLES = "SHEETSTYLES";
    public static final String SHEETANNOTS = "SHEETANNOTS";

    public static final String AM_FORMAT = "AM_FORMAT";
    public static final String PM_FORMAT = "PM_FORMAT";
    public static final String USEDROW = "USEDROW";
    public static final String USEDCOL = "USEDCOL";
    public static final String STARTROW = "STARTROW";
    public static final String ENDROW = "ENDROW";
    public static final String STARTROW_TOP = "STARTROWTOP";
    public static final String TOTALENDROWARRAY = "TOTALENDROWARRAY";
    public static final String TOTAL_ENDROW = "TOTAL_ENDROW";
    public static final String ROWAPPENDFLAG = "ROWAPPENDFLAG";
    public static final String ROWSARY ="ROWSARY";
    public static final String STARTCOL = "STARTCOL";
    public static final String ENDCOL = "ENDCOL";
    public static final String ENDROWARRAY = "ENDROWARRAY";
    public static final String ENDCOLARRAY = "ENDCOLARRAY";
    public static final String SHEETNAME = "SHEETNAME";
    /**
     * Holds the same text as `ACTIVESHEETINDEX`'s neighbour `ACTIVESHEETNAME`, so a map entry
     * stored under either constant is read back under the other.
     */
    public static final String CURRENTSHEETNAME = "ACTIVESHEETNAME";
    public static final String ACTIVESHEETNAME = "ACTIVESHEETNAME";
    public static final String ACTIVESHEETINDEX = "ACTIVESHEETINDEX";
    public static final String SHEET_DIR="SHEET_DIR";
    public static final String EDITORACTION = "EDITORACTION";
    public static final String EDITORTAGS = "EDITORTAGS";
    public static final String EDITORTHEME = "EDITORTHEME";
    public static final String LOCK = "LOCK";
    public static final String LOCKED_USER = "LOCKED_USER";
    public static final String OOLOADED = "OOLOADED";
    public static final String PWPROTECTED = "PWPROTECTED";
    /**
     * Primitive and String constants initialised with constant expressions, like this one, are
     * inlined into calling classes at compile time. Changing the value therefore needs those
     * callers recompiled too.
     */
    public static final boolean UPDATEIMAGEINOO = false;
    public static final String ERRORIMPORT = "ERRORIMPORT";

    public static final String DEFAULTROWHEIGHT = "DEFAULTROWHEIGHT";
    public static final String DEFAULTCOLUMNWIDTH = "DEFAULTCOLUMNWIDTH";
    public static final String DEFAULTFONTNAME = "DEFAULTFONTNAME";
    public static final String DEFAULTFONTSIZE = "DEFAULTFONTSIZE";

    public static final String CHARTSDO = "CHARTSDO";
    public static final String SHOWGRID = "SHOWGRID";
    /**
     * The conditional is itself a constant expression that always yields true, so the constant is
     * true and is inlined into callers like any other literal.
     */
    public static final boolean ENABLECACHE = true ? true : false;
    public static final String SHOWFORMULAS = "SHOWFORMULAS";
    public static final String HASHTABLE = "HASHTABLE";
    public static final String HTMLSTRING = "HTMLSTRING";

    public static final String CELLTOPBORDERS="CELLTOPBORDERS";
    public static final String CELLLEFTBORDERS="CELLLEFTBORDERS";
    public static final String CELLBOTTOMBORDERS="CELLBOTTOMBORDERS";
    public static final String CELLRIGHTBORDERS="CELLRIGHTBORDERS";
    public static final String COLUMNWIDTH="COLUMNWIDTH";
    public static final String ROWHEIGHT="ROWHEIGHT";
    public static final String COLSPAN = "COLSPAN";
    public static final String ROWSPAN = "ROWSPAN";
    public static final String LITERALCOLSPAN = "LITERALCOLSPAN";
    public static final String LITERALROWSPAN = "LITERALROWSPAN";
    public static final String SCROLLSTATUS = "SCROLLSTATUS";
    public static final String SCROLLTYPE = "SCROLLTYPE";
    public static final String CURRENTTIME = "CURRENTTIME";

    /**
     * Literal error text, not a key. Code that detects a bad formula by comparing strings must
     * match it exactly.
     */
    public static final String FORMULA_ERROR= "#Invalid Formula!";

    public static final String TABLEHEIGHT= "TABLEHEIGHT";
    public static final String TABLEWIDTH= "TABLEWIDTH";

    public static final String NOT_AUTHORIZED = "NOT_AUTHORIZED" ;
    public static final String AUTHORIZED = "AUTHORIZED" ;
	public static final String CUSTOM     = "CUSTOM";
	public static final String DATE       = "DATE";
	public static final String DATETIME   = "DATETIME";
	public static final String FRACTION   = "FRACTION";
	public static final String NUMBER     = "NUMBER";
	public static final String SCIENTIFIC = "SCIENTIFIC";
	public static final String PERCENTAGE = "PERCENTAGE";
	public static final String SPECIAL    = "SPECIAL";
	public static final String TEXT       = "TEXT";
	public static final String TIME       = "TIME";
	public static final String CURRENCY   = "CURRENCY";
	public static final String ACCOUNTING = "ACCOUNTING";
	public static final String REGIONAL   = "REGIONAL";
	public static final String OTHERS     = "OTHERS";
	/**
	 * The value drops the underscore (`COLUMNDETAILS`), so the key text differs from the constant
	 * name; refer to it through the constant.
	 */
	public static final String COLUMN_DETAILS = "COLUMNDETAILS";
	public static final String ROW_DETAILS    = "ROWDETAILS";
	public static final String LIBOHOST = "LIBOHOST";
	/**
	 * Lower-camel values such as this and `PUBLISHEDTHEME` are case-sensitive keys, unlike the
	 * upper-case keys around them.
	 */
	public static final String ISPUBLISHED = "isPublished";
	public static final String PUBLISHEDTHEME = "publishedTheme";
	public static final String LOCKED = "LOCKED";
	public static final String HGT_CHANGED_ROWS = "HGT_CHANGED_ROWS";

    /**
     * Short codes: `WRAP` is `W` and `NOWRAP` further down is `nW`. Code that compares them must
     * respect case.
     */
    public static final String WRAP="W";
    public static final String VALIGN_TOP="top";
    public static final String VALIGN_MIDDLE="middle";
    public static final String VALIGN_BOTTOM="bottom";

    /**
     * Numeric document-type codes. They are distinct integers but not ordered by meaning, so
     * compare them only for equality.
     */
    public static final int NEW_DOCUMENT=201;
    public static final int REMOTE_DOCUMENT=200;
    public static final int SHEET_DOCUMENT=1;
    public static final int AUTHENTICATED_REMOTE_DOCUMENT = 102;
    public static final int GDRIVE_DOCUMENT = 103;
    public static final int BIT_TYPE = 8;

    /**
     * Read once during class initialisation through `EnginePropertyUtil`. Whatever the lookup
     * returns, null included, stays fixed until the JVM restarts.
     */
    public static final String ZS_REMOTE_APIKEYID = EnginePropertyUtil.getSheetPropertyValue("ZS_REMOTE_APIKEYID");

    /**
     * If the property lookup returns null or text that is not a decimal long, `Long.parseLong`
     * throws `NumberFormatException` during static initialisation. The class then fails with
     * `ExceptionInInitializerError`, and every later use of it fails with `NoClassDefFoundError`.
     */
    public static final long LISTENER_WAITING_TIME = Long.parseLong(EnginePropertyUtil.getSheetPropertyValue("LISTENER_WAITING_TIME"));

    /**
     * Mutable shared holders, left empty here and expected to be filled by other code at runtime.
     * `Properties` synchronizes its own methods; the plain `JSONObject` does not.
     */
    public static Properties rebrand_Properties = new Properties();
    public static JSONObject rebrand_Urls = new JSONObject();
    public static final String LOCATION = "/";
    /**
     * The 20 is only the starting capacity; the list begins empty and grows as entries are added.
     */
    public static List<String> localeInfo = new ArrayList<String>(20);
    public static String rebrandMessagesPath = "";
    /**
     * A raw `HashMap` with no type parameters, so keys and values are `Object`, and readers must
     * cast whatever they take out.
     */
    public static HashMap error_Map = new HashMap();
    public static Map<String, Set<String>> viewExludes = new HashMap<String, Set<String>>();
    /**
     * Ten parallel lists that pair authenticated and unauthenticated users with each access role.
     * They start empty and are filled elsewhere, and `ArrayList` offers no thread safety for
     * concurrent writers.
     */
    public static List<String> authRead = new ArrayList<String>();
    public static List<String> authReadComment = new ArrayList<String>();
    public static List<String> authReadWrite = new ArrayList<String>();
    public static List<String> authCoowner = new ArrayList<String>();
    public static List<String> authOwner = new ArrayList<String>();
    public static List<String> unauthRead = new ArrayList<String>();
    public static List<String> unauthReadComment = new ArrayList<String>();
    public static List<String> unauthReadWrite = new ArrayList<String>();
    public static List<String> unauthCoowner = new ArrayList<String>();
    public static List<String> unauthOwner = new ArrayList<String>();

    public static final String DEFAULTTHEME="grey";
    /**
     * The `final` only fixes the array reference; its elements can still be overwritten.
     * `DEFAULTTHEME` is one of the listed entries.
     */
    public static final String[] SUPPORTEDTHEMES = {
        "green",
        "grey",
        "blue"
    };


    public static final String NLP_OPERATIONS = "operations";
    public static final String OPERATION_TYPE = "type";
    public static final String OPERATION_ON = "on";
    public static final String CSV_FILE_FORMAT = ".csv";
    public static final String TSV_FILE_FORMAT = ".tsv";
    public static final String XLS_FILE_FORMAT = ".xls";
    public static final String XLSX_FILE_FORMAT = ".xlsx";
    public static final String DEFAULT_FILE_FORMAT = ".sxc";
    public static final String ODS_FILE_FORMAT = ".ods";
    public static final String BRIDGENO = "BRIDGENO";
    /**
     * Package-private, unlike its neighbours, so only classes in this package can reference it.
     */
    static final String SOURCE_FORMAT = "SOURCE_FORMAT";
    public static final String DESTINATION_FORMAT = "DESTINATION_FORMAT";
    public static final String FILE_FORMAT = "FILE_FORMAT";
    public static final boolean IS_PREVIEW = false;
    public static String htmlVersionPath = "";
    public static final String PUBLIC_VIEW = "PUBLIC_VIEW";
    public static final String CSV_MASHUP = "CSV_MASHUP";

    public static final String SHEET_BASED_SHARE = "SHEET_BASED_SHARE";
    public static final String GUEST_VIEW = "GUEST_VIEW";
    public static final String ALLOW_TO_WRITE = "ALLOW_TO_WRITE";
    public static final String ALLOW_TO_COMMENT = "ALLOW_TO_COMMENT";

    public static final String PUB_SHEETS = "PUB_SHEETS";
    public static final String PUB_DATE = "PUB_DATE";
    public static final String PUB_ENC_URL = "PUB_ENC_URL";
    public static final String PUB_RANGE = "PUB_RANGE";
    public static final String PUB_RANGE_SCOL = "PUB_RANGE_SCOL";
    public static final String PUB_RANGE_SROW =  "PUB_RANGE_SROW";
    public static final String PUB_RANGE_ECOL = "PUB_RANGE_ECOL";
    public static final String PUB_RANGE_EROW =  "PUB_RANGE_EROW";
    public static final String PUBLISH_RANGE_VIEW = "PUBLISH_RANGE_VIEW";

    public static final String AUTOMATIC = "AUTOMATIC";
    public static final String CELL_HYPERLINKS = "CELL_HYPERLINKS";

    public static final String ORDERED_USERS_LIST = "ORDERED_USERS_LIST";
    public static final String LISTOFCOLLABIDS = "LISTOFCOLLABIDS";
    public static final String EXEC_ACTION_ID_KEY = "EXEC_ACTION_ID_KEY";
    /**
     * A compile-time `long` constant inlined into callers; its unit is set by the code that uses
     * it.
     */
    public   static final long THUMBNAIL_HOLD_ON_TIME    = 3600000 ;
    public static final String  NON_LOGEDIN_COLLAB_USER_NAME         = "Guest";

    public static final String IS_TOOLBAR_HIDE="IS_TOOLBAR_HIDE";
    public static final String CELL_RANGE_DETAIL = "HtmlRange";
    public static final String COMMENTS_COUNT="COMMENTS_COUNT";
    public static final String SSHEIGHT="100%";
    public static final String SSWIDTH="100%";
    public static final String IS_INTEGRATION = "IS_INTEGRATION";
    public static final String VIEW = "VIEW";
    public static final String VIEWER = "VIEWER";
    public static final String COLLABORATOR = "COLLABORATOR";
    public static final String OPEN_DOC_VIEW = "OPEN_VIEW";
    public static final String PRINT_PREVIEW = "PRINT_PREVIEW";
    public static final String REMOTE_SAVE_VIEW = "REMOTE_SAVE_VIEW";
    public static final String REMOTE_VIEW = "REMOTE_VIEW";
    public static final String DOC_CONTEXT_BASE_PATH = "h";
    public static final String SHEET_CONTEXT_BASE_PATH = "sheet";
    public static final String SHARE_VIEW = "SHARE_VIEW";
    public static final String DOCUMENT_VIEW = "DOC_VIEW";
    public static final String CALLED_FROM_URL = "CALLED_FROM_URL";
    public static final String IS_BROWSER_IE = "IS_BROWSER_IE";
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String IS_CO_OWNER = "IS_CO_OWNER";
    public static final String CAPABILITIES = "CAPABILITIES";
    public static final String PRINT_KEY = "PRINT_KEY";
    public static final String MASHUP = "MASHUP";
    public static final String NO_OF_ROWS = "NO_OF_ROWS";
    public static final String NO_OF_COLUMNS = "NO_OF_COLUMNS";
    public static final String NO_OF_CELLS = "NO_OF_CELLS";
    public static final String INTERNAL_VIEW = "INTERNAL_VIEW";
    public static final String INTEGRATION_AUTO_COMPLETE = "INTEGRATION_AUTO_COMPLETE";
    public static final String INTEGRATION_DATE_PICKER = "INTEGRATION_DATE_PICKER";
    public static final String THROWAWAY_VIEW = "THROWAWAY_VIEW";
    public static final String TRASH_VIEW = "TRASH_VIEW";
    /**
     * The value is `NEW_VIEW`, like `DOCUMENT_VIEW` (`DOC_VIEW`) and `OPEN_DOC_VIEW`
     * (`OPEN_VIEW`). The stored text is shorter than the constant name.
     */
    public static final String  NEW_DOC_VIEW              = "NEW_VIEW";
    public static final String VERSION_VIEW = "VERSION_VIEW";
    public static final String GDRIVE_VIEW = "GDRIVE_VIEW";
    public static final String  DOCUMENT_NAME            = "DOCUMENT_NAME" ;
    public static final String  DOC_AUTHOR_ID            = "DOC_AUTHOR_ID" ;
    public static final String  DOC_AUTHOR_NAME          = "DOC_AUTHOR_NAME" ;
    public static final String  DOCUMENT_LOCALE          = "DOC_LOCALE" ;
    public static final String  DOCUMENT_CATEGORY        = "DOCUMENT_CATEGORY";
    public static final String  DOCUMENT_TIMEZONE        = "DOC_TIMEZONE";
    public static final String  FILE_STORE_CONF          = "Spreadsheets" ;
    public static final String  CORPORATEDBPREFIX        = "";
    /**
     * A short CSS-style class token. `PREVIEW_DEFAULT_CLASS_NAME` below picks between two other
     * tokens of the same kind.
     */
    public static final String  DEFAULT_CLASS_NAME    = "cD";
    public static final String  DEFAULT_BRAND_NAME = "zoho";
    /**
     * Reads the `server.mode` system property once at load time and falls back to the default
     * brand when it is unset. For example, an unset property gives the default name, while
     * `-Dserver.mode=abc` gives `abc`.
     */
    public static final String  BRANDNAME                = ( System.getProperty("server.mode")!= null ) ? System.getProperty("server.mode") : DEFAULT_BRAND_NAME ;
    /**
     * True whenever `server.mode` is set to anything other than the default brand value. An
     * explicitly set value equal to the default still gives false.
     */
    public static final boolean ISREBRANDED              = !DEFAULT_BRAND_NAME.equals(BRANDNAME) ;
    /**
     * This flag and the four that follow each test `server.mode` with a case-sensitive `equals`,
     * so at most one of them is true. All five are false when the property is unset.
     */
    public static final boolean ISFACEBOOK               = (System.getProperty("server.mode")!= null && System.getProperty("server.mode").equals("facebook"))?true:false;
    public static final boolean ISBAIHUI =( System.getProperty("server.mode")!=null && System.getProperty("server.mode").equals("baihui"))?true:false;
    public static final boolean ISFUJIXEROX =( System.getProperty("server.mode")!=null && System.getProperty("server.mode").equals("fujixerox"))?true:false;
    public static final boolean ISNTT =( System.getProperty("server.mode")!=null && System.getProperty("server.mode").equals("ntt"))?true:false;
    public static final boolean ISMKI =( System.getProperty("server.mode")!=null && System.getProperty("server.mode").equals("mki"))?true:false;
    /**
     * `Boolean.valueOf` accepts `true` in any letter case. Any other text, such as `yes` or `1`,
     * gives false, and so does an unset property.
     */
    public static final boolean IS_DISASTER_RECOVERY_SERVER = (System.getProperty("app.readonly.mode")!= null)? Boolean.valueOf(System.getProperty("app.readonly.mode")).booleanValue() : false;
    public static final String IS_TEAM_RESOURCE = "IS_TEAM_RESOURCE";
	public static final String SYSTEM_VERSION_NAME = "System";
	/**
	 * A plain int limit inlined into callers. Its unit and how it is enforced are decided where it
	 * is used.
	 */
	public static final int MAX_RESPONSE_SIZE = 61440;
	/**
	 * Kept as a String rather than a number, so callers must parse it before doing arithmetic.
	 */
	public static final String ALLOWED_FILE_SIZE = "10";
	public static final String NOWRAP = "nW";
	public static final String WORD_FORMS_BIN = "wordforms.bin";
	public static final String LOAD_WORD_FORMS = "loadWordForms";
	/**
	 * Caps the stored undo or redo steps at 20 for code that enforces this constant.
	 */
	public static final int MAX_UNDOREDO_COUNT = 20;
	public static final String HOUR_FORMAT = "HOUR_FORMAT";
	public static final int SYSTEM_GENERATED_FORMFIELDS = 2;
	public static final String FORM_RID = "FORM_RID";
	/**
	 * The function-name values do not always match the constant names: `F_AVG` is `AVERAGE`,
	 * `F_DISTINCT` is `UNIQUE`, and `F_PERCENT` has the same text as `PERCENTAGE` above, so a
	 * lookup keyed by either hits the same entry.
	 */
	public static final String F_COUNT = "COUNT";
	public static final String F_SUM = "SUM";
	public static final String F_CORREL = "CORREL";
	public static final String F_AVG = "AVERAGE";
	public static final String F_MIN = "MIN";
	public static final String F_MAX = "MAX";
	public static final String F_PERCENT = "PERCENTAGE";
	public static final String F_DISTINCT = "UNIQUE";
	public static final String SHARED_READ_ONLY = "SHARED_READ_ONLY";
    public static final String SHARED_READ_WRITE = "SHARED_READ_WRITE";
    public static final String SHEET_SHARED_READ_ONLY = "SHEET_SHARED_READ_ONLY";
    public static final String SHEET_SHARED_READ_WRITE = "SHEET_SHARED_READ_WRITE";

    public static final String DOCUMENT_ID  = "DOCUMENT_ID" ;
    public static final int DEFAULT_ROWCOUNT_INLOAD = 40;

    public static final String GOOGLE_DOC_FOLDER_ID = "GDOC_FOLDER_ID";

    /**
     * Tile height in rows. With eight rows per tile, a request that starts at row 17 falls in the
     * third tile when counting from row 1.
     */
    public static final int     ROWS_PER_TILE   = 8;
    public static final boolean DO_INDEX = true;
    public static final boolean DO_INDEX_SEARCH = true;

    public static final String JSON_COL_NAME = "name";
    public static final String JSON_COL_PATTERN = "pattern";
    public static final String JSON_COL_HEADERS = "headers";
    public static final String JSON_COL_LOCK = "readonly";
    public static final String JSON_COL_IS_PK = "isprimarykey";
    public static final String JSON_COL_IS_TEXT = "istext";
    public static final String JSON_SUB_HEADERS = "subheaders" ;
    public static final String JSON_ERROR_DENOTATION = "errors";
    public static final String JSON_VALUES = "values";

    /**
     * Hex colour strings without a leading `#`. Any code that picks one by index must keep the
     * index inside the array length, for example by using a modulo.
     */
    public static final String [] USERPRESENCE_COLORS = {"ae3800","f8a657","4b10ac", "e93862", "005eff", "620f6d", "9b8c2b", "056493","668ed0","0d6856","646464","3dc34b","a47d7c","9258f1","c52119","d91997","7b9191","d87d34","547724","1dadba","ce990a","3fd3b6","e43e29","1692cf","347c85","866817","d27960","5a64cc","504367","852630","93d21c","9f5e4d","730451","dcb907","0dcb7d","f76605","a05ea8","166dbf","576d77","3c0479","479b8c","9d6d88","65765a","f61111","417663","c0504d","f5cf0e","9bbb59","4a452a","ff8500"};
    public static final String COLLAB_ID="COLLAB_ID";
    public static final String API_KEY_ID="API_KEY_ID";
    public static  final String TRANSIENT = "transient";  // NO I18N
    public static  final String PROMPT_PASSWORD = "promptpassword";  // NO I18N
    public static  final String REMOTE_API="remoteapi";  // NO I18N
    public static  final String AUTHREMOTELOCATION = "AuthRemoteLocation";  // NO I18N

    public static final String VERIFY_ACCOUNT = "verifyAccount"; //NO I18N
    public static final String AUTHENTICATE_SAVE_TO_MYACCOUNT = "authenticatesavetomyaccount"; //NO I18N
    public static final String SAVEAS_NEW_DOCUMENT = "saveAs"; //NO I18N
    public static final String COPY_DOCUMENT = "duplicate"; //NO I18N

    public static final String COMPRESSED_FILE_FORMAT = ".gz";

	  public static final String DOCS_SPACE_ID =  "DOCS_SPACE_ID";

    /**
     * Integer layout values inlined at compile time; their meaning is set by the code that uses
     * them.
     */
    public static final int COLUMN_SELECTION_OFFSET = 1000;
    public static final int COLHEAD_HEIGHT       = 21;
    public static final boolean DELETEHTML = true;
    public static final int TEXT_TO_COLUMNS_MAX_ROW_COUNT = 26;
    /* PUBLIC CONSTANTS */
    public static final String PUBLIC_DOC_CONTEXT_BASE_PATH = "published";
    /**
     * This value and the next are fetched once during static initialisation from sheet properties,
     * and they keep whatever the lookup returned, null included.
     */
    public static final String PUBLIC_SPACE = EnginePropertyUtil.getSheetPropertyValue("PublicSpaceName");
    public static final String PUBLIC_USER = EnginePropertyUtil.getSheetPropertyValue("PublicUserName");
    /**
     * Depends on `ISBAIHUI`, which must be declared above it. Java rejects a forward reference by
     * simple name inside a static initializer, so moving these lines would stop compilation.
     */
    public static final String PREVIEW_DEFAULT_CLASS_NAME = ISBAIHUI?"PCcD":"PcD";
    
    public static final String IMAGE_EXTENSION = ".jpg";
    public static final String TRANMAIL_ATTACH_ENCODE_METHODE = "ENCODE";
    public static final String TRANMAIL_ATTACH_UPLOAD_METHODE = "UPLOAD";
    public static final int ROWS_PER_PRINT = 50;
    public static final String IMAGE_EXTN_PNG = "png";
    public static final String IMAGE_EXTN_JPG = "jpg";

/**
 * Regex character class matching any one of `'`, `"`, `<`, `>`, `#`, `?`, `/`, `%`, `&`, `*` or a
 * backslash. The Java literal `\\\\` becomes the regex `\\`, which matches a single backslash. For
 * example, `find()` on `a/b` succeeds because of the slash. The field is not final, so the pattern
 * can be replaced at runtime.
 */
public static String docNameDisallowedCharsRegex = "['\"<>#?/%&*\\\\]";
    

    /**
     * Starts as null and is only assigned elsewhere, so readers must handle null until that has
     * happened.
     */
    public static JSONObject combinations_file_info = null; 
    /**
     * True only when the property lookup gives exactly `true`, with case sensitivity. The lookup
     * runs twice, and the null check stops `equals` being called on a null result.
     */
    public static final boolean  SEARCH_GRID_ENABLED = (EnginePropertyUtil.getSheetPropertyValue("EnableSearchGrid")!=null && EnginePropertyUtil.getSheetPropertyValue("EnableSearchGrid").equals("true")); //NO I18N
    /**
     * String concatenation turns a null property value into the text `null`, so a missing property
     * gives `nullpublicgraphs/` rather than an exception.
     */
    public static final String PUBLICGRAPH_LOCATION = EnginePropertyUtil.getSheetPropertyValue("WebsheetFilesLocation")+"publicgraphs/";  //NO I18N
    public static final String SSSERVER = "zohosheet";
    /**
     * `new Long` creates a separate boxed object, so comparing it with `==` against another `Long`
     * holding -2 can be false. Compare it with `equals` or by unboxing.
     */
    public static final Long DEFAULT_ZUID = new Long(-2);

    /**
     * Four distinct permission codes from 0 to 3. Read-comment is 3 even though read-only is 0, so
     * compare levels for equality rather than by size.
     */
    public static final int READ_ONLY_PERMISSION_LEVEL = 0;
    public static final int READ_WRITE_PERMISSION_LEVEL = 1;
    public static final int CO_OWNER_PERMISSION_LEVEL = 2;
    public static final int READ_COMMENT_PERMISSION_LEVEL = 3;

    public static final String ENABLE_SAVE_TO_ZOHO_SHEET = "enableSaveToZohoSheet"; //NO I18N

    public static final String CONDITIONAL_FORMAT = "CONDITIONAL_FORMAT";

    /**
     * Derived from `ISMKI`: real-time collaboration is turned off only when `server.mode` is
     * exactly `mki`, and is on in every other case, including when the property is unset.
     */
    public static final boolean ENABLERTC = ISMKI ? false : true;

    public static final String ISDOCUMENT_OWNER = "ISDOCUMENT_OWNER";

    /**
     * A raw, initially empty `ArrayList`, so elements come back as `Object`, and concurrent
     * writers must coordinate.
     */
    public static List new_version_not_supported_languages =new ArrayList();
}
