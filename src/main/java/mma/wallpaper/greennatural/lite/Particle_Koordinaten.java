/*
 * Tracks the birth point, the per-update movement accumulated in the offsets, and the drawn
 * position. Init_new sets birth and current position but leaves the offsets, so a restart relies
 * on Reset, which Stop_Particle calls, having cleared them.
 */
package mma.wallpaper.greennatural.lite;

class Particle_Koordinaten{
	
	public float x_born = 0;
	public float y_born = 0;
	
	public float x_offset = 0;
	public float y_offset = 0;

	public float x_current = 0;
	public float y_current = 0;	
	
	public void Init_new(float x, float y)
	{
		x_born = x;
		y_born = y;
		x_current = x;
		y_current = y;
	}
	
	public void Reset()
	{
		x_born = 0;
		y_born = 0;
	
		x_offset = 0;
		y_offset = 0;

		x_current = 0;
		y_current = 0;
	}

}
