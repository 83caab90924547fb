/*
 * Keeps one shared stack of weak references to activities, so an activity can be found and
 * finished by its class without the stack keeping it alive. push appends an entry, and remove
 * drops the first entry for a given activity. finishActivity walks from the bottom, discarding
 * cleared references as it passes them, until it finishes the first live activity of the requested
 * class.
 */
package app.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ListIterator;
import java.util.Stack;

public class ActivityStack {
    public static ActivityStack instance = new ActivityStack();
    public Stack<WeakReference<Activity>> activityStack;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void remove(WeakReference<Activity> activity) {
        if (activityStack != null) {
            // WeakReference has no equals(), so entries are matched by the activity they point to
            Activity target = activity != null ? activity.get() : null;
            ListIterator<WeakReference<Activity>> it = activityStack.listIterator();
            while (it.hasNext()) {
                WeakReference<Activity> ref = it.next();
                // Matches either the same reference object or any reference to the same activity,
                // so a freshly made WeakReference also works. The stack stays null until the first
                // push, and remove does nothing before then.
                if (ref == activity || (target != null && ref != null && ref.get() == target)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    public void push(WeakReference<Activity> activity) {
        if (activityStack == null) {
            activityStack = new Stack<WeakReference<Activity>>();
        }
        activityStack.add(activity);
    }

    public void finishActivity(Class<?> cls) {
        try {
            // Throws before any push because the stack is still null, and that error is only
            // logged. Classes are compared exactly, so a subclass of cls never matches.
            ListIterator<WeakReference<Activity>> it = activityStack.listIterator();
            while (it.hasNext()) {
                WeakReference<Activity> ref = it.next();
                Activity activity = ref.get();
                if (activity == null) {
                    it.remove();
                } else {
                    if (activity.getClass() == cls) {
                        it.remove();
                        if (activity != null) {
                            activity.finish();
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("ActivityUtil", e.getMessage());
        }

    }
}
