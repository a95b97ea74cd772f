/*
 * Acts as a toggle for a Telegram "ghost mode" through one persisted flag, lanzado, kept in the
 * private "estado" preferences. On a fresh onCreate with the flag false, it turns off Wi-Fi and
 * mobile data, records which of the two were on, sets the flag and opens Telegram. On an onCreate
 * with the flag true, it turns back on only the recorded connections, clears the flag and closes.
 * The off button does the same restore, then also kills Telegram's background processes.
 */
package com.solrezo.telegramghost;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressWarnings("rawtypes")
public class MainActivity extends Activity {
	private TelephonyManager telephonyManager;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    private Class connectivityClass = null;
	private SharedPreferences preferences;
	private Boolean launched;
	
	/**
	 * Asks the system to kill the background processes of the Telegram package. The app needs the
	 * kill-background-processes permission for this, and a process currently in the foreground is
	 * left alone.
	 */
	final void killTelegram(){
		((ActivityManager) getSystemService(ACTIVITY_SERVICE)).killBackgroundProcesses("org.telegram.messenger");
	}
    
    /**
     * Switches mobile data by reflection. It reads ConnectivityManager's private mService field,
     * then calls setMobileDataEnabled(boolean) on the object it holds. Any reflective failure is
     * only logged, for example a missing field or method, or an exception thrown by the invoked
     * method. Callers therefore never learn whether the switch happened.
     */
    private void setMobileData(Context context, boolean enabled) {
        
    	Field iConnectivityManagerField = null;
    	Object iConnectivityManager = null;
    	Class<?> iConnectivityManagerClass = null;
    	Method setMobileDataEnabledMethod = null;
    	
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE );
        try {
        	connectivityClass = Class.forName(connectivityManager.getClass().getName());
			iConnectivityManagerField = connectivityClass.getDeclaredField("mService");
			iConnectivityManagerField.setAccessible(true);
			iConnectivityManager = iConnectivityManagerField.get(connectivityManager);
			// Resolving the runtime class means getDeclaredMethod searches only the concrete class
			// itself, so a method declared on a superclass would not be found.
			iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
			setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
			setMobileDataEnabledMethod.setAccessible(true);
				setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
		} catch (Exception e) {
			Log.w("ECEPTION", e.toString());
		}
    }
    
	/**
	 * Runs before launchTelegram and needs preferences to be loaded already. Each flag is written
	 * only when that connection was on, so restoreConnections later re-enables exactly those.
	 */
	private void disableConnections(){	
		Boolean mobiledata;
		Editor editor;
		ConnectivityManager connManager;

		editor = preferences.edit();

		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE );
		
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// The flag is committed before Wi-Fi is switched off, so the record exists even if the
		// switch call fails.
		if (wifiManager != null && wifiManager.isWifiEnabled()){
			Log.w("WIFI ACTIVO", "WIFI ACTIVO");
			editor.putBoolean("wifiactivo", true);
			editor.commit();
			wifiManager.setWifiEnabled(false);
		}
		
		connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			final Class conmanClass = Class.forName(connManager.getClass().getName());
			final Method getMobileDataEnabledMethod = conmanClass.getDeclaredMethod("getMobileDataEnabled");
			getMobileDataEnabledMethod.setAccessible(true);
			// Reads the hidden getMobileDataEnabled by reflection. If the call is missing or
			// throws, the empty catch skips the data branch and datosactivos keeps its previous
			// value.
			mobiledata = (Boolean)getMobileDataEnabledMethod.invoke(connManager);
			if (mobiledata){
				Log.w("DATOS ACTIVOS", "DATOS ACTIVOS");
				editor.putBoolean("datosactivos", true);
				editor.commit();
				setMobileData(MainActivity.this, false);
			}
			
		} catch (Exception e){
			
		}
	}



	/**
	 * Reads both flags, then clears them before switching anything, so calling this twice turns
	 * nothing on the second time. For example, wifiactivo true with datosactivos false turns only
	 * Wi-Fi back on.
	 */
	final void restoreConnections(){
		Boolean mobiledata;
		Boolean wifi;
		Editor editor;

		Toast.makeText(this, "Ghost Mode OFF", Toast.LENGTH_LONG).show();
		
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		mobiledata = preferences.getBoolean("datosactivos", false);
		wifi = preferences.getBoolean("wifiactivo", false);
		
		editor = preferences.edit();
		editor.putBoolean("wifiactivo", false);
		editor.putBoolean("datosactivos", false);
		editor.commit();

		if (mobiledata){
			setMobileData(MainActivity.this, true);
		}
		
		if (wifi){
			Log.w("sss", "ACTIVAMOS WIFI");
			wifiManager.setWifiEnabled(true);
		}
	}
	
	/**
	 * Sets lanzado before starting Telegram, so the next fresh onCreate takes the restore path. If
	 * the launch throws, the catch shows "Telegram not installed", but lanzado stays true.
	 */
	private void launchTelegram(){
		Editor editor;
		
		editor = preferences.edit();
		editor.putBoolean("lanzado", true);
		editor.commit();
		
		try {
			startActivity(getPackageManager().getLaunchIntentForPackage("org.telegram.messenger"));
			Toast.makeText(this, "Ghost Mode ON", Toast.LENGTH_LONG).show();
		} catch (Exception e){
			Toast.makeText(getApplicationContext(), "Telegram not installed", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Button button = findViewById(R.id.button_buypro);
		button.setOnClickListener(new BuyProButtonListener(this));
		button = findViewById(R.id.off_button);
		button.setOnClickListener(new OffButtonListener(this));
		// All state lives in the "estado" file.
		preferences = getSharedPreferences("estado", MODE_PRIVATE);

		// A false flag means ghost mode is off, so connections are cut and Telegram is started. A
		// true flag means a launch is pending, so connections come back and the activity closes.
		launched = preferences.getBoolean("lanzado", false);

        if (!launched){
    		disableConnections();
    		launchTelegram();
        }
        else {
        	restoreConnections();
    		Editor editor = preferences.edit();
    		editor.putBoolean("lanzado", false);
    		editor.commit();
    		finish();
        }
	}

	/**
	 * Clears lanzado whenever this existing instance restarts after being stopped, without
	 * restoring any connection. A later fresh onCreate then treats ghost mode as off.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		
		Editor editor = preferences.edit();
		editor.putBoolean("lanzado", false);
		editor.commit();
	}	
}
