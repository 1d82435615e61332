// Stand-in for the shop server, which can't be had: the Community endpoints. Topics and the posts
// there at the start come from community-data.json; the feed by topic, post detail, comments and
// replies, likes of posts and comments, reports, picture upload, publishing (a new post waits in
// review until review() passes or fails it), my posts by review state and their removal.
package com.selrolin.morbreeze.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrolin.morbreeze.server.ShopServer.Req;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static com.selrolin.morbreeze.server.Shop.obj;
import static com.selrolin.morbreeze.server.ShopServer.fail;

public final class CommunityApi {

    /** Review states (the app's audit): 1 under review, 2 passed, 3 failed. */
    static final int UNDER_REVIEW = 1;
    static final int PASSED = 2;
    static final int FAILED = 3;

    static final class Data {
        List<Special> specials = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
    }

    static final class Special {
        int id;
        String name;
    }

    static final class Post {
        int id;
        int specialId;
        String username;        // seeds; a user's post names its owner
        String avatar;
        String content;
        List<String> images = new ArrayList<>();
        int likes;              // seed likes, besides the users' in likers
        int views;
        int minutesAgo;
        List<Comment> comments = new ArrayList<>();
        Shop.User owner;
        int audit = PASSED;
        long time;
        final Set<Shop.User> likers = new HashSet<>();
    }

    /** A comment on a post, or (in its comment's replies) a reply to one. */
    static final class Comment {
        int id;
        String username;
        String avatar;
        String content;
        int minutesAgo;
        List<Comment> replies = new ArrayList<>();
        long time;
        final Set<Shop.User> likers = new HashSet<>();
    }

    private static final Map<ShopServer, CommunityApi> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    private final Shop shop;
    private final List<Special> specials;
    private final List<Post> posts;
    private final List<String[]> reports = new ArrayList<>();  // {post id, reason, mobile}

