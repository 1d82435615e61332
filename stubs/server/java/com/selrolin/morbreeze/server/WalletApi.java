// Stand-in for the shop server, which can't be had: the Wallet endpoints. Bank cards (bound with an
// SMS code from msm/bankcard), withdrawals (each lowers the balance, adds an account line and stays
// frozen while it waits to be processed), and the records of the balance, withdrawals, the frozen
// amount, points and vouchers, all computed from the users' state.
package com.selrolin.morbreeze.server;

import com.selrolin.morbreeze.server.ShopServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import static com.selrolin.morbreeze.server.Shop.money;
import static com.selrolin.morbreeze.server.Shop.obj;
import static com.selrolin.morbreeze.server.ShopServer.fail;

final class WalletApi {

    static final class Card {
        int id;
        Shop.User user;
        String bankCard;
        String bankname;
        String realName;
    }

    /** status: 0 waiting, 1 approved, 2 paid out, 3 rejected (the app's labels). */
    static final class Withdrawal {
        int id;
        Shop.User user;
        Card card;
        double amount;
        int status;
        long time = System.currentTimeMillis();
    }

    static void register(ShopServer s) {
        Shop shop = s.shop;
        List<Card> cards = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();   // newest first

        s.on("GET", "person/balance", r -> {        // WalletDto.data
            Shop.User u = r.user();
            List<Card> own = own(cards, u, c -> c.user);
            return obj("balance", u.amount, "withdrawal",
                    obj("realname", own.isEmpty() ? null : own.get(own.size() - 1).realName));
        });

        // ---- bank cards ----
        s.on("GET", "bankcard/list", r -> {         // BankListDto.data
            List<Object> list = new ArrayList<>();
            for (Card c : own(cards, r.user(), c -> c.user)) {
                list.add(obj("id", c.id, "bankCard", c.bankCard, "realName", c.realName,
                        "bankCode", obj("bankname", c.bankname)));
            }
            return list;
        });
        s.on("POST", "bankcard/bindings", r -> {    // {bankCard, bankname, mobile, realName, mobileCode}
            Shop.User u = r.user();
            String realName = r.need("realName");
            String bankCard = r.need("bankCard");
            String bankname = r.need("bankname");
            String mobile = AccountApi.mobile(r);
            if (!bankCard.matches("\\d{16,19}")) {
                throw fail("银行卡号格式不正确");
            }
            for (Card c : own(cards, u, c -> c.user)) {
                if (c.bankCard.equals(bankCard)) {
                    throw fail("该银行卡已绑定");
                }
            }
            if (!shop.checkCode(mobile, "bankcard", r.need("mobileCode"), true)) {
                throw fail("验证码错误或已过期");
            }
            Card c = new Card();
            c.id = shop.nextId();
            c.user = u;
            c.bankCard = bankCard;
            c.bankname = bankname;
            c.realName = realName;
            cards.add(c);
            return null;
        });

        // ---- withdrawals ----
        s.on("POST", "person/applyWithdrawal", r -> {   // {amount, id: card id}
            Shop.User u = r.user();
            int cardId = r.needInt("id");
            Card card = own(cards, u, c -> c.user).stream().filter(c -> c.id == cardId).findFirst()
                    .orElseThrow(() -> fail("请选择银行卡"));
            double amount = money(Double.parseDouble(r.need("amount")));
            if (!(amount > 0)) {
                throw fail("提现金额必须大于0");
            }
            if (amount > u.amount) {
                throw fail("余额不足");
            }
            Withdrawal w = new Withdrawal();
            w.id = shop.nextId();
            w.user = u;
            w.card = card;
            w.amount = amount;
            withdrawals.add(0, w);
            u.balance(-amount, "提现", null);
            u.frozenAmount = money(u.frozenAmount + amount);
            return null;
        });
        s.on("GET", "person/withdrawalList", r -> {     // RecordDto.data
            List<Object> rows = new ArrayList<>();
            for (Withdrawal w : own(withdrawals, r.user(), w -> w.user)) {
                rows.add(obj("id", w.id, "amount", w.amount, "status", w.status, "createTime", time(w.time)));
            }
            return r.page(rows);
        });
        s.on("GET", "person/withdrawalInfo", r -> {     // ?id -> WithdrawDto.data
            int id = r.needInt("id");
            Withdrawal w = own(withdrawals, r.user(), x -> x.user).stream().filter(x -> x.id == id)
                    .findFirst().orElseThrow(() -> fail("提现记录不存在"));
            return obj("bankname", w.card.bankname, "bankcard", w.card.bankCard, "realname", w.card.realName,
                    "amount", w.amount, "status", w.status, "createTime", time(w.time));
        });
        s.on("GET", "person/frozenAmount", r -> {       // EntryDto.data: the withdrawals not yet paid out
            Shop.User u = r.user();
            List<Object> rows = new ArrayList<>();
            for (Withdrawal w : own(withdrawals, u, w -> w.user)) {
                if (w.status < 2) {
                    rows.add(obj("title", "提现冻结", "mobile", u.mobile, "frozenAmount", w.amount,
                            "createTime", time(w.time)));
                }
            }
            return obj("frozenAmout", u.frozenAmount, "details", r.page(rows));
        });

        // ---- records: DetailsDto, IntegralDto, VocherListDto ----
        s.on("GET", "person/accountDetail", r -> lines(r, r.user().balanceLines, "account"));
        s.on("GET", "person/pointDetail", r -> lines(r, r.user().pointLines, "point"));
        s.on("GET", "person/voucherDetail", r -> lines(r, r.user().voucherLines, "voucher"));
    }

    /** The items of one user. */
    private static <T> List<T> own(List<T> all, Shop.User u, Function<T, Shop.User> owner) {
        return all.stream().filter(x -> owner.apply(x) == u).collect(Collectors.toList());
    }

    /** A page of record lines, the value under the name the bean reads (points and vouchers are whole). */
    private static Object lines(Req r, List<Shop.Line> lines, String valueName) {
        List<Object> rows = new ArrayList<>();
        for (Shop.Line l : lines) {
            rows.add(obj("title", l.title, "orderNo", l.orderNo, "type", l.type, "createTime", time(l.time),
                    valueName, valueName.equals("account") ? l.value : (Object) (int) l.value));
        }
        return r.page(rows);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private WalletApi() {
    }
}
