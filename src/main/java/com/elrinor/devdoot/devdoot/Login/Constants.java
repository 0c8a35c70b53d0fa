package com.elrinor.devdoot.devdoot.Login;

public class Constants {

    // URLs to login, register and update users
    // The system property devdoot.server points the app at another server, such as the stand-in in stubs/
    private static final String ROOT_URL = System.getProperty("devdoot.server", "https://app-server.example") + "/android/app/v1/";
    public static final String URL_LOGIN = ROOT_URL + "userLogin.php";
    public static final String URL_REGISTER = ROOT_URL + "registerUser.php";
    public static final String URL_UPDATE = ROOT_URL + "updateUser.php";
}
