/*
 * Dispatches callbacks by reflection on this Handler's looper. Each doCallback method turns its
 * target into a method name and posts an InvokeMethod, which looks that method up among those
 * declared by the runtime class itself and invokes it with the arguments. If the lookup or the
 * call fails, a handler method named by the second string is tried, with the first name as its
 * only String argument. A subclass receives callbacks by declaring methods whose names and
 * parameter classes match.
 */
package com.zoho.cliq.chatclient.local.provider;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class LDOperationCallback extends Handler {

    public LDOperationCallback() {
    }

    public LDOperationCallback(Looper looper) {
        super(looper);
    }

    /**
     * A String target names the method to call directly and has no fallback handler; any other
     * object is named by its simple class name, with onDataPXR(String) as the fallback.
     */
    public void doCallbackOnData(Object object,Object ... args){
        try {
            String name;
            String methodname="";
            if (object instanceof String) {
                name = (String) object;
            } else {
                name = object.getClass().getSimpleName();
                methodname = "onDataPXR";
            }
            post(new InvokeMethod(name,methodname, args));

        }catch(Exception e){
            Log.getStackTraceString(e);
        }
    }


    /**
     * Same as doCallbackOnData, but the fallback handler is onErrorPXR(String).
     */
    public void doCallbackOnError(Object object,Object ... args){
        try {
            String name;
            String methodname = "";
            if (object instanceof String) {
                name = (String) object;
            } else {
                name = object.getClass().getSimpleName();
                methodname = "onErrorPXR";
            }
            post(new InvokeMethod(name, methodname,args));

        }catch(Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Passes an empty fallback name for every target, so only the method named after the target is
     * tried.
     */
    public void doCallbackOnMessage(Object object,Object ... args){
        try {
            String name;
            if (object instanceof String) {
                name = (String) object;
            } else {
                name = object.getClass().getSimpleName();
            }
            post(new InvokeMethod(name,"", args));

        }catch(Exception e){
            Log.getStackTraceString(e);
        }
    }

    public class InvokeMethod implements Runnable{

        private String oprMethodName;
        private String opr;
        private Object[] args;

        public InvokeMethod(String methodName,String opr,Object ... args){
            this.oprMethodName=methodName;
            this.args=args;
            this.opr=opr;
        }
        /**
         * Uses the exact runtime class of each argument, so a declared method taking a primitive,
         * an interface or a superclass is not matched; a null argument throws here and control
         * goes to the fallback.
         */
        public Class[] getTypeDefinition(Object ... args){
            Class[] objects=new Class[args.length];
            for(int i=0;i<args.length;i++){
                objects[i]=args[i].getClass();
            }
            return objects;
        }

        @Override
        public void run() {
            // Try the named method with the given arguments, then fall back to the generic handler taking the name
            try{
                try {
                    Class[] classes = getTypeDefinition(args);
                    Method method = LDOperationCallback.this.getClass().getDeclaredMethod(oprMethodName, classes);
                    method.invoke(LDOperationCallback.this, args);
                    return;
                }catch (NoSuchMethodException e){
                    Log.getStackTraceString(e);
                }
            }catch(Exception e){
                Log.e("LDOperationCallback", "Callback " + oprMethodName + " failed", e);
            }
            // Reached when the lookup fails or the call throws; an empty opr matches no method, so
            // nothing more runs.
            try{
                try{
                    Method method = LDOperationCallback.this.getClass().getDeclaredMethod(opr,String.class);
                    method.invoke(LDOperationCallback.this,oprMethodName);
                    return;
                }catch (NoSuchMethodException e){
                    Log.getStackTraceString(e);
                }
            }catch(Exception e){
                Log.getStackTraceString(e);
            }
        }
    }

}
