/*
 * Handles account registration. The form is checked field by field in isValid, then callSignUpApi
 * posts it with api.REGISTER. A "true" status saves the returned profile into AppPref, the same
 * way the sign-in screen does, then opens HomeActivity and finishes LoginSignUpActivity. The
 * sign-in button here returns to the previous screen through the activity's back handling.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.calratia.HomeActivity;
import com.calratia.LoginSignUpActivity;
import com.calratia.R;
import com.elvevio.threeds2.sdk.impl.SdkUtils;

import gson.Login;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class SignUpFragment extends Fragment implements View.OnClickListener
{
    /**
     * Filled by initView from sing_up_layout. setClickEvent and isValid assume they are non-null,
     * so initView must run first.
     */
    public EditText emailField,passwordField,firstNameField,lastNameField,contactField;
    public MaterialButton registerButton,signInButton;
    public AppPref appPref;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.sing_up_layout,container,false);
        appPref=new AppPref(getActivity());
        initView(view);
        setClickEvent();
        return view;
    }

    private void setClickEvent()
    {
        registerButton.setOnClickListener(this);
        signInButton.setOnClickListener(this);
    }

    private void initView(View view)
    {
        firstNameField=view.findViewById(R.id.edt_regi_fname);
        lastNameField=view.findViewById(R.id.edt_regi_lname);
        emailField=view.findViewById(R.id.edt_regi_email);
        passwordField=view.findViewById(R.id.edt_regi_password);
        contactField=view.findViewById(R.id.edt_regi_contact);
        registerButton=view.findViewById(R.id.btn_register);
        signInButton=view.findViewById(R.id.login_btn_sign_in);
    }

    @Override
    public void onClick(View v)
    {
        // Registration goes ahead only after isValid passes. The sign-in button calls
        // onBackPressed on the shared LoginSignUpActivity instead of loading a new fragment.
        switch (v.getId())
        {
            case R.id.btn_register:
                if(isValid())
                {
                    callSignUpApi();
                }
                break;
            case R.id.login_btn_sign_in:
                LoginSignUpActivity._Activity.onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * When PublicMethod.isNetworkConnected reports no connection, only a toast is shown and no
     * request is made. Otherwise the wait dialog is shown just before the asynchronous REGISTER
     * call.
     */
    private void callSignUpApi()
    {
        if(PublicMethod.isNetworkConnected(getActivity()))
        {
            YukiApiInterface api = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String,String> map = new HashMap<>();
            // Request keys are "SECURITY" with the current-time value, then r_email, r_pwd,
            // r_fname and r_lname filled by SdkUtils.putText from their fields. r_contact is put
            // directly from the field text.
            map.put("SECURITY", PublicMethod.getCurrentTime());
            SdkUtils.putText(emailField,map,"r_email");
            SdkUtils.putText(passwordField,map,"r_pwd");
            SdkUtils.putText(firstNameField,map,"r_fname");
            SdkUtils.putText(lastNameField,map,"r_lname");
            map.put("r_contact",contactField.getText().toString());

            PublicMethod.PleaseWaitDialogShow(getActivity());
            api.REGISTER(map).enqueue(new Callback<Login>()
            {
                @Override
                public void onResponse(Call<Login> call, Response<Login> response)
                {
                    Log.i("CALL", "onResponse: ");
                    try
                    {
                        // Dismissed before any branching. The catch block dismisses again, so an
                        // exception while reading the body still closes the dialog.
                        PublicMethod.dismissDialog();
                        if (response.isSuccessful())
                        {
                            if(response.body()!=null)
                            {
                                Log.i("CALL","onResponse: body not null->"+response.body());
                                Login post = response.body();
                                // Only the exact status "true" saves and navigates. Any other
                                // value toasts the server's msg. A non-2xx code or a null body is
                                // only logged, so the user sees no message.
                                if(post.status.equals("true"))
                                {
                                    appPref.saveData(AppPref.IsLogin,"true");
                                    // LoginBy is stored as "registration", distinct from the
                                    // "register" value written by password sign-in.
                                    appPref.saveData(AppPref.LoginBy,"registration");
                                    appPref.saveData(AppPref.Login_Id,post.loginDetails.id);
                                    appPref.saveData(AppPref.F_NAME,post.loginDetails.fName);
                                    appPref.saveData(AppPref.L_NAME,post.loginDetails.lName);
                                    appPref.saveData(AppPref.LCONTACT,post.loginDetails.contactNo);
                                    appPref.saveData(AppPref.Email,post.loginDetails.emailId);
                                    appPref.saveData(AppPref.Address,post.loginDetails.address);
                                    appPref.saveData(AppPref.City,post.loginDetails.city);
                                    appPref.saveData(AppPref.State,post.loginDetails.state);
                                    appPref.saveData(AppPref.Country,post.loginDetails.country);
                                    appPref.saveData(AppPref.Zipcode,post.loginDetails.zipcode);
                                    appPref.saveData(AppPref.REFERENCE_CODE,post.loginDetails.reference_code);
                                    appPref.saveData(AppPref.REFERENCE_ID,post.loginDetails.reference_id);
                                    // PWD stores the raw field text. isValid trims only for its
                                    // empty check, so surrounding spaces are kept here.
                                    appPref.saveData(AppPref.PWD,passwordField.getText().toString());

                                    // Clears to HomeActivity and finishes the login activity, so
                                    // Back from home does not reopen registration.
                                    startActivity(new Intent(getActivity(),HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    LoginSignUpActivity._Activity.finish();
                                }
                                else
                                    Toast.makeText(getActivity(),post.msg,Toast.LENGTH_LONG).show();
                            }
                            else
                                Log.i("CALL","onResponse");
                        }
                        else
                            Log.i("CALL","isSuccessful");
                    }
                    catch (Exception e)
                    {
                        PublicMethod.dismissDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Login> call, Throwable t)
                {
                    Log.i("CALL", "onFailure: ");
                    PublicMethod.dismissDialog();
                    // The activity is checked because the fragment may have been detached before
                    // the failure arrives.
                    if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                    t.printStackTrace();
                }
            });
        }
        else
            Toast.makeText(getActivity(),"No Internet Connection",Toast.LENGTH_LONG).show();
    }


    private boolean isValid()
    {
        if(firstNameField.getText().toString().trim().length()==0)
        {
            firstNameField.setError("Enter first name");
            return false;
        }
        if(lastNameField.getText().toString().trim().length()==0)
        {
            lastNameField.setError("Enter Last name");
            return false;
        }
        if(emailField.getText().toString().trim().length()==0 ||
                !Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString().trim()).matches())
        {
            emailField.setError("Enter Email");
            return false;
        }
        if(contactField.getText().toString().trim().length()==0)
        {
            contactField.setError("Enter contact");
            return false;
        }
        if(passwordField.getText().toString().trim().length()==0)
        {
            passwordField.setError("Enter Password");
            return false;
        }

        return true;
    }

}
