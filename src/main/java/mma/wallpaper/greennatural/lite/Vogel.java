/*
 * Advances one bird per tick: Update flips the fly flag once y_offset passes ±max_yoffset, moves
 * the offset by +1 or -0.5, steps the animation frame, then moves x right.
 */
package mma.wallpaper.greennatural.lite;

import java.util.Random;

class Vogel {
	public float x = 0;
	public float y = 0;
	public int current_frame = 0;
	public int last_frame = 0;
	public float speed = 0;
	public float y_offset = 0;
	public int max_yoffset = 0;
	public boolean fly = false;

	public Vogel(float x, float y, int current_frame, int last_frame, float xscaling, float yscaling, Random rand, int speed) {
		this.x = x;
		this.y = y;
		this.current_frame = current_frame;
		this.last_frame = last_frame;
		this.max_yoffset = (int) ((15 * yscaling) + ((rand.nextInt(30)) * yscaling));
		this.speed = (50 * xscaling) + rand.nextInt(speed);
		this.y_offset = rand.nextInt(max_yoffset);

	}

	public void Update(long current_time) {

		if (y_offset < -max_yoffset && fly == false) {
			fly = true;
		} else if (y_offset > max_yoffset && fly == true) {
			fly = false;
		}

		if (fly) {
			Fly();
			// While the flag is set, the frame stops advancing once it reaches 22.
			if (current_frame != 22) {
				Update_Current_Frame();
			}
		} else {
			Dont_Fly();
			Update_Current_Frame();
		}
		Update_x();

	}

	public void Update_Current_Frame() {
		// Cycles 0 through last_frame inclusive, so last_frame 24 gives frames 0 to 24.
		if (current_frame < last_frame) {
			current_frame++;
		} else {
			current_frame = 0;
		}
	}
	public void Update_x() {
		// A speed of 100 gives 2 units per tick; once x passes 1000 it restarts at -100.
		x += ((speed / 1000) * 20);
		if (x > 1000) {
			x = -100;
		}
	}
	public void Fly() {
		y_offset += 1;
	}
	public void Dont_Fly() {
		y_offset -= 0.5;
	}
}
