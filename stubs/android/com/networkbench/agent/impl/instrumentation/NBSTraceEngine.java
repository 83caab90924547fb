// Stand-in for the Tingyun (networkbench) APM agent, which is not served here. Its build plugin put
// these calls into the app; measurement hooks do nothing, hooks that wrap a real call make that call.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
