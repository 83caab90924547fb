// Stand-in for the Tingyun (networkbench) APM agent, which is not served here. Its build plugin put
// these calls into the app; measurement hooks do nothing, hooks that wrap a real call make that call.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class the agent's plugin instrumented. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
