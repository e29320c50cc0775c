/*
 * A screen-scaled background layer whose drawn position is the sum of a base position, an offset
 * and a scroll amount. Ebenen_Updater changes x_scroll, and Align_Bottom sets the base y so the
 * image sits on the lower screen edge.
 */
package mma.wallpaper.greennatural.lite;

import android.content.Context;
import android.graphics.Bitmap;

class Ebene 
{
	public	boolean			lock			= false;
	public Bitmap			sprite			= null;
	public Context			context			= null;
	public boolean			bottom			= false;
	
	public float			x				= 0;
	public float			y				= 0;
	/**
	 * The base position; Get_X and Get_Y add the offset and scroll parts to it.
	 */
	public float			x_born			= 0;
	public float			y_born			= 0;
	public float			x_offset		= 0;
	public float			y_offset		= 0;
	public float			x_scroll		= 0;
	public float			y_scroll		= 0;
	
	/**
	 * Pixels by which the scaled image is wider than the screen; this is negative when the image
	 * is narrower.
	 */
	public float			offset_width	= 0;
	
	public float			x_scaling		= 0;
	public float			y_scaling		= 0;
	
	/**
	 * 
	 * @param sprite_in		die Bitmap
	 * @param align_bottom	Sprite auf dem Boden aufsetzen
	 * @param context_in	Context
	 */
	public Ebene(Bitmap sprite_in,boolean align_bottom,Context context_in)
	{
		context=context_in;
		
		// Scale factors compare the screen against 480 by 800 pixels, so a 720x1280 screen gives
		// 1.5 and 1.6.
		x_scaling= context.getResources().getDisplayMetrics().widthPixels / 480f;
	    y_scaling= context.getResources().getDisplayMetrics().heightPixels / 800f;
	    
	    // Both sides use y_scaling, which keeps the image's aspect ratio; x_scaling is not used
	    // for the sprite size.
	    sprite=Bitmap.createScaledBitmap(sprite_in, (int)(sprite_in.getWidth()*y_scaling),(int)(sprite_in.getHeight()*y_scaling), true);
	    offset_width=sprite.getWidth()-context.getResources().getDisplayMetrics().widthPixels;
	    
	    // Without bottom alignment, bottom stays false and y_born stays 0, so the image is drawn
	    // from the top.
	    if(align_bottom)
	    {
	    	bottom=align_bottom;
	    	Align_Bottom();
	    }
	}
	
	
	/**
	 * Rebuilds the layer from a new bitmap. When bottom is false, the earlier bottom flag and
	 * y_born are kept as they were.
	 */
	public void Load_New_Bitmap(Bitmap bitmap,boolean bottom)
	{
		x_scaling= context.getResources().getDisplayMetrics().widthPixels / 480f;
	    y_scaling= context.getResources().getDisplayMetrics().heightPixels / 800f;
	    
	    sprite=Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()*y_scaling),(int)(bitmap.getHeight()*y_scaling), true);
	    offset_width=sprite.getWidth()-context.getResources().getDisplayMetrics().widthPixels;
	    
	    if(bottom==true)
	    {
	    	this.bottom=bottom;
	    	Align_Bottom();
	    }
	}
	
	public void Align_Bottom()
	{
		// With a screen 1280 pixels high and a sprite 400 pixels high, y_born is 880, so the
		// sprite's bottom edge meets the screen's bottom edge.
		y_born=context.getResources().getDisplayMetrics().heightPixels-sprite.getHeight();
	}
	
	public float Get_X()
	{
		return x_born+x_offset+x_scroll;
	}
	
	public float Get_Y()
	{
		return y_born+y_offset+y_scroll;
	}
}
