/*
 * Builds and draws a layered animated scene. It loads four image layers, an optional scrolling
 * cloud strip, a flying object, birds and a touch-driven particle emitter from the app assets,
 * then paints them every frame in Draw. The constructor derives scale factors from the screen size
 * against a 480x800 reference, then runs Init_Options, Init_Ebenen, Init_Voegel and Init_Emitter
 * in that order, because the later steps decode with opts and draw with paint. Settings are public
 * fields, and Init_new compares them with their old_* copies to reload only the parts that differ.
 * While loading, ready_to_go is false, so Draw returns early.
 */
package mma.wallpaper.greennatural.lite;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.InputStream;

public class MMA_Wallpaper_Sim {

	public Context context = null;

	public Ebenen_Updater ebene_scroll = null;
	public Particle_Emitter emitter = null;
	public boolean ready_to_go = false;
	public Flying_Objekt ballon = null;
	public Voegel voegel = null;

	/**
	 * Drawn back to front by index: 0 background, 1 center background, 2 center foreground, 3
	 * foreground; clouds, balloon and birds are painted right after index 0.
	 */
	public Ebene[] ebenen = null;
	public Ebene clouds = null;
	public int ebenen_count = 0;
	public BitmapFactory.Options opts = null;
	public Paint paint = null;

	public boolean touch_move = false;
	public float xTouch = 0f;
	public float yToucht = 0f;
	public float xOffset = 0f;
	public float yOffset = 0f;
	/**
	 * Eased copy of xOffset that Draw actually uses for parallax; Update_Offset moves it toward
	 * xOffset a little each frame.
	 */
	public float xOffset_soft = 0f;
	public float yOffset_soft = 0f;
	public float xOffset_steps = 0f;
	public float yOffset_steps = 0f;
	
	public String background = "background_0";
	public String center_background = "center_background_0";
	public String center_foreground = "center_foreground_3";
	public String foreground = "foreground_0";
	
	/**
	 * Names of the images last loaded into each layer; they start empty so the first load runs
	 * every block.
	 */
	public String old_background = "";
	public String old_center_background = "";
	public String old_center_foreground = "";
	public String old_foreground = "";
	
	public String particle_set = "green_blue";//green_blue ; red ; violet ; feuer ; feuer2 ; seed ; stern ; glitter ; pust ; reflex1 ;reflex2
	public String old_particle_set = "";
	
	public int particle_lifetime = 500;
	public int old_particle_lifetime = 0;
	public int particle_count = 100;
	public int old_particle_count = 0;
	
	public boolean show_clouds = true;
	public boolean old_show_clouds = false;
	
	public boolean show_particles = true;
	public boolean show_ballons = true;
	
	public int cloud_speed = 20;
	public int old_cloud_speed = 0;
	
	public boolean background_scroll = false;
	public boolean show_animation = true;
	public boolean old_show_animation = true;
	public int animation_speed = 60;
	public int old_animation_speed = 0;
	
	/**
	 * Screen width divided by 480, e.g. 720 px gives 1.5; speeds are multiplied by it.
	 */
	public float x_scaling = 0f;
	public float y_scaling = 0f;
	
	public MMA_Wallpaper_Sim(Context _context)
	{
		super();

		context = _context;
		
		//Bildschirmaufloesung detektieren, benoetigt fuer die Bildskalierung
		x_scaling = context.getResources().getDisplayMetrics().widthPixels/480f;
		// Screen height divided by 800, e.g. 1920 px gives 2.4; particle sprite size is multiplied
		// by it.
		y_scaling = context.getResources().getDisplayMetrics().heightPixels/800f;
		
		// Options come first since every later step decodes with opts and Draw paints with paint.
		Init_Options();
		Init_Ebenen();
		Init_Voegel();
		Init_Emitter();
		ready_to_go = true;
	}
	
