/*
 * Part of the stand-in for the app's HTTP backend (stubserver.StubServer), for running and
 * testing the app here: all state in memory and the 50 endpoints of net/APIService, each answer
 * computed from that state and the request. Every answer is the envelope {attach, data, msg, oK, status}
 * sent with HTTP 200: status 200 on success, 400 and a message when the call is refused; paged lists
 * keep a data object {count, page, page_count, data} even then. Stored file names are turned into
 * absolute URLs by StubServer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Accounts, notes, comments, cards and the rest are kept only in this object's lists and maps, so
 * they are gone once it is dropped, whereas the app's backend keeps them.
 */
class Api {

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** The user record with the fields of the app's LoginUserCode/UserMsg (flag is added per viewer). */
    static class User {
        String addTime, address = "", area = "", baidu = "", birthday = "", cardImgpath = "", cardNickname = "",
                city = "", code = "", description = "", imgPath = "", nickname, pass = "", phone, province = "",
                qq = "", updTime, wechatOpenid = "", weibo = "";
        int addtime, assign = 1, assignInform = 1, commentInform = 1, commentNote = 1, inform = 1, isDelete,
                isLogin, sex = 1, userId;
    }

    static class Note {
        int noteId, userId, typeId, flag;
        String typeName, title, text, city, address, titlePath = "", videoPath = "";
        long time;
        final List<Img> imgs = new ArrayList<>();
        final List<Rel> rels = new ArrayList<>();
    }

    static class Img {
        final int imageId, flag;
        final String path;

        Img(int imageId, String path, int flag) {
            this.imageId = imageId;
            this.path = path;
            this.flag = flag;
        }
    }

    /** A tag placed on one image (or on the video at a second) of a note. */
    static class Rel {
        int relationId, tagId, imageId, orientation, time;
        String tag, coordinates;
        long at;
    }

    /** A like, a collect, an @-mention (userId = the one mentioned) or a blacklist entry. */
    static class Act {
        final int userId, noteId, noteUserId;
        final long time;
        String cause = "";

        Act(int userId, Note note, long time) {
            this.userId = userId;
            this.noteId = note.noteId;
            this.noteUserId = note.userId;
            this.time = time;
        }
    }

    /** grade 1: on the note (pid 0); grade 2: a reply in the thread of root comment pid. */
    static class Comment {
        int commentId, noteId, userId, grade, pid, repliedId, replyUserId, index;
        String comment;
        long time;
    }

    static class Follow {
        final int userId, attentionUserId;
        final long time;

        Follow(int userId, int attentionUserId, long time) {
            this.userId = userId;
            this.attentionUserId = attentionUserId;
            this.time = time;
        }
    }

    static class Card {
        int cardId, userId, accessAuthority, imgSeq;
        String title, titleImg;
        Set<Integer> friends = new LinkedHashSet<>();
        long time, upd;
    }

    static class Photo {
        int detailId, cardId, imgIndex;
        String imgPath, description = "";
        long time, upd;
    }

    static class Report {
        int reportId, userId, noteId;
        String cause, reason;
        final List<String> imgs = new ArrayList<>();
        long time;
    }

    static class Sms {
        String code;
        long sent;
        boolean used;
    }

    private static final Object NONE = new Object();
    private static final Set<String> PAGED = new HashSet<>(Arrays.asList("getmycommentinform.do",
            "getmyassigninform.do", "gethottag.do", "getmyattentioninform.do", "getmyattentionall.do",
            "getnotfrienduser.do", "getmyfansall.do", "getnotebyattention.do", "getmylikeinform.do",
            "getmycollectinform.do", "getmynotelist.do", "recommendnote.do", "getmynotecollectall.do",
            "getnotecomment.do", "getnotechildcomment.do", "getmylikerecord.do", "getcardall.do",
            "getfriendcardall.do"));
    private static final Set<String> LISTS = new HashSet<>(Arrays.asList(
            "getnotetypeall.do", "getprovince.do", "getcity.do", "getcarddetailall.do"));
    /** MyFollowBean's attach is a list of users, not a String. */
    private static final Set<String> USER_LISTS = new HashSet<>(Arrays.asList(
            "getmyattentioninform.do", "getmyattentionall.do", "getnotfrienduser.do", "getmyfansall.do"));

    private final StubServer server;
    private final Random random = new Random();
    private final List<String> types = new ArrayList<>();
    private final JsonArray provinces;
    final Map<String, Sms> sms = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    private final Map<String, Integer> tagIds = new HashMap<>();
    private final List<Act> likes = new ArrayList<>();
    private final List<Act> collects = new ArrayList<>();
    private final List<Act> assigns = new ArrayList<>();
    private final List<Act> blacklist = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Follow> follows = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();
    private final List<Photo> photos = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final Map<String, Integer> ids = new HashMap<>();

    // the request being answered
    private Map<String, String> p;
    private List<Request.Upload> files;
    private String base;
    private long now;
    private String msg;
    private Object attach;

    Api(StubServer server, JsonObject data) {
        this.server = server;
        for (JsonElement t : data.getAsJsonArray("noteTypes")) {
            types.add(t.getAsString());
        }
        provinces = data.getAsJsonArray("provinces");
    }

