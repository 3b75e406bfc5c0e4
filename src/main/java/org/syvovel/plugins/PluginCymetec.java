/*
 * Connects a game's plugin layer to Ucube SDK login, Facebook login and Google Play in-app
 * billing, and reports each outcome back through PluginWrapper callbacks. configDeveloperInfo must
 * run first. It creates the Ucube client, starts its session check and stores the instance in the
 * static mPlugin, which onActivityResult relies on. Login and purchase flows are asynchronous.
 * Their results arrive either through SDK listeners or through the host activity forwarding
 * onActivityResult. That method offers every result to the billing helper, then sends request code
 * 9999 to Ucube and all other codes to the active Facebook session.
 */
package org.syvovel.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.cymetec.play168sdk.SDKResult;
import com.cymetec.play168sdk.UcubeSDK;
import com.cymetec.play168sdk.baseLib.SdkManagr;

import java.net.HttpURLConnection;
import java.util.Hashtable;

import org.json.JSONObject;
import org.syvovel.plugins.googleplay.IabHelper;
import org.syvovel.plugins.googleplay.IabResult;
import org.syvovel.plugins.googleplay.Purchase;
import org.syvovel.protocols.InterfaceIAP;
import org.syvovel.protocols.InterfaceUser;
import org.syvovel.protocols.PluginInterface;
import org.syvovel.protocols.PluginWrapper;

public class PluginCymetec extends PluginInterface implements InterfaceUser, InterfaceIAP {
	/**
	 * Set by configDeveloperInfo; until then onActivityResult ignores every result.
	 */
	static PluginCymetec mPlugin = null;
	/**
	 * Replaced on each payForProduct call, and the static result handler forwards to whichever
	 * helper is current.
	 */
	private IabHelper mHelper = null;
	private UcubeSDK mCube = null;
	private String gameID;
	/**
	 * Numeric code string from "1" to "6" passed to loginWithLanguage, mapped from the UCB_LANG_*
	 * name in configDeveloperInfo.
	 */
	private String language;
	/**
	 * Stays -1 until checkSession reports back. It then becomes 1 when a Ucube session exists
	 * without direct play, and 0 otherwise.
	 */
	private int mCubeFirst = -1;
	private String orientation;

	/**
	 * The host activity must call this for every result. The billing helper sees the result first
	 * whatever its code, then the code picks Ucube (9999) or the Facebook session.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent result) {
		if (mPlugin != null) {
			if (mPlugin.mHelper != null) {
				mPlugin.mHelper.handleActivityResult(requestCode, resultCode, result);
			}

			if (requestCode == 9999) {
				if (mPlugin.mCube != null) {
					// A cancelled or empty result counts as a login failure. On OK, HTTP 200 goes
					// on to fetch the game account, and that outcome arrives through the listener
					// set in configDeveloperInfo. A 401 fails the login, and any other status
					// produces no callback.
					if (Activity.RESULT_OK == resultCode && null != result) {
						SDKResult info = (SDKResult) result.getSerializableExtra("com.cymetec.LoginSDK.LoginResult");
						switch (info.getHttpStatus()) {
							case HttpURLConnection.HTTP_OK:
								mPlugin.mCube.fetchGameAccountFromSession();
								break;
							case HttpURLConnection.HTTP_UNAUTHORIZED:
								PluginWrapper.onLoginResultFail(mPlugin);
								break;
						}
					} else {
						PluginWrapper.onLoginResultFail(mPlugin);
					}
				}
			} else {
				Session fbSession = Session.getActiveSession();
				if (fbSession != null) {
					fbSession.onActivityResult(mActivity, requestCode, resultCode, result);
				}
			}
		}
	}

	/**
	 * Expects devInfo to hold gameID, loginType and language. A language name outside the six
	 * listed leaves this.language unchanged, which is null on the first call.
	 */
	@Override
	public void configDeveloperInfo(Hashtable<String, String> devInfo) {
		gameID = devInfo.get("gameID");
		String loginType = devInfo.get("loginType");
		String language = devInfo.get("language");

		if (language.equals("UCB_LANG_CHINESE_TRAD")) {
			this.language = "1";
		}
		if (language.equals("UCB_LANG_ENGLISH")) {
			this.language = "2";
		}
		if (language.equals("UCB_LANG_RUSSIAN")) {
			this.language = "3";
		}
		if (language.equals("UCB_LANG_TURKISH")) {
			this.language = "4";
		}
		if (language.equals("UCB_LANG_JAPANESE")) {
			this.language = "5";
		}
		if (language.equals("UCB_LANG_KOREAN")) {
			this.language = "6";
		}

		// The login type is checked but the Ucube SDK is always set up
		loginType.equals("UCUBE");
		mCube = new UcubeSDK(mActivity);
		// On account success, the listener reports login result code 0 with the Base64 account
		// string. checkSessionComplete sets mCubeFirst: for example, hasUcube=true and
		// hasDirectPlay=false give 1, and any other combination gives 0.
		mCube.setSDKListener(new SdkManagr.SDKListener() {

			@Override
			public void didReceiveGameAccountFailWithError(String responseString) {
				PluginWrapper.onLoginResultFail(PluginCymetec.this);
			}

			@Override
			public void didReceiveGameAccount(String gameAccountBase64) {
				PluginWrapper.onLoginResult(PluginCymetec.this, 0, gameAccountBase64);
			}

			@Override
			public void checkSessionComplete(boolean hasUcube, boolean hasDirectPlay) {
				if (hasUcube && !hasDirectPlay) {
					mCubeFirst = 1;
				} else {
					mCubeFirst = 0;
				}
			}
		});
		mCube.initWithUCBGameID(gameID);
		mCube.loginWithLanguage(this.language);
		mCube.setForceBind(false);
		mCube.setShowPlayButton(true);
		// This call is asynchronous and answers in checkSessionComplete, so mCubeFirst may still
		// be -1 if login is called right away.
		mCube.checkSession();

		// Published so the static onActivityResult can reach this instance.
		mPlugin = this;

		PluginWrapper.onConfigResultSuccess(this);

	}

