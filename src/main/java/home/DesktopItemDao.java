package home;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.DesktopItem;

@Dao
public interface DesktopItemDao {
    @Query("SELECT * FROM desktop_items WHERE screen = -1 ORDER BY position")
    LiveData<List<DesktopItem>> getDockItems();

    @Query("SELECT * FROM desktop_items WHERE screen = -1 ORDER BY position")
    List<DesktopItem> getDockItemsNow();

    @Query("SELECT * FROM desktop_items WHERE screen = :screen ORDER BY position")
    LiveData<List<DesktopItem>> getPageItems(int screen);

    @Query("SELECT * FROM desktop_items WHERE screen = :screen ORDER BY position")
    List<DesktopItem> getPageItemsNow(int screen);

    @Query("SELECT MAX(1, IFNULL(MAX(screen), 0) + 1) FROM desktop_items")
    LiveData<Integer> getPageCount();

    @Query("SELECT COUNT(*) FROM desktop_items")
    int count();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(DesktopItem... items);

    @Delete
    void delete(DesktopItem item);
}
