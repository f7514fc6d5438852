package stub.server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import stub.server.Commands.Fail;
import stub.server.Commands.Req;

/**
 * The commands of the picture and video feed: the feeds and a user's posts, banner and tutorial
 * files, keyword searches of posts and users, one post by id, comments (list, add, delete), likes,
 * favourites, follows, reports, deleting a post, the user's labels (list, add, delete); and where the upload socket puts published
 * videos (dirType 0) and pictures (dirType 1), which become posts.
 *
 * <p>State (seed.json): videos[{vid, userID (without "u"), fileType 0 video / 1 picture,
 * channelID, isDigest, img and file ("bucket:key" objects, served by the HTTP side), videoTitle,
 * videoDescription, tag ("a#b"), uploadLocation, createTime, likedBy["u…"], commentList[{cid,
 * userID, comment, createTime, rcid, replayUserID}]}], files[{fileType, fileUrl, linkUrl, fileTitle,
 * fileDescription, tag}], tipoffs[] (reports kept as sent); per user follows["u…"],
 * favorites[vid] and tags[{id, tag}] (the labels a post is given).
 */
public class VideoPart implements Commands.Part {

    @Override
    public void register(Commands c) {
        c.on("cmd.search.video.info.", this::videoInfo);
        c.on("cmd.search.file.info.", this::fileInfo);
        c.on("cmd.keyword.search.video.", this::searchVideos);
        c.on("cmd.keyword.search.user.", this::searchUsers);
        c.on("cmd.search.video.by.id.", r -> post(r, video(r)));
        c.on("cmd.search.video.comment.", this::comments);
        c.on("cmd.add.video.comment.", this::addComment);
        c.on("cmd.delete.video.comment.", this::deleteComment);
        c.on("cmd.add.video.like.", r -> like(r, true));
        c.on("cmd.cancel.video.like.", r -> like(r, false));
        c.on("cmd.add.favorite.", r -> favorite(r, true));
        c.on("cmd.delete.favorite.", r -> favorite(r, false));
        c.on("cmd.follow.user.", r -> follow(r, true));
        c.on("cmd.cancel.follow.", r -> follow(r, false));
        c.on("cmd.check.follow.", r -> Commands.ok().put("result", follows(r.me(), user(r)) ? 1 : 0));
        c.on("cmd.tip.off.video.", r -> tipOff(r, false));
        c.on("cmd.tip.off.comment.", r -> tipOff(r, true));
        c.on("cmd.delete.video.info.", this::deletePost);
        c.on("cmd.search.user.tag.", r -> {
            JSONArray tags = array(r.me(), "tags");
            return Commands.ok().put("totalCount", tags.length()).put("tags", tags);
        });
        c.on("cmd.add.user.tag.", this::addTag);
        c.on("cmd.del.user.tag.", this::deleteTags);
        c.onUpload(0, this::published);
        c.onUpload(1, this::published);
    }

    /** The posts kept in the state. */
    static JSONArray videos(State state) {
        if (!state.root.has("videos")) {
            state.root.put("videos", new JSONArray());
        }
        return state.root.getJSONArray("videos");
    }

    /** "u…" for an id given with or without its "u". */
    static String withU(String id) {
        return id.startsWith("u") ? id : "u" + id;
    }

    /** The user named by the request's userID (which must exist), as "u…". */
    private static String user(Req r) throws Fail {
        String id = withU(r.json.getString("userID"));
        if (r.state.user(id) == null) {
            throw new Fail(-4115);
        }
        return id;
    }

