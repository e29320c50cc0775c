/*
 * Checks that each of the launcher screen's four buttons has a label and, when tapped, starts the
 * intent it is meant to start. The activity is built once per test instance by Robolectric, and
 * each tap is read back through the shadow's queue of started activities.
 */
package mma.wallpaper.greennatural.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMA_Activity_Test
{
	private final MMA_Activity activity = Robolectric.buildActivity(MMA_Activity.class).setup().get();

	/**
	 * Asserts that the button has a non-empty label, taps it, and returns the intent that the tap
	 * started. This is null if the tap started nothing, so the caller's next assertion would fail.
	 */
	private Intent Click(int id)
	{
		Button button = (Button) activity.findViewById(id);
		assertTrue(button.getText().length() > 0);
		button.performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void Each_Button_Starts_Its_Intent()
	{
		Intent rate = Click(R.id.rate_button);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("http://market.android.com/details?id=mma.wallpaper.greennatural.lite", rate.getDataString());

		Intent see_more = Click(R.id.seemore_button);
		assertEquals(Intent.ACTION_VIEW, see_more.getAction());
		assertEquals("https://market.android.com/search?q=sample-studio&c=apps", see_more.getDataString());

		// Set-wallpaper is the only one of the four that opens no page. Its intent carries an
		// action but no data URI.
		Intent select = Click(R.id.select_button);
		assertEquals(Intent.ACTION_SET_WALLPAPER, select.getAction());
		assertNull(select.getData());

		Intent buy = Click(R.id.buy_button);
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals("http://market.android.com/details?id=mma.wallpaper.greennatural", buy.getDataString());
	}
}
