/*
 * Drives the settings screen the way a user does and checks that each choice reaches a wallpaper
 * engine that is already running. The engine is shown on a host surface before any preference
 * changes. Choose then taps rows and list entries, and one frame of looper time afterwards the
 * simulator and the last drawn frame must reflect every choice.
 */
package mma.wallpaper.greennatural.lite;

import static mma.wallpaper.greennatural.lite.MMA_Start.Run_Looper;
import static mma.wallpaper.greennatural.lite.MMA_Start.Size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MMA_Settings_Test
{
	private final MMA_Settings settings = Robolectric.buildActivity(MMA_Settings.class).setup().get();

	/**
	 * Taps the preference's row, and for a list the entry that holds the value, as a user does.
	 * The list posts its dialog's dismiss to a view that Robolectric never runs it from, so the
	 * dismiss is called here.
	 */
	private void Choose(String key, String value)
	{
		PreferenceScreen screen = settings.getPreferenceScreen();
		int row = 0;
		// The row index equals the preference's position on the screen. A key that is not on the
		// screen runs past the last preference and throws.
		while (!screen.getPreference(row).getKey().equals(key))
			row++;
		settings.getListView().performItemClick(null, row, row);
		if (value != null)
		{
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			// Taps the entry whose index among the list's entry values matches the wanted value.
			// This is the position the dialog shows it at.
			dialog.getListView().performItemClick(null, Arrays.asList(((ListPreference) screen.getPreference(row)).getEntryValues()).indexOf(value), 0);
			dialog.dismiss();
		}
		// Runs the work the taps posted to the main looper, so each change is committed before the
		// next row is tapped.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void A_Change_On_The_Settings_Screen_Reaches_The_Running_Engine_On_Its_Next_Frame() throws Exception
	{
		MMA_Start.Host_Surface surface = new MMA_Start.Host_Surface();
		WallpaperService.Engine engine = MMA_Start.Show_Wallpaper(surface);
		MMA_Wallpaper_Sim sim = MMA_Start.Simulator(engine);
		// The cloud sprite's size followed by " with" picks out the cloud draw line in the frame's
		// recorded description. The assertion below shows that clouds are drawn before any change
		// is made.
		String cloud = Size(sim.clouds.sprite) + " with";
		assertTrue(shadowOf(surface.last_frame).getDescription().contains(cloud));

		Choose("p_s_particle_set", "seed");
		Choose("p_s_particle_count", "50");
		Choose("p_s_align", "3");
		// With no value, the tap only toggles the checkbox row, here turning the clouds off.
		Choose("p_b_show_clouds", null);

		// Twenty milliseconds of looper time let the engine draw one more frame, which picks up
		// all four changes together.
		Run_Looper(20);
		assertEquals(60, sim.emitter.drawer.sprite.length);
		assertEquals(50, sim.emitter.particles.length);
		assertTrue(sim.emitter.updater.gravitation < 0);
		assertEquals(1f, sim.xOffset, 0);
		assertFalse(shadowOf(surface.last_frame).getDescription().contains(cloud));
	}
}
