/*
 * Drives the sign-in screen, which offers three ways in: email and password, Google, and Facebook.
 * onCreateView inflates the layout, then wires the views, the Google API client, the Facebook
 * callback and the click handlers, in that order. Password sign-in goes through isValid and then
 * callSignIn. Google and Facebook results come back through onActivityResult, and both end in
 * callSocial. A successful server reply from either path writes the same profile keys into
 * AppPref, opens HomeActivity and finishes the shared LoginSignUpActivity. Links to sign-up,
 * forgot-password and guest swap fragments in that activity's container instead.
 */
package fragment;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.button.MaterialButton;
import com.calratia.HomeActivity;
import com.calratia.LoginSignUpActivity;
import com.calratia.R;
import com.elvevio.threeds2.sdk.impl.SdkUtils;

import gson.Login;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class SignInFragment extends Fragment implements View.OnClickListener,GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Input fields and tappable texts. initView assigns them and setClickEvent dereferences them,
     * so they are null until onCreateView has run initView.
     */
    public EditText emailField,passwordField;
    public TextView guestText,forgotText;
    public Intent homeIntent;
    public AppPref appPref;
    /**
     * googleButton only starts the Google flow. The Facebook button is a LinearLayout kept local
     * to initView.
     */
    public MaterialButton signInButton,signUpButton,googleButton;
    /**
     * onActivityResult compares against this value to tell the Google sign-in result apart from
     * every other result. Every other result is handed to the Facebook callbackManager.
     */
    private int GOOGLE_REQUEST_CODE = 900;
    public GoogleSignInOptions googleSignInOptions;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Created in onCreateView before initFacebook registers against it. onActivityResult forwards
     * non-Google results here so that the Facebook LoginResult reaches the registered callback.
     */
    public CallbackManager callbackManager;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The Facebook SDK is initialised before anything else touches LoginManager or
        // CallbackManager in this fragment.
        FacebookSdk.sdkInitialize(getContext());
        View view=inflater.inflate(R.layout.sign_in_layout,container,false);
        // callbackManager must exist before initFacebook, and appPref must exist before any
        // network callback can save into it. initView must run before setClickEvent, which
        // dereferences the view fields it fills.
        callbackManager = CallbackManager.Factory.create();
        appPref = new AppPref(getActivity());
        initView(view);
        initGoogle();
        initFacebook();
        setClickEvent();

        return view;
    }

    private void initGoogle() {

        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to the activity lifecycle,
        // with this fragment as the failure listener. onDestroyView undoes it, so that recreating
        // the view can auto-manage a new client on the same activity without a clash.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .enableAutoManage(getActivity(), this)
                .build();
    }

    private void setClickEvent()
    {

        signInButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        guestText.setOnClickListener(this);
        forgotText.setOnClickListener(this);
    }

    private void initView(View view)
    {
        emailField=view.findViewById(R.id.edt_login_email);
        passwordField=view.findViewById(R.id.edt_login_password);
        signInButton=view.findViewById(R.id.login_btn_sign_in);
        signUpButton=view.findViewById(R.id.signUp);
        googleButton=view.findViewById(R.id.login_btn_google);
        LinearLayout facebookButton = view.findViewById(R.id.login_btn_facebook);
        // The Facebook login is launched straight from this lambda rather than through onClick. It
        // asks for the email and public_profile read permissions, and its result arrives through
        // onActivityResult and callbackManager.
        facebookButton.setOnClickListener(v -> LoginManager.getInstance().logInWithReadPermissions(this, java.util.Arrays.asList("email", "public_profile")));


        guestText=view.findViewById(R.id.login_txt_guest);
        forgotText=view.findViewById(R.id.login_txt_forgot);
        // Html.fromHtml renders "Guest" in red followed by a gray question mark.
        String targetString = "<font color='red'>Guest</font><font color='gray'>?</font>";
        guestText.setText(Html.fromHtml(targetString));


    }



    private void initFacebook()
    {
        // Registered on the shared LoginManager instance. Success fetches the user's profile
        // through a Graph "me" request, then hands the names and email to callSocial with loginBy
        // "facebook".
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                Log.d("facebook","succ");
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback()
                {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response)                      {
                        try
                        {
                            Log.d("facebook",object.toString());
                            // getString throws JSONException when a key is missing, for example
                            // when the email permission was not granted. The catch below only
                            // prints the trace, so no server login happens and no message is
                            // shown.
                            String fname = object.getString("first_name");
                            String lname = object.getString("last_name");
                            String email = object.getString("email");

                            SignInFragment.loginWithFacebook(SignInFragment.this,fname,lname,email);
                        }
                        catch (JSONException e)       {
                            e.printStackTrace();
                        }
                    }
                });

                // The "fields" parameter limits the Graph response to the three values read in
                // onCompleted. executeAsync returns at once, and onCompleted runs later.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "email,first_name,last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel()
            {
                Log.d("facebook","cancel");
            }

            @Override
            public void onError(FacebookException error)
            {
                Log.e("facebook", error.getMessage());
                Toast.makeText(getActivity(),"Error in connecting Facebook",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Static bridge that the anonymous Graph callback uses to reach the private callSocial on the
     * fragment instance it is given.
     */
    public static void loginWithFacebook(SignInFragment fragment,String first_name,String last_name,String email)
    {
        fragment.callSocial("false","facebook",first_name,last_name,email);
    }


    /**
     * Password sign-in. It does nothing except show a toast when PublicMethod.isNetworkConnected
     * reports no connection. Otherwise it builds the form map, shows the wait dialog and sends it
     * with api.LOGIN asynchronously.
     */
    private void callSignIn()
    {
        if(PublicMethod.isNetworkConnected(getActivity()))
        {
            YukiApiInterface api = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String,String> map = new HashMap<>();
            // Each request map carries PublicMethod.getCurrentTime() under "SECURITY".
            // SdkUtils.putText fills the "userID" entry from emailField, while the password is put
            // in directly from the field text.
            map.put("SECURITY", PublicMethod.getCurrentTime());
            SdkUtils.putText(emailField,map,"userID");
            map.put("password",passwordField.getText().toString());
            PublicMethod.PleaseWaitDialogShow(getActivity());
            api.LOGIN(map).enqueue(new Callback<Login>()
            {
                @Override
                public void onResponse(Call<Login> call, Response<Login> response)
                {
                    Log.i("CALL", "onResponse: ");
                    try
                    {
                        // The dialog is dismissed first, so that every outcome below leaves no
                        // wait dialog open: a non-2xx code, a null body, status "false", or an
                        // exception.
                        PublicMethod.dismissDialog();
                        if (response.isSuccessful())
                        {
                            if(response.body()!=null)
                            {
                                Log.i("CALL","onResponse: body not null->"+response.body());
                                // Only the exact string "true" counts as success. Any other status
                                // shows the server's msg in a toast. An exception raised while
                                // reading the body, such as from a null status, is caught below.
                                if(response.body().status.equals("true"))
                                {
                                    appPref.saveData(AppPref.IsLogin,"true");
                                    // LoginBy is "register" for this email and password path,
                                    // "google" or "facebook" from callSocial, and "registration"
                                    // from SignUpFragment.
                                    appPref.saveData(AppPref.LoginBy,"register");
                                    appPref.saveData(AppPref.Login_Id,response.body().loginDetails.id);
                                    appPref.saveData(AppPref.F_NAME,response.body().loginDetails.fName);
                                    appPref.saveData(AppPref.L_NAME,response.body().loginDetails.lName);
                                    appPref.saveData(AppPref.LCONTACT,response.body().loginDetails.contactNo);
                                    appPref.saveData(AppPref.Email,response.body().loginDetails.emailId);
                                    appPref.saveData(AppPref.Address,response.body().loginDetails.address);
                                    appPref.saveData(AppPref.City,response.body().loginDetails.city);
                                    appPref.saveData(AppPref.State,response.body().loginDetails.state);
                                    appPref.saveData(AppPref.Country,response.body().loginDetails.country);
                                    appPref.saveData(AppPref.Zipcode,response.body().loginDetails.zipcode);
                                    appPref.saveData(AppPref.REFERENCE_CODE,response.body().loginDetails.reference_code);
                                    appPref.saveData(AppPref.REFERENCE_ID,response.body().loginDetails.reference_id);
                                    // PWD holds the text still in passwordField, not a value
                                    // returned by the server.
                                    appPref.saveData(AppPref.PWD,passwordField.getText().toString());

                                    // HomeActivity is started with FLAG_ACTIVITY_CLEAR_TOP, and
                                    // the login activity is finished through its static _Activity
                                    // reference, so Back does not return to the login screen.
                                    homeIntent=new Intent(getActivity(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(homeIntent);
                                    LoginSignUpActivity._Activity.finish();
                                }
                                else
                                    Toast.makeText(getActivity(),response.body().msg,Toast.LENGTH_LONG).show();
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
                    // getActivity() is checked because the fragment may be detached by the time
                    // the callback fires.
                    if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                    t.printStackTrace();
                }
            });
        }
        else
            Toast.makeText(getActivity(),"No Internet Connection",Toast.LENGTH_LONG).show();
    }


    /**
     * Shared by the Google and Facebook paths. It sends the provider's names and email with
     * api.SOCIAL_LOGIN and stores loginBy as given. The login argument is not placed in the
     * request map.
     */
    private void callSocial(String login,final String loginBy,String first_name,String last_name,String email)
    {
        if(PublicMethod.isNetworkConnected(getActivity()))
        {
            PublicMethod.PleaseWaitDialogShow(getActivity());
            YukiApiInterface api = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String,String> map = new HashMap<>();
            map.put("SECURITY", PublicMethod.getCurrentTime());
            map.put("first_name",first_name);
            map.put("last_name",last_name);
            map.put("EMAIL",email);
            api.SOCIAL_LOGIN(map).enqueue(new Callback<Login>()
            {
                @Override
                public void onResponse(Call<Login> call, Response<Login> response)
                {
                    Log.i("CALL", "onResponse: ");
                    try
                    {
                        PublicMethod.dismissDialog();
                        if (response.isSuccessful())
                        {
                            if(response.body()!=null)
                            {
                                Log.i("CALL","onResponse: body not null->"+response.body());
                                Login post = response.body();
                                if(post.status.equals("true"))
                                {
                                    appPref.saveData(AppPref.IsLogin,"true");
                                    appPref.saveData(AppPref.LoginBy,loginBy);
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
                                    // A null PWD from the server is stored as an empty string, so
                                    // any PWD left by an earlier login is always overwritten.
                                    if(post.loginDetails.PWD!=null)
                                        appPref.saveData(AppPref.PWD,post.loginDetails.PWD);
                                    else
                                        appPref.saveData(AppPref.PWD,"");


                                    homeIntent=new Intent(getActivity(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(homeIntent);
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
                    if (getActivity() != null) Toast.makeText(getActivity(), "Problem in connecting", Toast.LENGTH_LONG).show();
                    t.printStackTrace();
                }
            });
        }
        else
            Toast.makeText(getActivity(),"No Internet Connection",Toast.LENGTH_LONG).show();
    }

    /**
     * On success, the given name, family name and email from the Google account go to callSocial
     * with loginBy "google". Any unsuccessful result, including a user cancel, shows the failure
     * toast.
     */
    private void handleSignInResult(GoogleSignInResult result)
    {
        Log.d("google>>>", "handleSignInResult:" + result.isSuccess()+">>");
        if (result.isSuccess())
        {
            GoogleSignInAccount acct = result.getSignInAccount();

            Log.d("google>>>>>", acct.getDisplayName() + " "
                    + acct.getFamilyName() + " "
                    + acct.getEmail()+" "
                    +acct.getGivenName());

            callSocial("false", "google",acct.getGivenName(),acct.getFamilyName(),acct.getEmail());
        }
        else
        {

            Toast.makeText(getActivity(),"Failed to login with Google",Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The Google result is decoded from the returned intent whatever resultCode is. For
        // example, a cancelled chooser still yields a result that is not successful, which
        // handleSignInResult turns into a toast.
        if (requestCode == GOOGLE_REQUEST_CODE)
        {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            handleSignInResult(result);
        }
        else
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v)
    {
        // Dispatches by view id for the views registered in setClickEvent. Sign-up,
        // forgot-password and guest each load a new fragment into R.id.container_sign of
        // LoginSignUpActivity with a back-stack tag.
        switch (v.getId())
        {
            case R.id.login_btn_google:
                // The sign-in intent comes from the auto-managed client built in initGoogle, and
                // its result returns with GOOGLE_REQUEST_CODE.
                Intent intent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(intent, GOOGLE_REQUEST_CODE);
                break;
            case R.id.login_btn_sign_in:
                // callSignIn is reached only when both fields pass isValid.
                if(isValid())
                    callSignIn();
                break;
            case R.id.signUp:
                PublicMethod.loadFragmentWithStack(LoginSignUpActivity._Activity,R.id.container_sign,new SignUpFragment(),"Sign_Up");
                break;
            case R.id.login_txt_forgot:
                PublicMethod.loadFragmentWithStack(LoginSignUpActivity._Activity,R.id.container_sign,new ForgotPassword(),"Forgot_password");
                break;
            case R.id.login_txt_guest:
                PublicMethod.loadFragmentWithStack(LoginSignUpActivity._Activity,R.id.container_sign,new OTPConfirmFragment(),"as_guest");
                break;
            default:
                break;
        }
    }

    private boolean isValid()
    {
        if(SdkUtils.getTextLength(emailField)==0 ||
                !Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches())
        {
            emailField.setError("Enter Email");
            return false;
        }
        if(SdkUtils.getTextLength(passwordField)==0)
        {
            passwordField.setError("Enter Password");
            return false;
        }

        return true;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Called by the auto-managed client when it cannot connect. The toast tells the user
        // Google sign-in is unavailable.
        Log.e("ErrorGoogle", connectionResult.getErrorMessage());
        Toast.makeText(getActivity(), "Failed to connect with Google", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopAutoManage releases the activity's auto-manage slot before disconnecting. Without
        // it, the next onCreateView on the same activity would try to auto-manage a second client.
        mGoogleApiClient.stopAutoManage(getActivity());
        mGoogleApiClient.disconnect();
    }
}
