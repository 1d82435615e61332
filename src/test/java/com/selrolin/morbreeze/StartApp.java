package com.selrolin.morbreeze;

import android.app.Activity;

import android.support.v7.widget.RecyclerView;

import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.main.shop.GuidePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: mvn -B -q test -Dtest=StartApp. Starts the launcher activity from the manifest
 * with the shop server's stand-in behind it, follows the screens it opens until the main screen,
 * prints each with its visible texts, and saves the last one as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.server();
        Activity screen = AppRun.launch();
        while (true) {
            AppRun.run(2000);
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppRun.texts(screen));
            if (screen instanceof MainActivity) {
                break;
            }
            if (screen instanceof GuidePageActivity) {
                // the guide's last page carries the button into the app
                RecyclerView pages = screen.findViewById(R.id.guide_pager_rv);
                pages.scrollToPosition(pages.getAdapter().getItemCount() - 1);
                AppRun.run(500);
                pages.getLayoutManager().findViewByPosition(pages.getAdapter().getItemCount() - 1)
                        .findViewById(R.id.page_tv).performClick();
            }
            Activity next = AppRun.next(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
        System.out.println("screenshot: " + AppRun.screenshot(screen, "start").getAbsolutePath());
    }
}
