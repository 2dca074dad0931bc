/*
 * Shows the sign-in, sign-up or forgot-password screen in one container, choosing the screen from
 * the "open" extra sent by HomeActivity's login popup.
 */
package com.calratia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import fragment.ForgotPassword;
import fragment.SignInFragment;
import fragment.SignUpFragment;

import util.AppPref;
import util.PublicMethod;

public class LoginSignUpActivity extends AppCompatActivity {

    /**
     * These fields are static, so other code can reach the current instance and its progress bar.
     */
    public static AppCompatActivity _Activity;
    public static Context _Context;
    public static ProgressBar progress_bar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Activity=this;
        _Context=this;
        setContentView(R.layout.activity_main);
        initView();
        new AppPref(this);

        setOpenFragment();
    }

    private void initView() {
        progress_bar=findViewById(R.id.progress_bar);
    }

    /**
     * SignInFragment is always loaded first, without a back-stack entry. The value "singup" or
     * "forgot" then stacks the matching fragment on top, so back returns to sign-in. A missing,
     * empty or unknown value leaves sign-in showing.
     */
    private void setOpenFragment() {
        PublicMethod.loadFragmentWithOutStack(this,R.id.container_sign,new SignInFragment());
        Intent intent=getIntent();
        if(intent==null) return;

        String open=intent.getStringExtra("open");
        if(open==null || open.equals("")) return;

        if(open.equals("singup")) PublicMethod.loadFragmentWithStack(_Activity,R.id.container_sign,new SignUpFragment(),"Sign_Up");
        else if(open.equals("forgot")) PublicMethod.loadFragmentWithStack(_Activity,R.id.container_sign,new ForgotPassword(),"Forgot_password");
    }


}
