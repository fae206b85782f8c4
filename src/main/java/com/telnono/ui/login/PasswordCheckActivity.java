/*
 * Gates entry to BaseActivity behind an access password. When the launching intent's "content"
 * extra equals "valid", it forwards at once without showing a layout. Otherwise it shows a field
 * whose text SettingsViewModel sends to the API. A "valid" reply stores that same text in
 * SharedPreferences under ACCESS_PASSWORD_KEY before forwarding, and any other reply or a request
 * error is shown as the field's error.
 */
package com.telnono.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.telnono.di.Injectable;
import com.telnono.ui.base.BaseActivity;
import com.telnono.ui.viewmodels.SettingsViewModel;

import javax.inject.Inject;

import activityinject.ActivityInjection;
import info.lorsadex.yourhash.R;
import model.AsyncEvent;
import util.AppConfig;

/**
 * The access password: a stored password that the API found valid ("content") lets the user in
 * at once; otherwise the user enters one, which the API checks and which is stored when right.
 */
public class PasswordCheckActivity extends AppCompatActivity implements Injectable {
    /**
     * Compared against both the intent extra and the API reply's data, so the server must answer
     * with exactly this lowercase string; "Valid" or null counts as wrong.
     */
    static final String VALID = "valid";

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so viewModelFactory and preferences are set before
        // anything below reads them.
        ActivityInjection.inject(this);
        super.onCreate(savedInstanceState);
        if (VALID.equals(getIntent().getStringExtra("content"))) {
            enter();
            // Returning here skips setContentView, so the fast path never inflates the layout or
            // creates the view model.
            return;
        }
        setContentView(R.layout.activity_password_check);
        TextInputLayout field = findViewById(R.id.til_access_password);
        SettingsViewModel settingsViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SettingsViewModel.class);
        findViewById(R.id.btn_check_password).setOnClickListener(v -> {
            // Clearing the old error first keeps a stale message from showing while the new check
            // is in flight.
            field.setError(null);
            settingsViewModel.checkAccessPassword(field.getEditText().getText().toString());
        });
        settingsViewModel.accessPasswordResult.observe(this, result -> {
            if (VALID.equals(((AsyncEvent) result).getData())) {
                // The field is read again when the reply arrives, not when the button was pressed,
                // so text edited while the request was pending is what gets saved.
                preferences.edit().putString(AppConfig.ACCESS_PASSWORD_KEY, field.getEditText().getText().toString()).apply();
                enter();
            } else {
                field.setError(getString(R.string.err_access_password));
            }
        });
        // Network failures and non-2xx replies arrive here as Throwables from SettingsViewModel,
        // and their message replaces the field's error.
        settingsViewModel.errorEvent.observe(this, error -> field.setError(error.getMessage()));
        findViewById(R.id.text_get_code).setOnClickListener(v -> startActivity(new Intent(this, GetAccessPasswordActivity.class)));
    }

    private void enter() {
        startActivity(new Intent(this, BaseActivity.class));
        finish();
    }
}
