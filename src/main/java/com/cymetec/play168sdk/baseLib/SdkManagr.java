package com.cymetec.play168sdk.baseLib;

/**
 * Holds only the SDK's callback interfaces; this class keeps no state of its own.
 */
public class SdkManagr {

	/**
	 * HTTP request 收到回傳資訊會執行此方法 callback 的傳回 json物件之字串
	 *
	 */
	public interface AsyncListener {
		void DoSyncResult(String result);
	}

	/**
	 * Activity finish時執行此方法
	 *
	 */
	public interface FinishListener {
		void SdkFinish();
	}

	public interface OnBackPressedListener {
		void doBack();
	}

	/**
	 * Callbacks for session refresh and for game account lookup.
	 */
	public interface SDKListener {
		/**
		 * Refresh Access Token後,會執行此method,無論成功失敗
		 */
		void checkSessionComplete(boolean success, boolean bFor1059);

		/**
		 * 執行API存取到遊戲帳號並回傳userId
		 */
		void didReceiveGameAccount(String userID);

		/**
		 * 執行API存取到遊戲帳號失敗會執行此method callback 失敗回傳代碼
		 */
		void didReceiveGameAccountFailWithError(String messsage);
	}

	/**
	 * 執行API存取遊戲帳號會執行此方法
	 * 
	 */
	public interface GameAccountTaskListener {
		/**
		 * 執行API存取遊戲帳號成功會執行此方法
		 *
		 */
		void GameAccountComplete(String userID, String faceBookID);

		/**
		 * 執行API存取遊戲帳號失敗會執行此方法
		 *
		 */
		void GameAccountException(String error, String message);
	}

	/**
	 * 執行Do check DNS方法會執行此方法
	 * 
	 */
	public interface CheckDNSListener {

		/**
		 * 執行API取得DNS方法會執行此方法
		 * 
		 */
		void CheckDNSComplete(String result, String dns, String url);
	}
}
