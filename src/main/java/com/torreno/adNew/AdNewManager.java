/*
 * Singleton that builds reward-video channels from JSON and forwards calls to them. initAdConfigs
 * sets up logging and the mobile ads SDK. initAdRvManager parses a JSON array into item configs,
 * then has AdRvFactory turn each config into a channel. Loading, readiness checks, showing and the
 * lifecycle hooks all loop over that channel list, so they do nothing until initAdRvManager has
 * produced a channel. Both lists are only appended to, so repeated initialization adds to earlier
 * results.
 */
package com.torreno.adNew;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.torreno.adNew.adFactory.AdRvFactory;
import com.torreno.adNew.rewardvideo.AdRvChannelBase;
import com.torreno.adNew.rewardvideo.AdRvItemBase;
import com.torreno.adNew.rewardvideo.AdRvItemConfig;
import com.torreno.adNew.util.AdLog;
import com.torreno.adNew.util.AdUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdNewManager {
	private static AdNewManager mInstance;
	private final String TAG = "Ad_New_Manager";
	
	private Activity mActivity;
	
	private ArrayList<AdRvChannelBase> 	m_adRvChannelArray = new ArrayList<AdRvChannelBase>();
	private ArrayList<AdRvItemConfig> 	m_adRvItemConfigsArray = new ArrayList<AdRvItemConfig>();
	
	private AdNewManager(){}
	
	public static AdNewManager getInstance(){
		if(mInstance == null){
			mInstance = new AdNewManager();
		}
		return mInstance;
	}
	
	public void initAdConfigs(Activity activity, String adconfigjson){
		try{
			mActivity = activity;
			
			AdUtils.initAdUtils(activity);
			
			if(AdUtils.isInSandBoxMode()){
				AdLog.enableShowLog();
			}else{
				AdLog.disableShowLog();
			}
			
			JSONObject jsonObject = new JSONObject(adconfigjson);
			
			// getString throws JSONException when the key is missing, and the catch below means
			// the ads SDK is then not initialized; the id's value itself is never passed on.
			String admobAppid = jsonObject.getString("admobAppId");
			if(admobAppid != null){
				MobileAds.initialize(mActivity);
			}
			
		} catch (JSONException e) {
			AdLog.print(TAG, "Error! Ad Configs initialize failed!");
			e.printStackTrace();
		}
	}
	
	public void initAdRvManager(Activity activity, String rvconfigjson){
		AdLog.print(TAG, "Start to initialize rv configs!");
		AdLog.print(TAG, "rv config Json is " + rvconfigjson);
		
		mActivity = activity;
		// Channels are built only if at least one config parsed, so an empty or invalid array
		// leaves the manager with no channels.
		initAdRvConfigs(rvconfigjson);
		
		try {
			if(m_adRvItemConfigsArray.size() > 0){
				AdLog.print(TAG, "Load rv configs success! Config size is " + m_adRvItemConfigsArray.size());
				initAdRvItems();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void initAdRvConfigs(String configjson){
		try {
			JSONArray jsonArray = new JSONArray(configjson);
			
			AdLog.print(TAG, "initAdRvConfigs and current object number is " + jsonArray.length());
			
			for(int i=0; i<jsonArray.length(); i++){
				AdLog.print(TAG, "create one rv item config!!");
				
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				
				AdRvItemConfig itemConfig = new AdRvItemConfig();
				
				// Configs whose initConfig returns false are dropped; a JSONException on a later
				// element ends the loop but keeps configs already added.
				if(itemConfig.initConfig(jsonObj)){
					m_adRvItemConfigsArray.add(itemConfig);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initAdRvItems(){
		for(AdRvItemConfig config : m_adRvItemConfigsArray){
			AdRvChannelBase channel = AdRvFactory.getInstance().createRvChannelAndItem(mActivity, config);
			
			// The factory may return null, in which case that config gets no channel.
			if(channel != null){
				m_adRvChannelArray.add(channel);
			}
		}
	}
	
	public void loadRvAdInAllChannels(){
		try {
			for(AdRvChannelBase channel : m_adRvChannelArray){
				channel.cacheAllRewardVideo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean isRvAdReady(){
		try {
			// Returns true at the first ready channel; an exception from any channel ends the scan
			// and yields false.
			for(AdRvChannelBase channel : m_adRvChannelArray){
				if(channel.isAdReady()){
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public void showRewardVideo(){
		try {
			AdRvItemBase mediateItem = null;
			
			// Pick the ready item with the lowest priority value; ties are broken at random
			for(AdRvChannelBase channel : m_adRvChannelArray){
				AdRvItemBase channelItem = channel.getReadyItemWithHighPriority();
				
				// Example: ready items with priorities 3, 1, 1 pick the 3, replace it with the
				// first 1, then swap to the second 1 only when nextInt(10) gives 0 to 4. While
				// nothing is chosen the channel's result is taken even if null.
				if(mediateItem == null || (channelItem != null 
						&& (channelItem.getPriority() < mediateItem.getPriority()
						|| (mediateItem != null && channelItem != null && channelItem.getPriority() == mediateItem.getPriority()
						&& new Random().nextInt(10) < 5)))){
					mediateItem = channelItem;
				}
			}
			
			if(mediateItem != null){
				mediateItem.showRewardVideo();
			}else{
				// With no ready item, every channel is asked to cache videos instead, so a later
				// call can succeed.
				loadRvAdInAllChannels();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onPause(){
		try {
			// As in the other hooks, an exception from one channel stops forwarding to the
			// channels after it.
			for(AdRvChannelBase channel : m_adRvChannelArray){
				channel.onPause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onResume(){
		try {
			for(AdRvChannelBase channel : m_adRvChannelArray){
				channel.onResume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onStart(){
		try {
			for(AdRvChannelBase channel : m_adRvChannelArray){
				channel.onStart();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onStop(){
		try {
			for(AdRvChannelBase channel : m_adRvChannelArray){
				channel.onStop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onDestroy(){
		try {
			for(AdRvChannelBase channel : m_adRvChannelArray){
				channel.onDestroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onBackPressed(){
		try {
			for(AdRvChannelBase channel : m_adRvChannelArray){
				channel.onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
