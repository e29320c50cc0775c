/*
 * A launcher screen with four buttons. onCreate finds each button and registers this activity as
 * its click listener. onClick compares the clicked view against the stored buttons and starts a
 * matching intent: a store page for this app, a store search, the system wallpaper chooser, or a
 * store page for a fixed package.
 */
package mma.wallpaper.greennatural.lite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MMA_Activity extends Activity implements View.OnClickListener
{
	/*
	 * Buttons
	 * */
	private Button selectButton;
	private Button rateButton;
	private Button seeMoreButton;
	private Button buyButton;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        /*
         * Buttons finden
         * */
        
        seeMoreButton = (Button)findViewById(R.id.seemore_button);
        // The fields must be assigned here, because onClick matches clicks by comparing against
        // these exact instances.
        seeMoreButton.setOnClickListener(this);
        rateButton = (Button)findViewById(R.id.rate_button);
        rateButton.setOnClickListener(this);
        selectButton = (Button)findViewById(R.id.select_button);
        selectButton.setOnClickListener(this);
        buyButton = (Button)findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);
        
		
    }
 /*
  * on click listener für buttons
  * */
	@Override
	public void onClick(View v) 
	{
		// Reference comparison works because each field holds the same view object that fires the
		// click.
		if(v == rateButton)
		{
			/*
			 * Link zu Anwendung in Market packen und Rate it from market in der Activity intent setzen
			 * 
			 * */
			
			
			Uri uri = Uri.parse("http://market.android.com/details?id=" + getApplicationContext().getPackageName());
			// The store page is built from this app's own package name, read at runtime.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
		else if(v == seeMoreButton)
		{

			
			Uri uri = Uri.parse("https://market.android.com/search?q=sample-studio&c=apps");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			
		}
		else if(v == selectButton)
		{
			// Opens the system chooser for setting a wallpaper; this action takes no data.
			Intent intent=new Intent(Intent.ACTION_SET_WALLPAPER);
			startActivity(intent);
		}
		else if(v == buyButton)
		{
			Uri uri = Uri.parse("http://market.android.com/details?id=mma.wallpaper.greennatural");
			// Uses a fixed package id instead of this app's own id.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
