/*
 * Room entity for the MyFavoriteMovie table. It holds a saved title with the same ten attributes
 * SubItem carries: id, image, cover image, title, description, server URL, episodes URL, season
 * count, type and category list. The fields are public, so Room can use them directly, and the
 * accessors give app code a second way in.
 */
package info.lorsadex.yourhash.Array;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "MyFavoriteMovie")
public class FavoriteListMovie {

    /**
     * Room does not generate this id, so the caller supplies it; an object whose id was never set
     * saves 0.
     */
    @PrimaryKey @NonNull
    public int id;
    @ColumnInfo(name = "ListaCategorias")
    public String ListaCategorias;
    @ColumnInfo(name = "Image")
    public String Image;
    @ColumnInfo(name = "Description")
    public String Description;
    @ColumnInfo(name = "Title")
    public String Title;
    @ColumnInfo(name = "UrlServer")
    public String UrlServer;
    @ColumnInfo(name = "Type")
    public String Type;
    /**
     * Stored as an integer column; an object never given a value saves 0.
     */
    @ColumnInfo(name = "CantidadTemporada")
    public int CantidadTemporada;
    @ColumnInfo(name = "UrlCapitulos")
    public String UrlCapitulos;
    @ColumnInfo(name = "ImagenPortada")
    public String ImagenPortada;

    public int getId() {
        return this.id;
    }

    public void setId(int id) { this.id = id; }

    public String getImage() {
        return this.Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    /**
     * The accessors for UrlCapitulos and CantidadTemporada have a lowercase letter right after get
     * or set. Callers must use these exact names, for example geturlCapitulos rather than
     * getUrlCapitulos.
     */
    public String geturlCapitulos() {
        return this.UrlCapitulos;
    }

    public void seturlCapitulos(String urlCapitulos) { this.UrlCapitulos = urlCapitulos; }

    public int getcantidadTemporada() {
        return this.CantidadTemporada;
    }

    public void setcantidadTemporada(int cantidadTemporada) {
        this.CantidadTemporada = cantidadTemporada;
    }

    public String getImagenPortada() {
        return this.ImagenPortada;
    }

    public void setImagenPortada(String imagenPortada) { this.ImagenPortada = imagenPortada; }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getUrlServer() {
        return this.UrlServer;
    }

    public void setUrlServer(String urlServer) {
        this.UrlServer = urlServer;
    }

    public String getType() {
        return this.Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getListaCategorias() {
        return this.ListaCategorias;
    }

    public void setListaCategorias(String listaCategorias) { this.ListaCategorias = listaCategorias; }

}
