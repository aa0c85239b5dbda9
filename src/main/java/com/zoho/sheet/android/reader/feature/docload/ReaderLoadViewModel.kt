/*
 * Runs the reader's background work: loading a workbook locally or remotely, checking for a forced
 * update, downloading chart scripts, and fetching a WMS domain that then opens a PEX connection.
 * Each injected task is wrapped in a TaskObserver whose value is the task itself. Each public
 * method prepares that task with an anonymous data object and dispatches it. The data object hands
 * back the injected context and workbook plus the call's arguments. initObservers must run before
 * any other method, since every observer field is lateinit. Only the WMS path chains tasks: a
 * successful domain fetch calls establishPexConnection with the returned domain and subdomain.
 */
package com.zoho.sheet.android.reader.feature.docload

import android.content.Context

import androidx.databinding.Bindable
import androidx.lifecycle.Observer

import com.zoho.messenger.api.PEXLibrary
import com.zoho.sheet.android.reader.service.web.wms.PexConnectorWebService
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask
import com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookTask
import com.zoho.sheet.android.reader.task.ChartJSDownloadTask
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.newurl.ForcedUpdateCheckTask
import com.zoho.sheet.android.reader.task.wms.FetchWMSDomainTask
import com.zoho.sheet.android.reader.task.wms.PexConnectorTask
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.BR

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONObject

