// Stand-in for com.facebook.GraphResponse (Facebook SDK): the answer of a GraphRequest stand-in.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
