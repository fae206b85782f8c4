/*
 * Small mutable record of an image, title, URL and trailer string plus a float rating. The
 * constructor sets them together and the setters change them one at a time.
 */
package info.lorsadex.yourhash.Array;

public class ArrayMainSeries2 {
    private String Image;
    private String Title;
    private String Url;
    private String Triler;
    private float Rating;


    /**
     * Four Strings come before the rating. The compiler cannot tell them apart, so swapping url
     * and triler compiles and stores each value in the other's field.
     */
    public ArrayMainSeries2(String image, String title, String url, String triler, float rating) {
        Image = image;
        Title = title;
        Url = url;
        Triler = triler;
        Rating = rating;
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

    public String getTriler() {
        return Triler;
    }

    public void setTriler(String triler) {
        Triler = triler;
    }

    public float getRating() {
        return Rating;
    }

    public void setRating(float rating) {
        Rating = rating;
    }
}
