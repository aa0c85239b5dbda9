package com.zoho.sheet.android.reader.feature.grid;

/**
 * Runs one of the presenter's deferred actions, chosen by the action code.
 * Code 0 runs the first action; any other code runs the second.
 */

public final class PresenterRunnable implements Runnable{

	/**
	 * Only code 0 has a name. Any new action needs its own case, or it falls into the default
	 * branch and hides the progress bar.
	 */
	public static final int UPDATE_GRID_INFO = 0;

	public final int action;
	public final GridViewPresenter presenter;

	public PresenterRunnable(GridViewPresenter presenter, int action) {
		this.action = action;
		this.presenter = presenter;
	}

	@Override
	public final void run() {

		switch(action) {

			case UPDATE_GRID_INFO: {
				GridViewPresenter.runUpdateGridInfo(presenter);
				return;
			}
			// This branch also catches negative and unknown codes.
			default: {
				GridViewPresenter.runHideProgressBar(presenter);
				return;
			}
		}
	}

}
