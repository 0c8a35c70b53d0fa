/*
 * Logs a user in by mobile number alone. The login button validates the field, shows a progress
 * dialog and posts the number through the shared Volley queue. The JSON reply either opens
 * MainActivity and finishes this screen, or toasts the server's message. The register button opens
 * LocationActivity instead. Each reply path dismisses the dialog first: success, error flag,
 * malformed JSON or network failure.
 */
package com.elrinor.devdoot.devdoot.Login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.elrinor.devdoot.devdoot.MainActivity;
import com.elrinor.devdoot.devdoot.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText mob_number;
    private Button login_btn, register_btn;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mob_number = findViewById(R.id.mob_number);
        login_btn = findViewById(R.id.login_btn);
        register_btn = findViewById(R.id.register_btn);
        // One dialog is made here and reused by every login attempt; show in userLogin pairs with
        // the dismiss in each of the two callbacks.
        progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMessage("Please wait.....");
        login_btn.setOnClickListener(this);
        register_btn.setOnClickListener(this);
    }

    private void userLogin() {
        // Trimming makes a field of only spaces count as empty, so such a field sends no request.
        final String mobile_no = mob_number.getText().toString().trim();
        if(mobile_no.isEmpty()){
            mob_number.setError("Field can't be empty");
            return;
        }
        progressDialog.show();

        // Volley sends the map from getParams as a form-encoded POST body. It delivers both
        // listeners on the main thread, so they may touch views and the dialog directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.URL_LOGIN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must carry a boolean "error" key; a missing key or a
                            // non-JSON body throws JSONException into the catch below. For an
                            // unknown number the server's message, such as "Invalid mobile
                            // number", is toasted.
                            if(!jsonObject.getBoolean("error")){
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // Finishing removes this screen, so going back from MainActivity
                                // does not land on the login form again.
                                finish();
                            }else{
                                Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("mobile_no",mobile_no);
                return params;
            }
        };
        RequestHandler.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this one listener, so the clicked view is matched by identity.
        if(view == login_btn){
            userLogin();
        }else if(view == register_btn){
            startActivity(new Intent(this, LocationActivity.class));
        }
    }
}
