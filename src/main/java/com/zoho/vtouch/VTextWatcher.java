/*
 * A TextWatcher that keeps a Context and an EditText and gives access to both and to the field's
 * trimmed text; all three watch callbacks are empty.
 */
package com.zoho.vtouch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class VTextWatcher implements TextWatcher {

	private EditText editField;
	private Context ctx;
	public VTextWatcher(Context context, EditText et) {
		this.ctx = context;
		this.editField = et;
	}
	
	public EditText field() {
		return editField;
	}
	
	/**
	 * trim() strips leading and trailing whitespace, so a field holding only spaces gives an empty
	 * string.
	 */
	public String text() {
		String res = editField.getText().toString().trim();
		return res;
	}
	
	public Context context() {
		return ctx;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
}
