package com.dalverix.vuvaalifestyle.view;

import android.os.Process;

/**
 * Leaving the app from its first screens: after finishAffinity() has closed the task, the process
 * ends too.
 */
public final class ExitHelper {

    private ExitHelper() {
    }

    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
