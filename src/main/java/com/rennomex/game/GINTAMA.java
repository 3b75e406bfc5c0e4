/*
 * Main Cocos2d-x activity of the game. onCreate publishes this instance through static fields for
 * MDevice and the push activities, starts the GotyeAPI, Adjust, UniCloud and plugin layers, and
 * sends a first-launch event once. The lifecycle callbacks then forward to those same layers.
 * onResume turns the isFromHere flags left by push activities into MDevice flags. Static methods
 * that need no instance post message codes to the static handler, which starts FacebookActivity or
 * TwitterActivity through the published instance or calls nativeLoginOut.
 */
package com.rennomex.game;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.gotye.api.GotyeAPI;
import com.cymetec.play168sdk.baseLib.VolleyLab;
import com.cymetec.unicloud.sdk.UniCloud;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.syvovel.protocols.PluginWrapper;

@SuppressLint("InlinedApi")
public class GINTAMA extends Cocos2dxActivity
{
	private static final String GAME_ID = "YOUR_UNICLOUD_GAME_ID";
	/**
	 * Message codes posted by sendMsg and dispatched in handler.
	 */
	private static final int OPEN_FACEBOOK = 101;
	private static final int OPEN_TWITTER = 102;
	private static final int LOGIN_OUT = 103;
	private static final int ON_ACTIVITY_RESULT = 104;
	
	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate so that it is in place before the base
		// activity builds its views.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setTheme(android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
		
		super.onCreate(savedInstanceState);
		
		MDevice.setContext(this);
		MDevice.mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// These static references must be set before anything reads them: handler starts
		// activities from instance, and the push activities check mainActivity to decide whether
		// to relaunch this one.
		instance = this;
		mContext = GINTAMA.this;
		PushReward.mainActivity = this;
		PushOthers.mainActivity = this;
		PushVerify.mainActivity = this;
		PushTansuo.mainActivity = this;
		
        GotyeAPI.getInstance().init(instance, "", 1);
        