    private static boolean follows(JSONObject who, String whom) {
        JSONArray follows = who.optJSONArray("follows");
        for (int i = 0; follows != null && i < follows.length(); i++) {
            if (withU(follows.getString(i)).equals(whom)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JSONArray array, Object value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (String.valueOf(array.get(i)).equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    private static void removeValue(JSONArray array, Object value) {
        for (int i = array.length() - 1; i >= 0; i--) {
            if (String.valueOf(array.get(i)).equals(String.valueOf(value))) {
                array.remove(i);
            }
        }
    }

    private static JSONArray array(JSONObject o, String key) {
        if (!o.has(key)) {
            o.put(key, new JSONArray());
        }
        return o.getJSONArray(key);
    }

    /** The post named by the request's vid. */
    private static JSONObject video(Req r) throws Fail {
        JSONObject v = State.find(videos(r.state), "vid", r.json.getInt("vid"));
        if (v == null) {
            throw new Fail(-4135);
        }
        return v;
    }

    /** The URL the HTTP side serves an object ("bucket:key") at; "" for none. */
    static String url(String object) {
        if (object == null || !object.contains(":")) {
            return "";
        }
        return "http://" + Files.HOST + ":" + Files.HTTP_PORT + "/" + object.replace(':', '/');
    }

    /** A post as the app reads it, with the flags of the viewer (a "u…" id, or null). */
    private static JSONObject row(State state, JSONObject v, String viewer) {
        String owner = withU(v.getString("userID"));
        JSONObject ownerRecord = state.user(owner);
        JSONObject me = viewer == null ? null : state.user(viewer);
        return new JSONObject().put("vid", v.getInt("vid")).put("userID", v.getString("userID"))
                .put("nick", ownerRecord == null ? "" : ownerRecord.optString("nickname"))
                .put("imgHead", "")
                .put("createTime", v.getString("createTime")).put("fileType", v.getInt("fileType"))
                .put("channelID", v.optInt("channelID", 3))
                .put("imgUrl", url(v.optString("img"))).put("videoUrl", url(v.optString("file")))
                .put("videoTitle", v.optString("videoTitle")).put("videoDescription", v.optString("videoDescription"))
                .put("tag", v.optString("tag")).put("uploadLocation", v.optString("uploadLocation"))
                .put("likes", array(v, "likedBy").length()).put("comments", array(v, "commentList").length())
                .put("isliked", viewer != null && contains(v.getJSONArray("likedBy"), viewer) ? 1 : 0)
                .put("isFavored", me != null && contains(me.optJSONArray("favorites"), v.getInt("vid")) ? 1 : 0)
                .put("isFollowed", me != null && follows(me, owner) ? 1 : 0);
    }

    /** The posts newest first. */
    private static List<JSONObject> newestFirst(State state) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray all = videos(state);
        for (int i = 0; i < all.length(); i++) {
            list.add(all.getJSONObject(i));
        }
        list.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")) != 0
                ? b.getString("createTime").compareTo(a.getString("createTime")) : b.getInt("vid") - a.getInt("vid"));
        return list;
    }

    /** One page of posts: detail{totalCount (the items in this reply), videos}, seqNo = rank. */
    private static JSONObject page(Req r, List<JSONObject> matches) {
        int offset = r.json.optInt("offset");
        int count = r.json.optInt("count", 5);
        JSONArray out = new JSONArray();
        for (int i = Math.max(offset, 0); i < matches.size() && out.length() < count; i++) {
            out.put(row(r.state, matches.get(i), r.user).put("seqNo", i));
        }
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("videos", out));
    }

    /**
     * channelID 0: the posts of userID; otherwise the public feed of that channel, isDigest 1 the
     * recommended posts only, 0 all of them. The flags are the sender's.
     */
    private JSONObject videoInfo(Req r) throws Fail {
        int channel = r.json.getInt("channelID");
        int digest = r.json.optInt("isDigest");
        String owner = channel == 0 ? user(r) : null;
        List<JSONObject> matches = new ArrayList<JSONObject>();
        for (JSONObject v : newestFirst(r.state)) {
            if (owner != null ? owner.equals(withU(v.getString("userID")))
                    : v.optInt("channelID", 3) == channel && (digest == 0 || v.optInt("isDigest") == 1)) {
                matches.add(v);
            }
        }
        return page(r, matches);
    }

    /** Files of one fileType (banners 6, tutorials …), with the keyword in title, description or tag. */
    private JSONObject fileInfo(Req r) {
        int type = r.json.getInt("fileType");
        String keyword = r.json.optString("keyword").toLowerCase();
        JSONArray files = r.state.root.optJSONArray("files");
        JSONArray matches = new JSONArray();
        for (int i = 0; files != null && i < files.length(); i++) {
            JSONObject f = files.getJSONObject(i);
            String text = (f.optString("fileTitle") + " " + f.optString("fileDescription") + " " + f.optString("tag")).toLowerCase();
            if (f.getInt("fileType") == type && text.contains(keyword)) {
                matches.put(f);
            }
        }
        JSONArray out = State.page(matches, r.json.optInt("offset"), r.json.optInt("count", matches.length()));
        return Commands.ok().put("detail", new JSONObject().put("fileType", type).put("totalCount", out.length()).put("files", out));
    }

    /** Public posts of one kind (type 1 pictures, 0 videos) with the keyword in title, description, tag or nick. */
    private JSONObject searchVideos(Req r) {
        int type = r.json.getInt("type");
        String keyword = r.json.getString("keyword").toLowerCase();
        List<JSONObject> matches = new ArrayList<JSONObject>();
        for (JSONObject v : newestFirst(r.state)) {
            JSONObject owner = r.state.user(withU(v.getString("userID")));
            String text = (v.optString("videoTitle") + " " + v.optString("videoDescription") + " " + v.optString("tag")
                    + " " + (owner == null ? "" : owner.optString("nickname"))).toLowerCase();
            if (v.getInt("fileType") == type && v.optInt("channelID", 3) == r.json.optInt("channelID", 3)
                    && !keyword.isEmpty() && text.contains(keyword)) {
                matches.add(v);
            }
        }
        return page(r, matches);
    }

    /** Users whose nick or id holds the keyword: detail{totalCount (this reply), arr}. */
    private JSONObject searchUsers(Req r) throws Fail {
        String keyword = r.json.getString("keyword").toLowerCase();
        JSONObject me = r.me();
        JSONObject users = r.state.root.getJSONObject("users");
        List<String> ids = new ArrayList<String>(users.keySet());
        ids.sort(null);
        JSONArray matches = new JSONArray();
        for (String id : ids) {
            JSONObject u = users.getJSONObject(id);
            if (!keyword.isEmpty() && (u.optString("nickname").toLowerCase().contains(keyword) || id.toLowerCase().contains(keyword))) {
                matches.put(new JSONObject().put("userID", id.substring(1)).put("nick", u.optString("nickname"))
                        .put("isFollowed", follows(me, id) ? 1 : 0).put("seqNo", matches.length())
                        .put("imgUrl", u.optString("photo")));
            }
        }
        JSONArray out = State.page(matches, r.json.optInt("offset"), r.json.optInt("count", 5));
        return Commands.ok().put("detail", new JSONObject().put("totalCount", out.length()).put("arr", out));
    }

    /** One post, its keys at the top level. */
    private JSONObject post(Req r, JSONObject v) {
        JSONObject row = row(r.state, v, r.user);
        JSONObject reply = Commands.ok();
        for (String key : row.keySet()) {
            reply.put(key, row.get(key));
        }
        return reply;
    }

    /** A post's comments, all in one reply: totalCount, comments[…]. */
    private JSONObject comments(Req r) throws Fail {
        JSONObject v = video(r);
        JSONArray list = array(v, "commentList");
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            JSONObject author = r.state.user(withU(c.getString("userID")));
            out.put(new JSONObject(c.toString()).put("vid", v.getInt("vid")).put("seqNo", i).put("tipoff", c.optInt("tipoff"))
                    .put("nick", author == null ? "" : author.optString("nickname")));
        }
        return Commands.ok().put("totalCount", out.length()).put("comments", out);
    }

