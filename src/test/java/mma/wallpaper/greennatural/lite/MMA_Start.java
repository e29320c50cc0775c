/*
 * The start: Android is the host, Robolectric stands in for it. This class does the host's parts
 * as a user meets them: the launcher opens MMA_Activity, the wallpaper picker finds the service by
 * its intent filter and shows its engine on a surface, and the picker's settings button opens the
 * settings activity that the wallpaper names. Run it with: mvn -q test -Dtest=MMA_Start
 * The wallpaper host helpers below are shared with the tests.
 */
package mma.wallpaper.greennatural.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.Button;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MMA_Start
{
	/**
	 * The host's surface: each frame gets a plain Canvas, on which Robolectric records the draw
	 * calls.
	 */
	static class Host_Surface extends Surface
	{
		public int		frames		= 0;
		public Canvas	last_frame	= null;

		@Override
		public Canvas lockCanvas(Rect dirty) { return new Canvas(); }

		@Override
		public void unlockCanvasAndPost(Canvas canvas) { frames++; last_frame = canvas; }
	}

	static ResolveInfo Find_Wallpaper()
	{
		Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		return RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA).get(0);
	}

	/**
	 * Creates the wallpaper service and its engine as the system does, hands the engine a
	 * surface and shows it.
	 */
	static WallpaperService.Engine Show_Wallpaper(Host_Surface surface) throws Exception
	{
		Class<? extends WallpaperService> service_class = Class.forName(Find_Wallpaper().serviceInfo.name).asSubclass(WallpaperService.class);
		WallpaperService.Engine engine = Robolectric.setupService(service_class).onCreateEngine();
		ReflectionHelpers.setField(engine.getSurfaceHolder(), "mSurface", surface);
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		return engine;
	}

	static MMA_Wallpaper_Sim Simulator(WallpaperService.Engine engine)
	{
		return ReflectionHelpers.getField(engine, "mSimulator");
	}

	static String Size(Bitmap sprite)
	{
		return sprite.getWidth() + " x " + sprite.getHeight();
	}

	static void Run_Looper(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void Start() throws Exception
	{
		Activity launcher = Robolectric.buildActivity(MMA_Activity.class).setup().get();
		LinearLayout buttons = (LinearLayout) launcher.findViewById(R.id.rate_button).getParent();
		System.out.println("Launcher screen, buttons:");
		for (int b = 0; b < buttons.getChildCount(); b++)
			System.out.println("  [" + ((Button) buttons.getChildAt(b)).getText() + "]");

		Host_Surface surface = new Host_Surface();
		WallpaperService.Engine engine = Show_Wallpaper(surface);
		Run_Looper(3000);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 240, 0));
		Run_Looper(100);
		System.out.println("Live wallpaper " + Find_Wallpaper().serviceInfo.name + ": " + surface.frames + " frames drawn in 3.1 s of looper time, a touch at (160,240) before the last five; the last frame:");
		System.out.println(shadowOf(surface.last_frame).getDescription());
		MMA_Wallpaper_Sim sim = Simulator(engine);
		System.out.println("Sizes: background " + Size(sim.ebenen[0].sprite) + ", clouds " + Size(sim.clouds.sprite) + ", balloon " + Size(sim.ballon.sprite)
				+ ", birds " + Size(sim.voegel.frames[0].getBitmap()) + ", centre background " + Size(sim.ebenen[1].sprite)
				+ ", centre foreground " + Size(sim.ebenen[2].sprite) + ", foreground " + Size(sim.ebenen[3].sprite) + ", particles " + Size(sim.emitter.drawer.sprite[0]));

		WallpaperInfo info = new WallpaperInfo(RuntimeEnvironment.getApplication(), Find_Wallpaper());
		Intent settings_intent = new Intent().setClassName(info.getPackageName(), info.getSettingsActivity());
		PreferenceActivity settings = (PreferenceActivity) Robolectric.buildActivity(Class.forName(info.getSettingsActivity()).asSubclass(Activity.class), settings_intent).setup().get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		System.out.println("Settings screen " + info.getSettingsActivity() + ":");
		for (int p = 0; p < screen.getPreferenceCount(); p++)
		{
			Preference preference = screen.getPreference(p);
			Object value = preference instanceof ListPreference ? ((ListPreference) preference).getValue() : ((CheckBoxPreference) preference).isChecked();
			System.out.println("  " + preference.getTitle() + " (" + preference.getKey() + ") = " + value);
		}
	}
}
