package database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.rennetec.launcherapp21.translation.model.History;

import java.util.List;

@Dao
public interface TranslationDao {
    @Query("SELECT EXISTS(SELECT 1 FROM history WHERE sourceLanguageText = :text)")
    boolean exists(String text);

    @Query("SELECT EXISTS(SELECT 1 FROM history WHERE sourceLanguageText = :text AND isFavorite)")
    boolean isFavorite(String text);

    @Query("UPDATE history SET isFavorite = :favorite WHERE sourceLanguageText = :text")
    void setFavorite(boolean favorite, String text);

    @Insert
    void insert(History history);

    @Query("SELECT * FROM history WHERE isFavorite = :favorite ORDER BY id DESC")
    List<History> getByFavorite(boolean favorite);
}
