/*
 * Room entity for the MyFavorite table that stores one favorited entry under an int id, with text
 * columns for a title, three URLs, a season value, a description, a date and an image. Every field
 * is private, so Room reads and writes each column through its matching getter and setter pair.
 * Each column name equals its field name.
 */
package info.lorsadex.yourhash.Array;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "MyFavorite")
public class FavoriteList {

    /**
     * autoGenerate keeps its default of false, so the caller must set the id before inserting. A
     * row whose id was never set keeps the int default 0, so two such rows would share key 0.
     */
    @PrimaryKey @NonNull
    private int id;

    @ColumnInfo(name = "Title")
    private String Title;
    @ColumnInfo(name = "UrlEspanol")
    private String UrlEspanol;
    @ColumnInfo(name = "Url2")
    private String Url2;
    @ColumnInfo(name = "UrlEnglish")
    private String UrlEnglish;

    @ColumnInfo(name = "Temporada")
    private String Temporada;

    @ColumnInfo(name = "Descripcion")
    private String Descripcion;

    @ColumnInfo(name = "Fecha")
    private String Fecha;

    @ColumnInfo(name = "Image")
    private String Image;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getUrlEspanol() {
        return this.UrlEspanol;
    }

    public void setUrlEspanol(String urlEspanol) {
        this.UrlEspanol = urlEspanol;
    }

    public String getUrl2() {
        return this.Url2;
    }

    public void setUrl2(String url2) {
        this.Url2 = url2;
    }

    public String getUrlEnglish() {
        return this.UrlEnglish;
    }

    public void setUrlEnglish(String urlEnglish) {
        this.UrlEnglish = urlEnglish;
    }

    public String getTemporada() {
        return this.Temporada;
    }

    public void setTemporada(String temporada) {
        this.Temporada = temporada;
    }

    public String getDescripcion() {
        return this.Descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.Descripcion = descripcion;
    }

    public String getFecha() {
        return this.Fecha;
    }

    public void setFecha(String fecha) {
        this.Fecha = fecha;
    }

    public String getImage() {
        return this.Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }
}
