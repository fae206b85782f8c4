/*
 * Runs the login screen. After Dagger injection and ButterKnife binding, it loads the logo and
 * splash images, sets up field validation and a Google sign-in client, then picks a start path
 * from the settings. In access-password mode it checks the stored access password and forwards the
 * result to PasswordCheckActivity. Otherwise a saved session token skips straight to BaseActivity,
 * and without one the login form is shown. Email/password login goes through an Rx call and Google
 * login through an enqueued call that feeds a LiveData; both save the ApiResponse in
 * SessionManager, open BaseActivity and finish this screen.
 */
package com.telnono.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import animation.Transitions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.telnono.di.Injectable;
import com.telnono.ui.base.BaseActivity;
import com.telnono.ui.register.RegisterActivity;
import com.telnono.ui.viewmodels.LoginViewModel;
import com.telnono.ui.viewmodels.SettingsViewModel;
import com.stringcare.library.SC;

import core.AppService;

import data.SessionManager;

import activityinject.ActivityInjection;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import logging.Logger;

import mainthread.MainThreadScheduler;

import info.lorsadex.yourhash.R;

import javax.inject.Inject;

import model.ApiResponse;
import model.AsyncEvent;

import repository.AuthRepository;
import repository.GoogleLoginCallback;

import scheduling.WorkSchedulers;

import settings.SettingsManager;

import util.AlertState;
import util.AppConfig;
import util.AppUtils;

public class LoginActivity extends AppCompatActivity implements Injectable {
    /**
     * Zero is passed as the window-style flags and as the flags for hideSoftInputFromWindow, where
     * 0 means no extra options.
     */
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Request code put on the Google sign-in intent. onActivityResult handles only results that
     * carry it.
     */
    private static final int RC_SIGN_IN = 9002;

    public LoginViewModel loginViewModel;
    public SettingsViewModel settingsViewModel;

    public AwesomeValidation validation;
    public GoogleSignInClient googleSignInClient;
    public Unbinder unbinder;

    @Inject
    public SharedPreferences preferences;

    @Inject
    public AuthRepository repository;

    @Inject
    public SessionManager session;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public SettingsManager appConfig;

    /**
     * Assigned only when the first_password_check flag is written in onCreate.
     */
    public SharedPreferences.Editor preferencesEditor;

    @BindView(R.id.btn_skip)
    @SuppressLint("NonConstantResourceId")
    public Button btnSkip;

    @BindView(R.id.til_password_code)
    @SuppressLint("NonConstantResourceId")
    public TextInputLayout til_password_code;

    @BindView(R.id.til_email)
    @SuppressLint("NonConstantResourceId")
    public TextInputLayout tilEmail;

    @BindView(R.id.til_password)
    @SuppressLint("NonConstantResourceId")
    public TextInputLayout tilPassword;

    @BindView(R.id.logo_image_top)
    @SuppressLint("NonConstantResourceId")
    public ImageView logoimagetop;

    @BindView(R.id.splash_image)
    @SuppressLint("NonConstantResourceId")
    public ImageView splashImage;



    @BindView(R.id.code_access_enable)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout code_access_enable;

    @BindView(R.id.btn_enter_password_access)
    @SuppressLint("NonConstantResourceId")
    public Button btnEnterPasswordAccess;

    @BindView(R.id.form_container)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout formContainer;

    @BindView(R.id.loader)
    @SuppressLint("NonConstantResourceId")
    public ProgressBar loader;

    @BindView(R.id.btn_google)
    @SuppressLint("NonConstantResourceId")
    public ImageButton mButtonGoogle;

    @BindView(R.id.sign_in_button)
    @SuppressLint("NonConstantResourceId")
    public SignInButton mSignGoogleButton;

    @BindView(R.id.text_get_code)
    @SuppressLint("NonConstantResourceId")
    public TextView get_code;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs first because the view-model factory, preferences, session and settings
        // used below all come from injected fields. The ViewModelProvider lines need the factory
        // to be set already.
        ActivityInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // ButterKnife fills the @BindView fields and attaches the click handlers through
        // LoginActivity_ViewBinding. The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Both view models are scoped to this activity's ViewModelStore, so a configuration change
        // returns the same instances instead of creating new ones.
        loginViewModel = new ViewModelProvider( getViewModelStore(),this.viewModelFactory).get(LoginViewModel.class);
        settingsViewModel = new ViewModelProvider( getViewModelStore(),this.viewModelFactory).get(SettingsViewModel.class);
        AppUtils.applyWindowStyle(this, true, DEFAULT_FLAGS);
        AppUtils.configureWindow(this);

