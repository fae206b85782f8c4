/*
 * Same shape as Item: a titled row with a URL, a type and a list of SubItem entries, kept as its
 * own class.
 */
package info.lorsadex.yourhash.Array;

import java.util.List;

public class ItemAdu {
    private String Title;
    private String Url;
    private String Type;
    private List<SubItem> subItemList;

    public ItemAdu() {
    }

    /**
     * The given list is stored by reference, so this object and the caller share it and a change
     * on either side is visible to the other.
     */
    public ItemAdu(String title, String url, String type, List<SubItem> subItemList) {
        Title = title;
        Url = url;
        Type = type;
        this.subItemList = subItemList;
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

    public List<SubItem> getSubItemList() {
        return subItemList;
    }

    public void setSubItemList(List<SubItem> subItemList) {
        this.subItemList = subItemList;
    }
}
