/*
 * Plain mutable record of an image, category, title and URL string. The constructor sets them
 * together and the setters replace them field by field.
 */
package info.lorsadex.yourhash.Array;

public class ArrayTv {
    private String Image;
    private String Categoria;
    private String Title;
    private String Url;

    /**
     * All four arguments are Strings, taken in the order image, categoria, title, url. Passing
     * title before categoria still compiles and silently swaps the two values.
     */
    public ArrayTv(String image, String categoria, String title, String url) {
        Image = image;
        Categoria = categoria;
        Title = title;
        Url = url;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getCategoria() {
        return Categoria;
    }

    public void setCategoria(String categoria) { Categoria = categoria; }
}
