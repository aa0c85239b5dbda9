/*
 * Holds the in-memory state of one open spreadsheet document: identity and owner metadata, the
 * current books keyed by type, caches of version books and paste sources, connected user profiles
 * and listeners, and action counters. getBook creates missing books lazily under writeLock.
 * setBook swaps a book in under the same lock and pauses the action executor while it does so.
 * save takes writeLock with tryLock and passes either this container or a copy with cloned books
 * to EngineUtils1.saveDocument. Store access goes through ZSStore, with a space taken from the
 * owner ZUID or owner name and the numeric docId.
 */
package com.adventnet.zoho.websheet.model;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.ext.ZSConcurrentHashMap;
import com.adventnet.zoho.websheet.model.util.Constants;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.adventnet.zoho.websheet.model.util.ZSStore;
import com.adventnet.zoho.websheet.model.writer.xlsx.WorkbookToXML;
import com.adventnet.zoho.websheet.store.fs.Store;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipOutputStream;

import net.sf.json.JSONObject;

public class WorkbookContainer{
    public  static Logger logger = Logger.getLogger(WorkbookContainer.class.getName());
    
    private String handBackId;
    private String rmUserDocId;
    private int value;
    
    /**
     * The Books in this WorkbookContainer, each BookType being associated with one type of Book. 
     */
    private Map<Book.BookType, Book> books = new HashMap<Book.BookType, Book>();
    /**
     * Reference to Cached Books of this WorkbookContainer
     */
    private SoftReference<Map<Book.BookType,Book>> cachedBooks = null;
    /**
     * Version to which the cachedBooks belongs to.
     */
    private String cachedVersionNumber = null;
    
    /**
     * Starts as a soft reference to null, so getSourceBooksForPaste reads a null holder instead of
     * failing before setSourceBooksForPaste is first called.
     */
    private SoftReference<SrcBooksCached> srcBooksCachedRef = new SoftReference<SrcBooksCached>(null);
    /**
     * ActionQueue is associated with WorkbookContainer, representing all the actions to be executed on this WorkbookContainer.
     */
    private BlockingQueue<JSONObject> actionQueue = new ArrayBlockingQueue<JSONObject>(EngineConstants.ACTIONS_QUEUE_SIZE);
    
    /**
     * Set together with xActionId by setXAndActionId; the copy constructor carries both over.
     */
    private int actionId = 0;
    private int xActionId = 0;
    /**
     * Stays at -1 until setLastVersionedActionId is called.
     */
    private int lastVersionedActionId = -1;
    private String docId = null;
    private String resourceId = null;
    private String docName = null;
    private String docUrl = null;
    private String docOwner = null;
    private String creatorZUID = null;
    private String creatorEmailId = null;
    private String creatorFullName = null;
    private String docOwnerId = null;
    private String docOwnerFullName = null;
    private String collabId = null;
    private String docOwnerZUID = null;
    private String docsSpaceId = null;
    private String delTime = null;
    private String lastActionPerformer = null;
    private String lastActionPerformerZUID = null;
    private String uri = null;
    private transient boolean isReadOnly = false;
    private boolean showFormulas = true;
    private boolean isGdriveDoc = false;
    private String folderPath = "";
    private String extn = "";
    private String currCursorPosSheetCodeName = null;
    private List<UserProfile> userProfileList = new ArrayList<UserProfile>();
    private List<ContainerListener> listenerList = null;
    private ActionExecutor executor = null;
    private Long lastAccessTimeStamp = System.currentTimeMillis();
    private Long lastSavedTimeStamp = System.currentTimeMillis();

    /**
     * Maps a module name to the millisecond time of its last setFeedUpdateTimeStamp call;
     * getFeedUpdateTimeStamp returns null for a module never stamped.
     */
    private Map<String,Long> feedUpdateTimeStamp = new ZSConcurrentHashMap<String, Long>();

    /**
     * Sheet id to sheet name. The copy constructor shares this same map object, so a rename made
     * through either container shows in both.
     */
    private Map<Long, String> documentSheetsTable = new ZSConcurrentHashMap<Long, String>();

    private MacroInterface macroInterface = null;
    
    /**
     * Guards the books map in getBook, setBook and save; ReentrantLock lets a thread that already
     * holds it take it again.
     */
    private final java.util.concurrent.locks.ReentrantLock writeLock = new java.util.concurrent.locks.ReentrantLock();
    private final java.util.concurrent.locks.ReentrantLock readLock = new java.util.concurrent.locks.ReentrantLock();
    
    private String apiKeyId = null;
    private String remoteBookId = null;
    private boolean remoteAutoSaveMode = true;
    
    /**
     * Version number to that version's books, filled by addToVersionBooksMap, which keeps at most
     * three entries. Hashtable rejects null keys, which is why removeVersionBooks checks for null
     * first.
     */
    private Hashtable<String,Map<Book.BookType, Book>> versionBooksMap=new Hashtable<String,Map<Book.BookType, Book>>();
    
    /**
     * The copy constructor shares this flag object, so setting it on a copy also sets it here.
     */
    private transient AtomicBoolean isExecuting = new AtomicBoolean();
    
    private transient Long tempActionsResId = null;
    //Flag to hold whether its a new document to be saved. and its not opened in existed document. 
    private transient boolean isNewDoc = false;
    private transient boolean isJustCreated = true;
    /**
     * Insertion-ordered and free of duplicates; save copies up to its first 20 authors into
     * transientVersionAuthorsList and then empties it.
     */
    private Set<String> versionAuthorsList = new LinkedHashSet<String>();
    private transient boolean isMinorVersion = false;
    private transient List auditTrailActionList = null;
    
    private boolean isTransient = false;
      
    /**
     * variable used to hold the timestamp from which document thumbnail is needed.
     */
    private long thumbnailCreatedTime = 0;
    private String lastVersionNo = null;
    private String tmpContainerIdentity = null;
    private transient int publicStartAid = 0;
    /**
     * A nesting counter rather than a flag: setHighlightInvalidCell(true) adds one and (false)
     * subtracts one but never goes below zero, and getHighlightInvalidCell reports true while it
     * is positive. For example, true, true, false leaves 1, so highlighting stays on.
     */
    private transient int highlightInvalidCell = 0;
    
   
    private transient FocusObject focusObject = null;

	/**
	 * Sheet key to sheet name, filled by setSheetList and handed to each Workbook that getBook
	 * creates.
	 */
	protected Map<String, String> SheetList = new HashMap<String, String>();

