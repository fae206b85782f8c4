/*
 * Wires LoginActivity's layout to its fields and click handlers. The constructor looks up each
 * required view in the inflated layout, casts it into the matching activity field, and attaches
 * debounced listeners that call skip, login, goToRegister and goToForgetPassword. The four
 * clickable views are kept in fields so unbind can detach their listeners later. unbind may run
 * only once: it nulls the target, every bound field and each listener, and a second call throws
 * IllegalStateException.
 */
package com.telnono.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;

import info.lorsadex.yourhash.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses a null value to detect a repeated call.
     */
    public LoginActivity target;
    public View skipView;
    public View loginView;
    public View registerView;
    public View forgetPasswordView;

    public LoginActivity_ViewBinding(LoginActivity activity, View view) {
        target = activity;

        View found;

        // findRequiredView throws with the given description if the id is missing from the layout,
        // and castView throws if the view has another type. A layout change that breaks a binding
        // therefore fails here, at bind time, not later when the field is used.
        found = Utils.findRequiredView(view, R.id.btn_skip, "field 'btnSkip' and method 'skip'");
        activity.btnSkip = Utils.castView(found, R.id.btn_skip, "field 'btnSkip'", Button.class);
        // btn_skip is both a field and a click target, so the same view is also kept here for
        // removing its listener.
        skipView = (View) found;
        skipView.setOnClickListener(new SkipClick(activity));

        found = Utils.findRequiredView(view, R.id.til_password_code, "field 'til_password_code'");
        activity.til_password_code = Utils.castView(found, R.id.til_password_code, "field 'til_password_code'", TextInputLayout.class);

        found = Utils.findRequiredView(view, R.id.til_email, "field 'tilEmail'");
        activity.tilEmail = Utils.castView(found, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);

        found = Utils.findRequiredView(view, R.id.til_password, "field 'tilPassword'");
        activity.tilPassword = Utils.castView(found, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);

        found = Utils.findRequiredView(view, R.id.logo_image_top, "field 'logoimagetop'");
        activity.logoimagetop = Utils.castView(found, R.id.logo_image_top, "field 'logoimagetop'", ImageView.class);

        found = Utils.findRequiredView(view, R.id.splash_image, "field 'splashImage'");
        activity.splashImage = Utils.castView(found, R.id.splash_image, "field 'splashImage'", ImageView.class);

        found = Utils.findRequiredView(view, R.id.code_access_enable, "field 'code_access_enable'");
        activity.code_access_enable = Utils.castView(found, R.id.code_access_enable, "field 'code_access_enable'", LinearLayout.class);

        found = Utils.findRequiredView(view, R.id.btn_enter_password_access, "field 'btnEnterPasswordAccess'");
        activity.btnEnterPasswordAccess = Utils.castView(found, R.id.btn_enter_password_access, "field 'btnEnterPasswordAccess'", Button.class);

        found = Utils.findRequiredView(view, R.id.form_container, "field 'formContainer'");
        activity.formContainer = Utils.castView(found, R.id.form_container, "field 'formContainer'", LinearLayout.class);

        found = Utils.findRequiredView(view, R.id.loader, "field 'loader'");
        activity.loader = Utils.castView(found, R.id.loader, "field 'loader'", ProgressBar.class);

        found = Utils.findRequiredView(view, R.id.btn_google, "field 'mButtonGoogle'");
        activity.mButtonGoogle = Utils.castView(found, R.id.btn_google, "field 'mButtonGoogle'", ImageButton.class);

        found = Utils.findRequiredView(view, R.id.sign_in_button, "field 'mSignGoogleButton'");
        activity.mSignGoogleButton = Utils.castView(found, R.id.sign_in_button, "field 'mSignGoogleButton'", SignInButton.class);

        found = Utils.findRequiredView(view, R.id.text_get_code, "field 'get_code'");
        activity.get_code = Utils.castView(found, R.id.text_get_code, "field 'get_code'", TextView.class);

        // These three ids only carry click handlers, so no activity field is set for them.
        found = Utils.findRequiredView(view, R.id.btn_login, "method 'login'");
        loginView = (View) found;
        loginView.setOnClickListener(new LoginClick(activity));

        found = Utils.findRequiredView(view, R.id.go_to_register, "method 'goToRegister'");
        registerView = (View) found;
        registerView.setOnClickListener(new GoToRegisterClick(activity));

        found = Utils.findRequiredView(view, R.id.forget_password, "method 'goToForgetPassword'");
        forgetPasswordView = (View) found;
        forgetPasswordView.setOnClickListener(new GoToForgetPasswordClick(activity));
    }

    @Override
    public final void unbind() {
        LoginActivity activity = target;
        // A null target means unbind has already run.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is nulled before anything else is cleared, so a later call is refused
            // even if a step below throws.
            target = null;

            activity.btnSkip = null;
            activity.til_password_code = null;
            activity.tilEmail = null;
            activity.tilPassword = null;
            activity.logoimagetop = null;
            activity.splashImage = null;
            activity.code_access_enable = null;
            activity.btnEnterPasswordAccess = null;
            activity.formContainer = null;
            activity.loader = null;
            activity.mButtonGoogle = null;
            activity.mSignGoogleButton = null;
            activity.get_code = null;

            // Removing the listeners drops the click wrappers, each of which holds the activity in
            // its target field.
            skipView.setOnClickListener((View.OnClickListener) null);
            skipView = null;

            loginView.setOnClickListener((View.OnClickListener) null);
            loginView = null;

            registerView.setOnClickListener((View.OnClickListener) null);
            registerView = null;

            forgetPasswordView.setOnClickListener((View.OnClickListener) null);
            forgetPasswordView = null;

        }
    }
}
