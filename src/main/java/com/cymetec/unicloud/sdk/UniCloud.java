/*
 * Collects game events and sends each one to the server as its own request. Every public track or
 * lifecycle method first stores any user fields it takes in static fields. newGpData then
 * snapshots the client, user and event on the caller's thread, a detail object may be attached,
 * and send queues the encoding and request on the single worker thread. launchApp must come first:
 * it stores the app key and channel, picks the server through ServerConfig and queues the client's
 * construction, so events queued after it run after that construction. Failures inside queued work
 * are logged and dropped.
 */
package com.cymetec.unicloud.sdk;

import android.content.Context;
import android.os.Build;

import com.cymetec.unicloud.data.ClientInfo;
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
import com.cymetec.unicloud.transport.ServerConfig;
import com.cymetec.unicloud.transport.UniCloudClient;

import java.net.MalformedURLException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The analytics SDK's facade. Each call is sent as one event with the client, the current user
 * and the call's own detail; the network work runs on one background thread, in call order, and
 * a failure is logged, never thrown to the game.
 */
public final class UniCloud {
    /**
     * One thread runs all queued work one task at a time in submission order. Requests therefore
     * go out in the order the game made the calls, and a slow request delays every one behind it.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static Logger logger = Logger.getLogger("UniCloud.SDK");

    /**
     * Client and user state shared by all events. All fields start null, so an event sent before
     * launchApp or before any sign-in carries nulls. Each track method overwrites only the fields
     * it takes, and nothing here clears them, so trackLogout leaves the last user in place for
     * later events.
     */
    private static String appKey = null;
    private static String channel = null;
    private static String uuid = null;
    private static String id = null;
    private static Integer age = null;
    private static Integer gender = null;
    private static String server = null;
    private static Integer level = null;
    private static String nickname = null;

    /**
     * Must run before the other calls for their events to carry the app key and channel. The mode
     * check is exact and case sensitive: only "DEBUG" selects sandbox mode, and any other string
     * or null does not.
     */
    public static void launchApp(Context context, final String appKey, String mode, String channel) {
        SdkDataStore.setContext(context);
        UniCloud.appKey = appKey;
        UniCloud.channel = channel;
        ServerConfig.setSandboxMode("DEBUG".equals(mode));
        // These values are read on the caller's thread right after the mode is set. The client
        // built later on the worker therefore uses this mode's endpoint, even if ServerConfig
        // changes before the task runs.
        final String protocol = ServerConfig.protocol;
        final String host = ServerConfig.host;
        final Integer port = ServerConfig.port;
        // The client is built on the worker thread, behind any events already queued. run ignores
        // the returned client.
        run(new Callable<UniCloudClient>() {
            @Override
            public UniCloudClient call() {
                return new UniCloudClient(protocol, host, port, appKey);
            }
        });
    }

    /**
     * The context argument is not used, and only the event name differs from onPause.
     */
    public static void onResume(Context context) {
        send(newGpData("appForeground"));
    }

    public static void onPause(Context context) {
        send(newGpData("appBackground"));
    }

    public static void trackLogout() {
        send(newGpData("logout"));
    }

    /**
     * Sets uuid and id plus age and gender, boxed from int. server, level and nickname keep
     * whatever an earlier call stored.
     */
    public static void trackRegistration(String uuid, String id, int age, int gender) {
        UniCloud.uuid = uuid;
        UniCloud.id = id;
        UniCloud.age = age;
        UniCloud.gender = gender;
        send(newGpData("registration"));
    }

    /**
     * Stores the role's values as the current user before the snapshot. The roleCreate event's
     * user part therefore already shows the new server, level and nickname alongside the Role
     * detail.
     */
    public static void trackRoleCreate(String uuid, String id, String server, int level, String nickName) {
        UniCloud.uuid = uuid;
        UniCloud.id = id;
        UniCloud.server = server;
        UniCloud.level = level;
        UniCloud.nickname = nickName;
        GpData gpData = newGpData("roleCreate");
        gpData.setRole(new Role(server, level, nickName));
        send(gpData);
    }

