// Part of the backend stand-in (see Backend.java): medicine feeding.
// A request's status is worked out when it is listed: 2 fed (the teacher saved a picture), 3 out of
// date (its end passed unfed), else 1 to feed. Times are kept as millisecond stamps.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MedicineApi {

    static void register(Backend backend) {
        // the child's own page: who the child is, class, teachers and parents
        backend.route("user/drugs/studentInfo", call -> {
            call.user();
            JsonObject student = student(backend, call.required("schoolregid", "缺少学生"));
            JsonObject info = new JsonObject();
            info.addProperty("portrait", portrait(student));
            info.add("studentName", student.get("name"));
            info.add("age", student.get("age"));
            JsonObject theClass = Backend.find(backend.data.getAsJsonArray("classes"), "classId", student.get("classId").getAsString());
            info.add("className", theClass.get("name"));
            JsonObject teacher = Backend.find(backend.data.getAsJsonArray("accounts"), "userId", theClass.get("teacherId").getAsString());
            info.add("classTeacherNames", teacher.get("name"));
            List<String> parents = new ArrayList<>();
            for (JsonElement e : backend.data.getAsJsonArray("accounts")) {
                JsonObject account = e.getAsJsonObject();
                if (account.has("studentId") && account.get("studentId").getAsInt() == student.get("studentId").getAsInt()) {
                    parents.add(account.get("patriarch").getAsString());
                }
            }
            info.addProperty("parentNames", String.join("、", parents));
            return info;
        });
        // one child's requests of one status, by their start
        backend.route("user/drugs/listStudentDrugs", call -> {
            call.user();
            String schoolregid = call.required("schoolregid", "缺少学生");
            String status = call.required("status", "缺少状态");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : drugs(backend)) {
                JsonObject drug = e.getAsJsonObject();
                if (schoolregid.equals(drug.get("studentNo").getAsString()) && status.equals(status(drug))) {
                    found.add(drug);
                }
            }
            found.sort(Comparator.comparingLong(d -> d.get("startTime").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonObject drug : found) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "dose", "mode", "startTime", "endTime", "remarks", "teacherName", "useDate", "teacherExplain"}) {
                    item.add(key, drug.get(key));
                }
                list.add(item);
            }
            return list;
        });
        backend.route("user/drugs/drugsDetails", call -> {
            call.user();
            JsonObject drug = drug(backend, call.required("drugsId", "缺少喂药申请"));
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"dose", "mode", "startTime", "endTime", "remarks", "drugsImageList"}) {
                detail.add(key, drug.get(key));
            }
            return detail;
        });
        // a parent's requests, one per medicine: data is a JSON array of them
        backend.route("user/drugs/saveDrugsList", call -> {
            JsonObject user = call.user();
            JsonArray list = JsonParser.parseString(call.required("data", "缺少药品")).getAsJsonArray();
            List<JsonObject> saved = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject();
                JsonObject drug = new JsonObject();
                drug.addProperty("id", Integer.parseInt(backend.newId()));
                drug.addProperty("studentNo", text(item, "studentNo", "缺少学生"));
                student(backend, drug.get("studentNo").getAsString());
                drug.addProperty("parentId", user.get("userId").getAsString());
                drug.addProperty("dose", text(item, "dose", "请输入药品名称"));
                drug.addProperty("mode", text(item, "mode", "请输入喂药方式"));
                drug.addProperty("remarks", item.has("remarks") ? item.get("remarks").getAsString() : "");
                drug.addProperty("startTime", stamp(text(item, "startTime", "请选择开始时间")));
                drug.addProperty("endTime", stamp(text(item, "endTime", "请选择结束时间")));
                if (drug.get("endTime").getAsLong() <= drug.get("startTime").getAsLong()) {
                    throw new Backend.Refused(400, "结束时间须晚于开始时间");
                }
                JsonArray images = item.has("drugsImageList") ? item.getAsJsonArray("drugsImageList") : new JsonArray();
                if (images.size() == 0) {
                    throw new Backend.Refused(400, "请上传药品照片");
                }
                drug.add("drugsImageList", images);
                drug.addProperty("teacherName", "");
                drug.addProperty("useDate", "");
                drug.addProperty("teacherExplain", "");
                drug.add("teacherImages", new JsonArray());
                saved.add(drug);
            }
            saved.forEach(drugs(backend)::add);
            return JsonNull.INSTANCE;
        });
        // only a request not fed yet can be taken back, by its parent
        backend.route("user/drugs/deleteDrugs", call -> {
            JsonObject user = call.user();
            JsonObject drug = drug(backend, call.required("drugsId", "缺少喂药申请"));
            if (!user.get("userId").getAsString().equals(drug.get("parentId").getAsString())) {
                throw new Backend.Refused(403, "只能删除自己的喂药申请");
            }
            if (!"1".equals(status(drug))) {
                throw new Backend.Refused(400, "该申请已喂服或已过期，不能删除");
            }
            drugs(backend).remove(drug);
            return JsonNull.INSTANCE;
        });
        // the class's children with a request to feed: one row per request, by its start
        backend.route("user/drugs/listStudent", call -> {
            call.user();
            String classId = classOf(backend, call.required("classNum", "缺少班级"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : drugs(backend)) {
                JsonObject drug = e.getAsJsonObject();
                JsonObject student = student(backend, drug.get("studentNo").getAsString());
                if (classId.equals(student.get("classId").getAsString()) && "1".equals(status(drug))) {
                    found.add(drug);
                }
            }
            found.sort(Comparator.comparingLong(d -> d.get("startTime").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonObject drug : found) {
                JsonObject row = studentRow(student(backend, drug.get("studentNo").getAsString()));
                row.add("startTime", drug.get("startTime"));
                row.add("endTime", drug.get("endTime"));
                list.add(row);
            }
            return Backend.page(list, call);
        });
        backend.route("user/drugs/allStudent", call -> {
            call.user();
            String classId = classOf(backend, call.required("classNum", "缺少班级"));
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("students")) {
                if (classId.equals(e.getAsJsonObject().get("classId").getAsString())) {
                    list.add(studentRow(e.getAsJsonObject()));
                }
            }
            return Backend.page(list, call);
        });
        // the teacher's pictures of a feeding: data is [{image, type, drugsId}]
        backend.route("user/drugs/saveTeacherDrugsImage", call -> {
            if (!call.isTeacher()) {
                throw new Backend.Refused(403, "只有老师可以喂药");
            }
            JsonObject teacher = teacher(backend, call.required("teacherAccount", "缺少老师"));
            JsonArray images = JsonParser.parseString(call.required("data", "请先上传照片")).getAsJsonArray();
            if (images.size() == 0) {
                throw new Backend.Refused(400, "请先上传照片");
            }
            JsonObject drug = drug(backend, images.get(0).getAsJsonObject().get("drugsId").getAsString());
            if (!"1".equals(status(drug))) {
                throw new Backend.Refused(400, "该申请已喂服或已过期");
            }
            drug.add("teacherImages", images);
            drug.add("teacherName", teacher.get("name"));
            drug.addProperty("useDate", String.valueOf(System.currentTimeMillis()));
            return JsonNull.INSTANCE;
        });
        // why an out-of-date request was not fed
        backend.route("user/drugs/saveTeacherExplain", call -> {
            if (!call.isTeacher()) {
                throw new Backend.Refused(403, "只有老师可以填写说明");
            }
            JsonObject teacher = teacher(backend, call.required("teacherAccount", "缺少老师"));
            JsonObject drug = drug(backend, call.required("drugsId", "缺少喂药申请"));
            drug.addProperty("teacherExplain", call.required("teacherExplain", "请填写说明"));
            drug.add("teacherName", teacher.get("name"));
            return JsonNull.INSTANCE;
        });
    }

    static JsonArray drugs(Backend backend) {
        return backend.data.getAsJsonArray("drugs");
    }

    static String status(JsonObject drug) {
        if (!drug.get("useDate").getAsString().isEmpty()) {
            return "2";
        }
        return drug.get("endTime").getAsLong() < System.currentTimeMillis() ? "3" : "1";
    }

    private static JsonObject drug(Backend backend, String id) {
        JsonObject drug = Backend.find(drugs(backend), "id", id);
        if (drug == null) {
            throw new Backend.Refused(404, "喂药申请不存在");
        }
        return drug;
    }

    private static JsonObject student(Backend backend, String schoolregid) {
        JsonObject student = Backend.find(backend.data.getAsJsonArray("students"), "schoolregid", schoolregid);
        if (student == null) {
            throw new Backend.Refused(404, "学生不存在");
        }
        return student;
    }

    private static JsonObject teacher(Backend backend, String phone) {
        JsonObject teacher = Backend.find(backend.data.getAsJsonArray("accounts"), "phone", phone);
        if (teacher == null || !"teacher".equals(teacher.get("role").getAsString())) {
            throw new Backend.Refused(404, "老师不存在");
        }
        return teacher;
    }

    private static String classOf(Backend backend, String classNum) {
        JsonObject theClass = Backend.find(backend.data.getAsJsonArray("classes"), "classNum", classNum);
        if (theClass == null) {
            throw new Backend.Refused(404, "班级不存在");
        }
        return theClass.get("classId").getAsString();
    }

    private static JsonObject studentRow(JsonObject student) {
        JsonObject row = new JsonObject();
        row.add("schoolregid", student.get("schoolregid"));
        row.add("studentName", student.get("name"));
        row.addProperty("portrait", portrait(student));
        return row;
    }

    private static String portrait(JsonObject student) {
        return "{base}/files/student-" + student.get("studentId").getAsString() + ".png";
    }

    private static String text(JsonObject item, String key, String missing) {
        if (!item.has(key) || item.get(key).isJsonNull() || item.get(key).getAsString().trim().isEmpty()) {
            throw new Backend.Refused(400, missing);
        }
        return item.get(key).getAsString();
    }

    /** "yyyy-MM-dd HH:mm" as a millisecond stamp. */
    private static long stamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (ParseException e) {
            throw new Backend.Refused(400, "时间格式错误");
        }
    }
}
