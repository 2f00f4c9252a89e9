package com.ixrovik.trainfans.Base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrovik.trainfans.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

/**
 * <p>Base class for section lists with a header, items and an optional footer per section.</p>
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder, V>
        extends SwipeMenuAdapter<RecyclerView.ViewHolder>{

    /**
     * Section view types are negative, so they never clash with the non-negative types a subclass
     * may use.
     */
    public static final int TYPE_SECTION_HEADER = -1;
    public static final int TYPE_SECTION_FOOTER = -2;
    public static final int TYPE_ITEM = -3;
    public static final int TYPE_ITEM_CLASS = -5;

    public interface RecyclerAdapterListener{
        void OnLoadMore();
    }

    /**
     * An array of integers representing the section index for that entry
     */
    private int[] sectionForPosition = null;

    /**
     * An array of integers for each position describing the relative position within the section.
     */
    private int[] positionWithinSection = null;

    /**
     * An array of booleans for each position on whether it is a section header.
     */
    private boolean[] isHeader = null;

    /**
     * An array of booleans for each position on whether it is a section footer
     */
    private boolean[] isFooter = null;

    /**
     * The count of items across all sections
     */
    private int count = 0;

    private boolean mCanLoadMore;

    /**
     * Providing inflater for subclasses
     */
    protected LayoutInflater mInflater;

    private RecyclerAdapterListener mListener;
    protected AdapterView.OnItemClickListener mItemClickListener;


    /**
     * Rebuilds the position tables whenever the whole data set is reported changed.
     */
    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new SectionDataObserver());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setupIndices();
    }

    @Override
    public int getItemCount() {
        // Indices are rebuilt on every count query, so the section callbacks must be cheap and
        // stay consistent with the data until the next rebuild.
        setupIndices();
        return count;
    }

    /**
     * Flat layout per section: header, items, then an optional footer. Example: section 0 with 2
     * items and a footer, section 1 with 0 items and no footer gives count 5. Position 0 is the
     * header of 0, positions 1 and 2 are items 0 and 1, position 3 is the footer of 0, position 4
     * is the header of 1.
     */
    private void setupIndices() {
        count = countItems();
        allocateAuxiliaryArrays(count);
        precomputeIndices();
    }

    private int countItems() {
        int count = 0;
        int sectionCount = getSectionCount();
        for (int s = 0; s < sectionCount; s++) {
            count += 1 + getItemCountForSection(s); // Header + number of items in that section
            if (hasFooterInSection(s)) {
                count++;
            }
        }
        return count;
    }

    private void precomputeIndices() {
        int index = 0;
        int sectionCount = getSectionCount();

        for (int s = 0; s < sectionCount; s++) {
            // Headers and footers store position 0 within their section.
            setPrecomputedItem(index++, true, false, s, 0);
            int itemCount = getItemCountForSection(s);
            for (int i = 0; i < itemCount; i++) {
                setPrecomputedItem(index++, false, false, s, i);
            }
            if (hasFooterInSection(s)) {
                setPrecomputedItem(index++, false, true, s, 0);
            }
        }
    }

    private void allocateAuxiliaryArrays(int count) {
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        isHeader = new boolean[count];
        isFooter = new boolean[count];
    }

    private void setPrecomputedItem(int index, boolean isSectionHeader, boolean isSectionFooter, int section,
                                    int position) {
        isHeader[index] = isSectionHeader;
        isFooter[index] = isSectionFooter;
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
    }

    /**
     * Total number of sections
     *
     * @return number of sections
     */
    protected abstract int getSectionCount();

    /**
     * Number of items in the given section, excluding header and footer.
     *
     * @param section the section index
     * @return the number of items in the section.
     */
    protected abstract int getItemCountForSection(int section);

    /**
     * Whether the given section has footer.
     *
     * @param section the section index
     * @return true has footer or false does not have footer
     */
    protected abstract boolean hasFooterInSection(int section);

    /**
     * The ViewHolder for the header in the given section
     *
     * @param viewType - The viewType as returned by the getSectionHeaderViewType(int section) method.
     * @return the corresponding ViewHolder for the section header in the given section.
     */
    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    /**
     * The ViewHolder for the footer in the given section
     *
     * @param viewType - The viewType as returned by the getSectionFooterViewType(int section) method.
     * @return the corresponding ViewHolder of the section footer in the given section.
     */
    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    /**
     * This method is called when binding a section header ViewHolder.
     * "sectionPosition" is an integer representing the section.
     */
    protected abstract void onBindSectionHeaderViewHolder(H holder, int sectionPosition);

    /**
     * This method is called when binding a section footer ViewHolder.
     */
    protected abstract void onBindSectionFooterViewHolder(F holder, int sectionPosition);

    protected abstract int getResourceId();

    protected abstract VH onCreateItemViewHolder(View view);

    protected abstract void onBindItemViewHolder(VH holder, int sectionPosition, int itemPosition);

    /**
     * @return - The value returned for a section header will be passed into the
     * onCreateSectionHeaderViewHolder(ViewGroup, int) method as the viewType parameter.
     */
    protected int getSectionHeaderViewType(int section) {
        // If this is overridden, isSectionHeaderViewType must be overridden too. Otherwise the new
        // type is routed to item creation.
        return TYPE_SECTION_HEADER;
    }

    /**
     * @return - The value returned for a section footer will be passed into the onCreateSectionFooterViewHolder(ViewGroup, int)
     * method as the viewType parameter.
     */
    protected int getSectionFooterViewType(int section) {
        return TYPE_SECTION_FOOTER;
    }


    /**
     * @param section The section containing the item.
     * @param position The position of the item within the section.
     * @return - The view type of an item: TYPE_ITEM_CLASS for section 1, TYPE_ITEM otherwise.
     */
    protected int getSectionItemViewType(int section, int position) {
        // Only section 1 gets TYPE_ITEM_CLASS. It still goes through the same item inflation and
        // the same onCreateItemViewHolder.
        return section == 1 ? TYPE_ITEM_CLASS : TYPE_ITEM;
    }

    /**
     * Returns the position of an item within its section.
     *
     * @param adapterPosition the item in the adapter to find the section position of.
     * @return the position of the item within its section
     */
    public int getItemPosition(int adapterPosition) {
        return positionWithinSection[adapterPosition];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isSectionHeaderViewType(viewType)) {
            return onCreateSectionHeaderViewHolder(parent, viewType);

        } else if (isSectionFooterViewType(viewType)) {
            return onCreateSectionFooterViewHolder(parent, viewType);

        } else {
            // Subclasses must assign mInflater before the first item view is created.
            View contentView = mInflater.inflate(getResourceId(), parent, false);

            // An item is wrapped in the swipe layout only when a menu creator is set and at least
            // one side has menu items. Otherwise the inflated swipe layout is dropped.
            if (null != mSwipeMenuCreator) {
                SwipeMenuLayout swipeLayout = (SwipeMenuLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .yanzhenjie_item_default, parent, false);

                SwipeMenu mLeftMenu = new SwipeMenu(swipeLayout, viewType);
                SwipeMenu mRightMenu = new SwipeMenu(swipeLayout, viewType);
                // The view type is passed through so menus can differ between TYPE_ITEM and
                // TYPE_ITEM_CLASS rows.
                mSwipeMenuCreator.onCreateMenu(mLeftMenu, mRightMenu, viewType);

                int leftMenuCount = mLeftMenu.getMenuItems().size();
                if (leftMenuCount > 0) {
                    SwipeMenuView leftMenuView = (SwipeMenuView) swipeLayout.findViewById(R.id.swipe_left);
                    leftMenuView.setOrientation(mLeftMenu.getOrientation());
                    leftMenuView.bindMenu(mLeftMenu, 1);
                    leftMenuView.bindMenuItemClickListener(mSwipeMenuItemClickListener, swipeLayout);
                }

                int rightMenuCount = mRightMenu.getMenuItems().size();
                if (rightMenuCount > 0) {
                    SwipeMenuView rightMenuView = (SwipeMenuView) swipeLayout.findViewById(R.id.swipe_right);
                    rightMenuView.setOrientation(mRightMenu.getOrientation());
                    rightMenuView.bindMenu(mRightMenu, -1);
                    rightMenuView.bindMenuItemClickListener(mSwipeMenuItemClickListener, swipeLayout);
                }

                // Without any menu the plain item view is used as is.
                if (leftMenuCount > 0 || rightMenuCount > 0) {
                    ViewGroup swipeContentView = (ViewGroup) swipeLayout.findViewById(R.id.swipe_content);
                    swipeContentView.addView(contentView);
                    contentView = swipeLayout;
                }
            }
            return onCreateItemViewHolder(contentView);
        }
    }

    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_SECTION_FOOTER;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int sectionIndex = sectionForPosition[position];
        int itemIndex = positionWithinSection[position];
        if (isSectionHeaderPosition(position)) {
            onBindSectionHeaderViewHolder((H) holder, sectionIndex);
        } else if (isSectionFooterPosition(position)) {
            onBindSectionFooterViewHolder((F) holder, sectionIndex);
        } else {
            // Recycled holders change position, so the swipe menus get the current section and
            // item index on every bind.
            onMoveItem(holder, sectionIndex, itemIndex);
            onBindItemViewHolder((VH) holder, sectionIndex, itemIndex);
        }

        // Fires on every bind of the last item of the last section while loading is enabled.
        // Header and footer rows carry index 0, so with exactly one item in the last section they
        // fire it too. An empty last section never fires it.
        if (sectionIndex == getSectionCount() - 1 && itemIndex == getItemCountForSection(sectionIndex) - 1) {
            if (mListener != null) {
                if (mCanLoadMore) {
                    mListener.OnLoadMore();
                }
            }
        }
    }

    /**
     * Only holders whose view was wrapped in a SwipeMenuLayout are touched. Plain item views are
     * left as they are.
     */
    private void onMoveItem(RecyclerView.ViewHolder holder, int sectionIndex, int itemIndex) {
        View v = holder.itemView;
        if (v instanceof SwipeMenuLayout) {
            SwipeMenuLayout swipeLayout = (SwipeMenuLayout) v;
            int count = swipeLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = swipeLayout.getChildAt(i);
                if (view instanceof SwipeMenuView) {
                    SwipeMenuView swipeMenuView = (SwipeMenuView) view;
                    swipeMenuView.bindAdapterViewHolder(holder, sectionIndex, itemIndex);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Builds the tables lazily in case a type is requested before any count or attach.
        if(null == sectionForPosition){
            setupIndices();
        }
        int sectionIndex = sectionForPosition[position];
        int itemIndex = positionWithinSection[position];
        if (isSectionHeaderPosition(position)) {
            return getSectionHeaderViewType(sectionIndex);
        } else if (isSectionFooterPosition(position)) {
            return getSectionFooterViewType(sectionIndex);
        } else {
            return getSectionItemViewType(sectionIndex, itemIndex);
        }
    }

    public boolean isSectionHeaderPosition(int position) {
        if (null == isHeader) {
            setupIndices();
        }
        return isHeader[position];
    }

    // The indices need to be recreated at this point.
    public boolean isSectionFooterPosition(int position) {
        if (null == isFooter) {
            setupIndices();
        }
        return isFooter[position];
    }

    public void canLoadMore(boolean canLoadMore){
        this.mCanLoadMore = canLoadMore;
    }

    public void setLoadMoreListener(RecyclerAdapterListener listener){
        this.mListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Creating an observer to rebuild the section indices when anything changes.
     */
    class SectionDataObserver extends RecyclerView.AdapterDataObserver {

        /**
         * Only full changes are handled here. Range notifications rely on getItemCount rebuilding
         * the tables.
         */
        @Override
        public void onChanged() {
            setupIndices();
        }

    }
}
