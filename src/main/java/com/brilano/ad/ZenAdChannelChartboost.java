/*
 * Connects the Chartboost SDK to the ad-channel framework. The constructor starts the SDK and sets
 * one listener as its delegate. Each inserted interstitial placement gets a controller, which is
 * stored in that listener under its ad unit id and also added to the base class's interstitial
 * manager with its priority. Load and reload calls are logged and then passed to the base class,
 * as are the lifecycle calls. Back presses go to Chartboost first.
 */
package com.brilano.ad;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.torreno.ad.ChartboostInterstitialViewController;
import com.torreno.ad.ChartboostListener;
import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

public class ZenAdChannelChartboost extends ZenAdChannelBase
{
	/**
	 * One delegate shared by the controllers of all placements. The constructor creates it, so it
	 * is already set whenever insertInterstitialController runs.
	 */
	private ChartboostListener m_chartboostListener		=	null;
	
	private Activity m_activity	=	null;
	
	//	constructor
	public ZenAdChannelChartboost( Activity _activity, String _appId, String _appSignature )
	{
		super( "", ZenConstants.getAdChannelNameChartboost(), false );
		
		m_activity	=	_activity;
		
		Chartboost.startWithAppId( m_activity, _appId, _appSignature );
		
		//Chartboost
		m_chartboostListener	=	new ChartboostListener();
		Chartboost.setDelegate( m_chartboostListener );
	}
	
	//	override methods
	
	@Override
	public void insertInterstitialController( Context _contextNotUsed, String _adUnitId, int _delayToNextCache, int _tryCacheTimes, int _priority )
	{
		ZenLog.print( getChannelName(), "Chartboost placement [" + _adUnitId + "] (delayToNextCache [" + _delayToNextCache + "], tryCacheTimes [" + _tryCacheTimes + "]) with the priority " + _priority + " is inserted." );
		
		ChartboostInterstitialViewController _iviewController =	new	ChartboostInterstitialViewController( _contextNotUsed, _adUnitId, _delayToNextCache, _tryCacheTimes, super.getInterstitialViewManager(), m_loadOnce );
		
		m_chartboostListener.putController( _adUnitId, _iviewController );
		
		super.insertInterstitialViewManager( _iviewController, _priority );
	}
	
	@Override
	public String getInvalidAdUnitId()
	{
		return ZenConstants.getInvalidAdUnitId();
	}
	
	@Override
	public String getChannelName()
	{
		return getChannelNameImpl( ZenConstants.getAdChannelNameChartboost() );
	}
	
	@Override
	public void loadAd()
	{
		ZenLog.print( getChannelName(), "start to loadAd in Chartboost Channel" );
		
		super.loadAd();
	}
	
	@Override
	public void reloadAd()
	{
		ZenLog.print( getChannelName(), "start to reloadAd in Chartboost Channel" );
		
		super.reloadAd();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed()
	{
		// The base class's back handling runs only when Chartboost.onBackPressed returns false.
		if ( Chartboost.onBackPressed() )
		{
			// If a Chartboost view exists, close it and return
			return;
		}
		
		super.onBackPressed();
	}
}
