/*
 * Bounces a push tap to the game: each resume sets the static isFromHere mark, then 500 ms later
 * starts GINTAMA only when no live mainActivity is held, and finishes itself either way.
 */
package com.rennomex.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class PushReward extends Activity
{
	/**
	 * Read here but never assigned in this class; null or finishing is taken to mean the game is
	 * not running.
	 */
	public static Activity mainActivity = null;
	public static boolean isFromHere = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d("PushReward", "onCreate");
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		Log.d("PushReward", "onResume");
		isFromHere = true;
		
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				Intent mainIntent = new Intent(PushReward.this, GINTAMA.class);
				if (mainActivity == null || mainActivity.isFinishing())
				{
					PushReward.this.startActivity(mainIntent);
			    }
				PushReward.this.finish();
			}
		}, 500);
	}
}
