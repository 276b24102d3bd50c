package com.by.yuquan.app.service;

import com.by.yuquan.app.AppTestCase;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * What a service call handed its listener ("success" or "fail", and a copy of the answer), waited
 * for on the main looper as the app's callers wait.
 */
public class Answer implements OnLoadListener<HashMap> {
    public volatile String result;
    public volatile HashMap map;

    public void success(HashMap answer) {
        map = answer == null ? null : new HashMap(answer);
        result = "success";
    }

    public void fail(HashMap answer) {
        map = answer == null ? null : new HashMap(answer);
        result = "fail";
    }

    /** Sends the request and waits for its answer. */
    public static Answer of(Consumer<OnLoadListener<HashMap>> request) throws Exception {
        Answer answer = new Answer();
        request.accept(answer);
        AppTestCase.idleUntil("the answer", () -> answer.result != null);
        return answer;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> data() {
        return (Map<String, Object>) map.get("data");
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list() {
        return (List<Map<String, Object>>) map.get("data");
    }
}
