/*
 * Runs the real wallpaper engine on a recording surface and checks its behaviour over looper time.
 * It covers frame pacing and draw order, pausing while hidden, touch particles, swipe easing, and
 * the automatic align modes. Each test gets a fresh engine, already visible, from the constructor.
 * Shared preferences written by Set_Align stand in for the settings screen.
 */
package mma.wallpaper.greennatural.lite;

import static mma.wallpaper.greennatural.lite.MMA_Start.Run_Looper;
import static mma.wallpaper.greennatural.lite.MMA_Start.Size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MMA_Wallpaper_Service_Test
{
	private final MMA_Start.Host_Surface surface = new MMA_Start.Host_Surface();
	private final WallpaperService.Engine engine;
	private final MMA_Wallpaper_Sim sim;

	public MMA_Wallpaper_Service_Test() throws Exception
	{
		engine = MMA_Start.Show_Wallpaper(surface);
		sim = MMA_Start.Simulator(engine);
	}

	private void Set_Align(String align)
	{
		// The write uses commit, so it is stored before the looper runs. The 20 ms of looper time
		// then give the engine a frame in which to read the new align.
		RuntimeEnvironment.getApplication().getSharedPreferences(MMA_Wallpaper_Service.SHARED_PREFS_NAME, 0).edit().putString("p_s_align", align).commit();
		Run_Looper(20);
	}

	@Test
	public void Frames_Are_Drawn_While_Visible_And_Stop_When_Hidden_Or_Surface_Destroyed() throws Exception
	{
		Bitmap balloon = sim.ballon.sprite;
		Run_Looper(200);
		// 200 ms of looper time yield 11 frames. The balloon sprite stays the same object, so it
		// is not reloaded between frames.
		assertEquals(11, surface.frames);
		assertSame(balloon, sim.ballon.sprite);

		// The expected draw order is: background, clouds twice, balloon, twenty bird frames, then
		// the three remaining layers from back to front. Each draw is compared only by its bitmap
		// size.
		List<String> expected = new ArrayList<>();
		for (Bitmap sprite : new Bitmap[] {sim.ebenen[0].sprite, sim.clouds.sprite, sim.clouds.sprite, sim.ballon.sprite})
			expected.add(Size(sprite));
		for (int v = 0; v < 20; v++)
			expected.add(Size(sim.voegel.frames[0].getBitmap()));
		for (int e = 1; e < 4; e++)
			expected.add(Size(sim.ebenen[e].sprite));
		List<String> drawn = new ArrayList<>();
		for (String line : shadowOf(surface.last_frame).getDescription().split("\n"))
			if (line.startsWith("Bitmap scaled to "))
				drawn.add(line.substring("Bitmap scaled to ".length(), line.indexOf(" with")));
		assertEquals(expected, drawn);

		engine.onVisibilityChanged(false);
		Run_Looper(200);
		assertEquals(11, surface.frames);

		float balloon_time = sim.ballon.time;
		float cloud_scroll = sim.clouds.x_scroll;
		// Half a second of real time passes while the engine is hidden. Once it is shown again,
		// the balloon clock advances by less than 250 and the clouds move by at most 3, so time
		// spent hidden is not played back.
		Thread.sleep(500);
		engine.onVisibilityChanged(true);
		Run_Looper(200);
		assertEquals(22, surface.frames);
		assertTrue(sim.ballon.time - balloon_time < 250);
		assertEquals(cloud_scroll, sim.clouds.x_scroll, 3);
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		Run_Looper(200);
		assertEquals(22, surface.frames);
	}

	@Test
	public void Touch_Starts_A_Particle_At_The_Touch_Point_That_Ages_And_Stops_After_Its_Lifetime()
	{
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 150, 0));
		Particle particle = sim.emitter.particles[0];
		assertTrue(particle.run);
		// A touch at (100,150) places the particle 25 up and 25 left of it, at (75,125).
		assertEquals(75, particle.koordinaten.x_current, 0);
		assertEquals(125, particle.koordinaten.y_born, 0);

		Run_Looper(500);
		// After 500 ms the particle's age is exactly 500 and its sprite index is 22. It has not
		// risen above its birth height. Another 520 ms takes it past its lifetime and it stops.
		assertEquals(500, particle.information.age, 0);
		assertEquals(22, (int) particle.information.current_sprite_index);
		assertTrue(particle.koordinaten.y_current >= 125);
		assertTrue(shadowOf(surface.last_frame).getDescription().contains(Size(sim.emitter.drawer.sprite[0]) + " with filter true at (75,"));

		Run_Looper(520);
		assertFalse(particle.run);
	}

	@Test
	public void Swipe_Moves_The_Layers_Easing_Toward_The_New_Offset()
	{
		Run_Looper(1000);
		assertEquals(0.5f, sim.xOffset_soft, 1e-6);

		engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
		Run_Looper(20);
		// With a target of 1 and a current offset of 0.5, one frame moves the eased offset by
		// 0.05, to 0.55. The front layer's x is its offset width times that value, negated.
		assertEquals(0.55f, sim.xOffset_soft, 1e-6);
		assertEquals(-sim.ebenen[3].offset_width * 0.55f, sim.ebenen[3].Get_X(), 1e-3);

		Run_Looper(1000);
		assertEquals(1f, sim.xOffset_soft, 1e-6);
		assertEquals(-sim.ebenen[0].offset_width, sim.ebenen[0].Get_X(), 1e-3);
	}

	@Test
	public void Automatic_Modes_Sweep_Or_Pin_The_Offset_And_Ignore_Swipes_Until_Align_0()
	{
		Set_Align("1");
		Run_Looper(80);
		// Align 1 moves the offset on its own: 80 ms gives 0.025, and a swipe leaves it unchanged.
		assertEquals(0.025f, sim.xOffset, 1e-5);
		engine.onOffsetsChanged(0.8f, 0f, 0.25f, 0f, 0, 0);
		assertEquals(0.025f, sim.xOffset, 1e-5);

		// Starting just below 1, the sweep reads 0.995 two frames later. Starting just above 0, it
		// reads 0.005, so at both ends it comes back inside the range.
		ReflectionHelpers.setField(engine, "automatic_offset", 0.998f);
		Run_Looper(40);
		assertEquals(0.995f, sim.xOffset, 1e-5);
		ReflectionHelpers.setField(engine, "automatic_offset", 0.003f);
		Run_Looper(40);
		assertEquals(0.005f, sim.xOffset, 1e-5);

		Set_Align("2");
		engine.onOffsetsChanged(0.8f, 0f, 0.25f, 0f, 0, 0);
		Run_Looper(20);
		assertEquals(0f, sim.xOffset, 0);

		Set_Align("3");
		// Align 3 pins the offset to 1 within Set_Align's single frame. Align 0 resets it to 0.5
		// and makes swipes take effect at once on the unsmoothed offset.
		assertEquals(1f, sim.xOffset, 0);

		Set_Align("0");
		assertEquals(0.5f, sim.xOffset, 0);
		engine.onOffsetsChanged(0.25f, 0f, 0.25f, 0f, 0, 0);
		assertEquals(0.25f, sim.xOffset, 0);
	}
}
