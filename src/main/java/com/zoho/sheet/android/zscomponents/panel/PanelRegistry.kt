package com.zoho.sheet.android.zscomponents.panel

import android.app.Activity

import com.zoho.sheet.android.utils.ZSLogger

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.HashMap

/**
 * Both maps are keyed by Activity.taskId, so a task has at most one panel class and one panel
 * instance.
 */
class PanelRegistry {
//    HashMap to store the mapping b/w task id and Panel class
    var panelClassMap:HashMap<Int, Class<*>> = hashMapOf()
//    HashMap to store the panel instance
    var panelInstanceMap:HashMap<Int, BasePanel> = hashMapOf()
//    Method to get whether the activity is bounded to panel or not
    fun isRegistered(activity: Activity) : Boolean{
        // This has side effects. For a task root, EditorActivity or DocListingActivity it records,
        // or overwrites, the task's panel class. For any other activity it throws when its panel
        // type differs from the recorded one or none is recorded.
        if(activity is PanelLifeCycleCallback<*>){
            // Only interfaces declared directly on the activity's own class are seen. An
            // implementation inherited from a superclass records nothing here.
            val iface: Array<Type?> = activity.javaClass.genericInterfaces
            for(ifc in iface) {
                if(ifc.toString().contains("PanelLifeCycleCallback")) {
                    // The match is by type name text. The type argument must be a concrete class,
                    // as in PanelLifeCycleCallback<SomePanel>, for these casts to succeed.
                    val type = ifc as ParameterizedType
                    val ancestors = type.actualTypeArguments
                    val panelClass: Class<*> = ancestors[0] as Class<*>
                    val existingPanelClass:Class<*>? = panelClassMap[activity.getTaskId()]
//                    throw if the panel of a non root activity doesn't match the panel registered for the task
                    ZSLogger.LOGD("PanelCrash", "docListing : "+activity.componentName?.className?.endsWith("DocListingActivity") + " editor : "+activity.componentName?.className?.endsWith("EditorActivity"))
                    if(!activity.isTaskRoot && !(activity.componentName?.className?.endsWith("EditorActivity") == true || activity.componentName?.className?.endsWith("DocListingActivity") == true)) {
                        if(existingPanelClass == null || panelClass.name != existingPanelClass.name) {
                            ZSLogger.LOGD("PanelRegistry", "isRegistered ${panelClass.name} ${existingPanelClass?.name ?: ""}")
                            throw RuntimeException("Panel "+panelClass.name+" of "+activity::class.java.name+" does not match with root activity panel "+existingPanelClass?.name?: "")
                        }
                    } else {
                        ZSLogger.LOGD("PanelRegistry", "isRegistered no, registering ${panelClass} under root task's task id")
                        panelClassMap[activity.getTaskId()] = panelClass
                    }
                }
            }
            // This is also true when another activity of the same task recorded the class earlier.
            return panelClassMap.containsKey(activity.getTaskId())
        } else {
            return false
        }
    }
//    Method to get the panel class from activity of type BasePanel
    fun getClass(activity: Activity) : Class<*>? {
        return panelClassMap.get(activity.taskId)
    }
//    Method to get the panel instance from the activity of type Panel
    fun getPanel(activity: Activity) : BasePanel? {
        return panelInstanceMap.get(activity.taskId)
    }
//    Method to create a new Panel instance from activity of type BasePanel
    fun createPanel(activity: Activity) : BasePanel? {
        var panel : BasePanel? = null
        try{
            val panelClass = panelClassMap.get(activity.taskId)
            ZSLogger.LOGD("PanelRegistry", "createPanel creating new instance for id=${activity.taskId} under ${panelClass!!.simpleName}")
            // The panel class needs a public no-arg constructor. Reflection failures are logged
            // and null is returned, and the instance is stored only on success.
            panel = panelClass.getConstructor().newInstance() as BasePanel
            panel.setApplication(activity.application)
            // Offline mode comes from the creating activity's "launchOffline" extra and defaults
            // to false.
            panel.setOffline(activity.intent.getBooleanExtra("launchOffline", false))
            panelInstanceMap[activity.taskId] = panel
        } catch (e: IllegalAccessException) {
            ZSLogger.LOGD("PanelRegistry", "createTask $e")
        } catch (e: InstantiationException) {
            ZSLogger.LOGD("PanelRegistry", "createTask $e")
        } catch (e: InvocationTargetException) {
            ZSLogger.LOGD("PanelRegistry", "createTask $e")
        } catch (e: NoSuchMethodException) {
            ZSLogger.LOGD("PanelRegistry", "createTask $e")
        }
        return panel
    }
//    Method to remove panel instance of type BasePanel from the activity
    fun removePanel(activity : Activity) : BasePanel? {
        // Both class and instance are dropped, so a reused task id starts from scratch.
        panelClassMap.remove(activity.getTaskId())
        return panelInstanceMap.remove(activity.taskId)
    }

//    Method to get whether the hashmap contains the task id of activity
    fun containsPanelInstance(activity: Activity) : Boolean {
        return panelInstanceMap.containsKey(activity.taskId)
    }
}
