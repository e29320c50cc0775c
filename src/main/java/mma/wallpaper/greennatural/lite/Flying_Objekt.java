/*
 * A sprite picked at random from three asset images. It drifts right, sometimes runs a phase in
 * which y_offset grows, and otherwise slowly lowers y_offset. Once it passes a right-hand limit it
 * respawns just left of the screen with a new image and height. Draw paints the sprite, then
 * Update advances it by the time passed in.
 */
package mma.wallpaper.greennatural.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.InputStream;
import java.util.Random;

class Flying_Objekt
{	
	public BitmapFactory.Options opt 							= null;
	public Bitmap           	sprite 							= null;
	public int						sprite_index				= 0;
	public Context					context						= null;
	
	public float					x 							= 0;
	public float					y 							= 0;
	public float					x_born 						= 0;
	public int						y_born 						= 0;
	public float					y_born_max 					= 0;
	
	public float					x_offset					= 0;
	public float					y_offset					= 0;
	
	public float					speed						= 0;
	public float					time 						= 0;
	/**
	 * Built-up time, in the same units as Update's input, before the next phase in which y_offset
	 * grows begins.
	 */
	public float					next_action 				= 10000;
	public float						x_scaling					= 0;
	public float						y_scaling					= 0;
	public boolean					steigen						= false;
	public float					steigen_speed				= 0;
	
	public Random					rand						= new Random();
	
	Flying_Objekt(float speed,Context C,BitmapFactory.Options opt_in,float x_scaling,float y_scaling) 
	{	
		opt=opt_in;
		this.speed	=speed;
		context				= C;
		this.x_scaling= x_scaling;
		this.y_scaling= y_scaling;
		
		// The division is integer, so a screen 1280 pixels high gives 12*30 = 360.
		y_born_max=(context.getResources().getDisplayMetrics().heightPixels /100)*30;				
		Load_New_Sprite();
	}
	
	public void Load_New_Sprite()
	{
		try
		{
			// Picks an index from 0 to 2, which selects one of three image files.
			sprite_index=rand.nextInt(3);
			InputStream in = context.getResources().getAssets().open("objekte/ballon_"+sprite_index+".png");
			sprite = BitmapFactory.decodeStream(in,null,opt);
			in.close();
			sprite=Bitmap.createScaledBitmap(sprite, (int)(sprite.getWidth()*y_scaling),(int)(sprite.getHeight()*y_scaling), true);
			// nextInt needs a positive bound. On a screen under 100 pixels high the bound is 0,
			// the call throws, and the catch skips the remaining resets.
			y_born=rand.nextInt((int)y_born_max);
			// Starts fully off the left edge of the screen.
			x=-sprite.getWidth();
			steigen_speed=1*y_scaling;
			y_offset=0;
		}
		catch(Exception E)
		{
			
		}
	}
	
	public void Draw(Canvas c,Paint paint,long time,float x_offset)
	{
		c.drawBitmap(sprite, x+x_offset,y_born+y_offset, paint);
		Update(time);
	}
	
	public void Update(long time_in)
	{
		time+=time_in;
		// A speed of 50 with x_scaling 1.5 over 20 ms moves the sprite 1.5 pixels.
		x+=(speed*x_scaling/1000)*time_in;
		
		
		if(steigen==true)
		{
			// The step is per call, not per unit of time. A larger y_offset draws the sprite lower
			// on the canvas.
			y_offset+=steigen_speed;
			if(y_offset>100*y_scaling)
			{
				steigen=false;
			}
		}
		else
		{
			// time keeps building during the growing phase too, and it is reset only when a new
			// phase starts.
			if(time>next_action)
			{
				steigen=true;
				time=0;
			}
			y_offset-=0.2;
		}
		
		// Respawns once x passes 800*x_scaling, which also resets x and y_offset.
		if(x>(800f*x_scaling))
			Load_New_Sprite();
	}
}
