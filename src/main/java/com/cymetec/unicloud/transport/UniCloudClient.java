/*
 * Entry point of the transport layer. The constructor writes the server settings into
 * ServerConfig, then constructs AuthKeyFetcher to restore or fetch the auth key, logging rather
 * than throwing on failure. sendRequest POSTs data to the configured path with the app key and
 * session id and parses the reply as a Result. A new non-empty session id in the reply triggers a
 * fresh key fetch. encryptGpData serializes each present section of a GpData to JSON, encodes it
 * with BaseCodec, then encodes the assembled payload once more.
 */
package com.cymetec.unicloud.transport;

import app.codec.base.BaseCodec;

import com.google.gson.Gson;
import com.cymetec.unicloud.data.ClientInfo;
import com.cymetec.unicloud.data.EncryptData;
import com.cymetec.unicloud.data.Equipment;
import com.cymetec.unicloud.data.EventData;
import com.cymetec.unicloud.data.GameCoin;
import com.cymetec.unicloud.data.GpData;
import com.cymetec.unicloud.data.Partner;
import com.cymetec.unicloud.data.PurchaseCoin;
import com.cymetec.unicloud.data.Result;
import com.cymetec.unicloud.data.Role;
import com.cymetec.unicloud.data.Skill;
import com.cymetec.unicloud.data.User;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class UniCloudClient {
	private static Gson gson = null;
	private static HttpTransport transport = null;
	private static boolean initializing = false;
	private static Logger logger = Logger.getLogger("UniCloud.Transport");

	public UniCloudClient(String protocol, String host, Integer port, String appKey) {
		// The initializing flag stays true while the key fetch runs, and that fetch waits
		// synchronously for the server's reply.
		initializing = true;
		ServerConfig.appKey = appKey;
		ServerConfig.protocol = protocol;
		ServerConfig.host = host;
		ServerConfig.port = port;

		try {
			new AuthKeyFetcher();
			// Constructing it loads the class, so its static block registers the transport logger.
			new TransportLogInitializer();
		} catch (Exception e) {
			logger.log(Level.WARNING, "Authorization failed: " + e);
		}

		initializing = false;
	}

	public static Result sendRequest(String postData) throws MalformedURLException {
		URL url = new URL(ServerConfig.protocol, ServerConfig.host, ServerConfig.port, ServerConfig.path);
		if (transport == null) {
			transport = new HttpTransport();
		}

		String response = transport.send(url, ServerConfig.appKey, ServerConfig.sessionId, postData);
		Gson gson = new Gson();
		Result res = gson.fromJson(response, Result.class);
		String rsid = res.getData();
		// Reply data that is a different, non-empty session id means a session switch: the key is
		// cleared and refetched. The fetch then overwrites sessionId again with the first part of
		// the new "sessionId:authKey" data.
		if (!rsid.equals(ServerConfig.sessionId) && !rsid.equals("")) {
			try {
				ServerConfig.sessionId = res.getData();
				clearAuth();
				new AuthKeyFetcher();
			} catch (Exception e) {
				logger.log(Level.WARNING, "Authorization failed: " + e);
			}
		}

		logger.log(Level.INFO, "Response Code: " + res.getCode() + "\nResponse Message: "
				+ gson.toJson(res.getMessage()));
		return res;
	}

	/**
	 * Takes an Object but casts it to GpData. Any null section stays unset in EncryptData, and
	 * getBytes() uses the platform default charset.
	 */
	public static String encryptGpData(Object gpDataObject) {

		EncryptData encryptData = new EncryptData();
		GpData gpData = (GpData) gpDataObject;
		ClientInfo clientInfo = gpData.getClientInfo();
		if (clientInfo != null) {
			encryptData.setClientInfo(BaseCodec.encode(getGson().toJson(clientInfo).getBytes()));
		}

		User user = gpData.getUser();
		if (user != null) {
			encryptData.setUser(BaseCodec.encode(getGson().toJson(user).getBytes()));
		}

		EventData eventData = gpData.getEventData();
		if (eventData != null) {
			encryptData.setEventData(BaseCodec.encode(getGson().toJson(eventData).getBytes()));
		}

		PurchaseCoin purchaseCoin = gpData.getPurchaseCoin();
		if (purchaseCoin != null) {
			encryptData.setPurchaseCoin(BaseCodec.encode(getGson().toJson(purchaseCoin).getBytes()));
		}

		Role role = gpData.getRole();
		if (role != null) {
			encryptData.setRole(BaseCodec.encode(getGson().toJson(role).getBytes()));
		}

		GameCoin gameCoin = gpData.getGameCoin();
		if (gameCoin != null) {
			encryptData.setGameCoin(BaseCodec.encode(getGson().toJson(gameCoin).getBytes()));
		}

		Partner partner = gpData.getPartner();
		if (partner != null) {
			encryptData.setPartner(BaseCodec.encode(getGson().toJson(partner).getBytes()));
		}

		Skill skill = gpData.getSkill();
		if (skill != null) {
			encryptData.setSkill(BaseCodec.encode(getGson().toJson(skill).getBytes()));
		}

		Equipment equipment = gpData.getEquipment();
		if (equipment != null) {
			encryptData.setEquipment(BaseCodec.encode(getGson().toJson(equipment).getBytes()));
		}

		// The outer encode covers the whole payload, so each section is encoded twice: once on its
		// own and once inside the payload JSON.
		return BaseCodec.encode(getGson().toJson(encryptData.getPayload()).getBytes());
	}

	public static boolean isAuthorized() {
		return AuthKeyFetcher.isReady();
	}

	public static boolean isInitializing() {
		return initializing;
	}

	public static void clearAuth() {
		AuthKeyFetcher.clearAuthKey();
	}

	/**
	 * Lazily creates the Gson that encryptGpData reuses; sendRequest builds its own instance
	 * instead.
	 */
	private static Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}

		return gson;
	}
}
