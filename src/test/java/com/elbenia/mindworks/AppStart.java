/*
 * Runs the app once, the way a launcher would, and reports where it ends up. The server
 * replacement comes up and every permission the package requests is granted. The first activity
 * that resolves the launcher intent then starts, and each screen it opens is started in turn until
 * none follows within eight seconds. The final screen's visible texts are printed, and its drawn
 * window is saved as a PNG. The run asserts nothing, so it fails only when a step throws.
 */
package com.elbenia.mindworks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app as its host starts it. The server replacement comes up, Robolectric
 * creates MindwoksApp, the manifest's launcher screen starts with the permissions granted, and each screen it
 * starts follows until none comes; then the screen reached, its texts and target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.server();
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = packages.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants the manifest's own requested permissions, so no runtime permission prompt
        // interrupts the walk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(info.packageName);
        // get(0) takes the first match, and it throws when no activity answers the launcher
        // intent.
        ResolveInfo launcher = packages.queryIntentActivities(launch, 0).get(0);
        Activity screen = AppHost.start(launch.setClassName(info.packageName, launcher.activityInfo.name));
        // Each round waits up to eight seconds for the current screen to start another. A screen
        // that starts its successor any later ends the walk at that screen.
        for (Activity next; (next = AppHost.next(screen, 8000)) != null; ) screen = next;
        // The condition never holds, so this idles the main looper for a full second and lets the
        // last screen finish its pending work before it is read.
        AppHost.idleUntil(() -> false, 1000);
        View root = screen.getWindow().getDecorView();
        System.out.println("Reached " + screen.getClass().getSimpleName());
        printTexts(root);
        // The decor view must already be laid out here, because a zero width or height makes
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first. An invisible view is skipped together with its whole subtree,
     * and only TextViews with non-empty text are printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
