/*
 * Shows the update layout and sends the user to the store listing; this activity stays open
 * underneath.
 */
package info.lorsadex.yourhash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The update screen MainActivityNew opens when a newer version is out: the message and a button
 * to the app's store page.
 */
public class FullscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        // ACTION_VIEW hands the store link to whichever app handles it. If none does,
        // startActivity throws ActivityNotFoundException.
        findViewById(R.id.actualizar).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=info.lorsadex.yourhash"))));
    }
}