    /** Adds the sender's comment (a reply when rcid names a comment of the post): {cid}. */
    private JSONObject addComment(Req r) throws Fail {
        r.me();
        JSONObject v = video(r);
        String text = r.json.getString("comment");
        int rcid = r.json.optInt("rcid");
        if (text.trim().isEmpty()) {
            throw new Fail(-4140);
        }
        JSONArray list = array(v, "commentList");
        if (rcid != 0 && State.find(list, "cid", rcid) == null) {
            throw new Fail(-4136);
        }
        int cid = r.state.nextId();
        list.put(new JSONObject().put("cid", cid).put("userID", r.user.substring(1)).put("comment", text)
                .put("createTime", State.now()).put("rcid", rcid).put("replayUserID", r.json.optString("replayUserID")));
        return Commands.ok().put("cid", cid);
    }

    /** Deletes a comment: the sender's own, or any on the sender's own post. */
    private JSONObject deleteComment(Req r) throws Fail {
        JSONObject v = video(r);
        JSONObject c = State.find(array(v, "commentList"), "cid", r.json.getInt("cid"));
        if (c == null) {
            throw new Fail(-4136);
        }
        if (!withU(c.getString("userID")).equals(r.user) && !withU(v.getString("userID")).equals(r.user)) {
            throw new Fail(-4098);
        }
        State.remove(v.getJSONArray("commentList"), "cid", c.getInt("cid"));
        return Commands.ok();
    }

    private JSONObject like(Req r, boolean on) throws Fail {
        r.me();
        JSONArray likedBy = array(video(r), "likedBy");
        removeValue(likedBy, r.user);
        if (on) {
            likedBy.put(r.user);
        }
        return Commands.ok();
    }

