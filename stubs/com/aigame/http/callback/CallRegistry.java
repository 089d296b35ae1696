// Stand-in for the HTTP SDK's call registry: the calls under each tag and the cancelled tags.
package com.aigame.http.callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.e_2;

public class CallRegistry {
    private static final Map<String, List<e_2>> calls = new HashMap<String, List<e_2>>();
    private static final Set<String> cancelled = new HashSet<String>();

    public static synchronized void addCall(String tag, e_2 call) {
        List<e_2> list = calls.get(tag);
        if (list == null) calls.put(tag, list = new ArrayList<e_2>());
        list.add(call);
    }

    public static synchronized List<e_2> getCalls(String tag) {
        List<e_2> list = calls.get(tag);
        return list == null ? new ArrayList<e_2>() : new ArrayList<e_2>(list);
    }

    /** Marks the tag cancelled and cancels its calls. */
    public static synchronized void cancel(String tag) {
        cancelled.add(tag);
        for (e_2 call : getCalls(tag)) call.cancel();
    }

    public static synchronized boolean isCancelled(String tag) {
        return cancelled.contains(tag);
    }

    public static synchronized void removeCall(String tag, e_2 call) {
        List<e_2> list = calls.get(tag);
        if (list != null && list.remove(call) && list.isEmpty()) calls.remove(tag);
    }

    /** Forgets the tag: its calls and its cancelled mark. */
    public static synchronized void remove(String tag) {
        calls.remove(tag);
        cancelled.remove(tag);
    }
}
