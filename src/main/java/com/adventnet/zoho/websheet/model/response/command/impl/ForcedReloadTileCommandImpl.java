/*
 * Asks a ForcedReloadTileGenerator to produce forced-reload information when executed; the
 * generator call takes no arguments from this object.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ForcedReloadTileGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class ForcedReloadTileCommandImpl implements Command {
	/**
	 * Stored from the constructor; execute does not pass it to the generator.
	 */
	boolean isRefreshTile;

	public ForcedReloadTileCommandImpl(boolean isRefreshTile) {
		this.isRefreshTile = isRefreshTile;
	}

	/**
	 * Requires a ForcedReloadTileGenerator, or the cast throws a ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ForcedReloadTileGenerator)generator).generateForcedReloadInfo();
	}

}