    private JSONObject favorite(Req r, boolean on) throws Fail {
        int vid = video(r).getInt("vid");
        JSONArray favorites = array(r.me(), "favorites");
        removeValue(favorites, vid);
        if (on) {
            favorites.put(vid);
        }
        return Commands.ok();
    }

    /** Follows or unfollows userID; one cannot follow oneself. */
    private JSONObject follow(Req r, boolean on) throws Fail {
        String whom = user(r);
        if (whom.equals(r.user)) {
            throw new Fail(-4140);
        }
        JSONArray follows = array(r.me(), "follows");
        for (int i = follows.length() - 1; i >= 0; i--) {
            if (withU(follows.getString(i)).equals(whom)) {
                follows.remove(i);
            }
        }
        if (on) {
            follows.put(whom);
        }
        return Commands.ok();
    }

    /** Keeps a report of a post (or of one of its comments). */
    private JSONObject tipOff(Req r, boolean comment) throws Fail {
        JSONObject v = video(r);
        JSONObject report = new JSONObject().put("from", r.user).put("vid", v.getInt("vid"))
                .put("type", r.json.getInt("type")).put("detail", r.json.optString("detail"));
        if (comment) {
            JSONObject c = State.find(array(v, "commentList"), "cid", r.json.getInt("cid"));
            if (c == null) {
                throw new Fail(-4136);
            }
            c.put("tipoff", 1);
            report.put("cid", c.getInt("cid"));
        }
        array(r.state.root, "tipoffs").put(report);
        return Commands.ok();
    }

    /** Deletes one of the sender's own posts. */
    private JSONObject deletePost(Req r) throws Fail {
        JSONObject v = video(r);
        if (!withU(v.getString("userID")).equals(r.user)) {
            throw new Fail(-4098);
        }
        State.remove(videos(r.state), "vid", v.getInt("vid"));
        JSONObject users = r.state.root.getJSONObject("users");
        for (String id : users.keySet()) {
            JSONArray favorites = users.getJSONObject(id).optJSONArray("favorites");
            if (favorites != null) {
                removeValue(favorites, v.getInt("vid"));
            }
        }
        return Commands.ok();
    }

    /** Adds a label to the sender's: {id}. */
    private JSONObject addTag(Req r) throws Fail {
        String tag = r.json.getString("tag").trim();
        if (tag.isEmpty() || tag.contains("#")) {
            throw new Fail(-4140);
        }
        int id = r.state.nextId();
        array(r.me(), "tags").put(new JSONObject().put("id", id).put("tag", tag));
        return Commands.ok().put("id", id);
    }

    /** Deletes the sender's labels listed as tags[{id}]. */
    private JSONObject deleteTags(Req r) throws Fail {
        JSONArray tags = array(r.me(), "tags");
        JSONArray asked = r.json.getJSONArray("tags");
        for (int i = 0; i < asked.length(); i++) {
            if (State.find(tags, "id", asked.getJSONObject(i).getInt("id")) == null) {
                throw new Fail(-4136);
            }
        }
        for (int i = 0; i < asked.length(); i++) {
            State.remove(tags, "id", asked.getJSONObject(i).getInt("id"));
        }
        return Commands.ok();
    }

    /**
     * A published video (dirType 0) or picture (1): stored as bucket:video/ or bucket:image/ +
     * user + "/" + sha1, and made a new post of the public feed with the title, description,
     * location and tags of its videoDes.
     */
    private String published(State state, String user, JSONObject stop, String sha1) {
        int dirType = stop.getInt("dirType");
        String object = state.root.getJSONObject("oss").getString("bucket") + ":" + (dirType == 0 ? "video/" : "image/")
                + user + "/" + sha1;
        JSONObject des = stop.optJSONObject("videoDes") == null ? new JSONObject() : stop.getJSONObject("videoDes");
        videos(state).put(new JSONObject().put("vid", state.nextId()).put("userID", user.substring(1))
                .put("fileType", dirType == 0 ? 0 : 1).put("channelID", 3).put("isDigest", 0)
                .put("img", dirType == 0 ? "" : object).put("file", object)
                .put("videoTitle", des.optString("title")).put("videoDescription", des.optString("description"))
                .put("tag", des.optString("tag")).put("uploadLocation", des.optString("uploadLocation"))
                .put("createTime", State.now()).put("likedBy", new JSONArray()).put("commentList", new JSONArray()));
        return object;
    }
}
