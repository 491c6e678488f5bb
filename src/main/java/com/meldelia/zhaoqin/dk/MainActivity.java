/*
 * Registers the DK platform object with GameManager, then starts BDGameSDK with the old-style
 * credentials followed by the new settings. When the SDK's init callback reports code 0, the
 * platform is initialised through GameManager, which registers its SDK listeners and joins the
 * login handshake.
 */
package com.meldelia.zhaoqin.dk;

import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.dk.platform.DKPlatform;
import com.meldelia.zhaoqin.platform.GameManager;

/**
 * dk 平台，百度的游戏
 */
public class MainActivity extends GameActivity {

    /**
     * The same instance is registered with GameManager and later reached from the SDK init
     * callback through GameManager.getPlatform().
     */
    private DKPlatform platform = new DKPlatform();
    
    //===============新版SDK==================//
    private final String m_appkey="YOUR_APP_KEY";
    private final int m_appId= 0;
    //===============老版SDK==================//
    private final String m_oldAppkey="YOUR_OLD_APP_KEY";
    private final String m_oldAppId="YOUR_OLD_APP_ID";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before initBDGameSDK, because the init callback looks the platform up through
        // GameManager.getPlatform().
        GameManager.setPlatform(platform);
        
        initBDGameSDK();
        // The no-argument overload has an empty body, so real platform setup happens only in the
        // init callback below.
        platform.initSDK();
    }
    
    private void initBDGameSDK(){
        BDGameSDK.oldDKSdkSetting(m_oldAppId, m_oldAppkey);
        
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        mBDGameSDKSetting.setAppID(m_appId);//填写自己申请的APPID
        mBDGameSDKSetting.setAppKey(m_appkey);//填写自己申请的APPKEY
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);//正式环境
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
        
        //初始化
        BDGameSDK.init(this, mBDGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only code 0 forwards to the platform; any other result leaves its listeners
                // unregistered and no login is ever shown.
                switch (resultCode) {
                case 0:
                    System.out.println("init end");
                    GameManager.getPlatform().initSDK(null);
                    break;
                default:
                    break;
                }

            }

        });
    }
}
