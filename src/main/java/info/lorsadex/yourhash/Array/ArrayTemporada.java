/*
 * Holds one season entry: a title, three URL strings (UrlEspanol, Url2, UrlEnglish), a Temporada
 * string and an image string. The constructor sets all six at once, and the setters replace them
 * one at a time without checks.
 */
package info.lorsadex.yourhash.Array;

public class ArrayTemporada {
    private String  Title;
    private String  UrlEspanol;
    private String  Url2;
    private String  UrlEnglish;
    private String  Temporada;
    private String Image;

    /**
     * The last parameter is named Image, like the field, so it is assigned through this.Image. A
     * bare Image = Image would copy the parameter onto itself and leave the field null.
     */
    public ArrayTemporada(String title, String urlEspanol, String url2, String urlEnglish, String temporada, String Image) {
        Title = title;
        UrlEspanol = urlEspanol;
        Url2 = url2;
        UrlEnglish = urlEnglish;
        Temporada = temporada;
        this.Image = Image;
    }


    public String getTitle() {
        return Title;
    }

    public String getUrlEspanol() { return UrlEspanol; }

    public String getUrl2() {
        return Url2;
    }

    public String getUrlEnglish() { return UrlEnglish; }

    public String getTemporada() {
        return Temporada;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrlEspanol(String urlEspanol) {
        UrlEspanol = urlEspanol;
    }

    public void setUrl2(String url2) {
        Url2 = url2;
    }

    public void setUrlEnglish(String urlEnglish) {
        UrlEnglish = urlEnglish;
    }

    public void setTemporada(String temporada) {
        Temporada = temporada;
    }

    public String getImage() { return Image; }

    /**
     * Here the parameter is the lowercase image, which does not hide the field, so no this is
     * needed.
     */
    public void setImage(String image) { Image = image; }
}
