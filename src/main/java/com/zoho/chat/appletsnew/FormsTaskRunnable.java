/*
 * Holds an owner and a payload and, when run, passes them to one of three handlers chosen by the
 * kind given at construction.
 */
package com.zoho.chat.appletsnew;

import java.io.Serializable;
import java.util.Hashtable;

public final class FormsTaskRunnable implements Runnable {
   public final int kind;
   public final Object owner;
   public final Serializable payload;

   public FormsTaskRunnable(Object owner, Serializable payload, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Serializable payload = this.payload;
      Object owner = this.owner;
      // Kinds 0 and 1 cast to FormsFragment$1$1 and Hashtable, and any other kind casts to
      // FormsFragment and Boolean, so mismatched arguments throw ClassCastException here.
      switch (kind) {
         case 0: {
            FormsFragment$1$1.handleResult((FormsFragment$1$1)owner, (Hashtable)payload);
            return;
         }
         case 1: {
            FormsFragment$1$1.handleResponse((FormsFragment$1$1)owner, (Hashtable)payload);
            return;
         }
         default: {
            FormsFragment.handleStatus((FormsFragment)owner, (Boolean)payload);
            return;
         }
      }
   }
}
