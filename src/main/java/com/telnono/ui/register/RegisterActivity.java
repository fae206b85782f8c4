/*
 * Sends the four sign-up fields to the API through AuthRepository's service. On a reply with data,
 * it saves that data as the login session and moves to BaseActivity. The request's callback writes
 * into a LiveData created for each attempt, and the activity observes it, so the result is
 * delivered within the activity's lifecycle.
 */
package com.telnono.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.telnono.di.Injectable;
import com.telnono.ui.base.BaseActivity;

import javax.inject.Inject;

import activityinject.ActivityInjection;
import data.SessionManager;
import info.lorsadex.yourhash.R;
import model.ApiResponse;
import model.AsyncEvent;
import repository.AuthCallback;
import repository.AuthRepository;

/** Registers a new user with the API, then signs the user in. */
public class RegisterActivity extends AppCompatActivity implements Injectable {
    @Inject
    public AuthRepository repository;
    @Inject
    public SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so repository and session are set before any click
        // can use them.
        ActivityInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        findViewById(R.id.btn_register).setOnClickListener(v -> register());
    }

    /**
     * Reads the text inside the TextInputLayout with the given id; if that layout holds no
     * EditText, getEditText returns null and this throws.
     */
    private String text(int layoutId) {
        return ((TextInputLayout) findViewById(layoutId)).getEditText().getText().toString();
    }

    private void register() {
        TextView error = findViewById(R.id.register_error);
        error.setVisibility(View.GONE);
        // A fresh LiveData per tap gives each attempt its own observer. Pressing register twice
        // adds two observers, each reacting only to its own request.
        MutableLiveData<AsyncEvent<ApiResponse>> result = new MutableLiveData<>();
        repository.apiService.register(text(R.id.til_name), text(R.id.til_email), text(R.id.til_password),
                text(R.id.til_password_confirmation)).enqueue(new AuthCallback(result));
        result.observe(this, event -> {
            if (event.getData() != null) {
                session.saveLogin(event.getData());
                startActivity(new Intent(this, BaseActivity.class));
                finish();
            } else {
                // String.valueOf turns a null error into the text "null" instead of throwing.
                error.setText(String.valueOf(event.getError()));
                error.setVisibility(View.VISIBLE);
            }
        });
    }
}