    /**
     * Unlike trackRoleCreate, this leaves the stored nickname, age and gender unchanged.
     */
    public static void trackSignin(String uuid, String id, String server, int level) {
        UniCloud.uuid = uuid;
        UniCloud.id = id;
        UniCloud.server = server;
        UniCloud.level = level;
        send(newGpData("signin"));
    }

    /**
     * Only the level changes, so levelUp carries the new level with the rest of the last known
     * user.
     */
    public static void trackLevelUp(int newLevel) {
        UniCloud.level = newLevel;
        send(newGpData("levelUp"));
    }

    public static void trackObtainCoin(String coinType, long coinAmount, String itemType, String item) {
        sendGameCoin("obtainCoin", new GameCoin(coinType, coinAmount, itemType, item));
    }

    public static void trackConsumeCoin(String coinType, long coinAmount, String itemType, String item) {
        sendGameCoin("consumeCoin", new GameCoin(coinType, coinAmount, itemType, item));
    }

    public static void trackPayment(String orderNum, String item, double money, int coin, String provider, String currency) {
        GpData gpData = newGpData("payment");
        gpData.setPurchaseCoin(new PurchaseCoin(orderNum, item, money, coin, provider, currency));
        send(gpData);
    }

    /**
     * Short overloads like this one pass a null level. The partnerLevelUp short form passes the
     * given level instead. Long overloads box every primitive and pass all ten constructor
     * arguments from the caller.
     */
    public static void trackPartnerCreate(String identifier, String type, String nickname) {
        sendPartner("partnerCreate", new Partner(identifier, type, nickname, null));
    }

    public static void trackPartnerCreate(String identifier, String type, String nickname, int level, boolean isLeader, String myLeader, int experience, int combat, String source, List<String> attributes) {
        sendPartner("partnerCreate", new Partner(identifier, type, nickname, level, isLeader, myLeader, experience, combat, source, attributes));
    }

    public static void trackPartnerLevelUp(String identifier, String type, String nickname, int level) {
        sendPartner("partnerLevelUp", new Partner(identifier, type, nickname, level));
    }

    public static void trackPartnerLevelUp(String identifier, String type, String nickname, int level, boolean isLeader, String myLeader, int experience, int combat, String source, List<String> attributes) {
        sendPartner("partnerLevelUp", new Partner(identifier, type, nickname, level, isLeader, myLeader, experience, combat, source, attributes));
    }

    public static void trackPartnerAdvanced(String identifier, String type, String nickname) {
        sendPartner("partnerAdvanced", new Partner(identifier, type, nickname, null));
    }

    public static void trackPartnerAdvanced(String identifier, String type, String nickname, int level, boolean isLeader, String myLeader, int experience, int combat, String source, List<String> attributes) {
        sendPartner("partnerAdvanced", new Partner(identifier, type, nickname, level, isLeader, myLeader, experience, combat, source, attributes));
    }

    public static void trackUsePartner(String identifier, String type, String nickname) {
        sendPartner("usePartner", new Partner(identifier, type, nickname, null));
    }

    public static void trackUsePartner(String identifier, String type, String nickname, int level, boolean isLeader, String myLeader, int experience, int combat, String source, List<String> attributes) {
        sendPartner("usePartner", new Partner(identifier, type, nickname, level, isLeader, myLeader, experience, combat, source, attributes));
    }

    /**
     * Skills follow the same pattern. The learnSkill and useSkill short forms send a null level,
     * and useSkill has no long form.
     */
    public static void trackLearnSkill(String identifier, String type) {
        sendSkill("learnSkill", new Skill(identifier, type, null));
    }

    public static void trackLearnSkill(String identifier, String type, int level, boolean isLeader, int experience, String source, List<String> attributes) {
        sendSkill("learnSkill", new Skill(identifier, type, level, isLeader, experience, source, attributes));
    }

    public static void trackSkillLevelUp(String identifier, String type, int level) {
        sendSkill("skillLevelUp", new Skill(identifier, type, level));
    }

