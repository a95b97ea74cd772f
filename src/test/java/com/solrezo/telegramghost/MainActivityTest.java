/*
 * Robolectric tests that build MainActivity on a simulated device and check its two-state cycle
 * through the "estado" preferences. A first start records which connections were on, turns Wi-Fi
 * off and launches Telegram, while a start with "lanzado" already set restores what was recorded
 * and clears the flags. The static helpers set up shared fake system state, and Start reuses them.
 * Each test arranges that state before setup(), since the activity acts during its creation
 * callbacks.
 */
package com.solrezo.telegramghost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String TELEGRAM = "org.telegram.messenger";

	/** The host's part: Telegram's launcher activity registered, so its launch intent answers. */
	static void installTelegram() {
		ComponentName component = new ComponentName(TELEGRAM, TELEGRAM + ".DefaultIcon");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	static WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Mode 0 is MODE_PRIVATE; per the assertions, this is the file where the activity keeps its
	 * "lanzado", "wifiactivo" and "datosactivos" flags.
	 */
	static SharedPreferences estado() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("estado", 0);
	}

	/**
	 * The default data subscription is mapped to this same shadowed manager, so a lookup through
	 * that subscription also reports data as enabled.
	 */
	private static void mobileDataOn() {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDataEnabled(true);
		shadowOf(tm).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), tm);
	}

	@Test
	public void firstStartRecordsConnectionsTurnsWifiOffAndOpensTelegram() {
		installTelegram();
		wifi().setWifiEnabled(true);
		mobileDataOn();
		// setup() drives create, start and resume, so every effect asserted below already happened
		// during launch.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("Ghost Mode ON", ShadowToast.getTextOfLatestToast());
		assertFalse(wifi().isWifiEnabled());
		assertTrue(estado().getBoolean("wifiactivo", false));
		assertTrue(estado().getBoolean("datosactivos", false));
		assertTrue(estado().getBoolean("lanzado", false));
		// getNextStartedActivity pops the oldest recorded start intent, which here is Telegram's
		// launch intent.
		assertEquals(TELEGRAM, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void firstStartWithoutTelegramStillSetsLanzado() {
		// No launcher activity is registered, so Telegram's launch fails, yet "lanzado" is still
		// written and the next start is taken as a restore.
		Robolectric.buildActivity(MainActivity.class).setup();

		assertEquals("Telegram not installed", ShadowToast.getTextOfLatestToast());
		assertTrue(estado().getBoolean("lanzado", false));
	}

	@Test
	public void startingAgainRestoresRecordedWifiClearsFlagsAndCloses() {
		// commit() writes synchronously, so the flags are in place before the activity reads them
		// at creation.
		estado().edit().putBoolean("lanzado", true).putBoolean("wifiactivo", true).commit();
		wifi().setWifiEnabled(false);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("Ghost Mode OFF", ShadowToast.getTextOfLatestToast());
		assertTrue(wifi().isWifiEnabled());
		assertFalse(estado().getBoolean("wifiactivo", true));
		assertFalse(estado().getBoolean("lanzado", true));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offButtonRestoresOnceKillsTelegramAndCloses() {
		installTelegram();
		wifi().setWifiEnabled(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.off_button).performClick();

		assertEquals("Ghost Mode OFF", ShadowToast.getTextOfLatestToast());
		assertTrue(wifi().isWifiEnabled());
		// getBackgroundPackage holds the last package passed to killBackgroundProcesses.
		assertEquals(TELEGRAM, shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
		assertTrue(activity.isFinishing());

		// The flags were cleared, so a second restore re-enables nothing.
		wifi().setWifiEnabled(false);
		// Reusing the same activity shows that restore depends only on the stored flags, not on a
		// fresh start.
		activity.findViewById(R.id.off_button).performClick();
		assertFalse(wifi().isWifiEnabled());
	}

	/**
	 * With Wi-Fi already off, nothing is recorded, so the off button must not switch it on.
	 */
	@Test
	public void connectionOffAtStartIsNeitherRecordedNorReEnabled() {
		installTelegram();
		wifi().setWifiEnabled(false);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertFalse(estado().getBoolean("wifiactivo", false));
		assertFalse(estado().getBoolean("datosactivos", false));
		activity.findViewById(R.id.off_button).performClick();
		assertFalse(wifi().isWifiEnabled());
	}

	@Test
	public void buyProOpensTheProEditionsStorePage() {
		installTelegram();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Pops Telegram's launch intent first, so that the next pop is the store intent.
		shadowOf(activity).getNextStartedActivity();
		activity.findViewById(R.id.button_buypro).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The test app's package, com.solrezo.telegramghost, plus "pro" gives this id.
		assertEquals("market://details?id=com.solrezo.telegramghostpro", intent.getDataString());
	}

	@Test
	public void returningToTheScreenClearsLanzadoAndLeavesWifiOff() {
		installTelegram();
		wifi().setWifiEnabled(true);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// restart() runs onRestart, which clears "lanzado" without restoring anything: Wi-Fi stays
		// off and "wifiactivo" stays recorded.
		controller.pause().stop().restart();

		assertFalse(estado().getBoolean("lanzado", true));
		assertFalse(wifi().isWifiEnabled());
		assertTrue(estado().getBoolean("wifiactivo", false));
	}
}
