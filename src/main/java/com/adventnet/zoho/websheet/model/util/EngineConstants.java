/*
 * Gathers the spreadsheet engine's shared settings: fixed keys, file extensions, style defaults
 * and size limits. It also holds values read once at class load from JVM system properties
 * (server.mode, os.name), from AppResources' server.home and from EnginePropertyUtil's engine and
 * version properties. Static initialization runs in textual order, so derived fields such as
 * BRANDNAME, DEFAULT_ROW_HEIGHT and the inch strings are declared after the fields they read.
 * Loading the class also creates the export folder under server.home/bin. A few non-final statics
 * (context, assets, the manifest and prolog streams, the template folder, the default locale) hold
 * null or en-US until their setter runs. Property-derived values are captured once, so a later
 * EnginePropertyUtil.setEngineProps call does not change them.
 */
package com.adventnet.zoho.websheet.model.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.adventnet.zoho.websheet.model.Workbook;
import com.zoho.sheet.util.AppResources;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EngineConstants {
    /**
     * Every final field set from a literal is a compile-time constant, so Java copies its value
     * into the classes that use it; changing one means recompiling those classes too.
     */
    public static final String ROWDETAILS="ROWDETAILS";
    public static final String CELLLEFTBORDERS="CELLLEFTBORDERS";
    public static final String CELLRIGHTBORDERS="CELLRIGHTBORDERS";
    public static final String CELLBOTTOMBORDERS="CELLBOTTOMBORDERS";
    public static final String CELLTOPBORDERS="CELLTOPBORDERS";
    public static final String COLMERGE="COLMERGE";
    public static final String COLUMNDETAILS="COLUMNDETAILS";
    public static final String CELL_HYPERLINKS = "CELL_HYPERLINKS";
    public static final double CM_CONSTANT=0.3937005;
    public static final String SHEETANNOTS="SHEETANNOTS";
    public static final String SHEETDISCUSSIONS="SHEETDISCUSSIONS";
    public static final String COLSPAN="COLSPAN";
    public static final String ROWSPAN="ROWSPAN";
    public static final String TRANSPARENTBORDER="0.002cm solid transparent";
    public static final String TRANSPARENTBORDER_CLIENT="1px solid transparent";
    public static final String CHARWEIGHT_BOLD="bold";
    public static final String ACTIVESHEETNAME="ACTIVESHEETNAME";
    public static final String ACTIVE_CELL = "ACTIVE_CELL";
    public static final String ACTIVE_RANGES = "ACTIVE_RANGES";
    public static final String TSTYLE="TABLE_STYLE";
    public static final String ENGINEHASHTABLE="ENGINEHASHTABLE";
    public static final String USEDROW="USEDROW";
    public static final String USEDCOL="USEDCOL";
    public static final String USERTIMEZONE="USERTIMEZONE";
    public static final String CURRENTTIME="CURRENTTIME";
    public static final String USERDATEFORMAT="USERDATEFORMAT";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, far below the int limit.
     */
    public static final int IMPORT_MAX_FILE_SIZE=10*1024*1024;//10MB
    /**
     * COLDPI and ROWDPI are the dpi arguments passed to the pixel-to-inch conversions near the end
     * of the class.
     */
    public static final int COLDPI = 90; 

    public static final int ROWDPI = 100;
    public static final String AUTHREMOTELOCATION="AuthRemoteLocation";
    public static final String ERRORSTRING="<errorcell>#FN_NOT_SUPPORTED!</errorcell>";
    public static final String JSON_FILE_FORMAT = ".json";
    
	public static final int MAX_PIVOT_COLUMN_WIDTH = 130;// px
    public static final int MAX_ROW_COUNT = 100;
    /**
     * DEFAULT_COLUMN_WIDTH and DEFAULT_COLUMN_WIDTH_OLD both hold 80, but only the _OLD field
     * feeds DEFAULTCOLUMNWIDTH_VAL_INCHES, so changing this one leaves that string as it is.
     */
    public static final int DEFAULT_COLUMN_WIDTH=80; // px
    public static final int DEFAULT_COLUMN_WIDTH_NEW_CLIENT=100; //px
    public static final int DEFAULT_COLUMN_WIDTH_OLD = 80;
    public static final String DEFAULT_FONT_SIZE_OLD="10pt";
    public static final String DEFAULT_FONT_NAME_OLD = "Arial";
    public static final int GADGETCOLUMNWIDTH=65; // px
    public static final String SKIP_L7_CHECK = "skipL7Check";
    
    public static final String HIDDEN_COLUMNS="HIDDEN_COLUMNS";
	public static final String HIDDEN_ROWS="HIDDEN_ROWS";

	public static final String FILTERED_ROWS = "FILTERED_ROWS";
	public static final String FILTER_RANGE = "FILTER_RANGE";
	public static final String FILTER_CRITERIA_APPLIED_COLS = "FILTER_CRITERIA_APPLIED_COLS";
	public static final String FILTER_INFO = "FILTER_INFO";
	public static final String CHECKBOXRANGE_NAME = "zs_inbuilt_cbx";
	public static final String DISCUSSIONRANGE_NAME = "zs_inbuilt_comment";
	public static final String FORMRANGE_NAME = "zs_inbuilt_formrange";
	public static final String PROTECTEDRANGE_NAME = "zs_inbuilt_cp";

    public static final String UNLOCK_CELL="none";
    public static final String LOCK_CELL="protected";
	
    /**
     * The null check keeps each mode flag false, with no exception, when server.mode is unset. The
     * property is read once at class load, so a later System.setProperty has no effect on these
     * flags.
     */
    public static final boolean ISMKI=System.getProperty("server.mode") != null && System.getProperty("server.mode").equals("mki");
    public static final boolean ISBAIHUI=System.getProperty("server.mode") != null && System.getProperty("server.mode").equals("baihui"); 
    public static final boolean ISNTT=System.getProperty("server.mode") != null && System.getProperty("server.mode").equals("ntt");
    
    public static final boolean ISFUJIXEROX=System.getProperty("server.mode") != null && System.getProperty("server.mode").equals("fujixerox");
    /**
     * Falls back to "zoho" when server.mode is unset; for example server.mode=ntt gives BRANDNAME
     * "ntt" and ISNTT true.
     */
    public static final String BRANDNAME=System.getProperty("server.mode") != null ? System.getProperty("server.mode") :"zoho";
    
    /**
     * Must follow BRANDNAME, which it reads. It is true for any set mode other than exactly "zoho"
     * (for example "mki"), and false when server.mode is unset, because BRANDNAME then defaults to
     * "zoho".
     */
    public static final boolean ISREBRANDED=!BRANDNAME.equals("zoho");
    public static final boolean ISNEWCLIENT=false;
    
    public static final String DOCUMENT_NAME="DOCUMENT_NAME";
    public static final String DOCUMENT_ID="DOCUMENT_ID";
    public static final String DOCUMENT_CATEGORY = "DOCUMENT_CATEGORY";
    public static final String DOC_AUTHOR_NAME = "DOC_AUTHOR_NAME";
    public static final String DOC_AUTHOR_ID = "DOC_AUTHOR_ID";
    public static final String ISDOCUMENT_OWNER= "ISDOCUMENT_OWNER";
    public static final String DEFAULT_DOCUMENT_NAME = "Untitled spreadsheet";
    
    public static final String CUR_ROW_IDX = "CUR_R";
    public static final String CUR_COLUMN_IDX = "CUR_C";
    
    public static final String ALLOW_TO_WRITE = "ALLOW_TO_WRITE";
    
    public static final String THUMBNAIL="thumbnail";
    public static final String IMAGE="image";
    public static final String SHEETIMAGE="sheetimage";
    public static final String CHART="chart";
    public static final String PUBLICCHART="publicchart";
    
    public static final String COLUMNWIDTH="COLUMNWIDTH";
    public static final String ROWHEIGHT="ROWHEIGHT";
    public static final String TABLEWIDTH="TABLEWIDTH";
    public static final String TABLEHEIGHT="TABLEHEIGHT";
    
    public static final String COLUMN_HEADERS="COLUMN_HEADERS";
	public static final String ROW_HEADERS="ROW_HEADERS";
    
    public static final String TEXTDECORATION_SOLID="solid";
    public static final String TEXTDECORATION_STRIKETHROUGH="line-through";
    public static final String TEXTDECORATION_UNDERLINE="underline";
    public static final String FONTSTYLE_ITALIC="italic";
    
    public static final String DEFAULT_TEXTDECORATION="none";
    public static final String DEFAULT_TEXTCOLOR="rgb(0,0,0)";
    public static final String DEFAULT_TEXTCOLOR_HEXVALUE="#000000";
    public static final String DEFAULT_COLOR="rgb(255,255,255)";
    public static final String DEFAULT_CHARWEIGHT="normal";
    public static final String DEFAULT_FONTSTYLE="normal";
    
    public static final String DEFAULT_HALIGN="left";
    public static final String DEFAULT_VALIGN="top";
    public static final String DEFAULT_WRAP="nW";
    public static final int MAX_EXPRESSION_POOL_SIZE = 16384;
    public static final int PIVOT_ROW_UNIQUE_LIMIT = 10000;
	public static final int PIVOT_COL_UNIQUE_LIMIT = 250;
	
    public static final int DEFAULTROWS=100;
    public static final int DEFAULTCOLS=18;
    
    public static final int ROWS_PER_TILE = 8;
    
    public static final String SXC_FILE_FORMAT = ".sxc";
    public static final String ENGINE_FILE_FORMAT = ".ods";
    public static final String ENGINE_FRAGMENTED_FILE_FORMAT = ".zfgmt";
    public static final String ENGINE_FRAGMENT_IDENTIFIER_FILE = "/fontfaces.zip";
    
    public static final String ODS_FILE_FORMAT = ".ods";
    public static final String CSV_FILE_FORMAT = ".csv";
    public static final String TSV_FILE_FORMAT = ".tsv";
    public static final String XLS_FILE_FORMAT = ".xls";
    public static final String XLSX_FILE_FORMAT = ".xlsx";
    public static final String XLSM_FILE_FORMAT = ".xlsm";
    /**
     * Defaults to ".sxc", while ENGINE_FILE_FORMAT and ODS_FILE_FORMAT both hold ".ods", so checks
     * against the default and the engine format give different answers.
     */
    public static final String DEFAULT_FILE_FORMAT = SXC_FILE_FORMAT;
    public static final String COMPRESSED_FILE_FORMAT = ".gz";
    public static final String CALCAPP_NAMEDRANGE = "CalcApp";
    public static final int CALCAPP_META = 1;
    public static final int CALCAPP_RESULT = 2;
    public static final String CORPORATEDBPREFIX = "";
    
    /**
     * These three are non-final and read once from the version properties; each is null when its
     * key is absent.
     */
    public static String wmsStaticVersion = EnginePropertyUtil.getVersionPropertyValue("WMSStaticVersion");
    public static String wmsLocalVersion = EnginePropertyUtil.getVersionPropertyValue("WMSLocalVersion");
    public static String docsComponentStaticVersion = EnginePropertyUtil.getVersionPropertyValue("DOCSComponentStaticVersion");
    
    public static final String FILEEXTN_ZIP="zip";
    public static final String FILEEXTN_SXC="sxc";
    public static final String FILEEXTN_ODS="ods";
    public static final String FILEEXTN_CSV="csv";
    public static final String FILEEXTN_XLSX="xlsx";
    public static final String FILEEXTN_JSON="json";
    public static final String FILEEXTN_PROPS="props";
    public static final String FILEEXTN_XML ="xml";

    
    public static final String FILENAME_DOCUMENT="document";
    public static final String FILENAME_SETTINGS="settings";
    public static final String FILENAME_STYLES="styles";
    public static final String FILENAME_ASTYLES="astyles";
    public static final String FILENAME_MACROS="macros";
    public static final String FILENAME_WEBDATA="webdata";
    public static final String FILENAME_USERINFO="userinfo";
    public static final String FILENAME_IMAGE="images";
    public static final String FILENAME_VERSION="version";
    public static final String FILENAME_CACHE="cache";
    public static final String FILENAME_FILTERS="filters";
    public static final String FILENAME_FONTFACES="fontfaces";
    public static final String FILENAME_NAMEDRANGES="namedranges";
    public static final String FILENAME_PIVOTS="pivots";
    public static final String FILENAME_ZSFORMULAE="zsformulae";
    public static final String FILENAME_CONTENTVALIDATIONS="contentvalidations";
    public static final String FILENAME_REMOTEDOC="remotedoc";
    public static final String FILENAME_ORDER="order";
    public static final String PROLOGFILEPATH="prolog.xml";

    public static final String LOCATION="/";
    
    public static final String SHEETNAMES="SHEETNAMES";
    public static final String SHEETNAMESMETAARRAY = "SHEETNAMESMETAARRAY";
    public static final String SHEETFORMULAS="SHEETFORMULAS";
    public static final String SHEETVALUES="SHEETVALUES";
    public static final String SHEETSTYLES="SHEETSTYLES";
    
    public static final String DEFAULT_ROWSTYLENAME="default_ro";
    public static final String DEFAULT_COLSTYLENAME="default_co";
    public static final String DEFAULT_CELLSTYLENAME="Default";
    public static final String NO_OF_ROWS="NO_OF_ROWS";
    public static final String NO_OF_COLUMNS="NO_OF_COLUMNS";
    public static final String DEFAULTROWHEIGHT="DEFAULTROWHEIGHT";
    public static final String DEFAULTCOLUMNWIDTH="DEFAULTCOLUMNWIDTH";
    
	public static final String SHEETINFO = "SHEETINFO";

	public static final String USEDROWKEY = "U_R";
	public static final String USEDCOLKEY = "U_C";
	public static final String ROWHEIGHTKEY = "R_H";
	public static final String POSITION_LEFT = "P_L";
	public static final String POSITION_BOTTOM = "P_B";
	public static final String PERSISTED_POSITIONS = "PERSISTED_POSITIONS";
	
	/**
	 * Each path is built by string concatenation of server.home, so server.home must be set before
	 * this class loads; otherwise the text "null" becomes the start of every path.
	 */
	public static final String ENGINETEMPLATEDIR=AppResources.getProperty("server.home")+File.separator+"template";
	public static final String EMPTYODSFILEPATH=AppResources.getProperty("server.home")+File.separator+"engine"+File.separator+"empty.ods";
	public static final String EMPTYGADGETFILEPATH=AppResources.getProperty("server.home")+File.separator+"engine"+File.separator+"empty_gadget.ods";
	public static final String ENGINEDIR = AppResources.getProperty("server.home")+File.separator+"engine";
	public static final String TEMPLIBOPATH = AppResources.getProperty("server.home")+File.separator+"bin"+File.separator;
	
	/**
	 * The os.name lookup uses a case-sensitive contains, so this is true only when the OS name
	 * includes "Windows" with that exact case.
	 */
	public static final boolean IS_FILE_RENAME_SUPPORTED = System.getProperty("os.name").contains("Windows");
	public static final String TEMPEXPORTDOCSPATH=("exportdocs"+File.separator);
	
	/**
	 * The entries are lowercase and have no leading dot, unlike the *_FILE_FORMAT constants.
	 * List.contains is case-sensitive, so an extension must be stripped of its dot and lowercased
	 * before lookup. The list is a mutable ArrayList shared by every caller.
	 */
	public static final List<String> IMPORT_SUPPORTED_FORMATS = new ArrayList<>(Arrays.asList("xls", "xlsx", "xlsm", "sxc", "ods", "csv", "tsv", "json"));
	/**
	 * Each of these stays null until the matching setter below assigns it; readers must handle
	 * null before then.
	 */
	public static InputStream manifest_file = null;
	public static InputStream prolog_file = null;
	public static File tempplateFolder = null;
	public static AssetManager assets = null;
	
	public static final String SHEET_ZOOM = "SHEET_ZOOM";
	public static final String SHEET_VIEW = "SHEET_VIEW";

	/**
	 * Holds a single process-wide Context, replaced by each setContext call.
	 */
	public static Context context = null;
	
	/**
	 * This and the other setters are plain assignments with no null check, and each replaces the
	 * shared value for all later readers.
	 */
	public static void setContext(Context ct){
		context = ct;
	}

	/**
	 * Calling this first triggers class initialization, which sets defaultLocale to en-US; the
	 * setter then overwrites it. DEFAULT_LOCALE is final and keeps en-US whatever is passed here.
	 */
	public static void setDefaultLocale(Locale locale){
		defaultLocale = locale;
	}

	public static void setManifestFile(InputStream manifestFile){
		manifest_file = manifestFile;
	}

	public static void setTempplateFolder(File folder){
		tempplateFolder = folder;
	}

	public static void setassets(AssetManager assetManager){
		assets = assetManager;
	}

	public static void setprologFile(InputStream prologFile){
		prolog_file = prologFile;
	}
	
	public static final String IS_RECAL_REQUIRED = "IS_RECAL_REQUIRED";
	
	public static final String IS_DOC_CONTAINS_ARRAYFORMULAS = "IS_DOC_CONTAINS_ARRAYFORMULAS";
	public static final String IS_ENGINE_SUPPORTED = "IS_ENGINE_SUPPORTED";
	
	/**
	 * Use DEFAULT_LOCALE for a fixed fallback, since defaultLocale can be reassigned through
	 * setDefaultLocale.
	 */
	public static Locale defaultLocale = LocaleUtil.getLocale("en","US");
	public static final Locale DEFAULT_LOCALE = LocaleUtil.getLocale("en","US");
	
	public static final String     RUPEE_SYMBOL_UNICODE = "\u20B9";
	public static final String     NAIRA_SYMBOL_UNICODE = "\u20A6";
	public static      final String     DEFAULT_CURRENCY_CODE = "USD";
	/**
	 * A mutable process-wide flag that starts false; nothing in this class sets it.
	 */
	public static boolean updateCellDependencies = false;
	public static final int DV_MAX_LIST_OF_ITEMS = 1000;
	public static final int PICKLIST_SEARCH_LIMIT = 1000;
	public static final int DV_MAX_CELLRANGE_ITEMS = 16000;

	public static final int HTML_GENERATION_LIMIT_WHILE_COPY = 10000;
	public static final int CELL_CREATION_LIMIT_PER_ACTION = 65536;
	public static final int ARRAYFORMULA_LIMIT = 65536;
	public static final int CLIPBOARD_COMPARE_MAXROWS = 100;
	/**
	 * 2000 ms, that is 2 seconds; the field is a long so it can be compared directly with
	 * millisecond clock values.
	 */
	public static final long MAX_EVAL_TIME_IN_MILLIS = 2000; 
	
	public static final int DEFAULT_ZOOM_VALUE = 100;
	
	   /**
	    * These three flags are assigned in the static block below, not at declaration.
	    * Boolean.parseBoolean yields true only for "true" in any case, so a missing or misspelled
	    * key leaves a flag false.
	    */
	   public static boolean switchengine;
	   public static boolean switchOO;
	   public static boolean isReportError;
	   /**
	    * Gives 20 in baihui mode and 18 otherwise; it works because ISBAIHUI is initialized
	    * earlier in the class.
	    */
	   public static final int DEFAULT_ROW_HEIGHT = (EngineConstants.ISBAIHUI) ? 20 : 18;
	   public static final Workbook.View DEFAULT_SHEET_VIEW=Workbook.View.COZY;
		
		static {
			// If EnginePropertyUtil could not load its conf file, it logs the error and keeps
			// empty properties, so each lookup here returns null and every flag becomes false.
			switchengine = Boolean.parseBoolean(EnginePropertyUtil.getEnginePropertyValue("switchengine"));
			switchOO = Boolean.parseBoolean(EnginePropertyUtil.getEnginePropertyValue("switchoo"));
			isReportError = Boolean.parseBoolean(EnginePropertyUtil.getEnginePropertyValue("isReportError"));

		}
		// makes sure the export folder exists
		static{
			// For example, with server.home /srv this is /srv/bin/exportdocs/. mkdir creates only
			// the last directory, so server.home/bin must already exist.
			File file = new File(TEMPLIBOPATH+TEMPEXPORTDOCSPATH);
			if(!file.exists())
				file.mkdir();
		}

		public static final String TIME_TAKEN_CUSTOM_APP_LOG_FIELD_KEY = "_c_time_taken";
		/**
		 * Both fragments begin with a space so they can be appended straight into an HTML tag;
		 * they are non-final and can be reassigned.
		 */
		public static String linkStyle =" style='text-decoration:underline;cursor:pointer;pointer-events:all;'";
		public static String linkTarget=" target='_blank'";

		public static final int DV_LISTMAXITEM=1000;
		/**
		 * Converts the default row height (18 or 20 px) at ROWDPI 100 and appends "in"; the
		 * numeric conversion is done by CustomConverterUtil. It must stay below
		 * DEFAULT_ROW_HEIGHT, whose value it reads during initialization.
		 */
		public static final String DEFAULTROWHEIGHT_VAL_INCHES = CustomConverterUtil.convertPixelsToInches(String.valueOf(DEFAULT_ROW_HEIGHT), ROWDPI)+"in";
		public static final String DEFAULTCOLUMNWIDTH_VAL_INCHES = CustomConverterUtil.convertPixelsToInches(String.valueOf(DEFAULT_COLUMN_WIDTH_OLD), COLDPI)+"in";
		/**
		 * Integer.parseInt throws NumberFormatException on a missing or non-numeric value, which
		 * fails class initialization with ExceptionInInitializerError. So engineproperties.conf
		 * must define this key, the next two and EXECUTED_ACTIONS_LIST_WARNING_LIMIT.
		 */
		public static final int ACTIONS_QUEUE_SIZE = Integer.parseInt(EnginePropertyUtil.getEnginePropertyValue("ACTIONS_QUEUE_SIZE"));
		public static final int X_ACTIONS_LIST_SIZE = Integer.parseInt(EnginePropertyUtil.getEnginePropertyValue("X_ACTIONS_LIST_SIZE"));
		public static final int REDIS_MAX_ACTIVE_CONNECTION = Integer.parseInt(EnginePropertyUtil.getEnginePropertyValue("REDIS_MAX_ACTIVE_CONNECTION"));
	public static final int MAX_FILTER_CRITERIA = 300;
	/**
	 * Boolean.valueOf(String) returns false for null, so a missing key turns this flag off; the
	 * same holds for the other Boolean.valueOf and parseBoolean fields below.
	 */
	public static final boolean  IS_UPDATE_CLIENT_FIRST = Boolean.valueOf(EnginePropertyUtil.getEnginePropertyValue("IS_UPDATE_CLIENT_FIRST"));
	/**
	 * Integer.valueOf parses the same way as parseInt, so a missing key here also fails class
	 * initialization.
	 */
	public static final int EXECUTED_ACTIONS_LIST_WARNING_LIMIT = Integer.valueOf(EnginePropertyUtil.getEnginePropertyValue("EXECUTED_ACTIONS_LIST_WARNING_LIMIT"));
	public static final int ACTION_WAITING_TIME_WARNING_LIMIT = 200;
	public static final boolean SAVE_ON_NEWCONTAINER = Boolean.parseBoolean(EnginePropertyUtil.getEnginePropertyValue("SaveOnNewContainer"));
	
	public static final int MAX_FILTER_COLORS_LIST = 256;
	public static final int MAX_FILTER_ITEMS_LIST = 5000;
	
	public static final boolean IS_L7_ENABLED = Boolean.valueOf(EnginePropertyUtil.getEnginePropertyValue("IS_L7_ENABLED"));
	
	public static final boolean IS_LOGGER_ENABLED = Boolean.valueOf(EnginePropertyUtil.getEnginePropertyValue("IS_LOGGER_ENABLED"));
	public static final String FILTER_BY_CELL_COLOR_PREFIX = "bycellcolor";
	public static final String FILTER_BY_FONT_COLOR_PREFIX = "byfontcolor";
	
	public static final boolean IS_ACTION_ID_CHECK = Boolean.valueOf(EnginePropertyUtil.getEnginePropertyValue("IS_ACTION_ID_CHECK")); 

	public static final boolean IS_FEATURE_LOG_ENABLED = Boolean.valueOf(EnginePropertyUtil.getEnginePropertyValue("IS_FEATURE_LOG_ENABLED"));
	
	public static final boolean IS_NEW_UNDOREDO = Boolean.valueOf(EnginePropertyUtil.getEnginePropertyValue("IS_NEW_UNDOREDO"));

	public static final int VERSION_SIZE_PER_FETCH = 1000;
	public static final String VISIBILITY_VISIBLE = "visible";
	public static final String VISIBILITY_COLLAPSE = "collapse";
	public static final String VISIBILITY_FILTER = "filter";
}
