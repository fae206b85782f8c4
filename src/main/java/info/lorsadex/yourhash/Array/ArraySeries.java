/*
 * Holds a series entry: image and cover image, title, description, category and trailer strings, a
 * season URL string and an int season count. The constructor receives the URL under the parameter
 * name url2. Its setter is setUrl2 and its getter is getUrltemporadas, and both reach the same
 * field. All other accessors read or overwrite one field each without checks.
 */
package info.lorsadex.yourhash.Array;

public class ArraySeries {
    private String  Imagen;
    private String  ImagenPortada;
    private String  Titulo;
    private String  Descripcion;
    private String  Categoria;
    private String  Trailer;

    private String  Urltemporadas;
    private int CantidadTemporada;


    /**
     * The seventh argument, url2, is stored in Urltemporadas and the eighth, an int, in
     * CantidadTemporada. For example, passing ..., trailer, url, 4 makes getUrltemporadas() return
     * url and getCantidadTemporada() return 4.
     */
    public ArraySeries(String imagen, String imagenPortada, String titulo, String descripcion, String categoria, String trailer, String url2, int cantidadTemporada) {
        Imagen = imagen;
        ImagenPortada = imagenPortada;
        Titulo = titulo;
        Descripcion = descripcion;
        Categoria = categoria;
        Trailer = trailer;

        Urltemporadas = url2;
        CantidadTemporada = cantidadTemporada;


    }

    public String getImagen() {
        return Imagen;
    }

    public void setImagen(String imagen) {
        Imagen = imagen;
    }

    public String getImagenPortada() {
        return ImagenPortada;
    }

    public void setImagenPortada(String imagenPortada) {
        ImagenPortada = imagenPortada;
    }

    public String getTitulo() {
        return Titulo;
    }

    public void setTitulo(String titulo) {
        Titulo = titulo;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getCategoria() {
        return Categoria;
    }

    public void setCategoria(String categoria) {
        Categoria = categoria;
    }

    public String getTrailer() {
        return Trailer;
    }

    public void setTrailer(String trailer) {
        Trailer = trailer;
    }

    public String getUrltemporadas() {
        return Urltemporadas;
    }

    /**
     * Writes Urltemporadas, the field that getUrltemporadas reads, so setUrl2(x) followed by
     * getUrltemporadas() returns x.
     */
    public void setUrl2(String url2) {
        Urltemporadas = url2;
    }

    public int getCantidadTemporada() {
        return CantidadTemporada;
    }

    public void setCantidadTemporada(int cantidadTemporada) {
        CantidadTemporada = cantidadTemporada;
    }
}
