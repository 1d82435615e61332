// Stand-in for the shop server, which can't be had: accounts. SMS codes (msm/*, mobile/code),
// register, login (password or WeChat), an invite code entered once logged in, logout, password
// reset and change, WeChat binding, the user's profile and the order badge counts. Passwords arrive
// as MD5 hex and are stored as such.
package com.selrolin.morbreeze.server;

import com.selrolin.morbreeze.server.ShopServer.Fail;
import com.selrolin.morbreeze.server.ShopServer.Req;

import static com.selrolin.morbreeze.server.Shop.obj;
import static com.selrolin.morbreeze.server.ShopServer.fail;

final class AccountApi {

    /** The app's "invite code needed" answer at WeChat login. */
    static final int NEED_INVITE_CODE = -5;

    private AccountApi() {
    }

    static void register(ShopServer s) {
        Shop shop = s.shop;

        // ---- SMS codes: one fresh code per request ----
        s.on("GET", "msm/register", r -> {
            String m = mobile(r);
            if (shop.users.containsKey(m)) {
                throw fail("该手机号已注册");
            }
            shop.sendCode(m, "register");
            return null;
        });
        s.on("GET", "mobile/code", r -> {   // forgotten password
            String m = mobile(r);
            if (!shop.users.containsKey(m)) {
                throw fail("该手机号未注册");
            }
            shop.sendCode(m, "reset");
            return null;
        });
        s.on("GET", "msm/modifyPassword", r -> ownCode(r, "modifyPassword"));
        s.on("GET", "msm/modifyPayPassword", r -> ownCode(r, "modifyPayPassword"));
        s.on("GET", "msm/bankcard", r -> {  // the card's phone may be any number
            r.user();
            shop.sendCode(mobile(r), "bankcard");
            return null;
        });
        s.on("GET", "msm/bindWechat", r -> {
            shop.sendCode(mobile(r), "bindWechat");
            return null;
        });

        // {mobile, mobileCode} -> marks the mobile as checked for the next step (reset, pay password);
        // without mobile, the logged-in user's (the pay password screen sends only the code)
        s.on("POST", "person/checkMobileCode", r -> {
            String m = r.str("mobile") == null ? r.user().mobile : mobile(r);
            Shop.Code c = shop.codes.get(m);
            if (c == null || !shop.checkCode(m, null, r.need("mobileCode"), true)) {
                throw fail("验证码错误或已过期");
            }
            shop.verified.put(m, new Shop.Code(c.code, c.purpose, System.currentTimeMillis() + Shop.CODE_MILLIS));
            return null;
        });

        // ---- register, login, logout ----
        s.on("POST", "security/register", r -> {   // {mobile, mobileCode, password}
            String m = mobile(r);
            String password = r.need("password");
            if (shop.users.containsKey(m)) {
                throw fail("该手机号已注册");
            }
            if (!shop.checkCode(m, "register", r.need("mobileCode"), true)) {
                throw fail("验证码错误或已过期");
            }
            shop.addUser(m, password);
            return null;
        });
        s.on("POST", "security/login", r -> {      // {username, password}
            Shop.User u = shop.users.get(r.need("username"));
            if (u == null || u.password == null || !u.password.equalsIgnoreCase(r.need("password"))) {
                throw fail("账号或密码错误");
            }
            return shop.login(u);
        });
        // {wechat} alone logs in a bound account; with {mobile, mobileCode} it binds the account of
        // that mobile, or makes one when an invite code (an existing user's mobile) comes too.
        // Without wechat, the logged-in user enters an invite code (the profile's row): see invited.
        s.on("POST", "security/authorization/login", r -> {
            String wechat = r.str("wechat");
            if (wechat == null || wechat.isEmpty()) {
                return invited(r);
            }
            String m = r.str("mobile");
            if (m == null || m.isEmpty()) {
                Shop.User u = shop.userByWechat(wechat);
                if (u == null) {
                    throw fail("该微信未绑定手机号");
                }
                return shop.login(u);
            }
            String code = r.need("mobileCode");
            String invite = r.str("invitCode");
            Shop.User u = shop.users.get(m);
            if (!shop.checkCode(m, "bindWechat", code, false)) {
                throw fail("验证码错误或已过期");
            }
            if (u == null && (invite == null || invite.isEmpty())) {
                throw new Fail(NEED_INVITE_CODE, "请输入邀请码");
            }
            if (u == null && !shop.users.containsKey(invite)) {
                throw fail("邀请码无效");
            }
            Shop.User other = shop.userByWechat(wechat);
            if (other != null && other != u) {
                throw fail("该微信已绑定其他账号");
            }
            shop.checkCode(m, "bindWechat", code, true);
            if (u == null) {
                u = shop.addUser(m, null);
                u.inviter = invite;
            }
            u.wechat = wechat;
            return shop.login(u);
        });
        s.on("POST", "security/logout", r -> {     // always succeeds; ends this token's session
            if (r.token != null) {
                shop.sessions.remove(r.token);
            }
            return null;
        });

        // ---- passwords ----
        s.on("PUT", "security/forget/edit/password", r -> {   // {username, newPassword}, after checkMobileCode
            String m = r.need("username");
            Shop.User u = shop.users.get(m);
            if (u == null) {
                throw fail("该手机号未注册");
            }
            String password = r.need("newPassword");
            if (!shop.takeVerified(m, "reset")) {
                throw fail("请先验证手机号");
            }
            u.password = password;
            shop.endSessions(u);
            return null;
        });
        s.on("PUT", "person/modifyPassword", r -> {  // {mobile, mobileCode, newPassword}
            Shop.User u = r.user();
            String m = mobile(r);
            String password = r.need("newPassword");
            if (!m.equals(u.mobile)) {
                throw fail("请使用本账号的手机号");
            }
            if (!shop.checkCode(m, "modifyPassword", r.need("mobileCode"), true)) {
                throw fail("验证码错误或已过期");
            }
            u.password = password;
            return null;
        });

        // ---- WeChat binding ----
        s.on("PUT", "security/bindWechat", r -> {    // {wechat}
            Shop.User u = r.user();
            String wechat = r.need("wechat");
            Shop.User other = shop.userByWechat(wechat);
            if (other != null && other != u) {
                throw fail("该微信已绑定其他账号");
            }
            u.wechat = wechat;
            return null;
        });
        s.on("PUT", "security/cancelBindWechat", r -> {
            r.user().wechat = null;
            return null;
        });

        // ---- the user ----
        s.on("GET", "person/userInfo", r -> {
            Shop.User u = r.user();
            // no avatar: "" (MineFragment compares the last one it showed with it)
            return obj("mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar == null ? "" : u.avatar, "type", u.type,
                    "sex", u.sex, "birthday", u.birthday, "province", u.province, "city", u.city,
                    "signature", u.signature, "amount", u.amount, "frozenAmount", u.frozenAmount,
                    "point", u.point, "voucher", u.voucher, "missionStartCount", MineApi.stars(shop, u),
                    "missionMasonryCount", MineApi.diamonds(u), "businessReview", u.businessReview,
                    "isSetPayPassword", u.payPassword != null ? 1 : 0, "invitCode", u.inviter);
        });
        s.on("GET", "order/statusCount", r -> {     // OrderCountDto.data
            Shop.User u = r.user();
            int[] n = new int[6];
            int afterSale = 0;
            for (Shop.Order o : u.orders) {
                if (!o.cancelled && o.status >= 1 && o.status <= 5) {
                    n[o.status]++;
                }
                afterSale += o.afterSale ? 1 : 0;
            }
            return obj("unPayNum", n[1], "unSendNum", n[2], "unTakeNum", n[3], "unAssessNum", n[4],
                    "afterSaleNum", afterSale, "messageNum", MineApi.unseen(s, u));
        });
    }

    /** The "mobile" field: 11 digits starting with 1. */
    static String mobile(Req r) {
        String m = r.need("mobile");
        if (!m.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        return m;
    }

    /** {invitCode} from the logged-in user: another user's mobile, kept once as the inviter; answers a login. */
    private static Object invited(Req r) {
        Shop.User u = r.user();
        String invite = r.need("invitCode");
        if (u.inviter != null) {
            throw fail("已填写过邀请码");
        }
        if (invite.equals(u.mobile)) {
            throw fail("不能填写自己的邀请码");
        }
        if (!r.server.shop.users.containsKey(invite)) {
            throw fail("邀请码无效");
        }
        u.inviter = invite;
        return r.server.shop.login(u);
    }

    /** A code to the logged-in user's own mobile. */
    private static Object ownCode(Req r, String purpose) {
        Shop.User u = r.user();
        String m = mobile(r);
        if (!m.equals(u.mobile)) {
            throw fail("请使用本账号的手机号");
        }
        r.server.shop.sendCode(m, purpose);
        return null;
    }
}
