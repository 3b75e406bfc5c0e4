/*
 * Static helpers for device and network state: connectivity checks, dp/px and screen metrics,
 * date-string conversion, manifest meta-data lookups, asset and nine-patch drawable loading, MD5
 * hashing and device identifiers. The class also holds string constants for JSON keys, HTTP
 * headers and result codes. Many methods stand alone and take a Context or Activity to reach
 * system services. A few call chains exist: getUniqueId falls back to getGenerateUniqueID, which
 * hashes build data with getRandomImei and getRandomBTMac. newSelector builds its states from
 * getDraw9patch, readFileDat consults fileExists first, and md5 formats through toHexString.
 */
package com.cymetec.play168sdk.baseLib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so the class is used without instances. Its static fields (stream,
 * bitmap and the selector drawables) are its only mutable state, and each method that writes them
 * resets them at the start of the call.
 */
public class Util {

	/** SDK 內部參數 GCM 智能提醒訊息識別須知變數 */
	public static final String EXTRA_GCM_NOTIFY_ID           = "EXTRA_GCM_NOTIFY_ID";
    /**
     * Like EXTRA_GCM_NOTIFY_ID, each value equals its constant's name, so the key string and the
     * field name are interchangeable when searching.
     */
    public static final String EXTRA_GCM_MESSAGE             = "EXTRA_GCM_MESSAGE";
    public static final String EXTRA_CLICK_GCM               = "EXTRA_CLICK_GCM";

