/*
 * Handles uncaught exceptions for the whole process. init stores a Context and installs this
 * object as the default handler, keeping the previous one. On a crash it logs the exception and
 * shows its message in a Toast from a new looper thread, then waits three seconds and kills the
 * process. The previous handler is called only when showErrorToast reports false.
 */
package com.zalnelia.plant.base.util;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 全局的帮助类：捕获应用的crash事件
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    /**
     * Static so the toast thread can use it; it is set by init, which must run before any crash.
     */
    private static Context context;
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例,单例模式
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context ctx) {
        context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理  
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.e("Exception", ex.toString());
        if (!showErrorToast(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The sleep gives the toast thread time to display before the process is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 显示异常提示的Toast
     *
     * @return true---handled, false---ignored
     */
    private boolean showErrorToast(Throwable ex) {
        if (ex == null) return false;
        final String message = ex.getLocalizedMessage();
        new Thread() {
            @Override
            public void run() {
                // A plain thread has no Looper, and Toast needs one; loop keeps the thread alive
                // so the toast can show.
                Looper.prepare();
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                toast.show();
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) toast);
                }
                Looper.loop();
            }
        }.start();
        return true;
    }
}