    private CommunityApi(ShopServer s) {
        shop = s.shop;
        Data data;
        try (InputStream in = CommunityApi.class.getResourceAsStream("/community-data.json")) {
            data = ShopServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        specials = data.specials;
        posts = data.posts;
        for (Post p : posts) {
            p.id = shop.nextId();
            p.time = shop.startedAt - p.minutesAgo * 60_000L;
            for (Comment c : p.comments) {
                seed(c);
                c.replies.forEach(CommunityApi.this::seed);
            }
        }
    }

    private void seed(Comment c) {
        c.id = shop.nextId();
        c.time = shop.startedAt - c.minutesAgo * 60_000L;
    }

    /** The stand-in's review: passes or fails a post that waits in review. */
    public static void review(ShopServer server, int postId, boolean pass) {
        CommunityApi c = ALL.get(server);
        synchronized (server.shop) {
            Post p = c.post(postId);
            if (p == null || p.audit != UNDER_REVIEW) {
                throw new IllegalStateException("no post " + postId + " under review");
            }
            p.audit = pass ? PASSED : FAILED;
        }
    }

    /** The reasons given in the reports on a post, in order. */
    public static List<String> reports(ShopServer server, int postId) {
        CommunityApi c = ALL.get(server);
        synchronized (server.shop) {
            List<String> reasons = new ArrayList<>();
            for (String[] report : c.reports) {
                if (report[0].equals(String.valueOf(postId))) {
                    reasons.add(report[1]);
                }
            }
            return reasons;
        }
    }

    static void register(ShopServer s) {
        CommunityApi c = new CommunityApi(s);
        ALL.put(s, c);
        Shop shop = s.shop;

        s.on("GET", "community/special", r -> c.specials);     // DissertationDto.data
        s.on("GET", "community/communitylist", r -> {         // ?id = topic -> CommunityListDto.data
            int specialId = r.needInt("id");
            Shop.User viewer = r.userOrNull();
            List<JsonObject> rows = new ArrayList<>();
            for (Post p : c.newestFirst()) {
                if (p.specialId == specialId && p.audit == PASSED) {
                    JsonObject row = c.postJson(p, viewer);
                    row.addProperty("username", c.username(p));
                    row.addProperty("viewCount", p.views);
                    rows.add(row);
                }
            }
            return r.page(rows);
        });
        s.on("PUT", "community/like", r -> {
            Post p = c.visiblePost(r.needInt("id"), r.user());
            if (!p.likers.add(r.user())) {
                throw fail("已经点过赞了");
            }
            return null;
        });
        s.on("PUT", "community/cancellike", r -> {
            Post p = c.visiblePost(r.needInt("id"), r.user());
            if (!p.likers.remove(r.user())) {
                throw fail("还没有点赞");
            }
            return null;
        });
        s.on("GET", "community/view", r -> {                  // ?id -> PostDetailDto.data
            Post p = c.visiblePost(r.needInt("id"), r.userOrNull());
            p.views++;
            String specialName = "";
            for (Special special : c.specials) {
                if (special.id == p.specialId) {
                    specialName = special.name;
                }
            }
            return obj("username", c.username(p), "avatar", c.avatar(p), "specialName", specialName,
                    "time", time(p.time), "content", p.content, "communityImages", c.images(p));
        });
        s.on("GET", "community/commentlist", r -> {           // ?id = post -> NounDto.data
            Post p = c.visiblePost(r.needInt("id"), r.userOrNull());
            Shop.User viewer = r.userOrNull();
            List<Comment> comments = new ArrayList<>(p.comments);
            comments.sort(Comparator.comparingLong((Comment x) -> x.time).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (Comment m : comments) {
                List<JsonObject> replies = new ArrayList<>();
                for (Comment reply : m.replies) {
                    replies.add(obj("username", reply.username, "avatar", shop.img(reply.avatar),
                            "replyname", m.username, "content", reply.content, "time", time(reply.time)));
                }
                rows.add(obj("id", m.id, "username", m.username, "avatar", shop.img(m.avatar),
                        "content", m.content, "time", time(m.time),
                        "likestatus", viewer != null && m.likers.contains(viewer) ? 1 : 0, "replyDTOS", replies));
            }
            return r.page(rows);
        });
        // {content, community: {id}, parent: {id: 0 for a comment on the post, else the comment answered}}
        s.on("POST", "community/comment", r -> {
            Shop.User u = r.user();
            String content = r.str("content") == null ? "" : r.str("content").trim();
            if (content.isEmpty()) {
                throw fail("请输入评论内容");
            }
            Post p = c.visiblePost(nestedId(r, "community"), u);
            Comment m = new Comment();
            m.id = shop.nextId();
            m.username = u.nickname != null ? u.nickname : u.mobile;
            m.avatar = u.avatar;
            m.content = content;
            m.time = System.currentTimeMillis();
            int parentId = nestedId(r, "parent");
            if (parentId == 0) {
                p.comments.add(m);
                return null;
            }
            for (Comment parent : p.comments) {
                if (parent.id == parentId) {
                    parent.replies.add(m);
                    return null;
                }
            }
            throw fail("评论不存在");
        });
        s.on("PUT", "community/commentlike", r -> {
            if (!c.comment(r.needInt("id")).likers.add(r.user())) {
                throw fail("已经点过赞了");
            }
            return null;
        });
        s.on("PUT", "community/commentdislike", r -> {      // the app's "cancel like" of a comment
            if (!c.comment(r.needInt("id")).likers.remove(r.user())) {
                throw fail("还没有点赞");
            }
            return null;
        });
        s.on("POST", "community/report", r -> {              // {reason, community: {id}}
            Shop.User u = r.user();
            String reason = r.need("reason");
            Post p = c.visiblePost(nestedId(r, "community"), u);
            c.reports.add(new String[]{String.valueOf(p.id), reason, u.mobile});
            return null;
        });

        // {data: base64} -> AvatarsDto.data {name, src}; kept in ShopServer.uploads, served under /images/
        s.on("POST", "upload/community", r -> {
            r.user();
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(r.need("data"));
            } catch (IllegalArgumentException e) {
                throw fail("图片数据有误");
            }
            boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            String name = "community_" + shop.nextId() + (png ? ".png" : ".jpg");
            s.uploads.put(name, bytes);
            return obj("name", name, "src", shop.img(name));
        });
        // {id: topic, content, imagesStr: uploaded names joined by ","}; the post waits in review
        s.on("POST", "community/apply", r -> {
            Shop.User u = r.user();
            int specialId = r.needInt("id");
            if (c.specials.stream().noneMatch(x -> x.id == specialId)) {
                throw fail("话题不存在");
            }
            Post p = new Post();
            p.specialId = specialId;
            p.content = r.need("content");
            String imagesStr = r.str("imagesStr");
            for (String name : imagesStr == null ? new String[0] : imagesStr.split(",")) {
                if (!name.trim().isEmpty()) {
                    if (!s.uploads.containsKey(name.trim())) {
                        throw fail("图片不存在");
                    }
                    p.images.add(name.trim());
                }
            }
            p.id = shop.nextId();
            p.owner = u;
            p.audit = UNDER_REVIEW;
            p.time = System.currentTimeMillis();
            c.posts.add(p);
            return null;
        });

        // ---- person/ ----
        s.on("GET", "person/communitylist", r -> {        // ?audit -> PostDto.data
            Shop.User u = r.user();
            int audit = r.needInt("audit");
            List<JsonObject> rows = new ArrayList<>();
            for (Post p : c.newestFirst()) {
                if (p.owner == u && p.audit == audit) {
                    rows.add(c.postJson(p, u));
                }
            }
            return r.page(rows);
        });
        s.on("DELETE", "person/removecommunity", r -> {   // [{id}, ...]
            Shop.User u = r.user();
            List<Post> removed = new ArrayList<>();
            for (JsonElement e : r.array()) {
                Post p = c.post(e.getAsJsonObject().get("id").getAsInt());
                if (p == null || p.owner != u) {
                    throw fail("帖子不存在");
                }
                removed.add(p);
            }
            c.posts.removeAll(removed);
            return null;
        });
    }

    // ---- look-ups and shapes ----

    private Post post(int id) {
        for (Post p : posts) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** A post that passed review, or the viewer's own post in any state. */
    private Post visiblePost(int id, Shop.User viewer) {
        Post p = post(id);
        if (p == null || (p.audit != PASSED && (viewer == null || p.owner != viewer))) {
            throw fail("帖子不存在");
        }
        return p;
    }

    private Comment comment(int id) {
        for (Post p : posts) {
            for (Comment m : p.comments) {
                if (m.id == id) {
                    return m;
                }
                for (Comment reply : m.replies) {
                    if (reply.id == id) {
                        return reply;
                    }
                }
            }
        }
        throw fail("评论不存在");
    }

    private List<Post> newestFirst() {
        List<Post> sorted = new ArrayList<>(posts);
        sorted.sort(Comparator.comparingLong((Post p) -> p.time).reversed());
        return sorted;
    }

    private String username(Post p) {
        if (p.owner == null) {
            return p.username;
        }
        return p.owner.nickname != null ? p.owner.nickname : p.owner.mobile;
    }

    private String avatar(Post p) {
        return shop.img(p.owner == null ? p.avatar : p.owner.avatar);
    }

    private List<JsonObject> images(Post p) {
        List<JsonObject> images = new ArrayList<>();
        p.images.forEach(i -> images.add(obj("image", shop.img(i))));
        return images;
    }

    /** The fields CommunityListDto's and PostDto's rows share. */
    private JsonObject postJson(Post p, Shop.User viewer) {
        int comments = 0;
        for (Comment m : p.comments) {
            comments += 1 + m.replies.size();
        }
        return obj("id", p.id, "avatar", avatar(p), "content", p.content, "time", time(p.time),
                "likeCount", p.likes + p.likers.size(), "communtCount", comments,
                "likeStatus", viewer != null && p.likers.contains(viewer) ? 1 : 0,
                "communityImages", images(p));
    }

    /** The id inside a nested object of the JSON body ({"community": {"id": 5}}), 0 when absent. */
    private static int nestedId(Req r, String name) {
        JsonElement v = r.json == null || !r.json.isJsonObject() ? null : r.json.getAsJsonObject().get(name);
        if (v == null || !v.isJsonObject() || !v.getAsJsonObject().has("id")) {
            return 0;
        }
        return v.getAsJsonObject().get("id").getAsInt();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
