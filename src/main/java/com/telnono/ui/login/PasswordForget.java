/*
 * Runs a two-step password reset screen. sendEmail validates an email and asks the backend to
 * start a reset, and updatePassword submits a token, an email and a new password with its
 * confirmation. Each request is enqueued with a callback that posts into a fresh MutableLiveData.
 * A lifecycle-bound observer turns a successful AsyncEvent into a toast and a return to
 * LoginActivity, or an error AsyncEvent into a Snackbar with the hidden panel restored. onCreate
 * loads the same logo and splash images as the login screen and forwards an already logged-in
 * session to BaseActivity.
 */
package com.telnono.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.telnono.ui.base.BaseActivity;
import com.telnono.ui.viewmodels.LoginViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import core.AppService;

import data.SessionManager;

import info.lorsadex.yourhash.R;

import javax.inject.Inject;

import model.ApiResponse;
import model.AsyncEvent;

import repository.AuthRepository;
import repository.ForgotPasswordCallback;
import repository.ResetPasswordCallback;

import settings.SettingsManager;

import util.AppConfig;
import util.AppUtils;

public class PasswordForget extends AppCompatActivity implements HasAndroidInjector {
    /**
     * Zero is passed as the window-style flags and as the flags for hiding the keyboard, where 0
     * means no extra options.
     */
    public static final int DEFAULT_FLAGS = 0;
    public LoginViewModel loginViewModel;

    public AwesomeValidation validation;

    public Unbinder unbinder;

    @Inject
    public SessionManager session;


    @Inject
    public SettingsManager appConfig;