	/**
	 * loginType selects FACEBOOK or UCUBE, and any other value does nothing. loginLast=false
	 * clears the stored Facebook token first so the user is prompted again. Boolean.parseBoolean
	 * treats a missing value as false.
	 */
	@Override
	public void login(Hashtable<String, String> param) {
		String loginType = param.get("loginType");
		boolean showView = Boolean.parseBoolean(param.get("loginLast"));

		if (loginType.equals("FACEBOOK")) {
			if (!showView) {
				Session fbSession = Session.getActiveSession();
				if (fbSession != null) {
					fbSession.closeAndClearTokenInformation();
				}
			}
			Session.openActiveSession(mActivity, true, new Session.StatusCallback() {
				@Override
				public void call(Session session, SessionState state, Exception exception) {
					sessionStateChanged(session, state, exception);
				}
			});
		}

		if (loginType.equals("UCUBE")) {
			// Only a finished check with mCubeFirst 0 opens the Ucube login activity. A value of
			// 1, or the initial -1, tries the existing session directly.
			if (mCubeFirst == 0) {
				mActivity.startActivityForResult(UcubeSDK.OpenSession(), 9999);
			} else {
				mCube.fetchGameAccountFromSession();
			}
		}

	}

	/**
	 * If configDeveloperInfo was never called, a Ucube client is built on demand from the stored
	 * gameID and language before its session is closed. Success is reported unconditionally.
	 */
	@Override
	public void logout(Hashtable<String, String> param) {
		Session fb = Session.getActiveSession();
		if (fb != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
		}

		if (mCube == null) {
			mCube = new UcubeSDK(mActivity);
			mCube.initWithUCBGameID(gameID);
			mCube.loginWithLanguage(language);
		}

		mCube.closeSession(mContext);

		PluginWrapper.onLogoutResultSuccess(this);
	}

