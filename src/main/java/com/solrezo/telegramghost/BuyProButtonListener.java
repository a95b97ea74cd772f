package com.solrezo.telegramghost;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Held by the buy-pro button; keeps the activity only to read its package and start the intent.
 */
class BuyProButtonListener implements View.OnClickListener {
	final MainActivity activity;

	BuyProButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the store page of the pro edition, whose package is this one's with "pro" appended.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName() + "pro")));
	}
}
