// Part of the backend stand-in (see Backend.java): campus home, news, categories, web pages and visitor mode.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CampusApi {

    static void register(Backend backend) {
        // 校园首页：轮播、资讯入口、模块和本园最新新闻
        backend.route("app/index", call -> {
            JsonObject school = school(backend, call.required("school_id", "请选择学校"));
            JsonObject index = backend.data.getAsJsonObject("campusHome").deepCopy();
            JsonArray news = new JsonArray();
            for (JsonObject item : news(backend, school.get("school_id").getAsString())) {
                if (news.size() < 5) {
                    news.add(item);
                }
            }
            index.add("news", news);
            return index;
        });
        // 新闻列表（分页）；没有 school_id（游客）时是所有学校的新闻
        backend.route("app/news_list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject item : news(backend, call.param("school_id"))) {
                list.add(item);
            }
            JsonObject page = new JsonObject();
            page.add("news", Backend.page(list, call));
            return page;
        });
        // 新闻详情：内容和同园的其它新闻，浏览数加一
        backend.route("app/news_details", call -> {
            JsonObject news = Backend.find(backend.data.getAsJsonArray("news"), "news_id", call.required("news_id", "新闻不存在"));
            if (news == null) {
                throw new Backend.Refused(404, "新闻不存在");
            }
            news.addProperty("pageview", news.get("pageview").getAsInt() + 1);
            JsonArray correlation = new JsonArray();
            for (JsonObject item : news(backend, news.get("school_id").getAsString())) {
                if (item != news && correlation.size() < 3) {
                    correlation.add(item);
                }
            }
            JsonObject detail = new JsonObject();
            detail.add("news", news);
            detail.add("correlation", correlation);
            return detail;
        });
        // 专辑（分类）页：图文介绍、图集（前几张）和视频
        backend.route("app/information_details", call -> {
            JsonObject classify = Backend.find(backend.data.getAsJsonArray("classifies"), "info_id", call.required("info_id", "内容不存在"));
            if (classify == null) {
                throw new Backend.Refused(404, "内容不存在");
            }
            JsonObject answer = classify.deepCopy();
            for (JsonElement e : answer.getAsJsonArray("data_list")) {
                JsonObject item = e.getAsJsonObject();
                if ("album".equals(item.get("type").getAsString())) {
                    JsonArray images = new JsonArray();
                    for (JsonElement img : album(backend, item.get("album_id").getAsString()).getAsJsonArray("imgs")) {
                        JsonObject image = new JsonObject();
                        image.add("img", img);
                        images.add(image);
                    }
                    item.add("data_list", images);
                }
            }
            return answer;
        });
        // 园所图集的全部图片
        backend.route("app/album_list", call -> {
            JsonObject album = album(backend, call.required("album_id", "图集不存在"));
            if (!album.get("school_id").getAsString().equals(call.param("school_id"))) {
                throw new Backend.Refused(404, "图集不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement img : album.getAsJsonArray("imgs")) {
                JsonObject image = new JsonObject();
                image.add("img", img);
                image.add("img_path", img);
                list.add(image);
            }
            return list;
        });
        // 视频集
        backend.route("user/video_collection", call -> {
            JsonObject collection = Backend.find(backend.data.getAsJsonArray("videoCollections"), "collection_id", call.required("collection_id", "视频集不存在"));
            if (collection == null) {
                throw new Backend.Refused(404, "视频集不存在");
            }
            return collection.getAsJsonArray("videos");
        });
        // app 自己的说明页（服务条款、免责声明、注销账号……），按 name 取
        backend.route("public/app_directions", call -> {
            JsonObject direction = Backend.find(backend.data.getAsJsonArray("directions"), "name", call.required("name", "内容不存在"));
            if (direction == null) {
                throw new Backend.Refused(404, "内容不存在");
            }
            return direction;
        });
        // 游客首页：幼儿园、新闻资讯和育儿知识（育儿文章见 FindApi 的 articles）
        backend.route("public/unchecked_index", call -> {
            JsonArray schools = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("schoolList")) {
                JsonObject school = new JsonObject();
                school.add("school_id", e.getAsJsonObject().get("school_id"));
                school.add("school_name", e.getAsJsonObject().get("school_name"));
                school.add("name", e.getAsJsonObject().get("school_name"));
                school.add("cover", e.getAsJsonObject().get("cover"));
                schools.add(school);
            }
            JsonArray news = new JsonArray();
            for (JsonObject item : news(backend, null)) {
                if (news.size() < 3) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"news_id", "title", "cover", "pageview"}) {
                        row.add(key, item.get(key));
                    }
                    row.add("school_name", school(backend, item.get("school_id").getAsString()).get("school_name"));
                    news.add(row);
                }
            }
            JsonArray knowledge = new JsonArray();
            for (JsonElement e : backend.data.has("articles") ? backend.data.getAsJsonArray("articles") : new JsonArray()) {
                if (knowledge.size() < 3) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"article_id", "title", "cover"}) {
                        row.add(key, e.getAsJsonObject().get(key));
                    }
                    knowledge.add(row);
                }
            }
            JsonArray items = new JsonArray();
            items.add(section("school", schools));
            items.add(section("news", news));
            items.add(section("knowledge", knowledge));
            JsonObject home = new JsonObject();
            home.add("items", items);
            return home;
        });
    }

    private static JsonObject school(Backend backend, String schoolId) {
        JsonObject school = Backend.find(backend.data.getAsJsonArray("schoolList"), "school_id", schoolId);
        if (school == null) {
            throw new Backend.Refused(404, "学校不存在");
        }
        return school;
    }

    /** A school's news (all schools' when schoolId is null), in the seed's order: newest first. */
    private static List<JsonObject> news(Backend backend, String schoolId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonArray("news")) {
            if (schoolId == null || schoolId.equals(e.getAsJsonObject().get("school_id").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject album(Backend backend, String albumId) {
        JsonObject album = Backend.find(backend.data.getAsJsonArray("schoolAlbums"), "album_id", albumId);
        if (album == null) {
            throw new Backend.Refused(404, "图集不存在");
        }
        return album;
    }

    private static JsonObject section(String type, JsonArray data) {
        JsonObject section = new JsonObject();
        section.addProperty("type", type);
        section.add("data", data);
        return section;
    }
}
