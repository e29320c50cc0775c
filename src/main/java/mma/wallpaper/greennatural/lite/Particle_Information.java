/*
 * Holds a particle's appearance and age: lifetime in ms, frame index, size, alpha, colour and
 * gravity weight. Reset clears age, frame and colour and sets alpha back to 255, but keeps
 * lifetime, size and weight so the particle can be restarted.
 */
package mma.wallpaper.greennatural.lite;

class Particle_Information{

	public long last_Update = 0;
	public float age = 0;
	public float max_age = 0;
	public int max_sprite_index = 0;
	/**
	 * Float so the updater can set fractional progress; the drawer truncates it.
	 */
	public float current_sprite_index = 0;
	public float width = 0;
	public float height = 0;
	public float center = 0;
	public int alpha = 255;
	public int red = 0;
	public int green = 0;
	public int blue = 0;
	public float weight = 1;
	public boolean circle = true;
	public boolean bitmap = false;

	public Particle_Information(long _max_age, int _max_sprite_index, float _width, float _height, int _alpha, int _red, int _green, int _blue, float _weight)
	{
		max_age = _max_age;
		max_sprite_index = _max_sprite_index;
		width = _width;
		height = _height;
		alpha = _alpha;
		red = _red;
		green = _green;
		blue = _blue;
		// Half the sprite width.
		center = width/2f;
		last_Update = System.currentTimeMillis();
		weight = _weight;
	}

	public void Reset()
	{
		age = 0;
		current_sprite_index = 0;
		alpha = 255;
		red = 0;
		green = 0;
		blue = 0;
	}

}
