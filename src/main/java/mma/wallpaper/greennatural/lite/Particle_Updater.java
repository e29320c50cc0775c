/*
 * Moves a particle and advances its frame and alpha, measuring the time since its last_Update with
 * the system clock. Gravitation and wind accumulate into the particle's offsets like a velocity,
 * and the offsets are added to its position.
 */
package mma.wallpaper.greennatural.lite;

class Particle_Updater{

	public float wind = 0f;
	public float gravitation = 0f;
	
	public long current_time = 0l;
	public long elapsed_time = 20l;
	
	public boolean invisible_at_age = false;

	public Particle_Updater(float _wind, float _gravitation)
	{
		wind = _wind;
		gravitation = _gravitation;
	}
	
	public void Update_Particle(Particle particle, long elapsed_time){
				
		current_time = System.currentTimeMillis();
		this.elapsed_time = current_time - particle.information.last_Update;
		
		//Gravitation
		if(gravitation!=0f)
		{
			// With gravitation 20, 20 ms and weight 0.5, y_offset grows by 0.2 each update, so the
			// particle moves 0.2, then 0.4, then 0.6 px.
			particle.koordinaten.y_offset += (((gravitation/1000)*this.elapsed_time)*particle.information.weight);
			particle.koordinaten.y_current += particle.koordinaten.y_offset;
		}
		
		//Wind
		if(wind!=0f)
		{
			particle.koordinaten.x_offset += ((wind/1000)*this.elapsed_time);
			particle.koordinaten.x_current += particle.koordinaten.x_offset;
		}
		
		//Sprite Index updaten
		particle.information.current_sprite_index = (particle.information.age/particle.information.max_age)*particle.information.max_sprite_index;
		//Alpha Wert verringern
		if(invisible_at_age) particle.information.alpha = 255-(int)((particle.information.age/particle.information.max_age)*255);
		
		// Restamped so the next update measures only the new interval.
		particle.information.last_Update = System.currentTimeMillis();
	}
}
