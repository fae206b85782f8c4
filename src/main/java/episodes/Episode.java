/*
 * Parcelable holder of a show kind and two tmdb ids. getShowId returns the anime id only when type
 * is exactly "anime" and returns the series id for any other value, including null; for example,
 * type "anime" with animeTmdbId 42 gives "42". writeToParcel writes type, the series id and the
 * anime id, and CREATOR reads them back in that same order.
 */
package episodes;

import android.os.Parcel;
import android.os.Parcelable;

/** A pushed episode: its show's kind ("serie" or "anime") and the show's tmdb id. */
public class Episode implements Parcelable {
    public String type;
    public int serieTmdbId;
    public int animeTmdbId;

    public Episode() {
    }

    public void setType(String type) { this.type = type; }
    public void setSerieTmdbId(int serieTmdbId) { this.serieTmdbId = serieTmdbId; }
    public void setAnimeTmdbId(int animeTmdbId) { this.animeTmdbId = animeTmdbId; }

    /** The show's id, whichever kind it is. */
    public String getShowId() { return String.valueOf("anime".equals(type) ? animeTmdbId : serieTmdbId); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in createFromParcel, or the fields come back
        // swapped.
        dest.writeString(type);
        dest.writeInt(serieTmdbId);
        dest.writeInt(animeTmdbId);
    }

    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel in) {
            Episode episode = new Episode();
            episode.type = in.readString();
            episode.serieTmdbId = in.readInt();
            episode.animeTmdbId = in.readInt();
            return episode;
        }

        @Override
        public Episode[] newArray(int size) { return new Episode[size]; }
    };
}
