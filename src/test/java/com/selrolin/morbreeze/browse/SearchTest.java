/*
 * Exercises SearchActivity as reached from the Classify tab's search bar. Keywords go in through
 * the field's search action, and results are checked by reading product names off the result list.
 * openSearch runs before every test: it starts MainActivity, switches to the Classify tab and taps
 * its search bar, so each test begins on a fresh search screen. leave() pauses the screens
 * afterwards so their event-bus listeners don't outlive the test.
 */
package com.selrolin.morbreeze.browse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.ui.MainActivity;
import com.selrolin.morbreeze.ui.main.SearchActivity;
import com.selrolin.morbreeze.util.config.Constanst;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J12: search from the Classify tab's search bar, sort by price, filter by a category. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void leave() {
        Browse.leaveAll();
    }

    /**
     * Set by openSearch before each test and read by the search and names helpers.
     */
    private Activity search;

    @Before
    public void openSearch() {
        AppRun.server();
        MainActivity main = (MainActivity) Browse.start(Browse.intent(MainActivity.class));
        AppRun.run(1000);
        // The search bar tapped below belongs to the Classify tab, so that tab is selected first.
        main.selectClassifyTab();
        AppRun.run(1000);
        main.findViewById(R.id.search_ll).performClick();
        search = Browse.next(main);
        assertTrue(search instanceof SearchActivity);
        AppRun.run(1000);
    }

    @Test
    public void keywordFindsNamesAndPriceSortsBothWays() {
        search("苹果");
        assertEquals(Arrays.asList("红富士苹果", "阿克苏冰糖心苹果"), names());
        // Each tap on the price header flips the order: the two apple products swap with the first
        // tap and swap back with the second.
        search.findViewById(R.id.ll_price).performClick();
        AppRun.run(1000);
        assertEquals(Arrays.asList("阿克苏冰糖心苹果", "红富士苹果"), names());
        search.findViewById(R.id.ll_price).performClick();
        AppRun.run(1000);
        assertEquals(Arrays.asList("红富士苹果", "阿克苏冰糖心苹果"), names());
    }

    @Test
    public void emptyKeywordAndNoMatchShowTheirMessages() {
        // An empty keyword raises only a toast. A keyword with no match instead shows the
        // placeholder message inside ll_nonetwork.
        search("");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        search("榴莲");
        assertEquals("没有找到相关内容", ((TextView) search.findViewById(R.id.tv_placeholder_tip)).getText().toString());
        assertTrue(search.findViewById(R.id.ll_nonetwork).isShown());
    }

    /** J12: an empty later page keeps the products shown, with no placeholder over them. */
    @Test
    public void anEmptyLaterPageKeepsTheProductsShown() {
        // Only the first search runs at one a page and returns one of the two apple products; with
        // the size back at ten, page 2 holds nothing.
        Constanst.pageSize = 1;
        try {
            search("苹果");
        } finally {
            Constanst.pageSize = 10;
        }
        assertEquals(Arrays.asList("红富士苹果"), names());
        // page 2 of ten a page is empty
        Browse.pullUp(search.findViewById(R.id.rv_search));
        AppRun.run(1000);
        assertEquals(Arrays.asList("红富士苹果"), names());
        // After the empty page the list stays visible and the placeholder stays hidden.
        assertTrue(search.findViewById(R.id.rv_search).isShown());
        assertFalse(search.findViewById(R.id.ll_nonetwork).isShown());
    }

    @Test
    public void drawerCategoryNarrowsTheResults() {
        // The screening button opens the category drawer, and 500 ms lets it fill.
        search.findViewById(R.id.tv_search_screening).performClick();
        AppRun.run(500);
        RecyclerView categories = search.findViewById(R.id.recyclerView_good);
        // the drawer shows the first channel's categories: 苹果梨, 柑橘橙柚
        assertEquals("柑橘橙柚", ((TextView) categories.getChildAt(1).findViewById(R.id.tv_search_classify)).getText().toString());
        // Choosing the second category and confirming runs the search narrowed to it, with no
        // keyword typed.
        categories.getChildAt(1).performClick();
        search.findViewById(R.id.tv_search_sure).performClick();
        AppRun.run(1000);
        assertEquals(Arrays.asList("赣南脐橙"), names());
    }

    private void search(String keyword) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(keyword);
        // IME_ACTION_SEARCH acts as the keyboard's search key, which is what starts the search;
        // setting the text alone does not.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.run(1000);
    }

    private List<String> names() {
        // Only laid-out rows are read, in display order.
        RecyclerView list = search.findViewById(R.id.rv_search);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_shop_name)).getText().toString());
        }
        return names;
    }
}
