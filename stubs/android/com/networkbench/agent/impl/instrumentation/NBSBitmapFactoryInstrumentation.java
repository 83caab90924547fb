// Stand-in for the Tingyun (networkbench) APM agent, which is not served here. Its build plugin put
// these calls into the app; measurement hooks do nothing, hooks that wrap a real call make that call.
package com.networkbench.agent.impl.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class NBSBitmapFactoryInstrumentation {

    public static Bitmap decodeFile(String pathName) {
        return BitmapFactory.decodeFile(pathName);
    }

    public static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        return BitmapFactory.decodeFile(pathName, opts);
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }
}