	public void Init_Emitter()
	{
		Bitmap[] particle = null; 

		// The array length sets how many numbered frames are loaded for the chosen set; an unknown
		// name gets length 0, so the Particle_Emitter constructor fails on bitmaps[0] and the
		// catch below leaves emitter null, which Draw and Set_Touch_Co then skip.
		if(particle_set.equals("feuer")) particle = new Bitmap[25]; else
		if(particle_set.equals("feuer2")) particle = new Bitmap[47]; else
		if(particle_set.equals("seed")) particle = new Bitmap[60]; else
		if(particle_set.equals("stern")) particle = new Bitmap[40]; else
		if(particle_set.equals("glitter")) particle = new Bitmap[47]; else
		if(particle_set.equals("pust")) particle = new Bitmap[60]; else
		if(particle_set.equals("reflex1") || particle_set.equals("reflex2")) particle = new Bitmap[50]; else	
		if(particle_set.equals("white_glitter") || particle_set.equals("blue_glitter")) particle = new Bitmap[31]; else	
		if(particle_set.equals("red") || particle_set.equals("green_blue") || particle_set.equals("violet")) particle = new Bitmap[45]; else 	
		particle = new Bitmap[0];
			
		
		// Frames are read as partikel/<set>/<set>_<p>.png starting at p = 0 and scaled to a square
		// of 50*y_scaling px, e.g. 120 px at y_scaling 2.4; a frame that fails to load leaves its
		// slot null.
		for(int p=0;p<particle.length;p++)		
			try{		
				InputStream in = context.getResources().getAssets().open("partikel/"+particle_set+"/"+particle_set+"_"+p+".png");
				Bitmap bit = BitmapFactory.decodeStream(in,null,opts);
				in.close();
				particle[p] = Bitmap.createScaledBitmap(bit, (int)(50f*y_scaling), (int)(50f*y_scaling), true);			
			}catch(Exception e){}
		
		try {
			if(particle_set.equals("seed"))
			{
				// The seed set lives four times longer and gets negative gravitation, so its
				// particles drift up the screen instead of falling.
				emitter = new Particle_Emitter(particle_count,particle,particle_lifetime*4, y_scaling);
				emitter.updater.gravitation = -2f*y_scaling;
			}else
			{
				emitter = new Particle_Emitter(particle_count,particle,particle_lifetime,y_scaling);
			}
			
			// These sets fade out as they age, through the alpha step in Particle_Updater.
			if(particle_set.equals("pust") || particle_set.equals("reflex1") || particle_set.equals("reflex2") || particle_set.equals("seed"))  emitter.updater.invisible_at_age = true;
			
		} catch (Exception e) {
			emitter = null;
		}	
	}
	
	public void Init_Voegel()
	{
		voegel = new Voegel(x_scaling, y_scaling,context,opts,cloud_speed);
	}
	
	public void Init_Options()
	{
		opts = new BitmapFactory.Options();
		// The 8192-byte temp buffer is shared by every decode that uses opts.
		opts.inPurgeable = true;
		opts.inTempStorage = new byte[8192];
		
		paint = new Paint();
		// Opaque cyan; particle drawing changes its alpha and Draw_Particles sets it back to 255.
		paint.setARGB(255, 0, 255, 255);
		paint.setTextSize(14);
	}
	
	public void Init_Ebenen()
	{
		// Draw returns early until this method sets the flag again at its end.
		ready_to_go = false;
		
		ebenen = new Ebene[4];
		
		ebenen_count = ebenen.length;
		AssetManager AM = context.getResources().getAssets();
		
		InputStream in = null;
		
		try {
			// Balloon speed follows the cloud speed, e.g. 20 * 1.5 = 30.
			ballon = new Flying_Objekt(cloud_speed*x_scaling,context,opts, x_scaling, y_scaling);
			
			// The block runs when old_background and background are not the same reference;
			// afterwards old_background is set to it, so an immediate repeat skips it.
			if(old_background!=background)
			{
				in = AM.open("background/"+background+".jpg");
		    	Bitmap sprite = BitmapFactory.decodeStream(in,null,opts);
		    	in.close();
		    	ebenen[0] = new Ebene(sprite, false, context);
		    	old_background = background;
			}
			
			if(old_center_background!=center_background)
			{
				in = AM.open("center_background/"+center_background+".png");
		    	Bitmap sprite = BitmapFactory.decodeStream(in,null,opts);
		    	in.close();
		    	ebenen[1] = new Ebene(sprite, true, context);
		    	old_center_background = center_background;
			}
			
			if(old_center_foreground!=center_foreground)
			{
				in = AM.open("center_foreground/"+center_foreground+".png");
		    	Bitmap sprite = BitmapFactory.decodeStream(in,null,opts);
		    	in.close();
		    	if(center_foreground.equals("center_foreground_2")) ebenen[2] = new Ebene(sprite, false, context);
		    	else ebenen[2] = new Ebene(sprite, true, context);
		    	old_center_foreground = center_foreground;
			}
			
			if(old_foreground!=foreground)
			{
				in = AM.open("foreground/"+foreground+".png");
				Bitmap sprite = BitmapFactory.decodeStream(in,null,opts);
				in.close();
				ebenen[3] = new Ebene(sprite, true, context);
		    	old_foreground = foreground;
			}
			
			// The cloud strip gets its own Ebenen_Updater, which Draw calls every frame to scroll
			// it at cloud_speed*x_scaling.
			if(show_clouds) {
				in = AM.open("objekte/cloud_0.png");
			    Bitmap sprite = BitmapFactory.decodeStream(in,null,opts);
			    in.close();
				clouds = new Ebene(sprite, false, context);
				ebene_scroll = new Ebenen_Updater(clouds, 1f, cloud_speed*x_scaling);}
			else clouds = null;
			
		} catch(Exception e) {}
		
		System.gc();
		ready_to_go = true;
	}
	