    /**
     * Returned by androidInjector so that Dagger Android can inject objects hosted by this
     * activity.
     */
    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.til_email)
    @SuppressLint("NonConstantResourceId")
    public TextInputLayout tilEmail;

    @BindView(R.id.token_user)
    @SuppressLint("NonConstantResourceId")
    public TextInputLayout tokenUser;

    @BindView(R.id.token_user_email)
    @SuppressLint("NonConstantResourceId")
    public TextInputLayout tokenUserEmail;

    @BindView(R.id.token_user_password)
    @SuppressLint("NonConstantResourceId")
    public TextInputLayout tokenUserPassword;

    @BindView(R.id.token_user_password_confirmation)
    @SuppressLint("NonConstantResourceId")
    public TextInputLayout tokenUserPasswordConfirmation;

    @BindView(R.id.logo_image_top)
    @SuppressLint("NonConstantResourceId")
    public ImageView logoimagetop;

    @BindView(R.id.splash_image)
    @SuppressLint("NonConstantResourceId")
    public ImageView splashImage;

    @BindView(R.id.email_forget)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout emailForget;

    @BindView(R.id.token_enter)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout tokenEnter;

    @BindView(R.id.form_container)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout formContainer;


    @BindView(R.id.loader)
    @SuppressLint("NonConstantResourceId")
    public ProgressBar loader;

    @BindView(R.id.close)
    @SuppressLint("NonConstantResourceId")
    public ImageView close;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_forget);

        // ButterKnife fills the @BindView fields and wires the @OnClick methods. The returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        // Used only for its repository: both network calls go through
        // loginViewModel.repository.apiService.
        loginViewModel = new ViewModelProvider(getViewModelStore(), this.viewModelFactory).get(LoginViewModel.class);

        AppUtils.applyWindowStyle(this, true, DEFAULT_FLAGS);
        AppUtils.configureWindow(this);



        // Same logo URL, resolver and disk caching as LoginActivity, so the image can be served
        // from the disk cache if the login screen already loaded it.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(AppService.resolve(AppConfig.BASE_URL + "image/minilogo"))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(logoimagetop);

        Glide.with(getApplicationContext())
                .asBitmap()
                .load(AppService.resolve(appConfig.getSettings().getSplashImage()))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(splashImage);


        // Only the email field is registered, so validate() checks just tilEmail. The fields read
        // in updatePassword have no rule here.
        validation = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        validation.setTextInputLayoutErrorTextAppearance(R.style.TextInputLayoutErrorStyle);
        validation.addValidation(this, R.id.til_email, Patterns.EMAIL_ADDRESS, R.string.err_email);


        // A saved token sends the user on to BaseActivity and closes this screen. The image and
        // validation setup above have already run by then.
        if (session.getLogin().getToken() != null) {

            startActivity(new Intent(PasswordForget.this, BaseActivity.class));
            finish();
        }

    }


    public final void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), DEFAULT_FLAGS);
        }
    }

    @OnClick(R.id.close)
    @SuppressLint("NonConstantResourceId")
    public void uclose() {
        // Starts a fresh LoginActivity and then finishes this screen.
        startActivity(new Intent(PasswordForget.this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.password_action)
    @SuppressLint("NonConstantResourceId")
    public void updatePassword() {
        // All four values are read as typed and sent unchanged. The server's reply decides success
        // or failure.
        String token = tokenUser.getEditText().getText().toString();
        String email = tokenUserEmail.getEditText().getText().toString();
        String password = tokenUserPassword.getEditText().getText().toString();
        String password_confirmation = tokenUserPasswordConfirmation.getEditText().getText().toString();

        // Clears errors left on these layouts by earlier attempts before a new request.
        tilEmail.setError(null);
        tokenUser.setError(null);
        tokenUserPassword.setError(null);
        tokenUserPasswordConfirmation.setError(null);

        validation.clear();

        hideKeyboard();
        // The token panel is hidden and the loader shown until the reply arrives. Only the error
        // branch below reverses this.
        loader.setVisibility(View.VISIBLE);
        tokenEnter.setVisibility(View.GONE);


        AuthRepository authRepository = loginViewModel.repository;
        // A fresh LiveData is made for each submit. ResetPasswordCallback posts the reply into it,
        // and the observer tied to this activity's lifecycle handles it.
        MutableLiveData resetResult = new MutableLiveData<>();
        authRepository.apiService.resetPassword(token, email, password, password_confirmation)
                .enqueue(new ResetPasswordCallback(resetResult));
        resetResult.observe(PasswordForget.this, response -> {
            // Non-null data counts as success: its successTitle is shown as a long toast and the
            // screen returns to LoginActivity. An AsyncEvent with null data is a failure, and
            // String.valueOf turns its error into the Snackbar text, so a null error shows as
            // "null". Any value that is not an AsyncEvent leaves the loader showing.
            if (response instanceof AsyncEvent && ((AsyncEvent) response).getData() != null) {
                String message = ((ApiResponse) ((AsyncEvent) response).getData()).getSuccessTitle();
                Toast.makeText(PasswordForget.this, message, Toast.LENGTH_LONG).show();
                startActivity(new Intent(PasswordForget.this, LoginActivity.class));
                finish();

            } else if (response instanceof AsyncEvent) {
                String errorMessage = String.valueOf(((AsyncEvent) response).getError());
                Snackbar.make(formContainer, errorMessage, Snackbar.LENGTH_SHORT).show();
                loader.setVisibility(View.GONE);
                tokenEnter.setVisibility(View.VISIBLE);


            }
        });


    }

    @OnClick(R.id.btn_send_email)
    @SuppressLint("NonConstantResourceId")
    public void sendEmail() {

        // Read before validation, but used only if validation passes.
        String email = tilEmail.getEditText().getText().toString();

        tilEmail.setError(null);

        validation.clear();

        // Patterns.EMAIL_ADDRESS needs a domain part with at least one dot. An entry with no dot
        // after the @ is rejected with err_email, and nothing is sent.
        if (validation.validate()) {

            hideKeyboard();
            loader.setVisibility(View.VISIBLE);
            // The email panel is hidden during the request. On error the observer shows it again
            // and hides the loader.
            emailForget.setVisibility(View.GONE);
            AuthRepository authRepository = loginViewModel.repository;
            MutableLiveData forgotResult = new MutableLiveData<>();
            // ForgotPasswordCallback posts the reply into forgotResult, which the observer handles
            // with the same success and error rules as the reset request.
            authRepository.apiService.forgotPassword(email).enqueue(new ForgotPasswordCallback(forgotResult));
            forgotResult.observe(PasswordForget.this, response -> {
                if (response instanceof AsyncEvent && ((AsyncEvent) response).getData() != null) {
                    String message = ((ApiResponse) ((AsyncEvent) response).getData()).getSuccessTitle();
                    Toast.makeText(PasswordForget.this, message, Toast.LENGTH_LONG).show();
                    startActivity(new Intent(PasswordForget.this, LoginActivity.class));
                    finish();

                } else if (response instanceof AsyncEvent) {
                    Snackbar.make(formContainer, String.valueOf(((AsyncEvent) response).getError()), Snackbar.LENGTH_SHORT).show();
                    loader.setVisibility(View.GONE);
                    emailForget.setVisibility(View.VISIBLE);


                }
            });


        }
    }


    @Override
    public final void onDestroy() {
        // Super runs first, then the bound views and click wiring are released through the
        // Unbinder.
        super.onDestroy();
        logoimagetop = null;
        unbinder.unbind();
    }

    @Override
    public final AndroidInjector<Object> androidInjector() {
        // Hands Dagger Android the injected dispatcher for objects that this activity hosts.
        return androidInjector;
    }
}
