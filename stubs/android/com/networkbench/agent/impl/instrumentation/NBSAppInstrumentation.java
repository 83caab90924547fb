// Stand-in for the Tingyun (networkbench) APM agent, which is not served here. Its build plugin put
// these calls into the app; measurement hooks do nothing, hooks that wrap a real call make that call.
package com.networkbench.agent.impl.instrumentation;

public class NBSAppInstrumentation {

    public static void activityCreateEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityRestartBeginIns(String name) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String name) {
    }

    public static void activityResumeEndIns() {
    }
}
