package mma.wallpaper.greennatural.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;
import java.util.Random;

/**
 * Instanziiert und zeichnet die Vogel-Objekte
 */
class Voegel {

	public Vogel[] voegel = null;
	public Random rand = null;
	public Paint paint = null;
	public BitmapDrawable[] frames = null;
	public int sky_height = 0;
	public int speed = 0;
	public float xscaling = 0;
	public float yscaling = 0;

	/**
	 * Konstruktor
	 * @param xscaling float
	 * @param yscaling float
	 * @param c Context
	 * @param options BitmapFactory options used to decode the frames
	 * @param speed int
	 */
	public Voegel(final float xscaling, final float yscaling, final Context c, final BitmapFactory.Options options, final int speed) {
		// Rndfaktor fuer Aenderung der Geschwindigkeit jedes einzelnen Vogels
		this.speed = speed;
		this.xscaling = xscaling;
		this.yscaling = yscaling;
		rand = new Random();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setARGB(255, 255, 255, 255);
		// 40% der Bildschirmhoehe als Himmelsbereich
		sky_height = c.getResources().getDisplayMetrics().heightPixels / 100 * 40;
		try {
			frames = new BitmapDrawable[25];
			Bitmap bitmap;
			for (int ii = 0; ii < 25; ii++) {
				InputStream in = c.getResources().getAssets().open("anim/vogel/vogel_" + ii + ".png");
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				frames[ii] = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap,
						(int) (bitmap.getWidth() * yscaling * 0.4), (int) (bitmap.getHeight() * yscaling * 0.4),
						true));
			}

		} catch (Exception e) {
		}
		Init_Voegel();

	}

	/**
	 * Voegel initialisieren
	 */
	public void Init_Voegel() {
		voegel = new Vogel[20];
		for (int ii = 0; ii < voegel.length; ii++) {
			voegel[ii] = new Vogel(rand.nextInt(800) - 900, yscaling * 100 + rand.nextInt(sky_height),
					rand.nextInt(24), 24, xscaling, yscaling, rand, speed);
		}
	}

	/**
	 * Draw birds
	 * @param canvas Canvas
	 * @param current_time long
	 * @param x_offset float 
	 */
	public void Draw(final Canvas canvas, final long current_time, final float x_offset) {
		for (int ii = 0; ii < voegel.length; ii++) {
			if (frames[voegel[ii].current_frame] != null) {
				canvas.drawBitmap(frames[voegel[ii].current_frame].getBitmap(), voegel[ii].x + x_offset,
						voegel[ii].y + voegel[ii].y_offset, paint);
			}
			voegel[ii].Update(current_time);
		}
	}

}
