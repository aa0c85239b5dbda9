/*
 * Loads a spreadsheet file kept on the device, read from a content URI or from a folder path, into
 * the app's workbook model and reports progress to one subscriber. create() stores the resource
 * and subscribe() stores the subscriber and starts loading. Loading runs in a main-thread
 * coroutine that switches to the IO dispatcher, picks an ODS, XLSX or CSV/TSV parser by extension
 * and hands it the LoadingListener. The listener's initWorkbook sets up, registers and fills the
 * workbook from the first response, insertSheet parses later responses into it, and onComplete
 * ends the load. Progress and errors are written into one shared result object whose code the
 * subscriber reads.
 */
package com.zoho.sheet.android.offline.service

import android.content.Context
import android.net.Uri

import com.adventnet.zoho.websheet.Preprocessor
import com.adventnet.zoho.websheet.callback.LoadingListener
import com.adventnet.zoho.websheet.model.Workbook
import com.adventnet.zoho.websheet.model.WorkbookContainer
import com.adventnet.zoho.websheet.model.parser.CSVTSVParser
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils
import com.adventnet.zoho.websheet.model.util.ZSStore
import com.adventnet.zoho.websheet.parser.ODSParserHelper
import com.adventnet.zoho.websheet.parser.XLSXParserHelper
import com.zoho.sheet.android.data.Container
import com.zoho.sheet.android.data.parser.WorkbookData
import com.zoho.sheet.android.model.OfflineWorkbookImpl
import com.zoho.sheet.android.offline.data.ZSheetOfflineContainer
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.data.ZSheetContainer
import com.zoho.sheet.android.reader.model.ModelState
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger

import java.io.File
import java.io.InputStream
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import kotlin.jvm.JvmField

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Acts as both the service and its own builder, so create() must run before subscribe().
 * subscribe() starts loading at once and reads the lateinit resource.
 */
