/*
 * Holds the same kind of detail as ArrayId2, with the constructor taking the values in this order:
 * an id, image and text strings, three option strings, chapter and season URLs, an int season
 * count, category, quality, trailer and year strings, a Boolean Nepisodio flag, an icon and a
 * float rating. Several accessors keep the lowercase first letter of their field (geturlCapitulos,
 * seturlTemporada, getcantidadTemporada), while getUrlTemporada is capitalised, so callers must
 * use each exact spelling. There is no empty constructor, so every value is supplied when the
 * object is created.
 */
package info.lorsadex.yourhash.Array;

public class ArrayMovie {

    private int id ;
    private String  Image;
    private String  ImagenPortada;
    private String  Title;
    private String  Description;
    private String  Opcion1;
    private String  Opcion2;
    private String  Opcion3;
    /**
     * Because these field names are lowercase and match the constructor and setter parameters, the
     * assignments go through this so they reach the fields.
     */
    private String  urlCapitulos;
    private String  urlTemporada;

    private int  cantidadTemporada;
    private String  Categoria;
    private String  Calidad;
    private String  Triler;
    private String  Año;
    private String Icono;
    /**
     * A boxed Boolean, so it holds null if the constructor receives null; unboxing getNepisodio
     * into a boolean then throws NullPointerException.
     */
    private Boolean Nepisodio;

    private float  Rating;

    /**
     * Takes eighteen positional arguments in the same order as ArrayId2, with nepisodio before
     * icono. The fields Icono and Nepisodio are declared in the opposite order, but declaration
     * order does not affect construction.
     */
    public ArrayMovie(int id,String image, String imagenPortada, String title, String description, String opcion1, String opcion2, String opcion3, String urlCapitulos, String urlTemporada, int cantidadTemporada, String categoria, String calidad, String triler, String año, Boolean nepisodio, String icono, float rating) {
        this.id                 = id;
        Image                   = image;
        ImagenPortada           = imagenPortada;
        Title                   = title;
        Description             = description;
        Opcion1                 = opcion1;
        Opcion2                 = opcion2;
        Opcion3                 = opcion3;
        this.urlCapitulos       = urlCapitulos;
        this.urlTemporada       = urlTemporada;
        this.cantidadTemporada  = cantidadTemporada;
        Categoria               = categoria;
        Calidad                 = calidad;
        Triler                  = triler;
        Año                     = año;
        Nepisodio               = nepisodio;
        Icono                   = icono;
        Rating                  = rating;
    }


    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getImage() { return Image; }

    public void setImage(String image) { Image = image; }

    /**
     * The only reader of urlCapitulos; its name keeps the field's lowercase first letter.
     */
    public String geturlCapitulos() { return urlCapitulos; }

    public void seturlCapitulos(String urlCapitulos) {
        this.urlCapitulos = urlCapitulos;
    }


    public String getUrlTemporada() { return urlTemporada; }

    public void seturlTemporada(String urlTemporada) {
        this.urlTemporada = urlTemporada;
    }

    public int getcantidadTemporada() { return cantidadTemporada; }

    public void setcantidadTemporada(int cantidadTemporada) {
        this.cantidadTemporada = cantidadTemporada;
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

    public String getDescription() { return Description; }

    public void setDescription(String description) { Description = description; }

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

    public String getIcono() { return Icono; }

    public void setIcono(String icono) { Icono = icono; }

    public Boolean getNepisodio() {
        return Nepisodio;
    }

    /**
     * Despite the Año in its name, this writes only Nepisodio; the year field changes only through
     * setAño.
     */
    public void setNepisodioAño(Boolean nepisodio) {
        Nepisodio = nepisodio;
    }
}
