/*
 * Puts the MassNoCopy fragment into the shared activity_mas container and closes on Cerrar. Unlike
 * the category screens, it has no static field to set before starting.
 */
package info.lorsadex.yourhash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import info.lorsadex.yourhash.Fragment.MassNoCopy;

/**
 * Hosts MassNoCopy: the list of the "no-autor" feed.
 */
public class MasNoCopy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mas);
        // Only on first creation, because a recreated activity gets its fragment back from the
        // fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contenedor_mas, new MassNoCopy(), "MassNoCopy").commit();
        }
    }

    public void Cerrar() {
        finish();
    }
}
