/*
 * Keeps a fixed pool of particles that all share the sprite frames, lifetime and one
 * Particle_Updater. Each touch starts the particle at particle_current, stopping and restarting it
 * if it is still alive, then advances the index with wrap-around. Draw_Particles draws each
 * running particle and then moves it, so a new position shows on the next frame.
 */
package mma.wallpaper.greennatural.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

class Particle_Emitter{

	public int particle_count = 0;
	public int particle_current = 0;
	public float scaling = 0;

	public Particle[] particles = null;
	public Particle_Updater updater = null;
	public Paricle_Drawer drawer = null;
	public Random rand = null;

	public Particle_Emitter(int particle_count, Bitmap[] bitmaps, int lifetime, float _scaling){
		super();
		rand = new Random();

		scaling = _scaling;
		particle_current = 0;
		this.particle_count = particle_count;
		drawer = new Paricle_Drawer(bitmaps);
		// No wind; gravitation 20*scaling pulls particles down unless the caller replaces it.
		updater = new Particle_Updater(0f, 20*(scaling));
		particles = new Particle[this.particle_count];

		for(int p=0;p<particle_count;p++)
			particles[p] = new Particle(lifetime, bitmaps.length-1, bitmaps[0].getWidth(), bitmaps[0].getHeight(), 255, 255, 255, 255, rand.nextFloat());
	}

	public void Start_Particle(float x_born, float y_born){ 		
		if(!particles[particle_current].run)
			particles[particle_current].Start_Particle((x_born-25f), (y_born-25f));
		else
		{	
			particles[particle_current].Stop_Particle();		
			particles[particle_current].Start_Particle((x_born-25f), (y_born-25f));
		}
		Next_Particle();
	}

	public void Next_Particle(){ 
		// With 100 particles the index wraps from 99 to 0, so the 101st touch reuses the first
		// particle.
		if(particle_current<particle_count-1) particle_current++;
		else particle_current = 0;
	}

	public void Draw_Particles(Canvas canvas, Paint paint, long elapsed_time){
		for(int p=0;p<particle_count;p++)
			if(particles[p].run){
				drawer.Draw_Bitmap(canvas, paint, elapsed_time, particles[p]);
				updater.Update_Particle(particles[p],elapsed_time);
			}
		// The drawer changed the shared paint's alpha per particle, so it is restored here.
		paint.setAlpha(255);
	}

}
