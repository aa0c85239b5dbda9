/*
 * A single click listener that stores up to five untyped values and dispatches to one of four
 * static handlers according to an index. The first constructor feeds the plus, minus and add
 * handlers of CatalogueElementsAdapter. The second constructor targets the blocked-settings
 * extension instead. The fields are typed Object so both constructor shapes can share them, and
 * each case casts them back to the types its constructor stored.
 */
package com.zoho.chat.adapter;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zoho.chat.ktx.ContextExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class CatalogueClickListener implements View.OnClickListener {

   final private int index;
   final private Object owner;
   final private int position;
   final private Object arg;
   final private Object extra;
   final private Object holder;

    /**
     * The String is stored in arg and the HashMap in extra, and cases 0 to 2 cast them back in
     * that order; an index of 0, 1 or 2 picks the plus, minus or add handler.
     */
    public CatalogueClickListener(CatalogueElementsAdapter adapter, String extra, HashMap args, int pos, CatalogueElementsAdapter.MyViewHolder holder,int index){
        this.index = index;
        owner = adapter;
        arg = extra;
      this.extra = args;
      this.position = pos;
      this.holder = holder;
    }

    /**
     * Hard-codes index 3 so that onClick always takes the default, blocked-settings branch for
     * objects built this way.
     */
    public CatalogueClickListener(ContextThemeWrapper themeWrapper, Fragment fragment, int pos, Dialog dialog, Function1 callback){
        index = 3;
        owner = themeWrapper;
        arg = fragment;
        this.position = pos;
        this.extra = dialog;
        this.holder = callback;
    }


    @Override
    public final void onClick(View view) {
        switch(index){
            case 0:      CatalogueElementsAdapter.onPlusClick((CatalogueElementsAdapter) owner, (String) arg, (HashMap) extra, position, (CatalogueElementsAdapter.MyViewHolder) holder,view);break;
            case 1:      CatalogueElementsAdapter.onMinusClick((CatalogueElementsAdapter) owner,(String) arg, (HashMap) extra,position, (CatalogueElementsAdapter.MyViewHolder) holder,view);break;
            case 2:      CatalogueElementsAdapter.onAddClick((CatalogueElementsAdapter) owner, (String) arg, (HashMap) extra, position, (CatalogueElementsAdapter.MyViewHolder) holder,view);break;
            default:   ContextExtensionsKt.onBlockedSettingsClick((ContextThemeWrapper)owner, (Fragment)arg, position, (Dialog)extra, (Function1)holder, view); break;


        }
    }



}