class LoadRemoteWorkbookOfflineService @Inject constructor() : AbstractBaseService<LoadRemoteWorkbookOfflineService.LoadRemoteWorkbookOfflineSubscription>(),
    BaseService<LoadRemoteWorkbookOfflineService.RemoteWorkbookOfflineServiceResource> {

    /**
     * Injected context used only for contentResolver when the input stream is opened. The online
     * check and the engine setup use serviceResource.context() instead.
     */
    @Inject
    lateinit var context: Context

    @Named("rid")
    @Inject
    lateinit var resourceId: StringBuffer
    /**
     * Set by create(). Reading it before that throws, which is why create() has to come before
     * subscribe().
     */
    lateinit var serviceResource: RemoteWorkbookOfflineServiceResource

    /**
     * One instance is changed in place and handed to the subscriber each time, so a subscriber
     * sees whatever code was written last.
     */
    var serviceResult: RemoteWorkbookOfflineServiceResult = RemoteWorkbookOfflineServiceResult()

    private var analytics: HashMap<String,String>? = null

    /**
     * Lazy, so the scope is only built on the first load. Its Main dispatcher means openRemoteBook
     * must switch to IO before doing file work.
     */
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.Main) }


    /**
     * Carries the outcome. serviceResultCode is 1 when the first response parsed (sent through
     * onNext), 200 when loading finished, -2 when model parsing left an exception (copied into
     * exception), and -1 for any other failure. containsOLE records the flag read in initWorkbook.
     */
    class RemoteWorkbookOfflineServiceResult : AbstractBaseService.ServiceResult() {
        var containsOLE: Boolean = false
        @JvmField
        var onError: String? = null
        var serviceResultCode: Int = 0
        override fun getResultCode(): Int {
            return serviceResultCode
        }
        @JvmField
        var exception: Exception? =null
    }

    /**
     * This is a getter, so each read builds a new listener object. parseWorkbook reads it once and
     * passes the same instance to the parser or, on the CSV path, calls it directly.
     */
    private val loadingListener: LoadingListener
        get() = object : LoadingListener {
            fun error() {
                analytics = HashMap()
                analytics?.put("Error on generating response : ", "This should not happen ${serviceResource.extn()}")
                ZSLogger.LOGD("OFFLINE", "OpenDocumentAction callback onerror ")
                serviceResult.serviceResultCode = -1
                getSubscriber()?.onComplete(serviceResult)
            }

            override fun initWorkbook(
                wb: Workbook,
                rid: String,
                name: String,
                path: String,
                extn: String,
                result: String
            ): Boolean {
                ZSLogger.LOGD(
                    "OFFLINE",
                    "OpenDocumentAction callback initWorkbook $rid $result"
                )
                analytics = HashMap()
                try {
                    val root = JSONObject(result)
                    // The OLE check only runs when the response has key "23" holding an object
                    // keyed by rid. A missing rid entry or malformed JSON throws, is caught below,
                    // and loading goes on as if there were no OLE.
                    if (root.has("23")) {
                        val jsonObject = root.getJSONObject("23").getJSONObject(rid)
                        ZSLogger.LOGD(
                            "OFFLINE",
                            " ------- DOCUMENT HAS OLE------ : ${jsonObject.has("115")}"
                        )
                        // For example, {"115":1} gives true, while {"115":0} or no "115" key gives
                        // false.
                        val containsOLE = jsonObject.has("115") && jsonObject.getInt("115") == 1
                        analytics?.put("Contains OLE  : ", if (containsOLE) "true" else "false")
                        // An OLE document while the user is online ends the load here with -1,
                        // before the workbook is touched or parsed. Offline, only the flag is
                        // stored and loading continues. A null context also throws here and is
                        // swallowed by the catch.
                        if (containsOLE && ReaderNetworkUtil.isUserOnline(serviceResource.context()!!)
                        ) {
                            serviceResult.serviceResultCode = -1
                            getSubscriber()?.onComplete(serviceResult)
                            return true
                        }
                        serviceResult.containsOLE = containsOLE
                        ZSLogger.LOGD(
                            "OFFLINE",
                            " ------- DOCUMENT HAS OLE------ "
                        )
                    }
                } catch (exception: Exception) {
                    // The error is only printed, so a bad or unexpected response never stops the
                    // workbook from being set up and parsed.
                    exception.printStackTrace()
                }
                // An OfflineWorkbookImpl gets the engine workbook, name, path and extension
                // attached. Any other workbook only gets its mode flags set, and the engine
                // workbook wb is not attached to it.
                if (serviceResource.workbook() is OfflineWorkbookImpl) {
                    val offlineWorkbook = serviceResource.workbook() as OfflineWorkbookImpl
                    offlineWorkbook.setOffline(true)
                    offlineWorkbook.setEngineWorkbook(wb)
                    offlineWorkbook.setWorkbookName(name)
                    offlineWorkbook.documentPath = path
                    offlineWorkbook.documentExtension = extn
                } else {
                    serviceResource.workbook().apply {
                        setOffline(true)
                        setWorkbookName(name)
                        enableClientFirstOperation(true)
                        setRemoteMode(false)
                        setIsOpen(true)
                    }

                }
                // The workbook is registered under rid before parsing, so the parse and later
                // insertSheet calls work on an already-registered workbook.
                ZSheetContainer.addWorkbook(rid,serviceResource.workbook())
                val modelState = ModelState.getInstance()
                // ModelState is a shared singleton. UI updates are held back for this first parse,
                // and insertSheet later turns them back on.
                modelState.setSkipUIUpdate(true)
                modelState.setUpdateFaultyList(false)
                // Parses the JSON response into the app workbook. Errors are not thrown from here;
                // they are left in modelState.parsingException(), which is checked next.
                Container.parseWorkbookData(
                    object : WorkbookData {
                        override var response: String? = result
                        override var parseSheetMeta: Boolean = false
                        override var wb: com.zoho.sheet.android.data.workbook.Workbook = serviceResource.workbook()
                        override var rsid: String? =
                            UserDataContainer.getInstance().getRawClientId(null)
                        override var zuid: String? =
                            UserDataContainer.getInstance().userZuid
                    }, modelState,
                    SpreadsheetHolder.getInstance().iconSetStyleHolder.iconSetStyleStyle
                )
                // A stored parsing exception ends the load with -2 through onComplete. Without
                // one, code 1 goes out through onNext so the subscriber learns the workbook is
                // usable while loading continues.
                if (modelState.parsingException() != null) {
                    serviceResult.serviceResultCode = -2
                    serviceResult.exception = modelState.parsingException()
                    getSubscriber()?.onComplete(serviceResult)
                } else {
                    serviceResult.serviceResultCode = 1
                    getSubscriber()?.onNext(serviceResult)

                }

                // Returns true on every path, including the online-OLE early exit.
                return true
            }

            // Parses each later sheet response into the same workbook. It sets no result code and
            // notifies no one, so the subscriber only hears of it through the final onComplete.
            override fun insertSheet(result: String) {
                ZSLogger.LOGD(
                    "OFFLINE",
                    "OpenDocumentAction callback insert sheet $result"
                )
                val modelState = ModelState.getInstance()
                // Turns UI updates back on, which initWorkbook had turned off on the shared
                // ModelState.
                modelState.setSkipUIUpdate(false)

                modelState.setUpdateFaultyList(false)
                Container.parseWorkbookData(
                    object : WorkbookData {
                        override var response: String? = result
                        override var parseSheetMeta: Boolean = false
                        override var wb: com.zoho.sheet.android.data.workbook.Workbook = serviceResource.workbook()
                        override var rsid: String? =
                            UserDataContainer.getInstance().getRawClientId(null)
                        override var zuid: String? =
                            UserDataContainer.getInstance().userZuid
                    }, modelState,
                    SpreadsheetHolder.getInstance().iconSetStyleHolder.iconSetStyleStyle
                )
            }

            // Marks the whole load as finished with code 200, replacing the earlier 1 in the
            // shared result.
            override fun onComplete(resourceId: String) {
                analytics = HashMap()
                analytics?.put("Parsing successful : ", "extension  = ${serviceResource.extn()}")
                serviceResult.serviceResultCode = 200
                getSubscriber()?.onComplete(serviceResult)

            }
        }

    private fun openRemoteBook() {
        coroutineScope.launch {
            // All file and parser work, and any listener calls made directly from it, run on the
            // IO dispatcher rather than the main thread.
            withContext(Dispatchers.IO) {
                val docId = serviceResource.docId()
                val uri = serviceResource.uri()?.toString()
                ZSLogger.LOGD("OFFLINE ", "OpenDocumentAction $uri $docId isNewDoc << ")
                ZSLogger.LOGD(
                    "OFFLINE",
                    "RemoteWorkbookLoader openOfflineDocuments    $context $docId  $uri"
                )
                parseWorkbook()
            }
        }
    }

    /**
     * The outer try covers engine setup and container creation, and the inner try covers opening
     * the stream and parsing. Either catch ends the load with -1 through onComplete.
     */
    fun parseWorkbook() {
        try {
            analytics =  HashMap()
            ZSLogger.LOGD(
                "OFFLINE ", "OpenDocumentAction docId " + serviceResource.docId() + " fileName " + serviceResource.fileName()
                        + " extension " + serviceResource.extn() + " path " + serviceResource.filePath() + " uri " + serviceResource
                    .uri()
            )
            val listener = loadingListener
            val preprocessor = Preprocessor()
            // Uses the resource's context with !!, so a null context throws here and the outer
            // catch reports -1.
            preprocessor.setEngineProperties(
                serviceResource.context()!!
            )
            val container = WorkbookContainer(
                serviceResource.docId(), serviceResource.fileName(),
                "0", serviceResource.filePath(),
                serviceResource.extn(),
                preprocessor.profile, serviceResource.uri()
            )
            // The container is stored under docId before any parsing, so it stays registered even
            // if parsing later fails.
            ZSheetOfflineContainer.setOfflineWorkbookContainer(serviceResource.docId(), container)
            var inputStream: InputStream? = null
            try {
                analytics = HashMap()
                // A non-null URI wins. Otherwise the file is built as path/name.extn; for example
                // "/docs", "report" and "ods" give "/docs/report.ods".
                if (serviceResource.uri() != null) {
                    inputStream = context.contentResolver.openInputStream(
                            Uri.parse(serviceResource.uri())
                        )
                } else {
                    val file =
                        File(serviceResource.filePath() + File.separator + serviceResource.fileName() + '.' + serviceResource.extn())
                    inputStream =
                            context.contentResolver.openInputStream(Uri.fromFile(file))
                }
                // The comparison ignores case, so "ODS" and "ods" take the same branch. A null
                // extension matches no branch and falls to the final else.
                if (ZSStore.FileExtn.ODS.toString().lowercase(Locale.getDefault()).equals(serviceResource.extn(), ignoreCase = true)) {
                    ZSLogger.LOGD(
                        "OFFLINE", " execute  ods docuemnt" + serviceResource.docId() + " "
                                + serviceResource.fileName() + " " + serviceResource.extn() + " " + serviceResource.filePath()
                    )
                    val data: ODSParserHelper
                    data = ODSParserHelper(
                        container
                    )
                    data.setDocInfo(
                        serviceResource.fileName(),
                        serviceResource.filePath(), serviceResource.extn()
                    )
                    data.setInputStream(inputStream)
                    data.setListener(listener)
                    // The ODS and XLSX helpers report back through the listener set on them before
                    // parseWorkBook is called.
                    data.parseWorkBook(null, false)
                } else if (ZSStore.FileExtn.XLSX.toString().lowercase(Locale.getDefault())
                        .equals(serviceResource.extn(), ignoreCase = true)
                ) {
                    ZSLogger.LOGD(
                        "OFFLINE", " execute  xlsx document" + serviceResource.docId() + " "
                                + serviceResource.fileName() + " " + serviceResource.extn() + " " + serviceResource.filePath()
                    )
                    val parserHelper = XLSXParserHelper(
                        container
                    )
                    parserHelper.setListener(listener)
                    parserHelper.setInputStream(inputStream)
                    parserHelper.setDocInfo(
                        serviceResource.fileName(),
                        serviceResource.filePath(), serviceResource.extn()
                    )
                    parserHelper.parseWorkBook(null, false)
                } else if (ZSStore.FileExtn.CSV.toString().lowercase(Locale.getDefault())
                        .equals(serviceResource.extn(), ignoreCase = true)
                    || ZSStore.FileExtn.TSV.toString().lowercase(Locale.getDefault())
                        .equals(serviceResource.extn(), ignoreCase = true)
                ) {
                    ZSLogger.LOGD(
                        "OFFLINE", " execute csv/tsv document " + serviceResource.docId()
                                + " " + serviceResource.fileName() + "  " + serviceResource.filePath() + "  " + serviceResource.extn()
                    )
                    // This parser takes no listener, so initWorkbook is called by hand with a
                    // generated response. Once code 1 has gone out, onComplete is called by hand
                    // as well, so the subscriber then also receives 200.
                    val CSVParser = CSVTSVParser(
                        container, serviceResource.extn()
                    )
                    CSVParser.setInputStream(inputStream)
                    // The !! on path, name and extension throws on a null value, and the inner
                    // catch turns that into -1.
                    val newWorkbook = CSVParser.copyDelimeterSeperatedDataToWorkbook(
                        serviceResource.filePath()!!,
                        serviceResource.fileName()!!, serviceResource.extn()!!, serviceResource.uri()
                    )
                    // Builds a JSON response from the new workbook's sheets. It is fed to
                    // initWorkbook the same way a parser-produced response would be.
                    val responseStr = ResponseUtils.generateCookbookResponse(
                        container, newWorkbook?.sheets
                    )
                    listener.initWorkbook(
                        newWorkbook, container.resourceId, serviceResource.fileName(),
                        serviceResource.filePath(), serviceResource.extn(), responseStr
                    )
                    // Only a clean first parse goes on to 200. After -1 (OLE online) or -2
                    // (parsing exception) the subscriber already has its onComplete and nothing
                    // more is sent.
                    if (serviceResult.serviceResultCode == 1) {
                        listener.onComplete(container.resourceId)
                    }
                } else {
                    // Any other extension is not loaded, and the load ends with -1.
                    serviceResult.serviceResultCode = -1
                    getSubscriber()?.onComplete(serviceResult)
                }
            } catch (e: Exception) {
                // Catches failures while opening the stream or parsing, after the container was
                // created and registered.
                ZSLogger.LOGD("OFFLINE", " parsing exception $e")
                analytics = HashMap()
                analytics?.put("Exception on parsing document : ", "format = ${serviceResource.extn()}" +
                        "  ," +
                        "  filename = ${serviceResource.fileName()} , exception = $e")
                serviceResult.serviceResultCode = -1
                getSubscriber()?.onComplete(serviceResult)
            }
        } catch (e: Exception) {
            // Catches failures before any stream is opened, such as engine setup or container
            // creation.
            ZSLogger.LOGD("OFFLINE ", "Error while creating container $e")
            analytics = HashMap()
            analytics?.put("Exception on parsing document : ", "format = ${serviceResource.extn()}," +
                    "filename = ${serviceResource.fileName()}  , exception = $e")
            serviceResult.serviceResultCode = -1
            getSubscriber()?.onComplete(serviceResult)
        }
    }


    private fun removeWorkbook() {
        serviceResource.workbook().reset()
    }

    /**
     * Supplies the inputs for one load. Only docId() and workbook() are non-null. A null uri()
     * switches to the path-based file, and a null extn() ends the load with -1.
     */
    abstract class RemoteWorkbookOfflineServiceResource :
        AbstractBaseService.ServiceResource() {
        abstract fun workbook() : com.zoho.sheet.android.data.workbook.Workbook
        abstract fun docId() : String
        abstract fun uri(): String?
        abstract fun context(): Context?
        abstract fun filePath(): String?
        abstract fun fileName(): String?
        abstract fun extn(): String?
        abstract fun documentType(): String?
    }

    /**
     * Only stores the resource and returns this so subscribe() can be chained. Nothing loads until
     * subscribe().
     */
    override fun create(data: RemoteWorkbookOfflineServiceResource): LoadRemoteWorkbookOfflineService {
        serviceResource = data
        return this
    }

    /**
     * The subscriber is set before loading starts so the first callback has somewhere to go. The
     * method returns right away while loading runs in the coroutine.
     */
    override fun subscribe(subscription: LoadRemoteWorkbookOfflineSubscription): LoadRemoteWorkbookOfflineService {
        setSubscriber(subscription)
        openRemoteBook()
        return this
    }

    /**
     * Receives code 1 through onNext, and codes 200, -1 or -2 through onComplete.
     */
    abstract class LoadRemoteWorkbookOfflineSubscription : AbstractBaseService.Subscription<RemoteWorkbookOfflineServiceResult>()

}