    public static void trackSkillLevelUp(String identifier, String type, int level, boolean isLeader, int experience, String source, List<String> attributes) {
        sendSkill("skillLevelUp", new Skill(identifier, type, level, isLeader, experience, source, attributes));
    }

    public static void trackUseSkill(String identifier, String type) {
        sendSkill("useSkill", new Skill(identifier, type, null));
    }

    /**
     * Equipment short forms send a null level, except equipmentLevelUp. equipmentAbort exists only
     * in the short form.
     */
    public static void trackGetEquipment(String identifier, String type) {
        sendEquipment("getEquipment", new Equipment(identifier, type, null));
    }

    public static void trackGetEquipment(String identifier, String type, int level, boolean isLeader, int experience, int fray, String source, List<String> attributes) {
        sendEquipment("getEquipment", new Equipment(identifier, type, level, isLeader, experience, fray, source, attributes));
    }

    public static void trackEquipmentLevelUp(String identifier, String type, int level) {
        sendEquipment("equipmentLevelUp", new Equipment(identifier, type, level));
    }

    public static void trackEquipmentLevelUp(String identifier, String type, int level, boolean isLeader, int experience, int fray, String source, List<String> attributes) {
        sendEquipment("equipmentLevelUp", new Equipment(identifier, type, level, isLeader, experience, fray, source, attributes));
    }

    public static void trackUseEquipment(String identifier, String type) {
        sendEquipment("useEquipment", new Equipment(identifier, type, null));
    }

    public static void trackUseEquipment(String identifier, String type, int level, boolean isLeader, int experience, int fray, String source, List<String> attributes) {
        sendEquipment("useEquipment", new Equipment(identifier, type, level, isLeader, experience, fray, source, attributes));
    }

    public static void trackEquipmentAbort(String identifier, String type) {
        sendEquipment("equipmentAbort", new Equipment(identifier, type, null));
    }

    /**
     * Each helper builds the shared event data, attaches its one detail object and sends it. The
     * other detail slots of GpData stay null.
     */
    private static void sendGameCoin(String event, GameCoin gameCoin) {
        GpData gpData = newGpData(event);
        gpData.setGameCoin(gameCoin);
        send(gpData);
    }

    private static void sendPartner(String event, Partner partner) {
        GpData gpData = newGpData(event);
        gpData.setPartner(partner);
        send(gpData);
    }

    private static void sendSkill(String event, Skill skill) {
        GpData gpData = newGpData(event);
        gpData.setSkill(skill);
        send(gpData);
    }

    private static void sendEquipment(String event, Equipment equipment) {
        GpData gpData = newGpData(event);
        gpData.setEquipment(equipment);
        send(gpData);
    }

    /** The client, the user as it is now and the event, taken on the caller's thread. */
    private static GpData newGpData(String event) {
        GpData gpData = new GpData();
        gpData.setClientInfo(new ClientInfo(appKey, channel, Build.MODEL, Build.VERSION.RELEASE));
        // A new User copies the static fields at this moment, so a later call that changes them
        // does not alter events already queued.
        gpData.setUser(new User(uuid, id, age, gender, server, level, nickname));
        // This is the caller's wall-clock time at the call, not when the worker sends the event.
        // Events queued behind a slow request keep their own times.
        gpData.setEventData(new EventData(event, System.currentTimeMillis()));
        return gpData;
    }

    /**
     * The executor hands the GpData from the caller's thread to the worker and makes its fields
     * visible there. The Result from sendRequest is not examined.
     */
    private static void send(final GpData gpData) {
        run(new Callable<Result>() {
            @Override
            public Result call() throws MalformedURLException {
                return UniCloudClient.sendRequest(UniCloudClient.encryptGpData(gpData));
            }
        });
    }

    /**
     * Wraps any Callable for Executor.execute. Only Exception is caught, and the log line carries
     * the exception's text without its stack trace.
     */
    private static void run(final Callable<?> work) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    work.call();
                } catch (Exception e) {
                    logger.log(Level.WARNING, "UniCloud request failed: " + e);
                }
            }
        });
    }
}
