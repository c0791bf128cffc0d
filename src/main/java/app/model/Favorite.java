package app.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@Entity(tableName = "favorites")
public class Favorite implements Serializable {
    /**
     * With autoGenerate, a null id on insert lets the database assign one.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String word;
    public Integer referenceId;
    public Date createdTime;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Favorite))
            return false;
        Favorite element = (Favorite) o;
        // Because equals uses instanceof, a FavoriteItem with the same four fields is equal to a
        // plain Favorite; its selection flag is ignored.
        return Objects.equals(id, element.id) && Objects.equals(word, element.word) && Objects.equals(referenceId, element.referenceId) && Objects.equals(createdTime, element.createdTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, word, referenceId, createdTime);
    }

    public Favorite() {}

    public Favorite(Integer id, String word, Integer referenceId, Date createdTime) {
        this.id = id;
        this.word = word;
        this.referenceId = referenceId;
        this.createdTime = createdTime;
    }

    @Ignore
    public Favorite(String word, Integer referenceId) {
        this.word = word;
        this.referenceId = referenceId;
        // The id stays null so an insert assigns one, and the time is the moment of creation.
        this.createdTime = new Date(System.currentTimeMillis());
    }

    public Integer getId() {
        return id;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public String getWord() {
        return word;
    }

    @Override
    public String toString() {
        return "Favorites{" +
                "id=" + id +
                ", word='" + word + '\'' +
                ", referenceId=" + referenceId +
                ", createdTime=" + createdTime +
                '}';
    }
}
