// Part of the backend stand-in (see Backend.java): stories, outdoor activities and audio albums.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

class FindApi {

    static void register(Backend backend) {
        // 育儿文章列表 and one article (NewsDetail: news + correlation)
        backend.route("public/information_article", call -> Backend.page(backend.data.getAsJsonArray("articles"), call));
        backend.route("public/information_article_details", call -> {
            JsonObject article = existing(backend, "articles", "article_id", call.required("article_id", "文章不存在"), "文章不存在");
            JsonArray correlation = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("articles")) {
                if (e != article) {
                    correlation.add(news(e.getAsJsonObject()));
                }
            }
            JsonObject detail = new JsonObject();
            detail.add("news", article);
            detail.add("correlation", correlation);
            return detail;
        });

        // 今日故事: the stories (of one album when id is given), with the signed-in user's likes
        backend.route("public/information/list", call -> {
            JsonObject user = backend.accountOf(call.headers.get("xps-usertoken"));
            JsonArray stories = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("stories")) {
                JsonObject story = e.getAsJsonObject();
                if (call.param("id") == null || call.param("id").equals(story.get("typeId").getAsString())) {
                    stories.add(story(story, user));
                }
            }
            return Backend.page(stories, call);
        });
        // one story: what the player needs (Information)
        backend.route("public/information/details", call -> {
            serveAudio(backend);
            JsonObject story = existing(backend, "stories", "id", call.required("id", "资源不存在"), "资源不存在");
            JsonObject info = new JsonObject();
            for (String key : new String[]{"title", "cover", "playUrl", "duration", "pics"}) {
                info.add(key, story.get(key));
            }
            return info;
        });
        // 点赞 (favorite) / 收藏 (collection): toggles the user's mark; answers the new state and count
        backend.route("public/resources/mutual", call -> {
            String userId = call.user().get("userId").getAsString();
            String mutual = call.required("mutual", "操作类型不能为空");
            if (!"information".equals(call.param("resourceType")) || !("favorite".equals(mutual) || "collection".equals(mutual))) {
                throw new Backend.Refused(400, "不支持的操作");
            }
            JsonObject story = existing(backend, "stories", "id", call.required("resourceId", "资源不存在"), "资源不存在");
            JsonArray marks = story.getAsJsonArray("favorite".equals(mutual) ? "favorites" : "collections");
            JsonPrimitive mark = new JsonPrimitive(userId);
            boolean flag = !marks.remove(mark);
            if (flag) {
                marks.add(mark);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("flag", flag);
            answer.addProperty("number", marks.size());
            return answer;
        });
        // 故事专辑
        backend.route("public/information/type/list", call -> Backend.page(backend.data.getAsJsonArray("storyAlbums"), call));

        // 户外活动: list, detail, sign-up (an unpaid order, with the pay page), and the user's paid sign-ups
        backend.route("public/activity_list", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("outdoorActivities")) {
                JsonObject activity = e.getAsJsonObject();
                JsonObject info = new JsonObject();
                for (String key : new String[]{"id", "title", "cover", "enroll_end_time", "price"}) {
                    info.add(key, activity.get(key));
                }
                info.addProperty("enrollable", enrollable(backend, activity));
                list.add(info);
            }
            return Backend.page(list, call);
        });
        backend.route("public/activity_detail", call -> {
            String userId = call.user().get("userId").getAsString();
            JsonObject activity = activity(backend, call.required("activity_id", "活动不存在"));
            JsonObject detail = activity.deepCopy();
            detail.addProperty("remain_num", remain(backend, activity));
            detail.addProperty("is_enroll", order(backend, activity, userId, true) != null);
            return detail;
        });
        backend.route("pay/activity_submitpay", call -> {
            String userId = call.user().get("userId").getAsString();
            JsonObject activity = activity(backend, call.required("activity_id", "活动不存在"));
            if (order(backend, activity, userId, true) != null) {
                throw new Backend.Refused(400, "您已报名该活动");
            }
            if (!enrollable(backend, activity)) {
                throw new Backend.Refused(400, "该活动已停止报名");
            }
            JsonObject order = order(backend, activity, userId, false);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("id", backend.newId());
                order.addProperty("activityId", activity.get("id").getAsString());
                order.addProperty("userId", userId);
                order.addProperty("paid", false);
                backend.data.getAsJsonArray("activityOrders").add(order);
            }
            // the pay page: PayResult.data is its html
            return new JsonPrimitive("<html><body><h3>" + activity.get("title").getAsString() + "</h3><p>订单号："
                    + order.get("id").getAsString() + "</p><p>应付：¥ " + activity.get("price").getAsString() + "</p></body></html>");
        });
        backend.route("public/my_activity", call -> {
            String userId = call.user().get("userId").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("outdoorActivities")) {
                JsonObject activity = e.getAsJsonObject();
                if (order(backend, activity, userId, true) != null) {
                    JsonObject info = new JsonObject();
                    for (String key : new String[]{"id", "title", "end_time", "specific_time", "teacher_name", "price", "activity_status"}) {
                        info.add(key, activity.get(key));
                    }
                    info.add("begein_time", activity.get("begin_time"));
                    list.add(info);
                }
            }
            return Backend.page(list, call);
        });
    }

    private static JsonObject existing(Backend backend, String list, String key, String id, String message) {
        JsonObject found = Backend.find(backend.data.getAsJsonArray(list), key, id);
        if (found == null) {
            throw new Backend.Refused(404, message);
        }
        return found;
    }

    /** An article as a related-news row (News: time as a date). */
    private static JsonObject news(JsonObject article) {
        JsonObject news = article.deepCopy();
        news.remove("content");
        news.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(article.get("time").getAsLong())));
        return news;
    }

    /** A story row (InformationBean) as the given user sees it. */
    private static JsonObject story(JsonObject story, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "cover", "type", "title", "pageViewNumber"}) {
            row.add(key, story.get(key));
        }
        JsonPrimitive userId = user == null ? null : user.get("userId").getAsJsonPrimitive();
        row.addProperty("favoriteNumber", story.getAsJsonArray("favorites").size());
        row.addProperty("collectionNumber", story.getAsJsonArray("collections").size());
        row.addProperty("isFavorite", userId != null && story.getAsJsonArray("favorites").contains(userId));
        row.addProperty("isCollection", userId != null && story.getAsJsonArray("collections").contains(userId));
        return row;
    }

    private static JsonObject activity(Backend backend, String id) {
        return existing(backend, "outdoorActivities", "id", id, "活动不存在");
    }

    /** The user's order for the activity: the paid one, or else an unpaid one. */
    private static JsonObject order(Backend backend, JsonObject activity, String userId, boolean paid) {
        for (JsonElement e : backend.data.getAsJsonArray("activityOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("activityId").getAsString().equals(activity.get("id").getAsString())
                    && order.get("userId").getAsString().equals(userId) && order.get("paid").getAsBoolean() == paid) {
                return order;
            }
        }
        return null;
    }

    /** Places left: the total less the paid sign-ups. */
    private static int remain(Backend backend, JsonObject activity) {
        int paid = 0;
        for (JsonElement e : backend.data.getAsJsonArray("activityOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("activityId").getAsString().equals(activity.get("id").getAsString()) && order.get("paid").getAsBoolean()) {
                paid++;
            }
        }
        return activity.get("total_num").getAsInt() - paid;
    }

    /** Open for sign-up: not ended (activity_status 2) and places left. */
    private static boolean enrollable(Backend backend, JsonObject activity) {
        return activity.get("activity_status").getAsInt() != 2 && remain(backend, activity) > 0;
    }

    /**
     * The stories' audio, {base}/audio/story.wav: the core serves only small PNGs under /files/, so the
     * first story detail adds /audio/ to the server.
     */
    private static void serveAudio(Backend backend) {
        try {
            backend.serve("/audio/", FindApi::sendAudio);
        } catch (IllegalArgumentException alreadyServed) {
            // added by an earlier detail
        }
    }

    /** A 30-second 440 Hz tone: 8 kHz, 8-bit mono WAV (the seed's stories give "duration": "30"). */
    private static void sendAudio(HttpExchange exchange) throws IOException {
        int rate = 8000;
        int samples = rate * 30;
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.write("RIFF".getBytes("US-ASCII"));
        le(wav, 36 + samples, 4);
        wav.write("WAVEfmt ".getBytes("US-ASCII"));
        le(wav, 16, 4);
        le(wav, 1, 2);
        le(wav, 1, 2);
        le(wav, rate, 4);
        le(wav, rate, 4);
        le(wav, 1, 2);
        le(wav, 8, 2);
        wav.write("data".getBytes("US-ASCII"));
        le(wav, samples, 4);
        for (int i = 0; i < samples; i++) {
            wav.write(128 + (int) (60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        exchange.getResponseHeaders().add("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, wav.size());
        try (OutputStream out = exchange.getResponseBody()) {
            wav.writeTo(out);
        }
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }
}
