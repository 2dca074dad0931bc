/*
 * Lets a logged-in user change their password. The three fields are checked locally and then
 * posted as a CHANGE PASS form to the shared form-submit endpoint. onCreateView binds the views
 * and listeners; tapping the done button runs isValid and, only if it passes, callChangePwd. The
 * server's message appears in successText whether the change succeeded or was refused, and the
 * fields are cleared once any body arrives. The bottom menu is hidden while this screen is resumed
 * and shown again in onPause.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import adapter.FormParams;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.calratia.HomeActivity;
import com.calratia.R;
import com.elvevio.threeds2.sdk.impl.SdkUtils;

import gson.CommonResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class ChangePassword extends Fragment implements View.OnClickListener {

    public TextView successText;
    public EditText currentPasswordInput, newPasswordInput, confirmPasswordInput;
    public MaterialButton doneButton;
    public ImageView backImage;
    public AppPref appPref;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_change_password,null);
        // A new AppPref for this activity, used to read the stored login id.
        appPref = new AppPref(getActivity());
        initView(view);
        setClickEvent();
        return view;
    }

    private void initView(View view) {

        currentPasswordInput = view.findViewById(R.id.edt_current_pass);
        newPasswordInput = view.findViewById(R.id.edt_new_pass);
        confirmPasswordInput = view.findViewById(R.id.edt_confirm_pass);

        doneButton = view.findViewById(R.id.btn_change_done);
        successText = view.findViewById(R.id.txt_succ_pass);

        backImage = view.findViewById(R.id.go_back);
    }

    /**
     * Checks run in order and stop at the first failure, so only one field shows an error at a
     * time: empty current, empty new, empty confirm, then new and confirm differing. The
     * comparison is exact string equality, so "abc" and "abc " do not match.
     */
    private boolean isValid() {
        if (SdkUtils.getTextLength(currentPasswordInput) ==0 ) {
            currentPasswordInput.setError("Enter valid Password");
            return false;
        }

        if (SdkUtils.getTextLength(newPasswordInput) == 0) {
            newPasswordInput.setError("Enter new Password");
            return false;
        }

        if (SdkUtils.getTextLength(confirmPasswordInput)== 0) {
            confirmPasswordInput.setError("Enter confirm Password");
            return false;
        }

        if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){
            confirmPasswordInput.setError("Password not match");
            return false;
        }
        return true;
    }

    private void setClickEvent() {
        doneButton.setOnClickListener(this);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon hands off to the activity's back handling rather than removing
                // this fragment itself.
                HomeActivity._Activity.onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
         // Only the done button is routed here; the back icon has its own listener.
         if (v.getId() == doneButton.getId()){
                if (isValid()){
                    callChangePwd();
                }
        }
    }

    private void callChangePwd() {
        // With no connection nothing is sent, and a toast is shown instead.
        if(PublicMethod.isNetworkConnected(getActivity())) {
            PublicMethod.PleaseWaitDialogShow(getActivity());
            YukiApiInterface apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String, String> hashMap = new HashMap<>();
            // The helper call adds the SECURITY key and the formType/CHANGE PASS pair. The login
            // id, the current password under "current" and the new password under "newpwd" follow;
            // the confirm value is not sent, because isValid already matched it.
            FormParams.putSecurityAndParam(hashMap, "SECURITY", "formType", "CHANGE PASS");
            hashMap.put("LoginID" , appPref.getData(AppPref.Login_Id));
            SdkUtils.putText(currentPasswordInput, hashMap, "current");
            hashMap.put("newpwd" , newPasswordInput.getText().toString());

            apiInterface.ALL_FORM_SUBMIT(hashMap).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    Log.i("CALL", "onResponse: ");
                    try {
                        // The dialog is dismissed before the response is read, so it closes
                        // whatever the response holds; the catch dismisses it again if handling
                        // throws.
                        PublicMethod.dismissDialog();
                        if (response.isSuccessful() ) {
                            if(response.body() != null){
                                Log.i("CALL", "onResponse: body not null->"+response.body());
                                // Both branches put the server's msg in successText, so the user
                                // sees whatever text the server returned either way.
                                if (response.body().status.equals("true")) {
                                    successText.setText(response.body().msg);
                                } else {
                                    successText.setText(response.body().msg);
                                }
                                // The inputs are cleared and their hints reset after any reply
                                // with a body, including a refused change, so the user must retype
                                // all three.
                                newPasswordInput.setText("");
                                newPasswordInput.setHint("New Password");
                                currentPasswordInput.setText("");
                                currentPasswordInput.setHint("Current Password");
                                confirmPasswordInput.setText("");
                                confirmPasswordInput.setHint("Confirm Password");
                            }else {
                                Log.i("CALL", "onResponse");
                            }
                        } else
                            Log.i("CALL", "isSuccessful");
                    } catch (Exception e) {
                        PublicMethod.dismissDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    Log.i("CALL", "onFailure: ");
                    PublicMethod.dismissDialog();
                    // getActivity is checked because the fragment may no longer be attached when
                    // the failure arrives.
                    if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                    t.printStackTrace();
                }
            });
        }else{
            Toast.makeText(getActivity(),"No Internet Connection",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the bottom menu that onResume hid, so leaving this screen by any route brings
        // it back.
        HomeActivity.bottom_menu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the bottom menu while this screen is in front.
        HomeActivity.bottom_menu.setVisibility(View.GONE);
    }

}
