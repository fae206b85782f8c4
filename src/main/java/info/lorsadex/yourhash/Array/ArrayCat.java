/*
 * Plain mutable record of a title, URL and type string, created either empty or fully populated
 * and then changed field by field through its setters.
 */
package info.lorsadex.yourhash.Array;

public class ArrayCat {
     private String Title;
     private String Url;
     private String Type;

     /**
      * Leaves all three fields null, so reading a field before its setter has run returns null.
      */
     public ArrayCat(){

     }

    public ArrayCat(String title, String url, String type) {
        Title = title;
        Url = url;
        Type = type;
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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
