/*
 * Carries the same detail as ArrayId plus a Boolean Nepisodio flag: an integer id, image and text
 * strings, three option strings, chapter and season URL strings, an integer season count,
 * category, quality, trailer, year and icon strings, and a float rating. An instance is built
 * either empty and filled through setters, or fully through the positional constructor. Each
 * accessor reads or overwrites a single field without checks, so the flag, the season count and
 * the URLs are stored independently of one another.
 */
package info.lorsadex.yourhash.Array;

public class ArrayId2 {

    private int    id ;
    private String Image;
    private String ImagenPortada;
    private String Title;
    private String Description;
    private String Opcion1;
    private String Opcion2;
    private String Opcion3;
    private String UrlCapitulos;
    private String UrlTemporada;
    private int    CantidadTemporada;
    private String Categoria;
    private String Calidad;
    private String Triler;
    private String Año;
    /**
     * A boxed Boolean rather than a boolean, so it can be null. The empty constructor leaves it
     * null, and code that unboxes getNepisodio into a boolean then throws NullPointerException.
     */
    private Boolean Nepisodio;
    private String Icono;
    private float  Rating;


    /**
     * Leaves the Strings and Nepisodio null, id and CantidadTemporada at 0, and Rating at 0.0f.
     */
    public ArrayId2(){

    }

    /**
     * Takes eighteen positional parameters. Nepisodio sits after año and before icono, so an
     * argument list written for ArrayId needs the flag inserted at that point. Parameters that
     * share their field's name (UrlCapitulos, UrlTemporada, CantidadTemporada, Nepisodio) are
     * assigned through this, so the value goes to the field rather than back to the parameter.
     */
    public ArrayId2(int id,String image, String imagenPortada, String title, String description, String opcion1, String opcion2, String opcion3, String UrlCapitulos, String UrlTemporada, int CantidadTemporada, String categoria, String calidad, String triler, String año, Boolean Nepisodio, String icono, float rating) {
        this.id                = id;
        Image                  = image;
        ImagenPortada          = imagenPortada;
        Title                  = title;
        Description            = description;
        Opcion1                = opcion1;
        Opcion2                = opcion2;
        Opcion3                = opcion3;
        this.UrlCapitulos      = UrlCapitulos;
        this.UrlTemporada      = UrlTemporada;
        this.CantidadTemporada = CantidadTemporada;
        Categoria              = categoria;
        Calidad                = calidad;
        Triler                 = triler;
        Año                    = año;
        this.Nepisodio         = Nepisodio;
        Icono                  = icono;
        Rating                 = rating;
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getImage() { return Image; }

    public void setImage(String image) { Image = image; }
    public String getUrlCapitulos() { return UrlCapitulos; }


    /**
     * The parameter has the same name as the field, so this.UrlCapitulos is required for the
     * assignment to reach the field.
     */
    public void setUrlCapitulos(String UrlCapitulos) {
        this.UrlCapitulos = UrlCapitulos;
    }

    public String getUrlTemporada() { return UrlTemporada; }

    public void setUrlTemporada(String UrlTemporada) { this.UrlTemporada = UrlTemporada; }

    public int getCantidadTemporada() { return CantidadTemporada; }

    public void setCantidadTemporada(int cantidadTemporada) {
        this.CantidadTemporada = cantidadTemporada;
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

    public void setRating(float rating) { Rating = rating; }

    public String getIcono() { return Icono; }

    public void setIcono(String icono) { Icono = icono; }

    /**
     * Returns the wrapper exactly as stored, which may be null.
     */
    public Boolean getNepisodio() {
        return Nepisodio;
    }

    public void setNepisodio(Boolean nepisodio) {
        Nepisodio = nepisodio;
    }
}