        // The logo path is appended to BASE_URL and passed through AppService.resolve.
        // DiskCacheStrategy.ALL keeps both the source and the resized bitmap on disk, so another
        // screen loading the same URL can be served from the cache.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(AppService.resolve(AppConfig.BASE_URL + "image/minilogo"))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(logoimagetop);

        // The splash image URL comes from SettingsManager's current settings, not from a constant.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(AppService.resolve(appConfig.getSettings().getSplashImage()))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(splashImage);


        // TEXT_INPUT_LAYOUT style shows a failure as error text on the TextInputLayout with the
        // registered id, so the ids below must be the ones bound to tilEmail and tilPassword.
        validation = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        validation.setTextInputLayoutErrorTextAppearance(R.style.TextInputLayoutErrorStyle);
        validation.addValidation(this, R.id.til_email, Patterns.EMAIL_ADDRESS, R.string.err_email);
        // Accepts any entry with at least one non-whitespace character. For example, three spaces
        // are rejected with err_password, while " ab" passes.
        validation.addValidation(this, R.id.til_password, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.err_password);



        // requestServerAuthCode is what makes account.getServerAuthCode() non-null in
        // onActivityResult. That code, not the ID token, is what gets sent to loginWithGoogle.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(SC.b(AppConfig.GOOGLE_CLIENT_ID))
                .requestEmail()
                .requestServerAuthCode(SC.b(AppConfig.GOOGLE_CLIENT_ID))
                .build();
        googleSignInClient  = GoogleSignIn.getClient(this, gso);
        // Writes the flag only while it is absent or false, so after the first launch this block
        // does nothing. apply() saves asynchronously.
        if (!preferences.getBoolean("first_password_check", false)) {
            preferencesEditor = preferences.edit();
            preferencesEditor.putBoolean("first_password_check", true);
            preferencesEditor.apply();
        }

        // In mode 1 the session-token check below is not run. Instead the stored access password,
        // which is null if it was never saved, is checked, and the result decides the next screen.
        if (appConfig.getSettings().getPasswordAccessMode() == 1 ) {
            String passwordCheck = preferences.getString(AppConfig.ACCESS_PASSWORD_KEY, null);
            loader.setVisibility(View.GONE);
            settingsViewModel.checkAccessPassword(passwordCheck);

            // Observing after the check has started still works, because LiveData hands its latest
            // value to an observer when the observer becomes active. The observer is tied to this
            // activity's lifecycle.
            settingsViewModel.accessPasswordResult.observe(LoginActivity.this ,response -> {
                // Any AsyncEvent, success or error, forwards to PasswordCheckActivity with the
                // checked password and the event data's string form, then closes this screen.
                if( response != null && response instanceof AsyncEvent) {

                    Intent intent = new Intent(LoginActivity.this , PasswordCheckActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConfig.ACCESS_PASSWORD_KEY  , passwordCheck);
                    bundle.putString("content", ((AsyncEvent) response).getData().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    LoginActivity.this.finish();

                }
            });

        } else {
            // A non-null token in the saved login means the form is never shown, and BaseActivity
            // opens directly.
            if (session.getLogin().getToken() != null) {

                startActivity(new Intent(LoginActivity.this, BaseActivity.class));
                finish();
            } else {
                // Without a token, the access-code panel is hidden and the email/password form is
                // shown.
                code_access_enable.setVisibility(View.GONE);
                formContainer.setVisibility(View.VISIBLE);
            }

        }


        // Opens PasswordCheckActivity without extras, unlike the mode-1 path, and keeps this
        // activity on the back stack.
        btnEnterPasswordAccess.setOnClickListener(v -> {
            this.startActivity(new Intent(LoginActivity.this, PasswordCheckActivity.class));
            Transitions.animate(this);
        });


        get_code.setOnClickListener(v -> {
            this.startActivity(new Intent(LoginActivity.this, GetAccessPasswordActivity.class));
            Transitions.animate(this);
        });


        // A value of 1 hides the skip button. Any other value leaves it as the layout defines it.
        if (appConfig.getSettings().getForceLogin() == 1) {
            btnSkip.setVisibility(View.GONE);
        }



        // Both Google buttons start the same sign-in flow.
        mButtonGoogle.setOnClickListener(v -> {
            signInWithGoogle();
        });


        mSignGoogleButton.setOnClickListener(v -> {
            signInWithGoogle();

        });
    }

