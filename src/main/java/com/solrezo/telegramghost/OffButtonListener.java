/*
 * Handles the off button: it restores the recorded connections, kills Telegram's background
 * processes, then closes the activity.
 */
package com.solrezo.telegramghost;

import android.view.View;

class OffButtonListener implements View.OnClickListener {
	final MainActivity activity;

	OffButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.restoreConnections();
		activity.killTelegram();
		activity.finish();
	}
}
