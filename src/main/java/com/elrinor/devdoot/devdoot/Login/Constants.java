package com.elrinor.devdoot.devdoot.Login;

public class Constants {

    // URLs to login, register and update users
    private static final String ROOT_URL = "http://app-server.example/android/app/v1/";
    public static final String URL_LOGIN = ROOT_URL + "userLogin.php";
    public static final String URL_REGISTER = ROOT_URL + "registerUser.php";
    public static final String URL_UPDATE = ROOT_URL + "updateUser.php";
}