		if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS)
			Log.e("Adjust", "Google Play Services are available");
	    else
	    	Log.e("Adjust", "Google Play Services are not available, or not updated");
	        
        // Adjust is configured here, before the first-launch event below is tracked.
        AdjustSDK.setup(this);
        
        UniCloud.launchApp(this, GAME_ID, "DEBUG", "Google play");
        
        SharedPreferences setting = getSharedPreferences("First_Tag", Context.MODE_PRIVATE);
		// A missing FIRST key reads as true, so the event fires on the first launch; commit writes
		// false synchronously, so later launches skip it.
		boolean user_first = setting.getBoolean("FIRST", true); 
		if(user_first)
		{
			setting.edit().putBoolean("FIRST", false).commit();
			AdjustSDK.trackEvent(AdjustSDK.ADJUST_FIRST_SETUP_TAG);
		}
		
		// Plugin setup uses the GL view held by the base activity, so it runs after
		// super.onCreate.
		PluginWrapper.init(getContext(), mGLSurfaceView, this, savedInstanceState);
		PluginWrapper.onCreate("PluginCymetec", this, savedInstanceState);
	}

	@Override
    public Cocos2dxGLSurfaceView onCreateView()
	{
        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB 5-6-5 colour, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	@Override
    protected void onResume()
	{
		super.onResume();
		
		PluginWrapper.onResume("PluginCymetec");
		
		Adjust.onResume();
		
		UniCloud.onResume(this);

		// All three flags are cleared on each resume. Each push flag is then consumed once: it is
		// reset to false and copied into MDevice. If both verify and others are set, noticeId ends
		// as 4, because others is checked last.
		MDevice.isFromPushReward = false;
		MDevice.isFromPushVerify = false;
		MDevice.isFromPushOthers = false;
		if(PushReward.isFromHere)
		{
			PushReward.isFromHere = false;
			MDevice.isFromPushReward = true;
		}
		if(PushVerify.isFromHere)
		{
			PushVerify.isFromHere = false;
			MDevice.isFromPushVerify = true;
			MDevice.noticeId = 3;
		}
		if(PushOthers.isFromHere)
		{
			PushOthers.isFromHere = false;
			MDevice.isFromPushOthers = true;
			MDevice.noticeId = 4;
		}
	}
	
	@Override
    protected void onDestroy()
	{
		// The plugin is torn down before the base activity's own destroy.
		PluginWrapper.onDestroy("PluginCymetec");
		super.onDestroy();

		System.out.println("onDestroy()");
	}

	@Override
    protected void onPause()
	{
		super.onPause();
		
		PluginWrapper.onPause("PluginCymetec");
		
		Adjust.onPause();
		
		
		UniCloud.onPause(this);
		// Every pause reports a logout to UniCloud, right after its pause call.
		UniCloud.trackLogout();
	}

	@Override
    protected void onStop()
	{
		super.onStop();
		
		// Stops the shared request queue each time the activity is stopped.
		VolleyLab.getInstance(mContext).stopRequestQueue();
	}
	
	public void startUcube(Intent intent, int requestCode)
	{
	}

	public static void sendResult(int requestCode, int resultCode, Intent data)
	{
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{ 
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("test","czx_onactivityresultrequestCode :" + requestCode + " --- resultCode :" + resultCode);
		// Passes every result on to the plugin after the base class has handled it.
		PluginWrapper.onActivityResult("PluginCymetec", requestCode, resultCode, data);
	}
	
	public static void openFaceBook()
	{
		// Posts a message instead of starting the activity directly, so the work runs on handler's
		// thread rather than the caller's.
		sendMsg(OPEN_FACEBOOK);
	}
	
	public static void openTwitter()
	{
		sendMsg(OPEN_TWITTER);
	}
	
	public static void loginOutMsg()
	{
		sendMsg(LOGIN_OUT);
	}
	
    /**
     * Shows a confirmation dialog: the positive button pauses the renderer and then ends the
     * process, and the negative button only closes the dialog.
     */
    private void loginOut()
    {
    	final Cocos2dxGLSurfaceView glSurfaceView = mGLSurfaceView;
    	try
    	{
    		PackageManager pm = getContext().getApplicationContext().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(getContext().getPackageName(), 0);
            String appName = (String) pm.getApplicationLabel(ai);
    	}
    	catch (PackageManager.NameNotFoundException e2)
    	{}
			
    	AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    	builder.setTitle("注意");
    	builder.setMessage("このソフトを終了します か？");
    	builder.setIcon(android.R.drawable.ic_dialog_info);
    	builder.setPositiveButton("はい",new DialogInterface.OnClickListener()
    	{
	    	@Override
	        public void onClick(DialogInterface dialog,int which)
	    	{
	    		glSurfaceView.mCocos2dxRenderer.handleOnPause();
	    		Cocos2dxHelper.terminateProcess();
	    	}
    	});
    	
    	builder.setNegativeButton("いいえ",new DialogInterface.OnClickListener()
    	{
    		@Override
    		public void onClick(DialogInterface dialog,int which)
    		{
    		}
    	});
    	
    	builder.create().show();
    }
    
    private static void sendMsg(int flag)
	{
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}
    
	@Override
	public boolean onKeyDown(final int pKeyCode, KeyEvent pKeyEvent)
	{
		final Cocos2dxGLSurfaceView glSurfaceView = mGLSurfaceView;
		// Back has no break, so after showing the dialog it falls into the Menu case and also
		// forwards the key to the renderer; both keys are reported as handled.
		switch(pKeyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			loginOut();
		case KeyEvent.KEYCODE_MENU:
			// queueEvent runs the key handling on the GL thread that owns the renderer.
			glSurfaceView.queueEvent(new Runnable()
			{
				@Override
                public void run()
				{
					glSurfaceView.mCocos2dxRenderer.handleKeyDown(pKeyCode);
				}
			});
			
			return true;
			default:
				return super.onKeyDown(pKeyCode, pKeyEvent);
		}
	}
	
	/**
	 * Null until onCreate runs; handler dereferences it, so no message may arrive before then.
	 */
	public static GINTAMA instance = null;
	public Context mContext;
	/**
	 * Created when the class is initialized, so it is bound to the looper of the thread doing that
	 * initialization.
	 */
	static Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case OPEN_FACEBOOK:
				Intent fbIntent = new Intent();
				fbIntent.setClass(instance, FacebookActivity.class);
	    		instance.startActivity(fbIntent);
				break;
			case OPEN_TWITTER:
				Intent ttIntent = new Intent();
				ttIntent.setClass(instance, TwitterActivity.class);
	    		instance.startActivity(ttIntent);
				break;
			case LOGIN_OUT:
				nativeLoginOut();
				break;
			}
		}
	};
    static
    {
        // Loads the native library at class initialization, before nativeLoginOut can be called.
        System.loadLibrary("cocos2dcpp");
    }

    private static native void nativeLoginOut();
}
