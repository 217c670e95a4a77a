// Part of the backend stand-in (see Backend.java): online courses (the course host's /curriculum and /base/pay paths).
// Orders stay unpaid: only a test's own call of markPaid marks one paid; a free course's order is "free".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CourseApi {

    static void register(Backend backend) {
        // course tokens handed out by getCurriculumToken, for the file and pay paths
        Map<String, String> tokens = new HashMap<>();

        backend.route("public/getCurriculumToken", call -> {
            String token = UUID.randomUUID().toString();
            tokens.put(token, call.user().get("userId").getAsString());
            return token;
        });
        // browsing (home, lists, details, catalogue, materials) needs no sign-in
        backend.route("curriculum/index", call -> {
            JsonObject index = new JsonObject();
            JsonArray banners = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("courseBanners")) {
                JsonObject banner = new JsonObject();
                banner.add("id", e.getAsJsonObject().get("id"));
                banner.add("image", e.getAsJsonObject().get("image"));
                banners.add(banner);
            }
            index.add("bannerList", banners);
            index.add("typeList", backend.data.get("courseTypes"));
            JsonArray columns = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("courseColumns")) {
                JsonObject column = e.getAsJsonObject().deepCopy();
                JsonArray courses = new JsonArray();
                for (JsonObject course : courses(backend, "columnId", column.get("id").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("id", course.get("id"));
                    item.add("name", course.get("name"));
                    item.add("image", course.get("image"));
                    courses.add(item);
                }
                column.add("curriculumList", courses);
                columns.add(column);
            }
            index.add("columnList", columns);
            return result(index);
        });
        backend.route("curriculum/getBannerDetails", call -> {
            JsonObject banner = Backend.find(backend.data.getAsJsonArray("courseBanners"), "id", call.required("bannerId", "缺少广告id"));
            if (banner == null) {
                throw new Backend.Refused(404, "广告不存在");
            }
            JsonObject details = new JsonObject();
            details.add("type", banner.get("type"));
            details.add("content", banner.get("content"));
            return result(details);
        });
        // by type ("" is every type) and by column, paged by pageNo / pageSize
        backend.route("curriculum/listCurriculum", call -> {
            String typeId = call.param("curriculumTypeId");
            JsonArray list = new JsonArray();
            for (JsonObject course : courses(backend, typeId == null || typeId.isEmpty() ? null : "typeId", typeId)) {
                list.add(listItem(course));
            }
            return result(page(list, call));
        });
        backend.route("curriculum/listColumnCurriculum", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject course : courses(backend, "columnId", call.required("columnId", "缺少栏目id"))) {
                list.add(listItem(course));
            }
            return result(page(list, call));
        });
        backend.route("curriculum/curriculumDetails", call -> {
            JsonObject course = course(backend, call.required("id", "缺少课程id"));
            JsonObject details = new JsonObject();
            for (String key : new String[]{"name", "recommendContent", "price", "readingCount", "headImage", "realName", "introduce"}) {
                details.add(key, course.get(key));
            }
            return result(details);
        });
        backend.route("curriculum/listCurriculumCatalog", call -> {
            // a signed-in user sees the lessons studied
            JsonObject user = backend.accountOf(call.headers.get("xps-usertoken"));
            String userId = user == null ? "" : user.get("userId").getAsString();
            JsonObject course = course(backend, call.required("curriculumId", "缺少课程id"));
            JsonArray catalog = course.getAsJsonArray("catalog").deepCopy();
            for (JsonElement chapter : catalog) {
                for (JsonElement arrange : chapter.getAsJsonObject().getAsJsonArray("arrangeList")) {
                    arrange.getAsJsonObject().addProperty("study", studied(backend, userId, arrange.getAsJsonObject().get("id").getAsString()));
                }
            }
            return result(catalog);
        });
        backend.route("curriculum/listCurriculumMaterial", call -> result(course(backend, call.required("curriculumId", "缺少课程id")).get("materials")));
        // a signed address for a lesson's video or a material: bought courses, or the free parts of others
        backend.route("curriculum/getPrivateFileKeyUrl", call -> {
            String userId = call.user().get("userId").getAsString();
            if (!userId.equals(tokens.get(call.headers.get("token")))) {
                throw new Backend.Refused(401, "课程token已失效");
            }
            JsonObject course = course(backend, call.required("curriculumId", "缺少课程id"));
            String fileKey = call.required("fileKey", "缺少文件");
            JsonObject part = null;
            for (JsonElement chapter : course.getAsJsonArray("catalog")) {
                for (JsonElement arrange : chapter.getAsJsonObject().getAsJsonArray("arrangeList")) {
                    if (arrange.getAsJsonObject().get("id").getAsString().equals(call.param("arrangeId"))) {
                        part = arrange.getAsJsonObject();
                    }
                }
            }
            for (Map.Entry<String, JsonElement> group : course.getAsJsonObject("materials").entrySet()) {
                for (JsonElement material : group.getValue().getAsJsonArray()) {
                    if (material.getAsJsonObject().get("id").getAsString().equals(call.param("materialId"))) {
                        part = material.getAsJsonObject();
                    }
                }
            }
            String key = part == null ? null : part.has("videoKey") ? part.get("videoKey").getAsString() : part.get("fileKey").getAsString();
            if (!fileKey.equals(key)) {
                throw new Backend.Refused(404, "文件不存在");
            }
            if (part.get("freeViewing").getAsInt() != 1 && !bought(backend, userId, course.get("id").getAsString())) {
                throw new Backend.Refused(403, "购买后可查看");
            }
            return result("{base}/files/" + fileKey + "?token=" + call.headers.get("token"));
        });
        backend.route("curriculum/saveStudyClassHour", call -> {
            String userId = call.user().get("userId").getAsString();
            String arrangeId = call.required("arrangeId", "缺少课时id");
            JsonObject course = null;
            for (JsonObject c : courses(backend, null, null)) {
                for (JsonElement chapter : c.getAsJsonArray("catalog")) {
                    if (Backend.find(chapter.getAsJsonObject().getAsJsonArray("arrangeList"), "id", arrangeId) != null) {
                        course = c;
                    }
                }
            }
            if (course == null) {
                throw new Backend.Refused(404, "课时不存在");
            }
            if (!bought(backend, userId, course.get("id").getAsString())) {
                throw new Backend.Refused(403, "购买后可学习");
            }
            if (!studied(backend, userId, arrangeId)) {
                JsonObject study = new JsonObject();
                study.addProperty("userId", userId);
                study.addProperty("arrangeId", arrangeId);
                backend.data.getAsJsonArray("courseStudy").add(study);
            }
            return new JsonObject();
        });
        // my courses: the bought ones, with the lessons studied of all
        backend.route("curriculum/listAppUserCurriculum", call -> {
            String userId = call.user().get("userId").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject course : courses(backend, null, null)) {
                if (bought(backend, userId, course.get("id").getAsString())) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"id", "name", "image", "realName"}) {
                        item.add(key, course.get(key));
                    }
                    int arranges = 0;
                    int studied = 0;
                    for (JsonElement chapter : course.getAsJsonArray("catalog")) {
                        for (JsonElement arrange : chapter.getAsJsonObject().getAsJsonArray("arrangeList")) {
                            arranges++;
                            studied += studied(backend, userId, arrange.getAsJsonObject().get("id").getAsString()) ? 1 : 0;
                        }
                    }
                    item.addProperty("studyCount", studied);
                    item.addProperty("arrangeCount", arranges);
                    list.add(item);
                }
            }
            return result(list);
        });
        // the signed-in parent's children, to choose whom a course is for
        backend.route("curriculum/parentUserStudentList", call -> {
            String userId = call.user().get("userId").getAsString();
            JsonObject school = backend.data.getAsJsonObject("school");
            boolean authorized = backend.data.getAsJsonArray("courseAuthorizedSchools").contains(school.get("school_id"));
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("students")) {
                JsonObject student = e.getAsJsonObject();
                if (userId.equals(student.get("parentId").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("name", student.get("name"));
                    item.add("className", Backend.find(backend.data.getAsJsonArray("classes"), "classId", student.get("classId").getAsString()).get("name"));
                    item.add("schoolName", school.get("school_name"));
                    item.add("studentNo", student.get("schoolregid"));
                    item.addProperty("isAuthority", authorized);
                    list.add(item);
                }
            }
            return result(list);
        });
        backend.route("curriculum/order/create", call -> result(order(backend, call, false).get("orderNo")));
        backend.route("curriculum/order/zeroPay", call -> {
            order(backend, call, true);
            return new JsonObject();
        });
        // the pay page of an unpaid order
        backend.route("base/pay/get/param", call -> {
            String userId = call.user().get("userId").getAsString();
            if (!userId.equals(tokens.get(call.headers.get("token")))) {
                throw new Backend.Refused(401, "课程token已失效");
            }
            JsonObject order = userOrder(backend, call);
            if (!"unpaid".equals(order.get("status").getAsString())) {
                throw new Backend.Refused(400, "订单已支付");
            }
            JsonObject course = course(backend, order.get("curriculumId").getAsString());
            return result("<html><body><h3>" + course.get("name").getAsString() + "</h3><p>订单号：" + order.get("orderNo").getAsString()
                    + "</p><p>金额：" + String.format("%.2f", course.get("price").getAsInt() / 100.0) + "元</p><p>待支付</p></body></html>");
        });
        // the app reports a payment: the order's own state answers, the report changes nothing
        backend.route("base/pay/report", call -> {
            if ("unpaid".equals(userOrder(backend, call).get("status").getAsString())) {
                throw new Backend.Refused(400, "订单未支付");
            }
            return new JsonObject();
        });
    }

    /** A test's own call: marks an order paid, so its course is listed as bought. */
    public static void markPaid(Backend backend, String orderNo) {
        Backend.find(backend.data.getAsJsonArray("courseOrders"), "orderNo", orderNo).addProperty("status", "paid");
    }

    private static JsonObject result(Object value) {
        JsonObject answer = new JsonObject();
        answer.add("result", value instanceof JsonElement ? (JsonElement) value : new JsonPrimitive(value.toString()));
        return answer;
    }

    private static List<JsonObject> courses(Backend backend, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("courses")) {
            if (key == null || value.equals(e.getAsJsonObject().get(key).getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject course(Backend backend, String id) {
        JsonObject course = Backend.find(backend.data.getAsJsonArray("courses"), "id", id);
        if (course == null) {
            throw new Backend.Refused(404, "课程不存在");
        }
        return course;
    }

    private static JsonObject listItem(JsonObject course) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "name", "recommendContent", "realName", "readingCount", "image"}) {
            item.add(key, course.get(key));
        }
        return item;
    }

    private static JsonArray page(JsonArray list, Backend.Call call) {
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int pageSize = call.intParam("pageSize", 10);
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < list.size() && i < pageNo * pageSize; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /** Bought: an order of the user's for the course that is paid (or free). */
    static boolean bought(Backend backend, String userId, String courseId) {
        for (JsonElement e : backend.data.getAsJsonArray("courseOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (userId.equals(order.get("userId").getAsString()) && courseId.equals(order.get("curriculumId").getAsString())
                    && !"unpaid".equals(order.get("status").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean studied(Backend backend, String userId, String arrangeId) {
        for (JsonElement e : backend.data.getAsJsonArray("courseStudy")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString()) && arrangeId.equals(e.getAsJsonObject().get("arrangeId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A new order for the signed-in user: unpaid, or "free" for a course priced 0 (zeroPay). */
    private static JsonObject order(Backend backend, Backend.Call call, boolean zeroPay) {
        JsonObject user = call.user();
        String userId = user.get("userId").getAsString();
        JsonObject course = course(backend, call.required("curriculumId", "缺少课程id"));
        if (bought(backend, userId, course.get("id").getAsString())) {
            throw new Backend.Refused(400, "已购买该课程");
        }
        if (zeroPay != (course.get("price").getAsInt() == 0)) {
            throw new Backend.Refused(400, zeroPay ? "该课程不是免费课程" : "免费课程无需支付");
        }
        String studentNo = call.param("studentNo");
        if (!call.isTeacher()) {
            JsonObject student = studentNo == null ? null : Backend.find(backend.data.getAsJsonArray("students"), "schoolregid", studentNo);
            if (student == null || !userId.equals(student.get("parentId").getAsString())) {
                throw new Backend.Refused(400, "请选择学生");
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "CO" + backend.newId());
        order.addProperty("curriculumId", course.get("id").getAsString());
        order.addProperty("userId", userId);
        order.addProperty("studentNo", studentNo == null ? "" : studentNo);
        order.addProperty("status", zeroPay ? "free" : "unpaid");
        backend.data.getAsJsonArray("courseOrders").add(order);
        return order;
    }

    private static JsonObject userOrder(Backend backend, Backend.Call call) {
        JsonObject order = Backend.find(backend.data.getAsJsonArray("courseOrders"), "orderNo", call.required("orderNo", "缺少订单号"));
        if (order == null || !call.user().get("userId").getAsString().equals(order.get("userId").getAsString())) {
            throw new Backend.Refused(404, "订单不存在");
        }
        return order;
    }
}
