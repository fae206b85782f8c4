/*
 * Pairs a Titles string with a Url string; the constructor sets both, and each can be replaced on
 * its own through its setter.
 */
package info.lorsadex.yourhash.Array;

public class ArrayServe {
    private String Titles;
    private String Url;

    public ArrayServe(String titles, String url) {
            Titles = titles;
            Url = url;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getTitles() {
        return Titles;
    }

    public void setTitles(String titles) {
        Titles = titles;
    }
}
