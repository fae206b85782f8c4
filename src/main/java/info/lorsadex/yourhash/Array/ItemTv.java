/*
 * Titled row with a URL and a type whose children are SubItemTv entries rather than SubItem.
 * Unlike Item it has no empty constructor, so every field must be given when the object is
 * created.
 */
package info.lorsadex.yourhash.Array;

import java.util.List;

public class ItemTv {
    private String Title;
    private String Url;
    private String Type;
    private List<SubItemTv> SubItemList;

    /**
     * The list is kept by reference, so edits made through either holder affect both.
     */
    public ItemTv(String title, String url, String type, List<SubItemTv> subItemList) {
        Title = title;
        Url = url;
        Type = type;
        SubItemList = subItemList;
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

    public List<SubItemTv> getSubItemList() {
        return SubItemList;
    }

    public void setSubItemList(List<SubItemTv> subItemList) {
        SubItemList = subItemList;
    }
}
