/*
 * Checks three pieces of the simulation without an engine: how the offset eases toward its target,
 * how the clouds wrap, and how the emitter reuses particles. A fresh simulator is built from the
 * application context for each test.
 */
package mma.wallpaper.greennatural.lite;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MMA_Wallpaper_Sim_Test
{
	private final MMA_Wallpaper_Sim sim = new MMA_Wallpaper_Sim(RuntimeEnvironment.getApplication());

	/**
	 * Sets the eased offset, gives a new target, and runs a single easing step, returning where
	 * that one step lands.
	 */
	private float Eased(float soft, float target)
	{
		sim.xOffset_soft = soft;
		sim.Set_Offset(target, 0);
		sim.Update_Offset();
		return sim.xOffset_soft;
	}

	@Test
	public void Update_Offset_Takes_Smaller_Steps_As_The_Layers_Come_Closer()
	{
		// Each step shrinks as the distance shrinks. Distances of 0.6 or 0.3 move a tenth of the
		// way, 0.45 moves 0.05, 0.15 moves 0.02, and 0.07 or 0.03 move 0.01. A gap of 0.005 snaps
		// straight onto the target.
		assertEquals(0.06f, Eased(0f, 0.6f), 1e-6);
		assertEquals(0.01f, Eased(0f, 0.03f), 1e-6);
		assertEquals(0.05f, Eased(0f, 0.45f), 1e-6);
		assertEquals(0.57f, Eased(0.6f, 0.3f), 1e-6);
		assertEquals(0.02f, Eased(0f, 0.15f), 1e-6);
		assertEquals(0.01f, Eased(0f, 0.07f), 1e-6);
		assertEquals(0.5f, Eased(0.505f, 0.5f), 1e-6);
	}

	@Test
	public void Clouds_Wrap_By_One_Sprite_Width_In_Either_Direction()
	{
		Ebene clouds = sim.clouds;
		int width = clouds.sprite.getWidth();
		Ebenen_Updater updater = new Ebenen_Updater(clouds, 1f, 20f);

		// With the updater built as here, one second past its start adds about 20. So width−1
		// becomes width+19 and wraps back by one sprite width to 19. Scrolling left mirrors this,
		// giving −19.
		clouds.x_scroll = width - 1;
		updater.start_time = System.currentTimeMillis() - 1000;
		updater.Update_Ebene();
		assertEquals(19f, clouds.x_scroll, 0.5f);

		updater.scroll_left = true;
		clouds.x_scroll = 1 - width;
		updater.start_time = System.currentTimeMillis() - 1000;
		updater.Update_Ebene();
		assertEquals(-19f, clouds.x_scroll, 0.5f);
	}

	@Test
	public void Emitter_Reuses_Its_Particles_In_Turn()
	{
		Bitmap[] sprites = {Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)};
		Particle_Emitter emitter = new Particle_Emitter(3, sprites, 1000, 1f);
		for (int p = 0; p < 3; p++)
			emitter.Start_Particle(100 + p, 100);
		emitter.particles[0].information.age = 400;

		// The three earlier starts used all three particles, so the fourth reuses particle 0. Its
		// age resets from 400 to 0 and it moves to (175,275), the usual 25 left and up. The next
		// particle to use is then index 1, which keeps its x of 76 from the start at 101.
		emitter.Start_Particle(200, 300);
		assertEquals(1, emitter.particle_current);
		assertEquals(175f, emitter.particles[0].koordinaten.x_current, 0);
		assertEquals(275f, emitter.particles[0].koordinaten.y_born, 0);
		assertEquals(0f, emitter.particles[0].information.age, 0);
		assertEquals(76f, emitter.particles[1].koordinaten.x_current, 0);
	}
}
