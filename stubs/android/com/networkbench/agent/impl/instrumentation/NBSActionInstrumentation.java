// Stand-in for the Tingyun (networkbench) APM agent, which is not served here. Its build plugin put
// these calls into the app; measurement hooks do nothing, hooks that wrap a real call make that call.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSActionInstrumentation {

    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object listener) {
    }

    public static void onItemClickExit() {
    }

    public static void onPageSelectedEnter(int position, Object listener) {
    }

    public static void onPageSelectedExit() {
    }

    public static void onKeyDownAction(int keyCode, String className) {
    }
}
