// Part of the backend stand-in (see Backend.java): growth records and the questionnaire.
// "growUps" holds the growth records: a teacher's comment on one child (save_grow_up) and a parent's
// own post (the album's save path with is_grow_up=1); public_flag 1 is open to the class, 0 family only.
// The app saves and deletes a parent's post through the album's paths: those two paths are wrapped here,
// so a growth record's save and delete are answered here and every other call goes on to the album.
// "lifeCycles" are the weekly records of a class, each a questionnaire; "lifeCycleAnswers" the answers,
// one per record, child and role (teacher or parent); "lifeCycleReads" who has looked at a child's record.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GrowthApi {

    static void register(Backend backend) {
        // teacher: the class's children, each with the time of the last comment on them;
        // parent: the child's growth records, newest first, grouped by day
        backend.route("user/grow_up_list", call -> {
            JsonObject user = call.user();
            if (call.isTeacher()) {
                JsonArray list = new JsonArray();
                for (JsonObject student : students(backend, user.get("classId").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("schoolregid", student.get("schoolregid"));
                    row.add("name", student.get("name"));
                    row.addProperty("portrait", portrait(student));
                    long last = 0;
                    for (JsonObject record : records(backend)) {
                        if (isTeachers(record) && same(record, "schoolregid", student)) {
                            last = Math.max(last, record.get("time").getAsLong());
                        }
                    }
                    row.addProperty("create_time", last == 0 ? "" : time(last));
                    list.add(row);
                }
                return Backend.page(list, call);
            }
            JsonArray items = new JsonArray();
            for (JsonObject record : records(backend)) {
                if (record.get("schoolregid").getAsString().equals(user.get("schoolregid").getAsString())) {
                    items.add(record);
                }
            }
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonElement e : Backend.page(items, call)) {
                JsonObject record = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "content", "creator_type", "public_flag", "pics", "thumb_pics", "videoKey", "videoImageKey"}) {
                    item.add(key, record.get(key));
                }
                days.computeIfAbsent(day(record.get("time").getAsLong()), d -> new JsonArray()).add(item);
            }
            JsonArray list = new JsonArray();
            days.forEach((day, dayItems) -> {
                JsonObject group = new JsonObject();
                group.addProperty("time", day);
                group.add("items", dayItems);
                list.add(group);
            });
            return list;
        });
        // the comments the signed-in teacher wrote, newest first
        backend.route("user/grow_up_history", call -> {
            String userId = call.user().get("userId").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject record : records(backend)) {
                if (isTeachers(record) && userId.equals(record.get("userid").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("schoolregid", record.get("schoolregid"));
                    row.add("name", student(backend, "schoolregid", record.get("schoolregid").getAsString()).get("name"));
                    row.addProperty("time", time(record.get("time").getAsLong()));
                    row.add("content", record.get("content"));
                    row.add("thumb_pics", record.get("thumb_pics"));
                    list.add(row);
                }
            }
            return Backend.page(list, call);
        });
        // one child's records the class sees: the teachers' comments and the posts open to the class
        backend.route("user/student_up_history", call -> {
            call.user();
            String schoolregid = student(backend, "schoolregid", call.required("schoolregid", "缺少学生")).get("schoolregid").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject record : records(backend)) {
                if (schoolregid.equals(record.get("schoolregid").getAsString())
                        && (isTeachers(record) || record.get("public_flag").getAsInt() == 1)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "name", "headImg", "content", "pics", "thumb_pics"}) {
                        row.add(key, record.get(key));
                    }
                    row.addProperty("time", time(record.get("time").getAsLong()));
                    list.add(row);
                }
            }
            return Backend.page(list, call);
        });
        // a teacher's comment on one child, with pictures already uploaded (img_arr: upload ids)
        backend.route("user/save_grow_up", call -> {
            JsonObject user = call.user();
            if (!call.isTeacher()) {
                throw new Backend.Refused(403, "只有老师可以点评");
            }
            JsonObject student = student(backend, "schoolregid", call.required("schoolregid", "缺少学生"));
            JsonObject record = newRecord(backend, call, user, student, call.required("content", "请输入点评内容"));
            record.addProperty("creator_type", "teacher");
            record.addProperty("public_flag", 1);
            growUps(backend).add(record);
            return JsonNull.INSTANCE;
        });
        // a parent's own post: open to the class (1) or family only (0)
        backend.route("user/change_grow_up_status", call -> {
            JsonObject record = ownRecord(backend, call, call.required("id", "缺少成长记录"));
            String flag = call.required("public_flag", "缺少状态");
            if (!"0".equals(flag) && !"1".equals(flag)) {
                throw new Backend.Refused(400, "状态错误");
            }
            record.addProperty("public_flag", Integer.parseInt(flag));
            return JsonNull.INSTANCE;
        });
        Backend.Route albumSave = backend.routeOf("user/save_class_album");
        backend.route("user/save_class_album", call -> {
            if (!"1".equals(call.param("is_grow_up"))) {
                return albumSave.answer(call);
            }
            JsonObject user = call.user();
            if (call.isTeacher()) {
                throw new Backend.Refused(403, "只有家长可以发布成长记录");
            }
            JsonObject student = student(backend, "schoolregid", user.get("schoolregid").getAsString());
            String content = call.param("content") == null ? "" : call.param("content");
            JsonObject record = newRecord(backend, call, user, student, content);
            if (content.trim().isEmpty() && record.getAsJsonArray("pics").size() == 0 && record.get("videoKey").getAsString().isEmpty()) {
                throw new Backend.Refused(400, "请输入内容或添加图片");
            }
            record.addProperty("creator_type", "parent");
            record.addProperty("public_flag", call.intParam("public_flag", 0) == 1 ? 1 : 0);
            growUps(backend).add(record);
            return JsonNull.INSTANCE;
        });
        Backend.Route albumDelete = backend.routeOf("user/delete_class_album");
        backend.route("user/delete_class_album", call -> {
            String id = call.required("album_id", "参数错误");
            if (Backend.find(growUps(backend), "id", id) == null) {
                return albumDelete.answer(call);
            }
            growUps(backend).remove(ownRecord(backend, call, id));
            return JsonNull.INSTANCE;
        });

        // the weekly records of a class, with how many children the teacher and the parents have filled in
        backend.route("user/listLifeCycle", call -> {
            call.user();
            String classId = call.required("classId", "缺少班级");
            int children = students(backend, classId).size();
            JsonArray list = new JsonArray();
            for (JsonObject lifeCycle : lifeCycles(backend, classId)) {
                JsonObject row = new JsonObject();
                row.add("lifeCycleId", lifeCycle.get("lifeCycleId"));
                row.add("title", lifeCycle.get("title"));
                row.addProperty("teacherAnswerRecordCount", answers(backend, lifeCycle, null, "teacher").size());
                row.addProperty("parentAnswerRecordCount", answers(backend, lifeCycle, null, "parent").size());
                row.addProperty("classStudentCount", children);
                list.add(row);
            }
            return Backend.page(list, call);
        });
        // with lifeCycleId: the class's children in that record (who filled in, who looked);
        // without: the class's children, each with the number of weeks the teacher filled in
        backend.route("user/listClassStudentLifeCycle", call -> {
            call.user();
            String classId = call.required("classId", "缺少班级");
            String lifeCycleId = call.param("lifeCycleId");
            JsonObject lifeCycle = lifeCycleId == null ? null : lifeCycle(backend, lifeCycleId);
            JsonArray list = new JsonArray();
            for (JsonObject student : students(backend, classId)) {
                JsonObject row = new JsonObject();
                row.add("studentId", student.get("studentId"));
                row.add("studentName", student.get("name"));
                row.addProperty("portrait", portrait(student));
                if (lifeCycle == null) {
                    int weeks = 0;
                    for (JsonObject each : lifeCycles(backend, classId)) {
                        weeks += answers(backend, each, student, "teacher").size();
                    }
                    row.addProperty("answerCount", weeks);
                } else {
                    List<JsonObject> teacher = answers(backend, lifeCycle, student, "teacher");
                    List<JsonObject> parent = answers(backend, lifeCycle, student, "parent");
                    row.add("schoolregid", student.get("schoolregid"));
                    row.addProperty("answerCount", teacher.size() + parent.size());
                    row.addProperty("teacherUserId", teacher.isEmpty() ? 0 : teacher.get(0).get("userId").getAsInt());
                    row.addProperty("parentUserId", parent.isEmpty() ? "" : parent.get(0).get("userId").getAsString());
                    row.addProperty("teacherRead", read(backend, lifeCycle, student, "teacher") ? 1 : 0);
                    row.addProperty("parentRead", read(backend, lifeCycle, student, "parent") ? 1 : 0);
                }
                list.add(row);
            }
            return Backend.page(list, call);
        });
        // one child's weekly records, whether the teacher and the parent have filled each in
        backend.route("user/listStudentLifeCycle", call -> {
            call.user();
            JsonObject student = student(backend, "studentId", call.required("studentId", "缺少学生"));
            JsonArray list = new JsonArray();
            for (JsonObject lifeCycle : lifeCycles(backend, call.required("classId", "缺少班级"))) {
                JsonObject row = new JsonObject();
                row.add("lifeCycleId", lifeCycle.get("lifeCycleId"));
                row.add("title", lifeCycle.get("title"));
                row.addProperty("isTeacherAnswer", answers(backend, lifeCycle, student, "teacher").isEmpty() ? 0 : 1);
                row.addProperty("isParentAnswer", answers(backend, lifeCycle, student, "parent").isEmpty() ? 0 : 1);
                list.add(row);
            }
            return Backend.page(list, call);
        });
        // a record's questions, each with its options
        backend.route("user/LifeCycleSubjectAnswer", call -> {
            call.user();
            return lifeCycle(backend, call.required("lifeCycleId", "缺少成长档案")).get("subjects");
        });
        // the answers of the signed-in teacher or parent for one child: one entry per question
        backend.route("user/insertAnswerRecord", call -> {
            JsonObject user = call.user();
            JsonObject lifeCycle = lifeCycle(backend, call.required("lifeCycleId", "缺少成长档案"));
            JsonObject student = student(backend, "studentId", call.required("studentUserId", "缺少学生"));
            String role = call.isTeacher() ? "teacher" : "parent";
            if ("parent".equals(role) ? student.get("studentId").getAsInt() != user.get("studentId").getAsInt()
                    : !student.get("classId").getAsString().equals(lifeCycle.get("classId").getAsString())) {
                throw new Backend.Refused(403, "不能填写该学生的成长档案");
            }
            JsonArray answers = JsonParser.parseString(call.required("subjectAnswerRecord", "请完成所有题目")).getAsJsonArray();
            for (JsonElement e : lifeCycle.getAsJsonArray("subjects")) {
                JsonObject subject = e.getAsJsonObject();
                JsonObject answer = Backend.find(answers, "subjectId", subject.get("subjectId").getAsString());
                if (answer == null || answerText(answer).trim().isEmpty()
                        || subject.get("textType").getAsInt() == 1 && answer.getAsJsonArray("answerBOList").size() != 1) {
                    throw new Backend.Refused(400, "请完成所有题目后再提交");
                }
            }
            JsonArray all = backend.data.getAsJsonArray("lifeCycleAnswers");
            for (JsonObject old : answers(backend, lifeCycle, student, role)) {
                all.remove(old);
            }
            JsonObject record = new JsonObject();
            record.add("lifeCycleId", lifeCycle.get("lifeCycleId"));
            record.add("studentId", student.get("studentId"));
            record.addProperty("role", role);
            record.add("userId", user.get("userId"));
            record.addProperty("date", System.currentTimeMillis());
            record.add("answers", answers);
            all.add(record);
            return JsonNull.INSTANCE;
        });
        // the head of a child's record: who the child is and when teacher and parent filled it in;
        // looking at it marks it seen by the one who looks
        backend.route("user/getStudentAnswerRecordInfo", call -> {
            call.user();
            JsonObject lifeCycle = lifeCycle(backend, call.required("lifeCycleId", "缺少成长档案"));
            JsonObject student = student(backend, "studentId", call.required("studentId", "缺少学生"));
            String role = call.isTeacher() ? "teacher" : "parent";
            if (!read(backend, lifeCycle, student, role)) {
                JsonObject seen = new JsonObject();
                seen.add("lifeCycleId", lifeCycle.get("lifeCycleId"));
                seen.add("studentId", student.get("studentId"));
                seen.addProperty("role", role);
                backend.data.getAsJsonArray("lifeCycleReads").add(seen);
            }
            JsonObject info = new JsonObject();
            info.add("name", student.get("name"));
            info.add("age", student.get("age"));
            info.add("className", Backend.find(backend.data.getAsJsonArray("classes"), "classId", student.get("classId").getAsString()).get("name"));
            info.addProperty("portrait", portrait(student));
            List<JsonObject> teacher = answers(backend, lifeCycle, student, "teacher");
            List<JsonObject> parent = answers(backend, lifeCycle, student, "parent");
            info.addProperty("teacherRecordDate", teacher.isEmpty() ? 0 : teacher.get(0).get("date").getAsLong());
            info.addProperty("parentRecordDate", parent.isEmpty() ? 0 : parent.get(0).get("date").getAsLong());
            return info;
        });
        // each question with the teacher's and the parent's answer
        backend.route("user/listAnswerRecord", call -> {
            call.user();
            JsonObject lifeCycle = lifeCycle(backend, call.required("lifeCycleId", "缺少成长档案"));
            JsonObject student = student(backend, "studentId", call.required("studentUserId", "缺少学生"));
            List<JsonObject> teacher = answers(backend, lifeCycle, student, "teacher");
            List<JsonObject> parent = answers(backend, lifeCycle, student, "parent");
            JsonArray list = new JsonArray();
            for (JsonElement e : lifeCycle.getAsJsonArray("subjects")) {
                JsonObject subject = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("subjectName", subject.get("subjectName"));
                row.addProperty("teacherAnswer", teacher.isEmpty() ? "" : answerText(Backend.find(teacher.get(0).getAsJsonArray("answers"), "subjectId", subject.get("subjectId").getAsString())));
                row.addProperty("parentAnswer", parent.isEmpty() ? "" : answerText(Backend.find(parent.get(0).getAsJsonArray("answers"), "subjectId", subject.get("subjectId").getAsString())));
                list.add(row);
            }
            return list;
        });
    }

    static JsonArray growUps(Backend backend) {
        return backend.data.getAsJsonArray("growUps");
    }

    /** The growth records, newest first. */
    private static List<JsonObject> records(Backend backend) {
        List<JsonObject> list = new ArrayList<>();
        growUps(backend).forEach(e -> list.add(e.getAsJsonObject()));
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return list;
    }

    private static boolean isTeachers(JsonObject record) {
        return "teacher".equals(record.get("creator_type").getAsString());
    }

    /** A new record's own fields; pictures are upload ids or the ids of an album post's pictures. */
    private static JsonObject newRecord(Backend backend, Backend.Call call, JsonObject user, JsonObject student, String content) {
        JsonArray pics = new JsonArray();
        String imgs = call.param("img_arr");
        if (imgs != null && !imgs.isEmpty()) {
            for (String id : imgs.split(",")) {
                pics.add(picture(backend, id));
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", Integer.parseInt(backend.newId()));
        record.add("schoolregid", student.get("schoolregid"));
        record.add("userid", user.get("userId"));
        record.addProperty("name", user.has("patriarch") ? user.get("patriarch").getAsString() : user.get("name").getAsString());
        record.add("headImg", user.get("picurl"));
        record.addProperty("content", content);
        record.add("pics", pics);
        record.add("thumb_pics", pics.deepCopy());
        record.addProperty("videoKey", file(call.param("videoKey")));
        record.addProperty("videoImageKey", file(call.param("videoImageKey")));
        record.addProperty("time", System.currentTimeMillis());
        return record;
    }

    /** A picture's address: an upload's, or else a picture of an album post (its id is the post's id * 100 + its place). */
    private static String picture(Backend backend, String id) {
        JsonObject upload = Backend.find(AlbumApi.uploads(backend), "id", id);
        if (upload != null) {
            return upload.get("src").getAsString();
        }
        int number = Integer.parseInt(id);
        JsonObject post = Backend.find(AlbumApi.albums(backend), "id", String.valueOf(number / 100));
        if (post == null || number % 100 >= post.getAsJsonArray("pics").size()) {
            throw new Backend.Refused(404, "图片不存在");
        }
        return post.getAsJsonArray("pics").get(number % 100).getAsString();
    }

    private static String file(String key) {
        return key == null || key.isEmpty() ? "" : "{base}/files/" + key;
    }

    /** A growth record the signed-in user wrote. */
    private static JsonObject ownRecord(Backend backend, Backend.Call call, String id) {
        String userId = call.user().get("userId").getAsString();
        JsonObject record = Backend.find(growUps(backend), "id", id);
        if (record == null) {
            throw new Backend.Refused(404, "成长记录不存在");
        }
        if (!userId.equals(record.get("userid").getAsString())) {
            throw new Backend.Refused(403, "只能修改自己发布的内容");
        }
        return record;
    }

    private static List<JsonObject> students(Backend backend, String classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("students")) {
            if (classId.equals(e.getAsJsonObject().get("classId").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject student(Backend backend, String key, String value) {
        JsonObject student = Backend.find(backend.data.getAsJsonArray("students"), key, value);
        if (student == null) {
            throw new Backend.Refused(404, "学生不存在");
        }
        return student;
    }

    private static boolean same(JsonObject a, String key, JsonObject b) {
        return a.get(key).getAsString().equals(b.get(key).getAsString());
    }

    private static String portrait(JsonObject student) {
        return "{base}/files/student-" + student.get("studentId").getAsString() + ".png";
    }

    private static List<JsonObject> lifeCycles(Backend backend, String classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("lifeCycles")) {
            if (classId.equals(e.getAsJsonObject().get("classId").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject lifeCycle(Backend backend, String id) {
        JsonObject lifeCycle = Backend.find(backend.data.getAsJsonArray("lifeCycles"), "lifeCycleId", id);
        if (lifeCycle == null) {
            throw new Backend.Refused(404, "成长档案不存在");
        }
        return lifeCycle;
    }

    /** The answers to a record by one role, of one child (or of every child when student is null). */
    private static List<JsonObject> answers(Backend backend, JsonObject lifeCycle, JsonObject student, String role) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("lifeCycleAnswers")) {
            JsonObject answer = e.getAsJsonObject();
            if (same(answer, "lifeCycleId", lifeCycle) && role.equals(answer.get("role").getAsString())
                    && (student == null || same(answer, "studentId", student))) {
                list.add(answer);
            }
        }
        return list;
    }

    private static boolean read(Backend backend, JsonObject lifeCycle, JsonObject student, String role) {
        for (JsonElement e : backend.data.getAsJsonArray("lifeCycleReads")) {
            JsonObject seen = e.getAsJsonObject();
            if (same(seen, "lifeCycleId", lifeCycle) && same(seen, "studentId", student) && role.equals(seen.get("role").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** An answer as text: the chosen options, or the written answer. */
    private static String answerText(JsonObject answer) {
        List<String> texts = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("answerBOList")) {
            texts.add(e.getAsJsonObject().get("answerContent").getAsString());
        }
        return String.join("、", texts);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
