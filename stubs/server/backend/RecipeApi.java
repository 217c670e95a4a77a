// Part of the backend stand-in (see Backend.java): recipes and meals.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class RecipeApi {

    static void register(Backend backend) {
        // 每周食谱: newest week first, each with its week flag (0 other, 1 last, 2 this, 3 next week)
        backend.route("user/recipe_list", call -> {
            call.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("recipes")) {
                JsonObject recipe = e.getAsJsonObject().deepCopy();
                recipe.addProperty("weekFlag", weekFlag(recipe.get("startTime").getAsString()));
                list.add(recipe);
            }
            return Backend.page(list, call);
        });
        // a week's recipe (picture = one uploaded image), added without id, else edited
        backend.route("user/save_recipe", call -> {
            JsonObject teacher = teacher(call);
            String startTime = call.required("startTime", "请选择开始时间");
            String endTime = plusDays(startTime, 7);
            boolean added = call.param("id") == null || call.param("id").isEmpty();
            JsonObject recipe = added ? new JsonObject() : existing(backend, "recipes", call.param("id"), "食谱不存在");
            String imgId = call.param("img_id");
            JsonObject upload = imgId == null ? null : Backend.find(AlbumApi.uploads(backend), "id", imgId);
            if (upload == null && added) {
                throw new Backend.Refused(400, "请选择图片");
            }
            if (added) {
                recipe.addProperty("id", Integer.parseInt(backend.newId()));
            } else {
                backend.data.getAsJsonArray("recipes").remove(recipe);
            }
            if (upload != null) {
                recipe.addProperty("picture", upload.get("src").getAsString());
            }
            recipe.addProperty("startTime", startTime);
            recipe.addProperty("endTime", endTime);
            recipe.addProperty("mender", teacher.get("name").getAsString());
            // newest week first
            JsonArray recipes = backend.data.getAsJsonArray("recipes");
            int at = 0;
            while (at < recipes.size() && recipes.get(at).getAsJsonObject().get("startTime").getAsString().compareTo(startTime) > 0) {
                at++;
            }
            insert(recipes, at, recipe);
            return new JsonObject();
        });
        backend.route("user/delete_recipe", call -> {
            teacher(call);
            backend.data.getAsJsonArray("recipes").remove(existing(backend, "recipes", call.required("id", "食谱不存在"), "食谱不存在"));
            return new JsonObject();
        });

        // 当日餐点, newest first: as uploaded (TodayFoodUploadList), with the publisher (TodayFood), one meal's detail
        backend.route("user/today_food_upload_list", call -> {
            call.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("todayFoods")) {
                JsonObject food = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", food.get("id"));
                row.add("content", food.get("content"));
                row.add("supply_date", food.get("supply_date"));
                row.add("imageList", food.get("images"));
                list.add(row);
            }
            return Backend.page(list, call);
        });
        backend.route("user/today_food_list", call -> {
            call.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("todayFoods")) {
                list.add(meal(backend, e.getAsJsonObject()));
            }
            return Backend.page(list, call);
        });
        backend.route("user/today_food_detail", call -> {
            call.user();
            return meal(backend, existing(backend, "todayFoods", call.required("id", "餐点不存在"), "餐点不存在"));
        });
        // save (img_arr: ids of uploaded images, or of the meal's own images when edited)
        backend.route("user/save_today_food", call -> {
            JsonObject teacher = teacher(call);
            String date = call.required("supply_date", "请选择供餐日期");
            String content = call.param("content") == null ? "" : call.param("content");
            String imgArr = call.param("img_arr") == null ? "" : call.param("img_arr");
            if (content.isEmpty() && imgArr.isEmpty()) {
                throw new Backend.Refused(400, "请填写描述");
            }
            JsonObject food;
            if (call.param("id") == null || call.param("id").isEmpty()) {
                food = new JsonObject();
                food.addProperty("id", Integer.parseInt(backend.newId()));
                food.add("images", new JsonArray());
                // the newest meal shows at the top
                insert(backend.data.getAsJsonArray("todayFoods"), 0, food);
            } else {
                food = existing(backend, "todayFoods", call.param("id"), "餐点不存在");
            }
            JsonArray images = new JsonArray();
            for (String id : imgArr.split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                JsonObject own = Backend.find(food.getAsJsonArray("images"), "id", id);
                JsonObject upload = Backend.find(AlbumApi.uploads(backend), "id", id);
                if (own == null && upload == null) {
                    throw new Backend.Refused(400, "图片不存在");
                }
                JsonObject image = new JsonObject();
                image.addProperty("id", Integer.parseInt(id));
                image.addProperty("path", own != null ? own.get("path").getAsString() : upload.get("src").getAsString());
                images.add(image);
            }
            food.add("images", images);
            food.addProperty("content", content);
            food.addProperty("supply_date", date.replace('-', '.'));
            food.addProperty("userId", teacher.get("userId").getAsString());
            return new JsonObject();
        });
        backend.route("user/delete_today_food", call -> {
            teacher(call);
            backend.data.getAsJsonArray("todayFoods").remove(existing(backend, "todayFoods", call.required("id", "餐点不存在"), "餐点不存在"));
            return new JsonObject();
        });
    }

    private static JsonObject teacher(Backend.Call call) {
        if (!call.isTeacher()) {
            throw new Backend.Refused(403, "只有老师可以编辑");
        }
        return call.user();
    }

    private static JsonObject existing(Backend backend, String list, String id, String message) {
        JsonObject found = Backend.find(backend.data.getAsJsonArray(list), "id", id);
        if (found == null) {
            throw new Backend.Refused(404, message);
        }
        return found;
    }

    /** A meal as parents see it (TodayFood row / TodayFoodDetail): with its publisher's name and picture. */
    private static JsonObject meal(Backend backend, JsonObject food) {
        JsonObject publisher = Backend.find(backend.data.getAsJsonArray("accounts"), "userId", food.get("userId").getAsString());
        JsonObject meal = new JsonObject();
        meal.add("id", food.get("id"));
        meal.add("name", publisher.get("name"));
        meal.add("headImg", publisher.get("picurl"));
        meal.add("content", food.get("content"));
        meal.add("supply_date", food.get("supply_date"));
        JsonArray imgs = new JsonArray();
        for (JsonElement image : food.getAsJsonArray("images")) {
            imgs.add(image.getAsJsonObject().get("path"));
        }
        meal.add("imgs", imgs);
        meal.add("thumb_imgs", imgs);
        return meal;
    }

    private static void insert(JsonArray list, int at, JsonObject item) {
        list.add(item);
        for (int i = list.size() - 1; i > at; i--) {
            list.set(i, list.get(i - 1));
        }
        list.set(at, item);
    }

    private static int weekFlag(String startTime) {
        long weeks = Math.round((monday(date(startTime)) - monday(new Date())) / (7 * 24 * 3600 * 1000.0));
        return Math.abs(weeks) > 1 ? 0 : (int) weeks + 2;
    }

    /** The Monday (at midnight) of the week a day is in. */
    private static long monday(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(day);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static String plusDays(String day, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date(day));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static Date date(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day);
        } catch (ParseException e) {
            throw new Backend.Refused(400, "日期格式不正确");
        }
    }
}
