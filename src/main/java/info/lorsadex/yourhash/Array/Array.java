/*
 * Holds one listing's display data as plain mutable fields: an image and a cover image, title and
 * description, five option strings, subtitle, category, quality, trailer and year strings, and a
 * float rating. The constructor fills every field at once. Each getter and setter pair then reads
 * or overwrites a single field without checks, so any String field may be null and no field's
 * value depends on another.
 */
package info.lorsadex.yourhash.Array;

public class Array {
    private String  Image;
    private String  ImagenPortada;
    private String  Title;
    private String  Description;
    private String  Opcion1;
    private String  Opcion2;
    private String  Opcion3;
    private String  Opcion4;
    /**
     * The five option strings are separate fields, not a collection, so a sixth option would need
     * a new field, a constructor parameter and an accessor pair.
     */
    private String  Opcion5;

    private String  Subtitulado;
    private String  Categoria;
    private String  Calidad;
    private String  Triler;
    private String  Año;
    /**
     * Primitive float, so it can never be null; no range is enforced, and a value such as 7.8f is
     * stored exactly as given.
     */
    private float   Rating;

    /**
     * Arguments are positional: fourteen Strings followed by the float rating. Swapping two String
     * arguments, for example opcion2 and opcion3, still compiles and stores each value in the
     * other's field. A double rating must be written as a float, for example 4.5f rather than 4.5.
     */
    public Array(String image, String imagenPortada, String title, String description, String opcion1, String opcion2, String opcion3, String opcion4, String opcion5, String subtitulado, String categoria, String calidad, String triler, String año, float rating) {
        Image = image;
        ImagenPortada = imagenPortada;
        Title = title;
        Description = description;
        Opcion1 = opcion1;
        Opcion2 = opcion2;
        Opcion3 = opcion3;
        Opcion4 = opcion4;
        Opcion5 = opcion5;
        Subtitulado = subtitulado;
        Categoria = categoria;
        Calidad = calidad;
        Triler = triler;
        Año = año;
        Rating = rating;
    }


    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getImagenPortada() {
        return ImagenPortada;
    }

    public void setImagenPortada(String imagenPortada) {
        ImagenPortada = imagenPortada;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getOpcion1() {
        return Opcion1;
    }

    public void setOpcion1(String opcion1) {
        Opcion1 = opcion1;
    }

    public String getOpcion2() {
        return Opcion2;
    }

    public void setOpcion2(String opcion2) {
        Opcion2 = opcion2;
    }

    public String getOpcion3() {
        return Opcion3;
    }

    public void setOpcion3(String opcion3) {
        Opcion3 = opcion3;
    }

    public String getOpcion4() {
        return Opcion4;
    }

    public void setOpcion4(String opcion4) {
        Opcion4 = opcion4;
    }

    public String getOpcion5() {
        return Opcion5;
    }

    public void setOpcion5(String opcion5) {
        Opcion5 = opcion5;
    }

    public String getSubtitulado() {
        return Subtitulado;
    }

    public void setSubtitulado(String subtitulado) {
        Subtitulado = subtitulado;
    }

    public String getCategoria() {
        return Categoria;
    }

    public void setCategoria(String categoria) {
        Categoria = categoria;
    }

    public String getCalidad() {
        return Calidad;
    }

    public void setCalidad(String calidad) {
        Calidad = calidad;
    }

    public String getTriler() {
        return Triler;
    }

    public void setTriler(String triler) {
        Triler = triler;
    }

    public String getAño() {
        return Año;
    }

    public void setAño(String año) {
        Año = año;
    }

    public float getRating() {
        return Rating;
    }

    public void setRating(float rating) {
        Rating = rating;
    }
}
