/*
 * Activity whose layout holds one container, into which the search fragment is placed.
 */
package info.lorsadex.yourhash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import info.lorsadex.yourhash.Fragment.Buscador;

/**
 * Hosts Buscador: the search screen.
 */
public class Busc extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mas);
        // Runs only on first creation. After a rotation, the fragment manager restores the
        // existing Buscador, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contenedor_mas, new Buscador(), "Buscador").commit();
        }
    }
}
