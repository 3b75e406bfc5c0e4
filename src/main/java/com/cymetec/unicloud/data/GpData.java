/*
 * Mutable holder for one event. UniCloud fills the client, user and event parts and attaches at
 * most one detail object. It then hands the holder to UniCloudClient.encryptGpData on its worker
 * thread. Every part left unset stays null.
 */
package com.cymetec.unicloud.data;

/**
 * One request's data: the client, the user, the event and the event's own detail.
 */
public final class GpData {
    /**
     * These three parts are set on every event that UniCloud builds.
     */
    private ClientInfo clientInfo;
    private User user;
    private EventData eventData;
    /**
     * The detail slots. Each UniCloud event sets at most one of them (roleCreate the role, payment
     * the purchase, and so on), so the rest stay null.
     */
    private PurchaseCoin purchaseCoin;
    private Role role;
    private GameCoin gameCoin;
    private Partner partner;
    private Skill skill;
    private Equipment equipment;

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public EventData getEventData() {
        return eventData;
    }

    public void setEventData(EventData eventData) {
        this.eventData = eventData;
    }

    public PurchaseCoin getPurchaseCoin() {
        return purchaseCoin;
    }

    public void setPurchaseCoin(PurchaseCoin purchaseCoin) {
        this.purchaseCoin = purchaseCoin;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public GameCoin getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(GameCoin gameCoin) {
        this.gameCoin = gameCoin;
    }

    public Partner getPartner() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public Skill getSkill() {
        return skill;
    }

    public void setSkill(Skill skill) {
        this.skill = skill;
    }

    public Equipment getEquipment() {
        return equipment;
    }

    public void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }
}
