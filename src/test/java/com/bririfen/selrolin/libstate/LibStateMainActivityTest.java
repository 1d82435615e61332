/*
 * Robolectric test that drives the state page through its style dialog and checks which views each
 * state shows. It opens the dialog from the right title text and checks the five rows against
 * STATES. It then taps one row per state in the order 1, 2, 3, 4, 0 and checks visibility, tip
 * text and placeholder image after each tap. The main looper is idled after each click so posted
 * work and the dialog's show and dismiss have run before the asserts.
 */
package com.bririfen.selrolin.libstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririfen.selrolin.libstate.ui.LibStateMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J66: the "样式" dialog lists state.json, and each entry switches the page to its state. */
@RunWith(RobolectricTestRunner.class)
public class LibStateMainActivityTest {

    /**
     * Row labels in adapter order; the index is the state number the loop uses.
     */
    private static final String[] STATES = {"加载中", "加载成功", "无网络", "空数据", "加载失败"};

    @Test
    public void styleDialogSwitchesStates() {
        // setup() takes the activity through create, start, resume and visible, so views exist and
        // the first state is in place.
        LibStateMainActivity activity = Robolectric.buildActivity(LibStateMainActivity.class).setup().get();
        View data = activity.findViewById(R.id.ll_data);
        View placeholder = activity.findViewById(R.id.ll_nodata);
        View wave = activity.findViewById(R.id.wave_loading);
        ImageView image = activity.findViewById(R.id.iv_placeholder_image);
        TextView tip = activity.findViewById(R.id.tv_placeholder_tip);
        TextView right = activity.findViewById(R.id.f_tv_right);
        assertEquals("样式", right.getText().toString());
        // At launch the page is in the loading state: placeholder with the wave, no data, no tip
        // or image.
        assertVisibility(View.GONE, data, tip, image);
        assertVisibility(View.VISIBLE, placeholder, wave);

        // Expected tip for each state; states 0 and 1 show no tip, so null.
        String[] tips = {null, null, activity.getString(R.string.libstate_no_network),
                activity.getString(R.string.libstate_no_data), activity.getString(R.string.libstate_network_abnormal)};
        // Ends on 0, so the return from failure to loading is checked too.
        for (int state : new int[] {1, 2, 3, 4, 0}) {
            right.performClick();
            idle();
            // The newest dialog is the one the click just opened.
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView list = dialog.findViewById(R.id.recyclerView);
            assertEquals(STATES.length, list.getAdapter().getItemCount());
            for (int i = 0; i < STATES.length; i++) {
                assertEquals(STATES[i], ((TextView) row(list, i).findViewById(R.id.tv_main)).getText().toString());
            }
            // Tapping a row must both close the dialog and apply that state.
            row(list, state).performClick();
            idle();
            assertFalse(dialog.isShowing());
            if (state == 0) {
                assertVisibility(View.GONE, data, tip, image);
                assertVisibility(View.VISIBLE, placeholder, wave);
            } else if (state == 1) {
                assertVisibility(View.VISIBLE, data);
                assertVisibility(View.GONE, placeholder, wave);
            } else {
                assertVisibility(View.GONE, data, wave);
                assertVisibility(View.VISIBLE, placeholder, tip, image);
                assertEquals(tips[state], tip.getText().toString());
                // Empty data (3) uses the box image; no network (2) and failure (4) share the
                // other one.
                assertEquals(state == 3 ? R.drawable.libstate_img_box_emtpy : R.drawable.libstate_ic_no_data,
                        shadowOf(image.getDrawable()).getCreatedFromResId());
            }
        }
    }

    private static View row(RecyclerView list, int position) {
        // Null for a row that is not laid out, so this needs all five rows bound in the dialog.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertVisibility(int visibility, View... views) {
        for (View view : views) {
            assertEquals(visibility, view.getVisibility());
        }
    }

    private static void idle() {
        // Runs all queued main-looper work, such as posted runnables and dialog show and dismiss,
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
