package com.selrolin.morbreeze.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrolin.morbreeze.AppRun;
import com.selrolin.morbreeze.R;
import com.selrolin.morbreeze.browse.Browse;
import com.selrolin.morbreeze.server.BuyFixture;
import com.selrolin.morbreeze.server.MineApi;
import com.selrolin.morbreeze.server.OrderFixture;
import com.selrolin.morbreeze.server.ShopServer;
import com.selrolin.morbreeze.ui.login.LoginActivity;
import com.selrolin.morbreeze.ui.mine.entry.EntryActivity;
import com.selrolin.morbreeze.ui.mine.integral.IntegralActivity;
import com.selrolin.morbreeze.ui.mine.securities.KimsSecuritiesActivity;
import com.selrolin.morbreeze.ui.mine.wallet.AddBankActivity;
import com.selrolin.morbreeze.ui.mine.wallet.BankDetailActivity;
import com.selrolin.morbreeze.ui.mine.wallet.BankListActivity;
import com.selrolin.morbreeze.ui.mine.wallet.ProgressActivity;
import com.selrolin.morbreeze.ui.mine.wallet.RecordActivity;
import com.selrolin.morbreeze.ui.mine.wallet.RecordDetailActivity;
import com.selrolin.morbreeze.ui.mine.wallet.WalletActivity;
import com.selrolin.morbreeze.ui.mine.wallet.WithDrawStaActivity;
import com.selrolin.morbreeze.util.config.Constanst;
import com.selrolin.morbreeze.util.data.MySp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J44-J51: the wallet, bank cards, withdrawals and the records, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Both fields are set only by login, so login must come before wallet or addCard, which read
     * them.
     */
    private ShopServer server;
    private String mobile;

    /** A logged-in account with this balance, as the Mine tab leaves it in MySp. */
    private void login(String mobile, double balance) {
        server = AppRun.server();
        this.mobile = mobile;
        // The pay-password value here is the same one OrderFixture and the voucher payment send,
        // so those payments match the account.
        MySp.setToken(RuntimeEnvironment.getApplication(), BuyFixture.user(server, mobile, balance, 0, "e14fcd72fc01736928c70c08a0328de5"));
        MySp.setMobile(RuntimeEnvironment.getApplication(), mobile);
        // The balance kept in MySp is separate from the balance extra that wallet() passes.
        MySp.setAmount(RuntimeEnvironment.getApplication(), balance);
    }

    /** The wallet as MineFragment's my_wallet_ll opens it. */
    private Activity wallet(double balance) {
        // The extras are the ones the Mine tab passes; the name shown is the mobile number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)
                .putExtra("balance", balance).putExtra("avatar", "").putExtra("name", mobile);
        Activity wallet = AppRun.start(intent);
        // Gives the wallet's requests time to be answered before the screen is returned.
        AppRun.run(1000);
        return wallet;
    }

    /**
     * Returns whatever activity the click started; tests compare it with null when nothing should
     * open.
     */
    private static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRun.run(1000);
        return AppRun.next(activity);
    }

    /**
     * Sets the text directly, with no key events, so the screens only check it when a submit
     * button is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks row i of a list (of a screen or a dialog) and lets the answers arrive. */
    private static void clickRow(View root, int listId, int i) {
        RecyclerView list = root.findViewById(listId);
        // A RecyclerView that has never been laid out has no row views, so findViewByPosition
        // would return null without this measure and layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getLayoutManager().findViewByPosition(i).performClick();
        AppRun.run(1000);
    }

    /** Picks the first card in the withdraw form's card dialog. */
    private static void chooseCard(Activity withdraw) {
        withdraw.findViewById(R.id.bank_rl).performClick();
        AppRun.run(1000);
        // The card list lives in the dialog's window, so the dialog's decor view is searched
        // rather than the activity's.
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 0);
    }

    /** Adds a card through AddBankActivity with the code the server sent; the screen it opens. */
    private Activity addCard(Activity addBank, String name, String card) {
        type(addBank, R.id.card_name, name);
        type(addBank, R.id.card_number, card);
        addBank.findViewById(R.id.select_bank_ll).performClick();
        AppRun.run(500);
        Dialog banks = ShadowDialog.getLatestDialog();
        // Row 2 of the bank dialog is the bank the tests later expect to see as 中国银行.
        clickRow(banks.getWindow().getDecorView(), R.id.recyclerView, 2);
        type(addBank, R.id.idetify_et, "110101199001011234");
        addBank.findViewById(R.id.tv_get_code).performClick();
        AppRun.run(1000);
        // Reads the code the server sent for this mobile, so the submit passes the code check that
        // a wrong code fails.
        type(addBank, R.id.code_et, server.lastCode(mobile));
        // On success this is WithDrawStaActivity.
        return click(addBank, R.id.submit_tv);
    }

    @Test
    public void bankCardAddedShowsInTheListAndItsDetail() {
        login("13900000001", 0);
        Activity bankList = click(wallet(0), R.id.bank_rl);
        assertTrue(bankList instanceof BankListActivity);
        // A new account has no cards, so the no-data view shows.
        assertEquals(View.VISIBLE, bankList.findViewById(R.id.ll_nodata).getVisibility());

        // Opens AddBankActivity, which the next line takes with AppRun.next.
        bankList.findViewById(R.id.f_tv_right).performClick();
        Activity added = addCard(AppRun.next(bankList), "张三", "6222020200112233456");
        assertTrue(added instanceof WithDrawStaActivity);

        // A fresh wallet and card list, so the list is loaded again from the server.
        Activity again = click(wallet(0), R.id.bank_rl);
        assertTrue(AppRun.texts(again).toString(), AppRun.texts(again).contains("中国银行"));
        clickRow(again.getWindow().getDecorView(), R.id.recyclerView, 0);
        Activity detail = AppRun.next(again);
        assertTrue(detail instanceof BankDetailActivity);
        // The detail masks the number down to its last four digits: 6222020200112233456 becomes
        // 3456.
        assertTrue(AppRun.texts(detail).toString(), AppRun.texts(detail).containsAll(
                Arrays.asList("张三", "**** **** **** 3456", "中国银行")));
    }

    @Test
    public void withdrawalLowersTheBalanceAndShowsInItsRecordsAndTheFrozenAmount() {
        login("13900000002", 100);
        Activity wallet = wallet(100);
        // The balance is shown with two decimals: 100 becomes 100.00.
        assertTrue(AppRun.texts(wallet).contains("100.00"));
        Activity withdraw = click(wallet, R.id.wallet_rl);
        withdraw.findViewById(R.id.bank_rl).performClick();
        AppRun.run(1000);
        // no card yet: the hint leads to adding one
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.jump_rl).getVisibility());
        // add_rl in the hint opens the add-card screen; the withdraw form stays open underneath
        // and is used again below.
        addCard(click(withdraw, R.id.add_rl), "李四", "6228480402564890018");

        chooseCard(withdraw);
        // Bank name plus the last four digits of 6228480402564890018.
        assertEquals("中国银行(0018)", ((TextView) withdraw.findViewById(R.id.card_number)).getText().toString());
        type(withdraw, R.id.money_tv, "30");
        Activity progress = click(withdraw, R.id.withdraw_tv);
        assertTrue(progress instanceof ProgressActivity);
        assertTrue(withdraw.isFinishing());
        // The server has already taken the money: 100 − 30 = 70.
        assertEquals(70, BuyFixture.balance(server, mobile), 0.001);
        AppRun.run(1000);
        // The same amount appears in three formats on the progress screen.
        assertTrue(AppRun.texts(progress).toString(), AppRun.texts(progress).containsAll(Arrays.asList("￥30.0", "待审核", "30.00")));

        clickRow(progress.getWindow().getDecorView(), R.id.recyclerView, 0);
        Activity detail = AppRun.next(progress);
        assertTrue(detail instanceof RecordDetailActivity);
        AppRun.run(1000);
        assertTrue(AppRun.texts(detail).toString(), AppRun.texts(detail).containsAll(
                Arrays.asList("中国银行", "30.00", "待审核", "李四", "6228480402564890018")));

        // MineFragment's entry_ll: the frozen amount is the withdrawal waiting to be paid out
        Activity entry = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class));
        AppRun.run(1000);
        // The mobile number shows masked, as 139****0002.
        assertTrue(AppRun.texts(entry).toString(), AppRun.texts(entry).containsAll(
                Arrays.asList("30.00", "提现冻结", "139****0002", "+30.00")));
    }

    @Test
    public void accountRecordsListTheOrderPaidFromTheBalance() throws Exception {
        login("13900000003", 100);
        // one 压榨花生油 (39.90 and 8.00 freight) ordered and paid by balance as the app sends it
        int id = OrderFixture.order(server, MySp.getToken(RuntimeEnvironment.getApplication()), mobile, 801, true);
        // 52.1 is the balance left after the order: 100 − 47.90, where the record's −47.90 is
        // 39.90 plus 8.00 freight.
        Activity records = click(wallet(52.1), R.id.record_wallet_rl);
        assertTrue(records instanceof RecordActivity);
        AppRun.run(1000);
        assertTrue(AppRun.texts(records).toString(), AppRun.texts(records).containsAll(
                Arrays.asList("订单支付", "订单编号：" + OrderFixture.orderNo(server, mobile, id), "-47.90")));
    }

    @Test
    public void withdrawFormTakesTheBalanceTheWalletLoadedInCents() throws Exception {
        login("13900000008", 300);
        // The card is added before the order and the withdrawals.
        addCard(AppRun.start(new Intent(RuntimeEnvironment.getApplication(), AddBankActivity.class)), "赵六", "6222020200112233");
        // an order paid by balance after the Mine tab kept 300 (47.90 with the freight), then two withdrawals
        OrderFixture.order(server, MySp.getToken(RuntimeEnvironment.getApplication()), mobile, 801, true);
        for (String amount : new String[]{"80", "35.20"}) {
            // Each round passes the stale 300 the Mine tab kept, so the form's figure below can
            // only come from the server.
            Activity withdraw = click(wallet(300), R.id.wallet_rl);
            chooseCard(withdraw);
            type(withdraw, R.id.money_tv, amount);
            assertTrue(click(withdraw, R.id.withdraw_tv) instanceof ProgressActivity);
        }
        Activity withdraw = click(wallet(300), R.id.wallet_rl);
        // 300 − 47.90 − 80 − 35.20 = 136.90, shown without its trailing zero; the 300 extra is not
        // what the form uses.
        assertTrue(AppRun.texts(withdraw).toString(), AppRun.texts(withdraw).contains("可提现金额：￥136.9"));
        withdraw.findViewById(R.id.all_withdraw_tv).performClick();
        AppRun.run(500);
        // all_withdraw_tv copies the whole available amount into the amount field.
        assertEquals("136.9", ((TextView) withdraw.findViewById(R.id.money_tv)).getText().toString());
    }

    @Test
    public void aLoneDecimalPointIsRefusedAndNothingIsWithdrawn() {
        login("13900000009", 100);
        addCard(AppRun.start(new Intent(RuntimeEnvironment.getApplication(), AddBankActivity.class)), "孙七", "6222020200112233");
        Activity withdraw = click(wallet(100), R.id.wallet_rl);
        chooseCard(withdraw);
        type(withdraw, R.id.money_tv, ".");
        // A lone point gets the same refusal as the negative amount in the checks test.
        assertToast(withdraw, R.id.withdraw_tv, R.string.mine_tab_60);
        assertEquals(null, AppRun.next(withdraw));
        // Nothing reached the server, so the balance is still 100.
        assertEquals(100, BuyFixture.balance(server, mobile), 0.001);
    }

    @Test
    public void pointsAndVouchersListTheServersLines() throws Exception {
        login("13900000004", 100);
        for (int i = 1; i <= 11; i++) {
            // Eleven grants each: points 10 to 110 and vouchers 1 to 11, so +110 and +11 are the
            // last grants.
            MineApi.givePoints(server, mobile, 10 * i);
            MineApi.giveVouchers(server, mobile, i);
        }
        // a 碧螺春金券装 (50 vouchers) paid with vouchers as the app sends it
        String token = MySp.getToken(RuntimeEnvironment.getApplication());
        // Left unpaid here, because the next line pays it with vouchers instead of the balance.
        int id = OrderFixture.order(server, token, mobile, 1101, false);
        BuyFixture.post(server, token, "pay/payVoucher", "{\"order\":{\"id\":" + id + "},\"payPassword\":\"e14fcd72fc01736928c70c08a0328de5\"}");
        // MineFragment's integral_ll and rl_kims_securities
        Activity points = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), IntegralActivity.class));
        AppRun.run(1000);
        assertTrue(AppRun.texts(points).toString(), AppRun.texts(points).containsAll(Arrays.asList("后台赠送积分", "+110")));
        KimsSecuritiesActivity vouchers = (KimsSecuritiesActivity) AppRun.start(
                new Intent(RuntimeEnvironment.getApplication(), KimsSecuritiesActivity.class));
        AppRun.run(1000);
        assertTrue(AppRun.texts(vouchers).toString(), AppRun.texts(vouchers).containsAll(
                Arrays.asList("订单支付", "-50", "后台赠送金券", "+11")));
        // the next page (the pull-up's request) comes below the first
        vouchers.requestNextPage();
        AppRun.run(1000);
        // Eleven voucher grants plus the −50 payment make 12 lines: a first page of 10 (pageSize
        // is 10 by default), then 2 more from the second page.
        assertEquals(12, ((RecyclerView) vouchers.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void vouchersLoadPageAfterPageAsTheListIsPulledUp() {
        // Three voucher grants, each of which becomes its own page once pageSize is 1.
        login("13900000009", 0);
        for (int i = 1; i <= 3; i++) {
            MineApi.giveVouchers(server, mobile, i);
        }
        // The page size is static and shared by every test, so the finally block puts it back to
        // 10.
        Constanst.pageSize = 1;
        try {
            KimsSecuritiesActivity vouchers = (KimsSecuritiesActivity) AppRun.start(
                    new Intent(RuntimeEnvironment.getApplication(), KimsSecuritiesActivity.class));
            AppRun.run(1000);
            // two pulls up at the list's end: pages 2 and 3 come below the first
            for (int pull = 0; pull < 2; pull++) {
                Browse.pullUp(vouchers.findViewById(R.id.refreshLayout));
                AppRun.run(1000);
            }
            // The first page plus two pulls gives 1 + 2 = 3 rows.
            assertEquals(3, ((RecyclerView) vouchers.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        } finally {
            Constanst.pageSize = 10;
        }
    }

    /**
     * Checks only the latest toast, after half a second of running the app.
     */
    private static void assertToast(Activity activity, int id, int message) {
        activity.findViewById(id).performClick();
        AppRun.run(500);
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingACardChecksEachFieldAndTheCode() {
        login("13900000005", 0);
        Activity addBank = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), AddBankActivity.class));
        // Each empty field gets its own toast, so the fields are filled one at a time and each
        // submit stops at the next check.
        assertToast(addBank, R.id.submit_tv, R.string.mine_tab_107);
        type(addBank, R.id.card_name, "王五");
        assertToast(addBank, R.id.submit_tv, R.string.mine_tab_109);
        type(addBank, R.id.card_number, "622202020011223");
        // Fifteen digits are refused, as are twenty below; 16 and 19 digits pass elsewhere in
        // these tests.
        assertToast(addBank, R.id.submit_tv, R.string.mine_tab_117);
        type(addBank, R.id.card_number, "62220202001122334567");
        assertToast(addBank, R.id.submit_tv, R.string.mine_tab_117);
        type(addBank, R.id.card_number, "6222020200112233");
        assertToast(addBank, R.id.submit_tv, R.string.mine_tab_111);
        addBank.findViewById(R.id.select_bank_ll).performClick();
        AppRun.run(500);
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 0);
        // The bank is chosen, so the next check is the ID number.
        assertToast(addBank, R.id.submit_tv, R.string.mine_tab_113);
        type(addBank, R.id.idetify_et, "110101199001011234");
        assertToast(addBank, R.id.submit_tv, R.string.mine_tab_115);
        type(addBank, R.id.code_et, "000000");
        addBank.findViewById(R.id.submit_tv).performClick();
        AppRun.run(1000);
        // With all fields valid the wrong code reaches the server, and this is the server's
        // message.
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppRun.next(addBank));
    }

    @Test
    public void withdrawingChecksTheCardTheAmountAndTheBalance() {
        login("13900000006", 0);
        Activity empty = wallet(0);
        // With a zero balance, wallet_rl refuses with mine_tab_69 and opens no form.
        assertToast(empty, R.id.wallet_rl, R.string.mine_tab_69);
        assertEquals(null, AppRun.next(empty));

        // A second login replaces server and mobile for the rest of the test.
        login("13900000007", 20);
        addCard(AppRun.start(new Intent(RuntimeEnvironment.getApplication(), AddBankActivity.class)), "赵六", "6222020200112233");
        Activity withdraw = click(wallet(20), R.id.wallet_rl);
        // With no card chosen, the refusal names the card first; once a card is chosen, an empty
        // amount gets mine_tab_58.
        assertToast(withdraw, R.id.withdraw_tv, R.string.mine_tab_121);
        chooseCard(withdraw);
        assertToast(withdraw, R.id.withdraw_tv, R.string.mine_tab_58);
        type(withdraw, R.id.money_tv, "-5");
        // A negative amount is refused in the app, before any request is sent.
        assertToast(withdraw, R.id.withdraw_tv, R.string.mine_tab_60);
        // more than the balance: the server refuses and nothing moves
        type(withdraw, R.id.money_tv, "20.01");
        withdraw.findViewById(R.id.withdraw_tv).performClick();
        AppRun.run(1000);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(20, BuyFixture.balance(server, mobile), 0.001);

        // logged out, withdrawing asks for the login first
        MySp.setToken(withdraw, "");
        // With an empty token the click opens LoginActivity instead of withdrawing.
        assertTrue(click(withdraw, R.id.withdraw_tv) instanceof LoginActivity);
    }
}