@ViewModelScope
open class ReaderLoadViewModel @Inject constructor() : ZSBaseViewModel() {
    /**
     * Bound to data binding. The setter passes the generated BR id so bound views re-read the flag
     * after each assignment. Nothing in this class assigns it.
     */
    @Bindable
    var onDocLoadingFinished: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.onDocLoadingFinished)
        }

    @Inject
    lateinit var loadWorkbookTask: LoadWorkbookTask
    /**
     * Assigned only in initObservers. Reading it earlier throws
     * UninitializedPropertyAccessException, and so does reading any of the other TaskObserver
     * fields.
     */
    lateinit var loadWorkbookTaskObserver: TaskObserver<LoadWorkbookTask>

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var context: Context

    @Inject
    @field:Named("rid")
    lateinit var rid: StringBuffer

    @Inject
    lateinit var fetchWMSDomainTask: FetchWMSDomainTask
    lateinit var fetchWMSDomainTaskObserver: TaskObserver<FetchWMSDomainTask>

    @Inject
    lateinit var pexConnectorTask: PexConnectorTask
    lateinit var establishPexConnectionTaskObserver: TaskObserver<PexConnectorTask>
    /**
     * Kept as one instance so that repeated registrations in establishPexConnection pass the same
     * observer object every time.
     */
    private val pexStatusObserver = Observer<PexConnectorTask?> { task -> logPexConnectionStatus(task) }
    /**
     * Holds the handler from the latest getWMSDomain call so the next call can unregister it. It
     * is null until the first call.
     */
    private var wmsDomainObserver: Observer<FetchWMSDomainTask?>? = null

    @Inject
    lateinit var remoteWorkbookTask: LoadRemoteWorkbookTask
    lateinit var remoteWorkbookTaskObserver: TaskObserver<LoadRemoteWorkbookTask>

    @Inject
    lateinit var forceUpdateTask: ForcedUpdateCheckTask
    lateinit var forceupdateTaskObserver: TaskObserver<ForcedUpdateCheckTask>

    @Inject
    lateinit var request: Request<*>

    @Inject
    lateinit var contextMenuViewModel: ContextMenuViewModel

    @Inject
    lateinit var chartJSDownloadTask: ChartJSDownloadTask
    lateinit var chartJSDownloadTaskObserver: TaskObserver<ChartJSDownloadTask>
    @Inject
    open fun initObservers() {
        loadWorkbookTaskObserver = TaskObserver(loadWorkbookTask)
        remoteWorkbookTaskObserver = TaskObserver(remoteWorkbookTask)
        forceupdateTaskObserver = TaskObserver(forceUpdateTask)
        chartJSDownloadTaskObserver = TaskObserver(chartJSDownloadTask)
        fetchWMSDomainTaskObserver = TaskObserver(fetchWMSDomainTask)
        establishPexConnectionTaskObserver = TaskObserver(pexConnectorTask)
    }

    fun checkForForcedUpdate() {
        // The safe call means nothing is dispatched when the observer holds no task.
        forceupdateTaskObserver.value?.prepare(object : ForcedUpdateCheckTask.ForcedUpdateCheckTaskData() {
            override fun executeOnce(): Boolean {
                return true;
            }

            override fun context(): Context {
                return context;
            }

            override fun request(): Request<*> {
                return request;
            }

        })?.dispatch()
    }

    /**
     * Unlike the other loaders, this one reads the offline state from the workbook. Its arguments
     * are captured by the data object and returned whenever the task asks for them.
     */
    open fun loadRemoteWorkbook(
        documentType: String?,
        docId: String,
        fileName: String?,
        filePath: String?,
        extn: String?,
        uri: String?
    ) {
        // The `!!` throws NullPointerException if the observer holds no task, whereas the other
        // methods silently skip dispatch in that case.
        remoteWorkbookTaskObserver.value!!.prepare(object : LoadRemoteWorkbookTask.RemoteWorkbookTaskData() {

            override fun workbook(): Workbook {
                return workbook
            }

            override fun context(): Context {
                return context
            }

            override fun docId(): String {
                return docId
            }

            override fun fileName(): String? {
                return fileName
            }

            override fun executeOnce(): Boolean {
                return true
            }

            override fun processOffline(): Boolean {
                // Evaluated when the task calls it, not when prepare runs. A change to
                // workbook.isOffline in between is therefore seen by the task.
                return workbook.isOffline
            }

            override fun uri(): String? {
                return uri
            }

            override fun filePath(): String? {
                return filePath

            }

            override fun extension(): String? {
                return extn
            }

            override fun documentType(): String? {
                return documentType
            }

        }).dispatch()
    }

    /**
     * Always loads with processOffline false, whatever the workbook's offline flag is.
     */
    public fun loadWorkbook(documentType: String?, referrer: String?) {
        loadWorkbookTaskObserver.value!!.prepare(object : LoadWorkbookTask.LoadWorkbookTaskData() {

            override fun context(): Context {
                return context
            }

            override fun workbook(): Workbook {
                return workbook
            }

            override fun executeOnce(): Boolean {
                return true
            }

            override fun documentType(): String? {
                return documentType
            }


            override fun referrer(): String? {
                return referrer
            }

            // The resource id comes from the workbook at the time the task asks, not from the
            // injected rid buffer.
            override fun getRid(): String {
                return workbook.resourceId
            }

            override fun processOffline(): Boolean {
                return false
            }

        }).dispatch()
    }

    /**
     * Once the task's status has moved past 0, further calls do nothing, so only the first path
     * passed is used.
     */
    fun downloadChartJS(path: String) {
        // Only start the download while the task is still in its initial state
        if(chartJSDownloadTaskObserver.value?.taskStatus == 0){
            chartJSDownloadTaskObserver.value?.prepare(object : ChartJSDownloadTask.ChartJSDownloadTaskData() {
                override fun executeOnce(): Boolean {
                    return true;
                }

                override fun context(): Context {
                    return context;
                }

                override fun path(): String {
                    return path;
                }

            })?.dispatch()
        }

    }
    /**
     * Called directly or from the WMS handler once a domain has been fetched. Offline state is
     * read from the workbook when the task asks.
     */
    public fun establishPexConnection(userId:String?,isAuthConnection:Boolean,domain:String,subdomain:String) {
        // The same observer is registered on every call, so it is added only once. It logs each
        // later status change.
        establishPexConnectionTaskObserver.observeForever(pexStatusObserver)
        // If the observer holds no task, only the status observer is registered and no connection
        // is attempted.
        establishPexConnectionTaskObserver.value?.prepare(object : PexConnectorTask.PexConnectorTaskData() {
            override fun context(): Context {
                return context;
            }

            override fun userId(): String? {
                return userId;
            }

            override fun isAuthenticated(): Boolean {
                return isAuthConnection;
            }

            override fun isOffline(): Boolean {
                return workbook.isOffline
            }

            override fun domain(): String {
                return domain;
            }

            override fun subdomain(): String {
                return subdomain;
            }
        })?.dispatch()
    }

    companion object {
        @JvmStatic
        public fun logPexConnectionStatus(pexConnectorTask: PexConnectorTask?) {
            if (pexConnectorTask != null) {
                if (pexConnectorTask.taskStatus == 1) {
                    ZSLogger.LOGD(
                        "ReaderLoadViewModel ",
                        "PexConnection status result--------  " + pexConnectorTask.pexConnectionResult.exception
                    )
                }
            }

        }

    }

    /**
     * The domain argument is passed to the fetch task. The domain used for the PEX connection
     * comes from the fetch response instead.
     */
    public fun getWMSDomain(userId: String?, isAuthConnection: Boolean, domain: String?) {
        ZSLogger.LOGD("ReaderLoadViewModel ", "fetchWMSDomainTask userId ------  ${userId}")

        // Each call replaces the observer registered by the previous call. It connects only when
        // taskStatus is 1, the service code is 200, the response has both "domain" and
        // "subdomain", and PEXLibrary reports no connection for this userId.
        val observer = Observer<FetchWMSDomainTask?> { fetchWMSDomainTask ->
            ZSLogger.LOGD(
                "ReaderLoadViewModel ",
                "fetchWMSDomainTask result " + fetchWMSDomainTask?.taskStatus
            )

            // A null task, a status other than 1, or a service code other than 200 is ignored
            // without logging. A successful response without both keys logs a failure.
            if (fetchWMSDomainTask != null) {
                if (fetchWMSDomainTask.taskStatus == 1 && fetchWMSDomainTask.taskResult.serviceResultCode == 200) {
                    val jb: JSONObject? = fetchWMSDomainTask.taskResult.responseObj
                    if (jb != null && jb.has("domain") && jb.has("subdomain")) {
                        // The connection check uses a key derived from userId, so a user already
                        // connected is not connected twice.
                        if (!PEXLibrary.isConnected(PexConnectorWebService.connectionKey(userId))) {
                            val responseDomain: String = jb.getString("domain")
                            val responseSubdomain: String = jb.getString("subdomain")
                            establishPexConnection(
                                userId,
                                isAuthConnection,
                                responseDomain,
                                responseSubdomain
                            )
                        } else {
                            ZSLogger.LOGD("ReaderLoadViewModel ", "Pex already connected ")
                        }
                    } else {
                        ZSLogger.LOGD("ReaderLoadViewModel ", "Domain fetch failed ")
                    }
                }
            }
        }
        // Removing the earlier handler first means one fetch result triggers at most one
        // establishPexConnection call. Otherwise each earlier getWMSDomain call would add its own.
        wmsDomainObserver?.let { fetchWMSDomainTaskObserver.removeObserver(it) }
        wmsDomainObserver = observer
        fetchWMSDomainTaskObserver.observeForever(observer)

        ZSLogger.LOGD("ReaderLoadViewModel ", "fetchWMSDomainTask --------  ")
        // The fetch always runs with processOffline false, and the userId is passed as rmName.
        fetchWMSDomainTaskObserver.value?.prepare(object : FetchWMSDomainTask.FetchWMSDomainTaskData() {
            override fun processOffline(): Boolean {
                return false;
            }

            override fun rmName(): String? {
                return userId;
            }

            override fun domain(): String? {
                return domain;
            }

            override fun context(): Context {
                return context;
            }

        })?.dispatch()
    }

}
