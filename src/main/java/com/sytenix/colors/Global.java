/*
 * Stores and reads string values in the private Shared_Preferences file, the file
 * FragmentFullImage reads its language from.
 */
package com.sytenix.colors;

import android.app.Activity;
import android.content.SharedPreferences;

public  class Global {
	
	 static SharedPreferences prefs;
	 
	public Global(){
		
	}
	@SuppressWarnings("static-access")
	public static void saveState(Activity a,String key,String value) {
		prefs = a.getSharedPreferences("Shared_Preferences", a.MODE_PRIVATE);
		 SharedPreferences.Editor editor = prefs.edit();
		  editor.putString(key, value);
	      // commit writes synchronously before returning.
	      editor.commit();
	}
	
	@SuppressWarnings("static-access")
	public static String getState(Activity a,String key) {
		prefs = a.getSharedPreferences("Shared_Preferences", a.MODE_PRIVATE);
		// A missing key gives null.
		return prefs.getString(key, null);
	 }
}