	/**
	 * Reapplies changed settings. It needs Init_Ebenen to have run, since it reuses ebenen[0] and
	 * ebenen[1] through Load_New_Bitmap and sets ballon.speed.
	 */
	public void Init_new()
	{
		ready_to_go = false;
		InputStream in = null;
		AssetManager AM = context.getResources().getAssets();
		try {
			if(old_background!=background)
			{
				in = AM.open("background/"+background+".jpg");
		    	Bitmap sprite = BitmapFactory.decodeStream(in,null,opts);
		    	in.close();
		    	ebenen[0].Load_New_Bitmap(sprite, false);
		    	old_background = background;
			}
			
			if(old_center_background!=center_background)
			{
				in = AM.open("center_background/"+center_background+".png");
		    	Bitmap sprite = BitmapFactory.decodeStream(in,null,opts);
		    	in.close();
		    	ebenen[1].Load_New_Bitmap(sprite, true);
		    	old_center_background = center_background;
			}
			
			if(old_center_foreground!=center_foreground)
			{
				in = AM.open("center_foreground/"+center_foreground+".png");
		    	Bitmap sprite = BitmapFactory.decodeStream(in,null,opts);
		    	in.close();
		    	
		    	if(center_foreground.equals("center_foreground_2"))
		    	{
		    		ebenen[2] = new Ebene(sprite, false, context);
		    	}else
		    	{
		    		ebenen[2] = new Ebene(sprite, true, context);
		    	}
		    	
		    	old_center_foreground = center_foreground;
			}
			
			if(old_foreground!=foreground)
			{
				in = AM.open("foreground/"+foreground+".png");
		    	Bitmap sprite = BitmapFactory.decodeStream(in,null,opts);
		    	in.close();
		    	ebenen[3] = new Ebene(sprite, true, context);
		    	old_foreground = foreground;
			}
			
			// When clouds are switched off, the old cloud layer and the old_* values are kept and
			// Draw hides the clouds by checking show_clouds; the balloon speed is updated either
			// way.
			if(old_show_clouds!=show_clouds||old_cloud_speed!=cloud_speed) {
				
				if(show_clouds) {
					in = AM.open("objekte/cloud_0.png");
					Bitmap sprite = BitmapFactory.decodeStream(in,null,opts);
					in.close();
					clouds = new Ebene(sprite, false, context);
					ebene_scroll = new Ebenen_Updater(clouds, 1f, cloud_speed*x_scaling);
					old_cloud_speed = cloud_speed;
					old_show_clouds = show_clouds;
				}
				ballon.speed = cloud_speed*x_scaling;
		    	}
			
			// These only copy the animation settings; nothing else in this class reads the old
			// values.
			if(old_show_animation!=show_animation) old_show_animation = show_animation;
			if(old_animation_speed!=animation_speed) old_animation_speed = animation_speed;
			
			// The emitter is always rebuilt, so particles still in flight disappear.
			Init_Emitter();
			
		} catch(Exception e) {}
		
		System.gc();
		ready_to_go = true;
	}
	
