/*
 * Dispatches posted event objects by reflection to registered subscriber instances. register
 * stores each instance under its class name and, for every @Receiver method of that class or its
 * superclasses, files a <class name, method name> pair under the method's parameter type name.
 * postEvent finds the pairs by the event's class name and invokes the method on each instance of
 * each listed class. unregister removes one instance and, once no instance of its class remains,
 * that class's pairs.
 */
package com.zoho.sheet.android.zscomponents.eventbus

import com.zoho.sheet.android.utils.ZSLogger

class Carrier {

    /**
     * Maps a subscriber class name to its registered instances, so several instances of one class
     * each receive every matching event.
     */
    private var subscribers = HashMap<String, MutableList<Any>>()
    // event class name -> list of <subscriber class name, handler method name>
    private var handlers = HashMap<String, ArrayList<Pair<String, String>>>()

    fun postEvent(event: Any) {
        // Matched by exact runtime class name, so an event subclass does not reach handlers
        // declared for its superclass.
        val methodNameList = handlers.get(event.javaClass.name)
        methodNameList?.forEach {
            val subscribersList = subscribers.get(it.first)
            subscribersList?.forEach { o ->
                val method = o.javaClass.getMethod(it.second, event.javaClass)
                method?.invoke(o, event)
            }
        }
    }


    fun register(obj: Any) {
        if (subscribers.containsKey(obj.javaClass.name))
            subscribers.get(obj.javaClass.name)?.add(obj)
        else
            subscribers.put(obj.javaClass.name, mutableListOf(obj))
        // The handlers of the object's class and of its superclasses.
        val methods = generateSequence<Class<*>>(obj.javaClass) { it.superclass }.flatMap { it.declaredMethods.asSequence() }
        methods.forEach { m ->
            if (m.isAnnotationPresent(Receiver::class.java)) {
                val pair = Pair(obj.javaClass.name, m.name)
                // Thrown mid-registration, after obj has already been added to subscribers.
                if (m.parameterTypes.size != 1) {
                    throw RuntimeException("method needs to have only one parameter")
                }
                var paramterName = m.parameterTypes.get(0).name
                if (handlers.containsKey(paramterName)) {
                    val list = handlers.get(paramterName)
                    // Skipped when this class's handler with this method name is already listed
                    // for the event type.
                    if (list != null && list.none { it == pair }) {
                        ZSLogger.LOGD("Transporter", "register <classname, methodname> = $pair")
                        handlers.get(paramterName)?.add(pair)
                    }
                } else {
                    val newList = ArrayList<Pair<String, String>>()
                    newList.add(pair)
                    handlers.put(paramterName, newList)
                }
            }
        }

    }

    /**
     * Removes only this instance, and the handler pairs of its class once no instance remains.
     */
    fun unregister(obj: Any) {
        subscribers.get(obj.javaClass.name)?.remove(obj)
        val iterator = handlers.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val l1 = entry.value.iterator()
            while (l1.hasNext()) {
                val pair = l1.next()
                // Keys whose lists become empty stay in handlers, and postEvent then iterates an
                // empty list for them.
                if (pair.first.equals(obj.javaClass.name) && subscribers.get(obj.javaClass.name).isNullOrEmpty()) {
                    l1.remove()
                }
            }
        }
    }


}
