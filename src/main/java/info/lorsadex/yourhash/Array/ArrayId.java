/*
 * Carries one title's full detail: an integer id, image and cover image, title, description, three
 * option strings, chapter and season URL strings, an integer season count, category, quality,
 * trailer, year and icon strings, and a float rating. An instance comes either from the
 * no-argument constructor, with its fields then filled by setters, or from the positional
 * constructor, which sets every field at once. Getters and setters only read or overwrite one
 * field each and perform no checks, so nothing ties the season count to the season URL.
 */
package info.lorsadex.yourhash.Array;

public class ArrayId {

    /**
     * Primitive int, so an object built by the empty constructor reports 0 rather than null until
     * setId runs.
     */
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
    /**
     * Also primitive: it defaults to 0, and setCantidadTemporada accepts any int, including
     * negatives.
     */
    private int    CantidadTemporada;
    private String Categoria;
    private String Calidad;
    private String Triler;
    private String Año;
    private String Icono;
    private float  Rating;


    /**
     * Leaves every String field null, id and CantidadTemporada at 0, and Rating at 0.0f.
     */
    public ArrayId(){

    }

    /**
     * The parameters UrlCapitulos, UrlTemporada and CantidadTemporada have the same names as their
     * fields, so the body writes them through this. Without this, each of those lines would assign
     * the parameter to itself and the field would keep its default. The order is positional: id,
     * then fourteen Strings and one int, then the float rating.
     */
    public ArrayId(int id,String image, String imagenPortada, String title, String description, String opcion1, String opcion2, String opcion3, String UrlCapitulos, String UrlTemporada, int CantidadTemporada, String categoria, String calidad, String triler, String año, String icono, float rating) {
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
        Icono                  = icono;
        Rating                 = rating;
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getImage() { return Image; }

    public void setImage(String image) { Image = image; }
    public String getUrlCapitulos() { return UrlCapitulos; }

    /**
     * The parameter has the field's exact name, so the assignment needs this.UrlCapitulos to reach
     * the field.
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


}
