// Stand-in for the shop server, which can't be had: the Mine endpoints. Profile edits and the avatar
// upload, the pay password, feedback, invited friends, member tasks, messages (the catalogue's, with
// what each user has seen) and the invite code the Friend tab shows. The shop's back office, as far
// as the app's jobs wait for it: release() puts out a newer app version, seed() credits an account's
// balance and gives it orders, givePoints(), giveVouchers() and makeMember() (each change of points or
// vouchers with its record line). lastFeedback() is for tests: the feedback last received.
package com.selrolin.morbreeze.server;

import com.google.gson.JsonObject;
import com.selrolin.morbreeze.server.ShopServer.Req;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static com.selrolin.morbreeze.server.Shop.obj;
import static com.selrolin.morbreeze.server.ShopServer.fail;

public final class MineApi {

    /** A message of the catalogue: type 1 system, 2 reward; contentType 1 text, 2 product (pid), 3 link (url). */
    static final class Message {
        int id;
        int type = 1;
        int contentType = 1;
        int pid;
        String title;
        String subtitle;
        String content = "";
        String url;
        int daysAgo;
    }

    /** What only these endpoints keep, per server: feedback received, the messages each user has seen. */
    private static final class State {
        final List<String[]> feedback = new ArrayList<>();           // {mobile, content, image name}
        final Map<String, Set<Integer>> seen = new HashMap<>();      // mobile -> message ids
    }

    private static final Map<ShopServer, State> STATES = new WeakHashMap<>();

    private MineApi() {
    }

