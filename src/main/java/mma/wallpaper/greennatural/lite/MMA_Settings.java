/*
 * The wallpaper's settings screen, which the wallpaper picker opens. It keeps its preferences in
 * the file the engine reads, so a change reaches the running engine on its next frame.
 */
package mma.wallpaper.greennatural.lite;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class MMA_Settings extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(MMA_Wallpaper_Service.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.wallpaper_settings);
	}
}
