/*
 * Moves a layer's x_scroll sideways at a steady speed, based on wall-clock time between calls, and
 * wraps it by one sprite width. Left scrolling takes priority when both flags are set.
 */
package mma.wallpaper.greennatural.lite;

class Ebenen_Updater 
{
	public Ebene		ebene					= null;
	public boolean		scroll_left				= false;
	public boolean 		scroll_right			= true;
	public float		scaling					= 0;
	public float		scrollspeed				= 0;
	public long         elapsed_time			= 0;
	public long			curent_time				= 0;
	public long			start_time				= 0;
	
	public Ebenen_Updater(Ebene E,float scaling,float scrollspeed)
	{
		ebene		=E;
		this.scaling		=scaling;
		// Speed in pixels per second after scaling.
		this.scrollspeed	=scrollspeed*scaling;
		start_time			=System.currentTimeMillis();
	}
	
	public void Update_Ebene()
	{
		curent_time=System.currentTimeMillis();
		elapsed_time=curent_time-start_time;
		
		// A speed of 20 with scaling 1.5 is 30 pixels per second, so 40 ms gives a step of 1.2
		// pixels.
		float temp=(scrollspeed/1000)*elapsed_time;
		
		if(scroll_left==true)
		{
			ebene.x_scroll-=temp;
			// One wrap per call keeps x_scroll within about one sprite width, as long as a single
			// step is smaller than that width.
			if (ebene.x_scroll<-ebene.sprite.getWidth())
				ebene.x_scroll+=ebene.sprite.getWidth();
		}
		else if(scroll_right==true)
		{
			ebene.x_scroll+=temp;
			if (ebene.x_scroll>ebene.sprite.getWidth())
				ebene.x_scroll-=ebene.sprite.getWidth();
		}
		
		// Resetting the start time makes each call measure only the time since the previous call.
		start_time=curent_time;
	}
}
