/*
 * Loads a numbered sequence of PNG frames from the assets, scales them, and draws one frame per
 * call. It moves to the next frame once enough time has built up, and returns to the first frame
 * after the last. Draw adds the caller's elapsed time, paints the current frame shifted left by an
 * offset, then calls Update_Frame. Set_Bounds must run before drawing, because Draw reads each
 * frame's bounds for its position.
 */
package mma.wallpaper.greennatural.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import java.io.InputStream;

class Animation_Drawable
{
	public BitmapDrawable[]		anim					= null;
	public int 					current_frame			= 0;
	public int					frame_count				= 0;
	/**
	 * Time each frame stays on screen, in the same units as the time passed to Draw.
	 */
	public long					gesch					= 0;
	public long					elapsed_time			= 0;

	public  Paint 				paint					= null;

	public Animation_Drawable(String filename,int frame_count,long gesch,BitmapFactory.Options opt,Context context_m,float y_scaling)
	{
		this.gesch=gesch;
		paint = new Paint();
		paint.setAlpha(255);
		paint.setAntiAlias(true); 
		
		this.frame_count=frame_count;
		anim				= new BitmapDrawable[frame_count];
		for(int z=0;z<frame_count;z++)
		{	
			try
			{
				// File names are the prefix plus the frame index, so a prefix "a" with 3 frames
				// loads a0.png, a1.png and a2.png.
				InputStream in = context_m.getResources().getAssets().open(filename+z+".png");
				Bitmap temp = BitmapFactory.decodeStream(in,null,opt);
				in.close();
				// Width is scaled by y_scaling*0.6 and height by y_scaling*0.5, so a 100x100 image
				// with y_scaling 2 becomes 120x100.
				anim[z]=new BitmapDrawable(Bitmap.createScaledBitmap(temp, (int)((temp.getWidth()*y_scaling)*0.6),(int)((temp.getHeight()*y_scaling)*0.5), true));
			}
			catch(Exception e)
			{
				Toast.makeText(context_m, "Animations Ladefehler",10000);
			}
		}
	}
	
	public void Set_Bounds(int left,int top,int right,int bottom)
	{
		for(int x=0;x<frame_count;x++)
			anim[x].setBounds(left, top, right, bottom);
	}
	
	public void Draw(Canvas c,int offset,long time)
	{
		elapsed_time+=time;
	
		// Only the left and top of the bounds are used, and a larger offset moves the frame
		// further left.
		c.drawBitmap(anim[current_frame].getBitmap(), anim[current_frame].getBounds().left-offset, anim[current_frame].getBounds().top, paint);
		Update_Frame();
		
	}
	
	public void Update_Frame()
	{
		// Subtracting gesch instead of resetting to zero carries the remainder forward. With gesch
		// 100 and 250 built up, the frame advances and 150 remains, so the next call advances
		// again; at most one step is taken per call.
		if(elapsed_time>gesch || elapsed_time==gesch)
		{
			if(current_frame<frame_count-1)
			{
				current_frame++;
				elapsed_time-=gesch;
			}
			else
			{
				current_frame=0;
				elapsed_time-=gesch;
			}
		}
	}
	
}
