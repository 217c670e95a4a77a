// Part of the backend stand-in (see Backend.java): homework.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class HomeworkApi {
    private static final String TIME = "yyyy-MM-dd HH:mm";

    static void register(Backend backend) {
        // 作业列表：老师看自己布置的 {data_list:[...]}，家长看孩子班级的 data:[...]
        backend.route("user/homework_list", call -> {
            JsonObject user = call.user();
            JsonArray rows = new JsonArray();
            for (JsonObject homework : newestFirst(backend)) {
                if (call.isTeacher() ? !str(homework, "teacherId").equals(str(user, "userId"))
                        : !str(homework, "classId").equals(str(user, "classId"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("id", homework.get("id"));
                row.add("name", homework.get("name"));
                row.add("create_time", homework.get("create_time"));
                row.addProperty("expire", expired(homework) ? 1 : 0);
                if (call.isTeacher()) {
                    row.addProperty("read", homework.getAsJsonArray("readBy").size());
                    // 有学生交了还没批阅的作业
                    row.addProperty("update_status", unchecked(backend, homework) ? 1 : 0);
                } else {
                    row.add("expire_time", homework.get("hand_in_time"));
                    // 孩子还没看过的作业
                    row.addProperty("update_status", homework.getAsJsonArray("readBy").contains(user.get("studentId")) ? 0 : 1);
                }
                rows.add(row);
            }
            if (call.isTeacher()) {
                JsonObject list = new JsonObject();
                list.add("data_list", Backend.page(rows, call));
                return list;
            }
            return Backend.page(rows, call);
        });
        // 作业详情：type 1 已读/未读的学生，其余为作业内容（家长看了即记为孩子已读）
        backend.route("user/homework_detail", call -> {
            JsonObject user = call.user();
            JsonObject homework = homework(backend, call.param("id"));
            if ("1".equals(call.param("type"))) {
                JsonObject read = new JsonObject();
                read.add("read", new JsonArray());
                read.add("unread", new JsonArray());
                for (JsonObject student : students(backend, str(homework, "classId"))) {
                    JsonObject item = new JsonObject();
                    item.add("name", student.get("name"));
                    item.add("schoolregid", student.get("schoolregid"));
                    JsonObject parent = parentOf(backend, student);
                    item.addProperty("portrait", parent == null ? "" : str(parent, "picurl"));
                    read.getAsJsonArray(homework.getAsJsonArray("readBy").contains(student.get("studentId")) ? "read" : "unread").add(item);
                }
                return read;
            }
            if (!call.isTeacher() && !homework.getAsJsonArray("readBy").contains(user.get("studentId"))) {
                homework.getAsJsonArray("readBy").add(user.get("studentId"));
            }
            JsonObject detail = new JsonObject();
            detail.add("name", homework.get("name"));
            detail.add("content", homework.get("content"));
            detail.add("hand_in_way_id", homework.get("hand_in_way_id"));
            detail.addProperty("hand_in_way_name", wayName(backend, homework));
            detail.add("hand_in_time", homework.get("hand_in_time"));
            detail.add("student_nums", homework.get("student_nums"));
            detail.add("create_time", homework.get("create_time"));
            detail.addProperty("teacherName", str(Backend.find(backend.data.getAsJsonArray("accounts"), "userId", str(homework, "teacherId")), "name"));
            detail.addProperty("expired", expired(homework) ? 1 : 0);
            media(homework, detail);
            return detail;
        });
        backend.route("user/get_hand_in_way", call -> {
            call.user();
            return backend.data.get("handInWays");
        });
        // 老师班级的学生人数
        backend.route("user/get_student_nums", call -> new JsonPrimitive(students(backend, str(call.user(), "classId")).size()));
        // 布置作业（id 为空）或修改作业
        backend.route("user/publish_homework", call -> {
            JsonObject user = call.user();
            if (!call.isTeacher()) {
                throw new Backend.Refused(403, "只有老师可以布置作业");
            }
            String name = call.required("name", "请输入作业名称");
            String time = call.required("hand_in_time", "请选择处理时间");
            JsonObject way = Backend.find(backend.data.getAsJsonArray("handInWays"), "id", call.required("hand_in_way_id", "请选择处理方式"));
            if (way == null) {
                throw new Backend.Refused(400, "请选择处理方式");
            }
            JsonObject homework;
            if (call.param("id") == null || call.param("id").isEmpty()) {
                homework = new JsonObject();
                homework.addProperty("id", Integer.parseInt(backend.newId()));
                homework.addProperty("teacherId", str(user, "userId"));
                homework.addProperty("classId", str(user, "classId"));
                homework.addProperty("create_time", now());
                homework.add("readBy", new JsonArray());
                homework.add("imgs", new JsonArray());
                backend.data.getAsJsonArray("homework").add(homework);
            } else {
                homework = homework(backend, call.param("id"));
            }
            homework.addProperty("name", name);
            homework.addProperty("content", call.param("content") == null ? "" : call.param("content"));
            homework.add("hand_in_way_id", way.get("id"));
            homework.addProperty("hand_in_time", time.length() > TIME.length() ? time.substring(0, TIME.length()) : time);
            homework.addProperty("student_nums", call.intParam("student_nums", 0));
            saveMedia(backend, call, user, homework);
            return new JsonObject();
        });
        backend.route("user/homework_delete", call -> {
            JsonObject user = call.user();
            JsonObject homework = homework(backend, call.param("id"));
            if (!str(homework, "teacherId").equals(str(user, "userId"))) {
                throw new Backend.Refused(403, "只能删除自己布置的作业");
            }
            backend.data.getAsJsonArray("homework").remove(homework);
            for (JsonObject handed : handedOf(backend, homework)) {
                backend.data.getAsJsonArray("userHomework").remove(handed);
            }
            return new JsonObject();
        });
        // 提交情况：handed_in 1 已交的作业（id 为提交记录），0 未交的学生（id 为学生）
        backend.route("user/homework_situation_list", call -> {
            call.user();
            JsonObject homework = homework(backend, call.param("homework_id"));
            JsonArray rows = new JsonArray();
            if (call.intParam("handed_in", 0) == 1) {
                for (JsonObject handed : handedOf(backend, homework)) {
                    rows.add(row(handed.get("id"), student(backend, handed.get("studentId")).get("name")));
                }
            } else {
                for (JsonObject student : students(backend, str(homework, "classId"))) {
                    if (handedBy(backend, homework, student.get("studentId")) == null) {
                        rows.add(row(student.get("studentId"), student.get("name")));
                    }
                }
            }
            return Backend.page(rows, call);
        });
        // 一份已交的作业；老师看过即为已批阅
        backend.route("user/handed_detail", call -> {
            call.user();
            JsonObject handed = Backend.find(backend.data.getAsJsonArray("userHomework"), "id", String.valueOf(call.param("id")));
            if (handed == null) {
                throw new Backend.Refused(404, "提交的作业不存在");
            }
            if (call.isTeacher()) {
                handed.addProperty("verify_flag", 1);
            }
            JsonObject detail = new JsonObject();
            detail.add("title", homework(backend, str(handed, "homework_id")).get("name"));
            detail.addProperty("name", "家长");
            detail.add("hand_in_date", handed.get("hand_in_date"));
            detail.add("content", handed.get("content"));
            media(handed, detail);
            return detail;
        });
        // 家长：孩子的这份作业交了没有，交了的内容
        backend.route("user/my_homework", call -> {
            JsonObject user = call.user();
            JsonObject homework = homework(backend, call.param("homework_id"));
            JsonObject handed = handedBy(backend, homework, user.get("studentId"));
            JsonObject mine = new JsonObject();
            mine.addProperty("handed_in", handed == null ? 0 : 1);
            mine.addProperty("expire", expired(homework) ? 1 : 0);
            mine.addProperty("hand_in_way_name", wayName(backend, homework));
            if (handed != null) {
                mine.add("verify_flag", handed.get("verify_flag"));
                mine.add("content", handed.get("content"));
                media(handed, mine);
            }
            return mine;
        });
        // 家长交作业（再交一次即修改，需重新批阅）
        backend.route("user/save_user_homework", call -> {
            JsonObject user = call.user();
            JsonObject homework = homework(backend, call.param("homework_id"));
            if (call.isTeacher()) {
                throw new Backend.Refused(403, "请用家长账号提交作业");
            }
            if (expired(homework)) {
                throw new Backend.Refused(400, "作业已截止");
            }
            String content = call.required("content", "请输入作业内容");
            JsonObject handed = handedBy(backend, homework, user.get("studentId"));
            if (handed == null) {
                handed = new JsonObject();
                handed.addProperty("id", Integer.parseInt(backend.newId()));
                handed.add("homework_id", homework.get("id"));
                handed.add("studentId", user.get("studentId"));
                handed.add("imgs", new JsonArray());
                backend.data.getAsJsonArray("userHomework").add(handed);
            }
            handed.addProperty("content", content);
            handed.addProperty("hand_in_date", now());
            handed.addProperty("verify_flag", 0);
            saveMedia(backend, call, user, handed);
            return new JsonObject();
        });
        // 自己上传的录音（mobile/uploadfile 的 media_type audio）
        backend.route("user/homework_audio_list", call -> {
            JsonObject user = call.user();
            JsonArray rows = new JsonArray();
            List<JsonObject> audios = audios(backend, user);
            for (int i = audios.size() - 1; i >= 0; i--) {
                rows.add(audio(audios.get(i), null));
            }
            return Backend.page(rows, call);
        });
        backend.route("user/homework_audio_edit", call -> {
            JsonObject audio = ownAudio(backend, call);
            audio.addProperty("name", call.required("name", "请输入名称"));
            return new JsonObject();
        });
        backend.route("user/homework_audio_delete", call -> {
            AlbumApi.uploads(backend).remove(ownAudio(backend, call));
            return new JsonObject();
        });
        // 学生的家长
        backend.route("user/get_parent", call -> {
            call.user();
            JsonObject student = Backend.find(backend.data.getAsJsonArray("students"), "schoolregid", call.required("schoolregid", "请选择学生"));
            if (student == null) {
                throw new Backend.Refused(404, "学生不存在");
            }
            JsonArray parents = new JsonArray();
            JsonObject parent = parentOf(backend, student);
            if (parent != null) {
                JsonObject row = new JsonObject();
                row.add("name", parent.get("patriarch"));
                row.add("phone", parent.get("phone"));
                row.add("portrait", parent.get("picurl"));
                parents.add(row);
            }
            return parents;
        });
    }

    /** 首页的作业概况（user/personal 的 dataInfo.homework）：最新的一份作业，没有时为 null。 */
    static JsonObject latest(Backend backend, JsonObject user) {
        boolean teacher = "teacher".equals(str(user, "role"));
        for (JsonObject homework : newestFirst(backend)) {
            if (teacher ? str(homework, "teacherId").equals(str(user, "userId")) : str(homework, "classId").equals(str(user, "classId"))) {
                JsonObject info = new JsonObject();
                info.add("id", homework.get("id"));
                info.add("content", homework.get("name"));
                info.addProperty("status", expired(homework) ? 0 : 1);
                info.addProperty("num", homework.getAsJsonArray("readBy").size());
                info.add("date", homework.get("hand_in_time"));
                return info;
            }
        }
        return null;
    }

    private static List<JsonObject> newestFirst(Backend backend) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("homework")) {
            list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        return list;
    }

    private static JsonObject homework(Backend backend, String id) {
        JsonObject homework = id == null ? null : Backend.find(backend.data.getAsJsonArray("homework"), "id", id);
        if (homework == null) {
            throw new Backend.Refused(404, "作业不存在");
        }
        return homework;
    }

    private static List<JsonObject> students(Backend backend, String classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("students")) {
            if (classId.equals(str(e.getAsJsonObject(), "classId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject student(Backend backend, JsonElement studentId) {
        return Backend.find(backend.data.getAsJsonArray("students"), "studentId", studentId.getAsString());
    }

    private static JsonObject parentOf(Backend backend, JsonObject student) {
        String parentId = str(student, "parentId");
        return parentId.isEmpty() ? null : Backend.find(backend.data.getAsJsonArray("accounts"), "userId", parentId);
    }

    private static List<JsonObject> handedOf(Backend backend, JsonObject homework) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("userHomework")) {
            if (str(e.getAsJsonObject(), "homework_id").equals(str(homework, "id"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject handedBy(Backend backend, JsonObject homework, JsonElement studentId) {
        for (JsonObject handed : handedOf(backend, homework)) {
            if (handed.get("studentId").equals(studentId)) {
                return handed;
            }
        }
        return null;
    }

    private static boolean unchecked(Backend backend, JsonObject homework) {
        for (JsonObject handed : handedOf(backend, homework)) {
            if (handed.get("verify_flag").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    private static String wayName(Backend backend, JsonObject homework) {
        return str(Backend.find(backend.data.getAsJsonArray("handInWays"), "id", str(homework, "hand_in_way_id")), "name");
    }

    private static boolean expired(JsonObject homework) {
        try {
            return new SimpleDateFormat(TIME).parse(str(homework, "hand_in_time")).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    private static JsonObject row(JsonElement id, JsonElement name) {
        JsonObject row = new JsonObject();
        row.add("id", id);
        row.add("name", name);
        return row;
    }

    /** 图片、录音和视频，照作业详情的字段（视频给出地址，文件 key 是地址的最后一段）。 */
    private static void media(JsonObject record, JsonObject into) {
        into.add("imgs", record.get("imgs"));
        into.add("audio", record.get("audio"));
        String video = str(record, "videoKey");
        into.addProperty("videoKey", video.isEmpty() ? "" : "{base}/files/" + video);
        String cover = str(record, "videoImageKey");
        into.addProperty("videoImageKey", cover.isEmpty() ? "" : "{base}/files/" + cover);
    }

    /** img_arr（上传的图片 id，逗号分隔）、audio（{"id":...}）、videoKey 和 videoImageKey 存进作业。 */
    private static void saveMedia(Backend backend, Backend.Call call, JsonObject user, JsonObject record) {
        JsonArray imgs = new JsonArray();
        String ids = call.param("img_arr");
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            JsonObject upload = Backend.find(AlbumApi.uploads(backend), "id", id);
            JsonObject kept = Backend.find(record.getAsJsonArray("imgs"), "id", id);
            if (upload != null) {
                JsonObject img = new JsonObject();
                img.addProperty("id", Integer.parseInt(id));
                img.add("path", upload.get("src"));
                imgs.add(img);
            } else if (kept != null) {
                imgs.add(kept);
            }
        }
        record.add("imgs", imgs);
        JsonElement audio = JsonNull.INSTANCE;
        String audioJson = call.param("audio");
        if (audioJson != null && !audioJson.isEmpty()) {
            String id = str(JsonParser.parseString(audioJson).getAsJsonObject(), "id");
            JsonObject upload = Backend.find(AlbumApi.uploads(backend), "id", id);
            if (upload != null) {
                audio = audio(upload, str(user, "teacher".equals(str(user, "role")) ? "name" : "patriarch"));
            } else if (record.has("audio") && record.get("audio").isJsonObject() && id.equals(str(record.getAsJsonObject("audio"), "id"))) {
                audio = record.get("audio");
            }
        }
        record.add("audio", audio);
        record.addProperty("videoKey", call.param("videoKey") == null ? "" : call.param("videoKey"));
        record.addProperty("videoImageKey", call.param("videoImageKey") == null ? "" : call.param("videoImageKey"));
    }

    private static List<JsonObject> audios(Backend backend, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : AlbumApi.uploads(backend)) {
            JsonObject upload = e.getAsJsonObject();
            if ("audio".equals(str(upload, "media_type")) && str(upload, "userId").equals(str(user, "userId"))) {
                list.add(upload);
            }
        }
        return list;
    }

    private static JsonObject ownAudio(Backend backend, Backend.Call call) {
        JsonObject user = call.user();
        for (JsonObject audio : audios(backend, user)) {
            if (str(audio, "id").equals(call.param("id"))) {
                return audio;
            }
        }
        throw new Backend.Refused(404, "录音不存在");
    }

    /** 一段录音，照 RecordItem / 作业详情 audio 的字段；名字不带 .mp3。 */
    private static JsonObject audio(JsonObject upload, String creator) {
        JsonObject audio = new JsonObject();
        audio.addProperty("id", Integer.parseInt(str(upload, "id")));
        audio.addProperty("name", str(upload, "name").replaceAll("\\.mp3$", ""));
        audio.add("path", upload.get("src"));
        audio.add("duration", upload.get("duration"));
        if (creator != null) {
            audio.addProperty("creator", creator);
        }
        return audio;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
