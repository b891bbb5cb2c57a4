/*
 * Part of the stand-in for the app's backend server (see StubServer): one request as BasePresenter sends it.
 */
package com.renvarix.edu.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;

import java.io.StringReader;
import java.util.Map;

public final class Request {
    private final StubServer server;
    /** The form (and query) fields. */
    public final Map<String, String> fields;
    /** The raw exchange, for headers and cookies. */
    public final HttpExchange exchange;

    Request(StubServer server, Map<String, String> fields, HttpExchange exchange) {
        this.server = server;
        this.fields = fields;
        this.exchange = exchange;
    }

    /** The field's value, or null. */
    public String field(String name) {
        return fields.get(name);
    }

    /** The "body" field read leniently as a JSON object; an empty object when there is none. */
    public JsonObject body() {
        String body = field("body");
        if (body == null || body.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = lenient(body);
        if (!element.isJsonObject()) {
            throw Reply.fail("400", "body 不是对象: " + body);
        }
        return element.getAsJsonObject();
    }

    /** The logged-in user of this request's "token" field; answers "102" or "100" when there is none. */
    public JsonObject user() {
        return server.userOfToken(field("token"));
    }

    /**
     * JSON as the app writes it: single quotes, '=' between names and values, unquoted words
     * (e.g. {userId='u1', pageSize=10}) all read.
     */
    public static JsonElement lenient(String json) {
        JsonReader reader = new JsonReader(new StringReader(json));
        reader.setLenient(true);
        try {
            return JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            throw Reply.fail("400", "无法读取: " + json);
        }
    }
}
