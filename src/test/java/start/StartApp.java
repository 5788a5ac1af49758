package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.Serializable;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server, creates the application and an Activity in Robolectric
 * (the launcher unless -Dactivity names another) with its runtime permissions granted, idles the main looper while
 * answers arrive, prints the texts shown on screen and writes target/screen.png.
 * Extras: -Dextras="key=value;key2=com.some.Serializable:{json}".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the Activity is built, because setup() already runs its create, start and
        // resume steps.
        StandInServer.start();
        // The person at the screen accepts the runtime permissions the app asks for.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        String name = System.getProperty("activity", "com.bx.live.activity.IndexActivity");
        Intent intent = new Intent();
        intent.setClassName("com.yby.v12.venus.mobile", name);
        String extras = System.getProperty("extras", "");
        // An empty property splits to one empty pair, which is skipped; a value is cut at its
        // first '=' only. For "a=1;b=com.x.Y:{\"n\":2}", a gets the string "1" and b gets the JSON
        // parsed into com.x.Y.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            int colon = value.indexOf(":{");
            // colon > 0 needs a class name before ":{"; a value that starts with ":{" stays a
            // plain string.
            if (colon > 0) {
                // The named class must implement Serializable, or this cast throws.
                intent.putExtra(key, (Serializable) new Gson().fromJson(value.substring(colon + 1), Class.forName(value.substring(0, colon))));
            } else {
                intent.putExtra(key, value);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // With the default of 6 seconds, this gives about 60 rounds. Each round runs what other
        // threads posted to the main looper, then sleeps 100 ms.
        long end = System.currentTimeMillis() + Long.getLong("seconds", 6) * 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
        // Only looks at the first started Intent that has not been taken, leaving it in place.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) System.out.println("started: " + next.getComponent());
        printTexts(root);
        // createBitmap throws for a width or height of 0, which a view that was never laid out
        // has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    /**
     * Walks the tree depth-first in order. A view that is not VISIBLE hides its whole subtree, and
     * empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