    private String newDocumentName = null;
    protected String filePath;
    private String integrationMetaData;
    private String pushFormat;
    /**
     * Filled by save with the authors of the version being saved, at most 20 of them.
     */
    private transient List<String> transientVersionAuthorsList;
    private Parser parser;
    
	/**
	 * Clears the SoftReference itself, not the map it points to, so afterwards isBooksCached is
	 * false and the getCached methods return null. cachedVersionNumber is left unchanged. Returns
	 * false when nothing was cached or the collector had already cleared it.
	 */
	public boolean clearCachedBooks(){
		if (cachedBooks!=null && cachedBooks.get()!=null) {
			cachedBooks.clear();
			return true;
		}
		return false;
	}
	
	
	public WorkbookContainer(String docId) throws Exception {
        this.docId = docId;
    }

    /**
     * Builds an entity whose documentId is "0" and whose docType is null, so the container is
     * neither marked new nor marked as a Gdrive doc. profile must not be null, because
     * addUserProfile reads its ZUserId. A profile whose ZUserId is null is not added.
     */
    public WorkbookContainer(String resourceId, String documentName, Parser parser, UserProfile profile) throws Exception {
        ContainerEntity entity = new ContainerEntity();
        entity.resourceId = resourceId;
        entity.documentName = documentName;
        entity.documentId = "0";
        copyContainerEntity(entity);
        this.parser = parser;
        addUserProfile(profile);
        // Path relative to the resource id: the lowercased DOCUMENT file name and ODS extension
        // constants, joined under resourceId with a slash.
        filePath = resourceId + "/" + ZSStore.FileName.DOCUMENT.toString().toLowerCase() + "."
                + ZSStore.FileExtn.ODS.toString().toLowerCase();
        ZSStore.setSrcFilePath(filePath, null);
    }

    /**
     * Runs the constructor above and then overrides its path. filePath becomes folderPath, the
     * platform separator, fileName, a dot and extn; for example "/data", "report" and "xlsx" give
     * "/data/report.xlsx" on a slash-separated system. ZSStore.setSrcFilePath is then called a
     * second time with the folder and uri.
     */
    public WorkbookContainer(String resourceId, String fileName, String documentName, String folderPath, String extn, UserProfile profile, String uri) throws Exception {
        this(resourceId, documentName, new Parser(extn), profile);
        this.folderPath = folderPath;
        this.uri = uri;
        this.extn = extn;
        filePath = folderPath + File.separator + fileName + "." + extn;
        ZSStore.setSrcFilePath(folderPath, uri);
    }

    /**
     * Only the entity's fields are copied; parser stays null and no user profile is added.
     */
    public WorkbookContainer(ContainerEntity entity) {
        copyContainerEntity(entity);
    }

    /**
     * Copies metadata and counters. Profile, listener and author collections are copied into new
     * collections, and each book is cloned, so saving the copy does not touch this container's
     * lists or book objects. documentSheetsTable and isExecuting are shared, not copied. Fields
     * not assigned here, such as docName, parser, SheetList, cachedBooks, versionBooksMap and
     * actionQueue, keep their initial values.
     */
    public WorkbookContainer(WorkbookContainer container) {
        this.docOwner = container.docOwner;
        this.docId = container.docId;
        this.resourceId = container.resourceId;
        this.newDocumentName = container.newDocumentName;
        this.docOwnerFullName = container.docOwnerFullName;
        this.docUrl = container.docUrl;
        this.delTime = container.delTime;
        this.docOwnerId = container.docOwnerId;
        this.docOwnerZUID = container.docOwnerZUID;
        this.docsSpaceId = container.docsSpaceId;
        this.documentSheetsTable = container.documentSheetsTable;
        this.cachedVersionNumber = container.cachedVersionNumber;
        this.creatorZUID = container.creatorZUID;
        this.creatorEmailId = container.creatorEmailId;
        this.creatorFullName = container.creatorFullName;
        this.collabId = container.collabId;
        this.lastActionPerformerZUID = container.lastActionPerformerZUID;
        this.lastActionPerformer = container.lastActionPerformer;
        this.showFormulas = container.showFormulas;
        this.isReadOnly = container.isReadOnly;
        this.isGdriveDoc = container.isGdriveDoc;
        this.filePath = container.filePath;
        this.folderPath = container.folderPath;
        this.extn = container.extn;
        this.currCursorPosSheetCodeName = container.currCursorPosSheetCodeName;
        this.highlightInvalidCell = container.highlightInvalidCell;
        this.publicStartAid = container.publicStartAid;
        this.tmpContainerIdentity = container.tmpContainerIdentity;
        this.lastVersionNo = container.lastVersionNo;
        this.thumbnailCreatedTime = container.thumbnailCreatedTime;
        this.isTransient = container.isTransient;
        this.isExecuting = container.isExecuting;
        this.isJustCreated = container.isJustCreated;
        this.integrationMetaData = container.integrationMetaData;
        this.pushFormat = container.pushFormat; 
        this.apiKeyId = container.apiKeyId;
        this.remoteBookId = container.remoteBookId;
        this.remoteAutoSaveMode = container.remoteAutoSaveMode;
        this.actionId = container.actionId;
        this.xActionId = container.xActionId;
        this.lastVersionedActionId = container.lastVersionedActionId;
        this.lastAccessTimeStamp = container.lastAccessTimeStamp;
        this.lastSavedTimeStamp = container.lastSavedTimeStamp;
        this.uri = container.uri;
        this.userProfileList = (container.userProfileList != null) ? new ArrayList<>((container.userProfileList)) : new ArrayList<>();
        this.listenerList = (container.listenerList != null) ? new ArrayList<>(container.listenerList) : new ArrayList<>();
        this.transientVersionAuthorsList = (container.transientVersionAuthorsList != null) ? new ArrayList<>((container.transientVersionAuthorsList)) : new ArrayList<>();
        this.isMinorVersion = container.isMinorVersion;
        this.versionAuthorsList = (container.versionAuthorsList != null) ? new LinkedHashSet<>((container.versionAuthorsList)) : new LinkedHashSet<String>();

        this.books = new HashMap<>();
        // Each value in books must be non-null, since clone is called on every entry.
        for (Book.BookType key : container.books.keySet()) {
            this.books.put(key, container.books.get(key).clone());
        }
    }

