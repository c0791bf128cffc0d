package app.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@Entity(tableName = "histories")
public class History implements Serializable {
    /**
     * With autoGenerate, a null id on insert lets the database assign one, while an existing id
     * makes the INSERT OR REPLACE in HistoryDaoImpl overwrite that row.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String word;
    public Integer referenceId;
    public Date createdTime;
    public Integer searchCount;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof History))
            return false;
        History element = (History) o;
        // Because equals uses instanceof, a HistoryItem with the same five fields is equal to a
        // plain History; its selection flag is ignored.
        return Objects.equals(id, element.id) &&
                Objects.equals(word, element.word) &&
                Objects.equals(referenceId, element.referenceId) &&
                Objects.equals(createdTime, element.createdTime) &&
                Objects.equals(searchCount, element.searchCount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, word, referenceId, createdTime, searchCount);
    }

    public History() {}

    /**
     * Room builds rows with this constructor, the one HistoryDaoImpl.read also calls.
     */
    public History(Integer id, String word, Integer referenceId, Date createdTime, Integer searchCount) {
        this.id = id;
        this.word = word;
        this.referenceId = referenceId;
        this.createdTime = createdTime;
        this.searchCount = searchCount;
    }

    /**
     * Room skips this constructor; it leaves id null so an insert assigns one.
     */
    @Ignore
    public History(String word, Integer referenceId, Integer searchCount) {
        this.word = word;
        this.referenceId = referenceId;
        this.searchCount = searchCount;
        // The time is the moment of creation, which getHistoryList uses for its newest-first
        // order.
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
        return "Histories{" +
                "id=" + id +
                ", word='" + word + '\'' +
                ", referenceId=" + referenceId +
                ", createdTime=" + createdTime +
                ", searchCount=" + searchCount +
                '}';
    }
}
