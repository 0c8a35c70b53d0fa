/*
 * Collects a learner's mobile number, standard, medium, taluka and district, then attaches a
 * reverse-geocoded device address and posts everything to Constants.URL_UPDATE with Volley.
 * onCreate binds the views and checkConnection attaches the button listener. onClick runs the
 * validators in order and then calls location(). location() either reads the last known network
 * location right away or first asks for permission, in which case onRequestPermissionsResult
 * continues the flow. Both paths end in getLocation, which builds the POST. A single shared
 * progressDialog is shown before each request and closed in its callbacks, and a successful
 * response opens LoginActivity.
 */
package com.elrinor.devdoot.devdoot.Login;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elrinor.devdoot.devdoot.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText mob_number, std_text, medium_text, school_text, vill_text, tal_text, dist_text;
    private Button update_btn;
    /**
     * Created once in onCreate and reused by every request. Its message is reset before each show.
     */
    private ProgressDialog progressDialog;

    //location manager (system service)
    LocationManager locationManager;
    private static final int REQUEST_LOCATION = 1601;

    //latitude and longitude
    String latitude,longitude;

    /**
     * Needs at least one lowercase and one uppercase ASCII letter and at least 3 characters.
     * "Marathi" passes, while "marathi" or "MARATHI" fail because one letter case is missing.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z]).{3,}$");
    /**
     * Needs at least one digit somewhere in at least one character. Together with the 3-character
     * cap in validateStd, "10" passes and "X" fails.
     */
    private static final Pattern STD_PATTERN = Pattern.compile("^(?=.*[0-9]).{1,}$");
    /**
     * Matches exactly ten ASCII digits and nothing else.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^[0-9]{10}$");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        mob_number = findViewById(R.id.mob_number);
        std_text = findViewById(R.id.std_text);
        medium_text = findViewById(R.id.medium_text);
        tal_text = findViewById(R.id.tal_text);
        dist_text = findViewById(R.id.dist_text);
        update_btn=findViewById(R.id.update_btn);
        progressDialog = new ProgressDialog(LocationActivity.this);
        progressDialog.setMessage("Please wait.....");
        // Called after every view has been bound, because checkConnection attaches the click
        // listener to update_btn.
        checkConnection();

    }

    /**
     * Shows a non-cancelable prompt. YES opens the system location source settings and NO just
     * closes the prompt.
     */
    private void OnGPS() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Enable GPS").setCancelable(false).setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * The listener is attached even when offline, so the form can still be submitted. A missing
     * network only produces a toast, and a later request would reach the Volley error callback.
     */
    public void checkConnection(){
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        update_btn.setOnClickListener(this);
        if(cm.getActiveNetworkInfo() == null)
            Toast.makeText(this,"Sorry. Please Connect Internet.",Toast.LENGTH_SHORT).show();
    }


    /**
     * Checks the trimmed text in order: empty, then length above or below 10, then the digit
     * pattern. Only the first failing rule sets an error. "98765" fails on length, while
     * "98765abcde" has 10 characters but fails the pattern. On success the field's error is
     * cleared.
     */
    private boolean validateMobile() {
        String Mobile = mob_number.getText().toString().trim();

        if(Mobile.isEmpty()){
            mob_number.setError("Field can't be empty");
            return false;
        }
        else if(Mobile.length()>10){
            mob_number.setError("Enter A Valid Mobile Number. 10 numbers");
            return false;
        }
        else if(Mobile.length()<10){
            mob_number.setError("Enter A Valid Mobile Number. 10 numbers");
            return false;
        }
        else if (!MOBILE_PATTERN.matcher(Mobile).matches()) {
            mob_number.setError("Please Enter Correct Mobile Number.");
            return false;
        }


        else
            mob_number.setError(null);

        return true;
    }
    /**
     * Rejects empty text or text longer than 3 characters, then requires at least one digit. A
     * passing value clears the field error, and only the first failure is reported.
     */
    private boolean validateStd() {
        String std = std_text.getText().toString().trim();

        if(std.isEmpty()){
            std_text.setError("Field can't be empty");
            return false;
        }
        else if(std.length()>3){
            std_text.setError("2 digit only or 1 digit");
            return false;
        }

        else if (!STD_PATTERN.matcher(std).matches()) {
            std_text.setError("Please enter minimum One Capital and One Small letter.");
            return false;
        }
        else
            std_text.setError(null);

        return true;
    }
    /**
     * Allows up to 50 characters and requires NAME_PATTERN, so the medium must mix upper and lower
     * case and have at least 3 characters.
     */
    private boolean validateMedium() {
        String md = medium_text.getText().toString().trim();

        if(md.isEmpty()){
            medium_text.setError("Field can't be empty");
            return false;
        }
        else if(md.length()>50){
            medium_text.setError("Please enter maximum 50 letters.");
            return false;
        }
        else if (!NAME_PATTERN.matcher(md).matches()) {
            medium_text.setError("Please enter minimum One Capital and One Small letter.");
            return false;
        }
        else
            medium_text.setError(null);

        return true;
    }
    /**
     * These are the same checks as validateMedium but with a 100-character limit. validateVillage,
     * validateTaluka and validateDistrict below follow this same shape.
     */
    private boolean validateSchool() {
        String school = school_text.getText().toString().trim();

        if(school.isEmpty()){
            school_text.setError("Field can't be empty");
            return false;
        }
        else if(school.length()>100){
            school_text.setError("Please enter maximum 100 letters.");
            return false;
        }
        else if (!NAME_PATTERN.matcher(school).matches()) {
            school_text.setError("Please enter minimum One Capital and One Small letter.");
            return false;
        }
        else
            school_text.setError(null);

        return true;
    }
    private boolean validateVillage() {
        String Village = vill_text.getText().toString().trim();

        if(Village.isEmpty()){
            vill_text.setError("Field can't be empty");
            return false;
        }
        else if(Village.length()>100){
            vill_text.setError("Please enter maximum 100 letters.");
            return false;
        }
        else if (!NAME_PATTERN.matcher(Village).matches()) {
            vill_text.setError("Please enter minimum One Capital and One Small letter.");
            return false;
        }
        else
            vill_text.setError(null);

        return true;
    }
    private boolean validateTaluka() {
        String taluka = tal_text.getText().toString().trim();

        if(taluka.isEmpty()){
            tal_text.setError("Field can't be empty");
            return false;
        }
        else if(taluka.length()>100){
            tal_text.setError("Please enter maximum 100 letters.");
            return false;
        }
        else if (!NAME_PATTERN.matcher(taluka).matches()) {
            tal_text.setError("Please enter minimum One Capital and One Small letter.");
            return false;
        }
        else
            tal_text.setError(null);

        return true;
    }
    private boolean validateDistrict() {
        String district = dist_text.getText().toString().trim();

        if(district.isEmpty()){
            dist_text.setError("Field can't be empty");
            return false;
        }
        else if(district.length()>100){
            dist_text.setError("Please enter maximum 100 letters.");
            return false;
        }
        else if (!NAME_PATTERN.matcher(district).matches()) {
            dist_text.setError("Please enter minimum One Capital and One Small letter.");
            return false;
        }
        else
            dist_text.setError(null);

        return true;
    }


    /**
     * On Android 6.0 and later, coarse location permission must be granted at run time. Without it
     * this method only sends a request and the flow continues in onRequestPermissionsResult.
     * Otherwise it reads the network provider's last fix and passes its coordinates to
     * getLocation.
     */
    public void location() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 must match the check in onRequestPermissionsResult, or the result
            // is ignored.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        } else {
            LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
            Location l = null;

            if (lm != null) {
                // getLastKnownLocation returns a cached fix without waiting for a new one, and it
                // is null when the provider has none, which leads to "Not found".
                l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (l != null) {
                // Any exception escaping getLocation lands here. This includes the
                // IndexOutOfBoundsException thrown when the geocoder returns no addresses, so no
                // request is sent and a toast is shown instead.
                try {
                    getLocation(l.getLatitude(),l.getLongitude());

                } catch (Exception e) {
                    Toast.makeText(this, "Not found", Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(this, "Not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Continues the location flow after the user answers the dialog. An empty grantResults array,
     * which happens when the request is interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationManager lm = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
                // getLastKnownLocation requires a location permission, so this repeats the check
                // before the call; if neither fine nor coarse is held, the method returns quietly.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Location l = null;

                if (lm != null) {
                    l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

                if (l != null) {
                    try {
                        getLocation(l.getLatitude(),l.getLongitude());

                    } catch (Exception e) {
                        Toast.makeText(this, "Not found", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(this, "Not found", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission not granted !", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Reverse-geocodes the coordinates, reads the first address's parts, then snapshots the form
     * fields and the address parts into final locals for the request's getParams. The progress
     * dialog is shown before the POST is queued.
     */
    private void getLocation(double lat,double longs) {
        String cityName = "";
        String areaName = "";
        String distName = "";
        String stateName = "";
        String countryName = "";
        String address = "";
        String codeName = "";
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // This asks for up to 10 candidates but uses only the first one.
            addresses = gcd.getFromLocation(lat, longs, 10);
            address = addresses.get(0).getAddressLine(0); //0 to obtain first possible address
            areaName = addresses.get(0).getSubLocality();
            cityName = addresses.get(0).getLocality();
            distName = addresses.get(0).getSubAdminArea();
            stateName = addresses.get(0).getAdminArea();
            countryName = addresses.get(0).getCountryName();
            codeName = addresses.get(0).getPostalCode();

        } catch (IOException e) {
            // After an IOException every address part stays an empty string and the update is
            // still sent without location data.
            e.printStackTrace();
        }

        progressDialog.setMessage("Registering users ........!");
        progressDialog.show();


        //For Validation
        final String mobile_no = mob_number.getText().toString().trim();
        final String standard = std_text.getText().toString().trim();
        final String medium = medium_text.getText().toString().trim();
        final String taluka = tal_text.getText().toString().trim();
        final String district = dist_text.getText().toString().trim();

        //For Location
        final String finalAdd_area = areaName == null ? "" : areaName;
        // Address getters can return null for parts they lack, so each part becomes an empty
        // string and every posted value is a non-null string.
        final String finalAdd_city = cityName == null ? "" : cityName;
        final String finalAdd_dist = distName == null ? "" : distName;
        final String finalAdd_state = stateName == null ? "" : stateName;
        final String finalAdd_country = countryName == null ? "" : countryName;
        final String finalAdd_pincode = codeName == null ? "" : codeName;
        final String finalAdd_full = address == null ? "" : address;

        // Volley delivers both callbacks later, on the main thread, where they close the progress
        // dialog and show the server's "message" field or the error text.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.URL_UPDATE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            // LoginActivity is opened only after a response that parses as JSON
                            // with a "message" field. Any other response ends in the catch block,
                            // and the user stays on this screen.
                            startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.hide();
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String>params = new HashMap<String, String>();


                params.put("mobile_no",mobile_no);
                params.put("std",standard);
                params.put("medium",medium);
                // The taluka is posted under "add_sno" and the district under "add_road", the same
                // keys that updateUser uses.
                params.put("add_sno",taluka);
                params.put("add_road",district);
                params.put("add_area",finalAdd_area);
                params.put("add_city",finalAdd_city);
                params.put("add_dist",finalAdd_dist);
                params.put("add_state",finalAdd_state);
                params.put("add_country",finalAdd_country);
                params.put("add_pincode",finalAdd_pincode);
                params.put("add_full",finalAdd_full);

                return params;
            }

        };
        // The request is queued through RequestHandler's shared instance, and nothing further
        // happens on this thread.
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Posts only the five form fields, with the same keys as getLocation and no address data. If
     * the response cannot be parsed as JSON, the exception is only printed and the progress dialog
     * is already dismissed.
     */
    private void updateUser() {
        progressDialog.setMessage("Registering users ........!");
        progressDialog.show();

        final String mobile_no = mob_number.getText().toString().trim();
        final String standard = std_text.getText().toString().trim();
        final String medium = medium_text.getText().toString().trim();
        final String school = school_text.getText().toString().trim();
        final String village = vill_text.getText().toString().trim();
        final String taluka = tal_text.getText().toString().trim();
        final String district = dist_text.getText().toString().trim();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.URL_UPDATE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.hide();
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String>params = new HashMap<String, String>();


                params.put("mobile_no",mobile_no);
                params.put("std",standard);
                params.put("medium",medium);
                params.put("add_sno",taluka);
                params.put("add_road",district);

                return params;
            }

        };
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }
    @Override
    public void onClick(View view) {
        // The || chain stops at the first validator that returns false, so only one field shows an
        // error per click, checked in the order mobile, standard, medium, taluka, district. The
        // view check then makes sure only update_btn triggers location().
        if(!validateMobile()||!validateStd()||!validateMedium()||!validateTaluka()||!validateDistrict()){
            // validation failed; the error is shown on the field
        }else if(view == update_btn){
            location();
        }
    }
}
