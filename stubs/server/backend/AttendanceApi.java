// Part of the backend stand-in (see Backend.java): attendance and leave.
// A leave request's status: "0" waiting, "1" agreed, "2" not agreed; its periods: 1 morning, 2 afternoon
// (the return to school for the end). Roll calls hold one row per student and day; a month's attendance
// confirmation, once the teacher sends it, makes one record per student that the parent signs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AttendanceApi {

    private static final String[] DAYS = {"dayAttendance", "daySickLeave", "dayThingVacation", "dayUnAttendance"};
    private static final String[] TOTALS = {"attendance", "sickLeave", "thingVacation", "unAttendance"};

    static void register(Backend backend) {
        // ---------------- 请假 ----------------
        backend.route("user/list_vaction", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject vacation : vacations(backend, call.user())) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "title", "portrait", "begindate", "content", "status"}) {
                    item.add(key, vacation.get(key));
                }
                list.add(item);
            }
            return Backend.page(list, call);
        });
        backend.route("user/vacation_details", call -> {
            JsonObject vacation = vacation(backend, call.param("vacation_id"));
            JsonObject detail = vacation.deepCopy();
            detail.addProperty("isInChargeOf", call.isTeacher());
            JsonObject answer = new JsonObject();
            answer.add("vacation", detail);
            return answer;
        });
        // a parent's request for the child
        backend.route("user/apply_vaction", call -> {
            JsonObject user = call.user();
            if (call.isTeacher()) {
                throw new Backend.Refused(403, "只有家长可以请假");
            }
            JsonObject student = Backend.find(backend.data.getAsJsonArray("students"), "studentId", user.get("studentId").getAsString());
            JsonObject vacation = new JsonObject();
            vacation.addProperty("id", backend.newId());
            vacation.add("studentId", student.get("studentId"));
            vacation.add("schoolregid", student.get("schoolregid"));
            vacation.add("classId", student.get("classId"));
            vacation.add("applicantId", user.get("userId"));
            vacation.add("name", student.get("name"));
            vacation.add("portrait", user.get("picurl"));
            vacation.addProperty("begindate", call.required("beginDate", "请选择请假时间"));
            vacation.addProperty("enddate", call.required("endDate", "请选择返校时间"));
            vacation.addProperty("title", call.required("title", "请选择请假类型"));
            vacation.addProperty("content", call.required("content", "请填写请假原因"));
            vacation.addProperty("begin_period", call.intParam("begin_period", 1));
            vacation.addProperty("end_period", call.intParam("end_period", 1));
            vacation.addProperty("daysNum", Double.parseDouble(call.params.getOrDefault("daysNum", "0")));
            vacation.addProperty("proveImage", call.params.getOrDefault("proveImage", ""));
            vacation.addProperty("status", "0");
            vacation.addProperty("reason", "");
            vacation.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            vacation.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // newest first
            JsonArray all = new JsonArray();
            all.add(vacation);
            all.addAll(backend.data.getAsJsonArray("vacations"));
            backend.data.add("vacations", all);
            return new JsonObject();
        });
        backend.route("user/updateVacationProveImage", call -> {
            JsonObject vacation = vacation(backend, call.param("id"));
            if (!call.user().get("userId").getAsString().equals(vacation.get("applicantId").getAsString())) {
                throw new Backend.Refused(403, "只能修改自己的请假");
            }
            vacation.addProperty("proveImage", call.required("proveImage", "请选择请假条"));
            return new JsonObject();
        });
        // the teacher's answer: status "1" agreed, "2" not agreed, with a note
        backend.route("user/agree_vacation", call -> {
            if (!call.isTeacher()) {
                throw new Backend.Refused(403, "只有老师可以审核请假");
            }
            JsonObject vacation = vacation(backend, call.param("vacation_id"));
            String status = call.required("status", "缺少审核结果");
            String reason = call.required("reason", "请填写审核意见");
            if (!"0".equals(vacation.get("status").getAsString())) {
                throw new Backend.Refused(400, "该请假已审核");
            }
            if (!"1".equals(status) && !"2".equals(status)) {
                throw new Backend.Refused(400, "审核结果不正确");
            }
            vacation.addProperty("status", status);
            vacation.addProperty("reason", reason);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", status);
            answer.add("id", vacation.get("id"));
            return answer;
        });

        // ---------------- 点名 ----------------
        // the month's marks: days with a roll call, and the rest days
        backend.route("user/attendance/rollCall/listMonthRollCall", call -> {
            String month = call.required("confirmYm", "缺少月份");
            String classNum = call.required("classNum", "缺少班级");
            JsonObject days = new JsonObject();
            for (JsonObject row : rollCalls(backend, classNum)) {
                if (row.get("rollCallTime").getAsString().startsWith(month)) {
                    days.addProperty(row.get("rollCallTime").getAsString(), true);
                }
            }
            List<String> rest = new ArrayList<>();
            for (JsonElement day : backend.data.getAsJsonArray("attendanceRestDays")) {
                if (day.getAsString().startsWith(month)) {
                    rest.add(day.getAsString());
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("noAttendanceTime", String.join(",", rest));
            answer.add("data", days);
            return answer;
        });
        backend.route("user/attendance/rollCall/classDayAttendanceSituation", call -> {
            JsonObject schoolClass = schoolClass(backend, call.required("classNum", "缺少班级"));
            JsonObject answer = new JsonObject();
            answer.add("className", schoolClass.get("name"));
            answer.add("classNum", schoolClass.get("classNum"));
            answer.addProperty("classStudentCount", students(backend, schoolClass).size());
            answer.addProperty("date", call.required("date", "缺少日期"));
            return answer;
        });
        // the class's rows of a day: the saved ones, else blank ones with the agreed leave filled in
        backend.route("user/attendance/rollCall/listClassRollCall", call -> {
            JsonObject schoolClass = schoolClass(backend, call.required("classNum", "缺少班级"));
            String date = call.required("date", "缺少日期");
            JsonArray rows = new JsonArray();
            for (JsonObject student : students(backend, schoolClass)) {
                JsonObject row = rollCall(backend, student.get("schoolregid").getAsString(), date);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("id", 0);
                    row.add("name", student.get("name"));
                    row.add("schoolregid", student.get("schoolregid"));
                    row.addProperty("rollCallTime", date);
                    row.add("classNum", schoolClass.get("classNum"));
                    for (String key : DAYS) {
                        row.addProperty(key, 0.0);
                    }
                    for (JsonElement e : backend.data.getAsJsonArray("vacations")) {
                        JsonObject vacation = e.getAsJsonObject();
                        if ("1".equals(vacation.get("status").getAsString())
                                && vacation.get("schoolregid").getAsString().equals(student.get("schoolregid").getAsString())) {
                            String key = vacation.get("title").getAsString().contains("病") ? "daySickLeave" : "dayThingVacation";
                            row.addProperty(key, row.get(key).getAsDouble() + leaveOn(vacation, date));
                        }
                    }
                }
                rows.add(row);
            }
            return rows;
        });
        // data: a JSON array of rows; each replaces the student's row of that day
        backend.route("user/attendance/rollCall/saveOrUpdateRollCall", call -> {
            String classNum = schoolClass(backend, call.required("classNum", "缺少班级")).get("classNum").getAsString();
            JsonArray rows = JsonParser.parseString(call.required("data", "请先选择学生的出勤再提交")).getAsJsonArray();
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                double sum = 0;
                for (String key : DAYS) {
                    sum += row.get(key).getAsDouble();
                }
                if (sum != 1.0) {
                    throw new Backend.Refused(400, "请先选择学生的出勤再提交");
                }
            }
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                JsonObject saved = rollCall(backend, row.get("schoolregid").getAsString(), row.get("rollCallTime").getAsString());
                if (saved == null) {
                    saved = new JsonObject();
                    saved.addProperty("id", Integer.parseInt(backend.newId()));
                    saved.addProperty("classNum", classNum);
                    saved.add("rollCallTime", row.get("rollCallTime"));
                    saved.add("schoolregid", row.get("schoolregid"));
                    saved.add("name", row.get("name"));
                    backend.data.getAsJsonArray("rollCalls").add(saved);
                }
                for (String key : DAYS) {
                    saved.add(key, row.get(key));
                }
            }
            return new JsonObject();
        });
        // one child's day
        backend.route("user/attendance/rollCall/studentDayAttendanceSituation", call -> {
            JsonObject row = rollCall(backend, call.required("schoolregid", "缺少学生"), call.required("date", "缺少日期"));
            JsonObject answer = new JsonObject();
            for (String key : DAYS) {
                answer.addProperty(key, row == null ? 0.0 : row.get(key).getAsDouble());
            }
            return answer;
        });

        // ---------------- 考勤确认 ----------------
        // the class's monthly confirmations, newest first
        backend.route("user/attendance/confirm/listConfirm", call -> {
            JsonObject schoolClass = schoolClass(backend, call.required("classNum", "缺少班级"));
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("attendanceConfirms")) {
                JsonObject confirm = e.getAsJsonObject();
                if (confirm.get("classNum").getAsString().equals(schoolClass.get("classNum").getAsString())) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"id", "recordId", "title", "sendTime"}) {
                        item.add(key, confirm.get(key));
                    }
                    int signed = 0;
                    List<JsonObject> records = records(backend, "recordId", confirm.get("recordId").getAsString());
                    for (JsonObject record : records) {
                        signed += record.get("autographImage").getAsString().isEmpty() ? 0 : 1;
                    }
                    item.addProperty("parentSignCount", signed);
                    item.addProperty("studentCount", confirm.get("sendTime").getAsLong() == 0 ? students(backend, schoolClass).size() : records.size());
                    list.add(item);
                }
            }
            return Backend.page(list, call);
        });
        // the teacher sends a month's confirmation: each student's totals of that month's roll calls
        backend.route("user/attendance/reportRecord/sendAttendance", call -> {
            JsonObject confirm = Backend.find(backend.data.getAsJsonArray("attendanceConfirms"), "id", call.required("confirmId", "缺少考勤确认"));
            if (confirm == null) {
                throw new Backend.Refused(404, "考勤确认不存在");
            }
            if (confirm.get("sendTime").getAsLong() != 0) {
                throw new Backend.Refused(400, "该考勤确认已发送");
            }
            JsonObject schoolClass = schoolClass(backend, confirm.get("classNum").getAsString());
            String month = confirm.get("confirmYm").getAsString();
            List<JsonObject> monthRows = new ArrayList<>();
            for (JsonObject row : rollCalls(backend, schoolClass.get("classNum").getAsString())) {
                if (row.get("rollCallTime").getAsString().startsWith(month)) {
                    monthRows.add(row);
                }
            }
            if (monthRows.isEmpty()) {
                throw new Backend.Refused(400, "本班当月还有未考勤的日期，请先完成考勤。");
            }
            long now = System.currentTimeMillis();
            int recordId = Integer.parseInt(backend.newId());
            for (JsonObject student : students(backend, schoolClass)) {
                JsonObject record = new JsonObject();
                record.addProperty("id", Integer.parseInt(backend.newId()));
                record.addProperty("recordId", recordId);
                record.add("classNum", schoolClass.get("classNum"));
                record.add("className", schoolClass.get("name"));
                record.add("studentName", student.get("name"));
                record.add("schoolregid", student.get("schoolregid"));
                JsonObject parent = Backend.find(backend.data.getAsJsonArray("accounts"), "userId", student.get("parentId").getAsString());
                record.addProperty("parentName", parent == null ? "" : parent.get("patriarch").getAsString());
                record.add("title", confirm.get("title"));
                record.addProperty("confirmYm", month);
                record.addProperty("attendanceTime", month);
                double[] totals = new double[4];
                JsonArray vacationList = new JsonArray();
                for (JsonObject row : monthRows) {
                    if (row.get("schoolregid").getAsString().equals(student.get("schoolregid").getAsString())) {
                        for (int i = 0; i < 4; i++) {
                            totals[i] += row.get(DAYS[i]).getAsDouble();
                        }
                        if (row.get("dayAttendance").getAsDouble() < 1) {
                            vacationList.add(row.deepCopy());
                        }
                    }
                }
                for (int i = 0; i < 4; i++) {
                    record.addProperty(TOTALS[i], totals[i]);
                }
                record.add("vacationList", vacationList);
                record.addProperty("remarks", "");
                record.addProperty("autographImage", "");
                record.addProperty("createDate", now);
                backend.data.getAsJsonArray("attendanceRecords").add(record);
            }
            confirm.addProperty("sendTime", now);
            confirm.addProperty("recordId", recordId);
            return new JsonObject();
        });
        // each student's signing state of a sent confirmation
        backend.route("user/attendance/reportRecord/listReportRecordInfo", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject record : records(backend, "recordId", call.required("recordId", "缺少考勤记录"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "studentName", "parentName", "autographImage"}) {
                    item.add(key, record.get(key));
                }
                list.add(item);
            }
            return list;
        });
        // a child's records to confirm, newest first
        backend.route("user/attendance/reportRecord/studentRecordInfo", call -> {
            JsonArray list = new JsonArray();
            List<JsonObject> records = records(backend, "schoolregid", call.required("schoolregid", "缺少学生"));
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject item = records.get(i).deepCopy();
                item.add("name", item.remove("studentName"));
                item.remove("vacationList");
                for (String key : TOTALS) {
                    item.addProperty(key, item.get(key).getAsString());
                }
                list.add(item);
            }
            return Backend.page(list, call);
        });
        backend.route("user/attendance/reportRecord/recordInfoDetails", call -> record(backend, call.param("recordInfoId")));
        // the parent's signature confirms the child's record
        backend.route("user/attendance/reportRecord/saveOrUpdateAutographImage", call -> {
            JsonObject user = call.user();
            JsonObject record = record(backend, call.param("recordInfoId"));
            if (!user.has("schoolregid") || !user.get("schoolregid").getAsString().equals(record.get("schoolregid").getAsString())) {
                throw new Backend.Refused(403, "只能确认自己孩子的考勤");
            }
            record.addProperty("autographImage", call.required("autographImage", "请先签名"));
            return new JsonObject();
        });
    }

    /** The leave requests a user sees: a teacher those of the class, a parent the child's. */
    static List<JsonObject> vacations(Backend backend, JsonObject user) {
        boolean teacher = "teacher".equals(user.get("role").getAsString());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("vacations")) {
            JsonObject vacation = e.getAsJsonObject();
            if (teacher ? vacation.get("classId").getAsString().equals(user.get("classId").getAsString())
                    : vacation.get("studentId").getAsString().equals(user.get("studentId").getAsString())) {
                list.add(vacation);
            }
        }
        return list;
    }

    private static JsonObject vacation(Backend backend, String id) {
        JsonObject vacation = id == null ? null : Backend.find(backend.data.getAsJsonArray("vacations"), "id", id);
        if (vacation == null) {
            throw new Backend.Refused(404, "请假不存在");
        }
        return vacation;
    }

    /**
     * The days of leave a request takes on one date: it runs from its begin half-day up to the
     * half-day of the return to school, e.g. begin morning and return afternoon of the same day is 0.5.
     */
    private static double leaveOn(JsonObject vacation, String date) {
        long start = LocalDate.parse(vacation.get("begindate").getAsString()).toEpochDay() * 2 + vacation.get("begin_period").getAsInt() - 1;
        long end = LocalDate.parse(vacation.get("enddate").getAsString()).toEpochDay() * 2 + vacation.get("end_period").getAsInt() - 1;
        long morning = LocalDate.parse(date).toEpochDay() * 2;
        return ((morning >= start && morning < end) ? 0.5 : 0) + ((morning + 1 >= start && morning + 1 < end) ? 0.5 : 0);
    }

    private static JsonObject schoolClass(Backend backend, String classNum) {
        JsonObject schoolClass = Backend.find(backend.data.getAsJsonArray("classes"), "classNum", classNum);
        if (schoolClass == null) {
            throw new Backend.Refused(404, "班级不存在");
        }
        return schoolClass;
    }

    private static List<JsonObject> students(Backend backend, JsonObject schoolClass) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("students")) {
            if (e.getAsJsonObject().get("classId").getAsString().equals(schoolClass.get("classId").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<JsonObject> rollCalls(Backend backend, String classNum) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("rollCalls")) {
            if (e.getAsJsonObject().get("classNum").getAsString().equals(classNum)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject rollCall(Backend backend, String schoolregid, String date) {
        for (JsonElement e : backend.data.getAsJsonArray("rollCalls")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("schoolregid").getAsString().equals(schoolregid) && row.get("rollCallTime").getAsString().equals(date)) {
                return row;
            }
        }
        return null;
    }

    private static List<JsonObject> records(Backend backend, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("attendanceRecords")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject record(Backend backend, String id) {
        JsonObject record = id == null ? null : Backend.find(backend.data.getAsJsonArray("attendanceRecords"), "id", id);
        if (record == null) {
            throw new Backend.Refused(404, "考勤记录不存在");
        }
        return record;
    }
}
