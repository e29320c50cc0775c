/*
 * Groups a particle's position and appearance with a run flag. Start_Particle places it and stamps
 * its update time; Update_Age adds elapsed milliseconds and stops it once age passes max_age, and
 * stopping resets both parts for reuse.
 */
package mma.wallpaper.greennatural.lite;

class Particle{

	public boolean run = false;
	
	public Particle_Koordinaten koordinaten = null;
	public Particle_Information information = null;
	
	public Particle(long maxage, int max_sprite_index, float width, float height, int alpha, int red, int green, int blue, float weight){ 
		koordinaten = new Particle_Koordinaten(); 
		information = new Particle_Information(maxage, max_sprite_index, width, height, alpha, red, green, blue, weight);
	}

	public void Start_Particle(float x_born, float y_born){ 
		koordinaten.Init_new(x_born, y_born);
		information.last_Update = System.currentTimeMillis();
		run = true;
	}

	public void Stop_Particle(){ 
		run = false;
		koordinaten.Reset();
		information.Reset();
	}
	
	public void Update_Age(long elapsed_time)
	{
		information.age = information.age + elapsed_time;
		// Strictly greater: with max_age 500 and 20 ms steps, age 500 after 25 steps still runs
		// and step 26 stops it.
		if(information.age>information.max_age) Stop_Particle();
	}
}
