/*
 * Holds an item's image, title, description, two URL strings (Url and Url1), trailer and year
 * strings, and a float rating. The constructor sets all eight fields at once. Getters and setters
 * each touch one field without validation, so Url and Url1 are independent and either may be null.
 */
package info.lorsadex.yourhash.Array;

public class Book {
    private String Image;
    private String Title;
    private String Description;
    private String Url;
    private String Url1;
    private String Triler;
    private String Año;
    private float Rating;

    /**
     * Takes seven Strings in field order, then the float rating. A rating written as a double,
     * such as 3.5, needs the f suffix: 3.5f.
     */
    public Book(String image, String title, String description, String url, String url1, String triler, String año, float rating) {
        Image = image;
        Title = title;
        Description = description;
        Url = url;
        Url1 = url1;
        Triler = triler;
        Año = año;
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

    public String getDescription() { return Description; }

    public void setDescription(String description) { Description = description; }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getUrl1() {
        return Url1;
    }

    public void setUrl1(String url1) {
        Url1 = url1;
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

    public void setRating(float rating) {
        Rating = rating;
    }


}
