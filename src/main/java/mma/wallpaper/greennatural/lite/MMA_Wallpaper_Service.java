/*
 * A live wallpaper service whose engine redraws on a handler loop about every 20 ms while visible,
 * passing the elapsed time to MMA_Wallpaper_Sim. A preference change only sets a flag; the next
 * drawn frame reads all settings and reinitializes the simulator. Home-screen offsets and touch
 * positions are forwarded to the simulator, and an automatic mode can drive the offset instead of
 * user swipes.
 */
package mma.wallpaper.greennatural.lite;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class MMA_Wallpaper_Service extends WallpaperService
{
	/**
	 * The preferences file the engine reads its settings from.
	 */
	public static final String SHARED_PREFS_NAME = "summer_settings";
	
	@Override
    public void onCreate(){super.onCreate();}
   
    @Override
    public void onDestroy(){super.onDestroy();}
   
    @Override
    public Engine onCreateEngine() {return new MMA_Engine();}
	
	class MMA_Engine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener
	{
		private final Handler 							mHandler 				= new Handler();
		/**
		 * Field initializers run before the constructor body, so mPrefs exists when the
		 * constructor registers the listener.
		 */
		private SharedPreferences						mPrefs					= getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		private MMA_Wallpaper_Sim						mSimulator;
		private long									mStartTime				= 0;
		private long									mCurrent_time			= 0;
		private long									mElapsed_time			= 0;
		private boolean        							mVisible				= false;
	
		/**
		 * Set by every preference change, and cleared only after updateFrame has applied the
		 * settings.
		 */
		private boolean									new_init				= false;
		
		private boolean									automatic_scroll		= false;
		public boolean									left					= false;
		public boolean									right					= false;
		private boolean									up						= true;
		/**
		 * A horizontal offset kept between 0 and 1 while automatic scrolling runs.
		 */
		private float									automatic_offset		= 0;
		
		MMA_Engine()
		{
			super();
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			// Calling the listener directly sets new_init, so the first drawn frame loads the
			// settings.
			onSharedPreferenceChanged(mPrefs, null);                       
			mSimulator = new MMA_Wallpaper_Sim(getApplicationContext());
			mStartTime=System.currentTimeMillis();
			
		}

		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) 
		{
			new_init=true;
		}
		
		private final Runnable mDraw = new Runnable() 
		{
            public void run()
            {
            	mCurrent_time=System.currentTimeMillis();
                // The time between runs, since mStartTime is reset at the end of each run.
                mElapsed_time=mCurrent_time-mStartTime;
                
                // drawFrame is the only place that posts mDraw again, so skipping it here also
                // skips scheduling the next run.
                if (mSimulator.ready_to_go==true)
                	drawFrame();
                mStartTime=System.currentTimeMillis();
            }
		};
		
		@Override
	    public void onCreate(SurfaceHolder surfaceHolder) 
		{
	        super.onCreate(surfaceHolder);
	        setTouchEventsEnabled(true);
		}
	   
	    @Override
	    public void onDestroy() 
	    {
	        super.onDestroy();
	        mHandler.removeCallbacks(mDraw);
	    }
	    
	    @Override
	    public void onVisibilityChanged(boolean visible) 
	    {
	        mVisible = visible;
	        if (visible) 
	        {
	            // The hidden time is not passed on, so nothing jumps ahead on the first run.
	            mStartTime=System.currentTimeMillis();
	            if(mSimulator.ebene_scroll!=null) mSimulator.ebene_scroll.start_time=mStartTime;
	            // Draws at once; drawFrame then schedules the following frames while mVisible is
	            // true.
	            drawFrame();
	        } 
	        else 
	        {
	            // Stops the loop while hidden, so no frames are drawn in the background.
	            mHandler.removeCallbacks(mDraw);
	        }
	        
	    }
	    
	    @Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,int width, int height) 
	    {
			super.onSurfaceChanged(holder, format, width, height);
		}
	   
	    @Override
		public void onSurfaceCreated(SurfaceHolder holder)
	    {
			super.onSurfaceCreated(holder);
		}
	   
	    @Override
	    public void onSurfaceDestroyed(SurfaceHolder holder) 
	    {
	        super.onSurfaceDestroyed(holder);
	        mVisible = false;
	        // The surface is gone, so the loop stops and mVisible is cleared, which stops any
	        // further posting.
	        mHandler.removeCallbacks(mDraw);
	    }
	    
	    @Override
	    public void onOffsetsChanged(float xOffset, float yOffset,float xOffsetStep, float yOffsetStep,int xPixelOffset, int yPixelOffset) 
	    {
	    	// In automatic mode, user swipes are ignored and Update_Auto_Offset sets the offset.
	    	if(automatic_scroll==false)
	    		mSimulator.Set_Offset(xOffset,yOffset);
	    	
	    }
	    
	    @Override
	    public void onTouchEvent(MotionEvent event) 
	    {
	    	super.onTouchEvent(event);
	    	mSimulator.Set_Touch_Co(event.getX(),event.getY());
	    	// touch_move is true only for move events; down, up and other actions clear it.
	    	if(event.getAction()==MotionEvent.ACTION_MOVE)
	    		mSimulator.touch_move=true;
	    	else
	    		mSimulator.touch_move=false;    
	    }
	    
	    void drawFrame()
	    {
	        final SurfaceHolder holder = getSurfaceHolder();
	        Canvas c = null;
	        
	        try 
	        {
	            // lockCanvas can return null. Nothing is drawn then, but the next frame is still
	            // scheduled below.
	            c = holder.lockCanvas();
	            if (c != null)
	            {
	            	// Settings are applied before Draw, so a frame never uses a simulator that is
	            	// only partly set up.
	            	updateFrame();
	            	mSimulator.Draw(c, mElapsed_time);
	            	Update_Auto_Offset();
	            }
	        }
	        finally 
	        {
	            if (c != null) 
	                holder.unlockCanvasAndPost(c);
	        }
	        // Removing first keeps at most one pending mDraw, even when onVisibilityChanged also
	        // calls drawFrame.
	        mHandler.removeCallbacks(mDraw);
	        if (mVisible) 
	            mHandler.postDelayed(mDraw, 20);
	    }
	    
	    
	    /**
	     * Left or right mode pins the offset at 0 or 1. Full automatic mode sweeps it by 0.005 per
	     * frame, which is about 200 frames per direction, then reverses at each end.
	     */
	    void Update_Auto_Offset()
	    {
	    	 if((left)&&(automatic_scroll==true))
	         {
	         	automatic_offset=0;
	         	mSimulator.Set_Offset(automatic_offset,0);
	         }
	        else if((right)&&(automatic_scroll==true))
	         {
	         	automatic_offset=1;
	         	mSimulator.Set_Offset(automatic_offset,0);
	         }
	        else 
	         {
	            if(automatic_scroll==true)
	            {
	        		if(up==true)
	        		{
	        			automatic_offset+=0.005;
	        			if(automatic_offset>1)
	        			{
	        				automatic_offset=1;
	        				up=false;
	        			}
	        		}
	        		else
	        		{
	        			automatic_offset-=0.005;
	        			if(automatic_offset<0)
	        			{
	        				automatic_offset=0;
	        				up=true;
	        			}
	        		}
	        		mSimulator.Set_Offset(automatic_offset,0);
	            }
	         }
	    }
	    
	    void Set_Align(String align)
	    {
	    	// Only "0" turns off automatic scrolling and centers the offset at 0.5. Any value
	    	// other than "0" to "3" leaves the current mode unchanged.
	    	if(align.equals("0"))
	     	{
	     		automatic_scroll=false;
	     		left=false;
	     		right=false;
	     		mSimulator.Set_Offset(0.5f,0);
	     	}
	         else if(align.equals("1"))
	         {
	          	//Full Automatic
	          	automatic_scroll=true;
	          	left=false;
	          	right=false;
	        }
	          else if(align.equals("2"))
	          {
	          	// give 100% left semiautomatic
	          	automatic_scroll=true;
	          	left=true;
	          	right=false;
	          }
	          else if(align.equals("3"))
	          {
	           	// give 100% right semiautomatic
	           	automatic_scroll=true;
	           	left=false;
	           	right=true;
	          }
	    }
	    
	    void updateFrame()
	    {
	    	// ready_to_go is false during reinitialization, so the mDraw runnable does not start a
	    	// draw in the meantime.
	    	if(new_init==true)
	    	{
	    		mSimulator.ready_to_go=false;
	    		Get_Settings_To_Simulation();
	            mSimulator.Init_new();
	            mSimulator.ready_to_go=true;
	            new_init=false;
	    	}
	    }
	    
	    void Get_Settings_To_Simulation()
	    {
	    	Set_Align(mPrefs.getString("p_s_align", "0"));
	    	mSimulator.background=mPrefs.getString("p_s_background", "background_0");
	    	mSimulator.center_background=mPrefs.getString("p_s_center_background", "center_background_0");
	    	mSimulator.center_foreground=mPrefs.getString("p_s_center_foreground", "center_foreground_3");
	    	mSimulator.foreground=mPrefs.getString("p_s_foreground", "foreground_0");
	    	mSimulator.show_animation=mPrefs.getBoolean("p_b_animations", true);
	    	mSimulator.particle_set=mPrefs.getString("p_s_particle_set", "green_blue");
	    	// Integer.valueOf throws NumberFormatException if the stored string is not a whole
	    	// number.
	    	mSimulator.particle_lifetime=Integer.valueOf(mPrefs.getString("p_s_particle_lifetime", "1000"));
	    	mSimulator.particle_count=Integer.valueOf(mPrefs.getString("p_s_particle_count", "100"));
	    	mSimulator.show_clouds=mPrefs.getBoolean("p_b_show_clouds", true);
	    	mSimulator.cloud_speed=Integer.valueOf(mPrefs.getString("p_s_cloud_speed", "20"));
	    	mSimulator.show_particles=mPrefs.getBoolean("p_b_show_particles", true);
	    	mSimulator.show_ballons=mPrefs.getBoolean("p_b_show_ballons", true);
	    }
	}
}
