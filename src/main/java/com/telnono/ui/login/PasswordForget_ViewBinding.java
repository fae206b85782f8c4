/*
 * Binds PasswordForget's views and click handlers from a root view and undoes that on unbind. The
 * constructor looks up each required view by id and assigns it to the activity's field. It keeps
 * the three clickable views in its own fields so unbind can detach their listeners. The calls must
 * go constructor, then unbind exactly once; a second unbind throws because target is already null.
 */
package com.telnono.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import info.lorsadex.yourhash.R;

/**
 * Wires PasswordForget's views and click handlers during ButterKnife.bind. unbind() reverses every
 * assignment made here.
 */
public class PasswordForget_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is how unbind detects a repeated
     * call.
     */
    public PasswordForget target;
    /**
     * Kept only so unbind can remove the listener; the same view is also reachable through
     * activity.close until then.
     */
    public View closeView;
    public View passwordActionView;
    public View sendEmailView;

    public PasswordForget_ViewBinding(PasswordForget activity, View view) {
        target = activity;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class; the string names the field in that exception's message.
        activity.tilEmail = Utils.findRequiredViewAsType(view, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
        activity.tokenUser = Utils.findRequiredViewAsType(view, R.id.token_user, "field 'tokenUser'", TextInputLayout.class);
        activity.tokenUserEmail = Utils.findRequiredViewAsType(view, R.id.token_user_email, "field 'tokenUserEmail'", TextInputLayout.class);
        activity.tokenUserPassword = Utils.findRequiredViewAsType(view, R.id.token_user_password, "field 'tokenUserPassword'", TextInputLayout.class);
        activity.tokenUserPasswordConfirmation = Utils.findRequiredViewAsType(view, R.id.token_user_password_confirmation,
                "field 'tokenUserPasswordConfirmation'", TextInputLayout.class);
        activity.logoimagetop = Utils.findRequiredViewAsType(view, R.id.logo_image_top, "field 'logoimagetop'", ImageView.class);
        activity.splashImage = Utils.findRequiredViewAsType(view, R.id.splash_image, "field 'splashImage'", ImageView.class);
        activity.emailForget = Utils.findRequiredViewAsType(view, R.id.email_forget, "field 'emailForget'", LinearLayout.class);
        activity.tokenEnter = Utils.findRequiredViewAsType(view, R.id.token_enter, "field 'tokenEnter'", LinearLayout.class);
        activity.formContainer = Utils.findRequiredViewAsType(view, R.id.form_container, "field 'formContainer'", LinearLayout.class);
        activity.loader = Utils.findRequiredViewAsType(view, R.id.loader, "field 'loader'", ProgressBar.class);

        // close is both a field and a click target, so one lookup serves both.
        closeView = Utils.findRequiredView(view, R.id.close, "field 'close' and method 'uclose'");
        activity.close = Utils.castView(closeView, R.id.close, "field 'close'", ImageView.class);
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a rapid double tap calls uclose once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.uclose();
            }
        });
        // password_action and btn_send_email are looked up only to attach listeners; the activity
        // has no field for either.
        passwordActionView = Utils.findRequiredView(view, R.id.password_action, "method 'updatePassword'");
        passwordActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.updatePassword();
            }
        });
        sendEmailView = Utils.findRequiredView(view, R.id.btn_send_email, "method 'sendEmail'");
        sendEmailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.sendEmail();
            }
        });
    }

    @Override
    public final void unbind() {
        PasswordForget activity = target;
        // A null target means unbind already ran, and the fields below would then also be null, so
        // failing loudly here avoids a NullPointerException on closeView.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the resets, so the guard above trips on any later call.
        target = null;

        activity.tilEmail = null;
        activity.tokenUser = null;
        activity.tokenUserEmail = null;
        activity.tokenUserPassword = null;
        activity.tokenUserPasswordConfirmation = null;
        activity.logoimagetop = null;
        activity.splashImage = null;
        activity.emailForget = null;
        activity.tokenEnter = null;
        activity.formContainer = null;
        activity.loader = null;
        // Every field assigned in the constructor is nulled here so the activity keeps no views
        // after unbind; a new bound field needs a matching line in both places.
        activity.close = null;

        // Each listener is an inner class holding the activity, so it is removed before the view
        // reference is dropped; otherwise the views would keep the activity reachable.
        closeView.setOnClickListener(null);
        closeView = null;
        passwordActionView.setOnClickListener(null);
        passwordActionView = null;
        sendEmailView.setOnClickListener(null);
        sendEmailView = null;
    }
}
