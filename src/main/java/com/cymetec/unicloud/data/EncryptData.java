/*
 * Collects named, already encoded strings for one request. The map holds keys only for setters
 * that were called.
 */
package com.cymetec.unicloud.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The encoded parts of one request, by name; only the parts that were set are sent.
 */
public final class EncryptData {
    /**
     * LinkedHashMap keeps first-insertion order. Setting a part again replaces its value but keeps
     * its place, and a null value is still stored as an entry.
     */
    private final Map<String, String> payload = new LinkedHashMap<String, String>();

    public void setClientInfo(String clientInfo) {
        payload.put("clientInfo", clientInfo);
    }

    public void setUser(String user) {
        payload.put("user", user);
    }

    public void setEventData(String eventData) {
        payload.put("eventData", eventData);
    }

    public void setPurchaseCoin(String purchaseCoin) {
        payload.put("purchaseCoin", purchaseCoin);
    }

    public void setRole(String role) {
        payload.put("role", role);
    }

    public void setGameCoin(String gameCoin) {
        payload.put("gameCoin", gameCoin);
    }

    public void setPartner(String partner) {
        payload.put("partner", partner);
    }

    public void setSkill(String skill) {
        payload.put("skill", skill);
    }

    public void setEquipment(String equipment) {
        payload.put("equipment", equipment);
    }

    public Map<String, String> getPayload() {
        // Returns the live map, not a copy.
        return payload;
    }
}
