// Part of the backend stand-in (see Backend.java): fees (paying online and the fee enquiry).
// A fee's status: 1 not started, 2 out of date, 3 to pay, 4 paid. Fees stay unpaid: only a test's own
// call of markPaid marks one paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeeApi {

    static void register(Backend backend) {
        // the child's fees: type "2" those not paid, "1" the paid ones
        backend.route("user/charge_list", call -> {
            boolean paid = "1".equals(call.required("type", "缺少类型"));
            JsonArray list = new JsonArray();
            for (JsonObject fee : fees(backend, call.user().has("schoolregid") ? call.user().get("schoolregid").getAsString() : "")) {
                if (paid == (fee.get("status").getAsInt() == 4)) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"id", "title", "sum", "status", "pay_time", "icon"}) {
                        item.add(key, fee.get(key));
                    }
                    list.add(item);
                }
            }
            return Backend.page(list, call);
        });
        backend.route("user/charge_detail", call -> {
            JsonObject fee = fee(backend, call);
            JsonObject detail = fee.deepCopy();
            detail.remove("receipt");
            detail.add("stu_name", student(backend, fee.get("schoolregid").getAsString()).get("name"));
            detail.add("schoolName", backend.data.getAsJsonObject("school").get("school_name"));
            return detail;
        });
        backend.route("user/get_receipt", call -> {
            JsonObject fee = fee(backend, call);
            if (fee.get("status").getAsInt() != 4) {
                throw new Backend.Refused(400, "未缴费，暂无收据");
            }
            JsonObject receipt = new JsonObject();
            receipt.addProperty("title", fee.get("title").getAsString() + "收据");
            receipt.add("path", fee.get("receipt"));
            return receipt;
        });
        // the pay page of a fee to pay; paying itself is the payment provider's, which is not here
        backend.route("pay/submitpay", call -> {
            JsonObject fee = fee(backend, call);
            switch (fee.get("status").getAsInt()) {
                case 1:
                    throw new Backend.Refused(400, "缴费未开始");
                case 2:
                    throw new Backend.Refused(400, "缴费已过期");
                case 4:
                    throw new Backend.Refused(400, "该费用已缴清");
                default:
                    return "<html><body><h3>" + fee.get("title").getAsString() + "</h3><p>金额："
                            + String.format("%.2f", fee.get("sum").getAsDouble()) + "元</p><p>待支付</p></body></html>";
            }
        });
        // the enquiry: the user's students (a parent's children, a teacher's classes), by status
        // 0 with fees not paid, 1 with all paid
        backend.route("user/charge_search", call -> {
            boolean paid = call.intParam("status", 0) == 1;
            JsonArray list = new JsonArray();
            for (JsonObject student : students(backend, call)) {
                String regId = student.get("schoolregid").getAsString();
                List<JsonObject> fees = fees(backend, regId);
                int unpaid = 0;
                String latest = "";
                for (JsonObject fee : fees) {
                    if (fee.get("status").getAsInt() != 4) {
                        unpaid++;
                        latest = fee.get("title").getAsString();
                    }
                }
                if (!fees.isEmpty() && paid == (unpaid == 0)) {
                    JsonObject item = new JsonObject();
                    item.add("stu_name", student.get("name"));
                    item.addProperty("schoolregid", regId);
                    item.addProperty("un_pay_num", unpaid);
                    item.addProperty("title", latest);
                    list.add(item);
                }
            }
            return Backend.page(list, call);
        });
        // one student's fees: status 1 paid, 2 not paid
        backend.route("user/personal_charge_search", call -> {
            String regId = call.required("schoolregid", "缺少学生");
            boolean mine = false;
            for (JsonObject student : students(backend, call)) {
                mine |= regId.equals(student.get("schoolregid").getAsString());
            }
            if (!mine) {
                throw new Backend.Refused(403, "无权查看该学生的缴费");
            }
            JsonArray list = new JsonArray();
            for (JsonObject fee : fees(backend, regId)) {
                JsonObject item = new JsonObject();
                item.add("id", fee.get("id"));
                item.add("title", fee.get("title"));
                item.addProperty("status", fee.get("status").getAsInt() == 4 ? 1 : 2);
                item.add("start_time", fee.get("start_time"));
                list.add(item);
            }
            return Backend.page(list, call);
        });
        backend.route("user/personal_charge_search_detail", call -> {
            JsonObject fee = fee(backend, call);
            JsonObject detail = new JsonObject();
            detail.add("title", fee.get("title"));
            detail.add("total_sum", fee.get("sum"));
            detail.add("start_time", fee.get("start_time"));
            detail.add("pay_time", fee.get("pay_time"));
            detail.add("charge_way", fee.get("paymentType"));
            detail.add("payer", fee.get("payer"));
            return detail;
        });
    }

    /** A test's own call: marks a fee paid by the child's parent, with its receipt. */
    public static void markPaid(Backend backend, String id) {
        JsonObject fee = Backend.find(backend.data.getAsJsonArray("fees"), "id", id);
        JsonObject parent = Backend.find(backend.data.getAsJsonArray("accounts"), "userId",
                student(backend, fee.get("schoolregid").getAsString()).get("parentId").getAsString());
        fee.addProperty("status", 4);
        fee.addProperty("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        fee.addProperty("paymentType", "在线支付");
        fee.addProperty("payer", parent.get("patriarch").getAsString());
        fee.addProperty("receipt", "{base}/files/receipt-" + id + ".png");
    }

    private static List<JsonObject> fees(Backend backend, String schoolregid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("fees")) {
            if (schoolregid.equals(e.getAsJsonObject().get("schoolregid").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The fee named by "id", if it is one of the user's students'. */
    private static JsonObject fee(Backend backend, Backend.Call call) {
        JsonObject fee = Backend.find(backend.data.getAsJsonArray("fees"), "id", call.required("id", "缺少缴费id"));
        if (fee != null) {
            for (JsonObject student : students(backend, call)) {
                if (fee.get("schoolregid").getAsString().equals(student.get("schoolregid").getAsString())) {
                    return fee;
                }
            }
        }
        throw new Backend.Refused(404, "缴费记录不存在");
    }

    private static JsonObject student(Backend backend, String schoolregid) {
        return Backend.find(backend.data.getAsJsonArray("students"), "schoolregid", schoolregid);
    }

    /** A parent's children, or the students of a teacher's classes. */
    private static List<JsonObject> students(Backend backend, Backend.Call call) {
        String userId = call.user().get("userId").getAsString();
        boolean teacher = call.isTeacher();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("students")) {
            JsonObject student = e.getAsJsonObject();
            JsonObject cls = Backend.find(backend.data.getAsJsonArray("classes"), "classId", student.get("classId").getAsString());
            if (teacher ? userId.equals(cls.get("teacherId").getAsString()) : userId.equals(student.get("parentId").getAsString())) {
                list.add(student);
            }
        }
        return list;
    }
}