    /** 確認手機是否有網路 (WIFI 或 手機 3G 網路) */
    public static boolean CheckInternet(Context _cc) {
        ConnectivityManager conn = (ConnectivityManager) _cc.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        // Returns true only when all three hold: an active network exists, it reports connected,
        // and it reports available. A null active network, as with no link at all, yields false.
        if (networkInfo != null && networkInfo.isConnected()) {
            if(!networkInfo.isAvailable()){
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /** JAVA 輔助 - 時間轉換
     * return yyyyMMddHHmmss */
    public static String ConvertDateTime2StringFormat(Date data) {
    	// A new SimpleDateFormat is built per call because instances are not thread-safe. The
    	// output uses the device's default time zone.
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    	return sdf.format(data);
    }

    /** 將輸入以 dp 值轉為 px 值 (依據不同解析度轉換) */
    public static int convertDpToPixel(Activity aty, float dp) {
		// applyDimension multiplies dp by the display density, and the cast truncates toward zero.
		// For example, 10 dp at density 2.75 is 27.5, returned as 27.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, aty.getResources().getDisplayMetrics());
  	}
    
	/** 將輸入以 dp 值轉為 px 值 (依據不同解析度轉換) */
	public static float dpToPx(Context c, float dp) {
		// Same conversion as convertDpToPixel but keeps the fraction, so 10 dp at density 2.75
		// returns 27.5.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
	}

    /** 取得手機目前 domain 回應的 HttpURLConnection Response Code */
    public static int getDomainResponseCode(String urlDomain) throws MalformedURLException, IOException {

		// -1 remains the result when the URL is malformed, since no connection object exists yet.
		int responseCode      = -1;
		URL url               = null;
		HttpURLConnection con = null;
		try {

			url = new URL(urlDomain);
			con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("GET");
			con.connect();

			responseCode = con.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
			// When the failure happens after openConnection, the connection is still asked for its
			// status. getResponseCode can throw here; that IOException leaves through the method's
			// throws clause after the finally block has disconnected.
			if (con != null) {
				responseCode = con.getResponseCode();
			}
		} finally {
			// Disconnect runs on success and failure alike whenever a connection object was
			// created.
			if (con != null) {
				con.disconnect();
			}
		}
		return responseCode;
	}

	/** 檢視檔案是存在 */
	public static boolean fileExists(Context con, String filename) {

	    // getFileStreamPath resolves the name inside the app's private files directory, the same
	    // place openFileInput reads, so this tells whether readFileDat will find the file. The
	    // name must not contain a path separator.
	    File file        = con.getFileStreamPath(filename);
	    boolean fileFlag = false;
	    if(file == null || !file.exists()) {
	        fileFlag     = false;
	    } else {
	        fileFlag     = true;
	    }

	    return fileFlag;
	}

	/** 把 Formatter (yyyyMMddHHmmss) 轉換為 時間戳記(TimeMills) */
	public static long formatterToTimeMillis(String Formatter) {

		// 0 is returned when the text does not match yyyyMMddHHmmss. Parsing uses the default time
		// zone, so the same string yields different millisecond values on devices set to different
		// zones. The Timestamp wrap carries the same milliseconds as the parsed Date.
		long timeMillis = 0;
		Date tempTime;
		try {
			DateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
			tempTime = dataFormat.parse(Formatter);
			Timestamp timeStampDate = new Timestamp(tempTime.getTime());
			timeMillis = timeStampDate.getTime();
		} catch (ParseException e) {
			System.out.println("Exception :" + e);
		}
		return timeMillis;
	}

	/** 取得手機目前 使用者 SIM 卡之國別 (AF:阿富汗 AL:阿爾巴尼亞 ...)，無資料時為 TW */
	public static String getContryCodeBySIM(Context cc) {
		TelephonyManager telMgr = (TelephonyManager) cc.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimCountryIso is called twice. An empty result maps to "TW"; anything else is
		// returned as the platform gives it.
		return telMgr.getSimCountryIso().equals("") ? "TW" : telMgr.getSimCountryIso();
	}

	/** asset =透過檔名和 Activity 物件，取得圖片 Drawable */
	public static Drawable getDeawable(Activity atv, String assetName) {

		// Local variable, unlike the Context overload, which writes the static field. If open
		// fails, it stays null and that null is passed to createFromStream and closeAsset;
		// closeAsset skips null.
		InputStream stream = null;
		try {
			stream = atv.getAssets().open(assetName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The stream is closed only after createFromStream has consumed it, so decoding must come
		// first.
		Drawable drawable = Drawable.createFromStream(stream, null);
		closeAsset(stream);
		return drawable;
	}

	/**
	 * Shared by getDeawable(Context) and the asset overload of getDraw9patch. It holds the most
	 * recent asset stream, which closeAsset has already closed by the time either method returns
	 * normally.
	 */
	private static InputStream stream;

	/** asset =透過檔名和 Context 物件，取得圖片 Drawable */
	public static Drawable getDeawable(Context cc, String assetName) {

		// Reset first, so a failed open below leaves null rather than the previous call's closed
		// stream.
		stream = null;
		try {
			
			stream = cc.getAssets().open(assetName);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		Drawable drawable = Drawable.createFromStream(stream, null);
		closeAsset(stream);
		return drawable;
	}

	/** Closes an asset stream once it has been decoded; a stream that was not opened is null. */
	private static void closeAsset(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** 取得 density 設定值 */
	public static float getDensity(Context c) {

		// density is the scale factor relative to 160 dpi, for example 3.0 on a 480 dpi bucket
		// device.
		WindowManager windowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm           = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		return dm.density;
	}

	/** 取得 DENSITY_DPI 設定值 */
	public static int getDensityDpi(Context c) {

		// densityDpi is the bucketed dots-per-inch value, for example 480. getDensity equals this
		// value divided by 160.
		WindowManager windowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm           = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		return dm.densityDpi;
	}

	/** 取得裝置 OS 代碼 */
    public static String getDeviceOS() {
    	// A fixed literal independent of the device; it is not derived from Build.
    	return "1";
	}
    
	/**
	 * Holds the bitmap decoded by the last getDraw9patch(Context, String) call. The returned
	 * drawable wraps this same bitmap object.
	 */
	private static Bitmap bitmap;

	/** Util 函示 - Decode Bitmap */
	public static NinePatchDrawable getDraw9patch(Context cc, String url) {
		
		NinePatchDrawable np_drawable = null;
		// Both static fields are cleared before use, so a failed open leaves null rather than a
		// stale value.
		stream                        = null;
		bitmap                        = null;
		try {
			stream = cc.getAssets().open(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		bitmap = BitmapFactory.decodeStream(stream);
		closeAsset(stream);
		// getNinePatchChunk is non-null only when the decoded image carries nine-patch data, as
		// images compiled by the Android build tools do. A plain PNG gives null, the method then
		// returns null, and newSelector can end up with null states.
		byte[] chunk = bitmap.getNinePatchChunk();
		if (chunk != null) {
			// new Rect() gives zero padding, and the null name leaves the drawable's source name
			// unset.
			np_drawable = new NinePatchDrawable(cc.getResources(), bitmap, chunk, new Rect(), null);
		}
		return np_drawable;
	}

	/** 設定圖形 9各圖 */
	public static NinePatchDrawable getDraw9patch(Context cc, String url, int id) {
		
		NinePatchDrawable np_drawable = null;
		// The resource is decoded here only to read its chunk. A second decode below supplies the
		// bitmap the drawable wraps, so a nine-patch resource is decoded twice per call.
		byte[] chunk                  = BitmapFactory.decodeResource(cc.getResources(), id).getNinePatchChunk();
		
		if (chunk != null) {
			np_drawable               = new NinePatchDrawable(cc.getResources(), BitmapFactory.decodeResource(cc.getResources(), id), chunk, new Rect(), null);
		}
		return np_drawable;
	}

    /** 取得字體 density 設定值 */
    public static float getFontDensityScale(Context c) {
        WindowManager windowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm           = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // scaledDensity is density multiplied by the user's font-size setting, for example 3.0 ×
        // 1.15 = 3.45. Sizes in sp therefore convert with this value instead of getDensity.
        return dm.scaledDensity;
    }

	/** 取得自生Unique ID（之作法是依據每個不同手機可能不太一樣） */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static String getGenerateUniqueID(Context context) {

		// Returned unchanged if any step below throws, since the catch block swallows the
		// exception.
		String candidate = "0000-0000-1111-1111";
		try {

			TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String tmDevice;

			// From Android M on, the hardware id is not read. The null then falls through to a
			// random 15-digit value, so the hash input differs on every call.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				tmDevice = telephonyMgr.getDeviceId();
			} else {
				tmDevice = null;
			}

			if (tmDevice == null) {
				tmDevice = getRandomImei();
			}

			// 64 is the default when the ABI field is null. Below Lollipop the value is the length
			// of the single CPU_ABI string; from Lollipop on it is the number of supported ABIs.
			// Only its last digit enters the id.
			int abisLength = 64;
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				if (Build.CPU_ABI != null) {
					abisLength = Build.CPU_ABI.length();
				}
			} else {
				if (Build.SUPPORTED_ABIS != null) {
					abisLength = Build.SUPPORTED_ABIS.length;
				}
			}

			// "35" + 13 digits
			String devIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (abisLength % 10) +
					(Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
					(Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) +
					(Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
					(Build.USER.length() % 10);
			// Each build term above is a length mod 10, so each adds exactly one digit: a
			// six-character BRAND adds 6, a twelve-character one adds 2. The MAC string is
			// appended as returned; a null becomes the text "null" through string concatenation.
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String wifiInterfaceAddress = wm.getConnectionInfo().getMacAddress();

			// The hash input is the device or random IMEI, the 15-character devIDShort, the Wi-Fi
			// MAC and a fresh random Bluetooth-style MAC. Because of the random part, the result
			// generally changes between calls even when a real device id exists.
			String temp = tmDevice + devIDShort + wifiInterfaceAddress + getRandomBTMac();
			MessageDigest digest = null;
			try {
				digest = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			digest.update(temp.getBytes(), 0, temp.length());

			byte[] m = digest.digest();   // MD5 雜湊
			int i;
			String s = new String();
			// Each signed byte is lifted to 0–255, and values up to 0x0F get a leading zero,
			// giving 32 hex digits. For example, byte -6 becomes 250 and is written "fa", and byte
			// 10 is written "0a"; upper-casing then turns these into "FA" and "0A".
			for (int offset = 0; offset < m.length; offset++) {
				i = m[offset];
				if (i < 0)
					i += 256;
				if (i <= 0x0F) {
					s = s + "0";
				}
				s = s + Integer.toHexString(i);
			}
			candidate = s.toUpperCase();
		} catch (Exception ex) {
		}
		return candidate;
	}

	/** 取得 Hardware IMEI */
	public static String getIMEI(Activity activity) {
		// Stays empty from Android M on, where the hardware id is not queried. Below M, whatever
		// getDeviceId returns is passed through.
		String IMEI       = "";
		TelephonyManager tM = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			IMEI = tM.getDeviceId();
		}
		return IMEI;
	}

	/** 由 AndroidManifest.xml 讀取 integer 數值 */
	public static int getIntegerMetaData(Context context, String key){
		// 0 is returned both when the key is absent and when meta-data is missing, so callers
		// cannot tell a stored 0 from no entry. Bundle.getInt also gives 0 when the stored value
		// has another type.
		int res = 0;
		ApplicationInfo appInfo;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if (bundle != null) {
				res = bundle.getInt(key);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}

	/** 取得 周邊網路 IP  */
	public static String getIpAddress(Activity activity) {
		try {
			WifiManager wifiMan        = (WifiManager) activity.getSystemService(Activity.WIFI_SERVICE);
			WifiInfo wifiInf           = wifiMan.getConnectionInfo();
			long ip                    = wifiInf.getIpAddress();
			if (ip != 0) {
				return String.format("%d.%d.%d.%d",
						(ip & 0xff),
						(ip >> 8 & 0xff),
						(ip >> 16 & 0xff),
						(ip >> 24 & 0xff));
			} else {
				// Reached when Wi-Fi reports no address (0). Interfaces are scanned in order, and
				// the first one holding both a non-loopback IPv4 and an IPv6 address wins,
				// returning the last IPv4 seen on it. An interface with only IPv4 addresses is
				// skipped.
				Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
				while (interfaces.hasMoreElements()) {
					NetworkInterface intf           = interfaces.nextElement();
					List<InetAddress> addrs         = Collections.list(intf.getInetAddresses());
					boolean hasIPv6                 = false;
					String ipv4 = "";
					for (InetAddress addr : addrs) {
						if (!addr.isLoopbackAddress()) {
							String sAddr = addr.getHostAddress();
							if (addr instanceof Inet4Address) {
								ipv4     = sAddr;
							} else {
								if (addr instanceof Inet6Address) {
									hasIPv6 = true;
								}
							}
						}
					}
					if (hasIPv6 && ipv4.length() > 0) {
						return ipv4;
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// null means neither path produced an address, or an exception was caught.
		return null;
	}

	/** 取得 Hardware 實體的 MAC 位址 */
	public static String getMAC_ADDRESS(Activity cc) {
		WifiManager manager = (WifiManager) cc.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info       = manager.getConnectionInfo();
		return info.getMacAddress();
	}

	/** getManufacture */
	public static String getManufacture() {
		return Build.MANUFACTURER;
	}

	/** getModel */
	public static String getModel() {
		return Build.MODEL;
	}

	/** 取得 OS 版本 */
	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	/** 舊版 (API 13 以下) 螢幕高度 */
	public static int getScreenHeight() {
		int heightPixels    = 0;
		// Only below HONEYCOMB_MR2 (API 13) is the system display height read; on newer releases
		// this returns 0.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
			heightPixels      = dm.heightPixels;
		}
		return heightPixels;
	}

	/**
	 * Uses Display.getSize from API 13, the range getScreenHeight() does not cover, and falls back
	 * to system metrics below it. getSize reports the area available to the app, which can exclude
	 * system bars.
	 */
	public static int getScreenHeight(Context ctx) {
		int height;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			WindowManager wm    = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
			Display display     = wm.getDefaultDisplay();
			Point outSize       = new Point();
			display.getSize(outSize);
			height              = outSize.y;
		} else {
			height              = getScreenHeight();
		}
		return height;
	}

	/** getScreenPhysicalSize */
	public static double getScreenPhysicalSize(Activity ctx) {
		DisplayMetrics dm   = new DisplayMetrics();
		ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Diagonal pixels divided by 160 × density gives inches. For example, 1080×1920 at density
		// 3.0 gives about 2202.9 / 480 ≈ 4.59. Density is the bucketed value, not the panel's
		// measured dpi, so the result is approximate.
		double diagonalPixels = Math.sqrt(Math.pow(dm.widthPixels, 2) + Math.pow(dm.heightPixels, 2));
		float screenDensity   = dm.density;
		double screenDpi      = DisplayMetrics.DENSITY_DEFAULT * screenDensity;
		return (diagonalPixels / screenDpi);     // Screen size
	}

	/** 舊版 (API 13 以下) 螢幕寬度 */
	public static int getScreenWidth() {
		int widthPixels = 0;
		// Mirrors getScreenHeight(): returns 0 from API 13 on.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
			widthPixels       = dm.widthPixels;
		}
		return widthPixels;
	}

	public static int getScreenWidth(Context ctx) {
		int width;
		// Below API 13 this returns 0 directly rather than calling getScreenWidth().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			WindowManager wm    = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
			Display display     = wm.getDefaultDisplay();
			Point outSize       = new Point();
			display.getSize(outSize);
			width               = outSize.x;
		} else {
			width               = 0;
		}
		return width;

	}

	public static int getSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** 把數值轉換成 Hex 字串 */
	private static String getStringIntegerHexBlocks(int value) {

		// Pads the hex form to 8 digits and puts a dash before every 4 digits counted from the
		// right. For 0x1A2B3, "1a2b3" is padded to "0001a2b3" and built as "a2b3", "-a2b3",
		// "0001-a2b3", "-0001-a2b3"; the leading dash is then stripped. Negative values already
		// have 8 digits, so the padding is zero-length.
		String result         = "";
		String string         = Integer.toHexString(value);
		int remain            = 8-string.length();
		char[] chars          = new char[remain];
		Arrays.fill(chars, '0');
		string                = new String(chars)+string;
		int count             = 0;
		for (int i = string.length()-1; i>=0;i--) {
			++count;
			result  = string.substring(i, i+1) + result;
			if (count  == 4)  {
				result  = "-"+result;
				count   = 0;
			}
		}
		if (result.startsWith("-") )
		{
			result = result.substring( 1, result.length() );
		}
		return result;
	}

	/**
	 * Returns null when the key is missing, the meta-data bundle is absent or the lookup throws;
	 * unlike getIntegerMetaData there is no 0 default.
	 */
	public static String getStringMetaData(Context context, String key){
		String res = null;
		ApplicationInfo appInfo;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if (bundle != null) {
				res = bundle.getString(key);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}

	/** return uCubeSDK 版本名稱 */
	public static String getUcubeAuthSDKVersionName() {
		return "2.2.6";
	}

	public static String getUniqueId(Context context) {
    	// ANDROID_ID is used whenever the system returns one. Only null triggers the generated
    	// fallback, which is recomputed with fresh random parts on each call and so does not stay
    	// stable across calls.
    	String id  = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    	if (id == null) {
    		id = getGenerateUniqueID(context);
		}
		return id;
	}

	/**  唯一 Code 產生器（16 字元，以 UNA 開頭） */
	public static String getUUID() {

		String unaley       = "UNA";
		String uuid         = UUID.randomUUID().toString().replace("-", "");
		// The dashes are stripped to leave 32 hex digits, and the first 13 are kept. The result is
		// always 16 characters: "UNA" plus 13 lowercase hex digits.
		return unaley + uuid.substring(0, 16 - unaley.length());
	}

	/**  判斷網路是否無法連線（無網路時回傳 true）*/
	public static boolean isConnectionAvailable(Context context) {

    	// Starts as true, so a missing ConnectivityManager also reports failure. The sense is
    	// inverted: true means no connected network, the opposite of CheckInternet.
    	boolean isConnectionFail                     = true;
    	ConnectivityManager connManager              = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	if (connManager != null) {
    		NetworkInfo activeNetworkInfo            = connManager.getActiveNetworkInfo();
    		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
    			isConnectionFail                     = false;
    		} else {
				isConnectionFail                     = true;
    		}
		}

    	return isConnectionFail ;
    }

	/** 取得現在語言偏好是否為中文 */
	public static boolean isLangChinese() {
		Locale locale = Locale.getDefault();
		// Compares whole Locale objects, so only zh, zh_TW and zh_CN match; zh_HK or a
		// script-tagged locale returns false. TAIWAN equals TRADITIONAL_CHINESE, and CHINA equals
		// SIMPLIFIED_CHINESE.
		return Locale.TAIWAN.equals(locale)
				|| Locale.TRADITIONAL_CHINESE.equals(locale)
				|| Locale.CHINESE.equals(locale)
				|| Locale.CHINA.equals(locale)
				|| Locale.SIMPLIFIED_CHINESE.equals(locale);
	}

    /** 判斷網路連線是否可使用 */
	public static boolean isNetWorkRechable(Context cc) {

		ConnectivityManager conman = (ConnectivityManager) cc.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo    = conman.getActiveNetworkInfo();
		// Checks only the CONNECTED state; unlike CheckInternet, it does not also require
		// isAvailable.
		if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}
		return false;
	}

	/** Check is String is Number Function */
	public static boolean isNumOnly(String str) {

		if (str == null) {
			return false;
		}
		// matches() requires the whole string to be ASCII digits, so "" returns false, and signs,
		// spaces or decimal points fail. The pattern is compiled on every call.
		Pattern pattern = Pattern.compile("[0-9]+");
		Matcher isNum   = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	/** 判斷是否來自 Tablet 裝置 */
	public static boolean isTablet(Context ctx) {

		// Masks out the size bits of screenLayout. LARGE and XLARGE both count as tablets; NORMAL
		// and SMALL do not.
		return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Reports true whenever the active network's type is Wi-Fi, without checking that it is
	 * connected.
	 */
	public static boolean isWifiRechable(Context cc) {

		ConnectivityManager conman = (ConnectivityManager) cc.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo    = conman.getActiveNetworkInfo();
		if (networkInfo != null) {
			int type = networkInfo.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
		}
		return false;
	}

	/** MD5 雜湊 */
	public static String md5(final String s) {

		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset. The 16-byte digest becomes 32 lowercase
			// hex digits, and "" is returned if hashing throws, including when s is null.
			md.update(s.getBytes());
			byte[] byteData = md.digest();
			result          = toHexString(byteData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 取得當前 Java VM 的記憶體所佔有的大小 */
	public static long memoryUsed() {
		long total = Runtime.getRuntime().totalMemory();
		long free  = Runtime.getRuntime().freeMemory();
		// Bytes currently used in the Java heap: the heap's present size minus its free part, not
		// the maximum the VM may grow to.
		return total  - free;
	}

	/** Use XML or Set State Set selector*/
	private static StateListDrawable btnbg;
	/**
	 * These hold the selector and state drawables from the most recent newSelector call; each call
	 * replaces all four.
	 */
	private static Drawable normalbg;
	private static Drawable pressedbg;
	private static Drawable focusedbg;

	/** Util 函示 - Create a State Drawable selector */
	public static StateListDrawable newSelector(Context c, String resEntry_up, String resEntry_down, String resEntry_focus) {
		
		btnbg  = null;
		normalbg  = null;
		pressedbg = null;
		focusedbg = null;
		btnbg     = new StateListDrawable();
		// Goes through getDraw9patch(Context, String), so each entry is an asset path, and a
		// non-nine-patch asset yields a null state drawable.
		normalbg  = getDraw9patch(c, resEntry_up);
		pressedbg = getDraw9patch(c, resEntry_down);
		
		if (resEntry_focus != null) {
			focusedbg = getDraw9patch(c, resEntry_focus);
		}
		
		// Add all of the different states used:
		btnbg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedbg);
		// Enabled + focused also uses the pressed image:
		btnbg.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, pressedbg);
		
		// The focus-only entry sits after the enabled-plus-focused rule, so it only takes effect
		// for focused views that are not enabled.
		if (resEntry_focus != null) {
			btnbg.addState(new int[]{android.R.attr.state_focused}, focusedbg);
		}
		
		// StateListDrawable uses the first state set that matches. The empty set matches every
		// state, so it must be added last as the default, or it would hide all the entries above.
		btnbg.addState(new int[0], normalbg);
		return btnbg;
	}

	/** 將輸入以 px ,pixel 值為 dp值 (依據不同解析度轉換) */
	public static float pxToDp(Context c, int pixel) {
		Resources r = c.getResources();
		// Float division keeps fractions; for example, 30 px at density 3.0 gives 10.0 dp.
		return pixel / r.getDisplayMetrics().density;
  	}

	/** 讀取內部儲存的 .dat 檔案內容 */
	public static String readFileDat(Context c, String fileName) {

		FileInputStream in          = null;
		InputStreamReader inReader  = null;
		BufferedReader reader       = null;
		String content              = "";

		// fileExists is checked first, so a missing file returns "" without an open attempt; read
		// errors also leave "".
		if (fileExists(c, fileName)) {
			try {

				in        = c.openFileInput(fileName);
				reader    = new BufferedReader(new InputStreamReader(in));
				StringBuilder tempContent = new StringBuilder();
				String s;
				// readLine drops line terminators and none are added back, so lines "ab" and "cd"
				// become "abcd". Characters are decoded with the platform default charset.
				while ((s = reader.readLine()) != null) {
					tempContent.append(s);
				}
				content   = tempContent.toString();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
						if (inReader != null) {
							inReader.close();
						}
						if (reader != null) {
							reader.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return content;
	}

	/** Util 函示 - Create A ShapeDrawable Container */
 	public static void setShape(View views) {
 		
 		// Builds a rounded frame: outer corners with a 12 px radius, a 1 px inset on each side,
 		// and inner corners also 12 px. The painted area is the ring between the two outlines, in
 		// #bbbbbb grey. All values are pixels, not dp.
 		ShapeDrawable footerBackground = new ShapeDrawable();
 		float[] outerRadius            = new float[] {12, 12, 12, 12, 12, 12, 12, 12};
 		RectF inset                    = new RectF(1, 1, 1, 1);
 		footerBackground.setShape(new RoundRectShape(outerRadius, inset, outerRadius));
 		footerBackground.getPaint().setColor(Color.parseColor("#bbbbbb"));
 		footerBackground.getPaint().setStrokeWidth(2);

 		// setBackground exists from API 16 (JELLY_BEAN); older releases need the deprecated
 		// setBackgroundDrawable.
 		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			//noinspection deprecation
			views.setBackgroundDrawable(footerBackground);
		} else {
			views.setBackground(footerBackground);
		}
 	}

	/** 取得時間戳記(TimeMills) 把 Formatter (yyyy-MM-dd HH:mm:ss)  */
	public static String timeMillisToFormatter(long discoveryTime) {

		// Formats in the default time zone, with dashes, a space and colons. formatterToTimeMillis
		// expects the compact yyyyMMddHHmmss form instead, so it cannot parse this output.
		DateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return sdf.format(new Date(discoveryTime));
	}

	/** toHexString 函式 */
	private static String toHexString(byte[] b) {

		StringBuilder sb = new StringBuilder();
		for (byte aB : b) {
			// 0xFF & masks the sign-extended byte to 0–255, and single-digit results get a leading
			// zero. For example, byte 10 gives "0a" and byte -1 gives "ff".
			String plainText = Integer.toHexString(0xFF & aB);
			if (plainText.length() == 1) {
				sb.append('0');
			}
			sb.append(plainText);
		}
		return sb.toString();
	}

	/** 產生 15 位數的隨機 IMEI */
	private static String getRandomImei() {

		// Each of the 15 positions is an independent digit 0–9, so the string may start with 0.
		Random random       = new Random();
		StringBuffer buffer = new StringBuffer(15);
		for (int i = 0; i < 15; i++) {
			buffer.append(random.nextInt(10));
		}
		return buffer.toString();
	}

	/** 產生隨機 MAC 格式字串 (每位為 A-F 或 0-8，以 ":" 分隔) */
	private static String getRandomBTMac() {

		Random random       = new Random();
		StringBuffer buffer = new StringBuffer(17);
		for (int i = 0; i < 17; i++) {
			// Positions 2, 5, 8, 11 and 14 become ":", giving six two-character groups. Every
			// other position is either a letter from Math.random() × 6 + 65, that is codes 65–70
			// ("A"–"F"), or a digit 0–8 from nextInt(9), so 9 never appears; for example
			// "A3:F0:8C:1B:E7:40".
			if (i % 3 == 2) {
				buffer.append(":");
			} else {
				switch (random.nextInt(2)) {
					case 0:
						buffer.append((char) (int) (Math.random() * 6.0 + 65.0));
						break;
					case 1:
						buffer.append(random.nextInt(9));
						break;
					// nextInt(2) yields only 0 or 1, so this branch is never taken and every
					// non-colon position receives a character.
					default:
						break;
				}
			}
		}
		return buffer.toString();
	}

/*
* WebSite URL 連線回應內容 Key
*/
	/** (API JSONObject Response Key) - OK:000 Error:999 or OK:101 Error:E?...? */
	public static final String RESPONSE_JSON__CODE_KEY = "Code";
	/** (API JSONObject Response Key) - {Code}=000 顯示 Msg 內容 */
	public static final String RESPONSE_JSON__MSG = "Msg";
	/** (API JSONObject Response Key) - desc */
    public static final String RESPONSE_JSON__DESC_KEY = "desc";
	/** (API JSONObject Response Key) - status */
	public static final String RESPONSE_JSON__STATUS_KEY = "status";
	/** (API JSONObject Response Key) - domain */
	public static final String RESPONSE_JSON_DOMAIN_KEY = "domain";
	/** (API JSONObject Response Key) - {Code}=000 獲取檢測結果描述 ID Key */
	public static final String RESPONSE_BODY_ID          = "id";
	/** (API JSONObject Response Key) - detect_id */
	public static final String RESPONSE_BODY_DETECT_ID   = "detect_id";

/*
* WebSite URL 連線結果代號
*/
	/** 成功 - (API JSONObject Response Code) - {Code}=000 */
	public static final String RESPONSE_JSON_RESULT_000 = "000";
	/** 成功，但有其他資訊描述
	 *  (API JSONObject Response Code) - {Code}=101 */
	public static final String RESPONSE_JSON_RESULT_101 = "101";
	/** (API JSONObject Response Code) - 各種系統問題狀態 */
	public static final String RESPONSE_JSON_RESULT_999 = "999";
	/** 網頁操作有誤。
	 *  (API JSONObject Response Code) - {Code}=E000 */
	public static final String RESPONSE_JSON_RESULT_E000 = "E000";
	/** 無此會員，請重新輸入或到註冊頁註冊。
	 *  (API JSONObject Response Code) - {Code}=E001 */
	public static final String RESPONSE_JSON_RESULT_E001 = "E001";
	/** 帳號或密碼有誤。
	 *  (API JSONObject Response Code) - {Code}=E002 */
	public static final String RESPONSE_JSON_RESULT_E002 = "E002";
	/** 帳號已存在，請重新輸入一組或到登入頁登入。
	 *  (API JSONObject Response Code) - {Code}=E003 */
	public static final String RESPONSE_JSON_RESULT_E003 = "E003";
	/** 取得序號[{序號}]藍新銀行綁定資訊錯誤。
	 *  (API JSONObject Response Code) - {Code}=E004 */
	public static final String RESPONSE_JSON_RESULT_E004 = "E004";
    /** 取得序號[{序號}]玉山銀行綁定資訊錯誤。
     *  (API JSONObject Response Code) - {Code}=E005 */
    public static final String RESPONSE_JSON_RESULT_E005 = "E005";
	/** 系統問題！
	 *  (API JSONObject Response Code) - {Code}=E999 */
	public static final String RESPONSE_JSON_RESULT_E999 = "E999";

/*
* Volley -  httpURLConnection Fixed String
*/
	/** Get Header JSONObject Content-Type 的類型字串 */
	public static final String REQUEST_HEADER_CONTENT_TYPE          = "Content-Type";
	/** Get Header Value for JSONObject Content-Type */
	public static final String REQUEST_HEADER_CONTENT_TYPE_VALUE    = "application/json";
	/** Get Header JSONObject X-Game 類型字串 */
	public static final String REQUEST_HEADER_X_GAME                = "X-GAME";
	/** Get Header JSONObject X-UCBSession 類型字串 */
	public static final String REQUEST_HEADER_X_UCBSESSION          = "X-UCBSession";
	/** Get Header JSONObject X-OS 類型字串 */
	public static final String REQUEST_HEADER_X_OS                  = "X-OS";
	/** Get Header JSONObject X-SDK_Version 類型字串 */
	public static final String REQUEST_HEADER_X_SDK_VERSION         = "X-SDK_Version";
	/** Get Header JSONObject X-Unique_ID 類型字串 */
	public static final String REQUEST_HEADER_X_UNIQUE_ID           = "X-Unique_ID";
	/** Get Domain List Call rpc 連線 */
	public static final String Domain_Name_List_JSONObjectRequest   = "Domain_Name_List_JSONObjectRequest";

/*
* Request Body JSONObject 參數Key
*/

	/** JSONObject 欄位 - Request Body */
   	public static final String REQUEST_BODY_DATA             = "data";
    /**
     * JSON keys are case-sensitive, so these values must keep their exact spelling. Note that
     * REQUEST_BODY_CODE is "code" while RESPONSE_JSON__CODE_KEY is "Code".
     */
    public static final String REQUEST_BODY_ACTION           = "action";
    public static final String REQUEST_BODY_OS               = "os";
    public static final String REQUEST_BODY_OSVERSION        = "osversion";
    public static final String REQUEST_BODY_GAME             = "game";
    /** JSONObject 欄位 - Id Key */
	public static final String REQUEST_BODY_IDFA             = "idfa";
    public static final String REQUEST_BODY_INS_LIST         = "ins_list";
    public static final String REQUEST_BODY_UNINS_LIST       = "unins_list";
	public static final String REQUEST_BODY_IP               = "ip";
	public static final String REQUEST_BODY_MODEL            = "model";
	public static final String REQUEST_BODY_MANUFACTURER     = "manufacturer";
    /** JSONObject 欄位 - LocalizationType Key（表是否為中文化系統）*/
	public static final String REQUEST_BODY_LOCALIZATIONTYPE = "LocalizationType";
    /** JSONObject 欄位 - country_code Key */
    public static final String REQUEST_BODY_COUNTRY_CODE     = "country_code";
	/** JSONObject 欄位 - imei Key */
	public static final String REQUEST_BODY_IMEI_ID          = "imei";
	/** JSONObject 欄位 - macid Key */
	public static final String REQUEST_BODY_MAC_ID           = "macid";

/*
* 會員帳號參數
*/
	/** JSONObject 欄位 - Account Id Key */
	public static final String REQUEST_BODY_ACCOUNT             = "account";
	/** JSONObject 欄位 - Password Key  */
	public static final String REQUEST_BODY_PASSWORD            = "password";

/*
* UCB API RPC 參數
*/
	/** JSONObject 欄位 - Json Playing Id Key */
	public static final String REQUEST_BODY_GAMEID              = "gameid";
	/** JSONObject 欄位 - UCBSession Key */
	public static final String REQUEST_BODY_UCBSESSION          = "UCBSession";
	/** JSONObject 欄位 - Push Id Key */
	public static final String REQUEST_BODY_PUSH_ID             = "push_id";
	/** JSONObject 欄位 - Notify Id Key */
	public static final String REQUEST_BODY_NOTIFY_ID           = "notify_id";
	/** JSONObject 欄位 - Check Code Key （RPC RESPONSE 字串檢核） */
	public static final String REQUEST_BODY_CHECKCODE              = "checkcode";
	/** JSONObject 欄位 - Time RESPONSE Key （RPC）*/
	public static final String REQUEST_BODY_TIME                   = "time";
	/** JSONObject 欄位 - Signal RESPONSE Key （RPC） */
	public static final String REQUEST_BODY_SIG                    = "sig";
	/** JSONObject 欄位 - Code RESPONSE Key （RPC）*/
	public static final String REQUEST_BODY_CODE                   = "code";
	/** JSONObject 欄位 - AppID Key （RPC） */
	public static final String REQUEST_BODY_APPID                  = "AppID";
    /** JSONObject 欄位 - RegId RESPONSE Key (Firebase Reg Id)) */
	public static final String REQUEST_BODY_REG_ID                  = "regid";

	/*
* UCB API RPC 參數 (互動路徑）
*/
	public static final String TrackNotification_JSONObjectRequest        = "TrackNotification jsonObjectRequest";
	/**
	 * Each value is a distinct label string. The first five use a space-separated form, while the
	 * rest repeat their constant names exactly.
	 */
	public static final String SubscribeNotification_JSONObjectRequest    = "subscribeNotification jsonObjectRequest";
	public static final String Login_MemberValidate_V4_JSONObjectRequest  = "Login_MemberValidate_V4 jsonObjectRequest";
    public static final String Register_MemberValidate_V4_JSONObjectRequest  = "Register_MemberValidate_V4 jsonObjectRequest";
	public static final String NowPlaying_V2_JSONObjectRequest            = "NowPlaying_v2 jsonObjectRequest";
	public static final String CheckSession_JSONObjectRequest             = "CheckSession_JSONObjectRequest";
	public static final String MemberLogout_JSONObjectRequest             = "MemberLogout_JSONObjectRequest";
	public static final String DetectAppList_JSONObjectRequest            = "DetectAppList_JSONObjectRequest";
	public static final String Submit_Detect_App_Result_JSONObjectRequest = "Submit_Detect_App_Result_JSONObjectRequest";
	public static final String GetUCBGameAccountBySession_JSONObjectRequest = "GetUCBGameAccountBySession_JSONObjectRequest";
	/**
	 * Both are bare file names without separators, as getFileStreamPath and openFileInput require,
	 * so they can be passed straight to fileExists and readFileDat.
	 */
	public static final String FILE_NAME_UNIQUEID = "uniqueId.dat";

	public static final String FILE_NAME_COMPONENT = "component.dat";
}
