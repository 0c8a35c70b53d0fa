/*
 * Keeps one Volley RequestQueue for the whole process. getInstance builds it lazily on the first
 * call and is synchronized so that concurrent first calls cannot create two. Later calls ignore
 * their Context argument.
 */
package com.elrinor.devdoot.devdoot.Login;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestHandler {
    private static RequestHandler instance;
    private RequestQueue requestQueue;

    private RequestHandler(Context context) {
        // The application context keeps the one queue from holding on to an Activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestHandler getInstance(Context context) {
        if (instance == null) {
            instance = new RequestHandler(context);
        }
        return instance;
    }

    /**
     * Requests run asynchronously, and their own listeners report the outcome.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