	/**
	 * Paint order: black fill, eased offset, cloud scroll, then layers 0 to 3 with clouds, balloon
	 * and birds inserted after layer 0 so layers 1 to 3 cover them, and particles last on top.
	 */
	public void Draw(Canvas canvas,long elapsed_time)
	{
		if(!ready_to_go) return;
		
		canvas.drawARGB(0xff, 0x0, 0x0, 0x0);
		
		Update_Offset();
		//Background scrolling wolken	
		if(show_clouds&&ebene_scroll!=null)	ebene_scroll.Update_Ebene();
		
		for(int e=0;e<ebenen_count;e++)
		{	
			if(ebenen[e]!=null)
			{
				// Parallax: each layer moves left by its offset_width times the eased offset, e.g.
				// 200 * 0.5 = 100 px.
				ebenen[e].x_offset = -(ebenen[e].offset_width*xOffset_soft);
				if(ebenen[e].sprite!=null) canvas.drawBitmap(ebenen[e].sprite, ebenen[e].Get_X(), ebenen[e].Get_Y(), paint);
				}
			
			//cloud layer vor der background
			if(e==0&&clouds!=null)
			{
				if(show_clouds&&clouds!=null&&clouds.sprite!=null)
				{	
					// The strip is drawn twice, the second copy one bitmap width to the left, so
					// the scrolling strip leaves no gap; both follow layer 0's x position.
					canvas.drawBitmap(clouds.sprite, clouds.Get_X()+ebenen[0].Get_X(), clouds.Get_Y(), paint);
					canvas.drawBitmap(clouds.sprite, (clouds.Get_X()-clouds.sprite.getWidth())+ebenen[0].Get_X(), clouds.Get_Y(), paint);
				}
				
				if(show_ballons&&ballon!=null&&ballon.sprite!=null) ballon.Draw(canvas,paint, elapsed_time, ebenen[0].Get_X());
			}			
			if(e==0&&show_animation&&voegel!=null) voegel.Draw(canvas,elapsed_time, ebenen[0].Get_X());			
		}
		
		//Partikel
		if(show_particles&&emitter!=null) emitter.Draw_Particles(canvas, paint, 20l);
	}
	
	/**
	 * Stores only the target; Draw eases toward it through Update_Offset.
	 */
	public void Set_Offset(float xOffset_new, float yOffset_new) { xOffset = xOffset_new; yOffset = yOffset_new; }	
	public void Set_Touch_Co(float xToucht_new, float yToucht_new)
	{
		xTouch = xToucht_new; 
		yToucht = yToucht_new;
		
		// Each touch starts one particle at the touch point.
		if(show_particles&&emitter!=null) emitter.Start_Particle(xToucht_new, yToucht_new);
	}
	
	/**
	 * Step size grows with distance: soft 0 and target 0.45 gives difference 0.45 > 0.4, step
	 * 0.05; then difference 0.40 falls to the > 0.2 band, step 0.03. Only the x offset is eased
	 * here.
	 */
	public void Update_Offset()
	{
		float difference = 0f;
		
		if(xOffset!=xOffset_soft)
		{
			if(xOffset<xOffset_soft) difference = xOffset_soft-xOffset;
			else if(xOffset>xOffset_soft) difference = xOffset-xOffset_soft;
				
			if(difference>0.5) xOffset_steps = (float)0.06;
			else if(difference>0.4) xOffset_steps = (float)0.05;
			else if(difference>0.2) xOffset_steps = (float)0.03;
			else if(difference>0.1) xOffset_steps = (float)0.02;
			else xOffset_steps = (float)0.01;
			
			// Within 0.01 the remaining difference is added exactly, so it lands on the target;
			// every step is smaller than its band's lower bound, so it never overshoots.
			if(difference>0.01)
			{
				if(xOffset<xOffset_soft) xOffset_soft -= xOffset_steps;
				else if(xOffset>xOffset_soft) xOffset_soft += xOffset_steps;
			}else{
				if(xOffset<xOffset_soft) xOffset_soft -= difference;
				else if(xOffset>xOffset_soft) xOffset_soft += difference;
			}
		}
	}
}
