/*
 * Holds a series summary: image and cover image, title, description, category, trailer and year
 * strings, an int season count, a season URL string and a float rating. The single constructor
 * sets every field. Each accessor pair then reads or overwrites one field on its own, so the
 * season count and the season URL are never checked against each other.
 */
package info.lorsadex.yourhash.Array;

public class ArrayMainSeries {
    private String Image;
    private String ImagenPortada;
    private String Title;
    private String Description;
    private String Categoria;
    private String Triler;
    private String Año;
    /**
     * The field, its getter and its setter all use the spelling CantidaTemporada, unlike
     * CantidadTemporada in ArrayId and ArraySeries. Code that copies values between these classes
     * must call getCantidaTemporada here.
     */
    private int CantidaTemporada;
    private String Urltemporadas;
    private float Rating;






    /**
     * Takes ten positional arguments: seven Strings, the int season count, the season URL String,
     * then the float rating. For example, three seasons with a rating of 8.1 would end the call as
     * ..., 3, url, 8.1f.
     */
    public ArrayMainSeries(String image, String imagenPortada, String title, String description, String categoria, String triler, String año, int cantidaTemporada, String urltemporadas, float rating) {
        Image = image;
        ImagenPortada = imagenPortada;
        Title = title;
        Description = description;
        Categoria = categoria;
        Triler = triler;
        Año = año;
        CantidaTemporada = cantidaTemporada;
        Urltemporadas = urltemporadas;
        Rating = rating;
    }


    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getImagenPortada() { return ImagenPortada; }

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

    public String getCategoria() {
        return Categoria;
    }

    public void setCategoria(String categoria) {
        Categoria = categoria;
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

    public int getCantidaTemporada() { return CantidaTemporada; }

    public void setCantidaTemporada(int cantidaTemporada) {
        CantidaTemporada = cantidaTemporada;
    }

    public String getUrltemporadas() {
        return Urltemporadas;
    }

    public void setUrltemporadas(String urltemporadas) {  Urltemporadas = urltemporadas; }

    public float getRating() {
        return Rating;
    }

    public void setRating(float rating) {
        Rating = rating;
    }
}