    /**
     * Copies the entity field by field. A docType of "201" marks the document as new and leaves
     * isGdriveDoc false. "103" sets isGdriveDoc. Any other non-null value clears isGdriveDoc, and
     * null leaves both flags as they were.
     */
    private void copyContainerEntity(ContainerEntity entity) {

        docId = entity.documentId;
        resourceId = entity.resourceId;
        docName = entity.documentName;
        docOwner = entity.docOwner;
        creatorZUID = entity.creatorZuid;
        docsSpaceId = entity.docsSpaceId;
        delTime = entity.delTime;
        collabId = entity.collabId;
        apiKeyId = entity.apiKeyId;
        remoteBookId = entity.remoteBookId;
        remoteAutoSaveMode = entity.remoteAutoSaveMode;
        docUrl = entity.docUrl;
        pushFormat = entity.pushFormat;
        rmUserDocId = entity.rmUserDocId;
        handBackId = entity.handBackId;
        integrationMetaData = entity.integrationMetaData;
        lastSavedTimeStamp = entity.lastSavedTime;
        isReadOnly = entity.isReadOnly;
        showFormulas = entity.showFormulas;
        if (entity.docType != null) {
            if (String.valueOf(201).equals(entity.docType)) {//For Creating a new doc.
                setIsNewDoc(true);
            } else {
                isGdriveDoc = String.valueOf(103).equals(entity.docType);
            }
        }

        // Every container built from an entity gets "-1" here, so getSpace falls back to docOwner
        // for it.
        docOwnerZUID = String.valueOf(-1L);
    }

    public static ContainerEntity getEntity() {
        return new ContainerEntity();
    }

    /**
     * Which ever is available(not -1) between zuid and docowner is returned
     */
    private Object getSpace() {
        // Long.valueOf throws NumberFormatException when docOwnerZUID is null, as it is after the
        // docId-only constructor. Otherwise "-1" yields docOwner, and "12345" yields the Long
        // 12345.
        long zuid = Long.valueOf(docOwnerZUID);
        return (zuid != -1) ? zuid : docOwner;
    }

    private void initOrderedAuthorsList() {
        // Remote-mode containers skip the authors lookup entirely; in other modes a failure to
        // fetch the list is logged and swallowed.
        if (remoteBookId != null) {
            return;//Dont fetch if it is remote mode.
        }
        List<String> chronologicalAuthorsList = new ArrayList<String>();
        try {
            chronologicalAuthorsList = getAuthorsList();
            if (chronologicalAuthorsList.isEmpty()) {
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "RESOURCE_ID: " + getResourceKey() + " Exception while fetching the Authors List from ZFSNG : ", e);
        }
    }

    private boolean removeUserProfile1(UserProfile profile, String tabId) {
        // Returns closeTab's result, or false when no profile was found. Unlike
        // removeUserProfileUsingRSID, the profile stays in userProfileList even after its last tab
        // closes.
        return profile != null ? profile.closeTab(tabId, getResourceKey()) : false;
    }

    private void removeUserProfileUsingRSID(UserProfile profile, String rawSessionId) {
        // The profile leaves userProfileList only once closing this session empties its tab map.
        if (profile != null) {
            profile.closeTabUsingRSID(rawSessionId, getResourceKey());
            if (profile.isTabInfoMapEmpty()) {
                userProfileList.remove(profile);
            }
        }
    }

