/*
 * Holds a list of import beans and hands it to an ImportInfoGenerator when executed, and toString
 * gives a fixed label.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ImportBean;
import com.adventnet.zoho.websheet.model.response.generators.ImportInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.ArrayList;
import java.util.List;

public class ImportCommandImpl implements Command {

	/**
	 * The empty starting list is replaced by the constructor argument, so the field may end up
	 * null.
	 */
	private List<ImportBean> importBeans=new ArrayList<ImportBean>();

	public ImportCommandImpl(List<ImportBean> importBeans) {
		this.importBeans = importBeans;
	}

	/**
	 * Requires an ImportInfoGenerator; any other ResponseGenerator fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ImportInfoGenerator)generator).generateImportInfo(importBeans);
	}

	@Override
	public String toString() {
		return "ImportCommand";
	}
}
