/*
 * Builds a new ContextMenuPresenter on every get call, reading each dependency from its Provider
 * at that moment rather than when the factory is built. The member helpers it calls are the public
 * static ones on ContextMenuPresenter_MembersInjector, so the field writes and init calls live in
 * one place. The static newInstance builds a presenter from its two constructor values alone and
 * skips the field steps.
 */
package com.zoho.sheet.android.reader.feature.contextmenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory for ContextMenuPresenter. It passes two dependencies through the constructor,
 * assigns nine more as fields, then calls initView and initOnEditListener.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewScope")
@QualifierMetadata
@DaggerGenerated
public final class ContextMenuPresenter_Factory implements Factory<ContextMenuPresenter> {
    /**
     * Twelve providers are declared alphabetically. Only owner and view model reach the
     * constructor, and gridLayoutCallbackView is read only for initOnEditListener.
     */
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<DocumentState> documentStateProvider;
    private final Provider<EditMode> editModeProvider;
    private final Provider<FormulaEditMode> formulaEditModeProvider;
    private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;
    private final Provider<GridViewPresenter> gridViewPresenterProvider;
    private final Provider<LifecycleOwner> ownerProvider;
    private final Provider<MultiSelectionMode> multiSelectorModeProvider;
    private final Provider<OcrMode> ocrModeProvider;
    private final Provider<RangeSelectorMode> rangeSelectorModeProvider;
    private final Provider<SelectionView> selectionViewProvider;
    private final Provider<ContextMenuViewModel> viewModelProvider;

    /**
     * Parameter order differs from field order. Each Provider has a distinct type argument, so
     * swapping two arguments fails to compile instead of injecting the wrong object.
     */
    public ContextMenuPresenter_Factory(Provider<LifecycleOwner> ownerProvider2, Provider<ContextMenuViewModel> viewModelProvider2, Provider<AppCompatActivity> activityProvider2, Provider<GridViewPresenter> gridViewPresenterProvider2, Provider<SelectionView> selectionViewProvider2, Provider<FormulaEditMode> formulaEditModeProvider2, Provider<OcrMode> ocrModeProvider2, Provider<RangeSelectorMode> rangeSelectorModeProvider2, Provider<EditMode> editModeProvider2, Provider<MultiSelectionMode> multiSelectorModeProvider2, Provider<DocumentState> documentStateProvider2, Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider2) {
        this.ownerProvider = ownerProvider2;
        this.viewModelProvider = viewModelProvider2;
        this.activityProvider = activityProvider2;
        this.gridViewPresenterProvider = gridViewPresenterProvider2;
        this.selectionViewProvider = selectionViewProvider2;
        this.formulaEditModeProvider = formulaEditModeProvider2;
        this.ocrModeProvider = ocrModeProvider2;
        this.rangeSelectorModeProvider = rangeSelectorModeProvider2;
        this.editModeProvider = editModeProvider2;
        this.multiSelectorModeProvider = multiSelectorModeProvider2;
        this.documentStateProvider = documentStateProvider2;
        this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider2;
    }

    /**
     * Static entry point that adds no logic beyond calling the constructor.
     */
    public static ContextMenuPresenter_Factory create(Provider<LifecycleOwner> ownerProvider2, Provider<ContextMenuViewModel> viewModelProvider2, Provider<AppCompatActivity> activityProvider2, Provider<GridViewPresenter> gridViewPresenterProvider2, Provider<SelectionView> selectionViewProvider2, Provider<FormulaEditMode> formulaEditModeProvider2, Provider<OcrMode> ocrModeProvider2, Provider<RangeSelectorMode> rangeSelectorModeProvider2, Provider<EditMode> editModeProvider2, Provider<MultiSelectionMode> multiSelectorModeProvider2, Provider<DocumentState> documentStateProvider2, Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider2) {
        return new ContextMenuPresenter_Factory(ownerProvider2, viewModelProvider2, activityProvider2, gridViewPresenterProvider2, selectionViewProvider2, formulaEditModeProvider2, ocrModeProvider2, rangeSelectorModeProvider2, editModeProvider2, multiSelectorModeProvider2, documentStateProvider2, gridLayoutCallbackViewProvider2);
    }

    /**
     * Returns a bare presenter: none of the nine fields are set and neither init method has run. A
     * caller using it alone must finish the presenter, for example with
     * ContextMenuPresenter_MembersInjector.injectMembers.
     */
    public static ContextMenuPresenter newInstance(LifecycleOwner lifecycleOwner, ContextMenuViewModel contextMenuViewModel) {
        return new ContextMenuPresenter(lifecycleOwner, contextMenuViewModel);
    }

    @Override
    public ContextMenuPresenter get() {
        // Every provider is queried again on each get call, so a provider that makes new objects
        // gives each presenter its own view model and owner.
        ContextMenuPresenter instance = newInstance(this.ownerProvider.get(), this.viewModelProvider.get());
        // All field writes come before initView. Any field that initView reads would still be null
        // if its assignment were moved below injectInitView.
        ContextMenuPresenter_MembersInjector.injectActivity(instance, this.activityProvider.get());
        ContextMenuPresenter_MembersInjector.injectGridViewPresenter(instance, this.gridViewPresenterProvider.get());
        ContextMenuPresenter_MembersInjector.injectSelectionView(instance, this.selectionViewProvider.get());
        ContextMenuPresenter_MembersInjector.injectFormulaEditMode(instance, this.formulaEditModeProvider.get());
        ContextMenuPresenter_MembersInjector.injectOcrMode(instance, this.ocrModeProvider.get());
        ContextMenuPresenter_MembersInjector.injectRangeSelectorMode(instance, this.rangeSelectorModeProvider.get());
        ContextMenuPresenter_MembersInjector.injectEditMode(instance, this.editModeProvider.get());
        ContextMenuPresenter_MembersInjector.injectMultiSelectorMode(instance, this.multiSelectorModeProvider.get());
        ContextMenuPresenter_MembersInjector.injectDocumentState(instance, this.documentStateProvider.get());
        // initView runs after all nine fields are set and before the edit listener is attached.
        ContextMenuPresenter_MembersInjector.injectInitView(instance);
        // The grid callback view is fetched only now, after initView has returned, and is handed
        // straight to the presenter.
        ContextMenuPresenter_MembersInjector.injectInitOnEditListener(instance, this.gridLayoutCallbackViewProvider.get());
        // The factory keeps no reference to the presenter, so each caller owns the instance it
        // receives.
        return instance;
    }
}
