/*
 * Part of the stand-in for the app's backend server (see StubServer): a reply, written as the BaseJsonBean
 * envelope {code, message, data, total} ("000" is success), or raw bytes (an image).
 */
package com.renvarix.edu.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class Reply {
    final String code;
    final String message;
    final Object data;
    final Integer total;
    final String contentType;
    final byte[] content;

    private Reply(String code, String message, Object data, Integer total, String contentType, byte[] content) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.total = total;
        this.contentType = contentType;
        this.content = content;
    }

    /** Success with data (a JsonElement, or any object Gson writes). */
    public static Reply ok(Object data) {
        return new Reply("000", "成功", data, null, "application/json; charset=utf-8", null);
    }

    /** Success with a page of a list and the list's total. */
    public static Reply ok(Object data, int total) {
        return new Reply("000", "成功", data, total, "application/json; charset=utf-8", null);
    }

    public static Reply error(String code, String message) {
        return new Reply(code, message, null, null, "application/json; charset=utf-8", null);
    }

    /** Raw bytes, not the envelope (e.g. a captcha image). */
    public static Reply bytes(String contentType, byte[] content) {
        return new Reply("000", null, null, null, contentType, content);
    }

    /** An error reply to throw from anywhere inside a handler: throw Reply.fail(code, message). */
    public static Failure fail(String code, String message) {
        return new Failure(error(code, message));
    }

    JsonObject envelope() {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        if (data != null) {
            envelope.add("data", new Gson().toJsonTree(data));
        }
        if (total != null) {
            envelope.addProperty("total", total);
        }
        return envelope;
    }

    public static final class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(reply.code + " " + reply.message);
            this.reply = reply;
        }
    }
}
