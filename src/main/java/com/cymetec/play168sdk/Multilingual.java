package com.cymetec.play168sdk;

/**
 * The SDK's messages in the game's language: 1 is traditional Chinese, as in the plug-in's
 * language codes; any other gives English.
 */
public class Multilingual {
	private final int language;

	public Multilingual(int language) {
		this.language = language;
	}

	public String getCOM_CYMETEC_SUBSCRIBENOTIFICATION_ERROR_MESSAGE_E101() {
		// Only 1 gives Chinese. 0, negatives and unknown codes all fall back to English.
		if (language == 1) {
			return "訂閱通知失敗（E101）";
		}
		return "Subscribing to notifications failed (E101).";
	}
}
