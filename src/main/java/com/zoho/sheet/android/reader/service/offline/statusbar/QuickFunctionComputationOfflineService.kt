/*
 * Computes the status-bar quick function for a range and hands it straight to the subscriber.
 * create() stores the resource. subscribe() registers the subscriber, then runs the evaluation
 * synchronously before returning. The injected FunctionEvaluator works from the resource's sheet
 * id, range, context and offline flag. The result object defers the evaluator's reset until
 * getResult() is called, so the evaluator keeps its state until the subscriber reads the result.
 */
package com.zoho.sheet.android.reader.service.offline.statusbar

import android.content.Context
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.reader.feature.statusbar.Function
import com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import javax.inject.Inject

class QuickFunctionComputationOfflineService @Inject constructor() :
    AbstractBaseService<QuickFunctionComputationOfflineService.QuickFunctionComputationOfflineServiceSubscription>(),
    BaseService<QuickFunctionComputationOfflineService.QuickFunctionComputationOfflineServiceResource> {

    @Inject
    lateinit var evaluator: FunctionEvaluator
    lateinit var resource: QuickFunctionComputationOfflineServiceResource

    private fun computeForQuickFunctions() {
        // Evaluation finishes before onComplete is called, on the thread that called subscribe().
        val function = evaluator.evaluate(resource.sheetId(), resource.range(), resource.context(), resource.isOffline)

        (subscriber!! as QuickFunctionComputationOfflineServiceSubscription).onComplete(object : QuickFunctionComputationOfflineServiceResult() {
            override fun getResult(): Function {
                // Each getResult() call resets the evaluator and returns the same Function
                // captured above.
                evaluator.reset()
                return function
            }
            override fun getResultCode(): Int {
                // The result code is always 200; this path reports no other code.
                return 200
            }
        })

    }


    /**
     * Context, range and sheet id may be null; they are passed to the evaluator unchanged.
     */
    abstract class QuickFunctionComputationOfflineServiceResource : ServiceResource() {
        abstract fun context(): Context?
        abstract fun range(): Range<Any>?
        abstract fun sheetId(): String?
        abstract fun rid(): String
        abstract val isDataAvailable : Boolean
        abstract val isOffline : Boolean

    }

    abstract class QuickFunctionComputationOfflineServiceResult : ServiceResult() {
        abstract fun getResult(): Function
    }

    abstract class QuickFunctionComputationOfflineServiceSubscription : AbstractBaseService.Subscription<QuickFunctionComputationOfflineServiceResult>() {
        abstract override fun onComplete(serviceResult: QuickFunctionComputationOfflineServiceResult)
    }

    override fun create(data: QuickFunctionComputationOfflineServiceResource): QuickFunctionComputationOfflineService {
        this.resource = data
        return this
    }

    override fun subscribe(subscription: QuickFunctionComputationOfflineServiceSubscription): QuickFunctionComputationOfflineService {
        setSubscriber(subscription)
        computeForQuickFunctions()
        return this

    }
}
