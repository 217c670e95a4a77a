// Part of the backend stand-in (see Backend.java): the class circle and the parent-child circle.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class MomentApi {

    static void register(Backend backend) {
        // 班级圈：type 1 为本班全部，2 为我发布的
        backend.route("user/community", call -> {
            JsonObject user = call.user();
            String classId = user.get("classId").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : moments(backend)) {
                JsonObject post = e.getAsJsonObject();
                if (classId.equals(post.get("classId").getAsString())
                        && (!"2".equals(call.param("type")) || AlbumApi.userId(user).equals(post.get("userid").getAsString()))) {
                    list.add(momentItem(post, user));
                }
            }
            return Backend.page(list, call);
        });
        // 发布：img_arr 为上传得到的图片 id，videoKey/videoImageKey 为七牛的 key；answers the new post
        backend.route("user/save_community", call -> {
            JsonObject user = call.user();
            JsonObject post = AlbumApi.newPost(backend, call, user);
            post.addProperty("id", backend.newId());
            post.addProperty("classId", user.get("classId").getAsString());
            post.addProperty("time", String.valueOf(System.currentTimeMillis()));
            post.addProperty("is_from_root", "1".equals(AlbumApi.userType(user)) ? 1 : 0);
            AlbumApi.addFirst(moments(backend), post);
            return momentItem(post, user);
        });
        backend.route("user/delete_community", call -> {
            JsonObject post = AlbumApi.ownPost(moments(backend), call.required("community_id", "参数错误"), call.user(), "动态不存在");
            moments(backend).remove(post);
            return new JsonObject();
        });
        // 点赞 / 取消点赞：界面已在本地切换；点赞与评论给动态的作者一条圈子消息
        backend.route("user/community_thumbup", call -> {
            JsonObject user = call.user();
            JsonObject post = AlbumApi.post(moments(backend), call.required("community_id", "参数错误"), "动态不存在");
            if (AlbumApi.toggleLike(post, user)) {
                NoticeApi.communityNotice(backend, post, user, "like", "赞了你的动态");
            }
            return new JsonObject();
        });
        // 评论；带 commentsid 时为回复那条评论的人
        backend.route("user/save_ccomments", call -> {
            JsonObject user = call.user();
            JsonObject post = AlbumApi.post(moments(backend), call.required("community_id", "参数错误"), "动态不存在");
            JsonObject comment = AlbumApi.newComment(backend, post, call.required("content", "请输入评论内容"), call.param("commentsid"), user);
            NoticeApi.communityNotice(backend, post, user, "comment", "评论：" + comment.get("content").getAsString());
            return comment;
        });
        backend.route("user/delete_ccomments", call -> {
            AlbumApi.deleteComment(moments(backend), call.required("comments_id", "参数错误"), call.user());
            return new JsonObject();
        });
        // 圈子监控：待审核（含监控关键字，或搜索的关键字）与按班级的列表
        backend.route("user/monitor_community_warning", call -> AlbumApi.monitorAnswer(backend, call,
                AlbumApi.warnings(backend, moments(backend), call.param("key_word")), MomentApi::momentItem));
        backend.route("user/monitor_community_list", call -> AlbumApi.monitorAnswer(backend, call,
                AlbumApi.ofClass(moments(backend), call.param("class_num")), MomentApi::momentItem));
    }

    /** 首页的班级圈概况（user/personal 的 dataInfo.community_update）：本班最新的一条，没有时为 null。 */
    static JsonObject latestCommunity(Backend backend, JsonObject user) {
        for (JsonElement e : moments(backend)) {
            JsonObject post = e.getAsJsonObject();
            if (user.get("classId").getAsString().equals(post.get("classId").getAsString())) {
                JsonObject update = new JsonObject();
                update.add("content", post.get("content"));
                update.add("path", post.get("pics"));
                update.addProperty("new_flag", AlbumApi.unseen(backend, user, "1", post, Long.parseLong(post.get("time").getAsString())) ? 1 : 0);
                return update;
            }
        }
        return null;
    }

    static JsonArray moments(Backend backend) {
        return backend.data.getAsJsonArray("moments");
    }

    /** A post as the circle lists give it to this user. */
    private static JsonObject momentItem(JsonObject post, JsonObject user) {
        JsonObject item = post.deepCopy();
        item.remove("classId");
        item.remove("likers");
        item.addProperty("iscreator", AlbumApi.userId(user).equals(post.get("userid").getAsString()));
        item.addProperty("islikes", post.getAsJsonArray("likers").contains(new JsonPrimitive(AlbumApi.userId(user))));
        item.addProperty("likes", post.getAsJsonArray("likers").size());
        return item;
    }
}
