/*
 * Exercises registration and login against an AppServer whose users map records what the app
 * posts. A shadow Geocoder returns one fixed address, and setUp plants a last-known network
 * location, so LocationActivity has a place to reverse-geocode. Helpers open that screen from
 * LoginActivity, fill its five fields and answer the coarse-location permission request. Volley
 * replies reach the main looper only later, so tests that depend on the server use waitFor.
 */
package com.elrinor.devdoot.devdoot.Login;

import static com.elrinor.devdoot.devdoot.AppTestSupport.startServer;
import static com.elrinor.devdoot.devdoot.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.elrinor.devdoot.devdoot.MainActivity;
import com.elrinor.devdoot.devdoot.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginTest.OneAddressGeocoder.class)
public class LoginTest {
    /** Robolectric's Geocoder finds no address; this one finds Pune's, with no postal code. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Only getFromLocation is replaced; the app's calls to it on any Geocoder get this one
         * address under this test class.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            // The line contains a postal code, but no postal code field is set; the first test
            // relies on this to expect an empty add_pincode.
            address.setAddressLine(0, "Shivajinagar, Pune, Maharashtra 411005, India");
            address.setSubLocality("Shivajinagar");
            address.setLocality("Pune");
            address.setSubAdminArea("Pune");
            address.setAdminArea("Maharashtra");
            address.setCountryName("India");
            return Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server on the configured port, stopped in tearDown so the next
        // test can bind it again.
        server = startServer(Paths.get("stubs/server"));
        // Only a cached network location is planted; clearing it later yields the "Not found"
        // branch.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(18.53);
        location.setLongitude(73.85);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the launcher, register or update details opens LocationActivity. */
    private LocationActivity openLocation() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.register_btn).performClick();
        // Under Robolectric the register click only records the intent, so the activity is built
        // by hand from that same intent.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
    }

    private static void type(LocationActivity activity, String mobile, String std, String medium, String taluka, String district) {
        ((EditText) activity.findViewById(R.id.mob_number)).setText(mobile);
        ((EditText) activity.findViewById(R.id.std_text)).setText(std);
        ((EditText) activity.findViewById(R.id.medium_text)).setText(medium);
        ((EditText) activity.findViewById(R.id.tal_text)).setText(taluka);
        ((EditText) activity.findViewById(R.id.dist_text)).setText(district);
    }

    /** Clicks Update and answers the coarse location request as the user would. */
    private void update(LocationActivity activity, int grant) {
        activity.findViewById(R.id.update_btn).performClick();
        // The most recent request must ask for coarse location first; its request code and
        // permissions are passed back unchanged below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        if (grant == PackageManager.PERMISSION_GRANTED) {
            // The shadow's granted state must match the result array. Otherwise a permission check
            // by the activity would still report the permission as denied.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Robolectric shows no permission dialog, so the answer is delivered by calling the
        // callback directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant});
    }

    @Test
    public void registerPostsDetailsWithLocationThenReturnsToLogin() throws Exception {
        LocationActivity activity = openLocation();
        type(activity, "9876543210", "5", "Marathi", "Haveli", "Pune");
        update(activity, PackageManager.PERMISSION_GRANTED);

        // The success toast arrives only after the POST round trip, which is why this waits
        // instead of asserting at once.
        waitFor(() -> "User updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The server keys users by mobile number; each posted field is checked, including the
        // typed fields and the geocoded city and address line.
        Map<String, String> user = server.users.get("9876543210");
        assertEquals("5", user.get("std"));
        assertEquals("Marathi", user.get("medium"));
        assertEquals("Haveli", user.get("add_sno"));
        assertEquals("Pune", user.get("add_road"));
        assertEquals("Pune", user.get("add_city"));
        // Empty because the shadow address sets no postal code.
        assertEquals("", user.get("add_pincode"));
        assertEquals("Shivajinagar, Pune, Maharashtra 411005, India", user.get("add_full"));
        // A successful update sends the user back to LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationBranchesPostNothing() {
        // A 9-digit mobile and an empty field get their errors, and nothing is asked or posted.
        LocationActivity activity = openLocation();
        // Nine digits fail the length check before any permission is requested.
        type(activity, "987654321", "5", "Marathi", "Haveli", "Pune");
        activity.findViewById(R.id.update_btn).performClick();
        assertEquals("Enter A Valid Mobile Number. 10 numbers",
                ((EditText) activity.findViewById(R.id.mob_number)).getError().toString());
        type(activity, "9876543210", "5", "Marathi", "", "Pune");
        activity.findViewById(R.id.update_btn).performClick();
        assertEquals("Field can't be empty", ((EditText) activity.findViewById(R.id.tal_text)).getError().toString());
        // Neither validation failure gets as far as the permission request.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // The permission refused.
        type(activity, "9876543210", "5", "Marathi", "Haveli", "Pune");
        // The fields are valid now, so this click asks for permission, and the denial produces its
        // toast.
        update(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("Permission not granted !", ShadowToast.getTextOfLatestToast());

        // No cached network location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        // The permission is granted, but with no cached location the activity toasts "Not found".
        update(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());

        // No active network: the code's toast, and the button still answers once it is back.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A new activity is opened so that its start-up connectivity check sees the missing
        // network.
        LocationActivity offline = openLocation();
        assertEquals("Sorry. Please Connect Internet.", ShadowToast.getTextOfLatestToast());
        offline.findViewById(R.id.update_btn).performClick();
        // The fresh screen's fields are empty, so the click stops at the empty check on the mobile
        // field.
        assertEquals("Field can't be empty", ((EditText) offline.findViewById(R.id.mob_number)).getError().toString());
        // No branch in this test may have created a user on the server.
        assertTrue(server.users.isEmpty());
    }

    /**
     * Fills the login number field and clicks login; the reply comes asynchronously, so callers
     * wait as needed.
     */
    private LoginActivity logIn(String mobile) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.mob_number)).setText(mobile);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void logInOpensMain() throws Exception {
        // Seeding this user makes the server accept the login for this number.
        server.users.put("9876543210", Collections.singletonMap("mobile_no", "9876543210"));
        LoginActivity login = logIn("9876543210");
        // finish is called only after a successful reply, so isFinishing marks the end of the
        // round trip.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInBranches() throws Exception {
        LoginActivity unknown = logIn("9999999999");
        // An unknown number gets the server's error message as a toast, and no activity starts.
        waitFor(() -> "Invalid mobile number".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // The empty case is asserted at once, because validation returns before any request is
        // sent.
        LoginActivity empty = logIn("");
        assertEquals("Field can't be empty", ((EditText) empty.findViewById(R.id.mob_number)).getError().toString());
    }
}
