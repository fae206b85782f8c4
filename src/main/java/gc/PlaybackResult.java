/*
 * Room entity keyed by a non-null string id that is given at construction. Room maps the public
 * fields to columns, and the getters and setters serve the same object when it is used as a body.
 */
package gc;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A saved resume position: a row of the local table and the body the API answers. */
@Entity(tableName = "resume")
public class PlaybackResult {
    /**
     * The only way to set the key is through the constructor, so every row needs an id before it
     * is stored.
     */
    @PrimaryKey
    @NonNull
    public String id;
    public String mediaId;
    public String deviceId;
    /**
     * Boxed, so it is null until set; setPosition takes a primitive int, so after it is called
     * getPosition never returns null.
     */
    public Integer position;
    public int duration;
    public Integer profileId;
    public int mediaIndex;

    public PlaybackResult(@NonNull String id) {
        this.id = id;
    }

    public String getMediaId() { return mediaId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public Integer getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public void setDuration(int duration) { this.duration = duration; }
    public Integer getProfileId() { return profileId; }
    public void setProfileId(Integer profileId) { this.profileId = profileId; }
    public void setMediaIndex(int mediaIndex) { this.mediaIndex = mediaIndex; }
}
