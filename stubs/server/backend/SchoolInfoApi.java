// Part of the backend stand-in (see Backend.java): contacts, teaching plans and staff (the job form and the video player call no path).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

class SchoolInfoApi {

    static void register(Backend backend) {
        // 通讯录 (AddressList: data is the list)
        backend.route("user/contacts", call -> {
            call.user();
            return backend.data.getAsJsonArray("contacts");
        });

        // 教学计划：上周/本周/下周各一张图 (TeachingPlan: {"teachingPlan": {...}})
        backend.route("app/teachingPlan", call -> {
            String[] keys = {"lastWeek", "thisWeek", "nextWeek"};
            JsonObject weeks = new JsonObject();
            for (int flag = 1; flag <= 3; flag++) {
                String picture = "";
                for (JsonObject plan : plans(backend, call.param("school_id"))) {
                    if (weekFlag(plan) == flag) {
                        picture = plan.get("picture").getAsString();
                        break;
                    }
                }
                weeks.addProperty(keys[flag - 1], picture);
            }
            JsonObject answer = new JsonObject();
            answer.add("teachingPlan", weeks);
            return answer;
        });

        // 老师的教学计划列表，按开始时间从新到旧分页 (TeacherPlantList: data is the list)
        backend.route("user/teaching_plan_list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject plan : plans(backend, call.user().get("school_id").getAsString())) {
                JsonObject row = plan.deepCopy();
                row.addProperty("weekFlag", weekFlag(plan));
                list.add(row);
            }
            return Backend.page(list, call);
        });

        // 新建 (id 为空) 或修改教学计划：img_id 为上传的图片 id，startTime 为那周的周一
        backend.route("user/save_teaching_plan", call -> {
            JsonObject user = teacher(call);
            LocalDate start = date(call.required("startTime", "请选择开始时间"));
            JsonObject upload = Backend.find(AlbumApi.uploads(backend), "id", String.valueOf(call.param("img_id")));
            String id = call.param("id");
            JsonObject plan;
            if (id == null || id.isEmpty()) {
                if (upload == null) {
                    throw new Backend.Refused(400, "请选择图片");
                }
                plan = new JsonObject();
                plan.addProperty("id", Integer.parseInt(backend.newId()));
                plan.addProperty("school_id", user.get("school_id").getAsString());
                backend.data.getAsJsonArray("teachingPlans").add(plan);
            } else {
                plan = planById(backend, id);
            }
            plan.addProperty("startTime", start.toString());
            plan.addProperty("endTime", start.plusDays(7).toString());
            // 没有新图片 (编辑时的 -2 表示原图) 时保留原来的图片
            if (upload != null) {
                plan.addProperty("picture", upload.get("src").getAsString());
            }
            plan.addProperty("mender", user.get("name").getAsString());
            return plan;
        });

        backend.route("user/delete_teaching_plan", call -> {
            teacher(call);
            backend.data.getAsJsonArray("teachingPlans").remove(planById(backend, call.required("id", "请选择教学计划")));
            return new JsonObject();
        });

        // 师资介绍：data 的每一项是一段 JSON 文本 (园长一项，各班老师一组一项)
        backend.route("app/teacherIntroduce", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement group : backend.data.getAsJsonArray("teamIntroduce")) {
                list.add(new JsonPrimitive(group.toString()));
            }
            return list;
        });

        // 一位老师（或园长）的介绍 (TeacherDetail)
        backend.route("app/teacherIntroduce_detail", call -> {
            String id = call.required("id", "请选择老师");
            for (JsonElement group : backend.data.getAsJsonArray("teamIntroduce")) {
                JsonElement data = group.getAsJsonObject().get("data");
                JsonArray people = data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
                if (data.isJsonObject()) {
                    people.add(data);
                }
                JsonObject person = Backend.find(people, "id", id);
                if (person != null) {
                    return person;
                }
            }
            throw new Backend.Refused(404, "老师不存在");
        });
    }

    /** The signed-in account, which must be a teacher's. */
    private static JsonObject teacher(Backend.Call call) {
        if (!call.isTeacher()) {
            throw new Backend.Refused(403, "只有老师可以编辑教学计划");
        }
        return call.user();
    }

    /** The school's plans, the latest week first (the later saved first within a week). */
    private static List<JsonObject> plans(Backend backend, String schoolId) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("teachingPlans")) {
            if (e.getAsJsonObject().get("school_id").getAsString().equals(schoolId)) {
                plans.add(e.getAsJsonObject());
            }
        }
        plans.sort((a, b) -> {
            int byWeek = b.get("startTime").getAsString().compareTo(a.get("startTime").getAsString());
            return byWeek != 0 ? byWeek : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
        });
        return plans;
    }

    private static JsonObject planById(Backend backend, String id) {
        JsonObject plan = Backend.find(backend.data.getAsJsonArray("teachingPlans"), "id", id);
        if (plan == null) {
            throw new Backend.Refused(404, "教学计划不存在");
        }
        return plan;
    }

    /** 0 another week, 1 last week, 2 this week, 3 next week (weeks from Monday). */
    private static int weekFlag(JsonObject plan) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        long weeks = ChronoUnit.WEEKS.between(monday, date(plan.get("startTime").getAsString()).with(DayOfWeek.MONDAY));
        return weeks >= -1 && weeks <= 1 ? (int) weeks + 2 : 0;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new Backend.Refused(400, "日期格式不正确");
        }
    }
}
