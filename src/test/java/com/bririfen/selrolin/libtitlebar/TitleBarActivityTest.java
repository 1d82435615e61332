/*
 * Robolectric tests of the title bar sample screens. The list screen shows five styles, and
 * tapping a row starts TitleBarChildActivity with the row's position as the "id" extra. Each child
 * test builds that activity straight from such an intent and checks how its title bar behaves for
 * that style. Every build is followed by idle(), so work posted during setup has run before any
 * view holder is read.
 */
package com.bririfen.selrolin.libtitlebar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bririfen.selrolin.libtitlebar.ui.TitleBarActivity;
import com.bririfen.selrolin.libtitlebar.ui.TitleBarChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J67: the style list from list.json opens TitleBarChildActivity, whose title bar acts per style. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarActivityTest {

    @Test
    public void listOpensChildWithItsId() {
        TitleBarActivity activity = Robolectric.buildActivity(TitleBarActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The five rows are positions 0 to 4, so row 4 is the last style and, like every row, is
        // also a child id.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("标题 + 返回 + 添加图标", text(list, 0, R.id.tv_main));
        assertEquals("多标题切换", text(list, 4, R.id.tv_main));

        // A tap on row 3 must start the child with id 3: the id passed is the adapter position
        // itself.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TitleBarChildActivity.class.getName(), started.getComponent().getClassName());
        // -1 is the default that getIntExtra returns, so a missing extra fails here instead of
        // reading as 0.
        assertEquals(3, started.getIntExtra("id", -1));
    }

    @Test
    public void rightButtonWritesAdded() {
        TitleBarChildActivity icon = child(0);
        // Style 0 hides the text button and uses the image button on the right instead.
        assertEquals(View.GONE, icon.findViewById(R.id.f_tv_right).getVisibility());
        icon.findViewById(R.id.f_iv_right).performClick();
        assertEquals("已添加", ((TextView) icon.findViewById(R.id.text)).getText().toString());

        // Style 1 shows a text button on the right; clicking either kind of button must write the
        // same confirmation into R.id.text.
        TitleBarChildActivity word = child(1);
        TextView right = word.findViewById(R.id.f_tv_right);
        assertEquals("添加", right.getText().toString());
        right.performClick();
        assertEquals("已添加", ((TextView) word.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void tabsSelectOnlyTheTappedTitle() {
        // Style 4 swaps the single title TextView for a horizontal RecyclerView of titles.
        TitleBarChildActivity activity = child(4);
        RecyclerView tabs = activity.findViewById(R.id.f_title_rv);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.f_title_tv).getVisibility());
        for (int i = 0; i < 3; i++) {
            assertEquals("标题 " + i, text(tabs, i, R.id.text));
            // Only tab 0 starts selected, so exactly one of the three checks expects true.
            assertEquals(i == 0, tab(tabs, i).isSelected());
        }

        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The idle lets the click's work reach R.id.text before the text is read.
        idle();
        // The body text has no space ("标题1"), while the tab labels do ("标题 1"), so the label is
        // not simply copied.
        assertEquals("标题1", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1, tab(tabs, i).isSelected());
        }
    }

    /**
     * Builds the child screen the way the list would start it, with only the "id" extra set.
     */
    private static TitleBarChildActivity child(int id) {
        Intent intent = new Intent().putExtra("id", id);
        TitleBarChildActivity activity = Robolectric.buildActivity(TitleBarChildActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the inner TextView and not the row, because the selected state is set on that view.
     */
    private static View tab(RecyclerView tabs, int position) {
        return tabs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text);
    }

    private static String text(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * idle() runs only tasks already due; it does not move the looper's clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
