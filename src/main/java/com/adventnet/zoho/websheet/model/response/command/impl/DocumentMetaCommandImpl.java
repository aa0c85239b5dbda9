/*
 * Wraps one DocumentMetaBean and passes it, unchanged, to a DocumentMetaGenerators generator when
 * executed, and toString gives a fixed label.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;
import com.adventnet.zoho.websheet.model.response.generators.DocumentMetaGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class DocumentMetaCommandImpl implements Command {
	/**
	 * Set only by the constructor; a null bean is passed on to the generator as null.
	 */
	DocumentMetaBean documentMetaBean;

	public DocumentMetaCommandImpl(DocumentMetaBean documentMetaBean) {
		this.documentMetaBean = documentMetaBean;
	}

	/**
	 * Requires a DocumentMetaGenerators instance, or the cast throws a ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((DocumentMetaGenerators)generator).generateDocumentMeta(documentMetaBean);		
	}
	public String toString(){
		return "DocumentMetaCommand";
	}


}
