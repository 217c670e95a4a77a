// Part of the backend stand-in (see Backend.java): notices and messages.
// A notice goes to the parents of its class (classId "" for the whole school); "readers" holds the
// accounts that opened it. Community notices are the likes and comments on a user's moments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class NoticeApi {

    static void register(Backend backend) {
        // the message tab: one row per notice type with the user's unread count, then the leave requests
        backend.route("user/load_notice", call -> {
            JsonObject user = call.user();
            JsonArray rows = new JsonArray();
            for (String type : new String[]{"inform", "system"}) {
                JsonObject latest = null;
                int unread = 0;
                for (JsonObject notice : visible(backend, user)) {
                    if (type.equals(notice.get("type").getAsString())) {
                        latest = latest == null ? notice : latest;
                        unread += isRead(notice, user) ? 0 : 1;
                    }
                }
                if (latest != null) {
                    rows.add(row(type, latest.get("title").getAsString(), latest.get("timestamp").getAsString(), unread));
                }
            }
            JsonObject latest = null;
            int unread = 0;
            for (JsonElement e : backend.data.getAsJsonArray("communityNotices")) {
                JsonObject notice = e.getAsJsonObject();
                if (id(user).equals(notice.get("toUserId").getAsString())) {
                    latest = latest == null ? notice : latest;
                    unread += notice.get("read").getAsBoolean() ? 0 : 1;
                }
            }
            if (latest != null) {
                rows.add(row("community", latest.get("username").getAsString() + latest.get("content").getAsString(),
                        latest.get("timestamp").getAsString(), unread));
            }
            for (JsonObject vacation : AttendanceApi.vacations(backend, user)) {
                JsonObject row = row("vacation", vacation.get("content").getAsString(), vacation.get("timestamp").getAsString(), 0);
                row.add("id", vacation.get("id"));
                row.add("name", vacation.get("name"));
                row.add("title", vacation.get("title"));
                row.add("portrait", vacation.get("portrait"));
                row.add("state", vacation.get("status"));
                rows.add(row);
            }
            return rows;
        });
        // type "1" system notices, "2" class notices, "0" both
        backend.route("user/notice_list", call -> {
            JsonObject user = call.user();
            String type = call.required("type", "缺少类型");
            JsonArray list = new JsonArray();
            for (JsonObject notice : visible(backend, user)) {
                String noticeType = notice.get("type").getAsString();
                if ("0".equals(type) || ("1".equals(type) && "system".equals(noticeType)) || ("2".equals(type) && "inform".equals(noticeType))) {
                    list.add(item(backend, notice, user));
                }
            }
            return Backend.page(list, call);
        });
        // the notices the teacher has sent
        backend.route("user/oneself_notice_list", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : notices(backend)) {
                if (id(user).equals(e.getAsJsonObject().get("creatorId").getAsString())) {
                    list.add(item(backend, e.getAsJsonObject(), user));
                }
            }
            return Backend.page(list, call);
        });
        // a teacher's notice to the parents of the current class; answers the new list row
        backend.route("user/releasing_notices", call -> {
            JsonObject user = call.user();
            if (!call.isTeacher()) {
                throw new Backend.Refused(403, "只有老师可以发布通知");
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("notice_id", backend.newId());
            notice.addProperty("type", "inform");
            notice.add("classId", user.get("classId"));
            notice.addProperty("creatorId", id(user));
            notice.add("user", user.get("name"));
            notice.addProperty("title", call.required("title", "请输入标题"));
            notice.addProperty("content", call.required("content", "请输入内容"));
            notice.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            notice.add("readers", new JsonArray());
            // newest first
            JsonArray all = new JsonArray();
            all.add(notice);
            all.addAll(notices(backend));
            backend.data.add("notices", all);
            return item(backend, notice, user);
        });
        backend.route("user/notice_delete", call -> {
            JsonObject notice = notice(backend, call);
            if (!id(call.user()).equals(notice.get("creatorId").getAsString())) {
                throw new Backend.Refused(403, "只能删除自己发布的通知");
            }
            notices(backend).remove(notice);
            return new JsonObject();
        });
        // opening a notice marks it read for the user
        backend.route("user/notice_detail", call -> {
            JsonObject user = call.user();
            JsonObject notice = notice(backend, call);
            if (!isRead(notice, user)) {
                notice.getAsJsonArray("readers").add(id(user));
            }
            JsonObject detail = new JsonObject();
            detail.add("user", notice.get("user"));
            detail.addProperty("time", time(notice.get("timestamp").getAsString()));
            detail.add("title", notice.get("title"));
            detail.add("content", notice.get("content"));
            detail.addProperty("read_num", readNum(backend, notice));
            detail.addProperty("total_num", students(backend, notice).size());
            return detail;
        });
        // the class's students split by whether their parent has read the notice
        backend.route("user/notice_progress", call -> {
            JsonObject notice = notice(backend, call);
            JsonArray read = new JsonArray();
            JsonArray unread = new JsonArray();
            for (JsonObject student : students(backend, notice)) {
                JsonObject item = new JsonObject();
                item.add("name", student.get("name"));
                item.addProperty("portrait", "{base}/files/student-" + student.get("studentId").getAsString() + ".png");
                item.add("schoolregid", student.get("schoolregid"));
                (readBy(notice, student) ? read : unread).add(item);
            }
            JsonObject progress = new JsonObject();
            progress.add("read", read);
            progress.add("unread", unread);
            return progress;
        });
        // the user's community notices; a page once listed counts as read
        backend.route("user/community_notice_list", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("communityNotices")) {
                if (id(user).equals(e.getAsJsonObject().get("toUserId").getAsString())) {
                    list.add(e);
                }
            }
            JsonArray page = Backend.page(list, call);
            JsonArray answer = new JsonArray();
            for (JsonElement e : page) {
                e.getAsJsonObject().addProperty("read", true);
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.remove("toUserId");
                item.remove("read");
                item.remove("timestamp");
                answer.add(item);
            }
            return answer;
        });
    }

    /** A like or a comment on another user's moment: one unread community notice for its author, newest first. */
    static void communityNotice(Backend backend, JsonObject post, JsonObject user, String type, String content) {
        String author = post.get("userid").getAsString();
        if (id(user).equals(author)) {
            return;
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonArray pics = post.getAsJsonArray("pics");
        JsonObject notice = new JsonObject();
        notice.addProperty("id", backend.newId());
        notice.addProperty("toUserId", author);
        notice.addProperty("userid", id(user));
        notice.addProperty("username", AlbumApi.displayName(user));
        notice.add("pic", user.get("picurl"));
        notice.addProperty("content", content);
        notice.addProperty("community_image", pics.size() > 0 ? pics.get(0).getAsString() : "");
        notice.add("community_content", post.get("content"));
        notice.addProperty("time", time(timestamp));
        notice.addProperty("timestamp", timestamp);
        notice.addProperty("type", type);
        notice.addProperty("read", false);
        AlbumApi.addFirst(backend.data.getAsJsonArray("communityNotices"), notice);
    }

    private static JsonObject row(String type, String content, String timestamp, int unread) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("content", content);
        row.addProperty("timestamp", timestamp);
        row.addProperty("unread", unread);
        return row;
    }

    /** A notice as the lists show it to the user. */
    private static JsonObject item(Backend backend, JsonObject notice, JsonObject user) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"notice_id", "type", "title", "content", "timestamp"}) {
            item.add(key, notice.get(key));
        }
        item.addProperty("iscreator", id(user).equals(notice.get("creatorId").getAsString()));
        item.addProperty("isread", isRead(notice, user) ? 1 : 0);
        item.addProperty("read_num", readNum(backend, notice));
        item.addProperty("total_num", students(backend, notice).size());
        return item;
    }

    static JsonArray notices(Backend backend) {
        return backend.data.getAsJsonArray("notices");
    }

    private static JsonObject notice(Backend backend, Backend.Call call) {
        JsonObject notice = Backend.find(notices(backend), "notice_id", call.required("notice_id", "缺少通知"));
        if (notice == null) {
            throw new Backend.Refused(404, "通知不存在");
        }
        return notice;
    }

    /** The notices of the user's class and of the whole school, and those the user sent. */
    private static List<JsonObject> visible(Backend backend, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : notices(backend)) {
            JsonObject notice = e.getAsJsonObject();
            String classId = notice.get("classId").getAsString();
            if (classId.isEmpty() || classId.equals(user.get("classId").getAsString())
                    || id(user).equals(notice.get("creatorId").getAsString())) {
                list.add(notice);
            }
        }
        return list;
    }

    /** The sender's own notices count as read. */
    private static boolean isRead(JsonObject notice, JsonObject user) {
        return id(user).equals(notice.get("creatorId").getAsString())
                || notice.getAsJsonArray("readers").contains(new JsonPrimitive(id(user)));
    }

    private static List<JsonObject> students(Backend backend, JsonObject notice) {
        String classId = notice.get("classId").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("students")) {
            if (classId.isEmpty() || classId.equals(e.getAsJsonObject().get("classId").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static boolean readBy(JsonObject notice, JsonObject student) {
        String parentId = student.get("parentId").getAsString();
        return !parentId.isEmpty() && notice.getAsJsonArray("readers").contains(new JsonPrimitive(parentId));
    }

    private static int readNum(Backend backend, JsonObject notice) {
        int count = 0;
        for (JsonObject student : students(backend, notice)) {
            count += readBy(notice, student) ? 1 : 0;
        }
        return count;
    }

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    static String time(String timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(timestamp) * 1000));
    }
}
