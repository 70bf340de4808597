package app.browse;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * In mode 0, the position one past the last item spans layoutManager.mSpanCount. Mode 1 also widens view
 * type -2. Every other cell spans 1.
 */
public final class CategorySpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int mode;
    public final CategoriesFragment fragment;
    public CategorySpanLookup(CategoriesFragment categoriesFragment, int i) {
        this.mode = i;
        this.fragment = categoriesFragment;
    }

    @Override
    public final int getSpanSize(int i) {
        switch (this.mode) {
            case 0:
                return i == this.fragment.adapter.items.size() ? this.fragment.layoutManager.mSpanCount : 1;
            default:
                return this.fragment.adapter.getItemViewType(i) == -2 || i == this.fragment.adapter.items.size()
                        ? this.fragment.layoutManager.mSpanCount : 1;
        }
    }
}
