package com.zoho.sheet.android.zscomponents.panel

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.zoho.sheet.android.utils.ZSLogger

/**
 * One instance per application is assumed, since construction registers the lifecycle callbacks.
 * Panels are keyed by task id, so all activities in a task share one panel.
 */
class PanelManager(application : Application) {
    var application : Application
    var registry: PanelRegistry
    var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks = object:
        Application.ActivityLifecycleCallbacks{
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ZSLogger.LOGD("PanelManager", "onActivityCreated ${activity::class.java.simpleName}")
//            check if the given activity should be bound to the panel or not
            if(registry.isRegistered(activity)) {
//                get the instanc relevant to panel
                val panel: BasePanel?
                if(!registry.containsPanelInstance(activity)) {
                    // A panel is created only for the first registered activity of a task. Later
                    // activities in that task, or a recreated activity, reuse the stored instance.
                    panel = registry.createPanel(activity)
//                    calling onCreate life cycle method of the panel with the task id
                    if(panel != null) {
                        panel.onCreate(activity.taskId)
                    } else {
                        ZSLogger.LOGD("PanelManager", "onActivityCreated unable to create panel")
                    }
                } else {
                    panel = registry.getPanel(activity)
                    ZSLogger.LOGD("PanelManager", "onActivityCreated panel already available ${panel?.javaClass!!.simpleName} ${activity::class.java.simpleName}")
                }
//                Linking the panel control to activity by calling onPanelCreated function to bind the panel view
                if(panel != null) {
                    (activity as PanelLifeCycleCallback<BasePanel>).onPanelCreated(panel)
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            ZSLogger.LOGD("PanelManager", "onActivitySaveInstanceState ")
        }

        override fun onActivityDestroyed(activity: Activity) {
            ZSLogger.LOGD("PanelManager", "onActivityDestroyed ${activity::class.java.simpleName} ${activity.isChangingConfigurations}")
            if(activity is PanelLifeCycleCallback<*>){
                // Only the task's root releases the panel, and not during a configuration change.
                // The recreated activity keeps the same task id and expects the panel to still
                // exist.
                if(activity.isTaskRoot && !activity.isChangingConfigurations) {
                    ZSLogger.LOGD("PanelManager", "onActivityDestroyed clearing task")
                    registry.removePanel(activity)?.onDestroy()
                }
            }
        }

    }
    init {
//        Initialize all the varaibles
        this.application = application
        registry = PanelRegistry()

//        RegisterActivityLifeCycleCallbacks to register or create panel instances
        this.application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }
}
