/*
 * Package and task queries over PackageManager and ActivityManager: launching an app by package
 * name, checking whether a package is installed, and reading the top task's activity class or app
 * label. Every method is static and stateless, and the launch method uses the application context
 * so callers need none.
 */
package com.cyratra.voiceassistant.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyratra.voiceassistant.VoiceAssistantApplication;

import java.util.List;

public class AppUtils {


    /**
     * 通过包名启动应用
     *
     * @param packageName
     */
    public static void startApp(String packageName) {
        // getLaunchIntentForPackage returns null for a package that is not installed or has no
        // launcher activity, and the next line then throws NullPointerException, so the package
        // must be installed and launchable.
        Intent intent = VoiceAssistantApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VoiceAssistantApplication.getInstance().startActivity(intent);
    }

    /**
     * 查询当前是否安装某App
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean IsInstallApk(Context context, String packageName) {
        // Scans every installed package with a linear equals comparison; a null packageName yields
        // false.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * 获取栈顶Activity的类名(废弃)
     *
     * @param context
     */
    @Deprecated
    public static String getStackTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的任务
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
        // Requires at least one running task; an empty list throws IndexOutOfBoundsException.
        ActivityManager.RunningTaskInfo info = list.get(0);
        return info.topActivity.getClassName();
    }

    /**
     * 获取栈顶的应用名称
     *
     * @param context
     */
    public static String getStackTopAppName(Context context) throws PackageManager.NameNotFoundException {
        String stackTopActivityName = null;

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> mAppTaskList = mActivityManager.getAppTasks();
        if (mAppTaskList != null && mAppTaskList.size() > 0) {
            // Each iteration overwrites the result, so the label returned belongs to the last task
            // in the list; with no tasks it stays null.
            for (ActivityManager.AppTask taskinfo : mAppTaskList) {
                String packageName = taskinfo.getTaskInfo().baseIntent.getComponent().getPackageName();
                // NameNotFoundException for a task's package propagates to the caller and ends the
                // loop.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);

                stackTopActivityName = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
            }
        }

        return stackTopActivityName;
    }

}
