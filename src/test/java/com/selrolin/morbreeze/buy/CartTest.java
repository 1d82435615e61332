package com.selrolin.morbreeze.buy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.server.BuyFixture;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.main.shop.ShopDetailActivity;
import com.selrolin.morbreeze.util.data.MySp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartTest {

    @Test
    public void twoSkusAddedToTheCart() {
        ShopServer s = AppRun.server();
        MySp.setToken(RuntimeEnvironment.getApplication(), BuyFixture.user(s, "13800000001", 0, 0, null));
        Activity detail = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", 8));
        AppRun.run(1500);
        for (String size : new String[]{"1.8L", "5L"}) {
            detail.findViewById(R.id.tv_share_car).performClick();
            AppRun.run(300);
            Dialog sku = ShadowDialog.getLatestDialog();
            clickText(sku.getWindow().getDecorView(), size);
            AppRun.run(300);
            System.out.println(texts(sku.getWindow().getDecorView()));
            sku.findViewById(R.id.tv_shop_buy).performClick();
            AppRun.run(1000);
            assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(2, BuyFixture.cartSize(s, "13800000001"));

        Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.run(2000);
        assertEquals(" 2 ", ((TextView) main.findViewById(R.id.tv_car_num)).getText().toString());
        touch(main.findViewById(R.id.lin_car));
        AppRun.run(1000);
        System.out.println(AppRun.texts(main));
        main.findViewById(R.id.checkgroup_ll).performClick();
        AppRun.run(300);
        System.out.println(AppRun.texts(main));
    }

    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
