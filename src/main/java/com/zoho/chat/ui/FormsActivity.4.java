package com.zoho.chat.ui;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.chat.R;
import com.zoho.chat.adapter.CatalogueElementsAdapter;
import com.zoho.chat.adapter.FormButtonsAdapter;
import com.zoho.wms.common.HttpDataWraper;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Screen that shows a form built from field definitions and reads the entered values back, row by
 * row, according to each field's type.
 */
public class FormsActivity extends BaseThemeActivity {
    ScrollView form_scrollview;
    LinearLayout input_list_parent;
    /**
     * Per-field constraint maps read by getFormValue: "max_length", "min_length", "max", "min" and
     * a Boolean "mandatory". Index i here matches names, types and child i of input_list_parent.
     */
    ArrayList<HashMap> inputs = new ArrayList<HashMap>();
    ArrayList<String> names = new ArrayList<String>();
    ArrayList<String> types = new ArrayList<String>();
    /**
     * Collected values by field name. They are kept between getFormValue calls, so an entry stays
     * until it is overwritten or removed.
     */
    HashMap values = new HashMap();
    CatalogueElementsAdapter catalogueElementsAdapter = null;
    /**
     * Attachment ids per file field name, joined with commas when the form is read.
     */
    private Hashtable<String,ArrayList<String>> fileIds = new Hashtable<String, ArrayList<String>>();

