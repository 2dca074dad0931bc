/*
 * Runs the startup screen: it clears the saved filter and sort choices and asks for permissions.
 * Once the result allows it, it fetches WhatsApp numbers and then a page list into preferences
 * before moving to HomeActivity. The two requests run in sequence and any failure skips straight
 * ahead, so HomeActivity opens whatever the server returns.
 */
package com.calratia;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;

import gson.PageList;
import gson.WhatsAppNumber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

import util.AppPref;
import util.PublicMethod;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * openHome uses activityContext as the Intent source; onCreate sets it before any request
     * starts.
     */
    public SplashScreenActivity activityContext;
    public AppPref appPref;
    public YukiApiInterface apiService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        appPref = new AppPref(this);
        activityContext = this;

        apiService = YukiApiClient.getClient().create(YukiApiInterface.class);
        // Every launch resets the filters to the text "null" rather than an empty value.
        appPref.saveData("start_price", "null");
        appPref.saveData("end_price", "null");
        appPref.saveData("filter_fabric", "null");
        appPref.saveData("filter_brand", "null");
        appPref.saveData("sort_by", "null");
        requestPermissionDialog();
    }

    /**
     * The request is made unless the rationale flag is true for all five permissions; request code
     * 6 ties it to onRequestPermissionsResult.
     */
    private void requestPermissionDialog() {
        if (!(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.INTERNET) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_NETWORK_STATE) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS))) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS}, 6);

        }
    }

    /* permission request CallBack Method*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result decides, and by the order of the request array that is INTERNET. A
        // denial closes every activity of the task. A grant without a network only shows a toast
        // and leaves the splash screen open.
        if (requestCode == 6) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (PublicMethod.isNetworkConnected(this)) {
                    callApiAndOpenHome();
                } else {
                    Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                ActivityCompat.finishAffinity(this);
            }
        }
    }

    private void callApiAndOpenHome() {

        // Every branch ends in exactly one openHome call. The page list is requested only after a
        // usable WhatsApp reply, and any failure or empty body goes straight home.
        apiService.WHATS_APP_NUMBER_CALL(new HashMap<>()).enqueue(new Callback<WhatsAppNumber>() {
            @Override
            public void onResponse(Call<WhatsAppNumber> call, Response<WhatsAppNumber> response) {
                if (response.isSuccessful() && response.body() != null) {
                    WhatsAppNumber whatsAppNumber = response.body();
                    appPref.saveData("CHAT_WHATSAPP_NO", whatsAppNumber.data.whatsapp);
                    appPref.saveData("INQUIRY_WHATSAPP_NO", whatsAppNumber.data.inquiry);
                    apiService.PAGE_LIST_CALL(new HashMap<>()).enqueue(new Callback<PageList>() {
                        @Override
                        public void onResponse(Call<PageList> call1, Response<PageList> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                // The page list is stored as JSON built with Gson, so readers have
                                // to parse it back into a PageList.
                                appPref.savePageListResponse(new Gson().toJson(response.body()));
                                openHome();
                            } else {
                                openHome();
                            }
                        }

                        @Override
                        public void onFailure(Call<PageList> call, Throwable t) {
                            Log.e("API_EXCEPTION", "Page list api", t);
                            openHome();
                        }
                    });
                } else {
                    openHome();
                }
            }

            @Override
            public void onFailure(Call<WhatsAppNumber> call, Throwable t) {
                openHome();
                Log.e("API_EXCEPTION", "WhatsApp Number api", t);
            }
        });
    }

    /**
     * Finishing the splash activity stops back presses in HomeActivity from returning to it.
     */
    private void openHome() {
        Intent intent = new Intent(activityContext, HomeActivity.class);
        activityContext.startActivity(intent);
        finish();
    }
}
