// Part of the server replacement (stubs/server, see GhrServer): it stands in for the app's account and EHR servers.
package ghr.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One HTTP answer of the server replacement: status, content type, body and Set-Cookie headers. */
final class Reply {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;
    final List<String> cookies = new ArrayList<>();

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(Object value) {
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound() {
        return new Reply(404, "application/json;charset=UTF-8",
                GSON.toJson(obj("code", "0", "error", "not found")).getBytes(StandardCharsets.UTF_8));
    }

    Reply cookie(String setCookie) {
        cookies.add(setCookie);
        return this;
    }

    /** a JSON object from name, value, name, value, ... in that order */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
