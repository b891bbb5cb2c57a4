/*
 * Part of the stand-in for the app's backend server (see StubServer): news. Categories of a column
 * (channel/getIndexNews), a category's articles page by page (channel/getNewsList) and one article
 * (channel/newsinfo, Constant.INFORMATION_DETAILS), over the "news" section of seed.json:
 * {types: [{id, columnid, name}], articles: [{id, typeid, title, createdate, content}]}.
 */
package com.renvarix.edu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.renvarix.edu.server.StubServer.page;
import static com.renvarix.edu.server.StubServer.string;

final class NewsArea {

    private NewsArea() {
    }

    static void register(StubServer server) {
        JsonObject news = server.data("news").getAsJsonObject();
        JsonArray types = news.getAsJsonArray("types");
        JsonArray articles = news.getAsJsonArray("articles");

        // body {columnid: "..."}: the categories of that column, as data.newstype [{id, name}].
        server.handle("channel/getIndexNews", req -> {
            String columnid = string(req.body(), "columnid");
            JsonArray newstype = new JsonArray();
            for (JsonElement element : types) {
                JsonObject type = element.getAsJsonObject();
                if (type.get("columnid").getAsString().equals(columnid)) {
                    JsonObject item = new JsonObject();
                    item.add("id", type.get("id"));
                    item.add("name", type.get("name"));
                    newstype.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("newstype", newstype);
            return Reply.ok(data, newstype.size());
        });

        // body {pager={page=P, rows=R}, id='typeId'}: page P (from 0) of the category's articles,
        // newest first, as data.newslist [{id, title, createdate}]; past the end the list is empty.
        server.handle("channel/getNewsList", req -> {
            JsonObject body = req.body();
            String typeId = string(body, "id");
            if (typeId == null || typeId.isEmpty()) {
                throw Reply.fail("400", "缺少栏目");
            }
            int page = 0;
            int rows = 10;
            JsonElement pager = body.get("pager");
            if (pager != null && pager.isJsonObject()) {
                JsonObject p = pager.getAsJsonObject();
                if (p.has("page")) {
                    page = p.get("page").getAsInt();
                }
                if (p.has("rows")) {
                    rows = p.get("rows").getAsInt();
                }
            }
            if (page < 0 || rows < 1) {
                throw Reply.fail("400", "分页参数错误");
            }
            List<JsonObject> inType = new ArrayList<>();
            for (JsonElement element : articles) {
                JsonObject article = element.getAsJsonObject();
                if (article.get("typeid").getAsString().equals(typeId)) {
                    inType.add(article);
                }
            }
            Collections.sort(inType, (a, b) ->
                    b.get("createdate").getAsString().compareTo(a.get("createdate").getAsString()));
            JsonArray newslist = new JsonArray();
            for (JsonElement element : page(inType, page, rows)) {
                JsonObject article = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", article.get("id"));
                item.add("title", article.get("title"));
                item.add("createdate", article.get("createdate"));
                newslist.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("newslist", newslist);
            return Reply.ok(data, inType.size());
        });

        // field id: the whole article {id, title, createdate, content}.
        server.handle("channel/newsinfo", req -> {
            String id = req.field("id");
            for (JsonElement element : articles) {
                JsonObject article = element.getAsJsonObject();
                if (article.get("id").getAsString().equals(id)) {
                    JsonObject data = new JsonObject();
                    data.add("id", article.get("id"));
                    data.add("title", article.get("title"));
                    data.add("createdate", article.get("createdate"));
                    data.add("content", article.get("content"));
                    return Reply.ok(data);
                }
            }
            throw Reply.fail("404", "文章不存在");
        });
    }
}
