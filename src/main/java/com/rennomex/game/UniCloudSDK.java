/*
 * Static bridge from game code to UniCloud tracking for registration, sign-in, level, coin,
 * payment, partner, skill and equipment events. Each method forwards its arguments. The longer
 * overloads take their attribute list as one comma-separated string, and stringToList splits it
 * into a List before the call. The class holds no state, so calls may come in any order once the
 * SDK is running.
 */
package com.rennomex.game;

import android.util.Log;

import com.cymetec.unicloud.sdk.UniCloud;

import java.util.Arrays;
import java.util.List;

public class UniCloudSDK
{
	public static void trackRegistration(String uuid, String id, int age, int gender)
	{
		UniCloud.trackRegistration(uuid, id, age, gender);
	}

	public static void trackRoleCreate(String uuid, String id, String server, int level, String nickName)
	{
		UniCloud.trackRoleCreate(uuid, id, server, level, nickName);
	}
	
	public static void trackSignin(String uuid, String id, String server, int level)
	{
		UniCloud.trackSignin(uuid, id, server, level);
	}
	
	public static void trackLevelUp(int newLevel)
	{
		UniCloud.trackLevelUp(newLevel);
	}
	
	public static void trackObtainCoin(String coinType, int coinAmount, String itemType, String item)
	{
		UniCloud.trackObtainCoin(coinType, coinAmount, itemType, item);
	}
	
	public static void trackConsumeCoin(String coinType, int coinAmount, String itemType, String item)
	{
		UniCloud.trackConsumeCoin(coinType, coinAmount, itemType, item);
	}
	
	/**
	 * Forwards to UniCloud.trackPayment, whose name differs only in letter case.
	 */
	public static void trackPayMent(String orderNum, String item, int money, int coin, String provide, String currency)
	{
		UniCloud.trackPayment(orderNum, item, money, coin, provide, currency);
	}
	
	public static void trackPartnerCreate(String identifier, String type, String nickname)
	{
		UniCloud.trackPartnerCreate(identifier, type, nickname);
	}
	
	/**
	 * Detailed overload: an attributeString such as "atk,def" becomes the list [atk, def] before
	 * the call; the other detailed partner, skill and equipment overloads convert it the same way.
	 */
	public static void trackPartnerCreate(String identifier, String type, String nickname, int level, boolean isLeader, String myLeader, int experience, int combat, String source, String attributeString)
	{
		List<String> attributes = stringToList(attributeString);
		UniCloud.trackPartnerCreate(identifier, type, nickname, level, isLeader, myLeader, experience, combat, source, attributes);
	}
	
	public static void trackPartnerLevelUp(String identifier, String type, String nickname, int level)
	{
		UniCloud.trackPartnerLevelUp(identifier, type, nickname, level);
	}
	
	public static void trackPartnerLevelUp(String identifier, String type, String nickname, int level, boolean isLeader, String myLeader, int experience, int combat, String source, String attributeString)
	{
		List<String> attributes = stringToList(attributeString);
		UniCloud.trackPartnerLevelUp(identifier, type, nickname, level, isLeader, myLeader, experience, combat, source, attributes);
	}
	
	public static void trackPartnerAdvanced(String identifier, String type, String nickname, int level)
	{
		UniCloud.trackPartnerAdvanced(identifier, type, nickname);
	}
	
	public static void trackPartnerAdvanced(String identifier, String type, String nickname, int level, boolean isLeader, String myLeader, int experience, int combat, String source, String attributeString)
	{
		List<String> attributes = stringToList(attributeString);
		UniCloud.trackPartnerAdvanced(identifier, type, nickname, level, isLeader, myLeader, experience, combat, source, attributes);
	}
	
	public static void trackUsePartner(String identifier, String type, String nickname)
	{
		UniCloud.trackUsePartner(identifier, type, nickname);
	}
	
	public static void trackUsePartner(String identifier, String type, String nickname, int level, boolean isLeader, String myLeader, int experience, int combat, String source, String attributeString)
	{
		List<String> attributes = stringToList(attributeString);
		UniCloud.trackUsePartner(identifier, type, nickname, level, isLeader, myLeader, experience, combat, source, attributes);
	}
	
	public static void trackLearnSkill(String identifier, String type)
	{
		UniCloud.trackLearnSkill(identifier, type);
	}
	
	/**
	 * The skill overloads carry no nickname or leader name, unlike the partner ones.
	 */
	public static void trackLearnSkill(String identifier, String type, int level, boolean isLeader, int experience, String source, String attributeString)
	{
		List<String> attributes = stringToList(attributeString);
		UniCloud.trackLearnSkill(identifier, type, level, isLeader, experience, source, attributes);
	}
	
	public static void trackSkillLevelUp(String identifier, String type, int level)
	{
		UniCloud.trackSkillLevelUp(identifier, type, level);
	}
	
	public static void trackSkillLevelUp(String identifier, String type, int level, boolean isLeader, int experience, String source, String attributeString)
	{
		List<String> attributes = stringToList(attributeString);
		UniCloud.trackSkillLevelUp(identifier, type, level, isLeader, experience, source, attributes);
	}
	
	public static void trackUseSkill(String identifier, String type)
	{
		UniCloud.trackUseSkill(identifier, type);
	}
	
	public static void trackGetEquipment(String identifier, String type)
	{
		UniCloud.trackGetEquipment(identifier, type);
	}
	
	/**
	 * The equipment overloads take the same arguments as the skill ones plus fray.
	 */
	public static void trackGetEquipment(String identifier, String type, int level, boolean isLeader, int experience, int fray, String source, String attributeString)
	{
		List<String> attributes = stringToList(attributeString);
		UniCloud.trackGetEquipment(identifier, type, level, isLeader, experience, fray, source, attributes);
	}
	
	public static void trackEquipmentLevelUp(String identifier, String type, int level)
	{
		UniCloud.trackEquipmentLevelUp(identifier, type, level);
	}
	
	public static void trackEquipmentLevelUp(String identifier, String type, int level, boolean isLeader, int experience, int fray, String source, String attributeString)
	{
		List<String> attributes = stringToList(attributeString);
		UniCloud.trackEquipmentLevelUp(identifier, type, level, isLeader, experience, fray, source, attributes);
	}
	
	public static void trackUseEquipment(String identifier, String type)
	{
		UniCloud.trackUseEquipment(identifier, type);
	}
	
	public static void trackUseEquipment(String identifier, String type, int level, boolean isLeader, int experience, int fray, String source, String attributeString)
	{
		List<String> attributes = stringToList(attributeString);
		UniCloud.trackUseEquipment(identifier, type, level, isLeader, experience, fray, source, attributes);
	}
	
	public static void trackEquipmentAbort(String identifier, String type)
	{
		UniCloud.trackEquipmentAbort(identifier, type);
	}

    /**
     * Splits on commas with String.split, which drops trailing empty entries, so "a,,b," gives [a,
     * "", b]. An empty string gives one empty entry, and null throws NullPointerException. The
     * returned list is fixed-size and backed by the array, so adding to it throws.
     */
    public static List<String> stringToList(String strs) 
    { 
    	String[] str = strs.split(","); 
    	List<String> list = Arrays.asList(str); 
    	for(int i=0; i<str.length; i++) 
    	{ 
    		String ss = str[i]; 
    		// Logs each element with its index.
    		Log.e("","sss" + i + "=" + ss);
    	} 
    	return list;
    } 
}
