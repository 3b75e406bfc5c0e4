/*
 * Runs on the IntentService worker thread for each ACTION_DETECT_APP intent. It lists and sorts
 * the installed applications, then POSTs the country code to the detect-app-list endpoint under
 * the intent's "DNS" base URL. When the server answers with status "000", it matches each returned
 * detect_id against installed package names. The matched ids are joined into ins_list and the
 * unmatched ids into unins_list, and submitDetectAppList POSTs them with the same four X- headers.
 * One reference-counted partial wake lock is acquired once per intent and once per queued request,
 * and the Volley listeners release those holds.
 */
package com.cymetec.play168sdk.baseLib;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cymetec.play168sdk.Multilingual;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RobotIntentService extends IntentService {
	private static final String TAG = RobotIntentService.class.getSimpleName();

	private static final int WHAT_MESSAGE_STATUS = 1100;
	private static final String COMMA = ",";

	/**
	 * Both paths are appended directly to the intent's "DNS" extra with no separator added, so the
	 * base URL is used exactly as given.
	 */
	private static final String DETECT_APP_LIST = "/sdk/detectapplist.aspx";
	private static final String SUBMIT_APP_LIST ="/sdk/SubmitDetectAppResult.aspx";

	/**
	 * onHandleIntent does real work only for this exact action; any other action just takes and
	 * releases the intent's wake lock hold.
	 */
	private static final String ACTION_DETECT_APP = "com.cymetec.loginsdksample.ACTION_DETECT_APP";

	private Context context = null;
	private MainHandler mainHandler = null;
	/**
	 * Holds the installed apps from the latest intent; the detect-list response callback reads
	 * this field when it runs, so an intent handled in between replaces the list it matches
	 * against.
	 */
	private List<ApplicationInfo> listAppcations = null;
	private PowerManager.WakeLock wakeLock = null;


	public RobotIntentService() {
		super(TAG);
		// With redelivery off, an intent whose onHandleIntent was cut short by the process dying
		// is not delivered again, so that detection run is not retried.
		setIntentRedelivery(false);
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		// Handles one intent at a time and returns once the request is queued; the response
		// arrives later through the Volley listeners below.
		Log.v(TAG, " onHandleIntent(Intent intent)");
		if (intent != null) {
			context = getApplicationContext();
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// One reference-counted lock for the service: each intent and each request in flight
			// holds it once, so a later intent does not leak an earlier one's lock.
			if (wakeLock == null) {
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						getClass().getSimpleName());
			}
			wakeLock.acquire();
			// Bound to the main looper, so any message it receives is handled on the UI thread
			// rather than on this worker thread.
			mainHandler = new MainHandler(Looper.getMainLooper());

			final String action = intent.getAction();
			if (action.equals(ACTION_DETECT_APP)) {
				PackageManager packageManager = getPackageManager();
				// Flags 0 returns the basic ApplicationInfo for each installed package; only
				// packageName is used in the matching below.
				listAppcations = packageManager.getInstalledApplications(0);
				/**
				 * 根据应用程序的名称来排序
				 **/
				Collections.sort(listAppcations,new ApplicationInfo.DisplayNameComparator(packageManager));
				// These are captured as finals so the anonymous listeners and getHeaders can still
				// use them after onHandleIntent has returned.
				final String sdkVersion = Util.getUcubeAuthSDKVersionName();
				final String gameID= intent.getStringExtra("gameid");
				final String os = Util.getDeviceOS();
				final String uniqueID = Util.getUniqueId(context);
				final String country_code = Locale.getDefault().getCountry();
				final String dnsURL = intent.getStringExtra("DNS");

				// Without a "gameid" extra, no request is made and only the intent's own wake lock
				// hold is released at the end.
				if (gameID != null) {

					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(dnsURL).append(DETECT_APP_LIST);
					String requestUrl = stringBuffer.toString();


					// Fully expires any cached entry for this URL so that Volley does not serve an
					// old list.
					VolleyLab.getInstance(context).getRequestQueue().getCache().invalidate(requestUrl, true);
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("country_code", country_code);
						JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestUrl, jsonObject,
								new Response.Listener<JSONObject>() {



									@Override
									public void onResponse(final JSONObject response) {
										try {
											if (response != null) {
												String status = response.getString("status");
												String desc = response.getString("desc");

												if (status == null || status.isEmpty()) {

												} else {
													if (status.equals("000")) {
														JSONArray jsonArray = response.getJSONArray("data");

														if (jsonArray != null) {
															int jsonArrayLength = jsonArray.length();
															if (jsonArrayLength > 0) {
																JSONObject detectRequestJSONObject = new JSONObject();
																final StringBuffer insIDStringBuffer = new StringBuffer();
																final StringBuffer unInsIDStringBuffer = new StringBuffer();
																// For each returned entry, the loop scans the sorted
																// installed list. A package name equal to detect_id
																// puts the id in the installed buffer, and reaching
																// the last app without a match puts it in the
																// uninstalled buffer. For example, with apps [a, b,
																// c], detect_id "b" stops at b, while "x" reaches c
																// at index 2 == size - 1. With no installed apps,
																// the inner loop never runs and the id lands in
																// neither buffer.
																for (int i = 0; i < jsonArrayLength; i++) {

																	JSONObject tempJSONObject = jsonArray.getJSONObject(i);
																	String id = tempJSONObject.getString("id");
																	String detectID = tempJSONObject.getString("detect_id");

																	for (ApplicationInfo applicationInfo : listAppcations) {
																		if (applicationInfo.packageName.equals(detectID)) {
																			insIDStringBuffer.append(id + COMMA);
																			break;
																		} else {

																			int position = listAppcations.indexOf(applicationInfo);
																			int size = listAppcations.size();
																			if (position == (size - 1)) {
																				unInsIDStringBuffer.append(id + COMMA);
																				break;
																			}
																		}
																	}

																}

																// Returning here still runs the finally block, so
																// this request's wake lock hold is released even
																// when there is nothing to report.
																if (insIDStringBuffer.length() == 0
																		&& unInsIDStringBuffer .length() == 0) {

																	return;
																}
																// Strips the one trailing comma; for example, "3,7,"
																// becomes "3,7".
																if (insIDStringBuffer.length() > 0) {
																	String tempStr = insIDStringBuffer.substring((insIDStringBuffer
																			.length() - COMMA.length()));
																	if (tempStr.equals(COMMA)) {
																		insIDStringBuffer
																				.deleteCharAt((insIDStringBuffer
																						.length() - COMMA.length()));
																	}
																	detectRequestJSONObject.put("ins_list",
																			insIDStringBuffer.toString().trim());
																} else {
																	// An empty list still gets its key, with the empty
																	// buffer itself as the value.
																	detectRequestJSONObject.put("ins_list",
																			insIDStringBuffer.append(""));
																}

																if (unInsIDStringBuffer.length() > 0) {
																	String tempStr = unInsIDStringBuffer
																			.substring((unInsIDStringBuffer
																					.length() - COMMA.length()));
																	if (tempStr.equals(COMMA)) {
																		unInsIDStringBuffer
																				.deleteCharAt((unInsIDStringBuffer
																						.length() - COMMA.length()));
																	}

																	detectRequestJSONObject.put("unins_list",
																			unInsIDStringBuffer.toString().trim());
																} else {
																	detectRequestJSONObject.put("unins_list",
																			unInsIDStringBuffer.append(""));
																}

																// Clearing the buffers after the puts leaves the
																// non-empty values unchanged, because those were
																// stored as Strings via toString().
																insIDStringBuffer.delete(0, insIDStringBuffer.length());
																unInsIDStringBuffer.delete(0, unInsIDStringBuffer.length());
																// This runs before the finally releases this
																// request's hold, so the submit request's own
																// acquire keeps the lock count above zero across the
																// handoff.
																submitDetectAppList(
																		detectRequestJSONObject,
																		sdkVersion, gameID, os, uniqueID, country_code, dnsURL);
															}
														}
													} else if (status.equals("999") && !desc.isEmpty()) {


													} else if (status.equals("101")) {

														new Multilingual(1)
																.getCOM_CYMETEC_SUBSCRIBENOTIFICATION_ERROR_MESSAGE_E101();
													}
												}
											}
										} catch (JSONException e) {
											e.printStackTrace();
										} catch (Exception e) {
											e.printStackTrace();
										} finally {
											releaseWakeLock();
										}

									}
								}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(final VolleyError error) {
								// Releases the hold taken before queueing when the request fails,
								// so a network error does not keep the CPU awake.
								releaseWakeLock();
							}

						}) {

							@Override
							public Map<String, String> getHeaders() throws AuthFailureError {
								HashMap<String, String> headers = new HashMap<String, String>();
								headers.put("X-SDK_Version", sdkVersion);
								headers.put("X-GAME", gameID);
								headers.put("X-OS", os);
								headers.put("X-Unique_ID", uniqueID);
								return headers;
							}

						};
						// Takes a second hold for the request in flight. The release at the end of
						// onHandleIntent drops only the intent's own hold, so this one lasts until
						// a listener runs.
						wakeLock.acquire();
						VolleyLab.getInstance(context).addToRequestQueue(request,
								"DetectAppList_JSONObjectRequest");

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}

			}

			releaseWakeLock();
		}

	}

	/**
	 * Releases one hold. With reference counting, the lock stays held until every acquire is
	 * matched, and the isHeld check skips the release once the count is already zero.
	 */
	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	private class MainHandler extends Handler {

		public MainHandler(final Looper looper) {
			super(looper);
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void handleMessage(final Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case WHAT_MESSAGE_STATUS:
				break;
			}
		}

	}

	/**
	 * Builds the submit URL from the same base and POSTs the ins_list/unins_list object as the
	 * body, with the same four headers as the detect request.
	 */
	private void submitDetectAppList(final JSONObject detectRequestJSONObject, final String sdkVersion,
			final String gameID, final String os, final String uniqueID,
			final String country_code, final String dnsURL) {

		if (detectRequestJSONObject != null) {

			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(dnsURL);
			stringBuffer.append(SUBMIT_APP_LIST);
			String requestUrl = stringBuffer.toString();
			VolleyLab.getInstance(this).getRequestQueue().getCache().invalidate(requestUrl, true);
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestUrl,
					detectRequestJSONObject, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(final JSONObject response) {

							if (response != null) {
								try {
									String status = response.getString("status");
									String desc = response.getString("desc");

									if (status == null || desc == null) {
										return;
									}
									if (status.isEmpty()) {
										return;
									}
									// Status "000" needs no further action, while "999" with a
									// non-empty desc is only logged.
									if (status.equals("000")) {
									} else if (status.equals("101")) {

										new Multilingual(1)
												.getCOM_CYMETEC_SUBSCRIBENOTIFICATION_ERROR_MESSAGE_E101();
									} else if (status.equals("999") && !desc.isEmpty()) {

										Log.v(TAG, " submitDetectAppList  999 message=" + desc);
									}

								} catch (JSONException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}

								finally {

									// Releases the hold acquired just before this request was
									// queued.
									releaseWakeLock();

								}
							}
						}
					}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(final VolleyError error) {

					releaseWakeLock();

				}

			}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("X-SDK_Version", sdkVersion);
					headers.put("X-GAME", gameID);
					headers.put("X-OS", os);
					headers.put("X-Unique_ID", uniqueID);
					return headers;
				}

			};
			// This hold is matched by the release in the success listener's finally or in the
			// error listener.
			wakeLock.acquire();
			VolleyLab.getInstance(this).addToRequestQueue(request,
					"Submit_Detect_App_Result_JSONObjectRequest");

		}
	}
}
