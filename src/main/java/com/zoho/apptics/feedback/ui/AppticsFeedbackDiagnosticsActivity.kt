/*
 * Shows either the system logs or the diagnostic info as a scrolling list. onCreate reads the
 * isLogs extra, sets the matching title, and has AppticsDiagnosticsViewmodel fill logsList. It
 * then attaches LogsAdapter, which reads that list directly, so the list must be filled before the
 * adapter is set. Entries flagged isHeader use the heading layout, and all other entries use the
 * plain entry layout. The locale comes from LocaleContextWrapper and, when AppticsModule.locale is
 * set, also from the overridden configuration.
 */
package com.zoho.apptics.feedback.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.data.LogData
import com.zoho.apptics.feedback.databinding.ActivityAppticsFeedbackDiagnosticsBinding
import com.zoho.apptics.feedback.databinding.LogListHeadingItemBinding
import com.zoho.apptics.feedback.databinding.LogListItemBinding

class AppticsFeedbackDiagnosticsActivity : AppCompatActivity() {

    /**
     * The first access calls setContentView, so the setTheme call in onCreate takes effect because
     * it comes before that access.
     */
    private val uiBinding: ActivityAppticsFeedbackDiagnosticsBinding by lazy {
        DataBindingUtil.setContentView(
            this@AppticsFeedbackDiagnosticsActivity,
            R.layout.activity_apptics_feedback_diagnostics
        )
    }

    /**
     * Activity-scoped, so logsList survives rotation, and processData clears it before each
     * reload.
     */
    val viewModel : AppticsDiagnosticsViewmodel by lazy {
          ViewModelProvider(this).get(AppticsDiagnosticsViewmodel::class.java)
    }

    /**
     * Forces the module locale onto the configuration when one is set; otherwise the configuration
     * is left as given.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        overrideConfiguration.run {
            if(AppticsModule.locale != null)
                this.locale = AppticsModule.locale
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A theme resource of 0 means no override.
        if(AppticsModule.themeRes != 0)
            setTheme(AppticsModule.themeRes)

        //Initialize Action Bar
        if (supportActionBar == null) {
            // When the theme has no action bar, the layout's toolbar is installed. Either way an
            // action bar exists afterwards, which the !! uses below rely on.
            uiBinding.toolbarForDiagnosisPage.visibility = View.VISIBLE
            setSupportActionBar(uiBinding.toolbarForDiagnosisPage)
        } else {
            uiBinding.toolbarForDiagnosisPage.visibility = View.GONE
        }

        // When the extra is absent, the screen defaults to the system logs.
        val isLogs = intent.getBooleanExtra("isLogs", true)

        if(isLogs) {
            supportActionBar!!.title = this.getString(R.string.apptics_feedback_navbar_title_systemlogs)
        } else {
            supportActionBar!!.title = this.getString(R.string.apptics_feedback_navbar_title_diagnosticinfo)
        }

        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        supportActionBar!!.setHomeAsUpIndicator(R.drawable.apptics_ic_back_arrow)

        // Load the log entries and attach the adapter
        viewModel.processData(isLogs)

        uiBinding.diagnosisActivityListView.apply {
            layoutManager = LinearLayoutManager(this@AppticsFeedbackDiagnosticsActivity)
            adapter = LogsAdapter()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow behaves like the back button; the call still falls through to super.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    inner class LogsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // Reads logsList at call time, so the item count matches whatever processData loaded.
            return viewModel.logsList.size
        }

        override fun getItemViewType(position: Int): Int {
            // View type 0 is a heading and 1 is an ordinary entry; onCreateViewHolder maps these
            // back to their layouts.
            return if(viewModel.logsList[position].isHeader) 0 else 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Both holder types show only the entry's log string; they differ only in their
            // layout.
            when(holder) {
                is LogsViewholder -> holder.attachLog(viewModel.logsList[position].log)
                is LogsHeadingViewholder -> holder.attachLog(viewModel.logsList[position].log)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Any view type other than 0 gets the plain entry layout.
            return(
                if(viewType == 0) {
                    LogsHeadingViewholder(LogListHeadingItemBinding.inflate(LayoutInflater.from(this@AppticsFeedbackDiagnosticsActivity), parent, false))
                } else {
                    LogsViewholder(LogListItemBinding.inflate(LayoutInflater.from(
                        this@AppticsFeedbackDiagnosticsActivity
                    ), parent, false))
                }
            )
        }
    }


    /**
     * Holder for an ordinary entry; attachLog replaces the text each time the holder is rebound.
     */
    inner class LogsViewholder(val binding: LogListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun attachLog(log: String) {
            binding.log.text = log
        }
    }

    /**
     * Holder for a heading entry; like the plain holder, it just sets the text.
     */
    inner class LogsHeadingViewholder(val binding: LogListHeadingItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun attachLog(log: String) {
            binding.log.text = log
        }
    }
}
