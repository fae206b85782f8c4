/*
 * Plain holder for one titled row with a URL, a type and the SubItem entries it contains.
 */
package info.lorsadex.yourhash.Array;

import java.util.List;

public class Item {
    private String Title;
    private String Url;
    private String Type;
    private List<SubItem> subItemList;

    /**
     * Every field stays null until a setter is called.
     */
    public Item() {
    }

    /**
     * The list argument is stored as given, not copied, so later changes the caller makes to that
     * list show up through getSubItemList.
     */
    public Item(String title, String url, String type, List<SubItem> subItemList) {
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
