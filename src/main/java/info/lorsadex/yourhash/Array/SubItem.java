/*
 * In-memory record for one title as read from the server's JSON: numeric id, poster and cover
 * images, title, description, server and episodes URLs, season count, type and a category-list
 * string. AllAdul's loader builds one SubItem per JSON object with the ten-argument constructor
 * and uses the type to decide which lists it joins.
 */
package info.lorsadex.yourhash.Array;

public class SubItem {
    private int id;
    //Atributos de la categoria por lista
    private String Image;
    private String ImagenPortada;
    private String Title;
    private String Description;
    private String UrlServer;
    private String UrlCapitulos;
    private int CantidadTemporada;
    /**
     * AllAdul checks this with String.contains, so any value containing AllHea also places the
     * item in the header row.
     */
    private String Type;
    private String ListaCategorias;

    /**
     * Strings stay null and both ints stay 0 until setters run. ListaCategorias has no setter, so
     * an object made this way keeps it null.
     */
    public SubItem() {
    }

    /**
     * Arguments run id, image, cover, title, description, server URL, episodes URL, season count,
     * type, categories.
     */
    public SubItem(int id, String image, String imagenPortada, String title, String description, String urlServer, String urlCapitulos, int cantidadTemporada, String type, String listaCategorias) {
        this.id = id;
        Image = image;
        ImagenPortada = imagenPortada;
        Title = title;
        Description = description;
        UrlServer = urlServer;
        UrlCapitulos = urlCapitulos;
        CantidadTemporada = cantidadTemporada;
        Type = type;
        ListaCategorias = listaCategorias;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getUrlCapitulos() {
        return UrlCapitulos;
    }

    public void setUrlCapitulos(String urlCapitulos) {
        UrlCapitulos = urlCapitulos;
    }

    public int getCantidadTemporada() {
        return CantidadTemporada;
    }

    public void setCantidadTemporada(int cantidadTemporada) {
        CantidadTemporada = cantidadTemporada;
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

    public String getUrlServer() {
        return UrlServer;
    }

    public void setUrlServer(String urlServer) {
        UrlServer = urlServer;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getListaCategorias() {
        return ListaCategorias;
    }
}
