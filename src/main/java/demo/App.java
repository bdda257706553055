/*
 * At process start, sends the app's package name in a POST on a background thread and parses the
 * JSON reply. The reply's platform parameters and whitelist flag are stored in the shared
 * PlatformManager. It then hops to the main thread to run onStartup, which initializes analytics
 * with a key looked up from PlatformManager and then picks an ad SDK. With the local flag fixed to
 * false, the TTAdSdk branch runs and ends by asking JSBridge for the splash ad. If the request or
 * parsing fails, only logs are written and onStartup never runs, so no SDK is initialized.
 */
package demo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.mytown.fdcyxg02.meta.R;
import com.meta.android.mpg.cm.MetaAd;
import com.meta.android.mpg.cm.api.InitCallback;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局Application
 */
public class App extends Application {
    /**
     * Static main-looper handler, used to carry the network thread's result back to the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    @Override
    public void onCreate() {
        super.onCreate();
        // Only starts the request and returns at once; SDK setup happens later, after a successful
        // reply.
        checkAppsInfo();
    }
    public void checkAppsInfo() { //调用接口实现网络请求
        Thread th = new Thread(){
            @Override
            public void run() {
                // The endpoint can be overridden through a JVM system property named appsinfo.url;
                // otherwise the built-in default is used.
                String urlpath = System.getProperty("appsinfo.url", "https://cms.appsinfo.example/checkAppsInfo");
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(urlpath);
                    conn = (HttpURLConnection) url.openConnection(); //新建连接实例
                    conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                    // Bounds only the connect phase, to 6000 ms.
                    conn.setConnectTimeout(6000); //设置超时毫秒数
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    // The body is form-encoded with a leading '&' before the single appPackage
                    // field.
                    out.write("&appPackage=" + getPackageName());
                    Log.e("appPackage",getPackageName());
                    Log.e("LayaBox", "appPackage:" + getPackageName());
                    // Closing the writer flushes the body to the connection before the response is
                    // read.
                    out.close();
                    conn.connect();//开始连接
                    InputStream inputStream = conn.getInputStream();//获取相应的输入流
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder stringBuilder = new StringBuilder();
                    String str;
                    // readLine strips line breaks, so a multi-line JSON reply is joined into one
                    // string before parsing.
                    while ((str = bufferedReader.readLine()) != null){
                        stringBuilder.append(str);
                    }
                    // getBoolean and getJSONArray throw JSONException when a key is missing or has
                    // the wrong type, which lands in the catch and skips onStartup.
                    JSONObject jsonObject = new JSONObject(stringBuilder.toString());
                    // 是否在白名单
                    Log.e("是否在白名单1",String.valueOf(jsonObject.getBoolean("onWhilelist")));
                    Log.e("LayaBox", "platformParams:" + stringBuilder.toString());
                    JSONArray params = jsonObject.getJSONArray("platformParams");
                    // Both values must be stored before onStartup is posted, because onStartup
                    // reads its keys from PlatformManager.
                    PlatformManager.getInstance().setPlatformParams(params);
                    PlatformManager.getInstance().onWhilelist = jsonObject.getBoolean("onWhilelist");
                    // Runs on the main thread, after both PlatformManager fields are set.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onStartup();
                        }
                    });
                    inputStream.close();
                } catch (IOException | JSONException e) {
                    Log.e("LayaBox_responseText", e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Releases the connection on both the success and the failure path.
                    if (conn != null) conn.disconnect();
                }
            }
        };
        th.start();
    }

    public  void onStartup(){
        Log.e("onStartup","onStartup");
        PlatformManager.getInstance().getWhitelistType();
        // The analytics key is taken from the PlatformDDMuyu entry whichever ad branch runs below.
        String uMAppKey = PlatformManager.getInstance().getUMAppKey(PlatformType.PlatformDDMuyu);
        UMConfigure.setLogEnabled(true);
        // Arguments are context, app key, channel string "233", phone device type and an empty
        // push secret.
        UMConfigure.init(App.this, uMAppKey, "233", UMConfigure.DEVICE_TYPE_PHONE, "");
        Log.e("LayaBox","uMAppKey: "+uMAppKey);
        // 白名单分支固定关闭，始终走穿山甲广告
        boolean onWhilelist = false;
        if (onWhilelist){
            Log.e("LayaBox","在白名单中");
            String appKey =  PlatformManager.getInstance().getAppKey(PlatformType.PlatformDDMuyu);
            PlatformManager.getInstance().setCurrentPlatformType(PlatformType.PlatformDDMuyu);
            Log.e("LayaBox","getAppKey: "+appKey);
            MetaAd.init(App.this, appKey, new InitCallback() {
                @Override
                public void onInitialized(String errMsg) {
                    // Any result other than these two strings is ignored without a log.
                    if ("success".equals(errMsg)) {
                        //初始化成功
                        Log.e("LayaBox","MetaAd初始化成功");
                    }else if("verification failed".equals(errMsg)){
                        //appkey和apppackage不一致 或者不在联运状态
                        Log.e("LayaBox","appkey与包名不匹配 或 不在联运状态");
                    }
                }
            });
        }else{
            Log.e("LayaBox","不在白名单中");
            String appName = getResources().getString(R.string.app_name);
            // The ad app id comes from the DDMuyu entry, and DDMuyu is then recorded as the
            // current platform in PlatformManager.
            String appKey =  PlatformManager.getInstance().getAppKey(PlatformType.DDMuyu);
            PlatformManager.getInstance().setCurrentPlatformType(PlatformType.DDMuyu);
            TTAdSdk.init(getApplicationContext(),
                    new TTAdConfig.Builder()
                            .appId(appKey)
                            .useTextureView(true) //使用TextureView控件播放视频
                            .appName(appName)
                            .titleBarTheme(1)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .debug(true) //开启调试日志
                            .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                            .supportMultiProcess(false)//不支持多进程
                            .asyncInit(true)// 开启异步初始化
                            .build());
            Log.e("LayaBox","initTTAdSdk success"+appKey+"version:"+TTAdSdk.getAdManager().getSDKVersion());
            // Goes through JSBridge, which posts to the main handler and calls
            // JSBridge.mMainActivity, so that field must already be assigned.
            JSBridge.showSplashAd();
        }
    }
}