    private static State state(ShopServer s) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(s, k -> new State());
        }
    }

    static void register(ShopServer s) {
        Shop shop = s.shop;
        State st = state(s);

        // ---- the profile ----
        s.on("POST", "upload/avatar", r -> {          // {data: base64} -> AvatarsDto.data; the user's new avatar
            Shop.User u = r.user();
            byte[] bytes = image(r.str("data"));
            String name = "avatar_" + shop.nextId() + ".jpg";
            s.uploads.put(name, bytes);
            u.avatar = shop.img(name);
            return obj("name", name, "src", u.avatar);
        });
        // any of {nickname, signature, sex, birthday, province, city}; the fields sent are changed
        s.on("PUT", "person/modifyUserInfo", r -> {
            Shop.User u = r.user();
            if (r.str("nickname") != null) {
                u.nickname = nonBlank(r.str("nickname"), "昵称不能为空");
            }
            if (r.str("signature") != null) {
                u.signature = nonBlank(r.str("signature"), "个性签名不能为空");
            }
            if (r.str("sex") != null) {
                int sex = r.integer("sex", 0);
                if (sex < 0 || sex > 2) {
                    throw fail("性别不正确");
                }
                u.sex = sex;
            }
            if (r.str("birthday") != null) {
                String birthday = r.str("birthday");
                if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}") || birthday.compareTo(day(System.currentTimeMillis())) > 0) {
                    throw fail("生日不正确");
                }
                u.birthday = birthday;
            }
            if (r.str("city") != null) {
                u.province = r.str("province");
                u.city = r.str("city");
            }
            return null;
        });

        // ---- the pay password: {payPassword: MD5}, after checkMobileCode took a modifyPayPassword code ----
        s.on("PUT", "person/modifyPayPassword", r -> {
            Shop.User u = r.user();
            String payPassword = r.need("payPassword");
            if (!shop.takeVerified(u.mobile, "modifyPayPassword")) {
                throw fail("请先验证手机号");
            }
            u.payPassword = payPassword;
            return null;
        });

        // ---- feedback: {content, imagesStr: the name upload/image gave, or ""} ----
        s.on("POST", "feedback/submit", r -> {
            Shop.User u = r.user();
            String content = nonBlank(r.str("content"), "请输入反馈内容");
            String image = r.str("imagesStr") == null ? "" : r.str("imagesStr");
            if (!image.isEmpty() && !s.uploads.containsKey(image)) {
                throw fail("图片不存在");
            }
            st.feedback.add(new String[]{u.mobile, content, image});
            return null;
        });

        // ---- friends: the users who came with this user's invite code -> MyFriendsDto.data ----
        s.on("GET", "person/friends", r -> {
            Shop.User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (Shop.User f : friends(shop, u)) {
                rows.add(0, obj("avatar", f.avatar, "mobile", f.mobile.substring(0, 3) + "****" + f.mobile.substring(7),
                        "level", f.type, "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(f.created))));
            }
            return obj("inviteNum", rows.size(), "pageDTO", r.page(rows));
        });
        // the invite code the Friend tab shows and shares (ShareFriendDto.data): the user's mobile,
        // which security/authorization/login takes as invitCode
        s.on("GET", "person/shareFriend", r -> r.user().mobile);

        // ---- messages: ?type&pageNo&pageSize, newest first; a page listed counts as seen ----
        s.on("GET", "message/list", r -> {
            int type = r.integer("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (Message m : shop.data.messages) {
                if (m.type == type) {
                    rows.add(obj("id", m.id, "type", m.type, "contentType", m.contentType, "pid", m.pid,
                            "title", m.title, "subtitle", m.subtitle, "url", m.url,
                            "issueTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(issued(shop, m)))));
                }
            }
            rows.sort((a, b) -> b.get("issueTime").getAsString().compareTo(a.get("issueTime").getAsString()));
            JsonObject page = r.page(rows);
            Shop.User u = r.userOrNull();
            if (u != null) {
                page.getAsJsonArray("result").forEach(e ->
                        seen(st, u).add(e.getAsJsonObject().get("id").getAsInt()));
            }
            return page;
        });
        s.on("GET", "message/info", r -> {            // ?id -> MessageInfoDto.data
            int id = r.needInt("id");
            for (Message m : shop.data.messages) {
                if (m.id == id) {
                    return obj("content", m.content);
                }
            }
            throw fail("消息不存在");
        });
    }

    /** The users whose invite code was this user's, oldest first. */
    static List<Shop.User> friends(Shop shop, Shop.User u) {
        List<Shop.User> found = new ArrayList<>();
        for (Shop.User f : shop.users.values()) {
            if (u.mobile.equals(f.inviter)) {
                found.add(f);
            }
        }
        return found;
    }

    /** Tasks: a star for each friend invited, a diamond for each order received and done. */
    static int stars(Shop shop, Shop.User u) {
        return friends(shop, u).size();
    }

    static int diamonds(Shop.User u) {
        int n = 0;
        for (Shop.Order o : u.orders) {
            n += !o.cancelled && o.status == 5 ? 1 : 0;
        }
        return n;
    }

    /** The system messages (type 1) the user has not had listed yet: the message badge. */
    static int unseen(ShopServer s, Shop.User u) {
        int n = 0;
        for (Message m : s.shop.data.messages) {
            n += m.type == 1 && !seen(state(s), u).contains(m.id) ? 1 : 0;
        }
        return n;
    }

    private static Set<Integer> seen(State st, Shop.User u) {
        return st.seen.computeIfAbsent(u.mobile, k -> new HashSet<>());
    }

    private static long issued(Shop shop, Message m) {
        return shop.startedAt - m.daysAgo * 24L * 3600 * 1000;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String nonBlank(String v, String msg) {
        if (v == null || v.trim().isEmpty()) {
            throw fail(msg);
        }
        return v.trim();
    }

    /** The uploaded image: base64 (the app's Base64.DEFAULT wraps lines). */
    private static byte[] image(String data) {
        if (data == null || data.trim().isEmpty()) {
            throw fail("图片不能为空");
        }
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw fail("图片格式不正确");
        }
    }

    // ---- the back office, and for tests ----

    /** Puts out a newer Android version (type 1) whose apk is served at images/morbreeze-NAME.apk. */
    public static void release(ShopServer s, int versionNum, String versionName, String introduce) {
        synchronized (s.shop) {
            Shop.Version v = new Shop.Version();
            v.type = 1;
            v.versionNum = versionNum;
            v.versionName = versionName;
            v.introduce = introduce;
            v.downloadUrl = "images/morbreeze-" + versionName + ".apk";
            s.uploads.put("morbreeze-" + versionName + ".apk", ("apk " + versionName).getBytes(StandardCharsets.UTF_8));
            s.shop.data.versions.add(v);
        }
    }

    /** Credits the account's balance with this amount (its line recorded) and gives it orders in these states (1 unpaid .. 5 done). */
    public static void seed(ShopServer s, String mobile, double amount, int... orderStatuses) {
        synchronized (s.shop) {
            Shop.User u = s.shop.users.get(mobile);
            if (amount > 0) {
                u.balance(amount, "后台充值", null);
            }
            for (int status : orderStatuses) {
                Shop.Order o = new Shop.Order();
                o.id = s.shop.nextId();
                o.status = status;
                u.orders.add(o);
            }
        }
    }

    /** Gives the account these points, with their line in its points record. */
    public static void givePoints(ShopServer s, String mobile, int points) {
        synchronized (s.shop) {
            s.shop.users.get(mobile).point(points, "后台赠送积分", null);
        }
    }

    /** Gives the account these vouchers (金券), with their line in its voucher record. */
    public static void giveVouchers(ShopServer s, String mobile, int vouchers) {
        synchronized (s.shop) {
            s.shop.users.get(mobile).voucher(vouchers, "后台赠送金券", null);
        }
    }

    /** Makes the account a member (type 2), as upgrading would. */
    public static void makeMember(ShopServer s, String mobile) {
        synchronized (s.shop) {
            s.shop.users.get(mobile).type = 2;
        }
    }

    /** The feedback last received: {mobile, content, the picture's URL or ""}; null when none. */
    public static String[] lastFeedback(ShopServer s) {
        synchronized (s.shop) {
            List<String[]> all = state(s).feedback;
            if (all.isEmpty()) {
                return null;
            }
            String[] f = all.get(all.size() - 1);
            return new String[]{f[0], f[1], f[2].isEmpty() ? "" : s.shop.img(f[2])};
        }
    }
}
