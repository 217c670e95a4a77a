// Part of the backend stand-in (see Backend.java): class album, monitor album and uploads.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

class AlbumApi {

    static void register(Backend backend) {
        // 上传文件（Base64 表单），answers UploadFile {id, src, name}; every upload is kept in "uploads"
        backend.route("mobile/uploadfile", call -> {
            JsonObject user = call.user();
            call.required("file", "请选择文件");
            String name = call.required("fileName", "文件名不能为空");
            String id = backend.newId();
            JsonObject upload = new JsonObject();
            upload.addProperty("id", id);
            upload.addProperty("name", name);
            upload.addProperty("src", "{base}/files/" + id + "-" + name);
            upload.addProperty("type", call.param("type"));
            upload.addProperty("media_type", call.param("media_type"));
            upload.addProperty("duration", call.intParam("duration", 0));
            upload.addProperty("userId", user.get("userId").getAsString());
            uploads(backend).add(upload);
            return upload;
        });
        // 七牛上传 token: data is the token string
        backend.route("public/getQnyToken", call -> {
            // A random UUID, not a signed Qiniu upload token. Qiniu itself would refuse such a
            // token.
            return new JsonPrimitive(UUID.randomUUID().toString());
        });
        // 七牛的上传域名 (multipart: token, key, file): answers {"key","hash"} without the envelope
        backend.route("upload", call -> {
            // The token part is never read, while Qiniu rejects an upload whose token is invalid.
            String body = new String(call.body, StandardCharsets.ISO_8859_1);
            String key = part(body, "key");
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            // Here the hash is the MD5 of the whole multipart body. Qiniu returns an etag of the
            // file content instead, and when no key part is sent it uses that hash as the key,
            // where this gives a null key.
            answer.addProperty("hash", Backend.md5(body));
            return new Backend.Raw(answer);
        });
        // 班级相册：type 1 为本班全部，2 为我发布的；title_data 为相册头部统计
        backend.route("user/class_album", call -> {
            JsonObject user = call.user();
            String classId = user.get("classId").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : albums(backend)) {
                JsonObject post = e.getAsJsonObject();
                if (classId.equals(post.get("classId").getAsString())
                        && (!"2".equals(call.param("type")) || userId(user).equals(post.get("userid").getAsString()))) {
                    list.add(albumItem(backend, post, user));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("title_data", titleData(backend, user));
            answer.add("album_data", Backend.page(list, call));
            return answer;
        });
        // 发布到相册：img_arr 为上传得到的图片 id，videoKey/videoImageKey 为七牛的 key；answers the new post
        backend.route("user/save_class_album", call -> {
            JsonObject user = call.user();
            JsonObject post = newPost(backend, call, user);
            post.addProperty("id", Integer.parseInt(backend.newId()));
            post.addProperty("classId", user.get("classId").getAsString());
            post.addProperty("time", System.currentTimeMillis());
            post.add("students", new JsonArray());
            addFirst(albums(backend), post);
            return albumItem(backend, post, user);
        });
        backend.route("user/delete_class_album", call -> {
            JsonObject user = call.user();
            JsonObject post = ownPost(albums(backend), call.required("album_id", "参数错误"), user, "相册不存在");
            albums(backend).remove(post);
            return new JsonObject();
        });
        // 相册点赞 / 取消点赞（resource_type 3）
        backend.route("public/common_thumbup", call -> {
            JsonObject user = call.user();
            JsonObject post = post(albums(backend), call.required("resource_id", "参数错误"), "相册不存在");
            toggleLike(post, user);
            JsonObject answer = new JsonObject();
            answer.addProperty("likers", likerNames(backend, post));
            answer.addProperty("islikes", post.getAsJsonArray("likers").contains(new JsonPrimitive(userId(user))));
            answer.addProperty("likes", post.getAsJsonArray("likers").size());
            return answer;
        });
        // 相册评论；带 commentsid 时为回复那条评论的人
        backend.route("public/save_common_comments", call -> {
            JsonObject user = call.user();
            JsonObject post = post(albums(backend), call.required("resource_id", "参数错误"), "相册不存在");
            JsonObject comment = newComment(backend, post, call.required("content", "请输入评论内容"), call.param("commentsid"), user);
            comment.addProperty("commentsid", comment.get("commentsid").getAsInt());
            return comment;
        });
        backend.route("public/delete_common_comments", call -> {
            deleteComment(albums(backend), call.required("comments_id", "参数错误"), call.user());
            return new JsonObject();
        });
        // 与我相关：相册里标了这个学生的图集
        backend.route("user/studentRelevant", call -> {
            JsonObject user = call.user();
            JsonObject student = Backend.find(backend.data.getAsJsonArray("students"), "schoolregid", call.required("schoolregid", "参数错误"));
            if (student == null) {
                throw new Backend.Refused(404, "学生不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : albums(backend)) {
                JsonObject post = e.getAsJsonObject();
                if (post.getAsJsonArray("students").contains(student.get("studentId"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("createTime", post.get("time").getAsLong());
                    JsonObject teacher = new JsonObject();
                    teacher.addProperty("head_img", post.get("pic").getAsString());
                    teacher.addProperty("nickname", post.get("name").getAsString());
                    item.add("teacher", teacher);
                    item.add("resourcesList", resources(post));
                    list.add(item);
                }
            }
            seen(backend).addProperty(userId(user), list.size());
            return list;
        });
        // 相册监控：待审核（含监控关键字，或搜索的关键字）与按班级的列表
        backend.route("user/monitor_album_warning", call -> monitorAnswer(backend, call,
                warnings(backend, albums(backend), call.param("key_word")), AlbumApi::monitorAlbumItem));
        backend.route("user/monitor_album_list", call -> monitorAnswer(backend, call,
                ofClass(albums(backend), call.param("class_num")), AlbumApi::monitorAlbumItem));
        // 从首页打开相册（flushType 0）或班级圈（1）：记下时间，首页的“新”标记只算这之后别人发的
        backend.route("user/flushViewLogTime", call -> {
            viewLog(backend, call.user()).addProperty(call.required("flushType", "参数错误"), System.currentTimeMillis());
            return new JsonObject();
        });
    }

    /** 首页的相册概况（user/personal 的 dataInfo.album）：本班相册的图片，新的在前；有没看过的新帖时 new_flag 为 1。 */
    static JsonObject personalAlbum(Backend backend, JsonObject user) {
        JsonArray path = new JsonArray();
        boolean unseen = false;
        for (JsonElement e : albums(backend)) {
            JsonObject post = e.getAsJsonObject();
            if (user.get("classId").getAsString().equals(post.get("classId").getAsString())) {
                path.addAll(post.getAsJsonArray("pics"));
                unseen |= unseen(backend, user, "0", post, post.get("time").getAsLong());
            }
        }
        JsonObject album = new JsonObject();
        album.add("path", path);
        album.addProperty("new_flag", unseen ? 1 : 0);
        return album;
    }

    /** A post by someone else, newer than the user last opened that part from the home screen. */
    static boolean unseen(Backend backend, JsonObject user, String flushType, JsonObject post, long time) {
        JsonElement seen = viewLog(backend, user).get(flushType);
        return !userId(user).equals(post.get("userid").getAsString()) && (seen == null || time > seen.getAsLong());
    }

    private static JsonObject viewLog(Backend backend, JsonObject user) {
        if (!backend.data.has("viewLog")) {
            backend.data.add("viewLog", new JsonObject());
        }
        JsonObject log = backend.data.getAsJsonObject("viewLog");
        if (!log.has(userId(user))) {
            log.add(userId(user), new JsonObject());
        }
        return log.getAsJsonObject(userId(user));
    }

    static JsonArray albums(Backend backend) {
        return backend.data.getAsJsonArray("albums");
    }

    /** Newest first: a new post goes to the top of its list. */
    static void addFirst(JsonArray list, JsonElement item) {
        list.add(item);
        for (int i = list.size() - 1; i > 0; i--) {
            list.set(i, list.get(i - 1));
        }
        list.set(0, item);
    }

    static String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** The name others see: a parent by the name the account gives the parent, a teacher by name. */
    static String displayName(JsonObject account) {
        return account.has("patriarch") ? account.get("patriarch").getAsString() : account.get("name").getAsString();
    }

    /** 1 老师，2 家长 */
    static String userType(JsonObject account) {
        return "teacher".equals(account.get("role").getAsString()) ? "1" : "2";
    }

    static JsonObject post(JsonArray posts, String id, String missing) {
        JsonObject post = Backend.find(posts, "id", id);
        if (post == null) {
            throw new Backend.Refused(404, missing);
        }
        return post;
    }

    /** A post the signed-in user may delete: only one's own. */
    static JsonObject ownPost(JsonArray posts, String id, JsonObject user, String missing) {
        JsonObject post = post(posts, id, missing);
        if (!userId(user).equals(post.get("userid").getAsString())) {
            throw new Backend.Refused(403, "只能删除自己发布的内容");
        }
        return post;
    }

    /** A new post's own fields (album and circle alike), from the publish form. */
    static JsonObject newPost(Backend backend, Backend.Call call, JsonObject user) {
        String content = call.required("content", "请输入内容");
        JsonArray pics = new JsonArray();
        String imgs = call.param("img_arr");
        if (imgs != null && !imgs.isEmpty()) {
            for (String id : imgs.split(",")) {
                JsonObject upload = Backend.find(uploads(backend), "id", id);
                if (upload == null) {
                    throw new Backend.Refused(404, "图片不存在");
                }
                pics.add(upload.get("src"));
            }
        }
        JsonObject post = new JsonObject();
        post.addProperty("userid", userId(user));
        post.addProperty("name", displayName(user));
        post.addProperty("pic", user.get("picurl").getAsString());
        post.addProperty("content", content);
        post.add("pics", pics);
        post.add("thumb_pics", pics.deepCopy());
        post.addProperty("videoKey", fileOf(call.param("videoKey")));
        post.addProperty("videoImageKey", fileOf(call.param("videoImageKey")));
        post.add("likers", new JsonArray());
        post.add("comments", new JsonArray());
        return post;
    }

    /** A Qiniu key as the address it is served at. */
    private static String fileOf(String key) {
        return key == null || key.isEmpty() ? "" : "{base}/files/" + key;
    }

    /** Likes the post, or takes one's like back; true when it is now liked. */
    static boolean toggleLike(JsonObject post, JsonObject user) {
        JsonArray likers = post.getAsJsonArray("likers");
        JsonPrimitive me = new JsonPrimitive(userId(user));
        if (likers.remove(me)) {
            return false;
        }
        likers.add(me);
        return true;
    }

    static String likerNames(Backend backend, JsonObject post) {
        StringBuilder names = new StringBuilder();
        for (JsonElement id : post.getAsJsonArray("likers")) {
            JsonObject account = Backend.find(backend.data.getAsJsonArray("accounts"), "userId", id.getAsString());
            names.append(names.length() > 0 ? "，" : "").append(displayName(account));
        }
        return names.toString();
    }

    /** Adds a comment to a post; with a comment id it answers that comment's writer. */
    static JsonObject newComment(Backend backend, JsonObject post, String content, String replyTo, JsonObject user) {
        JsonObject comment = new JsonObject();
        comment.addProperty("commentsid", backend.newId());
        comment.addProperty("formid", userId(user));
        comment.addProperty("formaccount", userId(user));
        comment.addProperty("formname", displayName(user));
        comment.addProperty("formtype", userType(user));
        if (replyTo != null && !replyTo.isEmpty()) {
            JsonObject target = Backend.find(post.getAsJsonArray("comments"), "commentsid", replyTo);
            if (target == null) {
                throw new Backend.Refused(404, "评论不存在");
            }
            comment.add("toid", target.get("formid"));
            comment.add("toaccount", target.get("formaccount"));
            comment.add("toname", target.get("formname"));
        }
        comment.addProperty("content", content);
        post.getAsJsonArray("comments").add(comment);
        return comment.deepCopy();
    }

    static void deleteComment(JsonArray posts, String commentId, JsonObject user) {
        for (JsonElement e : posts) {
            JsonArray comments = e.getAsJsonObject().getAsJsonArray("comments");
            JsonObject comment = Backend.find(comments, "commentsid", commentId);
            if (comment != null) {
                if (!userId(user).equals(comment.get("formid").getAsString())) {
                    throw new Backend.Refused(403, "只能删除自己的评论");
                }
                comments.remove(comment);
                return;
            }
        }
        throw new Backend.Refused(404, "评论不存在");
    }

    /** Posts whose text holds the key word, or else any of the monitor words. */
    static JsonArray warnings(Backend backend, JsonArray posts, String keyWord) {
        String[] words = keyWord == null || keyWord.isEmpty() ? monitorWords(backend).split("\\|") : new String[]{keyWord};
        JsonArray list = new JsonArray();
        for (JsonElement e : posts) {
            for (String word : words) {
                if (e.getAsJsonObject().get("content").getAsString().contains(word)) {
                    list.add(e);
                    break;
                }
            }
        }
        return list;
    }

    static JsonArray ofClass(JsonArray posts, String classNum) {
        JsonArray list = new JsonArray();
        for (JsonElement e : posts) {
            if (classNum == null || classNum.isEmpty() || classNum.equals(e.getAsJsonObject().get("classId").getAsString())) {
                list.add(e);
            }
        }
        return list;
    }

    static String monitorWords(Backend backend) {
        return backend.data.get("monitorWords").getAsString();
    }

    /** A monitor list: the page in data, beside it the words to mark and the classes to choose from. */
    static Backend.Raw monitorAnswer(Backend backend, Backend.Call call, JsonArray posts,
                                     java.util.function.BiFunction<JsonObject, JsonObject, JsonObject> item) {
        JsonObject user = call.user();
        JsonArray data = new JsonArray();
        for (JsonElement e : Backend.page(posts, call)) {
            data.add(item.apply(e.getAsJsonObject(), user));
        }
        JsonArray classes = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("classes")) {
            JsonObject cls = new JsonObject();
            cls.add("class_name", e.getAsJsonObject().get("name"));
            cls.add("class_num", e.getAsJsonObject().get("classNum"));
            classes.add(cls);
        }
        String keyWord = call.param("key_word");
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "成功");
        answer.add("data", data);
        answer.addProperty("monitor_words", keyWord == null || keyWord.isEmpty() ? monitorWords(backend) : keyWord);
        answer.add("classes", classes);
        return new Backend.Raw(answer);
    }

    /** A post as the album list gives it to this user. */
    private static JsonObject albumItem(Backend backend, JsonObject post, JsonObject user) {
        JsonObject item = post.deepCopy();
        item.remove("classId");
        item.remove("students");
        item.addProperty("iscreator", userId(user).equals(post.get("userid").getAsString()));
        item.addProperty("islikes", post.getAsJsonArray("likers").contains(new JsonPrimitive(userId(user))));
        item.addProperty("likes", post.getAsJsonArray("likers").size());
        item.addProperty("likers", likerNames(backend, post));
        item.addProperty("comments_number", post.getAsJsonArray("comments").size());
        item.add("rlist", resources(post));
        return item;
    }

    private static JsonObject monitorAlbumItem(JsonObject post, JsonObject user) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"content", "name", "pic", "userid", "videoKey", "videoImageKey", "pics"}) {
            item.add(key, post.get(key));
        }
        item.addProperty("id", post.get("id").getAsString());
        item.add("thumbPics", post.get("thumb_pics"));
        item.addProperty("time", post.get("time").getAsString());
        item.addProperty("iscreator", userId(user).equals(post.get("userid").getAsString()));
        return item;
    }

    /** The pictures of a post as resources {id, path, thumbnail_path}. */
    private static JsonArray resources(JsonObject post) {
        JsonArray list = new JsonArray();
        JsonArray pics = post.getAsJsonArray("pics");
        for (int i = 0; i < pics.size(); i++) {
            JsonObject resource = new JsonObject();
            resource.addProperty("id", post.get("id").getAsInt() * 100 + i);
            resource.add("path", pics.get(i));
            resource.add("thumbnail_path", post.getAsJsonArray("thumb_pics").get(i));
            list.add(resource);
        }
        return list;
    }

    private static JsonObject titleData(Backend backend, JsonObject user) {
        String classId = user.get("classId").getAsString();
        int pics = 0;
        int thumbups = 0;
        int aboutMe = 0;
        for (JsonElement e : albums(backend)) {
            JsonObject post = e.getAsJsonObject();
            if (classId.equals(post.get("classId").getAsString())) {
                pics += post.getAsJsonArray("pics").size();
                thumbups += post.getAsJsonArray("likers").size();
                if (user.has("studentId") && post.getAsJsonArray("students").contains(user.get("studentId"))) {
                    aboutMe++;
                }
            }
        }
        JsonObject cls = Backend.find(backend.data.getAsJsonArray("classes"), "classId", classId);
        JsonObject title = new JsonObject();
        title.addProperty("class_name", cls.get("name").getAsString());
        title.addProperty("all_pics", pics);
        title.addProperty("all_thumbups", thumbups);
        title.addProperty("allContainCount", aboutMe);
        // 未读：上次打开“与我相关”后新加的
        JsonElement seen = seen(backend).get(userId(user));
        title.addProperty("unReadContainCount", Math.max(0, aboutMe - (seen == null ? 0 : seen.getAsInt())));
        return title;
    }

    /** How many "about me" posts each user has seen. */
    private static JsonObject seen(Backend backend) {
        if (!backend.data.has("albumSeen")) {
            backend.data.add("albumSeen", new JsonObject());
        }
        return backend.data.getAsJsonObject("albumSeen");
    }

    static JsonArray uploads(Backend backend) {
        if (!backend.data.has("uploads")) {
            backend.data.add("uploads", new JsonArray());
        }
        return backend.data.getAsJsonArray("uploads");
    }

    /** The value of a plain form-data part of a multipart body. */
    private static String part(String body, String name) {
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", at) + 4;
        return body.substring(start, body.indexOf("\r\n", start));
    }
}