    private void setBook(Book.BookType bookType, Book book, boolean hasWrite, boolean needLock) throws Exception {
        logger.log(Level.INFO, "writeLock : locking : book : {0} of booktype {1}", new Object[]{getResourceKey(), bookType});
        writeLock.lock();
        try {
            // The executor is paused before the books map is touched, so no action runs against a
            // book that is being replaced. The finally block resumes it.
            if (executor != null && !executor.isPaused()) {
                executor.pause();
            }
            // Null when no book of this type has been set or created yet; in that case there is
            // nothing to wait for.
            Book oldBook = books.get(bookType);
            // wait for the current book to become ready before replacing it
            if (!needLock && oldBook != null && !oldBook.isReadyToRender()) {
                // Waits only when the caller passed needLock false and the old book is not yet
                // ready to render. The wait ends on notify or after 12000 ms, and the replacement
                // goes ahead in either case.
                synchronized (oldBook) {
                    try {
                        // Object.wait releases oldBook's monitor while waiting, which is why it
                        // must be called inside the synchronized block.
                        oldBook.wait(12000L);
                    } catch (InterruptedException e) {
                        logger.log(Level.WARNING, "ERROR RESOURCE_ID: " + getResourceKey() + " Error in setBook() " + bookType + " method", e);
                    }
                }
            }
            // With hasWrite set, cleanUp runs before the new book is stored. If cleanUp is
            // interrupted, the catch below returns without storing the book. Any other exception
            // from it propagates after the finally block has run.
            if (hasWrite) {
                cleanUp();
            }
            // Replaces any previous book of this type; the old object is no longer reachable
            // through books.
            books.put(bookType, book);
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "ERROR RESOURCE_ID: {0} >>> InterruptedException in setBook method of booktype {1}.", new Object[]{getResourceKey(), bookType});
            logger.log(Level.WARNING, "ERROR RESOURCE_ID: " + getResourceKey() + " InterruptedException in setBook() method.", e);
            return;
        } finally {
            // Unlocking in finally keeps writeLock from staying held when cleanUp or the wait
            // throws.
            if (executor != null && executor.isPaused()) {
                executor.resume();
            }
            writeLock.unlock();
            logger.log(Level.INFO, "writeLock : Unlocking : book :{0} of booktype {1}", new Object[]{getResourceKey(), bookType});
        }
    }

    private void setIsNewDoc(boolean isNewDoc) {
        this.isNewDoc = isNewDoc;
    }

    public void addExecutedAction(JSONObject action) {
    }

    public void addMutedActionToQueue(JSONObject action) throws Exception {
    }

    public void addToVersionBooksMap(String versionNumber) throws Exception {
        // Only a version not already present is loaded, so repeated calls for the same version do
        // nothing.
        if (!versionBooksMap.containsKey(versionNumber)) {
            if (versionBooksMap.size() >= 3) {
                logger.log(Level.INFO, "version workbook hashtable size before remove :: {0}", versionBooksMap.size());
                // Evicts whichever key the Hashtable enumeration yields first. Hashtable order
                // follows hashing, not insertion, so the evicted version is not necessarily the
                // oldest.
                versionBooksMap.remove(versionBooksMap.keys().nextElement());
                logger.log(Level.INFO, "version workbook hashtable size after remove :: {0}", versionBooksMap.size());
            }
            // On a read-only container the eviction above still happens, but nothing is added.
            if (!isReadOnly()) {
                Map<Book.BookType, Book> versionBooks = new HashMap<Book.BookType, Book>();
                // getBook's result does not depend on the version number, so these entries hold
                // the same book objects as the current books map.
                versionBooks.put(Book.BookType.WORKBOOK, getWorkbook(versionNumber));
                versionBooks.put(Book.BookType.IMAGEBOOK, getImageBook(versionNumber));
                versionBooksMap.put(versionNumber, versionBooks);
            }
        }
    }

    public void addUserProfile(UserProfile profile) {
        // Profiles are unique by ZUserId: a profile whose id already has an entry, or whose id is
        // null, is not added.
        if (profile.getZUserId() != null && getUserProfile(profile.getZUserId()) == null) {
            userProfileList.add(profile);
        }
    }

    /**
     * Adding an author who is already present leaves the set unchanged and keeps the author's
     * first position.
     */
    public void addVersionAuthor(String author) {
        versionAuthorsList.add(author);
    }

    public void changeIsNewDocStatus() {
    }

    public void cleanUp() throws Exception {
        UserProfile[] profiles = userProfileList.toArray(new UserProfile[0]);
        for (UserProfile profile : profiles) {
            for (String rawSessionId : profile.getWmsRawSessionIds()) {
            }
        }
    }

    public void clearAuditTrailActionList() {
        // Setting the list to null after clearing it makes getAuditTrailActionList return null
        // until something assigns a new list.
        if (auditTrailActionList != null) {
            auditTrailActionList.clear();
            auditTrailActionList = null;
        }
    }

    public ImageBook cloneImages(ImageBook imagebook) {

        logger.log(Level.INFO, "Calling imageBook clone from WorkbookCloneExecutor thread for document >>> RESOURCE_ID: {0}", new Object[] { getResourceKey() });
        
        long startTime=System.currentTimeMillis();
        // The clone is timed so the log line below can report how many milliseconds it took for
        // this resource.
        ImageBook clone = imagebook.clone();
        long endTime=System.currentTimeMillis();
        logger.log(Level.INFO, "Total Time Taken to Clone ===>{0}ms.....{1}", new Object[] {(endTime-startTime),getResourceKey() });
        return clone;      
    }
            
    private void addUserToCollaboration(UserProfile user, String syncSession, String webSession) throws Exception {    
    }

    private boolean checkAndCreateSavingState() {
        return true;
    }

    public Workbook cloneWorkbook(Workbook wb) throws Exception {

        logger.log(Level.INFO, "Calling workbook clone from WorkbookCloneExecutor thread for document >>> RESOURCE_ID: {0}", new Object[] { getResourceKey() });
        long startTime = System.currentTimeMillis();
        // Times the workbook clone in the same way as cloneImages.
        Workbook clone = wb.clone();
        long endTime = System.currentTimeMillis();
        logger.log(Level.INFO, "Total Time Taken to Clone ===>{0}ms.....{1}", new Object[] {(endTime-startTime),getResourceKey() });
        return clone;
    }

    public void deleteFile(Long resource, ZSStore.FileName name, ZSStore.FileExtn ext, String extra) throws Exception {
    }

    public void deleteFile(Long[] resources, ZSStore.FileName name, ZSStore.FileExtn ext) throws Exception {
    }

    public void deleteFromDocumentSheetsTable(String sheetName) {
        // Removes every id whose name equals sheetName, so a name held by several ids is removed
        // from all of them.
        for (Map.Entry<Long, String> entry : documentSheetsTable.entrySet()) {
            if (entry.getValue().equals(sheetName)) {
                documentSheetsTable.remove(entry.getKey());
            }
        }
    }

    public void finishWrite(Map resource) throws Exception {
        ZSStore.finishWrite(resource);
    }

    public int getActionId() {
        return actionId;
    }

    public BlockingQueue<JSONObject> getActionQueue() {
        return actionQueue;
    }

    public List getAuditTrailActionList() {
        return auditTrailActionList;
    }

    public List<String> getAuthorsList() {
        List<String> authorsList = new ArrayList<String>();

        return authorsList;
    }

    public String getBasePath() {
        StringBuilder basePath = new StringBuilder();
        // An apiKeyId of "k1" yields "/k1"; with no apiKeyId the base path is the empty string.
        if (apiKeyId != null) {
            basePath.append("/").append(apiKeyId);
        }
        return basePath.toString();
    }

    public Book getBook(Book.BookType bookType, String versionNumber, boolean retainHistory) throws Exception {
 
    	 Book book = null;
    	 
    	 if (null==versionNumber || !(versionNumber.isEmpty())) {
    	 }
         
		logger.log(Level.INFO, "readLock : locking : getBook :{0} of booktype {1}", new Object[]{getResourceKey(),bookType});
         
  		 // Takes writeLock, the same lock setBook and save use, so creating a book cannot
  		 // interleave with a swap or a save.
  		 writeLock.lock();
  		 try {
    		 // An existing book is returned at once. The return inside try still runs the finally
    		 // block, so the lock is released on this path too.
    		 book = books.get(bookType);
    		 if (book!=null) {
    			 return  (Book) book;
    			 
			}
    	
    		 // versionNumber and retainHistory do not affect which book is returned; a missing
    		 // book is created empty.
    		 switch (bookType) {
    		 	
    		 case WORKBOOK:{
    			 	
    		 		// The new Workbook receives SheetList through setSheetKeyMap before it is
    		 		// stored, so sheet keys are known from the start.
    		 		book = (Workbook) new Workbook();
                     ((Workbook) book).setSheetKeyMap(getSheetList());
                     books.put(bookType, book);
                     break;
    			 
    		 	}
    		 case IMAGEBOOK :{
    			 
    	
    			 	 book = (ImageBook) new ImageBook();
                     books.put(bookType, book);
                     break;
    			 
    		 }
    		 // Any other book type is only logged. Nothing is stored, and null is returned.
    		 default:
                 logger.log(Level.INFO, "Booktype {0} is not yet supported in getBook.", bookType);
                 
             }
    		 
    	 }catch (Exception e) {
              logger.log(Level.WARNING, "ERROR RESOURCE_ID: {0} >>> Error in creating book object of type {1}.", new Object[]{getResourceKey(), bookType});
              logger.log(Level.WARNING, "ERROR RESOURCE_ID: " + getResourceKey() + " Error in creating book object : ", e);
              // Failures are logged and rethrown after the lock is released in finally, so callers
              // still see the exception.
              throw e;
        } finally {
            writeLock.unlock();
            logger.log(Level.INFO, "readLock : Unlocking : getBook :{0} of booktype {1}", new Object[]{getResourceKey(), bookType});
        }

        return book;
    }

   
    public Map getBooks() {
        return books;
    }

    public ImageBook getCachedImageBook() {
        // Null when nothing was cached, when clearCachedBooks ran, or when the collector cleared
        // the soft reference under memory pressure.
        if (cachedBooks != null && cachedBooks.get() != null) {
            return (ImageBook) cachedBooks.get().get(Book.BookType.IMAGEBOOK);
        }
        return null;
    }

    public String getCachedVersion() {
        return cachedVersionNumber;
    }

    public Workbook getCachedWorkbook() {
        if (cachedBooks != null && cachedBooks.get() != null) {
            return (Workbook) cachedBooks.get().get(Book.BookType.WORKBOOK);
        }
        return null;
    }

    public String getCollabId() {
        return collabId;
    }

    public String getCreatorEmailId() {
        return creatorEmailId;
    }

    public String getCreatorFullName() {
        return creatorFullName;
    }

    public String getCreatorZUID() {
        return creatorZUID;
    }

    public String getCurrCursorPosSheetCodeName() {
        return currCursorPosSheetCodeName;
    }

    public String getDirPath() {
        // The remote id takes precedence. For example, apiKeyId "k1" with remoteBookId "r9" gives
        // "/k1/r9", while no apiKeyId and docId "42" give "/42".
        String docId = this.remoteBookId;
        if (docId == null) {
            docId = this.docId;
        }
        return getBasePath() + "/" + docId;

    }

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public String getDocOwner() {
        return docOwner;
    }

    public String getDocOwnerFullName() {
        return docOwnerFullName;
    }

    public String getDocOwnerId() {
        return docOwnerId;
    }

    public String getDocOwnerZUID() {
        return docOwnerZUID;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public String getDocsSpaceId() {
        return docsSpaceId;
    }

    public String getDocumentNewName() {
        return newDocumentName;
    }
    
    public int getExecutedActionId(){
        return xActionId;
    }

    public Long getFeedUpdateTimeStamp(String module) {
        Long lastUpdateTime = null;
        // Yields null for a module that was never stamped.
        if(feedUpdateTimeStamp.containsKey(module)) {
            lastUpdateTime = feedUpdateTimeStamp.get(module);
        }
        return lastUpdateTime;
    }

    public String getFileUri() {
        return uri;
    }

    /**
     * @return the focusObject
     */
    public FocusObject getFocusObject() {
        return focusObject;
    }

    public String getFolderPath() {
        return folderPath;
    }


    public boolean getHighlightInvalidCell() {
        return highlightInvalidCell > 0;
       
    }

    public ImageBook getImageBook(String requestedVersionNumber) throws Exception {       
       return (ImageBook) getBook(Book.BookType.IMAGEBOOK, requestedVersionNumber, true);
    }

    /**
     * Reads the map directly, with no lock and no lazy creation, so it returns null when no image
     * book exists yet.
     */
    public ImageBook getImageBookForSave() {
        return (ImageBook) books.get(Book.BookType.IMAGEBOOK);
    }

    /**
     * @return the integrationMetaData
     */
    public String getIntegrationMetaData() {
        return integrationMetaData;
    }

    public Long getLastAccessTimeStamp() {
        return lastAccessTimeStamp;
    }

    public String getLastActionPerformer() {
        return lastActionPerformer;
    }

    public String getLastActionPerformerZUID() {
        return lastActionPerformerZUID;
    }

    public Long getLastSavedTimeStamp() {
        return lastSavedTimeStamp;
    }

    public String getLastVersionNo() {
        // Tries initialization first; lastVersionNo is otherwise set only through
        // setLastVersionNo.
        initializeLastVersionNo();
        return lastVersionNo;
    }

    public int getLastVersionedActionId() {
        return lastVersionedActionId;
    }

   
    public ContainerListener getListener(int id) {
        if (listenerList != null) {
            // Returns the first listener with a matching id, or null when none matches or none
            // were ever registered.
            for (ContainerListener listener : listenerList) {
                if (listener.getId() == id) {
                    return listener;
                }
            }
        }
        return null;
    }

    public MacroInterface getMacroInterface() {
        return macroInterface;
    }

    public Parser getParser() {
        return parser;
    }

    public int getPublicStartAid() {
        return publicStartAid;
    }

    public String getPushFormat() {
        return pushFormat;
    }

    public InputStream getReadStream(Long resource, ZSStore.FileName name, ZSStore.FileExtn ext, String extra) throws Exception {
        // The resource argument is not passed on; the file is located by this container's space,
        // its docId parsed as a Long (which throws NumberFormatException for a non-numeric id) and
        // resourceId.
        return ZSStore.getReadStream(getSpace(), Long.valueOf(docId), resourceId, name, ext, extra);
    }

    public InputStream getReadStream(Store store, Long resource, ZSStore.FileName name, ZSStore.FileExtn ext, String extra) throws Exception {
        // Uses the given store and resourceId directly, without the owner space or docId.
        return ZSStore.getReadStream(store, resourceId, name, ext, extra);
    }

    public boolean getRemoteAutoSaveMode() {
        return remoteAutoSaveMode;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceKey() {
        // Remote containers are identified by remoteBookId and others by resourceId; every log
        // line in this class uses this key.
        return (isRemoteMode()) ? remoteBookId : resourceId;
    }

    public Map<String, String> getSheetList() {
        return SheetList;
    }

    public String getSheetNameFromId(long sheetId) {
        // Returns null for an id that is not in the table.
        if (documentSheetsTable.containsKey(sheetId)) {
            return documentSheetsTable.get(sheetId);
        }
        return documentSheetsTable.get(sheetId);
    }

    public Map getSourceBooksForPaste(String fromDoc, String toDoc, int fromLastExecutedAid) throws Exception { 

        SrcBooksCached srcBooksCached = srcBooksCachedRef.get();
        if(srcBooksCached!=null && toDoc.equals(srcBooksCached.getDocId()) && fromLastExecutedAid==srcBooksCached.getLastExecutedActionID()) {
            return srcBooksCached.getBooks();
        }
        return null;  
    }
   
    public String getSrcfilePath() {
        return filePath;
    }

    public long getThumbnailCreatedTime() {
        return thumbnailCreatedTime;
    }

    public String getTmpContainerIdentity() {
        return tmpContainerIdentity;
    }

    public List<String> getTransientVersionAuthorsList() {
        return transientVersionAuthorsList;
    }

    public String getUserPresenceColor(List<String> usersList, String userIdToSearch) {
        // Wraps the list position around the palette: with 5 colors, position 6 gives 6 % 5 = 1,
        // the second color. A missing user gives indexOf -1, and -1 % 5 is -1 in Java, so the
        // check below returns null.
        int index = usersList.indexOf(userIdToSearch) % (Constants.USERPRESENCE_COLORS.length);
        if(index!=-1) {
            return Constants.USERPRESENCE_COLORS[index];
        }
        return null;
    }

    public UserProfile getUserProfile(String userId) {
        UserProfile profile = null;

       // Iterates over an array snapshot, so a profile added or removed meanwhile does not disturb
       // the loop. Null entries and profiles without an id are skipped, and the first match wins.
       for(UserProfile up : userProfileList.toArray(new UserProfile[0])) {
           if(up!=null) {
                if (up.getZUserId() != null && up.getZUserId().equals(userId)) {
                    profile = up;
                    break;
                }
           }
       }
        return profile;
    }

    public static JSONObject getUserProfile() {
        // A fresh, empty JSONObject on every call; it reads no container state.
        return new JSONObject();
    }

    public List<UserProfile> getUserProfileList() {
        return userProfileList;
    }

    public int getValue() {
        return value;
    }

    public Set<String> getVersionAuthorsList() {
        return versionAuthorsList;
    }

    public Workbook getWorkbook(String versionNumber) throws Exception {
        // Delegates with retainHistory false.
        return getWorkbook(versionNumber, false);
    }

    public Workbook getWorkbook(String versionNumber, boolean retainHistory) throws Exception {
        return (Workbook) getBook(Book.BookType.WORKBOOK, versionNumber, retainHistory);
    }

    public Workbook getWorkbookForSave() {
        // Like getImageBookForSave: no lock and no creation, so the result is null when no
        // workbook exists.
        return (Workbook) books.get(Book.BookType.WORKBOOK);
    }

    public Map getWriteInfo(Long resource, ZSStore.FileName name, ZSStore.FileExtn ext, String extra) throws Exception {
        // Resolves the target the same way getReadStream does, from the owner space, the numeric
        // docId and resourceId.
        return ZSStore.getWriteInfo(getSpace(), Long.valueOf(docId), resourceId, name, ext, extra);
    }

    public boolean hasWorkbook(String versionNumber) {
        
        // A null version asks about the current workbook. Any other version counts only if
        // addToVersionBooksMap stored it.
        if (versionNumber == null) {
            return (books.get(Book.BookType.WORKBOOK) != null);
        } else {
            if (versionBooksMap.containsKey(versionNumber)) {
                return true;
            }
        }
        return false;
    }

    public void initializeLastVersionNo() {
        try {
            // Work is attempted only when no version number is known, no cached version exists and
            // the container is writable. Failures are logged at INFO and not thrown.
            if (lastVersionNo == null && getCachedVersion()==null && !isReadOnly()) {                
                if(isRemoteMode())
                {
                }
                else
                {                    
                }
            }
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception while initializing lastversionNO; RESOURCE_ID: " + getResourceKey(), e);
        }
    }

    public boolean isBooksCached() {
        
        // True only while the soft reference set by setBooksCache still holds its map.
        if (cachedBooks != null && cachedBooks.get() != null) {
            return true;
        }
 
        return false;
    }

    public boolean isChatSaveRequired() {
        boolean b = false;
        return b;
    }

    public boolean isExecuting() {
        return isExecuting.get();
    }

    public boolean isFileExist(Long resource, ZSStore.FileName name, ZSStore.FileExtn ext) throws Exception {
        // Passes this container and the resource id to ZSStore, together with the owner space and
        // the numeric docId.
        return ZSStore.isFileExist(this, getSpace(), Long.valueOf(docId), resource, name, ext);
    }

    public boolean isGdriveDoc() {
        return isGdriveDoc;
    }

    public boolean isIsMinorVersion() {
        return isMinorVersion;
    }

    public boolean isJustCreated() {
        return isJustCreated;
    }

    public boolean isNewDoc() {
        return isNewDoc;
    }

    public boolean isPurged() {
        // A negative delTime means purged and a positive one means trashed; null or "0" means
        // neither. For example, "-5" is purged and "1700" is trashed. A non-numeric value throws
        // NumberFormatException.
        return ((delTime != null) && (Long.parseLong(delTime) < 0));
    }
     
    public boolean isReadOnly() {
        return isReadOnly;
    }

    public boolean isRemoteMode() {
        // Any non-null remoteBookId puts the container in remote mode, which also changes
        // getResourceKey and getDirPath.
        return (remoteBookId != null);
    }

    public boolean isSaving() {
        
        boolean b = true;
        
        return b;
    }

    public boolean isShowFormulas() {
        return showFormulas;
    }

    public boolean isTransient() {
        return isTransient;
    }

    public boolean isTrashed() {
        return ((delTime != null) && (Long.parseLong(delTime) > 0));
    }

    public void migrateToDFS() throws Exception {
        
    }

    public void registerListener(ContainerListener listener) {
        // The list is created on first registration. The same listener can be added twice, and
        // removeListener then removes one occurrence per call.
        if (listenerList == null) {
            listenerList = new ArrayList<>();
        }
        listenerList.add(listener);
    }

    public void registerToCollaboration(UserProfile user, String collaborationId, String webSession, String syncSession, TabInfo.TabType tabtype) throws Exception {
        
        // The tab is recorded on the profile before the user is joined to the collaboration. The
        // profile is not added to userProfileList here.
        user.addNewTabInfo(collaborationId, webSession, tabtype);
        addUserToCollaboration(user, syncSession, webSession);
    }
    
	public void removeAllVersionBooks() {
        versionBooksMap.clear();

	}

    public void removeListener(ContainerListener listener) {
        if (listener != null && listenerList != null) {
            listenerList.remove(listener);
        }
    }

    public boolean removeUserProfile(String userId, String tabId) {
        // Only closes the tab and returns its result; the profile stays in the list even with no
        // tabs left. Returns false for an unknown user.
        UserProfile profile = getUserProfile(userId);
        return removeUserProfile1(profile, tabId);
    }

    public void removeUserProfile(UserProfile profile) {
        // profile must not be null. All of its tabs for this resource are closed before it leaves
        // the list.
        profile.closeAllTabs(getResourceKey());
        userProfileList.remove(profile);
    }

    public boolean removeVersionBooks(String versionNumber) {
        // Checked first because Hashtable.remove throws NullPointerException for a null key.
        if (versionNumber == null) {
            return false;
        }
        return versionBooksMap.remove(versionNumber) != null;
    }

    public boolean rename(String docName) {
        this.newDocumentName = docName;
        // newDocumentName is recorded before the rename is attempted, so it keeps the new name
        // even when renameTo fails.
        File file2 = new File(filePath);
        File tempFile = new File(folderPath + File.separator + docName + "." + extn);
        // File.renameTo reports failure by returning false, not by throwing, and that result is
        // returned as is.
        if (file2.renameTo(tempFile)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This will set a new Workbook for WorkbookContainer replacing the old one.
     */
    public Workbook resetWorkbook() throws Exception {
        Workbook wb = new Workbook();
        // hasWrite false skips cleanUp, and needLock true skips waiting for the old workbook to
        // become ready.
        setWorkbook(wb, false, true);
        return wb;
       
        
    }

    public void rollbackAction(JSONObject action, String userId, boolean isUndo) {
    }

    public boolean save(String saveReason, String userId, boolean isAutoSave) {
        // Saves this container itself, since saveOnNewContainer is false.
        return save(saveReason, userId, isAutoSave, false);
    }

    public boolean save(String saveReason, String userId, boolean isAutoSave, boolean saveOnNewContainer) {
        // A read-only container never saves and always returns false.
        if (isReadOnly()) {
            logger.log(Level.INFO, "RESOURCE_ID: {0} Document not saved since it is a readonly container. This save call is rejected.", getResourceKey());
            return false;
        }
        long startTime = System.currentTimeMillis();
        // tryLock does not block: if another thread holds writeLock through getBook, setBook or
        // another save, this call logs and returns false at once.
        if (writeLock.tryLock()) {
            try {
                logger.log(Level.INFO, "writeLock : locking : save : {0}", getResourceKey());
                // Snapshot of the authors for this version, taken under the lock so additions made
                // while the save runs go to the next version.
                transientVersionAuthorsList = new ArrayList<>(getVersionAuthorsList());
                if (transientVersionAuthorsList.size() > 20) {
                    // Keeps the first 20 authors in insertion order; for example, 25 authors leave
                    // positions 0 to 19.
                    transientVersionAuthorsList = transientVersionAuthorsList.subList(0, 20);
                }
                // The set is emptied before the save is attempted, whatever its result.
                versionAuthorsList.clear();
                WorkbookContainer container;
                // A copy of this container, with its books cloned, is saved when the global switch and the
                // caller both ask for it, and the document is neither remote nor new. Otherwise
                // this container itself is saved.
                if (EngineConstants.SAVE_ON_NEWCONTAINER && saveOnNewContainer && !isRemoteMode() && !isNewDoc()) {
                    long containerStartTime = System.currentTimeMillis();
                    // The copy has its own cloned books and its own lock, so the save works on a
                    // stable copy.
                    container = new WorkbookContainer(this);
                    // Makes sure the copy has a workbook: it returns the cloned one, or creates an
                    // empty one if this container had none.
                    container.getWorkbook(null);
                    long containerEndTime = System.currentTimeMillis();
                    logger.log(Level.INFO, "{0} : Time taken to create new container for save >>> {1}", new Object[]{getResourceKey(), (containerEndTime - containerStartTime)});
                } else {
                    container = this;
                }
                // The result of saveDocument is returned; an exception leads to the logging below
                // and a false result.
                return EngineUtils1.saveDocument(container);
            } catch (Exception e) {
                String message = e.getMessage();
                "Error.SizeExceed.Document.Save".equals(message);
                logger.log(Level.INFO, "[ZS_ERROR_BANNER][WORKBOOK_CONTAINER][{0}][RID:{1}]", new Object[]{message, getResourceKey()});
                if (getUserProfileList().size() > 0) {
                    getUserProfileList().get(0).getUserName();
                }
                logger.log(Level.WARNING, "ERROR RESOURCE_ID: {0} :: USERID : {1} >>> Error on save document.", new Object[]{getResourceKey(), userId});
                logger.log(Level.WARNING, "ERROR RESOURCE_ID: " + getResourceKey() + " Error on save document : ", e);
            } finally {
                if (EngineConstants.IS_LOGGER_ENABLED) {
                    long endTime = System.currentTimeMillis();
                    logger.log(Level.INFO, "[SAVE] TIME TAKEN : {0} :: RESOURCE_ID : {1} :: RID : {2}", new Object[]{(endTime - startTime), getResourceKey(), getResourceId()});
                }
                // Unlocking here pairs only with the successful tryLock above; the busy-lock path
                // never reaches it.
                writeLock.unlock();
                logger.log(Level.INFO, "writeLock : Unlocking : save : {0}", getResourceKey());
            }
        } else {
            logger.log(Level.INFO, "writeLock: held by other thread : so not saving : {0}", getResourceKey());
        }
        return false;
    }

  
    public void saveXLSX(HashMap<String, OutputStream> map) {
        // Nothing is written unless the map carries a stream under the key "OS".
        if (map.containsKey("OS")) {
            OutputStream outputStream = map.get("OS");
            // Closing the ZipOutputStream at the end of the try block also closes the caller's
            // OutputStream. IOExceptions are logged, not thrown.
            try (ZipOutputStream zos = new ZipOutputStream(outputStream)) {
                new WorkbookToXML(zos, getWorkbookForSave()).write();
            } catch (IOException ioe) {
                logger.log(Level.WARNING, "ERROR RESOURCE_ID: " + getResourceKey() + " Error on writing xlsx : ", ioe);
            }
        }
    }

    public void setBooks(Book.BookType booktype, Workbook wb) {
        // Writes straight into books, without writeLock or pausing the executor as setBook does.
        this.books.put(booktype, wb);
    }
    
    public void setBooksCache(Map bookCache, String _versionNumber) {

        // The map is held only softly, so the collector may drop it while cachedVersionNumber
        // still names its version; getCachedWorkbook then returns null.
        cachedBooks = new SoftReference<Map<Book.BookType,Book>>(bookCache);
        cachedVersionNumber = _versionNumber; 
    }

   
    public void setCurrCursorPosSheetCodeName(String currCursorPosSheetCodeName) {
        this.currCursorPosSheetCodeName = currCursorPosSheetCodeName;
    }

    public void setDelTime(String delTime) {
        this.delTime = delTime;
    }

    public void setFeedUpdateTimeStamp(String module) {
        long currentTimestamp = System.currentTimeMillis();
        // Overwrites any earlier stamp for the same module with the current time.
        feedUpdateTimeStamp.put(module, currentTimestamp);
        
        for(Map.Entry<String, Long> entry : feedUpdateTimeStamp.entrySet()) {
            String key = entry.getKey();
            long timeStamp = entry.getValue();
            long minutes = (currentTimestamp - timeStamp) / 60000;
        }
    }
            
    public void setFocusObject(FocusObject focusObject) {
        this.focusObject = focusObject;
    }

    public void setHighlightInvalidCell(boolean bln) {
		// Example: two true calls then one false call leave the counter at 1, so
		// getHighlightInvalidCell still returns true.
		if (bln) highlightInvalidCell += 1;
        else if(highlightInvalidCell > 0) highlightInvalidCell -= 1;
		
	}
    
    public void setImageBook(ImageBook image) throws Exception {
        // needLock true means the old image book is replaced without waiting for it to become
        // ready.
        this.setBook(Book.BookType.IMAGEBOOK, image, false, true);
        // The image book is flagged as changed only after the swap; if setBook throws, the flag is
        // not set.
        image.setIsImagesChanged(true);
        
    }

    /**
     * @param integrationMetaData the integrationMetaData to set
     */
    public void setIntegrationMetaData(String integrationMetaData) {
        this.integrationMetaData = integrationMetaData;
    }

    public void setIsExecuting(boolean value) {
        // The end state is value in every sequential case: when the flag already equals value the
        // compare-and-set fails and leaves it unchanged. For example, false with set(true) runs
        // CAS(false, true) and succeeds.
        isExecuting.compareAndSet(!value, value);
    }

    public void setIsJustCreated(boolean isJustCreated) {
        this.isJustCreated = isJustCreated;
    }

    public void setIsMinorVersion(boolean isMinorVersion) {
        this.isMinorVersion = isMinorVersion;
    }

    public void setLastAccessTimeStamp(Long lastAccessTimeStamp) {
        this.lastAccessTimeStamp = lastAccessTimeStamp;
    }

    public void setLastSavedTimeStamp(Long lastSavedTimeStamp) {
        this.lastSavedTimeStamp = lastSavedTimeStamp;
    }

    public void setLastVersionNo(String lastVersionNo) {
        this.lastVersionNo = lastVersionNo;
    }

    public void setLastVersionedActionId(int lastVersionedActionId) {
        this.lastVersionedActionId = lastVersionedActionId;
    }
    
    public void setMacroInterface(MacroInterface macroInterface){
        this.macroInterface = macroInterface;
    }

    public void setPublicStartAid(int publicStartAid) {
        this.publicStartAid = publicStartAid;
    }
    
    public void setRemoteAutoSaveMode(boolean mode) {
        this.remoteAutoSaveMode = mode;
    }

    public void setSheetList(String sheet, String sheetKey) throws Exception {
        // The key is sheetKey and the value is sheet, the reverse of the parameter order. A second
        // call with the same key replaces the name.
        SheetList.put(sheetKey, sheet);
    }
    
    public void setSourceBooksForPaste(String srcId,int actionId){
        // Wraps the live books map rather than a snapshot, so later changes to books are visible
        // through the cached entry. The soft reference may be dropped under memory pressure.
        srcBooksCachedRef = new SoftReference<SrcBooksCached>(new SrcBooksCached(srcId,actionId,books));
    }

    public void setTempActionsResId(Long tempActionsResId) {
        this.tempActionsResId = tempActionsResId;
    }
    
    public void setThumbnailCreatedTime(long time) {
        thumbnailCreatedTime = time;
    }

    public void setTmpContainerIdentity(String tmpContainerIdentity) {
        this.tmpContainerIdentity = tmpContainerIdentity;
    }

    public void setTransient(boolean isTransient) {
        this.isTransient = isTransient;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setWorkbook(Workbook wb, boolean hasWrite, boolean needLock) throws Exception {        
        setBook(Book.BookType.WORKBOOK, wb, hasWrite, needLock);
    }

    public void setXAndActionId(int actionId){
        // Both the action id and the executed action id are set to the same number.
        this.actionId = actionId;
        this.xActionId = actionId;
    }

    public void syncAllUserProfileSessions() {
    }

    /**
     * Updating sheetsTable whenever sheet name changes
     *
     * @param oldName
     * @param newName
     */
    @TargetApi(24)
    public void updateDocumentSheetsTable(String oldName, String newName) {
        // Renames every id that carries oldName. Map.replace is a default method added in API
        // level 24, which is why the method is marked @TargetApi(24).
        for (Map.Entry<Long, String> entry : documentSheetsTable.entrySet()) {
            if (entry.getValue().equals(oldName)) {
                documentSheetsTable.replace(entry.getKey(), newName);
            }
        }

    }    

    public void updateOrderedAuthorsList(String author) {
    }

    public class SrcBooksCached {
        /**
         * An inner, non-static class, so each instance also keeps a reference to its enclosing
         * container. getSourceBooksForPaste compares this id and the action id below to decide
         * whether the cached books can be reused.
         */
        private final String docId;
        private final int lastExecutedActionID;
        private final Map<Book.BookType, Book> books;

        public SrcBooksCached(String docId, int lastExecutedActionID, Map books) {
            this.docId = docId;
            this.lastExecutedActionID = lastExecutedActionID;
            this.books = books;
        }

        public Map getBooks() {
            return books;
        }

        public String getDocId() {
            return docId;
        }

        public int getLastExecutedActionID() {
            return lastExecutedActionID;
        }
    }

    public enum LocaleAdapter {
        NL("nl"),
        CZ("cs"),
        CH("fr");

        private final String language;

        LocaleAdapter(String language) {
            this.language = language;
        }

        /**
         * Returns the constant's own name; for example, CZ gives "CZ" while its language is "cs".
         */
        public String getCountry() {
            return name();
        }

        public String getLanguage() {
            return language;
        }
    }

    public static class ContainerEntity {
        /**
         * A plain holder read by copyContainerEntity. showFormulas starts as true, and all other
         * fields start as null, false or 0 until set. docType "201" and "103" select the
         * new-document and Gdrive paths there.
         */
        public String apiKeyId;
        public String collabId;
        public String creatorZuid;
        public String delTime;
        public String docOwner;
        public String docType;
        public String docUrl;
        public String docsSpaceId;
        public String documentId;
        public String documentName;
        public String handBackId;
        public String integrationMetaData;
        public boolean isReadOnly;
        public long lastSavedTime;
        public String pushFormat;
        public boolean remoteAutoSaveMode;
        public String remoteBookId;
        public String resourceId;
        public String rmUserDocId;
        public boolean showFormulas = true;
    }
}
