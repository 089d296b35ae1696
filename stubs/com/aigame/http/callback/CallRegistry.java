// Stand-in for the HTTP SDK's call registry: the calls under each tag and the cancelled tags.
package com.aigame.http.callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class CallRegistry {
    private static final Map<String, List<Call>> calls = new HashMap<String, List<Call>>();
    private static final Set<String> cancelled = new HashSet<String>();

    public static synchronized void addCall(String tag, Call call) {
        List<Call> list = calls.get(tag);
        if (list == null) calls.put(tag, list = new ArrayList<Call>());
        list.add(call);
    }

    public static synchronized List<Call> getCalls(String tag) {
        List<Call> list = calls.get(tag);
        return list == null ? new ArrayList<Call>() : new ArrayList<Call>(list);
    }

    /** Marks the tag cancelled and cancels its calls. */
    public static synchronized void cancel(String tag) {
        cancelled.add(tag);
        for (Call call : getCalls(tag)) call.cancel();
    }

    public static synchronized boolean isCancelled(String tag) {
        return cancelled.contains(tag);
    }

    public static synchronized void removeCall(String tag, Call call) {
        List<Call> list = calls.get(tag);
        if (list != null && list.remove(call) && list.isEmpty()) calls.remove(tag);
    }

    /** Forgets the tag: its calls and its cancelled mark. */
    public static synchronized void remove(String tag) {
        calls.remove(tag);
        cancelled.remove(tag);
    }
}
