package com.zoho.sheet.android.base

import androidx.databinding.BaseObservable

/**
 * Base of the feature view models. A view model is an observable: its [ZSBaseView] registers for
 * property changes and gets them in onPropertyChanged.
 */
abstract class ZSBaseViewModel : BaseObservable()