    /**
     * Launches the Google account picker. The outcome comes back through onActivityResult, tagged
     * with RC_SIGN_IN.
     */
    private void signInWithGoogle() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public final void  onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes pass through untouched after the super call.
        if (requestCode ==  RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                 // getResult throws ApiException when sign-in is cancelled or fails. That skips
                 // the backend call, and the failure is only logged.
                 GoogleSignInAccount account = task.getResult(ApiException.class);
                 AuthRepository authRepository = loginViewModel.repository;
                 // A fresh LiveData is made for each attempt. GoogleLoginCallback posts the
                 // backend reply into it, and the lifecycle-bound observer below reacts when the
                 // reply arrives.
                 MutableLiveData googleLogin = new MutableLiveData<>();
                 authRepository.apiService.loginWithGoogle(account.getServerAuthCode())
                         .enqueue(new GoogleLoginCallback(googleLogin));
                 googleLogin.observe(this, loginResponse -> {
                     // Only an AsyncEvent triggers the save. Its data is stored as the session's
                     // ApiResponse, then BaseActivity replaces this screen.
                     if (loginResponse != null && loginResponse instanceof AsyncEvent) {
                         session.saveLogin(((AsyncEvent<ApiResponse>) loginResponse).getData());
                         startActivity(new Intent(LoginActivity.this, BaseActivity.class));
                         finish();
                     }

                 });

            } catch (ApiException e) {
                Logger.tag("TAG").e(e, "Google sign-in failed");
            }
        }
    }



    @Override
    public final void onDestroy() {
        // unbind clears every bound view field and click listener. A second call would throw,
        // because the binding refuses to unbind twice.
        super.onDestroy();
        logoimagetop = null;
        unbinder.unbind();
    }

    public final void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), DEFAULT_FLAGS);
        }
    }

    @OnClick(R.id.btn_login)
    @SuppressLint("NonConstantResourceId")
    public void login() {
        // Both fields are read before validation, but the strings are used only if validate
        // passes.
        String email = tilEmail.getEditText().getText().toString();
        String password = tilPassword.getEditText().getText().toString();

        // Old errors are cleared first, so a field fixed since the last attempt does not keep its
        // message.
        tilEmail.setError(null);
        tilPassword.setError(null);

        validation.clear();

        // validate() marks each failing layout with its error string and returns false. In that
        // case no request is sent.
        if (validation.validate()) {

            hideKeyboard();
            // The form is swapped for the loader so it cannot be submitted again while the request
            // runs. onError swaps them back.
            formContainer.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            // Network work runs on WorkSchedulers.background, and the callbacks are moved to the
            // main thread because they touch views and start activities.
            repository.rxApiService.login(email, password)
                    .subscribeOn(WorkSchedulers.background)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object singleResponse) {
                            // The emitted object is cast to ApiResponse and saved as the session
                            // before BaseActivity is opened.
                            session.saveLogin((ApiResponse) singleResponse);
                            startActivity(new Intent(LoginActivity.this, BaseActivity.class));
                            finish();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @SuppressLint("ClickableViewAccessibility")
                        @Override
                        public void onError(Throwable e) {
                            // On any failure the form returns and the loader hides so the user can
                            // retry. AlertState shows its error for this activity without using
                            // the Throwable.
                            formContainer.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);
                            AlertState.showError(LoginActivity.this);
                        }
                    });

        }
    }


    @OnClick(R.id.btn_skip)
    @SuppressLint("NonConstantResourceId")
    public void skip() {
        // Enters BaseActivity without logging in. finish removes the login screen from the back
        // stack.
        startActivity(new Intent(this, BaseActivity.class));
        finish();
    }

    @OnClick(R.id.forget_password)
    @SuppressLint("NonConstantResourceId")
    public void goToForgetPassword() {
        // PasswordForget opens on top with a transition, and this screen stays for back
        // navigation.
        startActivity(new Intent(this, PasswordForget.class));
        Transitions.animate(this);
    }

    @OnClick(R.id.go_to_register)
    @SuppressLint("NonConstantResourceId")
    public void goToRegister() {
        // RegisterActivity opens on top with the same transition, and this screen stays below it.
        startActivity(new Intent(this, RegisterActivity.class));
        Transitions.animate(this);
    }
}
