/*
 * Finishes a ContextMenuPresenter that was built elsewhere. injectMembers pulls one value from
 * each of its ten providers and hands it to a static helper. The helpers are public static so
 * ContextMenuPresenter_Factory.get can reuse them without an injector instance. Nine helpers write
 * straight into presenter fields, so those fields must be visible to this package. The last two
 * call into the presenter instead of writing anything.
 */
package com.zoho.sheet.android.reader.feature.contextmenu;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns ContextMenuPresenter's injected fields on an existing instance, then calls initView and
 * initOnEditListener. It must stay in step with ContextMenuPresenter_Factory.get, which repeats
 * the same steps.
 */
@QualifierMetadata
@DaggerGenerated
public final class ContextMenuPresenter_MembersInjector implements MembersInjector<ContextMenuPresenter> {
    /**
     * There are ten providers and none for LifecycleOwner or ContextMenuViewModel, because those
     * two reach the presenter through its constructor, not through members.
     */
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<DocumentState> documentStateProvider;
    private final Provider<EditMode> editModeProvider;
    private final Provider<FormulaEditMode> formulaEditModeProvider;
    private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;
    private final Provider<GridViewPresenter> gridViewPresenterProvider;
    private final Provider<MultiSelectionMode> multiSelectorModeProvider;
    private final Provider<OcrMode> ocrModeProvider;
    private final Provider<RangeSelectorMode> rangeSelectorModeProvider;
    private final Provider<SelectionView> selectionViewProvider;

    /**
     * The providers are only stored here; none is read until injectMembers runs.
     */
    public ContextMenuPresenter_MembersInjector(Provider<AppCompatActivity> activityProvider2, Provider<GridViewPresenter> gridViewPresenterProvider2, Provider<SelectionView> selectionViewProvider2, Provider<FormulaEditMode> formulaEditModeProvider2, Provider<OcrMode> ocrModeProvider2, Provider<RangeSelectorMode> rangeSelectorModeProvider2, Provider<EditMode> editModeProvider2, Provider<MultiSelectionMode> multiSelectorModeProvider2, Provider<DocumentState> documentStateProvider2, Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider2) {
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
     * Returns the injector typed as MembersInjector, so callers depend only on that interface.
     */
    public static MembersInjector<ContextMenuPresenter> create(Provider<AppCompatActivity> activityProvider2, Provider<GridViewPresenter> gridViewPresenterProvider2, Provider<SelectionView> selectionViewProvider2, Provider<FormulaEditMode> formulaEditModeProvider2, Provider<OcrMode> ocrModeProvider2, Provider<RangeSelectorMode> rangeSelectorModeProvider2, Provider<EditMode> editModeProvider2, Provider<MultiSelectionMode> multiSelectorModeProvider2, Provider<DocumentState> documentStateProvider2, Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider2) {
        return new ContextMenuPresenter_MembersInjector(activityProvider2, gridViewPresenterProvider2, selectionViewProvider2, formulaEditModeProvider2, ocrModeProvider2, rangeSelectorModeProvider2, editModeProvider2, multiSelectorModeProvider2, documentStateProvider2, gridLayoutCallbackViewProvider2);
    }

    @Override
    public void injectMembers(ContextMenuPresenter instance) {
        injectActivity(instance, this.activityProvider.get());
        injectGridViewPresenter(instance, this.gridViewPresenterProvider.get());
        injectSelectionView(instance, this.selectionViewProvider.get());
        injectFormulaEditMode(instance, this.formulaEditModeProvider.get());
        injectOcrMode(instance, this.ocrModeProvider.get());
        injectRangeSelectorMode(instance, this.rangeSelectorModeProvider.get());
        injectEditMode(instance, this.editModeProvider.get());
        injectMultiSelectorMode(instance, this.multiSelectorModeProvider.get());
        injectDocumentState(instance, this.documentStateProvider.get());
        // Must stay after the nine field writes so that initView sees them set. Putting it first
        // would leave any field it reads still null.
        injectInitView(instance);
        // The grid callback view is fetched only after initView returns, so any work its provider
        // does happens after the presenter's own view setup.
        injectInitOnEditListener(instance, this.gridLayoutCallbackViewProvider.get());
    }

    /**
     * The annotation records the exact field each helper writes and adds no behaviour. Each helper
     * overwrites whatever that field already holds.
     */
    @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter.activity")
    public static void injectActivity(ContextMenuPresenter instance, AppCompatActivity activity) {
        // A plain write: whatever the provider returned, null included, is stored with no check.
        instance.activity = activity;
    }

    @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter.gridViewPresenter")
    public static void injectGridViewPresenter(ContextMenuPresenter instance, GridViewPresenter gridViewPresenter) {
        instance.gridViewPresenter = gridViewPresenter;
    }

    @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter.selectionView")
    public static void injectSelectionView(ContextMenuPresenter instance, SelectionView selectionView) {
        instance.selectionView = selectionView;
    }

    @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter.formulaEditMode")
    public static void injectFormulaEditMode(ContextMenuPresenter instance, FormulaEditMode formulaEditMode) {
        instance.formulaEditMode = formulaEditMode;
    }

    @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter.ocrMode")
    public static void injectOcrMode(ContextMenuPresenter instance, OcrMode ocrMode) {
        instance.ocrMode = ocrMode;
    }

    @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter.rangeSelectorMode")
    public static void injectRangeSelectorMode(ContextMenuPresenter instance, RangeSelectorMode rangeSelectorMode) {
        instance.rangeSelectorMode = rangeSelectorMode;
    }

    @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter.editMode")
    public static void injectEditMode(ContextMenuPresenter instance, EditMode editMode) {
        instance.editMode = editMode;
    }

    @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter.multiSelectorMode")
    public static void injectMultiSelectorMode(ContextMenuPresenter instance, MultiSelectionMode multiSelectorMode) {
        instance.multiSelectorMode = multiSelectorMode;
    }

    @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter.documentState")
    public static void injectDocumentState(ContextMenuPresenter instance, DocumentState documentState) {
        instance.documentState = documentState;
    }

    /**
     * Takes no provider; initView gets only the presenter, whose fields are set before this point
     * in both injectMembers and Factory.get.
     */
    public static void injectInitView(ContextMenuPresenter instance) {
        instance.initView();
    }

    /**
     * The GridLayoutCallbackView is passed to the method, not stored by this class. Runs after
     * initView, as the last step.
     */
    public static void injectInitOnEditListener(ContextMenuPresenter instance, GridLayoutCallbackView gridLayoutCallbackView) {
        // Any exception thrown here leaves the presenter with all nine fields set and initView
        // already run. The exception propagates out of injectMembers or Factory.get.
        instance.initOnEditListener(gridLayoutCallbackView);
    }
}
