/*
 * Draws a particle with the shared sprite frames: it ages the particle first, then paints the
 * frame picked by its sprite index at its current position with its alpha.
 */
package mma.wallpaper.greennatural.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//drawed die partikel basierend auf der uebergebenden koordinaten etc. 
class Paricle_Drawer{
	
	public Bitmap[] sprite = null;
	
	public Paricle_Drawer(Bitmap[] bitmap)
	{
		super();
		sprite = bitmap;
	}
	
	public void Draw_Bitmap(Canvas canvas,Paint paint,long elapsed_time,Particle particle)
	{		
		// Aging may stop the particle, so the run check after it skips a particle that expired on
		// this call.
		particle.Update_Age(elapsed_time);

		if(particle.run) {						
			paint.setAlpha(particle.information.alpha);						
			// The float frame index is truncated to pick a frame.
			canvas.drawBitmap(sprite[(int)particle.information.current_sprite_index], particle.koordinaten.x_current, particle.koordinaten.y_current, paint);				
		}	
	}
	
	public void Draw_Circle(Canvas canvas,Paint paint,long elapsed_time,Particle particle)
	{		
		particle.Update_Age(elapsed_time);
		// Draws regardless of run, using width as the circle radius.
		canvas.drawCircle(particle.koordinaten.x_current, particle.koordinaten.y_current, particle.information.width, paint);	
	}
}