    /**
     * Reads every form row into a Hashtable keyed by field name. With scroll false, no error is
     * shown, nothing scrolls and the length and range limits are not applied, so values are
     * collected as typed. With scroll true, every failing row gets its error text, but the view
     * scrolls only to the first one.
     */
    public FormValue getFormValue(boolean scroll){
        Hashtable data = new Hashtable();
        boolean iserror = false;
        try {
            // len comes from inputs. A shorter types or names list throws and ends the read. A
            // missing row view comes back as null, and the instanceof checks then skip that field.
            for (int i = 0, len = inputs.size(); i < len; i++) {
                // An unknown type string matches no case and stores nothing. A null type throws
                // NullPointerException, which ends the read.
                switch(types.get(i)){
                    case "text":{
                                // Expected row shape: a RelativeLayout row whose child 0 is a
                                // FrameLayout, whose child 0 is a RelativeLayout holding the
                                // TextView. Row child 1 is the TextView that receives the error
                                // message. Any other shape skips the field without an error.
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout){
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView tv_input = ((TextView) input_layout);
                                                String value = "";
                                                if (tv_input.getText().length() > 0) {
                                                    value = tv_input.getText().toString();

                                                    HashMap constraints = inputs.get(i);
                                                    // Length counts the UTF-16 chars of the text as
                                                    // typed, without trimming.
                                                    String value_length = String.valueOf(value.length());
                                                    BigInteger valuelength = new BigInteger(value_length);
                                                    boolean errorfound = false;
                                                    if (constraints.containsKey("max_length")) {
                                                        String max_length = constraints.get("max_length").toString();
                                                        BigInteger maxlength = new BigInteger(max_length);
                                                        // Lengths are compared as BigInteger, so a limit of
                                                        // any size parses. A limit that is not a whole
                                                        // number throws and ends the read. Example: 12
                                                        // characters with max_length 10 shows the error, and
                                                        // the value is not stored.
                                                        if (valuelength.compareTo(maxlength) > 0 && scroll) {
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            // Only the first failing field sets iserror and
                                                            // scrolls, so the view ends at the topmost failing
                                                            // row in list order.
                                                            if (!iserror) {
                                                                iserror = true;
                                                                // getTop() is the row's offset within its parent,
                                                                // input_list_parent.
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_text_length_maxexceeded, maxlength), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }

                                                    if(constraints.containsKey("min_length")){
                                                        String min_length = constraints.get("min_length").toString();
                                                        BigInteger minlenth = new BigInteger(min_length);
                                                        if(valuelength.compareTo(minlenth)<0 && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout)input;
                                                            if(!iserror){
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0,scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_text_length_minexceeded,minlenth),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    // An over-length or under-length value is held back
                                                    // only when scroll is true, since errorfound is set
                                                    // only then.
                                                    if (!errorfound) {
                                                        values.put(names.get(i), value);
                                                    }
                                                }else{
                                                    // An empty field is never stored. It only raises the
                                                    // mandatory error, and only when scroll is true.
                                                    if(scroll){
                                                        if(inputs!=null) {
                                                            if (inputs.get(i).containsKey("mandatory")) {
                                                                if((boolean)inputs.get(i).get("mandatory")){
                                                                    RelativeLayout rlparent = (RelativeLayout)input;
                                                                    if(!iserror) {
                                                                        iserror = true;
                                                                        int scrolly = input.getTop();
                                                                        form_scrollview.smoothScrollTo(0, scrolly);
                                                                    }

                                                                    setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "number": {
                                View input = input_list_parent.getChildAt(i);
                                boolean errorfound = false;
                                if(input instanceof RelativeLayout){
                                    View input_borderlayout_container = ((RelativeLayout)input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout){
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout){
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView et_input = (TextView) input_layout;
                                                if (et_input.getText().length() > 0) {
                                                    HashMap constraints = inputs.get(i);

                                                    String value = et_input.getText().toString();
                                                    // The whole text must parse as an integer. Text such
                                                    // as "12.5" or a lone "-" throws and ends the read.
                                                    BigInteger currentvalue = new BigInteger(value);
                                                    if(constraints.containsKey("max")) {
                                                        String max_value = constraints.get("max").toString();
                                                        BigInteger maxvalue = new BigInteger(max_value);
                                                        // Example: 150 with max 100 shows the max error, and
                                                        // the number is not stored.
                                                        if (currentvalue.compareTo(maxvalue) > 0 && scroll) {
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_number_value_maxexceeded,maxvalue), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    if(constraints.containsKey("min")){
                                                        String min_value = constraints.get("min").toString();
                                                        BigInteger minvalue = new BigInteger(min_value);
                                                        if(currentvalue.compareTo(minvalue)<0 && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_number_value_minexceeded,minvalue), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    // Numbers are stored as BigInteger, not as text.
                                                    if (!errorfound) {
                                                        BigInteger bivalue = new BigInteger(value);
                                                        values.put(names.get(i), bivalue);
                                                    }
                                                } else {
                                                    if(inputs.get(i).containsKey("mandatory")){
                                                        boolean ismandatory = (boolean)inputs.get(i).get("mandatory");
                                                        if(ismandatory && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout)input;
                                                            if(!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "textarea": {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout) {
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView tv_input = ((TextView) input_layout);
                                                String value = "";
                                                if (tv_input.getText().length() > 0) {

                                                    value = tv_input.getText().toString();

                                                    HashMap constraints = inputs.get(i);
                                                    String value_length = String.valueOf(value.length());
                                                    BigInteger valuelength = new BigInteger(value_length);
                                                    boolean errorfound = false;
                                                    if (constraints.containsKey("max_length")) {
                                                        String max_length = constraints.get("max_length").toString();
                                                        BigInteger maxlength = new BigInteger(max_length);
                                                        if (valuelength.compareTo(maxlength) > 0 && scroll) {
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_text_length_maxexceeded, maxlength), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    if(constraints.containsKey("min_length")){
                                                        String min_length = constraints.get("min_length").toString();
                                                        BigInteger minlenth = new BigInteger(min_length);
                                                        if(valuelength.compareTo(minlenth)<0 && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout)input;
                                                            if(!iserror){
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0,scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_text_length_minexceeded,minlenth),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    if (!errorfound) {
                                                        values.put(names.get(i), value);
                                                    }

                                                }else{
                                                    if(scroll){
                                                        if(inputs.get(i).containsKey("mandatory")){
                                                            if((boolean)inputs.get(i).get("mandatory")){
                                                                RelativeLayout rlparent = (RelativeLayout)input;
                                                                if(!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "date":
                        {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout) {
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView tv_input = ((TextView) input_layout);
                                                // Empty date text stores nothing. The mandatory
                                                // error appears only when scroll is true.
                                                if (tv_input.getText().length() > 0) {
                                                    // Trimmed text must match dd/MM/yyyy, or parse
                                                    // throws and ends the read. The result is stored as
                                                    // a yyyy-MM-dd shaped string.
                                                    String value = tv_input.getText().toString().trim();


                                                    DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                                    Calendar c = Calendar.getInstance();
                                                    c.setTime(simpleDateFormat.parse(value));
                                                    Date setDate = c.getTime();
                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                                    String date = format.format(setDate);
                                                    // the month part is replaced with Calendar's zero-based month
                                                    int month = c.get(Calendar.MONTH);
                                                    String month_str = String.valueOf(month);
                                                    if (month < 10) {
                                                        month_str = "0" + month_str;

                                                    }
                                                    String newdate = date.substring(0, 5) + month_str + date.substring(7, date.length());
                                                    value = newdate;
                                                    values.put(names.get(i), value);
                                                } else {
                                                    if (scroll) {
                                                        if (inputs.get(i).containsKey("mandatory")) {
                                                            if ((boolean) inputs.get(i).get("mandatory")) {
                                                                RelativeLayout rlparent = (RelativeLayout) input;
                                                                if (!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }

                                                                setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "select":
                    case "dynamic_select":
                        {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_layout_parent = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_layout_parent instanceof RelativeLayout) {
                                            View view = ((RelativeLayout) input_layout_parent).getChildAt(0);
                                            if (view instanceof TextView) {
                                                TextView tv_input = (TextView) view;
                                                // The tag holds the key of the chosen option, and
                                                // that key is what gets stored, not the shown text.
                                                String selected_key = (String)tv_input.getTag();
                                                // Emptiness is judged by the shown text. A row with
                                                // text but no tag stores null here and is later left
                                                // out of data.
                                                if (tv_input.getText().length() > 0) {
                                                    values.put(names.get(i), selected_key);
                                                } else {
                                                    if(scroll){
                                                        if(inputs.get(i).containsKey("mandatory")){
                                                            if((boolean)inputs.get(i).get("mandatory")){
                                                                RelativeLayout rlparent = (RelativeLayout)input;
                                                                if(!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_layout_parent,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "native_select":
                        {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_layout_parent = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if (input_layout_parent instanceof RelativeLayout) {
                                            View view = ((RelativeLayout) input_layout_parent).getChildAt(0);
                                            if (view instanceof TextView) {
                                                TextView spinner = (TextView) view;
                                                if (spinner.getText().length() > 0) {
                                                    // The whole Hashtable tag is stored as the field's
                                                    // value.
                                                    Hashtable value = (Hashtable) spinner.getTag();
                                                    values.put(names.get(i), value);
                                                } else {
                                                    if (scroll) {
                                                        if (inputs.get(i).containsKey("mandatory")) {
                                                            if ((boolean) inputs.get(i).get("mandatory")) {
                                                                RelativeLayout rlparent = (RelativeLayout) input;
                                                                if (!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), (RelativeLayout) input_layout_parent, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    // Catalogue rows are read from the adapter, not the view, and are never
                    // checked as mandatory. With no adapter, nothing is stored.
                    case "catalogue":
                            if(catalogueElementsAdapter!=null){
                                Hashtable catalogueItemsHashtable = catalogueElementsAdapter.getCurrentCatalogueItems();
                                values.put(names.get(i), catalogueItemsHashtable);
                            }
                        break;
                    case "file":
                         {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {

                                    View input_layout_parent_view = ((RelativeLayout) input).getChildAt(0);
                                    if(input_layout_parent_view instanceof LinearLayout){
                                        // File rows use a different layout. Row child 0 is a
                                        // LinearLayout whose child 1 must be a TextView. Its child
                                        // 2 is passed as the bordered view, child 3 receives the
                                        // error text, and child 0 is passed as the fourth setError
                                        // argument.
                                        View layout_parent_view = (View) ((LinearLayout)input_layout_parent_view).getChildAt(1);
                                        View layout_parent_container = (View) ((LinearLayout)input_layout_parent_view).getChildAt(2);
                                        if(layout_parent_view instanceof TextView) {
                                            ArrayList<String> attachmentIDList = null;
                                            if(fileIds.containsKey(names.get(i))){
                                                attachmentIDList = fileIds.get(names.get(i));
                                            }
                                            // Ids are joined in list order, e.g. ["a1","b2"] gives
                                            // "a1,b2".
                                            if(attachmentIDList!=null && !attachmentIDList.isEmpty()) {
                                                StringBuilder attachmentsString = new StringBuilder();
                                                for (int j = 0; j < attachmentIDList.size(); j++) {
                                                    if (j == 0) {
                                                        attachmentsString.append(attachmentIDList.get(j));
                                                    } else {
                                                        attachmentsString.append(",");
                                                        attachmentsString.append(attachmentIDList.get(j));
                                                    }
                                                }
                                                // A list holding a single empty id yields an empty
                                                // string, and nothing is stored.
                                                if (attachmentsString.length() > 0) {
                                                    values.put(names.get(i), attachmentsString.toString());
                                                }
                                            }else{
                                                if (scroll) {
                                                    if (inputs.get(i).containsKey("mandatory")) {
                                                        if ((boolean) inputs.get(i).get("mandatory")) {
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }

                                                            setError((TextView) ((LinearLayout) input_layout_parent_view).getChildAt(3), getResources().getString(R.string.consents_form_mandatory), layout_parent_container, (TextView) ((LinearLayout) input_layout_parent_view).getChildAt(0),true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        break;
                    case "datetime":
                         {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_layout_parent = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if (input_layout_parent instanceof RelativeLayout) {
                                            View view = ((RelativeLayout) input_layout_parent).getChildAt(0);
                                            if (view instanceof TextView) {
                                                TextView spinner = (TextView) view;
                                                // A non-null tag is turned into a String with
                                                // HttpDataWraper.getString.
                                                Object selected_value = spinner.getTag();
                                                if (selected_value != null) {
                                                    String value = HttpDataWraper.getString(selected_value);
                                                    values.put(names.get(i), value);
                                                } else {
                                                    // With no tag, an empty Hashtable is stored. The
                                                    // field therefore still reaches data as an empty map
                                                    // when no error has occurred.
                                                    values.put(names.get(i), new Hashtable());
                                                    if (scroll) {
                                                        if (inputs.get(i).containsKey("mandatory")) {
                                                            if ((boolean) inputs.get(i).get("mandatory")) {
                                                                RelativeLayout rlparent = (RelativeLayout) input;
                                                                if (!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), (RelativeLayout) input_layout_parent, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        break;
                    case "checkbox":
                    case "radio":
                        {
                            View input = input_list_parent.getChildAt(i);
                            if(input instanceof RelativeLayout) {
                                View input_layout_parent_view = ((RelativeLayout) input).getChildAt(0);
                                if(input_layout_parent_view instanceof LinearLayout){
                                    // Checkbox and radio rows hold their choices in a RecyclerView
                                    // at child 2 of the LinearLayout. Only a FormButtonsAdapter is
                                    // read.
                                    View layout_parent_container = ((LinearLayout) input_layout_parent_view).getChildAt(2);
                                    if(layout_parent_container instanceof RecyclerView){
                                        RecyclerView.Adapter adapter = ((RecyclerView)layout_parent_container).getAdapter();
                                        if(adapter==null){
                                            // This break leaves only the switch, so the check
                                            // after the switch still runs for this field.
                                            break;
                                        }
                                        if(adapter instanceof FormButtonsAdapter){
                                            ArrayList<String> selected_values = ((FormButtonsAdapter)adapter).getSelected_values();
                                            if(selected_values!=null && !selected_values.isEmpty()){
                                                // Selections are joined with commas in list order,
                                                // e.g. ["x","y"] gives "x,y".
                                                String valString = "";
                                                for (String value:selected_values) {
                                                    if(valString.isEmpty()){
                                                        valString+=value;
                                                    }else{
                                                        valString+=","+value;
                                                    }
                                                }
                                                values.put(names.get(i), valString);
                                            }else{
                                                // values outlives a call, so an old selection is
                                                // dropped here. Otherwise a group with nothing
                                                // selected would still report what it had before.
                                                if(values.containsKey(names.get(i))){
                                                    values.remove(names.get(i));
                                                }
                                                if (scroll) {
                                                    if (inputs.get(i).containsKey("mandatory")) {
                                                        if ((boolean) inputs.get(i).get("mandatory")) {
                                                            RelativeLayout rlparent = (RelativeLayout) input_layout_parent_view;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }

                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), null,null,true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case "location":
                            {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {


                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        // When a location is set, it is the tag of the
                                        // FrameLayout's first child. Latitude and longitude are
                                        // stored as Double under "latitude" and "longitude".
                                        Object locationTag = (Object) input_borderlayout.getTag();
                                        Hashtable location = new Hashtable();
                                        if(locationTag instanceof FormsLocationActivity.LocationObject){
                                            FormsLocationActivity.LocationObject locationObject = (FormsLocationActivity.LocationObject) locationTag;
                                            double latitude = locationObject.getLatitude();
                                            double longitude = locationObject.getLongitutde();
                                            location.put("latitude",latitude);
                                            location.put("longitude",longitude);
                                            values.put(names.get(i), location);

                                        }else{
                                            // With no location, an empty Hashtable is stored, so
                                            // the field still reaches data as an empty map when no
                                            // error has occurred.
                                            values.put(names.get(i), location);
                                            if (scroll) {
                                                if (inputs.get(i).containsKey("mandatory")) {
                                                    if ((boolean) inputs.get(i).get("mandatory")) {
                                                        RelativeLayout rlparent = (RelativeLayout) input;
                                                        if (!iserror) {
                                                            iserror = true;
                                                            int scrolly = input.getTop();
                                                            form_scrollview.smoothScrollTo(0, scrolly);
                                                        }
                                                        setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) ((FrameLayout)input_borderlayout_container).getChildAt(0),(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        break;
                }
                // Hashtable refuses null values, so a field goes into data only when values holds
                // a non-null entry for its name. A select with a null tag stored null in values
                // and is left out here.
                boolean validdata = values.size() > 0;
                if(values.size()>0){
                    if(values.get(names.get(i))==null){
                        validdata = false;
                    }
                }
                // Once any field has failed in this call, neither it nor any later field is copied
                // into data, while earlier fields stay. With fields A, B, C and B failing, data
                // holds only A, though values still updates for C.
                if(validdata && !iserror) {
                    data.put(names.get(i), values.get(names.get(i)));
                }
            }
        }catch (Exception e){
            // Any exception ends the loop: a non-integer constraint, non-numeric number text, an
            // unparsable date or a mandatory flag that is not a Boolean. The fields read so far
            // are returned with iserror as it stood.
            Log.getStackTraceString(e);
        }
        // iserror is true if any row failed validation during this call.
        return new FormValue(iserror,data);
    }

    /**
     * Result of getFormValue: the collected data and whether any field failed. The Hashtable
     * passed in is kept as is, not copied.
     */
    public static class FormValue{
        private Hashtable formdata = new Hashtable();
        private boolean iserrorfound = false;
        public FormValue(boolean iserrorfound, Hashtable data) {
            this.iserrorfound = iserrorfound;
            this.formdata = data;
        }
        public Hashtable getFormValue(){
            return this.formdata;
        }
        public boolean isErrorFound(){
            return this.iserrorfound;
        }
    }
    public InputStream getStream(Uri uri) throws FileNotFoundException {
        if(uri.toString().startsWith("content://")){
            return getContentResolver().openInputStream(uri);
        }else{
            return new FileInputStream(uri.getPath().toString());
        }
    }
}