	/**
	 * Expects GPPublicKey and prodId, plus amount and orderId, which are echoed into the success
	 * JSON. The steps chain through callbacks: helper setup, then the purchase flow with request
	 * code 10001 (its result comes back via onActivityResult), then consumption so the item can be
	 * bought again.
	 */
	@Override
	public void payForProduct(final Hashtable<String, String> info) {
		final String GPPublicKey = info.get("GPPublicKey");
		final String prodId = info.get("prodId");

		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				try {
					mHelper = new IabHelper(mActivity, GPPublicKey);
					mHelper.enableDebugLogging(true);
					mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
						public void onIabSetupFinished(IabResult result) {
							if (!result.isSuccess()) {
								PluginWrapper.onPayResultFail(PluginCymetec.this, result.toString());
							} else {
								LogD("GOOGLE PLAY 初始化成功");
								mHelper.launchPurchaseFlow(mActivity, prodId, 10001,
										new IabHelper.OnIabPurchaseFinishedListener() {

											@Override
											public void onIabPurchaseFinished(
													IabResult result,
													Purchase purchase) {
												LogD("GP支付返回: " + result + ", purchase: " + purchase);
												if (result.isFailure()) {
													PluginWrapper.onPayResultFail(PluginCymetec.this,
															"支付失败：" + result + ", purchase: " + purchase);
												} else {
													// A successful result without a purchase object ends
													// with no pay callback.
													if (purchase != null) {
														mHelper.consumeAsync(purchase,
																new IabHelper.OnConsumeFinishedListener() {

																	public void onConsumeFinished(
																			Purchase purchase,
																			IabResult result) {
																		if (result.isSuccess()) {
																			try {
																				// The success payload combines the game's own amount
																				// and bill number with the store's order id, token,
																				// signature and raw JSON. isNew is always "yes".
																				JSONObject msg = new JSONObject();
																				msg.put("amount", info.get("amount"));
																				msg.put("billno", info.get("orderId"));

																				msg.put("orderid",
																						purchase.getOrderId());
																				msg.put("receipt", purchase.getToken());
																				msg.put("signature",
																						purchase.getSignature());
																				msg.put("purchaseState",
																						purchase.getPurchaseState());
																				msg.put("purchaseTime",
																						purchase.getPurchaseTime());
																				msg.put("originalJson",
																						purchase.getOriginalJson());
																				msg.put("packageName",
																						purchase.getPackageName());
																				msg.put("developerPayload",
																						purchase.getDeveloperPayload());
																				msg.put("sku", purchase.getSku());
																				msg.put("isNew", "yes");
																				PluginWrapper.onPayResultSuccess(
																						PluginCymetec.this,
																						msg.toString());
																			} catch (Exception e) {
																			}
																		} else {
																			PluginWrapper.onPayResultFail(
																					PluginCymetec.this,
																					"消费失败：" + result + ", purchase: "
																							+ purchase);
																		}

																	}
																});
													}
												}
											}
										});
							}
						}
					});
				} catch (Exception e) {
					// Any exception thrown while creating or starting the helper is reported as a
					// payment failure with no message.
					PluginWrapper.onPayResultFail(PluginCymetec.this);
				}
			}
		});

	}

	/**
	 * Only the OPENED state with no exception issues the Graph me request; other states without an
	 * exception are ignored. On success, the Facebook user id becomes the login result.
	 */
	public void sessionStateChanged(Session session, SessionState state, Exception exception) {
		Log.e("ucube", "sessionStateChanged ========");
		if (exception == null && state.equals(SessionState.OPENED)) {
			Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {

				@Override
				public void onCompleted(GraphUser user, Response response) {
					// A Graph error closes the Facebook token, reports failure with the error code
					// and message, and shows the same text as a toast. It also closes any Ucube
					// session.
					if (response.getError() != null) {
						Session.getActiveSession().closeAndClearTokenInformation();
						PluginWrapper.onLoginResultFail(
								PluginCymetec.this,
								String.format("登录失败1：%d:%s", response.getError().getErrorCode(), response.getError()
										.getErrorMessage()));

						String tips = String.format("登录失败1：%d:%s", response.getError().getErrorCode(), response.getError()
								.getErrorMessage());
						Toast.makeText(mActivity, tips, Toast.LENGTH_LONG).show();
						if (mCube == null) {
							mCube = new UcubeSDK(mActivity);
							mCube.initWithUCBGameID(gameID);
							mCube.loginWithLanguage(language);
						}
						mCube.closeSession(mContext);
					} else {
						PluginWrapper.onLoginResultSuccess(PluginCymetec.this, user.getId());
					}
				}
			});
			Request.executeBatchAsync(request);
		} else if (exception != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
			PluginWrapper.onLoginResultFail(this, String.format("登录失败2：%s", exception.toString()));
			if (mCube == null) {
				mCube = new UcubeSDK(mActivity);
				mCube.initWithUCBGameID(gameID);
				mCube.loginWithLanguage(language);
			}
		}
	}

	/**
	 * Opens a chooser of mail apps, with the recipient placed in both the mailto URI and the CC
	 * field.
	 */
	public void sendEmail(String recipient, String subject, String content) {
		Uri uri = Uri.parse("mailto:" + recipient);// 邮箱地址
		String[] email = { recipient };
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra(Intent.EXTRA_CC, email); // 将邮箱地址放置上去
		intent.putExtra(Intent.EXTRA_SUBJECT, subject); // 主题
		intent.putExtra(Intent.EXTRA_TEXT, content); // 正文
		mActivity.startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
	}

	/**
	 * Opens the store listing for this app's own package, and NEW_TASK lets the store app start in
	 * its own task.
	 */
	public void goToComment() {
		String url = "market://details?id=" + mActivity.getPackageName();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mActivity.startActivity(intent);
	}

}