    /** The envelope answering endpoint name (e.g. "smscode.do"), or null when there is no such endpoint. */
    Map<String, Object> handle(String name, Request req, String base) {
        p = req.params;
        files = req.files;
        this.base = base;
        now = System.currentTimeMillis();
        msg = "成功";
        attach = USER_LISTS.contains(name) ? new ArrayList<>() : "";
        Object data;
        int status = 200;
        try {
            data = call(name);
            if (data == NONE) {
                return null;
            }
        } catch (Fail f) {
            status = 400;
            msg = f.getMessage();
            data = PAGED.contains(name) ? m("count", 0, "page", Math.max(1, i("page")), "page_count", 0, "data", new ArrayList<>())
                    : LISTS.contains(name) ? new ArrayList<>() : null;
        }
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("attach", attach);
        if (data != null) {
            env.put("data", data);
        }
        env.put("msg", msg);
        env.put("oK", status == 200);
        env.put("status", status);
        return env;
    }

    private Object call(String name) {
        switch (name) {
            case "smscode.do": return smscode();
            case "validatesmscode.do": checkCode(false); msg = "验证成功"; return null;
            case "loginusercode.do": return login();
            case "saveloginrecord.do": needUser(i("userId")); return null;
            case "canceluser.do": return canceluser();
            case "getuserinfo.do": return userJson(needUser(i("userId")), 0);
            case "getusernum.do": return usernum();
            case "userinfoupdate.do": return userinfoupdate();
            case "updateuserprivacy.do": return privacy();
            case "usercardinfoupdate.do": return usercardinfoupdate();
            case "saveattention.do": return saveattention();
            case "savecancelattention.do": return cancelattention();
            case "getmyattentionall.do": return attentions();
            case "getmyfansall.do": return fans(s("nickname").trim().toLowerCase());
            case "getmyattentioninform.do": return fans("");
            case "getnotfrienduser.do": return page(strangers(i("userId")));
            case "recommendnote.do": return recommend();
            case "getnotebyattention.do": return feed(i("userId"), n -> follows(i("userId"), n.userId));
            case "getmynotelist.do": return feed(i("userId"), n -> n.userId == i("userId"));
            case "getmynotecollectall.do": return marked(collects);
            case "getmylikerecord.do": return marked(likes);
            case "getnotedetail.do": return notedetail();
            case "savenotelike.do": return mark(likes, true, "已点赞", "点赞成功");
            case "deletenotelike.do": return mark(likes, false, "未点赞", "已取消点赞");
            case "savenotecollect.do": return mark(collects, true, "已收藏", "收藏成功");
            case "deletenotecollect.do": return mark(collects, false, "未收藏", "已取消收藏");
            case "deletenote.do": dropNote(needNote(i("noteId"))); msg = "删除成功"; return null;
            case "savenoteblacklist.do": return saveblacklist();
            case "savereport.do": return savereport();
            case "savenote.do": return savenote();
            case "getnotetypeall.do": return notetypes();
            case "gethottag.do": return hottags();
            case "savenotecomment.do": return savecomment();
            case "getnotecomment.do": return notecomments();
            case "getnotechildcomment.do": return childcomments();
            case "getmycommentinform.do": return commentinform();
            case "getmyassigninform.do": return assigninform();
            case "getmylikeinform.do": return markinform(likes);
            case "getmycollectinform.do": return markinform(collects);
            case "getprovince.do": return provinces();
            case "getcity.do": return cities();
            case "getcardall.do": return cardPage(filter(rev(cards), c -> c.userId == i("userId")));
            case "savecard.do": return savecard();
            case "updatecard.do": return updatecard();
            case "deleteCard.do": return deletecard();
            case "getcarddetailall.do": return cardphotos();
            case "savecarddetial.do": return savephotos();
            case "deletecarddetail.do": photos.remove(needPhoto(i("detailId"))); msg = "删除成功"; return null;
            case "updatecarddetail.do": return updatephoto();
            case "getfriendcardall.do": return cardPage(filter(rev(cards),
                    c -> c.userId == i("friendUserId") && visible(c, i("userId"))));
            default: return NONE;
        }
    }

    // ---------------------------------------------------------------- SMS and accounts

