package com.solrezo.telegramghost;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts MainActivity as Android would, with Robolectric as the host: Wi-Fi on and Telegram's
 * launcher activity registered. Run by the README's start command, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		MainActivityTest.installTelegram();
		MainActivityTest.wifi().setWifiEnabled(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Prints the resulting state instead of asserting, so a run shows the toast, Wi-Fi, stored
		// flags and launched intent.
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("wifi on: " + MainActivityTest.wifi().isWifiEnabled());
		System.out.println("estado: " + MainActivityTest.estado().getAll());
		// Prints null when nothing was started.
		System.out.println("started: " + shadowOf(activity).getNextStartedActivity());
	}
}
