/*
 * Drives the splash, login, access-password, sign-in, registration and password-reset screens
 * against the local server, which is restarted before every test. Each test builds real activities
 * with Robolectric, types into their TextInputLayout fields and clicks their buttons. It then
 * waits with Hub.await for a started intent, an error, a toast or a view change. Screens are
 * identified by the component class name of the next started intent, and ShadowActivity hands each
 * intent out only once. Server-side settings are seeded into ApiRoutes before Hub.loadSettings,
 * which is why most tests call it before opening a screen.
 */
package com.telnono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.textfield.TextInputLayout;
import com.telnono.ui.base.BaseActivity;
import com.telnono.ui.login.GetAccessPasswordActivity;
import com.telnono.ui.login.LoginActivity;
import com.telnono.ui.login.PasswordCheckActivity;
import com.telnono.ui.login.PasswordForget;
import com.telnono.ui.register.RegisterActivity;
import com.telnono.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import info.lorsadex.yourhash.R;
import standin.ApiRoutes;
import standin.StandInServer;
import util.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * A new server is made for each test and stopped in tearDown, so no route state or open port
     * carries over.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Hub.startServer();
        // AppConfig.version is a static field and outlives a single test, so it is set again
        // before each one.
        AppConfig.version = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        // The next test starts a new application, which makes its own DataManager.
        datasync.DataManager.instance = null;
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and becoming visible,
     * so work started there has run or been posted when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, and the one-element array lets the
        // lambda keep it. An intent with no component is consumed and skipped here, so only
        // explicit screen starts end the wait.
        Hub.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    private static void type(Activity activity, int field, String text) {
        // The looper is idled first so work posted during setup or earlier clicks has run and
        // cannot overwrite the text typed next.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextInputLayout) activity.findViewById(field)).getEditText().setText(text);
    }

    /**
     * The result is null when the layout shows no error, which is what the polling waits below
     * test for.
     */
    private static CharSequence error(Activity activity, int field) {
        return ((TextInputLayout) activity.findViewById(field)).getError();
    }

    private static String screen(Intent intent) {
        // Throws a NullPointerException for an implicit intent; awaitStarted never returns one.
        return intent.getComponent().getClassName();
    }

    @Test
    public void splashLoadsTheSettingsAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // awaitStarted consumes the login intent, so this checks the first explicit screen the
        // splash opens.
        assertEquals(LoginActivity.class.getName(), screen(awaitStarted(splash)));
        // The settings fetch runs beside the config task that opens the login screen.
        Hub.await(() -> Hub.app().settingsManager.getSettings().apiKey != null);
        // The key is the one the server returns in its settings.
        assertEquals("standin-key", Hub.app().settingsManager.getSettings().apiKey);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsTheUpdateDialogForANewerVersion() {
        // The config entry must be in place before the splash is built, because the splash asks
        // for the config as it starts.
        ApiRoutes.config.put("Version", 3.0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Hub.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click only posts work, so the looper is idled before the started intent is read. Its
        // data string is the download address from the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://downloads.example/app-latest.apk", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void splashClosesOnAVpnAndGoesOfflineWithoutTheServer() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        // The active network is given VPN transport, and the splash finishes inside setup(), so no
        // wait is needed.
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());

        // The capabilities are cleared again so the second splash does not close at once. The
        // stopped server then makes its requests fail, which is what switches the stored
        // preferences to offline mode.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Hub.await(() -> Hub.app().sessionManager.getPreferences().isOfflineMode());
        assertTrue(Hub.app().sessionManager.getPreferences().isOfflineMode());
    }

    @Test
    public void loginValidatesThenSignsIn() {
        Hub.loadSettings();
        LoginActivity login = open(LoginActivity.class);
        // With default settings the login form is shown and no screen is opened on its own.
        assertEquals(View.VISIBLE, login.formContainer.getVisibility());
        assertEquals(View.GONE, login.code_access_enable.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The password is still empty here, so one click flags both fields. No wait is needed
        // because these errors are set synchronously by the click.
        type(login, R.id.til_email, "not-an-email");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.err_email), error(login, R.id.til_email).toString());
        assertEquals(login.getString(R.string.err_password), error(login, R.id.til_password).toString());

        type(login, R.id.til_email, "ana@example.com");
        type(login, R.id.til_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // A rejected password comes back as the generic error toast, and the form stays visible
        // for another try.
        Hub.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.formContainer.getVisibility());

        type(login, R.id.til_password, "secret-ana");
        login.findViewById(R.id.btn_login).performClick();
        // A correct password opens BaseActivity and saves a session whose token is non-null and
        // whose user id is the server's 1.
        assertEquals(BaseActivity.class.getName(), screen(awaitStarted(login)));
        assertNotNull(Hub.app().sessionManager.getLogin().getToken());
        assertEquals(Integer.valueOf(1), Hub.app().sessionManager.getLogin().getId());

        // With a session saved, a new login screen opens BaseActivity during setup(), so the
        // intent is already queued without waiting.
        assertEquals(BaseActivity.class.getName(), screen(shadowOf(open(LoginActivity.class)).getNextStartedActivity()));
    }

    @Test
    public void forcedLoginHidesSkip() {
        Hub.loadSettings();
        LoginActivity login = open(LoginActivity.class);
        // The skip button opens BaseActivity straight away, with no request to wait for.
        login.btnSkip.performClick();
        assertEquals(BaseActivity.class.getName(), screen(shadowOf(login).getNextStartedActivity()));

        // force_login set to 1 only takes effect once the settings are loaded again, and only on a
        // login screen built after that.
        ApiRoutes.settings.put("force_login", 1);
        Hub.loadSettings();
        assertEquals(View.GONE, open(LoginActivity.class).btnSkip.getVisibility());
    }

    @Test
    public void accessPasswordIsCheckedWithTheApi() {
        ApiRoutes.settings.put("password_access_mode", 1);
        Hub.loadSettings();
        LoginActivity login = open(LoginActivity.class);
        // In access-password mode, with no password saved yet, the login screen opens the check
        // screen at once and passes "invalid" in its "content" extra.
        Intent check = awaitStarted(login);
        assertEquals(PasswordCheckActivity.class.getName(), screen(check));
        assertEquals("invalid", check.getStringExtra("content"));

        // The check screen is built from that exact intent so it receives the same extras.
        PasswordCheckActivity screen = Robolectric.buildActivity(PasswordCheckActivity.class, check).setup().get();
        type(screen, R.id.til_access_password, "guess");
        screen.findViewById(R.id.btn_check_password).performClick();
        // The guess is checked by the server, so the error shows up only after the answer has been
        // handled.
        Hub.await(() -> error(screen, R.id.til_access_password) != null);
        assertEquals(screen.getString(R.string.err_access_password), error(screen, R.id.til_access_password).toString());

        type(screen, R.id.til_access_password, "open-sesame");
        screen.findViewById(R.id.btn_check_password).performClick();
        assertEquals(BaseActivity.class.getName(), screen(awaitStarted(screen)));
        // An accepted password is kept in the default shared preferences under
        // ACCESS_PASSWORD_KEY, which is what makes the next login screen pass "valid".
        assertEquals("open-sesame", PreferenceManager.getDefaultSharedPreferences(screen).getString(AppConfig.ACCESS_PASSWORD_KEY, null));

        check = awaitStarted(open(LoginActivity.class));
        assertEquals("valid", check.getStringExtra("content"));
        PasswordCheckActivity again = Robolectric.buildActivity(PasswordCheckActivity.class, check).setup().get();
        // Given "valid", the check screen goes on to BaseActivity during setup() without asking
        // for the password.
        assertEquals(BaseActivity.class.getName(), screen(shadowOf(again).getNextStartedActivity()));

        GetAccessPasswordActivity info = open(GetAccessPasswordActivity.class);
        TextView text = info.findViewById(R.id.access_password_info);
        // The info text is fetched from the server, so the test waits for the text to be non-empty
        // before comparing it.
        Hub.await(() -> text.length() > 0);
        assertEquals("Ask the catalogue's team for this week's access password.", text.getText().toString());
    }

    /** Taps the Google button on a new login screen; Google's sign-in answers with the server auth code. */
    private static LoginActivity signInWithGoogle(String serverAuthCode) {
        Hub.loadSettings();
        LoginActivity login = open(LoginActivity.class);
        login.mButtonGoogle.performClick();
        Intent signIn = shadowOf(login).getNextStartedActivity();
        // receiveResult delivers RESULT_OK with the auth code to the login screen as the result of
        // the sign-in intent it started, so no real sign-in UI is involved.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_SERVER_AUTH_CODE, serverAuthCode));
        return login;
    }

    @Test
    public void googleSignInSendsTheServerAuthCode() {
        LoginActivity login = signInWithGoogle("google-code-ana");
        assertEquals(BaseActivity.class.getName(), screen(awaitStarted(login)));
        // The server matches this auth code to a known account, and that account's email is saved
        // with the session.
        assertEquals("ana@example.com", Hub.app().sessionManager.getLogin().getEmail());
    }

    @Test
    public void aRefusedGoogleCodeOpensNothingAndSavesNoSession() throws Exception {
        LoginActivity login = signInWithGoogle("google-code-unknown");
        // A refusal changes nothing visible to wait for, so the test waits until the API's HTTP
        // calls have ended and then checks that nothing happened.
        Hub.awaitAnswers(Hub.app().apiService);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Hub.app().sessionManager.getLogin().getToken());
        // With no session saved, a fresh login screen still shows its form instead of moving on.
        assertEquals(View.VISIBLE, open(LoginActivity.class).formContainer.getVisibility());
    }

    @Test
    public void registerSignsTheNewUserIn() {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.til_name, "New Viewer");
        type(register, R.id.til_email, "new@example.com");
        type(register, R.id.til_password, "secret-new");
        // The mismatched confirmation is sent to the server, and its error message appears in
        // register_error after the answer arrives.
        type(register, R.id.til_password_confirmation, "secret-other");
        register.findViewById(R.id.btn_register).performClick();
        TextView error = register.findViewById(R.id.register_error);
        Hub.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("The password confirmation does not match.", error.getText().toString());

        type(register, R.id.til_password_confirmation, "secret-new");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals(BaseActivity.class.getName(), screen(awaitStarted(register)));
        assertEquals("new@example.com", Hub.app().sessionManager.getLogin().getEmail());
        // The new account gets the server's next id, 2, following the existing user with id 1.
        assertEquals(Integer.valueOf(2), Hub.app().sessionManager.getLogin().getId());
    }

    @Test
    public void passwordResetSendsTheEmailThenTheNewPassword() {
        Hub.loadSettings();
        PasswordForget forget = open(PasswordForget.class);
        // An unknown email shows emailForget and stays on the screen, with no started intent.
        type(forget, R.id.til_email, "nobody@example.com");
        forget.findViewById(R.id.btn_send_email).performClick();
        Hub.await(() -> forget.emailForget.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(forget).getNextStartedActivity());

        type(forget, R.id.til_email, "ana@example.com");
        forget.findViewById(R.id.btn_send_email).performClick();
        // For a known email the screen returns to login and shows the server's message as a toast.
        assertEquals(LoginActivity.class.getName(), screen(awaitStarted(forget)));
        assertEquals("We have emailed your password reset link!", ShadowToast.getTextOfLatestToast());

        // A fresh PasswordForget screen is used for the token form, which takes the token, email,
        // new password and its confirmation.
        PasswordForget reset = open(PasswordForget.class);
        type(reset, R.id.token_user, "wrong-token");
        type(reset, R.id.token_user_email, "ana@example.com");
        type(reset, R.id.token_user_password, "secret-new");
        type(reset, R.id.token_user_password_confirmation, "secret-new");
        reset.findViewById(R.id.password_action).performClick();
        // A wrong token shows tokenEnter and opens nothing.
        Hub.await(() -> reset.tokenEnter.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(reset).getNextStartedActivity());

        // The right token is the one recorded in ApiRoutes.resetTokens for that email when the
        // reset email was requested above, so this step depends on that earlier request.
        type(reset, R.id.token_user, ApiRoutes.resetTokens.get("ana@example.com"));
        reset.findViewById(R.id.password_action).performClick();
        assertEquals(LoginActivity.class.getName(), screen(awaitStarted(reset)));
        assertEquals("Your password has been reset!", ShadowToast.getTextOfLatestToast());
    }
}
