// Stand-in for the Tingyun (networkbench) APM agent, which is not served here. Its build plugin put
// these calls into the app; measurement hooks do nothing, hooks that wrap a real call make that call.
package com.networkbench.agent.impl.instrumentation;

/** A trace segment the plugin keeps in a field of instrumented classes. */
public class NBSTraceUnit {
}
