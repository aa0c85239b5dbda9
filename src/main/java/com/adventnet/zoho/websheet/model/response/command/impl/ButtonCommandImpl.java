/*
 * Holds a list of button beans and hands that list to a ButtonInfoGenerator when executed; execute
 * has no other behavior.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ButtonBean;
import com.adventnet.zoho.websheet.model.response.generators.ButtonInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.ArrayList;
import java.util.List;

public class ButtonCommandImpl implements Command{
	/**
	 * The empty starting list is replaced by whatever the constructor receives, so the field may
	 * hold null.
	 */
	private List<ButtonBean> buttonBeans=new ArrayList<>();
	public ButtonCommandImpl(List<ButtonBean> buttonBeans) {
		this.buttonBeans = buttonBeans;
	}
	/**
	 * The generator passed in must be a ButtonInfoGenerator, or the cast throws a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ButtonInfoGenerator)generator).generateButtonInfo(buttonBeans);
	}

}
