/*
 * Puts the Mass fragment into the activity_mas container and lets it be closed through Cerrar. The
 * category travels through the static Categoria field, not the intent, so it must be assigned
 * before this activity starts.
 */
package info.lorsadex.yourhash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import info.lorsadex.yourhash.Fragment.Mass;

/**
 * Hosts Mass: the whole feed of one home category (Constans.URLPlay1).
 */
public class Mas extends AppCompatActivity {
    /** The category whose feed is shown; set by the screen that opens this one. */
    public static String Categoria = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mas);
        // After a configuration change the fragment manager restores Mass itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contenedor_mas, new Mass(), "Mass").commit();
        }
    }

    public void Cerrar() {
        finish();
    }
}
