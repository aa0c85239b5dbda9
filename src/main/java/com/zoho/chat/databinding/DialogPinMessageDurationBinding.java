/*
 * Binds the dialog_pin_message_duration layout, a LinearLayout root with twenty-one required
 * children, to typed final fields. The children form six option groups named 1day, 1hr, 1week,
 * 8hr, custom and forever, each made of a FontTextView label, a ...Parent LinearLayout and a
 * RadioButton. Alongside these are cancel, save and title FontTextViews. Both inflate overloads
 * build the tree from the layout and pass its root to bind, which resolves the children by id one
 * after another and calls the private constructor only when all are found. Nothing here links the
 * radio buttons or wires clicks; the binding only holds references.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogPinMessageDurationBinding implements ViewBinding {
    /**
     * The inflated root itself, exposed through getRoot(). Unlike the other fields, it is not
     * found by id but cast from the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each option group has three fields: a label FontTextView, a ...Parent LinearLayout and a
     * ...Radiobutton RadioButton. All three are looked up separately by id, so the binding does
     * not depend on which of them contains which.
     */
    @NonNull
    public final FontTextView dialogPinMessage1day;

    @NonNull
    public final LinearLayout dialogPinMessage1dayParent;

    @NonNull
    public final RadioButton dialogPinMessage1dayRadiobutton;

    @NonNull
    public final FontTextView dialogPinMessage1hr;

    @NonNull
    public final LinearLayout dialogPinMessage1hrParent;

    @NonNull
    public final RadioButton dialogPinMessage1hrRadiobutton;

    @NonNull
    public final FontTextView dialogPinMessage1week;

    @NonNull
    public final LinearLayout dialogPinMessage1weekParent;

    @NonNull
    public final RadioButton dialogPinMessage1weekRadiobutton;

    @NonNull
    public final FontTextView dialogPinMessage8hr;

    @NonNull
    public final LinearLayout dialogPinMessage8hrParent;

    @NonNull
    public final RadioButton dialogPinMessage8hrRadiobutton;

    /**
     * Cancel, save and title are single FontTextViews outside the option groups. They are required
     * like every other field, so a layout lacking any of them cannot be bound.
     */
    @NonNull
    public final FontTextView dialogPinMessageCancel;

    @NonNull
    public final FontTextView dialogPinMessageCustom;

    @NonNull
    public final LinearLayout dialogPinMessageCustomParent;

    @NonNull
    public final RadioButton dialogPinMessageCustomRadiobutton;

    @NonNull
    public final FontTextView dialogPinMessageForever;

    @NonNull
    public final LinearLayout dialogPinMessageForeverParent;

    @NonNull
    public final RadioButton dialogPinMessageForeverRadiobutton;

    @NonNull
    public final FontTextView dialogPinMessageSave;

    @NonNull
    public final FontTextView dialogPinMessageTitle;

    /**
     * Only bind calls this constructor, passing the views in exactly this parameter order. Many
     * neighbouring parameters share a type, so a misordered argument list would still compile but
     * would put, say, the 1hr label into the 1day field.
     */
    private DialogPinMessageDurationBinding(@NonNull LinearLayout rootView,
                                            @NonNull FontTextView dialogPinMessage1day, @NonNull LinearLayout dialogPinMessage1dayParent,
                                            @NonNull RadioButton dialogPinMessage1dayRadiobutton,
                                            @NonNull FontTextView dialogPinMessage1hr, @NonNull LinearLayout dialogPinMessage1hrParent,
                                            @NonNull RadioButton dialogPinMessage1hrRadiobutton,
                                            @NonNull FontTextView dialogPinMessage1week, @NonNull LinearLayout dialogPinMessage1weekParent,
                                            @NonNull RadioButton dialogPinMessage1weekRadiobutton,
                                            @NonNull FontTextView dialogPinMessage8hr, @NonNull LinearLayout dialogPinMessage8hrParent,
                                            @NonNull RadioButton dialogPinMessage8hrRadiobutton,
                                            @NonNull FontTextView dialogPinMessageCancel, @NonNull FontTextView dialogPinMessageCustom,
                                            @NonNull LinearLayout dialogPinMessageCustomParent,
                                            @NonNull RadioButton dialogPinMessageCustomRadiobutton,
                                            @NonNull FontTextView dialogPinMessageForever,
                                            @NonNull LinearLayout dialogPinMessageForeverParent,
                                            @NonNull RadioButton dialogPinMessageForeverRadiobutton,
                                            @NonNull FontTextView dialogPinMessageSave,
                                            @NonNull FontTextView dialogPinMessageTitle) {
        this.rootView = rootView;
        this.dialogPinMessage1day = dialogPinMessage1day;
        this.dialogPinMessage1dayParent = dialogPinMessage1dayParent;
        this.dialogPinMessage1dayRadiobutton = dialogPinMessage1dayRadiobutton;
        this.dialogPinMessage1hr = dialogPinMessage1hr;
        this.dialogPinMessage1hrParent = dialogPinMessage1hrParent;
        this.dialogPinMessage1hrRadiobutton = dialogPinMessage1hrRadiobutton;
        this.dialogPinMessage1week = dialogPinMessage1week;
        this.dialogPinMessage1weekParent = dialogPinMessage1weekParent;
        this.dialogPinMessage1weekRadiobutton = dialogPinMessage1weekRadiobutton;
        this.dialogPinMessage8hr = dialogPinMessage8hr;
        this.dialogPinMessage8hrParent = dialogPinMessage8hrParent;
        this.dialogPinMessage8hrRadiobutton = dialogPinMessage8hrRadiobutton;
        this.dialogPinMessageCancel = dialogPinMessageCancel;
        this.dialogPinMessageCustom = dialogPinMessageCustom;
        this.dialogPinMessageCustomParent = dialogPinMessageCustomParent;
        this.dialogPinMessageCustomRadiobutton = dialogPinMessageCustomRadiobutton;
        this.dialogPinMessageForever = dialogPinMessageForever;
        this.dialogPinMessageForeverParent = dialogPinMessageForeverParent;
        this.dialogPinMessageForeverRadiobutton = dialogPinMessageForeverRadiobutton;
        this.dialogPinMessageSave = dialogPinMessageSave;
        this.dialogPinMessageTitle = dialogPinMessageTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPinMessageDurationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root is returned detached and without
        // parent-generated layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPinMessageDurationBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the parent, when given, only drives creation
        // of the root's layout parameters from its layout_ attributes.
        View root = inflater.inflate(R.layout.dialog_pin_message_duration, parent, false);
        // Attaching is done by hand after inflation. With attachToParent true, parent must not be
        // null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so an exception from a missing child leaves the inflated
        // root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static DialogPinMessageDurationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The labelled block is the only path to the constructor call. Any break skips it and
        // falls through to the exception code after the block, so the method either returns a
        // complete binding or throws.
        missingId: {
            // Lookups follow the order of the id names, not of the durations: 1day, 1hr, 1week and
            // 8hr, then cancel, custom, forever, save and title, twenty-one in all.
            id = R.id.dialog_pin_message_1day;
            // ViewBindings.findChildViewById searches only beneath rootView and returns null when
            // no descendant has the id. Its generic result is cast to the declared type on
            // assignment, so a view with the right id but a different class fails with
            // ClassCastException rather than the missing-view error.
            FontTextView dialogPinMessage1day = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage1day == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_1day_parent;
            LinearLayout dialogPinMessage1dayParent = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage1dayParent == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_1day_radiobutton;
            RadioButton dialogPinMessage1dayRadiobutton = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage1dayRadiobutton == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_1hr;
            FontTextView dialogPinMessage1hr = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage1hr == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_1hr_parent;
            LinearLayout dialogPinMessage1hrParent = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage1hrParent == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_1hr_radiobutton;
            RadioButton dialogPinMessage1hrRadiobutton = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage1hrRadiobutton == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_1week;
            FontTextView dialogPinMessage1week = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage1week == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_1week_parent;
            LinearLayout dialogPinMessage1weekParent = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage1weekParent == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_1week_radiobutton;
            RadioButton dialogPinMessage1weekRadiobutton = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage1weekRadiobutton == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_8hr;
            FontTextView dialogPinMessage8hr = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage8hr == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_8hr_parent;
            LinearLayout dialogPinMessage8hrParent = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage8hrParent == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_8hr_radiobutton;
            RadioButton dialogPinMessage8hrRadiobutton = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessage8hrRadiobutton == null) {
                break missingId;
            }

            // Cancel is checked thirteenth, between the 8hr group and the custom group, because
            // the lookup order follows the id names.
            id = R.id.dialog_pin_message_cancel;
            FontTextView dialogPinMessageCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessageCancel == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_custom;
            FontTextView dialogPinMessageCustom = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessageCustom == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_custom_parent;
            LinearLayout dialogPinMessageCustomParent = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessageCustomParent == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_custom_radiobutton;
            RadioButton dialogPinMessageCustomRadiobutton = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessageCustomRadiobutton == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_forever;
            FontTextView dialogPinMessageForever = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessageForever == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_forever_parent;
            LinearLayout dialogPinMessageForeverParent = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessageForeverParent == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_forever_radiobutton;
            RadioButton dialogPinMessageForeverRadiobutton = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessageForeverRadiobutton == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_save;
            FontTextView dialogPinMessageSave = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessageSave == null) {
                break missingId;
            }

            id = R.id.dialog_pin_message_title;
            FontTextView dialogPinMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogPinMessageTitle == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups succeeded. The unchecked cast requires the
            // layout's root element to be a LinearLayout, matching the return type of getRoot().
            return new DialogPinMessageDurationBinding((LinearLayout) rootView, dialogPinMessage1day,
                    dialogPinMessage1dayParent, dialogPinMessage1dayRadiobutton, dialogPinMessage1hr,
                    dialogPinMessage1hrParent, dialogPinMessage1hrRadiobutton, dialogPinMessage1week,
                    dialogPinMessage1weekParent, dialogPinMessage1weekRadiobutton, dialogPinMessage8hr,
                    dialogPinMessage8hrParent, dialogPinMessage8hrRadiobutton, dialogPinMessageCancel,
                    dialogPinMessageCustom, dialogPinMessageCustomParent, dialogPinMessageCustomRadiobutton,
                    dialogPinMessageForever, dialogPinMessageForeverParent, dialogPinMessageForeverRadiobutton,
                    dialogPinMessageSave, dialogPinMessageTitle);
        }
        // id still holds the id whose lookup returned null. For example, if
        // dialog_pin_message_8hr_radiobutton (the twelfth lookup) and
        // dialog_pin_message_custom_parent (the fifteenth) are both missing, the checks stop at
        // the first and only it is named; the second shows up on a later bind once the first is
        // present.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins a fixed prefix with the name from getResourceName, which is in
        // package:type/entry form and ends in something like id/dialog_pin_message_save. Callers
        // see a NullPointerException, not a resources or inflation exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
