/*
 * Hosts the offline spreadsheet import screen. It builds its view-model container through a custom
 * factory and passes the inner view model to OfflineImportView. It also relays activity results,
 * back presses and permission results to each registered ActivityEventObserver, so other objects
 * can react to these events without subclassing the activity.
 */
package com.zoho.sheet.android.offline.feature.docimport

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.zoho.sheet.android.base.ActivityEventObserver
import com.zoho.sheet.android.base.ActivityEventOwner
import com.zoho.sheet.android.common.LibBaseActivity
import com.zoho.sheet.android.offline.R

import java.util.ArrayList

class OfflineImportActivity : LibBaseActivity(), ActivityEventOwner {

    private val observers:ArrayList<ActivityEventObserver> = ArrayList()
    lateinit var importView: OfflineImportView

    override fun addObserver(observer: ActivityEventObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: ActivityEventObserver) {
        observers.remove(observer)
    }

    /**
     * Observers see the result before the base class handles it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        observers.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Observers are told only after the base class has handled the back press.
        observers.forEach { it.onBackPress() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The base implementation is not called; only registered observers receive permission
        // results.
        observers.forEach {
            it.onRequestPermissionResult(requestCode, permissions, grantResults)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zs_activity_import_spreadsheet)
        // The provider is bound to this activity's ViewModelStore, so the container survives
        // configuration changes and the factory runs only when no instance is stored yet.
        val viewModel: OfflineImportViewModelContainer = ViewModelProvider(
            this.viewModelStore,
            OfflineImportVMContainerFactory(this.application)
        ).get(OfflineImportViewModelContainer::class.java)

        importView = OfflineImportView(this, this, viewModel.viewModel)
        importView.initView(savedInstanceState)
    }
}