    private Object smscode() {
        String phone = s("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        Sms old = sms.get(phone);
        if (old != null && !old.used && now - old.sent < 60_000) {
            throw new Fail("验证码已发送，请稍后再试");
        }
        Sms c = new Sms();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.sent = now;
        sms.put(phone, c);
        // The code is only printed to standard output, not sent to the phone as the app's backend
        // does, so a tester reads it from this log line.
        System.out.println("[stubserver] SMS to " + phone + " (" + s("type") + "): code " + c.code);
        msg = "发送成功";
        return null;
    }

    private void checkCode(boolean consume) {
        Sms c = sms.get(s("phone").trim());
        if (c == null || c.used) {
            throw new Fail("请先获取验证码");
        }
        if (now - c.sent > 5 * 60_000) {
            throw new Fail("验证码已过期");
        }
        if (!c.code.equals(s("code").trim())) {
            throw new Fail("验证码错误");
        }
        c.used = consume;
    }

    /** Logs in with phone + SMS code; the first login registers the phone. */
    private Object login() {
        checkCode(true);
        String phone = s("phone").trim();
        User u = users.stream().filter(x -> x.isDelete == 0 && x.phone.equals(phone)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.userId = next("user");
            u.phone = phone;
            u.nickname = "用户" + phone.substring(7);
            u.addTime = u.updTime = time(now);
            u.addtime = (int) (now / 1000);
            users.add(u);
        }
        u.isLogin = 1;
        msg = "登录成功";
        return userJson(u, 0);
    }

    /** Marks the user deleted and drops everything of theirs; the phone registers anew on its next login. */
    private Object canceluser() {
        User u = needUser(i("userId"));
        int id = u.userId;
        u.isDelete = 1;
        u.isLogin = 0;
        for (Note n : filter(notes, n -> n.userId == id)) {
            dropNote(n);
        }
        for (List<Act> list : Arrays.asList(likes, collects, assigns, blacklist)) {
            list.removeIf(a -> a.userId == id);
        }
        Set<Integer> theirs = comments.stream().filter(c -> c.userId == id).map(c -> c.commentId).collect(Collectors.toSet());
        comments.removeIf(c -> theirs.contains(c.commentId) || theirs.contains(c.pid));
        follows.removeIf(f -> f.userId == id || f.attentionUserId == id);
        Set<Integer> cardIds = cards.stream().filter(c -> c.userId == id).map(c -> c.cardId).collect(Collectors.toSet());
        photos.removeIf(x -> cardIds.contains(x.cardId));
        cards.removeIf(c -> c.userId == id);
        msg = "注销成功";
        return null;
    }

    /** likeNum is what the profile shows under 获赞与收藏: the likes and the collects the user's notes got. */
    private Object usernum() {
        int id = needUser(i("userId")).userId;
        return m("attentionNum", count(follows, f -> f.userId == id), "cardNum", count(cards, c -> c.userId == id),
                "collectNum", count(collects, a -> a.noteUserId == id), "fansNum", count(follows, f -> f.attentionUserId == id),
                "likeNum", count(likes, a -> a.noteUserId == id) + count(collects, a -> a.noteUserId == id), "noteNum", count(notes, n -> n.userId == id),
                "numId", id, "userId", id);
    }

    /** Sets each field that came; the avatar is the part named file that has a filename. */
    private Object userinfoupdate() {
        User u = needUser(i("userId"));
        if (!s("nickname").trim().isEmpty()) {
            u.nickname = s("nickname").trim();
        }
        if (p.containsKey("birthday")) {
            u.birthday = s("birthday").trim().startsWith("00:00:00") ? "" : s("birthday").trim();
        }
        if (i("sex") > 0) {
            u.sex = i("sex");
        }
        u.province = p.containsKey("province") ? s("province").trim() : u.province;
        u.city = p.containsKey("city") ? s("city").trim() : u.city;
        u.area = p.containsKey("area") ? s("area").trim() : u.area;
        u.address = p.containsKey("address") ? s("address").trim() : u.address;
        u.description = p.containsKey("description") ? s("description").trim() : u.description;
        if (!files.isEmpty()) {
            u.imgPath = server.store(files.get(0), false);
        }
        u.updTime = time(now);
        msg = "更新成功";
        return userJson(u, 0);
    }

    private Object privacy() {
        User u = needUser(i("userId"));
        int v = i("value") == 0 ? 0 : 1;
        switch (s("flag")) {
            case "commentNote": u.commentNote = v; break;
            case "assign": u.assign = v; break;
            case "inform": u.inform = v; break;
            case "commentInform": u.commentInform = v; break;
            case "assignInform": u.assignInform = v; break;
            default: throw new Fail("参数错误");
        }
        msg = "设置成功";
        return null;
    }

    private Object usercardinfoupdate() {
        User u = needUser(i("userId"));
        if (p.containsKey("cardNickname")) {
            u.cardNickname = s("cardNickname").trim();
        }
        if (!files.isEmpty()) {
            u.cardImgpath = server.store(files.get(0), false);
        }
        u.updTime = time(now);
        msg = "更新成功";
        return userJson(u, 0);
    }

    // ---------------------------------------------------------------- follows

    private Object saveattention() {
        User u = needUser(i("userId"));
        int to = i("attentionUserId");
        if (to == u.userId) {
            throw new Fail("不能关注自己");
        }
        needUser(to);
        if (follows(u.userId, to)) {
            throw new Fail("已关注");
        }
        follows.add(new Follow(u.userId, to, now));
        msg = "关注成功";
        return null;
    }

    private Object cancelattention() {
        int me = i("userId");
        int to = i("attentionUserId");
        if (!follows.removeIf(f -> f.userId == me && f.attentionUserId == to)) {
            throw new Fail("未关注该用户");
        }
        msg = "已取消关注";
        return null;
    }

    /** Whom userId follows (flag 1 = they follow back); attach = a few users to follow. */
    private Object attentions() {
        int me = i("userId");
        List<Object> rows = new ArrayList<>();
        for (Follow f : rev(follows)) {
            if (f.userId == me) {
                rows.add(userRow(user(f.attentionUserId), follows(f.attentionUserId, me) ? 1 : 0));
            }
        }
        attach = strangers(me).stream().limit(5).collect(Collectors.toList());
        return page(rows);
    }

    /** Who follows userId, newest first (flag 1 = userId follows them too), by nickname when asked. */
    private Object fans(String nickname) {
        int me = i("userId");
        List<Object> rows = new ArrayList<>();
        for (Follow f : rev(follows)) {
            User u = user(f.userId);
            if (f.attentionUserId == me && u.nickname.toLowerCase().contains(nickname)) {
                rows.add(userRow(u, follows(me, u.userId) ? 1 : 0));
            }
        }
        return page(rows);
    }

    /** The users that me does not follow, newest first. */
    private List<Object> strangers(int me) {
        List<Object> rows = new ArrayList<>();
        for (User u : rev(users)) {
            if (u.isDelete == 0 && u.userId != me && !follows(me, u.userId)) {
                rows.add(userRow(u, 0));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- notes

    /** The first note type (推荐, typeId 1) lists every type; a tag matches a note's tags or its text. */
    private Object recommend() {
        int type = i("typeId");
        String tag = s("tag").trim().toLowerCase();
        return feed(i("userId"), n -> (type <= 1 || n.typeId == type) && (tag.isEmpty()
                || n.title.toLowerCase().contains(tag) || n.text.toLowerCase().contains(tag)
                || n.rels.stream().anyMatch(r -> r.tag.equalsIgnoreCase(tag))));
    }

    /** Notes newest first, less those the viewer blacklisted. */
    private Object feed(int viewer, Predicate<Note> f) {
        List<Object> rows = new ArrayList<>();
        for (Note n : rev(notes)) {
            if (f.test(n) && find(blacklist, viewer, n.noteId) == null) {
                rows.add(noteRow(n, viewer));
            }
        }
        return page(rows);
    }

    /** The notes userId liked or collected, newest first. */
    private Object marked(List<Act> list) {
        int me = i("userId");
        List<Object> rows = new ArrayList<>();
        for (Act a : rev(list)) {
            if (a.userId == me) {
                rows.add(noteRow(note(a.noteId), me));
            }
        }
        return page(rows);
    }

    private Map<String, Object> noteRow(Note n, int viewer) {
        User a = user(n.userId);
        return m("noteId", n.noteId, "userId", n.userId, "nickname", a.nickname, "imgPath", a.imgPath,
                "typeId", n.typeId, "typeName", n.typeName, "flag", n.flag, "title", n.title, "text", n.text,
                "description", "", "city", n.city, "address", n.address, "titlePath", n.titlePath, "videoPath", n.videoPath,
                "likeNum", count(likes, x -> x.noteId == n.noteId), "collectNum", count(collects, x -> x.noteId == n.noteId),
                "commentNum", count(comments, c -> c.noteId == n.noteId),
                "islike", String.valueOf(find(likes, viewer, n.noteId) != null),
                "iscollect", String.valueOf(find(collects, viewer, n.noteId) != null), "addTime", time(n.time));
    }

    /** userId is the viewer (0 or -1 when nobody is logged in). */
    private Object notedetail() {
        int viewer = i("userId");
        Note n = needNote(i("noteId"));
        User a = user(n.userId);
        List<Object> imgs = new ArrayList<>();
        for (Img im : n.imgs) {
            imgs.add(m("imageId", im.imageId, "noteId", n.noteId, "path", im.path, "pathIndex", imgs.size(),
                    "flag", im.flag, "scale", "", "isDelete", 0, "addTime", time(n.time)));
        }
        List<Object> tags = new ArrayList<>();
        for (Rel r : n.rels) {
            tags.add(m("relationId", r.relationId, "tagId", r.tagId, "tag", r.tag, "noteId", n.noteId, "imageId", r.imageId,
                    "coordinates", r.coordinates, "orientation", r.orientation, "time", r.time, "isDelete", 0, "addTime", time(r.at)));
        }
        List<String> mentioned = new ArrayList<>();
        for (Act x : assigns) {
            if (x.noteId == n.noteId) {
                mentioned.add(user(x.userId).nickname);
            }
        }
        return m("note", noteRow(n, viewer), "imgList", imgs, "imageTagList", tags,
                "noteTagList", n.rels.stream().map(r -> r.tag).distinct().collect(Collectors.toList()),
                "noteAssignList", mentioned, "mnbUser", userJson(a, viewer), "isFriend", follows(viewer, a.userId) ? 1 : 0,
                "isComment", a.commentNote == 1, "shareUrl", base + "share/note?noteId=" + n.noteId, "userId", a.userId);
    }

    /** Adds or removes a like or a collect of userId on noteId (noteUserId is taken from the note). */
    private Object mark(List<Act> list, boolean add, String refused, String done) {
        User u = needUser(i("userId"));
        Note n = needNote(i("noteId"));
        Act a = find(list, u.userId, n.noteId);
        if (add == (a != null)) {
            throw new Fail(refused);
        }
        if (add) {
            list.add(new Act(u.userId, n, now));
        } else {
            list.remove(a);
        }
        msg = done;
        return null;
    }

    private void dropNote(Note n) {
        notes.remove(n);
        for (List<Act> list : Arrays.asList(likes, collects, assigns, blacklist)) {
            list.removeIf(a -> a.noteId == n.noteId);
        }
        comments.removeIf(c -> c.noteId == n.noteId);
    }

    private Object saveblacklist() {
        User u = needUser(i("userId"));
        Note n = needNote(i("noteId"));
        if (n.userId == u.userId) {
            throw new Fail("不能拉黑自己的笔记");
        }
        if (find(blacklist, u.userId, n.noteId) != null) {
            throw new Fail("已拉黑该笔记");
        }
        Act a = new Act(u.userId, n, now);
        a.cause = s("cause");
        blacklist.add(a);
        msg = "已拉黑";
        return null;
    }

    private Object savereport() {
        Report r = new Report();
        r.userId = needUser(i("userId")).userId;
        r.noteId = needNote(i("noteId")).noteId;
        r.reportId = next("report");
        r.cause = s("cause");
        r.reason = s("reason");
        r.time = now;
        for (Request.Upload f : files) {
            r.imgs.add(server.store(f, false));
        }
        reports.add(r);
        msg = "举报成功";
        return null;
    }

    /**
     * A note with its images, or with one video (told by the file itself; another image that came with
     * it becomes the cover). Address is "city·place"; image is the tags' JSON (one element per file);
     * mentions come from assignUserId ("id#id#") or else from "@nickname" in the content.
     */
    private Object savenote() {
        User u = needUser(i("userId"));
        int type = i("typeId");
        if (type < 1 || type > types.size()) {
            throw new Fail("请选择分类");
        }
        if (files.isEmpty()) {
            throw new Fail("请上传图片");
        }
        Note n = new Note();
        n.noteId = next("note");
        n.userId = u.userId;
        n.typeId = type;
        n.typeName = types.get(type - 1);
        n.text = s("content");
        n.title = s("title").isEmpty() ? n.text : s("title");
        String where = s("Address");
        n.city = where.contains("·") ? where.substring(0, where.indexOf('·')) : "";
        n.address = where.substring(where.indexOf('·') + 1);
        n.time = now;
        Request.Upload video = files.stream().filter(StubServer::isVideo).findFirst().orElse(null);
        if (video != null) {
            n.flag = 2;
            n.videoPath = server.store(video, true);
            n.imgs.add(new Img(next("image"), n.videoPath, 2));
            files.stream().filter(f -> f != video).findFirst().ifPresent(f -> n.titlePath = server.store(f, false));
        } else {
            n.flag = 1;
            for (Request.Upload f : files) {
                n.imgs.add(new Img(next("image"), server.store(f, false), 1));
            }
            n.titlePath = n.imgs.get(0).path;
        }
        try {
            JsonArray all = JsonParser.parseString(s("image")).getAsJsonArray();
            for (int k = 0; k < all.size() && k < n.imgs.size(); k++) {
                addTags(n, n.imgs.get(k).imageId, all.get(k).getAsJsonObject());
            }
        } catch (RuntimeException e) {
            // no tags, or JSON the app does not make: the note is kept with the tags read so far
        }
        Set<Integer> named = new LinkedHashSet<>();
        for (String id : s("assignUserId").split("[#,\\s]+")) {
            if (id.matches("\\d+")) {
                named.add(Integer.parseInt(id));
            }
        }
        boolean fromText = named.isEmpty();
        for (int at = n.text.indexOf('@'); fromText && at >= 0; at = n.text.indexOf('@', at + 1)) {
            User best = null;
            for (User x : users) {
                if (x.isDelete == 0 && n.text.startsWith(x.nickname, at + 1)
                        && (best == null || x.nickname.length() > best.nickname.length())) {
                    best = x;
                }
            }
            if (best != null) {
                named.add(best.userId);
            }
        }
        for (int id : named) {
            User x = user(id);
            if (x != null && id != u.userId && x.assign == 1) {
                assigns.add(new Act(id, n, now));
            }
        }
        notes.add(n);
        msg = "发布成功";
        return null;
    }

    /** One TagJsonBean: lists tag, coordinate ("x,y" fractions), orientation and time (video second). */
    private void addTags(Note n, int imageId, JsonObject o) {
        JsonArray tag = o.getAsJsonArray("tag");
        JsonArray xy = o.getAsJsonArray("coordinate");
        JsonArray side = o.getAsJsonArray("orientation");
        JsonArray second = o.getAsJsonArray("time");
        for (int j = 0; tag != null && j < tag.size(); j++) {
            Rel r = new Rel();
            r.tag = tag.get(j).getAsString().trim();
            if (r.tag.isEmpty()) {
                continue;
            }
            r.relationId = next("relation");
            r.tagId = tagIds.computeIfAbsent(r.tag, t -> next("tag"));
            r.imageId = imageId;
            r.coordinates = xy != null && j < xy.size() ? xy.get(j).getAsString() : "0.5,0.5";
            r.orientation = side != null && j < side.size() ? side.get(j).getAsInt() : 0;
            r.time = second != null && j < second.size() ? second.get(j).getAsInt() : 0;
            r.at = now;
            n.rels.add(r);
        }
    }

    private Object notetypes() {
        List<Object> rows = new ArrayList<>();
        for (String t : types) {
            rows.add(m("typeId", rows.size() + 1, "title", t, "isDelete", 0));
        }
        return rows;
    }

    /** Tags by the number of notes using them, then by latest use. */
    private Object hottags() {
        Map<String, int[]> uses = new HashMap<>();
        for (Note n : notes) {
            Set<String> seen = new HashSet<>();
            for (Rel r : n.rels) {
                int[] u = uses.computeIfAbsent(r.tag, t -> new int[2]);
                u[0] += seen.add(r.tag) ? 1 : 0;
                u[1] = Math.max(u[1], r.relationId);
            }
        }
        List<String> order = new ArrayList<>(uses.keySet());
        order.sort((a, b) -> uses.get(a)[0] != uses.get(b)[0] ? uses.get(b)[0] - uses.get(a)[0] : uses.get(b)[1] - uses.get(a)[1]);
        List<Object> rows = new ArrayList<>();
        for (String t : order) {
            rows.add(m("tagId", tagIds.get(t), "tagTitle", t, "num", uses.get(t)[0]));
        }
        return page(rows);
    }

    // ---------------------------------------------------------------- comments and inboxes

    /**
     * grade 1 comments on the note. Otherwise a reply: the thread is the root of pid (or of commentId),
     * the comment answered is commentId, or that thread's latest comment by replyUserId when commentId
     * is someone else's.
     */
    private Object savecomment() {
        User u = needUser(i("userId"));
        Note n = needNote(i("noteId"));
        String text = s("comment").trim();
        if (text.isEmpty()) {
            throw new Fail("评论内容不能为空");
        }
        if (user(n.userId).commentNote == 0 && u.userId != n.userId) {
            throw new Fail("作者已关闭评论");
        }
        Comment c = new Comment();
        c.noteId = n.noteId;
        c.userId = u.userId;
        c.comment = text;
        c.time = now;
        if (i("grade") == 1) {
            c.grade = 1;
            c.index = count(comments, x -> x.noteId == n.noteId && x.grade == 1) + 1;
        } else {
            Comment root = root(i("pid") > 0 ? i("pid") : i("commentId"));
            if (root == null || root.noteId != n.noteId) {
                throw new Fail("评论不存在");
            }
            Comment replied = comment(i("commentId"));
            replied = replied == null || replied.noteId != n.noteId ? root : replied;
            int to = i("replyUserId") > 0 ? i("replyUserId") : replied.userId;
            for (Comment x : comments) {
                if (replied.userId != to && (x == root || x.pid == root.commentId) && x.userId == to) {
                    replied = x;
                }
            }
            c.grade = 2;
            c.pid = root.commentId;
            c.repliedId = replied.commentId;
            c.replyUserId = to;
            c.index = count(comments, x -> x.pid == root.commentId) + 1;
        }
        c.commentId = next("comment");
        comments.add(c);
        msg = "评论成功";
        return null;
    }

    private Map<String, Object> commentRow(Comment c) {
        User w = user(c.userId);
        User to = c.grade == 1 ? null : user(c.replyUserId);
        return m("commentId", c.commentId, "noteId", c.noteId, "userId", c.userId, "nickname", w.nickname,
                "imgPath", w.imgPath, "comment", c.comment, "addTime", time(c.time), "grade", c.grade, "pid", c.pid,
                "pidOne", c.pid, "replyUserId", c.replyUserId, "reply_nickname", to == null ? "" : to.nickname,
                "reply_img_path", to == null ? "" : to.imgPath, "index", c.index, "isDelete", 0,
                "num", count(comments, x -> x.pid == c.commentId));
    }

    /** Top-level comments, newest first, each with its first two replies. */
    private Object notecomments() {
        Note n = needNote(i("noteId"));
        List<Object> rows = new ArrayList<>();
        for (Comment c : rev(comments)) {
            if (c.noteId == n.noteId && c.grade == 1) {
                Map<String, Object> row = commentRow(c);
                row.put("childComment", comments.stream().filter(x -> x.pid == c.commentId).limit(2)
                        .map(this::commentRow).collect(Collectors.toList()));
                rows.add(row);
            }
        }
        return page(rows);
    }

    /** A thread: its root comment and its replies, oldest first. */
    private Object childcomments() {
        Comment root = root(i("commentId"));
        if (root == null || root.noteId != i("noteId")) {
            throw new Fail("评论不存在");
        }
        Map<String, Object> pg = page(comments.stream().filter(x -> x.pid == root.commentId)
                .map(this::commentRow).collect(Collectors.toList()));
        pg.put("noteComment", commentRow(root));
        return pg;
    }

    /** Others' comments on userId's notes (replayUserId 0) and replies to userId (with the comment answered). */
    private Object commentinform() {
        int me = i("userId");
        List<Object> rows = new ArrayList<>();
        for (Comment c : rev(comments)) {
            Note n = note(c.noteId);
            boolean onMine = c.grade == 1 && n.userId == me;
            if (c.userId == me || !(onMine || (c.grade != 1 && c.replyUserId == me))) {
                continue;
            }
            Comment replied = onMine ? null : comment(c.repliedId);
            User w = user(c.userId);
            rows.add(m("commentId", c.commentId, "noteId", c.noteId, "userId", c.userId, "nickname", w.nickname,
                    "imgPath", w.imgPath, "comment", c.comment, "addTime", time(c.time), "titlePath", n.titlePath,
                    "replayUserId", onMine ? 0 : me, "replyComment", replied == null ? "" : replied.comment,
                    "pidOne", onMine ? c.commentId : c.pid, "grade", c.grade, "pid", c.pid, "replyUserId", c.replyUserId));
        }
        return page(rows);
    }

    /** Notes that @-mention userId; the row's user is the note's author. */
    private Object assigninform() {
        int me = i("userId");
        List<Object> rows = new ArrayList<>();
        for (Act a : rev(assigns)) {
            if (a.userId == me) {
                Note n = note(a.noteId);
                User w = user(n.userId);
                rows.add(m("commentId", 0, "noteId", n.noteId, "userId", w.userId, "nickname", w.nickname,
                        "imgPath", w.imgPath, "comment", n.title, "addTime", time(a.time), "titlePath", n.titlePath,
                        "replayUserId", 0, "replyComment", "", "pidOne", 0));
            }
        }
        return page(rows);
    }

    /** Others' likes or collects on userId's notes; flag 1 when the two follow each other. */
    private Object markinform(List<Act> list) {
        int me = i("userId");
        List<Object> rows = new ArrayList<>();
        for (Act a : rev(list)) {
            if (a.noteUserId == me && a.userId != me) {
                User w = user(a.userId);
                rows.add(m("userId", w.userId, "nickname", w.nickname, "imgPath", w.imgPath,
                        "flag", follows(me, w.userId) && follows(w.userId, me) ? 1 : 0, "noteId", a.noteId,
                        "titlePath", note(a.noteId).titlePath, "addTime", time(a.time)));
            }
        }
        return page(rows);
    }

    // ---------------------------------------------------------------- regions

    private Object provinces() {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : provinces) {
            JsonObject o = e.getAsJsonObject();
            rows.add(m("provinceId", o.get("provinceId").getAsInt(), "name", o.get("name").getAsString()));
        }
        return rows;
    }

    /** An unknown province has no cities. */
    private Object cities() {
        int id = i("provinceId");
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : provinces) {
            JsonArray names = e.getAsJsonObject().getAsJsonArray("cities");
            for (int k = 0; e.getAsJsonObject().get("provinceId").getAsInt() == id && k < names.size(); k++) {
                rows.add(m("cityId", id + 100 * (k + 1), "provinceId", id, "name", names.get(k).getAsString()));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- cards (albums) and their photos

    /** accessAuthority 1 everyone, 2 the owner only, 3 only the friends listed, 4 all but them. */
    private static boolean visible(Card c, int viewer) {
        return c.userId == viewer || c.accessAuthority == 1 || (c.accessAuthority == 3 && c.friends.contains(viewer))
                || (c.accessAuthority >= 4 && !c.friends.contains(viewer));
    }

    private Map<String, Object> cardRow(Card c) {
        StringBuilder friends = new StringBuilder();
        for (int id : c.friends) {
            friends.append(id).append('#');
        }
        return m("cardId", c.cardId, "userId", c.userId, "nickname", user(c.userId).nickname, "title", c.title,
                "titleImg", c.titleImg, "accessAuthority", c.accessAuthority, "friendUserId", friends.toString(),
                "photoNum", count(photos, x -> x.cardId == c.cardId), "forbidden", 0, "isDelete", 0,
                "addTime", time(c.time), "addtime", c.time, "updTime", time(c.upd));
    }

    private Object cardPage(List<Card> list) {
        Map<String, Object> pg = page(list.stream().map(this::cardRow).collect(Collectors.toList()));
        pg.put("cardAmount", list.size());
        pg.put("photoAmount", count(photos, x -> list.stream().anyMatch(c -> c.cardId == x.cardId)));
        return pg;
    }

    private Object savecard() {
        User u = needUser(i("userId"));
        if (s("title").trim().isEmpty()) {
            throw new Fail("请输入卡册标题");
        }
        if (files.isEmpty()) {
            throw new Fail("请选择封面");
        }
        Card c = new Card();
        c.cardId = next("card");
        c.userId = u.userId;
        c.title = s("title").trim();
        c.accessAuthority = i("accessAuthority") > 0 ? i("accessAuthority") : 1;
        c.friends = c.accessAuthority > 2 ? friendIds() : new LinkedHashSet<>();
        c.titleImg = server.store(files.get(0), false);
        c.time = c.upd = now;
        cards.add(c);
        msg = "创建成功";
        return cardRow(c);
    }

    /** The friend list changes only when one is sent, and is cleared for "public" and "secret". */
    private Object updatecard() {
        Card c = needCard(i("cardId"));
        c.title = s("title").trim().isEmpty() ? c.title : s("title").trim();
        c.accessAuthority = i("accessAuthority") > 0 ? i("accessAuthority") : c.accessAuthority;
        Set<Integer> picked = friendIds();
        c.friends = c.accessAuthority <= 2 ? new LinkedHashSet<>() : picked.isEmpty() ? c.friends : picked;
        if (!files.isEmpty()) {
            c.titleImg = server.store(files.get(0), false);
        }
        c.upd = now;
        msg = "修改成功";
        return cardRow(c);
    }

    private Object deletecard() {
        Card c = needCard(i("cardId"));
        if (c.userId != i("userId")) {
            throw new Fail("无权删除");
        }
        cards.remove(c);
        photos.removeIf(x -> x.cardId == c.cardId);
        msg = "删除成功";
        return null;
    }

    /** The card's photos, newest first. */
    private Object cardphotos() {
        Card c = needCard(i("cardId"));
        List<Object> rows = new ArrayList<>();
        for (Photo x : rev(photos)) {
            if (x.cardId == c.cardId) {
                rows.add(m("detailId", x.detailId, "cardId", x.cardId, "imgPath", x.imgPath, "description", x.description,
                        "imgIndex", x.imgIndex, "addTime", time(x.time), "updTime", time(x.upd), "isDelete", 0));
            }
        }
        return rows;
    }

    private Object savephotos() {
        Card c = needCard(i("cardId"));
        if (files.isEmpty()) {
            throw new Fail("请选择图片");
        }
        for (Request.Upload f : files) {
            Photo x = new Photo();
            x.detailId = next("photo");
            x.cardId = c.cardId;
            x.imgIndex = ++c.imgSeq;
            x.imgPath = server.store(f, false);
            x.time = x.upd = now;
            photos.add(x);
        }
        c.upd = now;
        msg = "上传成功";
        return null;
    }

    private Object updatephoto() {
        Photo x = needPhoto(i("detailId"));
        x.description = s("imgDescription");
        x.upd = now;
        msg = "修改成功";
        return null;
    }

    private Set<Integer> friendIds() {
        Set<Integer> out = new LinkedHashSet<>();
        for (String id : s("friendUserId").split("[#,\\s]+")) {
            if (id.matches("\\d+")) {
                out.add(Integer.parseInt(id));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private String s(String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private int i(String key) {
        try {
            return Integer.parseInt(s(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int next(String kind) {
        return ids.merge(kind, 1, Integer::sum);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            out.put((String) kv[k], kv[k + 1]);
        }
        return out;
    }

    /** One page of rows by the request's page (from 1) and limit; without a limit, all rows. */
    private Map<String, Object> page(List<?> rows) {
        int count = rows.size();
        int pageNo = Math.max(1, i("page"));
        int limit = i("limit") > 0 ? i("limit") : Math.max(1, count);
        int from = (int) Math.min((long) (pageNo - 1) * limit, count);
        int to = (int) Math.min((long) pageNo * limit, count);
        return m("count", count, "page", pageNo, "page_count", (int) ((count + (long) limit - 1) / limit),
                "data", new ArrayList<>(rows.subList(from, to)));
    }

    private static <T> List<T> rev(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> f) {
        return list.stream().filter(f).collect(Collectors.toList());
    }

    private static <T> int count(List<T> list, Predicate<T> f) {
        return (int) list.stream().filter(f).count();
    }

    private JsonObject userJson(User u, int viewer) {
        JsonObject o = StubServer.GSON.toJsonTree(u).getAsJsonObject();
        o.addProperty("flag", follows(viewer, u.userId) && follows(u.userId, viewer) ? 1 : 0);
        return o;
    }

    private static Map<String, Object> userRow(User u, int flag) {
        return m("userId", u.userId, "nickname", u.nickname, "imgPath", u.imgPath, "flag", flag);
    }

    private boolean follows(int from, int to) {
        return follows.stream().anyMatch(f -> f.userId == from && f.attentionUserId == to);
    }

    private static Act find(List<Act> list, int userId, int noteId) {
        return list.stream().filter(a -> a.userId == userId && a.noteId == noteId).findFirst().orElse(null);
    }

    private User user(int id) {
        return users.stream().filter(u -> u.userId == id && u.isDelete == 0).findFirst().orElse(null);
    }

    private User needUser(int id) {
        User u = user(id);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private Note note(int id) {
        return notes.stream().filter(n -> n.noteId == id).findFirst().orElse(null);
    }

    private Note needNote(int id) {
        Note n = note(id);
        if (n == null) {
            throw new Fail("笔记不存在");
        }
        return n;
    }

    private Comment comment(int id) {
        return comments.stream().filter(c -> c.commentId == id).findFirst().orElse(null);
    }

    /** The top-level comment of comment id's thread. */
    private Comment root(int id) {
        Comment c = comment(id);
        return c == null || c.grade == 1 ? c : comment(c.pid);
    }

    private Card needCard(int id) {
        Card c = cards.stream().filter(x -> x.cardId == id).findFirst().orElse(null);
        if (c == null) {
            throw new Fail("卡册不存在");
        }
        return c;
    }

    private Photo needPhoto(int id) {
        Photo x = photos.stream().filter(y -> y.detailId == id).findFirst().orElse(null);
        if (x == null) {
            throw new Fail("图片不存在");
        }
        return x;
    }
}
