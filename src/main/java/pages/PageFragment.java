package pages;

import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.rennetec.launcherapp21.launcher.desktop.item.DockItemView;

import java.util.List;

import home.LauncherViewModel;
import model.DesktopItem;
import util.LauncherUtils;

/** One home page: its items in the home grid, in grid order; items dragged over it drop into a free cell. */
public class PageFragment extends Fragment {
    public interface ItemListener {
        void onAddItem(DesktopItem desktopItem);
    }

    private GridLayout grid;
    private LauncherUtils.GridSize gridSize;
    private List<DesktopItem> items;
    private LauncherViewModel viewModel;

    public static PageFragment newInstance(int page) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    public int getPage() {
        return requireArguments().getInt("page");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridSize = LauncherUtils.getGridSize(requireContext());
        grid = new GridLayout(requireContext());
        grid.setColumnCount(gridSize.columns);
        grid.setRowCount(gridSize.rows);
        viewModel = new ViewModelProvider(requireActivity()).get(LauncherViewModel.class);
        viewModel.getPageItems(getPage()).observe(getViewLifecycleOwner(), this::showItems);
        return grid;
    }

    /** A changed grid setting lays the items out again in the new grid. */
    @Override
    public void onResume() {
        super.onResume();
        LauncherUtils.GridSize current = LauncherUtils.getGridSize(requireContext());
        if (current.columns == gridSize.columns && current.rows == gridSize.rows) return;
        gridSize = current;
        grid.removeAllViews();
        grid.setColumnCount(gridSize.columns);
        grid.setRowCount(gridSize.rows);
        if (items != null) showItems(items);
    }

    private void showItems(List<DesktopItem> items) {
        this.items = items;
        grid.removeAllViews();
        DockItemView.ItemViewFactory factory = new DockItemView.ItemViewFactory(requireContext(), (ItemListener) requireActivity());
        for (DesktopItem item : items) {
            if (item.getPosition() >= gridSize.cells()) continue;
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(item.getPosition() / gridSize.columns, 1f), GridLayout.spec(item.getPosition() % gridSize.columns, 1f));
            params.width = 0;
            params.height = 0;
            grid.addView(factory.create(item), params);
        }
    }

    /** The grid cell under a point of this page. */
    int cellAt(float x, float y) {
        int column = Math.min(gridSize.columns - 1, Math.max(0, (int) (x * gridSize.columns / Math.max(grid.getWidth(), 1))));
        int row = Math.min(gridSize.rows - 1, Math.max(0, (int) (y * gridSize.rows / Math.max(grid.getHeight(), 1))));
        return row * gridSize.columns + column;
    }

    /** Accepts a drag, and drops the dragged item into the cell under it when that cell is free. */
    public boolean handleDragEvent(DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) return true;
        if (event.getAction() != DragEvent.ACTION_DROP || DockItemView.getDraggedOne() == null || items == null) return false;
        DesktopItem dragged = DockItemView.getDraggedOne().getDesktopItem();
        int cell = cellAt(event.getX(), event.getY());
        for (DesktopItem item : items) {
            if (item.getPosition() == cell && item.getId() != dragged.getId()) return false;
        }
        viewModel.moveToPage(dragged, getPage(), cell);
        return true;
    }
}
