/*
 * Base activity for FileUploadPreviewActivity that injects its dependencies once: the constructor
 * registers a context-available listener that calls inject, which sets the injected flag before
 * injecting, so repeated calls do nothing.
 */
package com.zoho.chat.chatview.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zoho.chat.ui.BaseThemeActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FileUploadPreviewActivity extends BaseThemeActivity {

	 private boolean injected = false;

	 public Hilt_FileUploadPreviewActivity() {
	 	super();
		_initHiltInternal();
	}

	private void _initHiltInternal() {
		addOnContextAvailableListener(new OnContextAvailableListener() {

			@Override
			public void onContextAvailable(Context context) {
	inject();
			}
		});
	}

	@Override
	public void inject() {
		if (!injected) {
			injected = true;
			((FileUploadPreviewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).
							injectFileUploadPreviewActivity(UnsafeCasts.<FileUploadPreviewActivity>unsafeCast(this));
		}
	}
}
