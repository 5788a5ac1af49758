/*
 * Runs as a foreground service that takes commands by intent and turns each into an action in the
 * app: opening or feeding the search screen, forwarding a chosen result or player command by
 * broadcast, injecting volume or back keys, or ending the process. onStartCommand reads a type and
 * an order string from the intent's bundle and dispatches on type. Whether a screen gets a
 * broadcast or a fresh launch depends on isActivityRunning, which checks the top activity of the
 * most recent task, and on isAppInForeground. Key injection runs off the main thread on
 * ArchTaskExecutor's disk I/O executor.
 */
package com.android.evai.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.tordarel.utils.common.Debuger;

import com.android.evai.model.Model_PlayerResult;
import com.android.evai.model.Model_PressNum;
import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v12.venus.mobile.R;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.google.gson.Gson;

import java.util.List;

public class MonitorService extends Service {

    public Context mContext;
    // 搜索界面类名
    public String searchActivityClass = "com.calvemex.android.activity.Search_OnlineSpeechActivity";
    // 播放界面类名
    public String playerActivityClass = "com.calvemex.android.player.BaseVideoViewActivity";

    /**
     * Finds this app's own process among running processes and returns true only if its importance
     * is IMPORTANCE_FOREGROUND; if the process is not listed it returns false.
     */
    public static boolean isAppInForeground(Context context)
    {
        boolean isApp = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfoList) {
            if (info.processName.equals(context.getPackageName()))  {
                isApp = (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                break;
            }
        }
        return isApp;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext=this;
        // On Android O and later it creates a low-importance channel and promotes itself to the
        // foreground with a notification; earlier versions skip this and show nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel("channel_001", "name", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(mChannel);
            startForeground(100, new Notification.Builder(this,"channel_001")
                    .setChannelId("channel_001")
                    .setContentTitle("Notify")
                    .setAutoCancel(true)
                    .setContentText("you have a notify")
                    .setLights(Color.GREEN, 1 * 1000, 1 * 1000)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .build());
        }
    }

    @Override
    public void onDestroy() {
        // Removes the foreground notification only on the versions where onCreate created one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        super.onDestroy();
    }
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so binding returns no interface.
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all handling; otherwise the intent must carry a Bundle extra named
        // "bundle" whose "type" is not null, since the switch reads it directly.
        if (intent!=null){
            String type = intent.getBundleExtra("bundle").getString("type");
            String order = intent.getBundleExtra("bundle").getString("order");
            Debuger.printfError("MonitorService","type -->"+type+"----order -->"+order);
            // Type strings match case-sensitively; an unknown type matches no case and does
            // nothing.
            switch (type){
                case "SEARCH": // 打开搜索界面
                    // 如果播放界面已打开===不予打开搜索界面
                    if(isActivityRunning(mContext.getPackageName(), playerActivityClass)){
                        return super.onStartCommand(intent, flags, startId);
                    }

                    // Stored before any branch, so the broadcast and the launch below both send
                    // this order as the keyword.
                    MyApplication.speechKeyword = order;

                    // FLAG_ACTIVITY_NEW_TASK is needed because a Service is not an Activity
                    // context; here the keyword is not attached and is left only in speechKeyword.
                    if(!isAppInForeground(mContext)){
                        // 未打开的情况下
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(launchIntent);
                    } else{
                        // When the search screen is already on top, the keyword goes by broadcast,
                        // so that screen updates in place instead of a second copy being launched.
                        if(isActivityRunning(mContext.getPackageName(), searchActivityClass)){
                            // 搜索界面在顶层；通过广播传递过去
                            Intent speechIntent = new Intent();
                            speechIntent.setAction("etv.ai.msg");
                            speechIntent.putExtra("keyword", MyApplication.speechKeyword);
                            sendBroadcast(speechIntent);
                        } else{
                            // 开着未最前端===打开搜索界面
                            if(!TextUtils.isEmpty(MyApplication.speechKeyword) && MyApplication.isRun){
                                // Reached only when the keyword is not empty and
                                // MyApplication.isRun is set; otherwise this branch does nothing.
                                Intent appIntent = new Intent(mContext,Search_OnlineSpeechActivity.class);
                                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appIntent.putExtra("keyword", MyApplication.speechKeyword);
                                startActivity(appIntent);
                            }
                        }
                    }
                    break;
                case "PRESSNUM": // 选择搜索结果
                    try{
                        // order holds JSON for Model_PressNum; malformed JSON, or an order that
                        // parses to null, throws inside the try and is only printed.
                        Model_PressNum model_pressNum = new Gson().fromJson(order,Model_PressNum.class);

                        // The selection is broadcast only while the search screen is on top;
                        // otherwise it is dropped.
                        if(isActivityRunning(mContext.getPackageName(), searchActivityClass)){
                            // 搜索界面在顶层
                            Intent searchIntent = new Intent();
                            searchIntent.setAction("etv.ai.pressnum");
                            searchIntent.putExtra("num", model_pressNum.getNum());
                            searchIntent.putExtra("col", model_pressNum.getCol());
                            sendBroadcast(searchIntent);
                            Debuger.printfError("MonitorService","PRESSNUM");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case "VOICE": // 调高-降低声音
                    // Only the exact order "big" raises the volume; any other value, null
                    // included, lowers it.
                    if("big".equals(order)){
                        sendKey(KeyEvent.KEYCODE_VOLUME_UP);
                    } else{
                        sendKey(KeyEvent.KEYCODE_VOLUME_DOWN);
                    }
                    break;
                case "PLAYERRESULT": // 传递给播放界面
                    try{
                        Model_PlayerResult model_playerResult = new Gson().fromJson(order,Model_PlayerResult.class);

                        // Forwarded as type and index extras only while the player screen is on
                        // top; otherwise it is dropped.
                        if(isActivityRunning(mContext.getPackageName(), playerActivityClass)){
                            // 播放界面在顶层
                            Intent searchIntent = new Intent();
                            searchIntent.setAction("etv.ai.playerresult");
                            searchIntent.putExtra("type", model_playerResult.getType());
                            searchIntent.putExtra("index", model_playerResult.getIndex());
                            sendBroadcast(searchIntent);
                            Debuger.printfError("MonitorService","PLAYERRESULT");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case "BACK": // 返回
                    sendBack();
                    break;
                case "CLOSE":
                    // Kills this app's own process at once without running onDestroy, ending the
                    // service and every activity in it together.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
            }
        }
        // The early return in SEARCH gives the same result as this one.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 判断某一Activity 是否在最前端
     */
    public final boolean isActivityRunning(String packageName, String activityClassName) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the most recent task; newer Android limits it to the
        // caller's own tasks, which is enough here since only this package is checked.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
        String cname = null;
        // Without a task of this app (only the service runs) nothing is on top.
        if (list != null && !list.isEmpty()) {
            cname = list.get(0).topActivity.toString();
        }

        if (cname == null) {
            return false;
        }
        // topActivity.toString() gives a ComponentName string such as ComponentInfo{p/p.A}, so
        // containing "p/p.A" matches that exact activity of that package.
        return cname.contains(packageName + "/" + activityClassName);
    }

    /**
     * 模拟按键
     * @param keyCode
     */
    public final void sendKey(int keyCode)
    {
        // Hands the key code to KeyInjectTask on the disk I/O executor, so the injection does not
        // block the main thread that runs onStartCommand.
        ArchTaskExecutor.getInstance().executeOnDiskIO(new KeyInjectTask(this, keyCode));
    }

    /**
     * 处理返回指令
     */
    public final void sendBack(){
        // The back key goes the same way, through BackKeyTask on the disk I/O executor.
        ArchTaskExecutor.getInstance().executeOnDiskIO(new BackKeyTask(this));
    }
}
