/*
 * Walks from the home screen's theme list into the Classify tab and on to a category's product
 * list, checking the texts the lists bind against the server's catalogue. Paging follows the
 * static Constanst.pageSize, and the Classify tab keeps its choice in the static
 * ClassifyFragment.type and selectedIndex. restore() therefore resets all three after each test,
 * besides pausing the screens Browse opened, so later tests start from ten a page and the first
 * channel.
 */
package com.selrolin.morbreeze.browse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.classify.ClassifyFragment;
import com.selrolin.morbreeze.ui.main.shop.ShopListActivity;
import com.selrolin.morbreeze.util.config.Constanst;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13 the Classify tab opened from a home theme, J14 a category's product list page by page. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

    @After
    public void restore() {
        Browse.leaveAll();
        Constanst.pageSize = 10;
        ClassifyFragment.type = 0;
        ClassifyFragment.selectedIndex = 0;
    }

    @Test
    public void homeThemeOpensItsChannelAndACategoryPagesThroughItsProducts() {
        AppRun.server();
        Activity main = Browse.start(Browse.intent(MainActivity.class));
        AppRun.run(1500);
        // the second home theme is 好茶, channel 3 (茶饮); its tile as the home list binds it
        RecyclerView themes = main.findViewById(R.id.rv_type);
        // A holder for position 1 is created and bound through the adapter, so the clicked tile
        // carries the same binding the list gives it without depending on which children are laid
        // out.
        RecyclerView.ViewHolder tile = themes.getAdapter().createViewHolder(themes, themes.getAdapter().getItemViewType(1));
        themes.getAdapter().bindViewHolder(tile, 1);
        tile.itemView.performClick();
        AppRun.run(1500);
        ClassifyFragment classify = Browse.fragment(main, ClassifyFragment.class);
        // The category title is found in the parent of rl_root_view, one level above it.
        View right = (View) classify.getView().findViewById(R.id.rl_root_view).getParent();
        assertEquals("茶饮", ((TextView) right.findViewById(R.id.classify_tv)).getText().toString());
        RecyclerView grid = classify.getView().findViewById(R.id.recyclerView_good);
        assertEquals(Arrays.asList("绿茶", "红茶"), texts(grid, R.id.item_good));

        // 水果 on the left, then its first category 苹果梨, two products a page
        Constanst.pageSize = 2;
        RecyclerView channels = classify.getView().findViewById(R.id.recyclerView);
        // Child 0 of the left list is the first channel, and selecting it reloads the grid with
        // that channel's categories.
        channels.getChildAt(0).performClick();
        AppRun.run(1000);
        grid.getChildAt(0).performClick();
        Activity list = Browse.next(main);
        assertTrue(list instanceof ShopListActivity);
        AppRun.run(1500);
        assertEquals("苹果梨", ((TextView) list.findViewById(R.id.f_title_tv)).getText().toString());
        assertEquals(Arrays.asList("苹果梨", "柑橘橙柚"), texts(list.findViewById(R.id.rv_title), R.id.tv_item_shop_title));
        RecyclerView products = Browse.shownProducts(list);
        assertEquals(Arrays.asList("红富士苹果", "阿克苏冰糖心苹果"), texts(products, R.id.tv_item_shop_name));
        // At two a page the first load holds two of the category's three products, and the pull up
        // asks for page 2, which adds the third at the end.
        Browse.pullUp(products);
        AppRun.run(1000);
        assertEquals(Arrays.asList("红富士苹果", "阿克苏冰糖心苹果", "砀山酥梨"), texts(products, R.id.tv_item_shop_name));

        // to 柑橘橙柚, back and there again: the page shown holds its own category's products
        RecyclerView titles = list.findViewById(R.id.rv_title);
        for (int tab : new int[] {1, 0, 1}) {
            titles.getChildAt(tab).performClick();
            AppRun.run(1000);
        }
        // That category has one product, so finding the apples here would mean the page kept
        // another category's items.
        assertEquals(Arrays.asList("赣南脐橙"), texts(Browse.shownProducts(list), R.id.tv_item_shop_name));
    }

    /**
     * Reads the text of the given view in each laid-out child in order, so only attached rows
     * count, not every item the adapter holds.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
