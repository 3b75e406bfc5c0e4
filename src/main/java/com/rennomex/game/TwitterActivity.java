package com.rennomex.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the game's Twitter page in the browser and closes itself.
 */
public class TwitterActivity extends Activity
{
	static final String PAGE_URL = "https://twitter.com/YOUR_TWITTER_ACCOUNT";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE_URL)));
		// Finishing right after handing off to the browser keeps this screenless activity out of
		// the back stack.
		finish();
	}
}
