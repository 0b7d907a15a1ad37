package com.rennetec.launcherapp21.launcher.desktop;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import callback.ItemUpdateHandler;

import com.rennetec.launcherapp21.launcher.R;
import com.rennetec.launcherapp21.launcher.desktop.item.DockItemView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import config.DockConfig;

import widget.LauncherFrameLayout;

import model.DesktopItem;

public class DockView extends LauncherFrameLayout implements LifecycleObserver {
    private ItemUpdateHandler<List<DesktopItem>> updateHandler;
    private DockItemView.ItemViewFactory itemViewFactory;
    private DockItemView draggedItem = null;
    private List<DockItemView> items;
    private int minX = -1;
    private int maxX = -1;
    private int itemGap;
    private int itemSize;
    private int itemHeight;

    public DockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setDockBackground();
    }

    public void setDockBackground() {
        setBackgroundResource(R.drawable.dock_bg);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED: {
                Log.d("Abr/DockView", "dock drag started.");

                draggedItem = DockItemView.getDraggedOne();

                boolean canAccept = DockItemView.getDraggedOne().getDesktopItem().isInDock();
                if (canAccept) {
                    animate().scaleX(0.9f).scaleY(0.9f);

                    int i = 0;
                    for (DockItemView item : items) {
                        if (item == draggedItem) {
                            break;
                        }
                        i++;
                    }

                    if (i < items.size()) {
                        if (i == 0) {
                            minX = -1;
                        } else {
                            DockItemView leftItem = items.get(i - 1);
                            minX = (int) leftItem.getX() + itemSize / 2;
                        }
                        if (i == items.size() - 1) {
                            maxX = -1;
                        } else {
                            DockItemView rightItem = items.get(i + 1);
                            maxX = (int) rightItem.getX() + itemSize / 2;
                        }
                    } else {
                        canAccept = false;
                    }
                }

                //We still can drop the dragged item if the dock is not full.
                if (!canAccept) {
                    canAccept = items.size() < DockConfig.get(getContext()).getMaxItems();
                }

                return canAccept;
            }
            case DragEvent.ACTION_DRAG_LOCATION: {
                if ((minX > -1 && event.getX() < minX) ||
                        (maxX > -1 && event.getX() > maxX) ||
                        (minX == -1 && maxX == -1)) {
                    int gap = itemGap;
                    // An item coming from outside the dock needs room for one more slot.
                    if (!draggedItem.getDesktopItem().isInDock()) {
                        gap = (getResources().getDisplayMetrics().widthPixels - itemSize * (items.size() + 1)) / (items.size() + 2);
                    }
                    minX = -1;
                    maxX = -1;

                    // Items left of the pointer keep their slots, a free slot opens before the first item right of it.
                    boolean gapInserted = false;
                    int nextItemLocation = gap;
                    for (DockItemView item : items) {
                        if (item.isHidden()) {
                            continue;
                        }
                        if (item.getX() + itemSize / 2 < event.getX()) {
                            item.animate().x(nextItemLocation);
                            minX = itemSize / 2 + nextItemLocation;
                            Log.d("Abr/DockView", "setting minX: " + minX);
                        } else {
                            if (!gapInserted) {
                                nextItemLocation += gap + itemSize;
                                maxX = itemSize / 2 + nextItemLocation;
                                gapInserted = true;
                            }
                            item.animate().x(nextItemLocation);
                        }
                        nextItemLocation += itemSize + gap;
                    }
                }
                break;
            }
            case DragEvent.ACTION_DROP: {
                Log.d("Abr/DockView", "dock drag drop, x: " + event.getX());
                animate().scaleX(1f).scaleY(1f);
                
                DesktopItem draggedItemData = draggedItem.getDesktopItem();
                if (draggedItemData.isInDock()) {
                    items.remove(draggedItem);
                    removeView(draggedItem);
                }

                // Create a new item view (in the homescreen dock view) from the drag source item.
                DockItemView view = itemViewFactory.create(draggedItemData);
                view.setX(event.getX() - draggedItem.getTouchX());
                view.setY(0);
                view.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemHeight));
                addView(view);

                // New final gap.
                itemGap = (getResources().getDisplayMetrics().widthPixels - itemSize * (items.size() + 1)) / (items.size() + 2);

                // No left neighbour: the new item goes first.
                if (minX == -1) {
                    view.animate().x(itemGap);
                    items.add(0, view);
                } else if (maxX != -1) {
                    int center = (minX + maxX) / 2;
                    for (int i = 0; i < items.size() - 1; i++) {
                        if (center > items.get(i).getX() && center < items.get(i + 1).getX()) {
                            Log.d("Abr/DockView", "lx: " + items.get(i).getX() + ", rx: " + items.get(i + 1).getX() + ", minX: " + minX + ", maxX: " + maxX);
                            items.add(i + 1, view);
                            break;
                        }
                    }
                    view.animate().x(center - itemSize / 2);
                } else {
                    view.animate().x(itemGap + items.size() * (itemGap + itemSize));
                    items.add(view);
                }

                List<DesktopItem> movedItems = new LinkedList<>();
                for (int i = 0; i < items.size(); i++) {
                    DesktopItem item = items.get(i).getDesktopItem();
                    if (item.getScreen() != DesktopItem.DOCK || item.getPosition() != i) {
                        item.setContainerId(0);
                        item.setScreen(DesktopItem.DOCK);
                        item.setPosition(i);
                        movedItems.add(item);
                    }
                }
                updateHandler.accept(movedItems);
                view.onDropped();
                return true;
            }
            case DragEvent.ACTION_DRAG_ENTERED: {
                Log.d("Abr/DockView", "dock drag entered.");
                animate().scaleX(0.9f).scaleY(0.9f);

                minX = -1;
                maxX = -1;
                break;
            }
            case DragEvent.ACTION_DRAG_EXITED: {
                Log.d("Abr/DockView", "dock drag exited.");
                animate().scaleX(1f).scaleY(1f);

                int gap = itemGap;
                int numItems = items.size();

                /* If the item we dragged before is from dock we need to
                   remove it from the gap calculations. */
                DesktopItem draggedItemData = draggedItem.getDesktopItem();
                if (draggedItemData.isInDock()) {
                    numItems--;
                    gap = (getResources().getDisplayMetrics().widthPixels - itemSize * numItems) / (numItems + 1);
                }

                if (numItems > 0) {
                    int nextItemLocation = gap;
                    for (DockItemView item : items) {
                        if (item.isHidden()) {
                            continue;
                        }
                        item.animate().x(nextItemLocation);
                        nextItemLocation += itemSize + gap;
                    }
                }
                break;
            }
            case DragEvent.ACTION_DRAG_ENDED: {
                Log.d("Abr/DockView", "dock drag ended: " + event.getResult());
                animate().scaleX(1f).scaleY(1f);

                if (event.getResult()) {
                    // Use the index of the item we dragged out.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) == draggedItem) {
                            Log.d("Abr/DockView", "removing dragged item view from dock");
                            removeView(items.get(i));
                            items.remove(i);
                            itemGap = (getResources().getDisplayMetrics().widthPixels - itemSize * items.size()) / (items.size() + 1);
                            break;
                        }
                    }
                }

                int nextItemLocation = itemGap;
                for (DockItemView item : items) {
                    item.animate().x(nextItemLocation);
                    nextItemLocation += itemSize + itemGap;
                }
                draggedItem = null;
                break;
            }
            default:
                break;
        }
        return false;
    }

    public void setDockItems(List<DesktopItem> dockItems) {
        if (items != null && items.size() == dockItems.size()) {
            boolean same = true;
            int i = 0;
            for (DesktopItem item : dockItems) {
                if (!items.get(i++).getDesktopItem().equals(item)) {
                    same = false;
                    break;
                }
            }
            if (same) {
                //all items are the same
                return;
            }
        }

        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
            removeAllViews();
        }

        itemSize = getContext().getResources().getDimensionPixelSize(R.dimen.default_drawer_card_size);
        itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.default_drawer_card_size);
        itemGap =  (getResources().getDisplayMetrics().widthPixels - itemSize * dockItems.size()) / (dockItems.size() + 1);

        int nextItemLocation = itemGap;
        for (DesktopItem dockItem : dockItems) {
            DockItemView v = itemViewFactory.create(dockItem);
            v.setX(nextItemLocation);
            v.setY(0);

            v.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemHeight));
            addView(v);
            items.add(v);
            nextItemLocation += itemSize + itemGap;
        }
    }

    public void setItemUpdateHandler(ItemUpdateHandler<List<DesktopItem>> updateHandler) {
        this.updateHandler = updateHandler;
    }

    public void setItemViewFactory(DockItemView.ItemViewFactory itemViewFactory) {
        this.itemViewFactory = itemViewFactory;
    }

}
