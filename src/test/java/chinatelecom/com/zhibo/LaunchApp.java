/*
 * Starts a backend server and puts its address in zb.base.url before any activity is built, so the
 * app reads that address when it starts. The test then resolves the launch intent from the package
 * manager, builds whatever class it names, and walks the decor views of the screen and of any
 * showing dialog. The walk prints each visible text, or else its hint. When the graphics mode is
 * native, it draws both windows into one bitmap, with the dialog centred over the screen, and
 * writes the bitmap as a PNG.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.StandInServer;

/**
 * "Start the app" (README): starts the backend stand-in on this machine, then the manifest's
 * MAIN/LAUNCHER activity in Robolectric, and prints the texts the screen shows. With
 * -Drobolectric.graphicsMode=NATIVE it also saves target/launch/launch.png. Its name matches no
 * surefire include pattern, so a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    private static StandInServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // backend.port fixes the server's port when it is set; the default 0 asks the system for
        // any free port.
        server = StandInServer.start(Integer.getInteger("backend.port", 0));
        System.setProperty("zb.base.url", server.baseUrl());
        System.out.println("LaunchApp: backend stand-in at " + server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in AndroidManifest.xml", launch);
        // The class is loaded by the name in the resolved intent, so the run follows whatever the
        // manifest declares.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // A single idle runs only the work already posted to the main looper. There is no sleeping
        // loop here as in settle(), so texts that arrive later are not printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("LaunchApp: started " + cls.getName());
        printTexts("screen", activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            printTexts("dialog", dialog.getWindow().getDecorView());
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. The qualifiers set a screen of 360
            // by 640 dp at xhdpi, where 1 dp is 2 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            if (dialog != null && dialog.isShowing()) {
                View d = dialog.getWindow().getDecorView();
                Canvas canvas = new Canvas(bitmap);
                // The dialog has its own window, so it is drawn on a second canvas over the same
                // bitmap, shifted by half the size difference. For example, a 720 pixel wide
                // screen and a 600 pixel wide dialog shift it 60 pixels to the right.
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            // launch.dir overrides the output folder, and mkdirs creates it when it is absent.
            File dir = new File(System.getProperty("launch.dir", "target/launch"));
            dir.mkdirs();
            File png = new File(dir, "launch.png");
            try (OutputStream out = new FileOutputStream(png)) {
                // Quality 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("LaunchApp: screenshot " + png.getAbsolutePath());
        }
    }

    private static void printTexts(String where, View view) {
        // Walks the tree depth first. A view that is invisible or gone returns at once, so none of
        // its children are printed either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // The text wins; the hint is printed, in brackets, only when the text is empty, which
            // marks empty input fields.
            if (text != null && text.length() > 0) {
                System.out.println("LaunchApp: " + where + ": " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("LaunchApp: " + where + ": [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(where, group.getChildAt(i));
            }
        }
    }
}
