/*
 * Shows six subject buttons and starts an app version check when it is created. Marathi, English
 * and Maths each replace the container with a video fragment and push the change onto the back
 * stack. The other three buttons only show a toast. When a network is active, VersionCheck fetches
 * a JSON version list on a background thread and stores the last entry in VersionUpdate. Its
 * UI-thread callback then reads that value and shows a non-cancelable update dialog if the version
 * is not "1.0".
 */
package com.elrinor.devdoot.devdoot.Lesson;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.elrinor.devdoot.devdoot.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonStartFragment extends Fragment{
    Button marButton, engButton, mathButton, evsButton, genButton, sciButton;
    // The same server setting as Constants' ROOT_URL
    private static String url = System.getProperty("devdoot.server", "https://app-server.example") + "/android/appVersion.json";
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute on the UI thread.
     * It stays null if the fetch fails, if parsing fails before any entry is read, or if the array
     * is empty, and null means no update dialog is shown.
     */
    String VersionUpdate;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lesson_start, container, false);
        marButton = view.findViewById(R.id.marLession);
        engButton = view.findViewById(R.id.engLession);
        mathButton = view.findViewById(R.id.mathLession);
        evsButton = view.findViewById(R.id.evsLession);
        genButton = view.findViewById(R.id.genLession);
        sciButton = view.findViewById(R.id.sciLession);
        checkConnection();
        return view;
    }

    /**
     * One shared listener dispatches on the clicked view's id. The listeners are attached whether
     * or not a network is available, so lessons can be opened offline and only the version check
     * depends on connectivity.
     */
    public void checkConnection(){
        ConnectivityManager cm = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.engLession:
                            engLessionvideo();
                            break;
                        case R.id.evsLession:
                            evsLessionvideo();
                            break;
                        case R.id.genLession:
                            genLessionvideo();
                            break;
                        case R.id.marLession:
                            marLessionvideo();
                            break;
                        case R.id.mathLession:
                            mathLessionvideo();
                            break;
                        case R.id.sciLession:
                            sciLessionvideo();
                            break;
                    }
                }
            };
            marButton.setOnClickListener(clickListener);
            engButton.setOnClickListener(clickListener);
            mathButton.setOnClickListener(clickListener);
            evsButton.setOnClickListener(clickListener);
            genButton.setOnClickListener(clickListener);
            sciButton.setOnClickListener(clickListener);
        // getActiveNetworkInfo returns null when there is no default network, and in that case the
        // version request is never sent.
        if(cm.getActiveNetworkInfo() != null){
            new VersionCheck().execute();
        }
        else
            Toast.makeText(getActivity(),"Sorry. Please Connect Internet.",Toast.LENGTH_SHORT).show();
    }

    /**
     * Swaps this fragment for the Marathi video fragment in R.id.container. Because it is added to
     * the back stack, pressing Back returns here. The hosting layout must contain a view with id
     * container.
     */
    private void marLessionvideo(){
        FragmentTransaction ftP = getFragmentManager().beginTransaction();
        ftP.replace(R.id.container, new LessMarVideoFragment());
        ftP.addToBackStack(null);
        ftP.commit();
        Toast.makeText(getActivity(),"Full Videos will available after purchase the app.", Toast.LENGTH_LONG).show();
    }
    private void engLessionvideo(){

        FragmentTransaction ftP = getFragmentManager().beginTransaction();
        ftP.replace(R.id.container, new LessEngVideoFragment());
        ftP.addToBackStack(null);
        ftP.commit();
        Toast.makeText(getActivity(),"Full Videos will available after purchase the app.", Toast.LENGTH_LONG).show();
    }
    private void mathLessionvideo(){
        FragmentTransaction ftP = getFragmentManager().beginTransaction();
        ftP.replace(R.id.container, new LessMathVideoFragment());
        ftP.addToBackStack(null);
        ftP.commit();
        Toast.makeText(getActivity(),"Full Videos will available after purchase the app.", Toast.LENGTH_LONG).show();
    }
    /**
     * This subject and the next two have no video screen; a click only shows a toast and keeps
     * this fragment on screen.
     */
    private void evsLessionvideo(){
        Toast.makeText(getActivity(),"Videos will available after purchase the app.", Toast.LENGTH_LONG).show();
    }
    private void genLessionvideo(){
        Toast.makeText(getActivity(),"Videos will available after purchase the app.", Toast.LENGTH_LONG).show();
    }
    private void sciLessionvideo(){
        Toast.makeText(getActivity(),"Videos will available after purchase the app.", Toast.LENGTH_LONG).show();
    }



    private class VersionCheck extends AsyncTask<Void,Void,Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // A null result means the request failed, and that takes the else branch further down.
            String jsonStr = new HttpHandler().makeServiceCall(url);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // The expected shape is an object holding a "Version" array of objects that
                    // each have a "version" string. A missing key or wrong type throws
                    // JSONException.
                    JSONArray versions = jsonObj.getJSONArray("Version");

                    // looping through all version entries; the last one wins
                    for (int i = 0; i < versions.length(); i++) {
                        JSONObject c = versions.getJSONObject(i);

                        // Each pass overwrites the field. For entries "1.0" then "1.1", it ends as
                        // "1.1".
                        VersionUpdate = c.getString("version");

                    }
                } catch (final JSONException e) {
                    // doInBackground runs off the UI thread, so toasts are posted through
                    // runOnUiThread. getActivity is null once the fragment is detached, and then
                    // no toast is shown.
                    final Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity.getApplicationContext(),
                                    "Json parsing erro: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    });

                }

            } else {
                final Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity.getApplicationContext(),
                                "Couldn't get json from server, Check LogCat for possible errors",
                                Toast.LENGTH_LONG).show();
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            // The dialog appears for any value other than exactly "1.0". For example, "1.1" shows
            // it, while "1.0" or null does not. Checking getActivity stops the builder from
            // receiving a null context after the fragment has been detached.
            if (VersionUpdate != null && !VersionUpdate.equals("1.0") && getActivity() != null) {
                //show dialog
                AlertDialog.Builder updateAlert = new AlertDialog.Builder(getActivity());
                updateAlert.setTitle("DevDoot App Update");
                updateAlert.setIcon(R.mipmap.ic_launcher);
                // With cancelable set to false, Back and outside touches do not close the dialog;
                // its only button is UPDATE.
                updateAlert.setCancelable(false);
                updateAlert.setMessage("New version available, select update to update DevDoot app.").setPositiveButton("UPDATE",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().getPackageName();
                                // Fires a view intent for the download URL, which is handled by
                                // whatever app resolves it, typically a browser.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/apk/app.apk")));
                            }
                        });

                updateAlert.create().show();
            }


        }

    }
}
