/*
 * Walks one signed-in user's shipping addresses through the address list screen: empty at first,
 * two added through the form, the second made default, the first edited, the second removed. The
 * rows and their set-default control are checked after each step. After every action AppRun.run
 * lets the app's pending work and the server's answer arrive before anything is asserted. A form
 * is reached by tapping on the list, pausing its controller and taking the next started activity
 * with AppRun.next. Resuming the controller afterwards is when the list shows the saved change.
 * OrderTest also calls the static helpers.
 */
package com.selrolin.morbreeze.buy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.BuyFixture;
import com.selrolin.morbreeze.ui.mine.setting.AddressActivity;
import com.selrolin.morbreeze.util.data.MySp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J36: shipping addresses added, edited, made default and removed (SettingActivity's rl_address opens the list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddressTest {

    @Test
    public void addEditDefaultRemove() {
        // The token is stored before the activity is built, so the list's first request already
        // goes out as this new user.
        MySp.setToken(RuntimeEnvironment.getApplication(), BuyFixture.user(AppRun.server(), "13800000011", 0, 0, null));
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).setup();
        AppRun.run(1000);
        assertEquals(android.view.View.VISIBLE, list.get().findViewById(R.id.tv_address_empty).getVisibility());

        add(list, "张三", "13900000001", "文三路 100 号");
        add(list, "李四", "13900000002", "南山路 1 号");
        RecyclerView rows = list.get().findViewById(R.id.rv_address);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The region part is whatever the picker shows first, since add confirms it without
        // choosing anything; rows keep the order they were added in.
        assertEquals("北京市北京市东城区文三路 100 号", text(rows, 0, R.id.tv_address_detail));
        // the first address made became the default: only the other offers "set default"
        assertEquals(android.view.View.GONE, rows.getChildAt(0).findViewById(R.id.tv_address_isDefault).getVisibility());
        // After the reload, row 0 offers set-default and row 1 does not, so the default moved
        // while the rows kept their places.
        click(rows.getChildAt(1).findViewById(R.id.tv_address_isDefault));
        AppRun.run(1000);
        assertEquals(android.view.View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_address_isDefault).getVisibility());
        assertEquals(android.view.View.GONE, rows.getChildAt(1).findViewById(R.id.tv_address_isDefault).getVisibility());

        // edit the first: the form comes filled in
        click(rows.getChildAt(0).findViewById(R.id.tv_address_edit));
        // The list is paused before the form is taken, as add does, mirroring the list going to
        // the background.
        list.pause();
        Activity form = AppRun.next(list.get());
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_consignee)).getText().toString());
        ((EditText) form.findViewById(R.id.et_consignee)).setText("张三丰");
        click(form.findViewById(R.id.tv_sure));
        AppRun.run(2000);
        // Saving an edit shows the same toast as adding.
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        list.resume();
        AppRun.run(1000);
        assertEquals("张三丰", text(rows, 0, R.id.tv_addrees_name));

        click(rows.getChildAt(1).findViewById(R.id.tv_address_remove));
        // Removing asks first in an AlertDialog; its positive button confirms.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppRun.run(1000);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("张三丰", text(rows, 0, R.id.tv_addrees_name));
        // the one left is the default again
        assertEquals(android.view.View.GONE, rows.getChildAt(0).findViewById(R.id.tv_address_isDefault).getVisibility());
    }

    /** The add form from the list's button: the checks, the city picker, then save. */
    static void add(ActivityController<? extends Activity> list, String name, String phone, String street) {
        click(list.get().findViewById(R.id.tv_add_address));
        list.pause();
        Activity form = AppRun.next(list.get());
        ((EditText) form.findViewById(R.id.et_consignee)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone_number)).setText("1390000");
        // A seven-digit phone is refused before the region is even checked, so the phone rule is
        // met first.
        click(form.findViewById(R.id.tv_sure));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone_number)).setText(phone);
        click(form.findViewById(R.id.tv_sure));
        // With a valid phone, the next refusal is the missing region.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.ll_address));
        // The picker's confirm button is found by its text and takes the picker's initial choice.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) form.findViewById(R.id.et_detailed_address)).setText(street);
        click(form.findViewById(R.id.tv_sure));
        AppRun.run(2000);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        // On success the form finishes itself, handing control back to the list.
        assertEquals(true, form.isFinishing());
        list.resume();
        AppRun.run(1000);
    }

    /** A tap a second after the last (the app ignores faster ones), then the looper runs (ButterKnife ignores a second tap until it has). */
    static void click(android.view.View v) {
        // Zero makes the time since the last tap as long as the clock allows, whatever an earlier
        // test left in this static field.
        com.syrator.garylianglib.util.data.IsFastClick.lastClickTime = 0;
        v.performClick();
        AppRun.run(50);
    }

    /**
     * Reads by child index, which matches the row's position only while every row is laid out from
     * the top, as with these short lists.
     */
    static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in child order; a match whose performClick returns false does not stop
     * it, and the search goes on through later siblings; false means no matching view took the
     * click.
     */
    static boolean clickText(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
