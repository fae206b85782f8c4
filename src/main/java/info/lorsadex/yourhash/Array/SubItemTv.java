/*
 * Holder for one TV-style entry made of five strings: image, category, title, URL and a lists
 * value. The single constructor sets all five, and each can be replaced through its setter.
 */
package info.lorsadex.yourhash.Array;

public class SubItemTv {
    private String Image;
    private String Categoria;
    private String Title;
    private String Url;
    private String Listas;

    /**
     * Every argument is a String, so the compiler cannot catch swapped positions; the order is
     * image, category, title, url, lists.
     */
    public SubItemTv(String image, String categoria, String title, String url, String listas) {
        Image = image;
        Categoria = categoria;
        Title = title;
        Url = url;
        Listas = listas;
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

    public void setCategoria(String categoria) {
        Categoria = categoria;
    }

    public String getListas() {
        return Listas;
    }

    public void setListas(String listas) {
        Listas = listas;
    }
}
