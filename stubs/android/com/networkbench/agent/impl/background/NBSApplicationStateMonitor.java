// Stand-in for the Tingyun (networkbench) APM agent, which is not served here. Its build plugin put
// these calls into the app; measurement hooks do nothing, hooks that wrap a real call make that call.
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
    }

    public void activityStopped(String name) {
    }
}
